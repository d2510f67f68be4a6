// Stand-in for Google Play services (not usable under Robolectric): a filter for current places (callers pass none; every nearby place is returned).
package com.google.android.gms.location.places;

public final class PlaceFilter {
}
