/*
 * The hook's value is read while it pulls the catch (state 5). Once the hook swings again (state
 * 2), the score has risen by exactly that value.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PlayLevelTest {

    @Test
    public void downSendsTheHookAndACatchIsPaidOnReturn() {
        Phone.start();
        Phone.menu();
        GameCanvas game = Phone.newGame();
        int before = Phone.getInt(game, "score");
        Phone.hookACatch(game);
        int points = Phone.getInt(game, "hookPoints");
        Phone.waitFor("the catch to come back", () -> Phone.getInt(game, "state") == 2);
        assertEquals(before + points, Phone.getInt(game, "score"));
    }
}
