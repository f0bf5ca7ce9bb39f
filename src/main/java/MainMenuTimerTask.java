/*
 * Scheduled every 100 ms by MainMenu's Timer; while the menu is visible, each run cycles animTick
 * and animTickB through 0 to 10 and requests a full repaint.
 */
import java.util.TimerTask;

final class MainMenuTimerTask extends TimerTask {
    private final MainMenu menu;

    MainMenuTimerTask(MainMenu menu) {
        this.menu = menu;
    }

    public final void run() {
        if (!menu.isShown()) {
            return;
        }
        if (menu.animTick < 10) {
            menu.animTick++;
        } else {
            menu.animTick = 0;
        }
        if (menu.animTickB < 10) {
            menu.animTickB++;
        } else {
            menu.animTickB = 0;
        }
        menu.repaint(0, 0, menu.getWidth(), menu.getHeight());
    }
}
