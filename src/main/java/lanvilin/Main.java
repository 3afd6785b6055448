/*
 * Builds and drives the whole run. On creation it reads db_skus and db_extruders, creates one SKU
 * per row and one Plant per distinct plant name, and starts the SKUs before the plants. A cyclic
 * weekly event then records every line's week, advances current_week and has each plant send the
 * orders due in the new week. Week names are built here as the year, a dash and the number, and
 * the plants parse them back when they write finished orders, so both sides must use the same
 * unpadded "year-N" form. The version, run_code and entity parameters are copied into every
 * output_table row.
 */
package lanvilin;

import com.anylogic.engine.Agent;
import com.anylogic.engine.AgentArrayList;
import com.anylogic.engine.AgentList;
import com.anylogic.engine.AnyLogicInternalCodegenAPI;
import com.anylogic.engine.Engine;
import com.anylogic.engine.EventTimeout;
import com.anylogic.engine.database.TableInput;
import com.anylogic.engine.markup.Level;
import com.anylogic.engine.presentation.ShapeText;
import com.anylogic.engine.presentation.ShapeTopLevelPresentationGroup;
import com.anylogic.engine.presentation.ViewArea;
import com.querydsl.core.Tuple;

import java.awt.Font;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static com.anylogic.engine.presentation.UtilitiesColor.*;

/**
 * The root agent: the SKUs (one per db_skus row) and the plants (one per plant of db_extruders),
 * and the weekly step that records the week and sends the orders due in the next one.
 */
public class Main extends Agent
{
	/**
	 * Prefix of every week name from getWeekName and every month name from weekToMonth.
	 */
	public String year;
	public boolean read_optimized_orders;
	public int seed;
	public double threshold;
	/**
	 * Plant.finish_packing copies this unchanged into the version column of each output_table row.
	 */
	public String version;
	public boolean export;
	public boolean realStartingInv;
	public boolean exportToHANA;
	/**
	 * Like version, run_code and entity are copied into the run and entity columns of each output
	 * row.
	 */
	public String run_code;
	public String entity;
	public int SL_weeks;

	@AnyLogicInternalCodegenAPI public String _year_DefaultValue_xjal() { return "2018"; }
	@AnyLogicInternalCodegenAPI public boolean _read_optimized_orders_DefaultValue_xjal() { return true; }
	@AnyLogicInternalCodegenAPI public int _seed_DefaultValue_xjal() { return 0; }
	@AnyLogicInternalCodegenAPI public double _threshold_DefaultValue_xjal() { return 1.0; }
	/**
	 * "OPT" when the orders come from the optimized plan, else "SIM" (as Simulation.func_version).
	 */
	@AnyLogicInternalCodegenAPI public String _version_DefaultValue_xjal() { return read_optimized_orders ? "OPT" : "SIM"; }
	@AnyLogicInternalCodegenAPI public boolean _export_DefaultValue_xjal() { return true; }
	@AnyLogicInternalCodegenAPI public boolean _realStartingInv_DefaultValue_xjal() { return false; }
	@AnyLogicInternalCodegenAPI public boolean _exportToHANA_DefaultValue_xjal() { return false; }
	@AnyLogicInternalCodegenAPI public String _run_code_DefaultValue_xjal() { return "1"; }
	@AnyLogicInternalCodegenAPI public String _entity_DefaultValue_xjal() { return "ITE"; }
	@AnyLogicInternalCodegenAPI public int _SL_weeks_DefaultValue_xjal() { return 4; }

	/**
	 * Each setter returns early when the value is unchanged. Otherwise it stores the value, calls
	 * the per-parameter hook with the old value, and then calls onChange. The String parameters
	 * are checked with ==, so an equal but distinct String object counts as a change and fires the
	 * hooks.
	 */
	public void set_year(String value) {
		if (value == year) return;
		String oldValue = year; year = value;
		onChange_year_xjal(oldValue); onChange();
	}
	/**
	 * The onChange_ methods pass the current value as oldValue, so a hook can run without a real
	 * change.
	 */
	protected void onChange_year() { onChange_year_xjal(year); }
	@AnyLogicInternalCodegenAPI protected void onChange_year_xjal(String oldValue) {}

	public void set_read_optimized_orders(boolean value) {
		if (value == read_optimized_orders) return;
		boolean oldValue = read_optimized_orders; read_optimized_orders = value;
		onChange_read_optimized_orders_xjal(oldValue); onChange();
	}
	protected void onChange_read_optimized_orders() { onChange_read_optimized_orders_xjal(read_optimized_orders); }
	@AnyLogicInternalCodegenAPI protected void onChange_read_optimized_orders_xjal(boolean oldValue) {}

	public void set_seed(int value) {
		if (value == seed) return;
		int oldValue = seed; seed = value;
		onChange_seed_xjal(oldValue); onChange();
	}
	protected void onChange_seed() { onChange_seed_xjal(seed); }
	@AnyLogicInternalCodegenAPI protected void onChange_seed_xjal(int oldValue) {}

	public void set_threshold(double value) {
		if (value == threshold) return;
		double oldValue = threshold; threshold = value;
		onChange_threshold_xjal(oldValue); onChange();
	}
	protected void onChange_threshold() { onChange_threshold_xjal(threshold); }
	@AnyLogicInternalCodegenAPI protected void onChange_threshold_xjal(double oldValue) {}

	public void set_version(String value) {
		if (value == version) return;
		String oldValue = version; version = value;
		onChange_version_xjal(oldValue); onChange();
	}
	protected void onChange_version() { onChange_version_xjal(version); }
	@AnyLogicInternalCodegenAPI protected void onChange_version_xjal(String oldValue) {}

	public void set_export(boolean value) {
		if (value == export) return;
		boolean oldValue = export; export = value;
		onChange_export_xjal(oldValue); onChange();
	}
	protected void onChange_export() { onChange_export_xjal(export); }
	@AnyLogicInternalCodegenAPI protected void onChange_export_xjal(boolean oldValue) {}

	public void set_realStartingInv(boolean value) {
		if (value == realStartingInv) return;
		boolean oldValue = realStartingInv; realStartingInv = value;
		onChange_realStartingInv_xjal(oldValue); onChange();
	}
	protected void onChange_realStartingInv() { onChange_realStartingInv_xjal(realStartingInv); }
	@AnyLogicInternalCodegenAPI protected void onChange_realStartingInv_xjal(boolean oldValue) {}

	public void set_exportToHANA(boolean value) {
		if (value == exportToHANA) return;
		boolean oldValue = exportToHANA; exportToHANA = value;
		onChange_exportToHANA_xjal(oldValue); onChange();
	}
	protected void onChange_exportToHANA() { onChange_exportToHANA_xjal(exportToHANA); }
	@AnyLogicInternalCodegenAPI protected void onChange_exportToHANA_xjal(boolean oldValue) {}

	public void set_run_code(String value) {
		if (value == run_code) return;
		String oldValue = run_code; run_code = value;
		onChange_run_code_xjal(oldValue); onChange();
	}
	protected void onChange_run_code() { onChange_run_code_xjal(run_code); }
	@AnyLogicInternalCodegenAPI protected void onChange_run_code_xjal(String oldValue) {}

	public void set_entity(String value) {
		if (value == entity) return;
		String oldValue = entity; entity = value;
		onChange_entity_xjal(oldValue); onChange();
	}
	protected void onChange_entity() { onChange_entity_xjal(entity); }
	@AnyLogicInternalCodegenAPI protected void onChange_entity_xjal(String oldValue) {}

	public void set_SL_weeks(int value) {
		if (value == SL_weeks) return;
		int oldValue = SL_weeks; SL_weeks = value;
		onChange_SL_weeks_xjal(oldValue); onChange();
	}
	protected void onChange_SL_weeks() { onChange_SL_weeks_xjal(SL_weeks); }
	@AnyLogicInternalCodegenAPI protected void onChange_SL_weeks_xjal(int oldValue) {}

	/**
	 * Filled once by getParameterNames. It is static, so all Main instances share it.
	 */
	@AnyLogicInternalCodegenAPI private static String[] parameterNames;

	/**
	 * version's default reads read_optimized_orders, so that one is set first.
	 */
	@Override
	public void setParametersToDefaultValues() {
		// Base-class parameters are set first, then this class's parameters in declaration order.
		super.setParametersToDefaultValues();
		year = _year_DefaultValue_xjal();
		read_optimized_orders = _read_optimized_orders_DefaultValue_xjal();
		seed = _seed_DefaultValue_xjal();
		threshold = _threshold_DefaultValue_xjal();
		version = _version_DefaultValue_xjal();
		export = _export_DefaultValue_xjal();
		realStartingInv = _realStartingInv_DefaultValue_xjal();
		exportToHANA = _exportToHANA_DefaultValue_xjal();
		run_code = _run_code_DefaultValue_xjal();
		entity = _entity_DefaultValue_xjal();
		SL_weeks = _SL_weeks_DefaultValue_xjal();
	}

	@Override
	public boolean setParameter(String name, Object value, boolean callOnChange) {
		// Dispatches on the parameter name and casts the value to its boxed type. A value of
		// another type throws ClassCastException, and null for a primitive parameter throws
		// NullPointerException on unboxing. callOnChange chooses between the setter, which fires
		// the hooks, and a plain assignment. Unknown names go to the superclass.
		switch (name) {
			case "year": if (callOnChange) set_year((String) value); else year = (String) value; return true;
			case "read_optimized_orders": if (callOnChange) set_read_optimized_orders((Boolean) value); else read_optimized_orders = (Boolean) value; return true;
			case "seed": if (callOnChange) set_seed((Integer) value); else seed = (Integer) value; return true;
			case "threshold": if (callOnChange) set_threshold((Double) value); else threshold = (Double) value; return true;
			case "version": if (callOnChange) set_version((String) value); else version = (String) value; return true;
			case "export": if (callOnChange) set_export((Boolean) value); else export = (Boolean) value; return true;
			case "realStartingInv": if (callOnChange) set_realStartingInv((Boolean) value); else realStartingInv = (Boolean) value; return true;
			case "exportToHANA": if (callOnChange) set_exportToHANA((Boolean) value); else exportToHANA = (Boolean) value; return true;
			case "run_code": if (callOnChange) set_run_code((String) value); else run_code = (String) value; return true;
			case "entity": if (callOnChange) set_entity((String) value); else entity = (String) value; return true;
			case "SL_weeks": if (callOnChange) set_SL_weeks((Integer) value); else SL_weeks = (Integer) value; return true;
		}
		return super.setParameter(name, value, callOnChange);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T getParameter(String name) {
		// Primitives are boxed before the unchecked cast to T, so a mismatched T fails only where
		// the caller uses the result.
		switch (name) {
			case "year": return (T) year;
			case "read_optimized_orders": return (T) (Boolean) read_optimized_orders;
			case "seed": return (T) (Integer) seed;
			case "threshold": return (T) (Double) threshold;
			case "version": return (T) version;
			case "export": return (T) (Boolean) export;
			case "realStartingInv": return (T) (Boolean) realStartingInv;
			case "exportToHANA": return (T) (Boolean) exportToHANA;
			case "run_code": return (T) run_code;
			case "entity": return (T) entity;
			case "SL_weeks": return (T) (Integer) SL_weeks;
		}
		return super.getParameter(name);
	}

	@Override
	public String[] getParameterNames() {
		String[] result = parameterNames;
		// On the first call the array is built from the superclass names plus these eleven, then
		// reused; the order here is the order callers see.
		if (result == null) {
			List<String> list = new ArrayList<String>(Arrays.asList(super.getParameterNames()));
			list.addAll(Arrays.asList("year", "read_optimized_orders", "seed", "threshold", "version", "export",
					"realStartingInv", "exportToHANA", "run_code", "entity", "SL_weeks"));
			result = list.toArray(new String[list.size()]);
			parameterNames = result;
		}
		return result;
	}

	/**
	 * The week being made: orders due in it are in the lines. The weekly event records the week
	 * and then moves on to the next one.
	 */
	public int current_week;
	/**
	 * Running totals shown by totals_text; setupPlainVariables_Main_xjal resets them to 0.
	 */
	public double total_plants_packed;
	public double total_plants_extruded;

	//////////////////////////////////// Populations ////////////////////////////////////

	public class _skus_Population extends AgentArrayList<SKU> {
		@AnyLogicInternalCodegenAPI private static final long serialVersionUID = 3073892923575312701L;
		_skus_Population(Agent owner) { super(owner); }
		/**
		 * The population hooks route back into Main, so instantiation, parameter setup and
		 * creation all use Main's methods. callCreate sets the environment before create().
		 */
		@Override public SKU instantiateAgent(int index) { return Main.this.instantiate_skus_xjal(index); }
		@Override public void callSetupParameters(SKU agent, int index, TableInput tableInput) { Main.this.setupParameters_skus_xjal(agent, index, tableInput); }
		@Override public void callCreate(SKU agent, int index, TableInput tableInput) { Main.this.doBeforeCreate_skus_xjal(agent, index, tableInput); agent.create(); }
	}

	public class _plants_Population extends AgentArrayList<Plant> {
		@AnyLogicInternalCodegenAPI private static final long serialVersionUID = 3073892923575312702L;
		_plants_Population(Agent owner) { super(owner); }
		@Override public Plant instantiateAgent(int index) { return Main.this.instantiate_plants_xjal(index); }
		@Override public void callSetupParameters(Plant agent, int index, TableInput tableInput) { Main.this.setupParameters_plants_xjal(agent, index, tableInput); }
		@Override public void callCreate(Plant agent, int index, TableInput tableInput) { Main.this.doBeforeCreate_plants_xjal(agent, index, tableInput); agent.create(); }
	}

	public _skus_Population skus = new _skus_Population(this);
	public _plants_Population plants = new _plants_Population(this);

	protected SKU instantiate_skus_xjal(int index) {
		// The SKU joins skus at once, so its instantiation index equals its position in the list.
		SKU result = new SKU(getEngine(), this, skus);
		skus._add(result);
		return result;
	}
	/**
	 * Fills every parameter with its default. instantiatePopulations_xjal then overwrites all of
	 * them except all_plants with database values before creation.
	 */
	private void setupParameters_skus_xjal(SKU self, int index, TableInput tableInput) {
		self.code = self._code_DefaultValue_xjal();
		self.description = self._description_DefaultValue_xjal();
		self.default_plant = self._default_plant_DefaultValue_xjal();
		self.all_plants = self._all_plants_DefaultValue_xjal();
		self.formula = self._formula_DefaultValue_xjal();
		self.category = self._category_DefaultValue_xjal();
	}
	@AnyLogicInternalCodegenAPI
	private void doBeforeCreate_skus_xjal(SKU self, int index, TableInput tableInput) {
		self.setEnvironment(this);
	}

	protected Plant instantiate_plants_xjal(int index) {
		Plant result = new Plant(getEngine(), this, plants);
		plants._add(result);
		return result;
	}
	private void setupParameters_plants_xjal(Plant self, int index, TableInput tableInput) {
		// Each Plant gets the default name here; the real name from db_extruders is set
		// afterwards, before create.
		self.name = self._name_DefaultValue_xjal();
	}
	@AnyLogicInternalCodegenAPI
	private void doBeforeCreate_plants_xjal(Plant self, int index, TableInput tableInput) {
		self.setEnvironment(this);
	}

	@Override
	public String getNameOf(AgentList<?> aolist) {
		// Compares by identity, so only these two population objects map to their field names.
		if (aolist == skus) return "skus";
		if (aolist == plants) return "plants";
		return super.getNameOf(aolist);
	}

	//////////////////////////////////// Weekly step ////////////////////////////////////

	/**
	 * Fires at time 0 and then every week: records the current week (inventory of each SKU, then
	 * the weekly points of each extruder and packline), moves to the next week and has each plant
	 * send the orders due in it.
	 */
	public EventTimeout weekly_update = new EventTimeout(this);

	@Override
	@AnyLogicInternalCodegenAPI
	public String getNameOf(EventTimeout event) {
		if (event == weekly_update) return "weekly_update";
		return super.getNameOf(event);
	}

	@Override
	@AnyLogicInternalCodegenAPI
	public EventTimeout.Mode getModeOf(EventTimeout event) {
		// Cyclic: after the first firing the event reschedules itself at the interval from
		// evaluateTimeoutOf.
		if (event == weekly_update) return EVENT_TIMEOUT_MODE_CYCLIC;
		return super.getModeOf(event);
	}

	@Override
	@AnyLogicInternalCodegenAPI
	public double getFirstOccurrenceTime(EventTimeout event) {
		// The first firing is at model time 0, so week 0 is recorded at the start of the run.
		if (event == weekly_update) return toModelTime(0, WEEK);
		return super.getFirstOccurrenceTime(event);
	}

	@Override
	@AnyLogicInternalCodegenAPI
	public double evaluateTimeoutOf(EventTimeout event) {
		// A fixed one-week period, converted to model time units.
		if (event == weekly_update) return toModelTime(1, WEEK);
		return super.evaluateTimeoutOf(event);
	}

	@Override
	@AnyLogicInternalCodegenAPI
	public void executeActionOf(EventTimeout event) {
		if (event == weekly_update) {
			// The records are taken before current_week++, so inventory and line points belong to
			// the week just ended (week 0 at time 0).
			for (SKU s : skus) s.update_inventory();
			for (Plant p : plants) {
				for (Extruder e : p.extruders) e.update_ext_graph();
				for (Packline k : p.packlines) k.update_pck_graph();
			}
			// At time k weeks current_week becomes k+1, so plants are sent the orders due one week
			// ahead; at time 0 that means the orders due in week 1. Orders due in week 0 never
			// match, because the first firing already names week 1.
			current_week++;
			String week = getWeekName(current_week);
			// Each plant scans all its orders and sends only those whose due_date equals this
			// exact string.
			for (Plant p : plants) p.send_orders(week);
			return;
		}
		super.executeActionOf(event);
	}

	//////////////////////////////////// Functions ////////////////////////////////////

	/**
	 * The name of week number week, e.g. "2018-7".
	 */
	String getWeekName(int week) {
		// There is no zero padding: week 7 gives "2018-7", so an order due "2018-07" never equals
		// it in Plant.send_orders.
		return year + "-" + week;
	}

	/**
	 * The number after the first dash of a week name, as in Simulation.getWeekNumber.
	 */
	int getWeekNumber(String weekName) {
		// Splits on every dash and takes the second piece, so "2018-7" gives 7. The year is
		// dropped, so names from different years compare by week number alone. A name without a
		// dash throws ArrayIndexOutOfBoundsException, and a non-numeric piece throws
		// NumberFormatException.
		return Integer.parseInt(weekName.split("-")[1]);
	}

	/**
	 * The "year-MM" month holding the last day (week*7) of week number week, February always 28
	 * days; week 0 gives "year-00" (as Simulation.weekToMonth).
	 */
	String weekToMonth(int week) {
		// The day of the year on which the week ends. Each pass of the loop subtracts one whole
		// month until day is no longer positive, leaving month as the 1-based month that holds
		// that day.
		int day = week * 7;
		int[] daysOfMonth = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
		int month = 0;
		// Week 5 gives day 35. After January 35-31=4 with month 1, after February 4-28=-24 with
		// month 2, so the result is "year-02". Week 4 gives 28-31=-3, month 1. Week 52 (day 364)
		// ends in month 12. Week 53 (day 371) is still positive after December and indexes past
		// the table, throwing ArrayIndexOutOfBoundsException.
		while (day > 0) {
			day -= daysOfMonth[month];
			month++;
		}
		// Months 1 to 9 get a leading zero so that every month name has two digits.
		if (month <= 9) return year + "-0" + month;
		else return year + "-" + month;
	}

	//////////////////////////////////// Presentation ////////////////////////////////////

	/**
	 * The home view (SKU's HOME button).
	 */
	public ViewArea main_view = new ViewArea(this, null, 0, 0, 1150, 600);
	/**
	 * Shown when the run has finished.
	 */
	public ViewArea export_view = new ViewArea(this, null, 0, 600, 1150, 600);

	@Override
	@AnyLogicInternalCodegenAPI
	public int getViewAreas(Map<String, ViewArea> output) {
		// With a null map nothing is stored, but the count of this class's two views plus the
		// superclass's views is still returned.
		if (output != null) {
			output.put("main_view", main_view);
			output.put("export_view", export_view);
		}
		return 2 + super.getViewAreas(output);
	}

	@AnyLogicInternalCodegenAPI protected static final Font _title_Font = new Font("Poppins", Font.PLAIN, 22);
	@AnyLogicInternalCodegenAPI protected static final Font _totals_text_Font = new Font("Poppins", Font.PLAIN, 14);
	protected ShapeText title;
	/**
	 * In export_view: the totals extruded and packed.
	 */
	protected ShapeText totals_text;
	protected Level level;
	private Level[] _getLevels_xjal;
	protected ShapeTopLevelPresentationGroup presentation;

	@Override
	public Level[] getLevels() { return _getLevels_xjal; }

	@Override
	@AnyLogicInternalCodegenAPI
	public ShapeTopLevelPresentationGroup getPresentationShape() { return presentation; }

	private void instantiatePersistentElements_xjal() {
		// A single 2D/3D level holds all of this agent's shapes; doCreate adds them and getLevels
		// returns it.
		level = new Level(this, "level", SHAPE_DRAW_2D3D, 0, true, true);
		_getLevels_xjal = new Level[]{level};
		title = new ShapeText(SHAPE_DRAW_2D, false, 40, 30, 0, 0, black, "LANVILIN SUPPLY NETWORK", _title_Font, ALIGNMENT_LEFT);
		// The totals are read again on every updateDynamicProperties call, so the text follows
		// total_plants_extruded and total_plants_packed as they change. The doubles print in
		// Java's default form, such as 1500.0.
		totals_text = new ShapeText(SHAPE_DRAW_2D, false, 40, 630, 0, 0, black, "", _totals_text_Font, ALIGNMENT_LEFT) {
			@AnyLogicInternalCodegenAPI private static final long serialVersionUID = 3073892923575312703L;
			@Override
			public void updateDynamicProperties() {
				setText("Total extruded: " + total_plants_extruded + "   Total packed: " + total_plants_packed);
				super.updateDynamicProperties();
			}
		};
	}

	//////////////////////////////////// Life cycle ////////////////////////////////////

	public Main(Engine engine, Agent owner, AgentList<? extends Main> ownerPopulation) {
		// The shapes are built in the constructor, before doCreate adds them to the level.
		super(engine, owner, ownerPopulation);
		instantiateBaseStructureThis_xjal();
	}

	@Override
	@AnyLogicInternalCodegenAPI
	public void instantiateBaseStructure_xjal() {
		// Builds the superclass structure first, then this class's shapes.
		super.instantiateBaseStructure_xjal();
		instantiateBaseStructureThis_xjal();
	}

	@AnyLogicInternalCodegenAPI
	private void instantiateBaseStructureThis_xjal() {
		instantiatePersistentElements_xjal();
	}

	/**
	 * All SKUs and plants are instantiated into their populations before any is created, so each
	 * SKU's index is its place in skus.
	 */
	@AnyLogicInternalCodegenAPI
	private void instantiatePopulations_xjal() {
		// The rows are read once, and their list order sets the SKU indexes.
		List<Tuple> skuRows = selectFrom(DBDescriptor.db_skus).list();
		// distinct keeps first-occurrence order, so plants follow the order in which their names
		// first appear in db_extruders. A plant name found only in db_packlines gets no Plant.
		List<String> plantNames = selectFrom(DBDescriptor.db_extruders).list()
				.stream().map(t -> t.get(DBDescriptor.db_extruders.plant)).distinct().collect(Collectors.toList());
		for (int i = 0; i < skuRows.size(); i++) instantiate_skus_xjal(i);
		for (int i = 0; i < plantNames.size(); i++) instantiate_plants_xjal(i);
		for (int i = 0; i < skuRows.size(); i++) {
			SKU s = skus.get(i);
			Tuple t = skuRows.get(i);
			// Defaults are applied first and then overwritten from the row. The database therefore
			// decides code, description, default_plant, formula and category, while all_plants
			// keeps its default. All values are in place before callCreate runs the SKU's
			// creation.
			skus.callSetupParameters(s, i);
			s.markParametersAreSet();
			s.code = t.get(DBDescriptor.db_skus.sku);
			s.description = t.get(DBDescriptor.db_skus.description);
			s.default_plant = t.get(DBDescriptor.db_skus.plant);
			s.formula = t.get(DBDescriptor.db_skus.formula);
			s.category = t.get(DBDescriptor.db_skus.category);
			skus.callCreate(s, i);
		}
		for (int i = 0; i < plantNames.size(); i++) {
			Plant p = plants.get(i);
			plants.callSetupParameters(p, i);
			p.markParametersAreSet();
			// name must be set before callCreate, because the Plant's creation looks up its
			// extruders and packlines by this name.
			p.name = plantNames.get(i);
			plants.callCreate(p, i);
		}
	}

	@Override
	@AnyLogicInternalCodegenAPI
	public void doCreate() {
		super.doCreate();
		// Plain variables are reset before any child is created, so current_week is 0 and the
		// totals are zero while the children are being created.
		setupPlainVariables_Main_xjal();
		level.addAll(title, totals_text);
		// The shapes are added and initialized before the presentation group wraps the level.
		level.initialize();
		presentation = new ShapeTopLevelPresentationGroup(this, true, 0, 0, 0, 0, level);
		// Creates every SKU and then every plant; each plant creates its lines during its own
		// creation.
		instantiatePopulations_xjal();
		setupInitialConditions_xjal(Main.class);
	}

	/**
	 * The SKUs start before the plants: their orders join the plants' order maps, which the
	 * plants' lines read as they start.
	 */
	@Override
	@AnyLogicInternalCodegenAPI
	public void doStart() {
		super.doStart();
		// The event is started before any child starts, with its first firing scheduled at time 0.
		weekly_update.start();
		for (Agent a : skus) a.startAsEmbedded();
		for (Agent a : plants) a.startAsEmbedded();
	}

	@AnyLogicInternalCodegenAPI
	public void setupPlainVariables_xjal() {
		setupPlainVariables_Main_xjal();
	}

	@AnyLogicInternalCodegenAPI
	private void setupPlainVariables_Main_xjal() {
		// A reset starts again at week 0 with zero totals.
		current_week = 0;
		total_plants_packed = 0;
		total_plants_extruded = 0;
	}

	@Override
	public List<Object> getEmbeddedObjects() {
		List<Object> list = super.getEmbeddedObjects();
		// The superclass may return null, so a new list is made before the two populations are
		// added.
		if (list == null) list = new LinkedList<Object>();
		list.add(skus);
		list.add(plants);
		return list;
	}

	@Override
	@AnyLogicInternalCodegenAPI
	public void onDestroy() {
		// Tear-down order is the event first, then the SKUs, then the plants, then this agent.
		weekly_update.onDestroy();
		for (Agent a : skus) a.onDestroy();
		for (Agent a : plants) a.onDestroy();
		super.onDestroy();
	}

	@Override
	@AnyLogicInternalCodegenAPI
	public void doFinish() {
		super.doFinish();
		// The children finish after this agent, SKUs before plants.
		for (Agent a : skus) a.doFinish();
		for (Agent a : plants) a.doFinish();
	}

	@AnyLogicInternalCodegenAPI private static final long serialVersionUID = 3073892923575312700L;
}
