/*
 * Starting a game costs one play: the count drops from 10 to 9, the hook swings and the clock runs
 * down from 60. Leaving with the left soft key costs nothing. After nine more games the count is
 * 0, and choosing NEW GAME then leaves the same menu shown.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;

public class NewGameTest {

    @Test
    public void newGameUsesOnePlayAndDoesNothingWithNoneLeft() {
        Phone.start();
        MainMenu menu = Phone.menu();
        GameCanvas game = Phone.newGame();
        assertEquals("9", menu.playCount);
        // At least 59, since one second may pass between the layout and this read.
        assertTrue(Phone.getInt(game, "timeLeft") >= 59);
        Sprite hook = (Sprite) Phone.get(game, "hook");
        int frame = hook.getFrame();
        Phone.waitFor("the hook to swing", () -> hook.getFrame() != frame);
        Phone.waitFor("the clock to count down", () -> Phone.getInt(game, "timeLeft") == 58);

        Phone.press(Phone.LEFT_SOFT);
        assertEquals("9", Phone.menu().playCount);
        for (int plays = 9; plays > 0; plays--) {
            Phone.newGame();
            Phone.press(Phone.LEFT_SOFT);
        }
        MainMenu empty = Phone.menu();
        assertEquals("0", empty.playCount);
        Phone.choose(0);
        // With no plays left, item 0 does not open a game.
        assertSame(empty, Phone.current());
        assertEquals("0", empty.playCount);
    }
}
