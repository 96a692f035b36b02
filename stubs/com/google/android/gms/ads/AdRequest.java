package com.google.android.gms.ads;

/** Stand-in for Google's mobile ads SDK, which no registry here serves: an ad request. */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
