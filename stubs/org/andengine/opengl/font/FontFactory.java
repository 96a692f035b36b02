package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

/**
 * Stand-in for AndEngine (GLES2 API), written for this project; AndEngine is served by no registry
 * here. Makes a font from a font file in assets; a missing file fails.
 */
public class FontFactory {
    public static Font createFromAsset(FontManager pFontManager, TextureManager pTextureManager, int pTextureWidth,
                                       int pTextureHeight, TextureOptions pTextureOptions, AssetManager pAssetManager,
                                       String pAssetPath, float pSize, boolean pAntiAlias, int pColor) {
        return new Font(Typeface.createFromAsset(pAssetManager, pAssetPath), pSize, pAntiAlias, pColor);
    }
}
