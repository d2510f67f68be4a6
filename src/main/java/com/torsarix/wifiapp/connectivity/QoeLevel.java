/*
 * Two levels, where getByName matches a name exactly and case-sensitively, returning WITH_FEEDBACK
 * for null or unknown names.
 */
package com.torsarix.wifiapp.connectivity;

public enum QoeLevel {
    BASIC,
    WITH_FEEDBACK;

    public static QoeLevel getByName(String name){
        QoeLevel[] values = QoeLevel.values();
        for (QoeLevel enumValue : values) {
            if (enumValue.name().equals(name)) {
                return  enumValue;
            }
        }

        return WITH_FEEDBACK;
    }
};
