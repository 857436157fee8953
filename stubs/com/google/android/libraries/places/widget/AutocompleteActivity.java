// Stand-in for Google Places SDK's autocomplete screen (SDK not served here, no place service): the user types a
// place ("city" or "lat,lng") and it is geocoded with android.location.Geocoder when the device offers one;
// otherwise the typed text is the place's name, at the typed coordinates or 0,0.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AutocompleteActivity extends Activity {
    private static final Pattern LAT_LNG = Pattern.compile("\\s*(-?\\d+(?:\\.\\d+)?)\\s*,\\s*(-?\\d+(?:\\.\\d+)?)\\s*");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText input = new EditText(this);
        input.setHint("Search a place");
        input.setSingleLine(true);
        Button done = new Button(this);
        done.setText("Select");
        root.addView(input);
        root.addView(done);
        setContentView(root);
        done.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (!text.isEmpty()) {
                select(text);
            }
        });
    }

    private void select(String text) {
        double lat = 0, lng = 0;
        Address address = null;
        Matcher m = LAT_LNG.matcher(text);
        try {
            if (m.matches()) {
                lat = Double.parseDouble(m.group(1));
                lng = Double.parseDouble(m.group(2));
                address = first(Geocoder.isPresent() ? new Geocoder(this).getFromLocation(lat, lng, 1) : null);
            } else if (Geocoder.isPresent()) {
                address = first(new Geocoder(this).getFromLocationName(text, 1));
            }
        } catch (IOException | IllegalArgumentException e) {
            // A failed or missing lookup still finishes with RESULT_OK and the typed text here,
            // unlike the Places SDK, which finishes with AutocompleteActivity.RESULT_ERROR and a
            // Status when the search fails.
            address = null;
        }
        ArrayList<String> components = new ArrayList<>();
        if (address != null) {
            if (address.hasLatitude() && address.hasLongitude()) {
                lat = address.getLatitude();
                lng = address.getLongitude();
            }
            add(components, address.getLocality());
            add(components, address.getAdminArea());
            add(components, address.getCountryCode());
        }
        if (components.isEmpty()) {
            components.add(text);
        }
        // The requested fields are passed back untouched and never decide what is looked up,
        // unlike the SDK, which returns a Place holding those fields.
        Intent data = new Intent().putStringArrayListExtra(Autocomplete.EXTRA_FIELDS,
                getIntent().getStringArrayListExtra(Autocomplete.EXTRA_FIELDS))
                .putExtra(Autocomplete.EXTRA_LAT, lat).putExtra(Autocomplete.EXTRA_LNG, lng)
                .putStringArrayListExtra(Autocomplete.EXTRA_COMPONENTS, components);
        setResult(RESULT_OK, data);
        finish();
    }

    private static Address first(List<Address> list) {
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    private static void add(List<String> components, String s) {
        if (s != null && !s.isEmpty()) {
            components.add(s);
        }
    }
}
