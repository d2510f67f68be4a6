/*
 * Maps ActiveTestResultImpl objects to and from rows of the `ActiveTestResultImpl` SQLite table
 * through DBFlow's ModelAdapter contract. Writes go either through ContentValues or through
 * prepared statements, and the insert forms leave out `_id` so SQLite's AUTOINCREMENT assigns it;
 * updateAutoIncrement then copies the new key back onto the model. Reads go through
 * loadFromCursor, which fills each field by column name. Existence checks and the primary-key
 * clause both rely on `_id` alone.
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
public final class ActiveTestResultImpl_Adapter extends ModelAdapter<ActiveTestResultImpl> {
    public ActiveTestResultImpl_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<ActiveTestResultImpl> getModelClass() {
        return ActiveTestResultImpl.class;
    }

    @Override
    public final String getTableName() {
        return "`ActiveTestResultImpl`";
    }

    /**
     * Called with the row id SQLite assigned after an insert, so the model can later be updated or
     * found by key; longValue accepts any Number subtype the caller passes.
     */
    @Override
    public final void updateAutoIncrement(ActiveTestResultImpl model, Number id) {
        model._id = id.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(ActiveTestResultImpl model) {
        return model._id;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "_id";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ActiveTestResultImpl_Table.getAllColumnProperties();
    }

    /**
     * Fills every column except `_id`, which lets an insert get its key from AUTOINCREMENT. The
     * two string fields use putNull when null, so the column is stored as SQL NULL.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, ActiveTestResultImpl model) {
        values.put(ActiveTestResultImpl_Table.dnsTime.getCursorKey(), model.dnsTime);
        values.put(ActiveTestResultImpl_Table.httpTime.getCursorKey(), model.httpTime);
        values.put(ActiveTestResultImpl_Table.responseCode.getCursorKey(), model.responseCode);
        values.put(ActiveTestResultImpl_Table.timestamp.getCursorKey(), model.timestamp);
        if (model.url != null) {
            values.put(ActiveTestResultImpl_Table.url.getCursorKey(), model.url);
        } else {
            values.putNull(ActiveTestResultImpl_Table.url.getCursorKey());
        }
        if (model.publicIpAddress != null) {
            values.put(ActiveTestResultImpl_Table.publicIpAddress.getCursorKey(), model.publicIpAddress);
        } else {
            values.putNull(ActiveTestResultImpl_Table.publicIpAddress.getCursorKey());
        }
    }

    /**
     * Full-row variant for updates: `_id` is added first, then the same six value columns are
     * reused, so the two binders can't drift apart.
     */
    @Override
    public final void bindToContentValues(ContentValues values, ActiveTestResultImpl model) {
        values.put(ActiveTestResultImpl_Table._id.getCursorKey(), model._id);
        bindToInsertValues(values, model);
    }

    /**
     * Positions are offset by start and must follow the column order of the query strings below.
     * With start 0 the values land on placeholders 1 to 6 of getInsertStatementQuery; with start 1
     * they land on 2 to 7 of getCompiledStatementQuery.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, ActiveTestResultImpl model, int start) {
        statement.bindLong(start + 1, model.dnsTime);
        statement.bindLong(start + 2, model.httpTime);
        // The int response code is widened to long because SQLite INTEGER binding only takes
        // longs.
        statement.bindLong(start + 3, model.responseCode);
        statement.bindLong(start + 4, model.timestamp);
        if (model.url != null) {
            statement.bindString(start + 5, model.url);
        } else {
            statement.bindNull(start + 5);
        }
        if (model.publicIpAddress != null) {
            statement.bindString(start + 6, model.publicIpAddress);
        } else {
            statement.bindNull(start + 6);
        }
    }

    /**
     * `_id` takes placeholder 1, so the rest are bound from offset 1, matching the seven-column
     * compiled query.
     */
    @Override
    public final void bindToStatement(DatabaseStatement statement, ActiveTestResultImpl model) {
        statement.bindLong(1, model._id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `ActiveTestResultImpl`(`dnsTime`,`httpTime`,`responseCode`,`timestamp`,`url`,`publicIpAddress`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `ActiveTestResultImpl`(`_id`,`dnsTime`,`httpTime`,`responseCode`,`timestamp`,`url`,`publicIpAddress`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // `_id` is the sole primary key and the only column with a constraint; all others accept
        // NULL.
        return "CREATE TABLE IF NOT EXISTS `ActiveTestResultImpl`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT,`dnsTime` INTEGER,`httpTime` INTEGER,`responseCode` INTEGER,`timestamp` INTEGER,`url` TEXT,`publicIpAddress` TEXT);";
    }

    /**
     * Columns are looked up by name, so a cursor whose projection leaves some out still loads. A
     * missing or NULL numeric column becomes 0, and a missing or NULL string becomes null. For
     * example, a NULL httpTime loads as 0, which isResponsive then reports as not responsive
     * because it requires httpTime > 0.
     */
    @Override
    public final void loadFromCursor(Cursor cursor, ActiveTestResultImpl model) {
        int index_id = cursor.getColumnIndex("_id");
        if (index_id != -1 && !cursor.isNull(index_id)) {
            model._id = cursor.getLong(index_id);
        } else {
            model._id = 0;
        }
        int indexdnsTime = cursor.getColumnIndex("dnsTime");
        if (indexdnsTime != -1 && !cursor.isNull(indexdnsTime)) {
            model.dnsTime = cursor.getLong(indexdnsTime);
        } else {
            model.dnsTime = 0;
        }
        int indexhttpTime = cursor.getColumnIndex("httpTime");
        if (indexhttpTime != -1 && !cursor.isNull(indexhttpTime)) {
            model.httpTime = cursor.getLong(indexhttpTime);
        } else {
            model.httpTime = 0;
        }
        int indexresponseCode = cursor.getColumnIndex("responseCode");
        if (indexresponseCode != -1 && !cursor.isNull(indexresponseCode)) {
            // getInt matches the int field; a stored value outside int range would not fit this
            // field.
            model.responseCode = cursor.getInt(indexresponseCode);
        } else {
            model.responseCode = 0;
        }
        int indextimestamp = cursor.getColumnIndex("timestamp");
        if (indextimestamp != -1 && !cursor.isNull(indextimestamp)) {
            model.timestamp = cursor.getLong(indextimestamp);
        } else {
            model.timestamp = 0;
        }
        int indexurl = cursor.getColumnIndex("url");
        if (indexurl != -1 && !cursor.isNull(indexurl)) {
            model.url = cursor.getString(indexurl);
        } else {
            model.url = null;
        }
        int indexpublicIpAddress = cursor.getColumnIndex("publicIpAddress");
        if (indexpublicIpAddress != -1 && !cursor.isNull(indexpublicIpAddress)) {
            model.publicIpAddress = cursor.getString(indexpublicIpAddress);
        } else {
            model.publicIpAddress = null;
        }
    }

    /**
     * `_id > 0` short-circuits, so an unsaved model with `_id` 0 is reported absent without
     * running the COUNT query.
     */
    @Override
    public final boolean exists(ActiveTestResultImpl model, DatabaseWrapper wrapper) {
        return model._id > 0 && new Select(Method.count()).from(ActiveTestResultImpl.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    /**
     * The clause matches on `_id` only, so two models with equal test values but different keys
     * are different rows.
     */
    @Override
    public final ConditionGroup getPrimaryConditionClause(ActiveTestResultImpl model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(ActiveTestResultImpl_Table._id.eq(model._id));
        return clause;
    }

    @Override
    public final ActiveTestResultImpl newInstance() {
        return new ActiveTestResultImpl();
    }

    /**
     * Delegates to the table class to resolve a column name to its typed property for building
     * queries.
     */
    @Override
    public final BaseProperty getProperty(String name) {
        return ActiveTestResultImpl_Table.getProperty(name);
    }
}
