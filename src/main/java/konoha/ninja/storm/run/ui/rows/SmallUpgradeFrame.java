/*
 * Compact frame with a buy button for a single perk, built only through create with the
 * frame_small texture. The constructor vertically centers the button background and routes clicks
 * to SmallFrameClickListener. setItem then fills the title, subtitle and icon from the perk.
 */
package konoha.ninja.storm.run.ui.rows;

import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.util.TextureLoader;

import konoha.ninja.storm.run.powerup.base.Perk;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SmallUpgradeFrame extends ButtonItemFrame {

    Perk item;

    private SmallUpgradeFrame(ITextureRegion texture, VertexBufferObjectManager vbo) {
        super(texture, vbo);
        // Vertically centers the background, replacing the fixed Y of 28 set by ButtonItemFrame.
        backgroundSprite.setY((getHeight() - backgroundSprite.getHeight()) * .5f);
        setButtonListener(new SmallFrameClickListener(this));
    }

    public void setItem(Perk item) {
        this.item = item;
        titleText.setText(item.getDisplayName());
        subtitleText.setText(item.getName());
        bindInfo(item);
    }

    public static SmallUpgradeFrame create() {
        return new SmallUpgradeFrame(TextureLoader.load("frame_small.png"), RGame.vbo);
    }
}
