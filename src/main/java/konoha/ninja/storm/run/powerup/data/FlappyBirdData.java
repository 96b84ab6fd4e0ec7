/*
 * Coin-bonus upgrade for the bird: each level's multiplier becomes the scale, and the description
 * shows it as a whole percentage.
 */
package konoha.ninja.storm.run.powerup.data;

import java.util.Locale;

public class FlappyBirdData extends ScaledItemData {
	private static float[] multipliers = { 0.2f, 0.3f, 0.5f, 0.8f, 1.3f,
			2.0f };

	private FlappyBirdData() {
		super(3);
	}

	@Override
	protected void initPrices() {
		prices = new int[] { 500, 1500, 4500, 15000, 40000 };
	}

	@Override
	public void setLevel(int level) {
		super.setLevel(level);
		// setLevel first runs in the base constructor, so the scale and description are set for
		// level 0, reading "Add 20%", before create sets the key.
		setScale(valueForLevel(getLevel()));
		setDescription(String.format(Locale.US, "Add %d%% to the coin bird collects",
				(int) (getScale() * 100)));
	}

	@Override
	public String getIconName() {
		return "i_flappy_bird.png";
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

	public static FlappyBirdData create() {
		final FlappyBirdData data = new FlappyBirdData();
		data.setKey("Flappy bird");
		return data;
	}
}
