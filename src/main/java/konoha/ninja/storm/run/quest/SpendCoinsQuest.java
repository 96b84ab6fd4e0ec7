/*
 * A LongQuest summing coins spent; setVersion always forces version 1, so progress is saved.
 */
package konoha.ninja.storm.run.quest;

import com.ninja.game.fw.quest.Quest;

import java.util.Locale;

public class SpendCoinsQuest extends LongQuest {

    @Override
    public String getDescription() {
        return String.format(Locale.US, "Spend %d coins", getTarget());
    }


    @Override
    public Quest setVersion(int version) {
        return super.setVersion(1);
    }
}
