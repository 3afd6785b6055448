/*
 * Maps the db_demand table for Querydsl SQL queries: one amount per sku, week and plant, keyed by
 * al_id. Each constructor names the path, schema and table and then registers the column metadata
 * that typed queries read.
 */
package lanvilin.tables_al;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;
import com.querydsl.sql.ColumnMetadata;
import com.querydsl.sql.PrimaryKey;
import com.querydsl.sql.RelationalPathBase;

import java.sql.Types;

/**
 * Qdb_demand is a Querydsl query type for Qdb_demand
 */
public class Qdb_demand extends RelationalPathBase<Qdb_demand> {

    private static final long serialVersionUID = 1412390841;

    /**
     * A shared path aliased "db_demand" on PUBLIC.db_demand, for queries that need no alias of
     * their own.
     */
    public static final Qdb_demand INSTANCE = new Qdb_demand("db_demand");

    public final NumberPath<Integer> al_id = createNumber("al_id", Integer.class);

    public final NumberPath<Double> amount = createNumber("amount", Double.class);

    public final StringPath plant = createString("plant");

    public final StringPath sku = createString("sku");

    public final StringPath week = createString("week");

    /**
     * al_id alone forms the primary key, so a row is never identified by sku, week and plant.
     */
    public final PrimaryKey<Qdb_demand> SYS_PK_10121 = createPrimaryKey(al_id);

    /**
     * Uses schema PUBLIC and table db_demand with a chosen alias, so the same table can appear
     * twice in one query.
     */
    public Qdb_demand(String variable) {
        super(Qdb_demand.class, PathMetadataFactory.forVariable(variable), "PUBLIC", "db_demand");
        addMetadata();
    }

    /**
     * Schema and table are both chosen by the caller, and the same columns are mapped onto them.
     */
    public Qdb_demand(String variable, String schema, String table) {
        super(Qdb_demand.class, PathMetadataFactory.forVariable(variable), schema, table);
        addMetadata();
    }

    public Qdb_demand(String variable, String schema) {
        super(Qdb_demand.class, PathMetadataFactory.forVariable(variable), schema, "db_demand");
        addMetadata();
    }

    /**
     * Reuses the type and metadata of an existing path, with the default schema and table.
     */
    public Qdb_demand(Path<? extends Qdb_demand> path) {
        super(path.getType(), path.getMetadata(), "PUBLIC", "db_demand");
        addMetadata();
    }

    public Qdb_demand(PathMetadata metadata) {
        super(Qdb_demand.class, metadata, "PUBLIC", "db_demand");
        addMetadata();
    }

    /**
     * Positions: al_id 1, sku 2, week 3, plant 4, amount 5.
     */
    public void addMetadata() {
        // al_id is the only column marked not null. The VARCHAR columns have size 16777216, the
        // DOUBLE 64 and the INTEGER 32.
        addMetadata(al_id, ColumnMetadata.named("al_id").withIndex(1).ofType(Types.INTEGER).withSize(32).notNull());
        addMetadata(amount, ColumnMetadata.named("amount").withIndex(5).ofType(Types.DOUBLE).withSize(64));
        addMetadata(plant, ColumnMetadata.named("plant").withIndex(4).ofType(Types.VARCHAR).withSize(16777216));
        addMetadata(sku, ColumnMetadata.named("sku").withIndex(2).ofType(Types.VARCHAR).withSize(16777216));
        addMetadata(week, ColumnMetadata.named("week").withIndex(3).ofType(Types.VARCHAR).withSize(16777216));
    }

}
