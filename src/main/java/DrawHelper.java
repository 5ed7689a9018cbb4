import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * The base of the game screen: a full-screen Canvas with the game loop (tick, then paint,
 * about 10 frames a second), the keys latched once a tick, and drawing helpers.
 *
 * Keys: 1 up, 2 left, 5 right, 6 down, 8 fire (MIDP's game actions); the keys 0..9 are 16..25,
 * '#' is 3 and '*' is 10; 27 is the left soft key, 29 the right one.
 */
public abstract class DrawHelper extends Canvas implements Runnable {
	/** Lines a list holds. */
	public static final int maxLines = 6;
	/** Width of the timer panel. */
	public static final int panelWidth = 40;
	private static final int FRAME_MILLIS = 100;

	private MIDlet midlet;
	private volatile boolean running;
	/** The frame step: milliseconds since the last tick. */
	private int step;
	private boolean[] down = new boolean[32];
	private boolean[] wentDown = new boolean[32];
	private boolean[] wentUp = new boolean[32];
	private boolean[] held = new boolean[32];
	private boolean[] pressed = new boolean[32];
	private boolean[] released = new boolean[32];

	protected DrawHelper() {
		setFullScreenMode(true);
	}

	public abstract void tick();

	public abstract void paint2(Graphics g);

	public abstract void loadLevel(int id);

	/** Starts the game loop for the MIDlet that shows this screen. */
	public void start(MIDlet midlet) {
		this.midlet = midlet;
		running = true;
		new Thread(this).start();
	}

	public void stop() {
		running = false;
	}

	public void run() {
		long last = System.currentTimeMillis();
		while (running) {
			long now = System.currentTimeMillis();
			// The step is real time since the last tick, so it includes the sleep and any tick
			// that ran long.
			step = (int) (now - last);
			last = now;
			tick();
			if (!running) {
				// the program has ended: its display no longer serves repaints
				return;
			}
			repaint();
			// This waits until paint has finished, so tick and paint never overlap.
			serviceRepaints();
			// The loop sleeps out the rest of the 100 ms, but at least 10 ms even after a long
			// tick, so it never runs without pausing.
			long rest = FRAME_MILLIS - (System.currentTimeMillis() - now);
			try {
				Thread.sleep(rest > 10 ? rest : 10);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	protected void paint(Graphics g) {
		paint2(g);
	}

	/** The frame step that the loop measured for this tick. */
	public int getElapsedTime() {
		return step;
	}

	/** Ends the program. */
	public void quit() {
		running = false;
		midlet.notifyDestroyed();
	}

	public int getCanvasWidth() {
		return getWidth();
	}

	public int getCanvasHeight() {
		return getHeight();
	}

	public static void drawImage(Graphics g, Image image, int x, int y, int anchor) {
		if (image != null) {
			g.drawImage(image, x, y, anchor);
		}
	}

	/** The game's own number for a host key code. */
	int key(int keyCode) {
		if (keyCode == -6) {
			return 27;
		}
		if (keyCode == -7) {
			return 29;
		}
		// '#' (35) gives 3, '*' (42) gives 10, and '0'..'9' (48..57) give 16..25.
		if (keyCode > 32 && keyCode < 64) {
			return keyCode - 32;
		}
		return getGameAction(keyCode);
	}

	/**
	 * Key events come from another thread; this lock keeps them from landing in the middle of
	 * pollInput.
	 */
	protected synchronized void keyPressed(int keyCode) {
		int k = key(keyCode);
		// key() gives values below 32 here, which fit the 32-entry arrays.
		down[k] = true;
		wentDown[k] = true;
	}

	protected synchronized void keyReleased(int keyCode) {
		int k = key(keyCode);
		down[k] = false;
		wentUp[k] = true;
	}

	/** Latches the keys for this tick: what is down, and what went down and up since the last tick. */
	public synchronized void pollInput() {
		for (int k = 0; k < down.length; k++) {
			// Counting wentDown keeps a press released within one tick visible as held for one
			// tick.
			held[k] = down[k] || wentDown[k];
			pressed[k] = wentDown[k];
			released[k] = wentUp[k];
			wentDown[k] = false;
			wentUp[k] = false;
		}
	}

	/** Down in this tick (a key pressed and let go within one tick counts too). */
	public boolean isHeld(byte key) {
		return held[key];
	}

	public boolean isKeyPressed(byte key) {
		return isHeld(key);
	}

	/** Went down since the last tick. */
	public boolean isPressed(byte key) {
		return pressed[key];
	}

	public boolean wasPressed(byte key) {
		return isPressed(key);
	}

	/** Went up since the last tick. */
	public boolean isReleased(byte key) {
		return released[key];
	}
}
