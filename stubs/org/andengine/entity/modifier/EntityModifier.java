package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * Stand-in for AndEngine (GLES2 API), written for this project; AndEngine is served by no
 * registry here. Runs for its duration from a start value to an end value through its ease curve
 * (linear without one), and tells its listener when it starts and finishes.
 */
public abstract class EntityModifier implements IEntityModifier {
    private final float mDuration, mFrom, mTo;
    private final IEntityModifierListener mListener;
    private final IEaseFunction mEaseFunction;
    private float mSecondsElapsed;
    private boolean mStarted, mFinished;

    protected EntityModifier(float pDuration, float pFrom, float pTo, IEntityModifierListener pListener,
                             IEaseFunction pEaseFunction) {
        mDuration = pDuration;
        mFrom = pFrom;
        mTo = pTo;
        mListener = pListener;
        mEaseFunction = pEaseFunction;
    }

    /** pValue lies pPercentage of the way from the start value to the end value. */
    protected abstract void onSetValue(IEntity pItem, float pPercentage, float pValue);

    @Override
    public float onUpdate(float pSecondsElapsed, IEntity pItem) {
        if (mFinished) {
            return 0;
        }
        if (!mStarted) {
            mStarted = true;
            if (mListener != null) {
                mListener.onModifierStarted(this, pItem);
            }
        }
        float used = Math.min(pSecondsElapsed, mDuration - mSecondsElapsed);
        mSecondsElapsed = used == mDuration - mSecondsElapsed ? mDuration : mSecondsElapsed + used;
        float percentage = mEaseFunction == null ? mSecondsElapsed / mDuration
                : mEaseFunction.getPercentage(mSecondsElapsed, mDuration);
        onSetValue(pItem, percentage, between(mFrom, mTo, percentage));
        if (mSecondsElapsed == mDuration) {
            mFinished = true;
            if (mListener != null) {
                mListener.onModifierFinished(this, pItem);
            }
        }
        return used;
    }

    @Override
    public boolean isFinished() {
        return mFinished;
    }

    @Override
    public void reset() {
        mSecondsElapsed = 0;
        mStarted = false;
        mFinished = false;
    }

    protected static float between(float pFrom, float pTo, float pPercentage) {
        return pFrom + (pTo - pFrom) * pPercentage;
    }
}
