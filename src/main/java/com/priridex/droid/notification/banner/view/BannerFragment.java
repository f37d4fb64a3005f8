/*
 * Shows a pushed banner message as a bottom-sheet dialog and records what the user does with it.
 * showBanner puts the message into the arguments and shows the fragment, and onCreateView reads it
 * back and binds it to a BannerViewModel. A back press, dragging the sheet to collapsed or hidden,
 * and the dismiss button all end in dismissBanner. The primary button ends in handlePrimaryAction.
 * Both paths track analytics, call the action handler, clear the banner-available flag and close
 * the dialog.
 */
package com.priridex.droid.notification.banner.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.priridex.droid.notification.provider.entity.GCMBannerMessage;
import com.priridex.droid.notification.utils.NotificationUtils;

import app.base.NotificationHandler;
import com.priridex.droid.R;
import app.notification.analytics.NotificationAnalytics;
import app.notification.banner.viewmodel.BannerViewModel;
import app.notification.banner.databinding.BannerBinding;

import dagger.android.support.AndroidSupportInjection;

public class BannerFragment extends AppCompatDialogFragment {

    public static final String TAG = BannerFragment.class.getSimpleName();
    public NotificationUtils notificationUtils;
    public NotificationHandler actionHandler;

    /**
     * Filled in onCreateView from the arguments or from saved state, and read by every dismiss and
     * action path.
     */
    public GCMBannerMessage message;

    public static BannerFragment showBanner(FragmentManager fragmentManager, GCMBannerMessage message) {
        BannerFragment fragment = new BannerFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_banner_message", message);
        fragment.setArguments(bundle);
        // The message travels in the arguments bundle, so it is still available if the system
        // recreates the fragment.
        fragment.show(fragmentManager, TAG);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        // Injection comes before super.onAttach, so the handler and utils are set before later
        // lifecycle steps use them.
        injectFragment();
        super.onAttach(context);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The back press is routed through dismissBanner, so it is tracked like any other
        // dismissal.
        Dialog dialog = new BottomSheetDialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                dismissBanner(message);
            }
        };

        // With cancel and outside touch disabled, the dialog can close only through the paths that
        // record analytics.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        dialog.setOnShowListener(dialogInterface -> setupBottomSheet(dialogInterface));
        return dialog;
    }

    private void setupBottomSheet(DialogInterface dialogInterface) {
        BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;

        FrameLayout bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
        // The sheet opens fully expanded. Collapsing or hiding it later counts as a dismissal
        // through the callback.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.addBottomSheetCallback(bottomSheetCallback);
    }

    public final BottomSheetBehavior.BottomSheetCallback bottomSheetCallback =
            new BottomSheetBehavior.BottomSheetCallback() {

                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    if (BottomSheetBehavior.STATE_HIDDEN == newState ||
                            BottomSheetBehavior.STATE_COLLAPSED == newState) {
                        dismissBanner(message);
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                    // do nothing
                }
            };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A null saved state means the first showing: the message comes from the arguments and the
        // view is tracked. On recreation the message comes from onSaveInstanceState instead, so
        // the view is not counted twice.
        if (savedInstanceState == null) {
            Bundle bundle = getArguments();
            message = bundle.getParcelable("extra_banner_message");

            NotificationAnalytics.INSTANCE.trackBannerView(message.bannerId);
        } else {
            message = savedInstanceState.getParcelable("extra_banner_message");
        }

        BannerBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_banner,
                container,
                false);

        BannerViewModel viewModel = new BannerViewModel();

        viewModel.setBanner(message);

        binding.setViewModel(viewModel);

        bindClickListeners(binding);

        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key as the arguments, so the recreation branch in onCreateView
        // finds it.
        outState.putParcelable("extra_banner_message", message);
    }

    private void onPrimaryClick(View view) {
        handlePrimaryAction(message);
    }

    private void onDismissClick(View view) {
        dismissBanner(message);
    }

    /**
     * Dismissal and the primary action differ only in the analytics label and the handler method
     * they call.
     */
    public void dismissBanner(GCMBannerMessage message) {
        NotificationAnalytics.INSTANCE.trackBannerInteraction(message.bannerId, "Dismiss");
        actionHandler.showBanner(message);
        notificationUtils.setAppBannerAvailable(false);
        dismiss();
    }

    public final void handlePrimaryAction(GCMBannerMessage message) {
        NotificationAnalytics.INSTANCE.trackBannerInteraction(message.bannerId, "Primary");
        actionHandler.dismissBanner(message);
        notificationUtils.setAppBannerAvailable(false);
        dismiss();
    }

    /**
     * The whole button layout, not one child view, triggers the primary action.
     */
    public final void bindClickListeners(BannerBinding binding) {
        binding.buttonLayout.setOnClickListener(
                view -> onPrimaryClick(view)
        );

        binding.bannerDismissButton.setOnClickListener(
                view -> onDismissClick(view)
        );
    }

    private void injectFragment() {
        AndroidSupportInjection.inject(this);
    }
}
