/*
 * Runs a hook-swinging mining game on an MIDP canvas. A game thread steps a state machine about
 * every 30 ms, paint draws whatever the current state shows, and keyPressed turns keys into state
 * changes. A Timer task, handed this canvas, drives the level clock. Each level comes from fixed
 * layouts: resetLevel picks a layout number, and the spawn methods turn its column and row lists
 * into sprites stored in fixed-size arrays. In play, the swinging hook (state 2) is sent out (3).
 * checkCollisions takes the first visible object it touches, and the hook returns loaded (5) or
 * empty (4), paying hookPoints into score at the pivot. When the clock reaches zero, tick opens
 * the shop (8) or ends the game (0), and it shares a monitor with setPlayState so the loop and the
 * keys can't overwrite that result.
 */
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

/**
 * Implements Runnable so start can hand this canvas to a new Thread whose run method is the game
 * loop. The same object also receives paint and key calls, so its fields are read and written from
 * several threads.
 */
public final class GameCanvas extends Canvas implements Runnable {

    /**
     * Reference to the loop thread. Clearing it does not end the loop; run ends only once stopped
     * is true.
     */
    private Thread gameThread;
    /**
     * rockCount through bombCount are per-level totals set by resetLevel. drawScene and
     * checkCollisions loop over exactly that many entries of each sprite array, so no total may
     * exceed the capacity initLevel gives its arrays.
     */
    private int rockCount;
    private int goldCount;
    private int moneyBagCount;
    private int diamondCount;
    private int itemCount;
    private int bombCount;
    /**
     * 1 while a bomb blast is shown; drawScene paints explosionTile only then. checkCollisions
     * sets it during the blast and sets it back to 0 after the ninth tile.
     */
    private int explosionActive;
    private GoldMiner midlet;
    /**
     * One Pig per item slot, sized to itemCount by resetLevel. Slot k is advanced between
     * itemStartYs[k] and itemEndYs[k].
     */
    private Pig[] pigs;
    private Sprite explosionTile;
    private int screenWidth;
    private int screenHeight;
    private Random rng = new Random();
    private boolean swingForward;
    /**
     * Play state read by run, paint and keyPressed: 0 game over, 1 first layout pending, 2
     * swinging, 3 hook going out, 4 returning empty, 5 returning loaded, 6 next level, 7 restart,
     * 8 shop, 9 dynamite thrown.
     */
    private int state;
    private int score;
    /**
     * Score needed when the clock runs out to reach the shop instead of game over. It is 650 for
     * level 1, and nextLevel raises it each level.
     */
    private int goalMoney = 650;
    /**
     * Multiplied by 200 and added on top of goalIncrement each level. nextLevel drops it from 50
     * back to 30, so that extra stays bounded.
     */
    private int goalStep;
    /**
     * Set to 750 by initLevel and added in full by every nextLevel call.
     */
    private int goalIncrement;//increment requirement
    /**
     * Level clock in seconds. tick decrements it and acts only when it reaches exactly 0.
     * initLevel, nextLevel and opening the shop set it back to 60.
     */
    private int timeLeft;
    /**
     * Points for what is on the hook, added to score by retractHook when the hook reaches the
     * pivot. State 3 and the dynamite path set it to 0, so an empty or blasted pull pays nothing.
     */
    private int hookPoints;
    /**
     * Non-null while the clock runs. startTimer and stopTimer test it, so this class keeps at most
     * one Timer scheduled.
     */
    private Timer clockTimer = null;
    /**
     * Counts per rock type, where index i holds type i + 1. resetLevel installs a new array for
     * every layout that places rocks, and spawnStones reads one entry per group.
     */
    private int[] rockSpawnCounts = {0, 0, 0, 0};
    /**
     * Counts for the two gold types. spawnGold makes type 1 worth 11 and type 2 worth 20.
     */
    private int[] goldSpawnCounts = {0, 0};
    /**
     * Only index 0 is read, by resetLevel and spawnDiamonds.
     */
    private int[] diamondSpawnCounts = {0, 0};
    private int moneyBagSpawnTotal;
    /**
     * Pig counts for the two groups. Group k builds its Pigs with k + 1 as the sixth constructor
     * argument.
     */
    private int[] itemSpawnCounts = {0, 0}; //total items
    private int[] bombSpawnCounts = {0};
    /**
     * Layout number 1 to 14, chosen by resetLevel from the level. Every spawn method and the Pig
     * path arrays branch on it.
     */
    private int levelType;
    /**
     * Cell lists for the group being spawned. spawnStones replaces them for each group, so they
     * hold meaning only during that call.
     */
    private int[] rockColumns;
    private int[] rockRows;
    private int[] goldColumns;
    private int[] goldRows;
    private int[] diamondColumns;
    private int[] diamondRows;
    /**
     * Pig path ends in pixels for the whole level, indexed by Pig slot. They outlive resetLevel
     * because run passes itemStartYs[k] and itemEndYs[k] to advancePig on every pass in states 2
     * to 5.
     */
    private int[] itemStartXs;
    private int[] itemStartYs;
    private int[] itemEndXs;
    private int[] itemEndYs;
    private int[] moneyBagColumns;
    private int[] moneyBagRows;
    private int[] bombColumns;
    private int[] bombRows;
    /**
     * Set to size / 5 from the midlet. Layout cells, the sky height (5 cells) and the dynamite
     * step (2 cells) are all measured in it.
     */
    private int cellSize; //tile size
    /**
     * Next free index into each kind's arrays. resetLevel sets all six to 0 and each spawn call
     * advances its own, so successive groups of one kind fill consecutive slots.
     */
    private int rockSlot;
    private int goldSlot;
    private int diamondSlot;
    private int moneyBagSlot;
    private int itemSlot;
    private int bombSlot;
    /**
     * Indexed like the shop slots. Index 0 is the dynamite count and carries over between levels.
     * Indices 1 to 4 are set to 0 by tick when the shop opens and raised by buying, so a bought
     * item lasts for the next level only.
     */
    public int[] inventory = {0, 0, 0, 0, 0, 0}; //Status of items.
    /**
     * Set to 1 by retractHook after a strong pull and set back to 0 by resetLevel. While set,
     * rocks and gold are pulled at baseSpeed.
     */
    private int caughtFlag;
    /**
     * Set by a money bag roll. At the pivot retractHook turns it into caughtFlag, and meanwhile
     * drawScene shows the strong label in place of the points.
     */
    private boolean strongFlag;
    /**
     * Set by a money bag roll when fewer than 5 dynamite are held; retractHook then adds one
     * dynamite at the pivot. State 3 sets it false on every pass, and retractHook does so at the
     * pivot.
     */
    private boolean luckyFlag;
    /**
     * Dynamite position during state 9. A dynamiteY of 0 doubles as the mark that the throw has
     * not started or has finished.
     */
    private int dynamiteX;
    private int dynamiteY;
    /**
     * dynamiteSprite, dynamiteIcon, shopItemSprite and the miner in drawScene all refer to the one
     * midlet.ImageSprite. Each use sets frame and position right before painting, because a change
     * made for one is a change for all.
     */
    private Sprite dynamiteSprite;
    private int level;
    /**
     * Loop guard for run. It is set true when leaving to the menu and at the end of restartGame.
     */
    public boolean stopped;
    /**
     * Time value recorded while a loaded hook is back near the pivot. drawScene keeps the points
     * label up while this is at most timeLeft + 2, then sets it to 100 to hide the label until the
     * next catch.
     */
    private int timeDisplayCache;
    /**
     * Only one Player is kept: playSound closes the previous one before creating the next.
     */
    private Player soundPlayer;
    /**
     * The arrays of one kind share an index: slot i of rockXs, rockYs, rockTypes, rockValues,
     * rockActive and rockSprites describes one rock. Gold, diamonds, bags and bombs follow the
     * same pattern.
     */
    private int[] rockXs;
    private int[] rockYs;
    private int[] rockTypes; //rockType
    private int[] rockValues;//total price
    private boolean[] rockActive;
    private Sprite[] rockSprites;
    private int[] goldXs;
    private int[] goldYs;
    private int[] goldTypes;
    private int[] goldValues; //total price
    private boolean[] goldActive;
    private Sprite[] goldSprites;
    private int[] diamondXs;
    private int[] diamondYs;
    private int[] diamondTypes;
    private int[] diamondValues;
    private boolean[] diamondActive;
    private Sprite[] diamondSprites;
    private int[] moneyBagXs;
    private int[] moneyBagYs;
    private int[] moneyBagTypes;
    private Sprite[] moneyBagSprites;
    private int[] bombXs;
    private int[] bombYs;
    private int[] bombTypes;
    private int[] bombValues;
    private Sprite[] bombSprites;
    private Sprite dynamiteIcon;
    /**
     * Pull step in pixels per pass when nothing heavy is caught. initLevel sets size / 10 with a
     * floor of 5, so size 50 gives 5 and size 30 also gives 5.
     */
    private int baseSpeed;
    /**
     * Pivot of the rope, at the horizontal centre of the screen, with anchorY from initLevel. The
     * hook starts here, returns here and is snapped here.
     */
    private int anchorX;
    private int anchorY;
    /**
     * Current step length. checkCollisions lowers it by the weight of what is caught, and
     * retractHook and resetHook restore baseSpeed.
     */
    private int hookSpeed; // speed Hook
    private Image hookImage;
    /**
     * Exact hook position kept as doubles so fractional steps add up; the sprite gets the
     * truncated ints.
     */
    private double hookX;
    private double hookY;
    /**
     * Hook sprite whose frame, 0 to 32, is the swing direction. Frame 16 goes straight down,
     * frames below 16 move the hook left of the pivot and frames above 16 move it right, using
     * table index 32 - frame.
     */
    private Sprite hook;
    /**
     * Paired with sines by index 0 to 15. For frame f below 16 a step moves the hook down by speed
     * * sines[f] and sets its horizontal offset to the vertical offset times cotangents[f], which
     * keeps it on one straight line from the pivot.
     */
    private double[] cotangents = {
        5.671281819617709D, 3.732050807568877D, 2.747477419454622D, 2.1445069205095586D, 1.7320508075688772D, 1.4281480067421144D,
        1.19175359259421D, 1.0D, 0.83909963117728D, 0.7002075382097098D, 0.5773502691896257D, 0.4663076581549986D, 0.36397023426620234D,
        0.2679491924311227D, 0.17632698070846498D, 0.08748866352592401D
    };
    /**
     * Vertical share of each hook step and of the rope and item offsets. The values grow with the
     * index, so frames nearer 16 gain more depth per step.
     */
    private double[] sines = {
        0.17364817766693036D, 0.25881904510252074D, 0.3420201433256687D, 0.42261826174069944D, 0.5D, 0.573576436351046D, 0.6427876096865394D,
        0.7071067811865476D, 0.766044443118978D, 0.8191520442889918D, 0.8660254037844386D, 0.9063077870366499D, 0.9396926207859084D,
        0.9659258262890683D, 0.984807753012208D, 0.9961946980917455D
    };
    private Sprite itemSprite; //item sprite
    private Image itemImage; //item image
    /**
     * Set to size / 5 again by each showGain call, and used there to place the item under the
     * hook.
     */
    private int tileSize;
    /**
     * 1 while a shop slot can still be bought; only indices 0 to 4 are read. tick sets all five to
     * 1 when the shop opens, and buying sets the slot to 0.
     */
    private int[] shopAvailable = {1, 1, 1, 1, 1, 0};
    private Sprite shopItemSprite;//shop item sprite
    /**
     * Selected shop slot, 0 to 4. The key handling moves it onto an available slot while any is
     * left.
     */
    private int shopSelection; //shop selection
    /**
     * Two hint lines per shop slot: slot s uses entries 2s and 2s + 1, taken from this array or
     * englishHints by langID.
     */
    private String[] vietnameseHints = {"Nhấn mũi tên lên để", " ném khối thuốc nổ", "Người thợ sẽ kéo nhanh hơn", "Chỉ có tác dụng trong 1 cửa", "Tỉ lệ may mắn khi kéo được cái túi", "sẽ cao hơn trong cửa tiếp theo", "Đá sẽ tăng giá trị gấp 3 lần", "Chỉ có tác dụng trong 1 cửa", "Trong cửa tới kim cương sẽ có", "giá trị hơn. Chỉ có tác dụng 1 cửa"};
    private String[] englishHints = {"Press Up key to the", "arrow to throw the dynamite", "The miner will pull faster", "used only for one level", "Rate of luckiness will bi higher", "when you pull the bag up", " The price of the rocks", "will be added 3 times", "The diamond will be more", "valuable in the next level"};
    /**
     * Slots still for sale: 5 when the shop opens, minus one per purchase. At 0 the shop shows the
     * next level prompt and refuses further purchases.
     */
    private int shopItemsLeft = 0;
    /**
     * Rolled when the shop opens, each from 0 up to just below its bound: 200, 400, 100, 100 and
     * 1000 for slots 0 to 4.
     */
    private int[] shopPrices = {0, 0, 0, 0, 0};
    /**
     * Nine blast tiles made anew for each bomb hit; explosionStep counts through them.
     */
    private Sprite[] explosion = new Sprite[9];
    private int explosionStep = 0;

    /**
     * Starts in full screen and in state 1, so the first paint lays out level 1. Nothing is sized
     * here; initLevel reads getWidth and getHeight later.
     */
    public GameCanvas(GoldMiner midlet) {
        this.setFullScreenMode(true);
        this.midlet = midlet;
        this.state = 1;
    }

    /**
     * Puts the hook back at the pivot with frame 0 and base speed. Both hookX/hookY and the sprite
     * are moved, so the next swing starts from one end of the arc.
     */
    private void resetHook() {
        this.hook.setVisible(true);
        this.hook.setFrame(0);
        this.hookSpeed = this.baseSpeed;
        this.hookX = this.anchorX;
        this.hookY = this.anchorY;
        this.hook.setRefPixelPosition((int) this.hookX, (int) this.hookY);
    }

    /**
     * Builds itemSprite, the picture that hangs from the hook in state 5, from the first non-zero
     * argument in the order rock, gold, diamond, bag, pig, bomb. Each argument is a type or a
     * flag. The reference pixel is chosen so paint's setRefPixelPosition puts the item under the
     * hook.
     */
    private void showGain(int rock, int gold, int diamond, int moneyBag, int pig, int bomb) {
        this.tileSize = this.midlet.size / 5;
        try {
            if (rock != 0) {
                try {
                    this.itemSprite = new Sprite(this.midlet.GoldMinerImage, this.midlet.size, this.midlet.size);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                this.itemSprite.setVisible(true);
                // Rock type t uses frame t - 1, the same frame spawnStones gave it, so the caught
                // rock looks the same as in the ground.
                this.itemSprite.setFrame(rock - 1);

                if (rock == 1) {
                    // The x reference shifts with the hook frame so the item leans with the swing.
                    // Example with tileSize 10: frame 6 gives 5 - 1 * 10 * 3 / 5 = -1, and frame
                    // 26 gives 5 + 6 = 11. tileSize / 10 is rounded first, since the integer ops
                    // run left to right.
                    this.itemSprite.defineReferencePixel(this.tileSize / 2 - this.tileSize / 10 * (16 - this.hook.getFrame()) * 3 / 5, this.tileSize);
                }

                if (rock == 2) {
                    // The other rock types use a fixed x of tileSize * 3 / 4, tileSize or tileSize
                    // * 3 / 2, and a y of half the hook image height.
                    this.itemSprite.defineReferencePixel(this.tileSize * 3 / 4, this.midlet.HookImage.getHeight() / 2);
                }

                if (rock == 3) {
                    this.itemSprite.defineReferencePixel(this.tileSize, this.midlet.HookImage.getHeight() / 2);
                }

                if (rock == 4) {
                    this.itemSprite.defineReferencePixel(this.tileSize * 3 / 2, this.midlet.HookImage.getHeight() / 2);
                }
            } else if (gold != 0) {
                System.out.println("New Gain Stone ");
                try {
                    this.itemSprite = new Sprite(this.midlet.GoldMinerImage, this.midlet.size, this.midlet.size);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                try {
                    this.itemSprite = new Sprite(this.midlet.GoldMinerImage, this.midlet.size, this.midlet.size);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                this.itemSprite.setVisible(true);
                // Frames 7 and 6 match those spawnGold uses for gold types 1 and 2.
                if (gold == 1) {
                    this.itemSprite.setFrame(7);
                }
                if (gold == 2) {
                    this.itemSprite.setFrame(6);
                }
                if (gold == 1) {
                    this.itemSprite.defineReferencePixel(this.tileSize / 2 - this.tileSize / 10 * (16 - this.hook.getFrame()) * 3 / 5, this.tileSize);
                }
                if (gold == 2) {
                    this.itemSprite.defineReferencePixel(this.tileSize * 5 / 4, this.midlet.HookImage.getHeight() / 2);
                }
            } else if (diamond != 0) {
                try {
                    this.itemSprite = new Sprite(this.midlet.GoldMinerImage, this.midlet.size, this.midlet.size);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                this.itemSprite.setVisible(true);
                // Frame 8 matches spawnDiamonds.
                this.itemSprite.setFrame(8);

                this.itemSprite.defineReferencePixel(this.tileSize / 2 - this.tileSize / 10 * (16 - this.hook.getFrame()) * 3 / 5, this.midlet.HookImage.getHeight() / 2);
            } else if (moneyBag != 0) {
                try {
                    this.itemSprite = new Sprite(this.midlet.GoldMinerImage, this.midlet.size, this.midlet.size);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                this.itemSprite.setVisible(true);
                // Frame 4 matches spawnMoneyBags.
                this.itemSprite.setFrame(4);

                this.itemSprite.defineReferencePixel(this.tileSize * 24 / 20, this.midlet.HookImage.getHeight() / 2);
            } else if (pig != 0) {
                try {
                    this.itemSprite = new Sprite(this.midlet.GoldMinerImage, this.midlet.size, this.midlet.size);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                this.itemSprite.setVisible(true);

                // A Pig with facing 1 shows frame 15; any other facing shows frame 17.
                if (pig == 1) {
                    this.itemSprite.setFrame(15);
                } else {
                    this.itemSprite.setFrame(17);
                }

                this.itemSprite.defineReferencePixel(this.tileSize * 22 / 20, this.midlet.HookImage.getHeight() / 2);
            } else if (bomb != 0) {
                // A caught bomb is drawn from T1Image as a single-frame sprite centred on its
                // width.
                this.itemImage = this.midlet.T1Image;
                this.itemSprite = new Sprite(this.itemImage);
                this.itemSprite.defineReferencePixel(this.itemImage.getWidth() / 2, this.midlet.HookImage.getHeight() / 2);
            }
        } catch (Exception ex) {
            // An exception while building leaves itemSprite as it was, so the setVisible below
            // acts on the previous item sprite.
            System.out.println("Can't load Gain file.");
        }
        this.itemSprite.setVisible(true);
    }

    /**
     * Sets up a new game: reads the screen, sizes the hook and every object array, resets score,
     * clock and dynamite, lays out the level, moves to state 2 and starts the clock. It is called
     * from paint in state 1 and from restartGame.
     */
    private void initLevel() {
        this.cellSize = this.midlet.size / 5;
        this.screenWidth = this.getWidth();
        this.screenHeight = this.getHeight();
        this.baseSpeed = this.midlet.size / 10;
        if (this.baseSpeed < 5) {
            this.baseSpeed = 5;
        }

        try {
            this.hookImage = this.midlet.HookImage;
            // The hook image holds 33 frames side by side, so each is width / 33 wide. The
            // reference pixel sits at the middle of a frame (width / 66) and at 12/25 of its
            // height.
            this.hook = new Sprite(this.hookImage, this.hookImage.getWidth() / 33, this.hookImage.getHeight());
            this.hook.defineReferencePixel(this.hookImage.getWidth() / 66, this.hookImage.getHeight() * 12 / 25);
        } catch (Exception ex) {
            System.out.println("GoldHook can't be loaded.");
        }

        this.anchorX = this.getWidth() / 2;
        // Example: size 50 gives size / 5 = 10, then (10 << 2) - 10 / 10 = 39, and 39 * 6 / 5 =
        // 46.
        this.anchorY = ((this.midlet.size / 5 << 2) - this.midlet.size / 5 / 10) * 6 / 5;
        this.level = 1;
        this.goalStep = 0;
        this.goalIncrement = 750;
        // Capacities are 20 for rocks and gold and 10 for the other kinds. The largest layouts use
        // 12 rocks (layout 2), 16 gold (layout 8), 8 diamonds, 7 bombs and 3 bags. A layout with
        // more would throw ArrayIndexOutOfBoundsException while spawning.
        this.rockXs = new int[20];
        this.rockYs = new int[20];
        this.rockTypes = new int[20];
        this.rockValues = new int[20];
        this.rockActive = new boolean[20];
        this.rockSprites = new Sprite[20];
        this.goldXs = new int[20];
        this.goldYs = new int[20];
        this.goldTypes = new int[20];
        this.goldValues = new int[20];
        this.goldActive = new boolean[20];
        this.goldSprites = new Sprite[20];
        this.diamondXs = new int[10];
        this.diamondYs = new int[10];
        this.diamondTypes = new int[10];
        this.diamondValues = new int[10];
        this.diamondActive = new boolean[10];
        this.diamondSprites = new Sprite[10];
        this.moneyBagXs = new int[10];
        this.moneyBagYs = new int[10];
        this.moneyBagTypes = new int[10];
        this.moneyBagSprites = new Sprite[10];
        this.bombXs = new int[10];
        this.bombYs = new int[10];
        this.bombTypes = new int[10];
        this.bombValues = new int[10];
        this.bombSprites = new Sprite[10];
        this.dynamiteIcon = this.midlet.ImageSprite;
        this.dynamiteSprite = this.midlet.ImageSprite;
        this.swingForward = true;
        this.resetHook();
        this.score = 0;
        this.timeLeft = 60; //second
        this.hookPoints = 0;
        // Dynamite and index 5 start at zero for a new game. Indices 1 to 4 are left for tick to
        // clear when the shop opens.
        this.inventory[0] = 0;
        this.inventory[5] = 0;

        // resetLevel must come after the arrays, cellSize and anchorY are set, because spawn
        // positions add anchorY and fill those arrays.
        this.resetLevel();
        this.state = 2;
        // startTimer does nothing while a timer exists, so running initLevel again does not add a
        // second clock.
        startTimer();
    }

    /**
     * Starts the level after the shop with a new clock, a higher goal, a new layout and the hook
     * back at the pivot, swinging. Example from a goal of 650 with goalStep 0: level 2 needs 650 +
     * 750 + 200 = 1600, and level 3 needs 1600 + 750 + 400 = 2750.
     */
    private void nextLevel() {
        this.timeLeft = 60;
        this.level++;
        this.goalStep++;
        // goalStep never stays at 50: it drops to 30 and climbs again. From then on the extra
        // added per level stays between 6000 and 9800.
        if (goalStep == 50) {
            this.goalStep = 30;
        }
        this.goalMoney = this.goalMoney + this.goalIncrement + this.goalStep * 200;
        this.swingForward = true;
        // resetLevel derives the layout from level, so level must be raised before this call.
        this.resetLevel();
        this.state = 2; //swing
        this.hookPoints = 0;
        this.resetHook();
    }

    /**
     * Sets per-level counts and flags back to zero, picks this level's layout, fills the spawn
     * counts for it, then spawns each kind into its arrays and sets this canvas on the display.
     * Kinds a layout block leaves out keep the zeros set at the top.
     */
    private void resetLevel() {
        this.rockCount = 0;
        this.goldCount = 0;
        this.moneyBagCount = 0;
        this.diamondCount = 0;
        this.itemCount = 0;
        this.bombCount = 0;
        int type;
        if (this.rockSpawnCounts != null) {
            this.rockSpawnCounts = null;
        }
        this.rockSpawnCounts = new int[]{0, 0, 0, 0};
        this.itemSpawnCounts[0] = 0;
        this.itemSpawnCounts[1] = 0;
        this.bombSpawnCounts[0] = 0;
        this.goldSpawnCounts[0] = 0;
        this.goldSpawnCounts[1] = 0;
        this.diamondSpawnCounts[0] = 0;
        this.moneyBagSpawnTotal = 0;
        // caughtFlag lasts one level, so the full-speed pulls earned by a strong bag end here.
        this.caughtFlag = 0;
        // Levels cycle through 14 entries, so level 15 maps back to entry 1. The switch turns each
        // entry into a layout, some picked at random: entry 1 gives layout 1 or 2, and entry 12
        // gives 10, 11 or 12.
        this.levelType = (this.level - 1) % 14 + 1;
        switch (this.levelType)
        {
            case 1:
                this.levelType = 1 + this.rng.nextInt(2);
                break;
            case 2:
                this.levelType = 3 + this.rng.nextInt(2);
                break;
            case 3:
                this.levelType = 5;
                break;
            case 4:
                this.levelType = 6 + this.rng.nextInt(2);
                break;
            case 5:
                this.levelType = 2 + this.rng.nextInt(3);
                break;
            case 6:
                this.levelType = 2 + this.rng.nextInt(3);
                break;
            case 7:
                this.levelType = 9 + this.rng.nextInt(2);
                break;
            case 8:
                this.levelType = 11 + this.rng.nextInt(2);
                break;
            case 9:
                this.levelType = 7;
                break;
            case 10:
                this.levelType = 8;
                break;
            case 11:
                this.levelType = 11;
                break;
            case 12:
                this.levelType = 10 + this.rng.nextInt(3);
                break;
            case 13:
                this.levelType = 13 + this.rng.nextInt(2);
                break;
            case 14:
                this.levelType = 5;
                break;
        }

        type = this.levelType;

        // Slots restart at 0 so each level fills its arrays from the front. drawScene and
        // checkCollisions read only the first count entries, so slots left from a bigger earlier
        // level are ignored.
        this.rockSlot = this.goldSlot = this.moneyBagSlot = this.itemSlot = this.diamondSlot = this.bombSlot = 0;

        // Each layout block sets rock counts by type, gold by type, bags, Pigs by group, bombs and
        // diamonds. Layouts 9, 10, 12, 13 and 14 leave gold at the zeros set above, and 12 and 13
        // also leave rocks at zero.
        if (type == 1) {
            if (this.rockSpawnCounts != null) {
                this.rockSpawnCounts = null;
            }
            this.rockSpawnCounts = new int[]{5, 3, 0, 2};
            this.goldSpawnCounts[0] = 2;
            this.goldSpawnCounts[1] = 2;
            this.moneyBagSpawnTotal = 1;
            this.itemSpawnCounts[0] = 0;
            this.itemSpawnCounts[1] = 0;
            this.bombSpawnCounts[0] = 0;
            this.diamondSpawnCounts[0] = 0;
        }
        if (type == 2)
        {
            if (this.rockSpawnCounts != null) {
                this.rockSpawnCounts = null;
            }
            this.rockSpawnCounts = new int[]{7, 3, 0, 2};
            this.goldSpawnCounts[0] = 3;
            this.goldSpawnCounts[1] = 3;
            this.moneyBagSpawnTotal = 1;
        }
        if (type == 3)
        {
            if (this.rockSpawnCounts != null) {
                this.rockSpawnCounts = null;
            }
            this.rockSpawnCounts = new int[]{4, 3, 0, 1};
            this.goldSpawnCounts[0] = 3;
            this.goldSpawnCounts[1] = 4;
            this.moneyBagSpawnTotal = 1;
            this.diamondSpawnCounts[0] = 1;
            this.diamondSpawnCounts[1] = 0;
        }
        if (type == 4)
        {
            if (this.rockSpawnCounts != null) {
                this.rockSpawnCounts = null;
            }
            this.rockSpawnCounts = new int[]{4, 3, 0, 1};
            this.goldSpawnCounts[0] = 3;
            this.goldSpawnCounts[1] = 4;
            this.moneyBagSpawnTotal = 1;
            this.diamondSpawnCounts[0] = 1;
            this.diamondSpawnCounts[1] = 0;
        }
        if (type == 5)
        {
            if (this.rockSpawnCounts != null) {
                this.rockSpawnCounts = null;
            }
            this.rockSpawnCounts = new int[]{4, 3, 0, 2};
            this.goldSpawnCounts[0] = 1;
            this.goldSpawnCounts[1] = 3;
            this.moneyBagSpawnTotal = 2;
            this.itemSpawnCounts[0] = 3;
            this.itemSpawnCounts[1] = 0;
        }
        if (type == 6)
        {
            if (this.rockSpawnCounts != null) {
                this.rockSpawnCounts = null;
            }
            this.rockSpawnCounts = new int[]{4, 3, 1, 2};
            this.goldSpawnCounts[0] = 1;
            this.goldSpawnCounts[1] = 3;
            this.moneyBagSpawnTotal = 1;
            this.itemSpawnCounts[0] = 3;
            this.itemSpawnCounts[1] = 0;
            this.diamondSpawnCounts[0] = 3;
            this.diamondSpawnCounts[1] = 0;
        }
        if (type == 7)
        {
            if (this.rockSpawnCounts != null) {
                this.rockSpawnCounts = null;
            }

            this.rockSpawnCounts = new int[]{2, 0, 2, 3};
            this.goldSpawnCounts[0] = 0;
            this.goldSpawnCounts[1] = 0;
            this.moneyBagSpawnTotal = 1;
            this.itemSpawnCounts[0] = 6;
            this.itemSpawnCounts[1] = 0;
            this.bombSpawnCounts[0] = 2;
        }
        if (type == 8)
        {
            if (this.rockSpawnCounts != null) {
                this.rockSpawnCounts = null;
            }
            this.rockSpawnCounts = new int[]{0, 0, 0, 5};
            this.goldSpawnCounts[0] = 7;
            this.goldSpawnCounts[1] = 9;
            this.moneyBagSpawnTotal = 0;
            this.itemSpawnCounts[0] = 0;
            this.itemSpawnCounts[1] = 0;
            this.bombSpawnCounts[0] = 2;
            this.diamondSpawnCounts[0] = 4;
        }
        if (type == 9)
        {
            if (this.rockSpawnCounts != null) {
                this.rockSpawnCounts = null;
            }
            this.rockSpawnCounts = new int[]{1, 0, 0, 2};
            this.moneyBagSpawnTotal = 3;
            this.itemSpawnCounts[1] = 4;
            this.bombSpawnCounts[0] = 7;
            this.diamondSpawnCounts[0] = 7;
        }

        if (type == 10)
        {
            if (this.rockSpawnCounts != null) {
                this.rockSpawnCounts = null;
            }
            this.rockSpawnCounts = new int[]{1, 0, 0, 2};
            this.moneyBagSpawnTotal = 3;
            this.itemSpawnCounts[1] = 4;
            this.bombSpawnCounts[0] = 7;
            this.diamondSpawnCounts[0] = 7;
        }

        if (type == 11)
        {
            if (this.rockSpawnCounts != null) {
                this.rockSpawnCounts = null;
            }
            this.rockSpawnCounts = new int[]{7, 3, 0, 1};
            this.moneyBagSpawnTotal = 1;
            this.itemSpawnCounts[1] = 4;
            this.bombSpawnCounts[0] = 0;
            this.diamondSpawnCounts[0] = 0;
            this.goldSpawnCounts[0] = 3;
            this.goldSpawnCounts[1] = 3;
        }
        if (type == 12 || type == 13) {
            this.moneyBagSpawnTotal = 2;
            this.itemSpawnCounts[1] = 4;
            this.bombSpawnCounts[0] = 5;
            this.diamondSpawnCounts[0] = 8;
        }
        if (type == 14)
        {
            if (this.rockSpawnCounts != null) {
                this.rockSpawnCounts = null;
            }
            this.rockSpawnCounts = new int[]{1, 0, 0, 0};
            this.moneyBagSpawnTotal = 1;
            this.itemSpawnCounts[0] = 7;
            this.itemSpawnCounts[1] = 7;
            this.bombSpawnCounts[0] = 1;
        }

        // These totals drive every loop over the arrays. A group count must never exceed the
        // length of the matching layout list in its spawn method, or the spawn loop indexes past
        // it.
        this.rockCount = this.rockSpawnCounts[0] + this.rockSpawnCounts[1] + this.rockSpawnCounts[2] + this.rockSpawnCounts[3];
        this.goldCount = this.goldSpawnCounts[0] + this.goldSpawnCounts[1];
        this.moneyBagCount = this.moneyBagSpawnTotal;
        this.itemCount = this.itemSpawnCounts[0] + this.itemSpawnCounts[1];
        if (this.pigs != null) {
            this.pigs = null;
        }
        // Sized exactly to itemCount, so the loop below fills slots 0 to itemCount - 1 whenever
        // itemCount is above 0.
        this.pigs = new Pig[this.itemCount];

        this.diamondCount = this.diamondSpawnCounts[0];
        this.bombCount = this.bombSpawnCounts[0];
        int index;
        if (rockCount > 0) {
            // Groups run 0 to 3 and rockSlot carries on between them, so rocks are stored by
            // ascending type.
            for (index = 0; index < 4; ++index) {
                this.spawnStones(index);
            }
        }

        if (goldCount > 0) {
            for (index = 0; index < 2; ++index) {
                this.spawnGold(index);
            }
        }

        if (moneyBagCount > 0) {
            this.spawnMoneyBags(0);
        }

        // The Pig path arrays are rebuilt on each group pass. itemSlot keeps counting across both
        // groups, so group 1 Pigs take the entries after group 0's. Layout 9, for example, has 0
        // Pigs in group 0 and 4 in group 1, which use entries 0 to 3.
        if (itemCount > 0)
        {

            for (int k = 0; k < 2; k++) {

                if (this.itemStartXs != null) {
                    this.itemStartXs = null;
                }
                if (this.itemStartYs != null) {
                    this.itemStartYs = null;
                }

                if (this.itemEndXs != null) {
                    this.itemEndXs = null;
                }
                if (this.itemEndYs != null) {
                    this.itemEndYs = null;
                }

                if (this.moneyBagColumns != null) {
                    this.moneyBagColumns = null;
                }
                if (this.moneyBagRows != null) {
                    this.moneyBagRows = null;
                }
                // Start and end x match in every list except entry 6 of layout 14. The y pairs are
                // the values advancePig compares pig.y with to turn a Pig round. Layouts without a
                // block here have no Pigs, and run reads these arrays only when itemCount is above
                // 0.
                if (this.levelType == 5) {
                    this.itemStartXs = new int[]{9 * cellSize, 14 * cellSize, 18 * cellSize};
                    this.itemStartYs = new int[]{10 * cellSize, 0 * cellSize, -2 * cellSize};
                    this.itemEndXs = new int[]{9 * cellSize, 14 * cellSize, 18 * cellSize};
                    this.itemEndYs = new int[]{23 * cellSize, 14 * cellSize, 17 * cellSize};
                }
                if (this.levelType == 6) {
                    this.itemStartXs = new int[]{9 * cellSize, 16 * cellSize, 16 * cellSize};
                    this.itemStartYs = new int[]{-2 * cellSize, 0 * cellSize, -2 * cellSize};
                    this.itemEndXs = new int[]{9 * cellSize, 16 * cellSize, 16 * cellSize};
                    this.itemEndYs = new int[]{23 * cellSize, 16 * cellSize, 17 * cellSize};
                }

                if (this.levelType == 7) {
                    this.itemStartXs = new int[]{12 * cellSize, 11 * cellSize, 11 * cellSize, 21 * cellSize, 20 * cellSize, 23 * cellSize};
                    this.itemStartYs = new int[]{-2 * cellSize, 0 * cellSize, 12 * cellSize, -2 * cellSize, 12 * cellSize, 7 * cellSize};
                    this.itemEndXs = new int[]{12 * cellSize, 11 * cellSize, 11 * cellSize, 21 * cellSize, 20 * cellSize, 23 * cellSize};
                    this.itemEndYs = new int[]{23 * cellSize, 16 * cellSize, 25 * cellSize, 20 * cellSize, 25 * cellSize, 23 * cellSize};
                }

                if (this.levelType == 9) {
                    this.itemStartXs = new int[]{9 * cellSize, 11 * cellSize, 11 * cellSize, 16 * cellSize};
                    this.itemStartYs = new int[]{-2 * cellSize, 0 * cellSize, 12 * cellSize, -2 * cellSize};
                    this.itemEndXs = new int[]{9 * cellSize, 11 * cellSize, 11 * cellSize, 16 * cellSize};
                    this.itemEndYs = new int[]{23 * cellSize, 16 * cellSize, 25 * cellSize, 20 * cellSize};
                }

                if (this.levelType == 10) {
                    this.itemStartXs = new int[]{12 * cellSize, 15 * cellSize, 15 * cellSize, 18 * cellSize};
                    this.itemStartYs = new int[]{-2 * cellSize, 0 * cellSize, 12 * cellSize, -2 * cellSize};
                    this.itemEndXs = new int[]{12 * cellSize, 15 * cellSize, 15 * cellSize, 18 * cellSize};
                    this.itemEndYs = new int[]{23 * cellSize, 16 * cellSize, 25 * cellSize, 20 * cellSize};
                }

                if (this.levelType >= 11 && this.levelType <= 13) {
                    this.itemStartXs = new int[]{12 * cellSize, 15 * cellSize, 15 * cellSize, 18 * cellSize};
                    this.itemStartYs = new int[]{-2 * cellSize, 0 * cellSize, 12 * cellSize, -2 * cellSize};
                    this.itemEndXs = new int[]{12 * cellSize, 15 * cellSize, 15 * cellSize, 18 * cellSize};
                    this.itemEndYs = new int[]{23 * cellSize, 16 * cellSize, 25 * cellSize, 20 * cellSize};
                }
                if (this.levelType == 14) {
                    this.itemStartXs = new int[]{10 * cellSize, 14 * cellSize, 18 * cellSize, 21 * cellSize, 23 * cellSize, 22 * cellSize, 22 * cellSize, 10 * cellSize, 13 * cellSize, 15 * cellSize, 18 * cellSize, 22 * cellSize, 24 * cellSize, 25 * cellSize};
                    this.itemStartYs = new int[]{-2 * cellSize, 0 * cellSize, 12 * cellSize, -2 * cellSize, -2 * cellSize, 0 * cellSize, 12 * cellSize, 6 * cellSize, 4 * cellSize, 15 * cellSize, 3 * cellSize, 8 * cellSize, 2 * cellSize, 10 * cellSize};
                    this.itemEndXs = new int[]{10 * cellSize, 14 * cellSize, 18 * cellSize, 21 * cellSize, 23 * cellSize, 22 * cellSize, 21 * cellSize, 10 * cellSize, 13 * cellSize, 15 * cellSize, 18 * cellSize, 22 * cellSize, 24 * cellSize, 25 * cellSize};
                    this.itemEndYs = new int[]{23 * cellSize, 16 * cellSize, 25 * cellSize, 20 * cellSize, 23 * cellSize, 16 * cellSize, 25 * cellSize, 23 * cellSize, 20 * cellSize, 25 * cellSize, 23 * cellSize, 23 * cellSize, 18 * cellSize, 22 * cellSize};
                }
                for (index = 0; index < this.itemSpawnCounts[k]; ++index) {
                    // Within each group, even-numbered Pigs get true as the last constructor
                    // argument and start at itemStartYs; odd ones get false and start at
                    // itemEndYs.
                    if (index % 2 == 0)
                    {
                        // x gets midlet.LeftAligned added like every other spawn, but the y values
                        // are passed without anchorY.
                        this.pigs[this.itemSlot] = new Pig(this.midlet,
                                this.itemStartXs[this.itemSlot] + this.midlet.LeftAligned,
                                this.itemStartYs[this.itemSlot],
                                this.itemEndYs[this.itemSlot],
                                this.itemEndXs[this.itemSlot] + this.midlet.LeftAligned,
                                k + 1, true);
                    } else {
                        this.pigs[this.itemSlot] = new Pig(this.midlet,
                                this.itemStartXs[this.itemSlot] + this.midlet.LeftAligned,
                                this.itemStartYs[this.itemSlot],
                                this.itemEndYs[this.itemSlot],
                                this.itemEndXs[this.itemSlot] + this.midlet.LeftAligned,
                                k + 1, false);
                    }
                    ++this.itemSlot;
                }
            }

        }

        if (diamondCount > 0) {
            this.spawnDiamonds(0);
        }

        if (bombCount > 0) {
            this.spawnBombs(0);
        }
        this.midlet.display.setCurrent(this.midlet.gamecanvas);

    }

    /**
     * Places the rocks of one type group. It picks this layout's cell lists for the group, then
     * creates rockSpawnCounts[group] sprites of type group + 1 in consecutive slots. A group with
     * count 0 places nothing, even when no list was picked.
     */
    private void spawnStones(int group) {
        if (this.rockColumns != null) {
            this.rockColumns = null;
        }
        if (this.rockRows != null) {
            this.rockRows = null;
        }
        if (group == 0)
        {
            if (this.levelType == 1) {
                this.rockColumns = new int[]{2, 5, 14, 17, 19};
                this.rockRows = new int[]{10, 12, 10, 10, 6};
            }
            if (this.levelType == 2) {
                this.rockColumns = new int[]{3, 7, 14, 14, 15, 18, 21};
                this.rockRows = new int[]{9, 13, 15, 8, 5, 4, 9};
            }
            if (this.levelType == 3) {
                this.rockColumns = new int[]{4, 2, 3, 17};
                this.rockRows = new int[]{7, 9, 11, 12};
            }
            if (this.levelType == 4) {
                this.rockColumns = new int[]{2, 4, 4, 17};
                this.rockRows = new int[]{8, 9, 11, 14};
            }
            if (this.levelType == 5) {
                this.rockColumns = new int[]{2, 6, 9, 16};
                this.rockRows = new int[]{9, 10, 11, 13};
            }
            if (this.levelType == 5) {
                this.rockColumns = new int[]{2, 6, 9, 16};
                this.rockRows = new int[]{9, 10, 11, 13};
            }
            if (this.levelType == 6) {
                this.rockColumns = new int[]{3, 5, 4, 16};
                this.rockRows = new int[]{8, 10, 19, 17};
            }
            if (this.levelType == 7) {
                this.rockColumns = new int[]{0, 11};
                this.rockRows = new int[]{16, 18};
            }
            if (this.levelType == 9) {
                this.rockColumns = new int[]{3};
                this.rockRows = new int[]{4};
            }
            if (this.levelType == 10) {
                this.rockColumns = new int[]{9};
                this.rockRows = new int[]{7};
            }
            if (this.levelType == 11) {
                this.rockColumns = new int[]{1, 6, 10, 16, 18, 18, 19};
                this.rockRows = new int[]{13, 16, 21, 16, 15, 13, 11};
            }
            if (this.levelType == 14) {
                this.rockColumns = new int[]{4};
                this.rockRows = new int[]{7};
            }
        }

        if (group == 1)
        {
            if (this.levelType == 1) {
                this.rockColumns = new int[]{4, 10, 14};
                this.rockRows = new int[]{19, 17, 15};
            }
            if (this.levelType == 2) {
                this.rockColumns = new int[]{1, 14, 20};
                this.rockRows = new int[]{7, 12, 18};
            }
            if (this.levelType == 3) {
                this.rockColumns = new int[]{2, 19, 22};
                this.rockRows = new int[]{14, 14, 11};
            }
            if (this.levelType == 4) {
                this.rockColumns = new int[]{2, 5, 21};
                this.rockRows = new int[]{15, 17, 15};
            }
            if (this.levelType == 5) {
                this.rockColumns = new int[]{2, 12, 21};
                this.rockRows = new int[]{16, 15, 14};
            }
            if (this.levelType == 6) {
                this.rockColumns = new int[]{3, 12, 21};
                this.rockRows = new int[]{16, 15, 12};
            }

            if (this.levelType == 11) {
                this.rockColumns = new int[]{3, 15, 16};
                this.rockRows = new int[]{20, 21, 14};
            }
        }

        if (group == 2)
        {
            if (this.levelType == 6) {
                this.rockColumns = new int[]{7};
                this.rockRows = new int[]{22};
            }
            if (this.levelType == 7) {
                this.rockColumns = new int[]{7, 20};
                this.rockRows = new int[]{19, 13};
            }
        }

        if (group == 3)
        {
            if (this.levelType == 1) {
                this.rockColumns = new int[]{1, 20};
                this.rockRows = new int[]{15, 19};
            }
            if (this.levelType == 2) {
                this.rockColumns = new int[]{1, 8};
                this.rockRows = new int[]{15, 20};
            }
            if (this.levelType == 3) {
                this.rockColumns = new int[]{1};
                this.rockRows = new int[]{18};
            }
            if (this.levelType == 4) {
                this.rockColumns = new int[]{10};
                this.rockRows = new int[]{19};
            }
            if (this.levelType == 5) {
                this.rockColumns = new int[]{3, 14};
                this.rockRows = new int[]{20, 19};
            }
            if (this.levelType == 6) {
                this.rockColumns = new int[]{0, 22};
                this.rockRows = new int[]{20, 18};
            }
            if (this.levelType == 7) {
                this.rockColumns = new int[]{0, 9, 14};
                this.rockRows = new int[]{21, 22, 19};
            }
            if (this.levelType == 8) {
                this.rockColumns = new int[]{0, 4, 10, 16, 21};
                this.rockRows = new int[]{19, 22, 20, 18, 22};
            }
            if (this.levelType == 9) {
                this.rockColumns = new int[]{4, 18};
                this.rockRows = new int[]{19, 17};
            }
            if (this.levelType == 10) {
                this.rockColumns = new int[]{5, 17};
                this.rockRows = new int[]{19, 22};
            }
            if (this.levelType == 11) {
                this.rockColumns = new int[]{21};
                this.rockRows = new int[]{19};
            }
        }

        for (int index = 0; index < this.rockSpawnCounts[group]; ++index) {
            // Cell to pixel: x = column * cellSize + LeftAligned and y = row * cellSize + anchorY.
            // Example with cellSize 10 and anchorY 46: column 5, row 12 gives LeftAligned + 50 and
            // 166.
            this.rockXs[this.rockSlot] = this.rockColumns[index] * this.cellSize + this.midlet.LeftAligned;
            this.rockYs[this.rockSlot] = this.rockRows[index] * this.cellSize + this.anchorY;
            this.rockTypes[this.rockSlot] = group + 1;
            this.rockActive[this.rockSlot] = true;
            // Value by type: 1 gives 50, 2 gives 100, 3 gives 3 / 2 * 250 = 250 and 4 gives 2 *
            // 250 = 500, by integer division.
            if (this.rockTypes[this.rockSlot] < 3) {
                this.rockValues[this.rockSlot] = this.rockTypes[this.rockSlot] * 50;
            } else {
                this.rockValues[this.rockSlot] = this.rockTypes[this.rockSlot] / 2 * 250;
            }
            try {
                this.rockSprites[this.rockSlot] = new Sprite(this.midlet.GoldMinerImage, this.midlet.size, this.midlet.size);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            this.rockSprites[this.rockSlot].setFrame(this.rockTypes[this.rockSlot] - 1);
            this.rockSprites[this.rockSlot].setVisible(true);

            this.rockSprites[this.rockSlot].defineReferencePixel(this.rockXs[this.rockSlot], this.rockYs[this.rockSlot]);
            this.rockSprites[this.rockSlot].setPosition(this.rockXs[this.rockSlot], this.rockYs[this.rockSlot]);
            ++this.rockSlot;
        }

    }

    /**
     * Places gold the same way spawnStones places rocks, with two groups. Group g gives type g +
     * 1, worth 11 with frame 7 for type 1 and 20 with frame 6 for type 2.
     */
    private void spawnGold(int group) {
        if (this.goldColumns != null) {
            this.goldColumns = null;
        }

        if (this.goldRows != null) {
            this.goldRows = null;
        }
        if (group == 0) {
            if (this.levelType == 1) {
                this.goldColumns = new int[]{1, 20};
                this.goldRows = new int[]{12, 4};
            }
            if (this.levelType == 2) {
                this.goldColumns = new int[]{4, 10, 18};
                this.goldRows = new int[]{15, 15, 7};
            }
            if (this.levelType == 3) {
                this.goldColumns = new int[]{10, 13, 15};
                this.goldRows = new int[]{12, 13, 16};
            }
            if (this.levelType == 4) {
                this.goldColumns = new int[]{10, 13, 19};
                this.goldRows = new int[]{13, 18, 14};
            }
            if (this.levelType == 5) {
                this.goldColumns = new int[]{10};
                this.goldRows = new int[]{13};
            }
            if (this.levelType == 6) {
                this.goldColumns = new int[]{21};
                this.goldRows = new int[]{20};
            }
            if (this.levelType == 8) {
                this.goldColumns = new int[]{0, 2, 7, 10, 13, 17, 20};
                this.goldRows = new int[]{8, 13, 10, 15, 8, 10, 13};
            }
            if (this.levelType == 11) {
                this.goldColumns = new int[]{3, 14, 18};
                this.goldRows = new int[]{15, 8, 6};
            }
        }

        if (group == 1) {
            if (this.levelType == 1) {
                this.goldColumns = new int[]{8, 17};
                this.goldRows = new int[]{20, 13};
            }
            if (this.levelType == 2) {
                this.goldColumns = new int[]{5, 6, 16};
                this.goldRows = new int[]{9, 15, 13};
            }
            if (this.levelType == 3) {
                this.goldColumns = new int[]{4, 15, 20, 21};
                this.goldRows = new int[]{16, 14, 12, 16};
            }
            if (this.levelType == 4) {
                this.goldColumns = new int[]{7, 13, 20, 21};
                this.goldRows = new int[]{17, 15, 11, 18};
            }
            if (this.levelType == 5) {
                this.goldColumns = new int[]{4, 6, 18};
                this.goldRows = new int[]{11, 21, 14};
            }
            if (this.levelType == 6) {
                this.goldColumns = new int[]{15, 18, 20};
                this.goldRows = new int[]{20, 13, 22};
            }
            if (this.levelType == 8) {
                this.goldColumns = new int[]{5, 6, 9, 12, 15, 17, 18, 22, 22};
                this.goldRows = new int[]{8, 12, 11, 10, 14, 12, 8, 6, 10};
            }
            if (this.levelType == 11) {
                this.goldColumns = new int[]{2, 8, 12};
                this.goldRows = new int[]{9, 14, 20};
            }
        }

        for (int index = 0; index < this.goldSpawnCounts[group]; ++index) {
            this.goldXs[this.goldSlot] = this.goldColumns[index] * this.cellSize + this.midlet.LeftAligned;
            this.goldYs[this.goldSlot] = this.goldRows[index] * this.cellSize + this.anchorY;
            this.goldTypes[this.goldSlot] = group + 1;
            this.goldActive[this.goldSlot] = true;
            if (this.goldTypes[this.goldSlot] == 1)
            {
                this.goldValues[this.goldSlot] = 11;
            } else {
                this.goldValues[this.goldSlot] = 20;
            }

            try {
                this.goldSprites[this.goldSlot] = new Sprite(this.midlet.GoldMinerImage, this.midlet.size, this.midlet.size);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (this.goldTypes[this.goldSlot] == 1) {
                this.goldSprites[this.goldSlot].setFrame(7);
            } else {
                this.goldSprites[this.goldSlot].setFrame(6);
            }
            this.goldSprites[this.goldSlot].setVisible(true);
            this.goldSprites[this.goldSlot].defineReferencePixel(this.goldXs[this.goldSlot], this.goldYs[this.goldSlot]);

            this.goldSprites[this.goldSlot].setPosition(this.goldXs[this.goldSlot], this.goldYs[this.goldSlot]);
            ++this.goldSlot;
        }

    }

    /**
     * Places all money bags for the layout in one pass, each with type 1 and frame 4. No value is
     * stored, because checkCollisions rolls the payout when a bag is caught.
     */
    private void spawnMoneyBags(int group) {
        if (this.moneyBagColumns != null) {
            this.moneyBagColumns = null;
        }

        if (this.moneyBagRows != null) {
            this.moneyBagRows = null;
        }

        if (this.levelType == 1) {
            this.moneyBagColumns = new int[]{13};
            this.moneyBagRows = new int[]{20};
        }
        if (this.levelType == 2) {
            this.moneyBagColumns = new int[]{11};
            this.moneyBagRows = new int[]{18};
        }
        if (this.levelType == 3) {
            this.moneyBagColumns = new int[]{12};
            this.moneyBagRows = new int[]{18};
        }
        if (this.levelType == 4) {
            this.moneyBagColumns = new int[]{1};
            this.moneyBagRows = new int[]{10};
        }
        if (this.levelType == 5) {
            this.moneyBagColumns = new int[]{16, 12};
            this.moneyBagRows = new int[]{16, 10};
        }
        if (this.levelType == 6) {
            this.moneyBagColumns = new int[]{10};
            this.moneyBagRows = new int[]{20};
        }
        if (this.levelType == 7) {
            this.moneyBagColumns = new int[]{1};
            this.moneyBagRows = new int[]{12};
        }
        if (this.levelType == 9) {
            this.moneyBagColumns = new int[]{0, 10, 21};
            this.moneyBagRows = new int[]{13, 22, 15};
        }
        if (this.levelType == 10) {
            this.moneyBagColumns = new int[]{0, 8, 20};
            this.moneyBagRows = new int[]{8, 22, 16};
        }
        if (this.levelType == 11) {
            this.moneyBagColumns = new int[]{18};
            this.moneyBagRows = new int[]{8};
        }

        if (this.levelType == 12) {
            this.moneyBagColumns = new int[]{21, 2};
            this.moneyBagRows = new int[]{16, 22};
        }
        if (this.levelType == 13) {
            this.moneyBagColumns = new int[]{0, 22};
            this.moneyBagRows = new int[]{14, 17};
        }
        if (this.levelType == 14) {
            this.moneyBagColumns = new int[]{11};
            this.moneyBagRows = new int[]{21};
        }

        // Runs to moneyBagSpawnTotal, so every layout with bags needs at least that many cells
        // listed. Layout 8 has none, and resetLevel skips this call when the total is 0.
        for (int index = 0; index < this.moneyBagSpawnTotal; ++index) {
            this.moneyBagXs[this.moneyBagSlot] = this.moneyBagColumns[index] * this.cellSize + this.midlet.LeftAligned;
            this.moneyBagYs[this.moneyBagSlot] = this.moneyBagRows[index] * this.cellSize + this.anchorY;
            this.moneyBagTypes[this.moneyBagSlot] = 1;
            try {
                this.moneyBagSprites[this.moneyBagSlot] = new Sprite(this.midlet.GoldMinerImage, this.midlet.size, this.midlet.size);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            this.moneyBagSprites[this.moneyBagSlot].setVisible(true);

            this.moneyBagSprites[this.moneyBagSlot].setFrame(4);
            this.moneyBagSprites[this.moneyBagSlot].setPosition(this.moneyBagXs[this.moneyBagSlot], this.moneyBagYs[this.moneyBagSlot]);

            ++this.moneyBagSlot;
        }

    }

    /**
     * Places the layout's diamonds, all type 1 worth 600 with frame 8. Only diamondSpawnCounts[0]
     * sets how many.
     */
    private void spawnDiamonds(int group) {

        if (this.diamondColumns != null) {
            this.diamondColumns = null;
        }

        if (this.diamondRows != null) {
            this.diamondRows = null;
        }
        if (this.levelType == 3) {
            this.diamondColumns = new int[]{18};
            this.diamondRows = new int[]{16};

        }
        if (this.levelType == 4) {
            this.diamondColumns = new int[]{19};
            this.diamondRows = new int[]{18};
        }
        if (this.levelType == 6) {
            this.diamondColumns = new int[]{2, 19, 20};
            this.diamondRows = new int[]{19, 20, 18};
        }

        if (this.levelType == 8) {
            this.diamondColumns = new int[]{2, 3, 7, 21};
            this.diamondRows = new int[]{23, 20, 7, 18};
        }

        if (this.levelType == 9) {
            this.diamondColumns = new int[]{2, 9, 13, 14, 8, 13, 20};
            this.diamondRows = new int[]{15, 13, 13, 6, 23, 23, 18};
        }

        if (this.levelType == 10) {
            this.diamondColumns = new int[]{4, 8, 9, 17, 19, 20, 22};
            this.diamondRows = new int[]{15, 9, 20, 13, 20, 9, 9};
        }

        if (this.levelType == 12) {
            this.diamondColumns = new int[]{3, 3, 8, 8, 14, 16, 19, 22};
            this.diamondRows = new int[]{7, 17, 11, 15, 20, 11, 14, 8};
        }

        if (this.levelType == 13) {
            this.diamondColumns = new int[]{12, 8, 13, 3, 19, 14, 11, 8};
            this.diamondRows = new int[]{5, 7, 11, 14, 15, 22, 22, 22};
        }

        for (int index = 0; index < this.diamondSpawnCounts[0]; ++index) {
            this.diamondXs[this.diamondSlot] = this.diamondColumns[index] * this.cellSize + this.midlet.LeftAligned;
            this.diamondYs[this.diamondSlot] = this.diamondRows[index] * this.cellSize + this.anchorY;
            this.diamondTypes[this.diamondSlot] = 1;
            this.diamondActive[this.diamondSlot] = true;
            this.diamondValues[this.diamondSlot] = 600;

            try {
                this.diamondSprites[this.diamondSlot] = new Sprite(this.midlet.GoldMinerImage, this.midlet.size, this.midlet.size);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            this.diamondSprites[this.diamondSlot].setFrame(8);
            this.diamondSprites[this.diamondSlot].setVisible(true);

            this.diamondSprites[this.diamondSlot].defineReferencePixel(this.diamondXs[this.diamondSlot], this.rockYs[this.diamondSlot]);

            this.diamondSprites[this.diamondSlot].setPosition(this.diamondXs[this.diamondSlot], this.diamondYs[this.diamondSlot]);

            ++this.diamondSlot;
        }

    }

    /**
     * Places the layout's bombs with frame 5 and value 1, so a bomb pulled up pays 1 point.
     */
    private void spawnBombs(int group) {
        if (this.bombColumns != null) {
            this.bombColumns = null;
        }

        if (this.bombRows != null) {
            this.bombRows = null;
        }

        if (this.levelType == 7) {
            this.bombColumns = new int[]{6, 15};
            this.bombRows = new int[]{10, 10};
        }
        if (this.levelType == 8) {
            this.bombColumns = new int[]{1, 19};
            this.bombRows = new int[]{9, 9};
        }

        if (this.levelType == 9) {
            this.bombColumns = new int[]{3, 16, 7, 11, 15, 0, 20};
            this.bombRows = new int[]{6, 5, 15, 15, 15, 21, 21};
        }

        if (this.levelType == 10) {
            this.bombColumns = new int[]{4, 1, 8, 12, 15, 21, 23};
            this.bombRows = new int[]{8, 16, 17, 21, 17, 20, 12};
        }

        if (this.levelType == 12) {
            this.bombColumns = new int[]{1, 6, 16, 19, 20};
            this.bombRows = new int[]{13, 16, 16, 7, 20};
        }
        if (this.levelType == 13) {
            this.bombColumns = new int[]{2, 6, 10, 14, 18};
            this.bombRows = new int[]{16, 12, 7, 12, 16};
        }
        if (this.levelType == 14) {
            this.bombColumns = new int[]{10};
            this.bombRows = new int[]{10};
        }

        for (int index = 0; index < this.bombSpawnCounts[0]; ++index) {
            this.bombXs[this.bombSlot] = this.bombColumns[index] * this.cellSize + this.midlet.LeftAligned;
            this.bombYs[this.bombSlot] = this.bombRows[index] * this.cellSize + this.anchorY;
            this.bombTypes[this.bombSlot] = 1;
            this.bombValues[this.bombSlot] = 1;
            try {
                this.bombSprites[this.bombSlot] = new Sprite(this.midlet.GoldMinerImage, this.midlet.size, this.midlet.size);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            this.bombSprites[this.bombSlot].setFrame(5);
            this.bombSprites[this.bombSlot].setVisible(true);
            this.bombSprites[this.bombSlot].defineReferencePixel(this.bombXs[this.bombSlot], this.bombYs[this.bombSlot]);

            this.bombSprites[this.bombSlot].setPosition(this.bombXs[this.bombSlot], this.bombYs[this.bombSlot]);

            ++this.bombSlot;
        }

    }

    /**
     * Each call starts a new Thread running run, and that loop keeps going until stopped is true.
     */
    public final void start() {
        this.gameThread = new Thread(this);
        this.gameThread.start();
    }

    /**
     * Starts the game loop on a new canvas; the first paint (state 1) lays out level 1 and starts
     * the clock.
     */
    public final void initGame() {
        this.start();
    }

    /**
     * Brings back the clock that quitting to the menu stopped, so the level resumes where it was.
     */
    public final void init() {
        this.startTimer();
    }

    /**
     * Draws the rope from the pivot to a point size / 10 back from the hook along the swing line.
     * For frame f below 16 that point is (hookX + dx, hookY - dy), with dy = size / 10 * sines[f]
     * and dx = dy * cotangents[f].
     */
    private void drawHookLine(Graphics graphics) {
        graphics.setColor(7433067);
        double dy;
        double dx;
        if (this.hook.getFrame() < 16) {
            dy = (this.midlet.size / 10) * this.sines[this.hook.getFrame()];
            dx = dy * this.cotangents[this.hook.getFrame()];
            graphics.setColor(0);
            graphics.drawLine(this.anchorX, this.anchorY, (int) this.hookX + (int) dx, (int) this.hookY - (int) dy);
        } else if (this.hook.getFrame() == 16) {
            graphics.setColor(0);
            graphics.drawLine(this.anchorX, this.anchorY, (int) this.hookX, (int) this.hookY - this.midlet.size / 10);
        } else {
            // Frames above 16 use table entry 32 - f with x mirrored: frame 20 uses entry 12.
            dy = (this.midlet.size / 10) * this.sines[32 - this.hook.getFrame()];
            dx = dy * this.cotangents[32 - this.hook.getFrame()];
            graphics.setColor(0);
            graphics.drawLine(this.anchorX, this.anchorY, (int) this.hookX - (int) dx, (int) this.hookY - (int) dy);
        }
    }

    /**
     * Draws according to state. States 6, 7 and unknown values draw nothing.
     */
    public final void paint(Graphics graphics) {
        switch (this.state) {
            case 0:
                graphics.setColor(7685674);
                graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
                graphics.setColor(16776960);  //0xFFFF00
                if (this.midlet.langID == 0) {
                    graphics.drawString("GAME OVER", this.screenWidth / 2, this.screenHeight / 2, Graphics.HCENTER | Graphics.BASELINE);
                    graphics.drawString("Your Score: " + this.score, this.screenWidth / 2, this.screenHeight / 2 + 20, Graphics.HCENTER | Graphics.BASELINE);
                } else {
                    graphics.drawString("KẾT THÚC", this.screenWidth / 2, this.screenHeight / 2, Graphics.HCENTER | Graphics.BASELINE);
                    graphics.drawString("Điểm của bạn: " + this.score, this.screenWidth / 2, this.screenHeight / 2 + 20, Graphics.HCENTER | Graphics.BASELINE);
                }
                return;
            case 1:
                // initLevel moves to state 2, so this branch runs once per new game; it runs here
                // because initLevel needs the canvas size.
                this.initLevel(); //init first
                this.drawScene(graphics);
                return;
            case 2:
                this.drawScene(graphics);
                this.hook.paint(graphics);
                //pig
                if (this.itemCount > 0) {
                    for (int k = 0; k < this.itemCount; k++) {
                        this.pigs[k].getSprite().paint(graphics);
                    }
                }
                return;
            case 3: // Hook goes out.
                this.drawScene(graphics);
                this.drawHookLine(graphics);
                this.hook.paint(graphics);
                if (this.itemCount > 0) {
                    for (int k = 0; k < this.itemCount; k++) {
                        this.pigs[k].getSprite().paint(graphics);
                    }
                }
                return;
            case 4: // Hook comes back empty.
                this.drawScene(graphics);
                this.drawHookLine(graphics);
                this.hook.paint(graphics);
                if (this.itemCount > 0) {
                    for (int k = 0; k < this.itemCount; k++) {
                        this.pigs[k].getSprite().paint(graphics);
                    }
                }
                return;
            case 5: // Hook pulls back a caught object
                this.drawScene(graphics);
                this.drawHookLine(graphics);
                this.hook.paint(graphics);
                if (this.itemCount > 0) {
                    for (int k = 0; k < this.itemCount; k++) {
                        this.pigs[k].getSprite().paint(graphics);
                    }
                }

                // Hangs the caught item size / 5 further out than the hook, away from the pivot.
                // Below frame 16 the hook moves left, so the item goes to hookX - dx and lower by
                // dy. Frame 16 places it size / 4 straight below.
                if (this.hook.getFrame() < 16) {
                    double dy = (this.midlet.size / 5) * this.sines[this.hook.getFrame()];
                    double dx = dy * this.cotangents[this.hook.getFrame()];
                    this.itemSprite.setRefPixelPosition((int) this.hookX - (int) dx, (int) this.hookY + (int) dy);
                } else if (this.hook.getFrame() == 16) {
                    this.itemSprite.setRefPixelPosition((int) this.hookX, (int) this.hookY + this.midlet.size / 4);
                } else {
                    double dy = (this.midlet.size / 5) * this.sines[32 - this.hook.getFrame()];
                    double dx = dy * this.cotangents[32 - this.hook.getFrame()];
                    this.itemSprite.setRefPixelPosition((int) this.hookX + (int) dx, (int) this.hookY + (int) dy);
                }
                this.itemSprite.paint(graphics);
                return;
            case 6:
            case 7:
            default:
                break;
            case 8:
                //shop
                graphics.setColor(7685674);
                graphics.fillRect(0, 0, this.getWidth(), this.getHeight());
                // The yellow copy drawn at +1, +1 over the red one gives a shadowed title.
                graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE));
                graphics.setColor(0xFF0000);

                if (this.midlet.langID == 1) {
                    graphics.drawString("CỬA HÀNG", (this.getWidth()) / 2, 20, Graphics.HCENTER | Graphics.BASELINE);

                } else {
                    graphics.drawString("SHOP", (this.getWidth()) / 2, 20, Graphics.HCENTER | Graphics.BASELINE);
                }

                graphics.setColor(0xFFFF00);
                if (this.midlet.langID == 1) {
                    graphics.drawString("CỬA HÀNG", (this.getWidth()) / 2 + 1, 21, Graphics.HCENTER | Graphics.BASELINE);
                } else {
                    graphics.drawString("SHOP", (this.getWidth()) / 2 + 1, 21, Graphics.HCENTER | Graphics.BASELINE);
                }

                graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
                graphics.setColor(0x00FFFF);

                if (this.midlet.langID == 1) {
                    graphics.drawString("Tiền: " + this.midlet.gamecanvas.score, (this.getWidth()) / 2, 40, Graphics.HCENTER | Graphics.BASELINE);
                } else {
                    graphics.drawString("Money: " + this.midlet.gamecanvas.score, (this.getWidth()) / 2, 40, Graphics.HCENTER | Graphics.BASELINE);
                }

                graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
                graphics.setColor(16777215);

                // With nothing left to buy, the hint bar shows the next level prompt instead.
                if (this.shopItemsLeft == 0) {
                    graphics.setColor(0x00FFFF);
                    graphics.drawRect(0, (this.midlet.size << 2) - 1, this.getWidth(), this.midlet.size + 1);
                    graphics.setColor(16777215);
                    graphics.fillRect(0, this.midlet.size << 2, this.getWidth(), this.midlet.size);
                    graphics.setColor(0);
                    if (this.midlet.langID == 0) {
                        graphics.drawString("Press Next Level !", this.getWidth() / 2, (this.midlet.size << 2) + (this.midlet.size << 1) / 5, Graphics.HCENTER | Graphics.BASELINE);
                    } else {
                        graphics.drawString("Nhấn cửa kế tiếp !", this.getWidth() / 2, (this.midlet.size << 2) + (this.midlet.size << 1) / 5, Graphics.HCENTER | Graphics.BASELINE);
                    }
                }

                // Each available slot draws its price above its icon; the selected one also gets a
                // frame around the icon and its two hint lines in the bar. Slots already bought
                // draw nothing and leave a gap.
                for (int slot = 0; slot < 5; ++slot) {
                    if (this.shopAvailable[slot] > 0) {
                        graphics.setColor(16776960);
                        graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
                        // Slot s sits at x = size / 5 + s * width / 5, so the five slots split the
                        // width evenly.
                        graphics.drawString("" + this.shopPrices[slot], this.midlet.size / 5 + slot * this.getWidth() / 5, (this.midlet.size * 3) - 10, Graphics.BOTTOM | Graphics.LEFT);
                        this.shopItemSprite = this.midlet.ImageSprite;
                        if (slot == 0) {
                            this.shopItemSprite.setFrame(11);
                        }
                        if (slot == 1) {
                            this.shopItemSprite.setFrame(14);
                        }
                        if (slot == 2) {
                            this.shopItemSprite.setFrame(9);
                        }

                        if (slot == 3) {
                            this.shopItemSprite.setFrame(10);
                        }

                        if (slot == 4) {
                            this.shopItemSprite.setFrame(13);
                        }
                        this.shopItemSprite.setVisible(true);
                        this.shopItemSprite.setPosition(this.midlet.size / 5 + slot * this.getWidth() / 5, (this.midlet.size * 3));
                        this.shopItemSprite.paint(graphics);
                        if (this.shopSelection == slot) {

                            // The selection frame is (size / 4) * 3 on each side, drawn in the
                            // price colour still set.
                            graphics.drawRect(this.midlet.size / 5 + slot * this.getWidth() / 5, (this.midlet.size * 3), (this.midlet.size / 4) * 3, (this.midlet.size / 4) * 3);

                            graphics.setColor(0x00FFFF);
                            graphics.drawRect(0, (this.midlet.size << 2) - 1, this.getWidth(), this.midlet.size + 1);
                            graphics.setColor(16777215);
                            graphics.fillRect(0, this.midlet.size << 2, this.getWidth(), this.midlet.size);
                            graphics.setColor(0);
                            if (this.midlet.langID == 1) {
                                graphics.drawString(this.vietnameseHints[slot << 1], this.getWidth() / 2, (this.midlet.size << 2) + this.midlet.size / 5, Graphics.HCENTER | Graphics.BASELINE);
                                graphics.drawString(this.vietnameseHints[(slot << 1) + 1], this.getWidth() / 2, (this.midlet.size << 2) + (this.midlet.size / 5 << 2), Graphics.HCENTER | Graphics.BASELINE);
                            } else {
                                graphics.drawString(this.englishHints[slot << 1], this.getWidth() / 2, (this.midlet.size << 2) + this.midlet.size / 5, Graphics.HCENTER | Graphics.BASELINE);
                                graphics.drawString(this.englishHints[(slot << 1) + 1], this.getWidth() / 2, (this.midlet.size << 2) + (this.midlet.size / 5 << 2), Graphics.HCENTER | Graphics.BASELINE);
                            }

                        }
                    }
                }

                graphics.setColor(16777215);
                if (this.midlet.langID == 0) {
                    graphics.drawString("Next Level", this.getWidth() - 1, this.getHeight() - 1, Graphics.BOTTOM | Graphics.RIGHT);
                } else {
                    graphics.drawString("Cửa kế", this.getWidth() - 1, this.getHeight() - 1, Graphics.BOTTOM | Graphics.RIGHT);
                }

                return;
            case 9: //dynamite thrown
                // Only the dynamite sprite is drawn in this state; run repaints after every move
                // of it.
                this.dynamiteSprite.paint(graphics);
                return;
        }

    }

    /**
     * Draws sky, sun, miner, dynamite count, the money, level, goal and time texts, the points
     * label, the ground, any blast tile and every object sprite. Caught and blasted objects stay
     * in the loops but are invisible, and Sprite.paint draws nothing for an invisible sprite.
     */
    private void drawScene(Graphics graphics) {
        int index;
        Sprite miner = this.midlet.ImageSprite;
        miner.setVisible(true);
        graphics.setColor(16764980);   //sky
        // The sky is 5 cells tall, and the ground starts at cellSize * 5.
        graphics.fillRect(0, 0, this.screenWidth, this.cellSize * 5);   //draw sky
        graphics.setColor(2769308);   //sun
        graphics.fillArc((this.screenWidth / 2) - (this.cellSize * 3), 1, this.cellSize * 7, this.cellSize * 7, 0, 360);
        // The miner animates only while the hook comes back. Frames 19 to 22 follow hookY mod 4,
        // so the frame changes as the rope shortens.
        if (this.state != 4 && this.state != 5) {
            miner.setFrame(19);
        } else if (((int) this.hookY) % 4 == 0)
        {
            miner.setFrame(19);
        } else if (((int) this.hookY) % 4 == 1)
        {
            miner.setFrame(20);
        } else if (((int) this.hookY) % 4 == 2)
        {
            miner.setFrame(21);
        } else if (((int) this.hookY) % 4 == 3)
        {
            miner.setFrame(22);
        }

        //Position People
        miner.setPosition((this.screenWidth / 2) - ((this.midlet.size * 20) / 50) + (this.cellSize / 2), (this.cellSize * 5) - ((this.midlet.size * 35) / 50));

        miner.paint(graphics);

        //dynamite count
        if (this.inventory[0] > 0)
        {
            this.dynamiteIcon.setFrame(11);
            this.dynamiteIcon.setPosition((this.screenWidth / 2) + (this.cellSize << 2) + this.cellSize, this.cellSize << 1);
            this.dynamiteIcon.paint(graphics);
            graphics.setColor(255);
            graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
            graphics.drawString("" + this.inventory[0], (this.screenWidth / 2) + (this.cellSize << 2) + (this.cellSize << 1) / 3, this.cellSize << 2, Graphics.BOTTOM | Graphics.LEFT);
        }

        //Text money, level,.....
        graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        graphics.setColor(16713141);
        if (this.midlet.langID == 1) {

            graphics.drawString("Tiền: " + String.valueOf(this.score), 1, 1, Graphics.TOP | Graphics.LEFT);
            graphics.drawString("Cửa: " + String.valueOf(this.level), this.screenWidth - 1, 1, Graphics.RIGHT | Graphics.TOP);
            graphics.drawString("M/T: " + this.goalMoney, 1, this.midlet.size - 1, Graphics.BOTTOM | Graphics.LEFT);
            graphics.drawString("T/g: " + String.valueOf(this.timeLeft), this.screenWidth - 1, this.midlet.size - 1, Graphics.BOTTOM | Graphics.RIGHT);

        } else {
            graphics.drawString("Money: " + String.valueOf(this.score), 1, 1, Graphics.TOP | Graphics.LEFT);
            graphics.drawString("Level: " + String.valueOf(this.level), this.screenWidth - 1, 1, Graphics.RIGHT | Graphics.TOP);
            graphics.drawString("Goal: " + this.goalMoney, 1, this.midlet.size - 1, Graphics.BOTTOM | Graphics.LEFT);
            graphics.drawString("Time: " + String.valueOf(this.timeLeft), this.screenWidth - 1, this.midlet.size - 1, Graphics.BOTTOM | Graphics.RIGHT);

        }
        // While the loaded hook is within 10 pixels of the pivot, the current time is recorded.
        // The label then stays while timeDisplayCache <= timeLeft + 2. Example: recorded at 40, it
        // shows at 40, 39 and 38; at 37 the test fails, the cache becomes 100 and the label hides.
        if ((int) (this.hookY) <= this.anchorY + 10) {
            if (this.state == 5) {
                this.timeDisplayCache = this.timeLeft;
            }
        }
        if (this.timeDisplayCache <= (this.timeLeft + 2)) {
            graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));

            // The label colour differs while the hook is within size / 10 of the pivot.
            if ((int) this.hookY < this.anchorY + (this.midlet.size / 10)) {
                graphics.setColor(16711680);
            } else {
                graphics.setColor(3327);
            }

            if (this.strongFlag) {
                if (this.midlet.langID == 1) {
                    graphics.drawString("SỨC MẠNH", this.getWidth() / 2 - (this.midlet.size / 5) * 3, (this.midlet.size / 5) << 2, Graphics.BOTTOM | Graphics.RIGHT);
                } else {
                    graphics.drawString("STRONG", this.getWidth() / 2 - (this.midlet.size / 5) * 3, (this.midlet.size / 5) << 2, Graphics.BOTTOM | Graphics.RIGHT);
                }
            } else if ((this.hookPoints > 0)) {
                graphics.drawString("" + this.hookPoints, this.getWidth() / 2 - (this.midlet.size / 5) * 3, (this.midlet.size / 5) << 2, Graphics.BOTTOM | Graphics.RIGHT);
            }
        } else {
            this.timeDisplayCache = 100;
        }

        graphics.setColor(4473412);
        graphics.fillRect(0, this.cellSize * 5, this.screenWidth, this.cellSize * 3);

        graphics.setColor(4473412);
        graphics.fillRect(0, cellSize * 5, this.screenWidth, this.screenHeight - cellSize * 5);

        //bomb
        if (this.explosionActive == 1) {
            this.explosionTile.paint(graphics);
        }

        //diamond
        for (index = 0; index < this.diamondCount; ++index) {
            this.diamondSprites[index].paint(graphics);
        }
        //rock
        for (index = 0; index < this.rockCount; ++index) {
            this.rockSprites[index].paint(graphics);
        }
        //gold
        for (index = 0; index < this.goldCount; ++index) {
            this.goldSprites[index].paint(graphics);
        }
        //money bag
        for (index = 0; index < this.moneyBagCount; ++index) {
            this.moneyBagSprites[index].paint(graphics);
        }
        //bomb
        for (index = 0; index < this.bombCount; ++index) {
            this.bombSprites[index].paint(graphics);
        }

        graphics.setColor(16777215);
        if (this.midlet.langID == 1) {
            graphics.drawString("Ấn phím 5 để thoát khỏi cửa", getWidth() / 2, getHeight() - 10, Graphics.HCENTER | Graphics.BASELINE);
        } else {
            graphics.drawString("Press key 5 to exit level", getWidth() / 2, getHeight() - 10, Graphics.HCENTER | Graphics.BASELINE);
        }
    }

    /**
     * Keys go through PlatformKeys first. In the shop, left and right move the selection, fire
     * buys and the second soft key moves on. In play, down sends the hook while swinging, up
     * throws dynamite at a loaded hook, the first soft key goes to the menu and 5 ends the level
     * at once.
     */
    protected final void keyPressed(int keyCode) {
        int action = PlatformKeys.getInstance().mapKeyCode(keyCode);
        if (this.state == 8) {
            if (action == PlatformKeys.KEY_LEFT)
            {
                // Steps back through the five slots, skipping bought ones. Five steps come back to
                // the start, so with one slot left the selection stays on it.
                for (int k = 0; k < 5; k++) {
                    this.shopSelection = (this.shopSelection + 5 - 1) % 5;
                    if (shopAvailable[this.shopSelection] > 0) {
                        break;
                    }
                }
                this.repaint();
            }
            if (action == PlatformKeys.KEY_RIGHT)
            {
                for (int k = 0; k < 5; k++) {
                    this.shopSelection = (this.shopSelection + 1) % 5;
                    if (shopAvailable[this.shopSelection] > 0) {
                        break;
                    }
                }
                this.repaint();
            }
            // The shop slot index is also the inventory index: 0 dynamite count, 1 faster pull on
            // rocks and gold, 2 wider money bag roll, 3 triple gold points, 4 diamond and Pig
            // bonus. The price is subtracted from score, so an item dearer than the money can't be
            // bought.
            if (action == PlatformKeys.KEY_FIRE && shopItemsLeft > 0 && this.midlet.gamecanvas.score >= shopPrices[this.shopSelection]) {
                this.shopAvailable[this.shopSelection] = 0;
                this.midlet.gamecanvas.inventory[this.shopSelection]++;
                this.midlet.gamecanvas.score = this.midlet.gamecanvas.score - shopPrices[this.shopSelection];
                this.shopItemsLeft--;
                // The search starts after the bought slot and wraps round the other four. With
                // none left, the selection stays on the bought slot.
                for (int k = this.shopSelection + 1; k < this.shopSelection + 5; k++) {
                    if (shopAvailable[k % 5] > 0) {
                        this.shopSelection = k % 5;
                        break;
                    }
                }
                this.repaint();
            }

            // Leaving the shop: tick held the clock while in state 8, and nextLevel sets it to 60,
            // raises the goal and lays out the next level.
            if (action == PlatformKeys.KEY_SOFT2)
            {
                state = 2;
                nextLevel();
            }
        }

        // setPlayState keeps this from overriding a game over or shop that tick has just set.
        if (this.state == 2 && action == PlatformKeys.KEY_DOWN)
        {
            this.setPlayState(3);
        }

        // Dynamite works only on a loaded hook (state 5) and uses one from inventory[0].
        if (action == PlatformKeys.KEY_UP)
        {
            if (state == 5) {
                if (this.inventory[0] > 0) {
                    this.inventory[0]--;
                    this.setPlayState(9);
                    this.repaint();
                }
            }
        }
        // Works in every state, the shop and game over included.
        if (action == PlatformKeys.KEY_SOFT1) {
            this.stopped = true;
            this.gameThread = null;
            this.stopTimer();
            this.midlet.sunnetMenu();
        }

        // Setting 1 and then ticking takes the clock to 0 now, so the level ends through the
        // normal check: shop if the goal is met, otherwise game over. It is ignored in the shop,
        // where tick would return at once.
        if (action == PlatformKeys.KEY_NUM5 && this.state != 8) {
            this.timeLeft = 1;
            this.tick();
        }

    }

    /**
     * Plays a MIDI resource once, and stays silent when itemSound is 0. A name without a leading
     * slash is looked up relative to this class's package, which is the default package here.
     */
    private void playSound(String resource) {
        if (this.midlet.itemSound == 0) //sound
        {
            return;
        }

        if (this.soundPlayer != null) {
            try {
                this.soundPlayer.close();
                this.soundPlayer = null;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        InputStream stream = this.getClass().getResourceAsStream(resource);

        try {
            this.soundPlayer = Manager.createPlayer(stream, "audio/midi");
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
        // soundPlayer was set to null above, so a failed createPlayer ends the call here.
        if (this.soundPlayer == null) {
            return;
        }

        try {
            this.soundPlayer.stop();
            this.soundPlayer.setLoopCount(1);
            this.soundPlayer.start();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Game loop with one state step per pass, then a wait so each pass takes at least frameTime
     * ms. Example: a pass that took 12 ms waits 18 ms, while one that took 30 ms or more just
     * yields.
     */
    public final void run() {
        long frameTime = 30;

        long elapsed = 0L;
        while (!this.stopped) {
            long startTime = System.currentTimeMillis();
            int k;
            switch (this.state) {
                // Game over runs restartGame, which sleeps 2 s with the game over screen up before
                // going to the menu.
                case 0:
                case 7:
                    this.restartGame();
                    break;
                // Resets level and goal while the first paint in state 1 builds the level.
                // initLevel itself does not touch goalMoney.
                case 1:
                    this.level = 1;
                    this.goalStep = 0;
                    this.goalMoney = 650;
                    break;
                // Swing: the hook frame steps from 0 to 32 and back, turning at each end. Pigs
                // move on every pass in states 2 to 5.
                case 2:
                    if (this.swingForward) {
                        this.hook.nextFrame();
                    } else {
                        this.hook.prevFrame();
                    }

                    if (this.hook.getFrame() == 32 && this.swingForward || this.hook.getFrame() == 0 && !this.swingForward) {
                        this.swingForward = !this.swingForward;
                    }
                    this.repaint();
                    this.serviceRepaints();
                    //pig run
                    if (this.itemCount > 0) {
                        for (k = 0; k < this.itemCount; k++) {
                            advancePig(this.pigs[k], this.itemStartYs[k], this.itemEndYs[k]);
                        }

                    }
                    break;
                case 3:
                    this.hookPoints = 0;
                    this.luckyFlag = false;
                    this.timeDisplayCache = 100;
                    // Moves the hook one step out along its frame's line, recomputing x from the
                    // vertical distance so it stays on that line. Example: at frame 16 with speed
                    // 5, y grows by 5 and x stays at the pivot.
                    if (this.hook.getFrame() == 16) {
                        this.hookY += this.hookSpeed;
                    } else if (this.hook.getFrame() < 16) {
                        this.hookY += this.hookSpeed * this.sines[this.hook.getFrame()];
                        this.hookX = this.anchorX - (this.hookY - this.anchorY) * this.cotangents[this.hook.getFrame()];
                    } else {
                        this.hookY += this.hookSpeed * this.sines[32 - this.hook.getFrame()];
                        this.hookX = this.anchorX + (this.hookY - this.anchorY) * this.cotangents[32 - this.hook.getFrame()];
                    }
                    this.hook.setRefPixelPosition((int) this.hookX, (int) this.hookY);
                    // Within the screen width and down to size + size / 5 * 24, the hook checks
                    // for a catch; past those bounds it turns back empty.
                    if ((int) this.hookX <= this.screenWidth && (int) this.hookX >= 0 && (int) this.hookY >= 0 && (int) this.hookY <= this.midlet.size + (this.midlet.size / 5) * 24) {
                        if (this.checkCollisions()) {
                            this.setPlayState(5);
                        } else {
                            this.repaint();
                            this.serviceRepaints();
                        }
                    } else {
                        this.setPlayState(4);
                    }

                    //pig run
                    if (this.itemCount > 0) {
                        for (k = 0; k < this.itemCount; k++) {
                            advancePig(this.pigs[k], this.itemStartYs[k], this.itemEndYs[k]);
                        }

                    }
                    break;
                case 4: //move back
                    this.retractHook();
                    //pig run
                    if (this.itemCount > 0) {
                        for (k = 0; k < this.itemCount; k++) {
                            advancePig(this.pigs[k], this.itemStartYs[k], this.itemEndYs[k]);
                        }
                    }
                    break;
                case 5: //have object and move back
                    this.retractHook();

                    if (this.itemCount > 0) {
                        for (k = 0; k < this.itemCount; k++) {
                            advancePig(this.pigs[k], this.itemStartYs[k], this.itemEndYs[k]);
                        }
                    }
                    break;
                case 6:
                    this.nextLevel();
                    break;
                case 8:
                    System.out.println("Shoping");
                    break;
                case 9: //dynamite thrown
                    this.hookPoints = 0;
                    // dynamiteY 0 means the dynamite has not left yet, so the first pass places it
                    // at the pivot. After that it drops 2 cells per pass along the rope, with x
                    // taken in proportion to the hook's offset. Example: cellSize 10, anchorY 46,
                    // hookY 150 gives 46, 66, ... 146, 166, and the next pass explodes.
                    if (this.dynamiteY < (int) this.hookY) {
                        if (this.dynamiteY == 0) {
                            this.dynamiteY = this.anchorY;
                            this.dynamiteX = this.anchorX;
                        } else {
                            this.dynamiteY = this.dynamiteY + (this.cellSize << 1);
                            if (this.hook.getFrame() != 16) {
                                this.dynamiteX = this.anchorX + ((int) this.hookX - this.anchorX) * (this.dynamiteY - this.anchorY) / ((int) this.hookY - this.anchorY);
                            }
                        }

                        this.dynamiteSprite.setFrame(11);
                        this.dynamiteSprite.setPosition(this.dynamiteX, this.dynamiteY);
                        this.repaint();
                        this.serviceRepaints();
                        try {
                            Thread.sleep(5L);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        // Shows the explosion frame at the hook. Resetting dynamiteY to 0 also marks
                        // the throw as finished.
                        this.dynamiteSprite.setFrame(12);
                        this.dynamiteSprite.setPosition((int) this.hookX, (int) this.hookY);
                        this.dynamiteY = 0;
                        this.repaint();
                        this.serviceRepaints();

                        try {
                            Thread.sleep(100L);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    // Speed returns to base on every dynamite pass, so the slow pull of the
                    // blasted item ends.
                    this.hookSpeed = this.baseSpeed;
                    // dynamiteY is back at 0 only after the blast, so the hook then returns empty
                    // (state 4) with the carried sprite hidden. hookPoints was zeroed above, so
                    // nothing is paid.
                    if (this.dynamiteY == 0) {
                        this.setPlayState(4);
                        this.itemSprite.setVisible(false);
                    }
            }

            if ((elapsed = System.currentTimeMillis() - startTime) < frameTime) {
                // wait on this canvas releases its monitor, so tick and setPlayState are not
                // blocked during the pause.
                synchronized (this) { //for constant frame rates
                    if (frameTime > elapsed) {
                        try {
                            this.wait(frameTime - elapsed);
                        } catch (InterruptedException ex) {
                            ex.printStackTrace();
                        }
                        startTime = System.currentTimeMillis();
                    }
                }
            } else {
                Thread.yield();
            }
        }

    }

    /**
     * One clock step, on the same monitor as setPlayState. It does nothing in the shop. At 0, a
     * score at or above the goal opens the shop with fresh prices and items 1 to 4 cleared;
     * otherwise the score is saved and state 0 shows game over.
     */
    public final synchronized void tick() {
        if (this.state == 8) {
            return;
        }
        --this.timeLeft; //second
        if (this.timeLeft == 0) {
            if (this.score >= this.goalMoney) {
                this.state = 8;
                // Clearing items 1 to 4 here is what limits a bought item to one level; dynamite
                // in index 0 carries over.
                for (int k = 1; k < 5; k++) {
                    this.inventory[k] = 0;
                }

                this.timeLeft = 60; //second
                this.shopPrices[0] = this.rng.nextInt(200);//bomb
                this.shopPrices[1] = this.rng.nextInt(400);
                this.shopPrices[2] = this.rng.nextInt(100);//lucky
                this.shopPrices[3] = this.rng.nextInt(100);
                this.shopPrices[4] = this.rng.nextInt(1000);//diamond
                this.shopItemsLeft = 5;
                for (int k = 0; k < this.shopItemsLeft; k++) {
                    this.shopAvailable[k] = 1;
                }
                this.shopSelection = 0;
                this.repaint();
            } else {
                if (this.state != 8) //if not enought money
                {
                    try {
                        this.midlet.scoreStore.saveScore(this.score + "");
                    } catch (RecordStoreNotOpenException ex) {
                        ex.printStackTrace();
                    } catch (InvalidRecordIDException ex) {
                        ex.printStackTrace();
                    } catch (RecordStoreException ex) {
                        ex.printStackTrace();
                    }
                    System.out.println("game over");
                    this.state = 0;
                    this.repaint();
                }

            }
        }

        // Every time value divisible by 5 asks for garbage collection, including 60 right after
        // the shop opens.
        if (this.timeLeft % 5 == 0) {
            Runtime.getRuntime().gc();
        }
    }

    /**
     * Moves play on to next unless tick has ended the level (game over or shop) since the caller
     * read the state, so a pass of the game loop or a key can't undo the level end.
     */
    private synchronized void setPlayState(int next) {
        if (this.state != 0 && this.state != 8) {
            this.state = next;
        }
    }

    /**
     * Advances one Pig a step. The sprite alternates nextFrame and prevFrame through pig.active,
     * giving a two-frame cycle. Direction changes only when pig.y equals start or end exactly. At
     * start it heads right, mirrored; at end it heads left, unmirrored.
     */
    private static void advancePig(Pig pig, int start, int end) {
        if (pig.active) {
            pig.getSprite().nextFrame();
        } else {
            pig.getSprite().prevFrame();
        }

        //check direction move
        if (start == pig.y) {
            pig.movingLeft = false;
            pig.getSprite().setTransform(Sprite.TRANS_MIRROR);
        }

        if (end == pig.y) {
            pig.movingLeft = true;
            pig.getSprite().setTransform(Sprite.TRANS_NONE);
        }

        if (pig.movingLeft) {
            pig.moveLeft();
        } else {
            pig.moveRight();
        }

        pig.active = !pig.active;

    }

    /**
     * Steps the hook back toward the pivot along the state 3 line; used by states 4 and 5. Past
     * the pivot it ends the pull: sprite to the pivot, speed to base, hookPoints into score,
     * strong into caughtFlag, lucky into one more dynamite, a sound if loaded, then back to swing.
     * hookX and hookY keep the overshoot, and only the sprite snaps.
     */
    private void retractHook() {
        if (this.hook.getFrame() == 16) {
            this.hookY -= this.hookSpeed;
        } else if (this.hook.getFrame() < 16) {
            this.hookY -= this.hookSpeed * this.sines[this.hook.getFrame()];
            this.hookX = this.anchorX - (this.hookY - this.anchorY) * this.cotangents[this.hook.getFrame()];
        } else {
            this.hookY -= this.hookSpeed * this.sines[32 - this.hook.getFrame()];
            this.hookX = this.anchorX + (this.hookY - this.anchorY) * this.cotangents[32 - this.hook.getFrame()];
        }

        this.hook.setRefPixelPosition((int) this.hookX, (int) this.hookY);
        //check move back anchor
        if ((int) this.hookY < this.anchorY) {
            this.hook.setRefPixelPosition(this.anchorX, this.anchorY);
            this.hookSpeed = this.baseSpeed;
            this.hook.setVisible(true);
            this.score = this.score + this.hookPoints;
            if (this.strongFlag) {
                this.caughtFlag = 1;
            }
            if (this.luckyFlag) {
                this.inventory[0]++;
            }
            this.strongFlag = false;
            this.luckyFlag = false;
            // Only a loaded return plays the pickup sound; an empty return is silent.
            if (this.state == 5) //play sound get Gold
            {
                this.playSound("/getobj.mid");
            }

            this.setPlayState(2);
        } else {
            this.repaint();
            this.serviceRepaints();
        }

    }

    /**
     * Used for state 0 and state 7. It holds the screen for 2 s, resets level and goal, rebuilds
     * level 1 through initLevel, then stops the loop and the clock and shows the menu.
     */
    private void restartGame() {
        try {
            Thread.sleep(2000L);
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
        this.level = 1;
        this.goalMoney = 650;
        this.goalStep = 0;
        this.initLevel();
        this.stopped = true;
        this.gameThread = null;
        this.stopTimer();
        this.midlet.sunnetMenu();
    }

    /**
     * Tests the hook against each kind in the order rocks, gold, bags, Pigs, diamonds, bombs, and
     * takes the first hit only. A hit hides that sprite, sets the pull speed and hookPoints,
     * builds itemSprite and returns true, so run moves to state 5. Hidden sprites can't be hit
     * again, as Sprite.collidesWith ignores invisible sprites.
     */
    private boolean checkCollisions() {
        int index;
        for (index = 0; index < this.rockCount; ++index) {
            if (this.hook.collidesWith(this.rockSprites[index], true)) {
                this.rockSprites[index].setVisible(false);
                // Speed falls with weight. Example with baseSpeed 5 and rock type 4: 5 - 4 = 1, or
                // 3 with inventory[1]. After a strong bag in this level, caughtFlag keeps the
                // speed at 5.
                if (this.caughtFlag > 0) {
                    this.hookSpeed = this.baseSpeed;
                } else if (this.inventory[1] > 0) {
                    this.hookSpeed = this.baseSpeed - this.rockTypes[index] + 2;
                } else {
                    this.hookSpeed = this.baseSpeed - this.rockTypes[index];
                }

                this.hookPoints = this.rockValues[index];
                this.showGain(this.rockTypes[index], 0, 0, 0, 0, 0);
                return true;
            }
        }

        for (index = 0; index < this.goldCount; ++index) {
            if (this.hook.collidesWith(this.goldSprites[index], true)) {
                this.goldSprites[index].setVisible(false);
                if (this.caughtFlag > 0) {
                    this.hookSpeed = this.baseSpeed;
                } else if (this.inventory[1] > 0) {
                    // Gold slows the hook twice as much per type: baseSpeed 5 with type 2 gives 1,
                    // or 3 with inventory[1].
                    this.hookSpeed = this.baseSpeed - 2 * this.goldTypes[index] + 2;
                } else {
                    this.hookSpeed = this.baseSpeed - 2 * this.goldTypes[index];
                }

                this.hookPoints = this.goldValues[index];
                // inventory[3] triples the gold value, so 20 becomes 60.
                if (this.inventory[3] > 0) {
                    this.hookPoints *= 3;
                }
                this.showGain(0, this.goldTypes[index], 0, 0, 0, 0);
                return true;
            }
        }

        for (index = 0; index < this.moneyBagCount; ++index) {
            if (this.hook.collidesWith(this.moneyBagSprites[index], true)) {
                this.moneyBagSprites[index].setVisible(false);
                // The bag slows the hook by 0 to 4 at random, so baseSpeed 5 gives 1 to 5.
                this.hookSpeed = this.baseSpeed - this.rng.nextInt(5); //slow
                this.hookPoints = 0;
                int roll;
                // Roll results: 0 to 3 pay 50, 100, 200 or 800. 4 gives a lucky dynamite if fewer
                // than 5 are held, otherwise strong, and 5 is strong. inventory[2] widens the roll
                // to 0 to 19: 6 to 10 act like 4, 11 to 15 are strong, and 16 to 19 pay 800.
                if (this.inventory[2] > 0)
                {
                    roll = this.rng.nextInt(20);  //lucky
                } else {
                    roll = this.rng.nextInt(6); //random
                }

                if (roll == 0) {
                    this.hookPoints = 50;
                }
                if (roll == 1) {
                    this.hookPoints = 100;
                }
                if (roll == 2) {
                    this.hookPoints = 200;
                }
                if (roll == 3) {
                    this.hookPoints = 800;
                }
                if (roll == 4) {
                    if (this.inventory[0] < 5) {
                        this.hookPoints = 0;
                        this.luckyFlag = true;
                    } else {
                        this.strongFlag = true;
                    }
                }
                if (roll == 5) {
                    this.strongFlag = true;
                }
                if (roll > 5 && roll <= 10) {
                    if (this.inventory[0] < 5) {
                        this.hookPoints = 0;
                        this.luckyFlag = true;
                    } else {
                        this.strongFlag = true;
                    }
                }

                if (roll > 10 && roll <= 15) {
                    this.strongFlag = true;
                }
                if (roll > 15) {
                    this.hookPoints = 800;
                }
                this.showGain(0, 0, 0, 1, 0, 0);
                return true;
            }
        }
        for (index = 0; index < this.itemCount; ++index) {
            if (this.hook.collidesWith(this.pigs[index].getSprite(), true)) {
                this.pigs[index].getSprite().setVisible(false);
                this.hookSpeed = this.baseSpeed;
                // Read through the Pig's game reference: a Pig with facing 1 pays 2, any other
                // pays 602, or 902 while inventory[4] is held.
                this.hookPoints = this.pigs[index].game.gamecanvas.inventory[4] == 0
                        ? (this.pigs[index].facing == 1 ? 2 : 602)
                        : (this.pigs[index].facing == 1 ? 2 : 902);

                this.showGain(0, 0, 0, 0, this.pigs[index].facing, 0);
                return true;
            }
        }

        for (index = 0; index < this.diamondCount; ++index) {
            if (this.hook.collidesWith(this.diamondSprites[index], true)) {
                this.diamondSprites[index].setVisible(false);
                this.hookSpeed = this.baseSpeed;
                this.hookPoints = this.diamondValues[index];
                // inventory[4] adds 300, so a diamond pays 900.
                if (this.inventory[4] > 0) {
                    this.hookPoints += 300;
                }
                this.showGain(0, 0, 1, 0, 0, 0);
                return true;
            }
        }

        // A bomb hit runs the whole blast here, on the loop thread. Each of the nine tiles sleeps
        // 100 ms after its repaint, so the loop pauses about 0.9 s before state 5 begins.
        for (index = 0; index < this.bombCount; ++index) {
            if (this.hook.collidesWith(this.bombSprites[index], true)) {
                this.bombSprites[index].setVisible(false);
                this.hookSpeed = this.baseSpeed;
                this.hookPoints = this.bombValues[index];
                this.showGain(0, 0, 0, 0, 0, 1);
                this.explosionActive = 1;

                if (this.explosionTile != null) {
                    this.explosionTile = null;
                }
                this.explosionTile = new Sprite(this.midlet.GoldMinerImage, this.midlet.GoldMinerImage.getWidth() / 26, this.midlet.GoldMinerImage.getHeight());

                this.explosionTile.setFrame(25);// blank first

                // nine explosion tiles around the bomb, each clearing what it touches
                this.explosionStep = 0;
                while (explosionStep < 9) {
                    this.explosion[this.explosionStep] = new Sprite(this.midlet.GoldMinerImage, this.midlet.GoldMinerImage.getWidth() / 26, this.midlet.GoldMinerImage.getHeight());

                    this.explosion[this.explosionStep].setFrame(25);// blank first

                    this.explosionActive = 1;
                    this.explosionTile.setVisible(true);
                    if (this.explosionStep == 0) {
                        // Each tile sits at the bomb position shifted by half of size on both
                        // axes, toward one of the four corners chosen by the step.
                        this.explosion[this.explosionStep].setPosition(this.bombXs[index] - this.midlet.size / 2, this.bombYs[index] - this.midlet.size / 2);
                    }
                    if (explosionStep == 1) {
                        this.explosion[this.explosionStep].setPosition(this.bombXs[index] - this.midlet.size / 2, this.bombYs[index] - this.midlet.size / 2);
                    }
                    if (explosionStep == 2) {
                        this.explosion[this.explosionStep].setPosition(this.bombXs[index] - this.midlet.size / 2, this.bombYs[index] - this.midlet.size / 2);
                    }

                    if (explosionStep == 3) {
                        this.explosion[this.explosionStep].setPosition(this.bombXs[index] + this.midlet.size / 2, this.bombYs[index] - this.midlet.size / 2);
                    }

                    if (explosionStep == 4) {
                        this.explosion[this.explosionStep].setPosition(this.bombXs[index] - this.midlet.size / 2, this.bombYs[index] + this.midlet.size / 2);
                    }
                    if (explosionStep == 5) {
                        this.explosion[this.explosionStep].setPosition(this.bombXs[index] + this.midlet.size / 2, this.bombYs[index] - this.midlet.size / 2);
                    }
                    if (explosionStep == 6) {
                        this.explosion[this.explosionStep].setPosition(this.bombXs[index] - this.midlet.size / 2, this.bombYs[index] - this.midlet.size / 2);
                    }

                    if (explosionStep == 7) {
                        this.explosion[this.explosionStep].setPosition(this.bombXs[index] + this.midlet.size / 2, this.bombYs[index] + this.midlet.size / 2);
                    }

                    if (explosionStep == 8) {
                        this.explosion[this.explosionStep].setPosition(this.bombXs[index] - this.midlet.size / 2, this.bombYs[index] + this.midlet.size / 2);
                    }

                    // paint draws explosionTile while explosionActive is 1, so pointing it at the
                    // current tile is what shows each step.
                    this.explosionTile = this.explosion[this.explosionStep];

                    // Each tile hides every object it overlaps, Pigs and other bombs included, but
                    // not the hit bomb. A hidden object is out of play for the rest of the level.
                    for (int k = 0; k < this.rockCount; ++k) {
                        if (this.explosionTile.collidesWith(this.rockSprites[k], true)) {
                            this.rockSprites[k].setVisible(false);
                        }
                    }
                    for (int k = 0; k < this.goldCount; ++k) {
                        if (this.explosionTile.collidesWith(this.goldSprites[k], true)) {
                            this.goldSprites[k].setVisible(false);
                        }
                    }
                    for (int k = 0; k < this.moneyBagCount; ++k) {
                        if (this.explosionTile.collidesWith(this.moneyBagSprites[k], true)) {
                            this.moneyBagSprites[k].setVisible(false);
                        }
                    }
                    for (int k = 0; k < this.itemCount; ++k) {
                        if (this.explosionTile.collidesWith(this.pigs[k].getSprite(), true)) {

                            this.pigs[k].getSprite().setVisible(false);
                        }
                    }
                    for (int k = 0; k < this.diamondCount; ++k) {
                        if (this.explosionTile.collidesWith(this.diamondSprites[k], true)) {

                            this.diamondSprites[k].setVisible(false);
                        }
                    }
                    for (int k = 0; k < this.bombCount; ++k) {
                        if (k != index && this.explosionTile.collidesWith(this.bombSprites[k], true)) {

                            this.bombSprites[k].setVisible(false);
                        }
                    }

                    this.repaint();

                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }

                    explosionStep++;
                }

                // Cleared only after all nine tiles, so the last tile stays in explosionTile but is
                // no longer painted.
                this.explosionActive = 0;

                this.playSound("bombsound.mid");
                // The hook still returns with the bomb and its value of 1 in hookPoints.
                return true;
            }
        }

        // No hit, so run keeps the hook moving out.
        return false;
    }

    /**
     * Schedules a GameTickTask for this canvas on a new Timer, first after 1000 ms and then every
     * 1000 ms. Does nothing while a Timer already exists.
     */
    public final void startTimer() {
        System.out.println("Do timer start");
        if (this.clockTimer == null) {
            GameTickTask task = new GameTickTask(this);
            this.clockTimer = new Timer();
            this.clockTimer.schedule(task, 1000L, 1000L);
        }

    }

    /**
     * Cancels the Timer, which stops any further runs, and clears the field so a later startTimer
     * can make a new one.
     */
    private void stopTimer() {
        if (this.clockTimer != null) {
            this.clockTimer.cancel();
            this.clockTimer = null;
        }

    }

}
