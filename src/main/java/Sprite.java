import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** One bitmap frame of the game's art. */
public class Sprite {
	public static final int TRANS_NONE = 0;
	/**
	 * These are the same values as MIDP's game Sprite transforms, which drawRegion takes.
	 */
	public static final int TRANS_MIRROR = 2;

	private Image image;

	public Sprite(Image image) {
		this.image = image;
	}

	public int getWidth() {
		return image.getWidth();
	}

	public int getHeight() {
		return image.getHeight();
	}

	/** Draws the frame with its top left corner at x, y; t is TRANS_NONE or TRANS_MIRROR. */
	public void draw(Graphics g, int x, int y, int t) {
		// With a TOP | LEFT anchor the mirrored frame covers the same rectangle, so x, y stays its
		// top left corner.
		g.drawRegion(image, 0, 0, image.getWidth(), image.getHeight(), t, x, y, Graphics.TOP | Graphics.LEFT);
	}
}
