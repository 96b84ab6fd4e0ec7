package konoha.ninja.storm.run.entity;

import konoha.ninja.storm.run.scene.Tutorial;

/**
 * Unlocks achievement 12 on the given scene when run.
 */
class Callback12 implements Tutorial.StepListener {

	final Panda owner;
	private final Tutorial scene;

	Callback12(Panda panda, Tutorial achievements) {
		this.owner = panda;
		this.scene = achievements;
	}

	@Override
	public void run() {
		scene.unlock(12);
	}

}
