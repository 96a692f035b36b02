package org.andengine.audio.sound;

import android.media.SoundPool;

/**
 * Stand-in for AndEngine (GLES2 API), written for this project; AndEngine is served by no registry
 * here. The sound pool that sounds play through.
 */
public class SoundManager {
    private final SoundPool mSoundPool;

    public SoundManager(SoundPool pSoundPool) {
        mSoundPool = pSoundPool;
    }

    public SoundPool getSoundPool() {
        return mSoundPool;
    }
}
