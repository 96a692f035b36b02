package org.andengine.util.color;

/**
 * Stand-in for AndEngine (GLES2 API), written for this project; AndEngine is served by no registry
 * here. Packed colours.
 */
public class Color {
    public static final int BLACK_ARGB_PACKED_INT = 0xFF000000;
}
