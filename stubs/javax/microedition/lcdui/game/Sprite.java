/*
 * Stand-in for the emulator's javax.microedition.lcdui.game.Sprite, written from the MIDP 2.0
 * specification and this game's calls. Every served microemu-midp finds the frame's column with
 * the row count in its pixel-level collision, so for frames side by side it reads outside the
 * image and throws. This class stands before microemu-midp on the classpath of the tests and of
 * the README's start command; it is not part of the MIDlet jar. Only the members the game calls.
 */
package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite extends Layer {

    public static final int TRANS_NONE = 0;
    public static final int TRANS_MIRROR_ROT180 = 1;
    public static final int TRANS_MIRROR = 2;
    public static final int TRANS_ROT180 = 3;
    public static final int TRANS_MIRROR_ROT270 = 4;
    public static final int TRANS_ROT90 = 5;
    public static final int TRANS_ROT270 = 6;
    public static final int TRANS_MIRROR_ROT90 = 7;

    private final Image image;
    private final int frameWidth;
    private final int frameHeight;
    private final int frameCount;
    private int frame;
    private int refX;
    private int refY;
    private int transform;

    public Sprite(Image image) {
        this(image, image.getWidth(), image.getHeight());
    }

    public Sprite(Image image, int frameWidth, int frameHeight) {
        super(0, 0, frameWidth, frameHeight, true);
        this.image = image;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.frameCount = (image.getWidth() / frameWidth) * (image.getHeight() / frameHeight);
    }

    public void setFrame(int index) {
        if (index < 0 || index >= frameCount) {
            throw new IndexOutOfBoundsException("frame " + index);
        }
        frame = index;
    }

    public final int getFrame() {
        return frame;
    }

    public void nextFrame() {
        frame = (frame + 1) % frameCount;
    }

    public void prevFrame() {
        frame = (frame + frameCount - 1) % frameCount;
    }

    public void defineReferencePixel(int x, int y) {
        refX = x;
        refY = y;
    }

    public void setRefPixelPosition(int x, int y) {
        setPosition(x - refInLayer(true), y - refInLayer(false));
    }

    /** Keeps the reference pixel where it is on the screen, as the specification asks. */
    public void setTransform(int transform) {
        int x = getX() + refInLayer(true);
        int y = getY() + refInLayer(false);
        this.transform = transform;
        if (swapsAxes()) {
            setSize(frameHeight, frameWidth);
        } else {
            setSize(frameWidth, frameHeight);
        }
        setRefPixelPosition(x, y);
    }

    public final void paint(Graphics g) {
        if (isVisible()) {
            g.drawRegion(image, frameLeft(), frameTop(), frameWidth, frameHeight, transform, getX(), getY(),
                    Graphics.TOP | Graphics.LEFT);
        }
    }

    /** Bounding boxes first; at pixel level, some point where both sprites are opaque. */
    public final boolean collidesWith(Sprite s, boolean pixelLevel) {
        if (!isVisible() || !s.isVisible()) {
            return false;
        }
        int left = Math.max(getX(), s.getX());
        int top = Math.max(getY(), s.getY());
        int right = Math.min(getX() + getWidth(), s.getX() + s.getWidth());
        int bottom = Math.min(getY() + getHeight(), s.getY() + s.getHeight());
        if (left >= right || top >= bottom) {
            return false;
        }
        if (!pixelLevel) {
            return true;
        }
        int[] mine = frameRGB();
        int[] theirs = s.frameRGB();
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                if (opaqueAt(mine, x - getX(), y - getY()) && s.opaqueAt(theirs, x - s.getX(), y - s.getY())) {
                    return true;
                }
            }
        }
        return false;
    }

    private int frameLeft() {
        return (frame % (image.getWidth() / frameWidth)) * frameWidth;
    }

    private int frameTop() {
        return (frame / (image.getWidth() / frameWidth)) * frameHeight;
    }

    private int[] frameRGB() {
        int[] rgb = new int[frameWidth * frameHeight];
        image.getRGB(rgb, 0, frameWidth, frameLeft(), frameTop(), frameWidth, frameHeight);
        return rgb;
    }

    // Transforms 4..7 turn the frame a quarter; flipsX/flipsY tell which frame axis runs backwards.
    private boolean swapsAxes() {
        return (transform & 4) != 0;
    }

    private boolean flipsX() {
        return swapsAxes() ? transform == TRANS_ROT270 || transform == TRANS_MIRROR_ROT90
                : transform == TRANS_MIRROR || transform == TRANS_ROT180;
    }

    private boolean flipsY() {
        return swapsAxes() ? transform == TRANS_ROT90 || transform == TRANS_MIRROR_ROT90
                : transform == TRANS_MIRROR_ROT180 || transform == TRANS_ROT180;
    }

    /** Where the reference pixel lies in the transformed frame, x or y. */
    private int refInLayer(boolean wantX) {
        int u = flipsX() ? frameWidth - 1 - refX : refX;
        int v = flipsY() ? frameHeight - 1 - refY : refY;
        return wantX != swapsAxes() ? u : v;
    }

    /** Whether the point (lx, ly) of the transformed frame is not fully transparent. */
    private boolean opaqueAt(int[] rgb, int lx, int ly) {
        int u = swapsAxes() ? ly : lx;
        int v = swapsAxes() ? lx : ly;
        if (flipsX()) {
            u = frameWidth - 1 - u;
        }
        if (flipsY()) {
            v = frameHeight - 1 - v;
        }
        return (rgb[v * frameWidth + u] >>> 24) != 0;
    }
}
