/*
 * Maps the db_extruders table for Querydsl SQL queries: one rate per extruder, plant and sku,
 * keyed by al_id. Every constructor finishes by registering the column metadata that typed queries
 * read.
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
 * Qdb_extruders is a Querydsl query type for Qdb_extruders
 */
public class Qdb_extruders extends RelationalPathBase<Qdb_extruders> {

    private static final long serialVersionUID = -1139507583;

    /**
     * A static instance aliased "db_extruders" on PUBLIC.db_extruders that any query can share.
     */
    public static final Qdb_extruders INSTANCE = new Qdb_extruders("db_extruders");

    public final NumberPath<Integer> al_id = createNumber("al_id", Integer.class);

    public final StringPath extruder = createString("extruder");

    public final StringPath plant = createString("plant");

    public final NumberPath<Double> rate = createNumber("rate", Double.class);

    public final StringPath sku = createString("sku");

    /**
     * The primary key is al_id only; nothing here makes an extruder, plant and sku triple unique.
     */
    public final PrimaryKey<Qdb_extruders> SYS_PK_10133 = createPrimaryKey(al_id);

    /**
     * An alias given by the caller lets two copies of the table be joined in one query; the schema
     * stays PUBLIC.
     */
    public Qdb_extruders(String variable) {
        super(Qdb_extruders.class, PathMetadataFactory.forVariable(variable), "PUBLIC", "db_extruders");
        addMetadata();
    }

    /**
     * Lets the caller choose both the schema and the table name for the same set of columns.
     */
    public Qdb_extruders(String variable, String schema, String table) {
        super(Qdb_extruders.class, PathMetadataFactory.forVariable(variable), schema, table);
        addMetadata();
    }

    public Qdb_extruders(String variable, String schema) {
        super(Qdb_extruders.class, PathMetadataFactory.forVariable(variable), schema, "db_extruders");
        addMetadata();
    }

    /**
     * Takes the type and metadata of the given path but keeps the default PUBLIC.db_extruders
     * table.
     */
    public Qdb_extruders(Path<? extends Qdb_extruders> path) {
        super(path.getType(), path.getMetadata(), "PUBLIC", "db_extruders");
        addMetadata();
    }

    public Qdb_extruders(PathMetadata metadata) {
        super(Qdb_extruders.class, metadata, "PUBLIC", "db_extruders");
        addMetadata();
    }

    /**
     * Positions: al_id 1, extruder 2, plant 3, sku 4, rate 5.
     */
    public void addMetadata() {
        // Only al_id carries notNull, so every other column may read back as null.
        addMetadata(al_id, ColumnMetadata.named("al_id").withIndex(1).ofType(Types.INTEGER).withSize(32).notNull());
        addMetadata(extruder, ColumnMetadata.named("extruder").withIndex(2).ofType(Types.VARCHAR).withSize(16777216));
        addMetadata(plant, ColumnMetadata.named("plant").withIndex(3).ofType(Types.VARCHAR).withSize(16777216));
        // rate is the single numeric value column, a DOUBLE of size 64.
        addMetadata(rate, ColumnMetadata.named("rate").withIndex(5).ofType(Types.DOUBLE).withSize(64));
        addMetadata(sku, ColumnMetadata.named("sku").withIndex(4).ofType(Types.VARCHAR).withSize(16777216));
    }

}
