/*
 * Scene where the player picks one of four baby photos, then taps an arrow to go on to the hand
 * treatment scene; it also holds an exit dialog. createResource must run before createScene,
 * because it records the instance, fetches the Game activity and loads the regions that
 * createScene's builders use. Touchable sprites carry a tag string and report clicks to
 * identifyClickButton, which dispatches on that tag. The picked photo index is kept for
 * getSelectedPhotoId.
 */
package com.velvatec.hand.surgery.scene;

import com.velvatec.hand.surgery.Game;
import com.velvatec.hand.surgery.interfaces.SpriteClickHandler;
import com.velvatec.hand.surgery.manager.ResourcesManager;
import com.velvatec.hand.surgery.manager.SceneManager;
import com.velvatec.hand.surgery.spritetouch.GameAnimatedSprite;
import com.velvatec.hand.surgery.spritetouch.GameSprite;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseExponentialInOut;

public class BabySelectionScene extends Scene implements SpriteClickHandler {

    private TextureRegion[] babySlcResource;
    private Game activity;
    /**
     * Set by createResource and null until it runs.
     */
    private static BabySelectionScene instance;
    private GameSprite tick;
    private GameSprite[] babySlcPhoto;
    private GameAnimatedSprite rightArrow;

    private TiledTextureRegion dialogRegion;
    private TiledTextureRegion transImgRegionnew;
    private GameAnimatedSprite transImgnew;
    private GameAnimatedSprite dialog;
    private GameAnimatedSprite yesButton;
    private GameAnimatedSprite noButton;
    private TiledTextureRegion arrowRegion;
    /**
     * Photo index 0-3 after a pick. It reads 0 if no photo has been picked yet.
     */
    private int photoId;

    public static BabySelectionScene getBabySelectionScene() {
        return instance;
    }

    public void createResource() {
        instance = this;
        this.activity = Game.getGameInstance();
        transImgRegionnew = activity.getTransparentResource();
        dialogRegion = activity.getDialogResource();

       // The array follows this id order: positions 0-3 are the photos (entries 3, 1, 2 and 0), 4
       // is the background (entry 4) and 5 is the tick (entry 7).
       int[] imgId = {3,1,2,0,4,7};
        babySlcResource = getResourceManager().loadResource("gfx/baby_selection_screen/", "baby_slc_screen.xml",imgId);

        // Count 0 makes a single-frame region from entry 5 of the same pack.
        arrowRegion=getResourceManager().getAnimatedRegion("gfx/baby_selection_screen/", "baby_slc_screen.xml", new int[] {5}, 0);
    }

    /**
     * The call order sets the draw order. The background goes first, then the photos, tick and
     * arrow, and the dialog overlay is attached last so it sits on top.
     */
    public void createScene() {
        actionsOnScene();
        background();
        babySlcPhoto();
        tick();
        arrow();
        activity.admobInterstial();
        dialog();
    }

    //----------------------------------------------------------------------
    //             ALL RESOURCE DEVELOPING METHODS ARE HERE
    //----------------------------------------------------------------------

    public void appearDialog() {
        // These touch areas are registered again on every call, on top of the registrations made
        // in dialog.
        this.registerTouchArea(transImgnew);
        this.registerTouchArea(yesButton);
        this.registerTouchArea(noButton);
        transImgnew.setScale(1.0f);
        // Clearing modifiers first stops an earlier spin from running alongside the new one: scale
        // 0 to 1 and 720 degrees, that is two full turns, over 0.4 s.
        dialog.clearEntityModifiers();
        dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(
                .4f, 0, 1), new RotationModifier(.4f, 0, 720)));
    }

    private void dialog() {
        // The overlay starts at scale 0 and holds the panel, which holds both buttons, so scaling
        // a parent hides its children too. Frames chosen: overlay 0, panel 2, yes 3, no 0.
        transImgnew = activity.getAnimatedSprite(0, 0,
                100, 100, transImgRegionnew);
        performActionsOnSprite(transImgnew, "transImgnew");
        this.registerTouchArea(transImgnew);
        transImgnew.animate(new long[]{1}, new int[]{0});
        transImgnew.setScale(0.0f);

        dialog = activity.getAnimatedSprite(0, 25,
                100, 50, dialogRegion);
        transImgnew.attachChild(dialog);
        dialog.animate(new long[]{1}, new int[]{2});
        dialog.setScale(0.0f);

        yesButton = activity.getAnimatedSprite(10, 25,
                35, 11, dialogRegion);
        // The button is attached to the panel before performActionsOnSprite runs, so that method's
        // hasParent check keeps it off the scene root.
        dialog.attachChild(yesButton);
        performActionsOnSprite(yesButton, "yesButton");
        this.registerTouchArea(yesButton);
        yesButton.animate(new long[]{1}, new int[]{3});

        noButton = activity.getAnimatedSprite(50, 25,
                35, 11, dialogRegion);
        dialog.attachChild(noButton);
        performActionsOnSprite(noButton, "noButton");
        this.registerTouchArea(noButton);
        noButton.animate(new long[]{1}, new int[]{0});

    }

    private void arrow() {
        // Created hidden and not registered as a touch area. It becomes tappable only when
        // visibleRightArrow runs on the first photo pick.
        rightArrow = activity.getAnimatedSprite(65, 86, 25, 11, arrowRegion);
        performActionsOnSprite(rightArrow, "rightArrow");
        rightArrow.animate(new long[]{1}, new int[]{0});
        rightArrow.setVisible(false);
    }

    /**
     * Animated sprites may already hang under a parent, as the dialog buttons do, so they are
     * attached to the scene only when parentless. Touch registration is left to the caller.
     */
    private void performActionsOnSprite(GameAnimatedSprite sprite, String distinguesh)
    {
        sprite.updateCurrentObject(distinguesh);
        sprite.setClickHandler(this);
        if(!sprite.hasParent()) {
            this.attachChild(sprite);
        }
    }

    private void visibleRightArrow() {
        rightArrow.setVisible(true);
        this.registerTouchArea(rightArrow);
        animateRightArrow(rightArrow);
    }

    private void animateRightArrow(GameAnimatedSprite sprite) {
        // Loops without end: move right by getSize("w", 6) over 1 s with a bounce ease, then back
        // over 1 s. Both ends are fixed from the X read when this runs; for example, X 500 with an
        // offset of 40 gives 500, 540, 500.
        sprite.registerEntityModifier(new LoopEntityModifier(
                new SequenceEntityModifier(new MoveXModifier(1.0f, sprite.getX(), sprite.getX()+activity.getSize("w", 6), EaseBounceOut
                        .getInstance()), new MoveXModifier(1.0f, sprite.getX()+activity.getSize("w", 6), sprite.getX()))));
    }

    private void actionsOnScene() {
        reset();
        this.setCullingEnabled(true);
        this.setOnAreaTouchTraversalFrontToBack();
        // Front-to-back traversal lets the topmost touched area handle a touch first. The binding
        // flags keep the later events of a gesture going to the area that got the down event.
        this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
        this.setTouchAreaBindingOnActionDownEnabled(true);
        this.setTouchAreaBindingOnActionMoveEnabled(true);
    }

    private void tick() {
       // Starts fully transparent. Each photo pick moves it and fades it in.
       tick = activity.getSimpleSprite(0, 0,
               20, 8, babySlcResource[5]);
        this.attachChild(tick);
        tick.setAlpha(0);
    }

    private void babySlcPhoto() {
        babySlcPhoto = new GameSprite[4];
        for (int i = 0; i < babySlcPhoto.length; i++) {
            // A 2 by 2 grid: i%2 is the column and i/2 the row. Start x is (i%2*200)-100, giving
            // -100 or 100, and y is 10 or 40. The end x is 2.7 or 52.7 before getSize. For
            // example, i=3 starts at x 100, y 40 and ends at getSize("w", 52.7).
            babySlcPhoto[i] = activity.getSimpleSprite((i%2*200)-100, (i/2*30)+10,
                    45, 27, babySlcResource[i]);
            // The tag starts with the index digit, which identifyClickButton reads back as
            // photoId.
            performActionsOnSprite(babySlcPhoto[i], i+"babySlcPhoto");
            animateBabyPhoto(babySlcPhoto[i], (i%2*50)+2.7f);
        }
    }

    private void animateBabyPhoto(GameSprite sprite, float endXPos) {
        // Only the end X goes through getSize("w", ...). The start is the sprite's current X, and
        // the move takes 1 s with an exponential ease.
        sprite.registerEntityModifier(new MoveXModifier(1.0f, sprite.getX(), activity.getSize("w", endXPos), EaseExponentialInOut.getInstance()));
    }

    // METHOD TO GENERATE AND REUSE RESOURCE MANAGER
    private ResourcesManager getResourceManager() {
        return ResourcesManager.getInstance();
    }

    private void background() {
        GameSprite menuBgSprite = activity.getSimpleSprite(0, 0,
                100, 100, babySlcResource[4]);
        this.attachChild(menuBgSprite);
    }

    /**
     * Plain sprites are always attached to the scene root and registered for touch.
     */
    private void performActionsOnSprite(GameSprite sprite, String distinguesh)
    {
        sprite.updateCurrentObject(distinguesh);
        sprite.setClickHandler(this);
        this.attachChild(sprite);
        this.registerTouchArea(sprite);
    }

    private SceneManager getSceneManager() {
        return SceneManager.getInstance();
    }

    // METHOD TO MANAGE IDENTIFICATION PART OF CLICKED ELEMENTS
    @Override
    public void identifyClickButton(TouchEvent pTouchEvent, String object) {
        // A missing soundInfo key reads as 0, so the click sound plays unless the stored value is
        // exactly 1.
        if (activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
            activity.getSound()[0].play();
        }
         if (object.equals("transImgnew")) {
            // touches on the dialog overlay itself are ignored
        } else if (object.equals("yesButton")) {
            // Yes ends the whole process at once.
            System.exit(0);
        } else if (object.equals("noButton")) {
            // No hides the overlay and panel by scale only; their touch areas stay registered.
            transImgnew.setScale(0.0f);
            dialog.clearEntityModifiers();
            dialog.setScale(0.0f);
        } else if (object.equals("rightArrow")) {
            // The current scene is torn down first. The next scene is then built and made current
            // through SceneManager, so getCurrentScene matches what the engine shows.
            getSceneManager().clearCurrentScene(getSceneManager().getCurrentScene());
            activity.getHandTreatmentScene().createScene();
            getSceneManager().setScene(activity.getHandTreatmentScene());
        } else {
             // Any other tag is treated as a photo tag. A first character that is not a digit
             // makes parseInt throw NumberFormatException. The first pick shows the arrow; later
             // picks leave its one bounce running.
             if (!rightArrow.isVisible()) {
                 visibleRightArrow();
             }
             // Resetting alpha to 0 makes each pick replay the fade, even if the tick was already
             // showing.
             tick.setAlpha(0.0f);
             // Only the first character is read, so tags 0babySlcPhoto to 3babySlcPhoto give 0 to
             // 3.
             photoId = Integer.parseInt(object.substring(0, 1));
             // Each index puts the tick over its photo: columns at getSize("w") 27 or 79, rows at
             // getSize("h") 28 or 58. For example, index 2 is the left column, lower row. Any
             // other digit leaves the tick where it was.
             if(photoId == 0) {
                 tick.setPosition(activity.getSize("w", 27), activity.getSize("h", 28));
             } else if(photoId == 1) {
                 tick.setPosition(activity.getSize("w", 79), activity.getSize("h", 28));
             } else if(photoId == 2) {
                 tick.setPosition(activity.getSize("w", 27), activity.getSize("h", 58));
             } else if(photoId == 3) {
                 tick.setPosition(activity.getSize("w", 79), activity.getSize("h", 58));
             }
             makeVisiable();
        }
    }

    public int getSelectedPhotoId() {
        return photoId;
    }

    private void makeVisiable() {
        // Fades from alpha 0 to 1 over 0.5 s.
        tick.registerEntityModifier(new AlphaModifier(0.5f, 0,1));
    }

    /**
     * Does nothing, like both moveParticularSprite overloads below, because this scene reacts only
     * to clicks.
     */
    @Override
    public void stopDesireFunction(String currentObj) {
    }

    @Override
    public void moveParticularSprite(TouchEvent event, GameSprite sprite,
                                     String currentObj) {

    }

    @Override
    public void moveParticularSprite(TouchEvent event,
                                     GameAnimatedSprite sprite, String currentObj) {

    }
}
