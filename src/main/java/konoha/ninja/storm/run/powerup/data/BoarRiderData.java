/*
 * Coin-bonus upgrade for the boar: each level maps to a fraction from multipliers, which is stored
 * as the scale and shown as a percentage in the description.
 */
package konoha.ninja.storm.run.powerup.data;

import java.util.Locale;

public class BoarRiderData extends ScaledItemData {

	private static float[] multipliers = { 0.2f, 0.3f, 0.5f, 0.8f, 1.3f,
			2.0f };

	private BoarRiderData() {
		super(4);
	}

	@Override
	protected void initPrices() {
		prices = new int[] { 500, 1500, 4500, 15000, 40000 };
	}

	@Override
	public void setLevel(int level) {
		super.setLevel(level);
		setScale(valueForLevel(getLevel()));
		// For example, level 2 gives scale 0.5f, shown as "Add 50% to the coin boar collects".
		setDescription(String.format(Locale.US, "Add %d%% to the coin boar collects",
				(int) (getScale() * 100)));
	}

	@Override
	public String getIconName() {
		return "i_boar_rider.png";
	}

	@Override
	protected float valueForLevel(final int level) {
		if (level < 0) {
			return multipliers[0];
		}
		if (level > 5) {
			return multipliers[5];
		}
		return multipliers[level];
	}

	public static BoarRiderData create() {
		final BoarRiderData data = new BoarRiderData();
		data.setKey("Boar Rider");
		return data;
	}

}
