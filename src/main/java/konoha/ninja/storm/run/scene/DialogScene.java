/*
 * Builds a modal dialog from a screen-sized, half-transparent black rectangle and an entity
 * centred on the camera, then runs four empty build hooks in a fixed order during construction.
 * Closing chains modifier listeners: closeDialog starts a short lift on body, DropListener takes
 * over from there, and restart finally calls BaseScene.back. Two flags share the closing state:
 * animating blocks a second close, and locked turns back into a no-op. show clears both flags.
 */
package konoha.ninja.storm.run.scene;

import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.scene.BaseScene;
import com.ninja.game.fw.util.SpriteFactory;
import com.ninja.game.fw.util.TextureLoader;

import konoha.ninja.storm.run.hud.NotificationBanner;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.modifier.ease.EaseSineOut;

/**
 * A dialog shown over another scene: the scene behind is dimmed, and the dialog's body, a
 * 580-wide area in the middle of the screen, holds the layout the subclass builds in its build
 * hook (one of {@link #buildDialog()}, {@link #createDialog()}, {@link #buildScene()},
 * {@link #buildLayout()}), run once when the scene is constructed.
 * <p>
 * Shown with show/onShow/onSceneShow over a parent scene. {@link #dismiss()} (what back() does
 * unless a subclass decides otherwise) closes it: the body lifts a little and drops out of the
 * screen, then the scene behind is in front again. While it drops the dialog is locked.
 */
public class DialogScene extends BaseScene {

	/** Width and height of the dialog area. */
	private static final float DIALOG_WIDTH = 580f;
	private static final float DIALOG_HEIGHT = 290f;
	/** How far the body lifts, and for how long, before it drops out. */
	private static final float LIFT = 12f;
	private static final float LIFT_TIME = 0.1f;

	/** Height of the dialog area; a frame centred in it is centred in the dialog. */
	protected float sceneHeight = DIALOG_HEIGHT;
	protected float contentOffset = DIALOG_HEIGHT;
	/** Top of the dialog's frame in the dialog area. */
	protected float dialogTop = 0f;
	/** Set while the dialog must not be backed out of (while it closes). */
	protected boolean locked;
	/** Set while the dialog's body is moving. */
	boolean animating;

	/** The dim layer over the scene behind, as big as the screen. */
	final RectangularShape background;
	/** The dialog area; the layout is built on it. */
	final IEntity body;
	/** Parts of the scroll the slide-in chain (SlideInListener) unrolls over a frame. */
	RectangularShape frame;
	IEntity firstPanel;
	IEntity secondPanel;
	NotificationBanner hud;

	/**
	 * Resting position of body, computed once from the camera; closeDialog lifts from it and
	 * resetDialog returns to it.
	 */
	private final float bodyX;
	private final float bodyY;
	private Sprite header;

	public DialogScene(int id, Camera camera) {
		super(id, camera);
		// The scene's own background is turned off, so the scene behind shows through under the
		// dim layer.
		setBackgroundEnabled(false);

		// Sized to the camera, so its height is the screen height used in closeDialog's fraction.
		this.background = new Rectangle(0, 0, camera.getWidth(), camera.getHeight(), RGame.vbo);
		this.background.setColor(0, 0, 0);
		// Black at alpha 0.5 darkens the scene behind without hiding it.
		this.background.setAlpha(0.5f);
		attachChild(this.background);

		// Example: a 1280 by 720 camera puts body at x (1280 - 580) / 2 = 350 and y (720 - 290) /
		// 2 = 215.
		this.bodyX = (camera.getWidth() - DIALOG_WIDTH) * 0.5f;
		this.bodyY = (camera.getHeight() - DIALOG_HEIGHT) * 0.5f;
		this.body = new Entity(this.bodyX, this.bodyY);
		// Attached after the background, so the dialog is drawn over the dim layer.
		attachChild(this.body);

		// The hooks run inside this constructor, before any subclass field initialisers or
		// constructor body, so a hook must not rely on fields the subclass sets there.
		buildDialog();
		createDialog();
		buildScene();
		buildLayout();
	}

	// ===========================================================
	// Build hooks: a subclass overrides one of them
	// ===========================================================

	protected void buildDialog() {
	}

	protected void createDialog() {
	}

	protected void buildScene() {
	}

	protected void buildLayout() {
	}

	// ===========================================================
	// Layout
	// ===========================================================

	/** The layer the dialog is laid out on. */
	protected IEntity getContent() {
		// getContent and getDialogLayer both return body, so a layout built through either one
		// moves with the close animation.
		return this.body;
	}

	protected IEntity getDialogLayer() {
		return this.body;
	}

	/** Shows the named image as a title above the dialog; null for no title. */
	protected void setTitle(String name) {
		// The old title is detached first, so titles never stack.
		if (this.header != null) {
			this.header.detachSelf();
			this.header = null;
		}
		// A name with no texture region leaves no title, the same as null.
		if (name != null && TextureLoader.getRegion(name) != null) {
			this.header = SpriteFactory.createSprite(name, this.body);
			// X centres the title in the 580 width. A Y of minus its height puts its bottom edge
			// on the top of body.
			this.header.setPosition((DIALOG_WIDTH - this.header.getWidth()) * 0.5f, -this.header.getHeight());
		}
	}

	protected void setDialogHeader(String name) {
		setTitle(name);
	}

	// ===========================================================
	// Showing and closing
	// ===========================================================

	@Override
	public void show(Scene parent) {
		// A dialog closed while its body was still moving comes back at rest.
		this.body.clearEntityModifiers();
		resetDialog(this);
		this.animating = false;
		this.locked = false;
		// Both flags are cleared before super.show, so a dialog closed mid-drop opens unlocked and
		// can be closed again.
		super.show(parent);
	}

	/** Closes the dialog (what its buttons and back do by default). */
	void dismiss() {
		closeDialog();
	}

	/**
	 * Closes the dialog: the body lifts, then drops out of the screen (DropListener), and then the
	 * scene behind carries on (ResetListener). Ignored while the body is already moving.
	 */
	protected void closeDialog() {
		// Repeated taps or back presses during a close return here.
		if (this.animating)
			return;
		this.animating = true;
		this.locked = true;
		// The body rests centred on the screen; DropListener takes its resting height as this
		// share of the screen height.
		float fraction = 1f - 2f * this.bodyY / this.background.getHeight();
		// Any leftover modifier is cleared first, so it cannot move body against the lift.
		this.body.clearEntityModifiers();
		// Example: with bodyY 215 on a 720 screen, fraction is 1 - 430/720, about 0.403. Body
		// moves from 215 to 203 in 0.1 s, then DropListener continues.
		this.body.registerEntityModifier(new MoveYModifier(LIFT_TIME, this.bodyY, this.bodyY - LIFT,
				new DropListener(this, fraction), EaseSineOut.getInstance()));
	}

	/** Puts the dialog's body back at rest, where the layout was built. */
	void resetDialog(DialogScene dialog) {
		// Both position and scale are restored, so a body left moved or scaled comes back at rest.
		dialog.body.setPosition(dialog.bodyX, dialog.bodyY);
		dialog.body.setScale(1f);
	}

	/** Leaves the dialog after it has dropped out: the scene it was shown over carries on. */
	void restart() {
		// Unlocked first. super.back is BaseScene's back, not this class's override, which would
		// otherwise call dismiss again.
		this.locked = false;
		super.back();
	}

	@Override
	public void back() {
		// While locked, back does nothing, so backing out during the drop cannot start a second
		// close.
		if (!this.locked)
			dismiss();
	}
}
