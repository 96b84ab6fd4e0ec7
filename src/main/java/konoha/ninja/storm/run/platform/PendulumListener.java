package konoha.ninja.storm.run.platform;

import konoha.ninja.storm.run.scene.Achievements;

class PendulumListener implements Achievements.AchievementListener {
	final Pendulum owner;
	private final Achievements achievements;
	
	PendulumListener(final Pendulum owner, final Achievements achievements) {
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
