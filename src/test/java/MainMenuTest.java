/*
 * The main menu's twelve items, in cursor order, are shown five at a time below the play count
 * line. Each test step checks exactly which strings paint draws and in which colour.
 */
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class MainMenuTest {

    private static final String[] ITEMS = {"V\u00c1N M\u1edaI", "TH\u00caM 150 L\u01af\u1ee2T CH\u01a0I", "T\u1ea2I GAME KH\u00c1C",
            "T\u1ea2I THEME", "NH\u1ea0C CHU\u00d4NG", "HOT GIRL", "TI\u1ebeP T\u1ee4C", "ENGLISH",
            "B\u1eacT/T\u1eaeT \u00c2M THANH", "H\u01af\u1edaNG D\u1eaaN", "\u0110I\u1ec2M CAO", "THO\u00c1T"};

    @Test
    public void cursorMovesThroughFiveRowWindowAndWraps() {
        Phone.start();
        MainMenu menu = Phone.menu();
        assertWindow(menu, 0, 0);
        Phone.press(Phone.UP);
        // UP from 0 wraps to 11, with the top at 7 so the last five rows show.
        assertWindow(menu, 11, 7);
        Phone.press(Phone.DOWN);
        assertWindow(menu, 0, 0);
        for (int cursor = 1; cursor < 12; cursor++) {
            Phone.press(Phone.DOWN);
            // The top stays at 0 until the cursor passes row 4, then follows at cursor - 4: for
            // cursor 6 the top is 2.
            assertWindow(menu, cursor, Math.max(0, cursor - 4));
        }
        Phone.press(Phone.UP);
        // Row 10 is still in the window 7 to 11, so the top does not move.
        assertWindow(menu, 10, 7);
        for (int i = 0; i < 4; i++) {
            Phone.press(Phone.UP);
        }
        // Rows 9, 8 and 7 fit the window, and the fourth UP, to row 6, pulls the top to 6.
        assertWindow(menu, 6, 6);
    }

    /** The count line, then the five labels from top, each exactly as written, the cursor's in yellow. */
    private static void assertWindow(MainMenu menu, int cursor, int top) {
        String[] drawn = new String[6];
        // The first line is the play count, which is 10 on a fresh start.
        drawn[0] = "FFFFFF B\u1ea1n c\u00f3 10 l\u01b0\u1ee3t ch\u01a1i";
        for (int row = 0; row < 5; row++) {
            drawn[row + 1] = (top + row == cursor ? "FFFF00 " : "FFFFFF ") + ITEMS[top + row];
        }
        assertEquals(Arrays.asList(drawn), Screen.of(menu));
    }
}
