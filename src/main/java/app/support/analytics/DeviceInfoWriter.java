/*
 * Writes a plain-text device report in the app's private files directory under the given name and
 * returns its full path. It writes user and subscription ids only when logged in, then device
 * name, OS release, model, manufacturer and app version, one per line, in the platform default
 * charset. An existing file of that name is overwritten, and write errors propagate as IOException
 * after the writer is closed.
 */
package app.support.analytics;

import android.content.Context;
import android.os.Build;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

public class DeviceInfoWriter {

    public static String writeDeviceInfo(final Context context,
                                         final String deviceInformationFileName,
                                         final boolean loggedIn,
                                         final String appVersion,
                                         final String userId,
                                         final String subscriptionId) throws IOException {

        final String deviceInfoFilePath = context.getFilesDir() + File.separator + deviceInformationFileName;
        final BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(
                new FileOutputStream(deviceInfoFilePath),
                Charset.defaultCharset()
        ));

        try {

            if (loggedIn) {
                bw.write("User Id: " + userId);
                bw.newLine();

                bw.write("Subscription Id: " + subscriptionId);
                bw.newLine();
            }

            bw.write("Device Name: " + Build.DEVICE);
            bw.newLine();

            bw.write("Operating System: Android-" + Build.VERSION.RELEASE);
            bw.newLine();

            bw.write("Model Name: " + Build.MODEL);
            bw.newLine();

            bw.write("Manufacturer: " + Build.MANUFACTURER);
            bw.newLine();

            // The last line has no trailing newline.
            bw.write("App Version: " + appVersion);
        } finally {
            // Closing in finally releases the file even when a write fails; a failure to open the
            // stream is thrown before this try is entered.
            bw.close();
        }

        return deviceInfoFilePath;
    }
}
