package com.torsarix.provisioningsdk.model.found;

import com.torsarix.provisioningsdk.model.Anp;

/**
 * Result of an ANP search: whether it was found, and the ANP if so.
 */
public class AnpFound {

    private boolean found;
    private Anp anp;

    public AnpFound(boolean found, Anp anp) {
        this.found = found;
        this.anp = anp;
    }

    public boolean isFound() {
        return found;
    }

    public Anp getAnp() {
        return anp;
    }
}
