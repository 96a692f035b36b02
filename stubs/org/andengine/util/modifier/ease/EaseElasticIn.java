package org.andengine.util.modifier.ease;

/**
 * Stand-in for AndEngine (GLES2 API), written for this project; AndEngine is served by no registry
 * here. Winds up with a growing wobble.
 */
public class EaseElasticIn implements IEaseFunction {
    private static final EaseElasticIn INSTANCE = new EaseElasticIn();
    private static final float PERIOD = 0.3f;

    public static EaseElasticIn getInstance() {
        return INSTANCE;
    }

    @Override
    public float getPercentage(float pSecondsElapsed, float pDuration) {
        float t = pSecondsElapsed / pDuration;
        if (t <= 0 || t >= 1) {
            return t <= 0 ? 0 : 1;
        }
        t -= 1;
        return (float) (-Math.pow(2, 10 * t) * Math.sin((t - PERIOD / 4) * 2 * Math.PI / PERIOD));
    }
}
