/*
 * Singleton that tracks the scene the engine shows and tears a scene down before another replaces
 * it. setScene hands a scene to the engine and records it in the same step. clearCurrentScene
 * strips the given scene's handlers, touch areas and modifiers, then those of the game's HUD.
 */
package com.velvatec.hand.surgery.manager;

import com.velvatec.hand.surgery.Game;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;

public class SceneManager {

    private Game activity;
    private static SceneManager INSTANCE;
    private Scene currentScene;
    private Engine engine;

    /**
     * Takes the engine from ResourcesManager, so ResourcesManager.prepareManager must run before
     * the first getInstance here.
     */
    public SceneManager() {
        this.engine = ResourcesManager.getInstance().getGameEngine();
    }

    //---------------------------------------------
    // SCENE MANAGEMENT
    //---------------------------------------------
    public void setScene(Scene scene) {
        this.engine.setScene(scene);
        currentScene = scene;
    }

    public static SceneManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new SceneManager();
        }
        return INSTANCE;
    }

    public Scene getCurrentScene() {
        return currentScene;
    }

    public void clearCurrentScene(final Scene scene) {
        // The activity is fetched here, before detachAllChildren uses it in its runOnUpdateThread
        // call.
        activity = Game.getGameInstance();
        detachAllChildren(scene);
        scene.unregisterUpdateHandler(scene);
        scene.setIgnoreUpdate(true);
        scene.clearTouchAreas();
        scene.clearEntityModifiers();
        scene.clearUpdateHandlers();

        activity.getHud().clearUpdateHandlers();
        activity.getHud().clearEntityModifiers();
        activity.getHud().clearTouchAreas();
        activity.getHud().clearChildScene();
    }

    private void detachAllChildren(final Scene scene) {
        // Detaching is posted to the engine's update thread so the entity tree is not changed
        // during an update. The clears in clearCurrentScene run at once on the caller's thread.
        activity.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                scene.clearChildScene();
                scene.detachSelf();
                scene.detachChildren();
            }
        });
    }
}
