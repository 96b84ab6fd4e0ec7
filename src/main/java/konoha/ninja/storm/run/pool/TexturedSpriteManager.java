/*
 * Recycles TexturedSprite objects attached to one scene. A TexturedSpriteFactory pool supplies the
 * sprites. obtainSprite gives a sprite a texture, shows it, re-enables its updates and records it
 * in activeSprites; releaseSprite reverses these steps. init builds the single instance.
 */
package konoha.ninja.storm.run.pool;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.ninja.game.fw.sprite.TexturedSprite;
import com.ninja.game.fw.util.TextureLoader;

import org.andengine.entity.IEntity;

public class TexturedSpriteManager {
	private static TexturedSpriteManager instance;
	
	private Pool<TexturedSprite> spritePool;
	private Array<TexturedSprite> activeSprites = new Array<TexturedSprite>();
	
	/*
	 * void init(IEntity scene) method needs to be called first
	 * before using other methods
	 */
	public TexturedSpriteManager(IEntity scene) {
		spritePool = new TexturedSpriteFactory(this, scene);
	}
	
	public static void init(IEntity scene) {
		instance = new TexturedSpriteManager(scene);
	}
	
	public static TexturedSpriteManager getInstance() {
		return instance;
	}
	
	/**
	 * The texture is loaded by name on every obtain, since a pooled sprite keeps whatever texture
	 * its last use set.
	 */
	private TexturedSprite obtainSprite(String textureName) {
		TexturedSprite sprite = spritePool.obtain();
		sprite.setTexture(TextureLoader.loadTexture(textureName));
		sprite.setVisible(true);
		sprite.setIgnoreUpdate(false);
		activeSprites.add(sprite);
		return sprite;
	}
	
	private void releaseSprite(TexturedSprite sprite) {
		spritePool.free(sprite);
		sprite.setVisible(false);
		sprite.setIgnoreUpdate(true);
		// Removal compares with equals rather than identity, unlike the other pools here.
		activeSprites.removeValue(sprite, false);
	}
}
