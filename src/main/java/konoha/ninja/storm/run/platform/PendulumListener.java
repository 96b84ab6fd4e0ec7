package konoha.ninja.storm.run.platform;

import konoha.ninja.storm.run.scene.Tutorial;

class PendulumListener implements Tutorial.StepListener {
	final Pendulum owner;
	private final Tutorial achievements;
	
	PendulumListener(final Pendulum owner, final Tutorial achievements) {
		super();
		this.owner = owner;
		this.achievements = achievements;
	}

	@Override
	public void run() {
		// Completes achievement 5 once the shown achievement finishes.
		achievements.complete(5);
		return;
	}
}
