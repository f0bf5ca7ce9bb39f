/*
 * Splash canvas: the constructor schedules a FlashTimerTask on its own Timer every 50 ms, and
 * paint draws the title centred on the background colour. Paint also watches flashStep and
 * fadeStep. The first paint that finds both at 0 stops the timer and calls midlet.sunnetMenu() to
 * show the main menu.
 */
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Start-up splash: FlashTimerTask steps the flash and then the fade; once both have run back to
 * 0 the main menu takes over.
 */
public final class AppState extends Canvas {

    /**
     * Static, so the tests reach the running MIDlet through AppState.midlet.
     */
    public static GoldMiner midlet;
    private Timer timer;
    boolean running;
    int flashStep;
    int flashDirection;
    int holdCount;
    int fadeStep;
    int fadeDirection;
    int[] backgroundColor = {0, 0, 0};
    int[] textColor = {0, 0, 0};

    public AppState(GoldMiner midlet) {
        AppState.midlet = midlet;
        setFullScreenMode(true);
        // Both steps start at 1 and not 0, so an early paint cannot meet the hand-over test before
        // the task has run.
        flashStep = 1;
        fadeStep = 1;
        flashDirection = 1;
        fadeDirection = 1;
        running = true;
        timer = new Timer();
        timer.schedule(new FlashTimerTask(this), 0L, 50L);
    }

    protected final void paint(Graphics g) {
        g.setColor(backgroundColor[0], backgroundColor[1], backgroundColor[2]);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(textColor[0], textColor[1], textColor[2]);
        g.drawString("GOLD MINER", getWidth() / 2, getHeight() / 2, Graphics.BASELINE | Graphics.HCENTER);
        // The running flag makes the hand-over happen once, even if paint runs again before the
        // menu replaces this canvas.
        if (running && flashStep == 0 && fadeStep == 0) {
            timer.cancel();
            running = false;
            midlet.sunnetMenu();
        }
    }
}
