/*
 * A quest whose count holds the highest value reported, not a running sum, and which completes
 * once that value reaches the target. A non-zero version reads and writes count through QuestData
 * and ignores reset. Version 0 saves nothing, and reset clears it.
 */
package konoha.ninja.storm.run.quest;

import com.ninja.game.fw.quest.Quest;
import com.ninja.game.fw.quest.QuestData;

public abstract class CountQuest extends Quest {

    private int target;
    protected int count = 0;


    public Quest setTarget(int target) {
        this.target = target;
        return this;
    }

    protected int getTarget() {
        return target;
    }

    @Override
    public String getStatus() {
        return isCompleted() ? "done" : count + "/" + getTarget();
    }

    /**
     * Example: target 10, count 4; addCount(3) leaves 4, and addCount(12) sets 12 and completes.
     * Returns true only on the completing call, because finished quests return false at once.
     */
    public boolean addCount(int count) {
        if (isFinished()) return false;
        if (this.count < count) this.count = count;
        if (this.count >= getTarget()) {
            complete();
            return true;
        }
        return false;
    }

    @Override
    public void readProgress(QuestData data) {
        if (getVersion() != 0) {
            count = data.read();
        }
    }

    @Override
    public void writeProgress(QuestData data) {
        if (getVersion() != 0) {
            data.write(count);
        }
    }

    @Override
    public void reset() {
        if (getVersion() == 0) {
            completed = false;
            rewarded = false;
            count = 0;
        }
    }

}
