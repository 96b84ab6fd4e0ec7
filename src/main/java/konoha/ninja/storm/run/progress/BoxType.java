/*
 * Maps a smashed object's type id to its points: find scans values() in declaration order and
 * returns null for any unlisted id (for example 9), so a caller must check for null before calling
 * getPoints.
 */
package konoha.ninja.storm.run.progress;

/**
 * Points for smashing an object during a rage or a head start, by AnimationLookup type id.
 * Objects not listed are worth 25 (RunStats.addItemScore).
 */
public enum BoxType {
	BUSH(8, 10),
	EGG(7, 50),
	BOULDER(44, 100),
	BLUE_BIRD(18, 50),
	MONKEY(19, 75),
	KONG(20, 100),
	NHIM(21, 50),
	CROCODILE(22, 100);

	private final int typeId;
	private final int points;

	BoxType(int typeId, int points) {
		this.typeId = typeId;
		this.points = points;
	}

	/** @return the entry of the type id, or null */
	public static BoxType find(int typeId) {
		for (BoxType box : values()) {
			if (box.typeId == typeId) {
				return box;
			}
		}
		return null;
	}

	public int getPoints() {
		return points;
	}
}
