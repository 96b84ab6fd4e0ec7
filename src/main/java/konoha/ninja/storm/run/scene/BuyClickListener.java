/*
 * Handles taps on the costume scene's buy button, acting only when a costume is shown and its
 * getSlot() value, which the scene displays as the price, is above zero.
 */
package konoha.ninja.storm.run.scene;

import com.ninja.game.fw.ui.Button;

import konoha.ninja.storm.run.store.GameData;

class BuyClickListener implements Button.OnClickListener {
    final CostumeScene owner;

    BuyClickListener(CostumeScene costumeActivity) {
        owner = costumeActivity;
    }

    @Override
    public void onClick(Button button) {
        if ((owner.selectedCostume != null) && (owner.selectedCostume.getSlot() > 0)) {
            // The selected mode and the buttons change only when claim() returns true; a failed
            // claim leaves the scene exactly as it was.
            if (owner.selectedCostume.claim()) {
                GameData.getInstance().getNinjaModes().setSelectedModeId(owner.selectedCostume.getId());
                owner.updateButtons(owner.selectedCostume);
            }
        }
    }
}
