// Stand-in for Google Mobile Ads (not served by any registry): native ad type, used only as a field type.
package com.google.android.gms.ads.formats;

public abstract class NativeAd {
}
