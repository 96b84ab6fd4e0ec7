package konoha.ninja.storm.run.scene;

import com.ninja.game.fw.widget.BaseItemList;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

 /**
  * Grid list whose tap callback is forwarded to the owning scene.
  */
 class ItemList extends BaseItemList
{
    final ItemListScene owner;

    ItemList(ItemListScene owner, float width, float height, VertexBufferObjectManager vertexBufferObjectManager)
    {
        super(width, height, vertexBufferObjectManager);
        this.owner = owner;
    }

    @Override
    public void initDefaults()
    {
        this.columns = 2;
        this.paddingLeft = 0;
        this.paddingBottom = (this.paddingTop = 0);
        this.spacingX = 5;
        this.spacingY = 6;
        this.visibleRows = 1;
        this.maxItems = 1;
    }

    @Override
    protected void onItemAdded(float x, float y, int index, RectangularShape shape)
    {
        // The base runs first, then the owner's hook sees the tap.
        super.onItemAdded(x, y, index, shape);
        owner.onItemTapped(x, y, index, shape);
    }
}
