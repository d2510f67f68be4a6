/*
 * Declares a typed DBFlow property for each of the eight PerformanceModelImpl columns and resolves
 * column names to them. The _id and throughput columns are long, the link speeds and count are
 * int, and bssid is a String. The adapter and container use these for cursor keys and for the _id
 * primary-key condition. getProperty quotes the name and matches it, and PROPERTY_CONVERTER
 * exposes that lookup to a content provider.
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
public final class PerformanceModelImpl_Table {
  /**
   * The typed properties give typed conditions, such as _id.eq(model._id) in the primary-key
   * clause.
   */
  public static final LongProperty _id = new LongProperty(PerformanceModelImpl.class, "_id");

  public static final Property<String> bssid = new Property<String>(PerformanceModelImpl.class, "bssid");

  public static final LongProperty maxThroughputDL = new LongProperty(PerformanceModelImpl.class, "maxThroughputDL");

  public static final LongProperty maxThroughputUL = new LongProperty(PerformanceModelImpl.class, "maxThroughputUL");

  public static final IntProperty maxLinkSpeed = new IntProperty(PerformanceModelImpl.class, "maxLinkSpeed");

  public static final IntProperty meanLinkSpeed = new IntProperty(PerformanceModelImpl.class, "meanLinkSpeed");

  public static final IntProperty minLinkSpeed = new IntProperty(PerformanceModelImpl.class, "minLinkSpeed");

  public static final IntProperty measurements = new IntProperty(PerformanceModelImpl.class, "measurements");

  /**
   * Returns a new array on each call, in the same column order as the compiled INSERT that
   * includes _id.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{_id,bssid,maxThroughputDL,maxThroughputUL,maxLinkSpeed,meanLinkSpeed,minLinkSpeed,measurements};
  }

  public static BaseProperty getProperty(String columnName) {
    // Quoting lets a plain name such as bssid match the backtick-quoted labels, and an already
    // quoted name matches too.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`_id`": {
        return _id;
      }
      case "`bssid`": {
        return bssid;
      }
      case "`maxThroughputDL`": {
        return maxThroughputDL;
      }
      case "`maxThroughputUL`": {
        return maxThroughputUL;
      }
      case "`maxLinkSpeed`": {
        return maxLinkSpeed;
      }
      case "`meanLinkSpeed`": {
        return meanLinkSpeed;
      }
      case "`minLinkSpeed`": {
        return minLinkSpeed;
      }
      case "`measurements`": {
        return measurements;
      }
      // Names outside these eight columns throw rather than return null.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String columnName) {
      // Any column name unknown to getProperty makes the converter throw IllegalArgumentException.
      return getProperty(columnName);
    }
  };
}
