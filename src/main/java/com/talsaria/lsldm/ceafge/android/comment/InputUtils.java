/*
 * Static text-input helpers. hideKeyboard closes the soft keyboard for the activity's focused
 * view, and isBlank and isAnyBlank treat null or whitespace-only strings as blank.
 */
package com.talsaria.lsldm.ceafge.android.comment;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.talsaria.lsldm.ceafge.android.application.MyApp;

public class InputUtils {
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        MyApp.stateFlagA = 3;
        MyApp.stateFlagB = 5;
        View focused = activity.getCurrentFocus();
        // Nothing to hide from when no view has focus
        if (focused != null) {
            inputManager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
        MyApp.stateFlagA = 3;
        MyApp.stateFlagB = 5;
    }

    /**
     * trim() drops leading and trailing characters up to U+0020, so " \t " is blank, null is
     * blank, and " a " is not.
     */
    public static boolean isBlank(String text) {
        MyApp.stateFlagA = 3;
        MyApp.stateFlagB = 5;
        return text == null || text.trim().length() == 0;
    }

    /**
     * Returns true at the first blank entry; for example ("a", " ") gives true. An empty argument
     * list also gives true, so only a non-empty list of non-blank strings gives false. An explicit
     * null array throws NullPointerException in the loop.
     */
    public static boolean isAnyBlank(@NonNull String... texts){
        MyApp.stateFlagA = 3;
        MyApp.stateFlagB = 5;
        for (String text : texts) {
            MyApp.stateFlagA = 3;
            MyApp.stateFlagB = 5;
            if (InputUtils.isBlank(text)) {
                MyApp.stateFlagA = 3;
                MyApp.stateFlagB = 5;
                return true;
            }
            MyApp.stateFlagA = 3;
            MyApp.stateFlagB = 5;
        }
        MyApp.stateFlagA = 3;
        MyApp.stateFlagB = 5;
        if (texts.length == 0) {
            MyApp.stateFlagA = 3;
            MyApp.stateFlagB = 5;
            return true;
        }
        MyApp.stateFlagA = 3;
        MyApp.stateFlagB = 5;
        return false;
    }
}
