import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ContentListsTest {

    @Test
    public void listsMoveWrapAndSendTheSelectedCode() {
        Phone.start();
        MainMenu menu = Phone.menu();
        MenuScreen games = open(2);
        Phone.press(Phone.DOWN);
        assertRow(games, 1, 0);
        for (int i = 0; i < 4; i++) {
            Phone.press('8');
        }
        // '8' steps down like DOWN: four presses take row 1 to row 5, and the top moves to 1 so
        // five rows, 1 to 5, stay visible.
        assertRow(games, 5, 1);
        Phone.press('2');
        // '2' steps up, and row 4 is still in the window, so the top stays at 1.
        assertRow(games, 4, 1);
        for (int i = 0; i < 4; i++) {
            Phone.press(Phone.UP);
        }
        assertRow(games, 0, 0);
        Phone.press(Phone.UP);
        // UP on row 0 wraps to the last row, 48, and the top becomes 48 - 4 = 44, showing rows 44
        // to 48.
        assertRow(games, 48, 44);
        Phone.press(Phone.DOWN);
        // DOWN on the last row wraps back to 0.
        assertRow(games, 0, 0);
        Phone.press(Phone.DOWN);
        assertSends(Phone.SELECT, "sms://9999 JABB Pikachu");
        // Pikachu is row 1. Both SELECT and '5' send its code, and the list stays open in between.
        assertSends('5', "sms://9999 JABB Pikachu");
        Phone.press(Phone.LEFT_SOFT);
        assertSame(menu, Phone.current());

        open(3);
        assertSends('5', "sms://9999 THBB Cute");
        // The right soft key also closes a list, since open(4) next waits for the menu.
        Phone.press(Phone.RIGHT_SOFT);
        open(4);
        Phone.press(Phone.DOWN);
        assertSends(Phone.SELECT, "sms://9999 HTBB nhacdoc1");
        Phone.press(Phone.LEFT_SOFT);
        open(5);
        Phone.press(Phone.UP);
        assertSends(Phone.SELECT, "sms://9999 HTHB hot11");
        Phone.press(Phone.RIGHT_SOFT);
        assertSame(menu, Phone.current());
    }

    private static MenuScreen open(int item) {
        Phone.choose(item);
        // A list counts as open once currentItems is set, the same mark Phone.menu uses for a
        // painted menu.
        Phone.waitFor("the list", () -> Phone.current() instanceof MenuScreen && Phone.get(Phone.current(), "currentItems") != null);
        return (MenuScreen) Phone.current();
    }

    private static void assertRow(MenuScreen list, int selected, int top) {
        assertEquals(selected, Phone.getInt(list, "selectedIndex"));
        assertEquals(top, Phone.getInt(list, "topIndex"));
    }

    private static void assertSends(int key, String message) {
        // Cleared first, so only this key's message is counted.
        TestSms.sent.clear();
        Phone.press(key);
        Phone.waitFor(message, () -> TestSms.sent.size() == 1);
        assertEquals(message, TestSms.sent.get(0));
    }
}
