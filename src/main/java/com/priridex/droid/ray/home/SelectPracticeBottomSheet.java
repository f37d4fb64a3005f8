package com.priridex.droid.ray.home;

import android.annotation.SuppressLint;
import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.priridex.droid.common.model.ray.Practice;
import com.priridex.droid.common.ui.BottomSheetDialogPlus;
import com.priridex.droid.ray.utils.RayUtils;

import app.util.AndroidUtils;
import app.util.CursorUtils;
import app.res3.LayoutIds2;
import app.res3.ResourceIds;
import app.shared.core.ray.StringResources;
import app.home2.PracticeAdapter;
import app.data.provider.AppDataProvider;
import app.analytics.events.PracticeSubscriptionManager;
import app.analytics.events.PrefsUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Bottom sheet that lists practices for selection.
 * <p>
 * Supports 3 modes that decide which practices are queried.
 * <p>
 * The chosen practice is reported through the callback
 * interface PracticeSelectionListener
 */
public class SelectPracticeBottomSheet extends BottomSheetDialogPlus
		implements PracticeAdapter.PracticeSelectListener {
	public HashSet<String> excludedRoles = new HashSet<>();
	public PracticeAdapter adapter;
	public PracticeSelectionListener listener;
	public ProgressBar progressBar;
	public int filterMode;

	/**
	 * @param context       -> Android Context
	 * @param listener      -> Practices Selection Listener for the sheet
	 * @param mode          -> Mode to filter the practices in the bottom sheet view (0, 1 or 2)
	 * @param excludedRoles -> Lower case role names whose practices are left out, may be null
	 */
	public SelectPracticeBottomSheet(Context context,
	                                 PracticeSelectionListener listener,
	                                 int mode,
	                                 HashSet<String> excludedRoles) {
		// filterMode is only read in show(), so setting it after initView is harmless.
		super(context, BottomSheetBehavior.STATE_COLLAPSED);
		this.listener = listener;
		initView();
		this.filterMode = mode;

		// A null set leaves excludedRoles empty, so no practice is dropped by role. The names are
		// copied into this sheet's own set, so later changes to the caller's set have no effect.
		if (excludedRoles != null) {
			this.excludedRoles.addAll(excludedRoles);
		}
	}

	/**
	 * Initialise Layout components of bottomSheet here
	 */
	public final void initView() {
		final Context context = getContext();
		View bottomSheet = LayoutInflater.from(context).
				inflate(LayoutIds2.bottom_sheet_select_practice, null, false);
		progressBar = bottomSheet.findViewById(ResourceIds.progress_bar);
		progressBar.setVisibility(View.VISIBLE);
		TextView title = bottomSheet.findViewById(ResourceIds.text_view_title);
		title.setText(context.getString(StringResources.select_clinic_label,
				PrefsUtils.getString(context, "practice_label")));
		RecyclerView recyclerView = (RecyclerView) bottomSheet
				.findViewById(ResourceIds.menu_recyclerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		adapter = new PracticeAdapter(this);
		recyclerView.setAdapter(adapter);
		setContentView(bottomSheet);
	}

	/**
	 * Update the view for a new practice selected.
	 *
	 * @param newPracticeId -> the id for the selected practice
	 */
	public void refreshItem(int newPracticeId) {
		adapter.setSelectedId(newPracticeId);
	}

	@Override
	public void onPracticeSelected(final Practice practice) {
		dismiss();
		listener.onPracticeSelected(practice);
	}

	@Override
	public void show() {
		String selection = null;
		// Modes 0 and 2 differ only by the country clause. Any mode other than 0, 1 or 2 leaves
		// selection null, so the provider gets no filter clause.
		switch (filterMode) {
			case 0: //Subscribed practices that are not blocked
				// Both a NULL and an empty status count as unsubscribed.
				selection = "practice_subscription_status IS NOT NULL  AND practice_subscription_status !=  ''  AND practice_subscription_status != 'BLOCKED'";
				break;

			case 2: //Subscribed, non-blocked practices in India
				selection = "practice_subscription_status IS NOT NULL  AND practice_subscription_status !=  ''  AND practice_subscription_status != 'BLOCKED' AND practice_country_code = 'IN'";
				break;

			case 1: //Active practices only
				selection = PracticeSubscriptionManager.ACTIVE_SUBSCRIPTION_FILTER;
				break;

			default:
		}

		AsyncQueryHandler queryHandler = new PracticeQueryHandler(getContext().getContentResolver());
		// The token and cookie are not read in onQueryComplete. Results come back on the thread
		// that created the handler, which is why the adapter and progress bar can be touched
		// there.
		queryHandler.startQuery(1, null, AppDataProvider.PRACTICES_URI,
				null, selection, null, null);

		// Shown again on every show() because onQueryComplete hides it once results arrive.
		progressBar.setVisibility(View.VISIBLE);
		setBottomSheetState(BottomSheetBehavior.STATE_COLLAPSED);
		super.show();
	}

	/**
	 * Listener for Select practice callback interface
	 * It receives a practice from the SelectPracticeBottomSheet
	 */
	public interface PracticeSelectionListener {
		void onPracticeSelected(Practice practice);
	}

	@SuppressLint("HandlerLeak")
	public class PracticeQueryHandler extends AsyncQueryHandler {

		public PracticeQueryHandler(ContentResolver cr) {
			super(cr);
		}

		@Override
		public void onQueryComplete(int token, Object cookie, Cursor cursor) {
			super.onQueryComplete(token, cookie, cursor);

			List<Practice> pList = new ArrayList<>();
			// An empty cursor still reaches addPractices as an empty list, and the progress bar is
			// still hidden.
			if (!CursorUtils.isEmptyCursor(cursor)) {
				cursor.moveToFirst();
				// Column indexes are looked up once, before the row loop.
				int nameColIndex = cursor.getColumnIndex("name");
				int practiceIdColIndex = cursor.getColumnIndex("practice_id");
				int roleNameColIndex = cursor.getColumnIndex("role_name");

				do {
					Practice practice = new Practice();
					practice.id = cursor.getInt(practiceIdColIndex);
					practice.name = cursor.getString(nameColIndex);
					String role = cursor.getString(roleNameColIndex);

					// Rows with a null or empty role are dropped, not kept. The role is
					// lower-cased before the lookup, so excludedRoles must hold lower-case names:
					// role "Doctor" is matched by "doctor".
					if (!AndroidUtils.isEmptyString(role)) {
						if (!excludedRoles.contains(role.toLowerCase(RayUtils.defaultLocale()))) {
							pList.add(practice);
						}
					}
				} while (cursor.moveToNext());
			}
			CursorUtils.closeCursor(cursor);

			adapter.addPractices(pList);
			progressBar.setVisibility(View.GONE);
		}
	}
}
