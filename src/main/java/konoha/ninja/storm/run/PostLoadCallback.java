/*
 * Brings saved data into line with the config version when ConfigManager invokes it; PandaRun
 * registers it in onLoadResources. The quest pool is refreshed first. Then, only when the config
 * needs no update, save data is reset if its version differs from the config's, and GameData's
 * version info takes the config version.
 */
package konoha.ninja.storm.run;

import com.ninja.game.fw.core.CompareUtil;

import konoha.ninja.storm.run.leaderboard.ConfigManager;
import konoha.ninja.storm.run.leaderboard.GameSaveData;
import konoha.ninja.storm.run.leaderboard.StatsTracker;
import konoha.ninja.storm.run.store.GameData;

import org.andengine.util.call.Callback;

class PostLoadCallback implements Callback {
    
    final PandaRun activity;
    
    PostLoadCallback(PandaRun anActivity) {
        this.activity = anActivity;
    }

    @Override
    public void onCallback(Object avoid) {
        // The argument must be null or a Void, or the cast throws.
        handleLoaded((Void) avoid);
    }

    public void handleLoaded(Void aVoid) {
        StatsTracker statsTracker = StatsTracker.getInstance();
        if(statsTracker != null)
            statsTracker.getQuestPool().update();
        
        ConfigManager config = ConfigManager.getInstance();
        if(config != null && !config.needsUpdate()) {
            GameSaveData gameData = GameSaveData.getInstance();
            if(gameData != null && CompareUtil.differs(gameData.getVersion(), config.getVersion()))
                gameData.reset();
            
            GameData data = GameData.getInstance();
            if(data != null) {
                data.getVersionInfo().update(config.getVersion());
            }
        }

    }
}
