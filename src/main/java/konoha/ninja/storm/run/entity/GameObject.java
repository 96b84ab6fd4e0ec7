/*
 * Contract shared by every scene object the game moves and collides, whether a plain entity, a
 * textured sprite or the null object. It joins AndEngine's IEntity with spawn setup, collision
 * border lookup, scrolling callbacks and the lifecycle flags (active, disabled, enabled, dead,
 * stopped, removable).
 */
package konoha.ninja.storm.run.entity;

import konoha.ninja.storm.run.collision.Border;
import konoha.ninja.storm.run.spawn.Event;
import konoha.ninja.storm.run.panda.Typed;
import konoha.ninja.storm.run.progress.Level;

import org.andengine.entity.IEntity;

public interface GameObject extends IEntity {
	Border getHelper();

	void onCollide(GameEntity other);

	void applySpawn(Event event);

	void setEnabled(boolean enabled);

	/**
	 * Compares two vertical values; each implementation decides the rule.
	 */
	boolean isGreater(float ny, float oy);

	void deactivate();
	void setActive(boolean active);
	void setDisabled(boolean disabled);
	void setDead(boolean dead);

	boolean isActive();

	boolean isOffScreenLeft(float x);

	int getTypeId();

	void onScrollX(float deltaX);

	void setRemovable(boolean removable);

	Level getKind();

	void onScrollY(float deltaY);

	void activate();

	float getHeight();

	float getWidth();

	float getSpeed();

	@Override
	void onUpdate(float pSecondsElapsed);

	boolean isDead();

	public boolean isStopped();

	boolean isEnabled();

	boolean isRemovable();

	boolean smash();

	/**
	 * May return null; the implementations in this package do where they have no Typed part.
	 */
	Typed getTyped();
}
