package com.torsarix.sdk.model;

/**
 * The QoE that is running: its implementation class (null while none runs) and its type.
 */
public class QoeSettings {

    private Class qoeClass;
    private TypeQoe typeQoe;

    public QoeSettings(Class qoeClass, TypeQoe typeQoe) {
        this.qoeClass = qoeClass;
        this.typeQoe = typeQoe;
    }

    public TypeQoe getTypeQoe() {
        return typeQoe;
    }
}
