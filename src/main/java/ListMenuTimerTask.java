/*
 * While the MenuScreen is shown, each run steps its progress and scrollOffset counters through 0
 * to 10, wraps them back to 0, and requests a full repaint.
 */
import java.util.TimerTask;

final class ListMenuTimerTask extends TimerTask {
    private final MenuScreen menu;

    ListMenuTimerTask(MenuScreen menu) {
        this.menu = menu;
    }

    public final void run() {
        if (!menu.isShown()) {
            return;
        }
        if (menu.progress < 10) {
            menu.progress++;
        } else {
            menu.progress = 0;
        }
        if (menu.scrollOffset < 10) {
            menu.scrollOffset++;
        } else {
            menu.scrollOffset = 0;
        }
        menu.repaint(0, 0, menu.getWidth(), menu.getHeight());
    }
}
