package org.andengine.opengl.texture;

/**
 * Stand-in for AndEngine (GLES2 API), written for this project; AndEngine is served by no registry
 * here. Texture filtering; nothing is drawn here.
 */
public enum TextureOptions {
    BILINEAR, BILINEAR_PREMULTIPLYALPHA
}
