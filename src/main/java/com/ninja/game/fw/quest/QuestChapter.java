/*
 * Holds a chapter of quest levels, one QuestSet at a time, and saves the current level and each
 * quest's serialized state in SharedPreferences. The constructor reads the saved level, has the
 * subclass fill that level's set, then loads each quest's saved state by its entry id. accepts
 * completes a quest of the current set. markCompleted, finishRound and nextSet write everything
 * back; nextSet first moves on to the next level's fresh set. The multiplier follows the level, so
 * it grows by one for each set finished.
 */
package com.ninja.game.fw.quest;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.utils.Array;
import com.ninja.game.fw.mission.Mission;

/**
 * A chapter of quest sets played one after the other. Level n is the n-th set; the subclass fills
 * a set in {@link #createQuests(int)}. Completing every quest of the current set lets the game
 * move on with {@link #nextSet()}, which also raises the multiplier.
 * <p>
 * The current level and the state of its quests are kept in the SharedPreferences of the context
 * given, so they survive a restart. They are written when a round finishes, when a quest is
 * marked completed outside a run and when the next set starts.
 */
public abstract class QuestChapter {

	private static final String PREFS_NAME = "quest_chapter";
	private static final String KEY_LEVEL = "level";
	private static final String KEY_QUEST = "quest";

	/**
	 * The quests of one level and what finishing them pays: a reward of type 0 is paid in coins,
	 * type 1 pays nothing but the higher multiplier of the next set.
	 */
	public static class QuestSet {
		public static final int REWARD_COINS = 0;
		public static final int REWARD_MULTIPLIER = 1;

		/**
		 * The three arrays are filled together by add, so index i of quests, missions and entries
		 * always refers to the same quest.
		 */
		private final Array<Quest> quests = new Array<Quest>();
		private final Array<Mission> missions = new Array<Mission>();
		private final Array<QuestEntry> entries = new Array<QuestEntry>();
		/**
		 * A new or cleared set pays in multiplier, with amount 0, until the subclass changes it.
		 */
		private int rewardType = REWARD_MULTIPLIER;
		private int rewardAmount;

		void add(int id, Quest quest) {
			quests.add(quest);
			missions.add(quest);
			entries.add(new QuestEntry(id, quest));
		}

		void clear() {
			quests.clear();
			missions.clear();
			entries.clear();
			rewardType = REWARD_MULTIPLIER;
			rewardAmount = 0;
		}

		public Array<Quest> getQuests() {
			return quests;
		}

		public Array<Mission> getMissions() {
			return missions;
		}

		public Array<QuestEntry> getEntries() {
			return entries;
		}

		public void setRewardType(int rewardType) {
			this.rewardType = rewardType;
		}

		public void setRewardAmount(int rewardAmount) {
			this.rewardAmount = rewardAmount;
		}

		/** Coins paid for finishing the set; 0 when the set pays in multiplier. */
		public int getReward() {
			// For example, type 0 with amount 50 pays 50, while type 1 pays 0 whatever the amount.
			return rewardType == REWARD_COINS ? rewardAmount : 0;
		}

		/** Starts a new run: the quests not yet finished start their progress over. */
		public void reset() {
			for (int i = 0; i < quests.size; i++) {
				Quest quest = quests.get(i);
				// Finished quests keep their state; only those still open start over.
				if (!quest.isFinished()) {
					quest.reset();
				}
			}
		}

		boolean isComplete() {
			// An empty set never counts as complete, so a chapter whose levels have all been
			// played cannot report a finished set.
			if (quests.size == 0) return false;
			for (int i = 0; i < quests.size; i++) {
				if (!quests.get(i).isCompleted()) return false;
			}
			return true;
		}
	}

	private final SharedPreferences prefs;
	private final int levelCount;
	private final QuestSet questSet = new QuestSet();
	private int currentLevel;

	public QuestChapter(Context context, int levelCount) {
		this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		this.levelCount = levelCount;
		// With no saved key the level is 0, the first set.
		this.currentLevel = prefs.getInt(KEY_LEVEL, 0);
		// createQuests runs here, inside this constructor, so a subclass's own fields are not yet
		// initialised when it fills the first set.
		openLevel(currentLevel);
		// Restoring has to come after the set is built, because it looks up saved state by the ids
		// the quests were added under.
		restore();
	}

	/** Fills the set of level id through {@link #addQuest(int, Quest)}. */
	protected abstract void createQuests(int id);

	/** Builds the quests of level id into the (empty) current set. */
	protected void loadLevel(int id) {
		createQuests(id);
	}

	/** True when every level has been played; the chapter then has no set. */
	public boolean isChapterComplete() {
		return currentLevel >= levelCount;
	}

	/** Adds a quest to the set being built; id is its key in the saved state. */
	protected void addQuest(int id, Quest quest) {
		questSet.add(id, quest);
	}

	protected QuestSet getQuestSet() {
		return questSet;
	}

	public QuestSet getCurrentSet() {
		return questSet;
	}

	public QuestSet getQuests() {
		return questSet;
	}

	public int getCurrentLevel() {
		return currentLevel;
	}

	public int getLevelCount() {
		return levelCount;
	}

	/** One more than the number of sets finished. */
	public int getMultiplier() {
		return currentLevel + 1;
	}

	/** The multiplier the finished sets have earned, before any run bonus. */
	public int getCount() {
		return getMultiplier();
	}

	public boolean isEmpty() {
		return questSet.getQuests().size == 0;
	}

	public boolean isSetComplete() {
		return questSet.isComplete();
	}

	/**
	 * Completes the quest when it belongs to the current set and is not finished yet (a skipped
	 * mission comes as its {@link SkipData} entry). Returns whether it was taken.
	 */
	public boolean accepts(Quest quest) {
		Array<QuestEntry> entries = questSet.getEntries();
		for (int i = 0; i < entries.size; i++) {
			QuestEntry entry = entries.get(i);
			// Matches either the entry itself (a SkipData offered as a skip) or the quest it
			// wraps; completing the entry completes that quest.
			if (entry == quest || entry.getQuest() == quest) {
				// A quest that is already completed or rewarded is refused, so a second call for
				// the same quest returns false.
				if (entry.isFinished()) return false;
				entry.complete();
				return true;
			}
		}
		return false;
	}

	/** Saves the completion taken by {@link #accepts(Quest)}. */
	public void markCompleted() {
		save();
	}

	/** The round is over: the state of the set is saved. */
	public void finishRound() {
		save();
	}

	/** Moves on to the next level with fresh quests and saves. */
	public void nextSet() {
		// Past the last level the set is left empty and isChapterComplete turns true.
		currentLevel++;
		openLevel(currentLevel);
		save();
	}

	private void openLevel(int level) {
		// Clearing first keeps a level's quests from mixing with the previous ones, and it leaves
		// the set empty once every level is played.
		questSet.clear();
		if (!isChapterComplete()) {
			loadLevel(level);
		}
	}

	private void restore() {
		Array<QuestEntry> entries = questSet.getEntries();
		for (int i = 0; i < entries.size; i++) {
			QuestEntry entry = entries.get(i);
			// Keys are "quest" plus the id, e.g. id 3 reads "quest3"; when no text is saved, the
			// quest keeps the state it was created with.
			String text = prefs.getString(KEY_QUEST + entry.getId(), null);
			if (text != null) {
				QuestData data = QuestDataPool.obtain();
				data.parse(text);
				entry.getQuest().deserialize(data);
				QuestDataPool.free(data);
			}
		}
	}

	private void save() {
		SharedPreferences.Editor editor = prefs.edit();
		// Everything is cleared before writing, so keys from a previous level's quests do not
		// linger; only the current level and the current set are kept.
		editor.clear();
		editor.putInt(KEY_LEVEL, currentLevel);
		Array<QuestEntry> entries = questSet.getEntries();
		for (int i = 0; i < entries.size; i++) {
			QuestEntry entry = entries.get(i);
			editor.putString(KEY_QUEST + entry.getId(), entry.getQuest().serialize());
		}
		// apply returns at once and writes the preferences in the background.
		editor.apply();
	}
}
