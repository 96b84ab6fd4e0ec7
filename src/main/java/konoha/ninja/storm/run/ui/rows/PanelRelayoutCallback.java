/*
 * Callback registered on the double-coin pack. When it fires it only re-lays out the owning
 * UpgradePanel, and relayout detaches the small frame once the pack is purchased.
 */
package konoha.ninja.storm.run.ui.rows;

import org.andengine.util.call.Callback;

class PanelRelayoutCallback implements Callback<Void> {

    final UpgradePanel panel;

    PanelRelayoutCallback(UpgradePanel panel) {
        this.panel = panel;
    }

    public void onCallback(Void parameter) {
        onRefresh(parameter);
    }

    public void onRefresh(Void parameter) {
        this.panel.relayout();
    }
}
