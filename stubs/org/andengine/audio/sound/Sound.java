package org.andengine.audio.sound;

/**
 * Stand-in for AndEngine (GLES2 API), written for this project; AndEngine is served by no registry
 * here. A sound loaded into the sound pool.
 */
public class Sound {
    private final SoundManager mSoundManager;
    private final int mSoundId;
    private float mVolume = 1;

    Sound(SoundManager pSoundManager, int pSoundId) {
        mSoundManager = pSoundManager;
        mSoundId = pSoundId;
    }

    public void setVolume(float pVolume) {
        mVolume = pVolume;
    }

    public void play() {
        mSoundManager.getSoundPool().play(mSoundId, mVolume, mVolume, 1, 0, 1);
    }
}
