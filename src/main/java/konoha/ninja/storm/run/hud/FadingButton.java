/*
 * Touch button that passes each alpha change on to every child entity and also gives each child
 * the button's colour scaled by that alpha: at alpha 0.5 on a white button, each child becomes
 * grey 0.5 at alpha 0.5.
 */
package konoha.ninja.storm.run.hud;

import com.ninja.game.fw.ui.TouchButton;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class FadingButton extends TouchButton {
	final ItemBar owner;
	
	FadingButton(ItemBar parent, float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion, VertexBufferObjectManager pVBO) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pVBO);
		this.owner = parent;
	}
	
	@Override
	public void setAlpha(float alpha) {
		super.setAlpha(alpha);
		
		for (int i=0; i<getChildCount(); i++) {
			getChildByIndex(i).setAlpha(alpha);
			getChildByIndex(i).setColor(getColor().getRed()*alpha, getColor().getGreen()*alpha, getColor().getBlue()*alpha);
		}
	}
	
}
