package Siteview.Messaging.FMCommon;

import system.ClrUInt8Array;
import system.Collections.Hashtable;
import system.Collections.IEnumerator;
import system.Collections.Specialized.NameValueCollection;
import system.Convert;
import system.Resources.ResourceManager;
import system.Xml.XmlDocument;
import system.Xml.XmlElement;
import system.Xml.XmlNode;

/**
 * <pre>
 * Description: CLASS used to store the parameters of a component
 * </pre>
 */

public class ComponentParam {

	// Name
	private String m_strName;
	// Type
	private String m_strType;
	// Description
	private String m_strDescr;
	// Active
	private Boolean m_bActive = false;
	// Process transactionally or not.
	private Boolean m_bTransactional = true;
	// XML
	private String m_strXML = "";
	// Indicate if this component has been modified or not.
	private Boolean m_bIsModified = false;
	// Thread Count
	private Integer m_iThreadCount = 1;
	// Parameters
	private NameValueCollection m_hParamList = new NameValueCollection();
	// transformations
	private Hashtable m_hTransList = new Hashtable();

	// Component Class Name for custom components.
	private String m_strComponentClassName = "";

	// Interface type of the component.
	private String m_strInterfaceType = "";

	// Location of the component.
	private String m_strComponentLocation = "";

	// Delay in seconds for retry.
	public Integer m_iRetryWaitInSec;

	// Status of execution of this componenet.
	private String m_strStatus = "";

	// Is the password in clear text?
	private Boolean m_bIsPassInClearText = false;

	public ResourceManager LocRM;

	/**
	 * Description: To set this object with values from an (XML) Node.
	 * 
	 * @param node
	 *            The XML node corresponding to this component.
	 */
	public void FromXml(XmlNode node) {
		// Set Component values from values in the XML node.
		set_Name(node.get_Attributes().get_ItemOf("Name").get_InnerText());
		// Name, Type, Active and Description are read outside any try block, so a missing
		// attribute or element throws and leaves this object partly updated.
		set_Type(node.get_Attributes().get_ItemOf("Type").get_InnerText());
		set_Active(Convert.ToBoolean(node.get_Attributes().get_ItemOf("Active")
				.get_InnerText()));
		// The values have just been loaded, so the component starts unmodified.
		set_IsModified(false);
		set_Descr(node.SelectSingleNode("Description").get_InnerText());
		// Clear the Parameters list and refill it from the node.
		this.get_ParamList().Clear();
		// A Parameter that fails to load, such as one without a Value or with a password that is
		// not Base64, is skipped without notice; the others are still read.
		try {
			XmlNode parameterList;
			parameterList = node.SelectSingleNode("ParameterList");
			if (parameterList != null) {

				IEnumerator eParams = parameterList.GetEnumerator();
				while (eParams.MoveNext()) try {

					XmlNode paramNode = (XmlNode) eParams.get_Current();
					if ((paramNode.get_Attributes() != null)
							&& (paramNode.get_Attributes().get_ItemOf("Name")
									.get_InnerText() != null)) {
						// Matched after trimming and upper-casing, so "password " also counts as
						// the password parameter.
						if (paramNode.get_Attributes().get_ItemOf("Name")
								.get_InnerText().trim().toUpperCase()
								.equals("PASSWORD")) {
							String strPass = "";
							// Decode and get password from ENCODED value...
							if ((paramNode.get_Attributes().get_ItemOf("Value")
									.get_InnerText() != null)
									&& !paramNode.get_Attributes()
											.get_ItemOf("Value")
											.get_InnerText().trim().equals("")) {
								String strPassEncoded = paramNode
										.get_Attributes().get_ItemOf("Value")
										.get_InnerText();
								// Check if cleartext.
								strPass = "";
								if (strPassEncoded != null
										&& !strPassEncoded.equals("")) {
									// A value wrapped in brackets is taken as clear text, e.g.
									// "[abc]" yields "abc"; ToNode then writes it back in
									// brackets.
									if (strPassEncoded.startsWith("[")
											&& strPassEncoded.endsWith("]")) {
										// Looks like clear text.
										strPass = strPassEncoded.substring(1,
												strPassEncoded.length() - 1);
										// This single flag decides the write-out format for every
										// PASSWORD entry.
										m_bIsPassInClearText = true;
									} else {
										// Not cleartext.
										strPass = FSMTUtil
												.DeObfuscate(Convert
														.FromBase64String(
																strPassEncoded)
														.getArray());
									}
								} else {
									// Empty Password.
									strPass = "";
								}
								get_ParamList().Add(
										paramNode.get_Attributes()
												.get_ItemOf("Name")
												.get_InnerText(), strPass);
							} else {
								// Empty.
								get_ParamList().Add(
										paramNode.get_Attributes()
												.get_ItemOf("Name")
												.get_InnerText(), "");
							}
						} else {
							// NameValueCollection.Add appends to an existing key, so two
							// parameters with the same Name merge: values "a" and "b" read back as
							// "a,b" and are written out as one Parameter.
							get_ParamList().Add(
									paramNode.get_Attributes().get_ItemOf("Name")
											.get_InnerText(),
									paramNode.get_Attributes()
											.get_ItemOf("Value").get_InnerText());
						}
					}
				} catch (RuntimeException ex) {
				}
			}
		} catch (system.Exception ex) {
		}
		// Transform List
		// Clear the Transform List and refill it from the node.
		this.get_TransList().Clear();
		// A Transform that fails to load is also skipped without notice.
		try {
			XmlNode transformList;
			transformList = node.SelectSingleNode("TransformList");
			if (transformList != null) {
				IEnumerator eTrans = transformList.GetEnumerator();
				while (eTrans.MoveNext()) try {
					XmlNode transNode = (XmlNode) eTrans.get_Current();
					// Entries without a MsgType attribute are skipped; MsgTypeId and Stylesheet
					// are then required.
					if ((transNode.get_Attributes() != null)
							&& (transNode.get_Attributes().get_ItemOf("MsgType") != null)) {
						// Add a new Transform parameter object to the hashtable.
						TransParam param = new TransParam();
						param.strTransName = transNode.get_Attributes()
								.get_ItemOf("MsgType").get_InnerText();
						// MsgTypeId must fit a signed 16-bit value, -32768 to 32767; a larger
						// number throws and skips the entry.
						param.iTransID = (int) Convert.ToInt16(transNode.get_Attributes()
								.get_ItemOf("MsgTypeId").get_InnerText());
						param.strTransLocation = transNode.SelectSingleNode(
								"Stylesheet").get_InnerText();
						// The table is keyed by the numeric id, so a repeated MsgTypeId makes Add
						// throw and the later entry is skipped.
						get_TransList().Add(param.iTransID, param);
					}
				} catch (RuntimeException ex) {
				}
			}
		} catch (system.Exception ex) {
		}
	}

	/**
	 * Description: Method to return an XmlNode object corresponding to this
	 * ComponentParam object.
	 * 
	 * @param doc
	 *            This XmlDocument Object will be used to create the Node.
	 */

	public XmlNode ToNode(XmlDocument doc) {

		// Produces the layout FromXml reads, so the two must change together.
		XmlElement outElement = doc.CreateElement("Component");
		outElement.SetAttribute("Name", m_strName);
		outElement.SetAttribute("Type", m_strType);
		outElement.SetAttribute("Active", m_bActive.toString());
		outElement.SetAttribute("ThreadCount", m_iThreadCount.toString());

		XmlElement outParamsElement = null;
		XmlElement outTransformElement = null;

		XmlElement descEl = doc.CreateElement("Description");
		descEl.set_InnerText(m_strDescr);
		outElement.AppendChild(descEl);

		outParamsElement = doc.CreateElement("ParameterList");

		// Get(i) returns every value stored under key i, joined by commas.
		for (Integer i = 0; i < get_ParamList().get_Count(); i++) {
			XmlElement param = doc.CreateElement("Parameter");
			param.SetAttribute("Name", get_ParamList().GetKey(i));
			// Store Password as: ENCODED.
			if (get_ParamList().GetKey(i).trim().toUpperCase().equals("PASSWORD")) {

				if ((get_ParamList().Get(i) != null)
						&& !get_ParamList().Get(i).trim().equals("")) {

					String strPass = get_ParamList().Get(i);
					// The brackets let FromXml recognise clear text on reload.
					if (m_bIsPassInClearText) {
						// Write in cleartext - with []
						param.SetAttribute("Value", "[" + strPass + "]");
					} else {
						// First obfuscate the password and write the encoded
						// value.
						byte[] strBytes = FSMTUtil.Obfuscate(strPass);
						// Convert byte array to string.
						param.SetAttribute(
								"Value",
								Convert.ToBase64String(new ClrUInt8Array(
										strBytes)));
					}
				} else {
					// Blank or whitespace-only passwords are written as an empty value, not
					// encoded.
					param.SetAttribute("Value", "");
				}
			} else {
				param.SetAttribute("Value", get_ParamList().Get(i));
			}
			outParamsElement.AppendChild(param);
		}
		outElement.AppendChild(outParamsElement);

		outTransformElement = doc.CreateElement("TransformList");

		// Hashtable order is unspecified, so Transform elements may come out in any order.
		IEnumerator it = get_TransList().get_Values().GetEnumerator();
		while (it.MoveNext()) {

			TransParam param = (TransParam) it.get_Current();
			XmlElement trans = doc.CreateElement("Transform");
			trans.SetAttribute("MsgType", param.strTransName);
			trans.SetAttribute("MsgTypeId", Convert.ToString(param.iTransID));
			XmlElement styleEl = doc.CreateElement("Stylesheet");
			styleEl.set_InnerText(param.strTransLocation);
			trans.AppendChild(styleEl);
			outTransformElement.AppendChild(trans);
		}

		// An empty TransformList is left out, while ParameterList is always written, even when
		// empty.
		if (get_TransList().get_Count() > 0)
			outElement.AppendChild(outTransformElement);

		return outElement;
	}

	public Boolean get_Active() {
		return m_bActive;
	}

	public void set_Active(Boolean value) {
		m_bActive = value;
	}

	public String get_ComponentClassName() {
		return m_strComponentClassName;
	}

	public void set_ComponentClassName(String value) {
		m_strComponentClassName = value;
	}

	public String get_ComponentLocation() {
		return m_strComponentLocation;
	}

	public void set_ComponentLocation(String value) {
		m_strComponentLocation = value;
	}

	public String get_Descr() {
		return m_strDescr;
	}

	public void set_Descr(String value) {
		m_strDescr = value;
	}

	/**
	 * Returned upper-cased; the stored value keeps its original case.
	 */
	public String get_InterfaceType() {
		return m_strInterfaceType.toUpperCase();
	}

	public void set_InterfaceType(String value) {
		m_strInterfaceType = value;
	}

	public Boolean get_IsModified() {
		return m_bIsModified;
	}

	public void set_IsModified(Boolean value) {
		m_bIsModified = value;
	}

	public String get_Name() {
		return m_strName;
	}

	public void set_Name(String value) {
		m_strName = value;
	}

	public NameValueCollection get_ParamList() {
		return m_hParamList;
	}

	public void set_ParamList(NameValueCollection value) {
		m_hParamList = value;
	}

	public Integer get_RetryWaitInSec() {
		return m_iRetryWaitInSec;
	}

	public void set_RetryWaitInSec(Integer value) {
		m_iRetryWaitInSec = value;
	}

	public String get_Status() {
		return m_strStatus;
	}

	public void set_Status(String value) {
		m_strStatus = value;
	}

	public Integer get_ThreadCount() {
		return m_iThreadCount;
	}

	public void set_ThreadCount(Integer value) {
		m_iThreadCount = value;
	}

	public Boolean get_Transactional() {
		return m_bTransactional;
	}

	public void set_Transactional(Boolean value) {
		m_bTransactional = value;
	}

	public Hashtable get_TransList() {
		return m_hTransList;
	}

	public void set_TransList(Hashtable value) {
		m_hTransList = value;
	}

	/**
	 * Returned upper-cased; throws if Type was never set, since the field starts null.
	 */
	public String get_Type() {
		return m_strType.toUpperCase();
	}

	public void set_Type(String value) {
		m_strType = value;
	}

	public String get_XML() {
		// Rebuilt on every call from the name alone; no other setting is included.
		m_strXML = "<Component Name = '" + m_strName + "'>";
		m_strXML += "</Component>";
		return m_strXML;
	}

}
