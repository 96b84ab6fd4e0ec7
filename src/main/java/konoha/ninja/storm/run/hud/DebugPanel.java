/*
 * A debug overlay entity with five text lines and five option buttons. The texts are filled by
 * their setters, except the speed, which onManagedUpdate reads from the panda every frame once
 * setRunState has supplied it. Each button is wired to its own option listener object built with
 * this panel, and those listeners reach the panel's listener field, which by default writes the
 * chosen option into the option text. attachToScene must run for the buttons to receive touches.
 */
package konoha.ninja.storm.run.hud;

import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.ui.OptionButton;
import com.ninja.game.fw.util.FontLoader;
import com.ninja.game.fw.util.TextureLoader;

import konoha.ninja.storm.run.entity.Panda;
import konoha.ninja.storm.run.level.MapObject;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.IFont;

/**
 * Debug builds only (GameHud makes it when Config.isDebug()): shows the panda's speed, the map
 * chunk it is in, the smash combo and the fever time, and five option buttons whose choice goes
 * to the listener (by default the panel, which shows the chosen option).
 */
public class DebugPanel extends Entity {

	/**
	 * Takes the option chosen with the panel's buttons.
	 */
	public interface Listener {
		void selectOption(int option);

		void selectOptionTwo();

		void selectOptionThree();

		void selectOptionFour();
	}

	private static final float BUTTON_SIZE = 36;

	/**
	 * Default listener that writes "option N" into its own text; the numbered methods only funnel
	 * into selectOption with their number.
	 */
	Listener listener = new Listener() {
		@Override
		public void selectOption(int option) {
			optionText.setText("option " + option);
		}

		@Override
		public void selectOptionTwo() {
			selectOption(2);
		}

		@Override
		public void selectOptionThree() {
			selectOption(3);
		}

		@Override
		public void selectOptionFour() {
			selectOption(4);
		}
	};

	private Panda panda;
	private final Text chunkText;
	private final Text comboText;
	private final Text feverText;
	private final Text optionText;
	private final Text speedText;
	private final OptionButton[] buttons = new OptionButton[5];

	public DebugPanel() {
		final IFont font = FontLoader.get("font32.fnt");
		// Each text holds at most 40 characters; speed is at y 85 and the other lines follow 35 px
		// apart.
		chunkText = new Text(10, 120, font, "", 40, RGame.vbo);
		comboText = new Text(10, 155, font, "", 40, RGame.vbo);
		feverText = new Text(10, 190, font, "", 40, RGame.vbo);
		optionText = new Text(10, 225, font, "", 40, RGame.vbo);
		speedText = new Text(10, 85, font, "", 40, RGame.vbo);
		attachChild(chunkText);
		attachChild(comboText);
		attachChild(feverText);
		attachChild(optionText);
		attachChild(speedText);

		// Button i gets listeners[i], so the array order decides which option each button sends.
		final OptionButton.Listener[] listeners = new OptionButton.Listener[] { new OptionZeroListener(this),
				new OptionOneListener(this), new OptionTwoListener(this), new OptionThreeListener(this),
				new OptionFourListener(this) };
		for (int i = 0; i < buttons.length; i++) {
			// Buttons are 36 px square with 6 px gaps starting at x 10, so they sit at x = 10, 52,
			// 94, 136 and 178.
			buttons[i] = new OptionButton(10 + i * (BUTTON_SIZE + 6), 265, TextureLoader.getRegion("whitepixel.png"), RGame.vbo);
			buttons[i].setSize(BUTTON_SIZE, BUTTON_SIZE);
			buttons[i].setListener(listeners[i]);
			attachChild(buttons[i]);
		}
	}

	public void setRunState(Panda panda) {
		this.panda = panda;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// The speed stays blank until setRunState is called, and it is shown truncated to an int.
		if (panda != null) {
			speedText.setText("speed " + (int) panda.getCurrentSpeed());
		}
	}

	/** The map chunk the panda has entered. */
	public void setChunk(MapObject chunk) {
		// The chunk must not be null.
		chunkText.setText("chunk " + chunk.getId() + " " + chunk.getName());
	}

	public void setComboCount(int combo) {
		comboText.setText("combo " + combo);
	}

	public void setFeverTimer(int time) {
		feverText.setText("fever " + time);
	}

	/** The option buttons take touches of the scene. */
	public void attachToScene(Scene scene) {
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].attachToScene(scene);
		}
	}
}
