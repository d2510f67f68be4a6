// Stand-in for DBFlow 3.x (not served): a model's table (the generated *_Adapter fills in the SQL and
// the bindings) and saving, inserting, updating and deleting its rows.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public abstract class ModelAdapter<TModel> {

    private final DatabaseDefinition databaseDefinition;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public abstract Class<TModel> getModelClass();

    /** The quoted table name. */
    public abstract String getTableName();

    /** Gives the model the row id its insert got (0 after a delete). */
    public void updateAutoIncrement(TModel model, Number id) {
    }

    public Number getAutoIncrementingId(TModel model) {
        throw new UnsupportedOperationException(getTableName() + " has no autoincrementing column");
    }

    public String getAutoIncrementingColumnName() {
        throw new UnsupportedOperationException(getTableName() + " has no autoincrementing column");
    }

    public abstract IProperty[] getAllColumnProperties();

    public abstract void bindToInsertValues(ContentValues values, TModel model);

    public abstract void bindToContentValues(ContentValues values, TModel model);

    /** Binds the columns of getInsertStatementQuery from position start + 1. */
    public abstract void bindToInsertStatement(DatabaseStatement statement, TModel model, int start);

    public abstract void bindToStatement(DatabaseStatement statement, TModel model);

    public abstract String getInsertStatementQuery();

    public abstract String getCompiledStatementQuery();

    public abstract String getCreationQuery();

    public abstract void loadFromCursor(Cursor cursor, TModel model);

    public abstract boolean exists(TModel model, DatabaseWrapper wrapper);

    public abstract ConditionGroup getPrimaryConditionClause(TModel model);

    public abstract TModel newInstance();

    public abstract BaseProperty getProperty(String name);

    private DatabaseWrapper getWritableDatabase() {
        return databaseDefinition.getWritableDatabase();
    }

    public boolean exists(TModel model) {
        return exists(model, getWritableDatabase());
    }

    /** Updates the model's row if it exists, else inserts it. */
    public void save(TModel model) {
        // DBFlow's save, insert, update and delete also send model-change notifications; none of
        // the methods in this stub do.
        if (!exists(model) || !update(model)) {
            insert(model);
        }
    }

    /** Returns the new row id, or -1. */
    public long insert(TModel model) {
        DatabaseStatement statement = getWritableDatabase().compileStatement(getInsertStatementQuery());
        try {
            bindToInsertStatement(statement, model, 0);
            long id = statement.executeInsert();
            if (id > -1) {
                updateAutoIncrement(model, id);
            }
            return id;
        } finally {
            statement.close();
        }
    }

    /** Returns true if the model's row was updated. */
    public boolean update(TModel model) {
        ContentValues values = new ContentValues();
        bindToContentValues(values, model);
        List<String> args = new ArrayList<>();
        String where = primaryCondition(model, args);
        // The conflict action here is always CONFLICT_ABORT, whereas DBFlow takes it from the
        // table's update conflict setting.
        return getWritableDatabase().updateWithOnConflict(getTableName(), values, where,
                args.toArray(new String[args.size()]), SQLiteDatabase.CONFLICT_ABORT) > 0;
    }

    public void delete(TModel model) {
        List<String> args = new ArrayList<>();
        String where = primaryCondition(model, args);
        getWritableDatabase().delete(getTableName(), where, args.toArray(new String[args.size()]));
        updateAutoIncrement(model, 0);
    }

    private String primaryCondition(TModel model, List<String> args) {
        StringBuilder where = new StringBuilder();
        getPrimaryConditionClause(model).appendConditionToQuery(where, args);
        return where.toString();
    }
}
