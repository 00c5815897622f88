// Stand-in for the MoPub SDK's com.mopub.nativeads.MoPubStaticNativeAdRenderer, which no registry
// serves as a jar: inflates the ViewBinder's layout and puts a native ad's texts and solid-colour
// images into the bound views.
package com.mopub.nativeads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class MoPubStaticNativeAdRenderer {
    private final ViewBinder viewBinder;

    public MoPubStaticNativeAdRenderer(ViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }

    View createAdView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(viewBinder.layoutId, parent, false);
    }

    void renderAdView(View view, NativeAd ad) {
        setText(view.findViewById(viewBinder.titleId), ad.title);
        setText(view.findViewById(viewBinder.textId), ad.text);
        setText(view.findViewById(viewBinder.callToActionId), ad.callToAction);
        setColour(view.findViewById(viewBinder.mainImageId), ad.mainImageColour);
        setColour(view.findViewById(viewBinder.iconImageId), ad.iconColour);
        // The privacy icon gets the ad's icon colour, while the SDK shows its own privacy image
        // there and opens privacy information when it is tapped.
        setColour(view.findViewById(viewBinder.privacyInformationIconImageId), ad.iconColour);
    }

    private static void setText(TextView view, String text) {
        if (view != null) {
            view.setText(text);
        }
    }

    private static void setColour(ImageView view, int colour) {
        if (view != null) {
            view.setImageDrawable(new ColorDrawable(colour));
        }
    }
}
