/*
 * Maps PUBLIC.output_table for Querydsl SQL queries with eighteen typed column paths, the widest
 * of these tables. Each constructor binds schema and table and then calls addMetadata so every
 * column gets its name, position, JDBC type and size. Start and end dates, days and times are
 * separate VARCHAR columns, so ordering by them compares text. Amount and backorder are the only
 * Double columns, and al_id is the integer key.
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
 * Qoutput_table is a Querydsl query type for Qoutput_table
 */
public class Qoutput_table extends RelationalPathBase<Qoutput_table> {

    private static final long serialVersionUID = 1226692665;

    /**
     * Default instance aliased "output_table"; create another instance with a distinct alias to
     * use this table twice in one query, as in a self-join.
     */
    public static final Qoutput_table INSTANCE = new Qoutput_table("output_table");

    public final NumberPath<Integer> al_id = createNumber("al_id", Integer.class);

    public final NumberPath<Double> amount = createNumber("amount", Double.class);

    public final NumberPath<Double> backorder = createNumber("backorder", Double.class);

    public final StringPath category = createString("category");

    public final StringPath due_date_week = createString("due_date_week");

    public final StringPath end_date = createString("end_date");

    public final StringPath end_day = createString("end_day");

    public final StringPath end_time = createString("end_time");

    public final StringPath entity = createString("entity");

    public final StringPath plant = createString("plant");

    public final StringPath run = createString("run");

    public final StringPath sku = createString("sku");

    public final StringPath start_date = createString("start_date");

    public final StringPath start_day = createString("start_day");

    public final StringPath start_time = createString("start_time");

    public final StringPath version = createString("version");

    public final StringPath week_produced = createString("week_produced");

    public final StringPath workcenter = createString("workcenter");

    /**
     * Primary key on al_id alone; no other column joins it.
     */
    public final PrimaryKey<Qoutput_table> SYS_PK_10149 = createPrimaryKey(al_id);

    /**
     * The column fields are initialized before this body runs, after super returns, so addMetadata
     * registers non-null paths.
     */
    public Qoutput_table(String variable) {
        super(Qoutput_table.class, PathMetadataFactory.forVariable(variable), "PUBLIC", "output_table");
        addMetadata();
    }

    /**
     * Lets callers choose schema and table, keeping the eighteen-column layout for any table with
     * matching columns.
     */
    public Qoutput_table(String variable, String schema, String table) {
        super(Qoutput_table.class, PathMetadataFactory.forVariable(variable), schema, table);
        addMetadata();
    }

    public Qoutput_table(String variable, String schema) {
        super(Qoutput_table.class, PathMetadataFactory.forVariable(variable), schema, "output_table");
        addMetadata();
    }

    /**
     * Takes type and alias from the given path, while schema and table stay PUBLIC and
     * output_table.
     */
    public Qoutput_table(Path<? extends Qoutput_table> path) {
        super(path.getType(), path.getMetadata(), "PUBLIC", "output_table");
        addMetadata();
    }

    public Qoutput_table(PathMetadata metadata) {
        super(Qoutput_table.class, metadata, "PUBLIC", "output_table");
        addMetadata();
    }

    /**
     * withIndex gives the table positions: sku 2, due_date_week 3, week_produced 4, start_date,
     * start_day and start_time 5 to 7, the matching end columns 8 to 10, plant 11, workcenter 12,
     * amount 13, backorder 14, version 15, run 16, category 17, entity 18. Only al_id is not null.
     */
    public void addMetadata() {
        addMetadata(al_id, ColumnMetadata.named("al_id").withIndex(1).ofType(Types.INTEGER).withSize(32).notNull());
        addMetadata(amount, ColumnMetadata.named("amount").withIndex(13).ofType(Types.DOUBLE).withSize(64));
        addMetadata(backorder, ColumnMetadata.named("backorder").withIndex(14).ofType(Types.DOUBLE).withSize(64));
        addMetadata(category, ColumnMetadata.named("category").withIndex(17).ofType(Types.VARCHAR).withSize(16777216));
        addMetadata(due_date_week, ColumnMetadata.named("due_date_week").withIndex(3).ofType(Types.VARCHAR).withSize(16777216));
        addMetadata(end_date, ColumnMetadata.named("end_date").withIndex(8).ofType(Types.VARCHAR).withSize(16777216));
        addMetadata(end_day, ColumnMetadata.named("end_day").withIndex(9).ofType(Types.VARCHAR).withSize(16777216));
        addMetadata(end_time, ColumnMetadata.named("end_time").withIndex(10).ofType(Types.VARCHAR).withSize(16777216));
        addMetadata(entity, ColumnMetadata.named("entity").withIndex(18).ofType(Types.VARCHAR).withSize(16777216));
        addMetadata(plant, ColumnMetadata.named("plant").withIndex(11).ofType(Types.VARCHAR).withSize(16777216));
        addMetadata(run, ColumnMetadata.named("run").withIndex(16).ofType(Types.VARCHAR).withSize(16777216));
        addMetadata(sku, ColumnMetadata.named("sku").withIndex(2).ofType(Types.VARCHAR).withSize(16777216));
        addMetadata(start_date, ColumnMetadata.named("start_date").withIndex(5).ofType(Types.VARCHAR).withSize(16777216));
        addMetadata(start_day, ColumnMetadata.named("start_day").withIndex(6).ofType(Types.VARCHAR).withSize(16777216));
        addMetadata(start_time, ColumnMetadata.named("start_time").withIndex(7).ofType(Types.VARCHAR).withSize(16777216));
        addMetadata(version, ColumnMetadata.named("version").withIndex(15).ofType(Types.VARCHAR).withSize(16777216));
        addMetadata(week_produced, ColumnMetadata.named("week_produced").withIndex(4).ofType(Types.VARCHAR).withSize(16777216));
        addMetadata(workcenter, ColumnMetadata.named("workcenter").withIndex(12).ofType(Types.VARCHAR).withSize(16777216));
    }

}
