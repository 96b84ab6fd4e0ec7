/*
 * Drives the entrance of a HUD layer: start snapshots each direct child's alpha and zeroes it, and
 * update ramps the alphas back up linearly over 0.3 s. It also reports a tick once per second of
 * elapsed time.
 */
package konoha.ninja.storm.run.hud;

import org.andengine.entity.IEntity;

/**
 * Brings a screen's layout in: once started, the layer's parts fade in from nothing to how they
 * were; after that it keeps time, so the screen can refresh what it shows once a second.
 * <p>
 * Driven by the screen: {@link #update(float)} every frame. A screen shown again calls
 * update(1) before {@link #start()}, which ends a fade still running.
 */
public class Animator {

	/** Length of the fade, in seconds. */
	private static final float FADE_TIME = 0.3f;
	/** Seconds between two refreshes. */
	private static final float TICK = 1f;

	private final IEntity root;
	/** The parts of the layer and the alpha each fades in to. */
	private IEntity[] parts = new IEntity[0];
	private float[] alphas = new float[0];
	private boolean running;
	private float elapsed;
	private float sinceTick;

	private Animator(IEntity root) {
		this.root = root;
	}

	public static Animator create(IEntity root) {
		return new Animator(root);
	}

	/** Starts the fade-in of the layer's parts, from their alpha now. */
	public void start() {
		// Only direct children of the root are faded; their own children keep their alpha.
		final int count = this.root.getChildCount();
		this.parts = new IEntity[count];
		this.alphas = new float[count];
		for (int i = 0; i < count; i++) {
			IEntity part = this.root.getChildByIndex(i);
			this.parts[i] = part;
			// The alpha the part has now becomes its target, so start must run once the layout has
			// its final alphas.
			this.alphas[i] = part.getAlpha();
			part.setAlpha(0f);
		}
		this.elapsed = 0f;
		this.sinceTick = 0f;
		this.running = true;
	}

	/**
	 * Moves the fade on by the given seconds.
	 *
	 * @return true when the screen should refresh what it shows (once a second after the start)
	 */
	public boolean update(float pSecondsElapsed) {
		if (!this.running)
			return false;
		if (this.elapsed < FADE_TIME) {
			// Elapsed time is capped at the fade length, so the final frame lands exactly on the
			// target alphas; for example, after 0.1 s the share is 1/3 and a part targeting 0.9
			// shows 0.3.
			this.elapsed = Math.min(FADE_TIME, this.elapsed + pSecondsElapsed);
			final float share = this.elapsed / FADE_TIME;
			for (int i = 0; i < this.parts.length; i++)
				this.parts[i].setAlpha(this.alphas[i] * share);
		}
		this.sinceTick += pSecondsElapsed;
		if (this.sinceTick >= TICK) {
			// The remainder is kept rather than zeroed, so ticks do not drift; for example, 1.05 s
			// leaves 0.05 s toward the next tick.
			this.sinceTick %= TICK;
			return true;
		}
		return false;
	}
}
