package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception;

/**
 * Stand-in for AndEngine's TexturePacker extension, written for this project; served by no registry
 * here. A pack that cannot be read.
 */
public class TexturePackParseException extends Exception {
    public TexturePackParseException(Throwable pCause) {
        super(pCause);
    }
}
