package org.andengine.opengl.font;

import android.graphics.Typeface;

/**
 * Stand-in for AndEngine (GLES2 API), written for this project; AndEngine is served by no registry
 * here. A typeface at a size; with no renderer, loading uploads no glyphs.
 */
public class Font {
    Font(Typeface pTypeface, float pSize, boolean pAntiAlias, int pColor) {
    }

    public void load() {
    }
}
