package org.andengine.audio.music;

/**
 * Stand-in for AndEngine (GLES2 API), written for this project; AndEngine is served by no registry
 * here. Keeps music; nothing here asks it for any.
 */
public class MusicManager {
}
