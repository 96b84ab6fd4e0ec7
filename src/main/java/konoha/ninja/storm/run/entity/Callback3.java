package konoha.ninja.storm.run.entity;

import konoha.ninja.storm.run.scene.Achievements;

/**
 * Unlocks achievement 3 on the given scene when run.
 */
class Callback3 implements Achievements.AchievementListener {

	final Panda owner;
	private final Achievements scene;

	Callback3(Panda panda, Achievements achievements) {
		this.owner = panda;
		this.scene = achievements;
	}

	@Override
	public void run() {
		scene.unlock(3);
	}

}
