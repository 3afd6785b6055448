/*
 * Models one stock-keeping unit as an AnyLogic agent. The agent owns a population of
 * Production_Order agents, four weekly data sets (safety stock, inventory, demand, production) and
 * a view with two charts and navigation controls. At startup onStartup loads this SKU's orders,
 * safety stock and demand from the database by matching rows on code, so code must hold its final
 * value before the agent starts. Each call to update_inventory derives the current week's
 * inventory from orders that the plants in main have finished, adds one point to the inventory and
 * weekly_produced data sets and inserts one row into each of two output tables. Weekly values are
 * read back by point index, so the data sets assume exactly one point per week starting at week 0.
 */
package lanvilin;

import com.anylogic.engine.Agent;
import com.anylogic.engine.AgentArrayList;
import com.anylogic.engine.AgentList;
import com.anylogic.engine.AnyLogicCustomProposalPriority;
import com.anylogic.engine.AnyLogicCustomProposalType;
import com.anylogic.engine.AnyLogicCustomSerialization;
import com.anylogic.engine.AnyLogicCustomSerializationMode;
import com.anylogic.engine.AnyLogicInternalCodegenAPI;
import com.anylogic.engine.Engine;
import com.anylogic.engine.EventTimeout;
import com.anylogic.engine.LinkToAgentAnimationSettings;
import com.anylogic.engine.LinkToAgentAnimationSettingsImpl;
import com.anylogic.engine.LinkToAgentCollection;
import com.anylogic.engine.LinkToAgentStandardImpl;
import com.anylogic.engine.Scale;
import com.anylogic.engine.UtilitiesCollection;
import com.anylogic.engine.analysis.Chart;
import com.anylogic.engine.analysis.Chart2DPlot;
import com.anylogic.engine.analysis.DataSet;
import com.anylogic.engine.analysis.Plot;
import com.anylogic.engine.database.TableInput;
import com.anylogic.engine.elements.IElementDescriptor;
import com.anylogic.engine.markup.Level;
import com.anylogic.engine.markup.LevelElement;
import com.anylogic.engine.presentation.AgentAnimationSettings;
import com.anylogic.engine.presentation.LinkToAgentAnimator;
import com.anylogic.engine.presentation.ModelElementDescriptor;
import com.anylogic.engine.presentation.ShapeButton;
import com.anylogic.engine.presentation.ShapeGroup;
import com.anylogic.engine.presentation.ShapeLine;
import com.anylogic.engine.presentation.ShapeModelElementsGroup;
import com.anylogic.engine.presentation.ShapePolyLine;
import com.anylogic.engine.presentation.ShapeRectangle;
import com.anylogic.engine.presentation.ShapeText;
import com.anylogic.engine.presentation.ShapeTextField;
import com.anylogic.engine.presentation.ShapeTopLevelPresentationGroup;
import com.anylogic.engine.presentation.UtilitiesColor;
import com.anylogic.engine.presentation.ViewArea;
import com.querydsl.core.Tuple;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Parameters are public fields. They change through the set_ methods or setParameter, or are
 * written directly by the six-argument constructor; methods such as onStartup, update_inventory
 * and the click handlers need the owner to be a Main so that main is not null.
 */
public class SKU extends Agent
{
	/**
	 * SKU Code
	 */
	public String code;

	/**
	 * SKU Description
	 */
	public String description;

	public String default_plant;

	public ArrayList<String> all_plants;

	public String formula;

	/**
	 * SKU Category
	 */
	public String category;

	/**
	 * Text typed into the edit box. go_to_item searches main.skus for an SKU whose code equals it.
	 * doCreate resets it to "None", and the edit box shows that value.
	 */
	public String item_to_get;

	/**
	 * Counts the update_inventory calls where the computed inventory came out negative before it
	 * was clamped to zero. doCreate resets it to 0.
	 */
	public int stockout_counter;

	@SuppressWarnings("unchecked")
	public class _production_orders_Population extends AgentArrayList<Production_Order> {
		@AnyLogicInternalCodegenAPI
		private static final long serialVersionUID=3073892923575312503L;


		_production_orders_Population(Agent owner) {
			super(owner);
		}

		@Override
		@AnyLogicInternalCodegenAPI
		public Production_Order instantiateAgent(int index) {
			// instantiate_production_orders_xjal also appends the new order to this list, so the
			// list grows before the order's parameters are set.
			return SKU.this.instantiate_production_orders_xjal(index);
		}

		@Override
		@AnyLogicInternalCodegenAPI
		public void callSetupParameters(Production_Order agent, int index, TableInput tableInput) {
			// Gives the order its default parameter values; the constructor-style
			// add_production_orders skips this step and assigns its arguments instead.
			SKU.this.setupParameters_production_orders_xjal(agent, index, tableInput);
		}

		@Override
		@AnyLogicInternalCodegenAPI
		public void callCreate(Production_Order agent, int index, TableInput tableInput) {
			// The environment must be set before create() so the order is created inside this
			// SKU's space.
			SKU.this.doBeforeCreate_production_orders_xjal(agent, index, tableInput);
			agent.create();
		}

		@AnyLogicInternalCodegenAPI
		public boolean isPresentationEnabled() {
			// Orders in this population are not drawn in the SKU's presentation.
			return false;
		}
	}

	@AnyLogicInternalCodegenAPI
	public String _code_DefaultValue_xjal() {
		SKU self=this;
		return "SKU";
	}

	/**
	 * Sets a new value for SKU Code parameter
	 */
	public void set_code(String value) {
		// Compares references, not contents. Passing the field's own object does nothing, while an
		// equal but distinct String still runs both change hooks.
		if( value == this.code ) return;
		String oldValue = this.code;
		this.code = value;
		// The hook receives the previous value, then the agent-wide onChange runs.
		onChange_code_xjal(oldValue);
		onChange();
	}

	/**
	 * Called explicitly after change of SKU Code parameter
	 */
	protected void onChange_code() {
		// Passes the current value where a previous one is expected, so an overriding hook sees no
		// difference between old and new.
		onChange_code_xjal(this.code);
	}

	/**
	 * Called after change of SKU Code parameter
	 */
	@AnyLogicInternalCodegenAPI
	protected void onChange_code_xjal(String oldValue) {}

	@AnyLogicInternalCodegenAPI
	public String _description_DefaultValue_xjal() {
		SKU self=this;
		// Unlike the other string parameters, description defaults to null, so any code that calls
		// methods on it must allow for a missing value.
		return null;
	}

	/**
	 * Sets a new value for SKU Description parameter
	 */
	public void set_description(String value) {
		if( value == this.description ) return;
		String oldValue = this.description;
		this.description = value;
		onChange_description_xjal(oldValue);
		onChange();
	}

	/**
	 * Called explicitly after change of SKU Description parameter
	 */
	protected void onChange_description() {
		onChange_description_xjal(this.description);
	}

	/**
	 * Called after change of SKU Description parameter
	 */
	@AnyLogicInternalCodegenAPI
	protected void onChange_description_xjal(String oldValue) {}

	@AnyLogicInternalCodegenAPI
	public String _default_plant_DefaultValue_xjal() {
		SKU self=this;
		return "Plant";
	}

	/**
	 * Sets a new value for default_plant parameter
	 */
	public void set_default_plant(String value) {
		if( value == this.default_plant ) return;
		String oldValue = this.default_plant;
		this.default_plant = value;
		onChange_default_plant_xjal(oldValue);
		onChange();
	}

	/**
	 * Called explicitly after change of default_plant parameter
	 */
	protected void onChange_default_plant() {
		onChange_default_plant_xjal(this.default_plant);
	}

	/**
	 * Called after change of default_plant parameter
	 */
	@AnyLogicInternalCodegenAPI
	protected void onChange_default_plant_xjal(String oldValue) {}

	@AnyLogicInternalCodegenAPI
	public ArrayList<String> _all_plants_DefaultValue_xjal() {
		SKU self=this;
		// Builds a new empty list on each call, so SKUs reset to defaults never share one list.
		return new ArrayList<>();
	}

	/**
	 * Sets a new value for all_plants parameter
	 */
	public void set_all_plants(ArrayList<String> value) {
		// The caller's list is stored as is, not copied, so later changes the caller makes to that
		// list show up here without any hook running.
		if( value == this.all_plants ) return;
		ArrayList<String> oldValue = this.all_plants;
		this.all_plants = value;
		onChange_all_plants_xjal(oldValue);
		onChange();
	}

	/**
	 * Called explicitly after change of all_plants parameter
	 */
	protected void onChange_all_plants() {
		onChange_all_plants_xjal(this.all_plants);
	}

	/**
	 * Called after change of all_plants parameter
	 */
	@AnyLogicInternalCodegenAPI
	protected void onChange_all_plants_xjal(ArrayList<String> oldValue) {}

	@AnyLogicInternalCodegenAPI
	public String _formula_DefaultValue_xjal() {
		SKU self=this;
		return "SKU formula";
	}

	/**
	 * Sets a new value for SKU Formula parameter
	 */
	public void set_formula(String value) {
		if( value == this.formula ) return;
		String oldValue = this.formula;
		this.formula = value;
		onChange_formula_xjal(oldValue);
		onChange();
	}

	/**
	 * Called explicitly after change of SKU Formula parameter
	 */
	protected void onChange_formula() {
		onChange_formula_xjal(this.formula);
	}

	/**
	 * Called after change of SKU Formula parameter
	 */
	@AnyLogicInternalCodegenAPI
	protected void onChange_formula_xjal(String oldValue) {}

	@AnyLogicInternalCodegenAPI
	public String _category_DefaultValue_xjal() {
		SKU self=this;
		return "SKU Category";
	}

	/**
	 * Sets a new value for SKU Category parameter
	 */
	public void set_category(String value) {
		if( value == this.category ) return;
		String oldValue = this.category;
		this.category = value;
		onChange_category_xjal(oldValue);
		onChange();
	}

	/**
	 * Called explicitly after change of SKU Category parameter
	 */
	protected void onChange_category() {
		onChange_category_xjal(this.category);
	}

	/**
	 * Called after change of SKU Category parameter
	 */
	@AnyLogicInternalCodegenAPI
	protected void onChange_category_xjal(String oldValue) {}

	@AnyLogicInternalCodegenAPI
	static private String[] parameterNames;

	@Override
	public void setParametersToDefaultValues() {
		// Inherited parameters get their defaults first, then each of the six SKU parameters is
		// overwritten from its _DefaultValue_xjal method, bypassing the set_ methods and their
		// hooks.
		super.setParametersToDefaultValues();
		code = _code_DefaultValue_xjal();
		description = _description_DefaultValue_xjal();
		default_plant = _default_plant_DefaultValue_xjal();
		all_plants = _all_plants_DefaultValue_xjal();
		formula = _formula_DefaultValue_xjal();
		category = _category_DefaultValue_xjal();
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean setParameter(String name, Object value, boolean callOnChange) {
		// callOnChange chooses between the set_ method, which runs the change hooks, and plain
		// assignment. A value of the wrong type throws ClassCastException at the cast, and names
		// not listed fall through to the superclass.
		switch(name) {
			case "code":
				if (callOnChange) set_code((String) value);
				else this.code = (String) value;
				return true;
			case "description":
				if (callOnChange) set_description((String) value);
				else this.description = (String) value;
				return true;
			case "default_plant":
				if (callOnChange) set_default_plant((String) value);
				else this.default_plant = (String) value;
				return true;
			case "all_plants":
				if (callOnChange) set_all_plants((ArrayList<String>) value);
				else this.all_plants = (ArrayList<String>) value;
				return true;
			case "formula":
				if (callOnChange) set_formula((String) value);
				else this.formula = (String) value;
				return true;
			case "category":
				if (callOnChange) set_category((String) value);
				else this.category = (String) value;
				return true;
		}
		return super.setParameter(name, value, callOnChange);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T getParameter(String name) {
		// The cast to T is unchecked, so a wrong type at the call site fails only when the caller
		// uses the result.
		switch(name) {
			case "code":
				return (T) this.code;
			case "description":
				return (T) this.description;
			case "default_plant":
				return (T) this.default_plant;
			case "all_plants":
				return (T) this.all_plants;
			case "formula":
				return (T) this.formula;
			case "category":
				return (T) this.category;
		}
		return super.getParameter(name);
	}

	@Override
	public String[] getParameterNames() {
		// On the first call the superclass names come first, followed by the six SKU parameters,
		// and the array is cached for every later call.
		String[] result = parameterNames;
		if( result == null ) {
			List<String> list = new ArrayList<String>(Arrays.asList(super.getParameterNames()));
			list.add("code");
			list.add("description");
			list.add("default_plant");
			list.add("all_plants");
			list.add("formula");
			list.add("category");
			result = list.toArray(new String[list.size()]);
			parameterNames = result;
		}
		return result;
	}

	@AnyLogicInternalCodegenAPI
	private static java.util.Map<String, IElementDescriptor> elementDesciptors_xjal = createElementDescriptors(SKU.class);

	@AnyLogicInternalCodegenAPI
	public java.util.Map<String, IElementDescriptor> getElementDesciptors() {
		return elementDesciptors_xjal;
	}

	@AnyLogicCustomProposalPriority(type = AnyLogicCustomProposalPriority.Type.STATIC_ELEMENT)
	static public final Scale scale = new Scale(10.0);

	public Scale getScale() {
		return scale;
	}

	/**
	 * Timeout event whose action restores the fill colour of rectangle_click after go_to_item
	 * changes it.
	 */
	public EventTimeout red_flash = new EventTimeout(this);

	@AnyLogicInternalCodegenAPI
	protected static final int _STATECHART_COUNT_xjal = 0;

	@Override
	@AnyLogicInternalCodegenAPI
	public String getNameOf(EventTimeout event) {
		// The event is identified by reference, so only this field's object matches.
		if( event == red_flash) return "red_flash";
		return super.getNameOf(event);
	}

	@Override
	@AnyLogicInternalCodegenAPI
	public EventTimeout.Mode getModeOf(EventTimeout event) {
		// The event runs in user-controlled mode; go_to_item restarts it on a failed search.
		if( event == red_flash) return EVENT_TIMEOUT_MODE_USER;
		return super.getModeOf(event);
	}

	@Override
	@AnyLogicInternalCodegenAPI
	public double getFirstOccurrenceTime(EventTimeout event) {
		if( event == red_flash) {
			double t=2;
			// The first occurrence is 2 seconds converted to model time units, while the timeout
			// below uses 2 days.
			t=toModelTime(t,SECOND);
			return t;
		}
		return super.getFirstOccurrenceTime(event);
	}

	@Override
	@AnyLogicInternalCodegenAPI
	public double evaluateTimeoutOf(EventTimeout event) {
		if( event == red_flash) {
			double t=2;
			// Two days expressed in model time units; this is the delay this event uses when
			// evaluateTimeoutOf is consulted.
			t=toModelTime(t,DAY);
			return t;
		}
		return super.evaluateTimeoutOf(event);
	}

	@Override
	@AnyLogicInternalCodegenAPI
	public void executeActionOf(EventTimeout event) {
		if( event == red_flash) {
			EventTimeout self=event;
			// Puts back the fill colour the rectangle was created with, undoing the colour set by
			// go_to_item.
			rectangle_click.setFillColor(_rectangle_click_Fill_Color);
			return;
		} else {
			super.executeActionOf(event);
			return;
		}
	}

	@AnyLogicInternalCodegenAPI
	private static final AgentAnimationSettings _production_orders_animationSettings_xjal = new AgentAnimationSettings(1000, 1000000000);

	@Override
	public String getNameOf(Agent ao) {
		return super.getNameOf(ao);
	}

	@Override
	public AgentAnimationSettings getAnimationSettingsOf(Agent ao) {
		return super.getAnimationSettingsOf(ao);
	}

	@AnyLogicCustomProposalType(value=AnyLogicCustomProposalType.Label.POPULATION,customText="Production_Order")
	public _production_orders_Population production_orders = new _production_orders_Population(this);

	@Override
	public String getNameOf(AgentList<?> aolist) {
		// Name lookup for the order population; other lists go to the superclass.
		if( aolist == production_orders) return"production_orders";
		return super.getNameOf(aolist);
	}

	@Override
	public AgentAnimationSettings getAnimationSettingsOf(AgentList<?> aolist) {
		return super.getAnimationSettingsOf(aolist);
	}

	/**
	 * Index-based access; throws IndexOutOfBoundsException when i is outside the current size.
	 */
	public Production_Order production_orders(int i) {
		return production_orders.get(i);
	}
	public Production_Order add_production_orders() {
		// The index is the size before instantiation, which appends the new order, so the first
		// order gets index 0.
		int index = production_orders.size();
		Production_Order result = this.instantiate_production_orders_xjal(index);
		// Default parameters first, then environment and create, then start: the same order the
		// population hooks use.
		this.production_orders.callSetupParameters(result, index);
		this.production_orders.callCreate(result, index);
		result.start();
		return result;
	}

	public Production_Order add_production_orders(String code, double amount_to_produce, double amount_produced, String due_date, String assigned_plant) {
		// Builds an order from explicit values instead of defaults. For example, fill_orders
		// passes the SKU code, the row amount, 0 produced, the week name as due_date and the
		// plant.
		int index = production_orders.size();
		Production_Order result = this.instantiate_production_orders_xjal(index);
		// Marks the parameters as supplied, then assigns the fields directly, so no change hooks
		// run for these values.
		result.markParametersAreSet();
		result.code = code;
		result.amount_to_produce = amount_to_produce;
		result.amount_produced = amount_produced;
		result.due_date = due_date;
		result.assigned_plant = assigned_plant;
		// callCreate sets the environment before create, as in the no-argument version; start
		// follows so the order begins its own behaviour.
		this.production_orders.callCreate(result, index);
		result.start();
		return result;
	}


	public boolean remove_production_orders(Production_Order object) {
		// Returns false and changes nothing when the order is not in this population.
		if(!production_orders._remove(object)) {
			return false;
		}
		// The order is detached from any flowchart it is in before it is marked destroyed.
		object.removeFromFlowchart();
		object.setDestroyed();
		return true;
	}

	protected Production_Order instantiate_production_orders_xjal(int index) {
		// The order is owned by this SKU and linked to production_orders as its population.
		Production_Order result = new Production_Order(getEngine(), this, production_orders);
		this.production_orders._add(result);
		return result;
	}

	@SuppressWarnings("unchecked")
	private void setupParameters_production_orders_xjal(Production_Order self, int index, TableInput tableInput) {
		// Copies each of the order's own parameter defaults; the index and tableInput arguments
		// are not used.
		self.code = self._code_DefaultValue_xjal();
		self.amount_to_produce = self._amount_to_produce_DefaultValue_xjal();
		self.amount_produced = self._amount_produced_DefaultValue_xjal();
		self.due_date = self._due_date_DefaultValue_xjal();
		self.assigned_plant = self._assigned_plant_DefaultValue_xjal();
	}

	@AnyLogicInternalCodegenAPI
	private void doBeforeCreate_production_orders_xjal(Production_Order self, int index, TableInput tableInput) {
		// Runs before each order's create, whether it is added at run time or created as embedded
		// in doCreate.
		self.setEnvironment(this);
	}

	/**
	 * Gets all of the orders for the SKU and creates a production order agent object for them.
	 */
	void fill_orders()
	{
		// Read from db data
		if(main.read_optimized_orders) {
			// Rows are matched on this SKU's code, so code must be final before onStartup calls
			// this method.
			List<Tuple> OrderInfo = selectFrom(DBDescriptor.optimized_table)
					.where(DBDescriptor.optimized_table.sku.eq(code))
					.list();
			for(Tuple t : OrderInfo){
				// Rows with zero or negative amounts create no order; each positive row creates
				// exactly one order.
				if(t.get(DBDescriptor.optimized_table.amount)>0){
					String Code = t.get(DBDescriptor.optimized_table.sku);
					String Week = t.get(DBDescriptor.optimized_table.week);
					String plant = t.get(DBDescriptor.optimized_table.plant);
					double amt_to_produce=t.get(DBDescriptor.optimized_table.amount); //where t contains values retrieved from db using QueryDSL
					// Produced amount starts at 0, and the week string becomes the order's
					// due_date.
					add_production_orders(Code,amt_to_produce, 0,Week,plant);
				}
			}}else {

			// Same row-to-order mapping as above, but read from the demand table when optimized
			// orders are off.
			List<Tuple> OrderInfo=selectFrom(DBDescriptor.db_demand)
					.where(DBDescriptor.db_demand.sku.eq(code))
					.list();
			for(Tuple t : OrderInfo){
				if(t.get(DBDescriptor.db_demand.amount)>0){
					String Code = t.get(DBDescriptor.db_demand.sku);
					String Week = t.get(DBDescriptor.db_demand.week);
					String plant=t.get(DBDescriptor.db_demand.plant);
					double amt_to_produce=t.get(DBDescriptor.db_demand.amount); //where t contains values retrieved from db using QueryDSL
					add_production_orders(Code,amt_to_produce, 0,Week,plant);
				}
			}


		}
	}

	/**
	 * Loads this SKU's safety stock, one point per row; update_inventory and calc_ss_amount later
	 * read it by index.
	 */
	void fill_safetystock_data()
	{
		List<Tuple> data=selectFrom(DBDescriptor.db_safetystock)
				.where(DBDescriptor.db_safetystock.sku.eq(code))
				.list();
		for(Tuple t : data){
			// Both columns are unboxed, so they must be non-null. As with demand, rows must come one per
			// week from week 0 for index-based reads.
			this.safetystock_data.add(t.get(DBDescriptor.db_safetystock.week),t.get(DBDescriptor.db_safetystock.safetystock));
		}
	}

	/**
	 * Computes the inventory for main.current_week, stores it and writes it to the database.
	 * Weekly data sets are read by index, so this must be called once per week in order from week
	 * 0 for index and week to match.
	 */
	void update_inventory()
	{
		//Get inv dataset
		int inv_data_x = main.current_week;
		double inv_data_y = 0;
		double prod_data_y=0;

		// Week 0 has no previous inventory, so it takes one of the two starting values below
		// instead.
		if(inv_data_x!=0){
			for (Plant p: main.plants){
				for (Production_Order ord: p.finished_orders){
					// Only finished orders of this SKU packed in the current week count, matched
					// by week name through main.getWeekName.
					if (ord.code.equals(code)&&ord.week_packed.equals(main.getWeekName(inv_data_x))){
						inv_data_y += ord.amount_produced;
						prod_data_y+=ord.amount_produced;
					}
				}


			}

			// Example for week 3: finished output 100, demand 80, last week's inventory 50 gives
			// 100 - 80 + 50 = 70. A negative previous value is added as 0.
			inv_data_y-= weekly_demand.getY(inv_data_x);
			inv_data_y+= Math.max(inventory.getY(inv_data_x-1),0);
		}
		else if(main.realStartingInv){
			// When realStartingInv is set, week 0 inventory comes from init_inv for this SKU;
			// uniqueResult expects at most one matching row.
			inv_data_y= selectFrom(DBDescriptor.db_skus).where(DBDescriptor.db_skus.sku.eq(code))
					.uniqueResult(DBDescriptor.db_skus.init_inv);

		}
		else{
			inv_data_y=safetystock_data.getY(0); //start at SS
		}

		// Demand above supply plus stock, for example 20 - 80 + 30 = -30, counts one stockout
		// week; the stored inventory is then 0.
		if(inv_data_y<0) stockout_counter++; //counts the weeks with a stockout
		inv_data_y=Math.max(inv_data_y,0);
		//Update inv dataset
		inventory.add(inv_data_x,inv_data_y);
		// Even week 0 adds a production point (0 there) so weekly_produced keeps one point per
		// week.
		weekly_produced.add(inv_data_x,prod_data_y);
		//update chart plots
		inv_plot.updateData();
		// Both charts are refreshed after their data sets change so the view shows this week's
		// point.
		dem_plot.updateData();

		//Update db_inventory db
		insertInto(DBDescriptor.db_inventory)

				.columns(DBDescriptor.db_inventory.sku, DBDescriptor.db_inventory.week,
						DBDescriptor.db_inventory.month_date,DBDescriptor.db_inventory.inventory,
						DBDescriptor.db_inventory.safety_stock, DBDescriptor.db_inventory.demand,
						DBDescriptor.db_inventory.produced,
						DBDescriptor.db_inventory.version,DBDescriptor.db_inventory.run,DBDescriptor.db_inventory.entity)
				.values(code, main.getWeekName(inv_data_x), main.weekToMonth(inv_data_x),
						inv_data_y, safetystock_data.getY(inv_data_x),weekly_demand.getY(inv_data_x),
						weekly_produced.getY(inv_data_x),main.version,main.run_code,main.entity)
				.execute();
		// Both calc methods read index inv_data_x of the data sets, so they rely on the inventory
		// point added above for this week.
		insertInto(DBDescriptor.inventory_diffs)
				.columns(DBDescriptor.inventory_diffs.sku, DBDescriptor.inventory_diffs.week,
						DBDescriptor.inventory_diffs.month_date,DBDescriptor.inventory_diffs.ss_amount,
						DBDescriptor.inventory_diffs.sl_amount,
						DBDescriptor.inventory_diffs.version,DBDescriptor.inventory_diffs.run,DBDescriptor.inventory_diffs.entity)
				.values(code, main.getWeekName(inv_data_x), main.weekToMonth(inv_data_x),
						calc_ss_amount(inv_data_x), calc_sl_amount(inv_data_x,inv_data_y)
						,main.version,main.run_code,main.entity)
				.execute();

	}


	/**
	 * Demand rows are turned into points with x set to the week number, but getY elsewhere reads
	 * by point index, so the order of the returned rows decides which demand each week index gets.
	 */
	void fill_weekly_demand()
	{
		List<Tuple> data=selectFrom(DBDescriptor.db_demand)
				.where(DBDescriptor.db_demand.sku.eq(code))
				.list();
		for(Tuple t : data){
			int date=main.getWeekNumber(t.get(DBDescriptor.db_demand.week));
			double amt=t.get(DBDescriptor.db_demand.amount);

			weekly_demand.add(date,amt);
		}
	}

	void go_to_item()
	{
		// Returns the first SKU in main.skus whose code equals item_to_get, or null if none
		// matches.
		SKU target = UtilitiesCollection.findFirst(
				main.skus, s -> s.code.equals(item_to_get));
		if (target != null) target.sku_view.navigateTo();
		else {
			// A failed search changes the rectangle's fill colour, and restarting red_flash brings
			// back the original colour once the event fires.
			rectangle_click.setFillColor(new Color(254, 69, 0));
			red_flash.restart();
		}

	}

	double calc_ss_amount(int week){
		// Shortfall below safety stock, never negative. Example: safety stock 80 and inventory 50
		// give 30; inventory 90 gives 0.
		return Math.max(0,safetystock_data.getY(week)-inventory.getY(week));
	}

	double calc_sl_amount(int week, double inv_amount){
		// Example: week 10, SL_weeks 3, inventory 100 and demand of 20, 30, 40 in weeks 11 to 13
		// give 100 - 90 = 10. At week 51 only week 52 is subtracted.
		double res=inv_amount;
		// subtract the demand of the next SL_weeks weeks, up to week 52
		for(int i=1;i<=main.SL_weeks && week+i<=52 ;i++){
			res-=weekly_demand.getY(week+i);
		}
		return Math.max(res,0);
	}


	/**
	 * Capacity 53 covers weeks 0 through 52, matching the week limit used in calc_sl_amount.
	 */
	public DataSet safetystock_data = new DataSet(53);

	/**
	 * One point per update_inventory call; always 0 or more because of the clamp before it is
	 * added.
	 */
	public DataSet inventory = new DataSet(53);

	/**
	 * Filled at startup by fill_weekly_demand and read by index in update_inventory and
	 * calc_sl_amount.
	 */
	public DataSet weekly_demand= new DataSet(53);

	/**
	 * One point per update_inventory call, holding the output of finished orders packed in that
	 * week.
	 */
	public DataSet weekly_produced= new DataSet(53);

	/**
	 * The view that the PREV, NEXT and GO TO SKU controls of other SKUs navigate to.
	 */
	public ViewArea sku_view = new ViewArea(this, null, 0.0, 0.0, 1100.0, 500.0);

	public ViewArea _origin_VA = new ViewArea(this, "[Origin]", 0.0, 0.0, 1160.0, 600.0);

	@Override
	@AnyLogicInternalCodegenAPI
	public int getViewAreas(Map<String,ViewArea> output) {
		// Returns the count of view areas; output may be null when only the count is wanted.
		if(output != null) {
			output.put("sku_view", sku_view);
			output.put("_origin_VA", _origin_VA);

		}
		// Adds this class's two areas to the superclass count whether or not output is given.
		return 2 + super.getViewAreas(output);
	}

	@AnyLogicInternalCodegenAPI
	protected static final Font _editbox_Font = new Font("Dialog", Font.PLAIN, 11);

	@AnyLogicInternalCodegenAPI
	protected static final Font _button_Font = _editbox_Font;

	@AnyLogicInternalCodegenAPI
	protected static final Font _button1_Font = _editbox_Font;

	@AnyLogicInternalCodegenAPI
	protected static final Font _functions_text_Font = new Font("SansSerif", Font.PLAIN, 10);

	@AnyLogicInternalCodegenAPI
	protected static final Font _parameter_text_Font = _functions_text_Font;

	@AnyLogicInternalCodegenAPI
	protected static final Font _var_text_Font = _functions_text_Font;

	@AnyLogicInternalCodegenAPI
	protected static final Font _text4_Font = new Font("Calibri", Font.PLAIN, 18);

	@AnyLogicInternalCodegenAPI
	protected static final Font _text_Font = new Font("Poppins", Font.PLAIN, 22);

	@AnyLogicInternalCodegenAPI
	protected static final Font _text2_Font = new Font("Poppins", Font.PLAIN, 10);

	protected static final Color _rectangle_click_Fill_Color = new Color(-12562867, true);

	@AnyLogicInternalCodegenAPI
	protected static final Color _text4_Color = new Color(-1644314, true);

	protected static final Color _shapeBox_Fill_Color = new Color(-1525489, true);

	protected static final Color __ps2_Fill_Color = new Color(402653184, true);

	protected static final Color __ps3_Fill_Color = new Color(1358954495, true);

	protected static final Color __ps4_Line_Color = new Color(-11913984, true);

	protected static final Color __ps5_Line_Color = new Color(-6324726, true);

	protected static final Color __ps6_Line_Color = new Color(-6324726, true);

	/**
	 * Shape IDs used to route clicks and control actions through the switch statements below.
	 */
	@AnyLogicInternalCodegenAPI
	protected static final int _editbox = 1;

	@AnyLogicInternalCodegenAPI
	protected static final int _button = 2;

	@AnyLogicInternalCodegenAPI
	protected static final int _button1 = 3;

	@AnyLogicInternalCodegenAPI
	protected static final int _inv_plot = 4;

	@AnyLogicInternalCodegenAPI
	protected static final int _dem_plot = 5;

	@AnyLogicInternalCodegenAPI
	protected static final int _rectangle = 6;

	@AnyLogicInternalCodegenAPI
	protected static final int _functions_rect = 7;

	@AnyLogicInternalCodegenAPI
	protected static final int _functions_text = 8;

	@AnyLogicInternalCodegenAPI
	protected static final int _functions_line1 = 9;

	@AnyLogicInternalCodegenAPI
	protected static final int _parameter_rect = 10;

	@AnyLogicInternalCodegenAPI
	protected static final int _parameter_text = 11;

	@AnyLogicInternalCodegenAPI
	protected static final int _functions_line2 = 12;

	@AnyLogicInternalCodegenAPI
	protected static final int _var_rect = 13;

	@AnyLogicInternalCodegenAPI
	protected static final int _var_line = 14;

	@AnyLogicInternalCodegenAPI
	protected static final int _var_text = 15;

	@AnyLogicInternalCodegenAPI
	protected static final int _rectangle_click = 16;

	@AnyLogicInternalCodegenAPI
	protected static final int _text4 = 17;

	@AnyLogicInternalCodegenAPI
	protected static final int _rectangle1 = 18;

	@AnyLogicInternalCodegenAPI
	protected static final int _text = 19;

	@AnyLogicInternalCodegenAPI
	protected static final int _shapeBox = 20;

	@AnyLogicInternalCodegenAPI
	protected static final int __ps2 = 21;

	@AnyLogicInternalCodegenAPI
	protected static final int __ps3 = 22;

	@AnyLogicInternalCodegenAPI
	protected static final int __ps4 = 23;

	@AnyLogicInternalCodegenAPI
	protected static final int __ps5 = 24;

	@AnyLogicInternalCodegenAPI
	protected static final int __ps6 = 25;

	@AnyLogicInternalCodegenAPI
	protected static final int _box = 26;

	@AnyLogicInternalCodegenAPI
	protected static final int _rectangle2 = 27;

	@AnyLogicInternalCodegenAPI
	protected static final int _text2 = 28;

	/**
	 * One past the highest shape ID in this class.
	 */
	@AnyLogicInternalCodegenAPI
	protected static final int _SHAPE_NEXT_ID_xjal = 29;

	protected ShapeTextField editbox;

	protected ShapeButton button;

	protected ShapeButton button1;

	protected Plot inv_plot;

	protected Plot dem_plot;

	protected ShapeRectangle rectangle;

	protected ShapeRectangle functions_rect;

	protected ShapeText functions_text;

	protected ShapeLine functions_line1;

	protected ShapeRectangle parameter_rect;

	protected ShapeText parameter_text;

	protected ShapeLine functions_line2;

	protected ShapeRectangle var_rect;

	protected ShapeLine var_line;

	protected ShapeText var_text;

	protected ShapeRectangle rectangle_click;

	protected ShapeText text4;

	protected ShapeRectangle rectangle1;

	protected ShapeText text;

	protected ShapePolyLine shapeBox;

	protected ShapePolyLine _ps2;

	protected ShapePolyLine _ps3;

	protected ShapePolyLine _ps4;

	protected ShapeLine _ps5;

	protected ShapeLine _ps6;

	protected ShapeGroup box;

	protected ShapeRectangle rectangle2;

	protected ShapeText text2;

	/**
	 * The only drawing level; the shapes are added to it in _initialize_level_xjal.
	 */
	protected Level level;

	private Level[] _getLevels_xjal;

	@AnyLogicCustomSerialization(AnyLogicCustomSerializationMode.REFERENCE)
	public transient Main main;

	@AnyLogicInternalCodegenAPI
	public boolean isPublicPresentationDefined() {
		return true;
	}

	@Override
	@AnyLogicInternalCodegenAPI
	public boolean isEmbeddedAgentPresentationVisible(Agent embeddedAgent) {
		return super.isEmbeddedAgentPresentationVisible(embeddedAgent);
	}

	/**
	 * Vertex offsets from the polyline's x and y; all z offsets are 0, so the outline lies in one
	 * plane.
	 */
	@AnyLogicInternalCodegenAPI
	protected static final double[] _shapeBox_pointsDX_xjal() { return new double[]{ 0.0000000000000000, 9.5650000000000000, 9.5650000000000000, 0.0000000000000000, -9.5650000000000000, -9.5650000000000000}; }

	@AnyLogicInternalCodegenAPI
	protected static final double[] _shapeBox_pointsDY_xjal() { return new double[]{ 0.0000000000000000, -4.7830000000000000, -14.3480000000000000, -19.1299999999999990, -14.3480000000000000, -4.7830000000000000}; }

	@AnyLogicInternalCodegenAPI
	protected static final double[] _shapeBox_pointsDZ_xjal() { return new double[]{ 0.0000000000000000, 0.0000000000000000, 0.0000000000000000, 0.0000000000000000, 0.0000000000000000, 0.0000000000000000}; }

	@AnyLogicInternalCodegenAPI
	protected static final double[] __ps2_pointsDX_xjal() { return new double[]{ 0.0000000000000000, 0.0000000000000000, 9.5650000000000000, 9.5650000000000000}; }

	@AnyLogicInternalCodegenAPI
	protected static final double[] __ps2_pointsDY_xjal() { return new double[]{ 0.0000000000000000, -9.5650000000000000, -14.3480000000000000, -4.7830000000000000}; }

	@AnyLogicInternalCodegenAPI
	protected static final double[] __ps2_pointsDZ_xjal() { return new double[]{ 0.0000000000000000, 0.0000000000000000, 0.0000000000000000, 0.0000000000000000}; }

	@AnyLogicInternalCodegenAPI
	protected static final double[] __ps3_pointsDX_xjal() { return new double[]{ 0.0000000000000000, 9.5650000000000000, 0.0000000000000000, -9.5650000000000000}; }

	@AnyLogicInternalCodegenAPI
	protected static final double[] __ps3_pointsDY_xjal() { return new double[]{ 0.0000000000000000, -4.7830000000000000, -9.5650000000000000, -4.7830000000000000}; }

	@AnyLogicInternalCodegenAPI
	protected static final double[] __ps3_pointsDZ_xjal() { return new double[]{ 0.0000000000000000, 0.0000000000000000, 0.0000000000000000, 0.0000000000000000}; }

	@AnyLogicInternalCodegenAPI
	protected static final double[] __ps4_pointsDX_xjal() { return new double[]{ 0.0000000000000000, 9.5650000000000000, 9.5650000000000000, 0.0000000000000000, -9.5650000000000000, -9.5650000000000000}; }

	@AnyLogicInternalCodegenAPI
	protected static final double[] __ps4_pointsDY_xjal() { return new double[]{ 0.0000000000000000, -4.7830000000000000, -14.3480000000000000, -19.1299999999999990, -14.3480000000000000, -4.7830000000000000}; }

	@AnyLogicInternalCodegenAPI
	protected static final double[] __ps4_pointsDZ_xjal() { return new double[]{ 0.0000000000000000, 0.0000000000000000, 0.0000000000000000, 0.0000000000000000, 0.0000000000000000, 0.0000000000000000}; }

	@AnyLogicInternalCodegenAPI
	private void _initialize_level_xjal() {

		// Runs after _createPersistentElementsAP0_xjal in doCreate, because inv_plot, dem_plot and
		// box are still null before that method builds them.
		this.level.addAll(new LevelElement [] { 
			rectangle, functions_rect, functions_text, functions_line1, parameter_rect, parameter_text, functions_line2,
			var_rect, var_line, var_text, inv_plot, dem_plot, rectangle_click, text4, editbox, rectangle1,
			text, button, button1, box, rectangle2, text2 
		});

	}


	@Override
	@AnyLogicInternalCodegenAPI
	public boolean onShapeClick(int shapeID, int shapeIndex, double x, double y) {
		// Only rectangle_click and rectangle2 are handled here; every other ID goes to the
		// superclass.
		switch(shapeID) {
				case _rectangle_click:
					ShapeRectangle self = (ShapeRectangle)rectangle_click;
					go_to_item();
				break;
				case _rectangle2:
					self = (ShapeRectangle)rectangle2;
					main.main_view.navigateTo();
				break;
			default:	return super.onShapeClick(shapeID, shapeIndex, x, y);
		}
		// Both handled cases return false after their action.
		return false;
	}

	@Override
	@AnyLogicInternalCodegenAPI
	public void executeShapeControlAction(int shapeID, int shapeIndex) {
		switch (shapeID) {
				case _button:
					ShapeButton self = (ShapeButton)button;
					// getIndex is this agent's index in its population, used here as its position
					// in main.skus; the first SKU's PREV does nothing.
					int ind = getIndex();
					if (ind>0) {
						main.skus.get(ind-1).sku_view.navigateTo();
					}
				break;
				case _button1:
					self = (ShapeButton)button1;
					ind = getIndex();
					// The last SKU's NEXT does nothing, since there is no following SKU.
					if (ind<main.skus.size()-1) {
						main.skus.get(ind+1).sku_view.navigateTo();
					}
				break;
			default: super.executeShapeControlAction(shapeID, shapeIndex);
		}
	}

	@Override
	@AnyLogicInternalCodegenAPI
	public void executeShapeControlAction(int shapeID, int shapeIndex, String value) {
		switch (shapeID) {
			case _editbox:
				// Stores the typed text for go_to_item; the search runs only when rectangle_click
				// is clicked.
				this.item_to_get = value;
			break;
			default: super.executeShapeControlAction(shapeID, shapeIndex, value);
		}
	}

	@Override
	@AnyLogicInternalCodegenAPI
	public String getShapeControlDefaultValueString(int shapeID, int shapeIndex) {
		switch (shapeID) {
			// Supplies item_to_get as the edit box's default text.
			case _editbox: return this.item_to_get;
			default: return super.getShapeControlDefaultValueString(shapeID, shapeIndex);
		}
	}

	@AnyLogicInternalCodegenAPI
	private void _text_SetDynamicParams_xjal(ShapeText shape) {
		// Called on every dynamic update, so the static "SKU" text is replaced by the current
		// code.
		shape.setText(code);
	}

	public Level[] getLevels() {
		return this._getLevels_xjal;
	}

	@AnyLogicInternalCodegenAPI
	private void _createPersistentElementsBP0_xjal() {
			//<editor-fold defaultstate="collapsed" desc="editbox - class">
			this.editbox = new ShapeTextField(this, false, 590.0000000000000000, 210.0000000000000000,
					100.0000000000000000, 30.0000000000000000, UtilitiesColor.controlDefault, UtilitiesColor.controlDefault,
					true, _editbox_Font) {
				@AnyLogicInternalCodegenAPI
				private static final long serialVersionUID=3073892922553163830L;

				@AnyLogicInternalCodegenAPI
				public void action() {
					// Forwards the typed value to executeShapeControlAction, which stores it in
					// item_to_get.
					SKU.this.executeShapeControlAction(_editbox, 0, value);
				}

				@Override
				public void setValueToDefault() {
					// Resets the box to item_to_get through getShapeControlDefaultValueString.
					setText(SKU.this.getShapeControlDefaultValueString(_editbox, 0));
				}
			};
			//</editor-fold>
			//<editor-fold defaultstate="collapsed" desc="button - class">
			this.button = new ShapeButton(this, false, 590.0000000000000000, 250.0000000000000000,
					100.0000000000000000, 30.0000000000000000, UtilitiesColor.controlDefault, true, _button_Font,
					"PREV") {
				@AnyLogicInternalCodegenAPI
				private static final long serialVersionUID=3073892922564702262L;

				@AnyLogicInternalCodegenAPI
				public void action() {
					// The PREV button; executeShapeControlAction opens the previous SKU's view if
					// there is one.
					SKU.this.executeShapeControlAction(_button, 0);
				}

			};
			//</editor-fold>
			//<editor-fold defaultstate="collapsed" desc="button1 - class">
			this.button1 = new ShapeButton(this, false, 690.0000000000000000, 250.0000000000000000,
					100.0000000000000000, 30.0000000000000000, UtilitiesColor.controlDefault, true, _button1_Font,
					"NEXT") {
				@AnyLogicInternalCodegenAPI
				private static final long serialVersionUID=3073892922564683047L;

				@AnyLogicInternalCodegenAPI
				public void action() {
					// The NEXT button; executeShapeControlAction opens the following SKU's view if
					// there is one.
					SKU.this.executeShapeControlAction(_button1, 0);
				}

			};
			//</editor-fold>
			//<editor-fold defaultstate="collapsed" desc="rectangle - class">
			this.rectangle = new ShapeRectangle(SHAPE_DRAW_2D3D, false, 60.0000000000000000, 40.0000000000000000, 0.0000000000000000,
					0.0000000000000000, UtilitiesColor.steelBlue, null, 420.0000000000000000,
					60.0000000000000000, 10.0000000000000000, 1.0000000000000000, LINE_STYLE_SOLID);
			//</editor-fold>
			//<editor-fold defaultstate="collapsed" desc="functions_rect - class">
			this.functions_rect = new ShapeRectangle(SHAPE_DRAW_2D3D, false, -440.0000000000000000, 20.0000000000000000,
					0.0000000000000000, 0.0000000000000000, UtilitiesColor.black, UtilitiesColor.white,
					180.0000000000000000, 280.0000000000000000, 10.0000000000000000, 1.0000000000000000, LINE_STYLE_SOLID);
			//</editor-fold>
			//<editor-fold defaultstate="collapsed" desc="functions_text - class">
			this.functions_text = new ShapeText(SHAPE_DRAW_2D, false, -380.0000000000000000, 30.0000000000000000, 0.0000000000000000,
					0.0000000000000000, UtilitiesColor.black, "Basic functions", _functions_text_Font, ALIGNMENT_LEFT);
			//</editor-fold>
			//<editor-fold defaultstate="collapsed" desc="functions_line1 - class">
			this.functions_line1 = new ShapeLine(SHAPE_DRAW_2D3D, false, -430.0000000000000000, 50.0000000000000000, 0.0000000000000000,
					UtilitiesColor.black, 160.0000000000000000, 0.0000000000000000, 0.0000000000000000,
					1.0000000000000000, 10.0000000000000000, LINE_STYLE_SOLID);
			//</editor-fold>
			//<editor-fold defaultstate="collapsed" desc="parameter_rect - class">
			this.parameter_rect = new ShapeRectangle(SHAPE_DRAW_2D3D, false, -240.0000000000000000, 20.0000000000000000,
					0.0000000000000000, 0.0000000000000000, UtilitiesColor.black, UtilitiesColor.white,
					190.0000000000000000, 240.0000000000000000, 10.0000000000000000, 1.0000000000000000, LINE_STYLE_SOLID);
			//</editor-fold>
			//<editor-fold defaultstate="collapsed" desc="parameter_text - class">
			this.parameter_text = new ShapeText(SHAPE_DRAW_2D, false, -190.0000000000000000, 30.0000000000000000, 0.0000000000000000,
					0.0000000000000000, UtilitiesColor.black, "Basic parameters", _parameter_text_Font, ALIGNMENT_LEFT);
			//</editor-fold>
			//<editor-fold defaultstate="collapsed" desc="functions_line2 - class">
			this.functions_line2 = new ShapeLine(SHAPE_DRAW_2D3D, false, -230.0000000000000000, 50.0000000000000000, 0.0000000000000000,
					UtilitiesColor.black, 170.0000000000000000, 0.0000000000000000, 0.0000000000000000,
					1.0000000000000000, 10.0000000000000000, LINE_STYLE_SOLID);
			//</editor-fold>
			//<editor-fold defaultstate="collapsed" desc="var_rect - class">
			this.var_rect = new ShapeRectangle(SHAPE_DRAW_2D3D, false, -640.0000000000000000, 20.0000000000000000, 0.0000000000000000,
					0.0000000000000000, UtilitiesColor.black, UtilitiesColor.white, 180.0000000000000000,
					240.0000000000000000, 10.0000000000000000, 1.0000000000000000, LINE_STYLE_SOLID);
			//</editor-fold>
			//<editor-fold defaultstate="collapsed" desc="var_line - class">
			this.var_line = new ShapeLine(SHAPE_DRAW_2D3D, false, -630.0000000000000000, 50.0000000000000000, 0.0000000000000000,
					UtilitiesColor.black, 160.0000000000000000, 0.0000000000000000, 0.0000000000000000,
					1.0000000000000000, 10.0000000000000000, LINE_STYLE_SOLID);
			//</editor-fold>
			//<editor-fold defaultstate="collapsed" desc="var_text - class">
			this.var_text = new ShapeText(SHAPE_DRAW_2D, false, -570.0000000000000000, 30.0000000000000000, 0.0000000000000000, 0.0000000000000000,
					UtilitiesColor.black, "Data sets", _var_text_Font, ALIGNMENT_LEFT);
			//</editor-fold>
			//<editor-fold defaultstate="collapsed" desc="rectangle_click - class">
			this.rectangle_click = new ShapeRectangle(SHAPE_DRAW_2D3D, false, 690.0000000000000000, 210.0000000000000000, 0.0000000000000000,
					0.0000000000000000, UtilitiesColor.black, _rectangle_click_Fill_Color,
					100.0000000000000000, 30.0000000000000000, 10.0000000000000000, 1.0000000000000000, LINE_STYLE_SOLID) {
				@AnyLogicInternalCodegenAPI
				private static final long serialVersionUID=3073892922553163815L;

				@AnyLogicInternalCodegenAPI
				public boolean onClick(double x, double y) {
					// Clicks on this rectangle run go_to_item through onShapeClick.
					return SKU.this.onShapeClick(_rectangle_click, 0, x, y);
				}
			};
			//</editor-fold>
			//<editor-fold defaultstate="collapsed" desc="text4 - class">
			this.text4 = new ShapeText(SHAPE_DRAW_2D, false, 740.0000000000000000, 215.0000000000000000, 0.0000000000000000, 0.0000000000000000,
					_text4_Color, "GO TO SKU", _text4_Font, ALIGNMENT_CENTER);
			//</editor-fold>
			//<editor-fold defaultstate="collapsed" desc="rectangle1 - class">
			this.rectangle1 = new ShapeRectangle(SHAPE_DRAW_2D3D, false, 70.0000000000000000, 50.0000000000000000, 0.0000000000000000, 0.0000000000000000,
					UtilitiesColor.silver, UtilitiesColor.white, 420.0000000000000000,
					60.0000000000000000, 10.0000000000000000, 1.0000000000000000, LINE_STYLE_SOLID);
			//</editor-fold>
			//<editor-fold defaultstate="collapsed" desc="text - class">
			this.text = new ShapeText(SHAPE_DRAW_2D, false, 110.0000000000000000, 66.0000000000000000, 0.0000000000000000, 0.0000000000000000,
					UtilitiesColor.black, "SKU", _text_Font, ALIGNMENT_LEFT) {
				@AnyLogicInternalCodegenAPI
				private static final long serialVersionUID=3073892922564686882L;

				@Override
				public void updateDynamicProperties() {
					// The code is applied to the text before the superclass refreshes its other
					// dynamic properties.
					SKU.this._text_SetDynamicParams_xjal(this);
					super.updateDynamicProperties();
				}
			};
			//</editor-fold>
			//<editor-fold defaultstate="collapsed" desc="shapeBox - class">
			this.shapeBox = new ShapePolyLine(SHAPE_DRAW_2D, true, 0.0000000000000000, 9.5650000000000000, 0.0000000000000000, null,
					_shapeBox_Fill_Color, 6, _shapeBox_pointsDX_xjal(), _shapeBox_pointsDY_xjal(),
					_shapeBox_pointsDZ_xjal(), true, 10.0000000000000000, 1.0000000000000000, LINE_STYLE_SOLID);
			//</editor-fold>
			//<editor-fold defaultstate="collapsed" desc="_ps2 - class">
			this._ps2 = new ShapePolyLine(SHAPE_DRAW_2D, true, 0.0000000000000000, 9.5650000000000000, 0.0000000000000000, null, __ps2_Fill_Color,
					4, __ps2_pointsDX_xjal(), __ps2_pointsDY_xjal(), __ps2_pointsDZ_xjal(),
					true, 10.0000000000000000, 1.0000000000000000, LINE_STYLE_SOLID);
			//</editor-fold>
			//<editor-fold defaultstate="collapsed" desc="_ps3 - class">
			this._ps3 = new ShapePolyLine(SHAPE_DRAW_2D, true, 0.0000000000000000, 0.0000000000000000, 0.0000000000000000, null, __ps3_Fill_Color, 4,
					__ps3_pointsDX_xjal(), __ps3_pointsDY_xjal(), __ps3_pointsDZ_xjal(),
					true, 10.0000000000000000, 1.0000000000000000, LINE_STYLE_SOLID);
			//</editor-fold>
			//<editor-fold defaultstate="collapsed" desc="_ps4 - class">
			this._ps4 = new ShapePolyLine(SHAPE_DRAW_2D, true, 0.0000000000000000, 9.5650000000000000, 0.0000000000000000, __ps4_Line_Color, null, 6,
					__ps4_pointsDX_xjal(), __ps4_pointsDY_xjal(), __ps4_pointsDZ_xjal(),
					true, 10.0000000000000000, 1.0000000000000000, LINE_STYLE_SOLID);
			//</editor-fold>
			//<editor-fold defaultstate="collapsed" desc="_ps5 - class">
			this._ps5 = new ShapeLine(SHAPE_DRAW_2D, true, -4.7830000000000000, -7.1740000000000000, 0.0000000000000000, __ps5_Line_Color,
					9.0000000000000000, 4.0000000000000000, 0.0000000000000000, 1.0000000000000000, 10.0000000000000000,
					LINE_STYLE_SOLID);
			//</editor-fold>
			//<editor-fold defaultstate="collapsed" desc="_ps6 - class">
			this._ps6 = new ShapeLine(SHAPE_DRAW_2D, true, 9.5650000000000000, -4.7830000000000000, 0.0000000000000000,
					__ps6_Line_Color, -10.0000000000000000, 4.0000000000000000, 0.0000000000000000, 1.0000000000000000,
					10.0000000000000000, LINE_STYLE_SOLID);
			//</editor-fold>
			//<editor-fold defaultstate="collapsed" desc="rectangle2 - class">
			this.rectangle2 = new ShapeRectangle(SHAPE_DRAW_2D3D, false, 1040.0000000000000000, 50.0000000000000000, 0.0000000000000000,
					0.0000000000000000, UtilitiesColor.silver, UtilitiesColor.whiteSmoke,
					55.0000000000000000, 25.0000000000000000, 10.0000000000000000, 1.0000000000000000, LINE_STYLE_SOLID) {
				@AnyLogicInternalCodegenAPI
				private static final long serialVersionUID=3073892922570010723L;

				@AnyLogicInternalCodegenAPI
				public boolean onClick(double x, double y) {
					// Clicks on this rectangle open main.main_view through onShapeClick.
					return SKU.this.onShapeClick(_rectangle2, 0, x, y);
				}
			};
			//</editor-fold>
			//<editor-fold defaultstate="collapsed" desc="text2 - class">
			this.text2 = new ShapeText(SHAPE_DRAW_2D, false, 1053.0000000000000000, 55.0000000000000000, 0.0000000000000000,
					0.0000000000000000, UtilitiesColor.black, "HOME", _text2_Font, ALIGNMENT_LEFT);
			//</editor-fold>
	}

	@AnyLogicInternalCodegenAPI
	private void _createPersistentElementsAP0_xjal() {
		//<editor-fold defaultstate="collapsed" desc="inv_plot - class">
		java.util.List<DataSet> items = new java.util.ArrayList<DataSet>(2);
		DataSet item;
		// Data sets, titles and appearances are matched by list position: safety stock comes first
		// and inventory second.
		item = this.safetystock_data;
		items.add(item);
		item = this.inventory;
		items.add(item);
		java.util.List<String> titles = new java.util.ArrayList<String>(2);
		titles.add("Safety Stock");
		titles.add("Inventory");
		java.util.List<Chart2DPlot.Appearance> appearances = new java.util.ArrayList<Chart2DPlot.Appearance>(2);
		appearances.add(new Chart2DPlot.Appearance(UtilitiesColor.yellowGreen,
				true, Chart.INTERPOLATION_LINEAR, 2.0000000000000000, Chart.POINT_CIRCLE));
		appearances.add(new Chart2DPlot.Appearance(UtilitiesColor.silver,
				true, Chart.INTERPOLATION_LINEAR, 1.0000000000000000, Chart.POINT_CIRCLE));

		// Both axes scale automatically to the data currently in the two sets.
		this.inv_plot = new Plot(this, false, 40.0000000000000000, 160.0000000000000000,
				260.0000000000000000, 210.0000000000000000, null, null,
				50.0000000000000000, 30.0000000000000000, 180.0000000000000000, 120.0000000000000000,
				UtilitiesColor.white, UtilitiesColor.black, UtilitiesColor.black, 30.0000000000000000, Chart.SOUTH, Chart.SCALE_AUTO,
				0.0000000000000000, 0.0000000000000000, Chart.SCALE_AUTO, 0.0000000000000000, 0.0000000000000000,
				Chart.GRID_DEFAULT, Chart.GRID_DEFAULT, UtilitiesColor.darkGray, UtilitiesColor.darkGray, items,
				titles, appearances);
		//</editor-fold>
		//<editor-fold defaultstate="collapsed" desc="dem_plot - class">
		java.util.List<DataSet> items1 = new java.util.ArrayList<DataSet>(2);
		DataSet item1;
		// Demand comes first and produced second, in the same positional pairing as inv_plot.
		item1 = this.weekly_demand;
		items1.add(item1);
		item1 = this.weekly_produced;
		items1.add(item1);
		java.util.List<String> titles1 = new java.util.ArrayList<String>(2);
		titles1.add("Demand");
		titles1.add("Produced");
		java.util.List<Chart2DPlot.Appearance> appearances1 = new java.util.ArrayList<Chart2DPlot.Appearance>(2);
		appearances1.add(new Chart2DPlot.Appearance(UtilitiesColor.maroon,
				true, Chart.INTERPOLATION_LINEAR, 2.0000000000000000, Chart.POINT_CIRCLE));
		appearances1.add(new Chart2DPlot.Appearance(UtilitiesColor.dodgerBlue,
				true, Chart.INTERPOLATION_LINEAR, 1.0000000000000000, Chart.POINT_CIRCLE));

		this.dem_plot = new Plot(this, false, 310.0000000000000000, 160.0000000000000000,
				260.0000000000000000, 210.0000000000000000, null, null,
				50.0000000000000000, 30.0000000000000000, 180.0000000000000000, 120.0000000000000000,
				UtilitiesColor.white, UtilitiesColor.black, UtilitiesColor.black, 30.0000000000000000, Chart.SOUTH, Chart.SCALE_AUTO,
				0.0000000000000000, 0.0000000000000000, Chart.SCALE_AUTO, 0.0000000000000000, 0.0000000000000000,
				Chart.GRID_DEFAULT, Chart.GRID_DEFAULT, UtilitiesColor.darkGray, UtilitiesColor.darkGray, items1,
				titles1, appearances1);
		//</editor-fold>
		//<editor-fold defaultstate="collapsed" desc="box - class">
		this.box = new ShapeGroup(this, SHAPE_DRAW_2D, true, 0.0000000000000000, 0.0000000000000000, 0.0000000000000000,
				0.0000000000000000, new Object[]{shapeBox, _ps2, _ps3, _ps4, _ps5, _ps6});
		//</editor-fold>
	}

	@AnyLogicInternalCodegenAPI
	private void _createPersistentElementsBS0_xjal() {
	}

	private void instantiatePersistentElements_xjal() {
		// The level exists before the shapes so getLevels can return it; its members are added
		// later in doCreate.
		this.level = new Level(this, "level", SHAPE_DRAW_2D3D, 0.0000000000000000, true, true);
		this._getLevels_xjal = new Level[]{level};

		// Only the controls and plain shapes are built here; the charts and the box group wait
		// until doCreate.
		_createPersistentElementsBP0_xjal();
	}

	@AnyLogicInternalCodegenAPI
	public ShapeTopLevelPresentationGroup getPresentationShape() {
		return presentation;
	}

	protected ShapeTopLevelPresentationGroup presentation;

	@AnyLogicInternalCodegenAPI
	public ShapeModelElementsGroup getModelElementsShape() {
		return icon;
	}

	protected ShapeModelElementsGroup icon;

	public SKU(Engine engine, Agent owner, AgentList<? extends SKU> ownerPopulation) {
		super(engine, owner, ownerPopulation);
		// Builds the level and shapes and resolves main as soon as the agent is constructed with
		// its engine and owner.
		instantiateBaseStructureThis_xjal();
	}

	@Override
	@AnyLogicInternalCodegenAPI
	public void onOwnerChanged_xjal() {
		super.onOwnerChanged_xjal();

		// main is resolved again because a new owner may be a different Main or not a Main at all.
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
		instantiatePersistentElements_xjal();
		setupReferences_xjal();
	}

	@AnyLogicInternalCodegenAPI
	private void setupReferences_xjal() {
		this.main = get_Main();
	}

	public SKU() {
		super();
	}

	public SKU(String code, String description, String default_plant, ArrayList<String> all_plants, String formula, String category) {
		super();

		// Flags the parameters as supplied before the six fields are assigned directly, with no
		// change hooks.
		markParametersAreSet();
		this.code = code;
		this.description = description;
		this.default_plant = default_plant;
		this.all_plants = all_plants;
		this.formula = formula;
		this.category = category;
	}

	@AnyLogicInternalCodegenAPI
	private void instantiatePopulations_xjal() {
	}

	@Override
	@AnyLogicInternalCodegenAPI
	public void doCreate() {
		super.doCreate();

		instantiatePopulations_xjal();

		// Sets item_to_get and stockout_counter before the edit box reads its default at the end
		// of doCreate.
		setupPlainVariables_SKU_xjal();

		// The charts and box group come after the plain shapes exist and before the level is
		// filled.
		_createPersistentElementsAP0_xjal();
		_initialize_level_xjal();

		this.level.initialize();

		this.presentation = new ShapeTopLevelPresentationGroup(this, true, 0.0000000000000000, 0.0000000000000000,
				0.0000000000000000, 0.0000000000000000, new Object[]{level});

		instantiatePopulations_xjal();
		this.icon = new ShapeModelElementsGroup(this, (ModelElementDescriptor[])getElementProperty("lanvilin.SKU.icon", "modelElementDescriptors"), new Object[]{});
		this.icon.setIconOffsets(0.0000000000000000, 0.0000000000000000);
		double x = 500.0000000000000000;
		double y = 500.0000000000000000;
		double z = 0.0000000000000000;
		setupSpace(x, y, z);
		disableSteps();
		setNetworkUserDefined();
		setLayoutType(LAYOUT_USER_DEFINED);

		// Orders share this SKU's environment.
		production_orders.setEnvironment(this);

		// Orders already in the population at this point get default parameters and the
		// environment, and are then created as embedded agents.
		for(int i = 0; i < production_orders.size(); i++) {
			final Production_Order order = production_orders.get(i);
			setupParameters_production_orders_xjal(order, i, null);
			doBeforeCreate_production_orders_xjal(order, i, null);
			order.createAsEmbedded();
		}

		setupInitialConditions_xjal(SKU.class);
		_createPersistentElementsBS0_xjal();
		// Shows item_to_get, which setupPlainVariables_SKU_xjal set to "None" above.
		editbox.setValueToDefault();
	}

	@Override
	@AnyLogicInternalCodegenAPI
	public void doStart() {
		super.doStart();

		// Starts the timeout event before the embedded orders are started.
		red_flash.start();

		for(Agent embeddedObject : production_orders) {
			embeddedObject.startAsEmbedded();
		}

	}

	@Override
	@AnyLogicInternalCodegenAPI
	public void onStartup() {
		super.onStartup();

		// These loads must finish before the first update_inventory call, which reads
		// safetystock_data at index 0 and weekly_demand.
		fill_orders();
		fill_safetystock_data();
		fill_weekly_demand();
	}

	@AnyLogicInternalCodegenAPI
	public void setupPlainVariables_xjal() {

		setupPlainVariables_SKU_xjal();
	}

	@AnyLogicInternalCodegenAPI
	private void setupPlainVariables_SKU_xjal() {
		// Runs in doCreate, so both values start fresh for each created SKU.
		this.item_to_get = "None";
		this.stockout_counter = 0;
	}

	public Main get_Main() {
		Agent owner = this.getOwner();
		// Any other kind of owner, or no owner, gives null.
		if (owner instanceof Main) return (Main) owner;
		return null;
	}

	@AnyLogicInternalCodegenAPI
	public static LinkToAgentAnimationSettings _connections_commonAnimationSettings_xjal = new LinkToAgentAnimationSettingsImpl(false, UtilitiesColor.black, 1, LINE_STYLE_SOLID, ARROW_NONE, 0);
	/**
	 * Link collection drawn by drawLinksToAgents with the shared static animation settings.
	 */
	public LinkToAgentCollection<Agent, Agent> connections = (LinkToAgentCollection<Agent, Agent>)new LinkToAgentStandardImpl(this,_connections_commonAnimationSettings_xjal);

	public LinkToAgentCollection<? extends  Agent, ? extends  Agent> getLinkToAgentStandard_xjal() {
		return connections;
	}

	@Override
	@AnyLogicInternalCodegenAPI
	public void drawLinksToAgents(boolean underAgents, LinkToAgentAnimator animator) {
		super.drawLinksToAgents(underAgents, animator);
		if (underAgents) {
			// Links are drawn only in the pass beneath the agents.
			animator.drawLink(this, connections, true, true);
		}
	}

	@AnyLogicInternalCodegenAPI
	private static final long serialVersionUID=3073892923895067938L;

	@Override
	public List<Object> getEmbeddedObjects() {
		List<Object> list=super.getEmbeddedObjects();
		// The superclass may return null, in which case a new list is created so the order
		// population can still be added.
		if(list ==null){ list=new LinkedList<>(); }
		list.add(production_orders);
		return list;
	}

	@Override
	public AgentList<? extends SKU> getPopulation() {
		// The population always holds SKU agents or a subtype, so the cast narrows the element
		// type.
		return (AgentList<? extends SKU>)super.getPopulation();
	}

	@Override
	public List<? extends SKU> agentsInRange(double radius) {
		return (List<? extends SKU>)super.agentsInRange(radius);
	}

	@Override
	@AnyLogicInternalCodegenAPI
	public void onDestroy() {
		// The event and every order are destroyed before the data sets are logged and the
		// superclass runs.
		red_flash.onDestroy();
		for(Agent item : production_orders) {
			item.onDestroy();
		}

		// Each data set's updater is stopped before its final contents are logged.
		this.safetystock_data.destroyUpdater_xjal();
		this.inventory.destroyUpdater_xjal();
		this.weekly_demand.destroyUpdater_xjal();
		this.weekly_produced.destroyUpdater_xjal();

		// Each data set is written with its field name as the label.
		logToDB(safetystock_data, "safetystock_data");
		logToDB(inventory, "inventory");
		logToDB(weekly_demand, "weekly_demand");
		logToDB(weekly_produced, "weekly_produced");

		super.onDestroy();
	}

	@Override
	@AnyLogicInternalCodegenAPI
	public void doFinish() {
		super.doFinish();

		// Each order's doFinish runs after this SKU's own doFinish.
		for(Agent item : production_orders) {
			item.doFinish();
		}
	}

}
