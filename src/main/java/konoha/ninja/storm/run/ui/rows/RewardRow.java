/*
 * Shows a PurchaseItem as a row whose button starts that item's purchase. bind sets the title,
 * then builds the subtitle by using the item's name as a format pattern filled with the formatted
 * code and the amount.
 */
package konoha.ninja.storm.run.ui.rows;

import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.util.TextureLoader;
import com.ninja.game.fw.util.TextFactory;
import com.ninja.game.fw.util.ViewUtils;

import java.util.Locale;

import konoha.ninja.storm.run.item.PurchaseItem;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class RewardRow extends ButtonItemFrame{
	private PurchaseItem reward;
	private RewardRow(ITextureRegion frameTex, VertexBufferObjectManager vbo){
		super(frameTex, vbo);
		// Stretches the background to the row height and right-aligns it 18 pixels in.
		TextFactory.resize(backgroundSprite, backgroundSprite.getWidth(), getHeight());
	    backgroundSprite.setX(getWidth()-backgroundSprite.getWidth()-18);
	    
	    setButtonListener(new RewardClickListener(this));
	}
	public void bind(PurchaseItem reward){
		this.reward=reward;
		titleText.setText(reward.getDisplayName());
		
		String desc= reward.getName();
		String formattedCode=ViewUtils.formatCode(this.reward.getCode());
		try{
			// Any formatting failure is swallowed, so the subtitle keeps whatever text it had
			// before.
			this.subtitleText.setText(String.format(Locale.US,desc,  formattedCode, this.reward.getAmount()));
		}catch(Exception e){}
		bindInfo(reward);
		
	}
	public static RewardRow create(){
		return new RewardRow(TextureLoader.loadRegion("frame_small.png"), RGame.vbo);
	}
	final PurchaseItem getReward(){
		return reward;
	}
	
}
