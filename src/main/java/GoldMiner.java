/*
 * MIDlet that sizes its graphics to the screen, loads and rescales sprite images, and switches the
 * Display between the AppState splash, MainMenu, GameCanvas, help and high-score screens. startApp
 * must run first, because it sets display, size and the images that the other screens read through
 * this object. Buying play times sends an SMS through SmsSender, shows a waiting alert and starts
 * a thread that waits on smsConnection. When a message arrives, that thread adds 150 to the menu's
 * playCount. The alert's Back or dismiss command returns to the menu.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;

public class GoldMiner extends MIDlet implements Runnable, CommandListener, MessageListener {

    public GameCanvas gamecanvas;
    public int ScreenWidth;
    public int ScreenHeight;
    /**
     * Cell size in pixels: the largest that fits a 24-by-29 grid. startApp later multiplies it by
     * 5 to get the sprite size.
     */
    public int size;
    public int hooksize;
    public Image HookImage;
    public Image P1Image;
    public Image P2Image;
    public Image T1Image;
    public Image ExplodeImage;
    public Image GoldMinerImage;
    public Sprite ImageSprite;
    private ScreenSizeProbe screenInfo;
    /**
     * Horizontal offset in pixels that centres the 24-cell-wide grid on the screen.
     */
    public int LeftAligned = 0;
    public Display display;
    public static AppState sunnetFlash;
    public MainMenu sunnetCanvas;
    public int itemSound = 1;
    public int langID;
    public HighScoreCanvas highscore;
    private MiningCanvas helpCanvas;    // cho help screen
    public ScoreStore scoreStore = new ScoreStore();
    /**
     * Stays false until the first newGame call. The first game therefore reuses the GameCanvas
     * built in startApp, and each later game gets a fresh one.
     */
    public boolean finishNewGame = false;
    public int langId = 1;
    // === MSG Declarations ===
    private MessageConnection smsConnection = null;
    private Thread smsThread;
    private Alert buyAlert;
    private Command backCommand = new Command("Back", Command.BACK, 1);
    private Message receivedMessage;

    public GoldMiner() {
    }

    /**
     * The SMS is handed to SmsSender's own thread before the alert is shown. The thread started
     * here runs run(), which waits for the reply message.
     */
    public void buyTimes() {
        sendSMS("8733", "MM2 DIGGOLD");
        buyAlert = new Alert("Buying Times");
        buyAlert.setTimeout(Alert.FOREVER);
        // Add "Back" button for confirmation.
        buyAlert.addCommand(backCommand);
        buyAlert.setCommandListener(this);
        buyAlert.setString("Bạn vui lòng đợi trong giây lát...");
        this.getDisplay().setCurrent(buyAlert);
        smsThread = new Thread(this);
        smsThread.start();
    }

    // === MSG Process === //
    private SmsSender smsSender = new SmsSender();
    // Send MSG

    public void sendSMS(String portNum, String msg) {
        smsSender.send(portNum, msg);
    }

    /**
     * Nearest-neighbour resize that keeps alpha, since createRGBImage is called with processAlpha
     * true. Integer division floors each source index so it stays in bounds. For example, with a
     * 100-pixel-wide source scaled to 50, new column 10 samples source column 10*100/50=20.
     */
    public Image transparentResizeImage(Image src, int newWidth, int newHeight) {
        int[] rgbData = new int[src.getWidth() * src.getHeight()];
        src.getRGB(rgbData, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
        int srcw = src.getWidth();
        int srch = src.getHeight();
        //  Create the new array to store resized image.
        int[] temp = new int[newWidth * newHeight];
        int x2, y2;

        //  Loop through new pixels (nearest neighbour sampling)
        for (int i = 0; i < newHeight; i++) {
            y2 = i * srch / newHeight;
            for (int j = 0; j < newWidth; j++) {
                x2 = j * srcw / newWidth;
                temp[(i * newWidth + j)] = rgbData[(srcw * y2 + x2)];
            }
        }
        //  Create the new image and return it.
        return Image.createRGBImage(temp, newWidth, newHeight, true);
    }

    /**
     * Builds a fresh MainMenu on each call and copies the current sound setting and langID into it
     * before showing it.
     */
    public void sunnetMenu() {
        if (sunnetCanvas != null) {
            sunnetCanvas = null;
        }
        sunnetCanvas = new MainMenu(this);
        sunnetCanvas.itemSound = itemSound;
        sunnetCanvas.langId = langID;
        display.setCurrent(sunnetCanvas);
    }

    /**
     * Whether or not the canvas is new, stopped is cleared and initGame resets state before the
     * canvas is shown.
     */
    public void newGame() {
        if (finishNewGame) {
            if (gamecanvas != null) {
                gamecanvas = null;
            }
            gamecanvas = new GameCanvas(this);
        }
        finishNewGame = true;
        gamecanvas.stopped = false;
        gamecanvas.initGame();
        display.setCurrent(gamecanvas);
    }

    public void Highscore() {
        highscore = new HighScoreCanvas(this);
        Display.getDisplay(this).setCurrent(highscore);
    }

    public void Help() {
        if (helpCanvas != null) {
            helpCanvas = null;
        }
        helpCanvas = new MiningCanvas(this);
        display.setCurrent(helpCanvas);
    }

    public Display getDisplay() {
        return display;
    }

    /**
     * Size example for a 240x320 screen: 240/24=10 and 320/29=11, so size is 10 and LeftAligned is
     * (240-240)/2=0. Size then becomes 50 for the images.
     */
    public void startApp() {
        itemSound = 1;
        langID = 1;
        screenInfo = new ScreenSizeProbe();
        ScreenWidth = screenInfo.getWidth();
        ScreenHeight = screenInfo.getHeight();
        size = ScreenWidth / 24;
        if (size > ScreenHeight / 29) {
            size = ScreenHeight / 29;
        }
        LeftAligned = (ScreenWidth - size * 24) / 2;
        System.out.println("Size: " + size + " " + LeftAligned + " " + ScreenHeight);
        size = size * 5;
        try {
            GoldMinerImage = Image.createImage(getClass().getResourceAsStream("goldMiner.png"));
            // The sheet is scaled to 26 square frames of size pixels each, and the Sprite slices
            // it into those frames.
            GoldMinerImage = transparentResizeImage(GoldMinerImage, size * 26, size);
            ImageSprite = new Sprite(GoldMinerImage, size, size);
            ImageSprite.setVisible(true);
            HookImage = Image.createImage(getClass().getResourceAsStream("newHook.png"));
            // The hook keeps a 33:1 width-to-height ratio. With size 50 it is 25 pixels high and
            // 825 pixels wide.
            HookImage = transparentResizeImage(HookImage, size * 25 / 50 * 33, size * 25 / 50);
            T1Image = Image.createImage(getClass().getResourceAsStream("t.png"));
            T1Image = transparentResizeImage(T1Image, size * 30 / 50, size * 30 / 50);
            ExplodeImage = Image.createImage(getClass().getResourceAsStream("explode.png"));
            // The explosion is 3.6 times size, so 180 pixels square when size is 50.
            ExplodeImage = transparentResizeImage(ExplodeImage, size * 180 / 50, size * 180 / 50);
        } catch (Exception e) {
            e.printStackTrace();
        }

        display = Display.getDisplay(this);
        gamecanvas = new GameCanvas(this);
        finishNewGame = false;
        sunnetFlash = new AppState(this);
        display.setCurrent(sunnetFlash);
    }

    public void pauseApp() {
    }

    /**
     * Drops the screen references and requests garbage collection. It never throws the declared
     * exception.
     */
    protected void destroyApp(boolean unconditional) throws MIDletStateChangeException {
        if (gamecanvas != null) {
            gamecanvas = null;
        }

        if (sunnetCanvas != null) {
            sunnetCanvas = null;
        }
        if (sunnetFlash != null) {
            sunnetFlash = null;
        }
        Runtime.getRuntime().gc();
    }

    public void doExit() {
        try {
            destroyApp(true);
            notifyDestroyed();
        } catch (MIDletStateChangeException ex) {
        }
    }

    /**
     * receive blocks until a message arrives. Any exception, including a non-numeric playCount, is
     * swallowed and leaves playCount unchanged.
     */
    public void run() {
        try {
            receivedMessage = smsConnection.receive();
            if (receivedMessage != null) {
                // playCount is kept as a decimal string, so it is parsed, increased by 150 and
                // turned back into text.
                sunnetCanvas.playCount = (Integer.parseInt(sunnetCanvas.playCount) + 150) + "";
                buyAlert.setString("150 times added!");
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Starts a receive thread only when smsThread is still null. Because buyTimes also sets
     * smsThread, no further thread is started here after a purchase.
     */
    public void notifyIncomingMessage(MessageConnection arg0) {
        if (smsThread == null) {
            smsThread = new Thread(this);
            smsThread.start();
        }
    }

    /**
     * Both the alert's own Back command and its default dismiss command lead back to the existing
     * menu canvas.
     */
    public void commandAction(Command command, Displayable displayable) {

        try {
            if (command == backCommand || command == Alert.DISMISS_COMMAND) {
                sunnetCanvas.midlet = this;
                getDisplay().setCurrent(sunnetCanvas);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
