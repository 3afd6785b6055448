/*
 * Runs the flow of one plant. Each week Main calls send_orders, which pushes the orders due that
 * week to the least loaded extruder that has a rate for their SKU. Extruded orders arrive at
 * packDemand, whose onEnter passes each one to the least loaded packline with a rate for it. The
 * packline then calls finish_packing, which closes the order and writes its output_table row. The
 * lines are created from the database rows carrying this plant's name, and each output row reads
 * Main's week counter, version, run_code and entity through main.
 */
package lanvilin;

import com.anylogic.engine.Agent;
import com.anylogic.engine.AgentArrayList;
import com.anylogic.engine.AgentList;
import com.anylogic.engine.AnyLogicCustomSerialization;
import com.anylogic.engine.AnyLogicCustomSerializationMode;
import com.anylogic.engine.AnyLogicInternalCodegenAPI;
import com.anylogic.engine.Engine;
import com.anylogic.engine.database.TableInput;
import com.anylogic.engine.markup.Level;
import com.anylogic.engine.presentation.ShapeText;
import com.anylogic.engine.presentation.ShapeTopLevelPresentationGroup;
import com.anylogic.engine.presentation.ViewArea;
import com.anylogic.libraries.processmodeling.Enter;
import lanvilin.tables_al.Qoutput_table;

import java.awt.Font;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import static com.anylogic.engine.presentation.UtilitiesColor.*;

/**
 * One plant of Main: its extruders and packlines (from the db_extruders and db_packlines rows of
 * this plant), the orders it makes, and the hand-over of extruded orders to its packlines.
 */
public class Plant extends Agent
{
	/**
	 * Key for this plant's rows in db_extruders and db_packlines, and the plant column of its
	 * output rows. Changing it after creation does not rebuild the lines.
	 */
	public String name;

	@AnyLogicInternalCodegenAPI
	public String _name_DefaultValue_xjal() { return "Plant"; }

	/**
	 * Returns early when given the same String reference. Otherwise it runs the hook with the old
	 * value, then onChange.
	 */
	public void set_name(String value) {
		if (value == name) return;
		String oldValue = name; name = value;
		onChange_name_xjal(oldValue); onChange();
	}
	protected void onChange_name() { onChange_name_xjal(name); }
	@AnyLogicInternalCodegenAPI protected void onChange_name_xjal(String oldValue) {}

	/**
	 * A static cache shared by all Plant instances.
	 */
	@AnyLogicInternalCodegenAPI private static String[] parameterNames;

	@Override
	public void setParametersToDefaultValues() {
		super.setParametersToDefaultValues();
		name = _name_DefaultValue_xjal();
	}

	@Override
	public boolean setParameter(String parameterName, Object value, boolean callOnChange) {
		// A non-String value throws ClassCastException; any other name goes to the superclass.
		if (parameterName.equals("name")) {
			if (callOnChange) set_name((String) value); else name = (String) value;
			return true;
		}
		return super.setParameter(parameterName, value, callOnChange);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T getParameter(String parameterName) {
		if (parameterName.equals("name")) return (T) name;
		return super.getParameter(parameterName);
	}

	@Override
	public String[] getParameterNames() {
		// Built once from the superclass names plus name, then reused.
		String[] result = parameterNames;
		if (result == null) {
			List<String> list = new ArrayList<String>(Arrays.asList(super.getParameterNames()));
			list.add("name");
			result = list.toArray(new String[list.size()]);
			parameterNames = result;
		}
		return result;
	}

	/**
	 * Each SKU this plant makes, with its orders here. Filled by the orders as they start.
	 */
	public LinkedHashMap<SKU, LinkedList<Production_Order>> plant_production_Orders = new LinkedHashMap<SKU, LinkedList<Production_Order>>();
	/**
	 * Orders extruded and not yet packed.
	 */
	public LinkedList<Production_Order> ready_to_pack = new LinkedList<Production_Order>();
	/**
	 * Packed orders, in the order finish_packing moved them here.
	 */
	public LinkedList<Production_Order> finished_orders = new LinkedList<Production_Order>();
	public double plant_extruded;

	//////////////////////////////////// Populations ////////////////////////////////////

	public class _extruders_Population extends AgentArrayList<Extruder> {
		@AnyLogicInternalCodegenAPI private static final long serialVersionUID = 3073892923575312601L;
		_extruders_Population(Agent owner) { super(owner); }
		/**
		 * The population hooks call back into Plant, and callCreate sets the environment before
		 * create().
		 */
		@Override public Extruder instantiateAgent(int index) { return Plant.this.instantiate_extruders_xjal(index); }
		@Override public void callSetupParameters(Extruder agent, int index, TableInput tableInput) { Plant.this.setupParameters_extruders_xjal(agent, index, tableInput); }
		@Override public void callCreate(Extruder agent, int index, TableInput tableInput) { Plant.this.doBeforeCreate_extruders_xjal(agent, index, tableInput); agent.create(); }
	}

	public class _packlines_Population extends AgentArrayList<Packline> {
		@AnyLogicInternalCodegenAPI private static final long serialVersionUID = 3073892923575312602L;
		_packlines_Population(Agent owner) { super(owner); }
		@Override public Packline instantiateAgent(int index) { return Plant.this.instantiate_packlines_xjal(index); }
		@Override public void callSetupParameters(Packline agent, int index, TableInput tableInput) { Plant.this.setupParameters_packlines_xjal(agent, index, tableInput); }
		@Override public void callCreate(Packline agent, int index, TableInput tableInput) { Plant.this.doBeforeCreate_packlines_xjal(agent, index, tableInput); agent.create(); }
	}

	public _extruders_Population extruders = new _extruders_Population(this);
	public _packlines_Population packlines = new _packlines_Population(this);

	protected Extruder instantiate_extruders_xjal(int index) {
		// The extruder joins extruders at once, so its instantiation index is its list position.
		Extruder result = new Extruder(getEngine(), this, extruders);
		extruders._add(result);
		return result;
	}
	private void setupParameters_extruders_xjal(Extruder self, int index, TableInput tableInput) {
		// Sets only the default name; instantiatePopulations_xjal replaces it with the database
		// name before creation.
		self.name = self._name_DefaultValue_xjal();
	}
	@AnyLogicInternalCodegenAPI
	private void doBeforeCreate_extruders_xjal(Extruder self, int index, TableInput tableInput) {
		self.setEnvironment(this);
	}

	protected Packline instantiate_packlines_xjal(int index) {
		Packline result = new Packline(getEngine(), this, packlines);
		packlines._add(result);
		return result;
	}
	/**
	 * Packlines work the same way: the default name is replaced before creation.
	 */
	private void setupParameters_packlines_xjal(Packline self, int index, TableInput tableInput) {
		self.name = self._name_DefaultValue_xjal();
	}
	@AnyLogicInternalCodegenAPI
	private void doBeforeCreate_packlines_xjal(Packline self, int index, TableInput tableInput) {
		self.setEnvironment(this);
	}

	@Override
	public String getNameOf(AgentList<?> aolist) {
		// Compares by identity against the two population objects.
		if (aolist == extruders) return "extruders";
		if (aolist == packlines) return "packlines";
		return super.getNameOf(aolist);
	}

	@Override
	public String getNameOf(Agent ao) {
		// Gives the packDemand block its name; any other agent goes to the superclass.
		if (ao == packDemand) return "packDemand";
		return super.getNameOf(ao);
	}

	//////////////////////////////////// Processes ////////////////////////////////////

	/**
	 * Extruder's exit hands each extruded order here. Its out port stays unconnected: onEnter has
	 * already passed the order on to a packline.
	 */
	public Enter<Production_Order> packDemand;

	protected @AnyLogicInternalCodegenAPI Enter<Production_Order> instantiate_packDemand_xjal() {
		// Owned by this plant, with onEnter overridden so that each arriving order is routed.
		return new Enter<Production_Order>(getEngine(), this, null) {
			@AnyLogicInternalCodegenAPI private static final long serialVersionUID = 3073892923575312603L;
			@Override public void onEnter(Production_Order agent) { _packDemand_onEnter_xjal(this, agent); }
		};
	}

	/**
	 * Uses only default values, and runs from doCreate before the block is created.
	 */
	private void setupParameters_packDemand_xjal(Enter<Production_Order> self, TableInput tableInput) {
		self.locationType = self._locationType_DefaultValue_xjal();
		self.locationXYZInNetwork = self._locationXYZInNetwork_DefaultValue_xjal();
		self.addToCustomPopulation = self._addToCustomPopulation_DefaultValue_xjal();
		self.pushProtocol = self._pushProtocol_DefaultValue_xjal();
	}

	/**
	 * Hands the order to the packline of this plant that has a rate for its SKU and the fewest
	 * orders waiting (the first such line on a tie).
	 */
	private void _packDemand_onEnter_xjal(Enter<Production_Order> self, Production_Order agent) {
		// A line's load is its queue size plus its delay size, and the strict < keeps the earliest
		// line on a tie. For example, if line A has 2 waiting and 1 in delay while line B has 1
		// and 1, and both pack the SKU, A scores 3 and B scores 2, so B gets the order.
		Packline best = null;
		for (Packline k : packlines) {
			if (k.rates_dic.containsKey(agent.sKU) && (best == null || k.queue.size() + k.delay.size() < best.queue.size() + best.delay.size())) best = k;
		}
		// When no packline can pack the SKU the order is only logged. No packline takes it, so
		// finish_packing is never called for it.
		if (best == null) traceln("No packline of plant " + name + " packs " + agent.code + "; order due " + agent.due_date + " is not packed.");
		else best.enter.take(agent);
	}

	//////////////////////////////////// Functions ////////////////////////////////////

	/**
	 * Sends each order of this plant due in the week weekName to the extruder of this plant that
	 * has a rate for its SKU and the fewest orders waiting (the first such line on a tie).
	 */
	void send_orders(String weekName) {
		// Scans every order of every SKU each week, so the cost grows with all registered orders
		// rather than with one week's orders. The LinkedHashMap keeps SKUs in insertion order, and
		// that order sets the send order within a week.
		for (LinkedList<Production_Order> orders : plant_production_Orders.values()) {
			for (Production_Order order : orders) {
				// An exact string match: due_date must use the same unpadded "year-N" form as
				// Main.getWeekName.
				if (!order.due_date.equals(weekName)) continue;
				Extruder best = null;
				for (Extruder e : extruders) {
					// The same load rule as packDemand: the fewest waiting plus in delay among
					// extruders with a rate for the SKU, the earliest on a tie.
					if (e.rates_dic.containsKey(order.sKU) && (best == null || e.queue.size() + e.delay.size() < best.queue.size() + best.delay.size())) best = e;
				}
				// An order that finds no extruder is only logged. The next week its due_date no
				// longer matches, so it is never sent.
				if (best == null) traceln("No extruder of plant " + name + " makes " + order.code + "; order due " + weekName + " is left out.");
				else best.enter.take(order);
			}
		}
	}

	/**
	 * Called by the packline when an order is packed: the order is complete, moves from
	 * ready_to_pack to finished_orders, and gets its row in output_table. It is backordered when
	 * packed in a later week than due.
	 */
	void finish_packing(Production_Order order) {
		// The full planned amount counts as produced.
		order.amount_produced = order.amount_to_produce;
		// current_week was advanced at the last weekly firing, so during model week k it already
		// reads k+1. An order packed at 3.5 weeks therefore gets week_packed "year-4".
		order.week_packed = main.getWeekName(main.current_week);
		// remove takes the first equal occurrence and does nothing when the order is absent.
		ready_to_pack.remove(order);
		finished_orders.add(order);
		// start is the order's start_time_ext, and end is the current model date.
		Date start = order.start_time_ext, end = date();
		// The backorder is the whole amount or nothing. An order due "2018-7" and packed in week 9
		// gives 9 > 7, so backorder equals amount_produced; one packed in week 7 or earlier gives
		// 0. Only week numbers are compared, so the year is ignored.
		double backorder = main.getWeekNumber(order.week_packed) > main.getWeekNumber(order.due_date) ? order.amount_produced : 0;
		Qoutput_table o = DBDescriptor.output_table;
		// Writes one row per packed order, immediately, through execute(). The 17 columns and the
		// 17 values line up by position.
		insertInto(o)
			.columns(o.sku, o.due_date_week, o.week_produced, o.start_date, o.start_day, o.start_time,
					o.end_date, o.end_day, o.end_time, o.plant, o.workcenter, o.amount, o.backorder,
					o.version, o.run, o.category, o.entity)
			.values(order.code, order.due_date, order.week_packed, format("yyyy-MM-dd", start), format("EEEE", start), format("HH:mm", start),
					format("yyyy-MM-dd", end), format("EEEE", end), format("HH:mm", end), name, order.extruder, order.amount_produced, backorder,
					main.version, main.run_code, order.sKU.category, main.entity)
			.execute();
	}

	private static String format(String pattern, Date date) {
		// A new formatter is made on each call. Locale.ENGLISH makes "EEEE" give English day names
		// such as "Monday" whatever the machine's locale.
		return new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
	}

	//////////////////////////////////// Presentation ////////////////////////////////////

	public ViewArea plant_view = new ViewArea(this, null, 0, 0, 1150, 600);

	@Override
	@AnyLogicInternalCodegenAPI
	public int getViewAreas(Map<String, ViewArea> output) {
		// With a null map it only counts, returning this view plus the superclass's views.
		if (output != null) output.put("plant_view", plant_view);
		return 1 + super.getViewAreas(output);
	}

	@AnyLogicInternalCodegenAPI protected static final Font _text_Font = new Font("Poppins", Font.PLAIN, 22);
	/**
	 * Heading of plant_view: the plant's name.
	 */
	protected ShapeText text;
	protected Level level;
	private Level[] _getLevels_xjal;
	protected ShapeTopLevelPresentationGroup presentation;

	@Override
	public Level[] getLevels() { return _getLevels_xjal; }

	@Override
	@AnyLogicInternalCodegenAPI
	public ShapeTopLevelPresentationGroup getPresentationShape() { return presentation; }

	private void instantiatePersistentElements_xjal() {
		level = new Level(this, "level", SHAPE_DRAW_2D3D, 0, true, true);
		_getLevels_xjal = new Level[]{level};
		// The text is replaced by the plant's name on every update, so "PLANT" shows only until
		// the first update.
		text = new ShapeText(SHAPE_DRAW_2D, false, 40, 30, 0, 0, black, "PLANT", _text_Font, ALIGNMENT_LEFT) {
			@AnyLogicInternalCodegenAPI private static final long serialVersionUID = 3073892923575312604L;
			@Override
			public void updateDynamicProperties() {
				setText(Plant.this.name);
				super.updateDynamicProperties();
			}
		};
	}

	//////////////////////////////////// Life cycle ////////////////////////////////////

	public Plant(Engine engine, Agent owner, AgentList<? extends Plant> ownerPopulation) {
		// The constructor builds packDemand, the shapes and the main reference.
		super(engine, owner, ownerPopulation);
		instantiateBaseStructureThis_xjal();
	}

	@Override
	@AnyLogicInternalCodegenAPI
	public void onOwnerChanged_xjal() {
		// main is looked up again whenever the owner changes.
		super.onOwnerChanged_xjal();
		setupReferences_xjal();
	}

	@Override
	@AnyLogicInternalCodegenAPI
	public void instantiateBaseStructure_xjal() {
		super.instantiateBaseStructure_xjal();
		instantiateBaseStructureThis_xjal();
	}

	@AnyLogicInternalCodegenAPI
	private void instantiateBaseStructureThis_xjal() {
		packDemand = instantiate_packDemand_xjal();
		instantiatePersistentElements_xjal();
		setupReferences_xjal();
	}

	@AnyLogicInternalCodegenAPI
	private void setupReferences_xjal() {
		// main is null when the owner is not a Main. finish_packing dereferences main, so a Plant
		// must be owned by a Main whenever orders are packed.
		main = get_Main();
	}

	/**
	 * One extruder (packline) per distinct line name in this plant's rows, in row order. All are
	 * instantiated into their population before any is created, so each line's navigation buttons
	 * count every line of the plant.
	 */
	@AnyLogicInternalCodegenAPI
	private void instantiatePopulations_xjal() {
		// Only this plant's rows are read. distinct collapses repeated extruder names into one
		// agent per name, in first-occurrence order.
		List<String> extNames = selectFrom(DBDescriptor.db_extruders).where(DBDescriptor.db_extruders.plant.eq(name)).list()
				.stream().map(t -> t.get(DBDescriptor.db_extruders.extruder)).distinct().collect(Collectors.toList());
		// A plant with no db_packlines rows gets no packlines, and then packDemand only logs every
		// extruded order.
		List<String> pckNames = selectFrom(DBDescriptor.db_packlines).where(DBDescriptor.db_packlines.plant.eq(name)).list()
				.stream().map(t -> t.get(DBDescriptor.db_packlines.packline)).distinct().collect(Collectors.toList());
		for (int i = 0; i < extNames.size(); i++) instantiate_extruders_xjal(i);
		for (int i = 0; i < pckNames.size(); i++) instantiate_packlines_xjal(i);
		for (int i = 0; i < extNames.size(); i++) {
			Extruder e = extruders.get(i);
			extruders.callSetupParameters(e, i);
			e.markParametersAreSet();
			// name is set before callCreate so the line's creation sees it.
			e.name = extNames.get(i);
			extruders.callCreate(e, i);
		}
		for (int i = 0; i < pckNames.size(); i++) {
			Packline k = packlines.get(i);
			packlines.callSetupParameters(k, i);
			k.markParametersAreSet();
			k.name = pckNames.get(i);
			packlines.callCreate(k, i);
		}
	}

	@Override
	@AnyLogicInternalCodegenAPI
	public void doCreate() {
		super.doCreate();
		// Plain variables are reset before anything below is created.
		setupPlainVariables_Plant_xjal();
		level.addAll(text);
		level.initialize();
		presentation = new ShapeTopLevelPresentationGroup(this, true, 0, 0, 0, 0, level);
		// packDemand gets its defaults and is created before the line populations.
		setupParameters_packDemand_xjal(packDemand, null);
		packDemand.createAsEmbedded();
		instantiatePopulations_xjal();
		setupInitialConditions_xjal(Plant.class);
	}

	@Override
	@AnyLogicInternalCodegenAPI
	public void doStart() {
		super.doStart();
		// packDemand starts before any line, so it is running before a line can hand it an order.
		packDemand.startAsEmbedded();
		for (Agent a : extruders) a.startAsEmbedded();
		for (Agent a : packlines) a.startAsEmbedded();
	}

	@AnyLogicInternalCodegenAPI
	public void setupPlainVariables_xjal() {
		setupPlainVariables_Plant_xjal();
	}

	@AnyLogicInternalCodegenAPI
	private void setupPlainVariables_Plant_xjal() {
		plant_extruded = 0;
	}

	public Main get_Main() {
		// Returns the owner only when it is a Main; any other owner gives null.
		Agent owner = getOwner();
		if (owner instanceof Main) return (Main) owner;
		return null;
	}

	@Override
	public List<Object> getEmbeddedObjects() {
		List<Object> list = super.getEmbeddedObjects();
		if (list == null) list = new LinkedList<Object>();
		// The superclass list may be null; packDemand and both populations are added in start-up
		// order.
		list.add(packDemand);
		list.add(extruders);
		list.add(packlines);
		return list;
	}

	@Override
	@AnyLogicInternalCodegenAPI
	public void onDestroy() {
		// packDemand is destroyed first, then the extruders, the packlines and this agent.
		packDemand.onDestroy();
		for (Agent a : extruders) a.onDestroy();
		for (Agent a : packlines) a.onDestroy();
		super.onDestroy();
	}

	@Override
	@AnyLogicInternalCodegenAPI
	public void doFinish() {
		super.doFinish();
		// The children finish after this agent, in start-up order.
		packDemand.doFinish();
		for (Agent a : extruders) a.doFinish();
		for (Agent a : packlines) a.doFinish();
	}

	@AnyLogicInternalCodegenAPI private static final long serialVersionUID = 3073892923575312600L;

	@AnyLogicCustomSerialization(AnyLogicCustomSerializationMode.REFERENCE)
	public transient Main main;
}
