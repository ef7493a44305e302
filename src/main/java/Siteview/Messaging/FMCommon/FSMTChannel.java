/*
 * Sends text messages to JMS queues on an ActiveMQ broker, chosen either by a named channel from
 * an XML configuration file or by a single URI. Init reads the file into a table from channel name
 * to an ordered list of destinations, Open picks the channel and fallback credentials, and
 * ASyncSend then delivers to the first destination and, for public messages, to the second as
 * well. Open(String) with Send is a separate path that uses only the stored URI. Every failure is
 * handled by errorStyle: swallowed, logged through LogError, or rethrown.
 */
package Siteview.Messaging.FMCommon;

import javax.jms.Connection;
import javax.jms.DeliveryMode;
import javax.jms.JMSException;
import javax.jms.MessageProducer;
import javax.jms.Queue;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.apache.activemq.ActiveMQConnection;
import org.apache.activemq.ActiveMQConnectionFactory;

import system.Collections.ArrayList;
import system.Collections.Hashtable;
import system.IO.File;
import system.Xml.XmlDocument;
import system.Xml.XmlNode;
import system.Xml.XmlNodeList;
import system.Xml.XmlTextReader;

/**
 * Description: Abstracts access to the message queueing provider
 */

public class FSMTChannel extends FSMTBase {
    // names of configuration files define channel info
    public String DEFAULT_CONFIG = "FSMTChannelConfig.xml";
    /**
     * Chosen by Open and read by ASyncSend to find the destination list.
     */
    private String channelName = "default";
    private Integer CHANNEL_QUEUE = 1;
    private Integer CHANNEL_HTTP = 2;
    private Integer CHANNEL_TCP = 3;
    private Integer CHANNEL_FILE = 4;
    /**
     * 1 means failures are swallowed and the methods return 0 or an empty id, 2 adds a LogError
     * call, and 3 throws. The no-argument constructor keeps 1 and loads no channels, so ASyncSend
     * then sends nothing.
     */
    public Integer errorStyle = 1;
    public Integer ERRORSTYLE_SUPRESS = 1; // no logging or exceptions , return
                                           // error codes
    public Integer ERRORSTYLE_LOG = 2; // log and return error codes
    public Integer ERRORSTYLE_THROW = 3; // throw exceptions
    /**
     * Set only by Open(String) and read only by Send.
     */
    private String m_strUri = "";
    public Integer ACCESSMODE_PRIVATE = 0; // private access
    public Integer ACCESSMODE_PUBLIC = 1; // public access
    public Integer FLAGFOR_PRIVATE = 0x0000;
    public Integer FLAGFOR_PUBLIC = 0x1000;
    /**
     * Fallback credentials given to Open, used by Connect when a destination has no UserName of
     * its own.
     */
    private String userName = "";
    private String password = "";
    /**
     * Maps each channel Name to an ArrayList of DestInfo in file order; ASyncSend uses index 0 for
     * every message and index 1 only for public ones.
     */
    private Hashtable m_ChannelList = new Hashtable();

    public String regInstallLoc = "SOFTWARE\\DragonFlow Solutions\\Service Management";

    // Constructor
    public FSMTChannel() {
    }

    public FSMTChannel(String configFileName) {
        Init(configFileName, ERRORSTYLE_SUPRESS);
    }

    public FSMTChannel(String configFileName, Integer errorStyle) {
        Init(configFileName, errorStyle);
    }

    /**
     * Entries are added to what the table already holds, so a channel Name that is already
     * present, whether from this file or from an earlier call, makes Add throw. That stops the
     * load at that channel, and the error is then handled by the error style.
     */
    public void Init(String configFileName, Integer errorStyle) {
        XmlTextReader xmlReader = null;
        this.errorStyle = errorStyle;
        try {
            // A missing file is reported through the error style rather than by the reader.
            if (!File.Exists(configFileName)) {
                throw new system.Exception("Could not find messaging configuration file!");
            }
            xmlReader = new XmlTextReader(configFileName);
            XmlDocument doc = new XmlDocument();
            doc.Load(xmlReader);
            // extract list of configured channels
            XmlNodeList chList = doc.SelectNodes("//FSMTChannelConfig/ChannelList/Channel");
            // iterate over channel list and build Hashtable
            for (Integer hc = 0; hc < chList.get_Count(); hc++) {
                XmlNode chNode = chList.Item(hc);
                String key = chNode.get_Attributes().get_ItemOf("Name").get_InnerText();
                // Destination list for this channel
                XmlNodeList destList = chNode.SelectNodes("DestinationList/Destination");
                ArrayList destArray = new ArrayList();
                // iterate over dest list and build ArrayList
                for (Integer hd = 0; hd < destList.get_Count(); hd++) {
                    XmlNode destNode = destList.Item(hd);
                    DestInfo di = new DestInfo();
                    // Every destination is marked private; nothing here reads an access value from
                    // the file.
                    di.access = ACCESSMODE_PRIVATE.shortValue();
                    // The transport comes from the channel node, so all destinations of one
                    // channel share it.
                    di.chtype = chNode.SelectSingleNode("Transport").get_InnerText();
                    di.location = destNode.SelectSingleNode("Location").get_InnerText();
                    XmlNode un = destNode.SelectSingleNode("UserName");
                    // UserName and Password are optional; when absent they stay null and Connect
                    // falls back to the credentials given to Open.
                    if (un != null) {
                        di.username = un.get_InnerText();
                    }
                    if (destNode.SelectSingleNode("Password") != null) {
                        di.password = destNode.SelectSingleNode("Password").get_InnerText();
                    }
                    destArray.Add(di);
                }
                // add array to the hashtable for this channel
                m_ChannelList.Add(key, destArray);
            }
        } catch (system.Exception e1) {
            // With the suppress style nothing is reported, and any channels read before the
            // failure stay in the table.
            if (errorStyle.intValue() == ERRORSTYLE_THROW) {
                throw e1;
            }
            if (errorStyle.intValue() == ERRORSTYLE_LOG) {
                LogError(e1.getMessage());
            }
        } finally {
            // The reader is closed whether or not the load succeeded.
            if (xmlReader != null) {
                xmlReader.Close();
            }
        }
    }

    /**
     * The name and credentials are stored even when the channel is unknown, so a later ASyncSend
     * finds no list and returns 0 without sending.
     */
    public void Open(String channelName, String userName, String password) {
        this.channelName = channelName;
        this.userName = userName;
        this.password = password;
        // return an error if the requested channel doesn't exist
        if (!m_ChannelList.Contains(channelName)) {
            system.Exception e1 = new system.Exception("Channel does not exist!");
            if (errorStyle.intValue() == ERRORSTYLE_THROW) {
                throw e1;
            }
            if (errorStyle.intValue() == ERRORSTYLE_LOG) {
                LogError(e1.getMessage());
            }
        }
    }

    /**
     * Only Send uses this URI; it does not affect the channel used by ASyncSend.
     */
    public void Open(String strURI) {
        m_strUri = strURI;
    }

    /**
     * Nothing is held open between sends, since each send opens and closes its own connection.
     */
    public void Close() {
    }

    /**
     * @param strMsgBody
     * @return Always 0
     */
    public Integer ASyncSend(String strMsgBody) {
        // The private flag and a null label, which becomes "No label provided", send to the first
        // destination only.
        return ASyncSend(null, FLAGFOR_PRIVATE, strMsgBody);
    }

    /**
     * @param iMsgFlag
     * @param strMsgBody
     * @return Always 0
     */
    public Integer ASyncSend(Integer iMsgFlag, String strMsgBody) {
        return ASyncSend(null, iMsgFlag, strMsgBody);
    }

    /**
     * @param strMsgLabel
     * @param strMsgBody
     * @return Always 0
     */
    public Integer ASyncSend(String strMsgLabel, String strMsgBody) {
        return ASyncSend(strMsgLabel, FLAGFOR_PRIVATE, strMsgBody);
    }

    /**
     * @param strMsgLabel
     * @param iMsgFlag
     * @param strMsgBody
     * @return Always 0
     */

    public Integer ASyncSend(String strMsgLabel, Integer iMsgFlag, String strMsgBody) {
        // The message goes to destination 0 of the current channel, and also to destination 1 when
        // the public bit is set. Each destination gets its own connection and transacted session,
        // opened and closed within this call. An unknown channel returns 0 at once.
        Boolean bRequirePublicDestination = false;
        // lookup destination info and set send status
        try {
            ArrayList destArray = (ArrayList) m_ChannelList.get_Item(channelName);
            if (destArray == null) {
                return 0;
            }
            DestInfo destInfo = (DestInfo) destArray.get_Item(0);
            // public messages are also sent to the second destination
            if ((FLAGFOR_PUBLIC & iMsgFlag) != 0) {
                bRequirePublicDestination = true;
            }

            // The match is exact and case-sensitive, so a Transport of "queue" or a missing
            // Transport is reported as not implemented and nothing is sent.
            if (destInfo.chtype == null || destInfo.chtype.compareTo("QUEUE") != 0) {
                if (errorStyle.intValue() == ERRORSTYLE_THROW) {
                    throw new FSMTException("The channel specified is not yet implemented.");
                } else if (errorStyle.intValue() == ERRORSTYLE_LOG) {
                    LogError("The channel specified is not yet implemented.");
                }
            } else {
                // transport type is QUEUE
                Connection con = null, con2 = null;
                try {
                    if (strMsgLabel == null || strMsgLabel.length() < 1) {
                        strMsgLabel = "No label provided";
                    }
                    // Location holds the broker URL and the queue name,
                    // separated by a comma
                    String[] cNames = destInfo.location.split(",");

                    // The transport is URL to ActiveMQ e.g.
                    // tcp://127.0.0.1:61616, and the Queue name.
                    ActiveMQConnectionFactory connFactory = new ActiveMQConnectionFactory(cNames[0]);

                    // Connect picks the destination's own credentials or the ones given to Open.
                    con = Connect(connFactory, destInfo);
                    con.start();
                    // The session is transacted, so the message is only delivered at commit; under
                    // JMS the acknowledge mode is ignored for transacted sessions.
                    Session ses = con.createSession(true, Session.AUTO_ACKNOWLEDGE);

                    Queue q = ses.createQueue(cNames[1]);
                    MessageProducer prod = ses.createProducer(q);
                    // Non-persistent delivery means the broker may drop the message if it restarts
                    // before delivery.
                    prod.setDeliveryMode(DeliveryMode.NON_PERSISTENT);
                    TextMessage msg = ses.createTextMessage();
                    // The label travels as the string property "label".
                    msg.setStringProperty("label", strMsgLabel);
                    msg.setText(strMsgBody);
                    prod.send(msg);
                    ses.commit();
                    con.close();

                    // The first send is already committed, so a failure here does not undo it. A
                    // public message needs the channel to list at least two destinations.
                    if (bRequirePublicDestination) {
                        DestInfo destInfo2 = (DestInfo) destArray.get_Item(1);
                        cNames = destInfo2.location.split(",");
                        ActiveMQConnectionFactory connFactory2 = new ActiveMQConnectionFactory(cNames[0]);

                        con2 = Connect(connFactory2, destInfo2);
                        con2.start();
                        Session ses2 = con2.createSession(true, Session.AUTO_ACKNOWLEDGE);

                        Queue q2 = ses2.createQueue(cNames[1]);
                        MessageProducer prod2 = ses2.createProducer(q2);
                        prod2.setDeliveryMode(DeliveryMode.NON_PERSISTENT);
                        TextMessage msg2 = ses2.createTextMessage();
                        msg2.setStringProperty("label", strMsgLabel);
                        msg2.setText(strMsgBody);
                        prod2.send(msg2);
                        ses2.commit();
                        con2.close();
                    }

                } catch (JMSException ex) {
                    // Broker failures are turned into FSMTException or a log entry according to
                    // errorStyle.
                    if (errorStyle.intValue() == ERRORSTYLE_THROW) {
                        throw new FSMTException(ex.getMessage());
                    } else if (errorStyle.intValue() == ERRORSTYLE_LOG) {
                        LogError(ex.getMessage());
                    }
                } finally {
                    // Closes what a failed send left open; closing a closed connection does nothing.
                    FSMTUtil.CloseConnection(con);
                    FSMTUtil.CloseConnection(con2);
                }
            }
        } catch (system.Exception e) {
            if (errorStyle.intValue() == ERRORSTYLE_THROW) {
                throw new FSMTException(e.getMessage());
            } else if (errorStyle.intValue() == ERRORSTYLE_LOG) {
                LogError(e.getMessage());
            }
        }
        // The result is 0 whether or not the message was sent; failures show only through the
        // error style.
        return 0; // dummy return
    }

    /**
     * Not implemented; always throws.
     * 
     * @param strMsgLabel
     * @param iMsgFlag
     * @param strMsgBody
     */
    public String SyncSend(String strMsgLabel, Integer iMsgFlag, String strMsgBody) {
        throw new FSMTException("This feature is not yet implemented.");
    }

    /**
     * @param strMsgLabel
     * @param strMsgBody
     * @return Returns the message id
     */
    public String Send(String strMsgLabel, String strMsgBody) {
        return Send(strMsgLabel, strMsgBody, 0, "");
    }

    /**
     * @param strMsgLabel
     * @param strMsgBody
     * @param iAppValue
     * @param strCorId
     * @return Returns the message id
     */
    public String Send(String strMsgLabel, String strMsgBody, Integer iAppValue, String strCorId) {
        // Returns the provider's message id, or "" when the send failed and errorStyle is suppress
        // or log.
        String sendId = "";
        if (strMsgLabel == null || strMsgLabel.length() <= 0) {
            strMsgLabel = "No label provided";
        }

        Connection con = null;
        try {
            // URI is split on backslashes: the first part (without the
            // "FormatName:DIRECT=OS:" prefix) is the broker URL, the third
            // part is the queue name
            String[] cNames = m_strUri.split("\\\\");
            cNames[0] = cNames[0].replace("FormatName:DIRECT=OS:", "");

            // The library's default user and password are used here, not the credentials given to
            // Open.
            ActiveMQConnectionFactory connFactory = new ActiveMQConnectionFactory(ActiveMQConnection.DEFAULT_USER, ActiveMQConnection.DEFAULT_PASSWORD, cNames[0]);

            con = connFactory.createConnection();
            con.start();
            Session ses = con.createSession(true, Session.AUTO_ACKNOWLEDGE);

            Queue q = ses.createQueue(cNames[2]);
            MessageProducer prod = ses.createProducer(q);
            prod.setDeliveryMode(DeliveryMode.NON_PERSISTENT);
            TextMessage msg = ses.createTextMessage();
            msg.setStringProperty("label", strMsgLabel);
            // iAppValue is sent as the int property "AppSpecific"; the two-argument overload
            // passes 0.
            msg.setIntProperty("AppSpecific", iAppValue);
            msg.setText(strMsgBody);

            // A null or blank correlation id leaves the JMS correlation id unset.
            if (strCorId != null && !strCorId.trim().equals("")) {
                msg.setJMSCorrelationID(strCorId);
            }
            prod.send(msg);
            ses.commit();
            con.close();
            // The id is read after the send, because the provider assigns it when the message is
            // sent.
            sendId = msg.getJMSMessageID();
        } catch (JMSException ex) {
            if (errorStyle.intValue() == ERRORSTYLE_THROW) {
                throw new FSMTException(ex.getMessage());
            } else if (errorStyle.intValue() == ERRORSTYLE_LOG) {
                LogError(ex.getMessage());
            }
        } finally {
            FSMTUtil.CloseConnection(con);
        }

        return sendId;
    }

    // A destination's own UserName and Password come first, then those given to Open; with neither,
    // the connection is anonymous.
    private Connection Connect(ActiveMQConnectionFactory connFactory, DestInfo di) throws JMSException {
        // For example, a destination with UserName "svc" connects as "svc" with its own Password.
        // With no UserName, a user "app" given to Open is used with Open's password. If neither is
        // set, createConnection() connects without credentials.
        boolean own = di.username != null && di.username.length() > 0;
        String user = own ? di.username : userName;
        if (user == null || user.length() == 0) {
            return connFactory.createConnection();
        }
        return connFactory.createConnection(user, own ? di.password : password);
    }

    /**
     * One entry per Destination node; location holds "brokerURL,queueName", split on the comma by
     * ASyncSend.
     */
    class DestInfo {
        public short access;
        public String location;
        public String username;
        public String password;
        public String chtype;
    }
}
