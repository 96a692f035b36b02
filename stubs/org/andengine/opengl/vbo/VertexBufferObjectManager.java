package org.andengine.opengl.vbo;

/**
 * Stand-in for AndEngine (GLES2 API), written for this project; AndEngine is served by no registry
 * here. Vertex buffers need a renderer; there is none here.
 */
public class VertexBufferObjectManager {
}
