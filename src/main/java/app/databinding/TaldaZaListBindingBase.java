/*
 * Receives the four views of the list layout that have ids and keeps two as public fields: the
 * RecyclerViewPlus as taldaZaList and the view_doctor_color view as doctorColorView. The card and
 * heading are accepted only to match the subclass's call, and are then dropped.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.ray.recyclerview.RecyclerViewPlus;

public abstract class TaldaZaListBindingBase extends ViewDataBinding {

    @NonNull
    public final RecyclerViewPlus taldaZaList;

    @NonNull
    public final View doctorColorView;

    public TaldaZaListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                      CardView cardView, TextViewPlus heading, RecyclerViewPlus taldaZaList, View viewDoctorColor) {
        super(_bindingComponent, _root, _localFieldCount);
        this.taldaZaList = taldaZaList;
        this.doctorColorView = viewDoctorColor;
    }
}
