package com.velvatec.hand.surgery;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.velvatec.hand.surgery.manager.SceneManager;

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

    protected Scene current() {
        return SceneManager.getInstance().getCurrentScene();
    }

    /** A touch at camera pixels, turned into the content view's pixels. */
    protected void touch(int action, float x, float y) {
        float toViewX = content.getWidth() / game.getSize("w", 100);
        float toViewY = content.getHeight() / game.getSize("h", 100);
        long now = SystemClock.uptimeMillis();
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
