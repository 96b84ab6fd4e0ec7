/*
 * A LongQuest whose description asks for a target number of metres flown with the bird.
 */
package konoha.ninja.storm.run.quest;

import java.util.Locale;

public class BirdQuest extends LongQuest {

    @Override
    public String getDescription() {
        return String.format(Locale.US, "Fly with the bird %d metres", getTarget());
    }

}
