/*
 * Static argument guards that throw IllegalArgumentException on null or on an empty String, and
 * otherwise return the argument so it can be used inline.
 */
package com.torsarix.connectivity.android.util.api;

public class Check {

	// Not allowed to instantiate from other classes, so, PRIVATE constructor.
	private Check() { }

	public static <T> T requireNonNull(T obj, String objName) {
        if (obj == null)
            throw new IllegalArgumentException(objName + " cannot be null");
        return obj;
    }

	public static <T> T requireNotEmpty(T obj, String objName) {
		if (obj == null) {
			throw new IllegalArgumentException();
		}
		// Only String values are tested for emptiness; any other non-null object is returned
		// unchanged.
		if (obj instanceof String) {
			if (((String) obj).isEmpty()) {
				throw new IllegalArgumentException(objName + " cannot be empty");
			}
		}
		return obj;
	}

}
