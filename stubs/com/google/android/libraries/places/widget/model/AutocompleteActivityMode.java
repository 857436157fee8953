// Stand-in for Google Places SDK's AutocompleteActivityMode (not served here).
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode { OVERLAY }
