/*
 * Contract for an invoker set up from name-value settings, run with a queue name, message string,
 * application value and label, then released.
 */
package Siteview.Messaging.FMCommon;

import system.Collections.Specialized.NameValueCollection;

public interface IfcFSMTInvoker
{
	void Initialize(NameValueCollection NmVlCollect);
	void Execute(String MsgQueueName, String MsgString, Integer iAppValue, String sMsgLable, NameValueCollection NmVlCollect);
	void Release();
}
