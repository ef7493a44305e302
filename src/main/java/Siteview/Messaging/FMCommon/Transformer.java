/*
 * Applies XSLT stylesheets to XML message strings. The table-driven Transform picks a stylesheet
 * location from a Hashtable of TransParam keyed by message type, or reads it from the message's
 * href, then compiles it and hands off to the two-argument Transform.
 */
package Siteview.Messaging.FMCommon;

import system.Collections.Hashtable;
import system.IO.StringReader;
import system.IO.StringWriter;
import system.Text.Encoding;
import system.Xml.XmlReader;
import system.Xml.XmlTextWriter;
import system.Xml.Xsl.XslCompiledTransform;

public class Transformer
{
	// Returns the href value of the xml-stylesheet instruction, or "" if none
	public static String GetXSLTFileName(String strMsg){

        String xsltName = "";	        
        int i = strMsg.indexOf("href=");
        if( i > 0 ){
	        	// Example: for href="a.xsl"?> found at i, i+6 skips href=" and the end stops
	        	// before "?>, giving a.xsl; href at position 0 or no "?> yields "".
	        	int index=strMsg.substring(i).indexOf("\"?>");
	        	if(index > 0)
	        		xsltName=strMsg.substring(i + 6, i + index);
	        }
	        
    
        
		return xsltName;    
    }
	public static String Transform(String sourceXML, XslCompiledTransform trans)
	{
		EnStringWriter sw = new EnStringWriter(Encoding.get_UTF8());
		StringWriter sw1 = new StringWriter();
		XmlTextWriter writer = new XmlTextWriter(sw1);
		XmlReader reader = XmlReader.Create(new StringReader(sourceXML));
		trans.Transform(reader, null, writer, null);
		return sw1.toString();

	}

	public static String Transform(String sourceXML, Integer msgTypeId, Hashtable transformList)
	{
		String stylesheetUri = "";

		// An unknown type falls back to the type-0 entry; if neither exists stylesheetUri stays ""
		// and the source is returned unchanged.
		if (msgTypeId >= 0 && transformList!=null)
		{

			if (transformList.ContainsKey(msgTypeId))
			{
				TransParam tp = (TransParam)transformList.get_Item(msgTypeId);
				stylesheetUri = tp.strTransLocation;

			}
			else
			{
				if (transformList.ContainsKey(0))
				{
					TransParam tp = (TransParam)transformList.get_Item(0);
					stylesheetUri = tp.strTransLocation;

				}

			}

		}
		else
		{
			//no usable message type: use the stylesheet named in the message
			stylesheetUri = GetXSLTFileName(sourceXML);

		}

		if (stylesheetUri != null && !stylesheetUri.trim().equals(""))
		{

			XslCompiledTransform trans = new XslCompiledTransform();
			trans.Load(stylesheetUri);
			return Transform(sourceXML, trans);

		}
		else
		{
			return sourceXML;

		}

	}
}
