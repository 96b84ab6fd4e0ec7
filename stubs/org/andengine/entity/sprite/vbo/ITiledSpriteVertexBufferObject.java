// Stand-in for AndEngine (org.andengine): ITiledSpriteVertexBufferObject; draw-side only.
package org.andengine.entity.sprite.vbo;

public interface ITiledSpriteVertexBufferObject extends ISpriteVertexBufferObject {
}
