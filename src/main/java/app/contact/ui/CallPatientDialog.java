/*
 * Dialog that lists a patient's primary and secondary mobile numbers; tapping either row calls
 * that number through AndroidUtils and closes the dialog. create inflates the layout and passes it
 * to the constructor, which fills the two number views, registers this class as the click listener
 * for both rows and hides the button bar.
 */
package app.contact.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.priridex.droid.ray.entity.Patients;

import app.res.LayoutIds;
import app.res3.ResourceIds;
import app.ui.dialog.AlertDialogHelper;
import app.util.AndroidUtils;

public final class CallPatientDialog extends AlertDialogHelper implements View.OnClickListener {
    public Patients.Patient patient;

    public CallPatientDialog(Context context, Patients.Patient patient, View view) {
        super(context, false, view,
                0, true);
        this.patient = patient;
        setTitle(patient.name);

        TextView primaryMobile = view.findViewById(ResourceIds.text_view_primary_mobile);
        primaryMobile.setText(patient.primary_mobile);
        TextView secondaryMobile = view.findViewById(ResourceIds.text_view_secondary_mobile);
        secondaryMobile.setText(patient.secondaryMobile);
        view.findViewById(ResourceIds.layout_primary_mobile).setOnClickListener(this);
        view.findViewById(ResourceIds.layout_secondary_mobile).setOnClickListener(this);

        //Hides the Default BUTTONS of the Dialog
        hideButtonBar();
    }

    /**
     * Use this factory unless a view already inflated from dialog_call_patient is at hand, since
     * the constructor looks up its ids in the view it is given.
     */
    public static CallPatientDialog create(Context context, Patients.Patient patient) {
        View view = LayoutInflater.from(context).inflate(LayoutIds.dialog_call_patient,
                null, false);

        return new CallPatientDialog(context, patient, view);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ResourceIds.layout_primary_mobile) {
            AndroidUtils androidUtils = new AndroidUtils(view.getContext());
            androidUtils.call(patient.primary_mobile);
        } else if (id == ResourceIds.layout_secondary_mobile) {
            AndroidUtils androidUtils = new AndroidUtils(view.getContext());
            androidUtils.call(patient.secondaryMobile);
        }

        // The dialog is dismissed after any click, even one from a view with neither id.
        dismiss();
    }
}
