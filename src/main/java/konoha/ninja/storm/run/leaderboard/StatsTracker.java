/*
 * Receives in-run events such as score, distance, jumps, coins and power-ups, and feeds each one
 * to the matching quest, to debug-only GameStats counters and to AchievementTracker. findQuest
 * looks up the quest, tryAddQuest adds progress, and handleCompletion deals with a finished quest,
 * paying set rewards and moving to the next chapter set. updateScore and updateDistance receive
 * running totals and keep the last value to work out increases, so reset runs at the start of each
 * run. endGame saves progress, raises the best score and submits the run score.
 */
package konoha.ninja.storm.run.leaderboard;

import com.badlogic.gdx.utils.Array;
import com.ninja.game.config.GameConfig;
import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.quest.Quest;
import com.ninja.game.fw.util.Logger;

import java.util.Locale;

import konoha.ninja.storm.run.progress.RunStats;
import konoha.ninja.storm.run.progress.powerup.MysteryBox;
import konoha.ninja.storm.run.store.GameData;
import konoha.ninja.storm.run.quest.BirdQuest;
import konoha.ninja.storm.run.quest.BoarQuest;
import konoha.ninja.storm.run.quest.ChapterQuests;
import konoha.ninja.storm.run.quest.CoinQuest;
import konoha.ninja.storm.run.quest.CrocodileQuest;
import konoha.ninja.storm.run.quest.DailyChallenge;
import konoha.ninja.storm.run.quest.DailyQuest;
import konoha.ninja.storm.run.quest.DoubleJumpQuest;
import konoha.ninja.storm.run.quest.EnemyQuest;
import konoha.ninja.storm.run.quest.FriendQuest;
import konoha.ninja.storm.run.quest.ItemQuest;
import konoha.ninja.storm.run.quest.KingKongQuest;
import konoha.ninja.storm.run.quest.LongQuest;
import konoha.ninja.storm.run.quest.MysteryBoxQuest;
import konoha.ninja.storm.run.quest.PowerUpQuest;
import konoha.ninja.storm.run.quest.RageQuest;
import konoha.ninja.storm.run.quest.RecordQuest;
import konoha.ninja.storm.run.quest.ScoreQuest;
import konoha.ninja.storm.run.quest.SmashObstacleQuest;
import konoha.ninja.storm.run.quest.SpendCoinsQuest;
import konoha.ninja.storm.run.quest.SuitQuest;
import konoha.ninja.storm.run.quest.WaterQuest;
import konoha.ninja.storm.run.scene.Tutorial;

public class StatsTracker {

	public interface QuestListener {
		void onQuestCompleted(Quest quest);
		void onMessage(String message);
		void onQuestRemoved(Quest quest);
	}
	
	/**
	 * Size given to ChapterQuests when the quest set is built.
	 */
	private static final int SET_SIZE = 30;
	
	private static StatsTracker instance;
	
	private QuestListener listener;
	private long lastScore;
	private long lastDistance;
	private ChapterQuests questSet;
	private Array<Quest> completedQuests;
	
	private RunStats statistics;
	private DailyChallenge questPool;
	/**
	 * Created only in debug builds and null otherwise, so each use is guarded.
	 */
	private GameStats analytics;
	
	private StatsTracker() {
		questSet = new ChapterQuests(RGame.getContext(), SET_SIZE);
		completedQuests = new Array<Quest>();
		statistics = RunStats.create();
		questPool = new DailyChallenge();
		if (GameConfig.isDebug()) {
			analytics = new GameStats();
		}
	}
	
	public static void init() {
		instance = new StatsTracker();
	}
	
	public static StatsTracker getInstance() {
		return instance;
	}
	
	public RunStats getStatistics() {
		return statistics;
	}

	public void setListener(StatsTracker.QuestListener listener) {
		this.listener = listener;
	}

	public ChapterQuests getQuestSet() {
		return questSet;
	}
	
	public DailyChallenge getQuestPool() {
		return questPool;
	}
	
	/**
	 * Closes the round: the chapter set finishes its round, then the daily pool and the
	 * achievements are saved.
	 */
	public void finishRound() {
		questSet.finishRound();
		questPool.save();
		
		if (AchievementTracker.getInstance() != null) {
			AchievementTracker.getInstance().save();
		}
	}
	
	@SuppressWarnings("unchecked")
	private <T extends Quest> T findQuest(Class<T> questClass) {
		T quest = null;
		
		if (!questSet.isEmpty()) {
			Array<Quest> quests = questSet.getCurrentSet().getQuests();
			
			for (int i = 0; i < quests.size; ++i) {
				Quest curQuest = quests.get(i);
				if (curQuest.getClass() == questClass) {
					quest = (T)curQuest;
					break;
				}
			}
			
			if (quest == null) {
				quest = questPool.getQuestOfType(questClass);
			}
		}
		
		return quest;
	}
	
	public void completeQuest(Quest quest) {
		if (questSet.accepts(quest)) {
			// The listener is detached while completing, so a completion forced from outside sends
			// no completion or set messages, though set rewards are still paid.
			QuestListener savedListener = listener;
			listener = null;
			handleCompletion(quest);
			questSet.markCompleted();
			listener = savedListener;
		}
	}
	
	/**
	 * Returns true only when this completion finished the whole set. The message and the
	 * achievement both read the multiplier after nextSet, so they show the new set's value.
	 */
	private boolean handleCompletion(Quest quest) {
		boolean setCompleted = false;
		
		Logger.info("Stt::finishQuest completed a quest", quest.getName());
		
		if (listener != null) {
			listener.onQuestCompleted(quest);
		}
		
		// Coins are added only for a positive reward; otherwise the message reports the
		// multiplier.
		if (questSet.isSetComplete()) {
			int reward = questSet.getCurrentSet().getReward();
			
			if (reward > 0) {
				GameData.getInstance().getCoinWallet().addCoins(reward);
			}
			
			questSet.nextSet();
			
			Logger.info("Stt::finishQuest completed a set");
			
			if (listener != null) {
				if (reward <= 0) {
					listener.onMessage(String.format(Locale.US, "Multiplier x %d", questSet.getMultiplier()));					
				} else {
					listener.onMessage(String.format(Locale.US, "Reward : %d Coins", reward));
				}
			}

			onSetFinished();
			
			if (AchievementTracker.getInstance() != null) {
				AchievementTracker.getInstance().recordQuestFinished(questSet.getMultiplier());
			}
			
			setCompleted = true;
		}
		
		return setCompleted;
	}

	/**
	 * Handles the batch gathered by one update in order and stops after the first quest that
	 * finishes a set, clearing the rest, so one update advances at most one set.
	 */
	private void checkCompletedQuests() {
		for (int i = 0; i < completedQuests.size; ++i) {
			if (handleCompletion(completedQuests.get(i))) {
				completedQuests.clear();
				break;
			}
		}
	}
	
	public boolean updateScore(long score) {
		// The score is a running total. The score quest gets the increase since the last call, clamped
		// to 0 when the value goes back, as after reset. For example, 1200 after 1000 adds 200.
		long delta = score - lastScore;
		if (delta < 0) delta = 0;

		// Starts a fresh batch, so this call's completions are handled together after both quests
		// have received their progress.
		completedQuests.clear();
		
		ScoreQuest scoreQuest = findQuest(ScoreQuest.class);
		if (tryAddQuest(scoreQuest, delta)) {
			completedQuests.add(scoreQuest);
		}
		
		RecordQuest recordQuest = findQuest(RecordQuest.class);
		// The record quest gets the whole score, not the increase.
		if (tryAddQuest(recordQuest, score)) {
			completedQuests.add(recordQuest);
		}
		
		checkCompletedQuests();
		
		boolean overTakenRecord = false;
		float bestScore = GameData.getInstance().getCoinWallet().getBestScore();
		// True only on the call where the score first passes a positive best score. For example,
		// with a best of 5000, going from 4900 to 5100 returns true, and the next call, starting
		// from 5100, returns false.
		if (lastScore <= bestScore && score > bestScore && bestScore > 0) {
			overTakenRecord = true;
		}
		
		lastScore = score;
		
		if (AchievementTracker.getInstance() != null) {
			AchievementTracker.getInstance().recordPoints(score);
		}
		
		return overTakenRecord;
	}
	
	public void recordCoins(int value) {
		// Zero and negative amounts are ignored here, unlike in recordCoinsSpent.
		if (value > 0) {
			CoinQuest coinQuest = findQuest(CoinQuest.class);
			if (tryAddQuest(coinQuest, value)) {
				handleCompletion(coinQuest);
			}
			
			if (analytics != null) {
				analytics.addStat(GameStats.COIN, value);
			}
		}
	}
	
	public void recordDoubleJump() {
		DoubleJumpQuest doubleJumpQuest = findQuest(DoubleJumpQuest.class);
		if (tryAddQuest(doubleJumpQuest, 1)) {
			handleCompletion(doubleJumpQuest);
		}
		
		if (analytics != null) {
			analytics.addStat(GameStats.DOUBLE_JUMP, 1);
		}
		
		if (AchievementTracker.getInstance() != null) {
			AchievementTracker.getInstance().recordDoubleJump();
		}
	}
	
	public void recordCoinsSpent(int value) {
		SpendCoinsQuest spendCoinsQuest = findQuest(SpendCoinsQuest.class);
		if (tryAddQuest(spendCoinsQuest, value)) {
			handleCompletion(spendCoinsQuest);
		}
		
		if (AchievementTracker.getInstance() != null) {
			AchievementTracker.getInstance().recordCoinsSpent(value);
		}
	}

	public void recordItemUsed(int itemType) {
		ItemQuest itemQuest = findQuest(ItemQuest.class);
		// The item type itself is the progress value handed to the quest.
		if (tryAddQuest(itemQuest, itemType)) {
			handleCompletion(itemQuest);
		}
	}
	
	public void recordFriendDefeated() {
		FriendQuest friendQuest = findQuest(FriendQuest.class);
		if (tryAddQuest(friendQuest, 1)) {
			handleCompletion(friendQuest);
		}
	}

	public void recordSpecial(int specialNum) {
		PowerUpQuest powerUpQuest = findQuest(PowerUpQuest.class);
		if (tryAddQuest(powerUpQuest, specialNum)) {
			handleCompletion(powerUpQuest);
		}
		
		if (analytics != null) {
			// Only special numbers 0, 7 and 8 are counted in the debug stats; others are ignored.
			switch (specialNum) {
			case 0:
				analytics.addStat(GameStats.MAGNET, 1);
				break;
			case 7:
				analytics.addStat(GameStats.SUPER_COIN, 1);
				break;
			case 8:
				analytics.addStat(GameStats.SHIELD, 1);
				break;
			default:
				break;
			}
		}
	}
	
	public void recordMysteryBoxOpened() {
		MysteryBoxQuest boxQuest = findQuest(MysteryBoxQuest.class);
		if (tryAddQuest(boxQuest, 1)) {
			handleCompletion(boxQuest);
		}
	}
	
	public void recordRage() {
		RageQuest rageQuest = findQuest(RageQuest.class);
		if (tryAddQuest(rageQuest, 1)) {
			handleCompletion(rageQuest);
		}
		
		if (AchievementTracker.getInstance() != null) {
			AchievementTracker.getInstance().recordEnrage();
		}
	}
	
	public void updateDistance(long distance, boolean ridingBoar, boolean isFlying) {
		// Same clamped increase as updateScore. The suit quest below counts it whether or not
		// riding or flying.
		long delta = (distance - lastDistance);
		if (delta < 0) delta = 0;
		
		completedQuests.clear();
		
		// Boar and bird quests get the increase only while riding or flying; the achievement
		// distances follow the same flags.
		if (ridingBoar) {
			BoarQuest boarQuest = findQuest(BoarQuest.class);
			if (tryAddQuest(boarQuest, delta)) {
				completedQuests.add(boarQuest);
			}
			
			if (analytics != null) {
				// The debug stats take the increase cast to int.
				analytics.addStat(GameStats.RIDE, (int)delta);
			}
			
			if (AchievementTracker.getInstance() != null) {
				AchievementTracker.getInstance().recordRideDistance(delta);
			}
		}
		
		if (isFlying) {
			BirdQuest birdQuest = findQuest(BirdQuest.class);
			if (tryAddQuest(birdQuest, delta)) {
				completedQuests.add(birdQuest);
			}
			
			if (analytics != null) {
				analytics.addStat(GameStats.FLY, (int)delta);
			}
			
			if (AchievementTracker.getInstance() != null) {
				AchievementTracker.getInstance().recordFlyDistance(delta);
			}
		}
		
		SuitQuest suitQuest = findQuest(SuitQuest.class);
		if (tryAddQuest(suitQuest, delta)) {
			completedQuests.add(suitQuest);
		}
		
		if (analytics != null) {
			analytics.addStat(GameStats.DISTANCE, (int)delta);
		}
		
		checkCompletedQuests();
		
		// Stored after the checks so the next call measures from this distance.
		lastDistance = distance;
	}

	public void recordCrocodileDodge() {
		CrocodileQuest crocodileQuest = findQuest(CrocodileQuest.class);
		if (tryAddQuest(crocodileQuest, 1)) {
			handleCompletion(crocodileQuest);
		}
		
		if (analytics != null) {
			analytics.addStat(GameStats.DODGE, 1);
		}
		
		if (AchievementTracker.getInstance() != null) {
			AchievementTracker.getInstance().recordDodge();
		}
	}

	public void recordKingKongJump() {
		KingKongQuest kingKongQuest = findQuest(KingKongQuest.class);
		if (tryAddQuest(kingKongQuest, 1)) {
			handleCompletion(kingKongQuest);
		}
		
		if (analytics != null) {
			analytics.addStat(GameStats.JUMP_ON_ATTACK, 1);
		}
	}
	
	public void recordDailyCompleted() {
		DailyQuest dailyQuest = findQuest(DailyQuest.class);
		if (tryAddQuest(dailyQuest, 1)) {
			handleCompletion(dailyQuest);
		}
	}
	
	public void recordWater() {
		WaterQuest waterQuest = findQuest(WaterQuest.class);
		if (tryAddQuest(waterQuest, 1)) {
			handleCompletion(waterQuest);
		}
		
		if (analytics != null) {
			analytics.addStat(GameStats.WALK_ON_WATER, 1);
		}
		
		if (AchievementTracker.getInstance() != null) {
			AchievementTracker.getInstance().recordWaterWalk();
		}
	}
	
	public void recordEnemyKilled() {
		EnemyQuest enemyQuest = findQuest(EnemyQuest.class);
		if (tryAddQuest(enemyQuest, 1)) {
			handleCompletion(enemyQuest);
		}
	}
	
	public void recordEnemy() {
		SmashObstacleQuest obstacleQuest = findQuest(SmashObstacleQuest.class);
		if (tryAddQuest(obstacleQuest, 1)) {
			handleCompletion(obstacleQuest);
		}
		
		if (analytics != null) {
			analytics.addStat(GameStats.BREAK_OBSTACLE, 1);
		}
	}
	
	/**
	 * Pool progress is added first. When the pool quest finishes, the listener is told of its
	 * removal and one step of daily quest progress follows. Returns false without progress when
	 * this quest is the pool's current quest, so the value is not counted twice. Nothing happens
	 * while Tutorial is blocked.
	 */
	private boolean tryAddQuest(LongQuest quest, long value) {
		boolean completed = false;
		
		if (!Tutorial.getInstance().isBlocked() && quest != null) {
			
			LongQuest samePoolQuest = questPool.getQuestOfType(quest.getClass());
			
			if (samePoolQuest != null) {
				if (questPool.addProgress(value)) {
					
					if (listener != null) {
						listener.onQuestRemoved(samePoolQuest);
					}
					
					// Counts one step for the daily quest, which runs tryAddQuest again for that
					// quest.
					recordDailyCompleted();
				}
				
			}
			
			if (questPool.isCurrentQuest(quest)) {
				return completed;
			}
			
			if (quest.addProgress(value)) {
				completed = true;
			}
		}
		
		return completed;
	}

	public void reset() {
		// Cleared even when no quests are loaded, so the first update of the next run counts from
		// zero.
		lastScore = 0;
		lastDistance = 0;
		// The remaining reset steps run only when a chapter set is loaded.
		if (!questSet.isEmpty()) {
			resetQuestSet();
			getStatistics().reset();

			GameSaveData.getInstance().saveState(1);
			LeaderboardManager.getInstance().reloadIfPending();
			questPool.update();
			GameData.getInstance().getShop().findByClass(MysteryBox.class).clearCount();
			if (analytics != null) {
				analytics.reset();
			}
		}
	}

	public void endGame() {
		Logger.debug("Stt::endGame()");
		
		finishRound();
		
		long score = getStatistics().getTotalScore();
		
		// The stored best becomes the largest of the run score, the saved best and the player's
		// leaderboard count. For example, 3000, 4000 and 4500 give 4500, while the plain run score
		// is still submitted.
		long reviseScore = Math.max(score, GameData.getInstance().getCoinWallet().getBestScore());
		
		ScoreEntry entry = LeaderboardManager.getInstance().getPlayerScore();
		
		if (entry != null) {
			reviseScore = Math.max(reviseScore, entry.getCount());
		}
		
		GameData.getInstance().getCoinWallet().setBestScore(reviseScore);
		
		LeaderboardManager.getInstance().submitScore(score);
		GameData.getInstance().refreshGameData();
		
		if (analytics != null) {
			analytics.printStats();
		}
	}

	/**
	 * Saves state only when GameSaveData has been created.
	 */
	public void onStart() {
		if (GameSaveData.getInstance() != null) {
			GameSaveData.getInstance().saveState(5);
		}
	}

	public void resetQuestSet() {
		questSet.getCurrentSet().reset();
	}

	private void onSetFinished() {
		
	}

}
