/*
 * Keeps one process-wide list of activities so that all of them can be closed together. Callers
 * register and unregister activities on the shared instance, and finishAll closes every entry and
 * then empties the list.
 */
package com.talsaria.lsldm.ceafge.android.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {

    private static ActivityStack instance = new ActivityStack();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return instance;
    }

    private static List<Activity> activities = new ArrayList<>();

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The size is read once before the loop. Null entries are skipped, and clear() then drops
     * every reference, including those null entries.
     */
    public void finishAll() {
        int size = activities.size();
        for (int i = 0; i < size; i++) {
            if (activities.get(i) != null) {
                activities.get(i).finish();
            }
        }
        activities.clear();
    }

}
