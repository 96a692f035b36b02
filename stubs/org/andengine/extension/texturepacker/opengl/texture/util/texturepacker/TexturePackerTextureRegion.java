package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.TextureRegion;

/**
 * Stand-in for AndEngine's TexturePacker extension, written for this project; served by no registry
 * here. A pack entry.
 */
public class TexturePackerTextureRegion extends TextureRegion {
    private final int mId;

    public TexturePackerTextureRegion(ITexture pTexture, float pX, float pY, float pWidth, float pHeight, int pId) {
        super(pTexture, pX, pY, pWidth, pHeight);
        mId = pId;
    }

    public int getId() {
        return mId;
    }
}
