package com.lanvalor.app.adapter.createdate;

import android.content.Context;

import com.lanvalor.app.modal.date.DateListModal1;

import java.util.List;

/**
 * Archived dates: the rows of MyeDateAdapter as on page 36 (no share icon, the three-dot menu on
 * unconfirmed dates). Each date brings its own distance, so lat and lng are not needed here.
 */
public class ArchiveDateAdapter extends MyeDateAdapter {

    public ArchiveDateAdapter(Context context, List<DateListModal1> itemList, OnItemClickListener listener,
                              String type, Double lat, Double lng) {
        super(context, itemList, listener, type, 36);
    }
}
