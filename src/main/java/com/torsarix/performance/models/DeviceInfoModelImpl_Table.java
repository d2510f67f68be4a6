/*
 * Holds one DBFlow column property for each column of the DeviceInfoModelImpl table and resolves a
 * column name to its property. The _id column is a LongProperty and the six text columns are
 * Property<String>. getProperty quotes the incoming name and matches it against the
 * backtick-quoted labels. PROPERTY_CONVERTER gives BaseContentProvider the same lookup through
 * fromName.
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
public final class DeviceInfoModelImpl_Table {
  /**
   * The _id column is typed as long, so conditions built from it compare numbers, while every
   * other column here is a String property.
   */
  public static final LongProperty _id = new LongProperty(DeviceInfoModelImpl.class, "_id");

  public static final Property<String> userId = new Property<String>(DeviceInfoModelImpl.class, "userId");

  public static final Property<String> manufacturer = new Property<String>(DeviceInfoModelImpl.class, "manufacturer");

  public static final Property<String> model = new Property<String>(DeviceInfoModelImpl.class, "model");

  public static final Property<String> osVersion = new Property<String>(DeviceInfoModelImpl.class, "osVersion");

  public static final Property<String> platform = new Property<String>(DeviceInfoModelImpl.class, "platform");

  public static final Property<String> platformVersion = new Property<String>(DeviceInfoModelImpl.class, "platformVersion");

  /**
   * Builds a new array on each call, with _id first and the text columns in declaration order.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{_id,userId,manufacturer,model,osVersion,platform,platformVersion};
  }

  public static BaseProperty getProperty(String columnName) {
    // Quoting first lets a bare name such as userId match the backtick-quoted labels below, and an
    // already quoted name matches as well.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`_id`": {
        return _id;
      }
      case "`userId`": {
        return userId;
      }
      case "`manufacturer`": {
        return manufacturer;
      }
      case "`model`": {
        return model;
      }
      case "`osVersion`": {
        return osVersion;
      }
      case "`platform`": {
        return platform;
      }
      case "`platformVersion`": {
        return platformVersion;
      }
      // Any name that is not one of these seven columns ends up here, including a column of
      // another table, and throws instead of returning null.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   * Delegates to getProperty, so an unknown column name passed through the content provider throws
   * IllegalArgumentException.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String columnName) {
      return getProperty(columnName);
    }
  };
}
