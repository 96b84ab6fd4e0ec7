/*
 * Tracks progress toward ten achievements, one running value each, and asks the activity to unlock
 * an achievement once its value reaches the matching entry in thresholds. The record methods
 * either pass an absolute value to check or add an increment to the stored value first. The
 * constructor restores values and unlocked flags from GameSaveData, and save writes them back as
 * comma-separated text. getInstance returns null until init has run.
 */
package konoha.ninja.storm.run.leaderboard;

import com.ninja.game.fw.activity.GSActivity;
import com.ninja.game.fw.util.Logger;

public class AchievementTracker {
	
	private static final int INDEX_REACH_10K_POINT = 0;
	private static final int INDEX_DOUBLE_JUMP = 1;
	private static final int INDEX_BREAKS = 2;
	private static final int INDEX_SPENT_COIN = 3;
	private static final int INDEX_WALK_ON_WATER = 4;
	private static final int INDEX_DODGE = 5;
	private static final int INDEX_RIDE_DISTANCE = 6;
	private static final int INDEX_FLY_DISTANCE = 7;
	private static final int INDEX_ENRAGE = 8;
	private static final int INDEX_FINISH_QUEST_30 = 9;
	private static final int INDEX_UNUSED = 10;
	
	private static AchievementTracker instance;
	
	/**
	 * Unlock targets, indexed by the INDEX_ constants; the same index picks the id in
	 * achievementIds and the label in achievementNames.
	 */
	private static final int[] thresholds = new int[]{
		10000, 500, 500, 100000, 100, 200, 10000, 20000, 200, 30
	};
	
	private GSActivity activity;
	private long[] values;
	/**
	 * Set only by load: true when every unlocked entry was positive at load time, in which case
	 * load skips all checks and save writes nothing.
	 */
	private boolean allUnlocked;
	
	private static final String[] achievementIds = new String[] {
		"ACHIEVEMENT_ID_1",
		"ACHIEVEMENT_ID_2",
		"ACHIEVEMENT_ID_3",
		"ACHIEVEMENT_ID_4",
		"ACHIEVEMENT_ID_5",
		"ACHIEVEMENT_ID_6",
		"ACHIEVEMENT_ID_7",
		"ACHIEVEMENT_ID_8",
		"ACHIEVEMENT_ID_9",
		"ACHIEVEMENT_ID_10"
	};
	
	private static final String[] achievementNames = new String[] {
		"REACH_10K_POINT ",
		"DOUBLE_JUMP",
		"BREAKS",
		"SPENT_COIN",
		"WALK_ON_WATER",
		"DODGE",
		"RIDE_DISTANCE",
		"FLY_DISTANCE",
		"ENRAGE",
		"FINISH_QUEST_30"
	};
	
	private AchievementTracker(GSActivity activity) {
		this.activity = activity;
		values = new long[10];
		// All three arrays share one length, so one index addresses the value, the unlocked state
		// and the request flag of one achievement.
		unlockedValues = new long[values.length];
		registered = new boolean[unlockedValues.length];
		load();
	}
	
	public static void init(GSActivity activity) {
		instance = new AchievementTracker(activity);
	}

	public static AchievementTracker getInstance() {
		return instance;
	}
	
	private void updateValue(int index, long value) {
		if (index >= 0 && index < values.length) {
			if (values[index] < value) {
				values[index] = value;
			}
		}
	}
	
	private void load() {
		String values = GameSaveData.getInstance().getAchievementValues();
		
		if (values != null) {
			String[] parts = values.split(",");
			
			for (int i = 0; i < parts.length; ++i) {
				this.values[i] = Integer.parseInt(parts[i]);
			}
		}
		
		String unlocked = GameSaveData.getInstance().getUnlockedValues();
		if (unlocked != null) {
			String[] parts = unlocked.split(",");
			
			for (int i = 0; i < parts.length; ++i) {
				this.unlockedValues[i] = Integer.parseInt(parts[i]);
			}
		}
		
		allUnlocked = true;
		for (int i = 0; i < unlockedValues.length; ++i) {
			if (unlockedValues[i] <= 0) {
				allUnlocked = false;
				break;
			}
		}
		
		if (allUnlocked) {
			return;
		}
		
		// Before StatsTracker exists, the quest count falls back to 1, which recordQuestFinished
		// turns into progress 0.
		int questsFinished = StatsTracker.getInstance() != null
				? StatsTracker.getInstance().getQuestSet().getMultiplier() : 1;
		recordQuestFinished(questsFinished);
		
		// Re-checks every loaded value, so an achievement that was reached but is not yet unlocked
		// is requested again at startup.
		for (int i = 0; i < this.values.length; ++i) {
			check(i, this.values[i]);
		}
		
		for (int i = 0; i < unlockedValues.length; ++i) {
			if (unlockedValues[i] != 0) {
				Logger.debug("AchievementPush::load() finish achievement ", achievementNames[i], this.values[i], thresholds[i]);
			}
		}
	}
	
	public void save() {
		if (allUnlocked) return;
		
		String values = serialize(this.values, GameSaveData.getInstance().getAchievementValues());
		
		if (values != null) {
			GameSaveData.getInstance().saveAchievementValues(values);
		}
		
		String unlocked = serialize(this.unlockedValues, GameSaveData.getInstance().getUnlockedValues());
		
		if (unlocked != null) {
			GameSaveData.getInstance().saveUnlockedValues(unlocked);
		}
	}

	/**
	 * Joins the array as comma-separated numbers, for example {3, 0, 12} gives "3,0,12", and
	 * returns null when that equals compare, so save skips writing unchanged data.
	 */
	private String serialize(long[] array, String compare) {
		StringBuilder sb  = new StringBuilder();
		for (int i = 0; i < array.length; ++i) {
			sb.append(array[i]);
			if (i < array.length - 1) {
				sb.append(",");
			}
		}
		
		String result = sb.toString();
		if (compare != null && result.equalsIgnoreCase(compare)) {
			result = null;
		}
		return result;
	}
	
	long[] unlockedValues;
	/**
	 * Set when an unlock request is sent, so the same achievement is not requested twice in this
	 * session; this flag is not saved.
	 */
	boolean[] registered;
	
	/**
	 * Stores the payload as progress when it is larger, then sends one unlock request once it
	 * meets the threshold. For example, 499 stored double jumps plus one gives 500, which meets
	 * 500.
	 */
	private void check(final int index, long payload) {
		if (unlockedValues[index] != 0 || registered[index]) return;
		
		updateValue(index, payload);
		
		if (payload >= thresholds[index]) {
			registered[index] = true;
			activity.unlockAchievement(achievementIds[index], new AchievementUnlockCallback(this, index));
			
			Logger.debug("AchievementPush::check() finish achievement ", achievementNames[index] + " " + payload);
		}
	}
	
	private void add(final int index, final long payload) {
		check(index, values[index] + payload);
	}

	public void recordPoints(long value) {
		check(INDEX_REACH_10K_POINT, value);
	}

	public void recordDoubleJump() {
		add(INDEX_DOUBLE_JUMP, 1);
	}

	public void recordBreak() {
		add(INDEX_BREAKS, 1);
	}

	public void recordCoinsSpent(int value) {
		add(INDEX_SPENT_COIN, value);
	}

	public void recordWaterWalk() {
		add(INDEX_WALK_ON_WATER, 1);
	}

	public void recordDodge() {
		add(INDEX_DODGE, 1);
	}

	public void recordRideDistance(long distance) {
		add(INDEX_RIDE_DISTANCE, distance);
	}

	public void recordFlyDistance(long distance) {
		add(INDEX_FLY_DISTANCE, distance);
	}

	public void recordEnrage() {
		add(INDEX_ENRAGE, 1);
	}

	/**
	 * Progress is the value minus one; passing 31 checks 30, which meets its threshold of 30.
	 */
	public void recordQuestFinished(int value) {
		check(INDEX_FINISH_QUEST_30, value - 1);
	}
}
