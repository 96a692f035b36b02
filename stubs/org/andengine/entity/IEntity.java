package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;

/**
 * Stand-in for AndEngine (GLES2 API), written for this project; AndEngine is served by no registry
 * here. The members that modifiers and listeners call on an entity.
 */
public interface IEntity extends IUpdateHandler {
    void setX(float pX);

    void setY(float pY);

    void setAlpha(float pAlpha);

    void setRotation(float pRotation);

    void setScale(float pScaleX, float pScaleY);
}
