/*
 * The menu starts in Vietnamese (langId 1), and item 7 switches the language. After the switch the
 * menu redraws in English, with item 7's label now TIẾNG VIỆT under the cursor. A high score
 * screen opened afterwards sets the MIDlet's langID to 0 too. The menu shown on return stays
 * English, and item 7 there switches back.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LanguageTest {

    @Test
    public void languageItemSwitchesMenuAndScreensOpenedAfterIt() {
        Phone.start();
        MainMenu menu = Phone.menu();
        Phone.choose(7);
        assertEquals(0, menu.langId);
        // The cursor is on 7, so the window's top is 3 and shows items 3 to 7 below the count
        // line.
        assertEquals("[FFFFFF You have 10 times to play, FFFFFF DOWNLOAD THEME, FFFFFF RINGTONE, FFFFFF HOT GIRL, "
                + "FFFFFF CONTINUE, FFFF00 TI\u1ebeNG VI\u1ec6T]", Screen.of(menu).toString());

        Phone.choose(10);
        Phone.waitFor("the high score screen", () -> Phone.current() instanceof HighScoreCanvas);
        assertEquals(0, Phone.midlet().langID);
        Phone.press(Phone.LEFT_SOFT);
        MainMenu english = Phone.menu();
        assertEquals(0, english.langId);

        Phone.choose(7);
        assertEquals(1, english.langId);
        assertEquals("FFFFFF B\u1ea1n c\u00f3 10 l\u01b0\u1ee3t ch\u01a1i", Screen.of(english).get(0));
        assertEquals("FFFF00 ENGLISH", Screen.of(english).get(5));
    }
}
