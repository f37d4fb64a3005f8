/*
 * Wraps two PhoneUtils calls: the string getter returns an E.164-formatted number, the int getter
 * the number's type.
 */
package app.util;

public class PrefsAccessor {

    public String getStringValue(String countryCode, String phoneNumber){ return PhoneUtils.formatPhoneE164(countryCode, phoneNumber); }

    public int getIntValue(String countryCode, String phoneNumber){
        return PhoneUtils.getPhoneNumberType(countryCode, phoneNumber);
    }
}
