/*
 * Checks FSMTChannel and FSMTUtil.SendMessage against one in-memory ActiveMQ broker shared by all
 * tests of the class. The broker takes anonymous connections and two named users, so a test can
 * see from a message which account sent it. Channel writes a configuration with one channel,
 * orders, and builds an FSMTChannel from it. A test then opens a channel by name or by FormatName
 * address, sends, and reads the queues back through Receive.
 */
package Siteview.Messaging.FMCommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerPlugin;
import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.security.AuthenticationUser;
import org.apache.activemq.security.SimpleAuthenticationPlugin;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FSMTChannelTest {

    private static BrokerService broker;
    private static String url;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @BeforeClass
    public static void startBroker() throws Exception {
        broker = new BrokerService();
        broker.setPersistent(false);
        broker.setUseJmx(false);
        // Anonymous connections are let in too; each message carries the user that sent it.
        SimpleAuthenticationPlugin users = new SimpleAuthenticationPlugin(List.of(
                new AuthenticationUser("sender", "secret", "users"), new AuthenticationUser("publisher", "secret2", "users")));
        users.setAnonymousAccessAllowed(true);
        broker.setPlugins(new BrokerPlugin[] { users });
        broker.setPopulateJMSXUserID(true);
        // Port 0 lets the system pick a free port, so the address is read back from the first
        // connector once the broker has started.
        broker.addConnector("tcp://localhost:0");
        broker.start();
        url = broker.getTransportConnectors().get(0).getPublishableConnectString();
    }

    @AfterClass
    public static void stopBroker() throws Exception {
        broker.stop();
    }

    /**
     * Each call opens its own connection and closes it in finally. A null result means nothing
     * arrived within the timeout, which tests use to show that a queue stayed empty.
     */
    private static TextMessage Receive(String queue, long timeout) throws JMSException {
        Connection con = new ActiveMQConnectionFactory(url).createConnection();
        try {
            con.start();
            Session ses = con.createSession(false, Session.AUTO_ACKNOWLEDGE);
            // With AUTO_ACKNOWLEDGE, a message is taken off the queue as receive returns it, so
            // each call consumes at most one message.
            return (TextMessage) ses.createConsumer(ses.createQueue(queue)).receive(timeout);
        } finally {
            con.close();
        }
    }

    // A channel "orders" with queues named after this test's folder: <name>.primary, then <name>.public
    // with its own user.
    private String queues;

    /**
     * Sets queues as a side effect, so it must run before any queue name is built from that field.
     * The error style goes straight to the constructor; the tests pass 3, the style that throws.
     */
    private FSMTChannel Channel(String transport, int errorStyle) throws Exception {
        // The temporary folder differs per test, so one test's queues never hold messages that
        // another test sent.
        queues = tmp.getRoot().getName();
        File config = tmp.newFile("channels.xml");
        Files.writeString(config.toPath(), "<FSMTChannelConfig><ChannelList><Channel Name='orders'>"
                + "<Transport>" + transport + "</Transport><DestinationList>"
                + "<Destination><Location>" + url + "," + queues + ".primary</Location></Destination>"
                + "<Destination><Location>" + url + "," + queues + ".public</Location>"
                + "<UserName>publisher</UserName><Password>secret2</Password></Destination>"
                + "</DestinationList></Channel></ChannelList></FSMTChannelConfig>");
        return new FSMTChannel(config.getPath(), errorStyle);
    }

    @Test
    public void channelSendArrivesWithItsLabel() throws Exception {
        FSMTChannel channel = Channel("QUEUE", 3);
        channel.Open("orders", "", "");
        // The one-argument ASyncSend takes only the body; its message arrives with the label No
        // label provided.
        channel.ASyncSend("Order", "<order/>");
        channel.ASyncSend("<unlabelled/>");
        TextMessage msg = Receive(queues + ".primary", 5000);
        assertEquals("<order/>", msg.getText());
        assertEquals("Order", msg.getStringProperty("label"));
        assertEquals("No label provided", Receive(queues + ".primary", 5000).getStringProperty("label"));
        // Without FLAGFOR_PUBLIC, nothing goes to the second destination; a 500 ms wait is enough
        // to see that its queue is empty.
        assertNull(Receive(queues + ".public", 500));
    }

    @Test
    public void publicFlagAlsoSendsToTheSecondDestination() throws Exception {
        FSMTChannel channel = Channel("QUEUE", 3);
        channel.Open("orders", "", "");
        // FLAGFOR_PUBLIC sends to the primary destination and also to the second one.
        channel.ASyncSend("Order", channel.FLAGFOR_PUBLIC, "<order/>");
        assertEquals("<order/>", Receive(queues + ".primary", 5000).getText());
        assertEquals("<order/>", Receive(queues + ".public", 5000).getText());
    }

    @Test
    public void channelSendConnectsAsTheDestinationsUserElseTheOneGivenToOpen() throws Exception {
        FSMTChannel channel = Channel("QUEUE", 3);
        // Open is given the sender account; the JMSXUserID the broker stamps shows that the
        // primary send used it, while the public send used the destination's own publisher
        // account.
        channel.Open("orders", "sender", "secret");
        channel.ASyncSend("Order", channel.FLAGFOR_PUBLIC, "<order/>");
        assertEquals("sender", Receive(queues + ".primary", 5000).getStringProperty("JMSXUserID"));
        assertEquals("publisher", Receive(queues + ".public", 5000).getStringProperty("JMSXUserID"));
    }

    @Test
    public void failedSendsCloseTheirConnections() throws Exception {
        // Locations without a queue name fail after the connection has started.
        File config = tmp.newFile("noqueue.xml");
        // noqueue has a location that is only a broker address; nopublicqueue has a valid primary
        // but a public destination without a queue name.
        Files.writeString(config.toPath(), "<FSMTChannelConfig><ChannelList><Channel Name='noqueue'>"
                + "<Transport>QUEUE</Transport><DestinationList><Destination><Location>" + url + "</Location></Destination>"
                + "</DestinationList></Channel><Channel Name='nopublicqueue'><Transport>QUEUE</Transport><DestinationList>"
                + "<Destination><Location>" + url + ",leak</Location></Destination><Destination><Location>" + url
                + "</Location></Destination></DestinationList></Channel></ChannelList></FSMTChannelConfig>");
        FSMTChannel channel = new FSMTChannel(config.getPath(), 3);
        channel.Open("noqueue", "", "");
        // A location with no comma has no second part to name the queue, so each of these sends
        // ends in ArrayIndexOutOfBoundsException.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> channel.ASyncSend("Order", "<order/>"));
        channel.Open("nopublicqueue", "", "");
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> channel.ASyncSend("Order", channel.FLAGFOR_PUBLIC, "<order/>"));
        // This FormatName address lacks the private$ queue part that the address in
        // sendByAddressReturnsTheMessageId has, so Send fails the same way.
        channel.Open("FormatName:DIRECT=OS:" + url);
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> channel.Send("Order", "<order/>"));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> FSMTUtil.SendMessage(url, "<order/>", "Order", ""));
        // The broker may take a moment to drop a closed connection, so the loop polls up to 50
        // times 100 ms, 5 seconds, before the count must be 0.
        List<?> open = broker.getTransportConnectors().get(0).getConnections();
        for (int i = 0; i < 50 && !open.isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertEquals(0, open.size());
    }

    @Test
    public void sendByAddressReturnsTheMessageId() throws Exception {
        FSMTChannel channel = new FSMTChannel();
        // After DIRECT=OS: comes the broker url, and the part after private$ names the queue, here
        // direct.
        channel.Open("FormatName:DIRECT=OS:" + url + "\\private$\\direct");
        // 42 and corr-1 arrive as the AppSpecific int property and the JMS correlation id; Send
        // returns the id of the message the broker delivers.
        String id = channel.Send("Order", "<order/>", 42, "corr-1");
        TextMessage msg = Receive("direct", 5000);
        assertEquals(id, msg.getJMSMessageID());
        assertEquals("<order/>", msg.getText());
        assertEquals("Order", msg.getStringProperty("label"));
        assertEquals(42, msg.getIntProperty("AppSpecific"));
        assertEquals("corr-1", msg.getJMSCorrelationID());
    }

    @Test
    public void sendMessageByNameReturnsTheMessageId() throws Exception {
        // The location url,byname addresses the queue byname; the last argument becomes the
        // correlation id.
        String id = FSMTUtil.SendMessage(url + ",byname", "<order/>", "Order", "corr-2");
        TextMessage msg = Receive("byname", 5000);
        assertEquals(id, msg.getJMSMessageID());
        assertEquals("Order", msg.getStringProperty("label"));
        assertEquals("corr-2", msg.getJMSCorrelationID());
    }

    @Test
    public void errorStylesThrowLogOrStaySilent() throws Exception {
        // With style 3, a missing configuration file fails in the constructor and an unknown
        // channel fails in Open, each as a system.Exception with the text shown.
        assertEquals("Could not find messaging configuration file!", assertThrows(system.Exception.class,
                () -> new FSMTChannel(new File(tmp.getRoot(), "none.xml").getPath(), 3)).getMessage());
        assertEquals("Channel does not exist!", assertThrows(system.Exception.class,
                () -> Channel("QUEUE", 3).Open("unknown", "", "")).getMessage());

        // The handler goes on the root logger, so it sees every java.util.logging record that
        // propagates there and can count what the channel logs.
        List<LogRecord> logged = new ArrayList<>();
        Handler handler = new Handler() {
            public void publish(LogRecord record) {
                logged.add(record);
            }

            public void flush() {
            }

            public void close() {
            }
        };
        Logger.getLogger("").addHandler(handler);
        try {
            FSMTChannel channel = new FSMTChannel();
            // With SUPRESS, a failed Open logs nothing; with LOG, it writes one SEVERE record with
            // the error text and does not throw.
            channel.errorStyle = channel.ERRORSTYLE_SUPRESS;
            channel.Open("unknown", "", "");
            assertTrue(logged.isEmpty());
            channel.errorStyle = channel.ERRORSTYLE_LOG;
            channel.Open("unknown", "", "");
            assertEquals(1, logged.size());
            assertEquals(Level.SEVERE, logged.get(0).getLevel());
            assertEquals("Channel does not exist!", logged.get(0).getMessage());
        } finally {
            // Removed in finally, so a failed assertion does not leave the handler on the root
            // logger for later tests.
            Logger.getLogger("").removeHandler(handler);
        }
    }

    @Test
    public void transportOtherThanQueueSendsNothing() throws Exception {
        // With an HTTP transport, ASyncSend throws FSMTException and nothing reaches the primary
        // queue.
        FSMTChannel channel = Channel("HTTP", 3);
        channel.Open("orders", "", "");
        assertThrows(FSMTException.class, () -> channel.ASyncSend("Order", "<order/>"));
        assertNull(Receive(queues + ".primary", 500));
    }
}
