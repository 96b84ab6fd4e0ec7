/*
 * Test helpers that drive a PandaRun built by Robolectric. start seeds the random sources and sets
 * the activity up, and play advances the main looper's clock so the engine runs. touch and tap
 * turn scene points into MotionEvents on the content view, while find and texts walk the visible
 * entity tree to locate sprites and read strings. Touches need a started activity and a play
 * afterwards for the engine to handle them.
 */
package konoha.ninja.storm.run;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.math.MathUtils;
import com.ninja.game.fw.util.TextureLoader;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Plays the game the way a player does: the launched activity, touches on its view, the clock. */
final class GameDriver {

	private GameDriver() {
	}

	static PandaRun launch() {
		return start().get();
	}

	/** Launches the game with the random numbers it draws the same every time, so a run plays alike. */
	static ActivityController<PandaRun> start() {
		// Both the libGDX and the AndEngine random sources are seeded, and both before setup, so
		// draws made while the activity starts repeat too.
		MathUtils.random.setSeed(13);
		org.andengine.util.math.MathUtils.RANDOM.setSeed(13);
		return Robolectric.buildActivity(PandaRun.class).setup();
	}

	/** Lets the engine run for the given seconds of the main looper's clock. */
	static void play(float seconds) {
		// Milliseconds are truncated, so 0.05 s gives 50 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** The scene in front: the engine's scene or the innermost child scene over it. */
	static Scene front(PandaRun game) {
		Scene scene = game.getEngine().getScene();
		// Follows child scenes down, so a pause or dialog scene set over the game counts as the
		// front.
		while (scene.hasChildScene())
			scene = scene.getChildScene();
		return scene;
	}

	/** A touch at a point of the scene, sent to the activity's content view. */
	static void touch(PandaRun game, int action, float sceneX, float sceneY) {
		View view = game.findViewById(android.R.id.content);
		// The first child of the content view is taken as the view that receives the touches.
		view = ((android.view.ViewGroup) view).getChildAt(0);
		Camera camera = game.getCamera();
		// Maps scene units to view pixels. Example: a view 1600 px wide over a camera 800 wide
		// gives sx 2, so scene x 400 with XMin 0 is sent at 800 px. A view not yet laid out (width
		// 0) uses scale 1.
		float sx = view.getWidth() > 0 ? view.getWidth() / camera.getWidth() : 1;
		float sy = view.getHeight() > 0 ? view.getHeight() / camera.getHeight() : 1;
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, (sceneX - camera.getXMin()) * sx,
				(sceneY - camera.getYMin()) * sy, 0);
		view.dispatchTouchEvent(event);
		// Recycled after dispatch, since obtain takes the event from a pool.
		event.recycle();
	}

	/** A tap (down, then up) at a point of the scene. */
	static void tap(PandaRun game, float sceneX, float sceneY) {
		touch(game, MotionEvent.ACTION_DOWN, sceneX, sceneY);
		// Each touch is followed by 50 ms of clock, so the engine handles it before the next one.
		play(0.05f);
		touch(game, MotionEvent.ACTION_UP, sceneX, sceneY);
		play(0.05f);
	}

	/** A tap on the middle of an entity. */
	static void tap(PandaRun game, IEntity entity) {
		// The centre is converted through the entity's parents, so moved or scaled parents are
		// taken into account.
		float[] at = entity.convertLocalToSceneCoordinates(entity.getWidth() * 0.5f, entity.getHeight() * 0.5f);
		tap(game, at[0], at[1]);
	}

	/** The visible sprite below root drawn with the named region, or null. */
	static Sprite find(IEntity root, String region) {
		ITextureRegion wanted = TextureLoader.getRegion(region);
		// Regions are compared by identity with the one TextureLoader returns for the name. An
		// invisible entity is skipped together with all its children.
		if (root instanceof Sprite && root.isVisible() && ((Sprite) root).getTextureRegion() == wanted)
			return (Sprite) root;
		if (!root.isVisible())
			return null;
		for (int i = 0; i < root.getChildCount(); i++) {
			Sprite found = find(root.getChildByIndex(i), region);
			if (found != null)
				return found;
		}
		return null;
	}

	/** The strings of the visible texts below root, in tree order. */
	static List<String> texts(IEntity root) {
		List<String> texts = new ArrayList<>();
		collectTexts(root, texts);
		return texts;
	}

	private static void collectTexts(IEntity entity, List<String> texts) {
		// Depth first, parents before children, stopping at invisible entities just as find does.
		if (!entity.isVisible())
			return;
		if (entity instanceof Text)
			texts.add(((Text) entity).getText().toString());
		for (int i = 0; i < entity.getChildCount(); i++)
			collectTexts(entity.getChildByIndex(i), texts);
	}
}
