/*
 * Builds the list of link offers (a daily video, app installs, a social page and a review link)
 * and tracks which one the player is acting on. A caller sets the active offer, then
 * claimActiveOffer checks it and refreshes the free coins scene found through the ServiceLocator.
 * Offers are looked up by id, not by position, and the child order differs from the id order.
 */
package konoha.ninja.storm.run.store;

import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.util.ServiceLocator;
import com.ninja.game.fw.util.SocialLinks;

import konoha.ninja.storm.run.item.LinkItem;
import konoha.ninja.storm.run.progress.store.PreferenceGroup;
import konoha.ninja.storm.run.scene.FreeCoinsScene;

public class AdOfferGroup extends PreferenceGroup{

	/**
	 * These constants are ids, not list positions; INDEX_RATE is passed below as the review
	 * offer's id, and the social page offer uses id 1.
	 */
	public static final int INDEX_VIDEO = 0;
	public static final int INDEX_INSTALL = 1;
	public static final int INDEX_RATE = 6;
	
	private static final int ZOMBIE_AGE3_ID = 2;
	private static final int PANDA_JUMP_ID = 3;
	private static final int NINJA_REVENGE_ID = 4;
	private static final int MYTH_OF_PIRATES_ID = 5;
	private static final int DAILY_VIDEO_ID = 7;
	/**
	 * Set by setActiveOffer and read by claimActiveOffer. It is not cleared after a claim, so a
	 * second claim checks the same offer again.
	 */
	private LinkItem activeOffer;
	
	public AdOfferGroup(int id) {
		super(id);
		
		// Children are added with ids 7, 2, 4, 5, 3, 1 and 6 in that order, while getOffer looks
		// them up by id.
		addChild(LinkItem.create(DAILY_VIDEO_ID, "daily Video", "",  "i_watch.png",
				0, 0, null, null, null, "b_watch", "b_watch", false));		
		
		addChild(LinkItem.create(ZOMBIE_AGE3_ID,
				"Zombie Age 3",
				"Install n run to get",
				"i_zombieage3.png",
				2,
				2000,
				null, "com.ninja.game.zombie3", null,
				"b_install",
				"b_install",
				true));
		
		addChild(LinkItem.create(NINJA_REVENGE_ID,
				"Ninja Revenge",
				"Install n run to get",
				"i_ninja.png",
				2,
				1000,
				null, "com.ninja.game.ninja", null,
				"b_install",
				"b_install",
				true));
		
		addChild(LinkItem.create(MYTH_OF_PIRATES_ID,
				"Myth Of Pirates",
				"Install n run to get",
				"i_mop.png",
				2,
				1000,
				null, "com.ninja.game.gmop", null,
				"b_install",
				"b_install",
				true));
		
		 addChild(LinkItem.create(PANDA_JUMP_ID,
				"Panda Jump",
				"Install n run to get",
				"i_panda.png",
				2,
				500,
				null, "com.ninja.game.jump2", null,
				"b_install",
				"b_install",
				true));
		
		 addChild(LinkItem.create(1,
				"Acme Games FaceBook",
				"Like to get",
				"i_redantz.png",
				1,
				500,
				SocialLinks.facebookPage("YOUR_FACEBOOK_PAGE_ID"), null, null,
				"b_like",
				"b_liked",
				false));
		 
		 addChild(LinkItem.create(INDEX_RATE,
					 	"Game review",
					 	"Help us improve the game",
					 	"i_panda_run.png",
					 	1,
					 	0,
					 	RGame.getContext().getMarketLink(), 
					 	null, null,
					 	"b_rate",
					 	"b_rated",
					 	false));
	}
	
	public void setActiveOffer(LinkItem activeOffer) {
		this.activeOffer = activeOffer;
	}	
	public void claimActiveOffer() {
		if (activeOffer == null) {
			return;
		}
		// The free coins scene refreshes only when the install check passes and a scene is
		// registered.
		if (activeOffer.checkInstalled()) {
			FreeCoinsScene challengeScene = ServiceLocator.get(FreeCoinsScene.class);
			if (challengeScene != null) {
				challengeScene.refresh();
			}
		}
	}
	
	/**
	 * Returns the child with this id as a LinkItem; for example, getOffer(INDEX_RATE) gives the
	 * review offer.
	 */
	public LinkItem getOffer(int id) {
		return findById(id, LinkItem.class);
	}
}
