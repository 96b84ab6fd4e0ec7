package konoha.ninja.storm.run.hud;

import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.ui.ProgressIcon;
import com.ninja.game.fw.util.EntityUtils;
import com.ninja.game.fw.util.Logger;
import com.ninja.game.fw.util.TextureLoader;

import konoha.ninja.storm.run.progress.BonusItem;
import konoha.ninja.storm.run.progress.powerup.HeadStart;
import konoha.ninja.storm.run.store.GameData;
import konoha.ninja.storm.run.powerup.data.CoinMagnetData;
import konoha.ninja.storm.run.powerup.data.ShieldData;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Column of up to three power-up sprites, each carrying a progress icon. A shown item takes the
 * lowest free slot, and a hidden one gives its slot back.
 */
public class ActiveItemHud extends Entity {
	
	private static final int SLOT_SPACING = 50;
	
	// Item sprites
	private Sprite[] itemSprites;
	private ProgressIcon[] itemIcons;
		
	// Ordered item types
	@SuppressWarnings("unchecked")
	private Class<BonusItem>[] itemTypes = new Class[] {HeadStart.class, CoinMagnetData.class, ShieldData.class};
	
	// Positions
	private float centerX;
	
	// Slots used
	private boolean[] slotUsed = new boolean[3];

	
	// Constructor
	public ActiveItemHud() {
		initItems();
	}
	

	/**
	 * Clamps percent to 0..1. A value of 0 or less hides the item, and any positive value shows it
	 * if it is hidden. Types not listed in itemTypes are ignored.
	 */
	public <T extends BonusItem> void setItemProgress(Class<T> type, float percent) {
		if (percent <= 0)
			percent = 0;
		else if (percent > 1.0f)
			percent = 1.0f;
		
		// Find the item
		for (int i=0; i<itemTypes.length; i++) {
			// Exact class identity, so a subclass of a listed type never matches.
			if (type == itemTypes[i]) {
				
				// Set icon progress
				itemIcons[i].setProgress(percent);
				
				// Check if to show this icon
				if (percent <= 0)
					arrange(i, false);
				else if (!itemSprites[i].isVisible())
					arrange(i, true);
				
				break;
			}
		}
	}
	
	
	private float slotY(int which) {
		// Slot 0 sits at y=80, slot 1 at 130 and slot 2 at 180.
		return 80+which*SLOT_SPACING;
	}	
	
	@Override
	public void reset() {
		// Frees every slot along with hiding, so the next shown item starts again at slot 0.
		super.reset();
		
		// Hide all item sprites and reset variables
		for (int i=0; i<itemSprites.length; i++) {
			itemSprites[i].setVisible(false);
			itemSprites[i].setTag(TAG_INVALID);
			slotUsed[i] = false;
		}
	}
	
	
	// Create sprites and icons for all the items
	private void initItems() {
		VertexBufferObjectManager vbo = RGame.vbo;
		
		// Create icon array and item sprites
		itemIcons = new ProgressIcon[itemTypes.length];
		itemSprites = new Sprite[itemTypes.length];
		
		// Create each item
		for (int i=0; i<itemTypes.length; i++) {
			
			// Find the data item
			BonusItem itemData = GameData.getInstance().getShop().findByClass(itemTypes[i]);
			// The shop is searched first, and achievements only when the shop has no entry.
			if (itemData == null)
				itemData = GameData.getInstance().getAchievements().findByClass(itemTypes[i]);
				
			// Create the progress icon
			String textureName = itemData.getIconName();	
			// The icon name must contain a dot. For example, "a.png" gives the inactive sprite
			// "a_inactive.png".
			ProgressIcon icon = new ProgressIcon(0, 0, TextureLoader.getTextureRegion(textureName), 3, 0, vbo);
			
			// Create the Sprite
			Sprite sprite = EntityUtils.attachSprite(textureName.substring(0,textureName.indexOf("."))+"_inactive.png", this);
			sprite.attachChild(icon);
			
			// Position the sprite
			sprite.setPosition(10, slotY(i));
			// Starts hidden; only setItemProgress with a positive value reveals it.
			sprite.setVisible(false);
			itemSprites[i] = sprite;
			slotUsed[i] = false;
			
			itemIcons[i] = icon;
		}
	}
	
	// Arrange items based on active status
	private void arrange(int which, boolean active) {
		
		// The chosen slot is stored in the sprite tag so that hiding frees that same slot.
		if (active) {
			
			// Find the first slot that is available
			int slot = -1;
			for (int i=0; i<slotUsed.length; i++) {
				if (!slotUsed[i]) {
					slot = i;
					slotUsed[i] = true;
					break;
				}
			}
			
			// If all 3 slots are taken then WTF?
			if (slot == -1) {
				Logger.error("ActiveItemHud::arrange() - WTF?????????????? - 3 active hud visible?????????????????");
				// With every slot taken, slot 0 is reused and this item overlaps the one already
				// there.
				slot = 0;
			}
			
			Sprite sprite = itemSprites[which];
			
			// Show the sprite
			sprite.setVisible(true);
			sprite.setIgnoreUpdate(false);
			sprite.setTag(slot);
			sprite.setY(slotY(sprite.getTag()));
			sprite.setX(-sprite.getWidth());
			// Cancels any running fade-out before fading in again.
			sprite.clearEntityModifiers();
			sprite.setAlpha(0);
			
			// Centred on centerX, then faded from 0 to 1 over 0.25 s.
			sprite.setX(centerX-sprite.getWidth()*0.5f);
			sprite.registerEntityModifier(new AlphaModifier(0.25f, 0, 1));
		} else {
			Sprite sprite = itemSprites[which];
			// An item not shown holds no slot (hiding clears its tag): nothing to free or fade.
			if (sprite.getTag() == TAG_INVALID)
				return;
			sprite.clearEntityModifiers();
			sprite.setAlpha(1);
			// The slot is freed at once, before the fade ends, so another item can claim it during
			// the fade-out.
			slotUsed[sprite.getTag()] = false;
			sprite.setTag(TAG_INVALID);
			sprite.registerEntityModifier(new AlphaModifier(0.25f, 1, 0, new HideSpriteListener(this, sprite)));
		}
	}
	
	
	// Set the center x position for positioning
	public void setCenterX(float x) {
		// Also moves hidden sprites, so they appear centred when shown later.
		centerX = x;
		
		// Set the X position of any item sprites
		for (int i=0; i<itemSprites.length; i++)
			itemSprites[i].setX(centerX - itemSprites[i].getWidth()*0.5f);
	}
}
