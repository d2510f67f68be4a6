/*
 * Performs the same table mapping as AwsConfigModel_Adapter, but reads and writes a ModelContainer
 * keyed by column name instead of the model's fields. Binding follows the same column order and
 * the same rules: _id comes first in the full forms, and a null String becomes NULL. toModel
 * copies all six values into a new AwsConfigModel. toForeignKeyContainer keeps only _id, which is
 * what a reference to this table stores.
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
public final class AwsConfigModel_Container extends ModelContainerAdapter<AwsConfigModel> {
  public AwsConfigModel_Container(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    
    // Records each column's Java type under its name. The keys must match the names used with
    // getIntValue, getLngValue and getStringValue below.
    this.columnMap.put("_id", long.class);
    this.columnMap.put("enabled", int.class);
    this.columnMap.put("version", int.class);
    this.columnMap.put("stream_name", String.class);
    this.columnMap.put("lastUpdateTimestamp", long.class);
    this.columnMap.put("cognito_region", String.class);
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
  public final void bindToInsertValues(ContentValues __contentValues,
      ModelContainer<AwsConfigModel, ?> __modelContainer) {
    // Each value is fetched from the container by its column name, not from a field.
    __contentValues.put(AwsConfigModel_Table.enabled.getCursorKey(), __modelContainer.getIntValue("enabled"));
    __contentValues.put(AwsConfigModel_Table.version.getCursorKey(), __modelContainer.getIntValue("version"));
    // Reads the String into a local once, so the null check and the put see the same value.
    String __stream_name = __modelContainer.getStringValue("stream_name");
    if (__stream_name != null) {
      __contentValues.put(AwsConfigModel_Table.stream_name.getCursorKey(), __stream_name);
    } else {
      __contentValues.putNull(AwsConfigModel_Table.stream_name.getCursorKey());
    }
    
    // The long column is read with getLngValue, the container's long getter.
    __contentValues.put(AwsConfigModel_Table.lastUpdateTimestamp.getCursorKey(), __modelContainer.getLngValue("lastUpdateTimestamp"));
    String __cognito_region = __modelContainer.getStringValue("cognito_region");
    if (__cognito_region != null) {
      __contentValues.put(AwsConfigModel_Table.cognito_region.getCursorKey(), __cognito_region);
    } else {
      __contentValues.putNull(AwsConfigModel_Table.cognito_region.getCursorKey());
    }
    
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues,
      ModelContainer<AwsConfigModel, ?> modelContainer) {
    // _id is put first, and then the insert columns are added, so the values cover all six
    // columns.
    contentValues.put(AwsConfigModel_Table._id.getCursorKey(), modelContainer.getLngValue("_id"));
    this.bindToInsertValues(contentValues, modelContainer);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement __statement,
      ModelContainer<AwsConfigModel, ?> __modelContainer, int startBindIndex) {
    // Uses the same positions as the adapter's bindToInsertStatement: with a startBindIndex of 0,
    // enabled goes to 1 and cognito_region to 5.
    __statement.bindLong(startBindIndex+1, __modelContainer.getIntValue("enabled"));
    __statement.bindLong(startBindIndex+2, __modelContainer.getIntValue("version"));
    String __stream_name = __modelContainer.getStringValue("stream_name");
    if (__stream_name != null) {
      __statement.bindString(startBindIndex+3, __stream_name);
    } else {
      __statement.bindNull(startBindIndex+3);
    }
    __statement.bindLong(startBindIndex+4, __modelContainer.getLngValue("lastUpdateTimestamp"));
    String __cognito_region = __modelContainer.getStringValue("cognito_region");
    if (__cognito_region != null) {
      __statement.bindString(startBindIndex+5, __cognito_region);
    } else {
      __statement.bindNull(startBindIndex+5);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement __statement,
      ModelContainer<AwsConfigModel, ?> __modelContainer) {
    // _id takes position 1, and the offset of 1 moves the remaining columns to positions 2 to 6.
    __statement.bindLong(1, __modelContainer.getLngValue("_id"));
    bindToInsertStatement(__statement, __modelContainer, 1);
  }

  @Override
  public final boolean exists(ModelContainer<AwsConfigModel, ?> modelContainer,
      DatabaseWrapper wrapper) {
    // A container whose _id is 0 or less is treated as absent without a query; otherwise a COUNT
    // on _id decides.
    return modelContainer.getLngValue("_id") > 0 && new Select(Method.count()).from(AwsConfigModel.class)
        .where(getPrimaryConditionClause(modelContainer)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(
      ModelContainer<AwsConfigModel, ?> modelContainer) {
    ConditionGroup clause = ConditionGroup.clause();
    // The key clause uses _id alone, read from the container.
    clause.and(AwsConfigModel_Table._id.eq(modelContainer.getLngValue("_id")));
    return clause;
  }

  @Override
  public final AwsConfigModel toModel(ModelContainer<AwsConfigModel, ?> modelContainer) {
    // Builds a fresh model and copies every column value across by name.
    AwsConfigModel model = new AwsConfigModel();
    model._id = modelContainer.getLngValue("_id");
    model.enabled = modelContainer.getIntValue("enabled");
    model.version = modelContainer.getIntValue("version");
    model.stream_name = modelContainer.getStringValue("stream_name");
    model.lastUpdateTimestamp = modelContainer.getLngValue("lastUpdateTimestamp");
    model.cognito_region = modelContainer.getStringValue("cognito_region");
    return model;
  }

  @Override
  public final void loadFromCursor(Cursor cursor,
      ModelContainer<AwsConfigModel, ?> modelContainer) {
    // Each column is looked up by name. A missing column (index -1) or a NULL value leads to
    // putDefault instead of an explicit 0 or null.
    int index_id = cursor.getColumnIndex("_id");
    if(index_id != -1 && !cursor.isNull(index_id)) {
      modelContainer.put("_id", cursor.getLong(index_id));
    } else {
      modelContainer.putDefault("_id");
    }
    
    int indexenabled = cursor.getColumnIndex("enabled");
    if(indexenabled != -1 && !cursor.isNull(indexenabled)) {
      modelContainer.put("enabled", cursor.getInt(indexenabled));
    } else {
      modelContainer.putDefault("enabled");
    }
    
    int indexversion = cursor.getColumnIndex("version");
    if(indexversion != -1 && !cursor.isNull(indexversion)) {
      modelContainer.put("version", cursor.getInt(indexversion));
    } else {
      modelContainer.putDefault("version");
    }
    
    int indexstream_name = cursor.getColumnIndex("stream_name");
    if(indexstream_name != -1 && !cursor.isNull(indexstream_name)) {
      modelContainer.put("stream_name", cursor.getString(indexstream_name));
    } else {
      modelContainer.putDefault("stream_name");
    }
    
    int indexlastUpdateTimestamp = cursor.getColumnIndex("lastUpdateTimestamp");
    if(indexlastUpdateTimestamp != -1 && !cursor.isNull(indexlastUpdateTimestamp)) {
      modelContainer.put("lastUpdateTimestamp", cursor.getLong(indexlastUpdateTimestamp));
    } else {
      modelContainer.putDefault("lastUpdateTimestamp");
    }
    
    int indexcognito_region = cursor.getColumnIndex("cognito_region");
    if(indexcognito_region != -1 && !cursor.isNull(indexcognito_region)) {
      modelContainer.put("cognito_region", cursor.getString(indexcognito_region));
    } else {
      modelContainer.putDefault("cognito_region");
    }
    
  }

  @Override
  public final ForeignKeyContainer<AwsConfigModel> toForeignKeyContainer(
      AwsConfigModel model) {
    ForeignKeyContainer<AwsConfigModel> modelContainer = new ForeignKeyContainer<>(AwsConfigModel.class);
    // Only the primary key goes into the foreign-key container, so a reference to a config row
    // carries just its _id.
    modelContainer.put(AwsConfigModel_Table._id, model._id);
    return modelContainer;
  }
}
