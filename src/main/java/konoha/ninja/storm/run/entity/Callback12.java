package konoha.ninja.storm.run.entity;

import konoha.ninja.storm.run.scene.Tutorial;

/**
 * Unlocks tutorial step 12 on the given tutorial when run.
 */
class Callback12 implements Tutorial.StepListener {

	final Panda owner;
	private final Tutorial tutorial;

	Callback12(Panda panda, Tutorial tutorial) {
		this.owner = panda;
		this.tutorial = tutorial;
	}

	@Override
	public void run() {
		tutorial.unlock(12);
	}

}
