// Stand-in for DBFlow 3.x (not served): a model's column values held by name instead of in fields.
package com.raizlabs.android.dbflow.structure.container;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public abstract class ModelContainer<TModel, DataClass> {

    protected final Class<TModel> table;
    protected DataClass data;

    protected ModelContainer(Class<TModel> table) {
        this.table = table;
    }

    public abstract Object getValue(String columnName);

    public abstract void put(String columnName, Object value);

    /** Puts the column under its plain (unquoted) name. */
    public void put(IProperty property, Object value) {
        String name = property.getQuery();
        if (name.startsWith("`") && name.endsWith("`")) {
            name = name.substring(1, name.length() - 1);
        }
        put(name, value);
    }

    /** Puts the default of the column's Java type: false for boolean, 0 for other primitives, else null. */
    public void putDefault(String columnName) {
        Class<?> type = FlowManager.getContainerAdapter(table).getClassForColumn(columnName);
        Object value = null;
        if (type == boolean.class) {
            value = false;
        } else if (type != null && type.isPrimitive()) {
            value = 0;
        }
        put(columnName, value);
    }

    public long getLngValue(String columnName) {
        Object value = getValue(columnName);
        return value instanceof Number ? ((Number) value).longValue()
                : value != null ? Long.parseLong(value.toString()) : 0L;
    }

    public int getIntValue(String columnName) {
        Object value = getValue(columnName);
        return value instanceof Number ? ((Number) value).intValue()
                : value != null ? Integer.parseInt(value.toString()) : 0;
    }

    public String getStringValue(String columnName) {
        Object value = getValue(columnName);
        return value != null ? value.toString() : null;
    }
}
