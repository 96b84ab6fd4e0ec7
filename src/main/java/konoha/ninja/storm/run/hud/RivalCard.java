package konoha.ninja.storm.run.hud;

import com.badlogic.gdx.utils.Array;
import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.sprite.TexturedSprite;
import com.ninja.game.fw.util.EntityFactory;
import com.ninja.game.fw.util.Fonts;
import com.ninja.game.fw.util.TextureLoader;
import com.ninja.game.fw.util.Utils;
import konoha.ninja.storm.run.store.GameData;
import konoha.ninja.storm.run.leaderboard.GameEvent;
import konoha.ninja.storm.run.leaderboard.LeaderboardManager;
import konoha.ninja.storm.run.leaderboard.ScoreEntry;
import konoha.ninja.storm.run.leaderboard.StatsTracker;
import konoha.ninja.storm.run.scene.Achievements;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * HUD card that slides in from the right edge, showing the next score to beat and how many points
 * remain.
 */
public class RivalCard extends Entity {
	
	private TexturedSprite avatar;
	Text timeText;
	private float cooldown;
	private long expiresAt;
	
	public RivalCard() {
		avatar = EntityFactory.createTexturedSprite("i_avatar", this);
		EntityFactory.createSprite("i_big_frame", this).setColor(0, 0, 0);

		timeText = EntityFactory.createText("", 20, Fonts.get("scorefont.fnt"), this, 0xffffff);
		timeText.setY(avatar.getHeight());
		timeText.setVisible(false);
		// Starts at 0.8 so the first rival search happens about 0.2s after creation or reset.
		cooldown = .8f;
		expiresAt = 0;
	}
	
	@Override
	public void reset() {
		super.reset();
		timeText.setVisible(false);
		clearEntityModifiers();
		setX(RGame.CAMERA_WIDTH + 10);
		cooldown = .8f;
		expiresAt = 0;
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// expiresAt is 0 while searching, -1 after a search found nothing (searching stops until
		// reset), and otherwise the target score. Searching also pauses while achievements show.
		if(expiresAt != 0 || Achievements.getInstance().isShowing()) 
			return;
		cooldown += pSecondsElapsed;
		// Searches for a rival at most about once per second.
		if(cooldown > 1) {
			cooldown = 0;
			long ts = StatsTracker.getInstance().getStatistics().getTotalScore();
			GameEvent event = findRival();
			if(event != null) {
				// The target score is the current score plus the points still needed.
				expiresAt = ts + event.getValue(); // calculate expires time
				final ScoreEntry record = event.getRecord();
				ITextureRegion tex;
				// A friend avatar is drawn at 43.5px and the fallback at 44px. Both are centred on
				// (22,22), e.g. sz 44 gives position (0,0).
				float sz = 44;
				if(record != null) {
					tex = TextureLoader.getRegion(record.getPlayerId());
					if(tex == null) 
						tex = TextureLoader.getRegion("i_avatar.png");
					else
						sz = 43.5f;
				} else
					tex = TextureLoader.getRegion("i_avatar.png");
				
				if(tex != null) {
					avatar.setRegion(tex);
				}
				avatar.setSize(sz, sz);
				avatar.setPosition(22 - sz * .5f, 22 - sz * .5f);
				
				timeText.setText(expiresAt - ts + "");
				timeText.setX(avatar.getWidth() - timeText.getWidth());
				
				clearEntityModifiers();
				// Slides from 10px past the right edge to 60px inside it while fading in over
				// 0.5s. The time text appears when the slide ends.
				registerEntityModifier(new ParallelEntityModifier(
						new MoveXModifier(.5f, RGame.CAMERA_WIDTH + 10, RGame.CAMERA_WIDTH - 60, 
								new RivalCardListener(this)),
						new AlphaModifier(.5f, 0, 1)));
 			} else
 				expiresAt = -1;
		}
	}
	
	public void updateTime(long ts) {
		// Once the score reaches the target, the card slides out and fades, and expiresAt 0
		// resumes searching. With no card shown (0 or -1) nothing changes.
		if(expiresAt > ts) {
			timeText.setText(expiresAt - ts + "");
			timeText.setX(avatar.getX() + avatar.getWidth() - timeText.getWidth());
		} else if(expiresAt > 0) {
			expiresAt = 0;
			timeText.setVisible(false);
			registerEntityModifier(new ParallelEntityModifier(
					new MoveXModifier(.5f, getX(), RGame.CAMERA_WIDTH + 10),
					new AlphaModifier(.5f, 1, 0)));
		}
	}
	
	@Override
	public void setAlpha(float pAlpha) {
		super.setAlpha(pAlpha);
		// Passed on to the avatar so the fade modifiers fade it too.
		avatar.setAlpha(pAlpha);
	}
	
	/**
	 * Finds rival.
	 * @return the game event with the next score to beat, or null if there is none.
	 */
	private GameEvent findRival() {
		long ts = StatsTracker.getInstance().getStatistics().getTotalScore();
		long expires = GameData.getInstance().getCoinWallet().getBestScore();
		// Points still needed to pass the player's own best score.
		long time = expires - ts;
		final boolean canSignIn = Utils.isNetworkAvailable(RGame.getContext()) && LeaderboardManager.getInstance().isSignedIn();
		if(canSignIn) {
			Array<ScoreEntry> top = LeaderboardManager.getInstance().getFriendScores();
			if(top != null && top.size > 0) {
				// Takes the first friend entry, scanning from the end, whose score exceeds the
				// current one. Type 1 marks a friend rival and type 0 the player's own best.
				for(int i = top.size - 1; i >= 0; i--) {
					ScoreEntry e = top.get(i);
					long count = e.getCount();
					if(count > ts)
						return GameEvent.obtain(1, count - ts, ts, e);
				}
			}
		}
		
		if(expires > ts) {
			return GameEvent.obtain(0, time, ts, null);
		}
		return null;
	}
}
