/*
 * Layer that draws the owner's entities between the owner's effects begin and end calls. Before
 * drawing, it scales the model-view by sc and shifts it by sh, and it undoes both afterwards. sh
 * is CAMERA_HEIGHT times (1 - sc), so with sc at 1 the shift is 0 and the scale is unchanged.
 */
package konoha.ninja.storm.run.scene;

import com.ninja.game.fw.activity.RGame;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.opengl.util.GLState;

class ScaledLayer extends Entity {
	final SceneGame owner;
	
	ScaledLayer(SceneGame owner) {
		this.owner = owner;
	}
	
	protected void onManagedDraw(GLState pGLState, Camera pCamera) {
        owner.effects.begin(pGLState, pCamera);

        final float sc = 1f;
        final float sh = RGame.CAMERA_HEIGHT * (1 - sc);

        pGLState.scaleModelViewGLMatrixf(sc, sc, 1);
        pGLState.translateModelViewGLMatrixf(0, sh, 0);
        owner.drawEntities(pGLState, pCamera);
        pGLState.scaleModelViewGLMatrixf(1 / sc, 1 / sc, 1);
        pGLState.translateModelViewGLMatrixf(0, -sh, 0);

        owner.effects.end(pGLState, pCamera);
    }
}
