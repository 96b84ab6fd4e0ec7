// Stand-in for AndEngine (org.andengine): ISpriteVertexBufferObject; draw-side only.
package org.andengine.entity.sprite.vbo;

import org.andengine.opengl.vbo.IVertexBufferObject;

public interface ISpriteVertexBufferObject extends IVertexBufferObject {
}
