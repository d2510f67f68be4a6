// Stand-in for DBFlow 3.x (not served): the table a SELECT works on.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public class From<TModel> {

    final String statement;
    final Class<TModel> table;

    From(String statement, Class<TModel> table) {
        this.statement = statement;
        this.table = table;
    }

    /**
     * DBFlow's From also offers join() and as(); this stub has neither.
     */
    public Where<TModel> where(SQLCondition... conditions) {
        Where<TModel> where = new Where<>(this);
        for (SQLCondition condition : conditions) {
            where.and(condition);
        }
        return where;
    }

    public Where<TModel> limit(int count) {
        return where().limit(count);
    }

    public List<TModel> queryList() {
        return where().queryList();
    }

    public TModel querySingle() {
        return where().querySingle();
    }
}
