import javax.microedition.lcdui.Graphics;

/** The tile-map background of a level and the part of it in view. Tiles are placeholder boxes of their code's colour. */
public class Backdrop {
	private short[][] map;
	private int tileWidth;
	private int tileHeight;
	private int[] colours;
	private int viewWidth;
	private int viewHeight;
	private int scrollX;
	private int scrollY;

	/** map[column][row] holds tile codes, 0 for none; colours[code] is the tile's colour. */
	public Backdrop(short[][] map, int tileWidth, int tileHeight, int[] colours, int viewWidth, int viewHeight) {
		this.map = map;
		this.tileWidth = tileWidth;
		this.tileHeight = tileHeight;
		this.colours = colours;
		this.viewWidth = viewWidth;
		this.viewHeight = viewHeight;
	}

	public void setView(int x, int y) {
		scrollX = x;
		scrollY = y;
	}

	public int getScrollX() {
		return scrollX;
	}

	public int getViewX() {
		return getScrollX();
	}

	public int getScrollY() {
		return scrollY;
	}

	/** Draws the tiles in view. */
	public void render(Graphics g) {
		int lastColumn = Math.min(map.length - 1, (scrollX + viewWidth) / tileWidth);
		int lastRow = Math.min(map[0].length - 1, (scrollY + viewHeight) / tileHeight);
		for (int column = Math.max(0, scrollX / tileWidth); column <= lastColumn; column++) {
			for (int row = Math.max(0, scrollY / tileHeight); row <= lastRow; row++) {
				int code = map[column][row];
				if (code != 0) {
					g.setColor(colours[code]);
					g.fillRect(column * tileWidth - scrollX, row * tileHeight - scrollY, tileWidth, tileHeight);
				}
			}
		}
	}

	public void release() {
		map = null;
		colours = null;
	}
}
