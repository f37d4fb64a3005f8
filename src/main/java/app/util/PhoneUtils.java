/*
 * Phone-number and currency helpers built on libphonenumber and java.text. Static methods classify
 * numbers, returning 1 for mobile, 2 for invalid or unparseable and 3 for any other valid type,
 * and format currency amounts. Instance methods find the country from the SIM or network, falling
 * back to "IN", and use it to validate and format contacts. formatE164 and formatNational each
 * check the contact with isIndianMobile or isValidPhone before formatting it, and both return null
 * whenever a check or parse fails.
 */
package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

public class PhoneUtils {

    public static final Locale US_LOCALE = Locale.US;
    /**
     * Both locale constants are Locale.US, so getDefaultLocale and getLocale ignore the device
     * locale.
     */
    public static final Locale DEFAULT_LOCALE = Locale.US;

    /**
     * Maps a few ISO codes to display symbols and returns any other code unchanged. A null code
     * throws NullPointerException in the string switch.
     */
    public static String currencySymbol(String currencyCode) {
        switch (currencyCode) {
            case "IDR":
            case "IND":
                currencyCode = "Rp";
                break;
            case "SGD":
                currencyCode = "S$";
                break;
            case "MXN":
                currencyCode = "$";
                break;
            case "INR":
                currencyCode = "\u20B9";
                break;
            case "PHP":
                currencyCode = "\u20B1";
                break;
            case "BRL":
                currencyCode = "R$";
                break;
            default:
                break;
        }
        return currencyCode;
    }

    public static Locale getUsLocale() {
        return US_LOCALE;
    }

    public static Locale getDefaultLocale() {
        return DEFAULT_LOCALE;
    }

    public static Locale getLocale() {
        return DEFAULT_LOCALE;
    }

    /**
     * The number format follows the device default locale, but the symbol comes from the currency.
     * When getSymbol just returns the code, currencySymbol supplies a replacement. Setting the
     * minimum fraction digits to 0 drops ".00" from whole amounts: with a US default locale and a
     * device that reports "SGD", 1500.0 becomes "S$1,500". An unknown code makes
     * Currency.getInstance throw IllegalArgumentException.
     */
    public static String formatCurrency(String currencyCode, double fees) {
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getCurrencyInstance(Locale.getDefault());
        DecimalFormatSymbols decimalFormatSymbol = decimalFormat.getDecimalFormatSymbols();
        String symbol = Currency.getInstance(currencyCode).getSymbol();
        // workaround for devices where getSymbol returns the currency code itself
        if (symbol.equals(currencyCode)) {
            symbol = currencySymbol(currencyCode);
        }
        decimalFormatSymbol.setCurrencySymbol(symbol);
        decimalFormat.setDecimalFormatSymbols(decimalFormatSymbol);
        decimalFormat.setMinimumFractionDigits(0);
        return decimalFormat.format(fees);
    }


    /**
     * On a parse failure the original contact is returned unchanged, so the result is not
     * guaranteed to be in E.164 form.
     */
    public static String formatPhoneE164(String contact, String countryCode) {
        PhoneNumberUtil phoneNumberUtils = PhoneNumberUtil.getInstance();
        try {
            Phonenumber.PhoneNumber phoneNumber = phoneNumberUtils.parse(contact, countryCode);
            contact = phoneNumberUtils.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164);
        } catch (NumberParseException exception) {
            CrashLogger.logThrowable(exception);
        } catch (IllegalStateException illegalStateException) {
            CrashLogger.logThrowable(illegalStateException);
        }
        return contact;
    }

    public static int getPhoneNumberType(String contact, String countryCode) {
        PhoneNumberUtil phoneNumberUtils = PhoneNumberUtil.getInstance();
        Phonenumber.PhoneNumber phoneNumber = null;
        try {
            phoneNumber = phoneNumberUtils.parse(contact, countryCode);
        } catch (NumberParseException exception) {
            CrashLogger.logThrowable(exception);
            return 2;
        } catch (IllegalStateException illegalStateException) {
            CrashLogger.logThrowable(illegalStateException);
            return 2;
        }

        if (!phoneNumberUtils.isValidNumber(phoneNumber)) {
            return 2;
        }

        final PhoneNumberUtil.PhoneNumberType type = phoneNumberUtils.getNumberType(phoneNumber);
        // MOBILE and FIXED_LINE_OR_MOBILE both count as mobile (1); every other valid type, fixed
        // line included, gives 3.
        switch (type) {
            case MOBILE:
            case FIXED_LINE_OR_MOBILE:
                return 1;
            default:
                return 3;
        }
    }

    public static boolean isInvalidPhone(String contact, String countryCode) {
        return isInvalidType(getPhoneNumberType(contact, countryCode));
    }

    public static boolean isMobilePhone(String contact, String countryCode) {
        return getPhoneNumberType(contact, countryCode) == 1;
    }

    public static PhoneUtils create() {
        return new PhoneUtils();
    }

    public static boolean isInvalidType(int type) {
        return type == 2;
    }

    public static boolean isOtherType(int type) {
        return type == 3;
    }

    /**
     * Keeps the current language from DeviceInfo.getLocale and replaces only the country, then
     * pushes the new configuration into this context's Resources.
     */
    public static void setLocale(Context context, String countrySymbol) {
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        Locale locale = new Locale(DeviceInfo.getLocale(context).getLanguage(), countrySymbol.toLowerCase());
        if (DeviceInfo.isAtLeastJellyBeanMr1()) {
            configuration.setLocale(locale);
        } else {
            configuration.locale = locale;
        }
        resources.updateConfiguration(configuration, displayMetrics);
    }

    /**
     * Maps a country name to its ISO country code.
     */
    public String getCountryForName(String countryName) {
        // Only the exact name "Singapore" maps to "SG"; every other name falls through to "IN". A
        // null name throws NullPointerException.
        switch (countryName) {
            case "Singapore":
                return "SG";
            default:
                return "IN";
        }
    }

    /**
     * The SIM country is used only when a SIM is present and reports one; otherwise the network
     * country is tried. Both are uppercased with the US locale so the result stays stable whatever
     * the device language.
     */
    public String getSimCountry(TelephonyManager telephonyManager) {
        String country = null;
        if (telephonyManager != null) {
            if (telephonyManager.getSimState() != TelephonyManager.SIM_STATE_ABSENT
                    && !AndroidUtils.isEmptyString(telephonyManager.getSimCountryIso())) {
                country = telephonyManager.getSimCountryIso().toUpperCase(US_LOCALE);
            }
            if (AndroidUtils.isEmptyString(country)) {
                if (!AndroidUtils.isEmptyString(telephonyManager.getNetworkCountryIso())) {
                    country = telephonyManager.getNetworkCountryIso().toUpperCase(US_LOCALE);
                }
            }
        }
        // An emulator always gets "IN", even when a country was found.
        if (!AndroidUtils.isEmptyString(country) && !isEmulator()) {
            return country;
        }
        //default to IN if country is unknown or running on an emulator
        return "IN";
    }


    public String getCallingCode(TelephonyManager telephonyManager) {
        String countryISOCode = getSimCountry(telephonyManager);
        // Example: "IN" gives "91" and "SG" gives "65".
        return String.valueOf(PhoneNumberUtil.getInstance().getCountryCodeForRegion(countryISOCode));
    }

    public String formatE164(String contact, TelephonyManager telephonyManager) {
        if (AndroidUtils.isEmptyString(contact)) {
            return null;
        }
        // getSimCountry is evaluated again for the parse below, so the country check and the parse
        // each look up the country separately.
        if (!isIndianMobile(contact, getSimCountry(telephonyManager))) {
            return null;
        }
        PhoneNumberUtil phoneNumberUtils = PhoneNumberUtil.getInstance();
        try {
            Phonenumber.PhoneNumber phoneNumber = phoneNumberUtils.parse(contact, getSimCountry(telephonyManager));
            return phoneNumberUtils.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164);
        } catch (NumberParseException exception) {
            CrashLogger.logThrowable(exception);
            return null;
        }
    }

    public String formatNational(String contact, TelephonyManager telephonyManager) {
        if (AndroidUtils.isEmptyString(contact)) {
            return null;
        }
        if (!isValidPhone(contact, getSimCountry(telephonyManager))) {
            return null;
        }
        PhoneNumberUtil phoneNumberUtils = PhoneNumberUtil.getInstance();
        try {
            Phonenumber.PhoneNumber phoneNumber = phoneNumberUtils.parse(contact, getSimCountry(telephonyManager));
            return phoneNumberUtils.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
        } catch (NumberParseException exception) {
            CrashLogger.logThrowable(exception);
            return null;
        }
    }

    /**
     * Reads only two Build fields: a product of "google_sdk" or a fingerprint starting with
     * "generic".
     */
    public final boolean isEmulator() {
        return "google_sdk".equals(Build.PRODUCT) || Build.FINGERPRINT.startsWith("generic");
    }


    /**
     * A number of any region counts once libphonenumber reports it as a valid MOBILE. Otherwise it
     * passes only if it has country code 91 and a 10-digit national number starting with 7, 8 or
     * 9, even when not valid. Example: "9123456789" with region "IN" passes through that pattern
     * check.
     */
    public boolean isIndianMobile(String phoneNumber, String countryCode) {
        PhoneNumberUtil phoneNumberUtils = PhoneNumberUtil.getInstance();

        Phonenumber.PhoneNumber parsedNumber;
        try {
            parsedNumber = phoneNumberUtils.parse(phoneNumber, countryCode);
        } catch (NumberParseException exception) {
            return false;
        } catch (IllegalStateException illegalStateException) {
            CrashLogger.logThrowable(illegalStateException);
            return false;
        }

        if (phoneNumberUtils.isValidNumber(parsedNumber)) {
            final PhoneNumberUtil.PhoneNumberType phoneNumberType = phoneNumberUtils.getNumberType(parsedNumber);
            if (phoneNumberType == PhoneNumberUtil.PhoneNumberType.MOBILE) {
                return true;
            }
        }
        // Numbers that fail the validity check fall back to this pattern check.
        return parsedNumber.getCountryCode() == 91 && String.valueOf(parsedNumber.getNationalNumber()).matches("[789]\\d{9}");

    }

    /**
     * Accepts fixed-line numbers as well as mobile ones and uses the same +91 pattern fallback as
     * isIndianMobile. Unlike that method, it catches only NumberParseException.
     */
    public boolean isValidPhone(String phoneNumber, String countryCode) {
        PhoneNumberUtil phoneNumberUtils = PhoneNumberUtil.getInstance();

        Phonenumber.PhoneNumber parsedNumber;
        try {
            parsedNumber = phoneNumberUtils.parse(phoneNumber, countryCode);
        } catch (NumberParseException exception) {
            return false;
        }

        if (phoneNumberUtils.isValidNumber(parsedNumber)) {
            final PhoneNumberUtil.PhoneNumberType phoneNumberType = phoneNumberUtils.getNumberType(parsedNumber);

            if (phoneNumberType == PhoneNumberUtil.PhoneNumberType.FIXED_LINE_OR_MOBILE ||
                    phoneNumberType == PhoneNumberUtil.PhoneNumberType.FIXED_LINE ||
                    phoneNumberType == PhoneNumberUtil.PhoneNumberType.MOBILE) {
                return true;
            }
        }

        return parsedNumber.getCountryCode() == 91 && String.valueOf(parsedNumber.getNationalNumber()).matches("[789]\\d{9}");
    }


}
