// Stand-in for DBFlow 3.x (not served): a ModelContainer over a map, holding the key columns that
// point at a row of another table.
package com.raizlabs.android.dbflow.structure.container;

import java.util.LinkedHashMap;
import java.util.Map;

public class ForeignKeyContainer<TModel> extends ModelContainer<TModel, Map<String, Object>> {

    public ForeignKeyContainer(Class<TModel> table) {
        super(table);
        data = new LinkedHashMap<>();
    }

    @Override
    public Object getValue(String columnName) {
        return data.get(columnName);
    }

    @Override
    public void put(String columnName, Object value) {
        data.put(columnName, value);
    }
}
