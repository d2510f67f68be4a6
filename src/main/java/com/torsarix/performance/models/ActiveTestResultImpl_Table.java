/*
 * Declares one typed property per column of the ActiveTestResultImpl table, for use in queries,
 * and resolves a column name back to its property. getProperty and PROPERTY_CONVERTER use the same
 * name lookup, and getAllColumnProperties lists all seven columns in declaration order.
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
public final class ActiveTestResultImpl_Table {
  public static final LongProperty _id = new LongProperty(ActiveTestResultImpl.class, "_id");

  public static final LongProperty dnsTime = new LongProperty(ActiveTestResultImpl.class, "dnsTime");

  public static final LongProperty httpTime = new LongProperty(ActiveTestResultImpl.class, "httpTime");

  public static final IntProperty responseCode = new IntProperty(ActiveTestResultImpl.class, "responseCode");

  public static final LongProperty timestamp = new LongProperty(ActiveTestResultImpl.class, "timestamp");

  public static final Property<String> url = new Property<String>(ActiveTestResultImpl.class, "url");

  public static final Property<String> publicIpAddress = new Property<String>(ActiveTestResultImpl.class, "publicIpAddress");

  public static final IProperty[] getAllColumnProperties() {
    // Returns a new array on each call, with _id first and then the data columns in the order the
    // container binds them.
    return new IProperty[]{_id,dnsTime,httpTime,responseCode,timestamp,url,publicIpAddress};
  }

  public static BaseProperty getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so both "url" and "`url`" reach the "`url`"
    // case.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`_id`": {
        return _id;
      }
      case "`dnsTime`": {
        return dnsTime;
      }
      case "`httpTime`": {
        return httpTime;
      }
      case "`responseCode`": {
        return responseCode;
      }
      case "`timestamp`": {
        return timestamp;
      }
      case "`url`": {
        return url;
      }
      case "`publicIpAddress`": {
        return publicIpAddress;
      }
      // Any name not in this table, including a column from another table, throws
      // IllegalArgumentException rather than returning null.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   * Lets a content provider turn a column name into its property; it uses getProperty and so
   * throws on the same unknown names.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String columnName) {
      return getProperty(columnName);
    }
  };
}
