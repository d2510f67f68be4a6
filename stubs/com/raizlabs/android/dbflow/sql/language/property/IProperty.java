// Stand-in for DBFlow 3.x (not served): a column (or an SQL function over columns) of a table.
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {

    /** The column as it stands in SQL, e.g. "`url`". */
    String getQuery();

    /** The key of the column in ContentValues. */
    String getCursorKey();
}
