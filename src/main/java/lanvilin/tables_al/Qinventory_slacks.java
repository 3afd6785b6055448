/*
 * Maps PUBLIC.inventory_slacks for Querydsl SQL queries with nine typed column paths, the same
 * columns declared for inventory_diffs. Each constructor binds the path to a schema and table and
 * then calls addMetadata, which gives each column its name, position, JDBC type and size. The key
 * is al_id; ss_amount and sl_amount are the only Double columns.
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
 * Qinventory_slacks is a Querydsl query type for Qinventory_slacks
 */
public class Qinventory_slacks extends RelationalPathBase<Qinventory_slacks> {

    private static final long serialVersionUID = 811769807;

    /**
     * Default instance aliased "inventory_slacks"; new instances with other aliases let one query
     * join this table to itself.
     */
    public static final Qinventory_slacks INSTANCE = new Qinventory_slacks("inventory_slacks");

    public final NumberPath<Integer> al_id = createNumber("al_id", Integer.class);

    public final StringPath entity = createString("entity");

    public final StringPath month_date = createString("month_date");

    public final StringPath run = createString("run");

    public final StringPath sku = createString("sku");

    public final NumberPath<Double> sl_amount = createNumber("sl_amount", Double.class);

    public final NumberPath<Double> ss_amount = createNumber("ss_amount", Double.class);

    public final StringPath version = createString("version");

    public final StringPath week = createString("week");

    /**
     * Key over al_id alone, the one column declared not null below.
     */
    public final PrimaryKey<Qinventory_slacks> SYS_PK_10157 = createPrimaryKey(al_id);

    /**
     * addMetadata runs in the body, after the field initializers have created every column path,
     * so each call below receives a non-null path.
     */
    public Qinventory_slacks(String variable) {
        super(Qinventory_slacks.class, PathMetadataFactory.forVariable(variable), "PUBLIC", "inventory_slacks");
        addMetadata();
    }

    public Qinventory_slacks(String variable, String schema, String table) {
        super(Qinventory_slacks.class, PathMetadataFactory.forVariable(variable), schema, table);
        addMetadata();
    }

    public Qinventory_slacks(String variable, String schema) {
        super(Qinventory_slacks.class, PathMetadataFactory.forVariable(variable), schema, "inventory_slacks");
        addMetadata();
    }

    /**
     * Copies type and alias from an existing path; the schema and table are always PUBLIC and
     * inventory_slacks here.
     */
    public Qinventory_slacks(Path<? extends Qinventory_slacks> path) {
        super(path.getType(), path.getMetadata(), "PUBLIC", "inventory_slacks");
        addMetadata();
    }

    public Qinventory_slacks(PathMetadata metadata) {
        super(Qinventory_slacks.class, metadata, "PUBLIC", "inventory_slacks");
        addMetadata();
    }

    /**
     * Call order is alphabetical but withIndex sets the table order: sku 2, week 3, month_date 4,
     * ss_amount 5, sl_amount 6, version 7, run 8, entity 9.
     */
    public void addMetadata() {
        addMetadata(al_id, ColumnMetadata.named("al_id").withIndex(1).ofType(Types.INTEGER).withSize(32).notNull());
        addMetadata(entity, ColumnMetadata.named("entity").withIndex(9).ofType(Types.VARCHAR).withSize(16777216));
        addMetadata(month_date, ColumnMetadata.named("month_date").withIndex(4).ofType(Types.VARCHAR).withSize(16777216));
        addMetadata(run, ColumnMetadata.named("run").withIndex(8).ofType(Types.VARCHAR).withSize(16777216));
        addMetadata(sku, ColumnMetadata.named("sku").withIndex(2).ofType(Types.VARCHAR).withSize(16777216));
        addMetadata(sl_amount, ColumnMetadata.named("sl_amount").withIndex(6).ofType(Types.DOUBLE).withSize(64));
        addMetadata(ss_amount, ColumnMetadata.named("ss_amount").withIndex(5).ofType(Types.DOUBLE).withSize(64));
        addMetadata(version, ColumnMetadata.named("version").withIndex(7).ofType(Types.VARCHAR).withSize(16777216));
        addMetadata(week, ColumnMetadata.named("week").withIndex(3).ofType(Types.VARCHAR).withSize(16777216));
    }

}
