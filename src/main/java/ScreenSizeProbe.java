import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/*
 * Never displayed; GoldMiner reads the full screen size from it before anything is shown
 */
final class ScreenSizeProbe extends Canvas {

    ScreenSizeProbe() {
        setFullScreenMode(true);
    }

    protected final void paint(Graphics g) {
    }
}
