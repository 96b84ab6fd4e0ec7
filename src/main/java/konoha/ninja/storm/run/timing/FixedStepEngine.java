/*
 * Replaces the engine's elapsed time with its own measurement. Each onUpdate times the real gap
 * with System.nanoTime, pulls it strongly toward a fixed nominal frame time, and adds the result
 * to an accumulator. runFixedSteps then drains the accumulator in whole steps of one second
 * divided by targetRate, so the base engine advances only by that fixed step. Any remainder
 * carries over to the next frame.
 */
package konoha.ninja.storm.run.timing;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;

// Smooths the measured frame time and advances the engine in fixed steps.
public class FixedStepEngine extends Engine {
  private static final float SMOOTHING_FACTOR = 0.01f;
  private static final long DEFAULT_FRAME_NANOS = 17500000L;
  private static final long DEFAULT_SAMPLES = 100;
  private final long stepNanos;
  private final float smoothing;
  private long sampleCount;
  private long currentTime;
  private long previousTime;
  private long averageDelta;
  private long smoothedDelta;
  private long rawDelta;
  private long nominalNanos;
  private long accumulator;

  public long getSmoothedDelta() {
	return smoothedDelta;
  }

  public FixedStepEngine(final EngineOptions pEngineOptions, final int targetRate) {
	this(pEngineOptions, DEFAULT_FRAME_NANOS, targetRate);
  }

  public FixedStepEngine(final EngineOptions pEngineOptions, final long initialNominal, final int targetRate) {
	this(pEngineOptions, initialNominal, DEFAULT_SAMPLES, SMOOTHING_FACTOR, targetRate);
  }

  public FixedStepEngine(final EngineOptions pEngineOptions, final long initialNominal,
			  final long pSamples, final float pSmoothingFactor, final int targetRate) {
	super(pEngineOptions);
	nominalNanos = initialNominal;
	sampleCount = pSamples;
	smoothing = pSmoothingFactor;
	// A targetRate of zero makes this integer division throw ArithmeticException.
	stepNanos = 1000000000L / targetRate;
  }

  @Override
  public void onUpdate(final long elapsedNanos) throws InterruptedException {
	currentTime = System.nanoTime();
	if (previousTime > 0 ) {
	  rawDelta = currentTime - previousTime;
	} else {
	  rawDelta = nominalNanos;
	}
	// The raw gap weighs 1/sampleCount against the nominal time, which is set only in the
	// constructor. With nominal 17,500,000, raw 27,500,000 and 100 samples, this gives 17,600,000,
	// and smoothing 0.01 then yields 17,501,000.
	averageDelta = (rawDelta + (sampleCount - 1) * nominalNanos) / sampleCount;
	previousTime = currentTime;

	smoothedDelta = (long)(nominalNanos + (averageDelta - nominalNanos) * smoothing);

	runFixedSteps(smoothedDelta);
  }

  public void runFixedSteps(final long elapsedNanos) throws InterruptedException {
	accumulator += elapsedNanos;
	while (accumulator >= stepNanos) {
	  super.onUpdate(stepNanos);
	  accumulator -= stepNanos;
	}
  }
}
