/*
 * Runs a touch-driven hand treatment. createResource loads the texture regions, createScene builds
 * every sprite in a fixed order, and the SpriteClickHandler callbacks move the player through the
 * steps. Taps arrive in identifyClickButton and drags arrive in moveParticularSprite. When a step
 * is done, an entry of flags is set, the next tool icon is made touchable and pulsed with
 * scaleSprite, and moveMsg swaps the instruction banner. Tapping an icon slides its tool in, and
 * dragging that tool onto a target on the hand fades or hides the target; once the plaster is
 * placed, a right arrow leads to the decoration scene.
 */
package com.velvatec.hand.surgery.scene;

import com.velvatec.hand.surgery.Game;
import com.velvatec.hand.surgery.interfaces.SpriteClickHandler;
import com.velvatec.hand.surgery.manager.ResourcesManager;
import com.velvatec.hand.surgery.manager.SceneManager;
import com.velvatec.hand.surgery.spritetouch.GameAnimatedSprite;
import com.velvatec.hand.surgery.spritetouch.GameSprite;

import java.util.Random;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBackOut;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseElasticIn;
import org.andengine.util.modifier.ease.EaseElasticOut;

public class HandTreatmentScene extends Scene implements SpriteClickHandler {

	/**
	 * Set by createResource, so getHandTreatmentSceneInstance returns null until that has run and
	 * returns the newest scene after each later call.
	 */
	private static HandTreatmentScene instance;
	private GameAnimatedSprite bg, dirt, hand, container;
	private GameAnimatedSprite dirtyTissue,menuIcon, dialog, plasterOnHand, waterPipe, inhaler, water, patti, transImg,
	icePiece, kantaOne, kantaTwo, kantaWoundOne, kantaWoundTwo,germFour;
	private GameAnimatedSprite bloodDropOne, bloodDropTwo, bloodDropThree, yesButton, noButton, fingureWound, wound, woundBlood,germThree;
	private GameAnimatedSprite nail, nailCrack, braclet, blood, injection, injectionMixture, injectionOther,
	nailBlood, nailBeaf, germOne, germTwo,rightArrow;
	private GameAnimatedSprite injectionForFoot, injectionMixtureForFoot,injectionForFootOther, injectionTail, indicator, germKiller, transImgForKiller, tissue, picker, plaster,
	nailCrackOnPicker, injectionTailForFoot;	

	private TiledTextureRegion handRegion, msgRegion, handTreatmentScreenRegion,dialogRegion;
	private TiledTextureRegion transImgRegionnew, transImgRegion;

	/**
	 * msg holds ten instruction banners, each showing the frame of msgRegion equal to its index;
	 * icon holds the eight tool buttons; waterDrop holds the forty drops the water pipe wets and
	 * the inhaler dries.
	 */
	private GameAnimatedSprite[] msg, icon,waterDrop;
	private GameAnimatedSprite transImgnew;
	/**
	 * pressCounter counts taps on menuIcon and selects the batch animateSprite runs;
	 * waterDropVanishCounter is rebuilt from zero on every inhaler move.
	 */
	private int pressCounter, waterDropVanishCounter;
	private Random random;
	

	/**
	 * Step flags: 0 and 1 mark each kanta removed, 5 and 6 each germ removed, 2 the first stage
	 * done, 8 the injection done, 3 the dirt washed, 4 the hand dried, 9 the crack picked, 7 the
	 * germs killed, 11 the blood wiped, 10 the ice applied, 12 the plaster placed.
	 */
	private boolean []flags ;
	private Game activity;

	private BabySelectionScene babySlcScreenInstance;

	public static  HandTreatmentScene getHandTreatmentSceneInstance() {
		return instance;
	}

	/**
	 * Must run before createScene, because every builder method reads the regions and the activity
	 * loaded here.
	 */
	public void createResource() {
		instance = this;
		activity = Game.getGameInstance();
		transImgRegionnew = activity.getTransparentResource();
		dialogRegion = activity.getDialogResource();
		babySlcScreenInstance = BabySelectionScene.getBabySelectionScene();
		// A single-frame region that is used only for the small hit-box children that transImg()
		// attaches to picker and germKiller.
		transImgRegion = getResourceManager().getTiledRegion(32, 28, "gfx/splash_screen/trans_img.png", 1, 1);
		handRegion = getResourceManager().getAnimatedRegion("gfx/hand_treatment_screen/",
				"hand.xml", new int[1], 4);
		handTreatmentScreenRegion = getResourceManager().getAnimatedRegion("gfx/hand_treatment_screen/",
				"hand_treatment_screen.xml", new int[1], 57);
		msgRegion = getResourceManager().getAnimatedRegion("gfx/hand_treatment_screen/",
				"msg.xml", new int[1], 10);
	}

	private ResourcesManager getResourceManager() {
		return ResourcesManager.getInstance();
	}

	public TiledTextureRegion getHandTreatmentResource()
	{
		return handTreatmentScreenRegion ;
	}

	/**
	 * The order is load-bearing. initilazeVariable must create random before waterDrop uses it,
	 * and hand must exist before nailWithDirt and waterDrop attach to it. picker and germKiller
	 * must exist before transImg adds hit boxes to them. Children are drawn in attach order, so bg
	 * goes first and dialog last stays on top.
	 */
	public void createScene() {
		initilazeVariable();
		actionsOnScene();
		bg();	
		blood();
		hand();
		nailWithDirt();
		iconOnContainer();
		msg();
		indicator();
		injectionForFoot();
		injection();
		waterPipe();
		waterDrop();
		inhaler();
		picker();
		germKiller();
		transImg();
		tissue();
		icePiece();
		plaster();
		plasterOnHand();
		patti();
		arrow();
		activity.admobInterstial();
		dialog();
	}

	/**
	 * Shows the quit dialog. The full-screen backdrop is scaled back to 1, and the dialog grows
	 * from 0 to 1 while turning 720 degrees over 0.4 s. Its touch areas are registered again, so
	 * the method works even after noButton has hidden it.
	 */
	public void appearDialog()
	{
		registerTouchArea(transImgnew);	
		registerTouchArea(yesButton);
		registerTouchArea(noButton);
		transImgnew.setScale(1f);
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(
				new ScaleModifier(0.4f, 0, 1f),new RotationModifier(0.4f, 0, 720)));
	}
	/**
	 * The arrow stays hidden and untouchable until the plaster step calls visibleRightArrow.
	 */
	private void arrow(){
		rightArrow=activity.getAnimatedSprite(75, 10, 23, 10, handTreatmentScreenRegion);
		performActionsOnSprite( rightArrow,"rightArrow");

		rightArrow.animate(new long[]{1}, new int[]{56});
		rightArrow.setVisible(false);
	}

	private void visibleRightArrow(){
		rightArrow.setVisible(true);
		registerTouchArea( rightArrow);
		animateRightArrow( rightArrow);
	}

	/**
	 * The start x is read once, when the loop is built. The arrow bounces right by getSize("w", 6)
	 * in 1 s and slides back in 1 s, forever.
	 */
	private void animateRightArrow(final GameAnimatedSprite sprite){
		sprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
				new MoveXModifier(1, sprite.getX(), sprite.getX()+activity.getSize("w", 6),EaseBounceOut.getInstance()),
				new MoveXModifier(1, sprite.getX()+activity.getSize("w", 6), sprite.getX())
				)));
	}
	private void dialog()
	{
		// transImgnew is the full-screen parent of the dialog. Its scale of 0 shrinks the whole
		// tree, yes/no buttons included, so the dialog is hidden until appearDialog.
		transImgnew = activity.getAnimatedSprite(0, 0, 100, 100, transImgRegionnew);
		performActionsOnSprite(transImgnew, "transImgnew");
		registerTouchArea(transImgnew);	
		transImgnew.animate(new long[]{1}, new int[]{0});
		transImgnew.setScale(0);

		dialog = activity.getAnimatedSprite(0, 25f, 100, 50, dialogRegion);
		transImgnew.attachChild(dialog);
		dialog.animate(new long[]{1}, new int[]{2});
		dialog.setScale(0);

		yesButton = activity.getAnimatedSprite(10, 25, 35, 11,  dialogRegion);
		dialog.attachChild(yesButton);
		performActionsOnSprite(yesButton, "yesButton");
		registerTouchArea(yesButton);	
		yesButton.animate(new long[]{1}, new int[]{3});

		noButton = activity.getAnimatedSprite(50, 25, 35, 11,  dialogRegion);
		dialog.attachChild(noButton);
		performActionsOnSprite(noButton, "noButton");
		registerTouchArea(noButton);	
		noButton.animate(new long[]{1}, new int[]{0});

	}

	private void patti()
	{
		// Starts above the screen at y -125. The plaster step drops it to getSize("h", 25).
		patti = activity.getAnimatedSprite(51.6f, -125f, 14.5f, 18, handTreatmentScreenRegion);
		performActionsOnSprite(patti,"patti");
		registerTouchArea(patti);
		patti.animate(new long[]{1}, new int[]{3});
	}
	private void plaster()
	{
		plaster = activity.getAnimatedSprite(-120f, 25, 23, 18, handTreatmentScreenRegion);
		performActionsOnSprite(plaster,"plaster");
		registerTouchArea(plaster);
		plaster.animate(new long[]{1}, new int[]{7});
		plaster.setRotation(10);
	}
	/**
	 * Not touchable and hidden. It is only the drop target that plaster is tested against, and it
	 * becomes visible when the plaster lands on it.
	 */
	private void plasterOnHand()
	{
		plasterOnHand = activity.getAnimatedSprite(54, 58, 23, 18, handTreatmentScreenRegion);
		attachChild(plasterOnHand);
		plasterOnHand.animate(new long[]{1}, new int[]{7});
		plasterOnHand.setRotation(10);
		plasterOnHand.setVisible(false);
	}
	private void icePiece()
	{
		icePiece = activity.getAnimatedSprite(-120f, 35, 12, 8, handTreatmentScreenRegion);
		performActionsOnSprite(icePiece,"icePiece");
		registerTouchArea(icePiece);
		icePiece.animate(new long[]{1}, new int[]{55});
	}
	private void tissue()
	{
		tissue = activity.getAnimatedSprite(-120f, 35, 10, 7, handTreatmentScreenRegion);
		performActionsOnSprite(tissue,"tissue");
		registerTouchArea(tissue);
		tissue.animate(new long[]{1}, new int[]{11});

		// A child laid over the clean tissue at alpha 0. Wiping the nail blood fades it in, so the
		// tissue looks soiled.
		dirtyTissue = activity.getAnimatedSprite(0, 0, 10, 7, handTreatmentScreenRegion);
		tissue.attachChild(dirtyTissue);
		dirtyTissue.animate(new long[]{1}, new int[]{12});
		dirtyTissue.setAlpha(0);
	}
	private void germKiller()
	{
		germKiller= activity.getAnimatedSprite(-240, 20, 8, 12, handTreatmentScreenRegion);
		performActionsOnSprite(germKiller,"germKiller");
		registerTouchArea(germKiller);
		germKiller.animate(new long[]{1}, new int[]{0});
	}
	/**
	 * Each hit box is a child, so it moves and rotates with its tool. Collision tests use the hit
	 * box instead of the whole tool: transImg sits at the picker's origin, and transImgForKiller
	 * is 3 units right on germKiller.
	 */
	private void transImg()
	{
		transImg = activity.getAnimatedSprite(0, 0, 4, 2, transImgRegion);
		picker.attachChild(transImg);
		transImg.animate(new long[]{1}, new int[]{0});
		transImgForKiller = activity.getAnimatedSprite(3, 0, 2, 1, transImgRegion);
		germKiller.attachChild(transImgForKiller);
		transImgForKiller.animate(new long[]{1}, new int[]{0});
	}
	private void picker()
	{
		picker= activity.getAnimatedSprite(-140, 28, 3, 12, handTreatmentScreenRegion);
		performActionsOnSprite(picker,"picker");
		registerTouchArea(picker);
		picker.animate(new long[]{1}, new int[]{1});

		// A copy of the nail crack frame, shown on the picker once the crack has been picked off
		// the nail.
		nailCrackOnPicker = activity.getAnimatedSprite(-0.5f, -1, 3, 3, handTreatmentScreenRegion);
		picker.attachChild(nailCrackOnPicker);
		nailCrackOnPicker.animate(new long[]{1}, new int[]{37});
		nailCrackOnPicker.setVisible(false);
	}
	private void inhaler()
	{
		inhaler= activity.getAnimatedSprite(240, 20, 30, 20, handTreatmentScreenRegion);
		performActionsOnSprite(inhaler,"inhaler");
		registerTouchArea(inhaler);
		inhaler.animate(new long[]{1}, new int[]{2});
		// A scale x of -1 mirrors the inhaler horizontally; waterPipe is mirrored the same way.
		inhaler.setScaleX(-1);
	}
	private void waterDrop()
	{
		// Forty drops in ten rows of four, placed relative to the hand and starting at alpha 0, so
		// they show only once the water pipe wets them.
		waterDrop=new GameAnimatedSprite[40];
		for(int i=0 ; i<waterDrop.length ; i++)
		{
			// Each drop is spread out from its grid cell by a random offset. For example, i = 5 is
			// column 1 and row 1, giving x = 8 + [0..34] + 25, which is 33 to 67, and y = 8 +
			// [0..9] + 5, which is 13 to 22. Width and height are each 2 or 3.
			waterDrop[i]=activity.getAnimatedSprite(i%4*8+random.nextInt(35)+25, (i/4)*8+random.nextInt(10)+5,
					random.nextInt(2)+2, random.nextInt(2)+2, handTreatmentScreenRegion);
			hand.attachChild(waterDrop[i]);
			waterDrop[i].animate(new long[]{1}, new int[]{42});
			waterDrop[i].setAlpha(0);
		}
	}
	private void waterPipe()
	{
		waterPipe= activity.getAnimatedSprite(240, 20, 80, 30, handTreatmentScreenRegion);
		performActionsOnSprite(waterPipe,"waterPipe");
		registerTouchArea(waterPipe);
		waterPipe.animate(new long[]{1}, new int[]{4});
		waterPipe.setScaleX(-1);

		// The water stream cycles frames 5 and 6 every 50 ms. It is visible only while the pipe is
		// dragged, and stopDesireFunction hides it again.
		water = activity.getAnimatedSprite(75, 3, 20, 8, handTreatmentScreenRegion);
		waterPipe.attachChild(water);
		water.animate(new long[]{50,50}, new int[]{5,6});
		water.setVisible(false);
	}


	private void indicator()
	{
		// The spot the injection must be dragged onto. It is shown and pulsed when icon[0] is
		// tapped.
		indicator= activity.getAnimatedSprite(24f, 69.4f, 6, 3.5f, handTreatmentScreenRegion);
		attachChild(indicator);
		indicator.animate(new long[]{1}, new int[]{36});		
		indicator.setVisible(false);
	}
	/**
	 * A second syringe placed at the indicator. It is swapped in, visible, when the dragged
	 * injection reaches the indicator, and tapping it plays the plunger-and-empty animation.
	 */
	private void injectionForFoot()
	{
		injectionForFoot = activity.getAnimatedSprite(20f, 70f, 6, 10, handTreatmentScreenRegion);
		attachChild(injectionForFoot);
		performActionsOnSprite(injectionForFoot,"injectionForFoot");
		injectionForFoot.animate(new long[]{1}, new int[]{16});
		injectionForFoot.setRotation(40);
		injectionForFoot.setVisible(false);

		// Named so that identifyClickButton treats a tap on the plunger like a tap on the barrel.
		// It is not touchable until the injection lands.
		injectionTailForFoot = activity.getAnimatedSprite(0.7f, 6f, 5, 10, handTreatmentScreenRegion);
		injectionForFoot.attachChild(injectionTailForFoot);
		performActionsOnSprite(injectionTailForFoot,"injectionTailForFoot");
		
		injectionTailForFoot.animate(new long[]{1}, new int[]{18});
		injectionMixtureForFoot = activity.getAnimatedSprite(0.5f, 3.4f, 4.9f, 3, handTreatmentScreenRegion);
		injectionForFoot.attachChild(injectionMixtureForFoot);
		injectionMixtureForFoot.animate(new long[]{1}, new int[]{17});


		// Attached last, so this barrel frame is drawn over the plunger and the mixture. The same
		// layering is used for injectionOther.
		injectionForFootOther = activity.getAnimatedSprite(0, 0, 6, 10, handTreatmentScreenRegion);
		injectionForFoot.attachChild(injectionForFootOther);
		injectionForFootOther.animate(new long[]{1}, new int[]{16});
	}
	private void injection()
	{
		// Starts off screen to the left at x -120. Tapping icon[0] slides it to getSize("w", 20).
		injection = activity.getAnimatedSprite(-120f, 30f, 6, 10, handTreatmentScreenRegion);
		attachChild(injection);
		performActionsOnSprite(injection,"injection");
		registerTouchArea(injection);
		injection.animate(new long[]{1}, new int[]{16});
		injection.setRotation(30);
		injectionTail = activity.getAnimatedSprite(0.7f, 6f, 5, 10, handTreatmentScreenRegion);
		injection.attachChild(injectionTail);
		performActionsOnSprite(injectionTail,"injectionTail");
		registerTouchArea(injectionTail);
		injectionTail.animate(new long[]{1}, new int[]{18});
		injectionMixture = activity.getAnimatedSprite(0.5f, 3.4f, 4.9f, 3, handTreatmentScreenRegion);
		injection.attachChild(injectionMixture);
		injectionMixture.animate(new long[]{1}, new int[]{17});


		injectionOther = activity.getAnimatedSprite(0, 0, 6, 10, handTreatmentScreenRegion);
		injection.attachChild(injectionOther);
		injectionOther.animate(new long[]{1}, new int[]{16});
	}
	private void msg()
	{
		// All ten banners start above the screen at y -118. Only one is brought down at a time by
		// moveMsg.
		msg = new GameAnimatedSprite[10];
		for (int i = 0; i < msg.length; i++) {
			msg[i] = activity.getAnimatedSprite(15f, -118f, 70, 15, msgRegion);
			attachChild(msg[i]);
			msg[i].animate(new long[]{1}, new int[]{i});
		}
		moveMsg(msg[0], "in");
	}
	/**
	 * Any flag other than "in" slides the banner out. "in" waits 0.4 s, then drops the banner from
	 * its current y to getSize("h", 5) with a bounce. Otherwise the banner moves in x to
	 * getSize("w", -100) over 0.5 s. A banner that went out keeps its y, so it must be
	 * repositioned before it can come in again.
	 */
	private void moveMsg(final GameAnimatedSprite sprite, String flag){
		if(flag.equals("in"))
			sprite.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.4f),new MoveYModifier(0.8f, sprite.getY(), activity.getSize("h", 5), EaseBounceOut.getInstance())));
		else
			sprite.registerEntityModifier(new MoveXModifier(0.5f, sprite.getX(), activity.getSize("w", -100), EaseElasticIn.getInstance()));
	}

	private void iconOnContainer()
	{
		// The bottom bar the icons fly along. All icons and menuIcon start stacked at (83, 91) at
		// its right end.
		container = activity.getAnimatedSprite(0, 90, 100, 10, handTreatmentScreenRegion);
		attachChild(container);
		container.animate(new long[] { 1 }, new int[] { 53 });
		icon = new GameAnimatedSprite[8];
		// Icon frames 21 to 28 follow the icon index in order. None is touchable until its step
		// unlocks it.
		icon[0] = activity.getAnimatedSprite(83f, 91f, 15, 9, handTreatmentScreenRegion);
		icon[0].animate(new long[] { 1 }, new int[] { 21 });
		icon[1] = activity.getAnimatedSprite(83f, 91f, 15, 9, handTreatmentScreenRegion);
		icon[1].animate(new long[] { 1 }, new int[] { 22 });
		icon[2] = activity.getAnimatedSprite(83f, 91f, 15, 9, handTreatmentScreenRegion);
		icon[2].animate(new long[] { 1 }, new int[] { 23 });
		icon[3] = activity.getAnimatedSprite(83f, 91f, 15, 9, handTreatmentScreenRegion);
		icon[3].animate(new long[] { 1 }, new int[] { 24 });
		icon[4] = activity.getAnimatedSprite(83f, 91f, 15, 9, handTreatmentScreenRegion);
		icon[4].animate(new long[] { 1 }, new int[] { 25 });
		icon[5] = activity.getAnimatedSprite(83f, 91f, 15, 9, handTreatmentScreenRegion);
		icon[5].animate(new long[] { 1 }, new int[] { 26 });
		icon[6] = activity.getAnimatedSprite(83f, 91f, 15, 9, handTreatmentScreenRegion);
		icon[6].animate(new long[] { 1 }, new int[] { 27 });
		icon[7] = activity.getAnimatedSprite(83f, 91f, 15, 9, handTreatmentScreenRegion);
		icon[7].animate(new long[] { 1 }, new int[] { 28 });
		for(int i = 0 ; i < icon.length ; i ++){
			// The names take the form digit + "mmmmmenuIcon", for example "3mmmmmenuIcon".
			// identifyClickButton finds an icon by the 'm' at index 1 and reads the digit as the
			// array index. This only works for single-digit indexes, 0 to 7.
			performActionsOnSprite(icon[i], i+"mmmmmenuIcon");
		}
		// Attached after the eight icons, so it is drawn over the stack and hides the icons until
		// they fly out.
		menuIcon = activity.getAnimatedSprite(83f, 91f, 15, 9, handTreatmentScreenRegion);
		menuIcon.animate(new long[] { 1 }, new int[] { 51 });
		performActionsOnSprite(menuIcon,"menuIcon");
	}
	/**
	 * Tags the sprite with the name the callbacks compare against and routes its touches to this
	 * scene. A sprite already attached elsewhere, such as a child of hand, keeps its parent.
	 */
	private void performActionsOnSprite(GameAnimatedSprite sprite,String distinguesh)
	{
		sprite.updateCurrentObject(distinguesh);
		sprite.setClickHandler(this);
		if(!sprite.hasParent())
		{
			attachChild(sprite);
		}
	}
	private void hand()
	{
		hand = activity.getAnimatedSprite(2f, 26f, 95f, 65f, handRegion);
		attachChild(hand);
		// The hand frame is the photo id chosen on the baby selection scene, so each selection
		// shows its own hand.
		hand.animate(new long[]{1}, new int[]{babySlcScreenInstance.getSelectedPhotoId()});
	}
	private void blood()
	{
		blood = activity.getAnimatedSprite(38f, 20f, 50, 25, handTreatmentScreenRegion);
		attachChild(blood);
		blood.animate(new long[]{1}, new int[]{54});//blood
	}
	/**
	 * Layers the injuries on the hand in attach order. The nail frame is attached after the germs,
	 * blood drops and crack, so it is drawn over them; the bracelet and the wounds come after the
	 * dirt, so the dirt does not cover them.
	 */
	private void nailWithDirt()
	{
		nailBeaf = activity.getAnimatedSprite(54.6f, -0.2f, 5.5f, 5.8f,
				handTreatmentScreenRegion);
		hand.attachChild(nailBeaf);
		nailBeaf.animate(new long[] { 1 }, new int[] { 20 });
		nailBeaf.setRotation(-10);

		nailBlood = activity.getAnimatedSprite(54.6f, -0.2f, 5.5f, 5.8f,
				handTreatmentScreenRegion);
		hand.attachChild(nailBlood);
		nailBlood.animate(new long[] { 1 }, new int[] { 19 });
		nailBlood.setRotation(-10);

		germOne= activity.getAnimatedSprite(56, 1, 2, 1, handTreatmentScreenRegion);
		hand.attachChild(germOne);
		germOne.animate(new long[] { 1 }, new int[] { 13 });
		// The germs pulse between scale 1 and 1.5 (1 s each way) and between 1 and 1.6 (3 s each
		// way). The germKiller step relies on this pulse never going below 1.
		germOne.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
				new ScaleModifier(1, 1, 1.5f),new ScaleModifier(1, 1.5f, 1))));

		germTwo= activity.getAnimatedSprite(57.3f, 2.7f, 2, 1, handTreatmentScreenRegion);
		hand.attachChild(germTwo);
		germTwo.animate(new long[] { 1 }, new int[] { 15 });
		germTwo.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
				new ScaleModifier(3, 1, 1.6f),new ScaleModifier(3, 1.6f, 1))));

		bloodDropOne = activity.getAnimatedSprite(58f, 0f, 2, 1, handTreatmentScreenRegion);
		hand.attachChild(bloodDropOne);
		bloodDropOne.animate(new long[] { 1 }, new int[] { 8 });

		bloodDropTwo = activity.getAnimatedSprite(58.3f, 1.6f, 2, 1, handTreatmentScreenRegion);
		hand.attachChild(bloodDropTwo);
		bloodDropTwo.animate(new long[] { 1 }, new int[] { 8 });

		bloodDropThree = activity.getAnimatedSprite(58.5f, 3.2f, 2, 1, handTreatmentScreenRegion);
		hand.attachChild(bloodDropThree);
		bloodDropThree.animate(new long[] { 1 }, new int[] { 8 });


		wound = activity.getAnimatedSprite(55.3f, 32.2f, 15, 17.7f, handTreatmentScreenRegion);
		hand.attachChild(wound);
		wound.animate(new long[] { 1 }, new int[] { 38 });

		woundBlood = activity.getAnimatedSprite(40, 30, 50, 25, handTreatmentScreenRegion);
		hand.attachChild(woundBlood);
		woundBlood.animate(new long[] { 1 }, new int[] { 9 });


		nailCrack = activity.getAnimatedSprite(56, 0, 4, 5, handTreatmentScreenRegion);
		hand.attachChild(nailCrack);
		nailCrack.animate(new long[] { 1 }, new int[] { 37 });

		dirt = activity.getAnimatedSprite(0, 5f, 95f, 65f, handTreatmentScreenRegion);
		hand.attachChild(dirt);
		dirt.animate(new long[] { 1 }, new int[] { 41 });

		germThree = activity.getAnimatedSprite(54, -2, 4, 3, handTreatmentScreenRegion);
		hand.attachChild(germThree);
		// Only germThree and germFour of the four germs can be tapped away. germOne and germTwo
		// are removed later by dragging germKiller.
		performActionsOnSprite(germThree,"germThree");
		registerTouchArea(germThree);
		germThree.animate(new long[] { 500, 200 }, new int[] { 29,30 });

		germFour = activity.getAnimatedSprite(49.5f, -0.5f, 4, 3, handTreatmentScreenRegion);
		hand.attachChild(germFour);
		performActionsOnSprite(germFour,"germFour");
		registerTouchArea(germFour);
		germFour.animate(new long[] { 300, 100 }, new int[] { 29,30 });
		germFour.setRotation(-50);

		nail = activity.getAnimatedSprite(52f, 0.5f, 6, 5.5f, handTreatmentScreenRegion);
		hand.attachChild(nail);
		nail.animate(new long[] { 1 }, new int[] { 52 });

		braclet = activity.getAnimatedSprite(31, 57f, 50f, 10, handTreatmentScreenRegion);
		hand.attachChild(braclet);
		braclet.animate(new long[] { 1 }, new int[] { 10 });

		fingureWound = activity.getAnimatedSprite(5, 29, 10, 4, handTreatmentScreenRegion);
		hand.attachChild(fingureWound);
		fingureWound.animate(new long[] { 1 }, new int[] { 39 });
		fingureWound.setRotation(-20);

		kantaWoundOne = activity.getAnimatedSprite(65f, 30f, 2f, 1.5f, handTreatmentScreenRegion);
		hand.attachChild(kantaWoundOne);
		kantaWoundOne.animate(new long[] { 1 }, new int[] { 34 });
		// Each kanta sits just above its small wound mark. Tapping the kanta spins it away and
		// shrinks the wound mark to 0.
		kantaOne = activity.getAnimatedSprite(65.1f, 27f, 2f, 4f, handTreatmentScreenRegion);
		hand.attachChild(kantaOne);
		performActionsOnSprite(kantaOne,"kantaOne");
		registerTouchArea(kantaOne);
		kantaOne.animate(new long[] { 1 }, new int[] { 33 });
		kantaOne.setRotation(-30);
		rotateKanta(kantaOne);

		kantaWoundTwo = activity.getAnimatedSprite(40f, 40f, 2f, 1.5f, handTreatmentScreenRegion);
		hand.attachChild(kantaWoundTwo);
		kantaWoundTwo.animate(new long[] { 1 }, new int[] { 34 });
		kantaTwo = activity.getAnimatedSprite(40.2f, 36.5f, 2f, 4f, handTreatmentScreenRegion);
		hand.attachChild(kantaTwo);
		performActionsOnSprite(kantaTwo,"kantaTwo");
		registerTouchArea(kantaTwo);
		kantaTwo.animate(new long[] { 1 }, new int[] { 33 });
		kantaTwo.setRotation(30);
		rotateKanta(kantaTwo);
	}

	/**
	 * The pivot is the bottom-left corner, so the kanta wags about its base. kantaOne, set to -30,
	 * loops between -30 and -10 degrees, 1 s each way. The rotation is read once, when the loop is
	 * built.
	 */
	private void rotateKanta(final GameAnimatedSprite kanta){
		kanta.setRotationCenter(0, kanta.getHeight());
		kanta.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
				new RotationModifier(1, kanta.getRotation(), kanta.getRotation()+20),
				new RotationModifier(1, kanta.getRotation()+20, kanta.getRotation()))));
	}

	/**
	 * Resets all step state. flags has 15 slots, all false, and a fresh Random is made before
	 * waterDrop places drops.
	 */
	private void initilazeVariable()
	{
		pressCounter = 0;			
		flags=new boolean[15];
		for(int i=0; i<flags.length ;i++)
		{
			flags[i]=false;
		}		
		random=new Random();
		waterDropVanishCounter=0;
	}
	/**
	 * reset() clears the scene's earlier state. Binding a touch area on down and on move keeps a
	 * dragged tool receiving moves after the finger leaves its bounds, and front-to-back traversal
	 * gives touches to the top-most sprite first.
	 */
	private void actionsOnScene() {
		reset();
		setCullingEnabled(true);
		setOnAreaTouchTraversalFrontToBack();
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}
	private void bg()
	{
		bg = activity.getAnimatedSprite(0f, 0f, 100, 100, handTreatmentScreenRegion);			 
		attachChild(bg);
		bg.animate(new long[] { 1 }, new int[] { 32 });
	}
	/**
	 * Slides a tool from its current x to getSize("w", posX) in 1 s. EaseBackOut overshoots
	 * slightly before it settles.
	 */
	private void moveSpriteOnScreen(final GameAnimatedSprite sprite ,float posX)
	{			
		sprite.registerEntityModifier(new MoveXModifier(1f, sprite.getX(), activity.getSize("w", 
				posX), EaseBackOut.getInstance()));

	}
	/**
	 * Used for removed objects. Over 2 s the sprite shrinks to 0 and spins 720 degrees, while its
	 * move down to getSize("h", 120) lasts 4 s.
	 */
	private void rotateAndMoveAnim(final GameAnimatedSprite sprite)
	{
		sprite.registerEntityModifier(new ParallelEntityModifier(
				new MoveYModifier(4f, sprite.getY(), activity.getSize("h", 120)),
				new ScaleModifier(2f, 1f, 0),
				new RotationModifier(2f, 0, 720)));
	}
	/**
	 * Handles taps. The dialog buttons, the arrow and the menu icon are matched first; other names
	 * go to the treatment branch, where the four removal checks run independently before one
	 * else-if chain.
	 */
	@Override
	public void identifyClickButton(TouchEvent event, String currentObject) {

		//========================================================sound======================================================
		if (activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
			// The tap sound plays on every tap unless the stored "soundInfo" is exactly 1. A
			// missing key reads as 0 and so plays.
			activity.getSound()[0].setVolume(0.3f);
			activity.getSound()[0].play();
		}

		// A tap on the full-screen dialog backdrop does nothing beyond the sound.
		if(!currentObject.equals("transImgnew"))
		{
			if(currentObject.equals("yesButton"))
			{
				// "Yes" ends the whole process at once.
				System.exit(0);
			}
			else if(currentObject.equals("noButton"))
			{
				// "No" only scales the backdrop and dialog back to 0. The touch areas stay
				// registered, and appearDialog registers them again.
				transImgnew.setScale(0);
				dialog.clearEntityModifiers();
				dialog.setScale(0);
			}
			else if(currentObject.equals("rightArrow")){
				// The current scene is cleared before the decoration scene is built and set.
				getSceneManager().clearCurrentScene(getSceneManager().getCurrentScene());
				activity.getDecorationScene().createScene();
				getSceneManager().setScene(activity.getDecorationScene());	
			}
			else if(currentObject.equals("menuIcon"))				
			{
				// The tap stops the pulse and disables menuIcon until a later step registers it
				// again. The counter chooses the batch: 0 flies icons 0 to 3 in, and 1 removes
				// them and brings in icons 4 to 7.
				menuIcon.clearEntityModifiers();
				menuIcon.setScale(1);
				unregisterTouchArea(menuIcon);
				animateSprite(menuIcon, pressCounter);
				pressCounter++;
			}
			else
			{				
				// Removing a kanta or a germ sets its flag and unregisters it, so a second tap
				// cannot repeat the spin-away.
				if(currentObject.equals("kantaOne"))
				{
					flags[0]=true;
					kantaWoundOne.registerEntityModifier(new ScaleModifier(1, 1, 0));
					unregisterTouchArea(kantaOne);
					kantaOne.clearEntityModifiers();
					kantaOne.setScale(1);

					rotateAndMoveAnim(kantaOne);
				}

				if(currentObject.equals("kantaTwo"))
				{
					flags[1]=true;
					kantaWoundTwo.registerEntityModifier(new ScaleModifier(1, 1, 0));
					unregisterTouchArea(kantaTwo);
					kantaTwo.clearEntityModifiers();
					kantaTwo.setScale(1);
					rotateAndMoveAnim(kantaTwo);
				}

				if(currentObject.equals("germThree"))
				{
					flags[5]=true;
					unregisterTouchArea(germThree);
					germThree.clearEntityModifiers();
					germThree.setScale(1);
					rotateAndMoveAnim(germThree);
				}

				if(currentObject.equals("germFour"))
				{
					flags[6]=true;
					unregisterTouchArea(germFour);
					germFour.clearEntityModifiers();
					germFour.setScale(1);
					rotateAndMoveAnim(germFour);
				}

				// Runs only on the tap that removes the last of the four objects; flags[2] stops
				// it from running again. On that tap the else-if chain below is skipped, which is
				// harmless because the tap was a removal. msg[1] is placed at (15, 8) first, so it
				// falls only from y 8 to 5.
				if(flags[0] && flags[1] && flags[5] && flags[6] && !flags[2])
				{
					flags[2]=true;

					registerTouchArea(menuIcon);
					scaleSprite(menuIcon);
					msg[1].setPosition(activity.getSize("w", 15), activity.getSize("h", 8));
					moveMsg(msg[0], "out");
					moveMsg(msg[1], "in");
				}

				else if(currentObject.equals("injectionTailForFoot") || currentObject.equals("injectionForFoot"))
				{
					// The plunger rises by getSize("h", 1.7) and the mixture fades over 2 s. The
					// touch area is removed at once, so one tap runs this only once.
					unregisterTouchArea(injectionTailForFoot);
					injectionTailForFoot.registerEntityModifier(new MoveYModifier(2f, injectionTailForFoot.getY(),injectionTailForFoot.getY()-activity.getSize("h", 1.7f)));
					injectionMixtureForFoot.registerEntityModifier(new AlphaModifier(2, 1, 0 , new IEntityModifier.IEntityModifierListener() {

						@Override
						public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {							
						}

						@Override
						public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

							// Runs when the fade ends. The syringe is hidden and icon[1] unlocks;
							// flags[8] keeps the banners from switching twice.
							injectionForFoot.setVisible(false);
							scaleSprite(icon[1]);
							registerTouchArea(icon[1]);
							if(!flags[8])
							{
								flags[8]=true;
								moveMsg(msg[2], "out");
								moveMsg(msg[3], "in");
							}
						}
					}));
				}

				else if(currentObject.substring(1, 2).equals("m"))
				{
					// Icon names carry their index as the first character, for example
					// "6mmmmmenuIcon" gives icon[6]. The icon is disabled and its pulse stopped
					// before its tool comes in. Other names reaching here, such as "picker" or
					// "waterPipe", have a letter other than 'm' at index 1 and are ignored.
					int currentInt = Integer.parseInt(currentObject.substring(0, 1));
					unregisterTouchArea(icon[currentInt]);
					icon[currentInt].clearEntityModifiers();
					icon[currentInt].setScale(1);

					// Icon 0 shows the target before the injection slides in. Unlike the other
					// icons, it does not clear earlier tools.
					if(currentInt == 0)
					{
						indicator.setVisible(true);
						scaleSprite(indicator);
						moveSpriteOnScreen(injection,20);
					}

					else if(currentInt == 1)
					{
						// Each later icon first moves every earlier tool away, then slides its own
						// tool in.
						spriteOffScreen();			
						moveSpriteOnScreen(waterPipe,40);
					}
					else if(currentInt == 2)
					{
						spriteOffScreen();
						moveSpriteOnScreen(inhaler,60);
					}
					else if(currentInt == 3)
					{
						spriteOffScreen();
						moveSpriteOnScreen(picker,20);
					}
					else if(currentInt == 4)
					{
						spriteOffScreen();
						moveSpriteOnScreen(germKiller,20);
					}
					else if(currentInt == 5)
					{
						spriteOffScreen();
						moveSpriteOnScreen(tissue,20);
					}
					else if(currentInt == 6)
					{						
						spriteOffScreen();
						moveSpriteOnScreen(icePiece,20);
					}
					else if(currentInt == 7)
					{
						spriteOffScreen();
						moveSpriteOnScreen(plaster,20);	
					}			
				}
			}
		}	
	}

	/**
	 * Moves the tools to x getSize("w", 240), the same x that waterPipe and inhaler start at, so
	 * only the chosen tool is left near the hand.
	 */
	private void spriteOffScreen()
	{
		injection.setX(activity.getSize("w", 240));
		injectionForFoot.setX(activity.getSize("w", 240));
		waterPipe.setX(activity.getSize("w", 240));
		inhaler.setX(activity.getSize("w", 240));
		picker.setX(activity.getSize("w", 240));
		germKiller.setX(activity.getSize("w", 240));
		tissue.setX(activity.getSize("w", 240));
		icePiece.setX(activity.getSize("w", 240));
	}
	private SceneManager getSceneManager() {
		return SceneManager.getInstance();
	}	
	/**
	 * A squash-and-stretch wobble over 1 s. The first half takes x from 1.1 to 1 and y from 1 to
	 * 1.1, and the second half reverses it. The batch work starts only when the second half
	 * finishes.
	 */
	private void animateSprite(final GameAnimatedSprite sprite,final int counter)
	{
		sprite.registerEntityModifier(new SequenceEntityModifier
				(new ScaleModifier(0.5f, 1.1f, 1,1,1.1f,EaseBounceOut.getInstance())
				, new ScaleModifier(0.5f, 1, 1.1f,1.1f,1,new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {						
					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						// With counter 0, icons 0 to 3 fly out with delays of 0.01, 0.5, 1 and 1.5
						// s, to x 5, 25, 45 and 65. Any press after the second matches neither
						// branch.
						if(counter == 0)
						{
							rotateSprite(icon[0],0.01f , 5f);
							rotateSprite(icon[1],0.5f , 25f);
							rotateSprite(icon[2],1 , 45f);
							rotateSprite(icon[3],1.5f , 65f);
						}
						else if(counter == 1)
						{
							// The icon pulses are cleared first, so that scaleMenuIcon's shrink to
							// 0 is not fought by a looping scale.
							for(int i = 0 ; i < 4 ; i ++)
							{
								icon[i].clearEntityModifiers();
								scaleMenuIcon(icon[i], i);
							}
						}
					}
				},EaseBounceOut.getInstance())));
	}

	private void scaleMenuIcon(final GameAnimatedSprite sprite, final int id)
	{
		// The durations grow with id: 0.001, 1.001, 2.001 and 3.001 s. icon[0] vanishes almost at
		// once, and the extra 0.001 keeps its duration above zero. Each icon is then parked at x
		// getSize("w", -100). icon[3], the slowest, starts the second batch.
		sprite.registerEntityModifier(new ScaleModifier(id+0.001f, 1 , 0,new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				sprite.setX(activity.getSize("w", -100));
				if(id == 3)
				{
					rotateSprite(icon[4],0.02f , 5f);
					rotateSprite(icon[5],0.5f , 25f);
					rotateSprite(icon[6],1 , 45f);
					rotateSprite(icon[7],1.5f , 65f);
				}
			}
		}));
	}

	private void rotateSprite(final GameAnimatedSprite sprite,final float delay ,final float xPos)
	{
		// Waits delay seconds, then over 1 s spins the icon -720 degrees while it moves to x
		// getSize("w", xPos), with an elastic settle.
		sprite.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(delay),
				new ParallelEntityModifier( new RotationModifier(1, 0, -720), 
						new MoveXModifier(1, sprite.getX(), activity.getSize("w", 
								xPos), new IEntityModifier.IEntityModifierListener() {

									@Override
									public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

									}

									@Override
									public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
										// The delay doubles as a marker for which icon finished.
										// 0.02f belongs only to icon[4] of the second batch and is
										// kept apart from icon[0]'s 0.01f in the first batch. 1.5f
										// is the delay of the last icon in each batch, so icon[3]
										// alone ends the first. Exact float equality holds because
										// the same literal is passed through.
										if(delay == 0.02f)
										{
											registerTouchArea(icon[4]);
											scaleSprite(icon[4]);
											moveMsg(msg[1], "out");
											moveMsg(msg[6], "in");
										}
										else if(delay == 1.5f && sprite == icon[3])
										{
											registerTouchArea(icon[0]);
											scaleSprite(icon[0]);
											moveMsg(msg[1], "out");
											moveMsg(msg[2], "in");
										}
									}
								} ,EaseElasticOut.getInstance())
						)));
	}

	/**
	 * A looping pulse between scale 1 and 1.3, 0.5 s each way, that marks the next thing to touch.
	 * Callers clear it and reset the scale to 1 when the item is used.
	 */
	private void scaleSprite(GameAnimatedSprite sprite)
	{		
		sprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
				new ScaleModifier(0.5f, 1, 1.3f),new ScaleModifier(0.5f, 1.3f, 1))));
	}

	/**
	 * Handles drags. The dragged tool follows the finger, and each branch tests its tool, or its
	 * hit box, against one target on the hand. Unlock blocks are guarded by a flag, so they fire
	 * once even though moves repeat many times.
	 */
	@Override
	public void moveParticularSprite(TouchEvent event, GameAnimatedSprite sprite, String currentObject) 
	{

		//================================================injection=================================================
		if(currentObject.equals("injectionTail") || currentObject.equals("injection"))
		{
			// Every move stops the indicator pulse and holds its scale at 1, so the size the
			// collision test uses stays fixed.
			indicator.clearEntityModifiers();
			indicator.setScale(1);
			// Tools are placed getSize("w", 10) left of and getSize("h", 10) above the finger, so
			// the finger does not cover them; the other tools use the same offset.
			injection.setPosition(event.getX() - activity.getSize("w", 10), event.getY() - activity.getSize("h", 10));
			// The isVisible test makes the swap happen only once. The indicator is hidden and the
			// dragged syringe is replaced by the one at the target, whose plunger and barrel
			// become touchable.
			if(indicator.isVisible() && injection.collidesWith(indicator))
			{
				indicator.setVisible(false);
				unregisterTouchArea(injectionTail);
				registerTouchArea(injectionTailForFoot);
				registerTouchArea(injectionForFoot);
				injection.setVisible(false);
				injectionForFoot.setVisible(true);
			}
		}
		//================================================waterPipe=================================================
		else if(currentObject.equals("waterPipe"))
		{
			water.setVisible(true);
			waterPipe.setPosition(event.getX() - activity.getSize("w", 10), event.getY() - activity.getSize("h", 10));
			// The pipe cannot be dragged left of getSize("w", 30); when it goes past, it is set to
			// 30.2.
			if(waterPipe.getX() < activity.getSize("w", 30))
			{
				waterPipe.setX(activity.getSize("w", 30.2f));
			}			

			for(int i = 0 ; i < waterDrop.length ; i++)
			{
				// Only fully dry drops touched by the stream start the 3 s fade-in. A drop already
				// fading in has alpha above 0 and is not restarted.
				if(waterDrop[i].getAlpha() == 0)
				{
					if(water.collidesWith(waterDrop[i]))
					{
						waterDrop[i].registerEntityModifier(new AlphaModifier(3, 0, 1));
					}
				}
			}
			// The fade starts only while alpha is still 1. After the first frame of fading, alpha
			// is below 1, so later moves do not restart it; the same guard is used on dirt and on
			// the blood fades below.
			if(blood.getAlpha()>=1)
			{
				blood.registerEntityModifier(new AlphaModifier(4, blood.getAlpha(), 0));
			}
			if(dirt.getAlpha()>=1)
			{
				dirt.registerEntityModifier(new AlphaModifier(3, dirt.getAlpha(), 0 , new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						// Runs when the dirt has finished fading. flags[3] keeps icon[2] and the
						// banner swap from repeating.
						if(!flags[3])
						{
							flags[3]=true;
							registerTouchArea(icon[2]);
							scaleSprite(icon[2]);
							moveMsg(msg[3], "out");
							moveMsg(msg[4], "in");
						}
					}
				}));
			}
		}
		//================================================inhaler====================================================
		else if(currentObject.equals("inhaler"))
		{
			inhaler.setPosition(event.getX() - activity.getSize("w", 10), event.getY() - activity.getSize("h", 10));
			if(woundBlood.getAlpha()>=1)
			{
				woundBlood.registerEntityModifier(new AlphaModifier(2, 1, 0));
			}
			if(bloodDropOne.getAlpha()>=1)
			{
				bloodDropOne.registerEntityModifier(new AlphaModifier(3, 1, 0));
			}
			if(bloodDropTwo.getAlpha()>=1)
			{
				bloodDropTwo.registerEntityModifier(new AlphaModifier(1, 1, 0));
			}
			if(bloodDropThree.getAlpha()>=1)
			{
				bloodDropThree.registerEntityModifier(new AlphaModifier(2, 1, 0));
			}

			// Drops fully wet under the inhaler start a 2 s fade-out. Only drops at exactly alpha
			// 0 are counted, so a drop is counted once its fade-out has finished.
			waterDropVanishCounter=0;
			for(int i = 0 ; i < waterDrop.length ; i++)
			{
				if(waterDrop[i].getAlpha() == 1)
				{
					if(inhaler.collidesWith(waterDrop[i]))
					{
						waterDrop[i].registerEntityModifier(new AlphaModifier(2, 1, 0));
					}
				}
				else if(waterDrop[i].getAlpha() == 0)
				{
					waterDropVanishCounter++;
				}
			}
			// The counter holds the drops that are dry at this move: never wet, or faded out.
			// Drops still fading in or out are not counted. With 40 drops, 38 leaves at most two
			// wet.
			if(waterDropVanishCounter >= 38 && !flags[4])
			{
				flags[4]=true;
				registerTouchArea(icon[3]);
				scaleSprite(icon[3]);
				moveMsg(msg[4], "out");
				moveMsg(msg[5], "in");
			}		
		}
		//===============================================picker================================================================
		else if(currentObject.equals("picker"))
		{
			picker.setPosition(event.getX() - activity.getSize("w", 10), event.getY() - activity.getSize("h", 10));
			picker.setRotation(-30);
			// The small hit box at the picker's origin must reach the crack, not just any part of
			// the picker. The crack moves from the nail onto the picker, and menuIcon is pulsed
			// again for the second batch.
			if(transImg.collidesWith(nailCrack))
			{			
				nailCrack.setVisible(false);
				nailCrackOnPicker.setVisible(true);
				if(!flags[9])
				{
					flags[9]=true;
					registerTouchArea(menuIcon);
					scaleSprite(menuIcon);
					msg[1].setPosition(activity.getSize("w", 15), activity.getSize("h", 8));
					moveMsg(msg[5], "out");
					moveMsg(msg[1], "in");
				}
			}
		}
		//===============================================germKiller================================================================
		else if(currentObject.equals("germKiller"))
		{
			germKiller.setPosition(event.getX() - activity.getSize("w", 10), event.getY() - activity.getSize("h", 10));
			germKiller.setRotation(-30);
			
			// A germ is tested only while its scale is at least 1, which holds throughout the
			// pulse. Once the kill shrink starts, the scale drops below 1, so later moves do not
			// restart it.
			if(transImgForKiller.collidesWith(germOne))
			{
				if(germOne.getScaleX() >= 1)
				{
					germOne.clearEntityModifiers();
					germOne.setScale(1);
					germOne.registerEntityModifier(new ScaleModifier(1, 1, 0,new IEntityModifier.IEntityModifierListener() {

						@Override
						public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

						}

						@Override
						public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
							// Parks the dead germ at x getSize("w", -100). The check below treats
							// a negative x for both germs as "both killed".
							pItem.setX(activity.getSize("w", -100));

						}
					}));
				}
			}
			
			if(transImgForKiller.collidesWith(germTwo))
			{
				if(germTwo.getScaleX() >= 1)
				{
					germTwo.clearEntityModifiers();
					germTwo.setScale(1);
					germTwo.registerEntityModifier(new ScaleModifier(1, 1, 0,new IEntityModifier.IEntityModifierListener() {

						@Override
						public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

						}

						@Override
						public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
							pItem.setX(activity.getSize("w", -100));
						}
					}));
				}
			}	
			
			if(!flags[7] && germOne.getX() < 0 && germTwo.getX() < 0)
			{
				flags[7]=true;
				registerTouchArea(icon[5]);
				scaleSprite(icon[5]);
				moveMsg(msg[6], "out");
				moveMsg(msg[7], "in");
			}

		}
		//===============================================tissue================================================================
		else if(currentObject.equals("tissue"))
		{
			tissue.setPosition(event.getX() - activity.getSize("w", 10), event.getY() - activity.getSize("h", 10));
			// Any touch of the nail blood fades it over 1 s and soils the tissue over 2 s. The
			// alpha guards keep moves from restarting either fade.
			if(tissue.collidesWith(nailBlood))
			{
				if(nailBlood.getAlpha() >= 1)
				{
					nailBlood.registerEntityModifier(new AlphaModifier(1, 1, 0));
				}
				if(dirtyTissue.getAlpha() <= 0)
				{
					dirtyTissue.registerEntityModifier(new AlphaModifier(2, 0, 1));
				}
				if(!flags[11])
				{
					flags[11]=true;
					registerTouchArea(icon[6]);
					scaleSprite(icon[6]);
					moveMsg(msg[7], "out");
					moveMsg(msg[8], "in");
				}
			}
		}
		//===============================================icePiece================================================================
		else if(currentObject.equals("icePiece"))
		{
			icePiece.setPosition(event.getX() - activity.getSize("w", 10), event.getY() - activity.getSize("h", 10));
			// Ice on the finger wound fades the wound over 2 s and unlocks the plaster icon on the
			// first touch.
			if(icePiece.collidesWith(fingureWound))
			{
				if(fingureWound.getAlpha() >= 1)
				{
					fingureWound.registerEntityModifier(new AlphaModifier(2, 1, 0));
				}
				if(!flags[10])
				{
					flags[10]=true;
					registerTouchArea(icon[7]);
					scaleSprite(icon[7]);
					moveMsg(msg[8], "out");
					moveMsg(msg[9], "in");
				}
			}
		}
		//===============================================plaster================================================================
		else if(currentObject.equals("plaster"))
		{
			plaster.setPosition(event.getX() - activity.getSize("w", 10), event.getY() - activity.getSize("h", 10));
			// Dropping the plaster onto the hidden copy swaps which copy is shown. The first time,
			// the arrow appears, the last banner leaves and patti drops in.
			if(plaster.collidesWith(plasterOnHand))
			{
				plasterOnHand.setVisible(true);
				plaster.setVisible(false);
				if(!flags[12])
				{
					flags[12]=true;
					visibleRightArrow();
					moveMsg(msg[9], "out");
					patti.registerEntityModifier(new MoveYModifier(1  ,patti.getY(), activity.getSize("h", 25)));
				}
			}
		}
	}	

	/**
	 * Undoes the drag-only effects: the water stream is hidden and the picker and germKiller are
	 * set back to rotation 0. This is done whatever object is named.
	 */
	@Override
	public void stopDesireFunction(String currentObject) {
		water.setVisible(false);
		picker.setRotation(0);
		germKiller.setRotation(0);
	}
	/**
	 * Left empty. This scene uses only GameAnimatedSprite, so GameSprite drags are ignored.
	 */
	@Override
	public void moveParticularSprite(TouchEvent event, GameSprite gameSprite,
			String currentObject) {
	}
}
