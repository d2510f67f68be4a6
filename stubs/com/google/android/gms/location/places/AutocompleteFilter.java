// Stand-in for Google Play services (not usable under Robolectric): a filter for autocomplete (callers pass none; every matching place is returned).
package com.google.android.gms.location.places;

public final class AutocompleteFilter {
}
