/*
 * A single-choice ListView sized to show a set number of rows. setViewAdapter checks row 0 so that
 * getCurrentItem has a position at once, and onMeasure derives the height from the first row.
 */
package com.module.pickwheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.module.pickwheel.adapter.AbstractWheelAdapter;

public class WheelView extends ListView {
    private int visibleItems = 1;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChoiceMode(CHOICE_MODE_SINGLE);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setViewAdapter(AbstractWheelAdapter adapter) {
        setAdapter(adapter);
        setItemChecked(0, true);
    }

    public int getCurrentItem() {
        return getCheckedItemPosition();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getCount() > 0) {
            View row = getAdapter().getView(0, null, this);
            row.measure(widthMeasureSpec, 0);
            // A height spec of 0 means UNSPECIFIED, so row 0 reports its natural height; for
            // example, 40px rows with visibleItems 3 give exactly 120px. With no rows, the given
            // height spec is kept.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(row.getMeasuredHeight() * visibleItems, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
