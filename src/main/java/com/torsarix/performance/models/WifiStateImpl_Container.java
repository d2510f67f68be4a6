/*
 * Performs the same row mapping as WifiStateImpl_Adapter, but over a ModelContainer, a map of
 * column values keyed by column name, instead of a WifiStateImpl object. The constructor registers
 * the six column names with their Java types in columnMap. Every other method reads or writes
 * values by those same string keys, so each key used below must match a name registered here.
 * toModel copies a container into a new model, and toForeignKeyContainer goes the other way for
 * the key only. loadFromCursor fills a container from a query row.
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
public final class WifiStateImpl_Container extends ModelContainerAdapter<WifiStateImpl> {
  public WifiStateImpl_Container(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    
    // Keys are bare column names, the same strings the cursor lookups in loadFromCursor use.
    this.columnMap.put("_id", long.class);
    this.columnMap.put("state", String.class);
    this.columnMap.put("timestamp", long.class);
    this.columnMap.put("ssid", String.class);
    this.columnMap.put("bssid", String.class);
    this.columnMap.put("sessionReportId", long.class);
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
  public final void bindToInsertValues(ContentValues __contentValues,
      ModelContainer<WifiStateImpl, ?> __modelContainer) {
    // Each string value is fetched once and null-checked, so a null value is written as SQL NULL.
    String __state = __modelContainer.getStringValue("state");
    if (__state != null) {
      __contentValues.put(WifiStateImpl_Table.state.getCursorKey(), __state);
    } else {
      __contentValues.putNull(WifiStateImpl_Table.state.getCursorKey());
    }
    
    // timestamp and sessionReportId are read with getLngValue and have no null branch, so whatever
    // that call returns for the key is what gets stored.
    __contentValues.put(WifiStateImpl_Table.timestamp.getCursorKey(), __modelContainer.getLngValue("timestamp"));
    String __ssid = __modelContainer.getStringValue("ssid");
    if (__ssid != null) {
      __contentValues.put(WifiStateImpl_Table.ssid.getCursorKey(), __ssid);
    } else {
      __contentValues.putNull(WifiStateImpl_Table.ssid.getCursorKey());
    }
    
    String __bssid = __modelContainer.getStringValue("bssid");
    if (__bssid != null) {
      __contentValues.put(WifiStateImpl_Table.bssid.getCursorKey(), __bssid);
    } else {
      __contentValues.putNull(WifiStateImpl_Table.bssid.getCursorKey());
    }
    
    __contentValues.put(WifiStateImpl_Table.sessionReportId.getCursorKey(), __modelContainer.getLngValue("sessionReportId"));
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues,
      ModelContainer<WifiStateImpl, ?> modelContainer) {
    // _id goes in first, and then the five shared columns, for all six keys.
    contentValues.put(WifiStateImpl_Table._id.getCursorKey(), modelContainer.getLngValue("_id"));
    this.bindToInsertValues(contentValues, modelContainer);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement __statement,
      ModelContainer<WifiStateImpl, ?> __modelContainer, int startBindIndex) {
    // Placeholders run from startBindIndex+1 to startBindIndex+5 in the insert query's column
    // order, the same layout the adapter uses.
    String __state = __modelContainer.getStringValue("state");
    if (__state != null) {
      __statement.bindString(startBindIndex+1, __state);
    } else {
      __statement.bindNull(startBindIndex+1);
    }
    __statement.bindLong(startBindIndex+2, __modelContainer.getLngValue("timestamp"));
    String __ssid = __modelContainer.getStringValue("ssid");
    if (__ssid != null) {
      __statement.bindString(startBindIndex+3, __ssid);
    } else {
      __statement.bindNull(startBindIndex+3);
    }
    String __bssid = __modelContainer.getStringValue("bssid");
    if (__bssid != null) {
      __statement.bindString(startBindIndex+4, __bssid);
    } else {
      __statement.bindNull(startBindIndex+4);
    }
    __statement.bindLong(startBindIndex+5, __modelContainer.getLngValue("sessionReportId"));
  }

  @Override
  public final void bindToStatement(DatabaseStatement __statement,
      ModelContainer<WifiStateImpl, ?> __modelContainer) {
    // _id binds at index 1, and start 1 moves the remaining columns to indexes 2 through 6 of the
    // compiled six-column query.
    __statement.bindLong(1, __modelContainer.getLngValue("_id"));
    bindToInsertStatement(__statement, __modelContainer, 1);
  }

  @Override
  public final boolean exists(ModelContainer<WifiStateImpl, ?> modelContainer,
      DatabaseWrapper wrapper) {
    // A key of 0 or less returns false without querying, as in the adapter.
    return modelContainer.getLngValue("_id") > 0 && new Select(Method.count()).from(WifiStateImpl.class)
        .where(getPrimaryConditionClause(modelContainer)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(
      ModelContainer<WifiStateImpl, ?> modelContainer) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(WifiStateImpl_Table._id.eq(modelContainer.getLngValue("_id")));
    return clause;
  }

  @Override
  public final WifiStateImpl toModel(ModelContainer<WifiStateImpl, ?> modelContainer) {
    // Fills a new model field by field, so each call returns a distinct object.
    WifiStateImpl model = new WifiStateImpl();
    model._id = modelContainer.getLngValue("_id");
    model.state = modelContainer.getStringValue("state");
    model.timestamp = modelContainer.getLngValue("timestamp");
    model.ssid = modelContainer.getStringValue("ssid");
    model.bssid = modelContainer.getStringValue("bssid");
    model.sessionReportId = modelContainer.getLngValue("sessionReportId");
    return model;
  }

  @Override
  public final void loadFromCursor(Cursor cursor,
      ModelContainer<WifiStateImpl, ?> modelContainer) {
    // As in the adapter, columns are looked up by name. A missing column or an SQL NULL calls
    // putDefault for that key rather than skipping it.
    int index_id = cursor.getColumnIndex("_id");
    if(index_id != -1 && !cursor.isNull(index_id)) {
      modelContainer.put("_id", cursor.getLong(index_id));
    } else {
      modelContainer.putDefault("_id");
    }
    
    int indexstate = cursor.getColumnIndex("state");
    if(indexstate != -1 && !cursor.isNull(indexstate)) {
      modelContainer.put("state", cursor.getString(indexstate));
    } else {
      modelContainer.putDefault("state");
    }
    
    int indextimestamp = cursor.getColumnIndex("timestamp");
    if(indextimestamp != -1 && !cursor.isNull(indextimestamp)) {
      modelContainer.put("timestamp", cursor.getLong(indextimestamp));
    } else {
      modelContainer.putDefault("timestamp");
    }
    
    int indexssid = cursor.getColumnIndex("ssid");
    if(indexssid != -1 && !cursor.isNull(indexssid)) {
      modelContainer.put("ssid", cursor.getString(indexssid));
    } else {
      modelContainer.putDefault("ssid");
    }
    
    int indexbssid = cursor.getColumnIndex("bssid");
    if(indexbssid != -1 && !cursor.isNull(indexbssid)) {
      modelContainer.put("bssid", cursor.getString(indexbssid));
    } else {
      modelContainer.putDefault("bssid");
    }
    
    int indexsessionReportId = cursor.getColumnIndex("sessionReportId");
    if(indexsessionReportId != -1 && !cursor.isNull(indexsessionReportId)) {
      modelContainer.put("sessionReportId", cursor.getLong(indexsessionReportId));
    } else {
      modelContainer.putDefault("sessionReportId");
    }
    
  }

  @Override
  public final ForeignKeyContainer<WifiStateImpl> toForeignKeyContainer(
      WifiStateImpl model) {
    // Only _id is put, so the resulting container identifies the row by its key and carries none
    // of the other fields.
    ForeignKeyContainer<WifiStateImpl> modelContainer = new ForeignKeyContainer<>(WifiStateImpl.class);
    modelContainer.put(WifiStateImpl_Table._id, model._id);
    return modelContainer;
  }
}
