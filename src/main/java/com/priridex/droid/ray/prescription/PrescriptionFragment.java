/*
 * Abstract base fragment for a prescription list screen: it shows a vertical RecyclerView and
 * adjusts its options menu by role. After Dagger injection in onAttach, onActivityCreated calls
 * loadRoles, which asks prescriptionDeletePermission for delete policies for the current role. If
 * any policy arrives, onRolesLoaded sets hasRolesPolicy and invalidates the menu, so
 * onPrepareOptionsMenu hides the delete action. The save-as-template item opens a dialog that
 * checks the name and the network before handing the name to the subclass's saveTemplate, and
 * onDestroy disposes the role subscription.
 */
package com.priridex.droid.ray.prescription;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.priridex.droid.account.roles.entity.RolesPolicy;
import com.priridex.droid.common.ui.EditTextPlus;
import com.priridex.droid.common.ui.TextInputLayoutPlus;
import com.priridex.droid.ray.entity.LabOrder;
import com.priridex.droid.ray.entity.LabOrderDetail;
import com.priridex.droid.ray.recyclerview.RecyclerViewPlus;
import com.priridex.droid.ray.utils.RayUtils;

import app.ui.dialog.AlertDialogHelper;
import app.util.CrashLogger;
import app.util.NetworkUtils;
import app.util.PhoneUtils;
import app.res3.LayoutIds2;
import app.res3.ResourceIds;
import app.core.common.module.StringIds;
import app.core.common.module.StringResources;
import g.n.a.data.prescription.PrescriptionDeletePermission;
import app.session2.HeaderProvider;

import dagger.android.support.AndroidSupportInjection;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.List;

public abstract class PrescriptionFragment extends Fragment {
    public RecyclerViewPlus recyclerView;

    public HeaderProvider headerProvider;
    public PrescriptionDeletePermission prescriptionDeletePermission;
    /**
     * Set to true only by onRolesLoaded and never reset, so once any policy is seen, delete stays
     * hidden for this fragment's lifetime.
     */
    public boolean hasRolesPolicy;
    /**
     * Holds the observer subscribed in loadRoles so onDestroy can dispose it; onDestroy relies on
     * loadRoles having run first.
     */
    public Disposable disposable;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needs prescriptionDeletePermission, which is injected in onAttach, so this cannot run
        // before the fragment is attached.
        loadRoles();
    }

    @Override
    public void onAttach(Context context) {
        // Injecting before super.onAttach follows the Dagger Android pattern, so
        // prescriptionDeletePermission and headerProvider are set before any later callback uses
        // them.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(LayoutIds2.fragment_prescription_list,
            container, false);
        recyclerView = (RecyclerViewPlus) rootView.
            findViewById(ResourceIds.recycler_view_prescription);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(),
            LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the observer stops a late onSuccess from reaching onRolesLoaded, which calls
        // getActivity(), after the fragment is gone.
        disposable.dispose();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks the click as consumed; any other item id is left to the superclass.
        if (item.getItemId() == ResourceIds.action_save_as_template) {
            showSaveTemplateDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The menu is re-prepared after onRolesLoaded invalidates it, so this check sees the
        // loaded policy result.
        if (hasRolesPolicy) {
            menu.findItem(ResourceIds.action_delete).setVisible(false);
        }
        super.onPrepareOptionsMenu(menu);
    }

    public final void loadRoles() {
        // One object both receives the policy list and serves as the Disposable stored below.
        DisposableSingleObserver<List<RolesPolicy>> obs = new DisposableSingleObserver<List<RolesPolicy>>() {
            @Override
            public void onSuccess(List<RolesPolicy> policies) {
                onRolesLoaded(policies);
            }

            @Override
            public void onError(Throwable exception) {
                // Errors are only logged, so hasRolesPolicy stays false and the delete action
                // stays visible.
                CrashLogger.logThrowable(new Exception(exception));
            }
        };

        prescriptionDeletePermission.fetchPrescriptionDeletePolicies(RayUtils.getCurrentRoleName(getContext())).
            subscribe(obs);
        disposable = obs;
    }

    /**
     * Returns a plural header followed by every test name, each ending in ",\n", including the
     * last; for two details "CBC" and "Lipid" it gives the header plus "CBC,\nLipid,\n", and an
     * order with no details gives "".
     */
    public String getLabTestNamesText(LabOrder labTestOrder) {
        StringBuilder lab_text = new StringBuilder();
        if (!labTestOrder.order_details.isEmpty()) {
            // The detail count only selects the plural form here; no format argument is passed.
            lab_text.append(getResources().getQuantityString(StringIds.ordered_lab_test,
                    labTestOrder.order_details.size()));
            for (LabOrderDetail pres : labTestOrder.order_details) {
                lab_text.append(pres.lab_test.name);
                lab_text.append(",\n");
            }
        }
        return lab_text.toString();
    }

    public void onRolesLoaded(List<RolesPolicy> result) {
        // An empty list leaves hasRolesPolicy unchanged and the menu untouched.
        if (result.size() >= 1) {
            hasRolesPolicy = true;
            getActivity().invalidateOptionsMenu();
        }
    }

    /**
     * Reuses the dialog_invoice_share layout and turns its email field into a template-name input
     * by changing the hint.
     */
    public void showSaveTemplateDialog() {
        final Context context = getContext();
        LayoutInflater inflateLayoutView = LayoutInflater.from(context);
        View dialogInflateView = inflateLayoutView.inflate(
                LayoutIds2.dialog_invoice_share, null, false);
        final EditTextPlus emailView = dialogInflateView.findViewById(
                ResourceIds.email_id);
        final TextInputLayoutPlus editTextLayout = (TextInputLayoutPlus)
                dialogInflateView.findViewById(ResourceIds.email_id_layout);
        emailView.setHint(StringResources.template_name);

        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The name is trimmed, so an input of only spaces counts as empty and shows an
                // error on the input layout instead of saving.
                String templateName = emailView.getText().toString().trim();
                if (TextUtils.isEmpty(templateName)) {
                    editTextLayout.setError(getString(StringResources.empty_name));
                } else {
                    Context context = getContext();
                    // Without a network the dialog stays open and only a toast is shown, so the
                    // user can retry.
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        saveTemplate(templateName);
                        // Dismissed only after saveTemplate returns, and only on this path.
                        dialog.dismiss();
                    } else {
                        Toast.makeText(context, StringResources.no_internet,
                                Toast.LENGTH_SHORT).show();
                    }
                }

            }
        };

        DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };

        // Button labels are uppercased with a fixed US locale so the casing does not depend on the
        // device's language.
        AlertDialogHelper.Builder dialogBuilder = (new AlertDialogHelper()).createBuilderWithView(
                context,
                getString(StringResources.save_as_template),
                null,
                getString(StringResources.save).toUpperCase(PhoneUtils.getUsLocale()),
                positiveListener,
                getString(StringResources.discard).toUpperCase(PhoneUtils.getUsLocale()),
                negativeListener,
                dialogInflateView
        );
        // Turned off because both listeners call dismiss themselves, and only on the paths that
        // should close the dialog.
        dialogBuilder.setDismissOnClick(false);
        dialogBuilder.show();
    }

    /**
     * Called from the dialog's positive button with a non-empty trimmed name, and only after a
     * network check has passed.
     */
    public abstract void saveTemplate(String templateName);

}
