/*
 * The callback a Pendulum passes to Tutorial.show; running it marks tutorial step 5 complete on
 * the stored tutorial.
 */
package konoha.ninja.storm.run.platform;

import konoha.ninja.storm.run.scene.Tutorial;

class PendulumListener implements Tutorial.StepListener {
	final Pendulum owner;
	private final Tutorial tutorial;
	
	PendulumListener(final Pendulum owner, final Tutorial tutorial) {
		super();
		this.owner = owner;
		this.tutorial = tutorial;
	}

	@Override
	public void run() {
		// Completes tutorial step 5 once the shown hint finishes.
		tutorial.complete(5);
		return;
	}
}
