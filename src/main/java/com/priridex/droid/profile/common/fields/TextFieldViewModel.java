/*
 * Backs one bound text input on a profile form, with its hint, input type, error text and an
 * optional length limit. setUi configures it, setData loads the fetched value and remembers it,
 * and setText accepts edits within the limit. getParams gives the value to send, which is null
 * when nothing changed and no resend is asked for. State is kept across Parcel writing and reading
 * in a fixed order.
 */
package com.priridex.droid.profile.common.fields;

import android.os.Parcel;
import android.os.Parcelable;

import com.priridex.droid.common.databinding.BindableInteger;
import com.priridex.droid.common.databinding.BindableString;
import com.priridex.droid.profile.common.ProfileBaseViewModel;

import app.util.AndroidUtils;

public class TextFieldViewModel extends ProfileBaseViewModel {

    private BindableString text = new BindableString();

    private BindableString textError = new BindableString();

    private BindableString hint = new BindableString();

    private BindableInteger inputType = new BindableInteger();

    /**
     * Zero means no limit. It is set only through setUi and the parcel.
     */
    private int mCharLimit;

    /**
     * The value given to setData, which getParams uses to spot an unchanged field.
     */
    private String mIntialname;

    public TextFieldViewModel() {
        super();
    }

    public BindableString getHint() {
        return hint;
    }

    public BindableInteger getInputType() {
        return inputType;
    }

    /**
     * An unchanged, non-empty loaded value returns itself when the flag is set, or null otherwise:
     * loaded "Ann", text "Ann" and flag false give null. An edited value, or any value when
     * nothing was loaded, is returned as the current text.
     */
    public String getParams(boolean shouldAddInitialDataIfEmpty) {
        if ((!AndroidUtils.isEmptyString(mIntialname) && mIntialname.equals(text.get()))) {
            if (shouldAddInitialDataIfEmpty) {
                return mIntialname;
            } else {
                return null;
            }
        }
        return text.get();
    }

    public BindableString getText() {
        return text;
    }

    public BindableString getTextError() {
        return textError;
    }

    /**
     * errorString is a string resource id, looked up only when the error is shown.
     */
    public boolean isValid(boolean shouldShowError, int errorString) {
        if (AndroidUtils.isEmptyString(text.get())) {
            if (shouldShowError) {
                textError.set(mResources.getString(errorString));
            }
            return false;
        }
        return true;
    }

    public void setData(String fetchedName) {
        mIntialname = fetchedName;
        text.set(mIntialname);
    }

    public void setText(BindableString text) {
        // With a limit of 10, an 11-character edit re-sets the current text, so the longer value
        // is not stored. The error is cleared in every case.
        if (mCharLimit != 0) {
            if (text.get().length() <= mCharLimit) {
                this.text.set(text.get());
            } else {
                this.text.set(this.text.get());
            }
        } else {
            this.text.set(text.get());
        }
        textError.set("");
    }

    public void setUi(int hint, int charLimit, int inputType, int uiState) {
        // The base UI state is set first, and the limit takes effect for later setText calls.
        setUi(uiState);
        this.hint.set(mResources.getString(hint));
        this.inputType.set(inputType);
        mCharLimit = charLimit;
    }

    public void showError(int stringRes) {
        textError.set(mResources.getString(stringRes));
    }

    public static final Parcelable.Creator<TextFieldViewModel> CREATOR = new Parcelable.Creator<TextFieldViewModel>() {

        @Override
        public TextFieldViewModel createFromParcel(Parcel source) {
            return new TextFieldViewModel(source);
        }

        @Override
        public TextFieldViewModel[] newArray(int size) {
            return new TextFieldViewModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the private reading constructor: base state, text, type, hint,
        // limit, loaded value, then error.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(text, flags);
        dest.writeParcelable(inputType, flags);
        dest.writeParcelable(hint, flags);
        dest.writeInt(mCharLimit);
        dest.writeString(mIntialname);
        dest.writeParcelable(textError, flags);
    }

    private TextFieldViewModel(Parcel source) {
        super(source);
        text = source.readParcelable(BindableString.class.getClassLoader());
        inputType = source.readParcelable(BindableString.class.getClassLoader());
        hint = source.readParcelable(BindableString.class.getClassLoader());
        mCharLimit = source.readInt();
        mIntialname = source.readString();
        textError = source.readParcelable(BindableString.class.getClassLoader());
    }
}
