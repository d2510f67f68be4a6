/*
 * Maps PerformanceModelImpl fields to the `PerformanceModelImpl` table for DBFlow. It binds a
 * model to ContentValues or to a prepared statement in two forms: insert without _id, and full
 * with _id first. It also loads a model from a cursor, checks existence by primary key and
 * supplies the CREATE TABLE statement. The bind index order must match the column lists in the two
 * INSERT strings. Adding a column means changing the binders, both queries, the creation SQL,
 * loadFromCursor and PerformanceModelImpl_Table together.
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
public final class PerformanceModelImpl_Adapter extends ModelAdapter<PerformanceModelImpl> {
    public PerformanceModelImpl_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<PerformanceModelImpl> getModelClass() {
        return PerformanceModelImpl.class;
    }

    @Override
    public final String getTableName() {
        return "`PerformanceModelImpl`";
    }

    /**
     * Writes the id generated on insert back into the model. getAutoIncrementingId reads that same
     * field.
     */
    @Override
    public final void updateAutoIncrement(PerformanceModelImpl model, Number id) {
        model._id = id.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(PerformanceModelImpl model) {
        return model._id;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "_id";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return PerformanceModelImpl_Table.getAllColumnProperties();
    }

    @Override
    public final void bindToInsertValues(ContentValues values, PerformanceModelImpl model) {
        // A null bssid is stored explicitly as SQL NULL rather than left out of the values.
        if (model.bssid != null) {
            values.put(PerformanceModelImpl_Table.bssid.getCursorKey(), model.bssid);
        } else {
            values.putNull(PerformanceModelImpl_Table.bssid.getCursorKey());
        }
        values.put(PerformanceModelImpl_Table.maxThroughputDL.getCursorKey(), model.maxThroughputDL);
        values.put(PerformanceModelImpl_Table.maxThroughputUL.getCursorKey(), model.maxThroughputUL);
        values.put(PerformanceModelImpl_Table.maxLinkSpeed.getCursorKey(), model.maxLinkSpeed);
        values.put(PerformanceModelImpl_Table.meanLinkSpeed.getCursorKey(), model.meanLinkSpeed);
        values.put(PerformanceModelImpl_Table.minLinkSpeed.getCursorKey(), model.minLinkSpeed);
        values.put(PerformanceModelImpl_Table.measurements.getCursorKey(), model.measurements);
    }

    @Override
    public final void bindToContentValues(ContentValues values, PerformanceModelImpl model) {
        // The full form puts _id first and then reuses the insert form for the remaining seven
        // columns.
        values.put(PerformanceModelImpl_Table._id.getCursorKey(), model._id);
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, PerformanceModelImpl model, int start) {
        // With start 0, bssid binds to index 1 and measurements to index 7, matching the column
        // order of getInsertStatementQuery. The int fields are bound through bindLong.
        if (model.bssid != null) {
            statement.bindString(start + 1, model.bssid);
        } else {
            statement.bindNull(start + 1);
        }
        statement.bindLong(start + 2, model.maxThroughputDL);
        statement.bindLong(start + 3, model.maxThroughputUL);
        statement.bindLong(start + 4, model.maxLinkSpeed);
        statement.bindLong(start + 5, model.meanLinkSpeed);
        statement.bindLong(start + 6, model.minLinkSpeed);
        statement.bindLong(start + 7, model.measurements);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, PerformanceModelImpl model) {
        // The _id goes to index 1, and passing start 1 shifts the other columns to indices 2
        // through 8, matching the eight placeholders of getCompiledStatementQuery.
        statement.bindLong(1, model._id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final String getInsertStatementQuery() {
        // Leaves _id out, so SQLite assigns it through the AUTOINCREMENT primary key.
        return "INSERT INTO `PerformanceModelImpl`(`bssid`,`maxThroughputDL`,`maxThroughputUL`,`maxLinkSpeed`,`meanLinkSpeed`,`minLinkSpeed`,`measurements`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `PerformanceModelImpl`(`_id`,`bssid`,`maxThroughputDL`,`maxThroughputUL`,`maxLinkSpeed`,`meanLinkSpeed`,`minLinkSpeed`,`measurements`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // None of the columns is declared NOT NULL, so stored NULLs are possible; loadFromCursor
        // maps them to 0 or null.
        return "CREATE TABLE IF NOT EXISTS `PerformanceModelImpl`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT,`bssid` TEXT,`maxThroughputDL` INTEGER,`maxThroughputUL` INTEGER,`maxLinkSpeed` INTEGER,`meanLinkSpeed` INTEGER,`minLinkSpeed` INTEGER,`measurements` INTEGER);";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, PerformanceModelImpl model) {
        // Each column is looked up by name. A column missing from the cursor (-1) or holding NULL
        // falls back to 0 or null, so a partial projection still yields a model with defaults.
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
        int indexmaxThroughputDL = cursor.getColumnIndex("maxThroughputDL");
        if (indexmaxThroughputDL != -1 && !cursor.isNull(indexmaxThroughputDL)) {
            model.maxThroughputDL = cursor.getLong(indexmaxThroughputDL);
        } else {
            model.maxThroughputDL = 0;
        }
        int indexmaxThroughputUL = cursor.getColumnIndex("maxThroughputUL");
        if (indexmaxThroughputUL != -1 && !cursor.isNull(indexmaxThroughputUL)) {
            model.maxThroughputUL = cursor.getLong(indexmaxThroughputUL);
        } else {
            model.maxThroughputUL = 0;
        }
        int indexmaxLinkSpeed = cursor.getColumnIndex("maxLinkSpeed");
        if (indexmaxLinkSpeed != -1 && !cursor.isNull(indexmaxLinkSpeed)) {
            model.maxLinkSpeed = cursor.getInt(indexmaxLinkSpeed);
        } else {
            model.maxLinkSpeed = 0;
        }
        int indexmeanLinkSpeed = cursor.getColumnIndex("meanLinkSpeed");
        if (indexmeanLinkSpeed != -1 && !cursor.isNull(indexmeanLinkSpeed)) {
            model.meanLinkSpeed = cursor.getInt(indexmeanLinkSpeed);
        } else {
            model.meanLinkSpeed = 0;
        }
        int indexminLinkSpeed = cursor.getColumnIndex("minLinkSpeed");
        if (indexminLinkSpeed != -1 && !cursor.isNull(indexminLinkSpeed)) {
            model.minLinkSpeed = cursor.getInt(indexminLinkSpeed);
        } else {
            model.minLinkSpeed = 0;
        }
        int indexmeasurements = cursor.getColumnIndex("measurements");
        if (indexmeasurements != -1 && !cursor.isNull(indexmeasurements)) {
            model.measurements = cursor.getInt(indexmeasurements);
        } else {
            // A NULL count loads as 0. Merging such a model with another of count 0 through update
            // then divides by zero.
            model.measurements = 0;
        }
    }

    @Override
    public final boolean exists(PerformanceModelImpl model, DatabaseWrapper wrapper) {
        // An id of 0 or less returns false without a query. Otherwise the result is a COUNT query
        // on the _id clause.
        return model._id > 0 && new Select(Method.count()).from(PerformanceModelImpl.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(PerformanceModelImpl model) {
        // The primary key is _id alone, so update, delete and exists identify the row only by it.
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(PerformanceModelImpl_Table._id.eq(model._id));
        return clause;
    }

    @Override
    public final PerformanceModelImpl newInstance() {
        return new PerformanceModelImpl();
    }

    @Override
    public final BaseProperty getProperty(String name) {
        // Delegates to the table class, so an unknown column name throws IllegalArgumentException.
        return PerformanceModelImpl_Table.getProperty(name);
    }
}
