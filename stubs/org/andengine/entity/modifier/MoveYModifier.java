package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * Stand-in for AndEngine (GLES2 API), written for this project; AndEngine is served by no registry
 * here. Moves the entity's Y.
 */
public class MoveYModifier extends EntityModifier {
    public MoveYModifier(float pDuration, float pFrom, float pTo) {
        this(pDuration, pFrom, pTo, null, null);
    }

    public MoveYModifier(float pDuration, float pFrom, float pTo, IEaseFunction pEaseFunction) {
        this(pDuration, pFrom, pTo, null, pEaseFunction);
    }

    private MoveYModifier(float pDuration, float pFrom, float pTo, IEntityModifierListener pListener,
            IEaseFunction pEaseFunction) {
        super(pDuration, pFrom, pTo, pListener, pEaseFunction);
    }

    @Override
    protected void onSetValue(IEntity pItem, float pPercentage, float pValue) {
        pItem.setY(pValue);
    }
}
