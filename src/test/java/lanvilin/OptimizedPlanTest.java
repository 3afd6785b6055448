/*
 * Checks the step after the solver. From a table file that maps solver names to parameter names,
 * and a solution file of values, the Simulation builds a name dictionary and then rewrites the
 * plan and slack tables. A run started on that plan turns its positive rows into orders.
 * writeSolution puts both files in the working directory, and deleteSolution removes them after
 * each test.
 */
package lanvilin;

import static org.junit.jupiter.api.Assertions.*;

import com.anylogic.engine.database.ModelDatabase;
import com.querydsl.core.Tuple;
import com.querydsl.core.types.Path;
import com.querydsl.sql.RelationalPath;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import lanvilin.tables_al.Qinventory_slacks;
import lanvilin.tables_al.Qminrun_slacks;
import lanvilin.tables_al.Qoptimized_table;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Behind the solver's licence: solution files the test writes fill the plan and slack tables, and a run makes its orders from the plan. */
class OptimizedPlanTest {
	static final java.nio.file.Path TBL = java.nio.file.Path.of("zimpl_file.tbl"), SOL = java.nio.file.Path.of("scip.sol");
	static final Qoptimized_table OT = DBDescriptor.optimized_table;
	static final Qinventory_slacks IS = DBDescriptor.inventory_slacks;
	static final Qminrun_slacks MR = DBDescriptor.minrun_slacks;

	/** zimpl_file.tbl (column 3 the solver's name, column 4 the quoted parameter name) and scip.sol ("name value"). */
	static void writeSolution() throws Exception {
		// cap$1 is the one name here that the dictionary leaves out, as the first test asserts.
		Files.writeString(TBL, String.join("\n",
				"@@ 0 0 pr$1 \"pr$SKU001$2018-3$PLANT_A\"",
				"@@ 0 1 pr$2 \"pr$SKU004$2018-10$PLANT_B\"",
				"@@ 0 2 pr$3 \"pr$SKU002$2018-7$PLANT_A\"",
				"@@ 0 3 pr$4 \"pr$SKU003$2018-9$PLANT_A\"",
				"@@ 0 4 slack_sl$1 \"slack_sl$SKU001$2018-5\"",
				"@@ 0 5 slack_ss$1 \"slack_ss$SKU001$2018-5\"",
				"@@ 0 6 slack_ss$2 \"slack_ss$SKU004$2018-20\"",
				"@@ 0 7 slack_sl$2 \"slack_sl$SKU002$2018-30\"",
				"@@ 0 8 slack_mr$1 \"slack_mr$2018-52$PLANT_B$F1\"",
				"@@ 0 9 slack_mr$2 \"slack_mr$2018-8$PLANT_A$F2\"",
				"@@ 0 10 cap$1 \"cap$EXT_A1$2018-1\"",
				"@@ 0 11 slack_ss$3 \"slack_ss$SKU002$2018-30\"") + "\n");
		// pr$3's 0 drops its row while pr$4's 0.0 keeps it; the 0.05 and 0.09 slacks fall under
		// the 0.1 cut.
		Files.writeString(SOL, String.join("\n", "# Objective value = 1234", "pr$1 250", "pr$2 300.5", "pr$3 0", "pr$4 0.0",
				"slack_sl$1 40", "slack_ss$1 15", "slack_ss$2 7", "slack_sl$2 0.05", "slack_mr$1 120", "slack_mr$2 0.09", "cap$1 3", "slack_ss$3 9") + "\n");
	}

	@AfterEach
	void deleteSolution() throws Exception {
		Files.deleteIfExists(TBL);
		Files.deleteIfExists(SOL);
	}

	/**
	 * Each row of the table in the current database, projected onto columns in the given order, so
	 * rows compare as plain lists.
	 */
	static List<List<Object>> rows(RelationalPath<?> table, Path<?>... columns) {
		List<List<Object>> out = new ArrayList<>();
		for (Tuple t : ModelDatabase.current().selectFrom(table).list())
			out.add(Arrays.stream(columns).map(c -> (Object) t.get(c)).collect(Collectors.toList()));
		return out;
	}

	@Test
	void solutionFilesFillThePlanAndSlackTables() throws Exception {
		writeSolution();
		ModelDatabase db = ModelDatabase.open(Simulation.class);
		// One stale row per table; none appears in the expected lists below, so each fill replaces
		// a table's rows rather than adding to them.
		db.insertInto(OT).columns(OT.sku, OT.week, OT.amount).values("OLD", "2018-1", 1.0).execute();
		db.insertInto(IS).columns(IS.sku, IS.week, IS.ss_amount).values("OLD", "2018-1", 1.0).execute();
		db.insertInto(MR).columns(MR.week, MR.plant, MR.min_run).values("2018-1", "OLD", "1").execute();
		Simulation x = new Simulation();
		x.fill_var_tbl_dic();
		// The keys keep the table file's order.
		assertEquals(List.of("pr$1", "pr$2", "pr$3", "pr$4", "slack_sl$1", "slack_ss$1", "slack_ss$2", "slack_sl$2", "slack_mr$1", "slack_mr$2", "slack_ss$3"),
				new ArrayList<>(x.var_tbl_dic.keySet()));

		x.fill_opt_table(); // "read optimized table" is on by default: version OPT; only the text "0" counts as zero
		assertEquals(List.of(List.of("SKU001", "2018-3", "PLANT_A", 250.0, "OPT", "1", "ITE"),
				List.of("SKU004", "2018-10", "PLANT_B", 300.5, "OPT", "1", "ITE"),
				List.of("SKU003", "2018-9", "PLANT_A", 0.0, "OPT", "1", "ITE")),
				rows(OT, OT.sku, OT.week, OT.plant, OT.amount, OT.version, OT.run, OT.entity));

		x.read_optimized_orders = false;
		x.run_code = "R2";
		x.fill_slacks_tables(); // values below 0.1 are left out; an ss key without an sl key, or with an sl below 0.1, gets sl 0
		// Weeks map to months: 2018-5 gives 2018-02, 2018-20 gives 2018-05, 2018-30 gives 2018-07.
		// SKU002 2018-30 keeps ss 9 but gets sl 0 because its sl, 0.05, is under 0.1. Version is
		// SIM with read_optimized_orders off, and run is run_code.
		assertEquals(List.of(List.of("SKU001", "2018-5", "2018-02", 15.0, 40.0, "SIM", "R2", "ITE"),
				List.of("SKU004", "2018-20", "2018-05", 7.0, 0.0, "SIM", "R2", "ITE"),
				List.of("SKU002", "2018-30", "2018-07", 9.0, 0.0, "SIM", "R2", "ITE")),
				rows(IS, IS.sku, IS.week, IS.month_date, IS.ss_amount, IS.sl_amount, IS.version, IS.run, IS.entity));
		// Only slack_mr$1 passes the 0.1 cut; min_run is stored as text, so 120 becomes "120.0",
		// and 2018-52 falls in month 2018-12.
		assertEquals(List.of(List.of("2018-52", "2018-12", "PLANT_B", "F1", "120.0", "SIM", "R2", "ITE")),
				rows(MR, MR.week, MR.month_date, MR.plant, MR.formula, MR.min_run, MR.version, MR.run, MR.entity));
	}

	/** With "read optimized table" on (its default), the run's orders are the plan's rows with a positive amount. */
	@Test
	void runMakesItsOrdersFromTheOptimizedTable() throws Exception {
		try (Host h = new Host()) {
			writeSolution();
			h.sim.fill_var_tbl_dic();
			h.sim.fill_opt_table();
			// run uses the plan filled just above on the host's own Simulation.
			String s = h.type("run");
			// 550.5 is 250 plus 300.5; SKU003's 0.0 row makes no order.
			assertTrue(s.contains("view: Main export_view\n  totals_text: \"Total extruded: 550.5   Total packed: 550.5\""), s);
			Main main = h.sim.getEngine().getRoot();
			List<String> orders = new ArrayList<>(), packed = new ArrayList<>();
			for (SKU k : main.skus)
				for (Production_Order o : k.production_orders) orders.add(o.code + " " + o.due_date + " " + o.assigned_plant + " " + o.amount_to_produce);
			for (Plant p : main.plants)
				for (Production_Order o : p.finished_orders) packed.add(o.code + " " + o.due_date + " " + o.assigned_plant + " " + o.amount_produced);
			assertEquals(List.of("SKU001 2018-3 PLANT_A 250.0", "SKU004 2018-10 PLANT_B 300.5"), orders);
			// Every order is packed, and amount_produced equals amount_to_produce.
			assertEquals(orders, packed);
			var q = DBDescriptor.output_table;
			// OPT because read optimized table stayed on.
			assertEquals(List.of(List.of("SKU001", 250.0, "OPT"), List.of("SKU004", 300.5, "OPT")), rows(q, q.sku, q.amount, q.version));
		}
	}
}
