/*
 * A LongQuest counting jumps on king kong, where each accepted addProgress call adds one.
 */
package konoha.ninja.storm.run.quest;

import java.util.Locale;

public class KingKongQuest extends LongQuest {
    private int requiredValue = -1;

    public KingKongQuest setRequiredValue(int value) {
        requiredValue = value;
        return this;
    }

    private String getLabel() {
        return null;
    }

    @Override
    public String getDescription() {
        return String.format(Locale.US, "Jump on king kong %d times", getTarget());
    }

    /**
     * With the default requiredValue of -1 every call counts one, whatever the value; a value of 0
     * or more must be matched exactly.
     */
    @Override
    public boolean addProgress(long value) {
        if ((value != requiredValue && requiredValue >= 0)) {
            return false;
        }
        return super.addProgress(1);
    }

}
