package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Stand-in for AndEngine (GLES2 API), written for this project; AndEngine is served by no registry
 * here. Waits for its duration.
 */
public class DelayModifier extends EntityModifier {
    public DelayModifier(float pDuration) {
        this(pDuration, null);
    }

    public DelayModifier(float pDuration, IEntityModifierListener pListener) {
        super(pDuration, 0, 0, pListener, null);
    }

    @Override
    protected void onSetValue(IEntity pItem, float pPercentage, float pValue) {
    }
}
