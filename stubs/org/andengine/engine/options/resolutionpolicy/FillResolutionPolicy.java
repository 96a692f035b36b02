package org.andengine.engine.options.resolutionpolicy;

/**
 * Stand-in for AndEngine (GLES2 API), written for this project; AndEngine is served by no registry
 * here. Fill the screen; there is no render surface here.
 */
public class FillResolutionPolicy implements IResolutionPolicy {
}
