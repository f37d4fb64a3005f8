/*
 * Keeps lists in View tags under a given key, and collects every descendant of a ViewGroup whose
 * value for that key is not null.
 */
package app.validation;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ViewTags {

    public static void collectTaggedView(final int tag, final List<View> views, final View view) {
        if (view.getTag(tag) != null) {
            views.add(view);
        }
    }

    public static <T> void addTagItem(final int tag, final View view, final T item) {
        final Object itemTag = view.getTag(tag);

        // An existing List is appended to in place. Any other value, including null, is replaced
        // by a new one-item list.
        if (itemTag instanceof List) {
            ((Collection<T>) itemTag).add(item);
        } else {
            final List<T> taggedItems = new ArrayList<>();
            taggedItems.add(item);
            view.setTag(tag, taggedItems);
        }
    }

    public static List<View> getAllChildViews(final ViewGroup viewGroup, final int tag) {
        final List<View> views = new ArrayList<>();
        final int count = viewGroup.getChildCount();

        for (int position = 0; position < count; position++) {
            final View view = viewGroup.getChildAt(position);
            // Recursion adds a child group's tagged descendants before the group itself. The root
            // group passed in is never checked.
            if (view instanceof ViewGroup) {
                views.addAll(getAllChildViews((ViewGroup) view, tag));
            }
            collectTaggedView(tag, views, view);
        }

        return views;
    }
}
