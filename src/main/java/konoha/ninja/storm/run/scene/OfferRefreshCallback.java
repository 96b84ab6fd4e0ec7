/*
 * Recounts the ad offers in GameData that are not yet verified and sizes the FreeCoinsScene list
 * to that count. onCallback forwards to updateCount, which walks every offer, sets the adapter's
 * count and then refreshes the list.
 */
package konoha.ninja.storm.run.scene;

import konoha.ninja.storm.run.item.LinkItem;
import konoha.ninja.storm.run.store.GameData;

import org.andengine.util.call.Callback;

/**
 * OfferRefreshCallback - a callback that recounts the unverified offers and refreshes the list.
 * 
 */
class OfferRefreshCallback implements Callback {
    
    final FreeCoinsScene scene;
    
    OfferRefreshCallback(FreeCoinsScene scene) {
        this.scene = scene;
    }
    @Override 
    public void onCallback(Object pCallbackValue) {
        // Callers pass null. Any non-null value that is not a Void would throw ClassCastException
        // here.
        updateCount((Void) pCallbackValue);
    }        

    /** Updates the item count of the list.
     * 
     * @param pCallbackValue is a Void instance.
     */
    public void updateCount(Void pCallbackValue) {
        // update count
        int count = 0;
        // The child count is read once before the loop, and every child must be a LinkItem or the
        // cast throws.
        for (int i = 0, t = GameData.getInstance().getAdOffers().getChildCount(); i < t; ++i) {
            LinkItem it = (LinkItem) GameData.getInstance().getAdOffers().getChild(i);
            count += !it.isVerified() ? 1 : 0;
        }
        
        // The list size becomes the number of unverified offers, which is 0 when none are left or
        // there are no offers.
        scene.adapter.setCount(count);
        // The refresh runs after setCount so that the list sees the new count.
        scene.list.refresh();
    }
}
