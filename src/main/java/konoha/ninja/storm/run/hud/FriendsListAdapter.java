package konoha.ninja.storm.run.hud;

import com.ninja.game.fw.widget.ListAdapter;
import konoha.ninja.storm.run.ui.rows.PlayerRow;

import org.andengine.entity.shape.RectangularShape;

/**
 * Create friend item for each list item and bind data to it
 */
class FriendsListAdapter extends ListAdapter {
    final FriendsPanel owner;

    FriendsListAdapter(FriendsPanel panel) {
        owner = panel;
    }

    @Override
	protected void bindShape(RectangularShape pShape, int pIndex) {
		// The cast holds because createShape only ever returns rows from owner.getItem().
		owner.bindItem((PlayerRow)pShape, pIndex);
	}
	
	@Override
	protected RectangularShape createShape() {
		return owner.getItem();
	}
}
