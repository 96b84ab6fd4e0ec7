/*
 * Builds a menu screen as a MatrixEntity root with a content Entity centred inside it, then runs
 * four empty build hooks in order during construction. The Header helper owns the header sprite:
 * createHeader places it on the root, and every show replays its entrance, whose end calls
 * startGiftBoxAnimation. Showing and closing go through show and close, which wrap BaseScene's
 * show and back with the onShow and onHide hooks.
 */
package konoha.ninja.storm.run.scene;

import com.ninja.game.fw.scene.BaseScene;
import com.ninja.game.fw.util.TextureLoader;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;

/**
 * A menu screen shown over another scene (the home screen or the run): a header image at the top
 * and a content layer below it, 750 wide and centred on the screen, on which the subclass lays out
 * its screen in its build hook (one of {@link #build()}, {@link #buildLayout()},
 * {@link #createScene()}, {@link #onCreateScene()}), run once when the scene is constructed.
 * <p>
 * Shown with show/onShow/onSceneShow/showOver over a parent scene; {@link #close()} (the default
 * {@link #back()}) returns to the parent. Each time it is shown the header drops in; when that
 * entrance ends {@link #startGiftBoxAnimation()} runs.
 */
public class MenuScene extends BaseScene {

	/** Width of the content layer; subclasses centre their layout on half of it. */
	private static final float CONTENT_WIDTH = 750f;
	/** Top of the content layer on the screen, below the header. */
	private static final float CONTENT_Y = 80f;

	/** Top of the framed area in the content layer, under the header. */
	protected float contentTop = 31f;
	/** Width of the scene (the camera width). */
	protected float sceneWidth;

	/**
	 * Given to Header, so the header sits outside the content offset and is centred on the full
	 * scene width.
	 */
	private final MatrixEntity root;
	private final Entity content;
	/**
	 * Keeps the header sprite and its rest position across shows.
	 */
	private final Header header = new Header();
	/** Name of the header image, null until one is set. */
	private String headerName;

	public MenuScene(int id, Camera camera) {
		super(id, camera);
		setBackgroundEnabled(false);
		this.sceneWidth = camera.getWidth();

		this.root = new MatrixEntity(this);
		attachChild(this.root);
		this.content = new Entity();
		// Example: a 1280-wide camera puts content at x (1280 - 750) / 2 = 265 and y 80.
		this.content.setPosition((this.sceneWidth - CONTENT_WIDTH) * 0.5f, CONTENT_Y);
		this.root.attachChild(this.content);

		// The hooks run inside this constructor, before the subclass's field initialisers and
		// constructor body, so a hook must not rely on fields the subclass sets there.
		build();
		buildLayout();
		createScene();
		onCreateScene();
	}

	// ===========================================================
	// Build hooks: a subclass overrides one of them
	// ===========================================================

	protected void build() {
	}

	protected void buildLayout() {
	}

	protected void createScene() {
	}

	protected void onCreateScene() {
	}

	// ===========================================================
	// Layout
	// ===========================================================

	/** The layer the screen is laid out on. */
	public IEntity getContent() {
		return this.content;
	}

	public IEntity getContentLayer() {
		return this.content;
	}

	public IEntity getRoot() {
		// Returns content, not the MatrixEntity root, so getContent, getContentLayer and getRoot
		// all give the same layer and offset.
		return this.content;
	}

	/**
	 * Shows the named image as the screen's header, centred at the top; the header already shown
	 * under that name is kept as it is.
	 *
	 * @return the header, null when there is no image of that name
	 */
	protected IEntity createHeader(String name) {
		// Asking for the shown name again returns the existing sprite and restarts nothing. name
		// must not be null, because equals is called on it.
		if (name.equals(this.headerName))
			return this.header.sprite;
		// A missing region leaves the previous header and headerName in place.
		if (TextureLoader.getRegion(name) == null)
			return null;
		IEntity header = this.header.set(name, this.root, this.sceneWidth);
		// Recorded only after set succeeded, so a failed name never blocks a later retry.
		this.headerName = name;
		return header;
	}

	protected void setHeader(String name) {
		createHeader(name);
	}

	protected void setTitle(String name) {
		createHeader(name);
	}

	/** The scene's entity of that name: its header image, shown on first use; null if none. */
	protected IEntity getEntity(String name) {
		// Any name with a texture region becomes the header and replaces the current one.
		return createHeader(name);
	}

	protected IEntity findEntity(String name) {
		return createHeader(name);
	}

	/**
	 * Puts an entity of the layout in front of the others laid out with it, by attaching it last
	 * to its parent (to the content layer when it has none).
	 */
	protected void addEntity(IEntity entity) {
		// Three cases: no parent attaches the entity to content; already last changes nothing;
		// otherwise it is moved to the end of its parent.
		IEntity parent = entity.getParent();
		if (parent == null) {
			this.content.attachChild(entity);
		} else if (parent.getLastChild() != entity) {
			// Detached first, because attachChild expects an entity without a parent.
			entity.detachSelf();
			parent.attachChild(entity);
		}
	}

	// ===========================================================
	// Showing and closing
	// ===========================================================

	@Override
	public void show(Scene parent) {
		// Order: BaseScene's show runs first, then onShow, then the entrance.
		super.show(parent);
		onShow();
		startEntrance();
	}

	/** Called each time the scene has been shown. */
	protected void onShow() {
	}

	/** Called when the scene is closed. */
	protected void onHide() {
	}

	/**
	 * Called when the entrance of the scene has ended, a moment after it was shown; a screen with
	 * an animation of its own starts it here.
	 */
	protected void startGiftBoxAnimation() {
	}

	/** Closes the scene: the scene it was shown over is in front again. */
	public void close() {
		onHide();
		// Calls BaseScene.back directly, not this class's back override, which would call close
		// again.
		super.back();
	}

	/** Closes the scene back to the home screen it was shown over. */
	public void returnToMenu() {
		// Identical to close; there is no separate path to the home screen.
		close();
	}

	@Override
	public void back() {
		close();
	}

	/** The header drops into place, or, with no header, the scene waits as long. */
	private void startEntrance() {
		// root is the entity Header delays on when there is no header sprite, so clearing it stops
		// a pending entrance from an earlier show.
		this.root.clearEntityModifiers();
		this.header.enter(this.root, new Runnable() {
			@Override
			public void run() {
				// Runs once per show, 0.3 s after it, with or without a header.
				startGiftBoxAnimation();
			}
		});
	}

}
