/*
 * A LongQuest completed by reporting a value that reaches the wallet's best score, read fresh on
 * every getTarget call. The version is always forced to 1.
 */
package konoha.ninja.storm.run.quest;

import com.ninja.game.fw.quest.Quest;

import java.util.Locale;

import konoha.ninja.storm.run.store.GameData;

public class RecordQuest extends LongQuest {

    @Override
    public String getDescription() {
        return String.format(Locale.US, "Break personal record", getTarget());
    }


    @Override
    public Quest setVersion(int version) {
        return super.setVersion(1);
    }

    @Override
    protected long getTarget() {
        return GameData.getInstance().getCoinWallet().getBestScore();
    }

    /**
     * Progress is replaced, not summed. Example: best 1200; a report of 900 sets progress to 900,
     * and 1300 completes. With a best of 0 or less, nothing counts.
     */
    @Override
    public boolean addProgress(long value) {
        if (isFinished()) return false;
        if (getTarget() <= 0) return false;
        this.progress = value;
        if (this.progress >= getTarget()) {
            complete();
            return true;
        }
        return false;
    }
}
