/*
 * Forwards a click on its option button to the DebugPanel's listener as selectOption with 1.
 */
package konoha.ninja.storm.run.hud;

import com.ninja.game.fw.ui.OptionButton;

class OptionOneListener implements OptionButton.Listener {
    final DebugPanel owner;

    OptionOneListener(DebugPanel panel) {
        super();
        owner = panel;
    }
    
    @Override
    public void onClick(OptionButton button) {
        owner.listener.selectOption(1);
        return;
    }
}
