/*
 * Click handler for the later button; it forwards to PromptDialog.dismiss, so what happens depends
 * on the dialog's current mode.
 */
package konoha.ninja.storm.run.scene;

import com.ninja.game.fw.widget.TextureButton;

class PromptLaterListener implements TextureButton.ClickListener {
	final PromptDialog owner;
	
	PromptLaterListener(PromptDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(TextureButton button) {
        owner.dismiss();
    }
}
