package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * Stand-in for AndEngine (GLES2 API), written for this project; AndEngine is served by no registry
 * here. Fades the entity's alpha.
 */
public class AlphaModifier extends EntityModifier {
    public AlphaModifier(float pDuration, float pFrom, float pTo) {
        this(pDuration, pFrom, pTo, null, null);
    }

    public AlphaModifier(float pDuration, float pFrom, float pTo, IEntityModifierListener pListener) {
        this(pDuration, pFrom, pTo, pListener, null);
    }

    private AlphaModifier(float pDuration, float pFrom, float pTo, IEntityModifierListener pListener,
            IEaseFunction pEaseFunction) {
        super(pDuration, pFrom, pTo, pListener, pEaseFunction);
    }

    @Override
    protected void onSetValue(IEntity pItem, float pPercentage, float pValue) {
        pItem.setAlpha(pValue);
    }
}
