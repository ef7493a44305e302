/*
 * Checks how ComponentParam reads a component's settings from XML, writes them back with ToNode,
 * and reads the result again. Read writes the given text to a temporary file and loads it through
 * XmlTextReader and XmlDocument, the path a caller takes, before FromXml gets the Component
 * element. The tests pin the rules the reader keeps: the type is upper-cased, repeated parameter
 * names are joined with commas, transforms are keyed by message type id, and parameters or
 * transforms with a missing or bad part are dropped while the rest are still read.
 */
package Siteview.Messaging.FMCommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import system.Xml.XmlDocument;
import system.Xml.XmlNode;
import system.Xml.XmlTextReader;

public class ComponentParamTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    // Reads a component from a settings file, as a caller does.
    private ComponentParam Read(String xml) throws Exception {
        // Each test gets a fresh TemporaryFolder, so the fixed file name never clashes with one
        // left by another test.
        File file = tmp.newFile("component.xml");
        Files.writeString(file.toPath(), xml);
        XmlTextReader reader = new XmlTextReader(file.getPath());
        XmlDocument doc = new XmlDocument();
        doc.Load(reader);
        reader.Close();
        ComponentParam cp = new ComponentParam();
        cp.FromXml(doc.SelectSingleNode("Component"));
        return cp;
    }

    @Test
    public void settingsReadFromXmlSurviveToNode() throws Exception {
        // The two Parameter entries named To become one entry a,b, so four entries count as 3, and
        // the bracketed Password value is read as the text inside the brackets. The Transform with
        // no MsgType is dropped, leaving ids 1 and 2.
        ComponentParam read = Read("<Component Name='Mailer' Type='sender' Active='True'>"
                + "<Description>Sends mail</Description><ParameterList>"
                + "<Parameter Name='Host' Value='localhost'/><Parameter Name='To' Value='a'/>"
                + "<Parameter Name='To' Value='b'/><Parameter Name='Password' Value='[secret]'/></ParameterList>"
                + "<TransformList><Transform MsgType='Order' MsgTypeId='1'><Stylesheet>order.xsl</Stylesheet></Transform>"
                + "<Transform MsgType='Invoice' MsgTypeId='2'><Stylesheet>invoice.xsl</Stylesheet></Transform>"
                + "<Transform MsgTypeId='3'><Stylesheet>untyped.xsl</Stylesheet></Transform></TransformList></Component>");
        ComponentParam back = new ComponentParam();
        // ToNode writes into a new XmlDocument and FromXml reads that node back, so the loop below
        // checks that every setting survives one write and read.
        back.FromXml(read.ToNode(new XmlDocument()));

        for (ComponentParam cp : new ComponentParam[] { read, back }) {
            assertEquals("Mailer", cp.get_Name());
            assertEquals("SENDER", cp.get_Type());
            assertEquals(true, cp.get_Active());
            assertEquals("Sends mail", cp.get_Descr());
            assertEquals(3, cp.get_ParamList().get_Count());
            // Get by index follows the order in which names were first seen: Host, then To, then
            // Password.
            assertEquals("localhost", cp.get_ParamList().Get(0));
            assertEquals("a,b", cp.get_ParamList().Get(1));
            assertEquals("secret", cp.get_ParamList().Get(2));
            assertEquals(2, cp.get_TransList().get_Count());
            // get_Item takes the MsgTypeId as its key, not a position: 1 is the Order transform
            // and 2 the Invoice one.
            assertEquals("order.xsl", ((TransParam) cp.get_TransList().get_Item(1)).strTransLocation);
            assertEquals("Invoice", ((TransParam) cp.get_TransList().get_Item(2)).strTransName);
        }
        // get_XML of the copy holds only the name, written with spaces around the equals sign, not
        // the whole component.
        assertEquals("<Component Name = 'Mailer'></Component>", back.get_XML());
    }

    @Test
    public void aBadEntryIsSkippedAndTheRestAreRead() throws Exception {
        // Host has no Value and the Password is not base64, so only Port is kept. Of the
        // transforms, Order id 1 has no stylesheet and id 40000 is refused; of the two with id 2,
        // the first, invoice.xsl, is kept and Again is dropped. Credit id 3 stays, giving 2.
        ComponentParam cp = Read("<Component Name='Mailer' Type='sender' Active='True'><Description/><ParameterList>"
                + "<Parameter Name='Host'/><Parameter Name='Password' Value='not base64!'/><Parameter Name='Port' Value='25'/>"
                + "</ParameterList><TransformList><Transform MsgType='Order' MsgTypeId='1'/>"
                + "<Transform MsgType='Order' MsgTypeId='40000'><Stylesheet>big.xsl</Stylesheet></Transform>"
                + "<Transform MsgType='Invoice' MsgTypeId='2'><Stylesheet>invoice.xsl</Stylesheet></Transform>"
                + "<Transform MsgType='Again' MsgTypeId='2'><Stylesheet>again.xsl</Stylesheet></Transform>"
                + "<Transform MsgType='Credit' MsgTypeId='3'><Stylesheet>credit.xsl</Stylesheet></Transform></TransformList></Component>");
        assertEquals(1, cp.get_ParamList().get_Count());
        assertEquals("25", cp.get_ParamList().Get(0));
        assertEquals(2, cp.get_TransList().get_Count());
        assertEquals("invoice.xsl", ((TransParam) cp.get_TransList().get_Item(2)).strTransLocation);
        assertEquals("credit.xsl", ((TransParam) cp.get_TransList().get_Item(3)).strTransLocation);
    }

    @Test
    public void passwordGivenInClearIsWrittenObfuscated() {
        ComponentParam cp = new ComponentParam();
        cp.set_Name("Mailer");
        cp.set_Type("sender");
        cp.set_Descr("");
        // The key is upper-case PASSWORD and the value has no brackets, so the writer gets it as
        // plain text.
        cp.get_ParamList().Add("PASSWORD", "secret");
        XmlNode node = cp.ToNode(new XmlDocument());
        String written = node.SelectSingleNode("ParameterList/Parameter[@Name='PASSWORD']/@Value").get_InnerText();
        // The written value must neither show the password nor use the bracketed form, yet FromXml
        // on the same node gives the plain text back.
        assertFalse(written.contains("secret") || written.startsWith("["));

        ComponentParam back = new ComponentParam();
        back.FromXml(node);
        assertEquals("secret", back.get_ParamList().Get(0));
    }
}
