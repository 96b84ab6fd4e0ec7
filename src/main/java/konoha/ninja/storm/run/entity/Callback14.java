package konoha.ninja.storm.run.entity;

import konoha.ninja.storm.run.scene.Tutorial;

/**
 * Unlocks tutorial step 14 on the given tutorial when run.
 */
class Callback14 implements Tutorial.StepListener {

	final Panda owner;
	private final Tutorial tutorial;

	Callback14(Panda panda, Tutorial tutorial) {
		this.owner = panda;
		this.tutorial = tutorial;
	}

	@Override
	public void run() {
		tutorial.unlock(14);
	}

}
