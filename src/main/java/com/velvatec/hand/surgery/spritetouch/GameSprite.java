/*
 * Links a still sprite to a SpriteClickHandler and a string tag; MenuScene's PLAY button is one
 * such sprite, tagged "play". The handler must be set before registerTouchArea, because
 * onAreaTouched calls it unchecked.
 */
package com.velvatec.hand.surgery.spritetouch;

import com.velvatec.hand.surgery.interfaces.SpriteClickHandler;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A sprite that reports its touches, with its tag, to its click handler: down to
 * identifyClickButton, move to moveParticularSprite and up to stopDesireFunction.
 */
public class GameSprite extends Sprite {
    /**
     * Null until updateCurrentObject is called; handlers compare it with equals, so a null tag
     * fails their checks.
     */
    private String currentObject;
    /**
     * A sprite touched before this is set throws a NullPointerException.
     */
    private SpriteClickHandler clickHandler;

    public GameSprite(float x, float y, float width, float height, TextureRegion region,
                      VertexBufferObjectManager vbom) {
        super(x, y, width, height, region, vbom);
    }

    public void updateCurrentObject(String currentObject) {
        this.currentObject = currentObject;
    }

    public void setClickHandler(SpriteClickHandler clickHandler) {
        this.clickHandler = clickHandler;
    }

    @Override
    public boolean onAreaTouched(TouchEvent event, float localX, float localY) {
        // Any other action, a cancel for example, is dropped silently but still consumed.
        if (event.getAction() == TouchEvent.ACTION_DOWN) {
            clickHandler.identifyClickButton(event, currentObject);
        } else if (event.getAction() == TouchEvent.ACTION_MOVE) {
            // Hands over this sprite so that drag handlers can reposition it.
            clickHandler.moveParticularSprite(event, this, currentObject);
        } else if (event.getAction() == TouchEvent.ACTION_UP) {
            clickHandler.stopDesireFunction(currentObject);
        }
        // Consumes every touch, so sprites behind this one never see it.
        return true;
    }
}
