/*
 * A LongQuest about defeating friends that is always forced to version 0, so reset clears it. Its
 * full description appends getDetail() in parentheses.
 */
package konoha.ninja.storm.run.quest;

import com.ninja.game.fw.quest.Quest;

import java.util.Locale;

public class FriendQuest extends LongQuest {

    @Override
    public String getDescription() {
        return String.format(Locale.US, "defeat %d friends", getTarget());
    }

    @Override
    public Quest setVersion(int version) {
        return super.setVersion(0);
    }

    @Override
    public String getFullDescription() {
        return getDescription() + " (" + getDetail() + ")";
    }

}
