/*
 * Adapter that leaves item work to its ItemListScene: createShape asks the scene for a new item,
 * and bindShape passes each shape and its index back to the scene for binding.
 */
package konoha.ninja.storm.run.scene;

import com.ninja.game.fw.widget.BaseItemAdapter;

import org.andengine.entity.shape.RectangularShape;

 class ItemAdapter extends BaseItemAdapter
{
    final ItemListScene owner;

    ItemAdapter(ItemListScene owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    protected RectangularShape createShape()
    {
        return owner.createItem();
    }

    @Override
    protected void bindShape(RectangularShape shape, int index)
    {
        owner.bindItem(shape, index);
    }
}
