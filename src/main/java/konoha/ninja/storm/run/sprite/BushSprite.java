/*
 * Has only a private constructor and the create factory; it adds nothing to BaseSprite but its own
 * type.
 */
package konoha.ninja.storm.run.sprite;

/**
 * A plain sprite of SpritePool: made with the bush texture and given its real region by whoever
 * takes it from the pool (ground tiles, pooled layers).
 */
public class BushSprite extends BaseSprite {

	private BushSprite(TextureRegion region) {
		super(region);
	}

	public static BushSprite create(TextureRegion region) {
		return new BushSprite(region);
	}
}
