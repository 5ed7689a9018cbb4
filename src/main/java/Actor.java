import javax.microedition.lcdui.Graphics;

/**
 * An animated object: one Animation may be shared by many actors, so the play state
 * (action, frame, time, direction) lives here. x, y is the bottom centre of the frame.
 */
public class Actor {
	public int x;
	public int y;

	private Animation animation;
	private int action;
	private int frame;
	private int time;
	private int direction;
	private boolean ended;

	public void setAnimation(Animation animation) {
		this.animation = animation;
	}

	public Animation getAnimation() {
		return animation;
	}

	public Animation getSpriteSet() {
		return getAnimation();
	}

	/** Chooses an action and restarts its frame sequence, even when it is the current one. */
	public void setAction(int action) {
		this.action = action;
		frame = 0;
		time = 0;
		ended = false;
	}

	public int getAction() {
		return action;
	}

	public void setState(int action) {
		setAction(action);
	}

	public int getState() {
		return getAction();
	}

	/** Advances the current action by step; true while its sequence is still playing, false once it has ended. */
	public boolean animate(int step) {
		// Every frame's duration must be above 0: a looping action whose frames all last 0 would
		// keep this loop from ending.
		Animation.Frame[] sequence = animation.actions[action];
		time += step;
		// One large step can pass several frames, and the time left over carries into the next
		// one. For example, durations 100, 100 and time 250 move two frames on with 50 left.
		while (!ended && time >= sequence[frame].duration) {
			time -= sequence[frame].duration;
			if (frame + 1 < sequence.length) {
				frame++;
			} else if (animation.looping[action]) {
				frame = 0;
			} else {
				// A one-shot action stays on its last frame, which goes on being drawn.
				ended = true;
			}
		}
		return !ended;
	}

	public boolean update(int step) {
		return animate(step);
	}

	private Animation.Frame current() {
		return animation.actions[action][frame];
	}

	/** The id of the frame shown now. */
	public int getFrameId() {
		return current().id;
	}

	public int getFrame() {
		return getFrameId();
	}

	public int getCode() {
		return getFrameId();
	}

	public int getCurrentFrame() {
		return getFrameId();
	}

	/** 0 = as drawn (faces right), 2 = mirrored. */
	public void setDirection(int direction) {
		this.direction = direction;
	}

	public int getDirection() {
		return direction;
	}

	public void setFacing(int direction) {
		setDirection(direction);
	}

	public int getFacing() {
		return getDirection();
	}

	public void setTransform(int direction) {
		setDirection(direction);
	}

	public int getTransform() {
		return getDirection();
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public void setPosX(int x) {
		setX(x);
	}

	public void setPosY(int y) {
		setY(y);
	}

	/** The current frame's movement, mirrored with the actor. */
	public int getOffsetX() {
		return direction == Sprite.TRANS_MIRROR ? -current().dx : current().dx;
	}

	public int getOffsetY() {
		return current().dy;
	}

	public int getDx() {
		return getOffsetX();
	}

	public int getDy() {
		return getOffsetY();
	}

	/** Draws the current frame at (x + ox, y + oy) in the actor's direction. */
	public void draw(Graphics g, int ox, int oy, int t) {
		Sprite sprite = animation.sprites[current().sprite];
		// x, y is the frame's bottom centre. A 20 x 30 frame at x 50, y 100 is drawn from 40, 70.
		sprite.draw(g, x + ox - sprite.getWidth() / 2, y + oy - sprite.getHeight(), direction);
	}

	public void paint(Graphics g) {
		draw(g, 0, 0, 0);
	}

	public int getHitboxLayerCount() {
		return current().layers.length;
	}

	/** Writes the boxes of one layer of the current frame, relative to x, y, into out; returns their number. */
	public int getHitboxes(LayerSet[] out, int layer) {
		int[] boxes = current().layers[layer];
		int n = boxes.length / 4;
		for (int i = 0; i < n; i++) {
			// out must already hold at least n LayerSet objects; none are created here.
			LayerSet box = out[i];
			box.width = boxes[4 * i + 2];
			box.height = boxes[4 * i + 3];
			// Mirroring reflects the box about the actor's x: a box at 3 with width 10 becomes -13
			// with the same width.
			box.x = direction == Sprite.TRANS_MIRROR ? -boxes[4 * i] - box.width : boxes[4 * i];
			box.y = boxes[4 * i + 1];
		}
		return n;
	}

	/** 0..3: the quarter of its action's sequence that the actor is in (the swing of a hanging object). */
	public int getMotionPhase() {
		// For example, 8 frames with frame 5 gives 5 * 4 / 8 = 2.
		return frame * 4 / animation.actions[action].length;
	}
}
