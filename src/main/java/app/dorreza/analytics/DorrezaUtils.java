/*
 * Static helpers. formatCount shortens counts of a thousand or more to at most one decimal place
 * with a "k" suffix. readRawResource reads a raw resource line by line into one string, logs any
 * read failure and returns null for it, and closes the reader in every case.
 */
package app.dorreza.analytics;

import android.content.Context;

import app.util.CrashLogger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public final class DorrezaUtils {

  public static String formatCount(int number) {
    // Values below 1000 are returned unchanged, and that includes negative numbers.
    if (number < 1000) {
      return String.valueOf(number);
    } else {
      // Adding 49 before dividing rounds the tenths up once the dropped part reaches 51. For
      // example, 1250 gives "1.2k", 1251 gives "1.3k", and 1951 carries over to 2 with zero
      // hundreds, giving "2k".
      int thousands = (number + 49) / 1000;
      int hundreds = ((number + 49) % 1000) / 100;

      String formattedText = String.valueOf(thousands);

      if (hundreds > 0) {
        formattedText = formattedText + "." + String.valueOf(hundreds) + "k";
      } else {
        formattedText = formattedText + "k";
      }

      return formattedText;
    }
  }

  public static String readRawResource(Context context, int resourceId) {
    InputStream inputStream = context.getResources().openRawResource(resourceId);

    // The bytes are decoded with the platform default charset, not a fixed one.
    InputStreamReader inputreader = new InputStreamReader(inputStream, Charset.defaultCharset());
    BufferedReader buffreader = new BufferedReader(inputreader);
    String line;
    StringBuilder text = new StringBuilder();
    try {
      // readLine strips each line terminator and a '\n' is appended in its place. So the result
      // always ends with '\n' when the resource has any line, and CRLF endings come out as LF.
      while (( line = buffreader.readLine() ) != null) {
        text.append(line);
        text.append('\n');
      }
    } catch (IOException exception) {
      CrashLogger.logThrowable(exception);
      return null;
    } finally {
      // This runs after the null return too. Closing the BufferedReader also closes the wrapped
      // reader and the resource stream.
      try {
        buffreader.close();
      } catch (IOException exception) {
        CrashLogger.logThrowable(exception);
      }
    }

    return text.toString();
  }
}
