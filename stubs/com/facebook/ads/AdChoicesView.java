// Stand-in for the Facebook Audience Network SDK's com.facebook.ads.AdChoicesView, which no
// registry serves: the AdChoices label of a native ad.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdChoicesView extends TextView {

    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
        // Ignores both arguments; the SDK's view shows the AdChoices icon.
        setText("i");
        setTextSize(10);
        setTextColor(0xFF616161);
    }
}
