package org.andengine.entity.scene;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

import java.util.ArrayList;

/**
 * Stand-in for AndEngine (GLES2 API), written for this project; AndEngine is served by no registry
 * here. The root of an entity tree with its registered touch areas. A touch walks the areas (the
 * last registered first when traversal is front to back) and ends at the first whose point lies
 * inside it and that takes the touch. With binding, MOVE and UP then go to the area that took the
 * DOWN (or MOVE) until the UP.
 */
public class Scene extends Entity {
    private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<>();
    private boolean mFrontToBack, mBindingOnActionDown, mBindingOnActionMove;
    private ITouchArea mBoundTouchArea;

    public void registerTouchArea(ITouchArea pTouchArea) {
        mTouchAreas.add(pTouchArea);
    }

    public boolean unregisterTouchArea(ITouchArea pTouchArea) {
        return mTouchAreas.remove(pTouchArea);
    }

    public void clearTouchAreas() {
        mTouchAreas.clear();
    }

    public void setOnAreaTouchTraversalFrontToBack() {
        mFrontToBack = true;
    }

    public void setTouchAreaBindingOnActionDownEnabled(boolean pEnabled) {
        mBindingOnActionDown = pEnabled;
    }

    public void setTouchAreaBindingOnActionMoveEnabled(boolean pEnabled) {
        mBindingOnActionMove = pEnabled;
    }

    /** The project sets no scene touch listener, so there is nothing to bind. */
    public void setOnSceneTouchListenerBindingOnActionDownEnabled(boolean pEnabled) {
    }

    /** Nothing is drawn, so there is nothing to cull. */
    public void setCullingEnabled(boolean pEnabled) {
    }

    /** The project sets no child scene, so there is none to clear. */
    public void clearChildScene() {
    }

    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
        int action = pSceneTouchEvent.getAction();
        if (mBoundTouchArea != null && action != TouchEvent.ACTION_DOWN) {
            ITouchArea bound = mBoundTouchArea;
            if (action != TouchEvent.ACTION_MOVE) {
                mBoundTouchArea = null;
            }
            return touch(bound, pSceneTouchEvent);
        }
        ArrayList<ITouchArea> areas = new ArrayList<>(mTouchAreas);
        for (int i = 0; i < areas.size(); i++) {
            ITouchArea area = areas.get(mFrontToBack ? areas.size() - 1 - i : i);
            if (area.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())
                    && touch(area, pSceneTouchEvent)) {
                if (action == TouchEvent.ACTION_DOWN && mBindingOnActionDown
                        || action == TouchEvent.ACTION_MOVE && mBindingOnActionMove) {
                    mBoundTouchArea = area;
                }
                return true;
            }
        }
        return false;
    }

    private static boolean touch(ITouchArea pArea, TouchEvent pEvent) {
        float[] local = pArea.convertSceneToLocalCoordinates(pEvent.getX(), pEvent.getY());
        return pArea.onAreaTouched(pEvent, local[0], local[1]);
    }
}
