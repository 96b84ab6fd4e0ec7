/*
 * A LongQuest whose description asks the player to collect the target number of coins.
 */
package konoha.ninja.storm.run.quest;

import java.util.Locale;

public class CoinQuest extends LongQuest {

    @Override
    public String getDescription() {
        return String.format(Locale.US, "Collect %d coins", getTarget());
    }
}
