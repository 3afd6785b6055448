/*
 * Models one packing line that receives production orders, holds them in a queue and releases each
 * after a delay worked out from its amount and the line's rate for its SKU. On startup the line
 * loads its per-SKU rates from the packlines table, keyed by its name, covering the SKUs listed in
 * the owning plant's production orders. When an order leaves the delay, the line adds its amount
 * to its own running total and to the Main total, hands the order back to the plant and keeps it
 * for the weekly figure. update_pck_graph turns that weekly list into one point on a line plot,
 * and a bar chart shows the running total. The view also carries navigation buttons that jump to
 * the other pack lines, the plant view or the first extruder. The plant and main references come
 * from the owner chain and must be set before startup and before any order arrives.
 */
package lanvilin;

import com.anylogic.engine.Agent;
import com.anylogic.engine.AgentList;
import com.anylogic.engine.AnyLogicCustomProposalPriority;
import com.anylogic.engine.AnyLogicCustomSerialization;
import com.anylogic.engine.AnyLogicCustomSerializationMode;
import com.anylogic.engine.AnyLogicInternalCodegenAPI;
import com.anylogic.engine.Engine;
import com.anylogic.engine.EventOriginator;
import com.anylogic.engine.EventTimeout;
import com.anylogic.engine.LinkToAgentAnimationSettings;
import com.anylogic.engine.LinkToAgentAnimationSettingsImpl;
import com.anylogic.engine.LinkToAgentCollection;
import com.anylogic.engine.LinkToAgentStandardImpl;
import com.anylogic.engine.Scale;
import com.anylogic.engine.TimeUnits;
import com.anylogic.engine.analysis.BarChart;
import com.anylogic.engine.analysis.Chart;
import com.anylogic.engine.analysis.Chart2DPlot;
import com.anylogic.engine.analysis.DataItem;
import com.anylogic.engine.analysis.DataSet;
import com.anylogic.engine.analysis.Plot;
import com.anylogic.engine.database.TableInput;
import com.anylogic.engine.elements.IElementDescriptor;
import com.anylogic.engine.markup.Level;
import com.anylogic.engine.presentation.AgentAnimationSettings;
import com.anylogic.engine.presentation.LinkToAgentAnimator;
import com.anylogic.engine.presentation.ModelElementDescriptor;
import com.anylogic.engine.presentation.ReplicatedShape;
import com.anylogic.engine.presentation.ShapeLine;
import com.anylogic.engine.presentation.ShapeModelElementsGroup;
import com.anylogic.engine.presentation.ShapeRectangle;
import com.anylogic.engine.presentation.ShapeText;
import com.anylogic.engine.presentation.ShapeTopLevelPresentationGroup;
import com.anylogic.engine.presentation.UtilitiesColor;
import com.anylogic.engine.presentation.ViewArea;
import com.anylogic.libraries.processmodeling.Delay;
import com.anylogic.libraries.processmodeling.Enter;
import com.anylogic.libraries.processmodeling.Exit;
import com.anylogic.libraries.processmodeling.Queue;
import com.querydsl.core.Tuple;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import static com.anylogic.engine.presentation.UtilitiesColor.*;

public class Packline extends Agent {
	
	/**
	 * Label of this line: it selects this line's rows in fill_rates_dic, is stamped on every order
	 * that enters and is drawn as the view's header text.
	 */
	public String name;
	
	/**
	 * Cumulative amount packed since the run began, raised only in the delay's exit handler and
	 * never reset here; the bar chart reads it.
	 */
	public double packed;

	/**
	 * Maps each SKU this line can pack to its rate as read from the database; a SKU with no
	 * matching row has no entry at all, not a zero.
	 */
	public LinkedHashMap<SKU, Double> rates_dic = new LinkedHashMap<SKU, Double>();
	/**
	 * Orders that finished packing since update_pck_graph last ran; that method sums and then
	 * empties this list, so it only ever holds the current week.
	 */
	public LinkedList<Production_Order> packed_this_week = new LinkedList<Production_Order>();
	
	/**
	 * Queries every packlines row whose packline column equals name, then, for each SKU key in the
	 * plant's production-order map, stores the rate of the first row whose sku column equals that
	 * SKU's code. It needs plant and name to be set, which is why it runs from onStartup.
	 */
	void fill_rates_dic() {
		// Add rates for each SKU that can be packed
		List<Tuple> all_pck_rates = selectFrom(DBDescriptor.db_packlines).
				where(DBDescriptor.db_packlines.packline.eq(name)).
				list();
		
		// Keys are visited in the plant map's order, and since rates_dic is a LinkedHashMap it
		// keeps that same order.
		for (SKU s : plant.plant_production_Orders.keySet()) {
			// A linear scan over the fetched rows for each SKU; with duplicate rows for one SKU
			// the break keeps the first one and ignores the rest.
			for (Tuple t : all_pck_rates)
				if (t.get(DBDescriptor.db_packlines.sku).equals(s.code)) {
					rates_dic.put(s, t.get(DBDescriptor.db_packlines.rate));
					break;
				}
		}
		
		traceln("Rates for packline " + name + " filled.");
	}
	
	/**
	 * Builds one plot point per call: x is Main's current week and y is the summed amount of the
	 * orders packed since the previous call. With orders of 300 and 200 in week 4 it adds the
	 * point (4, 500).
	 */
	void update_pck_graph() {
		
		int weekly_packed_x = main.current_week;
		double weekly_packed_y = 0;
		for (Production_Order ord : packed_this_week)
			weekly_packed_y += ord.amount_to_produce; 
		// The list must be cleared only after the sum is taken, otherwise the week's point would
		// read 0; clearing it keeps the next week's point free of these orders.
		packed_this_week.clear();
		
		weekly_packed.add(weekly_packed_x, weekly_packed_y);
		// Forces a redraw at once instead of waiting for the hourly auto-update event.
		weekly_packed_plot.updateData();
	}
	
	/**
	 * Holds the weekly points drawn by weekly_packed_plot, with room for at most 100 of them; it
	 * is also logged to the database when the agent is destroyed.
	 */
	public DataSet weekly_packed = new DataSet(100/*max no. of data points*/);
	
	//////////////////////////////////// VA ////////////////////////////////////

	public ViewArea packline_view = new ViewArea(this, null, 0.0D, 0.0D, 1150, 600);
	public ViewArea _origin_VA = new ViewArea(this, "[Origin]", 0.0D, 0.0D, 1160, 600);
	
	//////////////////////////////////// Processes ////////////////////////////////////

	public Enter<Production_Order> enter;

	public Delay<Production_Order> delay;

	public Exit<Production_Order> exit;

	public Queue<Production_Order> queue;

	//////////////////////////////////// Code ////////////////////////////////////
	@AnyLogicInternalCodegenAPI
	private static Map<String, IElementDescriptor> elementDesciptors_xjal = createElementDescriptors(Packline.class);
	
	@AnyLogicInternalCodegenAPI
	@Override
	public Map<String, IElementDescriptor> getElementDesciptors() {
		return elementDesciptors_xjal;
	}
	
	@AnyLogicCustomProposalPriority(type = AnyLogicCustomProposalPriority.Type.STATIC_ELEMENT)
	public static final Scale scale = new Scale(10d);
	
	@Override
	public Scale getScale() {
		return scale;
	}
	
	//////////////////////////////////// Event Handlers ////////////////////////////////////

	@AnyLogicInternalCodegenAPI
	public EventTimeout _weekly_packed_plot_autoUpdateEvent_xjal = new EventTimeout(this);
	@AnyLogicInternalCodegenAPI
	public EventTimeout _chart_autoUpdateEvent_xjal = new EventTimeout(this);


	//////////////////////////////////// Event Descriptors ////////////////////////////////////
	@AnyLogicInternalCodegenAPI
	@Override
	public String getNameOf(EventTimeout event) {
		// The display names of the two chart-refresh events; other events fall through to the
		// superclass.
		if (event == _weekly_packed_plot_autoUpdateEvent_xjal) return "weekly_packed_plot auto update event";
		if (event == _chart_autoUpdateEvent_xjal) return "chart auto update event";
		return super.getNameOf(event);
	}

	@AnyLogicInternalCodegenAPI
	@Override
	public EventTimeout.Mode getModeOf(EventTimeout event) {
		// Both refresh events repeat on their own after they are started in doStart.
		if (event == _weekly_packed_plot_autoUpdateEvent_xjal) return EVENT_TIMEOUT_MODE_CYCLIC;
		if (event == _chart_autoUpdateEvent_xjal) return EVENT_TIMEOUT_MODE_CYCLIC;
		return super.getModeOf(event);
	}

	@AnyLogicInternalCodegenAPI
	@Override
	public double getFirstOccurrenceTime(EventTimeout event) {
		// Both events fire first at model time 0, so the charts are refreshed right at the start.
		if (event == _weekly_packed_plot_autoUpdateEvent_xjal) {
			double time = 0.0D;
			time = toModelTime(time, HOUR);
			return time;
		}
		if (event == _chart_autoUpdateEvent_xjal) {
			double time = 0.0D;
			time = toModelTime(time, WEEK);
			return time;
		}
		return super.getFirstOccurrenceTime(event);
	}

	@AnyLogicInternalCodegenAPI
	@Override
	public double evaluateTimeoutOf(EventTimeout event) {
		// The plot is refreshed every hour and the bar chart every week; toModelTime turns those
		// spans into model time units.
		if (event == _weekly_packed_plot_autoUpdateEvent_xjal) {
			double time = 1.0D;
			time = toModelTime(time, HOUR);
			return time;
		}
		if (event == _chart_autoUpdateEvent_xjal) {
			double time = 1.0D;
			time = toModelTime(time, WEEK);
			return time;
		}
		return super.evaluateTimeoutOf(event);
	}

	@AnyLogicInternalCodegenAPI
	@Override
	public void executeActionOf(EventTimeout event) {
		// Each event only redraws its chart from data already held; neither changes the model
		// state.
		if (event == _weekly_packed_plot_autoUpdateEvent_xjal) {
			weekly_packed_plot.updateData();
			return;
		}
		if (event == _chart_autoUpdateEvent_xjal) {
			chart.updateData();
			return;
		}
		super.executeActionOf(event);
	}

	//////////////////////////////////// Agent descriptors ////////////////////////////////////
	@Override
	public String getNameOf(Agent ao) {
		// The four blocks are told apart by object identity, so these names hold only for the
		// exact instances made in instantiateBaseStructureThis_xjal.
		if (ao == enter) return "enter";
		if (ao == delay) return "delay";
		if (ao == exit) return "exit";
		if (ao == queue) return "queue";
		return super.getNameOf(ao);
	}

	@Override
	public AgentAnimationSettings getAnimationSettingsOf(Agent ao) {
		return super.getAnimationSettingsOf(ao);
	}

	@Override
	public String getNameOf(AgentList<?> aolist) {
		return super.getNameOf(aolist);
	}

	@Override
	public AgentAnimationSettings getAnimationSettingsOf(AgentList<?> aolist) {
		return super.getAnimationSettingsOf(aolist);
	}
	//////////////////////////////////// Instantiate object ////////////////////////////////////

	protected Enter<Production_Order> instantiate_enter_xjal()
	{
		// An anonymous Enter subclass whose onEnter hook forwards to _enter_onEnter_xjal, so the
		// per-order logic stays in this class.
		Enter<Production_Order> result = new Enter<Production_Order>(getEngine(), this, null) {
			@AnyLogicInternalCodegenAPI private static final long serialVersionUID = -6149663708164412553L;
			@Override
			public void onEnter(Production_Order agent) {
				Packline.this._enter_onEnter_xjal(this, agent);
			}
		};

		return result;
	}

	private void setupParameters_enter_xjal(Enter<Production_Order> element, TableInput table)
	{
		// Every Enter setting takes its block default; the table argument is not read.
		element.locationType = element._locationType_DefaultValue_xjal();
		element.locationXYZInNetwork = element._locationXYZInNetwork_DefaultValue_xjal();
		element.addToCustomPopulation = element._addToCustomPopulation_DefaultValue_xjal();
		element.pushProtocol = element._pushProtocol_DefaultValue_xjal();
	}

	@AnyLogicInternalCodegenAPI private void doBeforeCreate_enter_xjal(Enter<Production_Order> element, TableInput table)
	{
	}

	protected Delay<Production_Order> instantiate_delay_xjal()
	{
		// The Delay subclass sends delay time, exit and removal to the handlers further down,
		// where orders are stamped and counted.
		Delay<Production_Order> result = new Delay<Production_Order>(getEngine(), this, null) {
			@AnyLogicInternalCodegenAPI private static final long serialVersionUID = -6149663708164411854L;
			@Override
			public double delayTime(Production_Order agent) {
				return Packline.this._delay_delayTime_xjal(this, agent);
			}

			@AnyLogicInternalCodegenAPI
			@Override
			public TimeUnits getUnitsForCodeOf_delayTime() {
				// The delay block reads whatever number delayTime returns as a count of hours.
				return HOUR;
			}

			@Override
			public void onExit(Production_Order agent) {
				Packline.this._delay_onExit_xjal(this, agent);
			}

			// Fires when an order is pulled out of the delay before it finishes; the handler
			// stamps an end time but does not count the order as packed.
			@Override
			public void onRemove(Production_Order agent) {
				Packline.this._delay_onRemove_xjal(this, agent);
			}
		};

		return result;
	}

	private void setupParameters_delay_xjal(Delay<Production_Order> element, TableInput table)
	{
		element.type = element._type_DefaultValue_xjal();
		element.capacity = element._capacity_DefaultValue_xjal();
		element.maximumCapacity = element._maximumCapacity_DefaultValue_xjal();
		element.entityLocation = element._entityLocation_DefaultValue_xjal();
		element.pushProtocol = element._pushProtocol_DefaultValue_xjal();
		element.restoreEntityLocationOnExit = element._restoreEntityLocationOnExit_DefaultValue_xjal();
		element.forceStatisticsCollection = element._forceStatisticsCollection_DefaultValue_xjal();
	}

	@AnyLogicInternalCodegenAPI private void doBeforeCreate_delay_xjal(Delay<Production_Order> element, TableInput table)
	{
	}

	protected Exit<Production_Order> instantiate_exit_xjal()
	{
		Exit<Production_Order> result = new Exit<Production_Order>(getEngine(), this, null);
		return result;
	}

	private void setupParameters_exit_xjal(Exit<Production_Order> element, TableInput table)
	{
	}

	@AnyLogicInternalCodegenAPI private void doBeforeCreate_exit_xjal(Exit<Production_Order> element, TableInput table)
	{
	}

	protected Queue<Production_Order> instantiate_queue_xjal()
	{
		Queue<Production_Order> result = new Queue<Production_Order>(getEngine(), this, null);
		return result;
	}

	private void setupParameters_queue_xjal(Queue<Production_Order> element, TableInput table)
	{
		element.capacity = element._capacity_DefaultValue_xjal();
		// Only maximumCapacity departs from the block defaults: it is forced on, while capacity
		// itself keeps its default value.
		element.maximumCapacity = true;
		element.entityLocation = element._entityLocation_DefaultValue_xjal();
		element.queuing = element._queuing_DefaultValue_xjal();
		element.enableTimeout = element._enableTimeout_DefaultValue_xjal();
		element.enablePreemption = element._enablePreemption_DefaultValue_xjal();
		element.restoreEntityLocationOnExit = element._restoreEntityLocationOnExit_DefaultValue_xjal();
		element.forceStatisticsCollection = element._forceStatisticsCollection_DefaultValue_xjal();
	}

	@AnyLogicInternalCodegenAPI private void doBeforeCreate_queue_xjal(Queue<Production_Order> element, TableInput table)
	{
	}

	/**
	 * Runs as each order is injected: it records which line took the order and the model date at
	 * which it arrived.
	 */
	private void _enter_onEnter_xjal(Enter<Production_Order> element, Production_Order agent) {
		agent.packline = this.name;
		agent.start_time_pck = date();
		
	}

	private double _delay_delayTime_xjal(Delay<Production_Order> element, Production_Order agent) {
		// Packing time is amount divided by the SKU's rate, for example 500 / 250 = 2.0. A SKU
		// missing from rates_dic gives a null that cannot be unboxed and so throws, while a rate
		// of 0 gives an infinite delay.
		double value = agent.amount_to_produce / rates_dic.get(agent.sKU);
		// convertTo turns the value from hours into seconds, so the 2.0 above becomes 7200.0
		// before it is returned.
		value = HOUR.convertTo(value, SECOND);
		return value;
	}

	private void _delay_onExit_xjal(Delay<Production_Order> element, Production_Order agent) {
		// Runs when packing completes: it bumps this line's total, notifies the plant, queues the
		// order for the weekly point, adds to the model-wide total and stamps the finish date.
		packed += agent.amount_to_produce;
		plant.finish_packing(agent);
		packed_this_week.add(agent);
		main.total_plants_packed += agent.amount_to_produce;
		agent.end_time_pck = date();
	}

	/**
	 * A removed order gets a finish date but adds nothing to packed, packed_this_week or the Main
	 * total.
	 */
	private void _delay_onRemove_xjal(Delay<Production_Order> element, Production_Order agent) {
		agent.end_time_pck = date();
	}

	//////////////////////////////////// Shapes ////////////////////////////////////

	@Override
	@AnyLogicInternalCodegenAPI
	public int getViewAreas(Map<String, ViewArea> views) {
		// A null map means the caller only wants the count, so nothing is stored.
		if (views != null) {
			views.put("packline_view", packline_view);
			views.put("_origin_VA", _origin_VA);
		}
		// The two areas of this class are added to whatever the superclass reports.
		return 2 + super.getViewAreas(views);
	}

	@AnyLogicInternalCodegenAPI protected static final Font _text_Font = new Font("Poppins", Font.PLAIN, 22);
	@AnyLogicInternalCodegenAPI protected static final Font _text1_Font = new Font("Poppins", Font.PLAIN, 18);
	@AnyLogicInternalCodegenAPI protected static final Font _param_text_Font = new Font("SansSerif", Font.PLAIN, 10);
	/**
	 * Several text fonts share one Font instance rather than each having its own.
	 */
	@AnyLogicInternalCodegenAPI protected static final Font _func_text_Font = _param_text_Font;
	@AnyLogicInternalCodegenAPI protected static final Font _var_text_Font = _param_text_Font;
	@AnyLogicInternalCodegenAPI protected static final Font _var_text1_Font = _param_text_Font;
	@AnyLogicInternalCodegenAPI protected static final Font _text3_Font = new Font("Poppins", Font.PLAIN, 10);
	@AnyLogicInternalCodegenAPI protected static final Font _text4_Font = new Font("Poppins", Font.PLAIN, 8);
	@AnyLogicInternalCodegenAPI protected static final Font _text2_Font = _text4_Font;
	@AnyLogicInternalCodegenAPI protected static final Font _text5_Font = _text4_Font;
	@AnyLogicInternalCodegenAPI protected static final Font _text6_Font = _text4_Font;
	/**
	 * Identifiers passed to onShapeClick so that a single switch can route clicks from the
	 * different shapes.
	 */
	@AnyLogicInternalCodegenAPI protected static final int _weekly_packed_plot = 1;
	@AnyLogicInternalCodegenAPI protected static final int _chart = 2;
	@AnyLogicInternalCodegenAPI protected static final int _rectangle = 3;
	@AnyLogicInternalCodegenAPI protected static final int _rectangle1 = 4;
	@AnyLogicInternalCodegenAPI protected static final int _text = 5;
	@AnyLogicInternalCodegenAPI protected static final int _text1 = 6;
	@AnyLogicInternalCodegenAPI protected static final int _line = 7;
	@AnyLogicInternalCodegenAPI protected static final int _param_rect = 8;
	@AnyLogicInternalCodegenAPI protected static final int _param_line = 9;
	@AnyLogicInternalCodegenAPI protected static final int _param_text = 10;
	@AnyLogicInternalCodegenAPI protected static final int _func_rect = 11;
	@AnyLogicInternalCodegenAPI protected static final int _func_text = 12;
	@AnyLogicInternalCodegenAPI protected static final int _func_line = 13;
	@AnyLogicInternalCodegenAPI protected static final int _var_rect = 14;
	@AnyLogicInternalCodegenAPI protected static final int _var_line = 15;
	@AnyLogicInternalCodegenAPI protected static final int _var_text = 16;
	@AnyLogicInternalCodegenAPI protected static final int _data_rect = 17;
	@AnyLogicInternalCodegenAPI protected static final int _data_line = 18;
	@AnyLogicInternalCodegenAPI protected static final int _var_text1 = 19;
	@AnyLogicInternalCodegenAPI protected static final int _packlines_nav_button = 20;
	@AnyLogicInternalCodegenAPI protected static final int _text3 = 21;
	@AnyLogicInternalCodegenAPI protected static final int _text4 = 22;
	@AnyLogicInternalCodegenAPI protected static final int _rectangle3 = 23;
	@AnyLogicInternalCodegenAPI protected static final int _text2 = 24;
	@AnyLogicInternalCodegenAPI protected static final int _rectangle2 = 25;
	@AnyLogicInternalCodegenAPI protected static final int _text5 = 26;
	@AnyLogicInternalCodegenAPI protected static final int _text6 = 27;
	/**
	 * The first free identifier, one past the highest used above.
	 */
	@AnyLogicInternalCodegenAPI protected static final int _SHAPE_NEXT_ID_xjal = 28;

	protected Plot weekly_packed_plot;
	protected BarChart chart;
	protected ShapeRectangle rectangle;
	protected ShapeRectangle rectangle1;
	protected ShapeText text;
	protected ShapeText text1;
	protected ShapeLine line;
	protected ShapeRectangle param_rect;
	protected ShapeLine param_line;
	protected ShapeText param_text;
	protected ShapeRectangle func_rect;
	protected ShapeText func_text;
	protected ShapeLine func_line;
	protected ShapeRectangle var_rect;
	protected ShapeLine var_line;
	protected ShapeText var_text;
	protected ShapeRectangle data_rect;
	protected ShapeLine data_line;
	protected ShapeText var_text1;
	protected ReplicatedShape<ShapeRectangle> packlines_nav_button;
	protected ReplicatedShape<ShapeText> text3;
	protected ShapeText text4;
	protected ShapeRectangle rectangle3;
	protected ShapeText text2;
	protected ShapeRectangle rectangle2;
	protected ShapeText text5;
	protected ShapeText text6;
	protected Level level;
	private Level[] _getLevels_xjal;

	@AnyLogicInternalCodegenAPI
	@Override
	public boolean onShapeClick(int shapeId, int index, double clickx, double clicky) {
		// Returning false from each handled case ends the click here instead of passing it on to
		// the superclass.
		switch (shapeId) {

		case _packlines_nav_button:
			ShapeRectangle shape = packlines_nav_button.get(index);
			((Packline) plant.packlines.get(plant.packlines.size() - index - 1)).packline_view.navigateTo();
			return false;
		case _rectangle3:
			shape = (ShapeRectangle)rectangle3;
			// Takes the viewer back to the owning plant's view.
			plant.plant_view.navigateTo();
			return false;
		case _rectangle2:
			// Always opens the first extruder's view, so plant.extruders must not be empty when
			// this button is clicked.
			shape = (ShapeRectangle)rectangle2;
			((Extruder) plant.extruders.get(0)).extruder_view.navigateTo();
			return false;
		}
		return super.onShapeClick(shapeId, index, clickx, clicky);
	}

	/**
	 * The bar chart's single bar reads the cumulative packed value, refreshed by the weekly chart
	 * event.
	 */
	@AnyLogicInternalCodegenAPI private double _chart_DataItem0Value() {
		return packed;
	}

	@AnyLogicInternalCodegenAPI private void _text_SetDynamicParams_xjal(ShapeText shape) {
		// Re-reads name on each refresh, so a later set_name shows up in the header.
		shape.setText(name);
	}

	@AnyLogicInternalCodegenAPI private void _packlines_nav_button_SetDynamicParams_xjal(ShapeRectangle shape, int index) {
		// Places the buttons 110 apart, leftward from 1025, which matches the 110 width so they
		// sit edge to edge: index 2 lands at 805.
		shape.setX(1025 - 110*index);
	}

	@AnyLogicInternalCodegenAPI protected ShapeRectangle _packlines_nav_button_createShapeWithStaticProperties_xjal(final int index) {
		ShapeRectangle shape = new ShapeRectangle(
				SHAPE_DRAW_2D3D,
				false,
				1025.0,
				30.0,
				0.0,
				0.0,
				silver,
				whiteSmoke,
				110.0,
				25.0, 10.0, 1.0, LINE_STYLE_SOLID) {
			@AnyLogicInternalCodegenAPI private static final long serialVersionUID = -6149663704066900366L;

			@AnyLogicInternalCodegenAPI
			@Override
			public boolean onClick(double clickx, double clicky) {

				// Each copy passes its own index, which onShapeClick uses to choose the target
				// line.
				return Packline.this.onShapeClick(_packlines_nav_button, index, clickx, clicky);
			}
		};

		return shape;
	}

	@AnyLogicInternalCodegenAPI private int _packlines_nav_button_Replication() {
		// One button per pack line in the plant, this line included.
		return plant.packlines.size();
	}

	@AnyLogicInternalCodegenAPI private void _text3_SetDynamicParams_xjal(ShapeText shape, int index) {
		// The label sits 5 to the right of its button and uses the same reversed index, so each
		// caption names the line its button opens.
		shape.setX(1030 - 110*index);
		shape.setText(((Packline)plant.packlines.get(plant.packlines.size() - index - 1)).name);
	}

	@AnyLogicInternalCodegenAPI protected ShapeText _text3_createShapeWithStaticProperties_xjal(int index) {
		// The static text is only a placeholder; the dynamic step replaces it with the matching
		// line's name.
		ShapeText shape = new ShapeText(
				SHAPE_DRAW_2D,
				false,
				1030.0,
				35.0,
				0.0,
				0.0,
				black,
				"PLANT",
				_text3_Font,
				ALIGNMENT_LEFT);

		return shape;
	}

	@AnyLogicInternalCodegenAPI private int _text3_Replication() {
		return plant.packlines.size();
	}

	@Override
	public Level[] getLevels() {
		// Holds the single level made in instantiatePersistentElements_xjal; it is null until that
		// has run.
		return _getLevels_xjal;
	}

	@AnyLogicInternalCodegenAPI
	private void _createPersistentElementsBP0_xjal() {
		// These shapes have fixed geometry; only text and the two replicated shapes get values
		// again at run time.
		rectangle = new ShapeRectangle(
				SHAPE_DRAW_2D3D,
				false,
				10.0,
				10.0,
				0.0,
				0.0,
				steelBlue,
				null,
				420.0,
				60.0, 10.0, 1.0, LINE_STYLE_SOLID);
		rectangle1 = new ShapeRectangle(
				SHAPE_DRAW_2D3D,
				false,
				20.0,
				20.0,
				0.0,
				0.0,
				silver,
				white,
				420.0,
				60.0, 10.0, 1.0, LINE_STYLE_SOLID);
		text = new ShapeText(
				SHAPE_DRAW_2D,
				false,
				52.0,
				36.0,
				0.0,
				0.0,
				black,
				"PACKLINE",
				_text_Font,
				ALIGNMENT_LEFT) {
			@AnyLogicInternalCodegenAPI private static final long serialVersionUID = -6149663707070026205L;

			// Sets the text from name before the superclass applies the update.
			@Override
			public void updateDynamicProperties() {
				Packline.this._text_SetDynamicParams_xjal(this);
				super.updateDynamicProperties();
			}
		};
		text1 = new ShapeText(
				SHAPE_DRAW_2D,
				false,
				50.0,
				410.0,
				0.0,
				0.0,
				black,
				"Weekly PACKED",
				_text1_Font,
				ALIGNMENT_LEFT);
		line = new ShapeLine(
				SHAPE_DRAW_2D3D,
				false,
				50.0,
				440.0,
				0.0,
				black,
				150.0,
				0.0,
				0.0, 1.0, 10.0, LINE_STYLE_SOLID);
		param_rect = new ShapeRectangle(
				SHAPE_DRAW_2D3D,
				false,
				-190.0,
				100.0,
				0.0,
				0.0,
				black,
				white,
				120.0,
				220.0, 10.0, 1.0, LINE_STYLE_SOLID);
		param_line = new ShapeLine(
				SHAPE_DRAW_2D3D,
				false,
				-180.0,
				130.0,
				0.0,
				black,
				100.0,
				0.0,
				0.0, 1.0, 10.0, LINE_STYLE_SOLID);
		param_text = new ShapeText(
				SHAPE_DRAW_2D,
				false,
				-170.0,
				110.0,
				0.0,
				0.0,
				black,
				"Basic parameters",
				_param_text_Font,
				ALIGNMENT_LEFT);
		func_rect = new ShapeRectangle(
				SHAPE_DRAW_2D3D,
				false,
				-350.0,
				100.0,
				0.0,
				0.0,
				black,
				white,
				140.0,
				220.0, 10.0, 1.0, LINE_STYLE_SOLID);
		func_text = new ShapeText(
				SHAPE_DRAW_2D,
				false,
				-320.0,
				110.0,
				0.0,
				0.0,
				black,
				"Basic functions",
				_func_text_Font,
				ALIGNMENT_LEFT);
		func_line = new ShapeLine(
				SHAPE_DRAW_2D3D,
				false,
				-340.0,
				130.0,
				0.0,
				black,
				120.0,
				0.0,
				0.0, 1.0, 10.0, LINE_STYLE_SOLID);
		var_rect = new ShapeRectangle(
				SHAPE_DRAW_2D3D,
				false,
				-510.0,
				100.0,
				0.0,
				0.0,
				black,
				white,
				140.0,
				220.0, 10.0, 1.0, LINE_STYLE_SOLID);
		var_line = new ShapeLine(
				SHAPE_DRAW_2D3D,
				false,
				-500.0,
				130.0,
				0.0,
				black,
				120.0,
				0.0,
				0.0, 1.0, 10.0, LINE_STYLE_SOLID);
		var_text = new ShapeText(
				SHAPE_DRAW_2D,
				false,
				-490.0,
				110.0,
				0.0,
				0.0,
				black,
				"Variables and events",
				_var_text_Font,
				ALIGNMENT_LEFT);
		data_rect = new ShapeRectangle(
				SHAPE_DRAW_2D3D,
				false,
				-510.0,
				330.0,
				0.0,
				0.0,
				black,
				white,
				140.0,
				220.0, 10.0, 1.0, LINE_STYLE_SOLID);
		data_line = new ShapeLine(
				SHAPE_DRAW_2D3D,
				false,
				-500.0,
				360.0,
				0.0,
				black,
				120.0,
				0.0,
				0.0, 1.0, 10.0, LINE_STYLE_SOLID);
		var_text1 = new ShapeText(
				SHAPE_DRAW_2D,
				false,
				-470.0,
				340.0,
				0.0,
				0.0,
				black,
				"Data for graphs",
				_var_text1_Font,
				ALIGNMENT_LEFT);
		// Delegates count, creation and placement to the methods above, so the button set tracks
		// the number of lines in the plant.
		packlines_nav_button = new ReplicatedShape<ShapeRectangle>() {
			@AnyLogicInternalCodegenAPI private static final long serialVersionUID = -6149663704066900366L;

			@Override
			public Class<ShapeRectangle> getShapeClass() {
				return ShapeRectangle.class;
			}

			@Override
			public int getReplication() {
				return _packlines_nav_button_Replication();
			}

			@Override
			public ShapeRectangle createShapeWithStaticProperties_xjal(int index) {
				ShapeRectangle shape = Packline.this._packlines_nav_button_createShapeWithStaticProperties_xjal(index);

				return shape;
			}

			@Override
			public void setShapeDynamicProperties_xjal(ShapeRectangle shape, int index) {
				Packline.this._packlines_nav_button_SetDynamicParams_xjal(shape, index);
			}
		};
		text3 = new ReplicatedShape<ShapeText>() {
			@AnyLogicInternalCodegenAPI private static final long serialVersionUID = -6149663704066904206L;

			@Override
			public Class<ShapeText> getShapeClass() {
				return ShapeText.class;
			}

			@Override
			public int getReplication() {
				return Packline.this._text3_Replication();
			}

			@Override
			public ShapeText createShapeWithStaticProperties_xjal(int index) {
				ShapeText shape = Packline.this._text3_createShapeWithStaticProperties_xjal(index);

				return shape;
			}

			@Override
			public void setShapeDynamicProperties_xjal(ShapeText shape, int index) {
				Packline.this._text3_SetDynamicParams_xjal(shape, index);
			}
		};
		text4 = new ShapeText(
				SHAPE_DRAW_2D,
				false,
				1058.386,
				89.843,
				0.0,
				0.0,
				black,
				"RETURN TO PLANT",
				_text4_Font,
				ALIGNMENT_LEFT);
		rectangle3 = new ShapeRectangle(
				SHAPE_DRAW_2D3D,
				false,
				1055.7,
				88.5,
				0.0,
				0.0,
				silver,
				whiteSmoke,
				78.801,
				11.669776424489797, 10.0, 1.0, LINE_STYLE_SOLID) {
			@AnyLogicInternalCodegenAPI private static final long serialVersionUID = -6149663704067953866L;

			@AnyLogicInternalCodegenAPI
			@Override
			public boolean onClick(double clickx, double clicky) {

				// A single shape, so the index passed is always 0.
				return Packline.this.onShapeClick(_rectangle3, 0, clickx, clicky);
			}
		};
		text2 = new ShapeText(
				SHAPE_DRAW_2D,
				false,
				1060.952,
				76.144,
				0.0,
				0.0,
				black,
				"GO TO PACKLINES",
				_text2_Font,
				ALIGNMENT_LEFT);
		rectangle2 = new ShapeRectangle(
				SHAPE_DRAW_2D3D,
				false,
				1055.7,
				74.92,
				0.0,
				0.0,
				silver,
				whiteSmoke,
				78.801,
				11.669776424489797, 10.0, 1.0, LINE_STYLE_SOLID) {
			@AnyLogicInternalCodegenAPI private static final long serialVersionUID = -6149663704067953885L;

			@AnyLogicInternalCodegenAPI
			@Override
			public boolean onClick(double clickx, double clicky) {

				return Packline.this.onShapeClick(_rectangle2, 0, clickx, clicky);
			}
		};
		text5 = new ShapeText(
				SHAPE_DRAW_2D,
				false,
				1057.0,
				76.0,
				0.0,
				0.0,
				black,
				"GO TO EXTRUDERS",
				_text5_Font,
				ALIGNMENT_LEFT);
		text6 = new ShapeText(
				SHAPE_DRAW_2D,
				false,
				1058.5,
				89.5,
				0.0,
				0.0,
				black,
				"RETURN TO PLANT",
				_text6_Font,
				ALIGNMENT_LEFT);
	}

	@AnyLogicInternalCodegenAPI
	@SuppressWarnings("deprecation")
	private void _createPersistentElementsAP0_xjal() {
		// The plot draws one series, the weekly_packed data set, titled as packing attained.
		List<DataSet> items = new ArrayList<DataSet>(1);
		items.add(weekly_packed);
		List<String> titles = new ArrayList<String>(1);
		titles.add("Packing attained");
		List<Chart2DPlot.Appearance> appearances = new ArrayList<Chart2DPlot.Appearance>(1);
		// Points are drawn as circles joined by straight lines in dodger blue.
		appearances.add(new Chart2DPlot.Appearance(dodgerBlue, true, Chart.INTERPOLATION_LINEAR, 1.0, Chart.POINT_CIRCLE));
		weekly_packed_plot = new Plot(
				this,
				false,
				230.0,
				360.0,
				770.0,
				210.0,
				null,
				null,
				50.0,
				30.0,
				690.0,
				120.0, UtilitiesColor.white, UtilitiesColor.black, UtilitiesColor.black, 30.0, Chart.SOUTH, Chart.SCALE_AUTO, 0.0, 0.0, Chart.SCALE_AUTO, 0.0, 0.0, Chart.GRID_DEFAULT, Chart.GRID_DEFAULT, UtilitiesColor.darkGray, UtilitiesColor.darkGray, items, titles, appearances);
		List<DataItem> dataItems = new ArrayList<DataItem>(1);
		// The item pulls its value through _chart_DataItem0Value each time the chart updates,
		// rather than holding a copy.
		dataItems.add(new DataItem() {
			@Override
			public void update() {
				setValue(_chart_DataItem0Value());
			}
		});
		List<String> barTitles = new ArrayList<String>(1);
		barTitles.add("Packed");
		List<Color> colors = new ArrayList<Color>(1);
		colors.add(gold);
		// A one-bar chart in gold whose scale adjusts itself to the packed total.
		chart = new BarChart(
				this,
				false,
				550.0,
				85.0,
				170.0,
				280.0,
				null,
				null,
				50.0,
				30.0,
				90.0,
				190.0, UtilitiesColor.white, UtilitiesColor.black, UtilitiesColor.black, 30.0, Chart.SOUTH, Chart.NORTH, Chart.SCALE_AUTO, 0.0, 0.0, 0.8, Chart.GRID_DEFAULT, UtilitiesColor.darkGray, UtilitiesColor.darkGray, dataItems, barTitles, colors);
	}

	@AnyLogicInternalCodegenAPI
	private void _createPersistentElementsBS0_xjal() {
	}

	private void instantiatePersistentElements_xjal() {
		// The single level that every shape of this agent is added to.
		level = new Level(this, "level", SHAPE_DRAW_2D3D, 0.0D, true, true);
		_getLevels_xjal = new Level[] {level};
		_createPersistentElementsBP0_xjal();
	}

	@AnyLogicInternalCodegenAPI
	public boolean isPublicPresentationDefined() {
		return false;
	}

	@AnyLogicInternalCodegenAPI
	@Override
	public boolean isEmbeddedAgentPresentationVisible(Agent _a) {
		return super.isEmbeddedAgentPresentationVisible(_a);
	}

	protected ShapeTopLevelPresentationGroup presentation;
	protected ShapeModelElementsGroup icon;

	@AnyLogicInternalCodegenAPI
	public ShapeTopLevelPresentationGroup getPresentationShape() {
		return presentation;
	}

	@AnyLogicInternalCodegenAPI
	public ShapeModelElementsGroup getModelElementsShape() {
		return icon;
	}

	@AnyLogicInternalCodegenAPI
	private void _initialize_level_xjal() {
		// Needs weekly_packed_plot and chart to exist, so it must run after
		// _createPersistentElementsAP0_xjal; called earlier, it would add two nulls.
		level.addAll(rectangle, rectangle1, text, text1, line, param_rect, param_line, param_text, func_rect, func_text, func_line, var_rect, var_line, var_text, weekly_packed_plot, data_rect, data_line, var_text1, chart, packlines_nav_button, text3, text4, rectangle3, text2, rectangle2, text5, text6);
	}

	/**
	 * Only this constructor builds the blocks, shapes and owner references at once; the other two
	 * leave that to instantiateBaseStructure_xjal.
	 */
	public Packline(Engine engine, Agent owner, AgentList<? extends Packline> ownerPopulation) {
		super(engine, owner, ownerPopulation);
		instantiateBaseStructureThis_xjal();
	}

	@AnyLogicInternalCodegenAPI
	@Override
	public void onOwnerChanged_xjal() {
		super.onOwnerChanged_xjal();
		// Re-resolves plant and main because both come from the owner chain.
		setupReferences_xjal();
	}

	@AnyLogicInternalCodegenAPI
	@Override
	public void instantiateBaseStructure_xjal() {
		super.instantiateBaseStructure_xjal();
		instantiateBaseStructureThis_xjal();
	}

	/**
	 * Blocks are made before the shapes and references; none of them is connected or started until
	 * doCreate and doStart.
	 */
	@AnyLogicInternalCodegenAPI
	private void instantiateBaseStructureThis_xjal() {
		enter = instantiate_enter_xjal();
		delay = instantiate_delay_xjal();
		exit = instantiate_exit_xjal();
		queue = instantiate_queue_xjal();
		instantiatePersistentElements_xjal();
		setupReferences_xjal();
	}

	@AnyLogicInternalCodegenAPI
	private void setupReferences_xjal() {
		// Either may be null: plant when the owner is not a Plant, and main when there is no plant
		// or it has no Main.
		plant = get_Plant();
		main = get_Main();
	}

	@Override
	public List<? extends Packline> agentsInRange(double distance) {
		return super.agentsInRange(distance);
	}

	@AnyLogicInternalCodegenAPI
	private void instantiatePopulations_xjal() {
	}

	@AnyLogicInternalCodegenAPI
	@Override
	public void doCreate() {
		// Order matters: charts come before the level fill, the level is initialized before the
		// presentation group, and blocks are configured and created before their ports are
		// connected.
		super.doCreate();
		instantiatePopulations_xjal();
		setupPlainVariables_Packline_xjal();
		_createPersistentElementsAP0_xjal();
		_initialize_level_xjal();
		level.initialize();
		presentation = new ShapeTopLevelPresentationGroup(this, true, 0.0, 0.0, 0.0, 0.0, level);
		// Replicated shapes are built only after the level exists; their count reads
		// plant.packlines, so plant must be set.
		text3.createShapes();
		packlines_nav_button.createShapes();
		instantiatePopulations_xjal();
		icon = new ShapeModelElementsGroup(this, (ModelElementDescriptor[]) this.getElementProperty("lanvilin.Packline.icon", "modelElementDescriptors"));
		icon.setIconOffsets(0,0);
		setupParameters_enter_xjal(enter, null);
		doBeforeCreate_enter_xjal(enter, null);
		enter.createAsEmbedded();
		setupParameters_delay_xjal(delay, null);
		doBeforeCreate_delay_xjal(delay, null);
		delay.createAsEmbedded();
		setupParameters_exit_xjal(exit, null);
		doBeforeCreate_exit_xjal(exit, null);
		exit.createAsEmbedded();
		setupParameters_queue_xjal(queue, null);
		doBeforeCreate_queue_xjal(queue, null);
		queue.createAsEmbedded();
		// Wires the flow enter → queue → delay → exit, shown here in reverse order of the calls.
		exit.in.connect(delay.out);
		queue.out.connect(delay.in);
		enter.out.connect(queue.in);
		setupInitialConditions_xjal(Packline.class);
		_createPersistentElementsBS0_xjal();
	}

	@AnyLogicInternalCodegenAPI
	@Override
	public void doStart() {
		// The refresh events start before the blocks, so the time-0 refresh is already scheduled
		// when the flow becomes active.
		super.doStart();
		_weekly_packed_plot_autoUpdateEvent_xjal.start();
		_chart_autoUpdateEvent_xjal.start();
		enter.startAsEmbedded();
		delay.startAsEmbedded();
		exit.startAsEmbedded();
		queue.startAsEmbedded();
	}

	@AnyLogicInternalCodegenAPI
	@Override
	public void onStartup() {
		super.onStartup();

		// Rates load at startup, after plant and name are in place; an order reaching the delay
		// before this has no rate.
		fill_rates_dic();
	}

	@AnyLogicInternalCodegenAPI
	@Override
	public boolean isLoggingToDB(EventOriginator event) {
		// Neither chart refresh event is written to the database log.
		if (event == _weekly_packed_plot_autoUpdateEvent_xjal) return false;
		if (event == _chart_autoUpdateEvent_xjal) return false;
		return super.isLoggingToDB(event);
	}

	@AnyLogicInternalCodegenAPI
	@Override
	public void onDestroy() {
		// Events and blocks are shut down first; the weekly series is then logged before the
		// superclass tears down the agent.
		_weekly_packed_plot_autoUpdateEvent_xjal.onDestroy();
		_chart_autoUpdateEvent_xjal.onDestroy();
		enter.onDestroy();
		delay.onDestroy();
		exit.onDestroy();
		queue.onDestroy();
		weekly_packed.destroyUpdater_xjal();
		logToDB(weekly_packed,  "weekly_packed" );
		super.onDestroy();
	}

	@AnyLogicInternalCodegenAPI
	public void setupPlainVariables_xjal() {
		setupPlainVariables_Packline_xjal();
	}

	@AnyLogicInternalCodegenAPI
	private void setupPlainVariables_Packline_xjal() {
	}

	@AnyLogicInternalCodegenAPI
	@Override
	public void doFinish() {
		super.doFinish();
		enter.doFinish();
		delay.doFinish();
		exit.doFinish();
		queue.doFinish();
	}

	public Plant get_Plant() {
		Agent owner = getOwner();
		// Returns null instead of throwing when the owner is some other kind of agent.
		if (owner instanceof Plant) return (Plant)owner;
		return null;
	}

	public Main get_Main() {
		// Goes through the plant, so a pack line with no Plant owner never finds Main.
		Plant ownerAccessor = get_Plant();
		if (ownerAccessor != null) {
			Main owner = ownerAccessor.get_Main();
			if (owner != null) return owner;
		}
		return null;
	}

	public Packline() {
		super();
	}

	/**
	 * Stores name directly and marks parameters as set; the blocks and shapes are still not built
	 * by this constructor.
	 */
	public Packline(
			String name
			) {
		super();
		markParametersAreSet();
		this.name = name;
	}

	@AnyLogicInternalCodegenAPI
	private static String[] _parameterNames_xjal;

	@AnyLogicInternalCodegenAPI
	public String _name_DefaultValue_xjal() {
		Packline self = this;
		return "Packline";
	}

	public void set_name(String value) {
		// Compares references, not contents: an equal but distinct string still triggers the
		// callbacks, while the same instance returns at once.
		if (value == name) {
			return;
		}

		String oldValue = name;
		name = value;
		onChange_name_xjal(oldValue);
		onChange();
	}

	protected void onChange_name() {
		// Passes the current name as the old value, so listeners see old and new as the same.
		onChange_name_xjal(name);
	}

	@AnyLogicInternalCodegenAPI
	protected void onChange_name_xjal(final String oldValue) {
	}

	@Override
	public void setParametersToDefaultValues() {
		super.setParametersToDefaultValues();
		// Resets name to the literal default from _name_DefaultValue_xjal.
		name = _name_DefaultValue_xjal();
	}

	@Override
	public boolean setParameter(String parameterName,Object value, boolean callOnChange) {

		switch (parameterName) {

		case "name": {
			// The flag chooses between set_name with its callbacks and a plain assignment; a
			// non-String value throws ClassCastException either way.
			if (callOnChange) {
				set_name((String)value);
			} else {
				name = (String)value;
			}
			return true;
		}
		}

		return super.setParameter(parameterName, value, callOnChange);
	}

	@Override
	public <T> T getParameter(String parameterName) {

		switch (parameterName) {

		// An unchecked cast: asking for name into anything other than a String fails where the
		// caller uses it.
		case "name": return (T) name;
		}

		return super.getParameter(parameterName);
	}

	@Override
	public String[] getParameterNames() {
		// Built once on first call, then cached in a static field shared by all instances; it is
		// the superclass names plus name.
		String[] result = _parameterNames_xjal;
		if (result == null) {
			List<String> list = new ArrayList<String>(Arrays.asList(super.getParameterNames()));
			list.add("name");
			result = list.toArray(new String[list.size()]);
			_parameterNames_xjal = result;
		}
		return result;
	}

	/**
	 * Link collection returned by getLinkToAgentStandard_xjal and drawn with the shared settings
	 * just below.
	 */
	public LinkToAgentCollection<Agent, Agent> connections = new LinkToAgentStandardImpl<Agent, Agent>(this, _connections_commonAnimationSettings_xjal);

	@AnyLogicInternalCodegenAPI
	public static LinkToAgentAnimationSettings _connections_commonAnimationSettings_xjal = new LinkToAgentAnimationSettingsImpl(false, black, 1.0, Packline.LINE_STYLE_SOLID, Packline.ARROW_NONE, 0.0);
	@AnyLogicInternalCodegenAPI private static final long serialVersionUID = -6149663703869505993L;

	@AnyLogicInternalCodegenAPI
	@Override
	public LinkToAgentCollection<? extends Agent, ? extends Agent> getLinkToAgentStandard_xjal() { return connections; }

	@Override
	@AnyLogicInternalCodegenAPI
	public void drawLinksToAgents(boolean underAgents, LinkToAgentAnimator animator) {
		super.drawLinksToAgents(underAgents, animator);
		// The links are drawn only in the pass beneath agents, and only after the superclass has
		// drawn its own.
		if (underAgents) {
			animator.drawLink(this, connections, true, true);
		}
	}
	
	@Override
	public List<Object> getEmbeddedObjects() {
		List<Object> list = super.getEmbeddedObjects();
		// Starts a fresh list when the superclass has none, then appends the four blocks in
		// creation order.
		if (list == null) {
			list = new LinkedList<Object>();
		}
		list.add(enter);
		list.add(delay);
		list.add(exit);
		list.add(queue);
		return list;
	}
	
	@Override
	public AgentList<? extends Packline> getPopulation() {
		return (AgentList<? extends Packline>) super.getPopulation();
	}
	
	/**
	 * Both are skipped by default serialization and stored as references; setupReferences_xjal
	 * fills them from the owner chain.
	 */
	@AnyLogicCustomSerialization(AnyLogicCustomSerializationMode.REFERENCE)
	public transient Plant plant;
	@AnyLogicCustomSerialization(AnyLogicCustomSerializationMode.REFERENCE)
	public transient Main main;
};
