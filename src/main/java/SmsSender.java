import javax.microedition.io.Connector;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public final class SmsSender implements Runnable, CommandListener {

    private MessageConnection connection = null;
    private TextMessage message = null;
    private String phoneNumber = "";
    private String payloadText = "";

    public SmsSender() {
    }

    /**
     * Returns at once. The send itself happens later on the new thread, using whatever the fields
     * hold when run reads them.
     */
    public final void send(String portNum, String fullSMS) {
        phoneNumber = portNum;
        payloadText = fullSMS;
        System.out.println("fullSMS: " + payloadText);
        new Thread(this).start();
    }

    public final void run() {
        try {
            connection = (MessageConnection) Connector.open(new StringBuffer().append("sms://").append(phoneNumber).toString());
            message = (TextMessage) connection.newMessage(MessageConnection.TEXT_MESSAGE);
            message.setPayloadText(payloadText);
            connection.send(message);
        } catch (Exception ex) {
        } finally {
            try {
                connection.close();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * No commands are attached by this class, so this handler does nothing.
     */
    public final void commandAction(Command c, Displayable d) {
    }
}
