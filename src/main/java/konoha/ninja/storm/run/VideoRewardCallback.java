/*
 * Fires when a rewarded video has been watched: it pays coins into the shared coin wallet,
 * refreshes the coin display and persists the save data.
 */
package konoha.ninja.storm.run;

import konoha.ninja.storm.run.hud.CoinHud;
import konoha.ninja.storm.run.leaderboard.GameSaveData;
import konoha.ninja.storm.run.store.GameData;

import org.andengine.util.call.Callback;

class VideoRewardCallback implements Callback {

    final PandaRun activity;

    VideoRewardCallback (PandaRun anActivity) {
        this.activity = anActivity;
    }

    @Override
    public void onCallback(Object untypedResult) {
        // Only a null argument passes this cast.
        handleResult((Void) untypedResult);
    }

    public void handleResult(Void aVoid) {
        // Pays 1000 coins while the reward level is 0 or below, and 200 once it is above 0; the
        // new total is then shown and saved.
        int earnedCoins = GameSaveData.getInstance().getRewardLevel() > 0 ? 200
                : 1000;
        // The coins go into the wallet held by the GameData singleton, which the HUD reads when it
        // refreshes on the next line.
        GameData.getInstance().getCoinWallet().addCoins(earnedCoins);
        CoinHud.refresh();
        if (GameSaveData.getInstance() != null)
            GameSaveData.getInstance().save();
    }
}
