// Stand-in for DBFlow 3.x (not served): a compiled statement, over Android's SQLiteStatement.
package com.raizlabs.android.dbflow.structure.database;

public interface DatabaseStatement {

    void bindString(int index, String s);

    void bindNull(int index);

    void bindLong(int index, long aLong);

    long executeInsert();

    void close();
}
