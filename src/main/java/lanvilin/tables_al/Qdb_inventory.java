/*
 * Maps the PUBLIC.db_inventory table for Querydsl SQL queries. Each public field is a typed column
 * path, and each constructor binds the base path to a schema and table, then calls addMetadata to
 * attach every column's name, position, JDBC type and size. The primary key covers al_id alone.
 * Week and month_date are StringPath, so filters and sorts on them compare text, not dates.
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
 * Qdb_inventory is a Querydsl query type for Qdb_inventory
 */
public class Qdb_inventory extends RelationalPathBase<Qdb_inventory> {

    private static final long serialVersionUID = 1815265284;

    /**
     * Shared default instance aliased "db_inventory"; build another instance with a different
     * alias when the table must appear twice in one query, as in a self-join.
     */
    public static final Qdb_inventory INSTANCE = new Qdb_inventory("db_inventory");

    public final NumberPath<Integer> al_id = createNumber("al_id", Integer.class);

    public final NumberPath<Double> demand = createNumber("demand", Double.class);

    public final StringPath entity = createString("entity");

    public final NumberPath<Double> inventory = createNumber("inventory", Double.class);

    public final StringPath month_date = createString("month_date");

    public final NumberPath<Double> produced = createNumber("produced", Double.class);

    public final StringPath run = createString("run");

    public final NumberPath<Double> safety_stock = createNumber("safety_stock", Double.class);

    public final StringPath sku = createString("sku");

    public final StringPath version = createString("version");

    public final StringPath week = createString("week");

    /**
     * Single-column key over al_id, the only column addMetadata marks not null.
     */
    public final PrimaryKey<Qdb_inventory> SYS_PK_10145 = createPrimaryKey(al_id);

    /**
     * The column fields are initialized right after super returns and before this body runs, so
     * addMetadata never sees a null path.
     */
    public Qdb_inventory(String variable) {
        super(Qdb_inventory.class, PathMetadataFactory.forVariable(variable), "PUBLIC", "db_inventory");
        addMetadata();
    }

    public Qdb_inventory(String variable, String schema, String table) {
        super(Qdb_inventory.class, PathMetadataFactory.forVariable(variable), schema, table);
        addMetadata();
    }

    public Qdb_inventory(String variable, String schema) {
        super(Qdb_inventory.class, PathMetadataFactory.forVariable(variable), schema, "db_inventory");
        addMetadata();
    }

    /**
     * Reuses the given path's type and alias while schema and table stay fixed at PUBLIC and
     * db_inventory.
     */
    public Qdb_inventory(Path<? extends Qdb_inventory> path) {
        super(path.getType(), path.getMetadata(), "PUBLIC", "db_inventory");
        addMetadata();
    }

    public Qdb_inventory(PathMetadata metadata) {
        super(Qdb_inventory.class, metadata, "PUBLIC", "db_inventory");
        addMetadata();
    }

    /**
     * withIndex sets each column's table position, independent of call order: sku is 2, week 3,
     * month_date 4 and entity last at 11. Doubles carry size 64, al_id 32.
     */
    public void addMetadata() {
        addMetadata(al_id, ColumnMetadata.named("al_id").withIndex(1).ofType(Types.INTEGER).withSize(32).notNull());
        addMetadata(demand, ColumnMetadata.named("demand").withIndex(7).ofType(Types.DOUBLE).withSize(64));
        addMetadata(entity, ColumnMetadata.named("entity").withIndex(11).ofType(Types.VARCHAR).withSize(16777216));
        addMetadata(inventory, ColumnMetadata.named("inventory").withIndex(5).ofType(Types.DOUBLE).withSize(64));
        addMetadata(month_date, ColumnMetadata.named("month_date").withIndex(4).ofType(Types.VARCHAR).withSize(16777216));
        addMetadata(produced, ColumnMetadata.named("produced").withIndex(8).ofType(Types.DOUBLE).withSize(64));
        addMetadata(run, ColumnMetadata.named("run").withIndex(10).ofType(Types.VARCHAR).withSize(16777216));
        addMetadata(safety_stock, ColumnMetadata.named("safety_stock").withIndex(6).ofType(Types.DOUBLE).withSize(64));
        addMetadata(sku, ColumnMetadata.named("sku").withIndex(2).ofType(Types.VARCHAR).withSize(16777216));
        addMetadata(version, ColumnMetadata.named("version").withIndex(9).ofType(Types.VARCHAR).withSize(16777216));
        addMetadata(week, ColumnMetadata.named("week").withIndex(3).ofType(Types.VARCHAR).withSize(16777216));
    }

}
