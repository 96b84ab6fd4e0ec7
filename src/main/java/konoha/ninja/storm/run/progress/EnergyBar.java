/*
 * Keeps energy as raw units measured against a threshold and reports the fill as energy divided by
 * threshold. addEnergy and tick clamp the units to between 0 and threshold. setEnergy turns a 0 to
 * 1 share back into units, so the unit view and the share view always agree. pause and reset both
 * empty the bar, and only reset restores the threshold.
 */
package konoha.ninja.storm.run.progress;

/**
 * The panda's energy meter. Energy comes in units (a coin gives 5, a power-up 100); the bar is full
 * at the threshold, 1000 at the start of a round and 250 more after each rage the player fires.
 * getEnergy is the filled share of the bar, 0 to 1.
 */
public class EnergyBar {
	private static final int START_THRESHOLD = 1000;
	/** Units one coin-streak tick adds. */
	private static final float TICK_ENERGY = 25;

	private float energy;
	private int threshold = START_THRESHOLD;

	/** Adds (or with a negative amount takes) energy, kept between empty and full. */
	public void addEnergy(float amount) {
		energy += amount;
		if (energy < 0) {
			energy = 0;
		} else if (energy > threshold) {
			energy = threshold;
		}
	}

	/** Sets the filled share directly; a running rage shows its remaining time this way. */
	public void setEnergy(float level) {
		if (level < 0) {
			level = 0;
		} else if (level > 1) {
			level = 1;
		}
		// Example: a level of 0.4 with a threshold of 1250 stores 500 units.
		energy = level * threshold;
	}

	public float getEnergy() {
		// setThreshold keeps the units, so after the threshold is lowered below the current energy
		// this ratio can exceed 1 until the next addEnergy clamps it.
		return energy / threshold;
	}

	public boolean isFull() {
		// The comparison is >= so that a bar clamped exactly to threshold counts as full.
		return energy >= threshold;
	}

	/** @return whether the bar is lit: full, ready for a rage */
	public boolean isActive() {
		return isFull();
	}

	/** Sets the units a full bar takes; the energy already in the bar is kept. */
	public void setThreshold(int threshold) {
		this.threshold = threshold;
	}

	/** One step of a coin streak. */
	public void tick() {
		addEnergy(TICK_ENERGY);
	}

	/** Ends the rage the bar was showing: the bar empties, the threshold stays. */
	public void pause() {
		energy = 0;
	}

	/** Empties the bar and puts the threshold back to its start value. */
	public void reset() {
		energy = 0;
		threshold = START_THRESHOLD;
	}
}
