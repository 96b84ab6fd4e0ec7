/*
 * Lists a LockedItem as a selectable row with a "Selected" label at its right edge. bind sets the
 * title and shows the item's name as a subtitle only for available items that need a score.
 * setSelectedId shows the label only when the row's item id matches, so calling it on each row
 * with the chosen id marks just the matching rows.
 */
package konoha.ninja.storm.run.ui.rows;

import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.util.FontLoader;
import com.ninja.game.fw.util.TextFactory;
import com.ninja.game.fw.util.TextureLoader;
import com.ninja.game.fw.util.ViewUtils;

import konoha.ninja.storm.run.item.LockedItem;

import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SelectableRow extends ItemFrame{
	private LockedItem item;
	private Text selectedText=TextFactory.createLabel("Selected", FontLoader.load("font40.fnt"));
	private SelectableRow(ITextureRegion frameTex, VertexBufferObjectManager vbo){
		super(frameTex, vbo);
		ViewUtils.tint(selectedText,0x560202);
		this.attachChild(selectedText);
		// The label is sized to the row height and placed 5 pixels from the right edge.
		TextFactory.resize(selectedText, 0, getHeight());
		selectedText.setX(getWidth()-selectedText.getWidth()-5);
	}
	public void bind(LockedItem lockedItem){
		this.item=lockedItem;
		titleText.setText(item.getDisplayName());
		// Items with no score requirement, or ones not yet available, get no subtitle.
		if(item.getScoreRequired()>0){
			if(item.isAvailable()){
				subtitleText.setVisible(true);
				subtitleText.setText(item.getName());
			}
			else{
				subtitleText.setVisible(false);
			}
		}
		else{
			subtitleText.setVisible(false);
			
		}
	
	}
	public static SelectableRow create(){
		return new SelectableRow(TextureLoader.loadRegion("frame_small.png"), RGame.vbo);
	}
	public LockedItem getItem(){
		return item;
	}
	public void setSelectedId(int id){
		if(getItem().getId()==id){
			selectedText.setVisible(true);
		}
		else{
			this.selectedText.setVisible(false);
		}
	}
}
