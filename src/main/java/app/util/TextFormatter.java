/*
 * Static text helpers: HTML parsing that picks the legacy mode by SDK level, span builders for
 * bold or colored ranges, line prefixing, and accent-insensitive highlighting of search terms.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.core.content.ContextCompat;

import java.text.Normalizer;
import java.util.Locale;

public final class TextFormatter {

    /**
     * Checks whether a string contains letters (uppercase or lowercase)
     */
    public static boolean containsLetters(String str) {
        // Only ASCII letters count, so "é" alone gives false. With (?s), . also matches line
        // breaks, so newlines do not affect the result.
        return str.matches("(?s).*[a-zA-Z]+.*");
    }

    @SuppressWarnings("deprecation")
    public static Spanned fromHtmlCompat(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // FROM_HTML_MODE_LEGACY keeps the Nougat-and-later parse consistent with the older
            // single-argument call.
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }

    public static String getStringResourceOrCapitalize(String str, Context context) {
        int stringResId = context.getResources().getIdentifier(str, "string", context.getPackageName());
        // getIdentifier returns 0 when no string resource has this name. The input itself is then
        // shown with its first character uppercased, for example "pending" becomes "Pending".
        if (stringResId == 0) {
            return str.substring(0, 1).toUpperCase() + str.substring(1);
        } else {
            return context.getString(stringResId);
        }
    }

    public static SpannableStringBuilder createBoldColoredSpannable(String str, int from, int to, int color) {
        SpannableStringBuilder str_builder = new SpannableStringBuilder(str);
        // from and to are character indices with an exclusive end, and both must lie within str.
        str_builder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (color != -1) {
            str_builder.setSpan(new ForegroundColorSpan(color), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return str_builder;
    }

    public static String prefixLines(String str, String prefix) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        // Every line gets the prefix and a space, for example ("a\nb", ">") gives "> a\n> b". Null
        // or empty input gives "".
        return (prefix + " " + str).replace("\n", "\n" + prefix + " ");
    }

    @SuppressLint("NewApi")
    public static CharSequence highlightMatches(Context context, String query, String matchIn, Locale locale, int colorRes) {

        if (TextUtils.isEmpty(matchIn)|| TextUtils.isEmpty(query)) return matchIn;

        // NFD splits accented letters into a base letter plus combining marks. The next line
        // strips the marks, so "café" is searched as "cafe".
        String normalizedMatchIn = Normalizer.normalize(matchIn, Normalizer.Form.NFD);
        if (normalizedMatchIn == null) {
            return matchIn;
        }
        normalizedMatchIn = normalizedMatchIn.replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
        String matched = normalizedMatchIn.toLowerCase(locale);

        // Terms are matched as given, without lowercasing or accent stripping, so only lowercase,
        // unaccented terms can match the folded text.
        String[] searchTerms = query.split("\\s+");
        int len = searchTerms.length;
        // A query made only of whitespace can split into no terms, and then matchIn is returned
        // without spans.
        if (len > 0) {
            int index;
            SpannableString result = new SpannableString(matchIn);
            for (String searchTerm : searchTerms) {
                if (searchTerm.isEmpty()) {
                    continue;
                }
                index = matched.indexOf(searchTerm);
                while (index >= 0) {
                    // Indices come from the folded text but the spans go on the original. Clamping
                    // to matchIn's length keeps them in range when the two lengths differ.
                    int spanStart = Math.min(index, matchIn.length());
                    int spanEnd = Math.min(index + (searchTerm.length()), matchIn.length());

                    @SuppressWarnings("deprecation")
                    ForegroundColorSpan highlightSpan = new ForegroundColorSpan(ContextCompat.getColor(context, colorRes));
                    result.setSpan(highlightSpan, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // The search resumes after the end of the match, so overlapping hits are
                    // skipped: "aa" in "aaa" is highlighted once, at 0.
                    index = matched.indexOf(searchTerm, index + searchTerm.length());
                }
            }
            return result;
        }
        return matchIn;
    }


    public static String htmlToText(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return String.valueOf(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        } else {
            return String.valueOf(Html.fromHtml(html));
        }
    }

    public static String formatNewlinesAsHtml(String str) {
        // Raw newlines are plain whitespace to the HTML parser, so they become <br> first to
        // survive as line breaks in the returned text.
        str = str.replace("\n", "<br>");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return String.valueOf(Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY));
        } else {
            return String.valueOf(Html.fromHtml(str));
        }
    }


}
