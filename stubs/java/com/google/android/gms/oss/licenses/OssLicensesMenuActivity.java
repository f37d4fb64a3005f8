// Stand-in for Google's OSS licenses screen (play-services-oss-licenses, not served): lists the
// libraries named in res/raw/third_party_license_metadata ("offset:length name" per line, as the
// licenses plugin writes it) and shows a library's text from res/raw/third_party_licenses when tapped.
// Without those resources the list is empty.
package com.google.android.gms.oss.licenses;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class OssLicensesMenuActivity extends AppCompatActivity {

    private final List<String> names = new ArrayList<>();
    private final List<long[]> ranges = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is fixed here, whereas the library reads it from a string resource and lets
        // setActivityTitle change it.
        setTitle("Open source licenses");
        readMetadata();
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // Tapping opens a dialog here, whereas the library starts a separate activity showing the
        // license text.
        list.setOnItemClickListener((parent, view, position, id) -> new AlertDialog.Builder(this)
                .setTitle(names.get(position))
                .setMessage(licenseText(ranges.get(position)))
                .setPositiveButton(android.R.string.ok, null)
                .show());
        setContentView(list);
    }

    private byte[] raw(String name) {
        int id = getResources().getIdentifier(name, "raw", getPackageName());
        if (id == 0) {
            return null;
        }
        try (InputStream in = getResources().openRawResource(id)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    private void readMetadata() {
        byte[] metadata = raw("third_party_license_metadata");
        if (metadata == null) {
            return;
        }
        for (String line : new String(metadata, StandardCharsets.UTF_8).split("\n")) {
            int space = line.indexOf(' ');
            int colon = line.indexOf(':');
            if (space < 0 || colon < 0 || colon > space) {
                continue;
            }
            try {
                ranges.add(new long[] {Long.parseLong(line.substring(0, colon)),
                        Long.parseLong(line.substring(colon + 1, space))});
                names.add(line.substring(space + 1).trim());
            } catch (NumberFormatException ignored) {
            }
        }
    }

    private String licenseText(long[] range) {
        byte[] licenses = raw("third_party_licenses");
        if (licenses == null || range[0] + range[1] > licenses.length) {
            return "";
        }
        return new String(licenses, (int) range[0], (int) range[1], StandardCharsets.UTF_8);
    }
}
