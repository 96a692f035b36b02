package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/**
 * Stand-in for AndEngine (GLES2 API), written for this project; AndEngine is served by no registry
 * here. Regions of one texture, shown one tile at a time.
 */
public class TiledTextureRegion {
    private final TextureRegion[] mTextureRegions;

    public TiledTextureRegion(ITexture pTexture, TextureRegion... pTextureRegions) {
        mTextureRegions = pTextureRegions;
    }

    public int getTileCount() {
        return mTextureRegions.length;
    }

    public TextureRegion getTextureRegion(int pTileIndex) {
        return mTextureRegions[pTileIndex];
    }
}
