/*
 * Runs a whole treatment through playTreatment to reach the decoration scene, then checks that
 * items from the three panels change the toy, cap and wall tiles. Saving writes a PNG of the
 * picture to external storage and reports the result by toast, both on the first save and on a
 * repeat. A failed save can be retried, share sends the saved file through a chooser, and YES
 * returns to the menu with an empty HUD. Scene parts are read by field name, and each test must
 * call enter before any of them.
 */
package com.velvatec.hand.surgery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import com.velvatec.hand.surgery.scene.DecorationScene;
import com.velvatec.hand.surgery.spritetouch.GameAnimatedSprite;

import java.io.File;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class DecorationTest extends GameTestBase {
    /**
     * Set by enter; part and item read their sprites from it.
     */
    private DecorationScene scene;

    private GameAnimatedSprite part(String name) {
        return field(scene, name);
    }

    private GameAnimatedSprite part(String name, int index) {
        return ((GameAnimatedSprite[]) field(scene, name))[index];
    }

    /** Item j of panel i: the panel's first child is its close button. */
    private Sprite item(int panel, int j) {
        // j + 1 skips the close button, so item 0 is child 1.
        return (Sprite) part("itemContainer", panel).getChildByIndex(j + 1);
    }

    private void openPanel(int index) {
        // 0.5 s lets the panel grow to full scale.
        tap(part("icon", index));
        idle(0.5);
        assertEquals(1, part("itemContainer", index).getScaleX(), 0.001f);
    }

    private void assertPanelsClosed() {
        for (int i = 0; i < 3; i++) {
            // A closed panel sits at scale exactly 0.
            assertEquals(0, part("itemContainer", i).getScaleX(), 0);
        }
    }

    private void enter() {
        playTreatment();
        scene = (DecorationScene) current();
    }

    @Test
    public void itemsDressTheBabyAndTheWall() {
        enter();
        // Baby 2, picked by startTreatment, opens on tile 2 × 2 = 4, and 2.6 s later shows 4 + 1 =
        // 5.
        assertEquals(4, part("baby").getCurrentTileIndex());
        idle(2.6);
        assertEquals(5, part("baby").getCurrentTileIndex());
        assertEquals(0, part("toy").getCurrentTileIndex());
        assertEquals(9, part("capOnScene").getCurrentTileIndex());
        assertEquals(0, part("bg").getCurrentTileIndex());
        for (int i = 0; i < 3; i++) {
            // The three panel icons show tiles 6, 7 and 8.
            assertEquals(6 + i, part("icon", i).getCurrentTileIndex());
        }
        assertTrue(part("rightArrow").isVisible());

        openPanel(0);
        // With panel 0 open, tapping the second icon leaves panel 1 shut.
        tap(part("icon", 1));
        idle(0.5);
        assertEquals("the icons take no touch", 0, part("itemContainer", 1).getScaleX(), 0);
        // Item 3 of the toy panel sets toy tile 3, and a pick closes every panel.
        tap(item(0, 3));
        assertEquals(3, part("toy").getCurrentTileIndex());
        assertPanelsClosed();

        openPanel(1);
        tap(item(1, 2));
        // The cap starts on tile 9, so item 2 gives 9 + 2 = 11. The cap also moves and resizes to
        // the place checked below.
        assertEquals(11, part("capOnScene").getCurrentTileIndex());
        assertEquals(game.getSize("w", 44), part("capOnScene").getX(), 0.01f);
        assertEquals(game.getSize("h", 22.5f), part("capOnScene").getY(), 0.01f);
        assertEquals(game.getSize("w", 33), part("capOnScene").getWidth(), 0.01f);
        assertEquals(game.getSize("h", 10), part("capOnScene").getHeight(), 0.01f);

        openPanel(2);
        tap(item(2, 4));
        // The wall tile equals the item index, 4.
        assertEquals(4, part("bg").getCurrentTileIndex());

        openPanel(2);
        // The close button shuts the panel without a pick; reopening panel 0 afterwards shows the
        // icons take touches again.
        tap(part("closeButton", 2));
        assertPanelsClosed();
        openPanel(0);
    }

    @Test
    public void saveWritesThePictureAndShareSendsIt() {
        enter();
        // 2.1 s is enough wait for the NEXT arrow to be tapped.
        idle(2.1);
        tap(part("rightArrow"));
        // 3.1 s lets the panel icons slide past the right edge and the three final icons settle at
        // 9% height.
        idle(3.1);
        assertTrue(part("icon", 2).getX() > game.getSize("w", 100));
        for (int i = 0; i < 3; i++) {
            assertEquals(game.getSize("h", 9), part("finalIcon", i).getY(), 0.01f);
        }
        tap(part("finalIcon", 0));
        // The first final icon opens a market link with a VIEW intent.
        Intent more = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("market", more.getData().getScheme());
        // Where no market app takes it, the web address.
        shadowOf(game.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("web.browser", "web.browser.Browser");
        shadowOf(game.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(game.getPackageManager()).addIntentFilterForActivity(browser, web);
        tap(part("finalIcon", 0));
        assertEquals("http", shadowOf(game).getNextStartedActivity().getData().getScheme());
        // Turns checking off again, so the taps below start their intents unresolved as before.
        shadowOf(game.getApplication()).checkActivities(false);

        tap(part("finalIcon", 1));
        File picture = new File(Environment.getExternalStorageDirectory(), "Sample Studio/FootDoctorGame.png");
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picture.getPath(), size);
        // The saved image is the full camera width and 78% of its height, truncated by the int
        // cast. For example, 1280 × 0.78 = 998.4 becomes 998.
        assertEquals((int) game.getSize("w", 100), size.outWidth);
        assertEquals((int) game.getSize("h", 78), size.outHeight);
        // The share icon appears only once a save has worked.
        assertTrue(part("finalIcon", 2).isVisible());
        assertEquals("Picture is saved in directry Sample Studio", ShadowToast.getTextOfLatestToast());
        // A second save writes nothing: the toast changes and the file keeps its timestamp.
        long written = picture.lastModified();
        tap(part("finalIcon", 1));
        assertEquals("Pic has been saved in directory Sample Studio", ShadowToast.getTextOfLatestToast());
        assertEquals(written, picture.lastModified());

        tap(part("finalIcon", 2));
        Intent chooser = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Picture Share", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The SEND intent travels inside the chooser as EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertEquals(Uri.fromFile(picture), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void aFailedSaveIsToldAndTheNextSaveWritesThePicture() throws Exception {
        // A file where the folder should be: the folder can't be made and the capture fails.
        File folder = new File(Environment.getExternalStorageDirectory(), "Sample Studio");
        // assertTrue also proves no such path existed before the test.
        assertTrue(folder.createNewFile());
        enter();
        idle(2.1);
        tap(part("rightArrow"));
        idle(3.1);
        tap(part("finalIcon", 1));
        assertEquals("Picture could not be saved", ShadowToast.getTextOfLatestToast());
        // The save icon stays, so the user can try again.
        assertTrue(part("finalIcon", 1).isVisible());

        // Replaces the blocking file with a real folder, so the next save can succeed.
        assertTrue(folder.delete() && folder.mkdir());
        tap(part("finalIcon", 1));
        assertTrue(new File(folder, "FootDoctorGame.png").exists());
        assertEquals("Picture is saved in directry Sample Studio", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void yesPlaysAgainFromTheMenuAndShareCapturesAfresh() {
        enter();
        // Back on the decoration opens its dialog; YES starts a new game.
        back();
        tap(part("yesButton"));
        assertSame(game.getMenuScene(), current());
        // YES leaves nothing on the shared HUD.
        assertEquals(0, game.getHud().getChildCount());

        enter();
        idle(2.1);
        tap(part("rightArrow"));
        idle(3.1);
        File picture = new File(Environment.getExternalStorageDirectory(), "Sample Studio/FootDoctorGame.png");
        // Nothing is saved in this second round yet, so share has to capture the picture itself.
        assertFalse(picture.exists());
        tap(part("finalIcon", 2));
        assertTrue(picture.exists());
        Intent chooser = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    }
}
