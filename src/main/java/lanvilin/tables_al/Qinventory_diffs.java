/*
 * Maps PUBLIC.inventory_diffs for Querydsl SQL queries with nine typed column paths. Each
 * constructor fixes schema and table, then calls addMetadata to record each column's name,
 * position, JDBC type and size. The columns match those declared for inventory_slacks, so a
 * predicate written for one table can be rewritten for the other by swapping the query type. The
 * primary key is al_id.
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
 * Qinventory_diffs is a Querydsl query type for Qinventory_diffs
 */
public class Qinventory_diffs extends RelationalPathBase<Qinventory_diffs> {

    private static final long serialVersionUID = 982080162;

    /**
     * Default shared instance aliased "inventory_diffs"; a second instance with its own alias is
     * needed to reference this table twice in one query.
     */
    public static final Qinventory_diffs INSTANCE = new Qinventory_diffs("inventory_diffs");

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
     * Primary key on al_id alone, with no other column in it.
     */
    public final PrimaryKey<Qinventory_diffs> SYS_PK_10161 = createPrimaryKey(al_id);

    public Qinventory_diffs(String variable) {
        super(Qinventory_diffs.class, PathMetadataFactory.forVariable(variable), "PUBLIC", "inventory_diffs");
        addMetadata();
    }

    /**
     * The only constructor that takes a table name, so this column layout can be pointed at
     * another table that has the same columns.
     */
    public Qinventory_diffs(String variable, String schema, String table) {
        super(Qinventory_diffs.class, PathMetadataFactory.forVariable(variable), schema, table);
        addMetadata();
    }

    public Qinventory_diffs(String variable, String schema) {
        super(Qinventory_diffs.class, PathMetadataFactory.forVariable(variable), schema, "inventory_diffs");
        addMetadata();
    }

    /**
     * Keeps the type and alias of the given path but not its schema or table, which are reset to
     * PUBLIC and inventory_diffs.
     */
    public Qinventory_diffs(Path<? extends Qinventory_diffs> path) {
        super(path.getType(), path.getMetadata(), "PUBLIC", "inventory_diffs");
        addMetadata();
    }

    public Qinventory_diffs(PathMetadata metadata) {
        super(Qinventory_diffs.class, metadata, "PUBLIC", "inventory_diffs");
        addMetadata();
    }

    /**
     * Positions come from withIndex, not call order: sku 2, week 3, month_date 4, ss_amount 5,
     * sl_amount 6, version 7, run 8, entity 9. Only al_id carries the not-null flag.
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
