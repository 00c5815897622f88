// Stand-in for the MoPub SDK's com.mopub.nativeads.ViewBinder, which no registry serves as a jar:
// the layout of a native ad and the ids of its views; an id left unset binds nothing.
package com.mopub.nativeads;

import android.view.View;

/**
 * Collects a native ad's layout id and the view ids given through the chained Builder, copying
 * them into package-visible final fields at build time; any id never set stays View.NO_ID.
 */
public class ViewBinder {
    final int layoutId;
    final int mainImageId;
    final int iconImageId;
    final int titleId;
    final int textId;
    final int callToActionId;
    final int privacyInformationIconImageId;

    private ViewBinder(Builder builder) {
        layoutId = builder.layoutId;
        mainImageId = builder.mainImageId;
        iconImageId = builder.iconImageId;
        titleId = builder.titleId;
        textId = builder.textId;
        callToActionId = builder.callToActionId;
        privacyInformationIconImageId = builder.privacyInformationIconImageId;
    }

    public static class Builder {
        private final int layoutId;
        private int mainImageId = View.NO_ID;
        private int iconImageId = View.NO_ID;
        private int titleId = View.NO_ID;
        private int textId = View.NO_ID;
        private int callToActionId = View.NO_ID;
        private int privacyInformationIconImageId = View.NO_ID;

        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        public Builder mainImageId(int id) {
            mainImageId = id;
            return this;
        }

        public Builder iconImageId(int id) {
            iconImageId = id;
            return this;
        }

        public Builder titleId(int id) {
            titleId = id;
            return this;
        }

        public Builder textId(int id) {
            textId = id;
            return this;
        }

        public Builder callToActionId(int id) {
            callToActionId = id;
            return this;
        }

        public Builder privacyInformationIconImageId(int id) {
            privacyInformationIconImageId = id;
            return this;
        }

        public ViewBinder build() {
            return new ViewBinder(this);
        }
    }
}
