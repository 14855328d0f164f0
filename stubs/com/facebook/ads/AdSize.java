// Stand-in for the Audience Network SDK's banner sizes: no ad server here, so nothing is fetched.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
