package org.andengine.opengl.font;

/**
 * Stand-in for AndEngine (GLES2 API), written for this project; AndEngine is served by no registry
 * here. Keeps fonts; with no renderer, there is nothing to keep.
 */
public class FontManager {
}
