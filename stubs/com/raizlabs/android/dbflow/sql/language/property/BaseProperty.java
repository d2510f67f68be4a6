// Stand-in for DBFlow 3.x (not served): a named column of a model's table.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Condition;

public abstract class BaseProperty implements IProperty {

    final String columnName;

    /**
     * The table argument is ignored here, while DBFlow's property keeps it for getTable().
     */
    BaseProperty(Class<?> table, String columnName) {
        this.columnName = columnName;
    }

    @Override
    public String getQuery() {
        return QueryBuilder.quoteIfNeeded(columnName);
    }

    @Override
    public String getCursorKey() {
        return getQuery();
    }

    Condition condition(String operation, Object value) {
        return Condition.column(getQuery(), operation, value);
    }

    @Override
    public String toString() {
        return getQuery();
    }
}
