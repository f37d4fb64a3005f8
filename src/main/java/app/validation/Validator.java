package app.validation;

import android.view.View;
import android.view.ViewGroup;

import com.priridex.droid.R;

import app.validation.rule.ValidationRule;

import java.util.Collections;
import java.util.List;

public class Validator {

    /**
     * The tag must hold a List of ValidationRule. A missing or empty list counts as valid. After the first
     * failing rule, later rules are skipped, so only that rule's error is shown.
     */
    public boolean validateTagRules(final View view, final int tag) {
        @SuppressWarnings("unchecked")
        final List<ValidationRule> rules = (List<ValidationRule>) view.getTag(tag);
        if (rules == null) {
            return true;
        }
        boolean valid = true;
        for (final ValidationRule rule : rules) {
            // Shortcut evaluation.
            if (!valid || !rule.validate()) {
                valid = false;
            }
        }
        return valid;
    }

    /**
     * Disabled or hidden views count as passing. An empty list returns true.
     */
    public final boolean validateViews(final List<View> views, final int tag) {
        boolean valid = true;
        for (final View child : views) {
            // Only verify enabled, visible views.
            if (!child.isEnabled() || !child.isShown()) {
                continue;
            }
            // 'valid' is the first operand: once invalid, the remaining views are not validated.
            if (!valid || !validateTagRules(child, tag)) {
                valid = false;
            }
        }
        return valid;
    }

    /**
     * For a group, only tagged descendants are returned, never the group itself. A single view is
     * returned as is, whether tagged or not.
     */
    public final List<View> getValidatableViews(final View view) {
        if (view instanceof ViewGroup) {
            return ViewTags.getAllChildViews((ViewGroup) view, R.id.validator_rule);
        } else {
            return Collections.singletonList(view);
        }
    }

    public boolean isViewValid(final View view) {
        return validateViews(getValidatableViews(view), R.id.validator_rule);
    }

    public boolean validateRules(final View view) {
        return validateTagRules(view, R.id.validator_rule);
    }
}
