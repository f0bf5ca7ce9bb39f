/*
 * The high score screen shows the best finished game. It starts at "0", becomes 300 after a game
 * ending at 300, and a later game ending at 100 leaves it unchanged.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HighScoreTest {

    @Test
    public void highScoreShowsTheBestGameSoFar() {
        Phone.start();
        Phone.menu();
        assertEquals("0", shownBest());
        endGameWith(300);
        assertEquals("300", shownBest());
        endGameWith(100);
        assertEquals("300", shownBest());
    }

    private static void endGameWith(int score) {
        GameCanvas game = Phone.newGame();
        // Setting the score directly and pressing '5' ends the level at once. Both 300 and 100 are
        // under the 650 goal, so the game ends instead of opening the shop.
        Phone.set(game, "score", Integer.valueOf(score));
        Phone.press('5');
        Phone.menu();
    }

    /** Opens HIGH SCORE, reads the best it shows as "1. best", and goes back. */
    private static String shownBest() {
        Phone.choose(10);
        Phone.waitFor("the high score screen", () -> Phone.current() instanceof HighScoreCanvas);
        // The screen keeps the best as a String field named score.
        String best = (String) Phone.get(Phone.current(), "score");
        Phone.press(Phone.LEFT_SOFT);
        Phone.menu();
        return best;
    }
}
