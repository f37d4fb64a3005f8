/*
 * Edits three text fields of a doctor's answer: the answer itself, extra next-step text and a
 * caution. Every change is passed to the host activity through DraftListener, which also receives
 * back and pause events. On view creation the fields are wired up and then filled from the host's
 * draft when the host is DoctorAnswerFlowActivity. A global layout listener compares the root
 * view's height with the activity container's height to tell the host, through KeyboardListener,
 * whether the soft keyboard is showing. The arguments bundle decides whether the close action
 * appears and is copied into saved state, so recreation sees the same value.
 */
package com.priridex.droid.consult;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.priridex.droid.common.fragment.BaseFragment;
import com.priridex.droid.common.ui.EditTextPlus;
import com.priridex.droid.consult.dialog.GuidelinesAlertDialog;
import com.priridex.droid.consult.provider.entity.consultanswerdraft.ConsultAnswerDraft;

import app.util.AndroidUtils;
import app.util.CrashLogger;
import app.base.core.consult.AnimIds;
import app.chat.LayoutIds;
import app.chat.MenuIds;
import app.chat.StringIds2;
import app.chat.ViewIds;

public class WriteAnswerFragment extends BaseFragment implements Toolbar.OnMenuItemClickListener {

	public DraftListener listener;
	public KeyboardListener keyboardListener;
	public Bundle arguments;
	public EditTextPlus answerEdit;
	public EditTextPlus extraTextEdit;
	public EditTextPlus cautionEdit;
	/**
	 * Holds a View visibility constant read from the "hide_close_btn" argument; View.VISIBLE means
	 * the close action is shown.
	 */
	public int hideCloseBtn;
	/**
	 * Created together with the fragment so that onDestroyView can remove this same instance.
	 */
	public ViewTreeObserver.OnGlobalLayoutListener layoutListener = new KeyboardLayoutListener();

	/**
	 * Each field gets its own watcher. The view id given at construction decides which
	 * DraftListener method receives the full new text after each edit.
	 */
	public class AnswerTextWatcher implements TextWatcher {
		public final int viewId;

		public AnswerTextWatcher(int viewId) {
			this.viewId = viewId;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable editable) {
			if (viewId == ViewIds.write_answer_edt) {
				listener.onAnswerChanged(editable.toString());
			} else if (viewId == ViewIds.extra_text_et) {
				listener.onExtraTextChanged(editable.toString());
			} else if (viewId == ViewIds.caution_text_et) {
				listener.onCautionChanged(editable.toString());
			}
		}
	}

	public static WriteAnswerFragment newInstance(FragmentManager fragmentManager,
												  int containerViewId,
												  Bundle arguments,
												  DoctorAnswerFlowActivity.FragmentTransactionAnimPattern pattern) {
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		WriteAnswerFragment fragment = new WriteAnswerFragment();
		fragment.setArguments(arguments);
		// A pattern that matches neither case keeps the default animations.
		switch (pattern) {
			case LEFT_TO_RIGHT:
				fragmentTransaction.setCustomAnimations(
						AnimIds.slide_in_left,
						AnimIds.slide_out_right);
				break;
			case RIGHT_TO_LEFT:
				fragmentTransaction.setCustomAnimations(
						AnimIds.slide_in_right,
						AnimIds.slide_out_left);
				break;
		}
		fragmentTransaction.replace(containerViewId, fragment,
				"com.priridex.droid.consult.action.WRITE_ANSWER");
		fragmentTransaction.commit();
		return fragment;
	}

	public final void initViews(final View containerView) {
		// Any value other than View.VISIBLE, including the default View.GONE, hides the close
		// action and uses the response hint instead of the opinion hint.
		boolean showClose = hideCloseBtn == View.VISIBLE;
		Toolbar close = containerView.findViewById(ViewIds.write_answer_toolbar);
		close.setOnMenuItemClickListener(this);
		close.inflateMenu(MenuIds.menu_write_answer);

		MenuItem item = close.getMenu().findItem(ViewIds.action_close);
		item.setVisible(showClose);
		answerEdit = containerView.findViewById(ViewIds.write_answer_edt);
		answerEdit.setHint(getString(showClose
				? StringIds2.add_your_opinion
				: StringIds2.write_response_hint));
		// Registered through the editor's observer, so it fires on every layout pass of its window
		// while the fragment is shown.
		answerEdit.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
		answerEdit.addTextChangedListener(new AnswerTextWatcher(ViewIds.write_answer_edt));
		extraTextEdit = containerView.findViewById(ViewIds.extra_text_et);
		extraTextEdit.addTextChangedListener(new AnswerTextWatcher(ViewIds.extra_text_et));
		cautionEdit = containerView.findViewById(ViewIds.caution_text_et);
		cautionEdit.addTextChangedListener(new AnswerTextWatcher(ViewIds.caution_text_et));
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		try {
			this.listener = (DraftListener) context;
			// If the host implements DraftListener but not KeyboardListener, the first cast
			// succeeds and only keyboardListener stays null.
			this.keyboardListener = (KeyboardListener) context;
		} catch (ClassCastException ex) {
			CrashLogger.logThrowable(ex);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			this.arguments = getArguments();
		} else {
			// On recreation the values come from saved state, into which onSaveInstanceState
			// copied every argument.
			arguments = savedInstanceState;
		}
		if (arguments != null) {
			hideCloseBtn = arguments.getInt("hide_close_btn", View.GONE);
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(LayoutIds.fragment_write_answer, container, false);
	}

	@Override
	public void onDestroyView() {
		// The layout listener went into the window's observer when the editor was attached; it
		// leaves with the editor.
		getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		listener = null;
		keyboardListener = null;
		super.onDetach();
	}

	@Override
	public boolean onMenuItemClick(MenuItem menuItem) {
		int id = menuItem.getItemId();
		if (id == ViewIds.action_info) {
			showGuidelines();
		} else if (id == ViewIds.action_close) {
			if (null != listener) {
				listener.onBackRequested();
			}
		}
		// Returning false leaves the click unconsumed even though both actions are handled here.
		return false;
	}

	@Override
	public void onPause() {
		if (listener != null) {
			listener.onFlowPaused();
		}
		super.onPause();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Copies the arguments so that onCreate can read "hide_close_btn" from saved state after
		// recreation.
		outState.putAll(arguments);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// initViews must run first so the editors exist. Because the watchers are already attached
		// at that point, restored text is also reported back through DraftListener.
		initViews(view);
		restoreDraft();
	}

	public final void restoreDraft() {
		if (getActivity() instanceof DoctorAnswerFlowActivity) {
			ConsultAnswerDraft answerDraft =
					((DoctorAnswerFlowActivity) getActivity()).getOrCreateDraft();
			String draftAnswer = answerDraft.getDraftAnswer();
			// An empty draft value leaves its field untouched, so the field's hint stays visible.
			if (!AndroidUtils.isEmptyString(draftAnswer)) {
				answerEdit.setText(draftAnswer);
			}
			String nextSteps = answerDraft.getNextSteps();
			if (!AndroidUtils.isEmptyString(nextSteps)) {
				extraTextEdit.setText(nextSteps);
			}
			String cautionSteps = answerDraft.getCautionSteps();
			if (!AndroidUtils.isEmptyString(cautionSteps)) {
				cautionEdit.setText(cautionSteps);
			}
		}
	}

	public final void showGuidelines() {
		FragmentManager fragmentManager = getFragmentManager();
		GuidelinesAlertDialog dialogFragment =
				GuidelinesAlertDialog.newInstance();
		FragmentTransaction fragmentTransaction =
				fragmentManager.beginTransaction();
		// Added without a container, so it appears as a dialog found by this tag.
		fragmentTransaction.add(dialogFragment, "tag_guidelines_dialog_fragment");
		fragmentTransaction.commit();
	}

	/**
	 * GlobalLayoutListener that is triggered when the layout changes and
	 * reports keyboard visibility from the height difference.
	 */
	public class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
		@Override
		public void onGlobalLayout() {
			// Layout passes can arrive after the activity starts finishing or after the view is
			// gone; those passes are ignored.
			if (getActivity() == null || getActivity().isFinishing()
					|| getView() == null) {
				return;
			}

			View containerView = getActivity().findViewById(ViewIds.activity_question);
			// Root height minus container height is the space the window uses outside the content
			// container, such as the keyboard.
			int heightDiff = containerView.getRootView()
					.getHeight() - containerView.getHeight();
			if (keyboardListener != null) {
				// A gap of 300 or more pixels counts as the keyboard being shown. For example, a
				// 1920 root with a 1200 container gives 720 and reports shown, while a 1850
				// container gives 70 and posts the hidden report.
				if (heightDiff >= 300) {
					keyboardListener.onKeyboardShown();
				} else {
					// The hidden report is posted to the current thread's looper instead of being
					// sent at once, and the runnable checks again that the activity is alive when
					// it runs.
					Handler handler = new Handler();
					handler.post(new KeyboardHideRunnable());
				}
			}
		}
	}

	/**
	 * Reports the hidden keyboard while the activity is still alive.
	 */
	public class KeyboardHideRunnable implements Runnable {

		@Override
		public void run() {
			if (keyboardListener != null && AndroidUtils.isActivityAlive(getActivity())) {
				keyboardListener.onKeyboardHidden();
			}
		}
	}

	//region interfaces
	public interface KeyboardListener {
		void onKeyboardShown();

		void onKeyboardHidden();
	}

	public interface DraftListener {
		void onBackRequested();

		void onAnswerChanged(String newText);

		void onExtraTextChanged(String newText);

		void onCautionChanged(String newText);

		void onFlowPaused();
	}
	//endregion
}
