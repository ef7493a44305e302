package Siteview.Messaging.FMCommon;

import system.IO.StringWriter;
import system.Text.Encoding;

///<summary>
///
///    EnStringWriter class  -
///    This class is derived from StringWriter, but overrides the base
///    StringWriter class to provide an Encoding property.  The Encoding
///    property of this class can be set using the constructor of this class.
///  </summary>

public class EnStringWriter extends StringWriter {
    //Encoding class object
    private Encoding enc;

    //Constructor - sets Encoding property
    public EnStringWriter(Encoding enco) {
        // StringWriter otherwise reports UTF-16; an XML writer uses this property for the encoding
        // named in its declaration.
        enc = enco; }

    //Get the Encoding property
    public Encoding get_Encoding() {
        return enc; }}
