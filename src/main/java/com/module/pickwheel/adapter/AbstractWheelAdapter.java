/*
 * Bridges BaseAdapter to a wheel-style API: subclasses supply a count and a three-argument getItem
 * that builds the row view, and the BaseAdapter methods forward to them, with each position
 * serving as its own item and id.
 */
package com.module.pickwheel.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class AbstractWheelAdapter extends BaseAdapter {
    public abstract int getItemsCount();

    public abstract View getItem(int index, View convertView, ViewGroup parent);

    @Override
    public int getCount() {
        return getItemsCount();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItem(position, convertView, parent);
    }
}
