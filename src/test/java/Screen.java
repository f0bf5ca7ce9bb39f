import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** A Graphics that keeps each string drawn on it as "RRGGBB text", in the colour it was drawn in. */
final class Screen extends Graphics {

    final List<String> texts = new ArrayList<String>();
    private int color;

    /** The strings the main menu draws now. */
    static List<String> of(MainMenu menu) {
        Screen screen = new Screen();
        Phone.serially(() -> menu.paint(screen));
        return screen.texts;
    }

    public void setColor(int rgb) {
        color = rgb & 0xFFFFFF;
    }

    public void setColor(int red, int green, int blue) {
        setColor((red << 16) | (green << 8) | blue);
    }

    public void drawString(String text, int x, int y, int anchor) {
        texts.add(String.format("%06X %s", Integer.valueOf(color), text));
    }

    public void setFont(Font font) {
    }

    public void fillRect(int x, int y, int width, int height) {
    }

    public void drawRegion(Image image, int xSrc, int ySrc, int width, int height, int transform, int x, int y, int anchor) {
    }
}
