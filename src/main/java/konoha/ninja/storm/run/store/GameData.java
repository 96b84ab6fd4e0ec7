/*
 * Singleton root of all stored game data. It builds each store group as a child, points the tree
 * at one PrefStorage, loads saved values and then enables saving. init must run before
 * getInstance, which returns null until then. Getters hand out the child groups, save writes and
 * commits the whole tree, and refreshGameData forces a save even while saving is disabled.
 */
package konoha.ninja.storm.run.store;

import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.util.Logger;
import com.ninja.game.fw.util.PrefStorage;

import konoha.ninja.storm.run.progress.store.IntPreference;
import konoha.ninja.storm.run.progress.store.PreferenceGroup;

public class GameData extends PreferenceGroup{
	
	/**
	 * Each group built in loadGroups receives one of these as its id.
	 */
	private static final int ACHIEVEMENTS_INDEX = 0;
	private static final int SHOP_INDEX = 1;
	private static final int COIN_PACK_INDEX = 2;
	private static final int BACKGROUND_INDEX = 3;
	private static final int AD_OFFER_INDEX = 4;
	private static final int COIN_WALLET_INDEX = 5;
	private static final int STARTER_PACK_INDEX = 6;
	private static final int NINJA_MODE_INDEX = 7;
	private static final int HAT_INDEX = 8;
	private static final int VERSION_INDEX = 9;
	
	private static GameData instance;
	private PrefStorage prefs;
	private AchievementGroup achievements;
	private ShopGroup shop;
	private CoinPackGroup coinPacks;
	private BackgroundGroup backgrounds;
	private AdOfferGroup adOffers;
	private CoinWallet coinWallet;
	private StarterPackGroup starterPack;
	private NinjaModeGroup ninjaModes;
	private HatGroup hats;
	private VersionInfo versionInfo;
	
	private GameData() {
		super(0);
	}
	
	/**
	 * Replaces any previous instance with a freshly built and loaded tree.
	 */
	public static void init() {
		instance = new GameData();
		instance.loadGroups();
	}
	
	public static GameData getInstance() {
		return instance;
	}
	
	private void loadGroups() {
		prefs = new PrefStorage(RGame.getContext(), "pandaRunGamePrefs");
		
		achievements = addChild(new AchievementGroup(ACHIEVEMENTS_INDEX));
		shop = addChild(new ShopGroup(SHOP_INDEX));
		coinPacks = addChild(new CoinPackGroup(COIN_PACK_INDEX));
		backgrounds = addChild(new BackgroundGroup(BACKGROUND_INDEX));
		adOffers = addChild(new AdOfferGroup(AD_OFFER_INDEX));
		coinWallet = addChild(new CoinWallet(COIN_WALLET_INDEX));
		starterPack = addChild(new StarterPackGroup(STARTER_PACK_INDEX));
		
		hats = addChild(new HatGroup(HAT_INDEX));
		ninjaModes = addChild(new NinjaModeGroup(NINJA_MODE_INDEX));
		versionInfo = addChild(new VersionInfo(VERSION_INDEX));
		
		// All children exist before load runs, and setEnabled(true) is called only after it, so
		// the loaded state is in place before saving is switched on.
		setKey("M");
		setStorage(prefs);
		load();
		setEnabled(true);
		
		Logger.log("GameData() bestScore", getCoinWallet().getBestScore());
	}

	public CoinWallet getCoinWallet() {
		return coinWallet;
	}

	public AchievementGroup getAchievements() {
		return achievements;
	}

	public ShopGroup getShop() {
		return shop;
	}

	public CoinPackGroup getCoinPacks() {
		return coinPacks;
	}

	public BackgroundGroup getBackgrounds() {
		return backgrounds;
	}

	public AdOfferGroup getAdOffers() {
		return adOffers;
	}

	public StarterPackGroup getStarterPack() {
		return starterPack;
	}

	public NinjaModeGroup getNinjaModes() {
		return ninjaModes;
	}

	public HatGroup getHats() {
		return hats;
	}

	/** @return the config version the game data were last matched to */
	public VersionInfo getVersionInfo() {
		return versionInfo;
	}

	@Override
	public void save() {
		// Runs the inherited save and then commit2, so one call both writes and commits the whole
		// tree.
		super.save();
		commit2();
	}
	
	/**
	 * Saves the game data even while saving is disabled, then restores the enabled state
	 */
	public void refreshGameData()
	{
		// The previous flag is restored afterwards, so a group that was disabled stays disabled
		// after the forced save.
		boolean enabled = isEnabled();
		setEnabled(true);
		save();
		setEnabled(enabled);
	}

	/**
	 * The config version the game data were last matched to, stored with them.
	 */
	public static class VersionInfo extends IntPreference {

		VersionInfo(int id) {
			super(id);
		}

		/** Records the config version in use; it is written only when it changed. */
		public void update(int version) {
			// Skips the write when the version is unchanged; for example, calling update(3) twice
			// writes only once.
			if (getValue() != version) {
				setValue(version);
				save();
				commit2();
			}
		}
	}
}
