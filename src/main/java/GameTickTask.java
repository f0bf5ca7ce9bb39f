/*
 * Timer task that forwards each scheduled tick to the game canvas's tick method.
 */
import java.util.TimerTask;

final class GameTickTask extends TimerTask {

    private GameCanvas canvas;

    GameTickTask(GameCanvas canvas) {
        this.canvas = canvas;
    }

    public final void run() {
        canvas.tick();

    }
}
