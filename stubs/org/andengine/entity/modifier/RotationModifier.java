package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Stand-in for AndEngine (GLES2 API), written for this project; AndEngine is served by no registry
 * here. Turns the entity.
 */
public class RotationModifier extends EntityModifier {
    public RotationModifier(float pDuration, float pFrom, float pTo) {
        super(pDuration, pFrom, pTo, null, null);
    }

    @Override
    protected void onSetValue(IEntity pItem, float pPercentage, float pValue) {
        pItem.setRotation(pValue);
    }
}
