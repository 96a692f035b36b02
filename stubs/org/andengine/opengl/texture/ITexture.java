package org.andengine.opengl.texture;

/**
 * Stand-in for AndEngine (GLES2 API), written for this project; AndEngine is served by no registry
 * here. A texture; with no renderer, loading uploads nothing.
 */
public interface ITexture {
    void load();
}
