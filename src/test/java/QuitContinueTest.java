/*
 * After a catch and some clock time, the left soft key returns to the menu. Item 6, CONTINUE,
 * shows the same GameCanvas again with its score, level and clock kept. The clock then runs on and
 * the hook still catches.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class QuitContinueTest {

    @Test
    public void continueResumesTheLevelWhereItWasLeft() {
        Phone.start();
        Phone.menu();
        GameCanvas game = Phone.newGame();
        Phone.hookACatch(game);
        Phone.waitFor("the catch to come back", () -> Phone.getInt(game, "state") == 2);
        Phone.waitFor("some time to pass", () -> Phone.getInt(game, "timeLeft") < 59);
        Phone.press(Phone.LEFT_SOFT);
        Phone.menu();
        // Read while the menu is shown, as the values CONTINUE must resume from.
        int score = Phone.getInt(game, "score");
        int timeLeft = Phone.getInt(game, "timeLeft");

        Phone.choose(6);
        assertSame(game, Phone.current());
        assertEquals(score, Phone.getInt(game, "score"));
        assertEquals(1, Phone.getInt(game, "level"));
        assertTrue("the clock was not set back", Phone.getInt(game, "timeLeft") <= timeLeft);
        // Waiting for exactly one second less expects the clock to have stood still while the menu
        // was shown.
        Phone.waitFor("the clock to run again", () -> Phone.getInt(game, "timeLeft") == timeLeft - 1);
        Phone.hookACatch(game);
    }
}
