/*
 * A count stepper: a field between a subtract and an add button, holding a float count. The
 * buttons read the count back from the field's text and pass a stepped value to setItemCount,
 * which clamps at 0, stores, notifies the listener, toggles visibility and rewrites the text with
 * at most two decimals. A text watcher feeds text that differs from the stored count back into
 * setItemCount.
 */
package com.priridex.droid.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.common.ui.LayoutRes;
import app.common.ui.Styleable;
import app.common.ui.ViewIds;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ItemCalculatorView extends LinearLayout {

    public EditTextPlus countEditText;
    public ItemCountListener itemCountListener;
    public boolean alwaysVisible = false;
    public ImageView subtractor, adder;
    public float itemCount;

    public ItemCalculatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray styledAttributes = context.obtainStyledAttributes(attrs,
                Styleable.item_calculator);
        styledAttributes.getInteger(Styleable.item_calculator_itemColor,
                android.R.color.holo_blue_light);
        styledAttributes.recycle();

        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true the inflated views go inside this layout and inflate returns this
        // view, so the lookups below search its new children.
        View view = inflater.inflate(LayoutRes.item_calculator, this, true);

        countEditText = view.findViewById(ViewIds.item_count);

        // Not focusable or clickable, so the count changes through the buttons or through code.
        countEditText.setFocusable(false);
        countEditText.setClickable(false);
        countEditText.addTextChangedListener(new CountTextWatcher());

        subtractor = view.findViewById(ViewIds.subtractor);
        subtractor.setOnClickListener(this::onSubtractClick);

        adder = view.findViewById(ViewIds.adder);
        adder.setOnClickListener(this::onAddClick);
    }

    private void onSubtractClick(View v) {
        // A whole count steps down by 1; a fractional one drops to its floor: 3 gives 2, and 2.5
        // gives 2. Subtracting from 0 gives -1, which is clamped to 0.
        if (getItemCount() % 1 == 0) {
            setItemCount(getCountFromText() - 1);
        } else {
            setItemCount((float) Math.floor(getCountFromText()));
        }
    }

    private void onAddClick(View v) {
        // A whole count steps up by 1; a fractional one rises to its ceiling: 3 gives 4, and 2.5
        // gives 3.
        if (getItemCount() % 1 == 0) {
            setItemCount(getCountFromText() + 1);
        } else {
            setItemCount((float) Math.ceil(getCountFromText()));
        }
    }

    private float getCountFromText() {
        // Empty text counts as 0; any other text that is not a number makes parseFloat throw.
        if (countEditText.getText().toString().isEmpty()) {
            return 0;
        } else {
            return Float.parseFloat(countEditText.getText().toString());
        }
    }

    /**
     * Clamps and stores like setItemCount but neither notifies nor reformats, so the field shows,
     * for example, "2.0"; the watcher parses the same value and does nothing.
     */
    public void updateItemCount(float count) {
        if (count < 0) {
            count = 0;
        }
        itemCount = count;
        countEditText.setText(String.valueOf(count));

        if (itemCount > 0 || alwaysVisible) {
            subtractor.setVisibility(View.VISIBLE);
            countEditText.setVisibility(View.VISIBLE);
        } else {
            subtractor.setVisibility(View.GONE);
            countEditText.setVisibility(View.GONE);
        }
    }

    public float getItemCount() {
        return getCountFromText();
    }

    public void setItemCount(float count) {
        float newCount;
        if (count < 0) {
            newCount = 0;
        } else {
            newCount = count;
        }
        // Stored before any setText, so the watcher, which compares the parsed text with
        // itemCount, finds them equal and does not recurse.
        itemCount = newCount;
        countEditText.setText(String.valueOf(newCount));

        // The listener receives the clamped count, the one the view shows and stores
        if (itemCountListener != null) {
            itemCountListener.onItemCountChanged(newCount);
        }

        // The adder stays visible; the subtractor and field hide at 0 unless alwaysVisible is set.
        if (itemCount > 0 || alwaysVisible) {
            subtractor.setVisibility(View.VISIBLE);
            countEditText.setVisibility(View.VISIBLE);
        } else {
            subtractor.setVisibility(View.GONE);
            countEditText.setVisibility(View.GONE);
        }
        // Locale.ROOT keeps '.' as the decimal separator, so parseFloat can read the text back. A
        // count of 2.0 shows as "2", but 1.234 shows as "1.23", which differs from itemCount, so
        // the watcher runs setItemCount(1.23) and the listener is notified a second time.
        countEditText.setText((new DecimalFormat("###.##",
                DecimalFormatSymbols.getInstance(Locale.ROOT))).format(itemCount));
        countEditText.setSelection(countEditText.getText().length());
    }

    public void setItemCountListener(ItemCountListener listener) {
        itemCountListener = listener;
    }

    public interface ItemCountListener {
        void onItemCountChanged(float count);
    }

    public class CountTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            try {
                float count = Float.parseFloat(editable.toString());
                // Equal values end the loop with setItemCount; unparsable text is ignored.
                if (Float.compare(count, itemCount) != 0) {
                    setItemCount(count);
                }
            } catch (NumberFormatException e) {
            }
        }
    }
}
