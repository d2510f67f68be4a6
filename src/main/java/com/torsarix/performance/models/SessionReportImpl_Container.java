/*
 * Performs the same table mapping as the model adapter, but for ModelContainer objects that hold
 * column values by name instead of in typed fields. The constructor registers all 22 columns with
 * their Java types in columnMap. The bind methods read values by column name and write them to
 * ContentValues or a statement in the adapter's column order. loadFromCursor copies raw values
 * into a container and keeps foreign keys as plain ids. toModel later turns a container into a
 * SessionReportImpl and loads each referenced object with its own query.
 */
package com.torsarix.performance.models;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * This is generated code. Please do not modify. */
public final class SessionReportImpl_Container extends ModelContainerAdapter<SessionReportImpl> {
  /**
   * The holder argument is not used. columnMap records every column name with its Java type, and
   * the foreign-key columns are registered as long because the container keeps only the referenced
   * row's id, which loadFromCursor reads with getLong.
   */
  public SessionReportImpl_Container(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    
    // These names are the same keys later passed to put, putDefault and the get*Value calls, so a
    // name changed here has to change there too.
    this.columnMap.put("_id", long.class);
    this.columnMap.put("bssid", String.class);
    this.columnMap.put("ssid", String.class);
    this.columnMap.put("configVersion", String.class);
    this.columnMap.put("libraryVersion", String.class);
    this.columnMap.put("appPackage", String.class);
    this.columnMap.put("appVersion", String.class);
    this.columnMap.put("startTimestamp", long.class);
    this.columnMap.put("endTimestamp", long.class);
    this.columnMap.put("version", int.class);
    this.columnMap.put("frequency", int.class);
    this.columnMap.put("capabilities", String.class);
    this.columnMap.put("channelWidth", int.class);
    this.columnMap.put("startTotalBytesRx", long.class);
    this.columnMap.put("startTotalBytesTx", long.class);
    this.columnMap.put("startMobileBytesRx", long.class);
    this.columnMap.put("startMobileBytesTx", long.class);
    this.columnMap.put("totalBytesDL", long.class);
    this.columnMap.put("totalBytesUL", long.class);
    this.columnMap.put("deviceInfo__id", long.class);
    this.columnMap.put("performance__id", long.class);
    this.columnMap.put("activeTestResult__id", long.class);
  }

  @Override
  public final Class<SessionReportImpl> getModelClass() {
    return SessionReportImpl.class;
  }

  @Override
  public final String getTableName() {
    // Backtick-quoted to match the table name in the adapter's SQL strings.
    return "`SessionReportImpl`";
  }

  /**
   * Writes the 21 non-key columns and leaves _id out so the database assigns it. Each string is
   * fetched once into a local, so the null test and the put see the same value; a null string
   * becomes an explicit NULL.
   */
  @Override
  public final void bindToInsertValues(ContentValues __contentValues,
      ModelContainer<SessionReportImpl, ?> __modelContainer) {
    String __bssid = __modelContainer.getStringValue("bssid");
    if (__bssid != null) {
      __contentValues.put(SessionReportImpl_Table.bssid.getCursorKey(), __bssid);
    } else {
      __contentValues.putNull(SessionReportImpl_Table.bssid.getCursorKey());
    }
    
    String __ssid = __modelContainer.getStringValue("ssid");
    if (__ssid != null) {
      __contentValues.put(SessionReportImpl_Table.ssid.getCursorKey(), __ssid);
    } else {
      __contentValues.putNull(SessionReportImpl_Table.ssid.getCursorKey());
    }
    
    String __configVersion = __modelContainer.getStringValue("configVersion");
    if (__configVersion != null) {
      __contentValues.put(SessionReportImpl_Table.configVersion.getCursorKey(), __configVersion);
    } else {
      __contentValues.putNull(SessionReportImpl_Table.configVersion.getCursorKey());
    }
    
    String __libraryVersion = __modelContainer.getStringValue("libraryVersion");
    if (__libraryVersion != null) {
      __contentValues.put(SessionReportImpl_Table.libraryVersion.getCursorKey(), __libraryVersion);
    } else {
      __contentValues.putNull(SessionReportImpl_Table.libraryVersion.getCursorKey());
    }
    
    String __appPackage = __modelContainer.getStringValue("appPackage");
    if (__appPackage != null) {
      __contentValues.put(SessionReportImpl_Table.appPackage.getCursorKey(), __appPackage);
    } else {
      __contentValues.putNull(SessionReportImpl_Table.appPackage.getCursorKey());
    }
    
    String __appVersion = __modelContainer.getStringValue("appVersion");
    if (__appVersion != null) {
      __contentValues.put(SessionReportImpl_Table.appVersion.getCursorKey(), __appVersion);
    } else {
      __contentValues.putNull(SessionReportImpl_Table.appVersion.getCursorKey());
    }
    
    // Numeric columns go straight from getLngValue or getIntValue into the ContentValues with no
    // null test, unlike the string columns above.
    __contentValues.put(SessionReportImpl_Table.startTimestamp.getCursorKey(), __modelContainer.getLngValue("startTimestamp"));
    __contentValues.put(SessionReportImpl_Table.endTimestamp.getCursorKey(), __modelContainer.getLngValue("endTimestamp"));
    __contentValues.put(SessionReportImpl_Table.version.getCursorKey(), __modelContainer.getIntValue("version"));
    __contentValues.put(SessionReportImpl_Table.frequency.getCursorKey(), __modelContainer.getIntValue("frequency"));
    String __capabilities = __modelContainer.getStringValue("capabilities");
    if (__capabilities != null) {
      __contentValues.put(SessionReportImpl_Table.capabilities.getCursorKey(), __capabilities);
    } else {
      __contentValues.putNull(SessionReportImpl_Table.capabilities.getCursorKey());
    }
    
    __contentValues.put(SessionReportImpl_Table.channelWidth.getCursorKey(), __modelContainer.getIntValue("channelWidth"));
    __contentValues.put(SessionReportImpl_Table.startTotalBytesRx.getCursorKey(), __modelContainer.getLngValue("startTotalBytesRx"));
    __contentValues.put(SessionReportImpl_Table.startTotalBytesTx.getCursorKey(), __modelContainer.getLngValue("startTotalBytesTx"));
    __contentValues.put(SessionReportImpl_Table.startMobileBytesRx.getCursorKey(), __modelContainer.getLngValue("startMobileBytesRx"));
    __contentValues.put(SessionReportImpl_Table.startMobileBytesTx.getCursorKey(), __modelContainer.getLngValue("startMobileBytesTx"));
    __contentValues.put(SessionReportImpl_Table.totalBytesDL.getCursorKey(), __modelContainer.getLngValue("totalBytesDL"));
    __contentValues.put(SessionReportImpl_Table.totalBytesUL.getCursorKey(), __modelContainer.getLngValue("totalBytesUL"));
    // Foreign keys follow a different rule from the model adapter: only an id greater than 0 is
    // written, and anything else becomes NULL. For example, deviceInfo__id 42 stores 42, while 0
    // or -1 stores NULL. getLngValue is read twice, once for the test and once for the value.
    if (__modelContainer.getLngValue("deviceInfo__id") > 0) {
      __contentValues.put(SessionReportImpl_Table.deviceInfo__id.getCursorKey(), __modelContainer.getLngValue("deviceInfo__id"));
    } else {
      __contentValues.putNull(SessionReportImpl_Table.deviceInfo__id.getCursorKey());
    }
    
    if (__modelContainer.getLngValue("performance__id") > 0) {
      __contentValues.put(SessionReportImpl_Table.performance__id.getCursorKey(), __modelContainer.getLngValue("performance__id"));
    } else {
      __contentValues.putNull(SessionReportImpl_Table.performance__id.getCursorKey());
    }
    
    if (__modelContainer.getLngValue("activeTestResult__id") > 0) {
      __contentValues.put(SessionReportImpl_Table.activeTestResult__id.getCursorKey(), __modelContainer.getLngValue("activeTestResult__id"));
    } else {
      __contentValues.putNull(SessionReportImpl_Table.activeTestResult__id.getCursorKey());
    }
    
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues,
      ModelContainer<SessionReportImpl, ?> modelContainer) {
    // Adds _id ahead of the insert columns, giving all 22 columns.
    contentValues.put(SessionReportImpl_Table._id.getCursorKey(), modelContainer.getLngValue("_id"));
    this.bindToInsertValues(contentValues, modelContainer);
  }

  /**
   * Follows the adapter's insert column order: strings at offsets 1 to 6 and 11, numbers at 7 to
   * 10 and 12 to 18, and foreign keys at 19 to 21. With startBindIndex 1, as bindToStatement
   * passes, bssid binds at 2 and activeTestResult__id at 22.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement __statement,
      ModelContainer<SessionReportImpl, ?> __modelContainer, int startBindIndex) {
    String __bssid = __modelContainer.getStringValue("bssid");
    if (__bssid != null) {
      __statement.bindString(startBindIndex+1, __bssid);
    } else {
      __statement.bindNull(startBindIndex+1);
    }
    String __ssid = __modelContainer.getStringValue("ssid");
    if (__ssid != null) {
      __statement.bindString(startBindIndex+2, __ssid);
    } else {
      __statement.bindNull(startBindIndex+2);
    }
    String __configVersion = __modelContainer.getStringValue("configVersion");
    if (__configVersion != null) {
      __statement.bindString(startBindIndex+3, __configVersion);
    } else {
      __statement.bindNull(startBindIndex+3);
    }
    String __libraryVersion = __modelContainer.getStringValue("libraryVersion");
    if (__libraryVersion != null) {
      __statement.bindString(startBindIndex+4, __libraryVersion);
    } else {
      __statement.bindNull(startBindIndex+4);
    }
    String __appPackage = __modelContainer.getStringValue("appPackage");
    if (__appPackage != null) {
      __statement.bindString(startBindIndex+5, __appPackage);
    } else {
      __statement.bindNull(startBindIndex+5);
    }
    String __appVersion = __modelContainer.getStringValue("appVersion");
    if (__appVersion != null) {
      __statement.bindString(startBindIndex+6, __appVersion);
    } else {
      __statement.bindNull(startBindIndex+6);
    }
    __statement.bindLong(startBindIndex+7, __modelContainer.getLngValue("startTimestamp"));
    __statement.bindLong(startBindIndex+8, __modelContainer.getLngValue("endTimestamp"));
    // version, frequency and later channelWidth come from getIntValue and are widened to long for
    // bindLong.
    __statement.bindLong(startBindIndex+9, __modelContainer.getIntValue("version"));
    __statement.bindLong(startBindIndex+10, __modelContainer.getIntValue("frequency"));
    String __capabilities = __modelContainer.getStringValue("capabilities");
    if (__capabilities != null) {
      __statement.bindString(startBindIndex+11, __capabilities);
    } else {
      __statement.bindNull(startBindIndex+11);
    }
    __statement.bindLong(startBindIndex+12, __modelContainer.getIntValue("channelWidth"));
    __statement.bindLong(startBindIndex+13, __modelContainer.getLngValue("startTotalBytesRx"));
    __statement.bindLong(startBindIndex+14, __modelContainer.getLngValue("startTotalBytesTx"));
    __statement.bindLong(startBindIndex+15, __modelContainer.getLngValue("startMobileBytesRx"));
    __statement.bindLong(startBindIndex+16, __modelContainer.getLngValue("startMobileBytesTx"));
    __statement.bindLong(startBindIndex+17, __modelContainer.getLngValue("totalBytesDL"));
    __statement.bindLong(startBindIndex+18, __modelContainer.getLngValue("totalBytesUL"));
    // The same greater-than-zero rule as the ContentValues path applies, so a container holding 0
    // for a reference binds NULL rather than 0.
    if (__modelContainer.getLngValue("deviceInfo__id") > 0) {
      __statement.bindLong(startBindIndex+19, __modelContainer.getLngValue("deviceInfo__id"));
    } else {
      __statement.bindNull(startBindIndex+19);
    }
    if (__modelContainer.getLngValue("performance__id") > 0) {
      __statement.bindLong(startBindIndex+20, __modelContainer.getLngValue("performance__id"));
    } else {
      __statement.bindNull(startBindIndex+20);
    }
    if (__modelContainer.getLngValue("activeTestResult__id") > 0) {
      __statement.bindLong(startBindIndex+21, __modelContainer.getLngValue("activeTestResult__id"));
    } else {
      __statement.bindNull(startBindIndex+21);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement __statement,
      ModelContainer<SessionReportImpl, ?> __modelContainer) {
    // _id takes position 1 and the remaining columns shift to 2 through 22, matching the adapter's
    // 22-placeholder compiled insert.
    __statement.bindLong(1, __modelContainer.getLngValue("_id"));
    bindToInsertStatement(__statement, __modelContainer, 1);
  }

  @Override
  public final boolean exists(ModelContainer<SessionReportImpl, ?> modelContainer,
      DatabaseWrapper wrapper) {
    // Returns false without a query when the container's _id is 0 or less. Otherwise it counts
    // matching rows; for example, _id 9 counts rows WHERE _id = 9 and returns true for a count of
    // 1 or more.
    return modelContainer.getLngValue("_id") > 0 && new Select(Method.count()).from(SessionReportImpl.class)
        .where(getPrimaryConditionClause(modelContainer)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(
      ModelContainer<SessionReportImpl, ?> modelContainer) {
    // Builds the single _id equality from the container's stored value, the only key condition
    // used here.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(SessionReportImpl_Table._id.eq(modelContainer.getLngValue("_id")));
    return clause;
  }

  /**
   * Builds a fresh model and copies each scalar by column name. Foreign keys are resolved here
   * rather than in loadFromCursor: each id greater than 0 runs a single-row Select on the
   * referenced table, so converting one container can cost up to three queries. An id of 0 or less
   * skips the query and leaves that field as the new instance has it.
   */
  @Override
  public final SessionReportImpl toModel(ModelContainer<SessionReportImpl, ?> modelContainer) {
    SessionReportImpl model = new SessionReportImpl();
    model._id = modelContainer.getLngValue("_id");
    model.bssid = modelContainer.getStringValue("bssid");
    model.ssid = modelContainer.getStringValue("ssid");
    model.configVersion = modelContainer.getStringValue("configVersion");
    model.libraryVersion = modelContainer.getStringValue("libraryVersion");
    model.appPackage = modelContainer.getStringValue("appPackage");
    model.appVersion = modelContainer.getStringValue("appVersion");
    model.startTimestamp = modelContainer.getLngValue("startTimestamp");
    model.endTimestamp = modelContainer.getLngValue("endTimestamp");
    model.version = modelContainer.getIntValue("version");
    model.frequency = modelContainer.getIntValue("frequency");
    model.capabilities = modelContainer.getStringValue("capabilities");
    model.channelWidth = modelContainer.getIntValue("channelWidth");
    model.startTotalBytesRx = modelContainer.getLngValue("startTotalBytesRx");
    model.startTotalBytesTx = modelContainer.getLngValue("startTotalBytesTx");
    model.startMobileBytesRx = modelContainer.getLngValue("startMobileBytesRx");
    model.startMobileBytesTx = modelContainer.getLngValue("startMobileBytesTx");
    model.totalBytesDL = modelContainer.getLngValue("totalBytesDL");
    model.totalBytesUL = modelContainer.getLngValue("totalBytesUL");
    // Example: deviceInfo__id 42 loads the DeviceInfoModelImpl row with _id 42, while
    // deviceInfo__id 0 performs no lookup.
    if (modelContainer.getLngValue("deviceInfo__id") > 0) {
      model.deviceInfo = new Select().from(DeviceInfoModelImpl.class).where(DeviceInfoModelImpl_Table._id.eq(modelContainer.getLngValue("deviceInfo__id"))).querySingle();
    }
    if (modelContainer.getLngValue("performance__id") > 0) {
      model.performance = new Select().from(PerformanceModelImpl.class).where(PerformanceModelImpl_Table._id.eq(modelContainer.getLngValue("performance__id"))).querySingle();
    }
    if (modelContainer.getLngValue("activeTestResult__id") > 0) {
      model.activeTestResult = new Select().from(ActiveTestResultImpl.class).where(ActiveTestResultImpl_Table._id.eq(modelContainer.getLngValue("activeTestResult__id"))).querySingle();
    }
    return model;
  }

  /**
   * Copies each column into the container under its own name, using getLong, getInt or getString
   * to match the types declared in columnMap. A column that is missing from the projection (index
   * -1) or holds NULL goes through putDefault instead of put.
   */
  @Override
  public final void loadFromCursor(Cursor cursor,
      ModelContainer<SessionReportImpl, ?> modelContainer) {
    int index_id = cursor.getColumnIndex("_id");
    if(index_id != -1 && !cursor.isNull(index_id)) {
      modelContainer.put("_id", cursor.getLong(index_id));
    } else {
      modelContainer.putDefault("_id");
    }
    
    int indexbssid = cursor.getColumnIndex("bssid");
    if(indexbssid != -1 && !cursor.isNull(indexbssid)) {
      modelContainer.put("bssid", cursor.getString(indexbssid));
    } else {
      modelContainer.putDefault("bssid");
    }
    
    int indexssid = cursor.getColumnIndex("ssid");
    if(indexssid != -1 && !cursor.isNull(indexssid)) {
      modelContainer.put("ssid", cursor.getString(indexssid));
    } else {
      modelContainer.putDefault("ssid");
    }
    
    int indexconfigVersion = cursor.getColumnIndex("configVersion");
    if(indexconfigVersion != -1 && !cursor.isNull(indexconfigVersion)) {
      modelContainer.put("configVersion", cursor.getString(indexconfigVersion));
    } else {
      modelContainer.putDefault("configVersion");
    }
    
    int indexlibraryVersion = cursor.getColumnIndex("libraryVersion");
    if(indexlibraryVersion != -1 && !cursor.isNull(indexlibraryVersion)) {
      modelContainer.put("libraryVersion", cursor.getString(indexlibraryVersion));
    } else {
      modelContainer.putDefault("libraryVersion");
    }
    
    int indexappPackage = cursor.getColumnIndex("appPackage");
    if(indexappPackage != -1 && !cursor.isNull(indexappPackage)) {
      modelContainer.put("appPackage", cursor.getString(indexappPackage));
    } else {
      modelContainer.putDefault("appPackage");
    }
    
    int indexappVersion = cursor.getColumnIndex("appVersion");
    if(indexappVersion != -1 && !cursor.isNull(indexappVersion)) {
      modelContainer.put("appVersion", cursor.getString(indexappVersion));
    } else {
      modelContainer.putDefault("appVersion");
    }
    
    int indexstartTimestamp = cursor.getColumnIndex("startTimestamp");
    if(indexstartTimestamp != -1 && !cursor.isNull(indexstartTimestamp)) {
      modelContainer.put("startTimestamp", cursor.getLong(indexstartTimestamp));
    } else {
      modelContainer.putDefault("startTimestamp");
    }
    
    int indexendTimestamp = cursor.getColumnIndex("endTimestamp");
    if(indexendTimestamp != -1 && !cursor.isNull(indexendTimestamp)) {
      modelContainer.put("endTimestamp", cursor.getLong(indexendTimestamp));
    } else {
      modelContainer.putDefault("endTimestamp");
    }
    
    int indexversion = cursor.getColumnIndex("version");
    if(indexversion != -1 && !cursor.isNull(indexversion)) {
      modelContainer.put("version", cursor.getInt(indexversion));
    } else {
      modelContainer.putDefault("version");
    }
    
    int indexfrequency = cursor.getColumnIndex("frequency");
    if(indexfrequency != -1 && !cursor.isNull(indexfrequency)) {
      modelContainer.put("frequency", cursor.getInt(indexfrequency));
    } else {
      modelContainer.putDefault("frequency");
    }
    
    int indexcapabilities = cursor.getColumnIndex("capabilities");
    if(indexcapabilities != -1 && !cursor.isNull(indexcapabilities)) {
      modelContainer.put("capabilities", cursor.getString(indexcapabilities));
    } else {
      modelContainer.putDefault("capabilities");
    }
    
    int indexchannelWidth = cursor.getColumnIndex("channelWidth");
    if(indexchannelWidth != -1 && !cursor.isNull(indexchannelWidth)) {
      modelContainer.put("channelWidth", cursor.getInt(indexchannelWidth));
    } else {
      modelContainer.putDefault("channelWidth");
    }
    
    int indexstartTotalBytesRx = cursor.getColumnIndex("startTotalBytesRx");
    if(indexstartTotalBytesRx != -1 && !cursor.isNull(indexstartTotalBytesRx)) {
      modelContainer.put("startTotalBytesRx", cursor.getLong(indexstartTotalBytesRx));
    } else {
      modelContainer.putDefault("startTotalBytesRx");
    }
    
    int indexstartTotalBytesTx = cursor.getColumnIndex("startTotalBytesTx");
    if(indexstartTotalBytesTx != -1 && !cursor.isNull(indexstartTotalBytesTx)) {
      modelContainer.put("startTotalBytesTx", cursor.getLong(indexstartTotalBytesTx));
    } else {
      modelContainer.putDefault("startTotalBytesTx");
    }
    
    int indexstartMobileBytesRx = cursor.getColumnIndex("startMobileBytesRx");
    if(indexstartMobileBytesRx != -1 && !cursor.isNull(indexstartMobileBytesRx)) {
      modelContainer.put("startMobileBytesRx", cursor.getLong(indexstartMobileBytesRx));
    } else {
      modelContainer.putDefault("startMobileBytesRx");
    }
    
    int indexstartMobileBytesTx = cursor.getColumnIndex("startMobileBytesTx");
    if(indexstartMobileBytesTx != -1 && !cursor.isNull(indexstartMobileBytesTx)) {
      modelContainer.put("startMobileBytesTx", cursor.getLong(indexstartMobileBytesTx));
    } else {
      modelContainer.putDefault("startMobileBytesTx");
    }
    
    int indextotalBytesDL = cursor.getColumnIndex("totalBytesDL");
    if(indextotalBytesDL != -1 && !cursor.isNull(indextotalBytesDL)) {
      modelContainer.put("totalBytesDL", cursor.getLong(indextotalBytesDL));
    } else {
      modelContainer.putDefault("totalBytesDL");
    }
    
    int indextotalBytesUL = cursor.getColumnIndex("totalBytesUL");
    if(indextotalBytesUL != -1 && !cursor.isNull(indextotalBytesUL)) {
      modelContainer.put("totalBytesUL", cursor.getLong(indextotalBytesUL));
    } else {
      modelContainer.putDefault("totalBytesUL");
    }
    
    // Foreign keys are stored as raw ids with no lookup; the referenced objects are only loaded
    // when toModel converts the container.
    int indexdeviceInfo__id = cursor.getColumnIndex("deviceInfo__id");
    if(indexdeviceInfo__id != -1 && !cursor.isNull(indexdeviceInfo__id)) {
      modelContainer.put("deviceInfo__id", cursor.getLong(indexdeviceInfo__id));
    } else {
      modelContainer.putDefault("deviceInfo__id");
    }
    
    int indexperformance__id = cursor.getColumnIndex("performance__id");
    if(indexperformance__id != -1 && !cursor.isNull(indexperformance__id)) {
      modelContainer.put("performance__id", cursor.getLong(indexperformance__id));
    } else {
      modelContainer.putDefault("performance__id");
    }
    
    int indexactiveTestResult__id = cursor.getColumnIndex("activeTestResult__id");
    if(indexactiveTestResult__id != -1 && !cursor.isNull(indexactiveTestResult__id)) {
      modelContainer.put("activeTestResult__id", cursor.getLong(indexactiveTestResult__id));
    } else {
      modelContainer.putDefault("activeTestResult__id");
    }
    
  }

  /**
   * Wraps just the model's _id in a ForeignKeyContainer keyed by the _id property. A row that
   * references a session report can then hold its key without copying the other 21 columns.
   */
  @Override
  public final ForeignKeyContainer<SessionReportImpl> toForeignKeyContainer(
      SessionReportImpl model) {
    ForeignKeyContainer<SessionReportImpl> modelContainer = new ForeignKeyContainer<>(SessionReportImpl.class);
    modelContainer.put(SessionReportImpl_Table._id, model._id);
    return modelContainer;
  }
}
