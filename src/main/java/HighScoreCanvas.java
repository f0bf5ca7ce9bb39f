/*
 * Full-screen canvas that shows the single stored best score in red under a heading chosen by
 * game.langID. A langID of 0 gives English text, and any other value gives Vietnamese text. The
 * score is read from ScoreStore once, at construction, so a score saved later appears only on a
 * new instance. The left soft key, as mapped by PlatformKeys, returns to the main menu.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class HighScoreCanvas extends Canvas {

    private String score;

    public HighScoreCanvas(GoldMiner game) {
        super();
        setFullScreenMode(true);
        this.game = game;
        score = "0";
        if (game.scoreStore != null) {
            score = game.scoreStore.loadScore();
        }
        // loadScore returns null when the store failed to open or holds no records, so "0" is
        // shown instead.
        if (score == null) {
            score = "0";
        }
    }

    protected final void paint(Graphics g) {
        g.setColor(0x00000000);    //fill background
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0x00ffffff);
        if (game.langID == 0) {
            g.drawString("HIGH SCORE", this.getWidth() / 2, 20, Graphics.HCENTER | Graphics.BASELINE);
        } else {
            g.drawString("ĐIỂM CAO", this.getWidth() / 2, 20, Graphics.HCENTER | Graphics.BASELINE);
        }
        g.setColor(255, 0, 0);
        g.drawString("1. " + score, 20, 50, Graphics.LEFT | Graphics.TOP);
        g.setColor(0x00ffffff);
        if (game.langID == 0) {
            g.drawString("Back", 10, this.getHeight() - 5, Graphics.LEFT | Graphics.BOTTOM);
        } else {
            g.drawString("Quay lại", 10, this.getHeight() - 5, Graphics.LEFT | Graphics.BOTTOM);
        }
        Runtime.getRuntime().gc();
    }
    private GoldMiner game;

    /**
     * Only the left soft key is handled. All other mapped keys are ignored.
     */
    protected final void keyPressed(int keyCode) {
        System.out.println(keyCode);
        int key;
        Runtime.getRuntime().gc();
        PlatformKeys pk = PlatformKeys.getInstance();
        key = pk.mapKeyCode(keyCode);

        switch (key) {
            case PlatformKeys.KEY_SOFT1:
                game.sunnetMenu();
                break;
        }
    }
}
