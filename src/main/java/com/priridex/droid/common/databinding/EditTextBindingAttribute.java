package com.priridex.droid.common.databinding;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingAdapter;
import androidx.databinding.ObservableField;

import com.google.android.material.textfield.TextInputLayout;
import com.priridex.droid.R;

import app.validation.ViewTags;
import app.validation.rule.EmailRule;
import app.validation.rule.MinLengthRule;
import app.validation.rule.ObservableFieldRule;
import app.validation.rule.PatternRule;
import app.validation.rule.RequiredRule;

/**
 * Binding adapters for edit texts: two-way text, hint, input type, password mask, and the
 * validation rules that app.validation.Validator runs (kept under the view's validator_rule tag).
 */
public class EditTextBindingAttribute {

    /** Sets the text when it differs, keeping the cursor at the end of the new text. */
    @BindingAdapter("text")
    public static void bindText(EditText view, BindableString text) {
        String value = text != null ? text.get() : "";
        if (!value.contentEquals(view.getText())) {
            view.setText(value);
            view.setSelection(view.getText().length());
        }
    }

    @InverseBindingAdapter(attribute = "text")
    public static BindableString getText(EditText view) {
        BindableString text = new BindableString();
        text.set(view.getText().toString());
        return text;
    }

    @BindingAdapter("hint")
    public static void bindHint(TextInputLayout layout, BindableString hint) {
        layout.setHint(hint != null ? hint.get() : null);
    }

    @BindingAdapter("hint")
    public static void bindHint(TextView view, BindableString hint) {
        view.setHint(hint != null ? hint.get() : null);
    }

    /** The field holds an InputType value; 0 or unset leaves the type as it is. */
    @BindingAdapter("inputType")
    public static void bindInputType(EditText view, BindableInteger inputType) {
        if (inputType != null && inputType.get() != 0) {
            view.setInputType(inputType.get());
        }
    }

    /** True hides the text as a password, false shows it; the cursor stays at the end. */
    @BindingAdapter("mask")
    public static void bindMask(EditText view, BindableBoolean masked) {
        boolean mask = masked != null && masked.get();
        view.setTransformationMethod(mask ? PasswordTransformationMethod.getInstance() : null);
        view.setSelection(view.getText().length());
    }

    /**
     * The text must not be blank. The error is the given message, or "<field> is required" when
     * the message is null.
     */
    @BindingAdapter(value = {"validateEmpty", "validateEmptyMessage"}, requireAll = false)
    public static void validateEmpty(TextView view, String field, String message) {
        String error = message != null ? message : field + " is required";
        ViewTags.addTagItem(R.id.validator_rule, view, new RequiredRule(view, error));
    }

    @BindingAdapter("validateEmail")
    public static void validateEmail(TextView view, String message) {
        ViewTags.addTagItem(R.id.validator_rule, view, new EmailRule(view, message));
    }

    /** The error text that the model puts in the field fails validation and is then shown. */
    @BindingAdapter("validateErrorString")
    public static void validateErrorString(TextView view, ObservableField<String> error) {
        ViewTags.addTagItem(R.id.validator_rule, view, new ObservableFieldRule(view, error));
    }

    @BindingAdapter(value = {"validateMinLength", "validateMinLengthMessage"})
    public static void validateMinLength(TextView view, int minLength, String message) {
        ViewTags.addTagItem(R.id.validator_rule, view, new MinLengthRule(view, minLength, message));
    }

    /** The text must be a valid phone number for the country code. */
    @BindingAdapter(value = {"validateMobile", "validateMobileCountryCode"})
    public static void validateMobile(TextView view, String message, String countryCode) {
        ViewTags.addTagItem(R.id.validator_rule, view, new PatternRule(view, message, countryCode));
    }
}
