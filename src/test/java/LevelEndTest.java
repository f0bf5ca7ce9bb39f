/*
 * All four tests share one emulator, started once in start(), so each one waits for the menu
 * before starting a game. At the level's end, a score under the goal ends the game and saves the
 * score. A score at the goal opens the shop (state 8). Leaving the shop starts the next level.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class LevelEndTest {

    @BeforeClass
    public static void start() {
        Phone.start();
    }

    @Test
    public void underTheGoalTheScoreIsSavedAndTheGameEnds() {
        Phone.menu();
        GameCanvas game = Phone.newGame();
        Phone.set(game, "score", Integer.valueOf(640));
        Phone.press('5');
        // Timed from when '5' has been handled, to show the menu comes back only after a pause of
        // about two seconds.
        long end = System.currentTimeMillis();
        assertEquals(0, Phone.getInt(game, "state"));
        // 640 is under the 650 goal, so the game is over (state 0) and the score is stored.
        assertEquals("640", Phone.midlet().scoreStore.loadScore());
        Phone.menu();
        assertTrue(System.currentTimeMillis() - end >= 1900L);
    }

    @Test
    public void atTheGoalTheShopSellsThenTheNextLevelStarts() {
        Phone.menu();
        GameCanvas game = Phone.newGame();
        Phone.set(game, "score", Integer.valueOf(650));
        Phone.press('5');
        assertEquals(8, Phone.getInt(game, "state"));
        int[] prices = (int[]) Phone.get(game, "shopPrices");

        Phone.press(Phone.RIGHT);
        Phone.press(Phone.RIGHT);
        // Two RIGHT presses move the selection from slot 0 to slot 2.
        assertEquals(2, Phone.getInt(game, "shopSelection"));
        Phone.press(Phone.SELECT);
        assertEquals(650 - prices[2], Phone.getInt(game, "score"));
        assertEquals(1, game.inventory[2]);
        // After a purchase the selection moves on to the next slot.
        assertEquals(3, Phone.getInt(game, "shopSelection"));
        Phone.press(Phone.LEFT);
        // LEFT from 3 passes over the bought slot 2 and lands on 1.
        assertEquals("the bought slot is skipped", 1, Phone.getInt(game, "shopSelection"));
        Phone.press(Phone.SELECT);
        assertEquals(650 - prices[2] - prices[1], Phone.getInt(game, "score"));
        assertEquals(1, game.inventory[1]);

        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(2, Phone.getInt(game, "state"));
        assertEquals(2, Phone.getInt(game, "level"));
        // Level 2 asks for 1600 and restarts the clock at 60 s.
        assertEquals(1600, Phone.getInt(game, "goalMoney"));
        assertEquals(60, Phone.getInt(game, "timeLeft"));
        Phone.press(Phone.LEFT_SOFT);
    }

    @Test
    public void withOneItemLeftTheShopSelectionStaysOnIt() {
        Phone.menu();
        GameCanvas game = Phone.newGame();
        Phone.set(game, "score", Integer.valueOf(5000));
        Phone.press('5');
        // With 5000 to spend, each SELECT buys the selected slot and moves on, so slots 0 to 3 are
        // bought in turn.
        for (int slot = 0; slot < 4; slot++) {
            Phone.press(Phone.SELECT);
        }
        assertEquals(4, Phone.getInt(game, "shopSelection"));
        Phone.press(Phone.LEFT);
        // With slot 4 the only one left, LEFT and RIGHT keep the selection there.
        assertEquals(4, Phone.getInt(game, "shopSelection"));
        Phone.press(Phone.RIGHT);
        assertEquals(4, Phone.getInt(game, "shopSelection"));
        Phone.press(Phone.SELECT);
        assertEquals(1, game.inventory[4]);
        assertEquals(1, game.inventory[0]);
        // Slot 0's count of 1 carries over from the first purchase, and buying the last slot
        // leaves no items for sale.
        assertEquals(0, Phone.getInt(game, "shopItemsLeft"));
        Phone.press(Phone.LEFT_SOFT);
    }

    @Test
    public void everyPigOfTheNextLevelWalksWithinItsPath() {
        Phone.menu();
        GameCanvas game = Phone.newGame();
        Phone.set(game, "score", Integer.valueOf(650));
        Phone.press('5');
        // level 3 lays out three pigs
        Phone.set(game, "level", Integer.valueOf(2));
        Phone.press(Phone.RIGHT_SOFT);
        // Pig k is checked against entry k of itemStartYs and itemEndYs.
        Pig[] pigs = (Pig[]) Phone.get(game, "pigs");
        int[] starts = (int[]) Phone.get(game, "itemStartYs");
        int[] ends = (int[]) Phone.get(game, "itemEndYs");
        assertEquals(3, pigs.length);
        for (int k = 0; k < pigs.length; k++) {
            assertTrue("pig " + k + " at " + pigs[k].y, pigs[k].y >= starts[k] && pigs[k].y <= ends[k]);
        }
        Phone.press(Phone.LEFT_SOFT);
    }
}
