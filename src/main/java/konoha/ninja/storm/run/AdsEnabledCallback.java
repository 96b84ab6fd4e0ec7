/*
 * Receives the result of the background ad check and passes it on to the global ad switch in
 * AdController.
 */
package konoha.ninja.storm.run;

import com.ninja.game.fw.ads.AdController;

import org.andengine.util.call.Callback;

class AdsEnabledCallback implements Callback {

    final PandaRun activity;
    
    AdsEnabledCallback(PandaRun anActivity) {
        this.activity = anActivity;
    }

    @Override
    public void onCallback(Object pBooleanResult) {
        // A result of any other type throws ClassCastException here.
        onToggle((Boolean)pBooleanResult);
    }
    
    
    /**
     * Public so a caller can toggle ads directly with a Boolean, without going through the untyped
     * callback.
     */
    public void onToggle(final Boolean pToggled) {
        AdController.setEnabled(pToggled);
    }
        
}
