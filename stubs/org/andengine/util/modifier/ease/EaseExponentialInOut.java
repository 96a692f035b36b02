package org.andengine.util.modifier.ease;

/**
 * Stand-in for AndEngine (GLES2 API), written for this project; AndEngine is served by no registry
 * here. Slow, fast, then slow.
 */
public class EaseExponentialInOut implements IEaseFunction {
    private static final EaseExponentialInOut INSTANCE = new EaseExponentialInOut();

    public static EaseExponentialInOut getInstance() {
        return INSTANCE;
    }

    @Override
    public float getPercentage(float pSecondsElapsed, float pDuration) {
        float t = pSecondsElapsed / pDuration;
        if (t <= 0 || t >= 1) {
            return t <= 0 ? 0 : 1;
        }
        return (float) (t < 0.5f ? Math.pow(2, 20 * t - 10) / 2 : 1 - Math.pow(2, 10 - 20 * t) / 2);
    }
}
