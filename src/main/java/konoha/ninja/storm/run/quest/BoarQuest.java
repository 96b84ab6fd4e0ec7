/*
 * A LongQuest whose description asks for a target number of metres ridden on the boar.
 */
package konoha.ninja.storm.run.quest;

import java.util.Locale;

public class BoarQuest extends LongQuest {

    @Override
    public String getDescription() {
        return String.format(Locale.US, "Ride on the boar %d metres", getTarget());
    }

}
