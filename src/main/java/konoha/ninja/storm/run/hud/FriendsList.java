/*
 * Configures the friend scroll list as a single column of PlayerRow entries, 2px apart on both
 * axes, with no left, top or bottom padding, three rows preloaded and one item per scroll step;
 * FriendsPanel creates it and gives it its adapter.
 */
package konoha.ninja.storm.run.hud;

import com.ninja.game.fw.widget.ScrollList;
import konoha.ninja.storm.run.ui.rows.PlayerRow;

import org.andengine.opengl.vbo.VertexBufferObjectManager;

class FriendsList extends ScrollList<PlayerRow> {
    final FriendsPanel owner;

    FriendsList(FriendsPanel panel, float pWidth, float pHeight,
            VertexBufferObjectManager pVBO) {
        super(pWidth, pHeight, pVBO);
        owner = panel;
    }

    @Override
    public void initLayout() {
        spacingX = 2;
        paddingLeft = 0;
        paddingTop = 0;
        paddingBottom = paddingTop;
        spacingY = 2;
        preloadCount = 3;
        columnCount = 1;
        scrollStep = 1;
    }

    @Override
    protected void layoutItem(float x, float y, int i, PlayerRow item) {
        super.layoutItem(x, y, i, item);
    }

}
