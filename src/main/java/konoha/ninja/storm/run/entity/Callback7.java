package konoha.ninja.storm.run.entity;

import konoha.ninja.storm.run.scene.Achievements;

/**
 * Unlocks achievement 7 on the given scene when run.
 */
class Callback7 implements Achievements.AchievementListener {

	final Panda owner;
	private final Achievements scene;

	Callback7(Panda panda, Achievements achievements) {
		this.owner = panda;
		this.scene = achievements;
	}

	@Override
	public void run() {
		scene.unlock(7);
	}

}
