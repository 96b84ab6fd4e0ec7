/*
 * Follow-us handler for the credits screen: it asks the game context to open the link of the ad
 * offer returned by getOffer(1).
 */
package konoha.ninja.storm.run.scene;

import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.ui.Button;

import konoha.ninja.storm.run.store.GameData;

class FollowUsClickListener implements Button.OnClickListener {
    final CreditsScene owner;

    FollowUsClickListener(CreditsScene creditsActivity) {
        owner = creditsActivity;
    }

    @Override
    public void onClick(Button button) {
        RGame.getContext().gotoLink(GameData.getInstance().getAdOffers().getOffer(1).getLink());
    }
}
