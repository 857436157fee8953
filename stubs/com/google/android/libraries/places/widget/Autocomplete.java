// Stand-in for Google Places SDK's Autocomplete (not served here, no place service): the intent opens the
// stand-in AutocompleteActivity, where a place is typed, and getPlaceFromIntent reads its result.
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.AddressComponents;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.ArrayList;
import java.util.List;

public final class Autocomplete {
    static final String EXTRA_FIELDS = "places_fields";
    static final String EXTRA_LAT = "places_lat";
    static final String EXTRA_LNG = "places_lng";
    static final String EXTRA_COMPONENTS = "places_components";

    private Autocomplete() {
    }

    public static Place getPlaceFromIntent(Intent data) {
        List<String> fields = data.getStringArrayListExtra(EXTRA_FIELDS);
        LatLng latLng = fields.contains(Place.Field.LAT_LNG.name())
                ? new LatLng(data.getDoubleExtra(EXTRA_LAT, 0), data.getDoubleExtra(EXTRA_LNG, 0)) : null;
        AddressComponents components = null;
        if (fields.contains(Place.Field.ADDRESS_COMPONENTS.name())) {
            List<AddressComponent> list = new ArrayList<>();
            for (String s : data.getStringArrayListExtra(EXTRA_COMPONENTS)) {
                list.add(new AddressComponent(s));
            }
            components = new AddressComponents(list);
        }
        return new Place(latLng, components);
    }

    public static class IntentBuilder {
        private final ArrayList<String> fields = new ArrayList<>();

        /**
         * The mode is ignored here, while the SDK uses it to show its search as an overlay or full
         * screen.
         */
        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
            for (Place.Field f : fields) {
                this.fields.add(f.name());
            }
        }

        public Intent build(Context context) {
            if (!Places.isInitialized()) {
                throw new IllegalStateException("Places must be initialized first.");
            }
            return new Intent(context, AutocompleteActivity.class).putStringArrayListExtra(EXTRA_FIELDS, fields);
        }
    }
}
