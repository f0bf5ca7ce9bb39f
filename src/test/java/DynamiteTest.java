/*
 * 700 passes the level 1 goal, so '5' opens the shop, and SELECT buys slot 0 while the selection
 * starts there. On level 2 a caught item is being pulled, and UP spends that slot. The hook
 * returns to swinging (state 2) with no points added.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DynamiteTest {

    @Test
    public void upBlowsUpTheCatchBeingPulled() {
        Phone.start();
        Phone.menu();
        GameCanvas game = Phone.newGame();
        Phone.set(game, "score", Integer.valueOf(700));
        Phone.press('5');
        Phone.press(Phone.SELECT);
        assertEquals(1, game.inventory[0]);
        Phone.press(Phone.RIGHT_SOFT);
        // Read after the purchase, so the baseline already has the price taken off.
        int score = Phone.getInt(game, "score");

        Phone.hookACatch(game);
        Phone.press(Phone.UP);
        assertEquals(0, game.inventory[0]);
        Phone.waitFor("the hook back after the blast", () -> Phone.getInt(game, "state") == 2);
        assertEquals(score, Phone.getInt(game, "score"));
    }
}
