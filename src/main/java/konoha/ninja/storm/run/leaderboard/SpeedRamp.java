/*
 * Scales a frame delta by a factor that moves linearly from fromValue to toValue over duration and
 * then stays at toValue. While the ramp is disabled, the delta is returned unchanged.
 */
package konoha.ninja.storm.run.leaderboard;

/**
 * ramp speed with duration
 */
public class SpeedRamp {

	// ////////////////////////////////////////////////////
	// members definition
	// ////////////////////////////////////////////////////
	private float fromValue;
	private float toValue;
	private float duration;
	private float elapsed;
	private boolean enabled;

	// ////////////////////////////////////////////////////
	// public interfaces
	// ////////////////////////////////////////////////////
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public float apply(float delta) {
		float result = delta;
		if (enabled) {
			if (elapsed >= duration) {
				result = delta * toValue;
			} else {
				elapsed += delta;
				// Example: from 1 to 2 over duration 2, once elapsed reaches 1 the ratio is 0.5,
				// the factor 1.5, and a delta of 0.1 returns 0.15. The clamp keeps the last step
				// from going past toValue.
				float ratio = elapsed / duration;
				if (ratio > 1.f)
					ratio = 1.f;
				result = delta
						* (fromValue + (toValue - fromValue) * ratio);
			}
		}
		return result;
	}

	public void start(float duration, float fromValue, float toValue) {
		// Equal endpoints disable the ramp, so apply then returns the delta unscaled.
		if (fromValue != toValue) {
			enabled = true;
			this.fromValue = fromValue;
			this.toValue = toValue;
			this.duration = duration;
			this.elapsed = 0.f;
		} else {
			enabled = false;
		}
	}

	public void start(float duration, float toValue) {
		// Ramps from a factor of 1.
		start(duration, 1.f, toValue);
	}
}
