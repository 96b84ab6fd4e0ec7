/*
 * Overlap depths from Border.computePenetration, both positive; index 0 selects x, any other index
 * y.
 */
package konoha.ninja.storm.run.collision;

public class Penetration {
	public float x;
	public float y;

	public float component(int index) {
		return index == 0 ? x : y;
	}
}
