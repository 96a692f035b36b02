/*
 * Runs the game as an AndEngine activity whose camera matches the display, so every percent handed
 * to getSize and the sprite helpers is a percent of the screen's own pixels. The engine calls
 * three methods in a fixed order. onCreateEngineOptions records the activity in gameInstance and
 * builds the camera. onCreateResources prepares ResourcesManager with that camera and loads the
 * click sound, the overlay and dialog regions, and the interstitial. onCreateScene builds the four
 * scenes, shares one HUD among them and starts on the menu. Scenes reach the activity through
 * getGameInstance, and the back key is routed to the current scene's dialog.
 */
package com.velvatec.hand.surgery;

import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.velvatec.hand.surgery.manager.ResourcesManager;
import com.velvatec.hand.surgery.manager.SceneManager;
import com.velvatec.hand.surgery.scene.BabySelectionScene;
import com.velvatec.hand.surgery.scene.DecorationScene;
import com.velvatec.hand.surgery.scene.HandTreatmentScene;
import com.velvatec.hand.surgery.scene.MenuScene;
import com.velvatec.hand.surgery.spritetouch.GameAnimatedSprite;
import com.velvatec.hand.surgery.spritetouch.GameSprite;

import org.andengine.audio.sound.Sound;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * The game's activity. Positions and sizes given to the sprite helpers are percent of the camera,
 * which is sized to the display.
 */
public class Game extends SimpleBaseGameActivity {

    // Google's published test id for interstitials.
    private static final String INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712";
    /**
     * Set in onCreateEngineOptions, so any scene or sprite that asks for it before the engine
     * options are built gets null.
     */
    private static Game gameInstance;
    private Camera camera;
    private HUD hud;
    private Sound[] sound;
    private TiledTextureRegion transparentRegion, dialogRegion;
    private MenuScene menuScene;
    private BabySelectionScene babySelectionScene;
    private HandTreatmentScene handTreatmentScene;
    private DecorationScene decorationScene;
    private InterstitialAd interstitialAd;

    public static Game getGameInstance() {
        return gameInstance;
    }

    @Override
    public EngineOptions onCreateEngineOptions() {
        gameInstance = this;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Display pixels map one to one onto the camera. On a 720-pixel-wide screen, getSize("w",
        // 50) gives 360.
        camera = new Camera(0, 0, metrics.widthPixels, metrics.heightPixels);
        return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(), camera);
    }

    @Override
    protected void onCreateResources() {
        // Must come before every ResourcesManager.getInstance call. It takes the camera built in
        // onCreateEngineOptions, so the engine options have to be created first.
        ResourcesManager.prepareManager(getEngine(), this, camera, getVertexBufferObjectManager());
        sound = ResourcesManager.getInstance().loadSoundResource(new String[]{"click.ogg"});
        transparentRegion = ResourcesManager.getInstance().getTiledRegion(16, 16, "gfx/transparent.png", 1, 1);
        dialogRegion = ResourcesManager.getInstance().getTiledRegion(512, 64, "gfx/dialog.png", 4, 1);
        // Only created and given its unit id here; no request is made until admobInterstial first
        // runs.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(INTERSTITIAL_AD_UNIT_ID);
    }

    @Override
    protected Scene onCreateScene() {
        menuScene = new MenuScene();
        babySelectionScene = new BabySelectionScene();
        handTreatmentScene = new HandTreatmentScene();
        decorationScene = new DecorationScene();
        // Hand treatment and decoration read the instances that the first two set.
        menuScene.createResource();
        babySelectionScene.createResource();
        handTreatmentScene.createResource();
        decorationScene.createResource();
        // One HUD is attached to the camera and shared by every scene; scenes reach it through
        // getHud.
        hud = new HUD();
        camera.setHUD(hud);
        // Only the menu builds its entities here; the baby selection's createScene runs when PLAY
        // is pressed.
        menuScene.createScene();
        // SceneManager has to hold the menu as current, or onKeyDown's identity checks would match
        // no scene.
        SceneManager.getInstance().setScene(menuScene);
        return menuScene;
    }

    /**
     * Back opens the yes/no dialog of the current scene; on the menu it ends the process, as the
     * dialogs' exits do, so that the next launch starts with new singletons.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Compared by identity with the four scene fields, so only these exact instances get
            // the dialog.
            Scene current = SceneManager.getInstance().getCurrentScene();
            if (current == babySelectionScene) {
                babySelectionScene.appearDialog();
                return true;
            } else if (current == handTreatmentScene) {
                handTreatmentScene.appearDialog();
                return true;
            } else if (current == decorationScene) {
                decorationScene.appearDialog();
                return true;
            } else if (current == menuScene) {
                // No return follows. If the runtime refuses the exit with a SecurityException,
                // that exception leaves this method.
                System.exit(0);
            }
        }
        // Other keys, and a back press while no known scene is current, get the activity's default
        // handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A percent of the camera's width ("w") or height ("h") in camera pixels.
     */
    public float getSize(String side, float percent) {
        // Any side other than "w" counts as height. On a 1280-pixel-high camera, getSize("h",
        // 12.5) is 1280 × 12.5 / 100 = 160.
        return (side.equals("w") ? camera.getWidth() : camera.getHeight()) * percent / 100;
    }

    /**
     * x and width are scaled by the camera width, y and height by its height. For example, (30,
     * 60, 40, 12) on 720×1280 gives x 216, y 768, width 288 and height 153.6.
     */
    public GameAnimatedSprite getAnimatedSprite(float x, float y, float width, float height,
                                                TiledTextureRegion region) {
        return new GameAnimatedSprite(getSize("w", x), getSize("h", y), getSize("w", width),
                getSize("h", height), region, getVertexBufferObjectManager());
    }

    public GameSprite getSimpleSprite(float x, float y, float width, float height, TextureRegion region) {
        return new GameSprite(getSize("w", x), getSize("h", y), getSize("w", width),
                getSize("h", height), region, getVertexBufferObjectManager());
    }

    /**
     * The full-screen dimming overlay, one tile.
     */
    public TiledTextureRegion getTransparentResource() {
        return transparentRegion;
    }

    /**
     * Tiles: 0 NO button, 1 "Play again?" panel, 2 "Exit?" panel, 3 YES button.
     */
    public TiledTextureRegion getDialogResource() {
        return dialogRegion;
    }

    /**
     * getPreferences(MODE_PRIVATE) returns the file that belongs to this activity, so a value such
     * as "soundInfo" is read and written through this one place.
     */
    public SharedPreferences getSharedPreferences() {
        return getPreferences(MODE_PRIVATE);
    }

    /**
     * Sound 0 is the click.
     */
    public Sound[] getSound() {
        return sound;
    }

    public HUD getHud() {
        return hud;
    }

    public MenuScene getMenuScene() {
        return menuScene;
    }

    public HandTreatmentScene getHandTreatmentScene() {
        return handTreatmentScene;
    }

    public DecorationScene getDecorationScene() {
        return decorationScene;
    }

    /**
     * Shows the interstitial once one has loaded, and asks for one until then.
     */
    public void admobInterstial() {
        // Posted to the UI thread, so it can be called from whatever thread runs the engine's
        // callbacks.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each call does one thing: it either shows an ad or starts a request. A call made
                // before a load has finished starts another request.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                }
            }
        });
    }

    public void toastOnUIThread(final String message) {
        // Toasts need a looper thread, so the message is shown from the UI thread whichever thread
        // calls this.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(Game.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
