// Stand-in for DBFlow 3.x (not served): SELECT of the given properties (all columns if none).
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class Select {

    private final IProperty[] properties;

    public Select(IProperty... properties) {
        this.properties = properties;
    }

    /**
     * DBFlow's Select also has distinct(), but this stub cannot build SELECT DISTINCT.
     */
    public <TModel> From<TModel> from(Class<TModel> table) {
        return new From<>(getQuery(), table);
    }

    private String getQuery() {
        StringBuilder query = new StringBuilder("SELECT ");
        if (properties.length == 0) {
            query.append('*');
        } else {
            for (int i = 0; i < properties.length; i++) {
                if (i > 0) {
                    query.append(',');
                }
                query.append(properties[i].getQuery());
            }
        }
        return query.toString();
    }
}
