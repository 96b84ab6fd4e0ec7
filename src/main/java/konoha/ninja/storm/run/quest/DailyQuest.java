/*
 * A LongQuest counting completed daily challenges; setVersion always forces version 1, so its
 * progress is saved and reset leaves it alone.
 */
package konoha.ninja.storm.run.quest;

import com.ninja.game.fw.quest.Quest;

import java.util.Locale;

public class DailyQuest extends LongQuest {

    @Override
    public String getDescription() {
        return String.format(Locale.US, "Complete %d daily challenge", getTarget());
    }


    @Override
    public Quest setVersion(int version) {
        return super.setVersion(1);
    }
}
