/*
 * A LongQuest counting power-up pickups, optionally limited to one power-up id whose name comes
 * from the achievements lookup. A type of -1, the default, counts every pickup and uses a generic
 * description.
 */
package konoha.ninja.storm.run.quest;

import java.util.Locale;

import konoha.ninja.storm.run.powerup.data.LeveledItemData;
import konoha.ninja.storm.run.store.GameData;

public class PowerUpQuest extends LongQuest {

    private int powerUpType = -1;

    private String getPowerUpName() {
        return GameData.getInstance().getAchievements().findById(powerUpType, LeveledItemData.class).getName();
    }

    public PowerUpQuest setPowerUpType(int powerUpType) {
        this.powerUpType = powerUpType;
        return this;
    }

    @Override
    public String getDescription() {
        return powerUpType >= 0
                ? String.format(Locale.US, "Pick up %d %s", getTarget(), getPowerUpName())
                : String.format(Locale.US, "Pick up %d power up", getTarget());
    }

    /**
     * The value is the picked-up id. A match, or any id when no type is set, adds exactly one,
     * whatever the value.
     */
    @Override
    public boolean addProgress(long value) {
        if ((value != powerUpType && powerUpType >= 0)) {
            return false;
        }
        return super.addProgress(1);
    }
}
