/*
 * Holds one costume bonus in plain fields that only the static factories can set, since the
 * constructor is private. Each factory fills just its own fields and leaves the others at their
 * neutral start values: typeId -1, zero counts and scale, and a null name. Callers read the bonus
 * through the getters and never change it.
 */
package konoha.ninja.storm.run.progress;

import java.util.Locale;

/**
 * The bonus a costume gives while it is worn: extra levels for an upgrade, a higher score
 * multiplier, a share of extra coins or an extra bonus. A costume without a bonus has the default
 * one, which changes nothing.
 */
public class ItemIcon {

	/** Upgrade type id the extra levels apply to; -1 for any. */
	private int typeId = -1;
	/** Extra upgrade levels. */
	private int count;
	/** Added to the score multiplier of a run. */
	private int multiplierBonus;
	/** Share of extra coins, 0.25 for 25%. */
	private float scale;
	/**
	 * Factor given to withExtraBonus; it is read only through isDoubled, which needs at least 2.
	 */
	private int extraBonus;
	/** Describes the bonus; null when the costume's own description says it. */
	private String name;

	private ItemIcon() {
	}

	/** No bonus. */
	public static ItemIcon getDefault() {
		return new ItemIcon();
	}

	/** The upgrade with the given type id works as if it were level levels higher. */
	public static ItemIcon withPowerupLevel(int typeId, int level) {
		ItemIcon icon = new ItemIcon();
		icon.typeId = typeId;
		// No name is set here, so getName returns null for this bonus.
		icon.count = level;
		return icon;
	}

	/** The score multiplier of each run is one higher. */
	public static ItemIcon withMultiplierBonus() {
		ItemIcon icon = new ItemIcon();
		icon.multiplierBonus = 1;
		// Locale.US keeps the digit formatting the same on every device. With a bonus of 1 the
		// text reads "Increase multiplier by 1 level".
		icon.name = String.format(Locale.US, "Increase multiplier by %d level", icon.multiplierBonus);
		return icon;
	}

	/** Every coin collected brings percent per cent more. */
	public static ItemIcon withCoinBonus(int percent) {
		ItemIcon icon = new ItemIcon();
		// Example: 25 becomes 0.25f, and the "%d%%" pattern writes "25%".
		icon.scale = percent / 100f;
		icon.name = String.format(Locale.US, "Increase coin collected by %d%%", percent);
		return icon;
	}

	/** An extra bonus of the given factor: with 2 the first revive of a run is free. */
	public static ItemIcon withExtraBonus(int factor) {
		ItemIcon icon = new ItemIcon();
		// No name is set, so getName returns null for this bonus too.
		icon.extraBonus = factor;
		return icon;
	}

	public int getTypeId() {
		return typeId;
	}

	public int getCount() {
		return count;
	}

	public int getMultiplierBonus() {
		return multiplierBonus;
	}

	public float getScale() {
		return scale;
	}

	public boolean isDoubled() {
		// True for a factor of 2 or more; the default bonus, with 0, gives false.
		return extraBonus >= 2;
	}

	public String getName() {
		return name;
	}
}
