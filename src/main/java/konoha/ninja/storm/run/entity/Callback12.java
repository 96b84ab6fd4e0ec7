package konoha.ninja.storm.run.entity;

import konoha.ninja.storm.run.scene.Achievements;

/**
 * Unlocks achievement 12 on the given scene when run.
 */
class Callback12 implements Achievements.AchievementListener {

	final Panda owner;
	private final Achievements scene;

	Callback12(Panda panda, Achievements achievements) {
		this.owner = panda;
		this.scene = achievements;
	}

	@Override
	public void run() {
		scene.unlock(12);
	}

}
