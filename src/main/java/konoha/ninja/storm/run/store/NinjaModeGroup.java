/*
 * Holds the selectable ninja modes as a child group, plus a stored int with the selected mode's
 * id. Mode ids differ from list positions, so getSelectedMode and getSelectedIndex scan the list
 * for the id. setSelectedModeId writes the choice at once, and applyMultiplier starts the cooldown
 * of every mode.
 */
package konoha.ninja.storm.run.store;

import konoha.ninja.storm.run.progress.ItemIcon;
import konoha.ninja.storm.run.item.Reward;
import konoha.ninja.storm.run.item.TimedItem;
import konoha.ninja.storm.run.progress.store.IntPreference;
import konoha.ninja.storm.run.progress.store.PreferenceGroup;

/**
 * Holds the selectable ninja modes and the id of the selected one.
 */
public class NinjaModeGroup extends PreferenceGroup {

    private static final int STAT_MODE = 0;
    private static final int STAT_SLOT = 1;

    private PreferenceGroup modes;

    public NinjaModeGroup(int id) {
        super(id);

        // The default selection is id 1, set before GameData loads stored values.
        final IntPreference intPreference = addChild(new IntPreference(STAT_MODE));
        intPreference.setValue(1);

        // Unlike the theme list in BackgroundGroup, this list is added as a child. Its id 1
        // differs from STAT_MODE's id 0 within this group.
        modes = addChild(new PreferenceGroup(1));

        // List position and mode id differ: position 0 holds id 1, position 1 holds id 0, and ids
        // 4 and 5 are not used.
        modes.addChild(TimedItem.create(1, "Sage Mode", "Sage Mode Style Ninja!",
                "_s2", "i_suit_jungle", 0, null, null, false));

        modes.addChild(TimedItem.create(0, "Hokage Mode", "Hokage Mode Style Ninja!",
                "_s1", "i_suit_strawhat", 0, Reward.create(0, 5), null, false));

        modes.addChild(TimedItem.create(2, "Shinobi", "Shinobi description",
                "_s9", "i_suit_baby", 0, Reward.create(1, 50), ItemIcon.withPowerupLevel(7, 2), false));

        modes.addChild(TimedItem.create(6, "Senju Tobirama Mode", "Increase multiplier by %d level",
                "_s5", "i_suit_hell", 50000, null, ItemIcon.withMultiplierBonus(), false));

        modes.addChild(TimedItem.create(7, "Anbu Mode", "Ninja Revenge description",
                "_s3", "i_suit_ninja", 0, Reward.create(2, 25), ItemIcon.withPowerupLevel(6, 1), false));

        modes.addChild(
                TimedItem.create(8, "Hat Sleeping", "Increase coin collected by %d%",
                        "_s6", "i_suit_santa", 25000, null, ItemIcon.withCoinBonus(25), false));

        modes.addChild(
                TimedItem.create(9, "Sarutobi Mode", "Shield lasts d% longer",
                        "_s4", "i_suit_wizard", 7500, null, ItemIcon.withPowerupLevel(8, 1), false));

        modes.addChild(TimedItem.create(3, "Bandanas", "Mehico description",
                "_s8", "i_suit_mehico", 15000, null, ItemIcon.withExtraBonus(2), false));


    }

    /**
     * Reads the stored mode id, not a list position.
     */
    private int getSelectedModeId() {
        return findById(STAT_MODE, IntPreference.class).getValue();
    }

    /**
     * @return the mode whose id is selected, or null if none matches
     */
    public TimedItem getSelectedMode() {
        TimedItem timedItem = null;
        final int modeId = getSelectedModeId();

        // Find the mode by its id
        for (int i = 0; i < modes.getChildCount(); i++) {
            if (modes.getChild(i).getId() == modeId) {
                timedItem = (TimedItem) modes.getChild(i);
                break;
            }
        }

        return timedItem;
    }

    /**
     * Returns the list position of the selected mode; for example, selected id 0 gives position 1.
     * When no mode matches it returns 0, whereas getSelectedMode returns null in that case.
     */
    public int getSelectedIndex() {
        int modeId = getSelectedModeId();

        // Find the mode by its id
        for (int i = 0; i < modes.getChildCount(); i++) {
            if (modes.getChild(i).getId() == modeId) {
                return i;
            }
        }

        return 0;
    }

    public void setSelectedModeId(final int id) {
        // Writes only when the id changes, and then saves and commits right away, with no
        // isEnabled check.
        if (getSelectedModeId() != id) {
            final IntPreference intPreference = findById(STAT_MODE, IntPreference.class);
            intPreference.setValue(id);
            intPreference.save();
            intPreference.commit2();
        }
    }

    public PreferenceGroup getModes() {
        return modes;
    }

    /**
     * Selects whichever mode sits at position 0, currently id 1, so reordering the list changes
     * which mode this picks.
     */
    public TimedItem selectFirstMode() {
        final TimedItem item = (TimedItem) getModes().getChild(0);
        setSelectedModeId(item.getId());
        return item;
    }

    /**
     * Starts the cooldown of every mode at the given time.
     *
     * @param time
     */
    public void applyMultiplier(final long time) {
        // Each child is cast to TimedItem, so the list must hold only TimedItem entries.
        for (int i = 0; i < modes.getChildCount(); i++) {
            final TimedItem timedItem = (TimedItem) (modes.getChild(i));
            timedItem.startCooldown(time);
        }
    }

}
