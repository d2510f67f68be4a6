/*
 * Declares one typed property per DataReport column for building queries and resolves a column
 * name back to its property. getAllColumnProperties lists the five in table order and is what the
 * adapter reports as the table's columns. getProperty serves both the adapter's lookup and
 * PROPERTY_CONVERTER.
 */
package com.torsarix.performance.models;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * This is generated code. Please do not modify. */
public final class DataReport_Table {
  public static final LongProperty _id = new LongProperty(DataReport.class, "_id");

  public static final Property<String> bssid = new Property<String>(DataReport.class, "bssid");

  public static final LongProperty timestamp = new LongProperty(DataReport.class, "timestamp");

  public static final LongProperty totalBytesDL = new LongProperty(DataReport.class, "totalBytesDL");

  public static final LongProperty totalBytesUL = new LongProperty(DataReport.class, "totalBytesUL");

  public static final IProperty[] getAllColumnProperties() {
    // A new array is built on each call, so a caller changing it does not touch the shared
    // properties.
    return new IProperty[]{_id,bssid,timestamp,totalBytesDL,totalBytesUL};
  }

  public static BaseProperty getProperty(String columnName) {
    // The name is passed through quoteIfNeeded before matching because every case label is in
    // backquotes.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`_id`": {
        return _id;
      }
      case "`bssid`": {
        return bssid;
      }
      case "`timestamp`": {
        return timestamp;
      }
      case "`totalBytesDL`": {
        return totalBytesDL;
      }
      case "`totalBytesUL`": {
        return totalBytesUL;
      }
      default: {
        // Any other name, such as a column of another table, fails here rather than returning
        // null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String columnName) {
      return getProperty(columnName);
    }
  };
}
