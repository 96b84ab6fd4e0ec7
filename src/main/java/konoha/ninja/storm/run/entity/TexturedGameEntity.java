/*
 * Sprite-based game object that follows the same spawn and lifecycle rules as GameEntity, with
 * textures taken from a shared TextureCache. applySpawn copies type, vertical offset and kind from
 * the Event, scales the sprite width and the collision border width by the spawn scale, clears
 * disabled, and then picks a texture from the type's AnimationLookup entry. Textures are swapped
 * through applyTexture, which leaves the current region in place when the cache has no match. The
 * flags work as in GameEntity: activate and deactivate set active, enabled and stopped together,
 * and isActive also requires disabled to be false.
 */
package konoha.ninja.storm.run.entity;

import com.badlogic.gdx.math.MathUtils;
import com.ninja.game.fw.activity.RGame;

import konoha.ninja.storm.run.collision.Border;
import konoha.ninja.storm.run.spawn.Event;
import konoha.ninja.storm.run.panda.Typed;
import konoha.ninja.storm.run.progress.AnimationLookup;
import konoha.ninja.storm.run.progress.Level;
import konoha.ninja.storm.run.leaderboard.TextureCache;
import konoha.ninja.storm.run.sprite.BaseSprite;
import konoha.ninja.storm.run.sprite.TextureRegion;

public class TexturedGameEntity extends BaseSprite implements GameObject {

	protected float speed;
	protected boolean dead;
	protected boolean removable;
	protected boolean disabled;

	private Border helper;
	private boolean active;
	private boolean stopped;

	protected int typeId = -1;
	protected Level kind = Level.NONE;
	protected boolean enabled = true;

	/**
	 * Appends ".png" to the asset name before the cache lookup, so "rock" looks up "rock.png".
	 */
	public TexturedGameEntity(String asset) {
		this(TextureCache.getInstance()
				.getTexture(asset + ".png"));
	}

	/**
	 * Starts active, and with blending off like the textures applied later.
	 */
	public TexturedGameEntity(TextureRegion textureRegion) {
		super(textureRegion);
		setActive(true);
		setBlendingEnabled(false);
	}

	public void setSpeed(float speedX) {
		this.speed = speedX;
	}

	@Override
	public Border getHelper() {
		// One Border is reused and moved onto this sprite on every call, so callers share one
		// mutable instance.
		if (helper == null) {
			helper = new Border();
		}
		helper.placeOn(this);
		return helper;
	}

	@Override
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public Object getData() {
		return null;
	}

	public void onReset() {

	}

	@Override
	public void onScrollX(float deltaX) {

	}

	@Override
	public void onScrollY(float deltaY) {
	}

	public void moveX(float dx) {
		if (dx != 0) {
			setX(mX + dx);
		}
	}

	public void moveY(float dy) {
		if (dy != 0) {
			setY(mY + dy);
		}
	}

	@Override
	public void setActive(boolean active) {
		this.active = active;
	}

	@Override
	public boolean isActive() {
		return !disabled && active;
	}

	@Override
	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

	/**
	 * Unlike the constructor, no extension is added here: the asset must be the full cache key. A
	 * cache miss (null) keeps the current region.
	 */
	protected void applyTexture(String asset) {
		TextureRegion textureRegion =
				TextureCache.getInstance().getTexture(asset);
		if (textureRegion != null) {
			setRegion(textureRegion);
		}
	}

	@Override
	public int getTypeId() {
		return typeId;
	}

	@Override
	public void applySpawn(Event spawn) {
		// The type id must be set first, because the AnimationLookup below is found through
		// getTypeId.
		this.typeId = spawn.getTypeId();

		// Y is measured from the camera height plus the spawn's offset; an offset of 0 puts the
		// sprite at exactly CAMERA_HEIGHT.
		this.setY(RGame.CAMERA_HEIGHT + spawn.getOffsetY());
		kind = Level.fromId(spawn.getKindId());

		AnimationLookup info = AnimationLookup.forType(getTypeId());

		// scale width
		this.mWidth = this.getTextureRegion().getWidth() * spawn.getScale();

		// helper
		this.getHelper().set(info.getHelperX(),
				info.getHelperY(),
				info.getHelperWidth() * spawn.getScale(),
				info.getHelperHeight());
		// Clearing disabled lets isActive return true again once active is set.
		disabled = false;

		// The texture is chosen last, after the size and border are set from the same lookup
		// entry.
		applyAnimation(info);
	}

	@Override
	public Level getKind() {
		return kind;
	}

	@Override
	public void activate() {
		setActive(true);
		setEnabled(true);
		stopped = false;
	}

	@Override
	public float getSpeed() {
		return speed;
	}

	@Override
	public void deactivate() {
		setActive(false);
		setEnabled(false);
		stopped = true;
	}

	@Override
	public void onCollide(final GameEntity other) {
	}

	@Override
	public void setDead(boolean dead) {
		this.dead = dead;
	}

	@Override
	public boolean isDead() {
		return dead;
	}

	@Override
	public boolean isStopped() {
		return stopped;
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public void setRemovable(boolean removable) {
		this.removable = removable;
	}
	@Override
	public boolean isRemovable() {
		return removable;
	}

	/**
	 * True once the sprite's whole width is past the left edge: with a width of 64, x = -64 gives
	 * true and x = -63.5 gives false.
	 */
	@Override
	public boolean isOffScreenLeft(float x) {
		return x <= -getWidth();
	}

	/**
	 * Strict comparison, so equal values give false.
	 */
	@Override
	public boolean isGreater(float ny, float oy) {
		return ny > oy;
	}

	@Override
	public Typed getTyped() {
		return null;
	}

	@Override
	public boolean smash() {
		return false;
	}

	/**
	 * With several textures one is picked at random. libGDX MathUtils.random(n - 1) includes both
	 * ends, so three textures give an index from 0 to 2. An empty texture array throws at index 0.
	 */
	protected void applyAnimation(AnimationLookup info) {
		if (info.getTextures().length > 1) {
			applyTexture(info.getTextures()[MathUtils.random(info.getTextures().length - 1)]);
		} else {
			applyTexture(info.getTextures()[0]);
		}
		// Blending is switched off again after the texture swap, matching the constructor.
		setBlendingEnabled(false);
	}

}
