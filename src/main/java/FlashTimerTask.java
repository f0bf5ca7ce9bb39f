/*
 * Animates a flash-then-fade colour effect on the shared AppState by rewriting its backgroundColor
 * and textColor arrays on each timer tick, then asking for a full repaint. The flash phase, driven
 * by flashStep, takes precedence. The fade phase, driven by fadeStep, runs only once flashStep is
 * 0. Each phase climbs to a peak, flips its direction field to -1, and steps back down to 0. While
 * running is true, the task keeps repainting even when neither phase changes the colours.
 */
import java.util.TimerTask;

/** Timer task for flashing effect */
final class FlashTimerTask extends TimerTask {

    private final AppState canvas;

    FlashTimerTask(AppState canvas) {
        this.canvas = canvas;
    }

    public final void run() {
        if (canvas.running) {
            if (canvas.flashStep > 0) {
                // The flash rises one step per tick up to 11. At step 11 the background is red
                // 30+11*20=250 and green 11*15=165.
                if (canvas.flashStep <= 11 && canvas.flashDirection > 0) {
                    canvas.backgroundColor = new int[]{30 + canvas.flashStep * 20, canvas.flashStep * 15, 0};
                    canvas.textColor = new int[]{30 + canvas.flashStep * 20, 30 + canvas.flashStep * 20, 30 + canvas.flashStep * 20};
                    if (canvas.flashStep < 11) {
                        canvas.flashStep++;
                    }
                    // At the peak, the colours are held on each tick until holdCount reaches 10.
                    // Only then does the direction turn to -1.
                    if (canvas.flashStep == 11) {
                        if (canvas.holdCount < 10) {
                            canvas.holdCount++;
                        } else {
                            canvas.flashDirection = -1;
                        }
                    }
                //receding
                } else if (canvas.flashStep > 0 && canvas.flashDirection < 0) {
                    // Decrementing before recomputing means the last receding tick paints step 0
                    // (red 30, green 0). With flashStep at 0, later ticks fall through to the fade
                    // branch.
                    canvas.flashStep--;
                    canvas.backgroundColor = new int[]{30 + canvas.flashStep * 20, canvas.flashStep * 15, 0};
                    canvas.textColor = new int[]{30 + canvas.flashStep * 20, 30 + canvas.flashStep * 20, 30 + canvas.flashStep * 20};
                }
            } else if (canvas.fadeStep > 0) {
                //advancing                
                if (canvas.fadeStep < 10 && canvas.fadeDirection > 0) {

                    // Fade colours grow by 25 per step, so step 9 paints red 255 and green 225.
                    // The increment comes after painting, so step 10 is never painted on the way
                    // up.
                    canvas.backgroundColor = new int[]{30 + canvas.fadeStep * 25, canvas.fadeStep * 25, 0};
                    canvas.textColor = new int[]{30 + canvas.fadeStep * 25, 30 + canvas.fadeStep * 25, 30 + canvas.fadeStep * 25};
                    canvas.fadeStep++;
                    if (canvas.fadeStep == 10) {
                        canvas.fadeDirection = -1;
                    }
                //receding
                } else if (canvas.fadeStep > 0 && canvas.fadeDirection < 0) {
                    canvas.fadeStep--;

                    canvas.backgroundColor = new int[]{30 + canvas.fadeStep * 25, canvas.fadeStep * 25, 0};
                    canvas.textColor = new int[]{30 + canvas.fadeStep * 25, 30 + canvas.fadeStep * 25, 30 + canvas.fadeStep * 25};
                }
            }
            canvas.repaint(0, 0, canvas.getWidth(), canvas.getHeight());
        }
    }
}
