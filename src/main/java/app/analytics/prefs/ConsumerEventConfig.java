/*
 * Decides whether an analytics action, object or property name is accepted by reflecting on the
 * public string constants of three nested holder classes. Each check upper-cases the value, turns
 * spaces into underscores and looks up a constant of that name. It accepts the value only when
 * that constant holds exactly the same text.
 */
package app.analytics.prefs;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.Locale;

public final class ConsumerEventConfig extends EventConfig {
    // A value is valid when a constant named after it (upper case, spaces as underscores) holds that value.
    @Override
    public boolean isValidAction(String action) {
        if (TextUtils.isEmpty(action)) {
            return false;
        } else {
            String fieldName = action.toUpperCase(Locale.ROOT).replace(" ", "_");
            try {
                Field field = ConsumerEventConfig.ConsumerActions.class.getField(fieldName);
                // The field is static, so the receiver passed to get is ignored. equals still
                // rejects case variants that derive the same field name.
                return field.get(field.getType()).equals(action);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                return false;
            }
        }
    }

    @Override
    public boolean isValidObject(String object) {
        if (TextUtils.isEmpty(object)) {
            return false;
        } else {
            String fieldName = object.toUpperCase(Locale.ROOT).replace(" ", "_");
            try {
                Field field = ConsumerEventConfig.ConsumerObjects.class.getField(fieldName);
                return field.get(field.getType()).equals(object);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                return false;
            }
        }

    }

    @Override
    public boolean isValidProperty(String property) {
        if (TextUtils.isEmpty(property)) {
            return false;
        } else {
            String fieldName = property.toUpperCase(Locale.ROOT).replace(" ", "_");
            try {
                Field field = ConsumerEventConfig.ConsumerProperties.class.getField(fieldName);
                return field.get(field.getType()).equals(property);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                return false;
            }
        }

    }

    /**
     * With no constants declared here, getField finds no field for any name, so isValidProperty
     * returns false for every input; ConsumerActions and ConsumerObjects below behave the same way
     * for their checks.
     */
    public static final class ConsumerProperties {

    }

    public static final class ConsumerActions {

    }

    public static final class ConsumerObjects {

    }

}
