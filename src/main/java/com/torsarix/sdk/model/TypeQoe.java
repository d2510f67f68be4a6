/*
 * Three QoE levels, each holding a string value identical to its constant name.
 */
package com.torsarix.sdk.model;

public enum TypeQoe {
    NONE("NONE"),
    BASIC("BASIC"),
    ADVANCED("ADVANCED");

    private final String value;

    TypeQoe(String typeQoe) {
        value = typeQoe;
    }

    public String getValue() {
        return value;
    }
}
