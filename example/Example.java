// An example of the library, run from the project's root by the README's command; its input files sit beside it.
import javax.jms.Connection;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;

import Siteview.Messaging.FMCommon.ComponentParam;
import Siteview.Messaging.FMCommon.FSMTChannel;
import Siteview.Messaging.FMCommon.Transformer;
import WelreNia.CsvReader;
import WelreNia.RecordEnumerator;
import system.Collections.Specialized.NameValueCollection;
import system.IO.StreamReader;
import system.Xml.XmlDocument;
import system.Xml.XmlTextReader;

public class Example {

    public static void main(String[] args) throws Exception {
        // Stands in for the broker a user runs, at the address in FSMTChannelConfig.xml.
        BrokerService broker = new BrokerService();
        // Without persistence or JMX, the embedded broker keeps no message store on disk and
        // registers no management beans.
        broker.setPersistent(false);
        broker.setUseJmx(false);
        broker.addConnector("tcp://localhost:61616");
        broker.start();
        // The broker stops in finally, so a failure in any step below still shuts it down and
        // frees port 61616.
        try {
            XmlTextReader reader = new XmlTextReader("example/component.xml");
            XmlDocument doc = new XmlDocument();
            doc.Load(reader);
            reader.Close();
            ComponentParam component = new ComponentParam();
            // FromXml is handed the root Component element; its name, type, parameters and
            // transforms are then read back through the getters.
            component.FromXml(doc.SelectSingleNode("Component"));
            System.out.println("Component " + component.get_Name() + " (" + component.get_Type() + "):");
            NameValueCollection params = component.get_ParamList();
            for (int i = 0; i < params.get_Count(); i++) {
                System.out.println("  " + params.GetKey(i) + " = " + params.Get(i));
            }

            // The order XML is transformed with the entry for message type 1 in the component's
            // transform list, and the result is the body the channel sends.
            String message = Transformer.Transform("<order id=\"42\"><item>book</item></order>", 1,
                    component.get_TransList());

            FSMTChannel channel = new FSMTChannel();
            // Init loads the configuration named by DEFAULT_CONFIG; Open then selects the channel
            // called default, with an empty user name and password.
            channel.Init(channel.DEFAULT_CONFIG, channel.ERRORSTYLE_THROW);
            channel.Open("default", "", "");
            channel.ASyncSend("Order 42", message);

            Connection con = new ActiveMQConnectionFactory("tcp://localhost:61616").createConnection();
            con.start();
            Session ses = con.createSession(false, Session.AUTO_ACKNOWLEDGE);
            // receive gives null after 5000 ms without a message, so the lines below rely on the
            // send having reached FSMT.Primary by then.
            TextMessage received = (TextMessage) ses.createConsumer(ses.createQueue("FSMT.Primary")).receive(5000);
            System.out.println("Received '" + received.getStringProperty("label") + "': " + received.getText());
            con.close();

            System.out.println("Orders:");
            // Each Current is the field array of one CSV record, with quoted commas and line
            // breaks already resolved.
            RecordEnumerator records = new RecordEnumerator(new CsvReader(new StreamReader("example/orders.csv")));
            while (records.MoveNext()) {
                System.out.println("  " + String.join(" | ", (String[]) records.get_Current()));
            }
        } finally {
            broker.stop();
        }
    }
}
