// Stand-in for AndEngine (org.andengine): Shape, an entity that is a touch area and carries blend settings and a shader (stored only).
package org.andengine.entity.shape;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;

public abstract class Shape extends Entity implements ITouchArea {
	private static final int BLENDFUNCTION_SOURCE_DEFAULT = 0x0302; /* GL_SRC_ALPHA */
	private static final int BLENDFUNCTION_DESTINATION_DEFAULT = 0x0303; /* GL_ONE_MINUS_SRC_ALPHA */

	protected int mBlendFunctionSource = BLENDFUNCTION_SOURCE_DEFAULT;
	protected int mBlendFunctionDestination = BLENDFUNCTION_DESTINATION_DEFAULT;
	protected boolean mBlendingEnabled = false;
	protected ShaderProgram mShaderProgram;

	public Shape(final float pX, final float pY, final ShaderProgram pShaderProgram) {
		super(pX, pY);
		this.mShaderProgram = pShaderProgram;
	}

	public boolean isBlendingEnabled() {
		return this.mBlendingEnabled;
	}

	public void setBlendingEnabled(final boolean pBlendingEnabled) {
		this.mBlendingEnabled = pBlendingEnabled;
	}

	public void setBlendFunction(final int pBlendFunctionSource, final int pBlendFunctionDestination) {
		this.mBlendFunctionSource = pBlendFunctionSource;
		this.mBlendFunctionDestination = pBlendFunctionDestination;
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public void reset() {
		super.reset();
		this.mBlendFunctionSource = BLENDFUNCTION_SOURCE_DEFAULT;
		this.mBlendFunctionDestination = BLENDFUNCTION_DESTINATION_DEFAULT;
	}

	protected void initBlendFunction(final ITextureRegion pTextureRegion) {
		if(pTextureRegion != null) {
			this.initBlendFunction(pTextureRegion.getTexture());
		}
	}

	/** Switches to the premultiplied-alpha blend function for such textures; no texture here has premultiplied alpha. */
	protected void initBlendFunction(final ITexture pTexture) {
	}

	/** Rebuilds the vertices after a size change (nothing to rebuild here). */
	protected void onUpdateVertices() {
	}

	@Override
	protected void preDraw(final GLState pGLState, final Camera pCamera) {
		if(this.mBlendingEnabled) {
			pGLState.enableBlend();
			pGLState.blendFunction(this.mBlendFunctionSource, this.mBlendFunctionDestination);
		}
	}

	@Override
	protected void postDraw(final GLState pGLState, final Camera pCamera) {
		if(this.mBlendingEnabled) {
			pGLState.disableBlend();
		}
	}
}
