/*
 * Click handler for the yes button; it forwards to PromptDialog.confirm, which picks its action
 * from the dialog's current mode.
 */
package konoha.ninja.storm.run.scene;

import com.ninja.game.fw.widget.TextureButton;

class PromptYesListener implements TextureButton.ClickListener {
	final PromptDialog owner;
	
	PromptYesListener(PromptDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(TextureButton button) {
        owner.confirm();
    }
}
