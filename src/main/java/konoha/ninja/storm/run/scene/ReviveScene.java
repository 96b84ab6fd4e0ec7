/*
 * Dialog offering to continue the current game: showRevive sets the cost and starts a countdown,
 * and the player either pays through ReviveYesListener or gives up through the No button, back or
 * timeout, all of which end in exitToMenu. getRecordStatus compares the session total with the
 * personal best and leaderboard scores and picks the nearest target, and updateMessage turns that
 * into the dialog's text and icon. showRevive uses the widgets built in buildLayout, so
 * buildLayout must have run first. coinsAtShow links showRevive to clearChildScene, which pauses
 * the countdown once coins were added while a child scene was open.
 */
package konoha.ninja.storm.run.scene;

import com.badlogic.gdx.utils.Array;
import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.sprite.TexturedSprite;
import com.ninja.game.fw.ui.CountdownText;
import com.ninja.game.fw.ui.GameButton;
import com.ninja.game.fw.util.FontCache;
import com.ninja.game.fw.util.GameUtils;
import com.ninja.game.fw.util.ServiceLocator;
import com.ninja.game.fw.util.TextureLoader;
import com.ninja.game.fw.util.UiBuilder;
import com.ninja.game.fw.util.ValueHolder;
import konoha.ninja.storm.run.store.GameData;
import konoha.ninja.storm.run.hud.CoinHud;
import konoha.ninja.storm.run.leaderboard.GameEvent;
import konoha.ninja.storm.run.leaderboard.GameSaveData;
import konoha.ninja.storm.run.leaderboard.LeaderboardManager;
import konoha.ninja.storm.run.leaderboard.ScoreEntry;
import konoha.ninja.storm.run.leaderboard.StatsTracker;

import java.util.Locale;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.HorizontalAlign;

public class ReviveScene extends DialogScene {
	private static final int RESULT_NONE = 0;
	private static final int RESULT_YES = 1;
	private static final int RESULT_NO = 2;
	private static final int RESULT_LATER = 3;
	/**
	 * Cost of the pending revive, read by ReviveYesListener to charge the wallet or to work out
	 * the purchase shortfall.
	 */
	ValueHolder reviveCost = new ValueHolder();
	/**
	 * Index given to showRevive and passed on to GAUtils.onUseRevive when the revive is bought.
	 */
	int pendingIndex;
	private Text titleText;
	private Text messageText;
	private CountdownText reviveTimer;
	private TexturedSprite recordIcon;
	/**
	 * Width of the frame sprite, cached so showRevive and updateMessage can center text inside it.
	 */
	private float panelWidth;
	/**
	 * Holds the coin balance sampled in showRevive; clearChildScene compares against it.
	 */
	private long coinsAtShow;
	private CoinHud costDisplay;
	/**
	 * Created once in buildLayout and reused every time showRevive restarts the countdown.
	 */
	private CountdownText.OnTimeoutListener timeoutCallback;

	public ReviveScene(Camera pCamera) {
		super(17, pCamera);
	}
	@Override
	protected void buildLayout() {
		setTitle(null);
		IEntity contentEntity = getDialogLayer();

		Sprite moneyBackground = UiBuilder.createSprite("bg_money");
		contentEntity.attachChild(moneyBackground);
		moneyBackground.setScale(1f);
		moneyBackground.setScaleCenter(moneyBackground.getWidth() * 0.5f, moneyBackground.getHeight() * 0.5f);
		moneyBackground.setAlpha(0.8f);
		// Vertically centered on y 145, the same line the Yes and No buttons are aligned to below.
		moneyBackground.setPosition(0, 145 - moneyBackground.getHeight() * 0.5f);
		UiBuilder.centerHorizontally(290, moneyBackground);
		Sprite frame = UiBuilder.createSprite("frame_normal2", contentEntity);
		frame.setSize(frame.getWidth(), frame.getHeight());
		panelWidth = frame.getWidth();
		UiBuilder.position(frame, 0, dialogTop);
		frame.setX(18);
		recordIcon = UiBuilder.createTexturedSprite("i_record", frame);
		UiBuilder.centerHorizontally(frame.getWidth() * 0.5f, recordIcon);
		recordIcon.setY(52);
		Sprite avatarFrame = new Sprite(0, 0,
				TextureLoader.getRegion("i_big_frame.png"), RGame.vbo);
		frame.attachChild(avatarFrame);
		UiBuilder.centerHorizontally(frame.getWidth() * .5f, avatarFrame);
		avatarFrame.setY(52);

		titleText = UiBuilder.createText("Keep running for FREE!!!",
				FontCache.getFont("font40.fnt"), frame, 0);
		titleText
				.setPosition(frame.getWidth() * 0.5f - titleText.getWidth() * 0.5f, 5);

		// The text buffer is sized from the world-record pattern's length plus 30 characters; an
		// AndEngine Text cannot hold more than its capacity, so a longer message needs a larger
		// size here.
		messageText = UiBuilder
				.createText("",
						("" + "Amazing! You set a new world record: %d").length() + 30,
                        FontCache.getFont("font40.fnt"), frame, 0,
                        new TextOptions(HorizontalAlign.CENTER));
		messageText.setAutoWrap(AutoWrap.WORDS);
		messageText.setAutoWrapWidth(210);
		UiBuilder.centerVertically(182 - 84, messageText);

		// Horizontal position is set later in showRevive, once the cost and so the display's width
		// are known.
		costDisplay = CoinHud.createSmallCoin();
		costDisplay.setPosition(0, 27);
		costDisplay.attachTo(frame);


		GameButton yesButton = UiBuilder
				.createButton("b_yes", contentEntity, this, new ReviveYesListener(this));
		GameButton noButton = UiBuilder.createButton("b_no", contentEntity,
				this, new ReviveNoListener(this));
		UiBuilder.alignVertically(145, 0, yesButton, noButton);
        UiBuilder.centerHorizontally(290, yesButton, noButton);
		Text reviveText = UiBuilder.createText("Revive?",
                FontCache.getFont("font50.fnt"), contentEntity, 0);
		reviveText
				.setPosition(frame.getWidth() * 0.5f - titleText.getWidth() * 0.5f, 30);
		reviveTimer = CountdownText.create(FontCache.getFont("font128.fnt"),
				1, contentEntity);
		GameUtils.setColor(reviveTimer, 0);
		UiBuilder.centerHorizontally(290, reviveTimer, reviveText);
		reviveTimer.setX(reviveTimer.getX() - 15);
		reviveTimer.setY(84 - 42);
		timeoutCallback = new TimeoutListener(this);
	}
	@Override
	public void back() {
		// Presses are ignored while the dialog is locked.
		if(!locked){
			exitToMenu();
		}
	}
	@Override
	public void clearChildScene() {
		// Pauses the countdown only when the balance rose since showRevive sampled it, for example
		// after buying coins in the purchase scene ReviveYesListener opens as a child; otherwise
		// the countdown is left as it is.
		if(coinsAtShow<GameData.getInstance().getCoinWallet().getCoins()){
			reviveTimer.pause();
		}
		super.clearChildScene();
	}
	public ReviveScene showRevive(int coinCost, int index) {
		// A cost of zero or less hides the coin display and shows the free title; a positive cost
		// shows the amount under the shorter title.
		if (coinCost <= 0) {
			costDisplay.setShown(false);
			titleText.setText("Keep running for FREE!!!");
		} else {
			costDisplay.setShown(true);
			titleText.setText("Keep running for");
		}
		// Re-centered because the title's width changes with the text just set.
		titleText
				.setX(panelWidth * 0.5f - titleText.getWidth() * 0.5f);

		pendingIndex = index;
		reviveCost.set(coinCost);
		costDisplay.setValue(coinCost);
		costDisplay.centerAt(panelWidth * .5f);
		// Restarts the countdown; when it runs out timeoutCallback calls exitToMenu.
		reviveTimer.start(5, 0.5f + 1, timeoutCallback);
		// Sampled on every show so clearChildScene compares against the balance of this revive
		// offer, not an earlier one.
		coinsAtShow = GameData.getInstance().getCoinWallet().getCoins();
		updateMessage();
		return this;
	}
	/**
	 * Shared exit for declining, back and timeout: stops the countdown, ends the tracked game,
	 * then shows one of three scenes over scene 4 depending on the saved prompt state.
	 */
	final void exitToMenu() {
		reviveTimer.stop();
		StatsTracker.getInstance().endGame();
		int promptState = GameSaveData.getInstance().getPromptState();
		// Prompt state 1 shows the like prompt, 2 the feedback prompt, and any other value scene
		// 8.
		if (promptState == 1) {
			ServiceLocator.get(PromptDialog.class).showLikePrompt()
					.onShow(ServiceLocator.getScene(4));
		} else if (promptState == 2) {
			ServiceLocator.get(PromptDialog.class).showFeedbackPrompt()
					.onShow(ServiceLocator.getScene(4));
		} else {
			ServiceLocator.getScene(8).onShow(
					ServiceLocator.getScene(4));
		}
	}
	/**
	 * A null status leaves the previous text and icon in place; every non-null status, even an
	 * unknown type, ends with the message re-centered in the frame.
	 */
	private void updateMessage() {
		GameEvent event = getRecordStatus();
		if (event == null) {
			return;
		}
		switch (event.getType()) {
		case GameEvent.TYPE_PERSONAL_RECORD:
			// For events from getRecordStatus, value is the remainder to the target and score is
			// the session total.
			showRecordMessage(event.getValue(), event.getScore());
			break;
		case GameEvent.TYPE_FRIEND_RECORD: {
			messageText.setText(String.format(Locale.US,
					"%d points to beat %s's highscore", event.getValue(),
					event.getRecord().getTruncatedName(20)));
			ITextureRegion faceTex = TextureLoader.getRegion(event
					.getRecord().getPlayerId());
			// Falls back to the generic avatar when the player id names no loaded region.
			if (faceTex == null) {
				faceTex = TextureLoader.getRegion("i_avatar.png");
			}
			recordIcon.setRegion(faceTex);
			recordIcon.setSize(44, 44);
			break;
		}
		// Set-record events carry a negative remainder, so the session score is shown instead of
		// the points needed.
		case GameEvent.TYPE_WORLD_RECORD_SET:
			messageText
					.setText(String.format(Locale.US,
							"Amazing! You set a new world record: %d",
							event.getScore()));
			recordIcon.setRegion(TextureLoader
					.getRegion("i_record.png"));
			break;
		// Here the remainder is zero or above, the points still needed to reach that score.
		case GameEvent.TYPE_WORLD_RECORD:
			messageText.setText(String.format(Locale.US,
					"%d points to break the world record", event.getValue()));
			recordIcon.setRegion(TextureLoader
					.getRegion("i_record.png"));
			break;
		case GameEvent.TYPE_TODAY_RECORD_SET:
			messageText
					.setText(String
							.format(Locale.US,
									"Wow! You set a new today world record: %d",
									event.getScore()));
			recordIcon.setRegion(TextureLoader
					.getRegion("i_record.png"));
			break;
		case GameEvent.TYPE_TODAY_RECORD:
			messageText.setText(String.format(Locale.US,
					"%d points to break today world record", event.getValue()));
			recordIcon.setRegion(TextureLoader
					.getRegion("i_record.png"));
			break;
		default:
			break;
		}
		UiBuilder.centerHorizontally(panelWidth * 0.5f, messageText);
	}
	// Index of the value closest to zero; on ties the later index wins.
	private static int indexOfClosest(final long... values) {
		// Scans from the last value backwards keeping the smallest absolute value; at least one
		// value is required, since an empty array fails on the first index read.
		int pos = values.length - 1;
		long curmin = Math.abs(values[pos]);
		int curminPos = values.length - 1;
		while (--pos >= 0) {
			long dist = Math.abs(values[pos]);
			if (dist < curmin) {
				curmin = dist;
				curminPos = pos;
			}
		}

		return curminPos;

	}
	/**
	 * rem is the personal best minus the session total and value the session total; a negative rem
	 * means the best is already beaten, so the score itself is shown, otherwise the points still
	 * needed, including 0 when level.
	 */
	private void showRecordMessage(long rem, long value) {
		if (rem < 0) {
			messageText
					.setText(String.format(Locale.US,
							"Awesome! You set a new personal record: %d", value));

			recordIcon.setRegion(TextureLoader.getRegion("i_record.png"));
		} else {
			messageText.setText(String.format(Locale.US,
					"%d points to set a new personal record", rem));

			recordIcon.setRegion(TextureLoader.getRegion("i_record.png"));
		}
	}
	/**
	 * Measures the session total against up to four targets, each as target minus total: the
	 * personal best always, and when online and signed in the next friend score above the total
	 * plus the scores from getFriendScore and getWorldScore. Targets not fetched stay at
	 * Long.MAX_VALUE so they are never nearer than an actual remainder below that. The remainder
	 * closest to zero in absolute terms picks the event, obtained from GameEvent.obtain.
	 */
	public static GameEvent getRecordStatus() {
		long sessionTotal = StatsTracker.getInstance().getStatistics().getTotalScore();
		long remSession = (GameData.getInstance().getCoinWallet().getBestScore() - sessionTotal);
		ScoreEntry friendEntry = null;
		long worldRecord = Long.MAX_VALUE, remFriend = Long.MAX_VALUE, remWorldRecord = Long.MAX_VALUE, remTodayRecord = Long.MAX_VALUE;
		long friendScore = Long.MAX_VALUE, todayRecord = Long.MAX_VALUE;
		if (GameUtils.isOnline(RGame.getContext())
				&& LeaderboardManager.getInstance().isSignedIn()) {
			// next friend score above the current one
			{
				Array<ScoreEntry> friendScores = LeaderboardManager.getInstance()
						.getFriendScores();
				if (friendScores != null && friendScores.size > 0) {
					// Walks from the end of the array and stops at the first entry whose count
					// exceeds the session total, so entries at or below the total are never
					// chosen.
					for (int i = friendScores.size - 1; i >= 0; --i) {
						ScoreEntry score = friendScores.get(i);
						long fScore = score.getCount();
						if (fScore > sessionTotal) {
							friendScore = fScore;
							remFriend = fScore - sessionTotal;
							friendEntry = score;
							break;
						}
					}
				}
			}
			// world record
			if (LeaderboardManager.getInstance().getFriendScore() != null) {
				// worldRecord holds the raw score; the remainder goes into remWorldRecord.
				worldRecord = LeaderboardManager.getInstance()
						.getFriendScore().getCount();

				remWorldRecord = worldRecord - sessionTotal;
			}
			// today's world record
			if (LeaderboardManager.getInstance().getWorldScore() != null) {
				todayRecord = LeaderboardManager.getInstance()
						.getWorldScore().getCount();
				remTodayRecord = todayRecord - sessionTotal;
			}
		}
		GameEvent result = null;
		// Example: best 1000 and total 900 with a friend at 950 give 100, 50, MAX, MAX, so index 1
		// wins with remainder 50; total 1020 with no friend above and a getFriendScore of 1100
		// gives -20, MAX, 80, MAX, so index 0 wins and shows a new personal record.
		switch (indexOfClosest(remSession, remFriend, remWorldRecord,
				remTodayRecord)) {
		case 0:
			// set personal record
			result = GameEvent.obtain(GameEvent.TYPE_PERSONAL_RECORD, remSession,
					sessionTotal, null);
			break;
		case 1:
			// Falls back to the personal-best event when the friend score is not positive or no
			// entry was kept.
			if (friendScore > 0) {
				// update friend record
				if (friendEntry == null) {
					result = GameEvent.obtain(GameEvent.TYPE_PERSONAL_RECORD,
							remSession, sessionTotal, null);
				} else {
					result = GameEvent.obtain(GameEvent.TYPE_FRIEND_RECORD,
							remFriend, sessionTotal, friendEntry);
				}
			} else {
				result = GameEvent.obtain(GameEvent.TYPE_PERSONAL_RECORD,
						remSession, sessionTotal, null);
			}
			break;
		case 2:
			// world record
			if (worldRecord >= 0) {
				if (remWorldRecord < 0) {
					result = GameEvent.obtain(GameEvent.TYPE_WORLD_RECORD_SET,
							remWorldRecord, sessionTotal, null);
				} else {
					result = GameEvent.obtain(GameEvent.TYPE_WORLD_RECORD,
							remWorldRecord, sessionTotal, null);
				}
			} else {
				result = GameEvent.obtain(GameEvent.TYPE_PERSONAL_RECORD,
						remSession, sessionTotal, null);
			}
			break;
		case 3:
			// today's world record
			if (todayRecord >= 0) {
				if (remTodayRecord < 0) {
					result = GameEvent.obtain(GameEvent.TYPE_TODAY_RECORD_SET,
							remTodayRecord, sessionTotal, null);
				} else {
					result = GameEvent.obtain(GameEvent.TYPE_TODAY_RECORD,
							remTodayRecord, sessionTotal, null);
				}
			} else {
				result = GameEvent.obtain(GameEvent.TYPE_PERSONAL_RECORD,
						remSession, sessionTotal, null);
			}

			break;
		// indexOfClosest of four values returns 0 to 3, so this branch is not reached.
		default:
			break;
		}

		return result;
	}
	
	
	
}
