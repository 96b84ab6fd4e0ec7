package konoha.ninja.storm.run.entity;

import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.sprite.TextureSprite;

import konoha.ninja.storm.run.collision.Border;
import konoha.ninja.storm.run.spawn.Event;
import konoha.ninja.storm.run.panda.Typed;
import konoha.ninja.storm.run.progress.Level;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class NullGameEntity extends TextureSprite implements GameObject {

	public NullGameEntity(ITexture tex, int capacity, VertexBufferObjectManager vbom) {
		super(tex, capacity, vbom);
		// Blending is switched off as soon as the sprite is built.
		setBlendingEnabled(false);
	}

	@Override
	public Border getHelper() {
		// Callers must handle a null border; this object has no collision box.
		return null;
	}

	@Override
	public void setActive(boolean active) {
	}

	@Override
	public boolean isActive() {
		return true;
	}

	@Override
	public void setDisabled(boolean disabled) {
	}

	@Override
	public int getTypeId() {
		return -1;
	}

	@Override
	public void applySpawn(Event spawn) {
	}

	@Override
	public Level getKind() {
		return Level.NONE;
	}

	/**
	 * Both calls go to the empty setters below, so activate and deactivate change nothing.
	 */
	@Override
	public void activate() {
		setActive(true);
		setEnabled(true);
	}

	@Override
	public float getSpeed() {
		return 0;
	}

	/**
	 * Width and height are the camera size, so the object covers the whole view.
	 */
	@Override
	public float getWidth() {
		return RGame.CAMERA_WIDTH;
	}

	@Override
	public float getHeight() {
		return RGame.CAMERA_HEIGHT;
	}

	@Override
	public void deactivate() {
		setActive(false);
		setEnabled(false);
	}

	@Override
	public void onCollide(final GameEntity other) {
	}

	@Override
	public boolean isDead() {
		return false;
	}

	@Override
	public boolean isStopped() {
		return false;
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public void setDead(boolean dead) {
	}

	@Override
	public void setEnabled(boolean enabled) {
	}

	/**
	 * All three position setters are empty, so this sprite stays where the superclass constructor
	 * placed it.
	 */
	@Override
	public void setX(float pX) {
	}

	@Override
	public void setY(float pY) {
	}

	@Override
	public void setPosition(float pX, float pY) {
	}

	@Override
	public void setRemovable(boolean removable) {
	}

	@Override
	public boolean isRemovable() {
		return false;
	}

	/**
	 * Never counts as off screen, so checks based on this never remove it.
	 */
	@Override
	public boolean isOffScreenLeft(float x) {
		return false;
	}

	@Override
	public boolean isGreater(float ny, float oy) {
		return false;
	}

	@Override
	public void onScrollX(float deltaX) {
	}

	@Override
	public void onScrollY(float deltaY) {
	}

	@Override
	public Typed getTyped() {
		return null;
	}

	@Override
	public boolean smash() {
		return false;
	}

}
