/*
 * Base for quests whose progress is a running sum of reported amounts; the quest completes once
 * that sum reaches the target. A non-zero version reads and writes progress through QuestData and
 * is untouched by reset. Version 0 saves nothing, and reset clears completion, reward state and
 * progress.
 */
package konoha.ninja.storm.run.quest;

import com.ninja.game.fw.quest.Quest;
import com.ninja.game.fw.quest.QuestData;

public abstract class LongQuest extends Quest {
    private long target;
    protected long progress = 0;


    public Quest setTarget(int target) {
        this.target = target;
        return this;
    }

    protected long getTarget() {
        return target;
    }

    @Override
    public String getStatus() {
        return isCompleted() ? "done" : progress + "/" + getTarget();
    }

    /**
     * Returns true only on the completing call. Example: target 500, progress 480; addProgress(30)
     * gives 510 and completes, and later calls return false.
     */
    public boolean addProgress(long progress) {
        if (isFinished()) return false;
        this.progress += progress;
        if (this.progress >= getTarget()) {
            complete();
            return true;
        }
        return false;
    }

    @Override
    public void readProgress(QuestData data) {
        if (getVersion() != 0) {
            progress = data.read();
        }
    }

    @Override
    public void writeProgress(QuestData data) {
        if (getVersion() != 0) {
            data.write(progress);
        }
    }

    @Override
    public void reset() {
        if (getVersion() == 0) {
            completed = false;
            rewarded = false;
            progress = 0;
        }
    }

}
