/*
 * Scales an entity: X is the value passed to onSetValue, Y comes from mFromY and mToY at the same
 * percentage; single-span constructors give both axes one span.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * Stand-in for AndEngine (GLES2 API), written for this project; AndEngine is served by no registry
 * here. Scales the entity, both axes alike or each its own way.
 */
public class ScaleModifier extends EntityModifier {
    private final float mFromY, mToY;

    public ScaleModifier(float pDuration, float pFrom, float pTo) {
        this(pDuration, pFrom, pTo, pFrom, pTo, null, null);
    }

    public ScaleModifier(float pDuration, float pFrom, float pTo, IEntityModifierListener pListener) {
        this(pDuration, pFrom, pTo, pFrom, pTo, pListener, null);
    }

    public ScaleModifier(float pDuration, float pFrom, float pTo, IEaseFunction pEaseFunction) {
        this(pDuration, pFrom, pTo, pFrom, pTo, null, pEaseFunction);
    }

    public ScaleModifier(float pDuration, float pFromX, float pToX, float pFromY, float pToY,
                         IEaseFunction pEaseFunction) {
        this(pDuration, pFromX, pToX, pFromY, pToY, null, pEaseFunction);
    }

    public ScaleModifier(float pDuration, float pFromX, float pToX, float pFromY, float pToY,
                         IEntityModifierListener pListener, IEaseFunction pEaseFunction) {
        super(pDuration, pFromX, pToX, pListener, pEaseFunction);
        mFromY = pFromY;
        mToY = pToY;
    }

    @Override
    protected void onSetValue(IEntity pItem, float pPercentage, float pValue) {
        pItem.setScale(pValue, between(mFromY, mToY, pPercentage));
    }
}
