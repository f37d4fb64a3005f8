/*
 * Static helpers for an Android app: they start share, dial, call and store intents, unwrap a
 * Context to its Activity or Fragment, check lifecycle state, test for null or empty values,
 * convert HTML, format lengths and compute an HMAC signature. The methods mostly stand alone.
 * Where a started activity or a hash fails, the failure is usually reported through
 * CrashLogger.logThrowable and turned into a false, empty or skipped result instead of being
 * thrown. isFragmentActive builds on isActivityAlive, and the short shareContent and
 * launchPlayStore overloads fill in defaults before calling the full versions. The one instance
 * method, call, depends on mContext, which only the Context constructor sets.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.util.Base64;
import android.util.DisplayMetrics;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import androidx.collection.ArrayMap;
import androidx.core.app.ShareCompat;
import androidx.core.content.ContextCompat;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Scanner;
import java.util.Set;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class AndroidUtils {

    public static final String COMMA = ",";
    public static final String PLAIN_TEXT_TYPE = "text/plain";
    public static final String WHATSAPP_PACKAGE_NAME = "com.whatsapp";
    public static final String FACEBOOK_PACKAGE_NAME = "com.facebook.katana";
    public static final String SUPPORT_PHONE_NUMBER = "+910000000000";
    public static final String URI_SCHEME_CALL = "tel:";
    private static final double CMS_IN_INCH = 2.54;
    private static final double INCHES_IN_A_FEET = 12;
    private static final String PLAY_STORE_APP_MARKET_URI = "market://details?id=";
    private static final String PLAY_STORE_APP_DETAILS_URI = "https://play.google.com/store/apps/details?id=";
    /**
     * getBooleanValue treats only this exact string as true, so "true", "0", "" and null all give
     * false.
     */
    private static final String TRUE_VALUE = "1";
    private static final String URI_SCHEME_CALL_FORMAT = URI_SCHEME_CALL + "%s";
    private static final Pattern EMAIL_ADDRESS = Pattern.compile(
            "^[a-zA-Z0-9!#\\$%&'\\*\\+/=\\?\\^_`\\{\\|}~-]+(\\.[a-zA-Z0-9!#\\$%&'\\*\\+/=\\?\\^_`\\{\\|}~-]+)*@" +
                    "[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.([a-zA-Z]{2,})$"
    );
    /**
     * Set only by the AndroidUtils(Context) constructor and read only by call; the no-argument
     * constructor leaves it unset.
     */
    private Context mContext;

    public AndroidUtils() {
    }

    public static List<Integer> buildListFromIntArray(int[] ids) {
        List<Integer> resIds = new ArrayList<>();
        for (int id : ids) {
            resIds.add(id);
        }
        return resIds;
    }

    /**
     * Starts the send intent right away, limited to the given package, instead of showing a
     * chooser. It returns true once an activity was started and false, after logging, when no
     * activity in that package accepts plain-text sends.
     */
    public static boolean canShareContent(Context context, String textForSharing, String packageName) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType(PLAIN_TEXT_TYPE);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, textForSharing);
        sharingIntent.setPackage(packageName);
        try {
            context.startActivity(sharingIntent);
            return true;
        } catch (ActivityNotFoundException ex) {
            CrashLogger.logThrowable(ex);
        }
        return false;
    }

    /**
     * With CALL_PHONE granted, ACTION_CALL places the call directly, without the dialer. Otherwise
     * it only asks for the permission and does not call afterwards; the caller has to invoke it
     * again once the permission is granted.
     */
    public static void contactSupport(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(URI_SCHEME_CALL + SUPPORT_PHONE_NUMBER)));
        } else {
            PermissionHelper.requestPermission(activity, Manifest.permission.CALL_PHONE);
        }
    }

    /**
     * Feet and inches come from separate truncating divisions, and the result joins them with a
     * dot, so it means feet and inches, not decimal feet. Example: 170 cm gives 170 / 30.48 =
     * 5.58, so 5 feet, and (170 / 2.54) % 12 = 66.93 % 12 = 6.93, so 6 inches, returning "5.6 ft".
     */
    public static String convertCmToFeet(double cm) {
        int feet = (int) (cm / (CMS_IN_INCH * INCHES_IN_A_FEET));
        int inches = (int) ((cm / CMS_IN_INCH) % INCHES_IN_A_FEET);
        return "" + feet + "." + inches + " ft";
    }

    public static void dial(final Context context, String phoneNumber) {
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        dialIntent.setData(Uri.parse(URI_SCHEME_CALL + phoneNumber));
        context.startActivity(dialIntent);
    }

    /**
     * FROM_HTML_MODE_LEGACY on API 24 and above keeps the same block spacing as the older
     * single-argument call used below it.
     */
    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }

    /**
     * Walks down the chain of base contexts until it reaches an Activity or a context that is not
     * a wrapper. A null context comes back as null. A chain that ends in a non-Activity, such as
     * the application context, makes the cast throw ClassCastException, so callers must pass a
     * context backed by an Activity.
     */
    public static Activity getActivityFromContextWrapper(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    public static boolean getBooleanValue(String value) {
        return TRUE_VALUE.equals(value);
    }

    /**
     * Requires the unwrapped Activity to be a FragmentActivity, or the cast fails. The result is
     * null when no fragment in the support fragment manager has the tag.
     */
    public static Fragment getFragmentFromContextWrapper(Context context, String fragmentTag) {
        FragmentActivity fragmentActivity = (FragmentActivity) getActivityFromContextWrapper(context);
        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        return fragmentManager.findFragmentByTag(fragmentTag);
    }

    /**
     * Both strings are turned into bytes with the platform default charset, so the signature
     * matches a server's only if both sides use the same encoding.
     */
    public static String getHmacSha1(String str, String secret) {
        try {
            // Get a hmac_sha1 key from the raw key bytes.
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(Charset.defaultCharset()), mac.getAlgorithm()));

            // Compute the hmac on input data bytes.
            byte[] rawHmac = mac.doFinal(str.getBytes(Charset.defaultCharset()));

            // NO_WRAP keeps the Base64 text on one line, with no trailing newline, so it can be
            // placed straight into a header or query value.
            return Base64.encodeToString(rawHmac, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException ex) {
            CrashLogger.logThrowable(ex);
        } catch (InvalidKeyException iex) {
            CrashLogger.logThrowable(iex);
        }
        // Reached only after one of the two exceptions above was logged, so an empty string marks
        // a failed signature.
        return "";
    }

    /**
     * Looks up the framework dimension by name. getIdentifier returns 0 when the resource does not
     * exist, and the method then reports a height of 0.
     */
    public static int getSoftButtonsBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Scales the item image width, already in pixels, by the screen's horizontal dpi over the 160
     * dpi baseline. Example: a 48 px dimension on a 320 xdpi screen gives round(48 * 2) = 96.
     */
    public static int getThumbSize(Context context) {
        Resources r = context.getResources();
        float dpwidth = r.getDimension(Dimens.recycler_view_item_image_view_width);
        return Math.round(dpwidth * (r.getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * When DeviceInfo.isAtLeastJellyBeanMr1 is true the check is isDestroyed; otherwise it uses
     * isFinishing. A null activity is never alive.
     */
    public static boolean isActivityAlive(Activity activity) {
        if (DeviceInfo.isAtLeastJellyBeanMr1()) {
            if (activity == null || activity.isDestroyed()) {
                return false;
            } else {
                return true;
            }
        } else {
            if (activity == null || activity.isFinishing()) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Scanner looks only at the first whitespace-separated token and reads it with the default
     * locale's number format, so "12 abc" returns true and "1,5" depends on that locale.
     */
    public static boolean isDouble(String value) {
        return new Scanner(value).hasNextDouble();
    }

    public static boolean isEmptyArrayMap(ArrayMap<?, ?> map) {
        return map == null || map.size() <= 0;
    }

    /**
     * Besides null and whitespace-only text, the serialized empty arrays "[]" and "[ ]" also count
     * as empty.
     */
    public static boolean isEmptyArrayString(String value) {
        return value == null || value.trim().isEmpty()
                || value.equals("[]") || value.equals("[ ]");
    }

    public static boolean isEmptyList(List list) {
        return list == null || list.size() <= 0;
    }

    public static boolean isEmptyList(ArrayList list) {
        return list == null || list.size() <= 0;
    }

    public static boolean isEmptyMap(HashMap map) {
        return map == null || map.size() <= 0;
    }

    public static boolean isEmptySet(Set map) {
        return map == null || map.size() <= 0;
    }

    public static boolean isEmptyString(String value) {
        return value == null || value.trim().isEmpty();
    }

    /**
     * All three must hold: the fragment exists, its host activity passes isActivityAlive, and the
     * fragment is added. A detached fragment therefore counts as inactive even while its activity
     * lives.
     */
    public static boolean isFragmentActive(Fragment fragment) {
        if (fragment != null && isActivityAlive(fragment.getActivity()) && fragment.isAdded()) {
            return true;
        }
        return false;
    }

    /**
     * getPackageInfo throws NameNotFoundException for packages that are not installed, and that
     * exception is the only thing turned into false here.
     */
    private static boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isValidEmail(String email) {
        return email != null && EMAIL_ADDRESS.matcher(email).matches();
    }

    public static void launchPlayStore(Context context) {
        String packageName = context.getPackageName();
        launchPlayStore(context, packageName);
    }

    /**
     * Tries the market: scheme first, which only an installed store app can handle. When no
     * activity handles it, the same package is opened through the https details page. Only the
     * first attempt is guarded, so a failure of the browser fallback propagates to the caller.
     */
    public static void launchPlayStore(Context context, String packageName) {
        Intent intent;
        try {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(PLAY_STORE_APP_MARKET_URI + packageName));
            context.startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(PLAY_STORE_APP_DETAILS_URI + packageName));
            context.startActivity(intent);
        }
    }

    /**
     * Returns false without starting anything when the package is absent, so callers can fall back
     * to another action.
     */
    public static boolean openFabric(Context context) {
        if (isPackageInstalled("com.priridex.fabric", context.getPackageManager())) {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.priridex.fabric");
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    public static void shareContent(Activity activity, String content) {
        // Passing -1 as the message id makes the full overload skip setting a subject.
        shareContent(activity, content, activity.getString(StringIds.share_via), -1);
    }

    public static void shareContent(Activity activity, String content, String chooserTitle, int toastMessageId) {
        ShareCompat.IntentBuilder shareIntent = ShareCompat.IntentBuilder.from(activity);
        shareIntent.setText(content);
        shareIntent.setType(PLAIN_TEXT_TYPE);
        shareIntent.setChooserTitle(chooserTitle);

        // Resource ids are positive, so any value of 0 or below skips the subject. The string
        // resource is used as the share subject, not shown as a toast. A missing resource is
        // logged, and the share still goes ahead without a subject.
        if (toastMessageId > 0) {
            try {
                String toastMessage = activity.getString(toastMessageId);
                shareIntent.setSubject(toastMessage);
            } catch (Resources.NotFoundException ex) {
                CrashLogger.logThrowable(ex);
            }
        }

        activity.startActivity(shareIntent.createChooserIntent());
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so unlike contactSupport it
     * needs no CALL_PHONE permission. It is skipped silently when no app resolves the intent.
     */
    public static void startSupportCall(Activity activity) {
        Intent callIntent = new Intent(Intent.ACTION_DIAL,
                Uri.parse(URI_SCHEME_CALL + SUPPORT_PHONE_NUMBER));
        if (callIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(callIntent);
        }
    }

    @SuppressWarnings("deprecation")
    public static String toHtml(Spannable spannableString) {
        // Same version split as fromHtml, here choosing the Spannable-to-HTML direction.
        if (DeviceInfo.isAtLeastNougat()) {
            return Html.toHtml(spannableString, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.toHtml(spannableString);
        }
    }

    /**
     * Only the first character is uppercased, using the default locale, and the rest is kept as
     * is, so "hello world" becomes "Hello world". Null and whitespace-only input are returned
     * unchanged.
     */
    public static String toTitleCase(String value) {
        if (isEmptyString(value)) {
            return value;
        }
        return value.substring(0, 1).toUpperCase() + value.substring(1);
    }

    /**
     * Returns silently when CALL_PHONE is not granted; it never asks for the permission. The
     * number is put after the tel: scheme without any formatting.
     */
    public void call(String number) {
        if (ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mContext.startActivity(new Intent(
                Intent.ACTION_CALL, Uri.parse(String.format(URI_SCHEME_CALL_FORMAT, number))));
    }

    public AndroidUtils(Context context) {
        mContext = context;
    }


}
