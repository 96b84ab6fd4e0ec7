package konoha.ninja.storm.run.scene;

import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.util.TextureLoader;
import com.ninja.game.fw.widget.BaseItemAdapter;
import com.ninja.game.fw.widget.BaseItemList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Timed menu with a grid list. Subclasses supply the item count, creation, binding and a hook run
 * when an item is tapped.
 */
public abstract class ItemListScene<T extends RectangularShape> extends TimedMenuScene
{
    protected BaseItemList<T> list;
    protected BaseItemAdapter<T> adapter;

    public ItemListScene(int id, Camera camera)
    {
        super(id, camera);
    }

    @Override
    protected void onCreateScene()
    {
        super.onCreateScene();
        IEntity content = getContentLayer();

        ITextureRegion frameRegion = TextureLoader.load("frame_small.png");
        // Sized from the frame texture: one frame plus 5 wide, three frames plus 18 tall.
        list = new ItemList(this, 5.0F + frameRegion.getWidth(), 18.0F + 3.0F * frameRegion.getHeight(), RGame.vbo);

        adapter = new ItemAdapter(this);

        list.setScene(this);
        list.setContext(RGame.getContext());
        list.setPosition(18.0F, 28.0F);
        content.attachChild(list);
        list.setAdapter(adapter);
        // The hook runs before the count is set, so no items exist yet.
        onListReady(list);

        // The count is set only after the adapter is attached. relayout comes last so items are
        // built for that count.
        adapter.setCount(getItemCount());

        list.relayout();
    }

    protected abstract int getItemCount();
    protected abstract T createItem();
    protected abstract void bindItem(T item, int index);
    protected abstract void onItemTapped(float x, float y, int index, T item);

    /**
     * Runs once the list is attached, before its items are made.
     */
    protected void onListReady(BaseItemList<T> list)
    {
    }

    /**
     * Makes the list show the current items again.
     */
    protected void refreshItems()
    {
        adapter.setCount(getItemCount());
        list.relayout();
    }
}
