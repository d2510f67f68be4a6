/*
 * Converts rows of the ActiveTestResultImpl table between a ModelContainer, which holds column
 * values under their column names, and ContentValues, prepared statements, cursors and the model
 * object itself. The constructor registers each column's Java type in columnMap under the same
 * name strings that the getters and put calls use. The insert binders write the six non-key
 * columns. The full binders write _id first and then reuse the insert binders, so both paths share
 * one column order. exists and getPrimaryConditionClause identify a row by _id alone.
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
public final class ActiveTestResultImpl_Container extends ModelContainerAdapter<ActiveTestResultImpl> {
  public ActiveTestResultImpl_Container(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    
    // Each key here must match the literal names passed to getLngValue, getIntValue,
    // getStringValue and put below; a mismatch would make those lookups miss the column.
    this.columnMap.put("_id", long.class);
    this.columnMap.put("dnsTime", long.class);
    this.columnMap.put("httpTime", long.class);
    this.columnMap.put("responseCode", int.class);
    this.columnMap.put("timestamp", long.class);
    this.columnMap.put("url", String.class);
    this.columnMap.put("publicIpAddress", String.class);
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
   * _id is not written here, so insert values carry only the six data columns; bindToContentValues
   * adds _id for full writes.
   */
  @Override
  public final void bindToInsertValues(ContentValues __contentValues,
      ModelContainer<ActiveTestResultImpl, ?> __modelContainer) {
    __contentValues.put(ActiveTestResultImpl_Table.dnsTime.getCursorKey(), __modelContainer.getLngValue("dnsTime"));
    __contentValues.put(ActiveTestResultImpl_Table.httpTime.getCursorKey(), __modelContainer.getLngValue("httpTime"));
    __contentValues.put(ActiveTestResultImpl_Table.responseCode.getCursorKey(), __modelContainer.getIntValue("responseCode"));
    __contentValues.put(ActiveTestResultImpl_Table.timestamp.getCursorKey(), __modelContainer.getLngValue("timestamp"));
    String __url = __modelContainer.getStringValue("url");
    // A null string is stored with putNull, so the key is still present and the column is set to
    // SQL NULL rather than left out of the values.
    if (__url != null) {
      __contentValues.put(ActiveTestResultImpl_Table.url.getCursorKey(), __url);
    } else {
      __contentValues.putNull(ActiveTestResultImpl_Table.url.getCursorKey());
    }
    
    String __publicIpAddress = __modelContainer.getStringValue("publicIpAddress");
    if (__publicIpAddress != null) {
      __contentValues.put(ActiveTestResultImpl_Table.publicIpAddress.getCursorKey(), __publicIpAddress);
    } else {
      __contentValues.putNull(ActiveTestResultImpl_Table.publicIpAddress.getCursorKey());
    }
    
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues,
      ModelContainer<ActiveTestResultImpl, ?> modelContainer) {
    // Puts _id first, then delegates the remaining six columns so they stay in one place.
    contentValues.put(ActiveTestResultImpl_Table._id.getCursorKey(), modelContainer.getLngValue("_id"));
    this.bindToInsertValues(contentValues, modelContainer);
  }

  /**
   * Bind positions are startBindIndex plus 1 to 6. With startBindIndex 0 the columns take
   * positions 1 to 6; bindToStatement passes 1, so they shift to 2 to 7 after _id.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement __statement,
      ModelContainer<ActiveTestResultImpl, ?> __modelContainer, int startBindIndex) {
    __statement.bindLong(startBindIndex+1, __modelContainer.getLngValue("dnsTime"));
    __statement.bindLong(startBindIndex+2, __modelContainer.getLngValue("httpTime"));
    // The int response code is widened to long because the statement binds integers only through
    // bindLong.
    __statement.bindLong(startBindIndex+3, __modelContainer.getIntValue("responseCode"));
    __statement.bindLong(startBindIndex+4, __modelContainer.getLngValue("timestamp"));
    String __url = __modelContainer.getStringValue("url");
    if (__url != null) {
      __statement.bindString(startBindIndex+5, __url);
    } else {
      __statement.bindNull(startBindIndex+5);
    }
    String __publicIpAddress = __modelContainer.getStringValue("publicIpAddress");
    if (__publicIpAddress != null) {
      __statement.bindString(startBindIndex+6, __publicIpAddress);
    } else {
      __statement.bindNull(startBindIndex+6);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement __statement,
      ModelContainer<ActiveTestResultImpl, ?> __modelContainer) {
    // _id takes position 1, which is why the data columns are bound with an offset of 1 on the
    // next line.
    __statement.bindLong(1, __modelContainer.getLngValue("_id"));
    bindToInsertStatement(__statement, __modelContainer, 1);
  }

  @Override
  public final boolean exists(ModelContainer<ActiveTestResultImpl, ?> modelContainer,
      DatabaseWrapper wrapper) {
    // The _id check short-circuits, so an _id of 0 or below counts as absent without running the
    // count query; for example, _id 0 gives false, while _id 5 gives true only if a row with _id 5
    // is counted.
    return modelContainer.getLngValue("_id") > 0 && new Select(Method.count()).from(ActiveTestResultImpl.class)
        .where(getPrimaryConditionClause(modelContainer)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(
      ModelContainer<ActiveTestResultImpl, ?> modelContainer) {
    ConditionGroup clause = ConditionGroup.clause();
    // The primary key is the single column _id, so the clause is one equality, for example
    // `_id`=5.
    clause.and(ActiveTestResultImpl_Table._id.eq(modelContainer.getLngValue("_id")));
    return clause;
  }

  @Override
  public final ActiveTestResultImpl toModel(ModelContainer<ActiveTestResultImpl, ?> modelContainer) {
    // Copies every container value straight into the model's fields; the string fields may be null
    // if the container holds no value for them.
    ActiveTestResultImpl model = new ActiveTestResultImpl();
    model._id = modelContainer.getLngValue("_id");
    model.dnsTime = modelContainer.getLngValue("dnsTime");
    model.httpTime = modelContainer.getLngValue("httpTime");
    model.responseCode = modelContainer.getIntValue("responseCode");
    model.timestamp = modelContainer.getLngValue("timestamp");
    model.url = modelContainer.getStringValue("url");
    model.publicIpAddress = modelContainer.getStringValue("publicIpAddress");
    return model;
  }

  @Override
  public final void loadFromCursor(Cursor cursor,
      ModelContainer<ActiveTestResultImpl, ?> modelContainer) {
    // getColumnIndex gives -1 when the cursor lacks the column, so a partial projection or a NULL
    // value both fall through to putDefault instead of reading an invalid index.
    int index__id = cursor.getColumnIndex("_id");
    if(index__id != -1 && !cursor.isNull(index__id)) {
      modelContainer.put("_id", cursor.getLong(index__id));
    } else {
      modelContainer.putDefault("_id");
    }
    
    int indexdnsTime = cursor.getColumnIndex("dnsTime");
    if(indexdnsTime != -1 && !cursor.isNull(indexdnsTime)) {
      modelContainer.put("dnsTime", cursor.getLong(indexdnsTime));
    } else {
      modelContainer.putDefault("dnsTime");
    }
    
    int indexhttpTime = cursor.getColumnIndex("httpTime");
    if(indexhttpTime != -1 && !cursor.isNull(indexhttpTime)) {
      modelContainer.put("httpTime", cursor.getLong(indexhttpTime));
    } else {
      modelContainer.putDefault("httpTime");
    }
    
    int indexresponseCode = cursor.getColumnIndex("responseCode");
    if(indexresponseCode != -1 && !cursor.isNull(indexresponseCode)) {
      modelContainer.put("responseCode", cursor.getInt(indexresponseCode));
    } else {
      modelContainer.putDefault("responseCode");
    }
    
    int indextimestamp = cursor.getColumnIndex("timestamp");
    if(indextimestamp != -1 && !cursor.isNull(indextimestamp)) {
      modelContainer.put("timestamp", cursor.getLong(indextimestamp));
    } else {
      modelContainer.putDefault("timestamp");
    }
    
    int indexurl = cursor.getColumnIndex("url");
    if(indexurl != -1 && !cursor.isNull(indexurl)) {
      modelContainer.put("url", cursor.getString(indexurl));
    } else {
      modelContainer.putDefault("url");
    }
    
    int indexpublicIpAddress = cursor.getColumnIndex("publicIpAddress");
    // Same absent-or-NULL rule as the other columns; a NULL address yields the container default
    // rather than an empty string.
    if(indexpublicIpAddress != -1 && !cursor.isNull(indexpublicIpAddress)) {
      modelContainer.put("publicIpAddress", cursor.getString(indexpublicIpAddress));
    } else {
      modelContainer.putDefault("publicIpAddress");
    }
    
  }

  @Override
  public final ForeignKeyContainer<ActiveTestResultImpl> toForeignKeyContainer(
      ActiveTestResultImpl model) {
    // A foreign-key reference needs only the key, so the container carries _id and no other
    // column.
    ForeignKeyContainer<ActiveTestResultImpl> modelContainer = new ForeignKeyContainer<>(ActiveTestResultImpl.class);
    modelContainer.put(ActiveTestResultImpl_Table._id, model._id);
    return modelContainer;
  }
}
