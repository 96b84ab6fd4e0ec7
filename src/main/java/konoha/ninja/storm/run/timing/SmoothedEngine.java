/*
 * Ignores the engine's own elapsed time and advances it by frameMillis, which drifts toward a
 * running average of measured wall-clock frame gaps.
 */
package konoha.ninja.storm.run.timing;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;

// Advances the engine by a frame time that slowly follows the measured average.
public class SmoothedEngine extends Engine {

  static final float WINDOW = 40;
  static final float CORRECTION_RATE = 0.1f;

  long lastMillis;
  float frameMillis = 17.5f;
  float averageMillis = frameMillis;

  public SmoothedEngine(EngineOptions pEngineOptions) {
	super(pEngineOptions);
  }

  @Override
  public void onUpdate(long elapsedNanos) throws InterruptedException {
	super.onUpdate((long)(1e6f * frameMillis));

	long currentMillis = System.currentTimeMillis();
	float millis = currentMillis - lastMillis;
	if (lastMillis <= 0) {
	  millis = frameMillis;
	}
	// Each gap weighs 1/40, and frameMillis moves 10% of the way toward the average. Starting from
	// 17.5 with a 20 ms gap, the average becomes 17.5625 and frameMillis becomes 17.50625.
	averageMillis = (averageMillis * (WINDOW - 1) + millis) / WINDOW;
	frameMillis = frameMillis + (averageMillis - frameMillis) * CORRECTION_RATE;
	lastMillis = currentMillis;
  }
}
