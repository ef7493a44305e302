package Siteview.Messaging.FMCommon;

public class TransParam
{
	 public TransParam()
	{
		bIsDefault = false;
	}
	public String strTransName; //name of the transform
	public Integer iTransID;   //message type ID for this XSLT
	public String strTransLocation; //location of the XSLT
	public Boolean bIsDefault; //default transform (message type 0)
}
