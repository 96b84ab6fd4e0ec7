/*
 * Shows the HeadStart, ScoreBooster and PowerBooster power-ups the player owns as a row of
 * tappable buttons, each with its count. buildItems creates the three buttons once from the shop's
 * entries. refreshItems then shows only items with a positive count, lays them out left to right,
 * centers the row and fades its background in. The fade-in's listener chains a hold, a disable
 * step and a fade-out, after which the bar is moved up to y -300. Button clicks go to per-item
 * listeners that share this bar's package-visible arrays.
 */
package konoha.ninja.storm.run.hud;

import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.ui.Button;
import com.ninja.game.fw.util.FontLoader;
import com.ninja.game.fw.util.SpriteFactory;
import com.ninja.game.fw.util.TextureLoader;

import konoha.ninja.storm.run.entity.Panda;
import konoha.ninja.storm.run.progress.powerup.HeadStart;
import konoha.ninja.storm.run.progress.powerup.PowerBooster;
import konoha.ninja.storm.run.progress.powerup.Powerup;
import konoha.ninja.storm.run.progress.powerup.ScoreBooster;
import konoha.ninja.storm.run.store.GameData;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.HorizontalAlign;

public class ItemBar extends Entity {
    /**
     * Horizontal gap in pixels between adjacent buttons in the refreshItems layout.
     */
    private static final int ITEM_SPACING = 20;
    /**
     * Parallel arrays indexed 0 HeadStart, 1 ScoreBooster, 2 PowerBooster, as filled by
     * buildItems.
     */
    Button[] itemSprites;
    private Text[] itemCounts;
    private Powerup[] itemData;
    /**
     * 1 for an item shown by refreshItems, 0 for one hidden or reset.
     */
    float[] itemAlphas;
    Panda panda;
    /**
     * Parent of all buttons; its alpha modifiers drive the show, hold and hide sequence.
     */
    Rectangle background;
    
    public ItemBar() {
        super();
        this.buildItems();
    }
    
    public void setPanda(Panda panda) {
        this.panda = panda;
        return;
    }
    
    public void attachTo(IEntity parent) {
        parent.attachChild(this);
        return;
    }
    
    public void attachToScene(Scene scene) {
        int i = 0;
        while(i < this.itemSprites.length) {
            this.itemSprites[i].attachToScene(scene);
            i += 1;
        }
        return;
    }
    
    /**
     * Disables the button and fades it out over 0.5 s, then rewrites its count and right-aligns
     * the text 6 px inside the button's right edge.
     */
    final void resetItem(Button button, int index) {
        button.setEnabled(false);
        button.clearEntityModifiers();
        button.registerEntityModifier(new AlphaModifier(0.5f, 1f, 0f));
        this.itemCounts[index].setText(String.valueOf(this.itemData[index].getCount()));
        this.itemCounts[index].setX(this.itemSprites[index].getWidth() - this.itemCounts[index].getWidth() - 6f);
        this.itemAlphas[index] = 0f;
        return;
    }
    
    public void refreshItems() {
        // Clearing pending background modifiers cancels an earlier show or hide sequence before a
        // new one starts.
        this.background.clearEntityModifiers();
        this.setVisible(false);
        int shownCount = 0;
        int i = 0;
        while(i < this.itemSprites.length) {
            // Items with a count of zero or less are hidden and disabled.
            if(this.itemData[i].getCount() > 0) {
                shownCount += 1;
                this.itemCounts[i].setText(String.valueOf(this.itemData[i].getCount()));
                this.itemCounts[i].setX(this.itemSprites[i].getWidth() - this.itemCounts[i].getWidth() - 6f);
                this.itemSprites[i].setEnabled(true);
                this.itemSprites[i].setAlpha(1f);
                this.itemSprites[i].clearEntityModifiers();
                this.itemSprites[i].setVisible(true);
                this.itemAlphas[i] = 1f;
            }
            else {
                this.itemSprites[i].setEnabled(false);
                this.itemSprites[i].setVisible(false);
                this.itemAlphas[i] = 0f;
            }
            i += 1;
        }
        int column = 0;
        if(shownCount >= 0) {
            column = 0;
            i = 0;
            // Visible buttons take consecutive columns at (width + 20) * column; two 60 px buttons
            // land at x 0 and 80, with hidden ones skipped.
            while(i < this.itemSprites.length) {
                Button sprite = this.itemSprites[i];
                if(sprite.isVisible()) {
                    sprite.setX((sprite.getWidth() + ITEM_SPACING) * column);
                    column += 1;
                }
                i += 1;
            }
        }
        // Only with at least one owned item; centering uses the first button's width for every
        // column, so camera width 800 and two 60 px items give x (800 - 20 - 120) / 2 = 330.
        if(shownCount > 0) {
            this.setVisible(true);
            // Center the visible items horizontally
            this.setX((RGame.CAMERA_WIDTH - (column - 1) * ITEM_SPACING - this.itemSprites[0].getWidth() * column) * 0.5f);
            // Restores y 60, undoing the -300 set when the previous sequence ended.
            this.setY(60f);
            this.background.setAlpha(0f);
            // When the fade-in ends, its listener starts the hold and hide sequence.
            this.background.registerEntityModifier(new AlphaModifier(0.25f, 0f, 1f, new ItemShowListener(this)));
        }
        return;
    }
    
    private void buildItems() {
        // Zero-sized background; the buttons are its children so they fade with it.
        this.background = new FadingRectangle(this, 0f, 0f, 0f, 0f, RGame.vbo);
        this.attachChild(this.background);
        this.itemSprites = new Button[3];
        this.itemAlphas = new float[this.itemSprites.length];
        this.itemData = new Powerup[this.itemSprites.length];
        this.itemCounts = new Text[this.itemSprites.length];
        Class[] itemClasses = new Class[3];
        itemClasses[0] = HeadStart.class;
        itemClasses[1] = ScoreBooster.class;
        itemClasses[2] = PowerBooster.class;
        Button.Listener[] listeners = new Button.Listener[3];
        listeners[0] = new HeadStartClickListener(this);
        listeners[1] = new ScoreBoosterClickListener(this);
        listeners[2] = new PowerBoosterClickListener(this);
        IFont font = FontLoader.load("scorefont.fnt");
        int i = 0;
        while(i < this.itemData.length) {
            float widthScale = 0.6f;
            float heightScale = 0.6f;
            // Each power-up is looked up in the shop by class, and the cast requires the entry to
            // be a Powerup.
            this.itemData[i] = (Powerup) GameData.getInstance().getShop().findByClass(itemClasses[i]);
            ITextureRegion region = TextureLoader.load(this.itemData[i].getRewardIconName());
            // Buttons are drawn at 60 percent of the icon's size.
            this.itemSprites[i] = new FadingButton(this, 0f, 0f, widthScale * region.getWidth(), heightScale * region.getHeight(), TextureLoader.load(this.itemData[i].getRewardIconName()), RGame.vbo);
            this.background.attachChild(this.itemSprites[i]);
            this.itemSprites[i].setListener(listeners[i]);
            Text countText = SpriteFactory.createText("", 3, font, this.itemSprites[i], 16777215, new TextOptions(HorizontalAlign.RIGHT));
            this.itemCounts[i] = countText;
            // The count starts at the button's bottom right; refreshItems and resetItem later
            // shift it left to right-align it.
            countText.setPosition(this.itemSprites[i].getWidth(), this.itemSprites[i].getHeight() - countText.getHeight() + 3f);
            i += 1;
        }
        // Hidden until refreshItems finds an owned item.
        this.setVisible(false);
        return;
    }
}
