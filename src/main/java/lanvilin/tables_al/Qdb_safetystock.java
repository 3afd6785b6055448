/*
 * Maps the db_safetystock table for Querydsl SQL queries: a safety stock per sku and week, keyed
 * by al_id. Here week is an integer column, while db_demand and optimized_table store week as
 * text, so weeks from different tables need converting before they are compared.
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
 * Qdb_safetystock is a Querydsl query type for Qdb_safetystock
 */
public class Qdb_safetystock extends RelationalPathBase<Qdb_safetystock> {

    private static final long serialVersionUID = 1931544620;

    /**
     * A reusable path aliased "db_safetystock" on PUBLIC.db_safetystock.
     */
    public static final Qdb_safetystock INSTANCE = new Qdb_safetystock("db_safetystock");

    public final NumberPath<Integer> al_id = createNumber("al_id", Integer.class);

    public final NumberPath<Double> safetystock = createNumber("safetystock", Double.class);

    public final StringPath sku = createString("sku");

    /**
     * An INTEGER path, so it takes numeric comparisons rather than string ones.
     */
    public final NumberPath<Integer> week = createNumber("week", Integer.class);

    /**
     * The primary key is al_id alone, with no uniqueness on sku and week.
     */
    public final PrimaryKey<Qdb_safetystock> SYS_PK_10141 = createPrimaryKey(al_id);

    /**
     * The alias is chosen here, while the schema and table keep their defaults.
     */
    public Qdb_safetystock(String variable) {
        super(Qdb_safetystock.class, PathMetadataFactory.forVariable(variable), "PUBLIC", "db_safetystock");
        addMetadata();
    }

    /**
     * For the same columns in another schema or under another table name.
     */
    public Qdb_safetystock(String variable, String schema, String table) {
        super(Qdb_safetystock.class, PathMetadataFactory.forVariable(variable), schema, table);
        addMetadata();
    }

    public Qdb_safetystock(String variable, String schema) {
        super(Qdb_safetystock.class, PathMetadataFactory.forVariable(variable), schema, "db_safetystock");
        addMetadata();
    }

    /**
     * Built from an existing path's type and metadata with the default schema and table.
     */
    public Qdb_safetystock(Path<? extends Qdb_safetystock> path) {
        super(path.getType(), path.getMetadata(), "PUBLIC", "db_safetystock");
        addMetadata();
    }

    public Qdb_safetystock(PathMetadata metadata) {
        super(Qdb_safetystock.class, metadata, "PUBLIC", "db_safetystock");
        addMetadata();
    }

    /**
     * Positions: al_id 1, sku 2, week 3, safetystock 4.
     */
    public void addMetadata() {
        // Only al_id is declared not null, so safetystock and week may be null in a row.
        addMetadata(al_id, ColumnMetadata.named("al_id").withIndex(1).ofType(Types.INTEGER).withSize(32).notNull());
        addMetadata(safetystock, ColumnMetadata.named("safetystock").withIndex(4).ofType(Types.DOUBLE).withSize(64));
        addMetadata(sku, ColumnMetadata.named("sku").withIndex(2).ofType(Types.VARCHAR).withSize(16777216));
        addMetadata(week, ColumnMetadata.named("week").withIndex(3).ofType(Types.INTEGER).withSize(32));
    }

}
