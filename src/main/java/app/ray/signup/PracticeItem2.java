/*
 * Holds the data for one practice, read from a content provider or built from the sign-up form.
 * Its equality rule lets practice lists from different sources be matched against each other.
 */
package app.ray.signup;

import android.text.TextUtils;

public class PracticeItem2 {

    public int rayId;
    public String name;
    public String photos;
    public String locality;
    public String city;
    public String notes = "";
    public int fabricId;
    public String primaryContact;
    public String email;
    public String state;

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PracticeItem2) {
            PracticeItem2 other = (PracticeItem2) obj;
            // Two items are equal when they share a positive rayId. Otherwise they are equal when
            // this item's name matches the other's, ignoring case. A zero or negative rayId falls
            // through to the name test, and an empty name makes the result false.
            if (rayId > 0 && rayId == other.rayId) return true;
            if (!TextUtils.isEmpty(name)) return name.equalsIgnoreCase(other.name);
        }
        return false;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 17;
        result = prime * result + rayId;
        result = prime * result + name.hashCode();

        return result;
    }
}
