// Stand-in for DBFlow 3.x (not served): a column compared with a value, as made by the properties.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public class Condition implements SQLCondition {

    private final String columnName;
    private final String operation;
    private final Object value;

    Condition(String columnName, String operation, Object value) {
        this.columnName = columnName;
        this.operation = operation;
        this.value = value;
    }

    /** For the properties' package: column is the quoted column name, operation e.g. "=". */
    public static Condition column(String columnName, String operation, Object value) {
        return new Condition(columnName, operation, value);
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<String> args) {
        query.append(columnName);
        if (value == null) {
            query.append("=".equals(operation) ? " IS NULL" : " IS NOT NULL");
        } else {
            query.append(operation).append('?');
            args.add(toArgument(value));
        }
    }

    /** Booleans are stored as 0 and 1, as DBFlow binds them. */
    static String toArgument(Object value) {
        if (value instanceof Boolean) {
            return ((Boolean) value) ? "1" : "0";
        }
        return String.valueOf(value);
    }
}
