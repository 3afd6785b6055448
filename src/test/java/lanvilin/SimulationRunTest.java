/*
 * Runs the model once through Host with the optimized-table checkbox off, then checks that shared
 * result. The checks cover the export view and workbook, one packed order per demand row, the
 * weekly inventory rule, how lines time their orders, view navigation and week-to-month naming.
 * Every test reads the same static run and types into the same host. The last test starts a
 * separate JVM to see the missing-workbook error.
 */
package lanvilin;

import static org.junit.jupiter.api.Assertions.*;

import com.anylogic.engine.database.ModelDatabase;
import com.querydsl.core.Tuple;
import com.querydsl.sql.RelationalPath;
import java.awt.Color;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import lanvilin.tables_al.Qdb_inventory;
import lanvilin.tables_al.Qinventory_diffs;
import lanvilin.tables_al.Qoutput_table;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 4 to 6 on one run from the host with "read optimized table" off, and the rules they rest on. */
class SimulationRunTest {
	static Host h;
	static String run;
	static Main main;

	@BeforeAll
	static void runFromTheHost() throws Exception {
		// Removes any earlier workbook, so the workbook test reads only what this run writes.
		Files.deleteIfExists(Path.of("output_table.xlsx"));
		h = new Host();
		// Typed before run; with it off the run builds its orders from demand, with version SIM.
		h.type("read_from_checkbox false");
		run = h.type("run");
		main = h.sim.getEngine().getRoot();
	}

	@AfterAll
	static void quit() throws Exception {
		h.close();
	}

	static List<Tuple> rows(RelationalPath<?> table) {
		return ModelDatabase.current().selectFrom(table).list();
	}

	static List<Production_Order> finished() {
		List<Production_Order> all = new ArrayList<>();
		for (Plant p : main.plants) all.addAll(p.finished_orders);
		return all;
	}

	/** The input workbook's demand of SKU k (0 to 3) in week w. */
	static double demand(int k, int w) {
		// Week 0 has no demand. Worked: SKU001 week 5 is 800 + 50 x (15 mod 13) = 900. SKU004 week
		// 5 is 2500 + 200 x 0 = 2700, week 15 is 2700, week 6 is 600 and week 7 is 1200 + 100 x 2
		// = 1400.
		if (w == 0) return 0;
		switch (k) {
			case 0: return 800 + 50 * (3 * w % 13);
			case 1: return 500 + 40 * (5 * w % 11);
			case 2: return 1200 + 100 * (2 * w % 7);
			default: return w % 10 == 5 ? 2500 + 200 * (w / 10) : w % 10 == 6 ? 600 : 1200 + 100 * (w % 5);
		}
	}

	@Test
	void runShowsTheExportViewAndWritesTheWorkbook() throws Exception {
		// The totals match because every extruded order is also packed.
		assertTrue(run.contains("view: Main export_view\n  totals_text: \"Total extruded: 249920.0   Total packed: 249920.0\""), run);
		assertTrue(run.contains("run finished at week 52.14"), run);
		try (XSSFWorkbook wb = new XSSFWorkbook(new File("output_table.xlsx"))) {
			List<String> sheets = new ArrayList<>();
			List<Integer> sizes = new ArrayList<>();
			for (Sheet s : wb) {
				sheets.add(s.getSheetName());
				sizes.add(s.getPhysicalNumberOfRows());
			}
			assertEquals(List.of("db_inventory", "db_demand", "output_table", "optimized_table", "minrun_slacks", "inventory_slacks", "inventory_diffs"), sheets);
			// Counts include a header row: 212 is 4 SKUs by weeks 0 to 52 and 208 is the orders;
			// the three solver tables hold only the header.
			assertEquals(List.of(213, 213, 209, 1, 1, 1, 213), sizes);
			Sheet out = wb.getSheet("output_table");
			assertEquals("backorder", out.getRow(0).getCell(12).getStringCellValue());
			// Database row 207, the last of 208, is sheet row 208 because row 0 holds the header;
			// the amount is written as text and parsed back.
			Tuple last = rows(DBDescriptor.output_table).get(207);
			assertEquals(last.get(DBDescriptor.output_table.sku), out.getRow(208).getCell(0).getStringCellValue());
			assertEquals(last.get(DBDescriptor.output_table.amount), Double.valueOf(out.getRow(208).getCell(11).getStringCellValue()));
		}
	}

	/** One order per positive demand row, each packed in its plant and written once to output_table. */
	@Test
	void ordersFollowDemandAndAreAllPacked() {
		var d = DBDescriptor.db_demand;
		List<Tuple> demand = rows(d).stream().filter(t -> t.get(d.amount) > 0).collect(Collectors.toList());
		// 4 SKUs times weeks 1 to 52; the week 0 rows have amount 0.
		assertEquals(208, demand.size());
		Map<String, Production_Order> byDue = new HashMap<>();
		for (SKU s : main.skus) {
			List<Tuple> mine = demand.stream().filter(t -> t.get(d.sku).equals(s.code)).collect(Collectors.toList());
			assertEquals(mine.size(), s.production_orders.size(), s.code);
			// Orders follow the SKU's demand rows one for one, in the same order.
			for (int i = 0; i < mine.size(); i++) {
				Tuple t = mine.get(i);
				Production_Order o = s.production_orders.get(i);
				assertEquals(List.of(t.get(d.sku), t.get(d.week), t.get(d.plant), t.get(d.amount)),
						List.of(o.code, o.due_date, o.assigned_plant, o.amount_to_produce));
				assertSame(s, o.sKU);
				// Code plus due week names an order uniquely, which the set comparisons below rely
				// on.
				byDue.put(o.code + " " + o.due_date, o);
			}
		}
		List<Production_Order> done = finished();
		assertEquals(208, done.size());
		assertEquals(new TreeSet<>(byDue.keySet()), done.stream().map(o -> o.code + " " + o.due_date).collect(Collectors.toCollection(TreeSet::new)));
		for (Plant p : main.plants) {
			assertTrue(p.ready_to_pack.isEmpty());
			for (Production_Order o : p.finished_orders) {
				assertEquals(p.name, o.assigned_plant);
				assertEquals(o.amount_to_produce, o.amount_produced);
			}
		}

		Qoutput_table q = DBDescriptor.output_table;
		List<Tuple> out = rows(q);
		assertEquals(208, out.size());
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd EEEE HH:mm", Locale.ENGLISH);
		Set<String> late = new TreeSet<>();
		for (Tuple r : out) {
			// Removing the match means a second row for the same order finds null and fails.
			Production_Order o = byDue.remove(r.get(q.sku) + " " + r.get(q.due_date_week));
			assertNotNull(o, "one row per order");
			assertEquals(List.of(o.week_packed, o.assigned_plant, o.extruder, o.amount_to_produce, "SIM", "1", o.sKU.category, "ITE"),
					List.of(r.get(q.week_produced), r.get(q.plant), r.get(q.workcenter), r.get(q.amount), r.get(q.version), r.get(q.run), r.get(q.category), r.get(q.entity)));
			// The date, weekday and time columns, rejoined with spaces, must give the one
			// formatted timestamp.
			assertEquals(day.format(o.start_time_ext), r.get(q.start_date) + " " + r.get(q.start_day) + " " + r.get(q.start_time));
			assertEquals(day.format(o.end_time_pck), r.get(q.end_date) + " " + r.get(q.end_day) + " " + r.get(q.end_time));
			// Late means packed in a later week number than due; a late order backorders its whole
			// amount, otherwise 0.
			boolean isLate = main.getWeekNumber(o.week_packed) > main.getWeekNumber(o.due_date);
			assertEquals(isLate ? o.amount_to_produce : 0, r.get(q.backorder));
			if (isLate) late.add(o.code + " " + o.due_date);
		}
		// Only SKU004's spike weeks, where demand jumps to 2700 or more, are packed late.
		assertEquals(Set.of("SKU004 2018-5", "SKU004 2018-15", "SKU004 2018-25", "SKU004 2018-35", "SKU004 2018-45"), late);
	}

	/** SKU.update_inventory's rule recomputed from demand, safety stock and the weeks orders were packed; calc_ss/sl_amount with it. */
	@Test
	void inventoryFollowsTheWeeklyRule() {
		String[] codes = { "SKU001", "SKU002", "SKU003", "SKU004" };
		// Safety stock per SKU, which is also week 0's inventory.
		double[] safety = { 1100, 700, 1500, 1400 };
		Qdb_inventory q = DBDescriptor.db_inventory;
		Qinventory_diffs qd = DBDescriptor.inventory_diffs;
		List<Tuple> inv = rows(q), diffs = rows(qd);
		assertEquals(212, inv.size());
		assertEquals(212, diffs.size());
		Map<Integer, Double> sku4Short = new TreeMap<>();
		for (int k = 0; k < 4; k++) {
			SKU s = main.skus.get(k);
			assertEquals(codes[k], s.code);
			List<Tuple> mine = inv.stream().filter(t -> t.get(q.sku).equals(s.code)).collect(Collectors.toList());
			List<Tuple> myDiffs = diffs.stream().filter(t -> t.get(qd.sku).equals(s.code)).collect(Collectors.toList());
			assertEquals(53, mine.size());
			double level = 0;
			int stockouts = 0;
			for (int w = 0; w <= 52; w++) {
				String week = "2018-" + w;
				double produced = 0;
				for (Production_Order o : finished())
					if (o.code.equals(s.code) && o.week_packed.equals(week)) produced += o.amount_produced;
				// After week 0, a week adds what was packed in it, subtracts demand and carries
				// the previous level. A negative result counts as a stockout and is clamped to 0
				// before it carries on; SKU004's week 5 gives -1100.
				double raw = w == 0 ? safety[k] : produced - demand(k, w) + level;
				if (raw < 0) {
					stockouts++;
					if (k == 3) sku4Short.put(w, raw);
				}
				level = Math.max(0, raw);
				Tuple r = mine.get(w), rd = myDiffs.get(w);
				assertEquals(List.of(week, main.weekToMonth(w), level, safety[k], demand(k, w), produced, "SIM", "1", "ITE"),
						List.of(r.get(q.week), r.get(q.month_date), r.get(q.inventory), r.get(q.safety_stock), r.get(q.demand), r.get(q.produced), r.get(q.version), r.get(q.run), r.get(q.entity)),
						s.code + " week " + w);
				// ss_amount is the shortfall below safety stock; sl_amount is the stock beyond the
				// next four weeks of demand, with fewer near the end (at week 50 only weeks 51 and
				// 52 count).
				double ahead = 0;
				for (int i = 1; i <= 4 && w + i <= 52; i++) ahead += demand(k, w + i);
				assertEquals(List.of(week, Math.max(0, safety[k] - level), Math.max(0, level - ahead)),
						List.of(rd.get(qd.week), rd.get(qd.ss_amount), rd.get(qd.sl_amount)), s.code + " diffs week " + w);
			}
			assertEquals(stockouts, s.stockout_counter);
			assertEquals(k == 3 ? 5 : 0, stockouts, s.code);
		}
		assertEquals(Map.of(5, -1100.0, 15, -200.0, 25, -200.0, 35, -200.0, 45, -200.0), sku4Short);
	}

	/** On each extruder and packline orders pass one at a time, each taking amount / rate seconds. */
	@Test
	void linesTakeOneOrderAtATimeForAmountOverRate() {
		// Units per second for each line and SKU; worked: 250 of SKU001 on EXT_A1 takes 250 /
		// 0.006, about 41667 seconds.
		Map<String, Double> rate = Map.of("EXT_A1 SKU001", .006, "EXT_A1 SKU002", .005, "EXT_A2 SKU001", .007, "EXT_A2 SKU003", .009,
				"EXT_B1 SKU004", .004, "PCK_A1 SKU001", .015, "PCK_A1 SKU002", .012, "PCK_A2 SKU002", .011, "PCK_A2 SKU003", .02, "PCK_B1 SKU004", .02);
		for (boolean ext : new boolean[] { true, false }) {
			Map<String, List<Production_Order>> byLine = finished().stream().collect(Collectors.groupingBy(o -> ext ? o.extruder : o.packline));
			assertEquals(3, byLine.size());
			byLine.forEach((line, orders) -> {
				// Sorted by end time; free is when the line finished its previous order, and
				// Long.MIN_VALUE lets the first order count from its own start.
				orders.sort(Comparator.comparing(o -> ext ? o.end_time_ext : o.end_time_pck));
				long free = Long.MIN_VALUE;
				for (Production_Order o : orders) {
					long start = (ext ? o.start_time_ext : o.start_time_pck).getTime(), end = (ext ? o.end_time_ext : o.end_time_pck).getTime();
					// An order that started before the line was free counts only from then, so
					// busy time is end minus the later of start and free, within 0.01 s.
					assertEquals(o.amount_to_produce / rate.get(line + " " + o.code), (end - Math.max(start, free)) / 1000.0, 0.01, line + " " + o.code + " " + o.due_date);
					free = end;
				}
			});
		}
	}

	static String go(String title) {
		// The view's id is the text before the colon on the listing line that ends with the title;
		// it is then typed after view.
		for (String l : h.type("views").split("\n"))
			if (l.endsWith(": " + title)) return h.type("view " + l.substring(0, l.indexOf(':')));
		return fail("no view " + title);
	}

	@Test
	void skuViewsBrowse() {
		String s = go("SKU 0 sku_view");
		assertTrue(s.startsWith("view: SKU 0 sku_view\n") && s.contains("  text: \"SKU001\"\n"), s);
		// button steps back and button1 forward; at either end only the press is echoed.
		assertEquals("pressed button\n", h.type("button"), "PREV on the first SKU stays");
		assertTrue(h.type("button1").contains("view: SKU 1 sku_view\n"));
		// editbox sets the code, and rectangle_click then jumps to that SKU.
		h.type("editbox SKU003");
		assertTrue(h.type("rectangle_click").contains("view: SKU 2 sku_view\n"));
		assertTrue(h.type("button1").contains("view: SKU 3 sku_view\n"));
		assertEquals("pressed button1\n", h.type("button1"), "NEXT on the last SKU stays");
		h.type("editbox SKU999");
		s = h.type("rectangle_click");
		// #FE4500 is the Color(254, 69, 0) asserted next.
		assertEquals("clicked rectangle_click\nrectangle_click: click \"GO TO SKU\" (fill #FE4500)\n", s, "an unknown code stays and turns the button red");
		SKU last = main.skus.get(3);
		assertEquals(new Color(254, 69, 0), last.rectangle_click.getFillColor());
		// red_flash's action puts the fill back to #404E4D.
		last.executeActionOf(last.red_flash);
		assertTrue(h.type("screen").contains("rectangle_click: click \"GO TO SKU\" (fill #404E4D)"));
		assertTrue(h.type("rectangle2").startsWith("clicked rectangle2\nview: Main main_view\n"));
	}

	/** A line's view: its name, a weekly plot of 53 points and a bar with the line's total, both equal to what passed through it. */
	static void assertLineView(String s, String title, String name, String plot, String bar) {
		assertTrue(s.contains("view: " + title + "\n") && s.contains("  text: \"" + name + "\"\n"), s);
		boolean ext = title.startsWith("Extruder");
		double total = finished().stream().filter(o -> name.equals(ext ? o.extruder : o.packline)).mapToDouble(o -> o.amount_to_produce).sum();
		// The numbers after the plot's label, up to the end of that line, split on spaces.
		String points = s.substring(s.indexOf(plot) + plot.length(), s.indexOf('\n', s.indexOf(plot))).trim();
		double[] y = Arrays.stream(points.split(" ")).mapToDouble(Double::parseDouble).toArray();
		assertEquals(53, y.length);
		assertEquals(total, Arrays.stream(y).sum(), 1e-6);
		// The total is matched as Double.toString writes it, such as 250.0.
		assertTrue(s.contains(bar + " = " + total + "\n"), s);
	}

	@Test
	void extruderAndPacklineViewsBrowse() {
		assertLineView(go("Extruder 0 extruder_view"), "Extruder 0 extruder_view", "EXT_A1", "Extrusion attained:", "Extruded");
		// nav button 0 steps to the next line and button 1 back.
		assertLineView(h.type("extruders_nav_button 0"), "Extruder 1 extruder_view", "EXT_A2", "Extrusion attained:", "Extruded");
		assertTrue(h.type("extruders_nav_button 1").contains("view: Extruder 0 extruder_view\n"));
		// From an extruder view rectangle2 opens packline 0 and rectangle3 plant 0; from a
		// packline view rectangle2 opens extruder 0.
		assertLineView(h.type("rectangle2"), "Packline 0 packline_view", "PCK_A1", "Packing attained:", "Packed");
		assertLineView(h.type("packlines_nav_button 0"), "Packline 1 packline_view", "PCK_A2", "Packing attained:", "Packed");
		assertTrue(h.type("packlines_nav_button 1").contains("view: Packline 0 packline_view\n"));
		assertTrue(h.type("rectangle3").contains("view: Plant 0 plant_view\n  text: \"PLANT_A\"\n"));
		go("Packline 0 packline_view");
		assertTrue(h.type("rectangle2").contains("view: Extruder 0 extruder_view\n"));
		assertTrue(h.type("rectangle3").contains("view: Plant 0 plant_view\n"));
	}

	@Test
	void weekNamesAndMonths() {
		int[] weeks = { 0, 4, 5, 8, 9, 52 };
		// Weeks 5 and 8 share month 02 while 4 and 9 fall either side; week 0 gives 00, and
		// Simulation and Main must agree.
		String[] months = { "2018-00", "2018-01", "2018-02", "2018-02", "2018-03", "2018-12" };
		for (int i = 0; i < weeks.length; i++) {
			assertEquals(months[i], h.sim.weekToMonth(weeks[i]));
			assertEquals(months[i], main.weekToMonth(weeks[i]));
		}
		assertEquals("2018-7", main.getWeekName(7));
		assertEquals(7, main.getWeekNumber("2018-7"));
		assertEquals(12, h.sim.getWeekNumber("2018-12"));
	}

	/** A run started where an input workbook is missing stops with an error naming it (a separate JVM in an empty folder). */
	@Test
	void runWithoutTheWorkbooksStopsNamingTheFile(@TempDir Path dir) throws Exception {
		// Same classpath with main class Simulation, run in an empty temp folder so
		// extruders_test.xlsx is missing; stderr is merged into the output read below.
		Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path"), "lanvilin.Simulation")
				.directory(dir.toFile()).redirectErrorStream(true).start();
		try (var in = p.getOutputStream()) {
			// Closing stdin after run and quit gives the host end of input if it asks for more.
			in.write("run\nquit\n".getBytes());
		}
		// Read to the end before waiting, so a full output pipe cannot stall the child.
		String out = new String(p.getInputStream().readAllBytes());
		assertTrue(p.waitFor(60, TimeUnit.SECONDS));
		assertTrue(out.contains("run stopped: File not found: extruders_test.xlsx"), out);
	}
}
