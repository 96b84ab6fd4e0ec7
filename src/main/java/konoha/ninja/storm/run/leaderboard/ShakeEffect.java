/*
 * Shakes a scene entity by moving it to random offsets around a fixed origin on each update until
 * the duration has passed, then puts it back at the origin. attach sets the target and origin,
 * startShake arms the shake, and update must be called each frame with the elapsed time.
 */
package konoha.ninja.storm.run.leaderboard;

import org.andengine.entity.IEntity;

public class ShakeEffect {
	
	private boolean active;
	
	private float duration;
	private float intensity;
	
	private float originX;
	private float originY;
	
	private float elapsed;
	
	private IEntity target;
	private static ShakeEffect instance; 
	
	public static ShakeEffect createInstance() {
		instance = new ShakeEffect();
		return instance;
	}
	
	public static ShakeEffect getInstance() {
		return instance != null ? instance : createInstance();
	}
	
	public void setTarget(IEntity target) {
		this.target = target;
	}
	
	public IEntity getTarget() {
		return target;
	}
	
	public void attach(IEntity target, float originX, float originY) {
		this.target = target;
		this.originX = originX;
		this.originY = originY;
	}
	
	public void startShake(float duration, float intensity) {
		if (target != null) {
			active = true;
			this.duration = duration;
			this.intensity = intensity;
			this.elapsed = 0;			
		}
	}
	
	public void stop() {
		active = false;
	}
	
	public boolean isActive() {
		return active;
	}
	
	public void update(float dt) {
		if (active && target != null) {
			elapsed += dt;
			
			if (elapsed > duration) {
				active = false;
				elapsed = 0;
				target.setPosition(originX, originY);
			} else {
				// Each axis moves by a random amount below intensity in a random direction, so
				// with intensity 1 the entity stays within one unit of its origin.
				int signX = Math.random() < 0.5 ? -1 : 1;
				int signY = (Math.random() < 0.5) ? -1 : 1;
				target.setPosition((float)(originX + Math.random() * intensity * signX),
						(float)(originY + Math.random() * intensity * signY));
			}
		}
	}

	public void start() {
		startShake(0.5f, 1);
	}
	
}
