package org.andengine.audio.music;

import android.media.MediaPlayer;

/**
 * Stand-in for AndEngine (GLES2 API), written for this project; AndEngine is served by no registry
 * here. Music prepared in a media player.
 */
public class Music {
    Music(MusicManager pMusicManager, MediaPlayer pMediaPlayer) {
    }
}
