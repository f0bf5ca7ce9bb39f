import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * This class creates a sprite of pig for the game.
 */
public final class Pig {
	public boolean movingLeft; // true while walking back to the start
	public int facing; // 1: frame 15, other: frame 17
	public boolean active; // set once the pig is placed

	private Image pigImage; // pig image
	private Sprite sprite; // pig's sprite
	private int x; // pig's position
	public int y;
	private int upperY, lowerY, startX; // behavior of the pig
	private boolean useUpper; // true when has to use upperY
	public GoldMiner game;

	public Pig() {
	}

	/**
	 * Constructor that creates a pig at the upper or lower position.
	 * @param game: the game to which the pig belongs to
	 * @param X: row of the pig; the sprite is placed at (y, x), so y runs across the screen
	 * @param upperY: upper bound of pig level
	 * @param lowerY: lower bound of pig level
	 * @param height: screen height (not used)
	 * @param face: face of the pig
	 * @param upper: true if at upper position
	 */
	public Pig(final GoldMiner game, final int X, final int upperY,
			final int lowerY, final int height, final int face,
			final boolean upper) {

		this.game = game;
		useUpper = upper;
		facing = face;
		startX = X;
		this.upperY = upperY;
		this.lowerY = lowerY;
		movingLeft = false;
		// On any failure the sprite stays null and active stays false, so getSprite returns null
		// and the move methods throw.
		try {

			this.pigImage = game.GoldMinerImage;
			// The image is split into 26 equal frames side by side; facing selects frame 15 or 17.
			sprite = new Sprite(pigImage, pigImage.getWidth() / 26,
					pigImage.getHeight());
			// Positions passed to setRefPixelPosition address the point 10, 10 inside the frame.
			sprite.defineReferencePixel(10, 10);
			sprite.setVisible(true);
			if (facing == 1) // set frame depend on the face
				sprite.setFrame(15);
			else
				sprite.setFrame(17);
			x = startX;
			if (useUpper) // set pig position
				y = this.upperY;
			else
				y = this.lowerY;
			active = true;
			sprite.setRefPixelPosition(y, x);
		} catch (Exception e) {
			System.out.println("Pig can't be loaded.");
		}
	}
	/**
	 * Increments y by one and places the sprite at (y, x).
	 */
	public final void moveRight() {
		y++;
		sprite.setRefPixelPosition(y, x);
	}
	/**
	 * Decrements y by one and places the sprite at (y, x).
	 */
	public final void moveLeft() {
		y--;
		sprite.setRefPixelPosition(y, x);
	}

	// getters
	public final Sprite getSprite() {
		return sprite;
	}
}
