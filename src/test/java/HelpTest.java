/*
 * Item 9 opens a MiningCanvas whose hook hangs straight down (frame 16) at its pivot x. DOWN drops
 * it more than 20 pixels without moving it sideways. The left soft key goes back to the menu.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HelpTest {

    @Test
    public void helpShowsTheHookHangingDownAndDownDropsIt() {
        Phone.start();
        Phone.choose(9);
        Phone.waitFor("the help screen", () -> Phone.current() instanceof MiningCanvas);
        GoldHook hook = (GoldHook) Phone.get(Phone.current(), "hook");
        assertEquals(16, hook.getSprite().getFrame());
        assertEquals(hook.pivotX, hook.getX());
        int y = hook.getY();
        Phone.press(Phone.DOWN);
        Phone.waitFor("the hook to drop", () -> hook.getY() > y + 20);
        assertEquals(hook.pivotX, hook.getX());
        Phone.press(Phone.LEFT_SOFT);
        Phone.menu();
    }
}
