/*
 * Shows a LeveledItemData as an expandable row with a five-slot level bar, a badge and a "Max"
 * label. setupContent creates the bar, and bind fills the texts and the level. Once the item is
 * maxed, refreshState hides the background and badge, disables the button and shows Max. bind
 * needs setupContent to have run first, and refreshState and expand need bind to have set upgrade.
 */
package konoha.ninja.storm.run.ui.rows;

import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.util.FontLoader;
import com.ninja.game.fw.util.TextFactory;
import com.ninja.game.fw.util.TextureLoader;

import konoha.ninja.storm.run.powerup.data.LeveledItemData;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class UpgradeRow extends ExpandableFrame {
	private Text maxText;
	private LeveledItemData upgrade;
	protected UpgradeBar upgradeBar;

	/**
	 * A row of five empty slot sprites, each overlaid with a filled one; the level decides how
	 * many filled sprites are visible.
	 */
	class UpgradeBar extends Entity {
		private Sprite[] emptyIcons;
		private Sprite[] filledIcons;

		public UpgradeBar() {
			this.emptyIcons = new Sprite[5];
			this.filledIcons = new Sprite[emptyIcons.length];
			for (int i = 0; i < emptyIcons.length; i++){
				emptyIcons[i] = TextFactory.createSprite("upgrade_empty");
				filledIcons[i] = TextFactory.createSprite("upgrade");
				// The filled icon goes on after the empty one, so it is drawn over it.
				this.attachChild(this.emptyIcons[i]);
				this.attachChild(this.filledIcons[i]);
				// Slots are spaced one sprite width plus 4 pixels apart.
				emptyIcons[i].setX(i*(emptyIcons[i].getWidth()+4));
				filledIcons[i].setX(emptyIcons[i].getX());
				}
		}

		public void setLevel(int value) {
			// Filled icons show for indices below value. Level 3 fills slots 0 to 2, a level of 5
			// or more fills all five, and 0 or less fills none.
			for (int i = 0; i < filledIcons.length; i++) {
				if(i<value){
					filledIcons[i].setVisible(true);
				}
				else{
					filledIcons[i].setVisible(false);
				}
			}

		}
	}

	private UpgradeRow(ITextureRegion frameTex, VertexBufferObjectManager vbo) {
		super(frameTex, vbo);
		setButtonListener(new UpgradeClickListener(this));
		IFont font=FontLoader.load("font40.fnt");
		maxText=TextFactory.createColoredLabel("Max", font,this,0x980300);
		// The label is sized to the row height and right-aligned 7 pixels in.
		TextFactory.resize(maxText, 0, getHeight());
		maxText.setX(getWidth()-maxText.getWidth()-7);
	}

	public void bind(LeveledItemData upgrade) {
		this.upgrade=upgrade;
		titleText.setText(upgrade.getHeading());
		upgradeBar.setLevel(upgrade.getLevel());
		subtitleText.setText(upgrade.getName());
		this.setBadgeValue(upgrade.getBadgeValue());
		refreshState();
		bindInfo(upgrade);
	}
	@Override
	public void setupContent() {
		upgradeBar=new UpgradeBar();
		this.attachChild(upgradeBar);
		upgradeBar.setPosition(titleText.getX(), icon.getY()+icon.getHeight()-15);
		
	}

	public static UpgradeRow create() {
		return new UpgradeRow(TextureLoader.loadRegion("frame_small.png"),
				RGame.vbo);
	}
	final LeveledItemData getUpgrade(){
		return upgrade;
	}
	@Override
	public void expand(){
		if(!expanded){
			super.expand();
			// Reapplies the max state after expanding; it does nothing when the row is already
			// expanded.
			refreshState();
		}
		
	}
	private void refreshState(){
		if(getUpgrade().isMaxed()){
			backgroundSprite.setVisible(false);
			this.getButton().setEnabled(false);
			this.setBadgeVisible(false);
			maxText.setVisible(true);
		}
		else{
			this.getButton().setEnabled(true);
			this.setBadgeVisible(true);
			maxText.setVisible(false);
		}
	}
	
}
