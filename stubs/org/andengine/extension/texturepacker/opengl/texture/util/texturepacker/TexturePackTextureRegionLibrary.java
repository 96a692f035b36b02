package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import java.util.HashMap;

/**
 * Stand-in for AndEngine's TexturePacker extension, written for this project; served by no registry
 * here. A pack's entries by id.
 */
public class TexturePackTextureRegionLibrary {
    private final HashMap<Integer, TexturePackerTextureRegion> mRegions = new HashMap<>();

    void put(TexturePackerTextureRegion pRegion) {
        mRegions.put(pRegion.getId(), pRegion);
    }

    /** Null where the pack has no entry of that id. */
    public TexturePackerTextureRegion get(int pId) {
        return mRegions.get(pId);
    }
}
