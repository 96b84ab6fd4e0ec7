package konoha.ninja.storm.run.scene;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.shape.RectangularShape;

import konoha.ninja.storm.run.store.GameData;
import konoha.ninja.storm.run.item.LockedItem;
import konoha.ninja.storm.run.ui.rows.SelectableRow;

/**
 * Scene 19. Lists power-up items as selectable rows.
 */
public class PowerUpListScene extends ItemListScene {
    protected SelectableRow createPowerUp()
    {
        return SelectableRow.create();
    }

    protected void bindPowerUp(SelectableRow row, int index)
    {
        LockedItem item = (LockedItem)GameData.getInstance().getBackgrounds().getThemes().getChild(index);
        row.bind(item);
    }

    protected void selectPowerUp(float x, float y, int index, SelectableRow row)
    {
        LockedItem item = row.getItem();
        if (!item.isAvailable()
                && GameData.getInstance().getBackgrounds().getSelectedTheme() != item.getId()) {
            item.getId();
            GameData.getInstance().getBackgrounds().setSelectedTheme(item.getId());
            // Every row gets the new id so that only one shows as selected.
            int count = adapter.getCount();
            for (int m = 0; m < count; m++) {
                SelectableRow otherRow = (SelectableRow) adapter.getRow(m);
                otherRow.setSelectedId(item.getId());
            }
        }
    }

    public PowerUpListScene(Camera camera)
    {
        super(19, camera);
    }

    @Override
    protected int getItemCount()
    {
        return GameData.getInstance().getBackgrounds().getThemes().getChildCount();
    }

    @Override
    protected RectangularShape createItem() {
        return createPowerUp();
    }

    @Override
    protected void bindItem(RectangularShape rectangularShape, int index) {
        bindPowerUp((SelectableRow)rectangularShape, index);
    }

    @Override
    protected void addItem(float x, float y, int index, RectangularShape rectangularShape) {
        selectPowerUp(x, y, index, (SelectableRow)rectangularShape);
    }

    @Override
    protected void refreshItems()
    {
        super.refreshItems();
        int i = adapter.getCount();
        long l1 = GameData.getInstance().getCoinWallet().getBestScore();
        int selectedId = GameData.getInstance().getBackgrounds().getSelectedTheme();
        for (int j = 0; j < i; j++)
        {
            SelectableRow row = (SelectableRow) adapter.getRow(j);
            LockedItem lockedItem = row.getItem();
            if ((lockedItem.isAvailable()) && (lockedItem.getScoreRequired() <= l1))
            {
                lockedItem.markUsed();
                row.bind(lockedItem);
            }
            row.setSelectedId(selectedId);

        }
    }
}
