/*
 * Declares a listener contract: initialize from name-value settings and a parameter table, listen,
 * release.
 */
package Siteview.Messaging.FMListners;

import system.Collections.Hashtable;
import system.Collections.Specialized.NameValueCollection;

public interface IfcFMListner
{
	void Initialize(NameValueCollection settings, Hashtable parameters);
	void Listen();
	void Release();
}
