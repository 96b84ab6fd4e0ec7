/*
 * Click listener for a SmallUpgradeFrame's buy button that starts the purchase of the frame's
 * current perk.
 */
package konoha.ninja.storm.run.ui.rows;

import com.ninja.game.fw.ui.ButtonSprite;

class SmallFrameClickListener implements ButtonSprite.OnClickListener {

    final SmallUpgradeFrame frame;

    SmallFrameClickListener(SmallUpgradeFrame frame) {
        this.frame = frame;
    }

    public void onClick(ButtonSprite button) {
        // Reads item at click time, so setItem must have run before the first click.
        frame.item.startPurchase();
    }
}
