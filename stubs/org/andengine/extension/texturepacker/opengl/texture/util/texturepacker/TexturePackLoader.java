package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.content.res.AssetManager;
import android.util.Xml;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for AndEngine's TexturePacker extension, written for this project; served by no
 * registry here. Reads a pack from assets: a texture element (file, width, height) holding
 * textureregion elements (id, x, y, width, height). The texture file must exist beside the XML.
 */
public class TexturePackLoader {
    private final TextureManager mTextureManager;
    private final String mAssetBasePath;

    public TexturePackLoader(TextureManager pTextureManager, String pAssetBasePath) {
        mTextureManager = pTextureManager;
        mAssetBasePath = pAssetBasePath;
    }

    public TexturePack loadFromAsset(AssetManager pAssetManager, String pAssetPath) throws TexturePackParseException {
        try (InputStream in = pAssetManager.open(mAssetBasePath + pAssetPath)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            BitmapTextureAtlas texture = null;
            TexturePackTextureRegionLibrary library = new TexturePackTextureRegionLibrary();
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if (parser.getName().equals("texture")) {
                    // The image is only opened and closed to prove it exists, unlike AndEngine,
                    // which loads it into the texture.
                    pAssetManager.open(mAssetBasePath + parser.getAttributeValue(null, "file")).close();
                    // Filtering is fixed here, whereas AndEngine reads it from the texture
                    // element's attributes.
                    texture = new BitmapTextureAtlas(mTextureManager, number(parser, "width"), number(parser, "height"),
                            TextureOptions.BILINEAR_PREMULTIPLYALPHA);
                } else if (parser.getName().equals("textureregion")) {
                    library.put(new TexturePackerTextureRegion(texture, number(parser, "x"), number(parser, "y"),
                            number(parser, "width"), number(parser, "height"), number(parser, "id")));
                }
            }
            return new TexturePack(texture, library);
        } catch (IOException | XmlPullParserException | RuntimeException e) {
            throw new TexturePackParseException(e);
        }
    }

    private static int number(XmlPullParser pParser, String pAttribute) {
        return Integer.parseInt(pParser.getAttributeValue(null, pAttribute));
    }
}
