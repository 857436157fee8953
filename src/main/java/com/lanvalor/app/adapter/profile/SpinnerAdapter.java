/*
 * Supplies Spinner views from a list of strings, with the first entry acting as a prompt. The
 * closed spinner shows position 0 as a hint and later positions as text, using spinner_item; the
 * open drop-down shows every entry, position 0 included, as plain text in drop_down_view, and
 * caches its TextView in a ViewHolder tag. The count comes from selectData, not from
 * ArrayAdapter's own item storage, which this constructor leaves empty.
 */
package com.lanvalor.app.adapter.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanvalor.app.R;

import java.util.List;

public class SpinnerAdapter extends ArrayAdapter {

    private Context context;
    List<String> selectData;

    public SpinnerAdapter(List<String> dataModal, Context context) {
        // Resource 0 is never inflated, because getView and getDropDownView inflate their own
        // layouts.
        super(context, 0);
        this.context = context;
        this.selectData = dataModal;
    }

    @Override
    public int getCount() {
        return selectData.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater layoutInflator = LayoutInflater.from(context);
            convertView = layoutInflator.inflate(R.layout.spinner_item, parent, false);
        }

        TextView mNameView  = (TextView) convertView.findViewById(R.id.tvItemName);

        // Position 0 is set as a hint so it shows in the hint style; with ["Select", "A"], the
        // closed spinner shows "Select" as a hint and "A" as text.
        if (position != 0) {
            mNameView.setText(selectData.get(position));
        } else {
            mNameView.setHint(selectData.get(position));
        }
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.drop_down_view, parent, false);
            holder = new ViewHolder();
            holder.mNameView = (TextView) view.findViewById(R.id.item_name);
            // The holder is stored as the view's tag so that a reused drop-down row skips
            // findViewById.
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        holder.mNameView.setVisibility(View.VISIBLE);
        holder.mNameView.setText(selectData.get(position));
        return view;
    }

    private class ViewHolder {
        TextView mNameView;
    }
}
