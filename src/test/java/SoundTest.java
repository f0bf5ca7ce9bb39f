/*
 * Item 8 turns the sound off and on: the first choice sets itemSound to 0, and a catch then leaves
 * soundPlayer null. The second choice sets itemSound to 1, and a catch creates a player.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class SoundTest {

    @Test
    public void soundItemTurnsTheCatchSoundOffAndOn() {
        Phone.start();
        Phone.choose(8);
        assertEquals(0, Phone.menu().itemSound);
        GameCanvas silent = Phone.newGame();
        Phone.hookACatch(silent);
        Phone.waitFor("the catch to come back", () -> Phone.getInt(silent, "state") == 2);
        assertNull(Phone.get(silent, "soundPlayer"));

        Phone.press(Phone.LEFT_SOFT);
        Phone.choose(8);
        assertEquals(1, Phone.menu().itemSound);
        GameCanvas loud = Phone.newGame();
        Phone.hookACatch(loud);
        Phone.waitFor("the catch sound", () -> Phone.get(loud, "soundPlayer") != null);
    }
}
