package org.andengine.engine.options;

/**
 * Stand-in for AndEngine (GLES2 API), written for this project; AndEngine is served by no registry
 * here. The orientation asked for; the manifest fixes it here.
 */
public enum ScreenOrientation {
    PORTRAIT_FIXED
}
