/**
 * The actions of an animated object, shared by all the actors that show it.
 * Each action is a sequence of frames; it loops or ends on its last frame.
 */
public class Animation {

	/** One step of an action. */
	static class Frame {
		int id;
		int sprite;
		int duration;
		int dx;
		int dy;
		/** Hit boxes, layer by layer, each box x, y, width, height relative to the actor's position. */
		int[][] layers;
	}

	int frameWidth;
	int frameHeight;
	Frame[][] actions;
	boolean[] looping;
	Sprite[] sprites;

	public void setFrames(Sprite[] frames) {
		sprites = frames;
	}

	public void setSprites(Sprite[] frames) {
		setFrames(frames);
	}

	/** The size of the animation's frames; the same in both directions. */
	public int getFrameWidth(int direction) {
		return frameWidth;
	}

	public int getFrameHeight(int direction) {
		return frameHeight;
	}

	public int getWidth(int direction) {
		return getFrameWidth(direction);
	}

	public int getHeight(int direction) {
		return getFrameHeight(direction);
	}
}
