/*
 * Shares its class name with app.base.ViewIds, which holds R.color values, but this class holds
 * seven R.id view ids. The package, not the class name, decides which kind of id a caller gets.
 */
package app.base.mobile.consult;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class ViewIds {
    public static final int best_practice_illustration_iv = R.id.best_practice_illustration_iv;
    public static final int best_practice_illustration_message_tv = R.id.best_practice_illustration_message_tv;
    public static final int best_practice_illustration_title_tv = R.id.best_practice_illustration_title_tv;
    public static final int best_practice_view_pager = R.id.best_practice_view_pager;
    public static final int list_item_rv_other_replies = R.id.list_item_rv_other_replies;
    public static final int next_button = R.id.next_button;
    public static final int question_tv_doctor_response_other_title = R.id.question_tv_doctor_response_other_title;

    private ViewIds() {
    }
}
