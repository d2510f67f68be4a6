/*
 * Adapts DataReport rows held in a ModelContainer, which keeps column values under string keys,
 * instead of in DataReport fields. The constructor records each column's Java type in columnMap,
 * and every method after it reads and writes by those same keys through getLngValue,
 * getStringValue, put and putDefault. Binding follows the model adapter's two forms: an insert
 * form without _id and a full form that binds _id first and reuses the insert form. toModel and
 * toForeignKeyContainer convert between a container and a DataReport object.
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
public final class DataReport_Container extends ModelContainerAdapter<DataReport> {
  public DataReport_Container(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    
    // These names are the keys used by every get and put below; the types record that _id and the
    // three counters are longs and bssid a String.
    this.columnMap.put("_id", long.class);
    this.columnMap.put("bssid", String.class);
    this.columnMap.put("timestamp", long.class);
    this.columnMap.put("totalBytesDL", long.class);
    this.columnMap.put("totalBytesUL", long.class);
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
  public final void bindToInsertValues(ContentValues __contentValues,
      ModelContainer<DataReport, ?> __modelContainer) {
    // bssid is fetched once into a local and written as NULL when getStringValue gives null, so
    // the bssid key is present either way.
    String __bssid = __modelContainer.getStringValue("bssid");
    if (__bssid != null) {
      __contentValues.put(DataReport_Table.bssid.getCursorKey(), __bssid);
    } else {
      __contentValues.putNull(DataReport_Table.bssid.getCursorKey());
    }
    
    // The counters have no null check and are written straight from getLngValue, unlike bssid.
    __contentValues.put(DataReport_Table.timestamp.getCursorKey(), __modelContainer.getLngValue("timestamp"));
    __contentValues.put(DataReport_Table.totalBytesDL.getCursorKey(), __modelContainer.getLngValue("totalBytesDL"));
    __contentValues.put(DataReport_Table.totalBytesUL.getCursorKey(), __modelContainer.getLngValue("totalBytesUL"));
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues,
      ModelContainer<DataReport, ?> modelContainer) {
    // _id is added ahead of the insert values, giving the full five-column set.
    contentValues.put(DataReport_Table._id.getCursorKey(), modelContainer.getLngValue("_id"));
    this.bindToInsertValues(contentValues, modelContainer);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement __statement,
      ModelContainer<DataReport, ?> __modelContainer, int startBindIndex) {
    String __bssid = __modelContainer.getStringValue("bssid");
    if (__bssid != null) {
      // Same offsets as the model adapter: start 0 fills placeholders 1 to 4 of the four-column
      // insert, start 1 fills 2 to 5 after _id at 1.
      __statement.bindString(startBindIndex+1, __bssid);
    } else {
      __statement.bindNull(startBindIndex+1);
    }
    __statement.bindLong(startBindIndex+2, __modelContainer.getLngValue("timestamp"));
    __statement.bindLong(startBindIndex+3, __modelContainer.getLngValue("totalBytesDL"));
    __statement.bindLong(startBindIndex+4, __modelContainer.getLngValue("totalBytesUL"));
  }

  @Override
  public final void bindToStatement(DatabaseStatement __statement,
      ModelContainer<DataReport, ?> __modelContainer) {
    // _id at 1 plus start 1 below lines up with the five ? of getCompiledStatementQuery in the
    // model adapter.
    __statement.bindLong(1, __modelContainer.getLngValue("_id"));
    bindToInsertStatement(__statement, __modelContainer, 1);
  }

  @Override
  public final boolean exists(ModelContainer<DataReport, ?> modelContainer,
      DatabaseWrapper wrapper) {
    // A stored _id of 0 or less returns false without a query; otherwise the result is true only
    // if a DataReport row with that _id is counted.
    return modelContainer.getLngValue("_id") > 0 && new Select(Method.count()).from(DataReport.class)
        .where(getPrimaryConditionClause(modelContainer)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(
      ModelContainer<DataReport, ?> modelContainer) {
    ConditionGroup clause = ConditionGroup.clause();
    // The key is read from the container as a long and is the only condition in the clause.
    clause.and(DataReport_Table._id.eq(modelContainer.getLngValue("_id")));
    return clause;
  }

  @Override
  public final DataReport toModel(ModelContainer<DataReport, ?> modelContainer) {
    // Builds a new DataReport and copies all five keys into its fields; the container itself is
    // not changed.
    DataReport model = new DataReport();
    model._id = modelContainer.getLngValue("_id");
    model.bssid = modelContainer.getStringValue("bssid");
    model.timestamp = modelContainer.getLngValue("timestamp");
    model.totalBytesDL = modelContainer.getLngValue("totalBytesDL");
    model.totalBytesUL = modelContainer.getLngValue("totalBytesUL");
    return model;
  }

  @Override
  public final void loadFromCursor(Cursor cursor,
      ModelContainer<DataReport, ?> modelContainer) {
    // A column absent from the cursor (index -1) or holding NULL goes to putDefault instead of
    // being skipped, so each of the five keys is handled on every load.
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
    
    int indextimestamp = cursor.getColumnIndex("timestamp");
    if(indextimestamp != -1 && !cursor.isNull(indextimestamp)) {
      modelContainer.put("timestamp", cursor.getLong(indextimestamp));
    } else {
      modelContainer.putDefault("timestamp");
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
    
  }

  @Override
  public final ForeignKeyContainer<DataReport> toForeignKeyContainer(
      DataReport model) {
    // The foreign key container carries only _id, the single primary key column, and none of the
    // data columns.
    ForeignKeyContainer<DataReport> modelContainer = new ForeignKeyContainer<>(DataReport.class);
    modelContainer.put(DataReport_Table._id, model._id);
    return modelContainer;
  }
}
