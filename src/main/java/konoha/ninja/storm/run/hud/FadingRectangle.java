/*
 * Rectangle that fades the owner ItemBar's item sprites along with itself, each scaled by its own
 * stored alpha: an itemAlphas entry of 0.6 under alpha 0.5 gives 0.3.
 */
package konoha.ninja.storm.run.hud;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class FadingRectangle extends Rectangle {	
	final ItemBar owner;
	
	FadingRectangle(ItemBar parent, float pX, float pY, float pWidth, float pHeight, VertexBufferObjectManager pVBO) {
		super(pX, pY, pWidth, pHeight, pVBO);
		this.owner = parent;
		
	}
	
	
	@Override
	public void setAlpha(float alpha) {
		super.setAlpha(alpha);
		
		// Set alpha on items
		for (int i=0; i<owner.itemSprites.length; i++) {
			owner.itemSprites[i].setAlpha(owner.itemAlphas[i] * alpha);
		}
	}
	
}
