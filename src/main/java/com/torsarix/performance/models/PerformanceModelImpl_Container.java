/*
 * Does the same column mapping as the model adapter, but against a ModelContainer whose values are
 * keyed by column name instead of model fields. The constructor registers each column's Java type
 * in columnMap. The binders read values back with getStringValue, getLngValue or getIntValue under
 * the same names. loadFromCursor fills a container from a row, toModel copies a container into a
 * new model, and toForeignKeyContainer wraps only a model's _id.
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
public final class PerformanceModelImpl_Container extends ModelContainerAdapter<PerformanceModelImpl> {
  public PerformanceModelImpl_Container(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    
    // Every lookup in this class goes by these column-name strings, so a renamed column must
    // change here and in each getter call below. The registered types match the getters used: long
    // for _id and throughputs, int for link speeds and the count.
    this.columnMap.put("_id", long.class);
    this.columnMap.put("bssid", String.class);
    this.columnMap.put("maxThroughputDL", long.class);
    this.columnMap.put("maxThroughputUL", long.class);
    this.columnMap.put("maxLinkSpeed", int.class);
    this.columnMap.put("meanLinkSpeed", int.class);
    this.columnMap.put("minLinkSpeed", int.class);
    this.columnMap.put("measurements", int.class);
  }

  @Override
  public final Class<PerformanceModelImpl> getModelClass() {
    return PerformanceModelImpl.class;
  }

  @Override
  public final String getTableName() {
    return "`PerformanceModelImpl`";
  }

  @Override
  public final void bindToInsertValues(ContentValues __contentValues,
      ModelContainer<PerformanceModelImpl, ?> __modelContainer) {
    // A missing or null bssid is stored as SQL NULL.
    String __bssid = __modelContainer.getStringValue("bssid");
    if (__bssid != null) {
      __contentValues.put(PerformanceModelImpl_Table.bssid.getCursorKey(), __bssid);
    } else {
      __contentValues.putNull(PerformanceModelImpl_Table.bssid.getCursorKey());
    }
    
    // Throughputs are read as long, and link speeds and the count as int, matching the types
    // registered in the constructor.
    __contentValues.put(PerformanceModelImpl_Table.maxThroughputDL.getCursorKey(), __modelContainer.getLngValue("maxThroughputDL"));
    __contentValues.put(PerformanceModelImpl_Table.maxThroughputUL.getCursorKey(), __modelContainer.getLngValue("maxThroughputUL"));
    __contentValues.put(PerformanceModelImpl_Table.maxLinkSpeed.getCursorKey(), __modelContainer.getIntValue("maxLinkSpeed"));
    __contentValues.put(PerformanceModelImpl_Table.meanLinkSpeed.getCursorKey(), __modelContainer.getIntValue("meanLinkSpeed"));
    __contentValues.put(PerformanceModelImpl_Table.minLinkSpeed.getCursorKey(), __modelContainer.getIntValue("minLinkSpeed"));
    __contentValues.put(PerformanceModelImpl_Table.measurements.getCursorKey(), __modelContainer.getIntValue("measurements"));
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues,
      ModelContainer<PerformanceModelImpl, ?> modelContainer) {
    // The _id is put first, and the insert form then adds the other seven columns.
    contentValues.put(PerformanceModelImpl_Table._id.getCursorKey(), modelContainer.getLngValue("_id"));
    this.bindToInsertValues(contentValues, modelContainer);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement __statement,
      ModelContainer<PerformanceModelImpl, ?> __modelContainer, int startBindIndex) {
    String __bssid = __modelContainer.getStringValue("bssid");
    if (__bssid != null) {
      // Indices follow the column list of the insert query: with a start index of 0, bssid binds
      // to 1 and measurements to 7.
      __statement.bindString(startBindIndex+1, __bssid);
    } else {
      __statement.bindNull(startBindIndex+1);
    }
    __statement.bindLong(startBindIndex+2, __modelContainer.getLngValue("maxThroughputDL"));
    __statement.bindLong(startBindIndex+3, __modelContainer.getLngValue("maxThroughputUL"));
    __statement.bindLong(startBindIndex+4, __modelContainer.getIntValue("maxLinkSpeed"));
    __statement.bindLong(startBindIndex+5, __modelContainer.getIntValue("meanLinkSpeed"));
    __statement.bindLong(startBindIndex+6, __modelContainer.getIntValue("minLinkSpeed"));
    __statement.bindLong(startBindIndex+7, __modelContainer.getIntValue("measurements"));
  }

  @Override
  public final void bindToStatement(DatabaseStatement __statement,
      ModelContainer<PerformanceModelImpl, ?> __modelContainer) {
    // The id is bound to index 1 and the rest shift to indices 2 through 8, matching the compiled
    // INSERT with _id.
    __statement.bindLong(1, __modelContainer.getLngValue("_id"));
    bindToInsertStatement(__statement, __modelContainer, 1);
  }

  @Override
  public final boolean exists(ModelContainer<PerformanceModelImpl, ?> modelContainer,
      DatabaseWrapper wrapper) {
    // A container with an id of 0 or less is reported as absent without querying; otherwise a
    // COUNT on the _id clause decides.
    return modelContainer.getLngValue("_id") > 0 && new Select(Method.count()).from(PerformanceModelImpl.class)
        .where(getPrimaryConditionClause(modelContainer)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(
      ModelContainer<PerformanceModelImpl, ?> modelContainer) {
    ConditionGroup clause = ConditionGroup.clause();
    // The primary-key clause uses only _id, taken from the container rather than from a model.
    clause.and(PerformanceModelImpl_Table._id.eq(modelContainer.getLngValue("_id")));
    return clause;
  }

  @Override
  public final PerformanceModelImpl toModel(ModelContainer<PerformanceModelImpl, ?> modelContainer) {
    // Builds a new model from the container's values alone, without a database read. It relies on
    // the fields being package-private.
    PerformanceModelImpl model = new PerformanceModelImpl();
    model._id = modelContainer.getLngValue("_id");
    model.bssid = modelContainer.getStringValue("bssid");
    model.maxThroughputDL = modelContainer.getLngValue("maxThroughputDL");
    model.maxThroughputUL = modelContainer.getLngValue("maxThroughputUL");
    model.maxLinkSpeed = modelContainer.getIntValue("maxLinkSpeed");
    model.meanLinkSpeed = modelContainer.getIntValue("meanLinkSpeed");
    model.minLinkSpeed = modelContainer.getIntValue("minLinkSpeed");
    model.measurements = modelContainer.getIntValue("measurements");
    return model;
  }

  @Override
  public final void loadFromCursor(Cursor cursor,
      ModelContainer<PerformanceModelImpl, ?> modelContainer) {
    // Present, non-NULL columns are copied into the container under their names. A missing column
    // or a NULL goes through putDefault instead of the explicit 0 or null that the model adapter
    // writes.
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
    
    int indexmaxThroughputDL = cursor.getColumnIndex("maxThroughputDL");
    if(indexmaxThroughputDL != -1 && !cursor.isNull(indexmaxThroughputDL)) {
      modelContainer.put("maxThroughputDL", cursor.getLong(indexmaxThroughputDL));
    } else {
      modelContainer.putDefault("maxThroughputDL");
    }
    
    int indexmaxThroughputUL = cursor.getColumnIndex("maxThroughputUL");
    if(indexmaxThroughputUL != -1 && !cursor.isNull(indexmaxThroughputUL)) {
      modelContainer.put("maxThroughputUL", cursor.getLong(indexmaxThroughputUL));
    } else {
      modelContainer.putDefault("maxThroughputUL");
    }
    
    int indexmaxLinkSpeed = cursor.getColumnIndex("maxLinkSpeed");
    if(indexmaxLinkSpeed != -1 && !cursor.isNull(indexmaxLinkSpeed)) {
      modelContainer.put("maxLinkSpeed", cursor.getInt(indexmaxLinkSpeed));
    } else {
      modelContainer.putDefault("maxLinkSpeed");
    }
    
    int indexmeanLinkSpeed = cursor.getColumnIndex("meanLinkSpeed");
    if(indexmeanLinkSpeed != -1 && !cursor.isNull(indexmeanLinkSpeed)) {
      modelContainer.put("meanLinkSpeed", cursor.getInt(indexmeanLinkSpeed));
    } else {
      modelContainer.putDefault("meanLinkSpeed");
    }
    
    int indexminLinkSpeed = cursor.getColumnIndex("minLinkSpeed");
    if(indexminLinkSpeed != -1 && !cursor.isNull(indexminLinkSpeed)) {
      modelContainer.put("minLinkSpeed", cursor.getInt(indexminLinkSpeed));
    } else {
      modelContainer.putDefault("minLinkSpeed");
    }
    
    int indexmeasurements = cursor.getColumnIndex("measurements");
    if(indexmeasurements != -1 && !cursor.isNull(indexmeasurements)) {
      modelContainer.put("measurements", cursor.getInt(indexmeasurements));
    } else {
      modelContainer.putDefault("measurements");
    }
    
  }

  @Override
  public final ForeignKeyContainer<PerformanceModelImpl> toForeignKeyContainer(
      PerformanceModelImpl model) {
    // Only the primary key is copied, which is enough for another table to refer to this row by
    // _id.
    ForeignKeyContainer<PerformanceModelImpl> modelContainer = new ForeignKeyContainer<>(PerformanceModelImpl.class);
    modelContainer.put(PerformanceModelImpl_Table._id, model._id);
    return modelContainer;
  }
}
