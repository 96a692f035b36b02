package com.velvatec.hand.surgery.scene;

import com.velvatec.hand.surgery.Game;
import com.velvatec.hand.surgery.interfaces.SpriteClickHandler;
import com.velvatec.hand.surgery.manager.ResourcesManager;
import com.velvatec.hand.surgery.manager.SceneManager;
import com.velvatec.hand.surgery.spritetouch.GameAnimatedSprite;
import com.velvatec.hand.surgery.spritetouch.GameSprite;

import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * The first screen: a background and a PLAY button that leads to the baby selection. It also
 * holds the babies that the decoration scene shows.
 */
public class MenuScene extends Scene implements SpriteClickHandler {

    private static MenuScene instance;
    private Game activity;
    private TextureRegion[] menuResource;
    private TiledTextureRegion babyRegion;

    /**
     * Set by createResource, so this returns null until that has run.
     */
    public static MenuScene getMenuSceneInstance() {
        return instance;
    }

    public void createResource() {
        instance = this;
        activity = Game.getGameInstance();
        // Sheet entry 8 is the background and 9 the PLAY button.
        menuResource = getResourceManager().loadResource("gfx/menu_screen/", "menu_screen.xml", new int[]{8, 9});
        babyRegion = getResourceManager().getAnimatedRegion("gfx/menu_screen/", "menu_screen.xml", new int[1], 8);
    }

    /**
     * Baby n is tiles 2n (eyes open) and 2n+1 (blink).
     */
    public TiledTextureRegion getBabyResource() {
        return babyRegion;
    }

    public void createScene() {
        actionsOnScene();
        background();
        playButton();
    }

    private void actionsOnScene() {
        reset();
        setCullingEnabled(true);
        setOnAreaTouchTraversalFrontToBack();
        setOnSceneTouchListenerBindingOnActionDownEnabled(true);
        setTouchAreaBindingOnActionDownEnabled(true);
        setTouchAreaBindingOnActionMoveEnabled(true);
    }

    private void background() {
        GameSprite menuBgSprite = activity.getSimpleSprite(0, 0, 100, 100, menuResource[0]);
        attachChild(menuBgSprite);
    }

    private void playButton() {
        GameSprite play = activity.getSimpleSprite(30, 60, 40, 12, menuResource[1]);
        play.updateCurrentObject("play");
        play.setClickHandler(this);
        attachChild(play);
        registerTouchArea(play);
    }

    private ResourcesManager getResourceManager() {
        return ResourcesManager.getInstance();
    }

    private SceneManager getSceneManager() {
        return SceneManager.getInstance();
    }

    @Override
    public void identifyClickButton(TouchEvent event, String object) {
        if (activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
            activity.getSound()[0].play();
        }
        if (object.equals("play")) {
            getSceneManager().clearCurrentScene(getSceneManager().getCurrentScene());
            BabySelectionScene.getBabySelectionScene().createScene();
            getSceneManager().setScene(BabySelectionScene.getBabySelectionScene());
        }
    }

    /**
     * The menu needs no drag or stop handling, so these callbacks are empty.
     */
    @Override
    public void stopDesireFunction(String currentObj) {
    }

    @Override
    public void moveParticularSprite(TouchEvent event, GameSprite sprite, String currentObj) {
    }

    @Override
    public void moveParticularSprite(TouchEvent event, GameAnimatedSprite sprite, String currentObj) {
    }
}
