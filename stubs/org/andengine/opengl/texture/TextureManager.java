package org.andengine.opengl.texture;

/**
 * Stand-in for AndEngine (GLES2 API), written for this project; AndEngine is served by no registry
 * here. Loads textures; with no renderer, there is nothing to upload.
 */
public class TextureManager {
    public void loadTexture(ITexture pTexture) {
        pTexture.load();
    }
}
