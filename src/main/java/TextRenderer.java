import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/** Draws the game's texts: single lines, and titled boxes of word-wrapped text. */
public class TextRenderer {

	/** The first body line that drawWrapped shows: up/down scroll it. */
	public static int labelIndex;

	/** Draws one line in white; style is a Font style. */
	public static void drawText(Graphics g, String text, int x, int y, int style, int anchor) {
		g.setFont(Font.getFont(Font.FACE_SYSTEM, style, Font.SIZE_SMALL));
		g.setColor(0xFFFFFF);
		g.drawString(text, x, y, anchor);
	}

	/**
	 * Draws the title on the box's first line, then the body word-wrapped in the rest of the box
	 * ('^' breaks a line), from line labelIndex on; anchor places the lines (LEFT, HCENTER or RIGHT);
	 * style is the body's Font style.
	 */
	public static void drawWrapped(Graphics g, String title, String body, int x, int y, int w, int h, int anchor, int style) {
		Font font = Font.getFont(Font.FACE_SYSTEM, style, Font.SIZE_SMALL);
		int lineHeight = font.getHeight();
		int clipX = g.getClipX();
		int clipY = g.getClipY();
		int clipW = g.getClipWidth();
		int clipH = g.getClipHeight();
		// the lines go in the part of the box that is on the screen
		g.clipRect(x, y, w, h);
		// From here x and w are only the part on screen, so centred and right lines line up with
		// that part.
		x = g.getClipX();
		w = g.getClipWidth();
		int lineX = (anchor & Graphics.HCENTER) != 0 ? x + w / 2 : (anchor & Graphics.RIGHT) != 0 ? x + w : x;
		// drawString takes one vertical anchor: any vertical bits passed in are replaced by TOP.
		anchor = (anchor & (Graphics.LEFT | Graphics.HCENTER | Graphics.RIGHT)) | Graphics.TOP;
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
		g.setColor(0xFFF200);
		g.drawString(title, lineX, y, anchor);
		Vector lines = wrap(body, font, w);
		if (lines.size() > 0) {
			int visible = (h - lineHeight) / lineHeight;
			// The clamp keeps the last page full and is written back, so scrolling past the end
			// stays at the end.
			labelIndex = Math.max(0, Math.min(labelIndex, lines.size() - visible));
			g.setFont(font);
			g.setColor(0xFFFFFF);
			for (int i = labelIndex; i < lines.size() && i < labelIndex + visible; i++) {
				g.drawString((String) lines.elementAt(i), lineX, y + (i - labelIndex + 1) * lineHeight, anchor);
			}
		}
		// The caller's clip is restored, which undoes the clipRect above.
		g.setClip(clipX, clipY, clipW, clipH);
	}

	private static Vector wrap(String text, Font font, int width) {
		Vector lines = new Vector();
		String line = "";
		for (int start = 0, end; start < text.length(); start = end + 1) {
			end = start;
			while (end < text.length() && text.charAt(end) != ' ' && text.charAt(end) != '^') {
				end++;
			}
			String word = text.substring(start, end);
			// An empty word (two spaces in a row, or a space after '^') adds nothing.
			String joined = word.length() == 0 ? line : line.length() == 0 ? word : line + " " + word;
			// A word wider than the box stays alone on its line; it is not broken.
			if (line.length() > 0 && font.stringWidth(joined) > width) {
				lines.addElement(line);
				joined = word;
			}
			line = joined;
			// "^^" gives an empty line between the two.
			if (end < text.length() && text.charAt(end) == '^') {
				lines.addElement(line);
				line = "";
			}
		}
		if (line.length() > 0) {
			lines.addElement(line);
		}
		return lines;
	}
}
