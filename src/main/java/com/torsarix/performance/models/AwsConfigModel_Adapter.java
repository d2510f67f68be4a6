/*
 * Maps AwsConfigModel fields to the AwsConfigModel table for DBFlow. It writes them as
 * ContentValues or as bound statement arguments, reads cursor rows back into the fields, and
 * checks whether a row exists by _id. There are two binding families: the insert forms leave out
 * _id so the database assigns it, and the full forms put _id first and then reuse the insert
 * binder with an offset of one. The database's new key comes back to the model through
 * updateAutoIncrement.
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
public final class AwsConfigModel_Adapter extends ModelAdapter<AwsConfigModel> {
    public AwsConfigModel_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<AwsConfigModel> getModelClass() {
        return AwsConfigModel.class;
    }

    @Override
    public final String getTableName() {
        return "`AwsConfigModel`";
    }

    @Override
    public final void updateAutoIncrement(AwsConfigModel model, Number id) {
        // Stores the row id that the database assigned on insert, so later saves and deletes of
        // this object target that row. For example, the first inserted row gets 1.
        model._id = id.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(AwsConfigModel model) {
        // A model that has never been inserted still holds 0 here.
        return model._id;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "_id";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return AwsConfigModel_Table.getAllColumnProperties();
    }

    @Override
    public final void bindToInsertValues(ContentValues values, AwsConfigModel model) {
        // The int and long fields are put directly because primitives cannot be null; only the
        // String fields need a putNull branch.
        values.put(AwsConfigModel_Table.enabled.getCursorKey(), model.enabled);
        values.put(AwsConfigModel_Table.version.getCursorKey(), model.version);
        // A null String is written as an explicit NULL, so an update clears the column instead of
        // leaving the old text.
        if (model.stream_name != null) {
            values.put(AwsConfigModel_Table.stream_name.getCursorKey(), model.stream_name);
        } else {
            values.putNull(AwsConfigModel_Table.stream_name.getCursorKey());
        }
        values.put(AwsConfigModel_Table.lastUpdateTimestamp.getCursorKey(), model.lastUpdateTimestamp);
        if (model.cognito_region != null) {
            values.put(AwsConfigModel_Table.cognito_region.getCursorKey(), model.cognito_region);
        } else {
            values.putNull(AwsConfigModel_Table.cognito_region.getCursorKey());
        }
    }

    @Override
    public final void bindToContentValues(ContentValues values, AwsConfigModel model) {
        values.put(AwsConfigModel_Table._id.getCursorKey(), model._id);
        // Puts _id before the other columns, so an update built from these values rewrites every
        // column of the row.
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, AwsConfigModel model, int start) {
        // The positions start+1 to start+5 follow the column order of getInsertStatementQuery.
        // With a start of 0, enabled binds to 1 and cognito_region binds to 5.
        statement.bindLong(start + 1, model.enabled);
        statement.bindLong(start + 2, model.version);
        if (model.stream_name != null) {
            statement.bindString(start + 3, model.stream_name);
        } else {
            statement.bindNull(start + 3);
        }
        statement.bindLong(start + 4, model.lastUpdateTimestamp);
        if (model.cognito_region != null) {
            statement.bindString(start + 5, model.cognito_region);
        } else {
            statement.bindNull(start + 5);
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, AwsConfigModel model) {
        // _id takes position 1 and the offset of 1 moves the others to positions 2 to 6, which
        // matches the column list of getCompiledStatementQuery.
        statement.bindLong(1, model._id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `AwsConfigModel`(`enabled`,`version`,`stream_name`,`lastUpdateTimestamp`,`cognito_region`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `AwsConfigModel`(`_id`,`enabled`,`version`,`stream_name`,`lastUpdateTimestamp`,`cognito_region`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS leaves an existing table alone. A new install gets cognito_region here,
        // while an older table receives it through Migration9.
        return "CREATE TABLE IF NOT EXISTS `AwsConfigModel`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT,`enabled` INTEGER,`version` INTEGER,`stream_name` TEXT,`lastUpdateTimestamp` INTEGER,`cognito_region` TEXT);";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, AwsConfigModel model) {
        // Looks up each column by name. When the cursor lacks the column, getColumnIndex returns
        // -1. A missing column or a NULL value gives 0 for numbers or null for Strings, rather
        // than an error.
        int index_id = cursor.getColumnIndex("_id");
        if (index_id != -1 && !cursor.isNull(index_id)) {
            model._id = cursor.getLong(index_id);
        } else {
            model._id = 0;
        }
        int indexenabled = cursor.getColumnIndex("enabled");
        if (indexenabled != -1 && !cursor.isNull(indexenabled)) {
            model.enabled = cursor.getInt(indexenabled);
        } else {
            model.enabled = 0;
        }
        int indexversion = cursor.getColumnIndex("version");
        if (indexversion != -1 && !cursor.isNull(indexversion)) {
            model.version = cursor.getInt(indexversion);
        } else {
            model.version = 0;
        }
        int indexstream_name = cursor.getColumnIndex("stream_name");
        if (indexstream_name != -1 && !cursor.isNull(indexstream_name)) {
            model.stream_name = cursor.getString(indexstream_name);
        } else {
            model.stream_name = null;
        }
        int indexlastUpdateTimestamp = cursor.getColumnIndex("lastUpdateTimestamp");
        if (indexlastUpdateTimestamp != -1 && !cursor.isNull(indexlastUpdateTimestamp)) {
            model.lastUpdateTimestamp = cursor.getLong(indexlastUpdateTimestamp);
        } else {
            model.lastUpdateTimestamp = 0;
        }
        int indexcognito_region = cursor.getColumnIndex("cognito_region");
        if (indexcognito_region != -1 && !cursor.isNull(indexcognito_region)) {
            model.cognito_region = cursor.getString(indexcognito_region);
        } else {
            model.cognito_region = null;
        }
    }

    @Override
    public final boolean exists(AwsConfigModel model, DatabaseWrapper wrapper) {
        // A model whose _id is 0 or less counts as absent without querying; otherwise a COUNT
        // query on its _id decides.
        return model._id > 0 && new Select(Method.count()).from(AwsConfigModel.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(AwsConfigModel model) {
        ConditionGroup clause = ConditionGroup.clause();
        // The row is identified by _id alone.
        clause.and(AwsConfigModel_Table._id.eq(model._id));
        return clause;
    }

    @Override
    public final AwsConfigModel newInstance() {
        return new AwsConfigModel();
    }

    @Override
    public final BaseProperty getProperty(String name) {
        // Passes the lookup to AwsConfigModel_Table, which throws IllegalArgumentException for an
        // unknown column name.
        return AwsConfigModel_Table.getProperty(name);
    }
}
