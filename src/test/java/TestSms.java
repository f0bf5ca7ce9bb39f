import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The SMS stand-in as the tests register it: it keeps what was sent, and pays only when told to. */
public final class TestSms extends SmsBilling {

    static final List<String> sent = new CopyOnWriteArrayList<String>();
    static volatile boolean pays;

    protected void charge(String address, String text) throws IOException {
        sent.add(address + " " + text);
        if (!pays) {
            super.charge(address, text);
        }
    }
}
