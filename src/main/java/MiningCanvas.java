/*
 * Canvas that draws one mining scene and animates the hook. paint drives itself: it advances the
 * GoldHook once KEY_DOWN has been pressed, then draws sky, ground, midlet.ImageSprite frames,
 * fixed HUD labels, the hook sprite and the line from its pivot. It then sleeps 30 ms and requests
 * another repaint. keyPressed starts the descent, which nothing here clears, and passes the left
 * soft key to midlet.sunnetMenu.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

final class MiningCanvas extends Canvas {
    private GoldMiner midlet;
    private Sprite bottomSprite;
    private GoldHook hook;
    private boolean hookDown;
    private int screenWidth, screenHeight, unit;

    public MiningCanvas(GoldMiner midlet) {
        this.midlet = midlet;
        this.setFullScreenMode(true);
        this.screenWidth = this.getWidth();
        this.screenHeight = this.getHeight();
        // All layout is in units of midlet.size / 5. With size 50 the unit is 10, and the hook is
        // built with the screen width and 39 (four units minus a tenth of one).
        this.unit = this.midlet.size / 5;
        this.hook = new GoldHook(this, midlet, this.screenWidth, this.unit * 4 - this.unit / 10);
        this.hook.reset();
        this.hook.getSprite().setFrame(16);
        this.hookDown = false;
    }

    protected final void paint(Graphics graphics) {
        // The hook advances one step per frame only after KEY_DOWN, and stops updating once its y
        // reaches one midlet.size above the bottom edge.
        if (this.hookDown && this.hook.getY() < this.screenHeight - this.midlet.size) {
            this.hook.update();
        }
        int skyDepth = this.unit * 5;
        Sprite sprite = this.midlet.ImageSprite;
        sprite.setVisible(true);
        
        graphics.setColor(0xFFD034);
        graphics.fillRect(0, 0, this.screenWidth, skyDepth);
        
        graphics.setColor(0x2A419C);
        // Full circle 7 units across whose left edge sits 3 units left of center; with unit 10 on
        // a 240-wide screen it spans x 90 to 160.
        graphics.fillArc(this.screenWidth / 2 - this.unit * 3, 1, this.unit * 7, this.unit * 7, 0, 360);
        
        graphics.setColor(0x444244);
        graphics.fillRect(0, skyDepth, this.screenWidth, this.screenHeight - skyDepth);

        sprite.setFrame(5);
        // With size 50 and unit 10 the sprite goes to x = width/2 - 20 + 5 and y = 50 - 28 = 22,
        // straddling the sky edge.
        int x = this.screenWidth / 2 - (this.midlet.size * 20 / 50) + this.unit / 2;
        int y = skyDepth - (this.midlet.size * 28 / 50);
        sprite.setPosition(x, y);
        sprite.paint(graphics);
        
        //=======================================HUD===========================
        graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));

        graphics.setColor(0x1E06B3);

        int paddingX = 1;
        int paddingY = 1;

        String moneyLabel = AppState.midlet.langID == 1 ? "Ti\u1ec1n : 0" : "Money : 0";
        graphics.drawString(moneyLabel, paddingX, paddingY, Graphics.TOP | Graphics.LEFT);

        String levelLabel = AppState.midlet.langID == 1 ? "C\u1eeda: 1" : "Level: 1";
        graphics.drawString(levelLabel, this.screenWidth - paddingX, paddingY, Graphics.TOP | Graphics.RIGHT);

        String goalLabel = AppState.midlet.langID == 1 ? "M/T: 650" : "Goal: 650";
        // Goal and time are bottom-aligned at y = midlet.size - 1, so the four labels share a band
        // one midlet.size tall at the top.
        graphics.drawString(goalLabel, paddingX, this.midlet.size - paddingY, Graphics.BOTTOM | Graphics.LEFT);

        String timeLabel = AppState.midlet.langID == 1 ? "T/g: 60" : "Time: 60";
        graphics.drawString(timeLabel, this.screenWidth - paddingX, this.midlet.size - paddingY, Graphics.BOTTOM | Graphics.RIGHT);
        
        //=======================================HOOK=============================
        this.hook.getSprite().setRefPixelPosition(this.hook.getX(), this.hook.getY());
        this.hook.getSprite().paint(graphics);
        
        graphics.setColor(0xffffff);
        graphics.drawRoundRect(this.screenWidth / 2 + 10, this.midlet.size * 3 / 2, this.screenWidth / 2 - 20, 50, 10, 10);
        graphics.setColor(0xffff00);
        graphics.drawString("Nh\u1ea5n ph\u00edm xu\u1ed1ng", this.screenWidth / 2 + 30, this.midlet.size * 3 / 2 + 10, Graphics.TOP | Graphics.LEFT);
        
        // bottomSprite is the same Sprite object as sprite above, so its frame, visibility and
        // position are set again here before it is painted.
        this.bottomSprite = this.midlet.ImageSprite;
        this.bottomSprite.setFrame(3);
        this.bottomSprite.setVisible(true);
        this.bottomSprite.setRefPixelPosition(this.screenWidth / 2 - this.midlet.size / 5, this.screenHeight - this.midlet.size);
        this.bottomSprite.paint(graphics);
        
        // hook line from the pivot to the hook
        graphics.setColor(0);
        graphics.drawLine(this.hook.pivotX, this.hook.pivotY, this.hook.getX(), this.hook.getY());
        try {
            // Sleeping inside paint and then calling repaint keeps a frame loop going about every
            // 30 ms plus drawing time; the paint thread is held during the sleep.
            Thread.sleep(30L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.repaint();
    }

    protected final void keyPressed(int keyCode) {
        int key = PlatformKeys.getInstance().mapKeyCode(keyCode);
        if (key == PlatformKeys.KEY_DOWN && !this.hookDown) {
            this.hookDown = true;
            System.out.println("Hook down");
        }
        if (key == PlatformKeys.KEY_SOFT1) {
            this.midlet.sunnetMenu();
        }
    }
}
