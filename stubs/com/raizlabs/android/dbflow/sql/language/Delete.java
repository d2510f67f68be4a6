// Stand-in for DBFlow 3.x (not served): DELETE of the rows of a table.
package com.raizlabs.android.dbflow.sql.language;

public class Delete {

    public <TModel> From<TModel> from(Class<TModel> table) {
        return new From<>(From.DELETE, table);
    }

    /** Deletes the rows of the table that match the conditions (all rows if none). */
    public static void table(Class<?> table, SQLCondition... conditions) {
        new Delete().from(table).where(conditions).execute();
    }
}
