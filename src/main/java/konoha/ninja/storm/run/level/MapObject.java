/*
 * Holds one chunk, filled while the map file is read and then read by LevelGenerator. startX and
 * endX give the chunk's width (endX − startX), which moves the level end when the chunk is laid.
 * Events are placed by their offset from startX. The layouts list holds the arrangements laid from
 * the chunk.
 */
package konoha.ninja.storm.run.level;

import com.badlogic.gdx.utils.Array;

/**
 * A chunk of data/map.txt: a stretch of level from startX to endX with its layouts.
 * <p>
 * level is the difficulty the chunk belongs to: 0 marks a start chunk (laid when a run begins
 * or resumes), higher levels become available as the run gets longer. minScore and maxScore bound
 * the run distance (in metres, as RunStats counts them) at which the chunk may be chosen; a
 * maxScore of 0 sets no upper bound. A chunk that is not repeatable is used once per run; a
 * reversible one may be laid mirrored.
 */
public class MapObject {
	/**
	 * getId returns this index, set through setIndex.
	 */
	private int index;
	private String name;
	private int level;
	private boolean repeatable;
	private boolean reversible;
	private float startX;
	private float endX;
	private int minScore;
	private int maxScore;
	private int coins;
	/**
	 * getLayouts returns this list itself, so changes through it change the chunk.
	 */
	private Array<ObjectLayout> layouts = new Array<ObjectLayout>();

	public int getId() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public boolean isRepeatable() {
		return repeatable;
	}

	public void setRepeatable(boolean repeatable) {
		this.repeatable = repeatable;
	}

	public boolean isReversible() {
		return reversible;
	}

	public void setReversible(boolean reversible) {
		this.reversible = reversible;
	}

	public float getStartX() {
		return startX;
	}

	public void setStartX(float startX) {
		this.startX = startX;
	}

	public float getEndX() {
		return endX;
	}

	public void setEndX(float endX) {
		this.endX = endX;
	}

	public int getMinScore() {
		return minScore;
	}

	public void setMinScore(int minScore) {
		this.minScore = minScore;
	}

	public int getMaxScore() {
		return maxScore;
	}

	public void setMaxScore(int maxScore) {
		this.maxScore = maxScore;
	}

	/** @return the value of all the coins in the chunk */
	public int getCoins() {
		return coins;
	}

	public void addCoins(int value) {
		// Adds to the total, so each coin's value is added once while the chunk is built.
		coins += value;
	}

	public void addLayout(ObjectLayout layout) {
		layouts.add(layout);
	}

	public Array<ObjectLayout> getLayouts() {
		return layouts;
	}
}
