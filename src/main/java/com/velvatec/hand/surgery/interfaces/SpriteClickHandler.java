/*
 * Declares what a scene must provide to receive sprite input; BabySelectionScene passes itself to
 * each sprite's setClickHandler. Every method gets the sprite's tag string, and the two
 * moveParticularSprite overloads cover plain and animated sprites.
 */
package com.velvatec.hand.surgery.interfaces;

import com.velvatec.hand.surgery.spritetouch.GameAnimatedSprite;
import com.velvatec.hand.surgery.spritetouch.GameSprite;

import org.andengine.input.touch.TouchEvent;

public interface SpriteClickHandler {
    public void identifyClickButton(TouchEvent event, String object);

    public void stopDesireFunction(String currentObj);

    public void moveParticularSprite(TouchEvent event, GameSprite sprite, String currentObj);

    public void moveParticularSprite(TouchEvent event, GameAnimatedSprite sprite, String currentObj);
}
