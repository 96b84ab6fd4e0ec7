/*
 * Callback registered on the starter pack item. When it fires, it re-lays out the owning
 * UpgradePanel and then refreshes the subtitle of every card.
 */
package konoha.ninja.storm.run.ui.rows;

import org.andengine.util.call.Callback;

class CardsRefreshCallback implements Callback<Void> {

    final UpgradePanel panel;

    CardsRefreshCallback(UpgradePanel panel) {
        this.panel = panel;
    }

    public void onCallback(Void parameter) {
        onRefresh(parameter);
    }

    public void onRefresh(Void parameter) {
        panel.relayout();
        // Reads the panel's package-private cards array, so buildLayout must already have filled
        // it.
        int count = panel.cards.size;
        for (int i = 0; i < count; i++) {
            panel.cards.get(i).refreshSubtitle();
        }
    }
}
