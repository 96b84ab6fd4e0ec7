/*
 * Leveled item that also holds a float scale, which subclasses set from their level.
 */
package konoha.ninja.storm.run.powerup.data;

public abstract class ScaledItemData extends LeveledItemData {

	public ScaledItemData(final int typeId) {
		super(typeId);
	}

	private float scale;

	protected float getScale() {
		return scale;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}
}
