/*
 * Builds and scores the quest set for each level of a chapter on top of QuestChapter. createQuests
 * adds three quests for each id from 0 to 33 and none for other ids. It then sets the reward type,
 * the reward amount and a bonus that grows with the id. loadLevel sends ids outside 0 to
 * getLevelCount()-1 to restartLevel, which reuses the replay sets 30 to 33 and then overwrites
 * those reward settings. getCompletionPercent and getLevelNumber turn the quest set and the level
 * counters into display numbers.
 */
package konoha.ninja.storm.run.quest;

import android.content.Context;

import com.badlogic.gdx.utils.Array;
import com.ninja.game.fw.quest.Quest;
import com.ninja.game.fw.quest.QuestChapter;

public class ChapterQuests extends QuestChapter {

    public ChapterQuests(Context context, int chapter) {
        super(context, chapter);
    }

    /**
     * Each completed quest adds an equal share of 100, so one of three done gives 33.33, returned
     * as 33. With an empty set the loop never runs and the result is 0.
     */
    public int getCompletionPercent() {
        Array<Quest> quests = getQuestSet().getQuests();
        float percent = 0f;
        for (int i = 0; i < quests.size; i++) {
            if (quests.get(i).isCompleted()) {
                percent += 100f / quests.size;
            }
        }
        // Caps the summed float shares at 100, and any total under 1 is returned as 0.
        if (percent > 100) percent = 100;
        return (int) (percent < 1 ? 0 : percent);
    }

    /**
     * One-based level number: a current level of 0 shows 1. A current level past getLevelCount()
     * is capped, so the number stops at getLevelCount() + 1.
     */
    public int getLevelNumber() {
        return Math.min(getCurrentLevel(), getLevelCount()) + 1;
    }

    /**
     * Always false, whatever the state of the quests.
     */
    @Override
    public boolean isChapterComplete() {
        return false;
    }

    /**
     * Ids below 0 or at or above getLevelCount() skip the normal QuestChapter load and go to
     * restartLevel, so they get a replay set instead of their own case.
     */
    @Override
    protected void loadLevel(int id) {
        if (id < 0 || id >= getLevelCount()) {
            restartLevel(id);
        } else {
            super.loadLevel(id);
        }
    }

    /**
     * Adds the quests for level id, sets the set's reward type to 1 and amount to 0, and gives
     * every quest a bonus of id * 250 + 1500. Each quest class is always passed here with the same
     * first addQuest argument: ScoreQuest 1, CoinQuest 3, PowerUpQuest 9 and so on.
     */
    @Override
    protected void createQuests(int id) {

        switch (id) {
            case 0: {
                // ScoreQuest and FriendQuest override setVersion to force version 0. DailyQuest,
                // ItemQuest, MysteryBoxQuest, RecordQuest and SpendCoinsQuest force 1. For these
                // classes the version passed here is ignored.
                addQuest(1, new ScoreQuest().setTarget(1500).setVersion(0));
                // With a power-up type set, only progress reports carrying that id count, each
                // adding one; these sets use the ids 0, 7 and 8.
                addQuest(9, new PowerUpQuest().setPowerUpType(8).setTarget(2).setVersion(1));
                // Version 1 quests keep their progress through save and load, and reset leaves
                // them alone. Version 0 quests save no progress, and reset clears them.
                addQuest(4, new DoubleJumpQuest().setTarget(15).setVersion(1));
                break;
            }
            case 1: {
                // Completion is measured against the wallet's best score, not the target set here,
                // and the version becomes 1 whatever is passed.
                addQuest(7, new RecordQuest().setTarget(1).setVersion(0));
                addQuest(10, new MysteryBoxQuest().setTarget(2).setVersion(1));
                addQuest(11, new RageQuest().setTarget(1).setVersion(0));
                break;

            } 
            case 2: {
                addQuest(12, new BoarQuest().setTarget(250).setVersion(0));
                addQuest(3, new CoinQuest().setTarget(500).setVersion(1));
                addQuest(18, new WaterQuest().setTarget(5).setVersion(1));
                break;
            }
            case 3: {
                addQuest(16, new DailyQuest().setTarget(1).setVersion(1));
                addQuest(19, new SmashObstacleQuest().setTarget(30).setVersion(1));
                // setItemType limits progress to that shop item id; these sets use the item ids 1,
                // 2 and 5.
                addQuest(6, new ItemQuest().setItemType(2).setTarget(1).setVersion(1));
                break;
            }
            case 4: {
                // FriendQuest forces version 0 despite the 1 passed here, so its progress is not
                // saved and reset clears it.
                addQuest(8, new FriendQuest().setTarget(1).setVersion(1));
                addQuest(5, new SpendCoinsQuest().setTarget(2000).setVersion(1));
                addQuest(15, new KingKongQuest().setTarget(10).setVersion(1));
                break;
            }
            case 5: {
                addQuest(14, new CrocodileQuest().setTarget(10).setVersion(1));
                addQuest(9, new PowerUpQuest().setPowerUpType(0).setTarget(5).setVersion(1));
                // The same quest class can appear with version 1 here and version 0 in another
                // case, such as case 11. This changes whether its progress survives a reset.
                addQuest(13, new BirdQuest().setTarget(500).setVersion(1));
                break;

            }
            case 6: {
                addQuest(1, new ScoreQuest().setTarget(30000).setVersion(0));
                addQuest(10, new MysteryBoxQuest().setTarget(3).setVersion(1));
                addQuest(12, new BoarQuest().setTarget(1000).setVersion(1));
                break;
            }
            case 7: {
                addQuest(7, new RecordQuest().setTarget(1).setVersion(1));
                addQuest(9, new PowerUpQuest().setPowerUpType(7).setTarget(10).setVersion(1));
                addQuest(3, new CoinQuest().setTarget(500).setVersion(0));
                break;
            }
            case 8: {
                addQuest(4, new DoubleJumpQuest().setTarget(45).setVersion(0));
                addQuest(11, new RageQuest().setTarget(5).setVersion(1));
                addQuest(6, new ItemQuest().setItemType(5).setTarget(1).setVersion(1));
                break;
            }
            case 9: {
                addQuest(8, new FriendQuest().setTarget(2).setVersion(0));
                addQuest(16, new DailyQuest().setTarget(1).setVersion(1));
                addQuest(14, new CrocodileQuest().setTarget(20).setVersion(1));
                break;
            }
            case 10: {
                addQuest(19, new SmashObstacleQuest().setTarget(30).setVersion(0));
                addQuest(18, new WaterQuest().setTarget(5).setVersion(0));
                addQuest(5, new SpendCoinsQuest().setTarget(5000).setVersion(1));
                break;
            }
            case 11: {
                addQuest(13, new BirdQuest().setTarget(500).setVersion(0));
                addQuest(9, new PowerUpQuest().setPowerUpType(8).setTarget(2).setVersion(0));
                addQuest(15, new KingKongQuest().setTarget(25).setVersion(1));
                break;
            }
            case 12: {
                addQuest(6, new ItemQuest().setItemType(1).setTarget(1).setVersion(1));
                addQuest(1, new ScoreQuest().setTarget(100000).setVersion(0));
                addQuest(12, new BoarQuest().setTarget(500).setVersion(0));
                break;
            }
            case 13: {
                addQuest(7, new RecordQuest().setTarget(1).setVersion(1));
                addQuest(19, new SmashObstacleQuest().setTarget(100).setVersion(1));
                addQuest(10, new MysteryBoxQuest().setTarget(4).setVersion(1));
                break;
            }
            case 14: {
                addQuest(11, new RageQuest().setTarget(2).setVersion(0));
                addQuest(4, new DoubleJumpQuest().setTarget(200).setVersion(1));
                addQuest(3, new CoinQuest().setTarget(2500).setVersion(1));
                break;
            }
            case 15: {
                addQuest(9, new PowerUpQuest().setPowerUpType(0).setTarget(10).setVersion(1));
                addQuest(18, new WaterQuest().setTarget(20).setVersion(1));
                addQuest(15, new KingKongQuest().setTarget(10).setVersion(0));
                break;
            }
            case 16: {
                addQuest(13, new BirdQuest().setTarget(750).setVersion(0));
                addQuest(6, new ItemQuest().setItemType(2).setTarget(2).setVersion(1));
                addQuest(14, new CrocodileQuest().setTarget(10).setVersion(0));
                break;
            }
            case 17: {
                addQuest(5, new SpendCoinsQuest().setTarget(20000).setVersion(1));
                addQuest(8, new FriendQuest().setTarget(3).setVersion(0));
                addQuest(16, new DailyQuest().setTarget(2).setVersion(1));
                break;
            }
            case 18: {
                addQuest(19, new SmashObstacleQuest().setTarget(60).setVersion(0));
                addQuest(9, new PowerUpQuest().setPowerUpType(7).setTarget(5).setVersion(0));
                addQuest(4, new DoubleJumpQuest().setTarget(300).setVersion(1));
                break;
            }
            case 19: {
                addQuest(7, new RecordQuest().setTarget(1).setVersion(0));
                addQuest(10, new MysteryBoxQuest().setTarget(5).setVersion(1));
                addQuest(11, new RageQuest().setTarget(10).setVersion(1));
                break;
            }
            case 20: {
                addQuest(12, new BoarQuest().setTarget(2000).setVersion(1));
                addQuest(18, new WaterQuest().setTarget(10).setVersion(0));
                addQuest(15, new KingKongQuest().setTarget(15).setVersion(0));
                break;
            }
            case 21: {
                addQuest(1, new ScoreQuest().setTarget(400000).setVersion(0));
                addQuest(16, new DailyQuest().setTarget(2).setVersion(1));
                addQuest(6, new ItemQuest().setItemType(5).setTarget(2).setVersion(1));
                break;
            }
            case 22: {
                addQuest(9, new PowerUpQuest().setPowerUpType(8).setTarget(15).setVersion(1));
                addQuest(5, new SpendCoinsQuest().setTarget(40000).setVersion(1));
                addQuest(13, new BirdQuest().setTarget(1000).setVersion(0));
                break;
            }
            case 23: {
                addQuest(8, new FriendQuest().setTarget(4).setVersion(0));
                addQuest(14, new CrocodileQuest().setTarget(30).setVersion(1));
                addQuest(3, new CoinQuest().setTarget(1000).setVersion(0));
                break;
            }
            case 24: {
                addQuest(11, new RageQuest().setTarget(3).setVersion(0));
                addQuest(10, new MysteryBoxQuest().setTarget(6).setVersion(1));
                addQuest(12, new BoarQuest().setTarget(1000).setVersion(0));
                break;
            }
            case 25: {
                addQuest(9, new PowerUpQuest().setPowerUpType(0).setTarget(4).setVersion(0));
                addQuest(4, new DoubleJumpQuest().setTarget(100).setVersion(0));
                addQuest(15, new KingKongQuest().setTarget(40).setVersion(1));
                break;
            }
            case 26: {
                addQuest(13, new BirdQuest().setTarget(2000).setVersion(1));
                addQuest(5, new SpendCoinsQuest().setTarget(80000).setVersion(1));
                addQuest(6, new ItemQuest().setItemType(1).setTarget(2).setVersion(1));
                break;
            }
            case 27: {
                addQuest(8, new FriendQuest().setTarget(5).setVersion(0));
                addQuest(16, new DailyQuest().setTarget(3).setVersion(1));
                addQuest(14, new CrocodileQuest().setTarget(15).setVersion(0));
                break;
            }
            case 28: {
                addQuest(19, new SmashObstacleQuest().setTarget(200).setVersion(1));
                addQuest(7, new RecordQuest().setTarget(1).setVersion(1));
                addQuest(3, new CoinQuest().setTarget(5000).setVersion(1));
                break;
            }
            case 29: {
                addQuest(1, new ScoreQuest().setTarget(750000).setVersion(0));
                addQuest(9, new PowerUpQuest().setPowerUpType(7).setTarget(20).setVersion(1));
                addQuest(18, new WaterQuest().setTarget(40).setVersion(1));
                break;
            }
            // Cases 30 to 33 are the ids that restartLevel maps out-of-range levels onto.
            case 30: {
                addQuest(15, new KingKongQuest().setTarget(20).setVersion(1));
                addQuest(13, new BirdQuest().setTarget(2000).setVersion(1));
                addQuest(19, new SmashObstacleQuest().setTarget(90).setVersion(1));
                break;
            }
            // Same three quests, targets and versions as case 27.
            case 31: {
                addQuest(8, new FriendQuest().setTarget(5).setVersion(0));
                addQuest(16, new DailyQuest().setTarget(3).setVersion(1));
                addQuest(14, new CrocodileQuest().setTarget(15).setVersion(0));
                break;
            }
            case 32: {
                addQuest(12, new BoarQuest().setTarget(1000).setVersion(0));
                addQuest(7, new RecordQuest().setTarget(1).setVersion(1));
                addQuest(3, new CoinQuest().setTarget(5000).setVersion(1));
                break;
            }
            // Same layout as case 29, with a higher score target and a lower water target.
            case 33: {
                addQuest(1, new ScoreQuest().setTarget(1000000).setVersion(0));
                addQuest(9, new PowerUpQuest().setPowerUpType(7).setTarget(20).setVersion(1));
                addQuest(18, new WaterQuest().setTarget(15).setVersion(1));
                break;
            }

            // Unknown ids add nothing, but the reward settings and the bonus loop below still run
            // on whatever the set holds.
            default: {
                break;
            }
        }

        // restartLevel depends on these values being written here first, and it overwrites them
        // after calling createQuests.
        getQuestSet().setRewardType(1);
        getQuestSet().setRewardAmount(0);

        for (Quest quest : getQuestSet().getQuests()) {
            // Example: id 0 gives 1500, id 12 gives 4500 and id 29 gives 8750.
            quest.setBonus(id * 250 + 1500);
        }
    }

    // levels past the last regular one cycle through the four replay sets (30..33)
    private void restartLevel(int id) {
        // Maps any out-of-range id onto 30..33; adding 4 before the second % 4 keeps negative
        // remainders in range. With a level count of 30, id 35 gives (5 % 4 + 4) % 4 = 1, so set
        // 31. Id -1 gives (-31 % 4 + 4) % 4 = (-3 + 4) % 4 = 1, also set 31.
        id = 30 + ((id - getLevelCount()) % 4 + 4) % 4;
        createQuests(id);
        // Overwrites the reward type, amount and per-quest bonus that createQuests just set, so
        // replay sets give 5000 and a flat 9000 bonus. This must come after createQuests, or the
        // level-based values would remain.
        getQuestSet().setRewardType(0);
        getQuestSet().setRewardAmount(5000);
        for (Quest quest : getQuestSet().getQuests()) {
            quest.setBonus(9000);
        }
    }
}
