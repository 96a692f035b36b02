package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for AndEngine (GLES2 API), written for this project; AndEngine is served by no registry
 * here. A rectangle showing a texture region. Its quad in scene coordinates decides touches (a quad
 * of zero area takes nothing) and collisions (bounding boxes overlap).
 */
public class Sprite extends Entity implements ITouchArea {
    private final TextureRegion mTextureRegion;

    public Sprite(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion,
                  VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight);
        mTextureRegion = pTextureRegion;
    }

    public TextureRegion getTextureRegion() {
        return mTextureRegion;
    }

    public float getWidth() {
        return mWidth;
    }

    public float getHeight() {
        return mHeight;
    }

    public void setSize(float pWidth, float pHeight) {
        mWidth = pWidth;
        mHeight = pHeight;
    }

    /** The corners in scene coordinates, clockwise from the top-left. */
    private float[][] getSceneQuad() {
        return new float[][]{convertLocalToSceneCoordinates(0, 0), convertLocalToSceneCoordinates(mWidth, 0),
                convertLocalToSceneCoordinates(mWidth, mHeight), convertLocalToSceneCoordinates(0, mHeight)};
    }

    @Override
    public boolean contains(float pX, float pY) {
        float[][] quad = getSceneQuad();
        float area = 0;
        boolean anyNegative = false, anyPositive = false;
        for (int i = 0; i < 4; i++) {
            float[] a = quad[i], b = quad[(i + 1) % 4];
            area += a[0] * b[1] - b[0] * a[1];
            float side = (b[0] - a[0]) * (pY - a[1]) - (b[1] - a[1]) * (pX - a[0]);
            anyNegative |= side < 0;
            anyPositive |= side > 0;
        }
        return area != 0 && !(anyNegative && anyPositive);
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        return false;
    }

    public boolean collidesWith(Sprite pOther) {
        float[] mine = getSceneBounds(), other = pOther.getSceneBounds();
        return mine[0] <= other[2] && other[0] <= mine[2] && mine[1] <= other[3] && other[1] <= mine[3];
    }

    /** Left, top, right, bottom of the scene quad. */
    private float[] getSceneBounds() {
        float[] bounds = {Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
        for (float[] corner : getSceneQuad()) {
            bounds[0] = Math.min(bounds[0], corner[0]);
            bounds[1] = Math.min(bounds[1], corner[1]);
            bounds[2] = Math.max(bounds[2], corner[0]);
            bounds[3] = Math.max(bounds[3], corner[1]);
        }
        return bounds;
    }
}
