/*
 * An immutable pair of a hat counter id and a target count, built only through create.
 */
package konoha.ninja.storm.run.item;

/**
 * What unlocks a costume: collecting {@link #getTarget()} of the hat counted by the hat counter
 * {@link #getCounterId()} (a HatGroup id), found in mystery boxes.
 */
public class Reward {

	private final int counterId;
	private final int target;

	private Reward(int counterId, int target) {
		this.counterId = counterId;
		this.target = target;
	}

	/**
	 * The static factory is the only way to build one, since the constructor is private.
	 */
	public static Reward create(int counterId, int target) {
		return new Reward(counterId, target);
	}

	/** @return the id of the hat counter (and of the hat) to collect */
	public int getCounterId() {
		return counterId;
	}

	/** @return how many hats unlock the costume */
	public int getTarget() {
		return target;
	}
}
