package com.facebook.ads;

/** Stand-in for the Audience Network SDK's banner sizes: a height in dp. */
public enum AdSize {
    BANNER_HEIGHT_50(50), RECTANGLE_HEIGHT_250(250);

    public final int height;

    AdSize(int height) {
        this.height = height;
    }
}
