/*
 * Unlike AndEngine's Entity, this one keeps no update handlers, skew or colour other than alpha,
 * and its scale always works about the middle, with no settable scale centre.
 */
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

import java.util.ArrayList;

/**
 * Stand-in for AndEngine (GLES2 API), written for this project; AndEngine is served by no registry
 * here. A node of the scene tree: top-left position in the parent's coordinates, size, scale about
 * the centre, rotation (clockwise, degrees) about the rotation centre, alpha, visibility, children
 * and entity modifiers. Nothing is drawn.
 */
public class Entity implements IEntity {
    protected float mX, mY, mWidth, mHeight;
    private float mScaleX = 1, mScaleY = 1, mRotation, mRotationCenterX, mRotationCenterY;
    private float mAlpha = 1;
    private boolean mVisible = true, mIgnoreUpdate;
    private Entity mParent;
    private final ArrayList<Entity> mChildren = new ArrayList<>();
    private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<>();

    public Entity() {
    }

    public Entity(float pX, float pY, float pWidth, float pHeight) {
        mX = pX;
        mY = pY;
        mWidth = pWidth;
        mHeight = pHeight;
        setRotationCenter(pWidth / 2, pHeight / 2);
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public void setX(float pX) {
        mX = pX;
    }

    public void setY(float pY) {
        mY = pY;
    }

    public void setPosition(float pX, float pY) {
        mX = pX;
        mY = pY;
    }

    public float getScaleX() {
        return mScaleX;
    }

    public void setScaleX(float pScaleX) {
        mScaleX = pScaleX;
    }

    public void setScale(float pScale) {
        setScale(pScale, pScale);
    }

    public void setScale(float pScaleX, float pScaleY) {
        mScaleX = pScaleX;
        mScaleY = pScaleY;
    }

    public float getRotation() {
        return mRotation;
    }

    public void setRotation(float pRotation) {
        mRotation = pRotation;
    }

    public void setRotationCenter(float pRotationCenterX, float pRotationCenterY) {
        mRotationCenterX = pRotationCenterX;
        mRotationCenterY = pRotationCenterY;
    }

    public float getAlpha() {
        return mAlpha;
    }

    public void setAlpha(float pAlpha) {
        mAlpha = pAlpha;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(boolean pVisible) {
        mVisible = pVisible;
    }

    public void setIgnoreUpdate(boolean pIgnoreUpdate) {
        mIgnoreUpdate = pIgnoreUpdate;
    }

    public boolean hasParent() {
        return mParent != null;
    }

    public int getChildCount() {
        return mChildren.size();
    }

    public Entity getChildByIndex(int pIndex) {
        return mChildren.get(pIndex);
    }

    public void attachChild(Entity pEntity) {
        if (pEntity.mParent != null) {
            throw new IllegalStateException("pEntity already has a parent");
        }
        pEntity.mParent = this;
        mChildren.add(pEntity);
    }

    public boolean detachSelf() {
        if (mParent == null) {
            return false;
        }
        mParent.mChildren.remove(this);
        mParent = null;
        return true;
    }

    public void detachChildren() {
        for (Entity child : mChildren) {
            child.mParent = null;
        }
        mChildren.clear();
    }

    public void registerEntityModifier(IEntityModifier pEntityModifier) {
        mEntityModifiers.add(pEntityModifier);
    }

    public void clearEntityModifiers() {
        mEntityModifiers.clear();
    }

    /** The project registers no update handlers, so there are none to remove. */
    public boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
        return false;
    }

    /** The project registers no update handlers, so there are none to clear. */
    public void clearUpdateHandlers() {
    }

    @Override
    public final void onUpdate(float pSecondsElapsed) {
        if (!mIgnoreUpdate) {
            onManagedUpdate(pSecondsElapsed);
        }
    }

    /** Modifiers first (a finished one leaves the entity), then the children in attach order. */
    protected void onManagedUpdate(float pSecondsElapsed) {
        for (IEntityModifier modifier : new ArrayList<>(mEntityModifiers)) {
            if (mEntityModifiers.contains(modifier)) {
                modifier.onUpdate(pSecondsElapsed, this);
                if (modifier.isFinished()) {
                    mEntityModifiers.remove(modifier);
                }
            }
        }
        for (Entity child : new ArrayList<>(mChildren)) {
            if (child.mParent == this) {
                child.onUpdate(pSecondsElapsed);
            }
        }
    }

    @Override
    public void reset() {
        mVisible = true;
        mIgnoreUpdate = false;
        mScaleX = 1;
        mScaleY = 1;
        mRotation = 0;
        mAlpha = 1;
    }

    /** This entity's point in scene coordinates, through every ancestor's transformation. */
    public float[] convertLocalToSceneCoordinates(float pX, float pY) {
        float[] point = {pX, pY};
        for (Entity entity = this; entity != null; entity = entity.mParent) {
            entity.toParent(point);
        }
        return point;
    }

    public float[] convertSceneToLocalCoordinates(float pX, float pY) {
        ArrayList<Entity> chain = new ArrayList<>();
        for (Entity entity = this; entity != null; entity = entity.mParent) {
            chain.add(0, entity);
        }
        float[] point = {pX, pY};
        for (Entity entity : chain) {
            entity.fromParent(point);
        }
        return point;
    }

    private void toParent(float[] pPoint) {
        float x = mWidth / 2 + (pPoint[0] - mWidth / 2) * mScaleX;
        float y = mHeight / 2 + (pPoint[1] - mHeight / 2) * mScaleY;
        double angle = Math.toRadians(mRotation);
        float dx = x - mRotationCenterX, dy = y - mRotationCenterY;
        pPoint[0] = (float) (mRotationCenterX + dx * Math.cos(angle) - dy * Math.sin(angle)) + mX;
        pPoint[1] = (float) (mRotationCenterY + dx * Math.sin(angle) + dy * Math.cos(angle)) + mY;
    }

    private void fromParent(float[] pPoint) {
        double angle = -Math.toRadians(mRotation);
        float dx = pPoint[0] - mX - mRotationCenterX, dy = pPoint[1] - mY - mRotationCenterY;
        float x = (float) (mRotationCenterX + dx * Math.cos(angle) - dy * Math.sin(angle));
        float y = (float) (mRotationCenterY + dx * Math.sin(angle) + dy * Math.cos(angle));
        pPoint[0] = mWidth / 2 + (x - mWidth / 2) / mScaleX;
        pPoint[1] = mHeight / 2 + (y - mHeight / 2) / mScaleY;
    }
}
