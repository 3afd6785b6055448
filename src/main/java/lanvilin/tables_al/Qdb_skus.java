/*
 * Maps the db_skus table for Querydsl SQL queries: each row holds a sku with its description,
 * plant, formula, category and starting inventory, keyed by al_id. Every constructor registers the
 * column metadata before the path is used.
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
 * Qdb_skus is a Querydsl query type for Qdb_skus
 */
public class Qdb_skus extends RelationalPathBase<Qdb_skus> {

    private static final long serialVersionUID = -2075315512;

    /**
     * A shared default path aliased "db_skus" on schema PUBLIC.
     */
    public static final Qdb_skus INSTANCE = new Qdb_skus("db_skus");

    public final NumberPath<Integer> al_id = createNumber("al_id", Integer.class);

    public final StringPath category = createString("category");

    public final StringPath description = createString("description");

    public final StringPath formula = createString("formula");

    /**
     * The only numeric value column, a Double path, so it takes arithmetic and numeric comparison
     * in queries.
     */
    public final NumberPath<Double> init_inv = createNumber("init_inv", Double.class);

    public final StringPath plant = createString("plant");

    public final StringPath sku = createString("sku");

    /**
     * al_id is the sole primary key column, so the same sku may appear in more than one row.
     */
    public final PrimaryKey<Qdb_skus> SYS_PK_10125 = createPrimaryKey(al_id);

    /**
     * The caller's alias lets the table be joined to itself; the schema and table keep their
     * defaults.
     */
    public Qdb_skus(String variable) {
        super(Qdb_skus.class, PathMetadataFactory.forVariable(variable), "PUBLIC", "db_skus");
        addMetadata();
    }

    /**
     * Both schema and table are taken from the arguments, while the column set stays the same.
     */
    public Qdb_skus(String variable, String schema, String table) {
        super(Qdb_skus.class, PathMetadataFactory.forVariable(variable), schema, table);
        addMetadata();
    }

    public Qdb_skus(String variable, String schema) {
        super(Qdb_skus.class, PathMetadataFactory.forVariable(variable), schema, "db_skus");
        addMetadata();
    }

    /**
     * Reuses another path's type and metadata with the default PUBLIC.db_skus.
     */
    public Qdb_skus(Path<? extends Qdb_skus> path) {
        super(path.getType(), path.getMetadata(), "PUBLIC", "db_skus");
        addMetadata();
    }

    public Qdb_skus(PathMetadata metadata) {
        super(Qdb_skus.class, metadata, "PUBLIC", "db_skus");
        addMetadata();
    }

    /**
     * Positions: al_id 1, sku 2, description 3, plant 4, formula 5, category 6, init_inv 7.
     */
    public void addMetadata() {
        // The calls run in alphabetical order rather than position order; each withIndex sets a
        // column's place, so the order of the calls does not matter.
        addMetadata(al_id, ColumnMetadata.named("al_id").withIndex(1).ofType(Types.INTEGER).withSize(32).notNull());
        addMetadata(category, ColumnMetadata.named("category").withIndex(6).ofType(Types.VARCHAR).withSize(16777216));
        addMetadata(description, ColumnMetadata.named("description").withIndex(3).ofType(Types.VARCHAR).withSize(16777216));
        addMetadata(formula, ColumnMetadata.named("formula").withIndex(5).ofType(Types.VARCHAR).withSize(16777216));
        // init_inv is a DOUBLE of size 64; every other column except al_id is VARCHAR of size
        // 16777216.
        addMetadata(init_inv, ColumnMetadata.named("init_inv").withIndex(7).ofType(Types.DOUBLE).withSize(64));
        addMetadata(plant, ColumnMetadata.named("plant").withIndex(4).ofType(Types.VARCHAR).withSize(16777216));
        addMetadata(sku, ColumnMetadata.named("sku").withIndex(2).ofType(Types.VARCHAR).withSize(16777216));
    }

}
