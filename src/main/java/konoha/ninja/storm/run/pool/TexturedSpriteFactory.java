/*
 * Builds sprites for TexturedSpriteManager. Each new sprite gets the tut_0.png texture and the
 * shared RGame.vbo, is attached to the given parent and is hidden at once, so later use only swaps
 * its texture and shows it. parent is used without a null check.
 */
package konoha.ninja.storm.run.pool;

import com.badlogic.gdx.utils.Pool;
import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.sprite.TexturedSprite;
import com.ninja.game.fw.util.TextureLoader;

import org.andengine.entity.IEntity;

class TexturedSpriteFactory extends Pool<TexturedSprite> {
	final TexturedSpriteManager owner;
	private final IEntity parent;

	TexturedSpriteFactory(TexturedSpriteManager manager, IEntity parent) {
		owner = manager;
		this.parent = parent;
	}
	
	@Override
	protected TexturedSprite newObject() {
		return createSprite();
	}
	
	protected TexturedSprite createSprite() {
		TexturedSprite sprite = new TexturedSprite(TextureLoader.loadTexture("tut_0.png"), RGame.vbo);
		parent.attachChild(sprite);
		sprite.setVisible(false);
		return sprite;
	}
}
