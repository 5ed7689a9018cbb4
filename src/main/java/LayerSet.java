/** A rectangle of a frame's hit boxes. */
public class LayerSet {
	public int x;
	public int y;
	public int width;
	public int height;

	public boolean intersects(LayerSet other) {
		return x < other.x + other.width && other.x < x + width
				&& y < other.y + other.height && other.y < y + height;
	}

	/** Returns n rectangles, reusing those of the given array where it has them. */
	public static LayerSet[] create(LayerSet[] reuse, int n) {
		LayerSet[] sets = new LayerSet[n];
		for (int i = 0; i < n; i++) {
			sets[i] = reuse != null && i < reuse.length ? reuse[i] : new LayerSet();
		}
		return sets;
	}
}
