/*
 * Keeps a static registry of scenes in two maps, by class and by id, and coordinates which scene
 * is on screen. Showing goes through show, which pushes the scene onto SceneStack and lets a
 * numbered scene call back into attach. attach and setCurrentScene bracket their work with begin
 * and end, so change reports raised during the switch are held back and one onChangeScene report
 * follows when the outermost change ends. The front scene is always found by walking child scenes
 * down from the engine's scene.
 */
package com.ninja.game.fw.util;

import com.ninja.game.fw.activity.GSActivity;
import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.navigation.SceneStack;
import com.ninja.game.fw.scene.NumberedScene;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The game's scenes, registered once, found by id or by class, and shown.
 * <p>
 * The engine's scene is the root (the home screen or the run); other scenes are shown over a
 * scene as its child scene ({@link NumberedScene#show(Scene)}), and a scene's back() closes it
 * again. The scene in front is the last child scene down from the root; whenever it changes the
 * game activity hears of it through {@link GSActivity#onChangeScene(int, int)}.
 */
public final class ServiceLocator {

	/**
	 * Linked maps keep registration order, so the subclass search in get(Class) checks scenes in
	 * the order they were registered.
	 */
	private static final Map<Integer, Scene> byId = new LinkedHashMap<Integer, Scene>();
	private static final Map<Class<?>, Scene> byClass = new LinkedHashMap<Class<?>, Scene>();

	/** Id of the scene in front as last reported, -1 for none */
	private static int frontId = -1;
	/** Scene changes in progress; the change is reported when the last one ends */
	private static int changing;

	private ServiceLocator() {
	}

	/** Forgets every scene; the game activity starts with an empty registry. */
	public static void clear() {
		byId.clear();
		byClass.clear();
		frontId = -1;
		changing = 0;
		SceneStack.clearStack();
	}

	/** Registers a scene under its class and, for a numbered scene, under its id. */
	public static void register(Scene scene) {
		// Registering another scene of the same class or id replaces the earlier one in that map
		// only; the other map can still hold the earlier scene.
		byClass.put(scene.getClass(), scene);
		if (scene instanceof NumberedScene)
			byId.put(((NumberedScene) scene).getId(), scene);
	}

	// ===========================================================
	// Lookup by class
	// ===========================================================

	/** @return the registered scene of the given class (or of a subclass), null if none */
	public static <T> T get(Class<T> type) {
		// An exact class match wins. Otherwise the first registered scene that is an instance of
		// the type is used, so asking for a base class returns the earliest registered scene of a
		// subclass.
		Scene scene = byClass.get(type);
		if (scene == null) {
			for (Scene registered : byClass.values()) {
				if (type.isInstance(registered)) {
					scene = registered;
					break;
				}
			}
		}
		// Casting null gives null, so an unknown type returns null instead of throwing.
		return type.cast(scene);
	}

	public static <T> T getScene(Class<T> type) {
		return get(type);
	}

	public static <T> T find(Class<T> type) {
		return get(type);
	}

	public static <T> T findScene(Class<T> type) {
		return get(type);
	}

	public static <T> T getSceneByClass(Class<T> type) {
		return get(type);
	}

	// ===========================================================
	// Lookup by id
	// ===========================================================

	/** @return the registered scene with the given id, null if none */
	public static NumberedScene getScene(int id) {
		// Only register fills byId, and only with numbered scenes, so the cast holds; an unknown
		// id gives null.
		return (NumberedScene) byId.get(id);
	}

	public static NumberedScene get(int id) {
		return getScene(id);
	}

	public static NumberedScene getSceneById(int id) {
		return getScene(id);
	}

	public static NumberedScene getById(int id) {
		return getScene(id);
	}

	// ===========================================================
	// Showing
	// ===========================================================

	/** Makes the scene with the given id the engine's scene, with nothing shown over it. */
	public static void setCurrentScene(int id) {
		NumberedScene scene = getScene(id);
		// The begin/end bracket holds back every change report raised inside onSceneShow until it
		// returns. The finally keeps the counter balanced if onSceneShow throws.
		begin();
		try {
			scene.onSceneShow(null);
		} finally {
			end();
		}
	}

	public static void showScene(int id) {
		setCurrentScene(id);
	}

	/**
	 * Shows the scene over the scene in front; its back() returns to that scene. Scenes shown
	 * this way are closed together when the run closes its child scene (see {@link SceneStack}).
	 */
	public static void show(Scene scene) {
		Scene front = getFrontScene();
		// Showing the scene that is already in front does nothing, so it is never pushed twice.
		if (front == scene)
			return;
		// Pushed before it is shown, so SceneStack already lists it while the show runs.
		SceneStack.push(scene);
		// A numbered scene does its own showing, which calls attach. Any other scene becomes the
		// front's child directly, still drawing the scene below but taking its updates and
		// touches, since only update and touch are modal.
		if (scene instanceof NumberedScene)
			((NumberedScene) scene).show(front);
		else
			front.setChildScene(scene, false, true, true);
	}

	public static void push(Scene scene) {
		show(scene);
	}

	public static void showChildScene(Scene scene) {
		show(scene);
	}

	/**
	 * Puts the scene in front of the given parent; called by the scene once it is shown (see
	 * {@link NumberedScene#show(Scene)}). With no parent the scene becomes the engine's scene and
	 * whatever was shown over the old one and over it is closed; otherwise it becomes the parent's
	 * child scene, and a parent that is not on screen becomes the engine's scene first.
	 */
	public static void attach(NumberedScene scene, Scene parent) {
		begin();
		try {
			// A scene with no parent, or named as its own parent, becomes the root.
			if (parent == null || parent == scene)
				setRoot(scene);
			else {
				// A parent off the chain from the root is made the root first, dropping whatever
				// was shown, so the new child lands where it is drawn.
				if (!isOnScreen(parent))
					setRoot(parent);
				parent.setChildScene(scene, false, true, true);
			}
		} finally {
			end();
		}
	}

	/**
	 * Tells the game activity when the scene in front has changed; numbered scenes call it when
	 * their child scene is set or cleared.
	 */
	public static void onSceneChanged() {
		// While a change is in progress the report is held back. end calls this again after each
		// decrement, so nested changes give a single report once the count reaches 0.
		if (changing > 0)
			return;
		GSActivity activity = RGame.getContext();
		// Before the activity or its engine exists there is nothing to report, and frontId is left
		// as it was.
		if (activity == null || activity.getEngine() == null)
			return;
		Scene front = getFrontScene();
		// A non-numbered front counts as -1, the same as no scene. The activity is told only when
		// the id differs: going from scene 3 to a plain overlay reports (3, -1), and closing it
		// reports (-1, 3).
		int id = front instanceof NumberedScene ? ((NumberedScene) front).getId() : -1;
		if (id != frontId) {
			int previous = frontId;
			frontId = id;
			activity.onChangeScene(previous, id);
		}
	}

	/** @return the last child scene down from the engine's scene, null when there is none */
	private static Scene getFrontScene() {
		Scene scene = engine().getScene();
		// Returns null only when the engine has no scene at all.
		while (scene != null && scene.hasChildScene())
			scene = scene.getChildScene();
		return scene;
	}

	private static boolean isOnScreen(Scene parent) {
		// Walks the same chain as getFrontScene, so only scenes currently stacked from the root
		// count as on screen.
		for (Scene scene = engine().getScene(); scene != null; scene = scene.getChildScene()) {
			if (scene == parent)
				return true;
		}
		return false;
	}

	private static void setRoot(Scene scene) {
		Engine engine = engine();
		Scene old = engine.getScene();
		// Closes what was shown over the old root, empties the stack and clears the new root's own
		// child, so the new root starts alone on screen.
		if (old != null && old != scene && old.hasChildScene())
			old.clearChildScene();
		SceneStack.clearStack();
		if (scene.hasChildScene())
			scene.clearChildScene();
		engine.setScene(scene);
	}

	private static void begin() {
		// A counter rather than a flag, so bracketed calls can nest and only the outermost end
		// reports.
		changing++;
	}

	private static void end() {
		changing--;
		onSceneChanged();
	}

	private static Engine engine() {
		return RGame.getContext().getEngine();
	}
}
