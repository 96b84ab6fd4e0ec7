/*
 * Shows a single UpgradePanel in an ItemListScene and keeps its scroll position steady. The panel
 * is built once through createItem, taps are forwarded to it, and the content Y saved at the last
 * tap is restored whenever the panel reports a size change. Scroll targets requested before
 * showing are held in pendingOffset. onSceneShow refreshes the panel and then applies that offset.
 */
package konoha.ninja.storm.run.scene;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;

import konoha.ninja.storm.run.ui.rows.UpgradePanel;

/**
 * A list scene with exactly one UpgradePanel. The scroll position is held still when the panel
 * handles a touch or changes size.
 */
public class BoostScene extends ItemListScene implements UpgradePanel.SizeListener {
    /**
     * Content Y taken at the last tap; both a handled tap and onSizeChanged scroll back to it.
     */
    private float savedY;
    /**
     * Content offset to apply on the next show; 0 means the top.
     */
    private float pendingOffset;

    @Override
    protected void onItemTapped(float x, float y, int index, RectangularShape item) {
        // The cast holds because createItem only ever makes an UpgradePanel.
        onPanelTapped(x, y, index, (UpgradePanel) item);
    }

    @Override
    protected void bindItem(RectangularShape item, int index) {
        bindItem((UpgradePanel) item, index);
    }

    @Override
    protected RectangularShape createItem() {
        return createPanel();
    }

    public BoostScene(Camera camera) {
        // 11 is the scene id passed to ItemListScene.
        super(11, camera);
    }

    public BoostScene scrollToQuests() {
        // The offset is only stored here; onSceneShow applies it. Call this before the scene is
        // shown, and only once the adapter already holds its item.
        pendingOffset = -((UpgradePanel) adapter.get(0)).getFirstQuestRowY();
        return this;
    }

    public BoostScene scrollToFourthCard() {
        // Works the same deferred way as scrollToQuests. The card's Y is negated because the
        // content must move up by that amount.
        pendingOffset = -((UpgradePanel) adapter.get(0)).getFourthCardY();
        return this;
    }

    @Override
    protected int getItemCount() {
        // Always exactly one item, which is why adapter.get(0) is used everywhere as the panel.
        return 1;
    }

    protected UpgradePanel createPanel() {
        UpgradePanel panel = new UpgradePanel();
        // The panel lays itself out against this scene and reports its size changes back through
        // onSizeChanged.
        panel.buildLayout(this);
        panel.setSizeListener(this);
        return panel;
    }

    /**
     * The single panel needs no per-index binding; onSceneShow refreshes it instead.
     */
    protected void bindItem(UpgradePanel item, int itemIndex) {

    }

    protected void onPanelTapped(float localX, float localY, int itemIndex, UpgradePanel panel) {
        // Saved on every touch so that onSizeChanged can restore it later as well.
        savedY = list.getContent().getY();
        // The saved scroll position is restored only when handleTouch reports that it took the
        // tap.
        if (panel.handleTouch(localX, localY))
            list.scrollTo(savedY, false);
    }

    @Override
    public void onSizeChanged() {
        // Stopping first keeps a running scroll from moving the content away again after the
        // restore.
        list.stop();
        list.scrollTo(savedY, false);
    }

    @Override
    public void onSceneShow(Scene parentScene) {
        ((UpgradePanel) adapter.get(0)).refresh();
        // The panel is refreshed first, so the offset is applied to its current layout.
        list.scrollTo(pendingOffset, false);
        // Cleared so that a later show without scrollToQuests or scrollToFourthCard scrolls to 0.
        pendingOffset = 0;
        super.onSceneShow(parentScene);
    }

    public BoostScene collapseRows() {
        ((UpgradePanel) adapter.get(0)).hideDetails();
        return this;
    }
}
