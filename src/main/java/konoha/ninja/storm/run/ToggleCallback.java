package konoha.ninja.storm.run;

import com.ninja.game.fw.ads.AdController;

import org.andengine.util.call.Callback;

class ToggleCallback implements Callback {

    final PandaRun activity;
    
    ToggleCallback(PandaRun anActivity) {
        this.activity = anActivity;
    }

    @Override
    public void onCallback(Object pBooleanResult) {
        // A result of any other type throws ClassCastException here.
        final Boolean val = (Boolean)pBooleanResult;
        onToggle(val);
    }
    
    
    public void onToggle(final Boolean pToggled) {
        AdController.setEnabled(pToggled);
    }
        
}
