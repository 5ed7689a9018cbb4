/** A shot in flight, in screen coordinates: direction 0 moves right, 1 moves left. */
public class Shot {
	public int x;
	public int y;
	public byte direction;

	public Shot(int x, int y, byte direction) {
		this.x = x;
		this.y = y;
		this.direction = direction;
	}
}
