/*
 * Maps DeviceInfoModelImpl objects to and from the DeviceInfoModelImpl SQLite table for the DBFlow
 * ModelAdapter base. All six data columns are Strings, so every writer checks each for null and
 * writes SQL NULL in its place, and the reader turns a NULL or missing column back into null.
 * Writers come in an insert form that leaves _id to SQLite and a full form that binds _id first
 * and reuses the insert form. Reads, exists and getPrimaryConditionClause treat _id as the sole
 * key, and placeholder order must match the SQL strings here.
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
public final class DeviceInfoModelImpl_Adapter extends ModelAdapter<DeviceInfoModelImpl> {
    public DeviceInfoModelImpl_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<DeviceInfoModelImpl> getModelClass() {
        return DeviceInfoModelImpl.class;
    }

    @Override
    public final String getTableName() {
        return "`DeviceInfoModelImpl`";
    }

    @Override
    public final void updateAutoIncrement(DeviceInfoModelImpl model, Number id) {
        // Stores the supplied id into _id as a long; exists and getPrimaryConditionClause read
        // this field afterwards.
        model._id = id.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(DeviceInfoModelImpl model) {
        return model._id;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "_id";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return DeviceInfoModelImpl_Table.getAllColumnProperties();
    }

    @Override
    public final void bindToInsertValues(ContentValues values, DeviceInfoModelImpl model) {
        // Columns are written in table order, and each null field becomes an explicit NULL, so all
        // six keys are present in values whatever the object holds.
        if (model.userId != null) {
            values.put(DeviceInfoModelImpl_Table.userId.getCursorKey(), model.userId);
        } else {
            values.putNull(DeviceInfoModelImpl_Table.userId.getCursorKey());
        }
        if (model.manufacturer != null) {
            values.put(DeviceInfoModelImpl_Table.manufacturer.getCursorKey(), model.manufacturer);
        } else {
            values.putNull(DeviceInfoModelImpl_Table.manufacturer.getCursorKey());
        }
        if (model.model != null) {
            values.put(DeviceInfoModelImpl_Table.model.getCursorKey(), model.model);
        } else {
            values.putNull(DeviceInfoModelImpl_Table.model.getCursorKey());
        }
        if (model.osVersion != null) {
            values.put(DeviceInfoModelImpl_Table.osVersion.getCursorKey(), model.osVersion);
        } else {
            values.putNull(DeviceInfoModelImpl_Table.osVersion.getCursorKey());
        }
        if (model.platform != null) {
            values.put(DeviceInfoModelImpl_Table.platform.getCursorKey(), model.platform);
        } else {
            values.putNull(DeviceInfoModelImpl_Table.platform.getCursorKey());
        }
        if (model.platformVersion != null) {
            values.put(DeviceInfoModelImpl_Table.platformVersion.getCursorKey(), model.platformVersion);
        } else {
            values.putNull(DeviceInfoModelImpl_Table.platformVersion.getCursorKey());
        }
    }

    @Override
    public final void bindToContentValues(ContentValues values, DeviceInfoModelImpl model) {
        // _id is put first, then the six insert values, for seven columns in all;
        // bindToInsertValues alone leaves _id for the database to assign.
        values.put(DeviceInfoModelImpl_Table._id.getCursorKey(), model._id);
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, DeviceInfoModelImpl model, int start) {
        // Positions are start plus 1 through 6 in table order: start 0 fills the six ? of
        // getInsertStatementQuery, start 1 fills 2 to 7 of getCompiledStatementQuery; osVersion,
        // the fourth column, lands on 4 or 5 respectively.
        if (model.userId != null) {
            statement.bindString(start + 1, model.userId);
        } else {
            statement.bindNull(start + 1);
        }
        if (model.manufacturer != null) {
            statement.bindString(start + 2, model.manufacturer);
        } else {
            statement.bindNull(start + 2);
        }
        if (model.model != null) {
            statement.bindString(start + 3, model.model);
        } else {
            statement.bindNull(start + 3);
        }
        if (model.osVersion != null) {
            statement.bindString(start + 4, model.osVersion);
        } else {
            statement.bindNull(start + 4);
        }
        if (model.platform != null) {
            statement.bindString(start + 5, model.platform);
        } else {
            statement.bindNull(start + 5);
        }
        if (model.platformVersion != null) {
            statement.bindString(start + 6, model.platformVersion);
        } else {
            statement.bindNull(start + 6);
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, DeviceInfoModelImpl model) {
        // _id takes placeholder 1; start 1 then shifts userId to 2 and platformVersion to 7,
        // matching the seven-placeholder compiled insert.
        statement.bindLong(1, model._id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final String getInsertStatementQuery() {
        // The columns appear in the order bindToInsertStatement binds them; changing one order
        // without the other would put values into the wrong columns.
        return "INSERT INTO `DeviceInfoModelImpl`(`userId`,`manufacturer`,`model`,`osVersion`,`platform`,`platformVersion`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `DeviceInfoModelImpl`(`_id`,`userId`,`manufacturer`,`model`,`osVersion`,`platform`,`platformVersion`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // No data column is NOT NULL, which is why null fields can be stored as NULL.
        return "CREATE TABLE IF NOT EXISTS `DeviceInfoModelImpl`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT,`userId` TEXT,`manufacturer` TEXT,`model` TEXT,`osVersion` TEXT,`platform` TEXT,`platformVersion` TEXT);";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, DeviceInfoModelImpl model) {
        // Each column is found by name, so the cursor's column order does not matter; -1 means the
        // cursor lacks the column.
        int index_id = cursor.getColumnIndex("_id");
        if (index_id != -1 && !cursor.isNull(index_id)) {
            model._id = cursor.getLong(index_id);
        } else {
            // A missing or NULL _id becomes 0, which exists then treats as not stored.
            model._id = 0;
        }
        int indexuserId = cursor.getColumnIndex("userId");
        if (indexuserId != -1 && !cursor.isNull(indexuserId)) {
            model.userId = cursor.getString(indexuserId);
        } else {
            // Fields are overwritten with null rather than left alone, so reusing one object for
            // another row carries over no old strings.
            model.userId = null;
        }
        int indexmanufacturer = cursor.getColumnIndex("manufacturer");
        if (indexmanufacturer != -1 && !cursor.isNull(indexmanufacturer)) {
            model.manufacturer = cursor.getString(indexmanufacturer);
        } else {
            model.manufacturer = null;
        }
        int indexmodel = cursor.getColumnIndex("model");
        if (indexmodel != -1 && !cursor.isNull(indexmodel)) {
            model.model = cursor.getString(indexmodel);
        } else {
            model.model = null;
        }
        int indexosVersion = cursor.getColumnIndex("osVersion");
        if (indexosVersion != -1 && !cursor.isNull(indexosVersion)) {
            model.osVersion = cursor.getString(indexosVersion);
        } else {
            model.osVersion = null;
        }
        int indexplatform = cursor.getColumnIndex("platform");
        if (indexplatform != -1 && !cursor.isNull(indexplatform)) {
            model.platform = cursor.getString(indexplatform);
        } else {
            model.platform = null;
        }
        int indexplatformVersion = cursor.getColumnIndex("platformVersion");
        if (indexplatformVersion != -1 && !cursor.isNull(indexplatformVersion)) {
            model.platformVersion = cursor.getString(indexplatformVersion);
        } else {
            model.platformVersion = null;
        }
    }

    @Override
    public final boolean exists(DeviceInfoModelImpl model, DatabaseWrapper wrapper) {
        // The _id > 0 test short-circuits: an object with _id 0 returns false without running the
        // count query.
        return model._id > 0 && new Select(Method.count()).from(DeviceInfoModelImpl.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(DeviceInfoModelImpl model) {
        ConditionGroup clause = ConditionGroup.clause();
        // Only _id is compared, so two records with the same device strings but different ids are
        // separate rows.
        clause.and(DeviceInfoModelImpl_Table._id.eq(model._id));
        return clause;
    }

    @Override
    public final DeviceInfoModelImpl newInstance() {
        // Returns an object whose _id is 0 and whose six strings are null.
        return new DeviceInfoModelImpl();
    }

    @Override
    public final BaseProperty getProperty(String name) {
        return DeviceInfoModelImpl_Table.getProperty(name);
    }
}
