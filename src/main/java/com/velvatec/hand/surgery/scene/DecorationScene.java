/*
 * Runs a dress-up screen where the player picks toys, caps and wall pictures for the chosen baby,
 * then saves or shares a screenshot of the result. createResource() must run before createScene():
 * it loads the texture regions and looks up the menu and baby-selection scenes whose state
 * createScene() reads. Every tappable sprite gets a string key through performActionsOnSprite(),
 * and identifyClickButton() routes each tap by that key. The item panels, the exit dialog and the
 * save and share flags are shared by the tap handler, the screenshot callbacks and sharePic().
 */
package com.velvatec.hand.surgery.scene;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.velvatec.hand.surgery.Game;
import com.velvatec.hand.surgery.interfaces.SpriteClickHandler;
import com.velvatec.hand.surgery.manager.ResourcesManager;
import com.velvatec.hand.surgery.manager.SceneManager;
import com.velvatec.hand.surgery.spritetouch.GameAnimatedSprite;
import com.velvatec.hand.surgery.spritetouch.GameSprite;

import java.io.File;

import org.andengine.entity.IEntity;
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
import org.andengine.entity.util.ScreenCapture;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBackOut;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseElasticOut;

public class DecorationScene extends Scene implements SpriteClickHandler {

	private Game activity;
	private GameAnimatedSprite bg;
	private TiledTextureRegion bgRegion;
	private TiledTextureRegion decorationScreenRegion;
	private GameAnimatedSprite icon[], baby, closeButton[], toy,
			itemContainer[], rightArrow, finalIcon[], capOnScene;
	private TiledTextureRegion transImgRegionnew, dialogRegion;
	private GameAnimatedSprite transImgnew, dialog, yesButton, noButton;
	/**
	 * Set by createResource(), so the getter returns null until that has run.
	 */
	private static DecorationScene instance;
	private BabySelectionScene babySlcScreenInstance;
	private int selectedBaby;
	private boolean saveButtonClick, shareButtonClick;
	private TiledTextureRegion babyRegion;
	private File footDoctorGame;

	public static DecorationScene getDecorationSceneInstance() {
		return instance;
	}

	/**
	 * Must run before createScene(): it keeps this instance, takes the overlay and dialog regions
	 * from the activity and the baby region from the menu scene, and loads the two atlases with 6
	 * and 26 frames.
	 */
	public void createResource() {
		instance = this;
		activity = Game.getGameInstance();
		transImgRegionnew = activity.getTransparentResource();
		dialogRegion = activity.getDialogResource();
		MenuScene menuScreenInstance = MenuScene.getMenuSceneInstance();
		babyRegion = menuScreenInstance.getBabyResource();
		babySlcScreenInstance = BabySelectionScene.getBabySelectionScene();

		bgRegion = getResourceManager().getAnimatedRegion(
				"gfx/decoration_screen/", "bg.xml", new int[1], 6);
		decorationScreenRegion = getResourceManager().getAnimatedRegion(
				"gfx/decoration_screen/", "decoration_screen.xml",
				new int[1], 26);
	}

	private ResourcesManager getResourceManager() {
		return ResourcesManager.getInstance();
	}
	
	public TiledTextureRegion getDecorationResource() {
		return decorationScreenRegion;
	}

	/**
	 * Order matters: itemContainer() must come before toyItem(), capItem() and wallItem(), which
	 * attach into containers 0, 1 and 2. dialog() comes last, so its overlay is added to the HUD
	 * after the panels and draws above them.
	 */
	public void createScene() {
		initilazeVariable();
		actionsOnScene();
		makeDirectory();
		bg();
		toy();
		baby();
		icon();
		itemContainer();
		arrow();
		toyItem();
		capItem();
		wallItem();
		capOnScene();
		finalIcon();
		activity.admobInterstial();
		dialog();
	}

	/**
	 * Shows the exit dialog by scaling the overlay back to 1, while the dialog grows from 0 to 1
	 * and spins through two full turns over 0.4 seconds. The buttons are children of the dialog,
	 * so they scale with it.
	 */
	public void appearDialog() {
		registerTouchArea(transImgnew);
		registerTouchArea(yesButton);
		registerTouchArea(noButton);
		transImgnew.setScale(1f);
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(
				new ScaleModifier(0.4f, 0f, 1f), new RotationModifier(0.4f, 0f,
						720f)));
	}

	/**
	 * Builds the exit dialog hidden. The full-screen overlay sits on the HUD at scale 0, and the
	 * dialog and its yes and no buttons are its children, so that one scale hides or shows the
	 * whole group.
	 */
	private void dialog() {
		transImgnew = activity.getAnimatedSprite(0f, 0f, 100f, 100f,
				transImgRegionnew);
		activity.getHud().attachChild(transImgnew);
		performActionsOnSprite(transImgnew, "transImgnew");
		registerTouchArea(transImgnew);
		transImgnew.animate(new long[] { 1 }, new int[] { 0 });
		transImgnew.setScale(0f);

		dialog = activity.getAnimatedSprite(0f, 25f, 100f, 50f, dialogRegion);
		transImgnew.attachChild(dialog);
		dialog.animate(new long[] { 1 }, new int[] { 1 });
		dialog.setScale(0f);

		yesButton = activity.getAnimatedSprite(10f, 25f, 35f, 11f,
				dialogRegion);
		dialog.attachChild(yesButton);
		performActionsOnSprite(yesButton, "yesButton");
		registerTouchArea(yesButton);
		yesButton.animate(new long[] { 1 }, new int[] { 3 });

		noButton = activity.getAnimatedSprite(50f, 25f, 35f, 11f,
				dialogRegion);
		dialog.attachChild(noButton);
		performActionsOnSprite(noButton, "noButton");
		registerTouchArea(noButton);
		noButton.animate(new long[] { 1 }, new int[] { 0 });
	}

	private void makeDirectory() {
		footDoctorGame = new File(Environment.getExternalStorageDirectory()
				+ "/Sample Studio");
		if (footDoctorGame.exists() == false) {
			footDoctorGame.mkdir();
		}
	}

	/**
	 * Share, save and store buttons start at y -112, off the top, and slide in only after the
	 * right arrow is tapped. Their idle frames are 19, 21 and 23, and each tap shows the next
	 * frame.
	 */
	private void finalIcon() {
		finalIcon = new GameAnimatedSprite[3];
		for (int i = 0; i < finalIcon.length; i++) {
			finalIcon[i] = activity.getAnimatedSprite(9f + i * 30f, -112f,
					22f, 11f, decorationScreenRegion);
			performActionsOnSprite(finalIcon[i], i + "fffffinalIcon");
			registerTouchArea(finalIcon[i]);
			finalIcon[i].animate(new long[] { 1 }, new int[] { i * 2 + 19 });
		}
	}

	/**
	 * Starts at frame 9 with the same position and size that cap 0 uses in the tap handler, so the
	 * first cap is on the baby from the outset.
	 */
	private void capOnScene() {
		capOnScene = activity.getAnimatedSprite( 51.7f, 20.2f,
				25f, 12f, decorationScreenRegion);
		attachChild(capOnScene);
		capOnScene.animate(new long[] { 1 }, new int[] { 9 });
	}

	/**
	 * Lays out six thumbnails in a 3 by 2 grid inside panel 2 by column i % 3 and row i / 3. For
	 * example, i = 4 gives x = 14 + 23 = 37 and y = 11 + 18 = 29. Thumbnail i uses bg frame i, the
	 * same frame a tap puts on the background.
	 */
	private void wallItem() {
		GameAnimatedSprite wallItem[] = new GameAnimatedSprite[6];
		for (int i = 0; i < wallItem.length; i++) {
			wallItem[i] = activity.getAnimatedSprite( 14f
					+ i % 3 * 23f, 11f + i / 3 * 18f, 17f, 14f,
					bgRegion);
			wallItem[i].animate(new long[] { 1 }, new int[] { i });
			itemContainer[2].attachChild(wallItem[i]);
			performActionsOnSprite(wallItem[i], i + "wwwwwallItem");
			registerTouchArea(wallItem[i]);
		}
	}

	/**
	 * Cap thumbnails use frames 9 to 14, the same frames capOnScene shows when one is picked.
	 */
	private void capItem() {
		GameAnimatedSprite capItem[] = new GameAnimatedSprite[6];
		for (int i = 0; i < capItem.length; i++) {
			capItem[i] = activity.getAnimatedSprite( 12f + i
					% 3 * 23f, 14f + i / 3 * 18f, 20f, 9f,
					decorationScreenRegion);
			capItem[i].animate(new long[] { 1 }, new int[] { i + 9 });
			itemContainer[1].attachChild(capItem[i]);
			performActionsOnSprite(capItem[i], i + "cccccapItem");
			registerTouchArea(capItem[i]);
		}
	}

	/**
	 * Toy thumbnails use frames 0 to 5, which match the frames of the toy sprite.
	 */
	private void toyItem() {
		GameAnimatedSprite toyItem[] = new GameAnimatedSprite[6];
		for (int i = 0; i < toyItem.length; i++) {
			toyItem[i] = activity.getAnimatedSprite( 14f + i
					% 3 * 23f, 15f + i / 3 * 18f, 17f, 9f,
					decorationScreenRegion);
			toyItem[i].animate(new long[] { 1 }, new int[] { i });
			itemContainer[0].attachChild(toyItem[i]);
			performActionsOnSprite(toyItem[i], i + "ttttoyItem");
			registerTouchArea(toyItem[i]);
		}
	}

	/**
	 * Three panels on the HUD start at scale 0, which hides them. Each close button is attached to
	 * its panel before performActionsOnSprite(), so it stays inside the panel, and all of them
	 * share the key "close".
	 */
	private void itemContainer() {
		itemContainer = new GameAnimatedSprite[3];
		closeButton = new GameAnimatedSprite[3];
		for (int i = 0; i < itemContainer.length; i++) {
			itemContainer[i] = activity.getAnimatedSprite( 5f,
					50f, 90f, 50f, decorationScreenRegion);
			itemContainer[i].setScale(0f);
			itemContainer[i].animate(new long[] { 1 }, new int[] { 15 });
			itemContainer[i].setRotation(1f);
			activity.getHud().attachChild(itemContainer[i]);

			closeButton[i] = activity.getAnimatedSprite( 72f,
					-1f, 15f, 10f, decorationScreenRegion);
			itemContainer[i].attachChild(closeButton[i]);
			performActionsOnSprite(closeButton[i], "close");
			registerTouchArea(closeButton[i]);
			closeButton[i].animate(new long[] { 1 }, new int[] { 16 });
		}
	}

	/**
	 * The key "toy" matches no branch in the tap handler, so a tap on it only plays the sound.
	 */
	private void toy() {
		toy = activity.getAnimatedSprite( 17f, 85f, 20f,
				10f, decorationScreenRegion);
		performActionsOnSprite(toy, "toy");
		registerTouchArea(toy);
		toy.animate(new long[] { 1 }, new int[] { 0 });
	}

	/**
	 * Category buttons at x 9, 39 and 69. Button i opens panel i: toys, caps or wall pictures.
	 */
	private void icon() {
		icon = new GameAnimatedSprite[3];
		for (int i = 0; i < icon.length; i++) {
			icon[i] = activity.getAnimatedSprite(  9f + i * 30f, 9f,
					22f, 11f, decorationScreenRegion);
			performActionsOnSprite(icon[i], i + "iiiiiiicon");
			registerTouchArea(icon[i]);
			icon[i].animate(new long[] { 1 }, new int[] { i + 6 });
		}
	}

	/**
	 * Each baby id from 0 to 3 uses a frame pair that shows 2550 ms and then 150 ms. For example,
	 * id 2 plays frames 4 and 5. Any other id gets no animate call.
	 */
	private void baby() {
		baby = activity.getAnimatedSprite( 28f, 26f, 70f,
				90f, babyRegion);
		attachChild(baby);
		if (selectedBaby == 0) {
			baby.animate(new long[] { 2550, 150 }, new int[] { 0, 1 });
		} else if (selectedBaby == 1) {
			baby.animate(new long[] { 2550, 150 }, new int[] { 2, 3 });
		} else if (selectedBaby == 2) {
			baby.animate(new long[] { 2550, 150 }, new int[] { 4, 5 });
		} else if (selectedBaby == 3) {
			baby.animate(new long[] { 2550, 150 }, new int[] { 6, 7 });
		}
	}

	/**
	 * Clears the save and share flags on every scene build, so a new session captures a fresh
	 * screenshot.
	 */
	private void initilazeVariable() {
		saveButtonClick = false;
		shareButtonClick = false;
		selectedBaby = babySlcScreenInstance.getSelectedPhotoId();
	}

	/**
	 * reset() clears state left from earlier use. Front-to-back traversal gives a touch to the
	 * topmost touch area first, which lets the HUD panels and dialog come ahead of the scene
	 * beneath them.
	 */
	private void actionsOnScene() {
		reset();
		setCullingEnabled(true);
		setOnAreaTouchTraversalFrontToBack();
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}

	/**
	 * The arrow is attached but hidden and not yet a touch area. A 2-second delay on the scene
	 * then calls visibleRightArrow().
	 */
	private void arrow() {
		rightArrow = activity.getAnimatedSprite( 75f, 88f,
				23f, 10f, decorationScreenRegion);
		performActionsOnSprite(rightArrow, "rightArrow");
		rightArrow.animate(new long[] { 1 }, new int[] { 25 });
		rightArrow.setVisible(false);
		registerEntityModifier(new DelayModifier(2f,
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {

						visibleRightArrow();
					}
				}));
	}

	/**
	 * Attaches to the scene only when the sprite has no parent yet, so sprites already placed on
	 * the HUD, a panel or the dialog keep that parent.
	 */
	private void performActionsOnSprite(GameAnimatedSprite sprite,
			String distinguesh) {
		sprite.updateCurrentObject(distinguesh);
		sprite.setClickHandler(this);
		if (sprite.hasParent() != true) {
			attachChild(sprite);
		}
	}

	private void visibleRightArrow() {
		rightArrow.setVisible(true);
		registerTouchArea(rightArrow);
		animateRightArrow(rightArrow);
	}

	/**
	 * Loops forever: a 1-second bounce to the right by getSize("w", 6), then a 1-second linear
	 * return. The start x is read once here, so the loop stays anchored to where the arrow was at
	 * this call.
	 */
	private void animateRightArrow(GameAnimatedSprite sprite) {
		sprite.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(
						new MoveXModifier(1, sprite.getX(),
								sprite.getX() + activity
										.getSize("w", 6f),
								EaseBounceOut.getInstance()),
						new MoveXModifier(1, sprite.getX()
								+ activity.getSize("w", 6f), sprite.getX()))));
	}

	private void bg() {
		bg = activity.getAnimatedSprite( 0f, 0f, 100f, 100f,
				bgRegion);
		attachChild(bg);
		bg.animate(new long[] { 1 }, new int[] { 0 });
	}

	/**
	 * "unregister" turns off the category buttons and the arrow while a panel is open. Any other
	 * string turns them back on.
	 */
	private void registerUnregisterSprite(String string) {
		if (string.equals("unregister")) {
			for (int i = 0; i < icon.length; i++) {
				unregisterTouchArea(icon[i]);
			}
			unregisterTouchArea(rightArrow);
		} else {
			for (int i = 0; i < icon.length; i++) {
				registerTouchArea(icon[i]);
			}
			// The arrow takes touches once visibleRightArrow() has shown it, and not before.
			if (rightArrow.isVisible()) {
				registerTouchArea(rightArrow);
			}
		}
	}

	private SceneManager getSceneManager() {
		return SceneManager.getInstance();
	}

	@Override
	public void identifyClickButton(TouchEvent pTouchEvent, String currentValue) {
		if (activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
			activity.getSound()[0].setVolume(0.3f);
			activity.getSound()[0].play();
		}
		// The overlay only needs a key: a tap on it does nothing beyond the sound.
		if (currentValue.equals("transImgnew")) {

		} else if (currentValue.equals("yesButton")) {

			// Hides the dialog, clears the HUD on the update thread, and then rebuilds and shows
			// the menu scene.
			transImgnew.setScale(0f);
			dialog.clearEntityModifiers();
			dialog.setScale(0f);

			activity.runOnUpdateThread(new Runnable() {

				@Override
				public void run() {
					activity.getHud().detachChildren();
				}
			});

			getSceneManager().clearCurrentScene(
					getSceneManager().getCurrentScene());
			activity.getMenuScene().createScene();
			getSceneManager().setScene(activity.getMenuScene());

		} else if (currentValue.equals("noButton")) {
			transImgnew.setScale(0f);
			dialog.clearEntityModifiers();
			dialog.setScale(0f);

			// Ends the process outright once the dialog is hidden.
			System.exit(0);
		} else if (currentValue.equals("rightArrow")) {
			// Tapping the arrow sends the category buttons off to the right, with durations of
			// 0.001, 1.001 and 2.001 seconds so they leave one after another. The final buttons
			// drop with an elastic ease into the row at 9 that the category buttons held.
			unregisterTouchArea(rightArrow);
			rightArrow.setVisible(false);
			for (int i = 0; i < icon.length; i++) {
				icon[i].registerEntityModifier(new MoveXModifier(i + 0.001f,
						icon[i].getX(), activity.getSize("w", 150f)));
			}
			for (int i = 0; i < finalIcon.length; i++) {
				finalIcon[i].registerEntityModifier(new MoveYModifier(i
						+ 0.001f, finalIcon[i].getY(), activity.getSize("h", 9f),
						EaseElasticOut.getInstance()));
			}
		} else if (currentValue.equals("close")) {

			for (int i = 0; i < itemContainer.length; i++) {
				itemContainer[i].setScale(0f);
			}
			// Closing any panel hides all three, so it makes no difference which panel's close
			// button was tapped.
			registerUnregisterSprite("register");

		} else {
			// Item keys are an index digit followed by a type letter
			if (currentValue.substring(1, 2).equals("i")) {
				// For example, "1iiiiiiicon" gives i = 1 and opens the cap panel with a 0.4-second
				// back-out scale from 0 to 1.
				int i = Integer.parseInt(currentValue.substring(0, 1));

				registerUnregisterSprite("unregister");
				itemContainer[i].registerEntityModifier(new ScaleModifier(
						0.4f, 0f, 1f, EaseBackOut.getInstance()));
			}
			if (currentValue.substring(1, 2).equals("t")) {
				int i = Integer.parseInt(currentValue.substring(0, 1));
				registerUnregisterSprite("register");
				for (int j = 0; j < itemContainer.length; j++) {
					itemContainer[j].setScale(0f);
				}
				// Picking toy i puts frame i on the toy sprite, the same frame as its thumbnail.
				toy.animate(new long[] { 1 }, new int[] { i });
				toy.setVisible(true);

			}

			if (currentValue.substring(1, 2).equals("c")) {
				int i = Integer.parseInt(currentValue.substring(0, 1));
				registerUnregisterSprite("register");
				for (int j = 0; j < itemContainer.length; j++) {
					itemContainer[j].setScale(0f);
				}
				// Each cap frame has its own fitted position and size, converted by getSize. For
				// example, cap 1 moves to 48 by 23 with a size of 32 by 10, and caps 4 and 5 share
				// one placement.
				if (i == 0) {
					capOnScene.setPosition(activity.getSize("w", 51.7f),
							activity.getSize("h", 20.2f));
					capOnScene
							.setSize(activity.getSize("w", 25f), activity.getSize("h", 12f));
				} else if (i == 1) {
					capOnScene.setPosition(activity.getSize("w", 48f),
							activity.getSize("h", 23f));
					capOnScene
							.setSize(activity.getSize("w", 32f), activity.getSize("h", 10f));
				} else if (i == 2) {
					capOnScene.setPosition(activity.getSize("w", 44f),
							activity.getSize("h", 22.5f));
					capOnScene
							.setSize(activity.getSize("w", 33f), activity.getSize("h", 10f));
				} else if (i == 3) {
					capOnScene.setPosition(activity.getSize("w", 45.8f),
							activity.getSize("h", 22.6f));
					capOnScene
							.setSize(activity.getSize("w", 31f), activity.getSize("h", 10f));
				} else if (i == 4 || i == 5) {
					capOnScene.setPosition(activity.getSize("w", 52f),
							activity.getSize("h", 22.6f));
					capOnScene
							.setSize(activity.getSize("w", 31f), activity.getSize("h", 11f));
				}
				capOnScene.animate(new long[] { 1 }, new int[] { i + 9 });
				capOnScene.setVisible(true);

			}

			if (currentValue.substring(1, 2).equals("w")) {
				int i = Integer.parseInt(currentValue.substring(0, 1));

				registerUnregisterSprite("register");
				for (int j = 0; j < itemContainer.length; j++) {
					itemContainer[j].setScale(0f);
				}
				// Wall picture i replaces the background with bg frame i.
				bg.animate(new long[] { 1 }, new int[] { i });
			}

			if (currentValue.substring(1, 2).equals("f")) {
				int i = Integer.parseInt(currentValue.substring(0, 1));
				// The store button tries a market search URI first. When no app handles it,
				// ActivityNotFoundException leads to the same search as a web URL.
				if (i == 0) {
					finalIcon[i].animate(new long[] { 1 }, new int[] { 20 });
					try {
						activity.startActivity(new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("market://search?q=Sample%20Studio&hl=en")));
					} catch (ActivityNotFoundException e) {
						activity.startActivity(new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("http://play.google.com/store/search?q=Sample%20Studio&hl=en")));
					}

				} else if (i == 1) {
					finalIcon[i].animate(new long[] { 1 }, new int[] { 22 });

					// Save and share take a screenshot until one is written. Afterwards save just
					// shows a toast, and share resends the file that already exists.
					if (saveButtonClick == false && shareButtonClick == false) {
						saveButtonClick = true;
						for (int j = 0; j < finalIcon.length; j++) {
							// The final buttons are hidden so they do not appear in the
							// screenshot, and captureImage() shows them again when its callback
							// runs.
							finalIcon[j].setVisible(false);
						}

						captureImage("takePic");
					} else {
						activity.toastOnUIThread("Pic has been saved in directory Sample Studio");
					}

				}
				if (i == 2) {
					finalIcon[i].animate(new long[] { 1 }, new int[] { 24 });

					if (saveButtonClick == false && shareButtonClick == false) {
						shareButtonClick = true;
						for (int j = 0; j < finalIcon.length; j++) {
							finalIcon[j].setVisible(false);
						}
						captureImage("share");
					} else {
						sharePic();
					}

				}
			}
		}

	}

	/**
	 * Sends the existing PNG from the game directory through a system chooser as an image/png
	 * stream. It runs on the update thread and rebuilds the file path each time.
	 */
	private void sharePic() {

		activity.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				footDoctorGame = new File(
						Environment.getExternalStorageDirectory()
						+ "/Sample Studio/FootDoctorGame.png");
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.putExtra(Intent.EXTRA_STREAM,
						Uri.fromFile(footDoctorGame));
				sendIntent.setType("image/png");
				activity.startActivity(Intent.createChooser(sendIntent,
						"Picture Share"));
			}
		});

	}

	/**
	 * Writes the PNG into the directory made by makeDirectory(), capturing the full width and the
	 * top 78 percent of the height as converted by getSize. The capture entity must be attached to
	 * the scene to take the shot. On success the buttons return and the picture is either shared
	 * or confirmed with a toast, depending on the action.
	 */
	private void captureImage(final String action) {
		final String path = footDoctorGame.getAbsolutePath()
				+ "/FootDoctorGame.png";
		final ScreenCapture firstSnapShot = new ScreenCapture();
		DecorationScene.this.attachChild(firstSnapShot);
		firstSnapShot.capture((int) activity.getSize("w", 100f),
				(int) activity.getSize("h", 78f), path,
				new ScreenCapture.IScreenCaptureCallback() {

					@Override
					public void onScreenCaptured(final String pFilePath) {
						for (int j = 0; j < finalIcon.length; j++) {
							finalIcon[j].setVisible(true);
						}

						if (action.equals("share")) {
							sharePic();
						} else {
							activity.toastOnUIThread("Picture is saved in directry Sample Studio");
						}

					}

					@Override
					public void onScreenCaptureFailed(final String pFilePath,
							final Exception pException) {
						// Nothing was written, so the next save or share captures again.
						saveButtonClick = false;
						shareButtonClick = false;
						activity.toastOnUIThread("Picture could not be saved");
						if (!action.equals("eatPic")) {
							for (int j = 0; j < finalIcon.length; j++) {
								finalIcon[j].setVisible(true);
							}
						}
					}
				});
	}

	/**
	 * This scene acts only on taps, so the stop and drag callbacks do nothing here.
	 */
	@Override
	public void stopDesireFunction(String string) {

	}

	@Override
	public void moveParticularSprite(TouchEvent pTouchEvent,
			GameSprite gameSprite, String currentValue) {
	}



	@Override
	public void moveParticularSprite(TouchEvent pTouchEvent,
			GameAnimatedSprite sprite, String currentValue) {

	}

}
