/*
 * Lazily created singleton that turns asset paths into AndEngine texture regions, fonts, music and
 * sounds for the scenes. prepareManager must run first: it stores the engine, the Game activity,
 * the camera and the vertex buffer manager. The loaders then read engine and activity for the
 * texture, font, music and sound managers and for asset access. The texture-packer methods load a
 * whole pack through getTexturePack and pick regions from its library by index. The bitmap methods
 * build a fresh atlas on each call and place one asset image at offset 0,0.
 */
package com.velvatec.hand.surgery.manager;

import com.velvatec.hand.surgery.Game;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

public class ResourcesManager {
    /**
     * Created by the first getInstance call and returned by every later one.
     */
    private static ResourcesManager INSTANCE;
    private Camera camera;
    private VertexBufferObjectManager vbom;
    private Engine engine;
    private Game activity;

    /**
     * Fills the shared instance, creating it if needed. It must run before any loader, because the
     * loaders dereference engine and activity.
     */
    public static void prepareManager(Engine engine, Game activity, Camera camera,
                                      VertexBufferObjectManager vbom) {
        getInstance().engine = engine;
        getInstance().activity = activity;
        getInstance().setCamera(camera);
        getInstance().setVbom(vbom);
    }

    /**
     * Reads through getInstance, so it returns the engine stored by prepareManager whichever
     * instance it is called on.
     */
    public Engine getGameEngine() {
        return getInstance().engine;
    }

    public static ResourcesManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ResourcesManager();
        }
        return INSTANCE;
    }

    /**
     * Loads the pack again on every call. With count 0, the frames are the library entries named
     * in imageId, in that order. With any other count, imageId is ignored and the frames are
     * entries 0 to count-1. For example, imageId {5} with count 0 gives a one-frame region from
     * entry 5, while count 3 gives entries 0, 1 and 2.
     */
    public TiledTextureRegion getAnimatedRegion(String absolutePath, String texturePackerXml,
                                                int[] imageId, int count) {
        TexturePack mTexturePack = getTexturePack(absolutePath, texturePackerXml);
        TiledTextureRegion mTiledTextureRegion;

        TexturePackTextureRegionLibrary mTpTrLibrary = mTexturePack
                .getTexturePackTextureRegionLibrary();

        if (count == 0) {
            TexturePackerTextureRegion[] mTextureRegions = new TexturePackerTextureRegion[imageId.length];

            for (int i = 0; i < mTextureRegions.length; i++) {
                mTextureRegions[i] = mTpTrLibrary
                        .get(imageId[i]);
            }
            mTiledTextureRegion = new TiledTextureRegion(
                    mTexturePack.getTexture(), mTextureRegions);
        } else {
            TexturePackerTextureRegion[] mTextureRegions = new TexturePackerTextureRegion[count];
            for (int i = 0; i < mTextureRegions.length; i++) {
                mTextureRegions[i] = mTpTrLibrary.get(i);
            }
            mTiledTextureRegion = new TiledTextureRegion(
                    mTexturePack.getTexture(), mTextureRegions);
        }
        return mTiledTextureRegion;
    }

    /**
     * Reads the pack XML from assets, with texture paths under absolutePath, then uploads its
     * texture. Any exception is printed rather than thrown. If loading failed the method returns
     * null. If only loadTexture failed, it returns the pack without its texture uploaded.
     */
    private TexturePack getTexturePack(String absolutePath, String texturePackerXml) {
        TexturePack mTexturePack = null;
        try {
            final TexturePackLoader mTexturePackLoader = new TexturePackLoader(
                    this.activity.getTextureManager(), absolutePath);

            mTexturePack = mTexturePackLoader.loadFromAsset(
                    this.activity.getAssets(), texturePackerXml);
            mTexturePack.loadTexture();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mTexturePack;
    }

    /**
     * region[i] is library entry imgIds[i], so the caller's index order sets the array order. A
     * repeated id yields the same region twice.
     */
    public TextureRegion[] loadResource(String absolutePath, String texturePackerXml, int[] imgIds) {
        TexturePack mTexturePack = getTexturePack(absolutePath, texturePackerXml);
        TexturePackTextureRegionLibrary mTpTrLibrary = mTexturePack.getTexturePackTextureRegionLibrary();
        TextureRegion[] region = new TextureRegion[imgIds.length];
        for (int i = 0; i < region.length; i++) {
            region[i] = mTpTrLibrary.get(imgIds[i]);
        }
        return region;
    }

    /**
     * Returns entries 0 to length-1 in index order. A length of 0 gives an empty array, but the
     * pack is still loaded and uploaded.
     */
    public TextureRegion[] loadEntireResource(String absolutePath, String texturePackerXml, int length) {
        TexturePack mTexturePack = getTexturePack(absolutePath, texturePackerXml);
        TexturePackTextureRegionLibrary mTpTrLibrary = mTexturePack.getTexturePackTextureRegionLibrary();
        TextureRegion[] region = new TextureRegion[length];
        for (int i = 0; i < region.length; i++) {
            region[i] = mTpTrLibrary.get(i);
        }
        return region;
    }

    public Music[] loadMusicResource(String[] musicFile) {
        // Sets the factory-wide base path, so each name in musicFile is relative to the mfx/ asset
        // folder.
        MusicFactory.setAssetBasePath("mfx/");
        Music[] music = new Music[musicFile.length];
        // A single IOException ends the loop. The failing entry and every later one stay null, and
        // the earlier ones are still returned.
        try {
            for (int i = 0; i < music.length; i++) {
                music[i] = MusicFactory
                        .createMusicFromAsset(
                                this.activity.getMusicManager(), this.activity,
                                musicFile[i]);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return music;
    }

    public Sound[] loadSoundResource(String[] soundFile) {
        // Same base-path rule as music: each name in soundFile is looked up under mfx/.
        SoundFactory.setAssetBasePath("mfx/");
        Sound[] sound = new Sound[soundFile.length];
        // An IOException stops the loop, leaving that entry and the rest null while earlier ones
        // are returned.
        try {
            for (int i = 0; i < sound.length; i++) {
                sound[i] = SoundFactory.createSoundFromAsset(this.activity.getSoundManager(),
                        this.activity, soundFile[i]);
            }

        } catch (final IOException e) {
            e.printStackTrace();
        }
        return sound;
    }

    /**
     * Builds a new atlas of width by height for each image and loads it. The asset image is placed
     * at the atlas's top-left corner, so width and height must fit the image.
     */
    public TextureRegion getSimpleRegion(int width, int height, String fileName) {
        final BitmapTextureAtlas commonAtlas = new BitmapTextureAtlas(
                this.engine.getTextureManager(), width, height,
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        this.engine.getTextureManager().loadTexture(commonAtlas);
        final TextureRegion commonTextureRegion = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(commonAtlas, this.activity, fileName, 0, 0);
        return commonTextureRegion;
    }

    /**
     * Works like getSimpleRegion, but the image is split into col columns by row rows of equal
     * tiles. For example, col 4 and row 2 give 8 tiles.
     */
    public TiledTextureRegion getTiledRegion(int width, int height,
                                             String fileName, int col, int row) {
        final BitmapTextureAtlas commonTiledTextureAtlas = new BitmapTextureAtlas(
                this.engine.getTextureManager(), width, height,
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        this.engine.getTextureManager().loadTexture(commonTiledTextureAtlas);
        final TiledTextureRegion commonTileTextureRegion = BitmapTextureAtlasTextureRegionFactory
                .createTiledFromAsset(commonTiledTextureAtlas, this.activity,
                        fileName, 0, 0, col, row);
        return commonTileTextureRegion;
    }

    /**
     * Glyphs are rendered black and antialiased into a 512 by 512 bilinear texture. The pixel size
     * is whatever activity.getSize("w", fontSize) returns, not fontSize itself.
     */
    public Font loadFont(String selectedFont, float fontSize) {
        Font mFont = FontFactory.createFromAsset(this.activity.getEngine()
                        .getFontManager(), this.activity.getEngine().getTextureManager(),
                512, 512, TextureOptions.BILINEAR, this.activity.getAssets(),
                selectedFont, this.activity.getSize("w", fontSize), true,
                Color.BLACK_ARGB_PACKED_INT);
        // Uploads the font texture so text can draw with it.
        mFont.load();
        return mFont;
    }

    public Camera getCamera() {
        return camera;
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    public VertexBufferObjectManager getVbom() {
        return vbom;
    }

    public void setVbom(VertexBufferObjectManager vbom) {
        this.vbom = vbom;
    }

}
