/*
 * Answers a Callback by relaying out the panel. onCallback only forwards to onRefresh, which calls
 * UpgradePanel.relayout.
 */
package konoha.ninja.storm.run.ui.rows;

import org.andengine.util.call.Callback;

/**
 * One instance serves all three quest rows as their skip handler and relays out the panel.
 */
class QuestSkipCallback implements Callback<Void> {

    final UpgradePanel panel;

    QuestSkipCallback(UpgradePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onCallback(Void parameter) {
        onRefresh(parameter);
    }

    public void onRefresh(Void parameter) {
        this.panel.relayout();
    }
}
