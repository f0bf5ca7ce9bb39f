import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LanguageTest {

    @Test
    public void languageItemSwitchesMenuAndScreensOpenedAfterIt() {
        Phone.start();
        MainMenu menu = Phone.menu();
        assertEquals("V\u00c1N M\u1edaI", ((String[]) Phone.get(menu, "currentItems"))[0]);
        Phone.choose(7);
        assertEquals(0, menu.langId);
        Phone.waitFor("English labels", () -> "NEW GAME".equals(((String[]) Phone.get(menu, "currentItems"))[0]));
        assertEquals("TI\u1ebeNG VI\u1ec6T", ((String[]) Phone.get(menu, "currentItems"))[7]);

        Phone.choose(10);
        Phone.waitFor("the high score screen", () -> Phone.current() instanceof HighScoreCanvas);
        assertEquals(0, Phone.midlet().langID);
        Phone.press(Phone.LEFT_SOFT);
        MainMenu english = Phone.menu();
        assertEquals(0, english.langId);

        Phone.choose(7);
        assertEquals(1, english.langId);
        Phone.waitFor("Vietnamese labels", () -> "ENGLISH".equals(((String[]) Phone.get(english, "currentItems"))[7]));
    }
}
