// Stand-in for DBFlow 3.x (not served): the conditions and limit of a query, and running it
// over the table's database (values are bound as parameters).
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public class Where<TModel> {

    private final From<TModel> from;
    private final ConditionGroup conditions = ConditionGroup.clause();
    private int limit = -1;

    Where(From<TModel> from) {
        this.from = from;
    }

    /**
     * DBFlow's Where also has or(), orderBy(), groupBy(), having() and offset(). This stub has
     * none of them, so it only ANDs its conditions and applies a limit.
     */
    public Where<TModel> and(SQLCondition condition) {
        conditions.and(condition);
        return this;
    }

    public Where<TModel> limit(int count) {
        this.limit = count;
        return this;
    }

    public List<TModel> queryList() {
        return load(-1);
    }

    /** The first matching row, or null. */
    public TModel querySingle() {
        List<TModel> models = load(1);
        return models.isEmpty() ? null : models.get(0);
    }

    public long count(DatabaseWrapper wrapper) {
        List<String> args = new ArrayList<>();
        String query = "SELECT COUNT(*) FROM " + getTableName() + whereClause(args);
        Cursor cursor = wrapper.rawQuery(query, args.toArray(new String[args.size()]));
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    private List<TModel> load(int maxRows) {
        ModelAdapter<TModel> adapter = FlowManager.getModelAdapter(from.table);
        List<String> args = new ArrayList<>();
        StringBuilder query = new StringBuilder(from.statement).append(" FROM ").append(getTableName())
                .append(whereClause(args));
        int rows = maxRows > 0 && (limit < 0 || maxRows < limit) ? maxRows : limit;
        if (rows >= 0) {
            query.append(" LIMIT ").append(rows);
        }
        List<TModel> models = new ArrayList<>();
        Cursor cursor = FlowManager.getWritableDatabaseForTable(from.table)
                .rawQuery(query.toString(), args.toArray(new String[args.size()]));
        try {
            while (cursor.moveToNext()) {
                TModel model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        } finally {
            cursor.close();
        }
        return models;
    }

    private String whereClause(List<String> args) {
        if (conditions.isEmpty()) {
            return "";
        }
        StringBuilder where = new StringBuilder(" WHERE ");
        conditions.appendConditionToQuery(where, args);
        return where.toString();
    }

    private String getTableName() {
        return FlowManager.getModelAdapter(from.table).getTableName();
    }
}
