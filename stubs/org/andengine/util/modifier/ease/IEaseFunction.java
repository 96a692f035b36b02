package org.andengine.util.modifier.ease;

/**
 * Stand-in for AndEngine (GLES2 API), written for this project; AndEngine is served by no registry
 * here. Maps the time elapsed to the part of the way done (0 at the start, 1 at the end).
 */
public interface IEaseFunction {
    float getPercentage(float pSecondsElapsed, float pDuration);
}
