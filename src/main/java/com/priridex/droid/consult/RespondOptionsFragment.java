/*
 * Shows a list of predefined response options in a panel that slides up, and reports the chosen
 * row and close requests to the host activity through Listener. The adapter holds the selected
 * row. This fragment passes row clicks to both the adapter and the host. It also launches a
 * specialization picker whose result map fills the selection field and is shown in the adapter as
 * one joined string. The selected row, and the selection when it is not empty, survive recreation
 * through the saved-state bundle. They are restored in onActivityCreated, after onCreateView has
 * built the adapter.
 */
package com.priridex.droid.consult;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.priridex.droid.common.ui.RecyclerPlusView;
import com.priridex.droid.consult.selection.ConsultSpecializationSelectionActivity;

import app.common.ui.DividerItemDecoration;
import app.util.CrashLogger;
import app.base.core.consult.AnimIds;
import app.chat.AttrIds;
import app.chat.DrawableIds;
import app.chat.LayoutIds;
import app.chat.MenuIds;
import app.chat.ViewIds;
import app.consult.adapter2.RespondOptionsAdapter;

import java.util.HashMap;

public class RespondOptionsFragment extends Fragment implements RespondOptionsAdapter.OptionListener,
		Toolbar.OnMenuItemClickListener {

	/**
	 * Specializations returned by the picker, keyed by id; it stays null until a picker result or
	 * restored state sets it.
	 */
	public HashMap<Long, String> selection;

	//Predefined choices
	public RespondOptionsAdapter adapter;
	public Listener listener;

	public static class SelectionState {
		public int position;
		public String name;

		public SelectionState(int position, String name) {
			this.position = position;
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public int getPosition() {
			return position;
		}
	}

	/**
	 * Replaces whatever fragment is in the container with a new instance under a fixed tag,
	 * sliding up on enter and down on exit. The commit is scheduled rather than run at once, so
	 * the returned fragment may not have its views yet.
	 */
	public static RespondOptionsFragment newInstance(FragmentManager fragmentManager, int containerViewId,
			Bundle arguments) {
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		RespondOptionsFragment fragment = new RespondOptionsFragment();
		fragment.setArguments(arguments);
		fragmentTransaction.setCustomAnimations(
				AnimIds.slide_in_up,
				AnimIds.slide_out_down);
		fragmentTransaction.replace(containerViewId, fragment,
				"com.priridex.droid.consult.action.question_flags");
		fragmentTransaction.commit();
		return fragment;
	}

	@Override
	public void onEditClick() {
		// Request code 11 must match the check in onActivityResult, and the current selection is
		// passed so the picker can start from it.
		ConsultSpecializationSelectionActivity.startForResult(this, buildSelectionBundle(), 11);
	}

	@Override
	public void onOptionClick(int position) {
		// The adapter is updated before the host, so both agree on the selected row when the host
		// later reads getSelectionState.
		adapter.setSelectedPosition(position);
		if (listener != null) {
			listener.onItemChosen(position);
		}
	}

	public final void initViews(final View containerView) {
		Toolbar close = containerView.findViewById(ViewIds.flag_toolbar);
		close.setOnMenuItemClickListener(this);
		close.inflateMenu(MenuIds.menu_flag_answer);

		RecyclerPlusView recyclerView = containerView.findViewById(ViewIds.options_list_view);
		recyclerView.setNestedScrollingEnabled(false);
		recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DrawableIds.divider_color_dark));
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
		adapter = new RespondOptionsAdapter(this, getActivity(), AttrIds.respond_options);
		recyclerView.setAdapter(adapter);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// This runs after onCreateView, so the adapter already exists when restoreState applies
		// the saved row.
		if (savedInstanceState != null) {
			restoreState(savedInstanceState);
		}
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result for request 11 that carries a "selection" extra replaces the map; a
		// cancelled picker leaves the previous selection and text as they were.
		if (requestCode == 11 && resultCode == Activity.RESULT_OK && data.hasExtra("selection")) {
			selection = (HashMap<Long, String>) data.getSerializableExtra("selection");
			updateSpecialityText();
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		try {
			// A host that does not implement Listener is only logged, and listener stays null, so
			// every guarded callback below is skipped.
			listener = (Listener) context;
		} catch (ClassCastException ex) {
			CrashLogger.logThrowable(ex);
		}
	}

	@Override
	public View onCreateView(
			LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState) {

		super.onCreateView(inflater, container, savedInstanceState);
		View containerView = inflater.inflate(LayoutIds.fragment_respond, container, false);
		initViews(containerView);
		return containerView;
	}

	@Override
	public void onDetach() {
		listener = null;
		super.onDetach();
	}

	@Override
	public boolean onMenuItemClick(MenuItem menuItem) {
		int id = menuItem.getItemId();
		if (id == ViewIds.action_close) {
			if (null != listener) {
				listener.onCloseRequested();
			}
		}
		// Returning false reports the click as not consumed.
		return false;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Nothing is saved before the views exist. The speciality map is stored only when it has
		// entries, nested in the same bundle shape that buildSelectionBundle gives the picker.
		if (null != adapter) {
			outState.putInt("selected_item", adapter.getSelectedPosition());
			if (selection != null && !selection.isEmpty()) {
				outState.putBundle("selected_speciality", buildSelectionBundle());
			}
		}
	}

	public SelectionState getSelectionState() {
		// Both values are read from the adapter, so this needs initViews to have run first.
		return new SelectionState(adapter.getSelectedPosition(), adapter.getSelectedText());
	}

	public final Bundle buildSelectionBundle() {
		Bundle args = new Bundle();
		if (selection != null) {
			args.putSerializable("selection", selection);
		}
		return args;
	}

	public void restoreState(Bundle savedInstanceState) {
		// getInt returns 0 when the key is absent, so a missing entry selects the first row.
		int position = savedInstanceState.getInt("selected_item");
		if (adapter != null) {
			adapter.setSelectedPosition(position);
			// The restored row is reported to the host just as if the user had clicked it.
			if (listener != null) {
				listener.onItemChosen(position);
			}
		}
		Bundle selectionArgs = savedInstanceState.getBundle("selected_speciality");
		if (selectionArgs != null) {
			//noinspection unchecked
			selection = (HashMap<Long, String>) selectionArgs.getSerializable("selection");
			updateSpecialityText();
		}
	}

	public final void updateSpecialityText() {
		StringBuilder specialityBuilder = new StringBuilder();
		// Names are appended with no separator in the map's iteration order, so {1:"A", 2:"B"} can
		// show as "AB".
		for (String item : selection.values()) {
			specialityBuilder.append(item);
		}
		adapter.setSpeciality(specialityBuilder.toString());
	}

	//region interfaces
	public interface Listener {
		void onItemChosen(int position);

		void onCloseRequested();
	}
	//endregion
}
