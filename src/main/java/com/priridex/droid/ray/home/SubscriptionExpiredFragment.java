/*
 * Shows a subscription-expired or app-out-of-sync screen and leads the user to renew, sync or
 * contact support. onViewCreated binds the views and calls applyArguments, which picks texts and
 * the button from the start bundle; onActivityCreated later builds the contact dialog and its
 * clickable message. A tap on the button either opens SubscriptionRenewActivity, whose OK result
 * starts startSync, or calls performSync directly. startSync shows a non-cancellable progress
 * dialog and runs SubscriptionStatusTask, whose onStatusLoaded callback closes that dialog and
 * then fetches roles or offers call and mail contact options.
 */
package com.priridex.droid.ray.home;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.common.ui.alertdialog.ProgressDialogPlus;
import com.priridex.droid.ray.fragments.RayBaseFragment;
import com.priridex.droid.ray.utils.RayUtils;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

import app.util.AndroidUtils;
import app.util.ConsultHelper;
import app.util.DeepLinks;
import app.util.NetworkUtils;
import app.util.PermissionHelper;
import app.util.SpannableTextHolder;
import app.res3.AppDrawables;
import app.res3.LayoutIds2;
import app.res3.ResourceIds;
import app.shared.core.ray.StringResources;
import app.sync.RayAccountRepository;
import app.home2.SubscriptionStatusTask;
import app.consultation.data.SyncScheduler;
import app.analytics.events.ContactOptionsDialog;
import app.analytics.events.PracticeSubscriptionManager;
import app.analytics.events.SubscriptionAnalytics;

public class SubscriptionExpiredFragment extends RayBaseFragment implements
		SpannableTextHolder.SpanClickListener,
		SubscriptionStatusTask.SubscriptionStatusCallback,
		ContactOptionsDialog.ContactActionListener,
		View.OnClickListener {

	/**
	 * Built in onViewCreated; performSync and onStatusLoaded use it to fetch roles, and
	 * performSync does so only when no sync service is already running.
	 */
	public SyncScheduler syncHelper;
	public TextViewPlus headerText;
	public TextViewPlus contactUsMessage;
	public TextViewPlus subHeaderText;
	public ImageView expiredImage;
	/**
	 * Read from the start bundle: 0 means subscription expired and 1 app out of sync; any other
	 * value leaves the layout's own texts and makes the button act as for 1.
	 */
	public int expiryMode;
	public ButtonPlus syncButton;
	public boolean isTrialPractice;
	public String practiceId;
	/**
	 * Set in onAttach only when the host activity implements the listener, otherwise it stays
	 * null; showPermissionError skips its card in that case.
	 */
	public RayHomeFragment.SectionListener homeListener;
	/**
	 * Recreated by each showSyncProgress call and closed in onStatusLoaded through
	 * dismissSyncDialog.
	 */
	public ProgressDialogPlus syncProgressDialog;
	public ContactOptionsDialog contactUsHelper;
	public AccountUtils accountUtils;

	/**
	 * Both injected fields are filled in onAttach and handed to SubscriptionStatusTask in
	 * startSync.
	 */
	@Inject
	public RayAccountRepository syncStore;

	@Inject
	public PracticeSubscriptionManager syncQueryParams;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {

		return inflater.inflate(LayoutIds2.fragment_subscription_expired, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Every view must be bound before applyArguments runs, since it writes to each of them.
		syncHelper = new SyncScheduler(getContext());
		headerText = (TextViewPlus) view.findViewById(ResourceIds.text_view_message_header);
		expiredImage = (ImageView) view.findViewById(ResourceIds.subscription_expired_iv);
		contactUsMessage = (TextViewPlus) view.findViewById(ResourceIds.contact_us_message);
		subHeaderText = (TextViewPlus) view.findViewById(ResourceIds.text_view_message_sub_header);
		syncButton = (ButtonPlus) view.findViewById(ResourceIds.button_sync);
		syncButton.setOnClickListener(this);
		accountUtils = AccountUtils.newInstance(getContext());
		applyArguments(getArguments());
	}

	@Override
	public void onAttach(Context context) {
		// Injection runs before super.onAttach so the injected fields are set before any later
		// callback uses them.
		AndroidSupportInjection.inject(this);
		super.onAttach(context);
		if (getActivity() instanceof RayHomeFragment.SectionListener) {
			homeListener = (RayHomeFragment.SectionListener) getActivity();
			// Action cards already shown by the host are cleared when this screen attaches.
			homeListener.clearActionCards();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Created here, after onViewCreated, so contactUsMessage already exists; onStatusLoaded
		// relies on this helper to show the contact options.
		contactUsHelper = new ContactOptionsDialog(getActivity(), this);
		// The fragment, which implements SpanClickListener, is passed in; a click on the link
		// calls onSpannableStringClick, which starts a status check.
		contactUsMessage.setText(contactUsHelper.buildRenewedMessage(this));
		// LinkMovementMethod makes the spans clickable, and the transparent highlight hides the
		// tap background.
		contactUsMessage.setMovementMethod(LinkMovementMethod.getInstance());
		contactUsMessage.setHighlightColor(Color.TRANSPARENT);

		SubscriptionAnalytics.trackViewed();
	}

	@Override
	public void onSpannableStringClick(View view) {
		startSync();
	}

	/**
	 * A missing bundle is an error; the sync button defaults to visible when its flag is absent,
	 * while the other values fall back to 0, false and null. For example, expiry_mode 0 with
	 * is_trial_practice false in a country with passwordless renewal shows the contact message and
	 * a Renew button whatever is_sync_button holds.
	 */
	public void applyArguments(Bundle args) {
		if (args == null) {
			throw new IllegalStateException("No start bundle value given.");
		}

		expiryMode = args.getInt("expiry_mode");
		isTrialPractice = args.getBoolean("is_trial_practice");
		practiceId = args.getString("bundle_practice_id");
		boolean isSyncButtonVisible = args.getBoolean("is_sync_button", true);

		switch (expiryMode) {

			// Subscription expired
			case 0:
				expiredImage.setImageResource(AppDrawables.vc_ray_subscription_expired);
				if (isTrialPractice) {
					contactUsMessage.setVisibility(View.GONE);
					headerText.setText(getString(StringResources.trial_subscription_expired));
					subHeaderText.setText(getString(StringResources.trial_subscription_expired_support));
					syncButton.setText(StringResources.sync);
					setSyncButtonVisible(isSyncButtonVisible);
				} else {
					headerText.setText(getString(StringResources.subscription_expired));
					if (ConsultHelper.isPasswordlessRenewalAvailable(accountUtils.getUserCountry())) {
						contactUsMessage.setVisibility(View.VISIBLE);
						subHeaderText.setText(getString(StringResources.subscription_expired_support));
						syncButton.setText(StringResources.renew);
						setSyncButtonVisible(true);
					} else {
						contactUsMessage.setVisibility(View.GONE);
						// The sub header follows the button flag: the sync text when the button is
						// shown, the no-action text when it is hidden.
						if (isSyncButtonVisible) {
							subHeaderText.setText(getString(StringResources.subscription_expired_sync_support));
						} else {
							subHeaderText.setText(getString(StringResources.subscription_expired_no_action_support));
						}
						syncButton.setText(StringResources.sync);
						setSyncButtonVisible(isSyncButtonVisible);
					}
				}
				break;

			// App out of sync
			case 1:
				contactUsMessage.setVisibility(View.GONE);
				headerText.setText(getString(StringResources.app_out_of_sync));
				subHeaderText.setText(getString(StringResources.app_out_of_sync_support));
				syncButton.setText(StringResources.sync);
				setSyncButtonVisible(isSyncButtonVisible);
				break;

			default:
		}
	}

	public void setSyncButtonVisible(boolean visible) {
		if (visible) {
			syncButton.setVisibility(View.VISIBLE);
		} else {
			syncButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onStatusLoaded(boolean isSubscriptionValid) {
		// The task may finish after the activity is gone, so nothing is touched unless it is still
		// alive.
		if (AndroidUtils.isActivityAlive(getActivity())) {
			dismissSyncDialog();
			// A valid subscription triggers a role fetch when online or a no-internet card
			// otherwise; an invalid one opens the call and mail choices.
			if (isSubscriptionValid) {
				if (NetworkUtils.isConnected(getActivity())) {
					syncHelper.getRayRoles(false);
				} else {
					homeListener.addActionCard(getString(StringResources.no_internet), null, null, false);
				}

			} else {
				contactUsHelper.showContactOptions();
			}
		}
	}

	@TargetApi(Build.VERSION_CODES.M)
	@Override
	public void onRequestPermissionsResult(int requestCode,
	                                       String[] permissions,
	                                       int[] grantResults) {
		switch (requestCode) {
			// On request code 4, a grant re-enters requestCallPermission, which now places the
			// call; a denial for which no rationale should be shown displays a card that leads to
			// the app settings.
			case 4:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					requestCallPermission();
				} else if (permissions.length > 0 && !shouldShowRequestPermissionRationale(permissions[0])) {
					showPermissionError(getString(StringResources.call_permission_revoked));
				}
				break;
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	public void onCallSelected() {
		requestCallPermission();
	}

	/**
	 * Places an ACTION_CALL intent when CALL_PHONE is granted, otherwise asks for it; the answer
	 * comes back through onRequestPermissionsResult.
	 */
	public final void requestCallPermission() {
		int callPermissionCheck = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE);
		if (callPermissionCheck
				== PackageManager.PERMISSION_GRANTED) {

			SubscriptionAnalytics.trackInteraction("Call");
			Intent callIntent = new Intent(Intent.ACTION_CALL,
					Uri.parse("tel:+10000000000"));
			startActivity(callIntent);

		} else {
			PermissionHelper.requestFragmentPermission(
					this,
					Manifest.permission.CALL_PHONE);
		}
	}

	@Override
	public void onMailSelected() {
		if (AndroidUtils.isActivityAlive(getActivity())) {

			SubscriptionAnalytics.trackInteraction("Mail");
			Intent intent = DeepLinks.registerIntent(getActivity());
			// Request code 9099 is matched in onActivityResult, where an OK result shows the
			// posted-issue message.
			startActivityForResult(intent, 9099);
		}
	}

	public final void dismissSyncDialog() {
		syncProgressDialog.dismiss();
	}

	/**
	 * The practice id from the start bundle is forwarded to the renew activity; request code 101
	 * makes its result start a status check.
	 */
	public final void startRenewFlow() {
		if (NetworkUtils.isConnected(getActivity())) {
			Bundle data = new Bundle();
			data.putString("bundle_practice_id", practiceId);
			SubscriptionRenewActivity.startFromFragment(this,
					101,
					data);
		} else {
			homeListener.addActionCard(getString(StringResources.no_internet), null, null, false);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results act; SubscriptionRenewActivity sets RESULT_OK in its finish, so
		// returning from it leads to startSync.
		if (resultCode == Activity.RESULT_OK) {

			if (requestCode == 101) {
				startSync();
			} else if (requestCode == 9099) {
				homeListener.showMessage(getString(StringResources.post_issue_successful), false, false);
			}

		}
	}

	/**
	 * Unlike performSync, this checks the subscription status through SubscriptionStatusTask for
	 * the current practice id rather than the practiceId field; the result arrives in
	 * onStatusLoaded.
	 */
	public final void startSync() {

		if (NetworkUtils.isConnected(getActivity())) {
			showSyncProgress(getString(StringResources.syncing));
			SubscriptionStatusTask task = new SubscriptionStatusTask(
					getActivity(),
					RayUtils.getCurrentPracticeId(getActivity()),
					this,
					syncStore, syncQueryParams);
			task.execute();
		} else {
			if (getActivity() != null) {
				homeListener.addActionCard(getString(StringResources.no_internet), null, null, false);
			}
		}
	}

	public final void showSyncProgress(String s) {
		// A new dialog is created on each call; setCancelable(false) keeps it up until
		// onStatusLoaded closes it.
		syncProgressDialog = new ProgressDialogPlus(getActivity());
		syncProgressDialog.setMessage(s);
		syncProgressDialog.setCancelable(false);
		syncProgressDialog.show();
	}

	public void showPermissionError(String message) {
		// The card's settings button opens this app's settings page, where a denied permission can
		// be granted.
		if (homeListener != null) {
			homeListener.addActionCard(
					message,
					getString(StringResources.button_settings),
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							PermissionHelper.openAppSettings(getActivity());
						}
					},
					false);
		}
	}

	@Override
	public void onClick(View view) {
		// The branch matches the button text set in applyArguments: the renew flow only for a
		// non-trial expired practice whose country allows passwordless renewal, otherwise a sync;
		// each branch first records the chosen action.
		if (ResourceIds.button_sync == view.getId()) {
			switch (expiryMode) {
				case 0://Subscription expired
					if (!isTrialPractice) {
						if (ConsultHelper.isPasswordlessRenewalAvailable(accountUtils.getUserCountry())) {
							SubscriptionAnalytics.trackInteraction("Renew");
							startRenewFlow();
						} else {
							SubscriptionAnalytics.trackInteraction("Sync");
							performSync();
						}
					} else {
						SubscriptionAnalytics.trackInteraction("Sync");
						performSync();
					}
					break;

				case 1://App out of sync
				default:
					SubscriptionAnalytics.trackInteraction("Sync");
					performSync();
					break;
			}
		}
	}

	/**
	 * Runs the role fetch directly without checking the subscription and skips it while a sync
	 * service is running; offline, a no-internet card is shown instead.
	 */
	public final void performSync() {
		if (NetworkUtils.isConnected(getActivity())) {
			if (!syncHelper.isSyncServiceRunning(getActivity())) {
				syncHelper.getRayRoles(false);
			}

		} else {
			if (getActivity() != null) {
				homeListener.addActionCard(getString(StringResources.no_internet), null, null, false);
			}
		}
	}
}
