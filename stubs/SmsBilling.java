import java.io.IOException;
import java.util.Date;

import javax.microedition.io.Connection;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.microedition.ImplFactory;
import org.microemu.microedition.io.ConnectorAdapter;

/*
 * Stand-in for the operator's premium SMS billing, which can't be had here (the emulator's own
 * sms connection opens nothing). The emulator creates it from --impl SmsBilling, and it answers
 * Connector.open("sms://...") with a connection whose send() prints the address and the text the
 * game composed, then answers unpaid: it throws an IOException, so nothing is ever bought. It is
 * not part of the MIDlet jar.
 */
public class SmsBilling extends ConnectorAdapter {

    public SmsBilling() {
        ImplFactory.registerGCF("sms", this);
    }

    public Connection open(String name, int mode, boolean timeouts) throws IOException {
        return new Link(name);
    }

    /** Bills one message; the operator answers unpaid. */
    protected void charge(String address, String text) throws IOException {
        System.out.println("SMS to " + address + ": " + text);
        throw new IOException("unpaid");
    }

    private final class Link implements MessageConnection {
        private final String address;

        Link(String address) {
            this.address = address;
        }

        public Message newMessage(String type) {
            return newMessage(type, address);
        }

        public Message newMessage(String type, String address) {
            Text message = new Text();
            message.setAddress(address);
            return message;
        }

        public void send(Message message) throws IOException {
            charge(message.getAddress(), ((TextMessage) message).getPayloadText());
        }

        public int numberOfSegments(Message message) {
            return 1;
        }

        public Message receive() throws IOException {
            throw new IOException("no incoming messages");
        }

        public void setMessageListener(MessageListener listener) {
        }

        public void close() {
        }
    }

    private static final class Text implements TextMessage {
        private String address;
        private String text;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public Date getTimestamp() {
            return null;
        }

        public String getPayloadText() {
            return text;
        }

        public void setPayloadText(String text) {
            this.text = text;
        }
    }
}
