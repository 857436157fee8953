// Stand-in for Google Places SDK's AddressComponents (not served here): the ordered parts of a typed place.
package com.google.android.libraries.places.api.model;

import java.util.Collections;
import java.util.List;

public final class AddressComponents {
    private final List<AddressComponent> list;

    public AddressComponents(List<AddressComponent> list) {
        this.list = Collections.unmodifiableList(list);
    }

    public List<AddressComponent> asList() {
        return list;
    }
}
