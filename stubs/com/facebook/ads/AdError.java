// Stand-in for the Audience Network SDK's ad error: no ad server here, so none is ever reported.
package com.facebook.ads;

public class AdError {
}
