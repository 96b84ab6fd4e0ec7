/*
 * A LongQuest counting uses of a shop item, always forced to version 1. An itemType of -1, the
 * default, counts any item and gives a generic description; otherwise only reports of that id
 * count.
 */
package konoha.ninja.storm.run.quest;

import com.ninja.game.fw.quest.Quest;

import java.util.Locale;

import konoha.ninja.storm.run.progress.powerup.Powerup;
import konoha.ninja.storm.run.store.GameData;

public class ItemQuest extends LongQuest {

    private int itemType = -1;

    private String getItemName() {
        return GameData.getInstance().getShop().findById(itemType, Powerup.class).getName();
    }

    public ItemQuest setItemType(int itemType) {
        this.itemType = itemType;
        return this;
    }

    @Override
    public String getDescription() {
        return itemType >= 0
                ? String.format(Locale.US, "Use %d %s", getTarget(), getItemName())
                : String.format(Locale.US, "Use %d items", getTarget());
    }


    @Override
    public Quest setVersion(int version) {
        return super.setVersion(1);
    }

    /**
     * The value is an item id, not an amount, and a match adds exactly one. Example: with itemType
     * 2, addProgress(5) is ignored and addProgress(2) adds 1.
     */
    @Override
    public boolean addProgress(long value) {
        if ((value != itemType && itemType >= 0)) {
            return false;
        }
        return super.addProgress(1);
    }
}
