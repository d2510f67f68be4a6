/*
 * Holds the database name and version that DBFlow uses, plus AlterTableMigration subclasses. Each
 * subclass adds one or two columns to an existing table when a stored database is upgraded. Each
 * migration calls addColumn in onPreMigrate. DBFlow then issues one ALTER TABLE ADD COLUMN per
 * call against the table class passed to the constructor. In existing rows, the added columns hold
 * NULL.
 */
package com.torsarix.performance.database;

import com.torsarix.performance.models.ActiveTestResultImpl;
import com.torsarix.performance.models.AwsConfigModel;
import com.torsarix.performance.models.DeviceInfoModelImpl;
import com.torsarix.performance.models.PerformanceModelImpl;
import com.torsarix.performance.models.SessionReportImpl;
import com.torsarix.performance.models.WifiStateImpl;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * The library's database (definition: PerformanceDataBasePerformance_Database) and the columns
 * each version added to it.
 */
public class PerformanceDataBase {

    /**
     * The file name DBFlow opens for this database.
     */
    public static final String NAME = "Performance";

    /**
     * The schema version DBFlow compares with the version stored on the device; migrations run
     * only when the stored version is lower.
     */
    public static final int VERSION = 16;

    /**
     * The table class comes in through the constructor, so the same subclass pattern works for any
     * model.
     */
    public static class Migration3 extends AlterTableMigration<SessionReportImpl> {
        public Migration3(Class<SessionReportImpl> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            // The column name has to equal the one the model maps. Older rows read NULL for it
            // until they are rewritten.
            addColumn(SQLiteType.TEXT, "capabilities");
        }
    }

    public static class Migration4 extends AlterTableMigration<PerformanceModelImpl> {
        public Migration4(Class<PerformanceModelImpl> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            // INTEGER is used here, so rows saved before the upgrade read back with the primitive
            // default of the model's loader.
            addColumn(SQLiteType.INTEGER, "measurements");
        }
    }

    public static class Migration6 extends AlterTableMigration<SessionReportImpl> {
        public Migration6(Class<SessionReportImpl> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            addColumn(SQLiteType.INTEGER, "channelWidth");
        }
    }

    public static class Migration7 extends AlterTableMigration<SessionReportImpl> {
        public Migration7(Class<SessionReportImpl> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            // Two addColumn calls become two separate ALTER TABLE statements, because SQLite adds
            // only one column per statement.
            addColumn(SQLiteType.INTEGER, "totalBytesDL");
            addColumn(SQLiteType.INTEGER, "totalBytesUL");
        }
    }

    public static class Migration8 extends AlterTableMigration<SessionReportImpl> {
        public Migration8(Class<SessionReportImpl> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            // The name is kept exactly as written, since it has to match the column name the
            // model's table code uses.
            addColumn(SQLiteType.INTEGER, "activeTestResult__id");
        }
    }

    public static class Migration9 extends AlterTableMigration<AwsConfigModel> {
        public Migration9(Class<AwsConfigModel> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            // Gives older AwsConfigModel tables the cognito_region column that getCreationQuery
            // already puts into new tables. Its existing rows load with cognito_region set to
            // null.
            addColumn(SQLiteType.TEXT, "cognito_region");
        }
    }

    public static class Migration11 extends AlterTableMigration<WifiStateImpl> {
        public Migration11(Class<WifiStateImpl> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            // Adds the column to the WifiStateImpl table, the rows that DataBaseHelper lists and
            // deletes.
            addColumn(SQLiteType.INTEGER, "sessionReportId");
        }
    }

    public static class Migration12 extends AlterTableMigration<DeviceInfoModelImpl> {
        public Migration12(Class<DeviceInfoModelImpl> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            // A TEXT column on the DeviceInfoModelImpl table; older rows hold NULL for it.
            addColumn(SQLiteType.TEXT, "platformVersion");
        }
    }

    public static class Migration16 extends AlterTableMigration<ActiveTestResultImpl> {
        public Migration16(Class<ActiveTestResultImpl> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            // A TEXT column added to the ActiveTestResultImpl table.
            addColumn(SQLiteType.TEXT, "publicIpAddress");
        }
    }
}
