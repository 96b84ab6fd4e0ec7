/*
 * An AndEngine Scene with a fixed id that is shown through three overridable steps and closed
 * again with back. show, onShow and onSceneShow each set their own bit in showSteps and call the
 * next step not yet set, so whichever is called first, all three run once. The last of them
 * records the parent and hands the scene to ServiceLocator.attach. Every change of child scene is
 * reported to ServiceLocator, and a child that is cleared also leaves the SceneStack.
 */
package com.ninja.game.fw.scene;

import com.ninja.game.fw.navigation.SceneStack;
import com.ninja.game.fw.util.ServiceLocator;

import org.andengine.entity.scene.Scene;

/**
 * A scene with a fixed id, under which {@link ServiceLocator} finds it.
 * <p>
 * Showing: {@link #show(Scene)}, {@link #onShow(Scene)} and {@link #onSceneShow(Scene)} put the
 * scene in front of the given parent scene (as its child scene), or make it the engine's scene
 * when the parent is null; {@link #open(Scene)} and {@link #showOver(Scene)} are the same as
 * {@link #show(Scene)}. A subclass may override any of the three to prepare itself and call the
 * super method: whichever of them is called, each override runs once (show, then onShow, then
 * onSceneShow, each around the next), and the scene is put in front by the innermost one.
 * {@link #back()} closes the scene again, returning to the parent.
 */
public class NumberedScene extends Scene {

	/**
	 * Bit flags combined in showSteps; all three set (7) means every step has run.
	 */
	private static final int SHOW = 1;
	private static final int ON_SHOW = 2;
	private static final int ON_SCENE_SHOW = 4;

	private final int id;
	private Scene previousScene;
	/** The show steps done so far in the show in progress */
	private int showSteps;

	public NumberedScene(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/** @return the scene this one was last shown over, null when it was shown as the engine's scene */
	public Scene getPreviousScene() {
		return previousScene;
	}

	public void show(Scene parent) {
		step(SHOW, parent);
	}

	public void onShow(Scene parent) {
		step(ON_SHOW, parent);
	}

	public void onSceneShow(Scene parent) {
		step(ON_SCENE_SHOW, parent);
	}

	public void open(Scene parent) {
		show(parent);
	}

	public void showOver(Scene parent) {
		show(parent);
	}

	/** Closes this scene when it is shown over another one, which is in front again. */
	@Override
	public void back() {
		Scene parent = previousScene;
		// Clears the parent only while this scene is still its child, so a later scene shown over
		// the same parent is not closed.
		if (parent != null && parent.getChildScene() == this)
			parent.clearChildScene();
	}

	@Override
	public void setChildScene(Scene childScene, boolean modalDraw, boolean modalUpdate, boolean modalTouch) {
		super.setChildScene(childScene, modalDraw, modalUpdate, modalTouch);
		ServiceLocator.onSceneChanged();
	}

	@Override
	public void clearChildScene() {
		Scene child = getChildScene();
		// The child is read before clearing, because getChildScene no longer returns it
		// afterwards.
		super.clearChildScene();
		if (child != null)
			SceneStack.remove(child);
		ServiceLocator.onSceneChanged();
	}

	/** Marks one show step done and runs the next one not done yet; the last puts the scene in front. */
	private void step(int done, Scene parent) {
		// Only the outermost call of a show finds no steps done, and only that call resets the
		// bits at the end, so the next show starts from zero.
		boolean first = showSteps == 0;
		showSteps |= done;
		try {
			// For example, onShow(p) called from outside sets the bits to 2 and calls show(p);
			// that sets 3 and calls onSceneShow(p), which sets 7 and attaches.
			if ((showSteps & SHOW) == 0)
				show(parent);
			else if ((showSteps & ON_SHOW) == 0)
				onShow(parent);
			else if ((showSteps & ON_SCENE_SHOW) == 0)
				onSceneShow(parent);
			else {
				// Showing a scene over itself counts as having no parent, so getPreviousScene then
				// gives null.
				previousScene = parent == this ? null : parent;
				ServiceLocator.attach(this, parent);
			}
		} finally {
			// The finally resets the bits even when a step throws, so a failed show does not leave
			// the next show half done.
			if (first)
				showSteps = 0;
		}
	}
}
