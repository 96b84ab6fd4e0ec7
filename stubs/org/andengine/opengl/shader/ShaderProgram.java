// Stand-in for AndEngine (org.andengine): ShaderProgram; no sources, never compiled.
package org.andengine.opengl.shader;

public class ShaderProgram {
}
