/*
 * A search field with letter spacing and a cached typeface, plus an optional clear button and
 * search listener. setClearButton wires the button to empty the text and adds a watcher that shows
 * the button only while text is present. setOnSearchTextChangeListener adds a watcher that passes
 * each new text to the listener. Spacing rebuilds the source captured at inflation with scaled
 * non-breaking spaces between characters.
 */
package com.priridex.droid.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import app.common.ui.FontLoader;
import app.common.ui.Styleable;

public class SearchEditText extends TextInputEditText {

    public CharSequence originalText = "";
    public SearchTextChangeListener searchTextChangeListener;
    public View clearButton;
    public float letterSpacing = 0;

    public SearchEditText(Context context) {
        super(context);
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(context, attrs);
    }

    public SearchEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        parseAttributes(context, attrs);
    }

    /**
     * Spacing 0 or a null source returns with no change. Otherwise "abc" becomes five characters
     * whose spaces at indices 1 and 3 are scaled to (spacing + 1) / 10; spacing 2 gives 0.3.
     */
    public final void applyLetterSpacing() {
        if (getLetterSpacing() == 0.0f || originalText == null) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < originalText.length(); i++) {
            builder.append(originalText.charAt(i));
            if (i + 1 < originalText.length()) {
                builder.append("\u00A0");
            }
        }
        SpannableString finalText = new SpannableString(builder.toString());
        if (builder.toString().length() > 1) {
            for (int i = 1; i < builder.toString().length(); i += 2) {
                finalText.setSpan(new ScaleXSpan((getLetterSpacing() + 1) / 10), i, i + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Going through setText fires any watchers already added, so a search listener registered
        // by then receives the spaced text, non-breaking spaces included.
        setText(finalText, BufferType.SPANNABLE);
    }

    public final Typeface obtainTypeface(Context context, int typefaceValue) throws IllegalArgumentException {
        Typeface typeface = FontLoader.getTypefaceCache().get(typefaceValue);
        if (typeface == null) {
            typeface = FontLoader.createTypeface(context, typefaceValue);
            FontLoader.getTypefaceCache().put(typefaceValue, typeface);
        }
        return typeface;
    }

    public final void parseAttributes(Context context, AttributeSet attrs) {
        if (isInEditMode()) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.TextViewPlus);
        int typefaceValue = typedArray.getInt(Styleable.TextViewPlus_fontTypeface, 4);
        letterSpacing = typedArray.getFloat(Styleable.TextViewPlus_textSpacing, 0.0f);
        typedArray.recycle();
        // Captured before spacing replaces the text.
        originalText = getText();
        applyLetterSpacing();
        setTypeface(obtainTypeface(context, typefaceValue));
    }

    @Override
    public float getLetterSpacing() {
        return letterSpacing;
    }

    public void setClearButton(View clearButtonView) {
        // A null view is ignored. Each call adds one more watcher, and all of them read the
        // clearButton field, so they act on the newest button. Until the text first changes, the
        // button keeps the visibility it already had.
        if (clearButtonView != null) {
            clearButton = clearButtonView;
            clearButton.setOnClickListener(new ClearOnClickListener());
            addTextChangedListener(new ClearButtonVisibilityWatcher());
        }
    }

    @Override
    public void setLetterSpacing(float letterSpacing) {
        this.letterSpacing = letterSpacing;
        // Respaces the source captured at inflation, replacing whatever is shown now.
        applyLetterSpacing();
    }

    public void setOnSearchTextChangeListener(SearchTextChangeListener searchTextChangeListener) {
        // Null is ignored, so a listener cannot be removed this way. Each non-null call adds a
        // watcher that calls the current listener, so two calls mean two callbacks per change.
        if (searchTextChangeListener != null) {
            this.searchTextChangeListener = searchTextChangeListener;
            addTextChangedListener(new SearchTextWatcher());
        }
    }

    public void setTypeface(Context context, int typefaceValue) {
        setTypeface(obtainTypeface(context, typefaceValue));
    }

    public interface SearchTextChangeListener {

        void onSearchTextChanged(String searchStr);
    }

    public class ClearButtonVisibilityWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(s.toString())) {
                clearButton.setVisibility(VISIBLE);
            } else {
                clearButton.setVisibility(GONE);
            }
        }
    }

    public class SearchTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reports the whole text after each change.
            searchTextChangeListener.onSearchTextChanged(s.toString());
        }
    }

    public class ClearOnClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // Emptying the text runs the watchers: the clear button hides and the search listener
            // gets an empty string.
            setText("");
        }
    }
}
