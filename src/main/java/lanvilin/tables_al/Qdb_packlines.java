/*
 * Maps the db_packlines table for Querydsl SQL queries: a rate for each packline, plant and sku,
 * keyed by al_id. It has the same layout as the extruder table, with packline in place of
 * extruder. Each constructor ends by registering column metadata.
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
 * Qdb_packlines is a Querydsl query type for Qdb_packlines
 */
public class Qdb_packlines extends RelationalPathBase<Qdb_packlines> {

    private static final long serialVersionUID = 327466090;

    /**
     * The default shared path, aliased "db_packlines", on schema PUBLIC.
     */
    public static final Qdb_packlines INSTANCE = new Qdb_packlines("db_packlines");

    public final NumberPath<Integer> al_id = createNumber("al_id", Integer.class);

    public final StringPath packline = createString("packline");

    public final StringPath plant = createString("plant");

    public final NumberPath<Double> rate = createNumber("rate", Double.class);

    public final StringPath sku = createString("sku");

    /**
     * al_id is the whole primary key; several rows may carry the same packline, plant and sku.
     */
    public final PrimaryKey<Qdb_packlines> SYS_PK_10129 = createPrimaryKey(al_id);

    /**
     * The caller names only the alias; the schema defaults to PUBLIC and the table to
     * db_packlines.
     */
    public Qdb_packlines(String variable) {
        super(Qdb_packlines.class, PathMetadataFactory.forVariable(variable), "PUBLIC", "db_packlines");
        addMetadata();
    }

    /**
     * Schema and table both come from the arguments, for the case where the data lives elsewhere.
     */
    public Qdb_packlines(String variable, String schema, String table) {
        super(Qdb_packlines.class, PathMetadataFactory.forVariable(variable), schema, table);
        addMetadata();
    }

    public Qdb_packlines(String variable, String schema) {
        super(Qdb_packlines.class, PathMetadataFactory.forVariable(variable), schema, "db_packlines");
        addMetadata();
    }

    /**
     * Copies the given path's type and metadata and points it at PUBLIC.db_packlines.
     */
    public Qdb_packlines(Path<? extends Qdb_packlines> path) {
        super(path.getType(), path.getMetadata(), "PUBLIC", "db_packlines");
        addMetadata();
    }

    public Qdb_packlines(PathMetadata metadata) {
        super(Qdb_packlines.class, metadata, "PUBLIC", "db_packlines");
        addMetadata();
    }

    /**
     * Positions: al_id 1, packline 2, plant 3, sku 4, rate 5.
     */
    public void addMetadata() {
        // al_id is the only not-null column; the text columns are VARCHAR of size 16777216.
        addMetadata(al_id, ColumnMetadata.named("al_id").withIndex(1).ofType(Types.INTEGER).withSize(32).notNull());
        addMetadata(packline, ColumnMetadata.named("packline").withIndex(2).ofType(Types.VARCHAR).withSize(16777216));
        addMetadata(plant, ColumnMetadata.named("plant").withIndex(3).ofType(Types.VARCHAR).withSize(16777216));
        // rate is stored as a DOUBLE of size 64, and packline, plant and sku are text.
        addMetadata(rate, ColumnMetadata.named("rate").withIndex(5).ofType(Types.DOUBLE).withSize(64));
        addMetadata(sku, ColumnMetadata.named("sku").withIndex(4).ofType(Types.VARCHAR).withSize(16777216));
    }

}
