/*
 * Checks the singleton resources manager under Robolectric: packed regions taken by given ids or
 * by a leading count, single and tiled images read from assets, sound and music loading that stops
 * at the first bad name, and the click every scene plays unless the stored sound setting turns it
 * off.
 */
package com.velvatec.hand.surgery.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import com.velvatec.hand.surgery.GameTestBase;
import com.velvatec.hand.surgery.interfaces.SpriteClickHandler;

import java.lang.reflect.Field;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

public class ResourcesManagerTest extends GameTestBase {
    private static final String PACK_PATH = "gfx/baby_selection_screen/";
    private static final String PACK = "baby_slc_screen.xml";

    private final ResourcesManager manager = ResourcesManager.getInstance();

    /**
     * Casts each region to TexturePackerTextureRegion, so a region of any other kind fails the
     * test with ClassCastException; the ids keep argument order.
     */
    private static int[] ids(TextureRegion... regions) {
        int[] ids = new int[regions.length];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = ((TexturePackerTextureRegion) regions[i]).getId();
        }
        return ids;
    }

    /**
     * Takes tiles 0 to getTileCount()-1 in order and hands them to the array overload, so a tiled
     * region compares like a list of regions.
     */
    private static int[] ids(TiledTextureRegion region) {
        TextureRegion[] tiles = new TextureRegion[region.getTileCount()];
        for (int i = 0; i < tiles.length; i++) {
            tiles[i] = region.getTextureRegion(i);
        }
        return ids(tiles);
    }

    @Test
    public void animatedRegionTakesTheNamedEntriesOrTheFirstCount() {
        // With count 0 the id array is used as given, 5, 2, 7; with a count of 3 the one-id array
        // is ignored and entries 0, 1, 2 come back.
        assertArrayEquals(new int[]{5, 2, 7}, ids(manager.getAnimatedRegion(PACK_PATH, PACK, new int[]{5, 2, 7}, 0)));
        assertArrayEquals(new int[]{0, 1, 2}, ids(manager.getAnimatedRegion(PACK_PATH, PACK, new int[]{5}, 3)));
    }

    @Test
    public void resourcesFollowTheIdOrderOrTheSheetFromZero() {
        // Given ids keep their order, 3 before 1; the entire sheet with a count of 4 gives 0 to 3.
        assertArrayEquals(new int[]{3, 1, 2}, ids(manager.loadResource(PACK_PATH, PACK, new int[]{3, 1, 2})));
        assertArrayEquals(new int[]{0, 1, 2, 3}, ids(manager.loadEntireResource(PACK_PATH, PACK, 4)));
    }

    @Test
    public void singleImagesAreReadFromAssetsWholeOrInTiles() {
        TextureRegion hitBox = manager.getSimpleRegion(32, 28, "gfx/splash_screen/trans_img.png");
        assertEquals(32, hitBox.getWidth(), 0);
        assertEquals(28, hitBox.getHeight(), 0);
        TiledTextureRegion dialog = manager.getTiledRegion(512, 64, "gfx/dialog.png", 4, 1);
        assertEquals(4, dialog.getTileCount());
        // 512 pixels in 4 columns makes each tile 128 wide; one row keeps the full 64 height.
        assertEquals(128, dialog.getTextureRegion(3).getWidth(), 0);
        assertEquals(64, dialog.getTextureRegion(3).getHeight(), 0);
        // Only IllegalArgumentException passes; a load that returns fails through the
        // AssertionError, which this catch does not take.
        try {
            manager.getSimpleRegion(32, 28, "gfx/none.png");
            throw new AssertionError("a missing image loaded");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void soundsAndMusicStopAtTheFirstNameThatCannotLoad() {
        String[] names = {"click.ogg", "none.ogg", "click.ogg"};
        Object[] sounds = manager.loadSoundResource(names);
        assertNotNull(sounds[0]);
        // Index 2 names the same file as index 0 yet stays null, so loading stops at the first
        // name that fails rather than skipping it.
        assertNull(sounds[1]);
        assertNull(sounds[2]);
        // Robolectric's media player is told what the clip holds: 80 ms, ready at once.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(80, 0));
        Object[] music = manager.loadMusicResource(names);
        assertNotNull(music[0]);
        assertNull(music[1]);
        assertNull(music[2]);
    }

    @Test
    public void everySceneClicksUnlessSoundIsOff() throws Exception {
        SoundPool pool = game.getSoundManager().getSoundPool();
        // The click is bound to a sound the shadow pool knows by name, to see it played.
        Field soundId = game.getSound()[0].getClass().getDeclaredField("mSoundId");
        // mSoundId is private and final, so it can only be rebound through reflection with
        // setAccessible.
        soundId.setAccessible(true);
        soundId.set(game.getSound()[0], pool.load("click", 1));
        SpriteClickHandler[] scenes = {game.getMenuScene(), game.getHandTreatmentScene(),
                game.getDecorationScene(), com.velvatec.hand.surgery.scene.BabySelectionScene.getBabySelectionScene()};
        for (SpriteClickHandler scene : scenes) {
            scene.identifyClickButton(null, "transImgnew");
            assertTrue(shadowOf(pool).wasPathPlayed("click"));
            // Clearing the record after each check makes every scene prove its own click.
            shadowOf(pool).clearPlayed();
        }
        // commit writes at once, so each scene already sees soundInfo 1 when clicked, and none
        // plays the click.
        game.getSharedPreferences().edit().putInt("soundInfo", 1).commit();
        for (SpriteClickHandler scene : scenes) {
            scene.identifyClickButton(null, "transImgnew");
        }
        assertFalse(shadowOf(pool).wasPathPlayed("click"));
    }
}
