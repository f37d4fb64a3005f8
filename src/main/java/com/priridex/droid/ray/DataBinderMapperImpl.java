/*
 * Builds Android data binding objects for this module's layouts. A layout resource id is first
 * turned into an index from 1 to 14 through layoutIdToIndex. getDataBinder then checks the root
 * view's tag against the expected "layout/<name>_0" string and constructs the binding class chosen
 * for that index. getLayoutId goes the other way, from a tag string to a layout id, through
 * InnerLayoutIdLookup. convertBrIdToString turns a binding variable id into its name through
 * BrIdNames, and collectDependencies returns mappers for other modules and the base adapters
 * library.
 */
package com.priridex.droid.ray;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.modules.ray.core.LayoutIds;
import app.databinding.BenefitsBindingImpl;
import app.databinding.DriveSharingBinding;
import app.databinding.EnableRayFeedbackBindingImpl;
import app.databinding.OnboardingBinding;
import app.databinding.TaldaZaListBinding;
import app.databinding.EventsBinding;
import app.databinding.TextEventBinding;
import app.databinding.PracticeDetailsBindingImpl;
import app.databinding.ItemBenefitsBindingImpl;
import app.databinding.TitleSubtitleBindingImpl;
import app.databinding.TitleBinding;
import app.databinding.AltTitleBinding;
import app.databinding.LayoutBenefitsBindingImpl;
import app.databinding.CongratulateBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Indices start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can stand
     * for a layout this mapper does not know. The capacity 14 equals the number of entries.
     */
    public static final SparseIntArray layoutIdToIndex = new SparseIntArray(14);

    static {
        // The order of these puts has no effect. Each index must match a case in getDataBinder,
        // and each layout needs its tag string in InnerLayoutIdLookup, so adding a layout means
        // changing all three places.
        layoutIdToIndex.put(LayoutIds.activity_congratulations, 0x1);
        layoutIdToIndex.put(LayoutIds.activity_enable_feedback_know_more, 0x2);
        layoutIdToIndex.put(LayoutIds.activity_priridex_drive, 0x3);
        layoutIdToIndex.put(LayoutIds.activity_ray_onboard, 0x4);
        layoutIdToIndex.put(LayoutIds.activity_soap_note_details, 0x5);
        layoutIdToIndex.put(LayoutIds.bottom_sheet_event, 0x6);
        layoutIdToIndex.put(LayoutIds.event_item, 0x7);
        layoutIdToIndex.put(LayoutIds.fragment_practice_details, 0x8);
        layoutIdToIndex.put(LayoutIds.item_benefits, 0x9);
        layoutIdToIndex.put(LayoutIds.item_planned_date_footer, 0xa);
        layoutIdToIndex.put(LayoutIds.item_soap_note_detail, 0xb);
        layoutIdToIndex.put(LayoutIds.item_soap_note_header, 0xc);
        layoutIdToIndex.put(LayoutIds.layout_benefits, 0xd);
        layoutIdToIndex.put(LayoutIds.layout_congratulate, 0xe);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity 7 matches the adds below, and every call creates a new instance of each
        // mapper.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.priridex.droid.account.DataBinderMapperImpl());
        result.add(new com.priridex.droid.common.databinding.DataBinderMapperImpl());
        result.add(new com.priridex.droid.common.network.DataBinderMapperImpl());
        result.add(new com.priridex.droid.common.ui.DataBinderMapperImpl());
        result.add(new com.priridex.droid.notification.DataBinderMapperImpl());
        result.add(new com.priridex.droid.transactions.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A layout id missing from the table yields 0, which skips the whole switch and reaches
        // the final return null.
        int localizedLayoutId = layoutIdToIndex.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A tagless root view is rejected before the switch, with a RuntimeException rather
            // than the IllegalArgumentException used for a wrong tag.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // For example, with layoutId LayoutIds.event_item the index is 7, so the tag must
            // equal "layout/event_item_0" and a TextEventBinding is built. Any other tag, such as
            // one for a different layout, throws an IllegalArgumentException naming the layout and
            // the received tag; there is no fallback.
            switch(localizedLayoutId) {
                case  0x1:
                    if ("layout/activity_congratulations_0".equals(tag)) {
                        return new BenefitsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_congratulations is invalid. Received: " + tag);
                case  0x2:
                    if ("layout/activity_enable_feedback_know_more_0".equals(tag)) {
                        return new EnableRayFeedbackBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_enable_feedback_know_more is invalid. Received: " + tag);
                case  0x3:
                    if ("layout/activity_priridex_drive_0".equals(tag)) {
                        return new DriveSharingBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_priridex_drive is invalid. Received: " + tag);
                case  0x4:
                    if ("layout/activity_ray_onboard_0".equals(tag)) {
                        return new OnboardingBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_ray_onboard is invalid. Received: " + tag);
                case  0x5:
                    if ("layout/activity_soap_note_details_0".equals(tag)) {
                        return new TaldaZaListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_soap_note_details is invalid. Received: " + tag);
                case  0x6:
                    if ("layout/bottom_sheet_event_0".equals(tag)) {
                        return new EventsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_event is invalid. Received: " + tag);
                case  0x7:
                    if ("layout/event_item_0".equals(tag)) {
                        return new TextEventBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for event_item is invalid. Received: " + tag);
                case  0x8:
                    if ("layout/fragment_practice_details_0".equals(tag)) {
                        return new PracticeDetailsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_practice_details is invalid. Received: " + tag);
                case  0x9:
                    if ("layout/item_benefits_0".equals(tag)) {
                        return new ItemBenefitsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_benefits is invalid. Received: " + tag);
                case  0xa:
                    if ("layout/item_planned_date_footer_0".equals(tag)) {
                        return new TitleSubtitleBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_planned_date_footer is invalid. Received: " + tag);
                case  0xb:
                    if ("layout/item_soap_note_detail_0".equals(tag)) {
                        return new TitleBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_soap_note_detail is invalid. Received: " + tag);
                case  0xc:
                    if ("layout/item_soap_note_header_0".equals(tag)) {
                        return new AltTitleBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_soap_note_header is invalid. Received: " + tag);
                case  0xd:
                    if ("layout/layout_benefits_0".equals(tag)) {
                        return new LayoutBenefitsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_benefits is invalid. Received: " + tag);
                case  0xe:
                    if ("layout/layout_congratulate_0".equals(tag)) {
                        return new CongratulateBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_congratulate is invalid. Received: " + tag);
            }
        }
        // Only ids outside this mapper's table reach this line, because every case either returns
        // or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before any table lookup, so views[0] below is always
        // present.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdToIndex.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is read. A null tag throws for any layout in the table,
            // and every other path ends in return null.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 without touching the map.
        if (tag == null) {
            return 0;
        }
        // An unknown tag gives a null Integer, which is mapped to 0 so that the unboxing on return
        // cannot fail.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id with no entry, so callers can receive null here.
        String tmpVal = DataBinderMapperImpl.BrIdNames.names.get(localId);
        return tmpVal;
    }

    public static class BrIdNames {
        /**
         * Keys are binding variable ids and values are their names. Id 0 is "_all", and the
         * capacity 39 covers ids 0 through 38.
         */
        public static final SparseArray<String> names = new SparseArray<String>(39);

        static {
            names.put(0, "_all");
            names.put(1, "accountDetailViewModel");
            names.put(2, "bannerMessage");
            names.put(3, "baseViewModel");
            names.put(4, "benefitsItem");
            names.put(5, "buttonOneVisibility");
            names.put(6, "changePasswordViewModel");
            names.put(7, "checked");
            names.put(8, "clickCallback");
            names.put(9, "congratulationVM");
            names.put(10, "createPasswordViewModel");
            names.put(11, "disputeStatusBackground");
            names.put(12, "disputeStatusColor");
            names.put(13, "disputeStatusText");
            names.put(14, "driveSharingViewModel");
            names.put(15, "emailSignInViewModel");
            names.put(16, "emailVerificationViewModel");
            names.put(17, "forgotPasswordViewModel");
            names.put(18, "formattedDate");
            names.put(19, "isSubtitleVisible");
            names.put(20, "mobileVerificationViewModel");
            names.put(21, "model");
            names.put(22, "note");
            names.put(23, "notedBy");
            names.put(24, "otpValidationViewModel");
            names.put(25, "performanceDuration");
            names.put(26, "practiceDetailsVM");
            names.put(27, "resetPasswordViewModel");
            names.put(28, "signInOtpValidationViewModel");
            names.put(29, "signInProgressViewModel");
            names.put(30, "signInViewModel");
            names.put(31, "signUpViewModel");
            names.put(32, "taldaZa");
            names.put(33, "statusColor");
            names.put(34, "title");
            names.put(35, "toolbarWithImageButtons");
            names.put(36, "trialDuration");
            names.put(37, "twoFactorAuthModel");
            names.put(38, "viewModel");
        }
    }

    public static class InnerLayoutIdLookup {
        /**
         * This map is the inverse of the tag checks in getDataBinder. Each key is the exact tag a
         * root view carries for a layout, and each value is that layout's resource id, giving the
         * same 14 layouts as layoutIdToIndex.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

        static {
            sKeys.put("layout/activity_congratulations_0", LayoutIds.activity_congratulations);
            sKeys.put("layout/activity_enable_feedback_know_more_0", LayoutIds.activity_enable_feedback_know_more);
            sKeys.put("layout/activity_priridex_drive_0", LayoutIds.activity_priridex_drive);
            sKeys.put("layout/activity_ray_onboard_0", LayoutIds.activity_ray_onboard);
            sKeys.put("layout/activity_soap_note_details_0", LayoutIds.activity_soap_note_details);
            sKeys.put("layout/bottom_sheet_event_0", LayoutIds.bottom_sheet_event);
            sKeys.put("layout/event_item_0", LayoutIds.event_item);
            sKeys.put("layout/fragment_practice_details_0", LayoutIds.fragment_practice_details);
            sKeys.put("layout/item_benefits_0", LayoutIds.item_benefits);
            sKeys.put("layout/item_planned_date_footer_0", LayoutIds.item_planned_date_footer);
            sKeys.put("layout/item_soap_note_detail_0", LayoutIds.item_soap_note_detail);
            sKeys.put("layout/item_soap_note_header_0", LayoutIds.item_soap_note_header);
            sKeys.put("layout/layout_benefits_0", LayoutIds.layout_benefits);
            sKeys.put("layout/layout_congratulate_0", LayoutIds.layout_congratulate);
        }
    }
}
