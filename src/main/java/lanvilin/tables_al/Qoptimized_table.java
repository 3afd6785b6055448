/*
 * Maps optimized_table for Querydsl SQL queries: rows of sku, week, plant and amount, tagged with
 * version, run and entity, keyed by al_id. Columns 2 to 5 sit in the same order as in db_demand,
 * and the three tag columns follow. Each constructor registers the metadata once.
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
 * Qoptimized_table is a Querydsl query type for Qoptimized_table
 */
public class Qoptimized_table extends RelationalPathBase<Qoptimized_table> {

    private static final long serialVersionUID = 624175907;

    /**
     * A shared path aliased "optimized_table" on PUBLIC.optimized_table.
     */
    public static final Qoptimized_table INSTANCE = new Qoptimized_table("optimized_table");

    public final NumberPath<Integer> al_id = createNumber("al_id", Integer.class);

    public final NumberPath<Double> amount = createNumber("amount", Double.class);

    public final StringPath entity = createString("entity");

    public final StringPath plant = createString("plant");

    /**
     * run, version and entity are text columns, so they are filtered by string equality.
     */
    public final StringPath run = createString("run");

    public final StringPath sku = createString("sku");

    public final StringPath version = createString("version");

    public final StringPath week = createString("week");

    /**
     * The key is al_id alone, so the tag columns do not make rows unique.
     */
    public final PrimaryKey<Qoptimized_table> SYS_PK_10137 = createPrimaryKey(al_id);

    /**
     * A caller-chosen alias over PUBLIC.optimized_table, for self-joins or several copies in one
     * query.
     */
    public Qoptimized_table(String variable) {
        super(Qoptimized_table.class, PathMetadataFactory.forVariable(variable), "PUBLIC", "optimized_table");
        addMetadata();
    }

    /**
     * Points the same columns at any schema and table the caller names.
     */
    public Qoptimized_table(String variable, String schema, String table) {
        super(Qoptimized_table.class, PathMetadataFactory.forVariable(variable), schema, table);
        addMetadata();
    }

    public Qoptimized_table(String variable, String schema) {
        super(Qoptimized_table.class, PathMetadataFactory.forVariable(variable), schema, "optimized_table");
        addMetadata();
    }

    /**
     * Keeps the given path's type and metadata and uses the default schema and table.
     */
    public Qoptimized_table(Path<? extends Qoptimized_table> path) {
        super(path.getType(), path.getMetadata(), "PUBLIC", "optimized_table");
        addMetadata();
    }

    public Qoptimized_table(PathMetadata metadata) {
        super(Qoptimized_table.class, metadata, "PUBLIC", "optimized_table");
        addMetadata();
    }

    /**
     * Positions: al_id 1, sku 2, week 3, plant 4, amount 5, version 6, run 7, entity 8.
     */
    public void addMetadata() {
        // Only al_id is not null; amount is the single DOUBLE column and the rest are VARCHAR of
        // size 16777216.
        addMetadata(al_id, ColumnMetadata.named("al_id").withIndex(1).ofType(Types.INTEGER).withSize(32).notNull());
        addMetadata(amount, ColumnMetadata.named("amount").withIndex(5).ofType(Types.DOUBLE).withSize(64));
        addMetadata(entity, ColumnMetadata.named("entity").withIndex(8).ofType(Types.VARCHAR).withSize(16777216));
        addMetadata(plant, ColumnMetadata.named("plant").withIndex(4).ofType(Types.VARCHAR).withSize(16777216));
        addMetadata(run, ColumnMetadata.named("run").withIndex(7).ofType(Types.VARCHAR).withSize(16777216));
        addMetadata(sku, ColumnMetadata.named("sku").withIndex(2).ofType(Types.VARCHAR).withSize(16777216));
        addMetadata(version, ColumnMetadata.named("version").withIndex(6).ofType(Types.VARCHAR).withSize(16777216));
        // week is text here as in db_demand, while db_safetystock stores it as an integer.
        addMetadata(week, ColumnMetadata.named("week").withIndex(3).ofType(Types.VARCHAR).withSize(16777216));
    }

}
