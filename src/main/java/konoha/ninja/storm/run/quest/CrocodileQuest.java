/*
 * A LongQuest whose description asks for dodging the crocodile a target number of times.
 */
package konoha.ninja.storm.run.quest;

import java.util.Locale;

public class CrocodileQuest extends LongQuest {

    @Override
    public String getDescription() {
        return String.format(Locale.US, "dodge crocodile %d times", getTarget());
    }
}
