/*
 * Shows a SpawnPerk bundle as a taller row with a strip of small icons and counts below the title.
 * The strip has one slot for coins and one per target powerup type. bind builds it from the perk,
 * looking up each type's icon through the shop, and a click starts the perk's purchase.
 */
package konoha.ninja.storm.run.ui.rows;

import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.sprite.TexturedSprite;
import com.ninja.game.fw.util.FontLoader;
import com.ninja.game.fw.util.TextFactory;
import com.ninja.game.fw.util.TextureLoader;

import konoha.ninja.storm.run.powerup.base.SpawnPerk;
import konoha.ninja.storm.run.progress.powerup.Powerup;
import konoha.ninja.storm.run.store.GameData;

import org.andengine.entity.IEntity;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class StackRow extends ButtonItemFrame{
	private TexturedSprite[] stackIcons;
	private Text[] stackValues;
	SpawnPerk mission;
	private StackRow(ITextureRegion frameTex, VertexBufferObjectManager vbo){
		super(frameTex, vbo);
		setButtonListener(new StackClickListener(this));
		// shift all children up to make room for the stack icons
		final int count=getChildCount();
		for(int i=0;i<count;i++){
			IEntity child=this.getChildByIndex(i);
			child.setY(child.getY()-7);
		}
		// titleText is lifted another 7 pixels, beyond any shift it got from the loop.
		titleText.setY(titleText.getY()-7);
		backgroundSprite.setY((frameTex.getHeight()-backgroundSprite.getHeight())*0.5f);
	}
	public void bind(SpawnPerk mission){
		this.mission=mission;
		titleText.setText(mission.getDisplayName());
		subtitleText.setVisible(false);
		// Slot 0 holds the coin amount, and slot i (from 1) holds amounts[i-1] for
		// targetTypes[i-1], so amounts needs at least as many entries as targetTypes.
		stackIcons=new TexturedSprite[mission.targetTypes.length+1];
		stackValues=new Text[stackIcons.length];
		IFont font=FontLoader.load("font32.fnt");
		Class<Powerup>[] items=mission.targetTypes;
		for(int i=0;i<stackIcons.length;i++){
			stackIcons[i]=TextFactory.createTexturedSprite("i_small_full_power", this);
			stackValues[i]=TextFactory.createText("", 7, font, this, 0x560202);
			// Icons sit 35 pixels apart starting at x 70, with their bottoms level with the main
			// icon's. With two target types, the three slots are at 70, 105 and 140.
			stackIcons[i].setPosition(70+i*35, icon.getY()+icon.getHeight()-stackIcons[i].getHeight());
		}
		stackValues[0].setText(String.valueOf( mission.coinAmount));
		stackIcons[0].setRegion(TextureLoader.loadRegion("i_small_stack.png"));
		for(int i=1;i<stackIcons.length;i++){
			stackValues[i].setText(String.valueOf( mission.amounts[i-1]));
			stackIcons[i].setRegion(TextureLoader.loadRegion(GameData.getInstance().getShop().findByClass(items[i-1]).getSmallIconName()));
		}
		for(int i=0;i<stackIcons.length;i++){
			// Each count is centred under its icon, 24 pixels below the icon's top.
			stackValues[i].setPosition(stackIcons[i].getX()+(stackIcons[i].getWidth()-stackValues[i].getWidth())*0.5f, stackIcons[i].getY()+24);
		}
		bindInfo(mission);
		
	}

	public static StackRow create(){
		return new StackRow(TextureLoader.loadRegion("frame_normall.png"), RGame.vbo);
	}
}
