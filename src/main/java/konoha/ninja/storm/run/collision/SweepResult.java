/*
 * Carries a proposed move into Border.sweepCollision and carries the shortened move, the object
 * hit and the hit flag back out. Index 0 selects x; any other index selects y.
 */
package konoha.ninja.storm.run.collision;

import konoha.ninja.storm.run.entity.GameObject;

public class SweepResult {
	public float x;
	public float y;
	public GameObject object;
	private boolean hit;

	public void setHit(boolean value) {
		hit = value;
	}

	public float component(int index) {
		return index == 0 ? x : y;
	}

	public void setComponent(int index, float value) {
		if (index == 0) {
			x = value;
		} else {
			this.y = value;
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
