import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/*
 * This canvas used to enum all keys, scan for right soft keys code
 */
final class DummyCanvas extends Canvas {

    /**
     * Never displayed; it only serves key-name and game-action lookups. parent is ignored.
     */
    DummyCanvas(PlatformKeys parent) {
    }

    protected final void paint(Graphics g) {
    }
}
