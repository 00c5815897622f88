// Stand-in for the Facebook Audience Network SDK's com.facebook.ads.MediaView, which no registry
// serves: the container of a native ad's main image, which registerViewForInteraction fills.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class MediaView extends RelativeLayout {

    public MediaView(Context context) {
        super(context);
    }
}
