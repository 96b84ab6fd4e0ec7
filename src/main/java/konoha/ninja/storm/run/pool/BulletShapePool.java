/*
 * Singleton ShapePool of BaseSprite objects. getInstance returns null until init runs, and each
 * init call replaces the instance with a fresh, empty pool.
 */
package konoha.ninja.storm.run.pool;

import konoha.ninja.storm.run.sprite.BaseSprite;

public class BulletShapePool extends ShapePool<BaseSprite> {
	private static BulletShapePool instance;

	private BulletShapePool() {
		initPool();
	}

	public static void init() {
		instance = new BulletShapePool();
	}

	public static BulletShapePool getInstance() {
		return instance;
	}

	private void initPool() {
		super.setPool(new BulletShapeAllocator(this));
	}
}
