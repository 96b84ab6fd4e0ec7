/*
 * Keeps an ordered list of the scenes shown over others, most recent last, and can close all of
 * them at once. The list is shared static state; NumberedScene.clearChildScene removes a child
 * from it when that child closes.
 */
package com.ninja.game.fw.navigation;

import com.ninja.game.fw.scene.NumberedScene;

import org.andengine.entity.scene.Scene;

import java.util.ArrayList;

/**
 * The scenes stacked over whatever is in front by {@code ServiceLocator.show(Scene)} (dialogs
 * opened over a dialog or a menu), most recent last. A scene leaves the stack when it is closed.
 */
public final class SceneStack {

	private static final ArrayList<Scene> stack = new ArrayList<Scene>();

	private SceneStack() {
	}

	public static void push(Scene scene) {
		// Removing first keeps each scene listed once, so showing a scene again moves it to the
		// top.
		stack.remove(scene);
		stack.add(scene);
	}

	public static void remove(Scene scene) {
		stack.remove(scene);
	}

	/** Closes every stacked scene still shown, the most recent first, and empties the stack. */
	public static void clearStack() {
		while (!stack.isEmpty()) {
			Scene scene = stack.remove(stack.size() - 1);
			Scene parent = scene instanceof NumberedScene ? ((NumberedScene) scene).getPreviousScene() : null;
			// A scene whose parent already shows another child is only dropped from the list, not
			// closed, so the other scene is not cleared.
			if (parent != null && parent.getChildScene() == scene)
				parent.clearChildScene();
		}
	}
}
