/*
 * Main menu canvas that draws a centered crop of /menu.png, the remaining play count and a
 * five-row scrolling window over twelve labels, then acts on the selected entry. The play count is
 * kept as decimal text in record 1 of the DIGGOLD record store. The constructor creates or reads
 * it, New Game spends one, and addPlays adds 150 after SmsSender2 sends its message. A
 * MainMenuTimerTask repaints every 100 ms until an entry that leaves the menu cancels the timer.
 * Language and sound are held here and written back to AppState.midlet by the game, help, high
 * score and exit entries; help writes the language only.
 */
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class MainMenu extends Canvas {
    private Timer timer;
    private TimerTask menuTask;
    /**
     * When false, paint draws only the background and handleSelect ignores selection.
     */
    private boolean showMenu = true;
    /**
     * Index of the highlighted entry in currentItems; keyPressed keeps it between scrollOffset and
     * scrollOffset + 4.
     */
    private int cursor = 0;
    public int langId = 0;
    public int itemSound = 0;
    /**
     * Index of the first of the five visible rows, ranging from 0 to currentItems.length - 5 (0..7
     * for twelve entries) so that paint's loop stays inside the array.
     */
    private int scrollOffset = 0;
    /**
     * Cycled from 0 to 10 by MainMenuTimerTask on each tick, which is why these two counters are
     * package-private.
     */
    int animTick = 0;
    int animTickB = 0;
    private int fontSize;
    /**
     * Reassigned from langId on every paint, so it stays null until the first paint, yet
     * keyPressed reads its length for up and down.
     */
    private String[] currentItems;
    /**
     * Both label arrays must keep the same order, because handleSelect dispatches on the cursor
     * index whatever the language: index 7 toggles the language and index 11 exits.
     */
    private String[] vietnameseMenu = { "V\u00c1N M\u1edaI", "TH\u00caM 150 L\u01af\u1ee2T CH\u01a0I", "T\u1ea2I GAME KH\u00c1C",
            "T\u1ea2I THEME", "NH\u1ea0C CHU\u00d4NG", "HOT GIRL", "TI\u1ebeP T\u1ee4C", "ENGLISH",
            "B\u1eacT/T\u1eaeT \u00c2M THANH", "H\u01af\u1edaNG D\u1eaaN", "\u0110I\u1ec2M CAO", "THO\u00c1T" };
    private String[] englishMenu = { "NEW GAME", "ADD 150 TIMES", "OTHER GAME", "DOWNLOAD THEME", "RINGTONE", "HOT GIRL", "CONTINUE", "TI\u1ebeNG VI\u1ec6T",
            "SOUND", "HELP", "HIGH SOCRE", "EXIT" };
    /**
     * Labels shown by the MenuScreen that entry 2 opens, handed over together with gameCodes.
     */
    private String[] gameNamesVi = { "1. Audition", "2. Pikachu", "3. Kim C\u01b0\u01a1ng", "4. Contra", "5. Fifa", "6. Mario",
            "7. Pacman", "8. D\u00f2 m\u00ecn", "9. C\u1edd vua", "10. C\u1edd t\u01b0\u1edbng", "12. Harry",
            "13. X\u1ebfp h\u00ecnh", "14. X\u1ebfp b\u00e0i", "15. Sudoku", "16. \u0110\u00e0o v\u00e0ng",
            "17. Line 98", "18. Kh\u00f4ng chi\u1ebfn", "19. G\u1ea5u tr\u00fac", "20. N\u00f4ng tr\u1ea1i",
            "21. Tr\u1ed3ng hoa", "22. Nu\u00f4i th\u00fa", "23. Gi\u1ea3i c\u1ee9u", "24. Ninja",
            "25. T\u1ea9u tho\u00e1t", "26. Doremon", "27. Gunbound", "28. Hugo", "29. Boom", "30. RobinHood",
            "31. Khi con", "32. Alibaba", "33. C\u01b0\u1edbp bi\u1ec3n", "34. X\u00e2y th\u00e0nh", "35. Tank",
            "36. B\u1eafn tr\u00e1i c\u00e2y", "37. Titanic", "38. C\u1edd v\u00e2y", "39. C\u00e1 ng\u1ef1a",
            "40. Ph\u00f2ng th\u1ee7", "41. C\u01b0a bom", "42. X\u1ebfp thu\u1ed1c", "43. Boxing", "44. Bi s\u1eaft",
            "45. UFO", "46. H\u1ee9ng tr\u1ee9ng", "47. Seven Seas", "48. Tom And Jerry", "49. S\u1eafc m\u00e0u",
            "50. Pacman" };
    private String[] gameCodes = { "Audition", "Pikachu", "KimCuong", "Contra", "Fifa", "Mario", "Pacman", "Domin", "Covua", "Cotuong", "Harry",
            "Xephinh", "Xepbai", "Sudoku", "Daovang", "Line9", "Khongchien", "Gautruc", "Nongtrai", "Tronghoa", "Nuoithu", "Giaicuu", "Ninja", "Tauthoat",
            "Doremon", "Gunbound", "Hugo", "Boom", "Robinhood", "Khicon", "Alibaba", "Cuopbien", "Xaythanh", "Tank", "bantraicay", "Titanic", "Covay",
            "Cangua", "phongthu", "cuabom", "Xepthuoc", "Boxing", "Bisat", "UFO", "SaveEgg", "7Seas", "TomJerry", "Sacmau", "Pacman" };
    private String[] themeNamesVi = { "1. Cute", "2. Love", "e. Sexy", "4. Sport", "5. Film", "6. Thi\u00ean Nhi\u00ean",
            "7. T\u1ebft Ng\u00e0y l\u1ec5", "8. Ng\u01b0\u1eddi \u0111\u1eb9p", "9. Phim ho\u1ea1t h\u00ecnh",
            "10. V\u0169 kh\u00ed", "11. Bigbang", "12. YouAreHandSome", "13. BOF", "14. Logo", "15. Kinh d\u1ecb",
            "16. Game", "17. C\u1ecf 4 l\u00e1", "18. MU", "19. Chelsea", "20. Barca", "21. Baby", "22. Bikini",
            "23. Super Junior", "24. Doremon", "25. Pink" };
    private String[] themeCodes = { "Cute", "Love", "Sexy", "Sport", "Film", "Nature", "TET", "Woman", "Cartoon", "Weapon", "Bigbang", "YouAreHandSome",
            "BOF", "Logo", "Kinhdi", "Game", "Co4la", "MU", "Chelsea", "Barca", "Baby", "Bikini", "suju", "Doremon", "Pink" };
    private String[] ringtoneNames = { "1. Nh\u1ea1c ch\u1ebf 5", "2. Nh\u1ea1c ch\u1ebf 1", "3. Nh\u1ea1c ch\u1ebf 2 ",
            "4. Nh\u1ea1c ch\u1ebf 3", "5. Nh\u1ea1c ch\u1ebf 4", "6. Top 1", "7. Top 2", "8. Top 3", "9. Top 4",
            "10. Top 5", "11. Qu\u1ea3ng c\u00e1o 1", "12. Qu\u1ea3ng c\u00e1o 2", "13. Qu\u1ea3ng c\u00e1o 3",
            "14. Qu\u1ea3ng c\u00e1o 4", "15. Qu\u1ea3ng c\u00e1o 5" };
    private String[] ringtoneCodes = { "nhacdoc5", "nhacdoc1", "nhacdoc2", "nhacdoc3", "Nhacdoc4", "top1", "top2", "top3", "top4", "top5", "quangcao1",
            "quangcao2", "quangcao3", "quangcao4", "quangcao5" };
    private String[] hotGirlNames = { "1. hot girl", "2. hot girl1", "e. hot girl2", "4. hot girl3", "5. hot girl4", "6. bikini", "7. bikini1", "8. bikini2",
            "9. bikini3", "10. bikini4" };
    private String[] hotGirlCodes = { "hot", "hot1", "hot2", "hot3", "hot4", "hot7", "hot8", "hot9", "hot10", "hot11" };
    /**
     * Only measured, to place the list vertically; the rows themselves are drawn through
     * VietnameseText with smallFont set.
     */
    private Font mediumFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    private Font smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
    /**
     * Set by New Game, so the next paint shows only the loading text.
     */
    private boolean loading = false;
    private Image menuImage = null;
    /**
     * Scratch buffer reallocated for every row in paint, sized to that label's character count.
     */
    private byte[] labelBytes;
    public GoldMiner midlet;
    /**
     * Remaining plays as decimal text, parsed with Integer.parseInt whenever it changes; the same
     * text is what goes into the record store.
     */
    String playCount = "10";
    private RecordStore recordStore;

    public MainMenu(GoldMiner midlet) {
        this.midlet = midlet;
        try {
            setFullScreenMode(true);
            // A new MainMenu starts from the language and sound values that AppState.midlet last
            // stored.
            langId = AppState.midlet.langID;
            itemSound = AppState.midlet.itemSound;
            // Opening with createIfNecessary true gives an empty store on first launch, and the
            // branch below seeds it.
            recordStore = RecordStore.openRecordStore("DIGGOLD", true);
            // Record 1 is read into this five-byte buffer, so the stored count has to fit in five
            // bytes (five decimal digits).
            byte[] buffer = new byte[5];
            if (recordStore.getNumRecords() == 0) {
                playCount = "10";
                byte[] bytes = playCount.getBytes();
                // The first record added to a fresh store receives ID 1, which is the ID that
                // every later getRecord and setRecord uses.
                recordStore.addRecord(bytes, 0, bytes.length);
            } else {
                int record = recordStore.getRecord(1, buffer, 0);
                playCount = new String(buffer, 0, record);
            }
            // The store is closed straight after each access; handleSelect and addPlays reopen it.
            recordStore.closeRecordStore();
            // These lines run only if no RecordStoreException was thrown above; the task starts
            // immediately and then repeats every 100 ms.
            timer = new Timer();
            menuTask = new MainMenuTimerTask(this);
            timer.schedule(menuTask, 0L, 100L);
        } catch (RecordStoreException e) {
            e.printStackTrace();
        }
    }

    protected final void paint(Graphics g) {
        // While a new game loads, the whole canvas is cleared to black with centered loading text,
        // and nothing else is drawn.
        if (loading) {
            g.setColor(0x000000);
            g.fillRect(0, 0, getWidth(), getHeight());
            g.setColor(0x00FFFF);
            g.drawString("Loading......", (getWidth() / 2), (getHeight() / 2), Graphics.BASELINE | Graphics.HCENTER);
            return;
        }
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, getWidth(), getHeight());
        // The image is loaded on the first paint and kept afterwards; a failed load leaves it
        // null.
        if (this.menuImage == null) {
            try {
                this.menuImage = Image.createImage("/menu.png");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The art is treated as 240x320. The drawn size is the screen clipped to that, the source
        // is the centered crop of that size, and the destination is centered on larger screens. On
        // 176x208 the crop starts at (32, 56) and lands at (0, 0); on 320x480 the whole image
        // lands at (40, 80).
        int imgWidth = getWidth();
        int imgHeight = getHeight();
        if (imgWidth > 240) {
            imgWidth = 240;
        }
        if (imgHeight > 320) {
            imgHeight = 320;
        }
        g.drawRegion(this.menuImage, (240 - imgWidth) / 2, (320 - imgHeight) / 2, imgWidth, imgHeight, 0,
                Math.abs(getWidth() - Math.min(getWidth(), 240)) / 2, Math.abs(getHeight() - Math.min(getHeight(), 320)) / 2, 0);
        if (!this.showMenu) {
            g.setColor(255, 255, 255);
            return;
        }
        // Vertical start of the list, centring three medium-font lines; rows are drawn 16 px
        // apart, beginning 6 px above this value.
        int startY = (getHeight() - mediumFont.getHeight() * 3) / 2;
        g.setColor(0xFFFFFF);
        if (langId == 0) {
            g.drawString("You have " + playCount + " times to play", getWidth() / 2, 0, Graphics.TOP | Graphics.HCENTER);
        } else {
            g.drawString("B\u1ea1n c\u00f3 " + playCount + " l\u01b0\u1ee3t ch\u01a1i", getWidth() / 2, 0, Graphics.TOP | Graphics.HCENTER);
        }
        // Recomputed every frame, so a language toggle in handleSelect appears on the next
        // repaint.
        currentItems = langId == 0 ? englishMenu : vietnameseMenu;
        g.setFont(smallFont);
        // Exactly five rows are drawn starting at scrollOffset, so currentItems needs at least
        // scrollOffset + 5 entries; with twelve entries and offset 7 the rows are indices 7 to 11.
        for (int i = this.scrollOffset; i < this.scrollOffset + 5; i++) {
            // The cursor row passes 10 as the style argument to VietnameseText.drawBytes, and
            // every other row passes 1.
            if (this.cursor == i) {
                this.fontSize = 10;
            } else {
                this.fontSize = 1;
            }
            labelBytes = new byte[currentItems[i].length()];
            VietnameseText.toBytes(currentItems[i], labelBytes);
            // Each label is converted character by character into a byte array of the same length;
            // the third visible row (i - scrollOffset = 2) is drawn at y = startY - 6 + 32.
            VietnameseText.drawBytes(g, labelBytes, 0, currentItems[i].length(), (byte) 0,
                    this.fontSize, (getWidth() / 2), (startY - 6) + ((i - this.scrollOffset) << 4));
        }
        // A collection is requested after every frame, and frames are requested every 100 ms by
        // the timer.
        Runtime.getRuntime().gc();
    }

    protected final void keyPressed(int keyCode) {
        // Raw codes go through PlatformKeys.mapKeyCode; a code that maps to none of these cases
        // does nothing.
        switch (PlatformKeys.getInstance().mapKeyCode(keyCode)) {
            // The menu key and fire both select the highlighted entry, while the soft keys and
            // left/right only repaint.
            case PlatformKeys.KEY_MENU:
                handleSelect();
                repaint();
                break;
            case PlatformKeys.KEY_SOFT2:
                System.out.println("*******");
                repaint();
                break;
            case PlatformKeys.KEY_SOFT1:
                System.out.println("*******");
                repaint();
                break;
            case PlatformKeys.KEY_LEFT:
                repaint();
                break;
            case PlatformKeys.KEY_RIGHT:
                repaint();
                break;
            case PlatformKeys.KEY_FIRE:
                handleSelect();
                System.out.println("*******");
                repaint();
                break;
            case PlatformKeys.KEY_UP:
                // Moving up from the top visible row scrolls the window by one. Moving up from
                // entry 0 wraps to the last entry and shows the last five, e.g. cursor 11 and
                // scrollOffset 7 for twelve entries.
                if (this.cursor > 0) {
                    if (this.scrollOffset == this.cursor) {
                        this.scrollOffset--;
                    }
                    this.cursor--;
                } else {
                    this.cursor = this.currentItems.length - 1;
                    this.scrollOffset = this.currentItems.length - 5;
                }
                System.out.println("*******");
                repaint();
                break;
            case PlatformKeys.KEY_DOWN:
                // Moving down from the bottom visible row (scrollOffset + 4) scrolls by one; from
                // the last entry both the cursor and the window wrap to 0.
                if (this.cursor < this.currentItems.length - 1) {
                    if (this.cursor == this.scrollOffset + 4) {
                        this.scrollOffset++;
                    }
                    this.cursor++;
                } else {
                    this.cursor = 0;
                    this.scrollOffset = 0;
                }
                repaint();
                break;
        }
    }

    /**
     * Entries 7 and 8 change state and stay on the menu, and entries 1 to 5 leave the timer
     * running. Entries 0 (only when a play is spent), 6, 9, 10 and 11 cancel the timer, and a
     * cancelled java.util.Timer accepts no new tasks.
     */
    private void handleSelect() {
        if (!showMenu) {
            return;
        }
        switch (cursor) {
            case 0: // New Game
                // With zero plays left nothing happens; otherwise one play is spent and saved to
                // record 1 before newGame is called.
                if (Integer.parseInt(playCount) > 0) {
                    playCount = Integer.toString(Integer.parseInt(playCount) - 1);
                    try {
                        recordStore = RecordStore.openRecordStore("DIGGOLD", true);
                        byte[] bytes = playCount.getBytes();
                        recordStore.setRecord(1, bytes, 0, bytes.length);
                        recordStore.closeRecordStore();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The loading flag is set and a repaint queued before newGame, so the next
                    // paint of this canvas shows the loading text.
                    loading = true;
                    repaint();
                    AppState.midlet.langID = langId;
                    AppState.midlet.itemSound = itemSound;
                    AppState.midlet.newGame();
                    timer.cancel();
                    Runtime.getRuntime().gc();
                }
                break;
            case 1: // Add 150 times
                // The SMS goes out on its own thread so that this key handler returns at once;
                // SmsSender2 calls addPlays on this menu after send returns.
                SmsSender2 smsSender2 = new SmsSender2("QQBB DAOVANG", "9999", this);
                new Thread(smsSender2).start();
                break;
            case 2:
                // Entries 2 to 5 each open a MenuScreen with a keyword, the number 9999, a label
                // array and the matching code array, passing this menu and the midlet along.
                Display.getDisplay(AppState.midlet).setCurrent(new MenuScreen("JABB", "9999", gameNamesVi, gameCodes, this, AppState.midlet));
                break;
            case 3:
                Display.getDisplay(AppState.midlet).setCurrent(new MenuScreen("THBB", "9999", themeNamesVi, themeCodes, this, AppState.midlet));
                break;
            case 4:
                Display.getDisplay(AppState.midlet).setCurrent(new MenuScreen("HTBB", "9999", ringtoneNames, ringtoneCodes, this, AppState.midlet));
                break;
            case 5:
                Display.getDisplay(midlet).setCurrent(new MenuScreen("HTHB", "9999", hotGirlNames, hotGirlCodes, this, midlet));
                break;
            case 6: // Continue
                AppState.midlet.langID = langId;
                AppState.midlet.itemSound = itemSound;
                // Continue resumes the existing game canvas: stopped is cleared, then init and
                // start run in that order, and only then is the canvas made current.
                AppState.midlet.gamecanvas.stopped = false;
                timer.cancel();
                AppState.midlet.gamecanvas.init();
                AppState.midlet.gamecanvas.start();
                AppState.midlet.display.setCurrent(AppState.midlet.gamecanvas);
                break;
            case 7:
                // Switches between 0 (englishMenu) and 1 (vietnameseMenu); any value other than 1
                // becomes 1.
                if (langId == 1) {
                    langId = 0;
                    currentItems = englishMenu;
                } else {
                    langId = 1;
                    currentItems = vietnameseMenu;
                }
                break;
            case 8: // Sound
                // Flips between 0 and 1, provided itemSound already holds one of those two values.
                itemSound = 1 - itemSound;
                break;
            case 9: // Help
                AppState.midlet.langID = langId;
                // Only the language is handed over for help; the sound setting stays in this menu.
                AppState.midlet.Help();
                timer.cancel();
                break;
            case 10: // High Score
                AppState.midlet.langID = langId;
                AppState.midlet.itemSound = itemSound;
                AppState.midlet.Highscore();
                timer.cancel();
                break;
            case 11: // Exit
                AppState.midlet.langID = langId;
                AppState.midlet.itemSound = itemSound;
                timer.cancel();
                // The timer is cancelled before doExit, so no further menu repaints are scheduled.
                AppState.midlet.doExit();
                break;
        }
    }

    /**
     * Adds 150 to the count and writes it back to record 1, e.g. "10" becomes "160". It runs on
     * the SmsSender2 thread, and a failed save still leaves the raised value in memory.
     */
    public final void addPlays() {
        playCount = new StringBuffer().append(Integer.parseInt(playCount) + 150).append("").toString();
        try {
            recordStore = RecordStore.openRecordStore("DIGGOLD", true);
            byte[] bytes = playCount.getBytes();
            recordStore.setRecord(1, bytes, 0, bytes.length);
            recordStore.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
