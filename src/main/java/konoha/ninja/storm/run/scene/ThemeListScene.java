/*
 * Lists the background themes from GameData as SelectableRow rows. The ItemListScene hooks map to
 * typed helpers: getItemCount gives the number of themes, bindItem binds the theme at an index,
 * and taps go to selectTheme. refreshItems rebinds the rows whose theme is available and within
 * the best score, then marks the selected theme id on every row.
 */
package konoha.ninja.storm.run.scene;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.shape.RectangularShape;

import konoha.ninja.storm.run.store.GameData;
import konoha.ninja.storm.run.item.LockedItem;
import konoha.ninja.storm.run.ui.rows.SelectableRow;

/**
 * Scene 19. Lists background themes as selectable rows.
 */
public class ThemeListScene extends ItemListScene {
    protected SelectableRow createRow()
    {
        return SelectableRow.create();
    }

    protected void bindRow(SelectableRow row, int index)
    {
        // The index must be below getItemCount, and every child must be a LockedItem.
        LockedItem item = (LockedItem)GameData.getInstance().getBackgrounds().getThemes().getChild(index);
        row.bind(item);
    }

    protected void selectTheme(float x, float y, int index, SelectableRow row)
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

    public ThemeListScene(Camera camera)
    {
        // 19 is the scene id this list is registered under.
        super(19, camera);
    }

    @Override
    protected int getItemCount()
    {
        return GameData.getInstance().getBackgrounds().getThemes().getChildCount();
    }

    @Override
    protected RectangularShape createItem() {
        return createRow();
    }

    @Override
    protected void bindItem(RectangularShape rectangularShape, int index) {
        bindRow((SelectableRow)rectangularShape, index);
    }

    @Override
    protected void onItemTapped(float x, float y, int index, RectangularShape rectangularShape) {
        selectTheme(x, y, index, (SelectableRow)rectangularShape);
    }

    @Override
    protected void refreshItems()
    {
        super.refreshItems();
        int count = adapter.getCount();
        // The best score and the selected id are read once, before the loop, for all rows.
        long bestScore = GameData.getInstance().getCoinWallet().getBestScore();
        int selectedId = GameData.getInstance().getBackgrounds().getSelectedTheme();
        for (int j = 0; j < count; j++)
        {
            SelectableRow row = (SelectableRow) adapter.getRow(j);
            LockedItem lockedItem = row.getItem();
            // For example, a theme needing 5000 with a best score of 4200 keeps its binding, and
            // at 5000 it is marked used and rebound.
            if ((lockedItem.isAvailable()) && (lockedItem.getScoreRequired() <= bestScore))
            {
                lockedItem.markUsed();
                row.bind(lockedItem);
            }
            // Every row gets the selected id, so the row whose theme matches can show as selected.
            row.setSelectedId(selectedId);

        }
    }
}
