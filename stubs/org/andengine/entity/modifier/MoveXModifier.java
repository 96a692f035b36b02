package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * Stand-in for AndEngine (GLES2 API), written for this project; AndEngine is served by no registry
 * here. Moves the entity's X.
 */
public class MoveXModifier extends EntityModifier {
    public MoveXModifier(float pDuration, float pFrom, float pTo) {
        this(pDuration, pFrom, pTo, null, null);
    }

    public MoveXModifier(float pDuration, float pFrom, float pTo, IEaseFunction pEaseFunction) {
        this(pDuration, pFrom, pTo, null, pEaseFunction);
    }

    public MoveXModifier(float pDuration, float pFrom, float pTo, IEntityModifierListener pListener,
            IEaseFunction pEaseFunction) {
        super(pDuration, pFrom, pTo, pListener, pEaseFunction);
    }

    @Override
    protected void onSetValue(IEntity pItem, float pPercentage, float pValue) {
        pItem.setX(pValue);
    }
}
