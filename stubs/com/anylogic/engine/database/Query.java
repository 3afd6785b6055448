// Stand-in for the simulation engine's query on the internal database, written from the model's callers.
package com.anylogic.engine.database;

import com.querydsl.core.Tuple;
import com.querydsl.core.types.*;
import com.querydsl.sql.RelationalPath;
import com.querydsl.sql.SQLQuery;
import java.util.List;

public class Query {
	private final SQLQuery<?> query;
	private final RelationalPath<?> table;

	Query(SQLQuery<?> query, RelationalPath<?> table) {
		this.query = query;
		this.table = table;
	}

	public Query where(Predicate... conditions) {
		query.where(conditions);
		return this;
	}

	/** All the table's columns of the matching rows, in the order they were written. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public List<Tuple> list() {
		SQLQuery<Tuple> q = query.select(table.getColumns().toArray(new Expression<?>[0]));
		for (Path<?> p : table.getColumns())
			if (table.getMetadata(p).getName().equals("al_id")) q.orderBy(new OrderSpecifier(Order.ASC, p));
		return q.fetch();
	}

	/** The column's value in the one matching row; null with no row, an exception with several. */
	public <V> V uniqueResult(Expression<V> column) {
		return query.select(column).fetchOne();
	}
}
