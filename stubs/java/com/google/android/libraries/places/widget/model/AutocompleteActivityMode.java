// Stand-in for the legacy Google Places SDK's AutocompleteActivityMode (not served in this API era).
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode { FULLSCREEN, OVERLAY }
