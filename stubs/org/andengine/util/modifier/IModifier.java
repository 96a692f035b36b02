package org.andengine.util.modifier;

/**
 * Stand-in for AndEngine (GLES2 API), written for this project; AndEngine is served by no registry
 * here. Changes an item over time.
 */
public interface IModifier<T> {
    /** Returns the seconds it used of pSecondsElapsed. */
    float onUpdate(float pSecondsElapsed, T pItem);

    boolean isFinished();

    void reset();
}
