/*
 * Contract for connecting and for saving or loading keyed configuration values with defaults.
 */
package Siteview.Messaging.FMCommon;

public interface ISiteviewInteraction
{
	Boolean Connect();
	void SaveConfig(String dbkeytext, String dbValue, String defaultValue);
	String LoadConfig(String dbkeytext, String defaultValue);
}
