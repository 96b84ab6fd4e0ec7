/*
 * Supplies the carousel's views: each view is a new CostumeIcon, bound to the child of the modes
 * group at its index. The base class is used raw, so the overrides only cast between
 * RectangularShape and CostumeIcon.
 */
package konoha.ninja.storm.run.scene;

import org.andengine.entity.shape.RectangularShape;

import com.ninja.game.fw.widget.ViewFactory;

import konoha.ninja.storm.run.item.TimedItem;
import konoha.ninja.storm.run.store.GameData;
import konoha.ninja.storm.run.ui.rows.CostumeIcon;

class CostumeSlotFactory extends ViewFactory {
    final CostumeScene owner;

    CostumeSlotFactory(CostumeScene costumeActivity) {
        owner = costumeActivity;
    }

    @Override
    protected void bindView(RectangularShape item, int itemIndex) {
        // The cast holds as long as every view comes from createSlot.
        bindSlot((CostumeIcon) item, itemIndex);
    }

    @Override
    protected RectangularShape createView() {
        return createSlot();
    }

    protected CostumeIcon createSlot() {
        return CostumeIcon.create();
    }

    protected void bindSlot(CostumeIcon item, int itemIndex) {
        // Index i binds to child i of the modes group, matching the order CostumeList uses and the
        // item count set in CostumeScene.
        item.setItem((TimedItem) GameData.getInstance().getNinjaModes().getModes().getChild(itemIndex));
    }
}
