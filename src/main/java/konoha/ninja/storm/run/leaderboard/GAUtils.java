/*
 * Sends Google Analytics event hits and e-commerce hits for game actions, through trackers owned
 * by the application object. init must run with the game activity before getInstance returns
 * anything but null. Each on-method writes a debug line and then sends one hit; purchases send two
 * hits, each to two trackers. The map name and counter are static and set on their own by
 * setMapInfo, so onGameOver reports whichever map was set last.
 */
package konoha.ninja.storm.run.leaderboard;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.ninja.game.fw.utils.GameLog;
import com.ninja.game.fw.utils.RangeUtils;

import java.util.Map;

import konoha.ninja.storm.run.PandaRun;
import konoha.ninja.storm.run.PandaRunApp;
import konoha.ninja.storm.run.item.PurchaseItem;

public class GAUtils {

    // ////////////////////////////////////////////////////
    // constants definition
    // ////////////////////////////////////////////////////

    private static final String GAME_OVER = "GameOver";
    /**
     * Event categories; the action strings below are combined with them.
     */
    private static final String REVIVE = "Revive";

    private static final String ITEM = "Item";
    private static final String IAP = "Iap";
    private static final String COSTUME = "Costume";
    private static final String TUTORIAL = "Tutorial";

    /**
     * Event actions used together with the categories above.
     */
    private static final String BUY = "Buy";
    private static final String UPGRADE = "Upgrade";
    private static final String SKIP_MISSION = "Skip Mission";
    private static final String UNLOCKED = "Unlocked";
    private static final String COMPLETED = "Completed";

    // ////////////////////////////////////////////////////
    // singleton period
    // ////////////////////////////////////////////////////
    private static GAUtils instance;

    // ////////////////////////////////////////////////////
    // private members
    // ////////////////////////////////////////////////////
    private PandaRunApp app;
    /**
     * Static, so the value is shared and survives re-init. Until setMapInfo runs it is null, and
     * onGameOver then sends the action "map_null".
     */
    private static String mapName;
    private static int mapCounter;

    // ////////////////////////////////////////////////////
    // static members
    // ////////////////////////////////////////////////////
    final private static int[] DISTANCE_RANGES = { 0, 500, 1000, 1500, 2000,
            3000, 4000, 5000, 7000, 10000 };

    // ////////////////////////////////////////////////////
    // class life cycle
    // ////////////////////////////////////////////////////
    private GAUtils(PandaRunApp app) {
        this.app = app;
    }

    public static void init(PandaRun activity) {
        // The activity's Application must be a PandaRunApp, or this cast throws.
        instance = new GAUtils((PandaRunApp) activity.getApplication());
    }

    // ////////////////////////////////////////////////////
    // public interfaces
    // ////////////////////////////////////////////////////
    static public GAUtils getInstance() {
        // Returns null until init has run.
        return instance;
    }

    // ////////////////////////////////////////////////////
    // private methods
    // ////////////////////////////////////////////////////
    private Tracker getAppTracker() {
        return app.getTracker(PandaRunApp.TrackerType.APP_TRACKER);
    }

    private Tracker getEcommerceTracker() {
        return app.getTracker(PandaRunApp.TrackerType.ECOMMERCE_TRACKER);
    }

    // ////////////////////////////////////////////////////
    // analytics logics
    // ////////////////////////////////////////////////////
    /**
     * log my behaviour of player buy some items
     *
     * @param itemId
     *            the item id
     */
    public void onBuyItem(String itemId) {
        GameLog.debug("GAUtils::onBuyItem() name =", itemId);
        // Sends category Item, action Buy and the item id as label.
        getAppTracker().send(
                new HitBuilders.EventBuilder().setCategory(ITEM)
                        .setAction(BUY).setLabel(itemId).build());
    }

    /**
     * log my behaviour of player upgrade some items
     *
     * @param itemId
     *            the item id
     * @param level
     *            the current level after upgraded
     */
    public void onUpgradeItem(String itemId, int level) {
        GameLog.debug("GAUtils::onUpgradeItem() name =", itemId, "level =", level);
        // Same category as onBuyItem, with the new level sent as the event value.
        getAppTracker().send(
                new HitBuilders.EventBuilder().setCategory(ITEM)
                        .setAction(UPGRADE).setLabel(itemId).setValue(level)
                        .build());
    }

    /**
     * log my behaviour of game over
     *
     * @param coins
     *            the coins collected in the run
     */
    public void onGameOver(long distance, long coins) {
        // The label is built from the returned index. For index 2 it is "[1000-1500]"; for the
        // last index, 9, it is "[10000+]".
        final int range = RangeUtils.findRangeIndex(distance, DISTANCE_RANGES);
        String rangeString = "[" + DISTANCE_RANGES[range];
        // Only the last bucket lacks an upper bound, so it gets a "+" instead of a closing number.
        if (range < DISTANCE_RANGES.length - 1) {
            rangeString += "-" + DISTANCE_RANGES[range + 1] + "]";
        } else {
            rangeString += "+]";
        }
        GameLog.debug("GAUtils::onGameOver() map =", mapName, "distance = ", distance,
                "range =", rangeString, "mapCounter", mapCounter);
        // The action carries the map name and the value carries the map counter. The raw distance
        // appears only in the label bucket.
        getAppTracker().send(
                new HitBuilders.EventBuilder().setCategory(GAME_OVER)
                        .setAction("map_" + mapName).setLabel(rangeString)
                        .setValue(mapCounter).build());
    }

    /**
     * log my behaviour of player use revive
     *
     * @param value
     *            the continues revive proxies
     */
    public void onUseRevive(int value) {
        GameLog.debug("GAUtils::onUseRevive() reviveTimes =", value);
        // The revive count is sent as the action text, so every count becomes its own action.
        getAppTracker().send(
                new HitBuilders.EventBuilder().setCategory(REVIVE)
                        .setAction(String.valueOf(value)).build());
    }

    /**
     * log my behaviour of player skip mission
     */
    public void onSkipMission(String key) {
        GameLog.debug("GAUtils::onSkipMission() name =", key);
        // Filed under the Item category with its own action, next to buys and upgrades.
        getAppTracker().send(
                new HitBuilders.EventBuilder().setCategory(ITEM)
                        .setAction(SKIP_MISSION).setLabel(key).build());
    }

    public void onCostumeUnlocked2(String key) {
        GameLog.debug("GAUtils::onCostumeUnlocked() name =", key);
        getAppTracker().send(
                new HitBuilders.EventBuilder().setCategory(COSTUME)
                        .setAction(UNLOCKED).setLabel(key).build());
    }

    public void onIAPPurchased2(PurchaseItem item) {
        GameLog.debug("GAUtils::onIAPPurchased() name =", item.getDisplayName());
        // Transaction hit: the market id serves as transaction id, the display name as affiliation
        // and the price as revenue, with zero tax and shipping, in USD.
        Map<String, String> data = new HitBuilders.TransactionBuilder()
                .setTransactionId(item.getMarketId())
                .setAffiliation(item.getDisplayName())
                .setRevenue(item.getPrice())
                .setTax(0.0)
                .setShipping(0.0)
                .setCurrencyCode("USD").build();
        // The same hit map is sent to both the app tracker and the e-commerce tracker.
        getAppTracker().send(data);
        getEcommerceTracker().send(data);

        // The item hit shares the transaction id, so it is attached to the transaction above; the
        // quantity is always 1.
        data = new HitBuilders.ItemBuilder()
                .setTransactionId(item.getMarketId())
                .setName(item.getDisplayName())
                .setSku(item.getMarketId())
                .setCategory(IAP)
                .setPrice(item.getPrice())
                .setQuantity(1L)
                .setCurrencyCode("USD")
                .build();
        getAppTracker().send(data);
        getEcommerceTracker().send(data);
    }

    /**
     * Static, so it can be called before init.
     */
    public static void setMapInfo(String name, int counter) {
        mapName = name;
        mapCounter = counter;
    }

    public void onTutorialCompleted() {
        GameLog.debug("GAUtils::onTutCompleted()");
        getAppTracker().send(
                new HitBuilders.EventBuilder().setCategory(TUTORIAL)
                        .setAction(COMPLETED).build());
    }
}
