/*
 * Maps PUBLIC.minrun_slacks for Querydsl SQL queries through nine column paths that the
 * constructors register via addMetadata with name, position, type and size. Unlike the inventory
 * tables, every column except the al_id key is VARCHAR, including min_run and formula. Comparisons
 * on min_run are therefore string comparisons, so numeric checks need a cast or conversion.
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
 * Qminrun_slacks is a Querydsl query type for Qminrun_slacks
 */
public class Qminrun_slacks extends RelationalPathBase<Qminrun_slacks> {

    private static final long serialVersionUID = -1676109088;

    /**
     * Shared instance aliased "minrun_slacks"; use a fresh instance with another alias for a
     * second reference in one query.
     */
    public static final Qminrun_slacks INSTANCE = new Qminrun_slacks("minrun_slacks");

    public final NumberPath<Integer> al_id = createNumber("al_id", Integer.class);

    public final StringPath entity = createString("entity");

    public final StringPath formula = createString("formula");

    public final StringPath min_run = createString("min_run");

    public final StringPath month_date = createString("month_date");

    public final StringPath plant = createString("plant");

    public final StringPath run = createString("run");

    public final StringPath version = createString("version");

    public final StringPath week = createString("week");

    /**
     * Primary key on al_id only.
     */
    public final PrimaryKey<Qminrun_slacks> SYS_PK_10153 = createPrimaryKey(al_id);

    public Qminrun_slacks(String variable) {
        super(Qminrun_slacks.class, PathMetadataFactory.forVariable(variable), "PUBLIC", "minrun_slacks");
        addMetadata();
    }

    /**
     * Only this constructor accepts a table name, so the same column paths can target another
     * table with this layout.
     */
    public Qminrun_slacks(String variable, String schema, String table) {
        super(Qminrun_slacks.class, PathMetadataFactory.forVariable(variable), schema, table);
        addMetadata();
    }

    public Qminrun_slacks(String variable, String schema) {
        super(Qminrun_slacks.class, PathMetadataFactory.forVariable(variable), schema, "minrun_slacks");
        addMetadata();
    }

    public Qminrun_slacks(Path<? extends Qminrun_slacks> path) {
        super(path.getType(), path.getMetadata(), "PUBLIC", "minrun_slacks");
        addMetadata();
    }

    public Qminrun_slacks(PathMetadata metadata) {
        super(Qminrun_slacks.class, metadata, "PUBLIC", "minrun_slacks");
        addMetadata();
    }

    /**
     * In this table week is at position 2 and month_date at 3, followed by plant 4, formula 5,
     * min_run 6, version 7, run 8 and entity 9; only al_id is not null.
     */
    public void addMetadata() {
        addMetadata(al_id, ColumnMetadata.named("al_id").withIndex(1).ofType(Types.INTEGER).withSize(32).notNull());
        addMetadata(entity, ColumnMetadata.named("entity").withIndex(9).ofType(Types.VARCHAR).withSize(16777216));
        addMetadata(formula, ColumnMetadata.named("formula").withIndex(5).ofType(Types.VARCHAR).withSize(16777216));
        addMetadata(min_run, ColumnMetadata.named("min_run").withIndex(6).ofType(Types.VARCHAR).withSize(16777216));
        addMetadata(month_date, ColumnMetadata.named("month_date").withIndex(3).ofType(Types.VARCHAR).withSize(16777216));
        addMetadata(plant, ColumnMetadata.named("plant").withIndex(4).ofType(Types.VARCHAR).withSize(16777216));
        addMetadata(run, ColumnMetadata.named("run").withIndex(8).ofType(Types.VARCHAR).withSize(16777216));
        addMetadata(version, ColumnMetadata.named("version").withIndex(7).ofType(Types.VARCHAR).withSize(16777216));
        addMetadata(week, ColumnMetadata.named("week").withIndex(2).ofType(Types.VARCHAR).withSize(16777216));
    }

}
