/*
 * Declares one typed property per AwsConfigModel column. The adapter and the container use these
 * properties for cursor keys and for the _id equality clause. getProperty turns a column name into
 * its property and throws for any name it does not recognise. PROPERTY_CONVERTER passes that same
 * lookup to a content provider.
 */
package com.torsarix.performance.models;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * This is generated code. Please do not modify. */
public final class AwsConfigModel_Table {
  public static final LongProperty _id = new LongProperty(AwsConfigModel.class, "_id");

  public static final IntProperty enabled = new IntProperty(AwsConfigModel.class, "enabled");

  public static final IntProperty version = new IntProperty(AwsConfigModel.class, "version");

  public static final Property<String> stream_name = new Property<String>(AwsConfigModel.class, "stream_name");

  public static final LongProperty lastUpdateTimestamp = new LongProperty(AwsConfigModel.class, "lastUpdateTimestamp");

  public static final Property<String> cognito_region = new Property<String>(AwsConfigModel.class, "cognito_region");

  public static final IProperty[] getAllColumnProperties() {
    // Lists _id and then the other columns, in the same order as the column lists of the CREATE
    // and INSERT queries.
    return new IProperty[]{_id,enabled,version,stream_name,lastUpdateTimestamp,cognito_region};
  }

  public static BaseProperty getProperty(String columnName) {
    // quoteIfNeeded adds backticks, so both "enabled" and "`enabled`" reach the same case.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`_id`": {
        return _id;
      }
      case "`enabled`": {
        return enabled;
      }
      case "`version`": {
        return version;
      }
      case "`stream_name`": {
        return stream_name;
      }
      case "`lastUpdateTimestamp`": {
        return lastUpdateTimestamp;
      }
      case "`cognito_region`": {
        return cognito_region;
      }
      default: {
        // Any name outside the six columns, such as a column of another table, ends up here.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   * Passes the name to getProperty, so an unknown column throws the same IllegalArgumentException.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String columnName) {
      return getProperty(columnName);
    }
  };
}
