package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Stand-in for Android-PickerView 4.x's OnOptionsSelectListener: written from this app's calls.
 * Told the chosen index of each level when the user confirms the picker.
 */
public interface OnOptionsSelectListener {

    /**
     * @param options1 index in the first level
     * @param options2 index in the second level, within the chosen first-level entry
     * @param options3 index in the third level, within the chosen first- and second-level entries
     * @param v        the confirm button
     */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
