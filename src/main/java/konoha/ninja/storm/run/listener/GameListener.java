/*
 * Implemented by LevelGenerator, which turns each notice into a flag read on its next update, and
 * hands back the speed it keeps through getBaseSpeed.
 */
package konoha.ninja.storm.run.listener;

import konoha.ninja.storm.run.entity.Panda;

/**
 * What the panda reports to the level while it runs, and the speed the level sets for it.
 */
public interface GameListener {
	/** @return the running speed in px per second the level sets at this point of the run */
	float getBaseSpeed();

	/**
	 * LevelGenerator pauses speed growth only while the state is S_DIE.
	 */
	void onStateChanged(Panda.PandaState state);

	/** Called every frame: true while the panda is still slowed after a revive. */
	void setFeverMode(boolean on);

	/** true when a round resumes after a revive (slowed), false when the slow-down ends. */
	void setSlowMotion(boolean on);

	/** true when a rage is about to run out, false when it is over. */
	void setWarning(boolean on);

	/** Shows a title and a text in the run, e.g. "Fly" and "120 m" after a flight. */
	void showStatus(String title, String text);

	/** The crashed panda has come to rest. */
	void onFinished();
}
