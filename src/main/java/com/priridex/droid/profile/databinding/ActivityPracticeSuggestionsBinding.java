/*
 * Binds the activity_practice_suggestions layout, whose LinearLayout root holds a divider, an
 * add-new-practice row with its button, an empty-state panel with an image and text, a recycler
 * list and a progress panel. inflate creates the tree and hands it to bind, which looks up the
 * eight children in a fixed order and builds the binding only when all of them are present. The
 * first absent child ends the search, so the error always names exactly one id even if several are
 * missing.
 */
package com.priridex.droid.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.RecyclerPlusView;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPracticeSuggestionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Kept as a plain View, so bind applies no cast and accepts any view type with this id.
   */
  @NonNull
  public final View addNewItemDivider;

  @NonNull
  public final LinearLayout addNewPracticeLayout;

  @NonNull
  public final ButtonPlus addNewPracticeSelectButton;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ImageView imageSmiley;

  @NonNull
  public final RecyclerPlusView practiceSearchRecyclerView;

  @NonNull
  public final TextViewPlus practiceTitleEmptyTextView;

  @NonNull
  public final LinearLayout suggestionProgressBar;

  private ActivityPracticeSuggestionsBinding(@NonNull LinearLayout rootView,
      @NonNull View addNewItemDivider, @NonNull LinearLayout addNewPracticeLayout,
      @NonNull ButtonPlus addNewPracticeSelectButton, @NonNull LinearLayout emptyView,
      @NonNull ImageView imageSmiley, @NonNull RecyclerPlusView practiceSearchRecyclerView,
      @NonNull TextViewPlus practiceTitleEmptyTextView,
      @NonNull LinearLayout suggestionProgressBar) {
    this.rootView = rootView;
    this.addNewItemDivider = addNewItemDivider;
    this.addNewPracticeLayout = addNewPracticeLayout;
    this.addNewPracticeSelectButton = addNewPracticeSelectButton;
    this.emptyView = emptyView;
    this.imageSmiley = imageSmiley;
    this.practiceSearchRecyclerView = practiceSearchRecyclerView;
    this.practiceTitleEmptyTextView = practiceTitleEmptyTextView;
    this.suggestionProgressBar = suggestionProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so root-level layout attributes from the layout are not applied.
   */
  @NonNull
  public static ActivityPracticeSuggestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPracticeSuggestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for parent without adding
    // the view; attachToParent true then adds it and requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_practice_suggestions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPracticeSuggestionsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it still holds the id of the first child
    // not found. For example, if empty_view is absent, the exception names empty_view and the last
    // four lookups never run.
    missingId: {
      id = R.id.add_new_item_divider;
      View addNewItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (addNewItemDivider == null) {
        break missingId;
      }

      id = R.id.add_new_practice_layout;
      LinearLayout addNewPracticeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (addNewPracticeLayout == null) {
        break missingId;
      }

      id = R.id.add_new_practice_select_button;
      ButtonPlus addNewPracticeSelectButton = (ButtonPlus) ViewBindings.findChildViewById(rootView, id);
      if (addNewPracticeSelectButton == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.image_smiley;
      ImageView imageSmiley = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageSmiley == null) {
        break missingId;
      }

      id = R.id.practice_search_recycler_view;
      // The cast assumes the view with this id is a RecyclerPlusView; a different type throws
      // ClassCastException rather than the missing-view error.
      RecyclerPlusView practiceSearchRecyclerView = (RecyclerPlusView) ViewBindings.findChildViewById(rootView, id);
      if (practiceSearchRecyclerView == null) {
        break missingId;
      }

      id = R.id.practice_title_empty_text_view;
      TextViewPlus practiceTitleEmptyTextView = (TextViewPlus) ViewBindings.findChildViewById(rootView, id);
      if (practiceTitleEmptyTextView == null) {
        break missingId;
      }

      id = R.id.suggestion_progress_bar;
      LinearLayout suggestionProgressBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (suggestionProgressBar == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout, so a tree with another root type fails here,
      // after all lookups have succeeded.
      return new ActivityPracticeSuggestionsBinding((LinearLayout) rootView, addNewItemDivider,
          addNewPracticeLayout, addNewPracticeSelectButton, emptyView, imageSmiley,
          practiceSearchRecyclerView, practiceTitleEmptyTextView, suggestionProgressBar);
    }
    // Resolves the numeric id to its resource name for the message; Resources.getResourceName
    // throws NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
