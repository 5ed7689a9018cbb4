import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws labels and soft-key buttons in the Graphics' current colour; a label set on the
 * bottom edge (a soft key) gets the button frame behind it.
 */
public class ButtonRenderer {
	private Sprite[] frames;
	private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);

	public static ButtonRenderer create(Sprite[] frames) {
		ButtonRenderer renderer = new ButtonRenderer();
		renderer.frames = frames;
		return renderer;
	}

	public void drawString(Graphics g, String text, int x, int y, int anchor) {
		if ((anchor & Graphics.BOTTOM) != 0 && frames.length > 0) {
			Sprite button = frames[0];
			int left = (anchor & Graphics.RIGHT) != 0 ? x - button.getWidth()
					: (anchor & Graphics.HCENTER) != 0 ? x - button.getWidth() / 2 : x;
			button.draw(g, left, y - button.getHeight(), Sprite.TRANS_NONE);
		}
		g.setFont(font);
		g.drawString(text, x, y, anchor);
	}

	public void drawButton(Graphics g, String text, int x, int y, int anchor) {
		drawString(g, text, x, y, anchor);
	}

	public int stringWidth(String text) {
		return font.stringWidth(text);
	}
}
