// Stand-in for the ads SDK, which no registry here serves: only what Adpter uses.
package com.google.android.gms.ads;

/**
 * Stand-in: a request that carries nothing.
 */
public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
