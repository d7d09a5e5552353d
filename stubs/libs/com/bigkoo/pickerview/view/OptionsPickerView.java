// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.view.OptionsPickerView): one or two linked option wheels.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final WheelView wvOption1;
    private final WheelView wvOption2;
    private final WheelView wvOption3;
    private final TextView tvTitle;
    private List<T> mOptions1Items;
    private List<List<T>> mOptions2Items;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wvOption1 = findViewByName("options1");
        wvOption2 = findViewByName("options2");
        wvOption3 = findViewByName("options3");
        tvTitle = findViewByName("tvTitle");
        initWheel(wvOption1);
        initWheel(wvOption2);
        initWheel(wvOption3);
        wvOption1.setOnItemSelectedListener(index -> {
            if (mOptions2Items != null) {
                wvOption2.setItems(texts(index < mOptions2Items.size() ? mOptions2Items.get(index) : null));
                wvOption2.setCurrentItem(0);
            }
        });
    }

    public void setTitleText(String text) {
        if (tvTitle != null) {
            tvTitle.setText(text);
        }
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null);
    }

    /** Keeps the lists, as the library does: items the caller adds to them later show when it is shown. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        mOptions1Items = options1Items;
        mOptions2Items = options2Items;
        wvOption2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        // The third wheel is always hidden, so only two linked levels work, while the library
        // fills a third wheel from a nested list.
        wvOption3.setVisibility(View.GONE);
        wvOption1.setCurrentItem(0);
        wvOption2.setCurrentItem(0);
        showItems();
    }

    @Override
    public void show() {
        showItems();
        super.show();
    }

    /** Shows the current items of the lists, keeping the wheels' positions where they still fit. */
    private void showItems() {
        int first = wvOption1.getCurrentItem(), second = wvOption2.getCurrentItem();
        wvOption1.setItems(texts(mOptions1Items));
        wvOption1.setCurrentItem(first);
        first = wvOption1.getCurrentItem();
        wvOption2.setItems(texts(mOptions2Items == null || first >= mOptions2Items.size() ? null : mOptions2Items.get(first)));
        wvOption2.setCurrentItem(second);
    }

    /** Hands the wheels' current indexes to the select listener. */
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            // The view argument is always null here; the library passes the view that was clicked.
            mPickerOptions.optionsSelectListener.onOptionsSelect(wvOption1.getCurrentItem(),
                    wvOption2.getCurrentItem(), wvOption3.getCurrentItem(), null);
        }
    }

    private List<String> texts(List<T> items) {
        if (items == null) {
            return Collections.emptyList();
        }
        List<String> texts = new ArrayList<>();
        for (T item : items) {
            texts.add(String.valueOf(item));
        }
        return texts;
    }
}
