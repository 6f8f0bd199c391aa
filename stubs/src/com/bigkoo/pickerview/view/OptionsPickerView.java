/*
 * Shows the linked three-level choice as three tappable lists side by side in a system
 * AlertDialog, where Android-PickerView draws scrolling wheels instead.
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Android-PickerView 4.x's OptionsPickerView: written from this app's calls.
 * A linked three-level choice in a dialog: one list a level, the second showing the entries of the
 * chosen first-level entry, the third those of the chosen first- and second-level entries. Picking
 * an entry resets the levels below it to their first entry; 确定 reports the three indices.
 */
public class OptionsPickerView {
    private static final int VISIBLE_ROWS = 5;

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final int textSize;
    private final float lineSpacing;
    private List<String> options1 = Collections.emptyList();
    private List<List<String>> options2;
    private List<List<List<String>>> options3;
    private final int[] selected = new int[3];
    private final ListView[] lists = new ListView[3];
    private int rowHeight;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int textSize, float lineSpacing) {
        this.context = context;
        this.listener = listener;
        this.textSize = textSize;
        this.lineSpacing = lineSpacing;
    }

    /** The three levels: level 2 is indexed by the level-1 index, level 3 by both. */
    public void setPicker(List<String> options1, List<List<String>> options2, List<List<List<String>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        selected[0] = selected[1] = selected[2] = 0;
    }

    public void show() {
        rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize * lineSpacing,
                context.getResources().getDisplayMetrics());
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // Three columns are always built, so a level passed as null still shows as an empty list,
        // whereas the library hides the wheel of a level it was not given.
        for (int i = 0; i < 3; i++) {
            final int level = i;
            lists[i] = new ListView(context);
            lists[i].setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            lists[i].setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    select(level, position);
                }
            });
            row.addView(lists[i], new LinearLayout.LayoutParams(0, rowHeight * VISIBLE_ROWS, 1));
        }
        fill();
        new AlertDialog.Builder(context)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onOptionsSelect(selected[0], selected[1], selected[2],
                                ((AlertDialog) dialog).getButton(which));
                    }
                })
                .show();
    }

    private void select(int level, int position) {
        selected[level] = position;
        for (int i = level + 1; i < 3; i++) {
            selected[i] = 0;
        }
        fill();
    }

    /** Shows the entries each level offers under the current choice above it. */
    private void fill() {
        List<String> level2 = options2 != null && selected[0] < options2.size()
                ? options2.get(selected[0]) : null;
        List<String> level3 = options3 != null && selected[0] < options3.size()
                && selected[1] < options3.get(selected[0]).size()
                ? options3.get(selected[0]).get(selected[1]) : null;
        List<List<String>> levels = new ArrayList<>();
        levels.add(options1);
        levels.add(level2 == null ? Collections.<String>emptyList() : level2);
        levels.add(level3 == null ? Collections.<String>emptyList() : level3);
        for (int i = 0; i < 3; i++) {
            lists[i].setAdapter(new ArrayAdapter<String>(context,
                    android.R.layout.simple_list_item_activated_1, levels.get(i)) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView text = (TextView) super.getView(position, convertView, parent);
                    text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                    text.setMinHeight(rowHeight);
                    text.setPadding(4, 0, 4, 0);
                    text.setGravity(Gravity.CENTER);
                    return text;
                }
            });
            if (selected[i] < levels.get(i).size()) {
                lists[i].setItemChecked(selected[i], true);
                lists[i].setSelection(selected[i]);
            }
        }
    }
}
