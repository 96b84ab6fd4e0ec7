/*
 * Draws and animates the panda character through a LayeredSprite. The constructor loads the run
 * skeleton into the front layer using the first p_panda0 region. onManagedUpdate advances the
 * animator each frame, and onManagedDraw renders it with alpha blending. changeSuit loads a suit
 * skeleton into the back layer and restarts the front layer on the start animation.
 */
package konoha.ninja.storm.run.hud;

import android.opengl.GLES20;

import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.sprite.RegionSprite;
import com.ninja.game.fw.anim.SkeletonSprite;
import com.ninja.game.fw.util.Assets;
import com.ninja.game.fw.util.Logger;
import com.ninja.game.fw.util.TextureLoader;
import konoha.ninja.storm.run.panda.PandaRender;
import konoha.ninja.storm.run.item.TimedItem;
import konoha.ninja.storm.run.leaderboard.SpriteFilter;
import konoha.ninja.storm.run.sprite.LayeredSprite;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.opengl.util.GLState;

public class PandaEntity extends Entity {
	
	private static final String PANDA_ANIM_NAME = "panda_run";
	private static final int DEFAULT_LAYER = 0;
	private static final String START_ANIM = "start";
	
	private LayeredSprite animator;

	public PandaEntity() {
		animator = new LayeredSprite();
		
		RegionSprite sprite = new RegionSprite(null, TextureLoader.getRegions("p_panda0").get(DEFAULT_LAYER), RGame.vbo);
		SkeletonSprite anim = new SkeletonSprite(sprite);
		anim.load(Assets.readText("anim/panda_run.json"), null);
		animator.setFront(anim);
	}
	
	@Override
	protected void onManagedDraw(GLState pGLState, Camera pCamera) {
		// Only the animator is drawn, under this entity's translation alone. Blending is turned on
		// for the draw and off afterwards, and the pushed matrix is popped.
		pGLState.pushModelViewGLMatrix();
		applyTranslation(pGLState);
		pGLState.enableBlend();
		pGLState.blendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		animator.draw(pGLState, pCamera);
		pGLState.disableBlend();
		pGLState.popModelViewGLMatrix();
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		try {
			animator.update(pSecondsElapsed);
		} catch (Exception e) {
			Logger.error(e);
		}
	}
	
	public void changeSuit(TimedItem item) {
		SkeletonSprite anim = animator.getBack();
		if(anim == null)
			anim = new SkeletonSprite(animator.getFront().getSprite());
		anim.load(Assets.readText("anim/suit/panda_run" + item.getTitle() + ".json"), null);
		animator.setBack(anim);
		SpriteFilter.filterSprites(animator, PandaRender.animNames[0]);
		try {
			animator.getFront().play(START_ANIM);
		} catch (Exception e) {
			Logger.error(e.getMessage());
		}
	}
}
