/*
 * Checks the start of the game. The menu is both SceneManager's current scene and the engine's
 * scene, with sheet entry 8 as a full-width background and entry 9 as PLAY. Pressing PLAY opens
 * the baby selection, whose four photos end up in a two-by-two grid.
 */
package com.velvatec.hand.surgery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.velvatec.hand.surgery.scene.BabySelectionScene;
import com.velvatec.hand.surgery.scene.MenuScene;
import com.velvatec.hand.surgery.spritetouch.GameSprite;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.junit.Test;

public class GameStartTest extends GameTestBase {

    private static int entry(GameSprite sprite) {
        // The TexturePacker region holds the sheet entry id that the sprite was built from.
        return ((TexturePackerTextureRegion) sprite.getTextureRegion()).getId();
    }

    @Test
    public void startShowsTheMenuWithItsBackgroundAndPlay() {
        assertSame(game.getMenuScene(), current());
        assertSame(current(), game.getEngine().getScene());
        GameSprite background = (GameSprite) current().getChildByIndex(0);
        GameSprite play = (GameSprite) current().getChildByIndex(1);
        assertEquals(8, entry(background));
        assertEquals(game.getSize("w", 100), background.getWidth(), 0.01f);
        assertEquals(9, entry(play));
        assertTrue(play.isVisible());
    }

    @Test
    public void playOpensTheBabySelectionWithItsPhotosSlidingIn() {
        // Reaches the menu through its static getter, which createResource set to the same object
        // as getMenuScene.
        tap((GameSprite) MenuScene.getMenuSceneInstance().getChildByIndex(1));
        assertSame(BabySelectionScene.getBabySelectionScene(), current());
        // 1.1 s lets the photos finish sliding in.
        idle(1.1);
        GameSprite[] photos = field(current(), "babySlcPhoto");
        for (int i = 0; i < 4; i++) {
            // i % 2 picks the column and i / 2 the row. Photo 3 lands at 50 + 2.7 = 52.7% across
            // and 30 + 10 = 40% down.
            assertEquals(game.getSize("w", i % 2 * 50 + 2.7f), photos[i].getX(), 0.01f);
            assertEquals(game.getSize("h", i / 2 * 30 + 10), photos[i].getY(), 0.01f);
        }
    }
}
