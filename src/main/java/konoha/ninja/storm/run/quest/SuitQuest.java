/*
 * A LongQuest that adds distance only while the selected ninja mode matches its suit id, and is
 * always forced to version 1. The suit name comes from the ninja modes lookup.
 */
package konoha.ninja.storm.run.quest;

import com.ninja.game.fw.quest.Quest;

import java.util.Locale;

import konoha.ninja.storm.run.item.TimedItem;
import konoha.ninja.storm.run.store.GameData;

public class SuitQuest extends LongQuest {

    private int suitType;

    public SuitQuest setSuitType(int suitType) {
        this.suitType = suitType;
        return this;
    }

    private String getSuitName() {
        return GameData.getInstance().getNinjaModes().getModes().findById(suitType, TimedItem.class).getName();
    }

    @Override
    public String getDescription() {
        return String.format(Locale.US, "Run %d metters with suit %s", getTarget(), getSuitName());
    }


    @Override
    public Quest setVersion(int version) {
        return super.setVersion(1);
    }

    /**
     * The value is added as given, not counted as one. suitType defaults to 0, so without
     * setSuitType only mode 0 counts.
     */
    @Override
    public boolean addProgress(long value) {
        int current = GameData.getInstance().getNinjaModes().getSelectedMode().getId();
        return suitType != current ? false : super.addProgress(value);
    }
}
