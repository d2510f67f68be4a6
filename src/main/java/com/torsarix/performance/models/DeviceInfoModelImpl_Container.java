/*
 * Adapts DeviceInfoModelImpl rows held in a ModelContainer, which keeps column values under string
 * keys, instead of in object fields. The constructor records each of the seven columns' Java types
 * in columnMap, and every method after it reads and writes by those exact keys through
 * getLngValue, getStringValue, put and putDefault. Binding mirrors the model adapter: an insert
 * form that omits _id and a full form that binds _id at position 1 and reuses the insert form.
 * toModel builds a DeviceInfoModelImpl from a container, and toForeignKeyContainer reduces an
 * object to its _id.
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
public final class DeviceInfoModelImpl_Container extends ModelContainerAdapter<DeviceInfoModelImpl> {
  public DeviceInfoModelImpl_Container(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    
    // _id is the only long; the six others are Strings, matching the TEXT columns of the table.
    this.columnMap.put("_id", long.class);
    this.columnMap.put("userId", String.class);
    this.columnMap.put("manufacturer", String.class);
    this.columnMap.put("model", String.class);
    this.columnMap.put("osVersion", String.class);
    this.columnMap.put("platform", String.class);
    this.columnMap.put("platformVersion", String.class);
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
  public final void bindToInsertValues(ContentValues __contentValues,
      ModelContainer<DeviceInfoModelImpl, ?> __modelContainer) {
    // Each string is fetched once into a local and checked for null, then written as its value or
    // as NULL, so all six keys end up in the ContentValues.
    String __userId = __modelContainer.getStringValue("userId");
    if (__userId != null) {
      __contentValues.put(DeviceInfoModelImpl_Table.userId.getCursorKey(), __userId);
    } else {
      __contentValues.putNull(DeviceInfoModelImpl_Table.userId.getCursorKey());
    }
    
    String __manufacturer = __modelContainer.getStringValue("manufacturer");
    if (__manufacturer != null) {
      __contentValues.put(DeviceInfoModelImpl_Table.manufacturer.getCursorKey(), __manufacturer);
    } else {
      __contentValues.putNull(DeviceInfoModelImpl_Table.manufacturer.getCursorKey());
    }
    
    String __model = __modelContainer.getStringValue("model");
    if (__model != null) {
      __contentValues.put(DeviceInfoModelImpl_Table.model.getCursorKey(), __model);
    } else {
      __contentValues.putNull(DeviceInfoModelImpl_Table.model.getCursorKey());
    }
    
    String __osVersion = __modelContainer.getStringValue("osVersion");
    if (__osVersion != null) {
      __contentValues.put(DeviceInfoModelImpl_Table.osVersion.getCursorKey(), __osVersion);
    } else {
      __contentValues.putNull(DeviceInfoModelImpl_Table.osVersion.getCursorKey());
    }
    
    String __platform = __modelContainer.getStringValue("platform");
    if (__platform != null) {
      __contentValues.put(DeviceInfoModelImpl_Table.platform.getCursorKey(), __platform);
    } else {
      __contentValues.putNull(DeviceInfoModelImpl_Table.platform.getCursorKey());
    }
    
    String __platformVersion = __modelContainer.getStringValue("platformVersion");
    if (__platformVersion != null) {
      __contentValues.put(DeviceInfoModelImpl_Table.platformVersion.getCursorKey(), __platformVersion);
    } else {
      __contentValues.putNull(DeviceInfoModelImpl_Table.platformVersion.getCursorKey());
    }
    
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues,
      ModelContainer<DeviceInfoModelImpl, ?> modelContainer) {
    // Adds _id before the six insert values, giving the full seven-column set.
    contentValues.put(DeviceInfoModelImpl_Table._id.getCursorKey(), modelContainer.getLngValue("_id"));
    this.bindToInsertValues(contentValues, modelContainer);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement __statement,
      ModelContainer<DeviceInfoModelImpl, ?> __modelContainer, int startBindIndex) {
    // Offsets run start plus 1 to 6 in table order; with start 0 userId goes to 1, with start 1 it
    // goes to 2 and platformVersion to 7, after _id at 1.
    String __userId = __modelContainer.getStringValue("userId");
    if (__userId != null) {
      __statement.bindString(startBindIndex+1, __userId);
    } else {
      __statement.bindNull(startBindIndex+1);
    }
    String __manufacturer = __modelContainer.getStringValue("manufacturer");
    if (__manufacturer != null) {
      __statement.bindString(startBindIndex+2, __manufacturer);
    } else {
      __statement.bindNull(startBindIndex+2);
    }
    String __model = __modelContainer.getStringValue("model");
    if (__model != null) {
      __statement.bindString(startBindIndex+3, __model);
    } else {
      __statement.bindNull(startBindIndex+3);
    }
    String __osVersion = __modelContainer.getStringValue("osVersion");
    if (__osVersion != null) {
      __statement.bindString(startBindIndex+4, __osVersion);
    } else {
      __statement.bindNull(startBindIndex+4);
    }
    String __platform = __modelContainer.getStringValue("platform");
    if (__platform != null) {
      __statement.bindString(startBindIndex+5, __platform);
    } else {
      __statement.bindNull(startBindIndex+5);
    }
    String __platformVersion = __modelContainer.getStringValue("platformVersion");
    if (__platformVersion != null) {
      __statement.bindString(startBindIndex+6, __platformVersion);
    } else {
      __statement.bindNull(startBindIndex+6);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement __statement,
      ModelContainer<DeviceInfoModelImpl, ?> __modelContainer) {
    // _id at 1 plus start 1 below lines up with the seven ? of the compiled insert in the model
    // adapter.
    __statement.bindLong(1, __modelContainer.getLngValue("_id"));
    bindToInsertStatement(__statement, __modelContainer, 1);
  }

  @Override
  public final boolean exists(ModelContainer<DeviceInfoModelImpl, ?> modelContainer,
      DatabaseWrapper wrapper) {
    // An _id of 0 or less returns false without querying; otherwise the result is true only if a
    // row with that _id is counted.
    return modelContainer.getLngValue("_id") > 0 && new Select(Method.count()).from(DeviceInfoModelImpl.class)
        .where(getPrimaryConditionClause(modelContainer)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(
      ModelContainer<DeviceInfoModelImpl, ?> modelContainer) {
    ConditionGroup clause = ConditionGroup.clause();
    // The clause compares only _id, read from the container as a long.
    clause.and(DeviceInfoModelImpl_Table._id.eq(modelContainer.getLngValue("_id")));
    return clause;
  }

  @Override
  public final DeviceInfoModelImpl toModel(ModelContainer<DeviceInfoModelImpl, ?> modelContainer) {
    // Copies all seven keys straight into a new object's fields rather than using the six-argument
    // constructor, which cannot set _id; the container is not changed.
    DeviceInfoModelImpl model = new DeviceInfoModelImpl();
    model._id = modelContainer.getLngValue("_id");
    model.userId = modelContainer.getStringValue("userId");
    model.manufacturer = modelContainer.getStringValue("manufacturer");
    model.model = modelContainer.getStringValue("model");
    model.osVersion = modelContainer.getStringValue("osVersion");
    model.platform = modelContainer.getStringValue("platform");
    model.platformVersion = modelContainer.getStringValue("platformVersion");
    return model;
  }

  @Override
  public final void loadFromCursor(Cursor cursor,
      ModelContainer<DeviceInfoModelImpl, ?> modelContainer) {
    // A column absent from the cursor (index -1) or holding NULL goes to putDefault instead of
    // being skipped, so each of the seven keys is handled on every load.
    int index_id = cursor.getColumnIndex("_id");
    if(index_id != -1 && !cursor.isNull(index_id)) {
      modelContainer.put("_id", cursor.getLong(index_id));
    } else {
      modelContainer.putDefault("_id");
    }
    
    int indexuserId = cursor.getColumnIndex("userId");
    if(indexuserId != -1 && !cursor.isNull(indexuserId)) {
      // String columns are read with getString and _id above with getLong, matching the types
      // recorded in columnMap.
      modelContainer.put("userId", cursor.getString(indexuserId));
    } else {
      modelContainer.putDefault("userId");
    }
    
    int indexmanufacturer = cursor.getColumnIndex("manufacturer");
    if(indexmanufacturer != -1 && !cursor.isNull(indexmanufacturer)) {
      modelContainer.put("manufacturer", cursor.getString(indexmanufacturer));
    } else {
      modelContainer.putDefault("manufacturer");
    }
    
    int indexmodel = cursor.getColumnIndex("model");
    if(indexmodel != -1 && !cursor.isNull(indexmodel)) {
      modelContainer.put("model", cursor.getString(indexmodel));
    } else {
      modelContainer.putDefault("model");
    }
    
    int indexosVersion = cursor.getColumnIndex("osVersion");
    if(indexosVersion != -1 && !cursor.isNull(indexosVersion)) {
      modelContainer.put("osVersion", cursor.getString(indexosVersion));
    } else {
      modelContainer.putDefault("osVersion");
    }
    
    int indexplatform = cursor.getColumnIndex("platform");
    if(indexplatform != -1 && !cursor.isNull(indexplatform)) {
      modelContainer.put("platform", cursor.getString(indexplatform));
    } else {
      modelContainer.putDefault("platform");
    }
    
    int indexplatformVersion = cursor.getColumnIndex("platformVersion");
    if(indexplatformVersion != -1 && !cursor.isNull(indexplatformVersion)) {
      modelContainer.put("platformVersion", cursor.getString(indexplatformVersion));
    } else {
      modelContainer.putDefault("platformVersion");
    }
    
  }

  @Override
  public final ForeignKeyContainer<DeviceInfoModelImpl> toForeignKeyContainer(
      DeviceInfoModelImpl model) {
    // Holds only the _id key and none of the six strings.
    ForeignKeyContainer<DeviceInfoModelImpl> modelContainer = new ForeignKeyContainer<>(DeviceInfoModelImpl.class);
    modelContainer.put(DeviceInfoModelImpl_Table._id, model._id);
    return modelContainer;
  }
}
