/*
 * Holds a two-component vector, a Border and a hit flag; component returns y for any positive
 * index and x otherwise, while setComponent writes x only for index 0.
 */
package konoha.ninja.storm.run.collision;

public class Contact {
	public float x;
	public float y;
	public Border border;
	private boolean hit;

	public void setHit(boolean value) {
		hit = value;
	}

	public float component(int index) {
		return index > 0 ? y : x;
	}

	public void setComponent(int index, float value) {
		if (index != 0) {
			y = value;
		} else {
			x = value;
		}
	}

	public void set(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public boolean isHit() {
		return hit;
	}
}
