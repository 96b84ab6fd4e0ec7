package konoha.ninja.storm.run.entity;

import konoha.ninja.storm.run.scene.Tutorial;

/**
 * Unlocks tutorial step 9 on the given tutorial when run.
 */
class Callback9 implements Tutorial.StepListener {

	final Panda owner;
	private final Tutorial tutorial;

	Callback9(Panda panda, Tutorial tutorial) {
		this.owner = panda;
		this.tutorial = tutorial;
	}

	@Override
	public void run() {
		tutorial.unlock(9);
	}

}
