/*
 * Single ShapePool of BushSprite objects. Its constructor installs a BushSpriteFactory, so any
 * sprite the pool must create uses the bush texture. Call init before getInstance.
 */
package konoha.ninja.storm.run.pool;

import konoha.ninja.storm.run.sprite.BushSprite;

public class SpritePool extends ShapePool<BushSprite> {
    private static SpritePool instance;
    private SpritePool() {
        super();
        setupPool();
    }

    public static void init() {
        instance = new SpritePool();
    }

    public static SpritePool getInstance() {
        return instance;
    }

    private void setupPool() {
        super.setPool(new BushSpriteFactory(this));
    }
}
