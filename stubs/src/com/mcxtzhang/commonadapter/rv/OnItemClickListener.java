package com.mcxtzhang.commonadapter.rv;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the commonadapter library's rv.OnItemClickListener: written from this app's calls.
 * Receives clicks and long clicks on a whole row of a {@link CommonAdapter}.
 */
public interface OnItemClickListener<T> {

    /**
     * @param parent   the RecyclerView holding the row
     * @param view     the row's root view
     * @param t        the data item of the row
     * @param position the row's index in the adapter's data
     */
    void onItemClick(ViewGroup parent, View view, T t, int position);

    /**
     * @return true when the long click was consumed
     */
    boolean onItemLongClick(ViewGroup parent, View view, T t, int position);
}
