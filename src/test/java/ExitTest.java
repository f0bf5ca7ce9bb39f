/*
 * Menu item 11 ends the MIDlet, and it leaves gamecanvas and sunnetCanvas null.
 */
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

    @Test
    public void exitDestroysTheMidlet() {
        Phone.start();
        // Taken before exiting, because afterwards AppState.midlet belongs to no running MIDlet.
        GoldMiner midlet = Phone.midlet();
        Phone.choose(11);
        Phone.waitFor("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != midlet);
        assertNull(midlet.gamecanvas);
        assertNull(midlet.sunnetCanvas);
    }
}
