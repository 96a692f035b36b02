package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for AndEngine (GLES2 API), written for this project; AndEngine is served by no registry
 * here. Places an image from assets on an atlas; a missing image fails.
 */
public class BitmapTextureAtlasTextureRegionFactory {
    public static TextureRegion createFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath,
                                                int pTextureX, int pTextureY) {
        // Unlike AndEngine, which prepends the factory's asset base path and adds the image to
        // pAtlas as a texture source, this stub opens pAssetPath as given and only reads its size,
        // so the atlas is left unchanged.
        int[] size = readImageSize(pContext, pAssetPath);
        return new TextureRegion(pAtlas, pTextureX, pTextureY, size[0], size[1]);
    }

    /** The image split evenly into pTileColumns by pTileRows tiles, row by row. */
    public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas pAtlas, Context pContext,
                                                          String pAssetPath, int pTextureX, int pTextureY,
                                                          int pTileColumns, int pTileRows) {
        int[] size = readImageSize(pContext, pAssetPath);
        float tileWidth = size[0] / (float) pTileColumns, tileHeight = size[1] / (float) pTileRows;
        TextureRegion[] tiles = new TextureRegion[pTileColumns * pTileRows];
        for (int i = 0; i < tiles.length; i++) {
            tiles[i] = new TextureRegion(pAtlas, pTextureX + i % pTileColumns * tileWidth,
                    pTextureY + i / pTileColumns * tileHeight, tileWidth, tileHeight);
        }
        return new TiledTextureRegion(pAtlas, tiles);
    }

    private static int[] readImageSize(Context pContext, String pAssetPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = pContext.getAssets().open(pAssetPath)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed loading the image " + pAssetPath, e);
        }
        return new int[]{options.outWidth, options.outHeight};
    }
}
