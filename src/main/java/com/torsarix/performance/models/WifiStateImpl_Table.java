/*
 * Names the six WifiStateImpl columns as typed DBFlow properties, which the adapter and container
 * use for binding and for building queries. getAllColumnProperties returns them in declaration
 * order. getProperty resolves a quoted or unquoted column name to its property and throws
 * IllegalArgumentException for any other name. PROPERTY_CONVERTER exposes that lookup through the
 * content-provider interface.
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
public final class WifiStateImpl_Table {
  public static final LongProperty _id = new LongProperty(WifiStateImpl.class, "_id");

  public static final Property<String> state = new Property<String>(WifiStateImpl.class, "state");

  public static final LongProperty timestamp = new LongProperty(WifiStateImpl.class, "timestamp");

  public static final Property<String> ssid = new Property<String>(WifiStateImpl.class, "ssid");

  public static final Property<String> bssid = new Property<String>(WifiStateImpl.class, "bssid");

  public static final LongProperty sessionReportId = new LongProperty(WifiStateImpl.class, "sessionReportId");

  public static final IProperty[] getAllColumnProperties() {
    // Returns a new array on each call, ordered like the columns of the insert and compiled
    // queries, with _id first.
    return new IProperty[]{_id,state,timestamp,ssid,bssid,sessionReportId};
  }

  public static BaseProperty getProperty(String columnName) {
    // Quoting first lets "state" and "`state`" both match the backtick cases below.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`_id`": {
        return _id;
      }
      case "`state`": {
        return state;
      }
      case "`timestamp`": {
        return timestamp;
      }
      case "`ssid`": {
        return ssid;
      }
      case "`bssid`": {
        return bssid;
      }
      case "`sessionReportId`": {
        return sessionReportId;
      }
      default: {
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
