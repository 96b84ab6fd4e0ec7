/*
 * Draws a group's sprites, which may come from many textures, by writing their quads into the
 * inherited sprite-batch vertex buffer. It issues one draw call for each run of consecutive
 * regions that share a texture. A pass is opened by beginDrawPass, fed through addRegion
 * (directly, through addSprite, or through draw over the children) and closed by endDrawPass,
 * which flushes the last run. The fields texture, batching, drawOffset, drawCount and currentState
 * carry the open run between these calls. getDrawnCount reports how many draw calls the last pass
 * issued.
 */
package konoha.ninja.storm.run.leaderboard;

import android.opengl.GLES20;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.batch.SpriteGroup;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.list.SmartList;

public class BatchedSpriteGroup extends SpriteGroup {
    // ////////////////////////////////////////////////////
    // instance members
    // ////////////////////////////////////////////////////

    private ITexture texture;
    /**
     * True while a texture is bound and quads have been written but not yet drawn; flushBatch
     * clears it and beginBatch sets it.
     */
    private boolean batching;
    /**
     * Saved in beginDrawPass because addRegion takes no GL state, yet it must bind textures and
     * flush.
     */
    private GLState currentState;
    /**
     * Start of the pending draw range, in sprite units. Shown code only ever sets it to 0, because
     * the buffer is rewound after every flush.
     */
    private int drawOffset;
    private int drawCount;
    /**
     * Counts flushBatch calls since beginDrawPass, which is the number of draw calls issued in the
     * pass.
     */
    private int drawnCount;
    private int regionCount;
    /**
     * Marks an open pass, so that a nested draw joins the current run instead of opening and
     * closing its own.
     */
    private boolean inDrawPass;

    // ////////////////////////////////////////////////////
    // constructors & initializers
    // ////////////////////////////////////////////////////
    public BatchedSpriteGroup(final int pCapacity, final VertexBufferObjectManager pVertexBufferObjectManager) {
        // The base group gets a null texture, which is why initBlendFunction below skips null.
        super(null, pCapacity, pVertexBufferObjectManager);
    }

    // ////////////////////////////////////////////////////
    // public interfaces
    // ////////////////////////////////////////////////////

    public int getDrawnCount() {
        return drawnCount;
    }

    // ////////////////////////////////////////////////////
    // inherit methods
    // ////////////////////////////////////////////////////
    @Override
    protected void preDraw(GLState pGLState, Camera pCamera) {
      // Left empty because texture binding and blending are set up per run in beginBatch and per
      // pass in beginDrawPass and endDrawPass. postDraw is empty for the same reason.
      return;
    }

    @Override
    protected void postDraw(GLState pGLState, Camera pCamera) {
      return;
    }

    @Override
    protected boolean onUpdateSpriteBatch() {
        // Returning false leaves the inherited update step out of filling the batch; children
        // reach the buffer only through draw and addRegion.
        return false;
    }

    @Override
    protected void begin() {
        // do nothing
        return;
    }

    /**
     * Regions may belong to any texture, so the single-texture check is dropped; addRegion handles
     * a texture change by ending the current run.
     */
    @Override
    protected void assertTexture(ITextureRegion pTextureRegion) {
        // do nothing
        return;
    }

    /**
     * The texture comes from each region in addRegion, so a texture set from outside is ignored.
     */
    @Override
    public void setTexture(ITexture pTexture) {
        // do nothing
        return;
    }

    @Override
    public void setIndex(int pIndex) {
        // do nothing
        return;
    }

    @Override
    protected void initBlendFunction(ITexture pTexture) {
        // Skips null because both the constructor and the start of each pass leave the texture
        // null.
        if (null != pTexture) {
            super.initBlendFunction(pTexture);
        }
    }

    @Override
    public ITexture getTexture() {
        // do nothing
        return null;
    }

    @Override
    protected void draw(final GLState pGLState, final Camera pCamera) {
        final SmartList<IEntity> mChildren = this.mChildren;
        if (null != mChildren) {
            final int childCount = mChildren.size();

            // Only the outermost caller opens and closes the pass. If a pass is already open,
            // these children are appended to the current run.
            boolean initiative = !inDrawPass;

            if (initiative) {
                beginDrawPass(pGLState);
            }

            for (int i = 0; i < childCount; i++) {
                // Every child must be a Sprite; any other entity throws ClassCastException here.
                final Sprite sprite = (Sprite)mChildren.get(i);
                addRegion(sprite.getTextureRegion(), sprite);
            }

            if (initiative) {
                endDrawPass(pGLState);
            }
        }
    }

    // ////////////////////////////////////////////////////
    // public interfaces
    // ////////////////////////////////////////////////////
    public void addRegion(ITextureRegion region, RectangularShape shape) {

        regionCount++;

        final ITexture myTexture = region.getTexture();

        // A new run starts on the first region of a pass (texture still null) or when the region's
        // texture is a different object. For example, regions from textures A, A, B, A give three
        // runs and drawnCount 3.
        boolean flush = texture == null;

        if (!flush)
            flush = myTexture != texture;

        if (flush) {
            // The first region after beginDrawPass has no open run, so nothing is drawn before it.
            if (batching) {
                // flush
                flushBatch(currentState);
                // clear buffer
                mSpriteBatchVertexBufferObject.setBufferDataOffset(0);
                mIndex = 0;

                drawOffset = 0;
                drawCount = 0;
            }
            // change texture
            texture = myTexture;
            // The new texture is bound before its first quad is written.
            beginBatch(currentState);
            drawRegion(region, shape);
        } else {
            // Same texture but no open run, for example after endDrawPass flushed it: the run is
            // reopened and the texture rebound.
            if (!batching)
                beginBatch(currentState);

            drawRegion(region, shape);
        }
    }

    public void addSprite(Sprite sprite) {
        addRegion(sprite.getTextureRegion(), sprite);
    }

    private void beginBatch(GLState pGLState) {
        batching = true;
        texture.bind(pGLState);
        initBlendFunction(texture);
    }

    private void flushBatch(GLState pGLState) {
        // Marks the buffer dirty so the freshly written vertices are uploaded before the draw.
        mSpriteBatchVertexBufferObject.setDirtyOnHardware();
        mSpriteBatchVertexBufferObject.bind(pGLState, mShaderProgram);
        // Each sprite unit is drawn as six GL_TRIANGLES vertices (two triangles). For example,
        // three same-texture sprites draw 18 vertices starting at vertex 0.
        mSpriteBatchVertexBufferObject.draw(GLES20.GL_TRIANGLES, drawOffset * 6,
                drawCount * 6);
        mSpriteBatchVertexBufferObject.unbind(pGLState, mShaderProgram);

      ++drawnCount;
      batching = false;
    }

    private void drawRegion(ITextureRegion region, RectangularShape shape) {
        final int currentIndex = getIndex();
        drawWithoutChecks(region, shape, shape.getWidth(), shape.getHeight(),
                shape.getColor().getABGRPackedFloat());
        // Adds only how far drawWithoutChecks moved the index, so drawCount covers just the
        // current run.
        drawCount += getIndex() - currentIndex;
    }

    /**
     * Must run before addRegion or addSprite are called directly, since it stores the GL state and
     * resets every per-pass field. Blending is enabled once here with the group's own blend
     * function.
     */
    public void beginDrawPass(GLState pGLState) {
        regionCount = 0;
        inDrawPass = true;
        currentState = pGLState;
        mIndex = 0;
        drawOffset = 0;
        drawCount = 0;
        drawnCount = 0;
        texture = null;
        batching = false;

        this.mSpriteBatchVertexBufferObject.setBufferDataOffset(0);
        if(this.isBlendingEnabled()) {
            pGLState.enableBlend();
            pGLState.blendFunction(this.mBlendFunctionSource, this.mBlendFunctionDestination);
        }
    }

    public void endDrawPass(GLState pGLState) {
        // Draws the last run, which no texture change has flushed.
        if (batching) {
            flushBatch(pGLState);
        }

        inDrawPass = false;
        // Turns blending off only when this group turned it on in beginDrawPass.
        if (this.isBlendingEnabled()) {
            pGLState.disableBlend();
        }
    }
}
