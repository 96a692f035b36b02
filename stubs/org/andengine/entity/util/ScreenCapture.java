package org.andengine.entity.util;

import android.graphics.Bitmap;

import org.andengine.entity.Entity;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for AndEngine (GLES2 API), written for this project; AndEngine is served by no registry
 * here. While attached, writes on the next tick a PNG of the asked size to the path. With no
 * renderer its pixels are plain.
 */
public class ScreenCapture extends Entity {
    public interface IScreenCaptureCallback {
        void onScreenCaptured(String pFilePath);

        void onScreenCaptureFailed(String pFilePath, Exception pException);
    }

    private int mWidth, mHeight;
    private String mFilePath;
    private IScreenCaptureCallback mCallback;

    public void capture(int pWidth, int pHeight, String pFilePath, IScreenCaptureCallback pCallback) {
        mWidth = pWidth;
        mHeight = pHeight;
        mFilePath = pFilePath;
        mCallback = pCallback;
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        IScreenCaptureCallback callback = mCallback;
        if (callback == null) {
            return;
        }
        mCallback = null;
        try (FileOutputStream out = new FileOutputStream(mFilePath)) {
            Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            callback.onScreenCaptureFailed(mFilePath, e);
            return;
        }
        callback.onScreenCaptured(mFilePath);
    }
}
