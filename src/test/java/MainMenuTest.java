import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class MainMenuTest {

    @Test
    public void cursorMovesThroughFiveRowWindowAndWraps() {
        Phone.start();
        MainMenu menu = Phone.menu();
        assertCursor(menu, 0, 0);
        assertHighlightedRow(menu, 0);
        Phone.press(Phone.UP);
        assertCursor(menu, 11, 7);
        assertHighlightedRow(menu, 4);
        Phone.press(Phone.DOWN);
        assertCursor(menu, 0, 0);
        for (int i = 0; i < 5; i++) {
            Phone.press(Phone.DOWN);
        }
        assertCursor(menu, 5, 1);
        assertHighlightedRow(menu, 4);
        Phone.press(Phone.UP);
        assertCursor(menu, 4, 1);
        assertHighlightedRow(menu, 3);
    }

    private static void assertCursor(MainMenu menu, int cursor, int scrollOffset) {
        assertEquals(cursor, Phone.getInt(menu, "cursor"));
        assertEquals(scrollOffset, Phone.getInt(menu, "scrollOffset"));
    }

    /** The cursor's label is the only one drawn in yellow: it lies in the row-th of the five rows. */
    private static void assertHighlightedRow(MainMenu menu, int row) {
        Image shot = Image.createImage(menu.getWidth(), menu.getHeight());
        Phone.display().paint(shot.getGraphics());
        int[] pixels = new int[shot.getWidth() * shot.getHeight()];
        shot.getRGB(pixels, 0, shot.getWidth(), 0, 0, shot.getWidth(), shot.getHeight());
        int top = Integer.MAX_VALUE;
        int bottom = -1;
        for (int i = 0; i < pixels.length; i++) {
            if ((pixels[i] & 0xFFFFFF) == 0xFFFF00) {
                top = Math.min(top, i / shot.getWidth());
                bottom = Math.max(bottom, i / shot.getWidth());
            }
        }
        int fontHeight = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM).getHeight();
        int rowTop = (menu.getHeight() - fontHeight * 3) / 2 - 6 + row * 16;
        assertTrue("yellow lines " + top + ".." + bottom + " in the row from " + rowTop, top >= rowTop && bottom < rowTop + 16);
    }
}
