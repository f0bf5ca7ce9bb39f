import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.game.Sprite;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** The MIDlet running in the emulator's headless mode in this JVM, and the keys of its phone. */
final class Phone {

    static final int LEFT_SOFT = -6;
    static final int RIGHT_SOFT = -7;
    static final int SELECT = -5;
    static final int UP = -1;
    static final int DOWN = -2;
    static final int LEFT = -3;
    static final int RIGHT = -4;

    private Phone() {
    }

    /** Starts GoldMiner with the SMS stand-in as the tests register it (TestSms). */
    static void start() {
        Headless.main(new String[] {"--appclassloader", "system", "--impl", "TestSms", "GoldMiner"});
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static Displayable current() {
        return display().getCurrent();
    }

    /** Presses and releases key, and returns once the MIDlet has handled both (or has ended). */
    static void press(int key) {
        GoldMiner midlet = midlet();
        DisplayAccess display = display();
        display.keyPressed(key);
        display.keyReleased(key);
        serially(midlet, display, () -> { });
    }

    /** Runs task on the MIDlet's event thread after what is queued there (keys, paints), and waits for it. */
    static void serially(Runnable task) {
        serially(midlet(), display(), task);
    }

    /** The MIDlet may end as soon as a key is handled, so its display is taken before the key is pressed. */
    private static void serially(GoldMiner midlet, DisplayAccess display, Runnable task) {
        CountDownLatch done = new CountDownLatch(1);
        display.getDisplay().callSerially(() -> {
            task.run();
            done.countDown();
        });
        waitFor("the event thread", () -> done.getCount() == 0 || MIDletBridge.getCurrentMIDlet() != midlet);
    }

    /** Polls the condition for up to 60 s, the machines being noisy. */
    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000L;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20L);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the main menu to be shown and painted. */
    static MainMenu menu() {
        waitFor("the main menu", () -> current() instanceof MainMenu && get(current(), "currentItems") != null);
        return (MainMenu) current();
    }

    static GoldMiner midlet() {
        return AppState.midlet;
    }

    /** Moves the menu cursor to item and selects it. */
    static void choose(int item) {
        MainMenu menu = menu();
        while (((Integer) get(menu, "cursor")).intValue() != item) {
            press(DOWN);
        }
        press(SELECT);
    }

    /** Starts a new game from the menu and waits for level 1 to be laid out, the hook swinging. */
    static GameCanvas newGame() {
        choose(0);
        waitFor("the game", () -> current() instanceof GameCanvas && getInt(current(), "state") == 2);
        return (GameCanvas) current();
    }

    /** Drops the hook near straight down until it catches something, and returns while it is pulled (state 5). */
    static void hookACatch(GameCanvas game) {
        for (int i = 0; i < 20; i++) {
            waitFor("the hook near straight down", () -> getInt(game, "state") == 2 && Math.abs(((Sprite) get(game, "hook")).getFrame() - 16) < 4);
            press(DOWN);
            waitFor("the hook to catch or miss", () -> getInt(game, "state") != 3);
            if (getInt(game, "state") == 5) {
                return;
            }
        }
        throw new AssertionError("the hook caught nothing");
    }

    static Object get(Object owner, String name) {
        try {
            return field(owner.getClass(), name).get(owner);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    static int getInt(Object owner, String name) {
        return ((Integer) get(owner, name)).intValue();
    }

    static void set(Object owner, String name, Object value) {
        try {
            field(owner.getClass(), name).set(owner, value);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    private static Field field(Class type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new AssertionError(e);
        }
    }
}
