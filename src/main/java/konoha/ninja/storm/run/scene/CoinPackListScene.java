/*
 * Lists the coin packs from GameData as RewardRow items. ItemListScene asks getItemCount for the
 * size, createItem for each row shape and bindItem to fill the row at an index. The generic
 * overrides cast to RewardRow and forward to the typed helpers, which read the same coin-pack
 * group as the count.
 */
package konoha.ninja.storm.run.scene;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.shape.RectangularShape;

import konoha.ninja.storm.run.store.GameData;
import konoha.ninja.storm.run.item.PurchaseItem;
import konoha.ninja.storm.run.ui.rows.RewardRow;

/**
 * Scene 18. Lists coin packs as reward rows. The count and the binding read the same group, so
 * every index stays in range.
 */
public class CoinPackListScene extends ItemListScene
{
    protected RewardRow createRow()
    {
        RewardRow rewardRow =  RewardRow.create();
        rewardRow.attachToScene(this);
        return rewardRow;
    }

    protected void bindRow(RewardRow row, int index)
    {
        // The cast assumes that every child of the coin-pack group is a PurchaseItem.
        row.bind((PurchaseItem)GameData.getInstance().getCoinPacks().getChild(index));
    }

    /**
     * Rows need no action when tapped.
     */
    protected void onRowTapped(float x, float y, int index, RewardRow row) {}

    public CoinPackListScene(Camera camera)
    {
        // 18 is the scene id given to ItemListScene.
        super(18, camera);
    }

    @Override
    protected int getItemCount()
    {
        // The count is read from GameData on each call, with no cached value, so it always matches
        // the group that bindRow reads.
        return GameData.getInstance().getCoinPacks().getChildCount();
    }

    @Override
    protected void bindItem(RectangularShape rectangularShape, int index) {
        bindRow((RewardRow)rectangularShape, index);
    }

    @Override
    protected void onItemTapped(float x, float y, int index, RectangularShape rectangularShape) {
        onRowTapped(x,y,index, (RewardRow)rectangularShape);
    }

    @Override
    protected RectangularShape createItem() {
        return createRow();
    }
}
