/*
 * Shows a full-screen list of names, five rows at a time, and when the user confirms a row, passes
 * the phone number and a message built from the tag and that row's code to SmsSender.send. The
 * constructor keeps the names and codes as parallel arrays and starts a timer task every 100 ms.
 * paint draws gradient frame lines and the visible rows, and keyPressed turns raw codes into
 * moves, sends or an exit through the PlatformKeys singleton. selectedIndex and topIndex decide
 * which row is red and which five rows are shown.
 */
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class MenuScreen extends Canvas {
	/**
	 * Runs ListMenuTimerTask from time zero every 100 ms; exitToReturn cancels it, after which
	 * this Timer cannot schedule again.
	 */
	private Timer timer; // Used to refresh own item
	private TimerTask refreshTask;

	private boolean menuMode = true; // True: menu mode/ false: full screen mode
	/**
	 * Also indexes altItems in sendSelection, so names and codes must be in the same order.
	 */
	private int selectedIndex = 0;
	private int altListMode = 1;

	private int topIndex = 0; // First item index in screen

	int progress = 0;
	int scrollOffset = 0;
	private String[] currentItems; // It just a point which point to either
									// "altItems" or "items"
	private String[] items; // List of all item
	private String[] altItems;
	private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
	private Font menuFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
	private String gameTag;
	private String phoneNumber;
	private MainMenu returnScreen;
	private GoldMiner midlet;
	/**
	 * Static switch read by drawGradientBar: 1 blends across the width with one vertical line per
	 * column, and 0 blends down the height with one horizontal line per row.
	 */
	private static int gradientVertical = 1;
	private SmsSender smsSender = new SmsSender();

	public MenuScreen(String tag, String phoneNumber, String[] names, String[] codes, MainMenu returnScr, GoldMiner  midlet) {
		super();
		gameTag = tag;
		this.phoneNumber = phoneNumber;
		items = names;
		altItems = codes;
		returnScreen = returnScr;
		this.midlet = midlet ;
		setFullScreenMode(true);
		timer = new Timer();
		refreshTask = new ListMenuTimerTask(this);
		timer.schedule(refreshTask, 0, 100);
	}

	protected final void paint(Graphics g) {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, getWidth(), getHeight());
		if (menuMode) {
			final int NUPPIES_PER_X_AXIS = 7;
			final int NUPPIES_PER_Y_AXIS = 7;
			final int ITEMS_PER_SCREEN = 5;

			int x = getWidth() / 2;

			// Top of the first row, centring five medium-font rows; a 320-pixel screen with a
			// 16-pixel font gives (320 - 80) / 2 = 120.
			int y = (getHeight() - (ITEMS_PER_SCREEN * font.getHeight())) / 2;

			gradientVertical = 1;

			int nuppiesStartArgb = packColor(0x00, 0xFF, 0x00, 0x00);
			int nuppiesEndArgb = packColor(0x00, 0xFF, 0xFF, 0xFF);
			int nuppiesHilightArgb = packColor(0x00, 0xFF, 0xFF, 0x00);

			System.out.println(gameTag);
			// Frame lines and scroll markers are drawn only for tags not starting with "MM"; those
			// screens show just the rows and the back label.
			if (!gameTag.startsWith("MM")) //not main menu
			{
				
			    // Top Line
			    drawGradientBar(g, nuppiesStartArgb, nuppiesEndArgb,
			    		(1 * this.getWidth() / 8),
				    		(this.getHeight() - NUPPIES_PER_Y_AXIS * font.getHeight()) / 2,
				    		3* this.getWidth() / 8 + 1,
			                                2, 0);
			    // Top and bottom lines are drawn as two halves from 1/8 and 4/8 of the width with
			    // swapped colours, so each fades red to white and back to red. The yellow markers
			    // move in by width/16 per progress step, e.g. 30 + 2 * 240 / 16 = 60 on a
			    // 240-pixel screen.
			    drawGradientBar(g, nuppiesEndArgb, nuppiesStartArgb,
			    		(4 * this.getWidth()  )/ 8,
				    		(this.getHeight() - NUPPIES_PER_Y_AXIS * font.getHeight()) / 2,
							 3* this.getWidth() / 8 + 1, 2, 0);

			    // Bottom Line
			    drawGradientBar(g, nuppiesStartArgb, nuppiesEndArgb,
			    		(1 * this.getWidth() / 8),
				    		(this.getHeight() + NUPPIES_PER_Y_AXIS * font.getHeight()) / 2,
				    		3* this.getWidth() / 8+ 1,
			                                2, 0);
			    drawGradientBar(g, nuppiesEndArgb, nuppiesStartArgb,
			    		(4 * this.getWidth() )/ 8,
				    		(this.getHeight() + NUPPIES_PER_Y_AXIS * font.getHeight()) / 2,
				    		3* this.getWidth() / 8 +2, 2, 0);

			    // Scroll Up
			    drawGradientBar(g, nuppiesHilightArgb, nuppiesEndArgb,
			    		this.getWidth() / 8 + this.progress *this.getWidth() / 16,
				    		(this.getHeight() - NUPPIES_PER_Y_AXIS * font.getHeight()) / 2,
			                                8, 2, 0);

			    // Scroll Down
			    drawGradientBar(g, nuppiesHilightArgb, nuppiesEndArgb,
			    		7*this.getWidth() / 8 - this.progress *this.getWidth() / 16 - 8,
				    		(this.getHeight()  + NUPPIES_PER_Y_AXIS* font.getHeight() ) / 2,
			                                8, 2, 0);

				// The side lines and their markers below are vertical, so drawGradientBar now
				// blends along h; each side is two halves meeting at the screen's vertical centre.
				gradientVertical = 0;
				// Left
				drawGradientBar(
						g,
						nuppiesStartArgb,
						nuppiesEndArgb,
						this.getWidth() / 8,
						(this.getHeight() - NUPPIES_PER_X_AXIS
								* font.getHeight()) / 2, 2,
						NUPPIES_PER_X_AXIS * font.getHeight() / 2 + 1,
						0);
				drawGradientBar(g, nuppiesEndArgb, nuppiesStartArgb,
						this.getWidth() / 8, this.getHeight() / 2, 2,
						NUPPIES_PER_X_AXIS * font.getHeight() / 2 + 1,
						0);

				// right
				drawGradientBar(
						g,
						nuppiesStartArgb,
						nuppiesEndArgb,
						7 *this.getWidth() / 8,
						(this.getHeight() - NUPPIES_PER_X_AXIS
								* font.getHeight()) / 2, 2,
								(7 * font.getHeight() / 2 + 1),
						0);
				drawGradientBar(g, nuppiesEndArgb,
						nuppiesStartArgb, 7 *
								this.getWidth() / 8,
						this.getHeight() / 2, 2,
						NUPPIES_PER_X_AXIS * font.getHeight() / 2 + 1,
						0);

				// Right 2 Down
				drawGradientBar(g, nuppiesEndArgb,
						nuppiesStartArgb, 7 *
								this.getWidth() / 8,
						this.getHeight() / 2, 2,
						(7 * font.getHeight() / 2 + 1),
						0);
				// Scroll up
				drawGradientBar(g, nuppiesHilightArgb, nuppiesEndArgb,
						this.getWidth() / 8,
						(this.getHeight() -12 + (NUPPIES_PER_Y_AXIS - this.scrollOffset ) * font.getHeight()) / 2,
						2, 6, 0);


			    // Scroll Down
			    drawGradientBar(g, nuppiesHilightArgb, nuppiesEndArgb,
			    		7 * this.getWidth() / 8,
				    		(this.getHeight() + (this.scrollOffset - NUPPIES_PER_Y_AXIS) * font.getHeight()) / 2,
				                                2, 6, 0);

			}			
			currentItems = (altListMode == 0 ? altItems : items);
			g.setFont(menuFont);

			for (int index = topIndex; index < (topIndex + ITEMS_PER_SCREEN); index++) {
				if (selectedIndex == index) {
					g.setColor(255, 0, 0);
				} else {
					g.setColor(255, 255, 255);
				}
				// Labels are centred by subtracting half their small-font width from x; rows sit
				// font.getHeight() * 57 / 56 apart, which for a 16-pixel font is 912 / 56 = 16.
				g.drawString(currentItems[index], x
						- (menuFont
								.stringWidth(currentItems[index]) / 2), y
						+ (index - topIndex)
						* (font.getHeight() * 57 / 56), 0);
			}
			
			g.setColor(255, 0, 0);
			g.drawString("back", 10, (getHeight() - 20), 0);
		} else {

			g.setColor(255, 255, 255);
			g.drawString("Game here", getWidth() / 29, getHeight() / 2, 0);
		}
	}

	private static void drawGradientBar(Graphics g, int color1, int color2,
			int x, int y, int w, int h, int direction) {
		int maxValue = ((0 == MenuScreen.gradientVertical) ? h : w);

		for (int i = 0; i < maxValue; i++) {

			// ratio falls from maxValue to 0: with maxValue 8, i = 0 gives 8 (pure color1), i = 3
			// gives 32 / 7 = 4 (an even mix) and i = 7 gives 0 (pure color2).
			int ratio = (maxValue * (maxValue - 1 - i)) / (maxValue - 1);
			// Each of the three 8-bit channels is weighted by ratio and maxValue - ratio, which
			// sum to maxValue, so dividing by maxValue keeps it within 0-255.
			int colorValue = (1 * ((((color1 >> 16) & 0xFF) * ratio) + (((color2 >> 16) & 0xFF) * (maxValue - ratio))) / maxValue << 16)
					| (1 * ((((color1 >> 8) & 0xFF) * ratio) + (((color2 >> 8) & 0xFF) * (maxValue - ratio))) / maxValue << 8)
					| (1 * (((color1 & 0xFF) * ratio) + ((color2 & 0xFF) * (maxValue - ratio))) / maxValue);

			g.setColor(colorValue);
			if (0 == MenuScreen.gradientVertical) {
				g.drawLine(x, y + i, x + w - 1, y + i);
			} else {
				g.drawLine(x + i, y, x + i, y + h - 1);
			}
		}
	}

	// Red channel is always full; alpha and r_byte are not used
	private static int packColor(int alpha_byte, int r_byte, int g_byte, int b_byte) {
		return (0xFF << 16) | (g_byte << 8) | b_byte;
	}



	/**
	 * Both soft keys leave; menu, 5 and fire send the selection; 2 and up move up; 8 and down move
	 * down; any other action is ignored.
	 */
	protected final void keyPressed(int keyCode) {
		int keyAction;

		System.out.println(keyCode);
		keyAction = PlatformKeys.getInstance().mapKeyCode(keyCode);
		System.out.println(keyAction);
		System.out.println(PlatformKeys.KEY_SOFT1);
		switch (keyAction) {
		case PlatformKeys.KEY_MENU:
			sendSelection();
			break;
		case PlatformKeys.KEY_SOFT2:
			exitToReturn();
			break;
		case PlatformKeys.KEY_SOFT1:
			exitToReturn();
			break;
		case PlatformKeys.KEY_NUM2:
			moveUp();
			break;
		case PlatformKeys.KEY_NUM5:
			sendSelection();
			break;
		case PlatformKeys.KEY_NUM8:
			moveDown();
			break;
		case PlatformKeys.KEY_UP:
			moveUp();
			break;
		case PlatformKeys.KEY_DOWN:
			moveDown();
			break;
		case PlatformKeys.KEY_FIRE:
			sendSelection();
			break;
		default:
			break;
		}
	}

	/**
	 * At the top it wraps to the last entry, placed on the window's bottom row; otherwise the
	 * window moves up only when the selection is already its first row.
	 */
	private void moveUp() {
		if (selectedIndex > 0) {
			if (topIndex == selectedIndex) {
				topIndex--;
			}
			selectedIndex--;
		} else {
			selectedIndex = this.currentItems.length - 1;
			topIndex = this.currentItems.length - 5;
		}
	}

	/**
	 * Past the last entry it wraps to the first with the window reset; otherwise the window
	 * scrolls when the selection sits on its fifth row, e.g. topIndex 0 and selection 4 become 1
	 * and 5.
	 */
	private void moveDown() {
		if (selectedIndex < this.currentItems.length - 1) {
			if (selectedIndex == topIndex + 4) {
				topIndex++;
			}
			selectedIndex++;
		} else {
			selectedIndex = 0;
			topIndex = 0;
		}
	}

	private void sendSelection() {
		if (menuMode) {
			// The code, not the shown name, is sent after the tag and a space: tag "GM" with code
			// "A1" gives "GM A1".
			String message = gameTag + " " + altItems[selectedIndex];

			smsSender.send(phoneNumber, message);

		}
	}

    /**
     * Cancelling first stops the refresh task before the return screen becomes current.
     */
    private void exitToReturn()
    {
    	timer.cancel();
		Display.getDisplay(midlet).setCurrent(returnScreen);
    }

}
