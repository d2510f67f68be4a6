// Stand-in for Google Play services (not usable under Robolectric): one place whose name or address matches an autocomplete query.
package com.google.android.gms.location.places;

import android.text.style.CharacterStyle;

import java.util.List;

public interface AutocompletePrediction {

    String getPlaceId();

    /** Name and address; the texts come without highlighting of the matched words. */
    CharSequence getFullText(CharacterStyle matchStyle);

    CharSequence getPrimaryText(CharacterStyle matchStyle);

    CharSequence getSecondaryText(CharacterStyle matchStyle);

    List<Integer> getPlaceTypes();

    AutocompletePrediction freeze();
}
