/*
 * Turns a date string into the feedback header text. The string is parsed in any supported format,
 * then formatted in the US locale as abbreviated month, two-digit day and four-digit year, and
 * placed into a localized template.
 */
package app.dorreza.editorfeedback;

import android.content.Context;

import com.priridex.droid.common.databinding.BindableString;

import app.dorreza.StringResources;
import app.util.DateHelper;
import app.util.PhoneUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateHeaderViewModel {

    public BindableString dateText;

    public Context context;

    public DateHeaderViewModel(Context context, String inputDate) {
        dateText = new BindableString();
        // context is assigned before bindDate, which needs it to load the template.
        this.context = context;
        bindDate(inputDate);
    }

    public final void bindDate(String inputDate) {

        Date date = DateHelper.parseDateAnyFormat(inputDate);
        SimpleDateFormat dateFormat
                = new SimpleDateFormat("MMM dd, yyyy", PhoneUtils.US_LOCALE);

        String displayDate = dateFormat.format(date);

        dateText.set(String.format(context.getString(
                StringResources.dorreza_editor_feedback_date), displayDate));
    }
}
