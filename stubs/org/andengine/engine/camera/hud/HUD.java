package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

/**
 * Stand-in for AndEngine (GLES2 API), written for this project; AndEngine is served by no registry
 * here. The scene over the camera: ticked and touched before the scene.
 */
public class HUD extends Scene {
}
