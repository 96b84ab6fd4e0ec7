/*
 * Declining routes through ReviveScene.back, which exits to the menu unless the dialog is locked.
 */
package konoha.ninja.storm.run.scene;

import com.ninja.game.fw.ui.GameButton;

class ReviveNoListener implements GameButton.OnClickListener {
	final ReviveScene owner;

	ReviveNoListener(ReviveScene owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(GameButton pButton) {
		owner.back();
	}
}
