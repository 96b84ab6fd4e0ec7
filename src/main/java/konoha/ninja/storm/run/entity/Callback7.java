package konoha.ninja.storm.run.entity;

import konoha.ninja.storm.run.scene.Tutorial;

/**
 * Unlocks tutorial step 7 on the given tutorial when run.
 */
class Callback7 implements Tutorial.StepListener {

	final Panda owner;
	private final Tutorial tutorial;

	Callback7(Panda panda, Tutorial tutorial) {
		this.owner = panda;
		this.tutorial = tutorial;
	}

	@Override
	public void run() {
		tutorial.unlock(7);
	}

}
