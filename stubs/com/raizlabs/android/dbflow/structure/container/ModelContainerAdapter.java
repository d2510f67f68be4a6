// Stand-in for DBFlow 3.x (not served): a model's table seen through a ModelContainer (its column
// values by name); the generated *_Container fills in the bindings.
package com.raizlabs.android.dbflow.structure.container;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.HashMap;
import java.util.Map;

public abstract class ModelContainerAdapter<TModel> {

    /** The Java type of each column, by column name. */
    protected final Map<String, Class> columnMap = new HashMap<>();

    /**
     * The database definition is dropped here. This stub also lacks the save, insert, update and
     * delete of containers that DBFlow's container adapter offers.
     */
    public ModelContainerAdapter(DatabaseDefinition databaseDefinition) {
    }

    public abstract Class<TModel> getModelClass();

    public abstract String getTableName();

    public abstract void bindToInsertValues(ContentValues contentValues, ModelContainer<TModel, ?> modelContainer);

    public abstract void bindToContentValues(ContentValues contentValues, ModelContainer<TModel, ?> modelContainer);

    public abstract void bindToInsertStatement(DatabaseStatement statement,
                                               ModelContainer<TModel, ?> modelContainer, int startBindIndex);

    public abstract void bindToStatement(DatabaseStatement statement, ModelContainer<TModel, ?> modelContainer);

    public abstract boolean exists(ModelContainer<TModel, ?> modelContainer, DatabaseWrapper wrapper);

    public abstract ConditionGroup getPrimaryConditionClause(ModelContainer<TModel, ?> modelContainer);

    public abstract TModel toModel(ModelContainer<TModel, ?> modelContainer);

    public abstract void loadFromCursor(Cursor cursor, ModelContainer<TModel, ?> modelContainer);

    public abstract ForeignKeyContainer<TModel> toForeignKeyContainer(TModel model);

    public Class<?> getClassForColumn(String columnName) {
        return columnMap.get(columnName);
    }
}
