/*
 * Checks Transformer.Transform. It picks an XSLT stylesheet from a Hashtable of TransParam by
 * message type id and falls back to id 0. With type -1 it uses the message's own xml-stylesheet
 * instruction. When no stylesheet applies, it returns the input unchanged. writeStylesheet runs
 * before each test and writes order.xsl, which turns an order element into done with the same id.
 */
package Siteview.Messaging.FMCommon;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import system.Collections.Hashtable;

public class TransformerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String stylesheet;

    @Before
    public void writeStylesheet() throws Exception {
        File file = tmp.newFile("order.xsl");
        // omit-xml-declaration keeps the output a bare element, so results compare as plain
        // strings; the double quotes in expected output come from the XSLT serializer.
        Files.writeString(file.toPath(), "<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'>"
                + "<xsl:output omit-xml-declaration='yes'/>"
                + "<xsl:template match='/order'><done id='{@id}'/></xsl:template></xsl:stylesheet>");
        stylesheet = file.getPath();
    }

    @Test
    public void transformsByMessageTypeElseByTheDefault() throws Exception {
        TransParam param = new TransParam();
        param.iTransID = 5;
        param.strTransLocation = stylesheet;
        File other = tmp.newFile("default.xsl");
        Files.writeString(other.toPath(), "<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'>"
                + "<xsl:output omit-xml-declaration='yes'/><xsl:template match='/'><default/></xsl:template></xsl:stylesheet>");
        TransParam byDefault = new TransParam();
        byDefault.iTransID = 0;
        byDefault.strTransLocation = other.getPath();
        Hashtable transforms = new Hashtable();
        transforms.Add(5, param);
        transforms.Add(0, byDefault);
        // Type 5 has its own entry and uses order.xsl; type 6 has none, so the entry under 0
        // applies and gives default.
        assertEquals("<done id=\"7\"/>", Transformer.Transform("<order id='7'/>", 5, transforms));
        assertEquals("<default/>", Transformer.Transform("<order id='7'/>", 6, transforms));
    }

    @Test
    public void transformsByTheMessagesOwnStylesheet() {
        String msg = "<?xml-stylesheet type=\"text/xsl\" href=\"" + stylesheet + "\"?><order id='8'/>";
        // With type -1 and no table, the href of the xml-stylesheet processing instruction names
        // the stylesheet.
        assertEquals("<done id=\"8\"/>", Transformer.Transform(msg, -1, null));
    }

    @Test
    public void messageWithoutStylesheetIsUnchanged() {
        // With no entry and no processing instruction, the text comes back exactly, single quotes
        // included, unlike transformed output.
        assertEquals("<order id='9'/>", Transformer.Transform("<order id='9'/>", -1, new Hashtable()));
    }
}
