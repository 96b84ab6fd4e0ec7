/*
 * Forwards a click on its option button to the DebugPanel's listener as selectOption with 0.
 */
package konoha.ninja.storm.run.hud;

import com.ninja.game.fw.ui.OptionButton;

class OptionZeroListener implements OptionButton.Listener {
    final DebugPanel owner;

    OptionZeroListener(DebugPanel panel) {
        super();
        owner = panel;
    }
    
    @Override
    public void onClick(OptionButton button) {
        owner.listener.selectOption(0);
        return;
    }
}
