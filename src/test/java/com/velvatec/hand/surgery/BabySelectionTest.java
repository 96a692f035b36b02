/*
 * Plays the baby selection through GameTestBase's taps, timed idles and reflective field reads.
 * Picking a photo moves the tick and shows a bouncing NEXT arrow, and NEXT opens the hand
 * treatment on the picked hand. Back opens each scene's dialog and NO closes it. Back on the menu
 * calls System.exit(0), which a temporary security manager records and refuses.
 */
package com.velvatec.hand.surgery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.velvatec.hand.surgery.scene.BabySelectionScene;
import com.velvatec.hand.surgery.spritetouch.GameAnimatedSprite;
import com.velvatec.hand.surgery.spritetouch.GameSprite;

import java.security.Permission;

import org.andengine.entity.scene.Scene;
import org.junit.Test;

public class BabySelectionTest extends GameTestBase {

    private void assertTickAt(GameSprite tick, float w, float h) {
        // 0.6 s lets the tick finish fading in and moving before its alpha and place are checked.
        idle(0.6);
        assertEquals(1, tick.getAlpha(), 0);
        assertEquals(game.getSize("w", w), tick.getX(), 0.01f);
        assertEquals(game.getSize("h", h), tick.getY(), 0.01f);
    }

    @Test
    public void pickingAPhotoMarksItAndNextTakesItsHandToTheTreatment() {
        // The menu's child 1 is the PLAY button; child 0 is the background.
        tap((GameSprite) game.getMenuScene().getChildByIndex(1));
        // 1.1 s lets the photos finish sliding in before one is tapped.
        idle(1.1);
        BabySelectionScene scene = (BabySelectionScene) current();
        GameSprite[] photos = field(scene, "babySlcPhoto");
        GameSprite tick = field(scene, "tick");
        GameAnimatedSprite next = field(scene, "rightArrow");
        assertFalse(next.isVisible());
        tap(photos[1]);
        assertTickAt(tick, 79, 28);
        assertTrue(next.isVisible());
        float nextX = next.getX();
        idle(0.5);
        // Half a second after the pick, NEXT sits more than 0.5 px from where it was, so its
        // bounce has begun.
        assertNotEquals(nextX, next.getX(), 0.5f);
        tap(photos[2]);
        assertTickAt(tick, 27, 58);
        assertEquals(2, scene.getSelectedPhotoId());
        // The second pick starts no second bounce: NEXT goes at most 6% right of its place.
        float farthest = 0;
        // 40 samples of 0.05 s each watch NEXT for two seconds.
        for (int i = 0; i < 40; i++) {
            idle(0.05);
            farthest = Math.max(farthest, next.getX());
        }
        assertTrue(farthest <= game.getSize("w", 65 + 6) + 0.01f);

        tap(next);
        assertSame(game.getHandTreatmentScene(), current());
        // The treatment's hand tile is the picked photo's id, 2 here.
        assertEquals(2, ((GameAnimatedSprite) field(current(), "hand")).getCurrentTileIndex());
    }

    /** Back opens the dialog of the scene; NO closes it and play goes on. */
    private void backThenNo(Scene scene) {
        // Overlay and dialog are hidden by scale 0, not by visibility.
        GameAnimatedSprite overlay = field(scene, "transImgnew");
        GameAnimatedSprite dialog = field(scene, "dialog");
        assertEquals(0, overlay.getScaleX(), 0);
        back();
        assertEquals(1, overlay.getScaleX(), 0);
        assertEquals(1, dialog.getScaleX(), 0);
        tap((GameAnimatedSprite) field(scene, "noButton"));
        assertEquals(0, overlay.getScaleX(), 0);
        assertEquals(0, dialog.getScaleX(), 0);
        assertSame(scene, current());
    }

    @Test
    public void backOpensTheSceneDialogAndItsNoResumesPlay() {
        tap((GameSprite) game.getMenuScene().getChildByIndex(1));
        idle(1.1);
        backThenNo(current());
        GameSprite[] photos = field(current(), "babySlcPhoto");
        tap(photos[3]);
        idle(0.6);
        tap((GameAnimatedSprite) field(current(), "rightArrow"));
        backThenNo(current());
        // NO resumes play without finishing the activity.
        assertFalse(game.isFinishing());
    }

    @Test
    public void backOnTheMenuEndsTheProcessWithStatusZero() {
        final int[] status = {-1};
        // Saved so the finally block can put it back and later tests exit normally.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit refused by the test");
            }
        });
        try {
            assertThrows(SecurityException.class, this::back);
        } finally {
            System.setSecurityManager(previous);
        }
        // Still -1 here would mean exit was never called.
        assertEquals(0, status[0]);
    }
}
