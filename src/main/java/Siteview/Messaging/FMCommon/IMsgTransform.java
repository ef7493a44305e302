/*
 * Contract for transforming an XML string using a stylesheet specifier and format code.
 */
package Siteview.Messaging.FMCommon;

public interface IMsgTransform
{
	String Transform(String theXMLString, String XSLspecifier, Integer Format);
}
