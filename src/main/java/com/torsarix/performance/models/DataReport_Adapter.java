/*
 * Maps DataReport objects to and from the DataReport SQLite table for the DBFlow ModelAdapter
 * base. Writes go either into ContentValues or into a prepared DatabaseStatement, each in two
 * forms: an insert form that leaves _id out so SQLite assigns it, and a full form that puts _id
 * first and then reuses the insert form. Reads fill a model from a Cursor by column name. exists
 * and getPrimaryConditionClause identify a row by _id alone. The column order here must stay in
 * step with DataReport_Table and the SQL strings.
 */
package com.torsarix.performance.models;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * This is generated code. Please do not modify
 */
public final class DataReport_Adapter extends ModelAdapter<DataReport> {
    public DataReport_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<DataReport> getModelClass() {
        return DataReport.class;
    }

    @Override
    public final String getTableName() {
        return "`DataReport`";
    }

    @Override
    public final void updateAutoIncrement(DataReport model, Number id) {
        // Stores the supplied id into _id as a long; exists and getPrimaryConditionClause read
        // this field afterwards.
        model._id = id.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(DataReport model) {
        return model._id;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "_id";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return DataReport_Table.getAllColumnProperties();
    }

    @Override
    public final void bindToInsertValues(ContentValues values, DataReport model) {
        // bssid is the only nullable column here; the three counters are primitive longs, so they
        // always get a value, 0 if never set.
        if (model.bssid != null) {
            values.put(DataReport_Table.bssid.getCursorKey(), model.bssid);
        } else {
            values.putNull(DataReport_Table.bssid.getCursorKey());
        }
        values.put(DataReport_Table.timestamp.getCursorKey(), model.timestamp);
        values.put(DataReport_Table.totalBytesDL.getCursorKey(), model.totalBytesDL);
        values.put(DataReport_Table.totalBytesUL.getCursorKey(), model.totalBytesUL);
    }

    @Override
    public final void bindToContentValues(ContentValues values, DataReport model) {
        // _id is put first and then the insert values, giving all five columns, whereas
        // bindToInsertValues alone leaves _id for the database to pick.
        values.put(DataReport_Table._id.getCursorKey(), model._id);
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, DataReport model, int start) {
        // Placeholders are 1-based and offset by start: with start 0 this fills the four ? of
        // getInsertStatementQuery, bssid at 1 through totalBytesUL at 4; with start 1 it fills
        // positions 2 to 5 of getCompiledStatementQuery.
        if (model.bssid != null) {
            statement.bindString(start + 1, model.bssid);
        } else {
            statement.bindNull(start + 1);
        }
        statement.bindLong(start + 2, model.timestamp);
        statement.bindLong(start + 3, model.totalBytesDL);
        statement.bindLong(start + 4, model.totalBytesUL);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, DataReport model) {
        // _id takes placeholder 1, then start 1 shifts bssid to 2 and totalBytesUL to 5, matching
        // the five-placeholder compiled insert.
        statement.bindLong(1, model._id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `DataReport`(`bssid`,`timestamp`,`totalBytesDL`,`totalBytesUL`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `DataReport`(`_id`,`bssid`,`timestamp`,`totalBytesDL`,`totalBytesUL`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, matching getAutoIncrementingColumnName; IF NOT
        // EXISTS makes running this on an existing database a no-op.
        return "CREATE TABLE IF NOT EXISTS `DataReport`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT,`bssid` TEXT,`timestamp` INTEGER,`totalBytesDL` INTEGER,`totalBytesUL` INTEGER);";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, DataReport model) {
        // getColumnIndex gives -1 when the cursor lacks the column; then, or when the value is
        // NULL, the field is reset to 0 or null rather than keeping an old value.
        int index_id = cursor.getColumnIndex("_id");
        if (index_id != -1 && !cursor.isNull(index_id)) {
            model._id = cursor.getLong(index_id);
        } else {
            model._id = 0;
        }
        int indexbssid = cursor.getColumnIndex("bssid");
        if (indexbssid != -1 && !cursor.isNull(indexbssid)) {
            model.bssid = cursor.getString(indexbssid);
        } else {
            model.bssid = null;
        }
        int indextimestamp = cursor.getColumnIndex("timestamp");
        if (indextimestamp != -1 && !cursor.isNull(indextimestamp)) {
            model.timestamp = cursor.getLong(indextimestamp);
        } else {
            model.timestamp = 0;
        }
        int indextotalBytesDL = cursor.getColumnIndex("totalBytesDL");
        if (indextotalBytesDL != -1 && !cursor.isNull(indextotalBytesDL)) {
            model.totalBytesDL = cursor.getLong(indextotalBytesDL);
        } else {
            model.totalBytesDL = 0;
        }
        int indextotalBytesUL = cursor.getColumnIndex("totalBytesUL");
        if (indextotalBytesUL != -1 && !cursor.isNull(indextotalBytesUL)) {
            model.totalBytesUL = cursor.getLong(indextotalBytesUL);
        } else {
            model.totalBytesUL = 0;
        }
    }

    @Override
    public final boolean exists(DataReport model, DatabaseWrapper wrapper) {
        // The && short-circuits: an _id of 0 or less, as on a never-saved object, returns false
        // without running the count query.
        return model._id > 0 && new Select(Method.count()).from(DataReport.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(DataReport model) {
        ConditionGroup clause = ConditionGroup.clause();
        // Only _id is compared, so two reports with identical data but different ids are separate
        // rows.
        clause.and(DataReport_Table._id.eq(model._id));
        return clause;
    }

    @Override
    public final DataReport newInstance() {
        return new DataReport();
    }

    @Override
    public final BaseProperty getProperty(String name) {
        // Delegates to DataReport_Table, which throws IllegalArgumentException for any name that
        // is not one of the five columns.
        return DataReport_Table.getProperty(name);
    }
}
