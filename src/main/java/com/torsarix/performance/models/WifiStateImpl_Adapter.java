/*
 * Maps WifiStateImpl objects to rows of the WifiStateImpl SQLite table and back for DBFlow's
 * ModelAdapter. Writes go either through ContentValues or through a prepared statement. Each path
 * has an insert form for the five data columns and a full form that writes _id first and then
 * reuses the insert form. loadFromCursor fills a model from a query row, and exists and
 * getPrimaryConditionClause look rows up by _id. Column metadata comes from WifiStateImpl_Table.
 * The model's package-private fields are read and written directly, which works because both
 * classes share a package.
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
public final class WifiStateImpl_Adapter extends ModelAdapter<WifiStateImpl> {
    public WifiStateImpl_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<WifiStateImpl> getModelClass() {
        return WifiStateImpl.class;
    }

    @Override
    public final String getTableName() {
        return "`WifiStateImpl`";
    }

    @Override
    public final void updateAutoIncrement(WifiStateImpl model, Number id) {
        // Stores the given id in the model's key field, narrowing any Number type to long with
        // longValue.
        model._id = id.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(WifiStateImpl model) {
        return model._id;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        // Returns the bare column name, unlike the backtick-quoted table name above.
        return "_id";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return WifiStateImpl_Table.getAllColumnProperties();
    }

    @Override
    public final void bindToInsertValues(ContentValues values, WifiStateImpl model) {
        // A null string becomes SQL NULL through putNull rather than going to put. The two long
        // fields have no null case, so an unset timestamp or sessionReportId is stored as 0.
        if (model.state != null) {
            values.put(WifiStateImpl_Table.state.getCursorKey(), model.state);
        } else {
            values.putNull(WifiStateImpl_Table.state.getCursorKey());
        }
        values.put(WifiStateImpl_Table.timestamp.getCursorKey(), model.timestamp);
        if (model.ssid != null) {
            values.put(WifiStateImpl_Table.ssid.getCursorKey(), model.ssid);
        } else {
            values.putNull(WifiStateImpl_Table.ssid.getCursorKey());
        }
        if (model.bssid != null) {
            values.put(WifiStateImpl_Table.bssid.getCursorKey(), model.bssid);
        } else {
            values.putNull(WifiStateImpl_Table.bssid.getCursorKey());
        }
        values.put(WifiStateImpl_Table.sessionReportId.getCursorKey(), model.sessionReportId);
    }

    @Override
    public final void bindToContentValues(ContentValues values, WifiStateImpl model) {
        // _id is written before the shared columns, so this full form covers all six columns.
        values.put(WifiStateImpl_Table._id.getCursorKey(), model._id);
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, WifiStateImpl model, int start) {
        // Placeholders run from start+1 to start+5 in the column order of getInsertStatementQuery;
        // with start 0, state binds to 1 and sessionReportId to 5.
        if (model.state != null) {
            statement.bindString(start + 1, model.state);
        } else {
            statement.bindNull(start + 1);
        }
        statement.bindLong(start + 2, model.timestamp);
        if (model.ssid != null) {
            statement.bindString(start + 3, model.ssid);
        } else {
            statement.bindNull(start + 3);
        }
        if (model.bssid != null) {
            statement.bindString(start + 4, model.bssid);
        } else {
            statement.bindNull(start + 4);
        }
        statement.bindLong(start + 5, model.sessionReportId);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, WifiStateImpl model) {
        // Index 1 takes _id, and passing start 1 shifts the other five columns to indexes 2
        // through 6, matching the six placeholders of getCompiledStatementQuery.
        statement.bindLong(1, model._id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `WifiStateImpl`(`state`,`timestamp`,`ssid`,`bssid`,`sessionReportId`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `WifiStateImpl`(`_id`,`state`,`timestamp`,`ssid`,`bssid`,`sessionReportId`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // Because _id is INTEGER PRIMARY KEY AUTOINCREMENT, an insert that omits it gets a new id
        // that SQLite never reuses. sessionReportId is a plain INTEGER with no constraint on it.
        return "CREATE TABLE IF NOT EXISTS `WifiStateImpl`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT,`state` TEXT,`timestamp` INTEGER,`ssid` TEXT,`bssid` TEXT,`sessionReportId` INTEGER);";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, WifiStateImpl model) {
        // Columns are found by name, not position, so a cursor from a partial projection still
        // works. A missing column (index -1) or an SQL NULL resets the field to 0 or null instead
        // of keeping its previous value.
        int index_id = cursor.getColumnIndex("_id");
        if (index_id != -1 && !cursor.isNull(index_id)) {
            model._id = cursor.getLong(index_id);
        } else {
            model._id = 0;
        }
        int indexstate = cursor.getColumnIndex("state");
        if (indexstate != -1 && !cursor.isNull(indexstate)) {
            model.state = cursor.getString(indexstate);
        } else {
            model.state = null;
        }
        int indextimestamp = cursor.getColumnIndex("timestamp");
        if (indextimestamp != -1 && !cursor.isNull(indextimestamp)) {
            model.timestamp = cursor.getLong(indextimestamp);
        } else {
            model.timestamp = 0;
        }
        int indexssid = cursor.getColumnIndex("ssid");
        if (indexssid != -1 && !cursor.isNull(indexssid)) {
            model.ssid = cursor.getString(indexssid);
        } else {
            model.ssid = null;
        }
        int indexbssid = cursor.getColumnIndex("bssid");
        if (indexbssid != -1 && !cursor.isNull(indexbssid)) {
            model.bssid = cursor.getString(indexbssid);
        } else {
            model.bssid = null;
        }
        int indexsessionReportId = cursor.getColumnIndex("sessionReportId");
        if (indexsessionReportId != -1 && !cursor.isNull(indexsessionReportId)) {
            model.sessionReportId = cursor.getLong(indexsessionReportId);
        } else {
            model.sessionReportId = 0;
        }
    }

    @Override
    public final boolean exists(WifiStateImpl model, DatabaseWrapper wrapper) {
        // An _id of 0 or less short-circuits to false without a query, so an unsaved model never
        // counts as existing; otherwise the method counts rows with the same _id.
        return model._id > 0 && new Select(Method.count()).from(WifiStateImpl.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(WifiStateImpl model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(WifiStateImpl_Table._id.eq(model._id));
        return clause;
    }

    @Override
    public final WifiStateImpl newInstance() {
        return new WifiStateImpl();
    }

    @Override
    public final BaseProperty getProperty(String name) {
        // Delegates to the table class, so an unknown name throws IllegalArgumentException there.
        return WifiStateImpl_Table.getProperty(name);
    }
}
