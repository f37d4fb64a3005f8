package app.validation.rule;

import android.widget.TextView;

import androidx.databinding.ObservableField;

import app.util.AndroidUtils;
import app.validation.ErrorHelper;

/**
 * Valid while the observed error text is empty; otherwise shows that text
 * as the view's error and clears it.
 */
public class ObservableFieldRule extends ValidationRule {

    public ObservableField<String> value = new ObservableField<>();

    public ObservableFieldRule(final TextView view, final ObservableField<String> value) {
        // The message is null because onInvalid shows the observed text instead.
        super(view, null);
        this.value = value;
    }

    @Override
    public boolean isValid() {
        return AndroidUtils.isEmptyString(value.get());
    }

    @Override
    public void onInvalid() {
        ErrorHelper.showError(view, value.get());
        // Clearing the text means the next validation passes unless new error text is set.
        value.set("");
    }
}
