package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.transactions.injection2.TransactionStatItem;
import com.priridex.droid.common.ui.TextViewPlus;

/**
 * Base for a stat row binding. It holds the title and value text views and a TransactionStatItem model
 * that may be null.
 */
public abstract class StatItemBaseBinding extends ViewDataBinding {
    @Nullable
    public TransactionStatItem mStatModel;
    @NonNull
    public final TextViewPlus titleText;
    @NonNull
    public final TextViewPlus valueText;

    public StatItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextViewPlus titleText
        , TextViewPlus valueText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.valueText = valueText;
    }
    public abstract void setStatModel(@Nullable TransactionStatItem statModel);

    @Nullable
    public TransactionStatItem getStatModel() {
        return mStatModel;
    }
}
