/*
 * Entity whose y is reset before every draw to the camera's centre minus half its height, which is
 * the view's smallest y, so its children follow the camera vertically.
 */
package konoha.ninja.storm.run.scene;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.opengl.util.GLState;

class BottomAnchoredEntity extends Entity {
	final SceneGame owner;
	
	BottomAnchoredEntity(SceneGame owner) {
		this.owner = owner;
	}
	
	protected void onManagedDraw(GLState pGLState, Camera pCamera) {
        setY(pCamera.getCenterY() - pCamera.getHeight() * 0.5f);
        super.onManagedDraw(pGLState, pCamera);
    }
}
