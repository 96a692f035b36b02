/*
 * Drives the hand treatment through helpers of the shared game test base and checks the outcomes:
 * the full procedure ends on the decoration scene, icon 3 pulses after a drag on the inhaler only
 * when no wet drop is left, and tapping icon 3 or icon 5 a second time leaves the picker or the
 * tissue where it was moved.
 */
package com.velvatec.hand.surgery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.velvatec.hand.surgery.spritetouch.GameAnimatedSprite;

import org.junit.Test;

public class HandTreatmentTest extends GameTestBase {

    @Test
    public void theWholeProcedureLeadsToTheDecoration() {
        playTreatment();
        assertSame(game.getDecorationScene(), current());
    }

    @Test
    public void dryingWaitsForTheWetDropsAndNeedsNoneWhenNoneGotWet() {
        treatUpToWashing();
        // The water stays above the hand: the dirt washes off, no drop gets wet.
        wash(50, 50, 0, 0);
        // Every drop must be fully transparent, alpha exactly 0, before drying is tried.
        for (GameAnimatedSprite drop : drops()) {
            assertEquals(0, drop.getAlpha(), 0);
        }
        dragOnto(sprite("inhaler"), sprite("inhaler"), sprite("inhaler"));
        assertTrue(pulses(icon(3)));
        release();
    }

    @Test
    public void aDryingMoveMissingAWetDropOffersNothing() {
        treatUpToWashing();
        wash(20, 100, 30, 100);
        // Far from the hand, every wet drop stays.
        dragOnto(sprite("inhaler"), sprite("inhaler"), sprite("inhaler"));
        touch(MotionEvent.ACTION_MOVE, game.getSize("w", 50), game.getSize("h", 5));
        assertFalse(pulses(icon(3)));
        release();
    }

    @Test
    public void eachOfferedIconIsTakenOnce() {
        treatUpToWashing();
        wash(20, 100, 30, 100);
        dry();
        sweep(50, 60, 10, 10);
        release();
        tap(icon(3));
        idle(1.1);
        // The picker, moved away, stays when icon 3 is tapped a second time.
        dragOnto(sprite("picker"), sprite("picker"), sprite("picker"));
        touch(MotionEvent.ACTION_MOVE, game.getSize("w", 50), game.getSize("h", 10));
        release();
        // The picker's x after the drag is the reference, and the second tap on icon 3 must leave
        // it unchanged to the exact float.
        float pickerX = sprite("picker").getX();
        tap(icon(3));
        idle(1.1);
        assertEquals(pickerX, sprite("picker").getX(), 0);

        // The same once-only rule is then checked for icon 5 and the tissue, two stages further
        // on.
        pick();
        pressMenuAndTakeIcon(4);
        killGerms();
        sweep(50, 60, 10, 10);
        release();
        tap(icon(5));
        idle(1.1);
        float tissueX = sprite("tissue").getX();
        tap(icon(5));
        idle(1.1);
        assertEquals(tissueX, sprite("tissue").getX(), 0);
    }
}
