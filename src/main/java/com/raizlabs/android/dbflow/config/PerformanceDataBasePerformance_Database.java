/*
 * Registers the DBFlow database "Performance" at schema version 16 with seven model tables and
 * their schema migrations. The constructor binds each model class to this definition in the shared
 * DatabaseHolder, fills migrationMap by version, and then registers each model's table name,
 * adapter and container adapter. The overridden getters fix the version, name and flags that
 * DBFlow reads when it opens the database. The collections filled here are inherited from
 * DatabaseDefinition.
 */
package com.raizlabs.android.dbflow.config;

import com.torsarix.performance.database.PerformanceDataBase;
import com.torsarix.performance.models.ActiveTestResultImpl;
import com.torsarix.performance.models.ActiveTestResultImpl_Adapter;
import com.torsarix.performance.models.ActiveTestResultImpl_Container;
import com.torsarix.performance.models.AwsConfigModel;
import com.torsarix.performance.models.AwsConfigModel_Adapter;
import com.torsarix.performance.models.AwsConfigModel_Container;
import com.torsarix.performance.models.DataReport;
import com.torsarix.performance.models.DataReport_Adapter;
import com.torsarix.performance.models.DataReport_Container;
import com.torsarix.performance.models.DeviceInfoModelImpl;
import com.torsarix.performance.models.DeviceInfoModelImpl_Adapter;
import com.torsarix.performance.models.DeviceInfoModelImpl_Container;
import com.torsarix.performance.models.PerformanceModelImpl;
import com.torsarix.performance.models.PerformanceModelImpl_Adapter;
import com.torsarix.performance.models.PerformanceModelImpl_Container;
import com.torsarix.performance.models.SessionReportImpl;
import com.torsarix.performance.models.SessionReportImpl_Adapter;
import com.torsarix.performance.models.SessionReportImpl_Container;
import com.torsarix.performance.models.WifiStateImpl;
import com.torsarix.performance.models.WifiStateImpl_Adapter;
import com.torsarix.performance.models.WifiStateImpl_Container;
import com.raizlabs.android.dbflow.sql.migration.Migration;

import java.util.ArrayList;
import java.util.List;

public final class PerformanceDataBasePerformance_Database extends DatabaseDefinition {
  /**
   * Each model adapter and container is built with the holder and this definition, so it reaches
   * the same database that putDatabaseForTable maps its class to.
   */
  public PerformanceDataBasePerformance_Database(DatabaseHolder holder) {
    holder.putDatabaseForTable(DeviceInfoModelImpl.class, this);
    holder.putDatabaseForTable(WifiStateImpl.class, this);
    holder.putDatabaseForTable(SessionReportImpl.class, this);
    holder.putDatabaseForTable(PerformanceModelImpl.class, this);
    holder.putDatabaseForTable(DataReport.class, this);
    holder.putDatabaseForTable(AwsConfigModel.class, this);
    holder.putDatabaseForTable(ActiveTestResultImpl.class, this);
    // Keys are schema versions and each list holds the migrations for that version; versions 1, 2,
    // 5 and 9 to 12 have no entry. DBFlow runs the migrations keyed above the installed version up
    // to the current one, so a device on version 6 gets 7, 8, 13, 14, 15 and 16.
    List<Migration> migrations3 = new ArrayList<Migration>();
    migrationMap.put(3, migrations3);
    migrations3.add(new PerformanceDataBase.Migration3(SessionReportImpl.class));
    List<Migration> migrations4 = new ArrayList<Migration>();
    migrationMap.put(4, migrations4);
    migrations4.add(new PerformanceDataBase.Migration4(PerformanceModelImpl.class));
    List<Migration> migrations6 = new ArrayList<Migration>();
    migrationMap.put(6, migrations6);
    migrations6.add(new PerformanceDataBase.Migration6(SessionReportImpl.class));
    List<Migration> migrations7 = new ArrayList<Migration>();
    migrationMap.put(7, migrations7);
    migrations7.add(new PerformanceDataBase.Migration7(SessionReportImpl.class));
    List<Migration> migrations8 = new ArrayList<Migration>();
    migrationMap.put(8, migrations8);
    migrations8.add(new PerformanceDataBase.Migration8(SessionReportImpl.class));
    List<Migration> migrations13 = new ArrayList<Migration>();
    migrationMap.put(13, migrations13);
    // The key, not the class suffix, decides when a migration runs: Migration9 runs at 13,
    // Migration11 at 14 and Migration12 at 15.
    migrations13.add(new PerformanceDataBase.Migration9(AwsConfigModel.class));
    List<Migration> migrations14 = new ArrayList<Migration>();
    migrationMap.put(14, migrations14);
    migrations14.add(new PerformanceDataBase.Migration11(WifiStateImpl.class));
    List<Migration> migrations15 = new ArrayList<Migration>();
    migrationMap.put(15, migrations15);
    migrations15.add(new PerformanceDataBase.Migration12(DeviceInfoModelImpl.class));
    List<Migration> migrations16 = new ArrayList<Migration>();
    migrationMap.put(16, migrations16);
    // The highest key, 16, equals getDatabaseVersion; a migration keyed above that version would
    // not be reached.
    migrations16.add(new PerformanceDataBase.Migration16(ActiveTestResultImpl.class));

    // Each model is registered the same way in four places: the models list, the table name map
    // keyed by the simple class name, the model adapter and the container adapter. A new table
    // needs all four plus a putDatabaseForTable call.
    models.add(DeviceInfoModelImpl.class);
    modelTableNames.put("DeviceInfoModelImpl", DeviceInfoModelImpl.class);
    modelAdapters.put(DeviceInfoModelImpl.class, new DeviceInfoModelImpl_Adapter(holder, this));
    modelContainerAdapters.put(DeviceInfoModelImpl.class, new DeviceInfoModelImpl_Container(holder, this));

    models.add(WifiStateImpl.class);
    modelTableNames.put("WifiStateImpl", WifiStateImpl.class);
    modelAdapters.put(WifiStateImpl.class, new WifiStateImpl_Adapter(holder, this));
    modelContainerAdapters.put(WifiStateImpl.class, new WifiStateImpl_Container(holder, this));

    models.add(SessionReportImpl.class);
    modelTableNames.put("SessionReportImpl", SessionReportImpl.class);
    modelAdapters.put(SessionReportImpl.class, new SessionReportImpl_Adapter(holder, this));
    modelContainerAdapters.put(SessionReportImpl.class, new SessionReportImpl_Container(holder, this));

    models.add(PerformanceModelImpl.class);
    modelTableNames.put("PerformanceModelImpl", PerformanceModelImpl.class);
    modelAdapters.put(PerformanceModelImpl.class, new PerformanceModelImpl_Adapter(holder, this));
    modelContainerAdapters.put(PerformanceModelImpl.class, new PerformanceModelImpl_Container(holder, this));

    models.add(DataReport.class);
    modelTableNames.put("DataReport", DataReport.class);
    modelAdapters.put(DataReport.class, new DataReport_Adapter(holder, this));
    modelContainerAdapters.put(DataReport.class, new DataReport_Container(holder, this));

    models.add(AwsConfigModel.class);
    modelTableNames.put("AwsConfigModel", AwsConfigModel.class);
    modelAdapters.put(AwsConfigModel.class, new AwsConfigModel_Adapter(holder, this));
    modelContainerAdapters.put(AwsConfigModel.class, new AwsConfigModel_Container(holder, this));

    models.add(ActiveTestResultImpl.class);
    modelTableNames.put("ActiveTestResultImpl", ActiveTestResultImpl.class);
    modelAdapters.put(ActiveTestResultImpl.class, new ActiveTestResultImpl_Adapter(holder, this));
    modelContainerAdapters.put(ActiveTestResultImpl.class, new ActiveTestResultImpl_Container(holder, this));
  }

  @Override
  public final Class getAssociatedDatabaseClassFile() {
    return PerformanceDataBase.class;
  }

  @Override
  public final boolean isForeignKeysSupported() {
    return false;
  }

  @Override
  public final boolean isInMemory() {
    return false;
  }

  @Override
  public final boolean backupEnabled() {
    return false;
  }

  @Override
  public final boolean areConsistencyChecksEnabled() {
    return false;
  }

  @Override
  public final int getDatabaseVersion() {
    // Raising this number without a matching migrationMap entry gives existing installs no
    // migration for the new version.
    return 16;
  }

  @Override
  public final String getDatabaseName() {
    return "Performance";
  }
}
