package konoha.ninja.storm.run.scene;

import com.ninja.game.fw.ui.Button;

import konoha.ninja.storm.run.store.GameData;

class SelectClickListener implements Button.OnClickListener {
    final CostumeScene owner;

    SelectClickListener(CostumeScene costumeActivity) {
        owner = costumeActivity;
    }

    @Override
    public void onClick(Button button) {
        if (owner.selectedCostume != null) {
            // A locked costume on trial, while time-locked, cannot be selected; the tap only refreshes the
            // buttons to their disabled state.
            if (owner.selectedCostume.isAvailable() &&
                    owner.timeLocked) {
                owner.updateButtons(owner.selectedCostume);
            } else {
                // collect runs before select, and the buttons are refreshed afterwards so the
                // selected icon appears.
                owner.selectedCostume.collect();
                GameData.getInstance().getNinjaModes().setSelectedModeId(owner.selectedCostume.getId());
                owner.updateButtons(owner.selectedCostume);
            }
        }
    }
}
