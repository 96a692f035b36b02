package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for AndEngine (GLES2 API), written for this project; AndEngine is served by no registry
 * here. A sprite showing one tile of a tiled region, cycling through tiles.
 */
public class AnimatedSprite extends Sprite {
    private long[] mFrameDurations;
    private int[] mFrames;
    private int mFrame, mCurrentTileIndex;
    private float mFrameSecondsElapsed;

    public AnimatedSprite(float pX, float pY, float pWidth, float pHeight, TiledTextureRegion pTiledTextureRegion,
                          VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, pTiledTextureRegion.getTextureRegion(0), pVertexBufferObjectManager);
    }

    public int getCurrentTileIndex() {
        return mCurrentTileIndex;
    }

    /** Shows pFrames[i] for pFrameDurations[i] milliseconds, in a loop. */
    public void animate(long[] pFrameDurations, int[] pFrames) {
        mFrameDurations = pFrameDurations;
        mFrames = pFrames;
        mFrame = 0;
        mFrameSecondsElapsed = 0;
        mCurrentTileIndex = pFrames[0];
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        if (mFrames != null && mFrames.length > 1) {
            mFrameSecondsElapsed += pSecondsElapsed;
            while (mFrameSecondsElapsed >= mFrameDurations[mFrame] / 1000f) {
                mFrameSecondsElapsed -= mFrameDurations[mFrame] / 1000f;
                mFrame = (mFrame + 1) % mFrames.length;
            }
            mCurrentTileIndex = mFrames[mFrame];
        }
        super.onManagedUpdate(pSecondsElapsed);
    }
}
