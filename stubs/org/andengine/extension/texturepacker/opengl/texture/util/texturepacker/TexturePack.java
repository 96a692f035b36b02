package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import org.andengine.opengl.texture.ITexture;

/**
 * Stand-in for AndEngine's TexturePacker extension, written for this project; served by no registry
 * here. A pack's texture and entries.
 */
public class TexturePack {
    private final ITexture mTexture;
    private final TexturePackTextureRegionLibrary mLibrary;

    TexturePack(ITexture pTexture, TexturePackTextureRegionLibrary pLibrary) {
        mTexture = pTexture;
        mLibrary = pLibrary;
    }

    public ITexture getTexture() {
        return mTexture;
    }

    public TexturePackTextureRegionLibrary getTexturePackTextureRegionLibrary() {
        return mLibrary;
    }

    public void loadTexture() {
        mTexture.load();
    }
}
