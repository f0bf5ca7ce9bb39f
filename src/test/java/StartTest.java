/*
 * The AppState splash shows first, and then the main menu, with 10 plays in Vietnamese (langId 1).
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest {

    @Test
    public void splashThenMainMenuWithTenPlays() {
        Phone.start();
        Phone.waitFor("the splash", () -> Phone.current() instanceof AppState);
        MainMenu menu = Phone.menu();
        assertEquals("10", menu.playCount);
        assertEquals(1, menu.langId);
    }
}
