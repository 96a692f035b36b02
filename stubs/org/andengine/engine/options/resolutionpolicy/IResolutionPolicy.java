package org.andengine.engine.options.resolutionpolicy;

/**
 * Stand-in for AndEngine (GLES2 API), written for this project; AndEngine is served by no registry
 * here. How the render surface is sized; there is no render surface here.
 */
public interface IResolutionPolicy {
}
