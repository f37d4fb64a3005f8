/*
 * Wraps the inflated practice session time picker layout in an object whose final fields hold its
 * root LinearLayout and 29 child views, so callers reach each child without their own id lookups.
 * Both inflate overloads inflate R.layout.layout_practice_session_time_picker and hand the root to
 * bind, which is the only caller of the private constructor. bind resolves every id in a fixed
 * order and, on the first id it cannot find, throws instead of returning a partly filled binding.
 * Fields are final and set once in the constructor, so an instance always points at the views bind
 * found.
 */
package com.priridex.droid.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priridex.droid.common.ui.CheckBoxPlus;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.common.ui.datepicker.AccessibleTextViewPlus;
import com.priridex.droid.R;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayoutPlus;

/**
 * Implements ViewBinding so generic code can ask for the root through getRoot without knowing the
 * concrete layout class.
 */
public final class LayoutPracticeSessionTimePickerBinding implements ViewBinding {

    /**
     * Kept private and exposed only through getRoot, whose return type is narrowed to LinearLayout
     * to match the cast done in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * ampmHitspace, hours, minutes and seconds are the four fields typed AccessibleTextViewPlus;
     * each field's type must match the class of the view carrying its id in the layout, or the
     * assignment in bind throws.
     */
    @NonNull
    public final com.priridex.droid.common.ui.datepicker.AccessibleTextViewPlus ampmHitspace;

    @NonNull
    public final TextViewPlus ampmLabel;

    @NonNull
    public final View centerView;

    @NonNull
    public final CheckBoxPlus checkboxInClinic;

    @NonNull
    public final CheckBoxPlus checkboxVideo;

    @NonNull
    public final TextViewPlus hourSpace;

    @NonNull
    public final com.priridex.droid.common.ui.datepicker.AccessibleTextViewPlus hours;

    @NonNull
    public final LinearLayout layoutEnd;

    @NonNull
    public final LinearLayout layoutStart;

    @NonNull
    public final com.priridex.droid.common.ui.datepicker.AccessibleTextViewPlus minutes;

    @NonNull
    public final TextViewPlus minutesSpace;

    @NonNull
    public final TextViewPlus paddingHolder;

    @NonNull
    public final LinearLayout profileTimePickerHeader;

    @NonNull
    public final com.priridex.droid.common.ui.datepicker.AccessibleTextViewPlus seconds;

    @NonNull
    public final TextViewPlus secondsSpace;

    @NonNull
    public final TextViewPlus separator;

    @NonNull
    public final TextViewPlus separatorSeconds;

    @NonNull
    public final TextViewPlus session;

    @NonNull
    public final TextViewPlus textViewEnd;

    @NonNull
    public final TextViewPlus textViewEndTime;

    @NonNull
    public final TextViewPlus textViewStart;

    @NonNull
    public final TextViewPlus textViewStartTime;

    @NonNull
    public final RelativeLayout timeDisplay;

    @NonNull
    public final LinearLayout timeDisplayBackground;

    @NonNull
    public final RadialPickerLayoutPlus timePicker;

    @NonNull
    public final LinearLayout timePickerDialog;

    @NonNull
    public final TextViewPlus title;

    @NonNull
    public final TextViewPlus toastTextView;

    @NonNull
    public final ImageButton toolbarButton;

    /**
     * Stores each argument unchanged; being private, it is reached only from bind after all 29
     * lookups have succeeded, which is what backs the NonNull marks on the fields.
     */
    private LayoutPracticeSessionTimePickerBinding(@NonNull LinearLayout rootView, @NonNull com.priridex.droid.common.ui.datepicker.AccessibleTextViewPlus ampmHitspace, @NonNull TextViewPlus ampmLabel, @NonNull View centerView, @NonNull CheckBoxPlus checkboxInClinic, @NonNull CheckBoxPlus checkboxVideo, @NonNull TextViewPlus hourSpace, @NonNull com.priridex.droid.common.ui.datepicker.AccessibleTextViewPlus hours, @NonNull LinearLayout layoutEnd, @NonNull LinearLayout layoutStart, @NonNull com.priridex.droid.common.ui.datepicker.AccessibleTextViewPlus minutes, @NonNull TextViewPlus minutesSpace, @NonNull TextViewPlus paddingHolder, @NonNull LinearLayout profileTimePickerHeader, @NonNull com.priridex.droid.common.ui.datepicker.AccessibleTextViewPlus seconds, @NonNull TextViewPlus secondsSpace, @NonNull TextViewPlus separator, @NonNull TextViewPlus separatorSeconds, @NonNull TextViewPlus session, @NonNull TextViewPlus textViewEnd, @NonNull TextViewPlus textViewEndTime, @NonNull TextViewPlus textViewStart, @NonNull TextViewPlus textViewStartTime, @NonNull RelativeLayout timeDisplay, @NonNull LinearLayout timeDisplayBackground, @NonNull RadialPickerLayoutPlus timePicker, @NonNull LinearLayout timePickerDialog, @NonNull TextViewPlus title, @NonNull TextViewPlus toastTextView, @NonNull ImageButton toolbarButton) {

        this.rootView = rootView;

        this.ampmHitspace = ampmHitspace;

        this.ampmLabel = ampmLabel;

        this.centerView = centerView;

        this.checkboxInClinic = checkboxInClinic;

        this.checkboxVideo = checkboxVideo;

        this.hourSpace = hourSpace;

        this.hours = hours;

        this.layoutEnd = layoutEnd;

        this.layoutStart = layoutStart;

        this.minutes = minutes;

        this.minutesSpace = minutesSpace;

        this.paddingHolder = paddingHolder;

        this.profileTimePickerHeader = profileTimePickerHeader;

        this.seconds = seconds;

        this.secondsSpace = secondsSpace;

        this.separator = separator;

        this.separatorSeconds = separatorSeconds;

        this.session = session;

        this.textViewEnd = textViewEnd;

        this.textViewEndTime = textViewEndTime;

        this.textViewStart = textViewStart;

        this.textViewStartTime = textViewStartTime;

        this.timeDisplay = timeDisplay;

        this.timeDisplayBackground = timeDisplayBackground;

        this.timePicker = timePicker;

        this.timePickerDialog = timePickerDialog;

        this.title = title;

        this.toastTextView = toastTextView;

        this.toolbarButton = toolbarButton;

    }

    /**
     * Returns the same LinearLayout that bind received and cast, so callers need no cast of their
     * own.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {

        return rootView;

    }


    /**
     * Inflates without a parent, so the root gets no layout params from a container and the caller
     * must attach it later, for example through setContentView or addView.
     */
    @NonNull
    public static LayoutPracticeSessionTimePickerBinding inflate(@NonNull LayoutInflater inflater) {

        return inflate(inflater, null, false);

    }


    /**
     * When attachToParent is true, parent must be non-null because addView is called on it
     * directly.
     */
    @NonNull
    public static LayoutPracticeSessionTimePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

        // Passes parent so the inflater can build layout params for the root, but always with
        // attach false, so the returned View is the layout's own root rather than parent, which
        // bind needs for its LinearLayout cast.
        View root = inflater.inflate(R.layout.layout_practice_session_time_picker, parent, false);

        // Attaching here, after inflation, gives the same tree as attaching inside inflate while
        // keeping root pointed at the layout's top view.
        if (attachToParent) {

            parent.addView(root);

        }

        // Binding runs after any addView, so a failing lookup throws with the root already added
        // to parent.
        return bind(root);

    }


    /**
     * Resolves each child id under rootView with ViewBindings.findChildViewById and builds the
     * binding only when all 29 are found; rootView must be this layout's LinearLayout root, or the
     * cast before the constructor throws ClassCastException.
     */
    @NonNull
    public static LayoutPracticeSessionTimePickerBinding bind(@NonNull View rootView) {

        // On the first missing view, leaves the block with its id for the error message.

        int id;
        missingId: {
        // id is reassigned before each lookup, so after a break it still names the view that was
        // not found; the order below decides which id is reported when several are missing, e.g.
        // with both hours and title absent, hours is checked first and is the one named.
        id = R.id.ampm_hitspace;
        // findChildViewById is generic, so its result is cast to the declared type at this
        // assignment; a view with this id but another class throws ClassCastException instead of
        // reaching the null check.
        com.priridex.droid.common.ui.datepicker.AccessibleTextViewPlus ampmHitspace = ViewBindings.findChildViewById(rootView, id);
        if (ampmHitspace == null) {
            break missingId;
        }

        id = R.id.ampm_label;
        TextViewPlus ampmLabel = ViewBindings.findChildViewById(rootView, id);
        if (ampmLabel == null) {
            break missingId;
        }

        id = R.id.center_view;
        View centerView = ViewBindings.findChildViewById(rootView, id);
        if (centerView == null) {
            break missingId;
        }

        id = R.id.checkbox_in_clinic;
        CheckBoxPlus checkboxInClinic = ViewBindings.findChildViewById(rootView, id);
        if (checkboxInClinic == null) {
            break missingId;
        }

        id = R.id.checkbox_video;
        CheckBoxPlus checkboxVideo = ViewBindings.findChildViewById(rootView, id);
        if (checkboxVideo == null) {
            break missingId;
        }

        id = R.id.hour_space;
        TextViewPlus hourSpace = ViewBindings.findChildViewById(rootView, id);
        if (hourSpace == null) {
            break missingId;
        }

        id = R.id.hours;
        com.priridex.droid.common.ui.datepicker.AccessibleTextViewPlus hours = ViewBindings.findChildViewById(rootView, id);
        if (hours == null) {
            break missingId;
        }

        id = R.id.layout_end;
        LinearLayout layoutEnd = ViewBindings.findChildViewById(rootView, id);
        if (layoutEnd == null) {
            break missingId;
        }

        id = R.id.layout_start;
        LinearLayout layoutStart = ViewBindings.findChildViewById(rootView, id);
        if (layoutStart == null) {
            break missingId;
        }

        id = R.id.minutes;
        com.priridex.droid.common.ui.datepicker.AccessibleTextViewPlus minutes = ViewBindings.findChildViewById(rootView, id);
        if (minutes == null) {
            break missingId;
        }

        id = R.id.minutes_space;
        TextViewPlus minutesSpace = ViewBindings.findChildViewById(rootView, id);
        if (minutesSpace == null) {
            break missingId;
        }

        id = R.id.padding_holder;
        TextViewPlus paddingHolder = ViewBindings.findChildViewById(rootView, id);
        if (paddingHolder == null) {
            break missingId;
        }

        id = R.id.profile_time_picker_header;
        LinearLayout profileTimePickerHeader = ViewBindings.findChildViewById(rootView, id);
        if (profileTimePickerHeader == null) {
            break missingId;
        }

        id = R.id.seconds;
        com.priridex.droid.common.ui.datepicker.AccessibleTextViewPlus seconds = ViewBindings.findChildViewById(rootView, id);
        if (seconds == null) {
            break missingId;
        }

        id = R.id.seconds_space;
        TextViewPlus secondsSpace = ViewBindings.findChildViewById(rootView, id);
        if (secondsSpace == null) {
            break missingId;
        }

        id = R.id.separator;
        TextViewPlus separator = ViewBindings.findChildViewById(rootView, id);
        if (separator == null) {
            break missingId;
        }

        id = R.id.separator_seconds;
        TextViewPlus separatorSeconds = ViewBindings.findChildViewById(rootView, id);
        if (separatorSeconds == null) {
            break missingId;
        }

        id = R.id.session;
        TextViewPlus session = ViewBindings.findChildViewById(rootView, id);
        if (session == null) {
            break missingId;
        }

        id = R.id.text_view_end;
        TextViewPlus textViewEnd = ViewBindings.findChildViewById(rootView, id);
        if (textViewEnd == null) {
            break missingId;
        }

        id = R.id.text_view_end_time;
        TextViewPlus textViewEndTime = ViewBindings.findChildViewById(rootView, id);
        if (textViewEndTime == null) {
            break missingId;
        }

        id = R.id.text_view_start;
        TextViewPlus textViewStart = ViewBindings.findChildViewById(rootView, id);
        if (textViewStart == null) {
            break missingId;
        }

        id = R.id.text_view_start_time;
        TextViewPlus textViewStartTime = ViewBindings.findChildViewById(rootView, id);
        if (textViewStartTime == null) {
            break missingId;
        }

        id = R.id.time_display;
        RelativeLayout timeDisplay = ViewBindings.findChildViewById(rootView, id);
        if (timeDisplay == null) {
            break missingId;
        }

        id = R.id.time_display_background;
        LinearLayout timeDisplayBackground = ViewBindings.findChildViewById(rootView, id);
        if (timeDisplayBackground == null) {
            break missingId;
        }

        id = R.id.time_picker;
        RadialPickerLayoutPlus timePicker = ViewBindings.findChildViewById(rootView, id);
        if (timePicker == null) {
            break missingId;
        }

        id = R.id.time_picker_dialog;
        LinearLayout timePickerDialog = ViewBindings.findChildViewById(rootView, id);
        if (timePickerDialog == null) {
            break missingId;
        }

        id = R.id.title;
        TextViewPlus title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            break missingId;
        }

        id = R.id.toast_text_view;
        TextViewPlus toastTextView = ViewBindings.findChildViewById(rootView, id);
        if (toastTextView == null) {
            break missingId;
        }

        id = R.id.toolbar_button;
        ImageButton toolbarButton = ViewBindings.findChildViewById(rootView, id);
        if (toolbarButton == null) {
            break missingId;
        }

        // Reached only when no lookup broke out; this return leaves the method, so the code after
        // the block runs only on the failure path.
        return new LayoutPracticeSessionTimePickerBinding((LinearLayout) rootView, ampmHitspace, ampmLabel, centerView, checkboxInClinic, checkboxVideo, hourSpace, hours, layoutEnd, layoutStart, minutes, minutesSpace, paddingHolder, profileTimePickerHeader, seconds, secondsSpace, separator, separatorSeconds, session, textViewEnd, textViewEndTime, textViewStart, textViewStartTime, timeDisplay, timeDisplayBackground, timePicker, timePickerDialog, title, toastTextView, toolbarButton);
        }

        // getResourceName turns the int id into its full package:type/entry name so the message is
        // readable rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);

        // Throwing instead of returning null means inflate and bind never hand out a binding with
        // a missing field; a layout lacking any one of the 29 ids fails here, at bind time.
        throw new NullPointerException(("Missing required view with ID: ".concat(missingId)));

    }

}
