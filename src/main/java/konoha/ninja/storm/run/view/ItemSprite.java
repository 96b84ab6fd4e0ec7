/*
 * Entity that shows an animated sprite and can pin itself to the center of a target object.
 * setTarget places it at once, each managed update re-centers it, and the target is dropped once
 * it is off the left of the screen or stopped. setTexture loads an image and copies its frame size
 * into the entity.
 */
package konoha.ninja.storm.run.view;

import com.ninja.game.fw.util.TextureLoader;

import konoha.ninja.storm.run.entity.GameEntity;
import konoha.ninja.storm.run.entity.GameObject;
import konoha.ninja.storm.run.panda.AnimatedRender;
import konoha.ninja.storm.run.panda.Typed;
import konoha.ninja.storm.run.spawn.Event;
import konoha.ninja.storm.run.progress.Level;

public class ItemSprite extends GameEntity {
	private GameObject target;
	public AnimatedRender sprite;

	public ItemSprite(final Level level) {
		super();
		kind = level;
		sprite = new AnimatedRender();
		attachChild(sprite.getSprite());
		sprite.getSprite().setActive(true);
	}

	public void setTarget(final GameObject entity) {
		target = entity;
		if (entity != null) {
			setPosition(
					entity.getX() + entity.getWidth() * 0.5f,
					entity.getY() + entity.getHeight() * 0.5f);
		}
	}

	@Override
	public void applySpawn(Event event) {
	}

	// Follows the target's center until it leaves the screen or stops.
	@Override
	protected void onManagedUpdate(final float secondsElapsed) {
		super.onManagedUpdate(secondsElapsed);
		if (target != null) {
			setPosition(
					target.getX() + target.getWidth() * 0.5f,
					target.getY() + target.getHeight() * 0.5f);
			// The position is updated before this check, so the sprite stays at the target's final
			// center after release.
			if (target.isOffScreenLeft(target.getX()) || target.isStopped()) {
				setTarget(null);
			}
		}
	}

	@Override
	public Typed getTyped() {
		return sprite;
	}

	public void setTexture(final String path) {
		sprite.getSprite().setRegion(
				TextureLoader.load(path),
				null);
		frameWidth = sprite.getSprite().getFrameWidth();
		frameHeight = sprite.getSprite().getFrameHeight();
		// Keeps the child sprite at the entity's origin.
		sprite.getSprite().setPosition(0, 0);
	}
}
