/*
 * Builds a full-screen popup over the camera. The constructor attaches a root entity and a centred
 * layer and then calls buildLayout, which subclasses override and which this class fills with the
 * home screen. show marks the popup busy, refreshes the home data and starts the header's
 * entrance, whose callback clears busy and calls onEnter. back closes the popup only once it is
 * not busy and has a previous scene, and close backs out and then calls exitToMenu. While the
 * popup is shown, onManagedUpdate keeps the coin balance and the mystery box button in step with
 * GameData every frame.
 */
package konoha.ninja.storm.run.scene;

import com.ninja.game.fw.scene.BaseScene;
import com.ninja.game.fw.ui.Button;
import com.ninja.game.fw.util.ServiceLocator;
import com.ninja.game.fw.util.SpriteFactory;
import com.ninja.game.fw.util.UiBuilder;

import konoha.ninja.storm.run.hud.CoinHud;
import konoha.ninja.storm.run.progress.powerup.MysteryBox;
import konoha.ninja.storm.run.store.GameData;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;

/**
 * A full-screen popup: a header image at the top and a layer below it, 750 wide and centred on
 * the screen, holding the popup's layout, built once in {@link #buildLayout()}. Shown over a
 * parent scene; each time the header drops in, and when it has landed the popup has entered
 * ({@link #onEnter()}); until then it is busy. {@link #close()} hides it and then leaves through
 * {@link #exitToMenu()}.
 * <p>
 * The popup PopupScene builds itself (the one made with {@code new PopupScene(camera)}) is the
 * home screen, scene 3: the game's title, the coin balance and a button for each thing the
 * player can do from home.
 */
public class PopupScene extends BaseScene {

	/** Id of the home screen. */
	private static final int HOME = 3;
	/** Id of the run. */
	private static final int RUN = 4;

	private static final float LAYER_WIDTH = 750f;
	private static final float LAYER_Y = 80f;

	/** Home layout, in layer coordinates: centre line, rows, and the gap between controls. */
	private static final float CENTER_X = LAYER_WIDTH * 0.5f;
	private static final float PLAY_Y = 110f;
	private static final float SHOP_ROW_Y = 200f;
	private static final float MORE_ROW_Y = 290f;
	private static final float GAP = 20f;

	/** Everything the popup shows, as big as the screen. */
	protected IEntity root;
	/** Set from the moment the popup is shown until it has entered. */
	protected boolean busy;

	private final float width;
	private final IEntity layer;
	private final Header header = new Header();

	/** Home screen: the coin balance, the balance it shows, and the mystery box button. */
	private CoinHud coins;
	/**
	 * Starts at -1 and is set by showCoins. onManagedUpdate repaints only when the wallet's
	 * balance differs from this value.
	 */
	private long shownCoins = -1;
	private Button mysteryBoxButton;

	/** The home screen. */
	public PopupScene(Camera camera) {
		this(HOME, camera);
	}

	public PopupScene(int id, Camera camera) {
		super(id, camera);
		setBackgroundEnabled(false);
		this.width = camera.getWidth();
		this.root = new Entity();
		attachChild(this.root);
		// The layer's x is (screen width - 750) / 2, so a 1280-wide camera gives 265 and the
		// 750-wide layer is centred. Its y is a fixed 80.
		this.layer = new Entity((this.width - LAYER_WIDTH) * 0.5f, LAYER_Y);
		this.root.attachChild(this.layer);

		// buildLayout runs inside the constructor, before a subclass's own field initialisers have
		// run, so an override cannot rely on them. This class's own fields, such as header and
		// shownCoins, are already set at that point.
		buildLayout();
	}

	// ===========================================================
	// Layout
	// ===========================================================

	/** The layer the popup is laid out on. */
	protected IEntity getLayer() {
		return this.layer;
	}

	/** Shows the named image as the popup's header, centred at the top. */
	protected IEntity setHeader(String name) {
		return this.header.set(name, this.root, this.width);
	}

	/**
	 * Builds the popup's layout; this one is the home screen's: the title, the coin balance, the
	 * play button, the shop tabs (boost, costumes, coin store) and the buttons for free coins, the
	 * daily challenge, settings, the best score and, while one is waiting, the mystery box.
	 */
	protected void buildLayout() {
		// The background gets z-index -1 and the root is re-sorted, so it draws behind the layer
		// that was attached before it.
		Sprite background = SpriteFactory.createSprite("homebg.png", this.root);
		background.setZIndex(-1);
		this.root.sortChildren();
		setHeader("t_panda_run");

		IEntity layer = getLayer();
		this.coins = CoinHud.createBigCoin();
		this.coins.attachTo(layer);
		// showCoins centres the hud on CENTER_X after it sets each value, so only the y position
		// of 0 here lasts.
		this.coins.setPosition(0, 0);
		showCoins(GameData.getInstance().getCoinWallet().getCoins());

		Button play = UiBuilder.createButton("b_retry", layer, this, new Button.Listener() {
			@Override
			public void onClick(Button button) {
				play();
			}
		});
		SpriteFactory.layoutRow(CENTER_X, play);
		SpriteFactory.layoutColumn(PLAY_Y, play);

		// Each number is the id of a scene that ServiceLocator.getScene fetches and shows over
		// this screen.
		layoutRow(SHOP_ROW_Y,
				openButton("b_boost", 11),
				openButton("b_customes", 12),
				openButton("b_store", 18));

		// The mystery box button is kept in a field because its visibility is updated on every
		// setup and on every frame. layoutRow counts its width even while it is hidden.
		this.mysteryBoxButton = UiBuilder.createButton("i_mystery_box", layer, this, new Button.Listener() {
			@Override
			public void onClick(Button button) {
				openMysteryBox();
			}
		});
		layoutRow(MORE_ROW_Y,
				openButton("b_watch", 14),
				openButton("b_daily", 13),
				openButton("b_settings", 7),
				openButton("b_highscore", 22),
				this.mysteryBoxButton);
		this.mysteryBoxButton.setVisible(hasMysteryBox());
	}

	// ===========================================================
	// Showing and closing
	// ===========================================================

	@Override
	public void show(Scene parent) {
		// busy is set before anything else, so a back press during the entrance is ignored.
		this.busy = true;
		// Only the home layout creates coins, so popups whose buildLayout does not create it skip
		// this refresh.
		if (this.coins != null)
			setup();
		super.show(parent);
		startEntrance();
	}

	/** Called when the popup has entered, a moment after it was shown. */
	protected void onEnter() {
	}

	/** Hides the popup and leaves it through {@link #exitToMenu()}. */
	public void close() {
		// The base back runs first, and then exitToMenu picks the destination, which subclasses
		// can change by overriding it.
		super.back();
		exitToMenu();
	}

	/** Where a closed popup leaves to: the home screen. */
	protected void exitToMenu() {
		ServiceLocator.showScene(HOME);
	}

	/** A popup shown over another scene closes once it has entered; the home screen stays. */
	@Override
	public void back() {
		// With no previous scene, for example the home screen shown on its own, back does nothing.
		if (!this.busy && getPreviousScene() != null)
			close();
	}

	/**
	 * Brings the home screen up to date (the coin balance, the mystery box button).
	 *
	 * @return this, to be shown
	 */
	public PopupScene setup() {
		if (this.coins != null) {
			showCoins(GameData.getInstance().getCoinWallet().getCoins());
			this.mysteryBoxButton.setVisible(hasMysteryBox());
		}
		return this;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (this.coins != null) {
			long balance = GameData.getInstance().getCoinWallet().getCoins();
			// The balance is repainted only when it has changed, but the mystery box visibility is
			// set again on every frame.
			if (balance != this.shownCoins)
				showCoins(balance);
			this.mysteryBoxButton.setVisible(hasMysteryBox());
		}
	}

	// ===========================================================
	// Home screen
	// ===========================================================

	/** Starts a run: the run becomes the current scene and starts over. */
	final void play() {
		SceneGame game = ServiceLocator.get(SceneGame.class);
		// The run is made the current scene first, and then the shared SceneGame is reset.
		ServiceLocator.setCurrentScene(RUN);
		game.resetGame();
	}

	/** Opens a mystery box waiting from an earlier run, over this screen. */
	final void openMysteryBox() {
		MysteryBox box = GameData.getInstance().getShop().findByClass(MysteryBox.class);
		// Nothing opens unless the box reports that it is available. reopenBox returns the scene,
		// which is then shown over the current one.
		if (box.isAvailable())
			ServiceLocator.get(MysteryBoxScene.class).reopenBox().showOverCurrentScene();
	}

	private static boolean hasMysteryBox() {
		// The button shows whenever the shop's MysteryBox has a count above zero.
		return GameData.getInstance().getShop().findByClass(MysteryBox.class).getCount() > 0;
	}

	/** A button that shows the scene with the given id over this screen. */
	private Button openButton(String name, final int sceneId) {
		return UiBuilder.createButton(name, getLayer(), this, new Button.Listener() {
			@Override
			public void onClick(Button button) {
				// sceneId is final so that the listener can capture it. The target scene is shown
				// with this screen as its parent.
				ServiceLocator.getScene(sceneId).show(PopupScene.this);
			}
		});
	}

	private void showCoins(long balance) {
		this.shownCoins = balance;
		this.coins.setValue(balance);
		this.coins.centerAt(CENTER_X);
	}

	/** Lines the controls up side by side, GAP apart, centred on the home's centre line at y. */
	private static void layoutRow(float centerY, RectangularShape... shapes) {
		// The total width is the gaps plus every control's width. For example, three 100-wide
		// buttons give 2*20 + 300 = 340, so x starts at 375 - 170 = 205 and the buttons sit at
		// 205, 325 and 445.
		float width = GAP * (shapes.length - 1);
		for (RectangularShape shape : shapes)
			width += shape.getWidth();
		float x = CENTER_X - width * 0.5f;
		for (RectangularShape shape : shapes) {
			shape.setX(x);
			x += shape.getWidth() + GAP;
		}
		// The horizontal positions are set above, and layoutColumn places the controls on the
		// row's y.
		SpriteFactory.layoutColumn(centerY, shapes);
	}

	/** The header drops into place, or, with no header, the popup waits as long; then it has entered. */
	private void startEntrance() {
		// The callback clears busy before it calls onEnter, so a back press is taken only once the
		// header has landed.
		this.header.enter(this.layer, new Runnable() {
			@Override
			public void run() {
				busy = false;
				onEnter();
			}
		});
	}
}
