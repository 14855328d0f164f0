// Stand-in for the Audience Network SDK's Ad type: no ad server here, so nothing is fetched.
package com.facebook.ads;

public interface Ad {
}
