/*
 * Entity whose drawing is wrapped in a model-view matrix push and pop, so transforms applied while
 * its children draw do not carry over to later drawing.
 */
package konoha.ninja.storm.run.scene;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.opengl.util.GLState;

class MatrixEntity extends Entity {
	final MenuScene owner;

	MatrixEntity(MenuScene owner) {
		this.owner = owner;
	}
	@Override
	protected void onManagedDraw(GLState pGLState, Camera pCamera) {
		pGLState.pushModelViewGLMatrix();
		super.onManagedDraw(pGLState, pCamera);
		pGLState.popModelViewGLMatrix();
	}
}
