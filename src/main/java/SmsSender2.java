import java.io.IOException;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public final class SmsSender2 implements Runnable {
    private MessageConnection connection;
    private String payload;
    private String phoneNumber;
    private MainMenu menuCanvas;
    private TextMessage message = null;

    public SmsSender2(String payload, String phoneNumber, MainMenu menuCanvas) {
        this.menuCanvas = menuCanvas;
        this.payload = payload;
        this.phoneNumber = phoneNumber;
    }

    public final void run() {
        try {
            connection = (MessageConnection) Connector.open(new StringBuffer().append("sms://").append(phoneNumber).toString());
            message = (TextMessage) connection.newMessage("text");
            message.setPayloadText(payload);
            connection.send(message);
            // A null menuCanvas sends the message without crediting any plays.
            if (menuCanvas != null) {
                menuCanvas.addPlays();
                menuCanvas.notify();
            }
            connection.close();
        } catch (Exception e) {
            // the connection is closed below
        } finally {
            try {
                if (connection != null) {
                    connection.close();
                }
            } catch (IOException e) {
            }
        }
    }
}
