/*
 * An AnimatedSprite that can draw with a replacement tiled texture region in place of the one it
 * was built with. Every constructor only forwards to the matching AnimatedSprite constructor. The
 * forms that take a vertex buffer manager but no DrawType default to DrawType.DYNAMIC, since a
 * swap rewrites the vertices later. getTextureRegion returns the replacement once swapTexture has
 * accepted one, and parent code that calls it then uses the replacement. A swap is accepted only
 * when the tile counts match, so frame indices used by the animation stay valid.
 */
package konoha.ninja.storm.run.sprite;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.vbo.ITiledSpriteVertexBufferObject;
import org.andengine.opengl.shader.PositionColorTextureCoordinatesShaderProgram;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.DrawType;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * AnimatedSprite which replaces textures.
 * 
 */
public class SwappableAnimatedSprite extends AnimatedSprite {

    /**
     * Null until swapTexture accepts a region; nothing shown here sets it back to null.
     */
    protected ITextureRegion textureOverride;
    
    public SwappableAnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pTiledSpriteVertexBufferObjectManager) {
        // DYNAMIC is chosen here because the caller gave no DrawType.
        super(pX, pY, pTiledTextureRegion, pTiledSpriteVertexBufferObjectManager, DrawType.DYNAMIC);
    }    

    public SwappableAnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pTiledSpriteVertexBufferObjectManager, ShaderProgram pShaderProgram) {
        super(pX, pY, pTiledTextureRegion, pTiledSpriteVertexBufferObjectManager, DrawType.DYNAMIC, pShaderProgram);
    }
    
    public SwappableAnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pTiledSpriteVertexBufferObjectManager, DrawType pDrawType) {
        super(pX, pY, pTiledTextureRegion, pTiledSpriteVertexBufferObjectManager, pDrawType);
    }
    
    public SwappableAnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pTiledSpriteVertexBufferObjectManager, DrawType pDrawType, ShaderProgram pShaderProgram) {
        super(pX, pY, pTiledTextureRegion, pTiledSpriteVertexBufferObjectManager, pDrawType, pShaderProgram);
    }

    public SwappableAnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, ITiledSpriteVertexBufferObject pTiledSpriteVertexBufferObject) {
        super(pX, pY, pTiledTextureRegion, pTiledSpriteVertexBufferObject);
    }

    public SwappableAnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, ITiledSpriteVertexBufferObject pTiledSpriteVertexBufferObject, ShaderProgram pShaderProgram) {
        super(pX, pY, pTiledTextureRegion, pTiledSpriteVertexBufferObject, pShaderProgram);
    }

    public SwappableAnimatedSprite(float pX, float pY, float pWidth, float pHeight, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pTiledSpriteVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pTiledSpriteVertexBufferObjectManager, DrawType.DYNAMIC);
    }
    
    public SwappableAnimatedSprite(float pX, float pY, float pWidth, float pHeight, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pTiledSpriteVertexBufferObjectManager, ShaderProgram pShaderProgram) {
        super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pTiledSpriteVertexBufferObjectManager, DrawType.DYNAMIC, pShaderProgram);
    }

    public SwappableAnimatedSprite(float pX, float pY, float pWidth, float pHeight, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pTiledSpriteVertexBufferObjectManager, DrawType pDrawType) {
        super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pTiledSpriteVertexBufferObjectManager, pDrawType);
    }
    
    public SwappableAnimatedSprite(float pX, float pY, float pWidth, float pHeight, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pTiledSpriteVertexBufferObjectManager, DrawType pDrawType, ShaderProgram pShaderProgram) {
        super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pTiledSpriteVertexBufferObjectManager, pDrawType, pShaderProgram);
    }
    
    public SwappableAnimatedSprite(float pX, float pY, float pWidth, float pHeight, ITiledTextureRegion pTiledTextureRegion, ITiledSpriteVertexBufferObject pTiledSpriteVertexBufferObject) {
        // The shader is passed explicitly because this parent constructor form takes one.
        super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pTiledSpriteVertexBufferObject, PositionColorTextureCoordinatesShaderProgram.getInstance());
    }
    
    public SwappableAnimatedSprite(float pX, float pY, float pWidth, float pHeight, ITiledTextureRegion pTiledTextureRegion, ITiledSpriteVertexBufferObject pTiledSpriteVertexBufferObject, ShaderProgram pShaderProgram) {
        super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pTiledSpriteVertexBufferObject, pShaderProgram);
    }

    @Override
    public ITextureRegion getTextureRegion() {
        // With no replacement set, the sprite behaves like a plain AnimatedSprite.
        return textureOverride == null ? super.getTextureRegion() : textureOverride;
    }
    
    /** Replace the origin texture sheet region with a specific texture region.
     * 
     * @param tex is a TiledTextureRegion instance.
     */
    public void swapTexture(TiledTextureRegion tex) {
        // A region with a different tile count is ignored without notice, and the sprite keeps
        // drawing its current texture. For example, an 8-tile sprite rejects a 6-tile region.
        if (getTileCount() == tex.getTileCount()) {
            textureOverride = tex;
            
            // The sprite takes on the replacement region's width and height.
            setSize(textureOverride.getWidth(), textureOverride.getHeight());
            setBlendingEnabled(true);
            // The blend function is set to suit the new texture, and blending is turned on first
            // so that setting has an effect.
            initBlendFunction(tex);
            
            // These three updates rebuild the vertex positions, colour and texture coordinates for
            // the new region. Without them the next draw would use the old size and texture
            // coordinates.
            onUpdateVertices();
            onUpdateColor();
            onUpdateTextureCoordinates();
        }
    }
}
