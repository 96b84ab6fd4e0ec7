/*
 * Settings screen with three options, sound, HD graphics and G+ sign-in, each shown as an icon
 * toggle and a text toggle stored at the same index in parallel arrays. A change on either control
 * goes through onToggleChanged or onOptionTapped, which copies the state to its twin and calls
 * applyOption to act on it. onShow reloads all states from saved data and the leaderboard sign-in
 * before showing. G+ sign-in finishes later through GPlusCallback, which calls refreshGPlusLabel.
 */
package konoha.ninja.storm.run.scene;

import com.ninja.game.fw.ui.GameButton;
import com.ninja.game.fw.ui.TextToggle;
import com.ninja.game.fw.ui.ToggleButton;
import com.ninja.game.fw.util.FontCache;
import com.ninja.game.fw.util.GameUtils;
import com.ninja.game.fw.util.ServiceLocator;
import com.ninja.game.fw.util.SoundManager;
import com.ninja.game.fw.util.UiBuilder;
import konoha.ninja.storm.run.leaderboard.GameSaveData;
import konoha.ninja.storm.run.leaderboard.LeaderboardManager;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.IFont;

public class SettingsScene extends MenuScene {
	
	/**
	 * Indices into toggles, optionButtons and statusLabels; all three arrays are filled and read
	 * in this order.
	 */
	private static final int OPTION_SOUND = 0;
	private static final int OPTION_HD = 1;
	private static final int OPTION_GPLUS = 2;
	private ToggleButton[] toggles;
	private TextToggle[] optionButtons;
	private Text[] statusLabels;
	public SettingsScene(Camera pCamera) {
		super(7, pCamera);
	}

	@Override
	protected void buildLayout() {
		setTitle("h_settings");
		IEntity contentEntity = getContentLayer();

		Sprite contentFrame = UiBuilder.createSprite("frame_big", 19, 31);
		contentEntity.attachChild(contentFrame);

		Sprite moneyBackground = UiBuilder.createSprite("bg_money");
		contentEntity.attachChild(moneyBackground);

		moneyBackground.setScale(1.1f);
		moneyBackground.setScaleCenter(moneyBackground.getWidth() * 0.5f,
				moneyBackground.getHeight() * 0.5f);
		moneyBackground.setAlpha(0.8f);
		moneyBackground.setPosition(0,  168 - moneyBackground.getHeight()
				* 0.5f);
		UiBuilder.centerHorizontally(375, moneyBackground);

		UiBuilder.createButton("b_credits", contentEntity, this, new CreditsListener(this));
		GameButton btnRateus = UiBuilder.createButton("b_rateus",
				contentEntity, this, new RateUsListener(this));
		GameButton btnBack = UiBuilder
				.createButton("b_back", contentEntity, this, new SettingsBackListener(this));
        UiBuilder.centerHorizontally(375, btnRateus, btnBack);
		UiBuilder.alignVertically(168, 0, btnRateus, btnBack);

        toggles = new ToggleButton[3];
		optionButtons = new TextToggle[toggles.length];
		OptionToggleListener toggleListener = new OptionToggleListener(
				this);
		toggles[OPTION_SOUND] = UiBuilder.createToggle(
				"i_sound_on", "i_sound_off", contentEntity,
				this, toggleListener);
		toggles[OPTION_HD] = UiBuilder
				.createToggle("i_hd_on", "i_hd_off",
						contentEntity, this, toggleListener);
		toggles[OPTION_GPLUS] = UiBuilder.createToggle(
				"i_g_plus_connected", "i_g_plus_disconnected",
				contentEntity, this, toggleListener);

		float padding = 5;
		
		// Centers the stack of three toggles in the frame: with frame height 300, toggle height 60
		// and padding 5 the stack is 3*60 + 2*5 = 190, so startY is the frame's top plus 55.
		float startY = contentFrame.getY()
				+ (contentFrame.getHeight() - (toggles[0].getHeight()
						* toggles.length + padding
						* (toggles.length - 1))) * 0.5f;
		IFont labelFont = FontCache.getFont("font32.fnt");
		// The initial G+ caption is longer than either text refreshGPlusLabel later sets on this
		// label.
		String[] captions = new String[] {
				"Affects all sounds and music",
				"Change graphics quality",
				"disconnect your G+ acccountxxxxxxxxxx" };
		float x = contentFrame.getX() + padding * 4;

		statusLabels = new Text[toggles.length];
		float step = toggles[0].getHeight() + padding;
		for (int i = 0; i < toggles.length; ++i) {
			float y = startY + i * step;
			ToggleButton toggle = toggles[i];
			toggle.setPosition(x, y);
			Text label = UiBuilder.createText(captions[i], labelFont,
					contentEntity, 0);
			// Labels sit right of the toggles and end one padding above each toggle's bottom edge.
			label.setPosition(toggles[0].getWidth() + x + padding * 2, y
					+ toggles[0].getHeight() - label.getHeight() - padding);
			statusLabels[i] = label;
		}
		// Text toggles share the label column and sit one padding below each row's top.
		float xbtn = contentFrame.getX() + padding * 4
				+ toggles[0].getWidth() + padding * 2;
		float y = startY + padding;
		IFont bigFont = FontCache.getFont("font40.fnt");
		OptionTapListener optionTap = new OptionTapListener(
				this);
		TextToggle optionToggle = UiBuilder.createTextToggle("Sound On", "Sound Off", bigFont,
				xbtn, y + step * OPTION_SOUND, contentEntity, this,
				optionTap);
		optionButtons[OPTION_SOUND] = GameUtils
				.setColor(optionToggle, 5636610)
				.withScale(1, 1);

		optionToggle = UiBuilder.createTextToggle("Graphics HD", "Graphics SD",
				bigFont, xbtn, y + step * OPTION_HD,
				contentEntity, this, optionTap);
		optionButtons[OPTION_HD] = GameUtils
				.setColor(optionToggle, 5636610)
				.withScale(1, 1);

		optionToggle = UiBuilder.createTextToggle("Logout of G+", "Login to G+",
				bigFont, xbtn, y + step * OPTION_GPLUS,
				contentEntity, this, optionTap);
		optionButtons[OPTION_GPLUS] = GameUtils
				.setColor(optionToggle, 5636610)
				.withScale(1, 1);
	}

	@Override
	public void back() {
		close();
	}

	@Override
	public void onShow(Scene pPrevScene) {
		// Loads saved sound and HD states and the live sign-in state; the G+ toggle is re-enabled
		// because applyOption disables it while a sign-in is pending.
		toggles[OPTION_SOUND].setChecked(GameSaveData.getInstance().isSoundOn());
		optionButtons[OPTION_SOUND].setChecked(toggles[OPTION_SOUND].isChecked());
		toggles[OPTION_HD].setChecked(GameSaveData.getInstance().isHd());
		optionButtons[OPTION_HD].setChecked(toggles[OPTION_HD].isChecked());
		toggles[OPTION_GPLUS].setEnabled(true);
		toggles[OPTION_GPLUS]
				.setChecked(LeaderboardManager.getInstance().isSignedIn());
		refreshGPlusLabel();
		// Called only after every control holds its current state.
		super.onShow(pPrevScene);
	}
	/**
	 * Matches the tapped text toggle by identity, mirrors its state onto the icon toggle at the
	 * same index and applies it; a control not in the array does nothing.
	 */
	void onOptionTapped(TextToggle pButton) {
		for (int i = 0; i < optionButtons.length; ++i) {
			TextToggle button = optionButtons[i];
			if (button == pButton) {
				toggles[i].setChecked(pButton.isChecked());
				applyOption(i, pButton.isChecked(), toggles[i]);
				break;
			}
		}
	}

	/**
	 * Counterpart of onOptionTapped for the icon toggles, copying the state onto the text toggle.
	 */
	void onToggleChanged(ToggleButton pToggle) {
		for (int i = 0; i < toggles.length; ++i) {
			ToggleButton toggle = toggles[i];
			if (toggle == pToggle) {
				optionButtons[i].setChecked(pToggle.isChecked());
				applyOption(i, pToggle.isChecked(), toggles[i]);
				break;
			}
		}
	}

	/**
	 * toggle is the icon toggle at index option; only the G+ case uses it.
	 */
	private void applyOption(final int option, final boolean checked,
			final ToggleButton toggle) {

		switch (option) {
		case OPTION_SOUND:
			if (checked) {
				// Turning sound on starts looping sound 2 and plays sound 0; turning it off stops
				// sound 2.
				SoundManager.playLoop(2, -1);
				SoundManager.playSound(0, 0.5f, false);
			} else {
				SoundManager.stop(2);
			}
			break;
		case OPTION_HD:
			// Reverts the change on both controls and shows the restart prompt instead, so a tap
			// never flips the HD state here.
			toggles[option].setChecked(!checked);
			optionButtons[option].setChecked(toggles[option].isChecked());
			ServiceLocator.get(PromptDialog.class).showRestartPrompt()
					.onShow(this);
			break;
		case OPTION_GPLUS:
			if (checked) {
				// Stays disabled until GPlusCallback re-enables it for result codes 0 and 1.
				toggles[option].setEnabled(false);
				LeaderboardManager.getInstance().signIn(
						new GPlusCallback(this, toggle), null);
			} else {
				// Sign-out takes effect at once: the label is refreshed and auto sign-in cleared.
				toggle.setEnabled(true);
				LeaderboardManager.getInstance().signOut();
				refreshGPlusLabel();
				GameSaveData.getInstance().setAutoSignIn(false);
			}
			break;

		}
	}
	/**
	 * Reads the icon toggle's checked state, copies it to the text toggle and picks the status
	 * text, so callers must set the toggle state first.
	 */
	final void refreshGPlusLabel() {
		boolean isOn = toggles[OPTION_GPLUS].isChecked();
		optionButtons[OPTION_GPLUS].setChecked(isOn);
		if (isOn) {
			statusLabels[OPTION_GPLUS]
					.setText("disconnect your G+ acccount");
		} else {
			statusLabels[OPTION_GPLUS]
					.setText("Connect to your G+ acccount");
		}
	}
}
