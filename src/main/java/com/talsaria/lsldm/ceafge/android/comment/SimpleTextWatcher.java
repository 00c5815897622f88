/*
 * TextWatcher adapter whose three callbacks do nothing beyond setting the shared MyApp flags. It
 * is abstract, so it must be subclassed, and a subclass overrides only the callbacks it needs.
 */
package com.talsaria.lsldm.ceafge.android.comment;

import android.text.Editable;
import android.text.TextWatcher;

import com.talsaria.lsldm.ceafge.android.application.MyApp;

public abstract class SimpleTextWatcher implements TextWatcher {
    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        MyApp.stateFlagA = 3;
        MyApp.stateFlagB = 5;
    }
    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        MyApp.stateFlagA = 3;
        MyApp.stateFlagB = 5;
    }
    @Override public void afterTextChanged(Editable s) {
        MyApp.stateFlagA = 3;
        MyApp.stateFlagB = 5;
    }
}
