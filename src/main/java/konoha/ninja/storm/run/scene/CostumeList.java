/*
 * Carousel of costume icons for the costume scene. Whenever the base carousel calls addItem for an
 * index, the scene is told to show the costume at that index, so the detail panel follows the
 * carousel.
 */
package konoha.ninja.storm.run.scene;

import org.andengine.opengl.vbo.VertexBufferObjectManager;

import konoha.ninja.storm.run.hud.Carousel;
import konoha.ninja.storm.run.item.TimedItem;
import konoha.ninja.storm.run.store.GameData;
import konoha.ninja.storm.run.ui.rows.CostumeIcon;

class CostumeList extends Carousel<CostumeIcon> {
    final CostumeScene owner;

    CostumeList(CostumeScene pCostumeActivity, float width, float height, VertexBufferObjectManager bufferObjectManager) {
        super(width, height, bufferObjectManager);
        owner = pCostumeActivity;
    }

    @Override
    public void resetState() {
        // Restores the carousel to its first item with no scroll or fling, and sets the visible
        // count and the scale used for the selected icon.
        selectedIndex = 0;
        scrollX = 0;
        scrollY = 0;
        fling = 0;
        visibleCount = 5;
        minIndex = 0;
        selectedScale = 1.2f;
        padding = 0;
    }

    @Override
    protected void addItem(float x, float y, int index, CostumeIcon item) {
        super.addItem(x, y, index, item);
        // The carousel index is used directly as a child index of the modes group, so carousel
        // order must match that group's child order. The cast expects every child there to be a
        // TimedItem.
        owner.showCostume((TimedItem) GameData.getInstance().getNinjaModes().getModes().getChild(index));
    }
}
