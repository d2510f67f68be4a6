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
            query.append(" IS NULL");
        } else {
            query.append(operation).append('?');
            args.add(String.valueOf(value));
        }
    }
}
