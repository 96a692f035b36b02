package com.velvatec.hand.surgery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.velvatec.hand.surgery.manager.SceneManager;
import com.velvatec.hand.surgery.scene.HandTreatmentScene;
import com.velvatec.hand.surgery.spritetouch.GameAnimatedSprite;

import java.lang.reflect.Field;
import java.time.Duration;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts Game under Robolectric and plays it as a person would: MotionEvents on the content view,
 * the main looper idled between them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected Game game;
    protected View content;
    private float fingerX, fingerY;

    @Before
    public void startGame() throws Exception {
        // Each test is a new process for the game; Robolectric keeps static fields between tests.
        Field sceneManager = SceneManager.class.getDeclaredField("INSTANCE");
        sceneManager.setAccessible(true);
        sceneManager.set(null, null);
        game = Robolectric.buildActivity(Game.class).setup().get();
        content = game.findViewById(android.R.id.content);
        idle(0.1);
    }

    protected void idle(double seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    protected void back() {
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(0.5);
    }

    protected Scene current() {
        return SceneManager.getInstance().getCurrentScene();
    }

    /** A touch at camera pixels, turned into the content view's pixels. */
    protected void touch(int action, float x, float y) {
        float toViewX = content.getWidth() / game.getSize("w", 100);
        float toViewY = content.getHeight() / game.getSize("h", 100);
        long now = SystemClock.uptimeMillis();
        fingerX = x;
        fingerY = y;
        MotionEvent event = MotionEvent.obtain(now, now, action, x * toViewX, y * toViewY, 0);
        content.dispatchTouchEvent(event);
        event.recycle();
        idle(0.02);
    }

    protected void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    protected float[] centre(Sprite sprite) {
        return sprite.convertLocalToSceneCoordinates(sprite.getWidth() / 2, sprite.getHeight() / 2);
    }

    protected void tap(Sprite sprite) {
        float[] centre = centre(sprite);
        tap(centre[0], centre[1]);
    }

    /**
     * Puts the finger down on grabbed and moves it so that the tip's centre lands on the target's
     * centre; the finger stays down.
     */
    protected void dragOnto(Sprite grabbed, Sprite tip, Sprite target) {
        float[] start = centre(grabbed);
        touch(MotionEvent.ACTION_DOWN, start[0], start[1]);
        touch(MotionEvent.ACTION_MOVE, start[0], start[1]);
        moveTipOnto(tip, target);
    }

    /** Moves the finger, still down, so that the tip's centre lands on the target's centre. */
    protected void moveTipOnto(Sprite tip, Sprite target) {
        float[] from = centre(tip), to = centre(target);
        touch(MotionEvent.ACTION_MOVE, fingerX + to[0] - from[0], fingerY + to[1] - from[1]);
    }

    /** Moves the finger over a grid of points, in percent of the camera. */
    protected void sweep(float fromX, float toX, float fromY, float toY) {
        for (float y = fromY; y <= toY; y += 4) {
            for (float x = fromX; x <= toX; x += 4) {
                touch(MotionEvent.ACTION_MOVE, game.getSize("w", x), game.getSize("h", y));
            }
        }
    }

    protected void release() {
        touch(MotionEvent.ACTION_UP, fingerX, fingerY);
    }

    /** From the menu through the baby selection (photo picked, NEXT) to the hand treatment. */
    protected void pickBabyAndGoOn(int photo) {
        tap((Sprite) game.getMenuScene().getChildByIndex(1));
        idle(1.1);
        tap(((Sprite[]) field(current(), "babySlcPhoto"))[photo]);
        idle(0.6);
        tap((Sprite) field(current(), "rightArrow"));
    }

    // ---------------------------------------------------------------- the hand treatment, by step

    protected HandTreatmentScene treatment;

    protected GameAnimatedSprite sprite(String name) {
        return field(treatment, name);
    }

    protected GameAnimatedSprite icon(int index) {
        return ((GameAnimatedSprite[]) field(treatment, "icon"))[index];
    }

    protected GameAnimatedSprite msg(int index) {
        return ((GameAnimatedSprite[]) field(treatment, "msg"))[index];
    }

    protected GameAnimatedSprite[] drops() {
        return field(treatment, "waterDrop");
    }

    /** An offered icon pulses between scale 1 and 1.3. */
    protected boolean pulses(GameAnimatedSprite sprite) {
        float largest = 0;
        for (int i = 0; i < 5; i++) {
            idle(0.2);
            largest = Math.max(largest, sprite.getScaleX());
        }
        return largest > 1.1f;
    }

    protected void assertBannerIn(int index) {
        idle(1.3);
        assertEquals(game.getSize("h", 5), msg(index).getY(), 0.5f);
        assertEquals(game.getSize("w", 15), msg(index).getX(), 0.5f);
    }

    /** Baby 2 picked, the hand treatment current and its first banner in. */
    protected void startTreatment() {
        pickBabyAndGoOn(2);
        treatment = (HandTreatmentScene) current();
        assertEquals(2, sprite("hand").getCurrentTileIndex());
        assertBannerIn(0);
    }

    protected void removeSpikesAndGerms() {
        for (String name : new String[]{"kantaOne", "kantaTwo", "germThree", "germFour"}) {
            tap(sprite(name));
        }
        idle(2.1);
        assertEquals(0, sprite("kantaOne").getScaleX(), 0);
        assertTrue(sprite("germFour").getY() > game.getSize("h", 60));
        assertTrue(pulses(sprite("menuIcon")));
        assertBannerIn(1);
        assertTrue(msg(0).getX() < 0);
    }

    /** MENU, then the given icon once the batch has flown out. */
    protected void pressMenuAndTakeIcon(int index) {
        tap(sprite("menuIcon"));
        idle(7);
        for (int i = index; i < index + 4; i++) {
            assertEquals(game.getSize("w", 5 + 20 * (i % 4)), icon(i).getX(), 0.5f);
        }
        tap(icon(index));
        idle(1.1);
    }

    protected void inject() {
        assertBannerIn(2);
        assertTrue(sprite("indicator").isVisible());
        assertEquals(game.getSize("w", 20), sprite("injection").getX(), 0.5f);
        dragOnto(sprite("injection"), sprite("injection"), sprite("indicator"));
        release();
        assertTrue(sprite("injectionForFoot").isVisible());
        assertFalse(sprite("injection").isVisible());
        float plunger = sprite("injectionTailForFoot").getY();
        tap(sprite("injectionForFoot"));
        idle(2.1);
        assertEquals(plunger - game.getSize("h", 1.7f), sprite("injectionTailForFoot").getY(), 0.01f);
        assertEquals(0, sprite("injectionMixtureForFoot").getAlpha(), 0);
        assertFalse(sprite("injectionForFoot").isVisible());
        assertTrue(pulses(icon(1)));
        assertBannerIn(3);
        tap(icon(1));
        idle(1.1);
    }

    /** Water over the hand's area given in percent of the camera, held until released. */
    protected void wash(float fromX, float toX, float fromY, float toY) {
        float[] start = centre(sprite("waterPipe"));
        touch(MotionEvent.ACTION_DOWN, start[0], start[1]);
        sweep(fromX, toX, fromY, toY);
        assertTrue(sprite("water").isVisible());
        release();
        assertFalse(sprite("water").isVisible());
        idle(4.1);
        assertEquals(0, sprite("dirt").getAlpha(), 0);
        assertEquals(0, sprite("blood").getAlpha(), 0);
        assertTrue(pulses(icon(2)));
        assertBannerIn(4);
        tap(icon(2));
        idle(1.1);
    }

    /** The inhaler over every wet drop; the finger stays down. */
    protected void dry() {
        dragOnto(sprite("inhaler"), sprite("inhaler"), sprite("inhaler"));
        sweep(-10, 100, 10, 120);
        idle(3.1);
        sweep(50, 50, 10, 10);
        for (GameAnimatedSprite drop : drops()) {
            assertTrue(drop.getAlpha() < 1);
        }
        assertEquals(0, sprite("woundBlood").getAlpha(), 0);
        assertEquals(0, sprite("bloodDropOne").getAlpha(), 0);
        assertTrue(pulses(icon(3)));
    }

    protected void pick() {
        dragOnto(sprite("picker"), sprite("transImg"), sprite("nailCrack"));
        release();
        assertFalse(sprite("nailCrack").isVisible());
        assertTrue(sprite("nailCrackOnPicker").isVisible());
        assertTrue(pulses(sprite("menuIcon")));
        assertBannerIn(1);
    }

    /** The germ killer's tip over both germs; the finger stays down. */
    protected void killGerms() {
        dragOnto(sprite("germKiller"), sprite("transImgForKiller"), sprite("germOne"));
        moveTipOnto(sprite("transImgForKiller"), sprite("germTwo"));
        idle(1.1);
        touch(MotionEvent.ACTION_MOVE, game.getSize("w", 50), game.getSize("h", 10));
        assertTrue(sprite("germOne").getX() < 0 && sprite("germTwo").getX() < 0);
        assertTrue(pulses(icon(5)));
        assertBannerIn(7);
    }

    /** Tissue, ice and plaster, each put on its spot after its icon. */
    protected void wipeIceAndPlaster() {
        tap(icon(5));
        idle(1.1);
        dragOnto(sprite("tissue"), sprite("tissue"), sprite("nailBlood"));
        release();
        idle(2.1);
        assertEquals(0, sprite("nailBlood").getAlpha(), 0);
        assertEquals(1, sprite("dirtyTissue").getAlpha(), 0);
        assertTrue(pulses(icon(6)));
        assertBannerIn(8);

        tap(icon(6));
        idle(1.1);
        dragOnto(sprite("icePiece"), sprite("icePiece"), sprite("fingureWound"));
        release();
        idle(2.1);
        assertEquals(0, sprite("fingureWound").getAlpha(), 0);
        assertTrue(pulses(icon(7)));
        assertBannerIn(9);

        tap(icon(7));
        idle(1.1);
        dragOnto(sprite("plaster"), sprite("plaster"), sprite("plasterOnHand"));
        release();
        idle(1.1);
        assertTrue(sprite("plasterOnHand").isVisible());
        assertFalse(sprite("plaster").isVisible());
        assertEquals(game.getSize("h", 25), sprite("patti").getY(), 0.01f);
        assertTrue(sprite("rightArrow").isVisible());
    }

    /** From the menu through spikes, germs and the injection, to the water pipe in place. */
    protected void treatUpToWashing() {
        startTreatment();
        removeSpikesAndGerms();
        pressMenuAndTakeIcon(0);
        inject();
    }

    /** From the menu through the whole treatment to the decoration. */
    protected void playTreatment() {
        treatUpToWashing();
        wash(20, 100, 30, 100);
        dry();
        release();
        assertBannerIn(5);
        tap(icon(3));
        idle(1.1);
        pick();
        pressMenuAndTakeIcon(4);
        killGerms();
        release();
        wipeIceAndPlaster();
        tap(sprite("rightArrow"));
    }

    @SuppressWarnings("unchecked")
    protected static <T> T field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
