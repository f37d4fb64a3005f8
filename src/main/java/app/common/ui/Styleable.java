/*
 * Names the styleable arrays passed to obtainStyledAttributes and the indexes into the TypedArray
 * it returns. The array fields hold R's own array objects, not copies.
 */
package app.common.ui;

import com.priridex.droid.R;

/** The styleable attributes of the views in com.priridex.droid.common.ui, by name. */
public final class Styleable {
    public static final int[] TextViewPlus = R.styleable.TextViewPlus;
    public static final int TextViewPlus_fontTypeface = R.styleable.TextViewPlus_fontTypeface;
    public static final int TextViewPlus_textSpacing = R.styleable.TextViewPlus_textSpacing;
    public static final int[] item_calculator = R.styleable.item_calculator;
    public static final int item_calculator_itemColor = R.styleable.item_calculator_itemColor;

    private Styleable() {
    }
}
