/*
 * Declares a string value that can be both read and replaced.
 */
package app.res2;

public interface TextValue {
    String getValue();

    void setValue(String value);
}
