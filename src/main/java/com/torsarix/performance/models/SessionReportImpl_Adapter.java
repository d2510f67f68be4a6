/*
 * Maps SessionReportImpl objects to and from rows of the SessionReportImpl SQLite table for the
 * DBFlow ModelAdapter. Writes go through ContentValues (bindToInsertValues, with
 * bindToContentValues putting _id first) or through prepared statements (bindToInsertStatement,
 * with bindToStatement binding _id at index 1 and shifting the rest by one). Both paths emit the
 * same 21 non-key columns in the order of the SQL strings below. Reads go through loadFromCursor,
 * which assigns every field and resolves each of the three foreign-key ids with its own query. The
 * _id column autoincrements, and exists and getPrimaryConditionClause both key on it.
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
public final class SessionReportImpl_Adapter extends ModelAdapter<SessionReportImpl> {
    /**
     * The holder argument is accepted but not passed on; only the database definition reaches the
     * base class.
     */
    public SessionReportImpl_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<SessionReportImpl> getModelClass() {
        return SessionReportImpl.class;
    }

    /**
     * The name is wrapped in backticks, the same quoting used inside the SQL strings below, so it
     * can be spliced straight into a query.
     */
    @Override
    public final String getTableName() {
        return "`SessionReportImpl`";
    }

    /**
     * Stores the row id the database assigned. The Number is narrowed with longValue, so any
     * Number subtype works, but a null id throws a NullPointerException.
     */
    @Override
    public final void updateAutoIncrement(SessionReportImpl model, Number id) {
        model._id = id.longValue();
    }

    /**
     * Returns _id boxed as a Long, the same value that exists and getPrimaryConditionClause key
     * on.
     */
    @Override
    public final Number getAutoIncrementingId(SessionReportImpl model) {
        return model._id;
    }

    /**
     * Must name the column declared INTEGER PRIMARY KEY AUTOINCREMENT in getCreationQuery.
     */
    @Override
    public final String getAutoIncrementingColumnName() {
        return "_id";
    }

    /**
     * Delegates to the companion _Table class, which holds the column property objects whose
     * cursor keys the bind methods use.
     */
    @Override
    public final IProperty[] getAllColumnProperties() {
        return SessionReportImpl_Table.getAllColumnProperties();
    }

    /**
     * Fills every column except _id, leaving the key out so SQLite assigns it through
     * AUTOINCREMENT. A null string field is written with putNull, so its key is still present in
     * the ContentValues. Primitive numeric fields are always written, so a zero is stored as 0,
     * not NULL.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, SessionReportImpl model) {
        if (model.bssid != null) {
            values.put(SessionReportImpl_Table.bssid.getCursorKey(), model.bssid);
        } else {
            values.putNull(SessionReportImpl_Table.bssid.getCursorKey());
        }
        if (model.ssid != null) {
            values.put(SessionReportImpl_Table.ssid.getCursorKey(), model.ssid);
        } else {
            values.putNull(SessionReportImpl_Table.ssid.getCursorKey());
        }
        if (model.configVersion != null) {
            values.put(SessionReportImpl_Table.configVersion.getCursorKey(), model.configVersion);
        } else {
            values.putNull(SessionReportImpl_Table.configVersion.getCursorKey());
        }
        if (model.libraryVersion != null) {
            values.put(SessionReportImpl_Table.libraryVersion.getCursorKey(), model.libraryVersion);
        } else {
            values.putNull(SessionReportImpl_Table.libraryVersion.getCursorKey());
        }
        if (model.appPackage != null) {
            values.put(SessionReportImpl_Table.appPackage.getCursorKey(), model.appPackage);
        } else {
            values.putNull(SessionReportImpl_Table.appPackage.getCursorKey());
        }
        if (model.appVersion != null) {
            values.put(SessionReportImpl_Table.appVersion.getCursorKey(), model.appVersion);
        } else {
            values.putNull(SessionReportImpl_Table.appVersion.getCursorKey());
        }
        // Primitive timestamps and counters cannot be null, so they are put without a check.
        values.put(SessionReportImpl_Table.startTimestamp.getCursorKey(), model.startTimestamp);
        values.put(SessionReportImpl_Table.endTimestamp.getCursorKey(), model.endTimestamp);
        values.put(SessionReportImpl_Table.version.getCursorKey(), model.version);
        values.put(SessionReportImpl_Table.frequency.getCursorKey(), model.frequency);
        if (model.capabilities != null) {
            values.put(SessionReportImpl_Table.capabilities.getCursorKey(), model.capabilities);
        } else {
            values.putNull(SessionReportImpl_Table.capabilities.getCursorKey());
        }
        values.put(SessionReportImpl_Table.channelWidth.getCursorKey(), model.channelWidth);
        values.put(SessionReportImpl_Table.startTotalBytesRx.getCursorKey(), model.startTotalBytesRx);
        values.put(SessionReportImpl_Table.startTotalBytesTx.getCursorKey(), model.startTotalBytesTx);
        values.put(SessionReportImpl_Table.startMobileBytesRx.getCursorKey(), model.startMobileBytesRx);
        values.put(SessionReportImpl_Table.startMobileBytesTx.getCursorKey(), model.startMobileBytesTx);
        values.put(SessionReportImpl_Table.totalBytesDL.getCursorKey(), model.totalBytesDL);
        values.put(SessionReportImpl_Table.totalBytesUL.getCursorKey(), model.totalBytesUL);
        // Each foreign key is stored only as the referenced object's _id. A missing object becomes
        // NULL. A present object is written with whatever _id it currently holds, including 0.
        if (model.deviceInfo != null) {
            values.put(SessionReportImpl_Table.deviceInfo__id.getCursorKey(), model.deviceInfo._id);
        } else {
            values.putNull(SessionReportImpl_Table.deviceInfo__id.getCursorKey());
        }
        if (model.performance != null) {
            values.put(SessionReportImpl_Table.performance__id.getCursorKey(), model.performance._id);
        } else {
            values.putNull(SessionReportImpl_Table.performance__id.getCursorKey());
        }
        if (model.activeTestResult != null) {
            values.put(SessionReportImpl_Table.activeTestResult__id.getCursorKey(), model.activeTestResult._id);
        } else {
            values.putNull(SessionReportImpl_Table.activeTestResult__id.getCursorKey());
        }
    }

    /**
     * Writes the key first and then the same 21 columns as an insert, giving all 22 columns of the
     * row.
     */
    @Override
    public final void bindToContentValues(ContentValues values, SessionReportImpl model) {
        values.put(SessionReportImpl_Table._id.getCursorKey(), model._id);
        bindToInsertValues(values, model);
    }

    /**
     * Binds the 21 non-key columns to positions start+1 through start+21, in the column order of
     * getInsertStatementQuery. With start 0 they fill that query's 21 placeholders;
     * bindToStatement passes 1, so they land on 2 to 22 after _id. Reordering any bind here
     * without changing both query strings would put values into the wrong columns.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, SessionReportImpl model, int start) {
        if (model.bssid != null) {
            statement.bindString(start + 1, model.bssid);
        } else {
            statement.bindNull(start + 1);
        }
        if (model.ssid != null) {
            statement.bindString(start + 2, model.ssid);
        } else {
            statement.bindNull(start + 2);
        }
        if (model.configVersion != null) {
            statement.bindString(start + 3, model.configVersion);
        } else {
            statement.bindNull(start + 3);
        }
        if (model.libraryVersion != null) {
            statement.bindString(start + 4, model.libraryVersion);
        } else {
            statement.bindNull(start + 4);
        }
        if (model.appPackage != null) {
            statement.bindString(start + 5, model.appPackage);
        } else {
            statement.bindNull(start + 5);
        }
        if (model.appVersion != null) {
            statement.bindString(start + 6, model.appVersion);
        } else {
            statement.bindNull(start + 6);
        }
        statement.bindLong(start + 7, model.startTimestamp);
        statement.bindLong(start + 8, model.endTimestamp);
        // version and frequency here, and channelWidth below, are int fields. bindLong widens them
        // without loss, and loadFromCursor reads them back with getInt.
        statement.bindLong(start + 9, model.version);
        statement.bindLong(start + 10, model.frequency);
        if (model.capabilities != null) {
            statement.bindString(start + 11, model.capabilities);
        } else {
            statement.bindNull(start + 11);
        }
        statement.bindLong(start + 12, model.channelWidth);
        statement.bindLong(start + 13, model.startTotalBytesRx);
        statement.bindLong(start + 14, model.startTotalBytesTx);
        statement.bindLong(start + 15, model.startMobileBytesRx);
        statement.bindLong(start + 16, model.startMobileBytesTx);
        statement.bindLong(start + 17, model.totalBytesDL);
        statement.bindLong(start + 18, model.totalBytesUL);
        // The foreign-key slots follow the same rule as the ContentValues path: NULL when the
        // reference is missing, otherwise the referenced _id even if it is 0.
        if (model.deviceInfo != null) {
            statement.bindLong(start + 19, model.deviceInfo._id);
        } else {
            statement.bindNull(start + 19);
        }
        if (model.performance != null) {
            statement.bindLong(start + 20, model.performance._id);
        } else {
            statement.bindNull(start + 20);
        }
        if (model.activeTestResult != null) {
            statement.bindLong(start + 21, model.activeTestResult._id);
        } else {
            statement.bindNull(start + 21);
        }
    }

    /**
     * Example: for a model with _id 7, index 1 gets 7, bssid goes to index 2 (1+1) and the
     * activeTestResult id goes to index 22 (1+21). This matches the 22 placeholders of
     * getCompiledStatementQuery.
     */
    @Override
    public final void bindToStatement(DatabaseStatement statement, SessionReportImpl model) {
        statement.bindLong(1, model._id);
        bindToInsertStatement(statement, model, 1);
    }

    /**
     * Omits _id so the database assigns it. Its 21 placeholders line up with bindToInsertStatement
     * called with start 0.
     */
    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `SessionReportImpl`(`bssid`,`ssid`,`configVersion`,`libraryVersion`,`appPackage`,`appVersion`,`startTimestamp`,`endTimestamp`,`version`,`frequency`,`capabilities`,`channelWidth`,`startTotalBytesRx`,`startTotalBytesTx`,`startMobileBytesRx`,`startMobileBytesTx`,`totalBytesDL`,`totalBytesUL`,`deviceInfo__id`,`performance__id`,`activeTestResult__id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Lists _id as the first of 22 columns, matching bindToStatement, so a row is written under
     * the key the model already carries.
     */
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `SessionReportImpl`(`_id`,`bssid`,`ssid`,`configVersion`,`libraryVersion`,`appPackage`,`appVersion`,`startTimestamp`,`endTimestamp`,`version`,`frequency`,`capabilities`,`channelWidth`,`startTotalBytesRx`,`startTotalBytesTx`,`startMobileBytesRx`,`startMobileBytesTx`,`totalBytesDL`,`totalBytesUL`,`deviceInfo__id`,`performance__id`,`activeTestResult__id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * IF NOT EXISTS makes this harmless to run when the table already exists. The foreign-key
     * columns are plain INTEGER with no REFERENCES clause, so the database does not check that
     * they point at existing rows.
     */
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `SessionReportImpl`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT,`bssid` TEXT,`ssid` TEXT,`configVersion` TEXT,`libraryVersion` TEXT,`appPackage` TEXT,`appVersion` TEXT,`startTimestamp` INTEGER,`endTimestamp` INTEGER,`version` INTEGER,`frequency` INTEGER,`capabilities` TEXT,`channelWidth` INTEGER,`startTotalBytesRx` INTEGER,`startTotalBytesTx` INTEGER,`startMobileBytesRx` INTEGER,`startMobileBytesTx` INTEGER,`totalBytesDL` INTEGER,`totalBytesUL` INTEGER,`deviceInfo__id` INTEGER,`performance__id` INTEGER,`activeTestResult__id` INTEGER);";
    }

    /**
     * Assigns every field, so a reused model carries nothing over from a previous row. A column
     * counts as absent when getColumnIndex returns -1 (not in the projection) or the value is
     * NULL; strings then become null and numbers 0. A partial projection therefore yields a partly
     * filled model, not an exception.
     */
    @Override
    public final void loadFromCursor(Cursor cursor, SessionReportImpl model) {
        int index_id = cursor.getColumnIndex("_id");
        // An absent or NULL key leaves _id at 0, which exists reports as not stored without
        // running a query.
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
        int indexssid = cursor.getColumnIndex("ssid");
        if (indexssid != -1 && !cursor.isNull(indexssid)) {
            model.ssid = cursor.getString(indexssid);
        } else {
            model.ssid = null;
        }
        int indexconfigVersion = cursor.getColumnIndex("configVersion");
        if (indexconfigVersion != -1 && !cursor.isNull(indexconfigVersion)) {
            model.configVersion = cursor.getString(indexconfigVersion);
        } else {
            model.configVersion = null;
        }
        int indexlibraryVersion = cursor.getColumnIndex("libraryVersion");
        if (indexlibraryVersion != -1 && !cursor.isNull(indexlibraryVersion)) {
            model.libraryVersion = cursor.getString(indexlibraryVersion);
        } else {
            model.libraryVersion = null;
        }
        int indexappPackage = cursor.getColumnIndex("appPackage");
        if (indexappPackage != -1 && !cursor.isNull(indexappPackage)) {
            model.appPackage = cursor.getString(indexappPackage);
        } else {
            model.appPackage = null;
        }
        int indexappVersion = cursor.getColumnIndex("appVersion");
        if (indexappVersion != -1 && !cursor.isNull(indexappVersion)) {
            model.appVersion = cursor.getString(indexappVersion);
        } else {
            model.appVersion = null;
        }
        int indexstartTimestamp = cursor.getColumnIndex("startTimestamp");
        if (indexstartTimestamp != -1 && !cursor.isNull(indexstartTimestamp)) {
            model.startTimestamp = cursor.getLong(indexstartTimestamp);
        } else {
            model.startTimestamp = 0;
        }
        int indexendTimestamp = cursor.getColumnIndex("endTimestamp");
        if (indexendTimestamp != -1 && !cursor.isNull(indexendTimestamp)) {
            model.endTimestamp = cursor.getLong(indexendTimestamp);
        } else {
            model.endTimestamp = 0;
        }
        int indexversion = cursor.getColumnIndex("version");
        if (indexversion != -1 && !cursor.isNull(indexversion)) {
            model.version = cursor.getInt(indexversion);
        } else {
            model.version = 0;
        }
        int indexfrequency = cursor.getColumnIndex("frequency");
        if (indexfrequency != -1 && !cursor.isNull(indexfrequency)) {
            model.frequency = cursor.getInt(indexfrequency);
        } else {
            model.frequency = 0;
        }
        int indexcapabilities = cursor.getColumnIndex("capabilities");
        if (indexcapabilities != -1 && !cursor.isNull(indexcapabilities)) {
            model.capabilities = cursor.getString(indexcapabilities);
        } else {
            model.capabilities = null;
        }
        int indexchannelWidth = cursor.getColumnIndex("channelWidth");
        if (indexchannelWidth != -1 && !cursor.isNull(indexchannelWidth)) {
            model.channelWidth = cursor.getInt(indexchannelWidth);
        } else {
            model.channelWidth = 0;
        }
        int indexstartTotalBytesRx = cursor.getColumnIndex("startTotalBytesRx");
        if (indexstartTotalBytesRx != -1 && !cursor.isNull(indexstartTotalBytesRx)) {
            model.startTotalBytesRx = cursor.getLong(indexstartTotalBytesRx);
        } else {
            model.startTotalBytesRx = 0;
        }
        int indexstartTotalBytesTx = cursor.getColumnIndex("startTotalBytesTx");
        if (indexstartTotalBytesTx != -1 && !cursor.isNull(indexstartTotalBytesTx)) {
            model.startTotalBytesTx = cursor.getLong(indexstartTotalBytesTx);
        } else {
            model.startTotalBytesTx = 0;
        }
        int indexstartMobileBytesRx = cursor.getColumnIndex("startMobileBytesRx");
        if (indexstartMobileBytesRx != -1 && !cursor.isNull(indexstartMobileBytesRx)) {
            model.startMobileBytesRx = cursor.getLong(indexstartMobileBytesRx);
        } else {
            model.startMobileBytesRx = 0;
        }
        int indexstartMobileBytesTx = cursor.getColumnIndex("startMobileBytesTx");
        if (indexstartMobileBytesTx != -1 && !cursor.isNull(indexstartMobileBytesTx)) {
            model.startMobileBytesTx = cursor.getLong(indexstartMobileBytesTx);
        } else {
            model.startMobileBytesTx = 0;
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
        // Each non-null foreign key triggers its own single-row Select on the referenced table by
        // _id, so loading one report can run up to three more queries, and a NULL key runs none.
        int indexdeviceInfo__id = cursor.getColumnIndex("deviceInfo__id");
        if (indexdeviceInfo__id != -1 && !cursor.isNull(indexdeviceInfo__id)) {
            model.deviceInfo = new Select().from(DeviceInfoModelImpl.class).where(DeviceInfoModelImpl_Table._id.eq(cursor.getLong(indexdeviceInfo__id))).querySingle();
        } else {
            model.deviceInfo = null;
        }
        int indexperformance__id = cursor.getColumnIndex("performance__id");
        if (indexperformance__id != -1 && !cursor.isNull(indexperformance__id)) {
            model.performance = new Select().from(PerformanceModelImpl.class).where(PerformanceModelImpl_Table._id.eq(cursor.getLong(indexperformance__id))).querySingle();
        } else {
            model.performance = null;
        }
        int indexactiveTestResult__id = cursor.getColumnIndex("activeTestResult__id");
        if (indexactiveTestResult__id != -1 && !cursor.isNull(indexactiveTestResult__id)) {
            model.activeTestResult = new Select().from(ActiveTestResultImpl.class).where(ActiveTestResultImpl_Table._id.eq(cursor.getLong(indexactiveTestResult__id))).querySingle();
        } else {
            model.activeTestResult = null;
        }
    }

    /**
     * The _id > 0 test short-circuits, so a model with _id 0 or below is reported absent without
     * touching the database. Otherwise a COUNT over the primary-key clause decides; for example,
     * _id 5 counts rows WHERE _id = 5 and returns true for a count of 1 or more.
     */
    @Override
    public final boolean exists(SessionReportImpl model, DatabaseWrapper wrapper) {
        return model._id > 0 && new Select(Method.count()).from(SessionReportImpl.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(SessionReportImpl model) {
        // A single equality on _id is the whole primary condition, since _id is the only key
        // column in getCreationQuery.
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(SessionReportImpl_Table._id.eq(model._id));
        return clause;
    }

    @Override
    public final SessionReportImpl newInstance() {
        // Creates an empty model with the no-argument constructor, ready for loadFromCursor to
        // fill.
        return new SessionReportImpl();
    }

    @Override
    public final BaseProperty getProperty(String name) {
        // Looks up a column property by name through the _Table class; the adapter adds no mapping
        // of its own.
        return SessionReportImpl_Table.getProperty(name);
    }
}
