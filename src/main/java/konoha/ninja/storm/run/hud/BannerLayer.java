/*
 * Content layer of a notification banner that draws its children like a plain Entity, wrapped in
 * one extra model-view matrix push and pop.
 */
package konoha.ninja.storm.run.hud;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.opengl.util.GLState;

class BannerLayer extends Entity {

	final NotificationBanner banner;
	
	BannerLayer(NotificationBanner parent) {
		super();
		this.banner = parent;
	}
	
	@Override
	protected void onManagedDraw(GLState pGLState, Camera pCamera) {
		pGLState.pushModelViewGLMatrix();
		super.onManagedDraw(pGLState, pCamera);
		pGLState.popModelViewGLMatrix();
	}
}
