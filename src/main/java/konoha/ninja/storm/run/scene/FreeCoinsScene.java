/*
 * Lists ad offers from GameData as OfferFrame items, with a VideoAdRow inserted in front of them
 * by the constructor. bindUnverifiedOffer maps a frame index to an offer: it walks the offer
 * group, counts verified offers into shift, and binds the first unverified offer whose position i
 * is at least shift + index. show runs the refresh callback, asks the ad row for a video and only
 * then shows the scene.
 */
package konoha.ninja.storm.run.scene;

import konoha.ninja.storm.run.item.LinkItem;
import konoha.ninja.storm.run.store.GameData;
import konoha.ninja.storm.run.ui.rows.OfferFrame;
import konoha.ninja.storm.run.ui.rows.VideoAdRow;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.util.call.Callback;

/**
 * FreeCoinsScene - a list scene showing the offers that are not verified yet.
 * 
 */
public class FreeCoinsScene extends ItemListScene {

    /**
     * Field initialisers run before the constructor body, so the callback exists before the first
     * refresh.
     */
    private Callback<Void> refreshCallback = new OfferRefreshCallback(this);
    /**
     * Kept so that every show can request a new video from it.
     */
    private VideoAdRow videoAdRow;
    
    /**
     * Constructor for this class.
     * @param cam is a Camera instance.
     */
    public FreeCoinsScene(Camera cam) {
        // 14 is the scene id given to ItemListScene.
        super(14, cam);
        videoAdRow = VideoAdRow.create();
        videoAdRow.attachToScene(this);
        // The video ad row goes in at position 0, and the count grows by one to make room for it.
        adapter.insert(0, videoAdRow);
        adapter.setCount(adapter.getCount() + 1);
        
        // The list is refreshed after the adapter change, so the inserted row and the larger count
        // take effect.
        list.refresh();
    }

    @Override
    protected int getItemCount() {
        // Counts every offer, verified or not.
        return GameData.getInstance().getAdOffers().getChildCount();
    }

    @Override
    protected RectangularShape createItem() {
        return createFrame();
    }

    protected OfferFrame createFrame() {
        OfferFrame frame = OfferFrame.create();
        frame.attachToScene(this);
        return frame;
    }
    @Override
    protected void bindItem(RectangularShape s, int index) {
        OfferFrame frame = (OfferFrame) s;
        bindUnverifiedOffer(frame, index);
    }

    protected void bindUnverifiedOffer(OfferFrame frame, int index) {
        // Example: offers [verified, unverified, unverified]. For index 0: at i=0 shift becomes 1,
        // and i=1 satisfies 1 >= 1+0, so that offer is bound. For index 1: i=1 gives 1 < 2 and is
        // skipped, and i=2 gives 2 >= 2, so it is bound.
        int shift = 0;
        
        // verified items are skipped and shift the index
        for (int i = 0, t = GameData.getInstance().getAdOffers().getChildCount(); i < t; ++i) {
            LinkItem it = (LinkItem) GameData.getInstance().getAdOffers().getChild(i);
            
            if (it.isVerified()) {
                shift += 1;
            } else {
                // When no offer qualifies, the frame keeps whatever it was bound to before.
                if (!it.isVerified() && (i >= shift + index)) {
                    frame.bind(it, refreshCallback);
                    break;
                }
            }
        }
    }

    @Override
    protected void onItemTapped(float x, float y, int index, RectangularShape shape) {
        OfferFrame frame = (OfferFrame) shape;
        onFrameTapped(x, y, index, frame);
    }

    /**
     * Empty hook that subclasses can override to act on a tapped frame.
     */
    protected void onFrameTapped(float x, float y, int index, OfferFrame frame) {   }

    @Override
    public void show(Scene father) {
        // The count is recomputed and the ad row updated before the scene is shown.
        refresh();
        videoAdRow.requestVideo();
        super.show(father);
    }
    
    /**
    * Refreshes the list through the refresh callback.
    */
    public void refresh() {
        // refreshCallback is null only before the field initialisers have run, for example while
        // the superclass constructor is running.
        if (refreshCallback != null) {
            refreshCallback.onCallback(null);
        }
    }
}
