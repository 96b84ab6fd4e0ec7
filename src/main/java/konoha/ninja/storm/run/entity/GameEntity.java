/*
 * Base for plain (non-sprite) scene entities that are reset from a spawn Event and then moved,
 * scrolled and checked for collisions. applySpawn copies the spawn's type, scale, vertical offset
 * and kind into the entity, sizes it from the AnimationLookup entry for that type, and rebinds the
 * Typed companion when its type changes. Whether the entity takes part in play depends on three
 * flags: active and stopped are set together by activate and deactivate, and disabled is cleared
 * again on each spawn. Subclasses supply getTyped.
 */
package konoha.ninja.storm.run.entity;

import com.ninja.game.fw.activity.RGame;

import konoha.ninja.storm.run.collision.Border;
import konoha.ninja.storm.run.spawn.Event;
import konoha.ninja.storm.run.progress.AnimationLookup;
import konoha.ninja.storm.run.progress.Level;

import org.andengine.entity.Entity;

/**
 * Width and height come from frameWidth and frameHeight, which applySpawn sets, not from the
 * entity's own size.
 */
public abstract class GameEntity extends Entity implements GameObject {

	protected float speed;
	protected float frameWidth;
	protected float frameHeight;
	protected boolean dead;
	protected boolean removable;
	protected boolean disabled;

	/**
	 * Created on first use by getHelper; stays null until then.
	 */
	private Border helper;
	/**
	 * Read through isActive, which also checks disabled.
	 */
	private boolean active;
	private boolean stopped;

	protected int typeId = -1;
	protected Level kind = Level.NONE;
	protected boolean enabled = true;

	/**
	 * New entities start active; enabled is already true from its initializer.
	 */
	public GameEntity() {
		super();
		setActive(true);
	}

	public void setSpeed(float speedX) {
		this.speed = speedX;
	}

	@Override
	public Border getHelper() {
		// One Border is created lazily and then reused. Every call places it on the current
		// position, so all callers share the same mutable instance.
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

	/**
	 * A zero delta skips setX, so nothing changes and no position update runs.
	 */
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

	/**
	 * Both conditions must hold: a disabled entity reports inactive even while active is true, and
	 * the reverse.
	 */
	@Override
	public boolean isActive() {
		return !disabled && active;
	}

	@Override
	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

	@Override
	public int getTypeId() {
		return typeId;
	}

	/**
	 * Fields are overwritten from the spawn in place, so the entity can be reused for a new spawn
	 * without being rebuilt.
	 */
	@Override
	public void applySpawn(Event spawn) {
		this.typeId = spawn.getTypeId();

		AnimationLookup info = AnimationLookup.forType(getTypeId());
		// Only the width is scaled: a lookup width of 40 at scale 2 gives a frameWidth of 80,
		// while frameHeight keeps the lookup height.
		this.frameWidth = (info.getWidth() * spawn.getScale());
		this.frameHeight = info.getHeight();

		// Y is measured from the camera height plus the spawn's offset; an offset of 0 puts the
		// entity at exactly CAMERA_HEIGHT.
		this.setY(RGame.CAMERA_HEIGHT + spawn.getOffsetY());
		kind = Level.fromId(spawn.getKindId());
		// helper
		this.getHelper().set(info.getHelperX(),
				info.getHelperY(),
				info.getHelperWidth() * spawn.getScale(),
				info.getHelperHeight());

		// The Typed part is rebound only when its type id differs from the lookup's, so respawning
		// with the same type skips bindTile and attachEntity. A null getTyped skips this block.
		if (getTyped() != null && getTyped().getTypeId() != info.getTypeId()) {
			getTyped().setTypeId(info.getTypeId());
			getTyped().bindTile(info);
			getTyped().attachEntity(this);
		}
		// Clearing disabled here lets isActive return true again once active is set.
		disabled = false;
	}

	@Override
	public Level getKind() {
		return kind;
	}

	/**
	 * Sets active and enabled and clears stopped; deactivate reverses all three.
	 */
	@Override
	public void activate() {
		setActive(true);
		setEnabled(true);
		stopped = false;
	}

	@Override
	public float getX() {
		return mX;
	}

	@Override
	public float getY() {
		return mY;
	}

	@Override
	public float getSpeed() {
		return speed;
	}

	@Override
	public float getWidth() {
		return frameWidth;
	}

	@Override
	public float getHeight() {
		return frameHeight;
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
	 * True once the whole width has left the left edge: with a width of 64, x = -64 gives true and
	 * x = -63.5 gives false.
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
	public boolean smash() {
		return false;
	}

}
