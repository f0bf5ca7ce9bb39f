import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * This class creates the sprite of the goldhook.
 */
final class GoldHook {

	public int pivotX = 120, pivotY = 37; // hook's pivot
	private Image hookImage; // hook's image
	private Sprite hookSprite; // hook's sprite
	private double hookX, hookY; // hook's position

	private int baseSpeed = 5; // basic hook's speed

	// these determine the speed of the hook depend on the hook's frame
	private double[] cotTable = { 5.671281819617709, 3.732050807568877,
			2.747477419454622, 2.1445069205095586, 1.7320508075688772,
			1.4281480067421144, 1.19175359259421, 1.0, 0.83909963117728,
			0.7002075382097098, 0.5773502691896257, 0.4663076581549986,
			0.36397023426620234, 0.2679491924311227, 0.17632698070846498,
			0.08748866352592401 };
	private double[] sinTable = { 0.17364817766693036, 0.25881904510252074,
			0.3420201433256687, 0.42261826174069944, 0.5, 0.573576436351046,
			0.6427876096865394, 0.7071067811865476, 0.766044443118978,
			0.8191520442889918, 0.8660254037844386, 0.9063077870366499,
			0.9396926207859084, 0.9659258262890683, 0.984807753012208,
			0.9961946980917455 };
	private double speed;

	/**
	 * Constructor for GoldHook, initialize values, load sprite.
	 * @param canvas: the Canvas that associated with (not used)
	 * @param game: the game to which the GoldHook belongs to
	 * @param width: screen width
	 * @param height: screen height
	 */
	public GoldHook(final MiningCanvas canvas, final GoldMiner game, final int width,
			final int height) {

		try {
			baseSpeed = 5;
			hookImage = game.HookImage;
			// The image holds 33 frames side by side, so valid frames are 0 to 32.
			hookSprite = new Sprite(hookImage, hookImage.getWidth() / 33,
					hookImage.getHeight());
			// Reference pixel at the horizontal middle of one frame (width / 66 is half of width /
			// 33) and 12/25 down.
			hookSprite.defineReferencePixel(hookImage.getWidth() / 66,
					hookImage.getHeight() * 12 / 25);
			// reset runs before pivotX and pivotY are set below, so this first placement uses 120,
			// 37; later reset calls use width / 2 and height * 6 / 5, e.g. 320 gives 384.
			reset();

		} catch (Exception e) {
			System.out.println("GoldHook can't be loaded.");
		}

		pivotX = width / 2; // initialize pivot
		pivotY = height * 6 / 5;
	}

	/**
	 * reset() method
	 * Method to reset the hook
	 */
	public final void reset() {
		hookSprite.setVisible(true);
		hookSprite.setFrame(0);
		speed = baseSpeed;
		hookX = pivotX;
		hookY = pivotY;
		hookSprite.setRefPixelPosition((int) hookX, (int) hookY);
	}

	public final int getX() {
		return (int) hookX;
	}

	public final int getY() {
		return (int) hookY;
	}

	public final Sprite getSprite() {
		return hookSprite;
	}

	/**
	 * update() method
	 * Change the hook's posistion.
	 */
	public final void update() {

		// Frame 16 moves the hook straight down by speed.
		if (hookSprite.getFrame() == 16)
			// y becomes larger with speed speed (shoot down)
			hookY += speed;
		else if (hookSprite.getFrame() < 16) { // change y, x according to the
												// angle (0-90)
			hookY += speed * sinTable[hookSprite.getFrame()];
			// x is derived from y so the hook stays on the line through the pivot; e.g. frame 7
			// with speed 5 adds 5 * 0.7071 = 3.54 to y and moves x left by the same amount.
			hookX = pivotX - (hookY - pivotY)
					* cotTable[hookSprite.getFrame()];

		} else {// change y, x according to the angle (90, 180)
			// Frames 17 to 32 reuse table entries 15 to 0 and mirror x to the other side of the
			// pivot; a frame above 32 would index out of range.
			hookY += speed * sinTable[32 - hookSprite.getFrame()];
			hookX = pivotX + (hookY - pivotY)
					* cotTable[32 - hookSprite.getFrame()];
		}

		// Only the drawn position is truncated; hookX and hookY keep their fractions so small
		// steps accumulate.
		hookSprite.setRefPixelPosition((int) hookX, (int) hookY);
	}

}
