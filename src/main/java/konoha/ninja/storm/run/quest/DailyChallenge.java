/*
 * Runs a rotating daily challenge with one active quest per period, taken from a fixed pool of
 * nine. A period is 24 hours, or one hour in debug builds, and the coin reward grows with a streak
 * index kept in GameSaveData. checkNewDay, called through update, compares the saved start time
 * with ConfigManager's current time to keep, replace or freeze the quest. The constructor restores
 * the saved quest or picks a new one. addProgress feeds the active quest and pays its reward on
 * completion, and save writes its state and completed flag back to GameSaveData.
 */
package konoha.ninja.storm.run.quest;

import com.badlogic.gdx.utils.Array;
import com.ninja.game.config.GameConfig;
import com.ninja.game.fw.quest.Quest;
import com.ninja.game.fw.quest.QuestData;
import com.ninja.game.fw.quest.QuestDataPool;
import com.ninja.game.fw.util.Logger;

import konoha.ninja.storm.run.leaderboard.ConfigManager;
import konoha.ninja.storm.run.leaderboard.GameSaveData;
import konoha.ninja.storm.run.store.GameData;

public class DailyChallenge {
    /**
     * Day states returned by getDayState, chosen by the time elapsed since the saved start.
     */
    private static final int STATE_MISSED = 3;
    private static final int STATE_NEW_DAY = 2;
    private static final int STATE_CURRENT = 1;
    private static final int STATE_HACKED = 0;
    /**
     * Length of one challenge period in milliseconds, fixed once when the class loads.
     */
    private static int periodMillis;
    /**
     * Streak indexes at or above this use the last reward; it equals rewards.length.
     */
    private static final int MAX_STATE = 5;

    static {
        // debug builds roll over to a new challenge every hour
        if (GameConfig.isDebug()) {
            periodMillis = 60 * 60 * 1000;
        } else {
            periodMillis = 24 * 60 * 60 * 1000;
        }
    }

    /**
     * True while the challenge is frozen: it blocks addProgress, hides completion and makes the
     * countdown read 00:00:00. checkNewDay clears it at the start of every call before deciding
     * again.
     */
    private boolean waiting;
    /**
     * Active quest, always an element of quests; null until one is restored or selected.
     */
    private LongQuest current;
    /**
     * Coin reward by streak index: index 0 pays 500, index 3 pays 2500, and index 5 or above pays
     * 5000.
     */
    private int[] rewards = new int[]{500, 1000, 1500, 2500, 5000};

    private StringBuilder timeText = new StringBuilder();
    private Array<LongQuest> quests = new Array<LongQuest>();

    /**
     * The pool must exist before loadCurrentQuest runs, because that method looks up the saved
     * slot in it.
     */
    public DailyChallenge() {
        createQuestPool();
        waiting = false;

        loadCurrentQuest();
    }

    public int getReward() {
        return current != null ? current.getReward() : 0;
    }

    public String getTimeLeftText() {
        return waiting ? "00:00:00" : timeText.toString();
    }

    /**
     * Returns the active quest only when its class equals type exactly, so a supertype does not
     * match; the unchecked cast holds because of that comparison. Returns null while the clock is
     * dirty.
     */
    public <T extends Quest> T getQuestOfType(Class<T> type) {
        if (ConfigManager.getInstance().isTimeDirty() || current == null) return null;
        return current.getClass() == type ? (T) current : null;
    }

    public String getQuestDescription() {
        return current != null ? current.getDescription() : "";
    }

    public String getQuestStatus() {
        return current != null ? current.getStatus() : "";
    }

    /**
     * Compares by identity, so it matches only the pool instance that is active.
     */
    public boolean isCurrentQuest(Quest quest) {
        return current != null && current == quest;
    }

    private void setTimeText(String text) {
        timeText.setLength(0);
        timeText.append(text);
    }

    public int getSavedIndex() {
        return GameSaveData.getInstance().getDailyIndex();
    }

    /**
     * False while waiting, even if the quest itself is completed.
     */
    public boolean isCurrentCompleted() {
        return waiting || current == null ? false : current.isCompleted();
    }

    /**
     * The streak index picks the pool slot, by wrapping modulo the pool size, and also the reward.
     * Example: index 10 with nine quests gives slot 1 (CoinQuest) and a reward of 5000. The slot
     * is saved so loadCurrentQuest can find the quest later.
     */
    private LongQuest selectQuest(int index) {
        int slot = index % quests.size;
        GameSaveData.getInstance().setDailyQuestSlot(slot);
        LongQuest quest = quests.get(slot);
        quest.setReward(getStreakReward(index));
        return quest;
    }

    private int getStreakReward(int index) {
        int max = rewards.length - 1;;
        if(index >= MAX_STATE)
            index = max;
        return rewards[index];
    }

    /**
     * Returns true only when a new quest was started. With a dirty clock it keeps any active
     * quest, or picks slot 0 if there is none, and waits. Otherwise it acts on the day state of
     * the saved start time.
     */
    public boolean checkNewDay() {
        waiting = false;
        boolean timeDirty = ConfigManager.getInstance().isTimeDirty();
        if (timeDirty) {
            if (current == null) {
                Logger.debug("DailyChallenge::onUpdate() createNewQuest timeDirty", timeDirty);
                GameSaveData.getInstance().setDailyCompleted(false);
                current = selectQuest(0);
            }
            waiting = true;
        } else {
            long savedTime = GameSaveData.getInstance().getDailyStartTime();
            int state = getDayState(savedTime, ConfigManager.getInstance().getCurrentTime());

            int index = getSavedIndex();

            switch (state) {
                // The clock is behind the saved start: the streak resets to 0 and the challenge
                // waits without changing the quest.
                case STATE_HACKED: {
                    saveQuestIndex(0);
                    waiting = true;
                    Logger.debug("DailyChallenge::onUpdate() HACKED");
                    break;
                }
                case STATE_CURRENT: {
                    if (current == null) {
                        loadCurrentQuest();
                    }
                    break;
                }
                // Two or more periods have passed, which breaks the streak; index -1 makes the
                // new-day branch restart at 0.
                case STATE_MISSED: {
                    GameSaveData.getInstance().setDailyCompleted(false);
                    index = -1;
                    // falls through
                }
                case STATE_NEW_DAY: {
                    Logger.debug("DailyChallenge::onUpdate() newDay");

                    // The streak grows only if the previous challenge was completed; otherwise it
                    // restarts at 0.
                    if (!GameSaveData.getInstance().isDailyCompleted() || index < 0) {
                        index = 0;
                    } else {
                        index++;
                    }
                    // The index must be saved before fetchNewQuest, which reads it back through
                    // getSavedIndex.
                    saveQuestIndex(index);
                    fetchNewQuest();
                    long startTime;
                    // Moves the start to the latest boundary on the old schedule. Example with 24
                    // h periods: saved 0 h, now 30 h; the loop stops at 48 h, so the new start is
                    // 24 h and the next change comes at 48 h.
                    if (savedTime > 0) {
                        while (savedTime < ConfigManager.getInstance().getCurrentTime()) {
                            savedTime += periodMillis;
                        }
                        startTime = savedTime - periodMillis;
                    } else {
                        startTime = ConfigManager.getInstance().getCurrentTime();
                    }

                    // Math.min keeps the stored start from lying after the current time.
                    GameSaveData.getInstance().setDailyStartTime(Math.min(ConfigManager.getInstance().getCurrentTime(), startTime));

                    updateTimeText();

                    return true;
                }
            }
            updateTimeText();
        }
        return false;
    }

    /**
     * Example with 24 h periods: 10 h elapsed is current, 30 h is a new day, 50 h is missed, and a
     * negative gap counts as hacked.
     */
    private int getDayState(long start, long now) {
        long dt = now - start;
        if (dt < 0) {
            return STATE_HACKED;
        } else if (dt >= 2 * periodMillis) {
            return STATE_MISSED;
        } else if (dt >= periodMillis) {
            return STATE_NEW_DAY;
        } else {
            return STATE_CURRENT;
        }
    }

    /**
     * Restores the saved quest: the saved slot picks the pool instance, the saved data is parsed
     * into it, and the reward is reapplied from the streak index. Any exception, such as a bad
     * slot or unreadable data, leaves no quest. With no quest, it starts a fresh one and stamps
     * the start time as now, unless the clock is dirty, in which case it waits.
     */
    private void loadCurrentQuest() {

        String questInfo = GameSaveData.getInstance().getDailyQuestData();
        Logger.debug("DailyChallenge::loadCurrentQuest() questInfo", questInfo);
        if (questInfo != null) {
            int index = GameSaveData.getInstance().getDailyQuestSlot();
            LongQuest quest = null;
            if (index >= 0) {
                try {
                    quest = quests.get(index);
                    QuestData reader = QuestDataPool.obtain();
                    reader.parse(questInfo);
                    quest.deserialize(reader);
                    QuestDataPool.free(reader);
                    quest.setReward(getStreakReward(getSavedIndex()));
                } catch (Exception e) {
                    Logger.debug("DailyChallenge::loadCurrentQuest() Failed");
                    e.printStackTrace();
                    quest = null;
                }
            }
            current = quest;
        }

        boolean timeDirty = ConfigManager.getInstance().isTimeDirty();
        if (current == null) {
            if (!timeDirty) {
                fetchNewQuest();
                GameSaveData.getInstance().setDailyStartTime(ConfigManager.getInstance().getCurrentTime());
            } else {
                waiting = true;
            }
        }
        // Makes sure a start time exists once the clock is not dirty, so getDayState has a
        // reference point.
        if (!timeDirty && GameSaveData.getInstance().getDailyStartTime() <= 0) {
            GameSaveData.getInstance().setDailyStartTime(ConfigManager.getInstance().getCurrentTime());
        }
    }

    private void saveQuestIndex(int index) {
        GameSaveData.getInstance().setDailyIndex(index);
    }

    /**
     * The completed flag is set only here and cleared by fetchNewQuest and the missed-day path;
     * checkNewDay reads it to decide whether the streak grows.
     */
    private void saveProgress() {
        if (current != null) {
            GameSaveData.getInstance().setDailyQuestData(current.serialize());
            if (current.isCompleted()) {
                GameSaveData.getInstance().setDailyCompleted(true);
            }
        }
    }

    /**
     * Returns true only on the call that completes the quest, and then adds the quest's reward to
     * the coin wallet. Nothing is written to GameSaveData here; save() does that.
     */
    public boolean addProgress(long dp) {
        if (ConfigManager.getInstance().isTimeDirty()) return false;

        if (waiting) return false;
        if (current == null) return false;

        if (current.addProgress(dp)) {
            int points = current.getReward();
            if (points > 0) {
                GameData.getInstance().getCoinWallet().addCoins(points);
            }
            return true;
        } else {
            return false;
        }
    }

    public void save() {
        saveProgress();
    }

    /**
     * Shows the time left in the period as hh:mm:ss. Example with 24 h periods: 1 h 30 min 5 s
     * elapsed leaves 22:29:55.
     */
    private void updateTimeText() {

        long savedTime = GameSaveData.getInstance().getDailyStartTime();
        long dt = ConfigManager.getInstance().getCurrentTime() - savedTime;

        long delta = periodMillis - dt;

        int s = (int) (delta / 1000) % 60;
        int m = (int) ((delta / (60 * 1000)) % 60);
        int h = (int) ((delta / (60 * 60 * 1000)) % 24);
        setTimeText((h < 10 ? "0" + h : h) + ":" + (m < 10 ? "0" + m : m) + ":" + (s < 10 ? "0" + s : s));

    }

    public void update() {
        checkNewDay();
    }

    /**
     * Clears the completed flag, takes the quest for the saved streak index and writes it out at
     * once, so loadCurrentQuest restores that same quest later.
     */
    private void fetchNewQuest() {
        Logger.debug("DailyChallenge::fetchNewQuest()");
        GameSaveData.getInstance().setDailyCompleted(false);
        current = selectQuest(getSavedIndex());
        saveProgress();
    }

    /**
     * The insertion order fixes the pool slots that saved slot numbers index into, so reordering
     * changes which quest a stored slot restores. RecordQuest forces version 1 despite the 0
     * passed here.
     */
    private void createQuestPool() {
        quests = new Array<LongQuest>();
        quests.add((LongQuest) new PowerUpQuest().setPowerUpType(7).setTarget(5).setVersion(1));

        quests.add((LongQuest) new CoinQuest().setTarget(1000).setVersion(1));
        quests.add((LongQuest) new MysteryBoxQuest().setTarget(5).setVersion(1));
        quests.add((LongQuest) new WaterQuest().setTarget(20).setVersion(1));
        quests.add((LongQuest) new PowerUpQuest().setPowerUpType(8).setTarget(5).setVersion(1));
        quests.add((LongQuest) new SmashObstacleQuest().setTarget(100).setVersion(1));
        quests.add((LongQuest) new RecordQuest().setTarget(1).setVersion(0));
        quests.add((LongQuest) new PowerUpQuest().setPowerUpType(0).setTarget(5).setVersion(1));
        quests.add((LongQuest) new CrocodileQuest().setTarget(20).setVersion(1));
    }
}
