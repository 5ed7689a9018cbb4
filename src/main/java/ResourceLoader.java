import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Reads the game's resources. A resource id is pack << 8 | entry. Each pack is one text file,
 * /res/PP.txt (PP: the pack in two hex digits); an entry starts with a line "@EE kind ..."
 * and runs to the next one. Kinds: image, frames, anim, level. The art is placeholder:
 * plain filled boxes of the sizes and colours that the entries give.
 */
public class ResourceLoader {

	/** The pack read last and its entries: lines of tokens, the entry's own line first. */
	private static int openPack = -1;
	private static Hashtable entries;

	private static String[][] entry(int id) {
		// Only one pack is kept, so each load from a different pack reads its file again.
		if (entries == null || openPack != id >> 8) {
			entries = readPack(id >> 8);
			openPack = id >> 8;
		}
		Vector lines = (Vector) entries.get(new Integer(id & 0xFF));
		if (lines == null) {
			throw new IllegalArgumentException("no resource 0x" + Integer.toHexString(id));
		}
		// The outer array is new, but each line's token array is the one kept in the table.
		String[][] entry = new String[lines.size()][];
		lines.copyInto(entry);
		return entry;
	}

	private static Hashtable readPack(int pack) {
		// 0x100 | pack pads the name to two hex digits: pack 5 gives "105", then "05".
		String name = "/res/" + Integer.toHexString(0x100 | pack).substring(1).toUpperCase() + ".txt";
		InputStream in = ResourceLoader.class.getResourceAsStream(name);
		if (in == null) {
			throw new IllegalArgumentException("no pack " + name);
		}
		StringBuffer text = new StringBuffer();
		try {
			byte[] buffer = new byte[1024];
			for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
				text.append(new String(buffer, 0, n));
			}
			in.close();
		} catch (IOException e) {
			throw new IllegalArgumentException("cannot read " + name + ": " + e);
		}
		Hashtable table = new Hashtable();
		Vector lines = null;
		String all = text.toString();
		for (int start = 0, end; start < all.length(); start = end + 1) {
			end = all.indexOf('\n', start);
			if (end < 0) {
				end = all.length();
			}
			String[] tokens = split(all.substring(start, end));
			// split never returns empty tokens, so charAt(0) is safe; blank lines and '#' lines
			// are skipped.
			if (tokens.length == 0 || tokens[0].charAt(0) == '#') {
				continue;
			}
			// The entry's own line is kept without its "@EE" token, so [0] is the kind and [1] the
			// first value.
			if (tokens[0].charAt(0) == '@') {
				lines = new Vector();
				// A repeated entry number replaces the earlier entry.
				table.put(new Integer(Integer.parseInt(tokens[0].substring(1), 16)), lines);
				String[] kind = new String[tokens.length - 1];
				System.arraycopy(tokens, 1, kind, 0, kind.length);
				tokens = kind;
			}
			// The first non-comment line must be an '@' line, because lines is null until one is
			// seen.
			lines.addElement(tokens);
		}
		return table;
	}

	private static String[] split(String line) {
		Vector tokens = new Vector();
		int start = -1;
		for (int i = 0; i <= line.length(); i++) {
			// Any character up to ' ' separates tokens, so tabs and the '\r' of CRLF files are
			// dropped as well.
			boolean space = i == line.length() || line.charAt(i) <= ' ';
			if (space && start >= 0) {
				tokens.addElement(line.substring(start, i));
				start = -1;
			} else if (!space && start < 0) {
				start = i;
			}
		}
		String[] result = new String[tokens.size()];
		tokens.copyInto(result);
		return result;
	}

	/** A number of the resource files: decimal, or hex after 0x. */
	static int num(String s) {
		return s.startsWith("0x") ? Integer.parseInt(s.substring(2), 16) : Integer.parseInt(s);
	}

	/** A w x h box split into equal cells side by side, one a colour, each with a darker rim. */
	private static Image box(int w, int h, String[] colours, int first) {
		// At least one colour must follow first; with none, cells is 0 and the division below
		// fails.
		int cells = colours.length - first;
		int[] rgb = new int[w * h];
		for (int x = 0; x < w; x++) {
			// For w 30 with 3 colours, columns 0..9 are cell 0, 10..19 cell 1 and 20..29 cell 2.
			int cell = x * cells / w;
			int colour = num(colours[first + cell]);
			// These are the first and last columns of the cell, rounded up; for w 30, cell 1 gives
			// 10 and 19.
			boolean edge = x == (cell * w + cells - 1) / cells || x == ((cell + 1) * w + cells - 1) / cells - 1;
			for (int y = 0; y < h; y++) {
				// The rim halves each channel: 0xFF8040 becomes 0x7F4020. The mask stops a
				// channel's low bit from spilling into the next.
				rgb[y * w + x] = 0xFF000000 | (edge || y == 0 || y == h - 1 ? (colour >> 1) & 0x7F7F7F : colour);
			}
		}
		return Image.createRGBImage(rgb, w, h, false);
	}

	/** An image: "image width height colour..." (one colour per frame cell). */
	public static Image getImage(int id) {
		String[] image = entry(id)[0];
		return box(num(image[1]), num(image[2]), image, 3);
	}

	/** A frame set: "frames", then one line "width height colour..." per frame. */
	public static Sprite[] loadFrames(int id) {
		String[][] lines = entry(id);
		Sprite[] frames = new Sprite[lines.length - 1];
		for (int i = 0; i < frames.length; i++) {
			frames[i] = new Sprite(box(num(lines[i + 1][0]), num(lines[i + 1][1]), lines[i + 1], 2));
		}
		return frames;
	}

	public static Sprite[] loadSprites(int id) {
		return loadFrames(id);
	}

	public static Sprite[] loadSpriteArray(int id) {
		return loadFrames(id);
	}

	/**
	 * An animation: "anim width height", then per action a line "action n loop|once" and its frames,
	 * one line each: "id sprite duration dx dy" and hit boxes "x y w h ...", a "/" between layers.
	 */
	public static Animation loadAnimation(int id) {
		String[][] lines = entry(id);
		Animation animation = new Animation();
		animation.frameWidth = num(lines[0][1]);
		animation.frameHeight = num(lines[0][2]);
		// A first pass sizes the arrays to the highest action number + 1; numbers that are skipped
		// stay null.
		int count = 0;
		for (int i = 1; i < lines.length; i++) {
			if (lines[i][0].equals("action")) {
				count = Math.max(count, num(lines[i][1]) + 1);
			}
		}
		animation.actions = new Animation.Frame[count][];
		animation.looping = new boolean[count];
		// The line after "anim" must be an "action" line, because [1] and [2] are read as one.
		for (int i = 1; i < lines.length;) {
			int action = num(lines[i][1]);
			animation.looping[action] = lines[i][2].equals("loop");
			int first = ++i;
			while (i < lines.length && !lines[i][0].equals("action")) {
				i++;
			}
			animation.actions[action] = new Animation.Frame[i - first];
			for (int f = first; f < i; f++) {
				animation.actions[action][f - first] = frame(lines[f]);
			}
		}
		return animation;
	}

	private static Animation.Frame frame(String[] tokens) {
		Animation.Frame frame = new Animation.Frame();
		frame.id = num(tokens[0]);
		frame.sprite = num(tokens[1]);
		frame.duration = num(tokens[2]);
		frame.dx = num(tokens[3]);
		frame.dy = num(tokens[4]);
		Vector layers = new Vector();
		// Layers are split at "/", and empty ones (as from "/ /" or a trailing "/") are dropped,
		// so layer numbers count only non-empty layers.
		for (int start = 5, i = 5; i <= tokens.length; i++) {
			if (i == tokens.length || tokens[i].equals("/")) {
				int[] boxes = new int[i - start];
				for (int k = 0; k < boxes.length; k++) {
					boxes[k] = num(tokens[start + k]);
				}
				if (boxes.length > 0) {
					layers.addElement(boxes);
				}
				start = i + 1;
			}
		}
		frame.layers = new int[layers.size()][];
		layers.copyInto(frame.layers);
		return frame;
	}

	/** The lines of tokens of a data entry (a level), the entry's own line first. */
	public static String[][] loadData(int id) {
		return entry(id);
	}

	/** Drops the pack read last; the next load reads its pack again. */
	public static void collectGarbage() {
		entries = null;
		openPack = -1;
	}

	public static void finishLoading() {
		collectGarbage();
	}

	public static void unloadResources() {
		collectGarbage();
	}
}
