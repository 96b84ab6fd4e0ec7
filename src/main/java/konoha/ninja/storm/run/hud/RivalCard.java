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
import konoha.ninja.storm.run.scene.Tutorial;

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
	Text pointsText;
	private float cooldown;
	private long targetScore;
	
	public RivalCard() {
		avatar = EntityFactory.createTexturedSprite("i_avatar", this);
		EntityFactory.createSprite("i_big_frame", this).setColor(0, 0, 0);

		pointsText = EntityFactory.createText("", 20, Fonts.get("scorefont.fnt"), this, 0xffffff);
		pointsText.setY(avatar.getHeight());
		pointsText.setVisible(false);
		// Starts at 0.8 so the first rival search happens about 0.2s after creation or reset.
		cooldown = .8f;
		targetScore = 0;
	}
	
	@Override
	public void reset() {
		super.reset();
		pointsText.setVisible(false);
		clearEntityModifiers();
		setX(RGame.CAMERA_WIDTH + 10);
		cooldown = .8f;
		targetScore = 0;
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// targetScore is 0 while searching, -1 after a search found nothing (searching stops until
		// reset), and otherwise the target score. Searching also pauses while a tutorial hint shows.
		if(targetScore != 0 || Tutorial.getInstance().isShowing()) 
			return;
		cooldown += pSecondsElapsed;
		// Searches for a rival at most about once per second.
		if(cooldown > 1) {
			cooldown = 0;
			long score = StatsTracker.getInstance().getStatistics().getTotalScore();
			GameEvent event = findRival();
			if(event != null) {
				// The target score is the current score plus the points still needed.
				targetScore = score + event.getValue(); // calculate the target score
				final ScoreEntry record = event.getRecord();
				ITextureRegion tex;
				// A friend avatar is drawn at 43.5px and the fallback at 44px. Both are centred on
				// (22,22), e.g. size 44 gives position (0,0).
				float size = 44;
				if(record != null) {
					tex = TextureLoader.getRegion(record.getPlayerId());
					if(tex == null) 
						tex = TextureLoader.getRegion("i_avatar.png");
					else
						size = 43.5f;
				} else
					tex = TextureLoader.getRegion("i_avatar.png");
				
				if(tex != null) {
					avatar.setRegion(tex);
				}
				avatar.setSize(size, size);
				avatar.setPosition(22 - size * .5f, 22 - size * .5f);
				
				pointsText.setText(targetScore - score + "");
				pointsText.setX(avatar.getWidth() - pointsText.getWidth());
				
				clearEntityModifiers();
				// Slides from 10px past the right edge to 60px inside it while fading in over
				// 0.5s. The points text appears when the slide ends.
				registerEntityModifier(new ParallelEntityModifier(
						new MoveXModifier(.5f, RGame.CAMERA_WIDTH + 10, RGame.CAMERA_WIDTH - 60, 
								new RivalCardListener(this)),
						new AlphaModifier(.5f, 0, 1)));
 			} else
 				targetScore = -1;
		}
	}
	
	public void updateScore(long score) {
		// Once the score reaches the target, the card slides out and fades, and targetScore 0
		// resumes searching. With no card shown (0 or -1) nothing changes.
		if(targetScore > score) {
			pointsText.setText(targetScore - score + "");
			pointsText.setX(avatar.getX() + avatar.getWidth() - pointsText.getWidth());
		} else if(targetScore > 0) {
			targetScore = 0;
			pointsText.setVisible(false);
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
		long score = StatsTracker.getInstance().getStatistics().getTotalScore();
		long bestScore = GameData.getInstance().getCoinWallet().getBestScore();
		// Points still needed to pass the player's own best score.
		long pointsToBest = bestScore - score;
		final boolean canSignIn = Utils.isNetworkAvailable(RGame.getContext()) && LeaderboardManager.getInstance().isSignedIn();
		if(canSignIn) {
			Array<ScoreEntry> top = LeaderboardManager.getInstance().getFriendScores();
			if(top != null && top.size > 0) {
				// Takes the first friend entry, scanning from the end, whose score exceeds the
				// current one. Type 1 marks a friend rival and type 0 the player's own best.
				for(int i = top.size - 1; i >= 0; i--) {
					ScoreEntry entry = top.get(i);
					long count = entry.getCount();
					if(count > score)
						return GameEvent.obtain(GameEvent.TYPE_FRIEND_RECORD, count - score, score, entry);
				}
			}
		}
		
		if(bestScore > score) {
			return GameEvent.obtain(GameEvent.TYPE_PERSONAL_RECORD, pointsToBest, score, null);
		}
		return null;
	}
}
