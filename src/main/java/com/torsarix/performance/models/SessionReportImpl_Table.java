/*
 * Describes the SessionReportImpl table's 22 columns as typed DBFlow property objects that query
 * code uses to build conditions and projections. Each static field ties one column name to the
 * model class with a Java type (LongProperty, IntProperty or Property<String>), so a comparison
 * such as eq takes a value of the matching type. getAllColumnProperties returns the whole set in
 * one array. getProperty maps a column-name string to its field, and PROPERTY_CONVERTER exposes
 * that lookup to a content provider. Every field is static and final, so all callers share the
 * same property objects.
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
public final class SessionReportImpl_Table {
  /**
   * Primary key column; getProperty resolves both "_id" and "`_id`" to this object.
   */
  public static final LongProperty _id = new LongProperty(SessionReportImpl.class, "_id");

  public static final Property<String> bssid = new Property<String>(SessionReportImpl.class, "bssid");

  public static final Property<String> ssid = new Property<String>(SessionReportImpl.class, "ssid");

  public static final Property<String> configVersion = new Property<String>(SessionReportImpl.class, "configVersion");

  public static final Property<String> libraryVersion = new Property<String>(SessionReportImpl.class, "libraryVersion");

  public static final Property<String> appPackage = new Property<String>(SessionReportImpl.class, "appPackage");

  public static final Property<String> appVersion = new Property<String>(SessionReportImpl.class, "appVersion");

  public static final LongProperty startTimestamp = new LongProperty(SessionReportImpl.class, "startTimestamp");

  public static final LongProperty endTimestamp = new LongProperty(SessionReportImpl.class, "endTimestamp");

  public static final IntProperty version = new IntProperty(SessionReportImpl.class, "version");

  public static final IntProperty frequency = new IntProperty(SessionReportImpl.class, "frequency");

  public static final Property<String> capabilities = new Property<String>(SessionReportImpl.class, "capabilities");

  public static final IntProperty channelWidth = new IntProperty(SessionReportImpl.class, "channelWidth");

  /**
   * The four start counters and the two totals are all long-typed, so byte counts beyond the int
   * range fit in these columns.
   */
  public static final LongProperty startTotalBytesRx = new LongProperty(SessionReportImpl.class, "startTotalBytesRx");

  public static final LongProperty startTotalBytesTx = new LongProperty(SessionReportImpl.class, "startTotalBytesTx");

  public static final LongProperty startMobileBytesRx = new LongProperty(SessionReportImpl.class, "startMobileBytesRx");

  public static final LongProperty startMobileBytesTx = new LongProperty(SessionReportImpl.class, "startMobileBytesTx");

  public static final LongProperty totalBytesDL = new LongProperty(SessionReportImpl.class, "totalBytesDL");

  public static final LongProperty totalBytesUL = new LongProperty(SessionReportImpl.class, "totalBytesUL");

  /**
   * These three are plain long columns; nothing in this class resolves them to rows of another
   * table.
   */
  public static final LongProperty deviceInfo__id = new LongProperty(SessionReportImpl.class, "deviceInfo__id");

  public static final LongProperty performance__id = new LongProperty(SessionReportImpl.class, "performance__id");

  public static final LongProperty activeTestResult__id = new LongProperty(SessionReportImpl.class, "activeTestResult__id");

  /**
   * Builds a fresh array on each call, with the 22 entries in field declaration order, so a caller
   * can change the returned array without affecting the shared properties.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{_id,bssid,ssid,configVersion,libraryVersion,appPackage,appVersion,startTimestamp,endTimestamp,version,frequency,capabilities,channelWidth,startTotalBytesRx,startTotalBytesTx,startMobileBytesRx,startMobileBytesTx,totalBytesDL,totalBytesUL,deviceInfo__id,performance__id,activeTestResult__id};
  }

  public static BaseProperty getProperty(String columnName) {
    // Puts the name into its backtick-quoted form, so "bssid" and "`bssid`" both reach the case
    // "`bssid`"; after quoting, the match is exact and case-sensitive.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`_id`": {
        return _id;
      }
      case "`bssid`": {
        return bssid;
      }
      case "`ssid`": {
        return ssid;
      }
      case "`configVersion`": {
        return configVersion;
      }
      case "`libraryVersion`": {
        return libraryVersion;
      }
      case "`appPackage`": {
        return appPackage;
      }
      case "`appVersion`": {
        return appVersion;
      }
      case "`startTimestamp`": {
        return startTimestamp;
      }
      case "`endTimestamp`": {
        return endTimestamp;
      }
      case "`version`": {
        return version;
      }
      case "`frequency`": {
        return frequency;
      }
      case "`capabilities`": {
        return capabilities;
      }
      case "`channelWidth`": {
        return channelWidth;
      }
      case "`startTotalBytesRx`": {
        return startTotalBytesRx;
      }
      case "`startTotalBytesTx`": {
        return startTotalBytesTx;
      }
      case "`startMobileBytesRx`": {
        return startMobileBytesRx;
      }
      case "`startMobileBytesTx`": {
        return startMobileBytesTx;
      }
      case "`totalBytesDL`": {
        return totalBytesDL;
      }
      case "`totalBytesUL`": {
        return totalBytesUL;
      }
      case "`deviceInfo__id`": {
        return deviceInfo__id;
      }
      case "`performance__id`": {
        return performance__id;
      }
      case "`activeTestResult__id`": {
        return activeTestResult__id;
      }
      default: {
        // Any name outside the 22 columns, including one from another table, fails here instead of
        // returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   * Adapts getProperty to the content-provider interface, so an unknown column name surfaces there
   * as the same IllegalArgumentException.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String columnName) {
      return getProperty(columnName);
    }
  };
}
