package com.yd.common.widge.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.mcxtzhang.commonadapter.viewgroup.widget.FlowViewGroup;

/**
 * Lays its children out left to right, starting a new line where the next one no longer fits:
 * the flow layout of the commonadapter library, under the name the tag layout's callers use.
 */
public class FlowLayout extends FlowViewGroup {

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
