/*
 * Forwards a click on its option button to the DebugPanel's listener as selectOptionThree.
 */
package konoha.ninja.storm.run.hud;

import com.ninja.game.fw.ui.OptionButton;

class OptionThreeListener implements OptionButton.Listener {
    final DebugPanel owner;

    OptionThreeListener(DebugPanel panel) {
        super();
        owner = panel;
    }
    
    @Override
    public void onClick(OptionButton button) {
        owner.listener.selectOptionThree();
        return;
    }
}
