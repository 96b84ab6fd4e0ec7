/*
 * Shows a Powerup as an expandable row. setupContent adds a description line under the title, and
 * bind copies the powerup's heading, name, description and badge value into the row's texts. A
 * click listener activates the powerup and refreshes the description. bind relies on setupContent
 * having created descriptionText.
 */
package konoha.ninja.storm.run.ui.rows;

import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.util.FontLoader;
import com.ninja.game.fw.util.TextFactory;
import com.ninja.game.fw.util.TextureLoader;

import konoha.ninja.storm.run.progress.powerup.Powerup;

import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ItemRow extends ExpandableFrame{
	private Text descriptionText;
	private Powerup item;
	private ItemRow(ITextureRegion frameTex, VertexBufferObjectManager vbo){
		super(frameTex, vbo);
		setButtonListener(new ItemRowClickListener(this));
	}
	@Override
	public void setupContent(){
		descriptionText=TextFactory.createText("", 50, FontLoader.load("font32.fnt"), this,0x560202);
		// The left edge matches the title, and the bottom sits 2 pixels above the icon's bottom
		// edge.
		descriptionText.setPosition(titleText.getX(), icon.getY()+icon.getHeight()-descriptionText.getHeight()-2);
	}
	public void bind(Powerup item){
		this.item=item;
		titleText.setText(item.getHeading());
		descriptionText.setText(item.describe());
		subtitleText.setText(item.getName());
		setBadgeValue(item.getBadgeValue());
		bindInfo(item);
	}
	public static ItemRow create(){
		return new ItemRow(TextureLoader.loadRegion("frame_small.png"), RGame.vbo);
	}
	final Powerup getItem(){
		return item;
	}
	/**
	 * Re-reads describe() into descriptionText after activation may have changed it, so it needs
	 * bind to have set the item.
	 */
	public void refreshSubtitle(){
		this.descriptionText.setText(getItem().describe());
	}
}
