/*
 * Feeds country names to a pick wheel, one text row per name, and reuses recycled rows through a
 * holder kept in the view tag.
 */
package com.pelrovan.view.mobileverify.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrovan.R;
import com.module.pickwheel.adapter.AbstractWheelAdapter;

public class CountryWheelAdapter extends AbstractWheelAdapter {
    private Context context;
    private String[] countryNames;

    public CountryWheelAdapter(Context context, String[] countrys) {
        this.context = context;
        countryNames = countrys;
    }

    @Override
    public int getItemsCount() {
        // A null array counts as empty, so the wheel shows no rows.
        return countryNames == null ? 0 : countryNames.length;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        ItemHolder holder;
        // A new row inflates item_country_pick and caches its TextView in the tag. A recycled row
        // gets it back from the tag, so only the text is reset for each index.
        if (convertView == null) {
            holder = new ItemHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_country_pick, null);
            holder.textView = convertView.findViewById(R.id.item);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        holder.textView.setText(countryNames[index]);
        return convertView;
    }

    public class ItemHolder {
        TextView textView;
    }
}
