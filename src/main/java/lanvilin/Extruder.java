/*
 * Models one extruder inside a plant as a process flow. Production orders come in through enter,
 * wait in a queue with no capacity limit, are held in delay for a time derived from the order
 * amount and this extruder's per-SKU rate, and leave through exit. Each stage writes to the order
 * agent and to the owning Plant and Main: who extruded it, its start and end times, the running
 * totals, the plant's ready_to_pack list and its pack demand. Rates are read from the database
 * once at startup into rates_dic, and they must be there before the first order reaches delay. The
 * view shows the name, a cumulative bar chart, a weekly line plot fed by update_ext_graph, and
 * buttons that lead to a packline, the plant and the sibling extruders.
 */
package lanvilin;

import com.anylogic.engine.Agent;
import com.anylogic.engine.AgentList;
import com.anylogic.engine.AnyLogicCustomProposalPriority;
import com.anylogic.engine.AnyLogicCustomSerialization;
import com.anylogic.engine.AnyLogicCustomSerializationMode;
import com.anylogic.engine.AnyLogicInternalCodegenAPI;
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
import com.anylogic.engine.elements.IElementDescriptor;
import com.anylogic.engine.markup.Level;
import com.anylogic.engine.markup.LevelElement;
import com.anylogic.engine.presentation.LinkToAgentAnimator;
import com.anylogic.engine.presentation.ModelElementDescriptor;
import com.anylogic.engine.presentation.ReplicatedShape;
import com.anylogic.engine.presentation.ShapeLine;
import com.anylogic.engine.presentation.ShapeModelElementsGroup;
import com.anylogic.engine.presentation.ShapeRectangle;
import com.anylogic.engine.presentation.ShapeText;
import com.anylogic.engine.presentation.ShapeTopLevelPresentationGroup;
import com.anylogic.engine.presentation.ViewArea;
import com.anylogic.libraries.processmodeling.Delay;
import com.anylogic.libraries.processmodeling.Enter;
import com.anylogic.libraries.processmodeling.Exit;
import com.anylogic.libraries.processmodeling.Queue;
import com.querydsl.core.Tuple;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import static com.anylogic.engine.presentation.UtilitiesColor.*;

public class Extruder extends com.anylogic.engine.Agent {

/**
 * Shared by every Extruder instance. It is filled on the first getParameterNames call and reused
 * afterwards.
 */
@AnyLogicInternalCodegenAPI private static String[] _parameterNames_xjal;
public String name;
/**
 * Running total of amount_to_produce for orders that have left delay on this extruder. It only
 * grows, and it is the value the bar chart shows.
 */
public double extruded;
/**
 * Default for name, applied by setParametersToDefaultValues.
 */
@AnyLogicInternalCodegenAPI
public String _name_DefaultValue_xjal(){
	Extruder self=this;
	return "Extruder";
}
public void set_name(String value) {
	// This compares references, so a different String object with the same text still counts as a
	// change and fires both change hooks.
	if (value == name){
		return;
	}
	String _oldValue_xjal = name;
	name = value;
	onChange_name_xjal(_oldValue_xjal);
	onChange();
}
/**
 * Passes the current value as the old one, so the hook sees no before/after difference.
 */
protected void onChange_name() { onChange_name_xjal(name);}
@AnyLogicInternalCodegenAPI protected void onChange_name_xjal(String oldValue) {}

/**
 * Applies the parent's defaults first, then resets name to "Extruder".
 */
@AnyLogicInternalCodegenAPI
public void setParametersToDefaultValues(){
	super.setParametersToDefaultValues();
	name = _name_DefaultValue_xjal();
}
@AnyLogicInternalCodegenAPI
public boolean setParameter(String _name_xjal, Object _value_xjal, boolean _callOnChange_xjal){
	// Only "name" is handled here; any other key falls through to the parent. With
	// _callOnChange_xjal false the field is written directly and no change hooks run.
	switch(_name_xjal){
	case "name":
		if(_callOnChange_xjal){
			set_name((String)_value_xjal);
		}else{
			name=(String)_value_xjal;
		}
		return true;
	}
	return super.setParameter(_name_xjal, _value_xjal, _callOnChange_xjal);
}
public <T> T getParameter(String _name_xjal){
	switch(_name_xjal){
	// Unchecked cast: T must be String for "name", or a ClassCastException appears at the caller's
	// assignment.
	case "name": return (T)name;
	}
	return super.getParameter(_name_xjal);
}
public String[] getParameterNames(){
	// Parent names come first and "name" is appended, so a parent list [a] yields [a, name]. The
	// result is then cached in the static field for all instances.
	String[] result = _parameterNames_xjal;
	if(result==null){
		java.util.List<String>list=new java.util.ArrayList<>(java.util.Arrays.asList(super.getParameterNames()));
		list.add("name");
		result=list.toArray(new String[list.size()]);
		_parameterNames_xjal = result;
	}
	return result;
}

/**
 * Extrusion rate per SKU for this extruder, filled once by fill_rates_dic. Delay divides order
 * amounts by these values, so every SKU that reaches delay needs an entry here.
 */
public LinkedHashMap<SKU, Double> rates_dic=new LinkedHashMap<SKU, Double>();	//szybkosci extruzji
/**
 * Orders that have left exit since the last update_ext_graph call; that method sums the list and
 * then clears it.
 */
public LinkedList<Production_Order> extruded_this_week=new LinkedList<Production_Order>();

/**
 * Descriptors are built once per class and returned to every instance.
 */
@AnyLogicInternalCodegenAPI private static Map<String,IElementDescriptor> elementDesciptors_xjal=createElementDescriptors(Extruder.class);
public @AnyLogicInternalCodegenAPI Map<String,IElementDescriptor> getElementDesciptors(){
	return elementDesciptors_xjal;
}
/**
 * One scale object shared by all instances.
 */
@AnyLogicCustomProposalPriority(type=AnyLogicCustomProposalPriority.Type.STATIC_ELEMENT)
public static final Scale scale=new Scale(10d);
public Scale getScale() { return scale; }
/**
 * Refreshes weekly_extruded_plot. The timing methods below give it a first run at model start and
 * a one-hour cycle.
 */
@AnyLogicInternalCodegenAPI public EventTimeout _weekly_extruded_plot_autoUpdateEvent_xjal=new EventTimeout(this);
/**
 * Refreshes the bar chart at model start and then once every week.
 */
@AnyLogicInternalCodegenAPI public EventTimeout _chart_autoUpdateEvent_xjal=new EventTimeout(this);
@AnyLogicInternalCodegenAPI protected static final int _STATECHART_COUNT_xjal=0;

@Override
public @AnyLogicInternalCodegenAPI String getNameOf(EventTimeout _e){
	if(_e==_weekly_extruded_plot_autoUpdateEvent_xjal) return "weekly_extruded_plot auto update event";
	if(_e==_chart_autoUpdateEvent_xjal) return "chart auto update event";
	return super.getNameOf(_e);
}
@Override
public @AnyLogicInternalCodegenAPI EventTimeout.Mode getModeOf(EventTimeout _e){
	// Both events repeat on a fixed cycle instead of firing once.
	if(_e==_weekly_extruded_plot_autoUpdateEvent_xjal) return EVENT_TIMEOUT_MODE_CYCLIC;
	if(_e==_chart_autoUpdateEvent_xjal) return EVENT_TIMEOUT_MODE_CYCLIC;
	return super.getModeOf(_e);
}
@Override
public @AnyLogicInternalCodegenAPI double getFirstOccurrenceTime(EventTimeout _e){
	if(_e==_weekly_extruded_plot_autoUpdateEvent_xjal){
		// Zero converts to zero in any unit, so both events first fire at time 0.
		double _t=0;
		_t=toModelTime(_t,HOUR);
		return _t;
	}
	if(_e==_chart_autoUpdateEvent_xjal){
		double _t=0;
		_t=toModelTime(_t,WEEK);
		return _t;
	}
	return super.getFirstOccurrenceTime(_e);
}
@Override
public @AnyLogicInternalCodegenAPI double evaluateTimeoutOf(EventTimeout _e){
	if(_e==_weekly_extruded_plot_autoUpdateEvent_xjal){
		// The cycle length is 1 in the unit given: one hour for the plot, one week for the chart.
		double _t=1.0;
		_t=toModelTime(_t,HOUR);
		return _t;
	}
	if(_e==_chart_autoUpdateEvent_xjal){
		double _t=1.0;
		_t=toModelTime(_t,WEEK);
		return _t;
	}
	return super.evaluateTimeoutOf(_e);
}
@Override
public @AnyLogicInternalCodegenAPI void executeActionOf(EventTimeout _e){
	if(_e==_weekly_extruded_plot_autoUpdateEvent_xjal){
		// Each refresh pulls the current content of the plot's dataset.
		weekly_extruded_plot.updateData();
		return;
	}
	if(_e==_chart_autoUpdateEvent_xjal){
		chart.updateData();
		return;
	}
	super.executeActionOf(_e);
}
@Override
public String getNameOf(Agent ao) {
	// Names the four flow blocks by identity for engine output.
	if(ao==enter){ return "enter"; }
	if(ao==delay){ return "delay"; }
	if(ao==exit){ return "exit"; }
	if(ao==queue){ return "queue"; }
	return super.getNameOf(ao);
}
@Override
public com.anylogic.engine.presentation.AgentAnimationSettings getAnimationSettingsOf(Agent ao){
	return super.getAnimationSettingsOf(ao);
}
@Override
public String getNameOf(AgentList<?> aolist) {
	return super.getNameOf(aolist);
}
@Override
public com.anylogic.engine.presentation.AgentAnimationSettings getAnimationSettingsOf(AgentList<?> aolist){
	return super.getAnimationSettingsOf(aolist);
}

/**
 * Entry point where orders are injected. Its onEnter stamps the order before it is pushed on to
 * queue.
 */
public Enter<Production_Order> enter;
protected @AnyLogicInternalCodegenAPI Enter<Production_Order> instantiate_enter_xjal(){
	// The anonymous subclass forwards onEnter to _enter_onEnter_xjal so the hook can use this
	// agent's fields.
	Enter<Production_Order> _result_xjal = new Enter<Production_Order>(getEngine(), this, null) {
		private static final long serialVersionUID = -6725550483088859887L;
		public void onEnter(Production_Order agent) { _enter_onEnter_xjal(this, agent); }
	};
	return _result_xjal;
}
private void setupParameters_enter_xjal(Enter<Production_Order> self, com.anylogic.engine.database.TableInput _t){
	self.locationType=self._locationType_DefaultValue_xjal();
	self.locationXYZInNetwork=self._locationXYZInNetwork_DefaultValue_xjal();
	self.addToCustomPopulation=self._addToCustomPopulation_DefaultValue_xjal();
	self.pushProtocol=self._pushProtocol_DefaultValue_xjal();
}
private @AnyLogicInternalCodegenAPI void doBeforeCreate_enter_xjal(Enter<Production_Order> self, com.anylogic.engine.database.TableInput _t){
}

public Delay<Production_Order> delay;
protected @AnyLogicInternalCodegenAPI Delay<Production_Order> instantiate_delay_xjal(){
	// Delay time is computed per order. onExit runs as the order leaves toward exit; onRemove runs
	// when an order is taken out of the delay instead.
	Delay<Production_Order> _result_xjal = new Delay<Production_Order>(getEngine(), this, null) {
		private static final long serialVersionUID = -6725550483088844799L;
		public double delayTime(Production_Order agent) { return _delay_delayTime_xjal(this, agent); }
		public TimeUnits getUnitsForCodeOf_delayTime() { return HOUR; }
		public void onExit(Production_Order agent) { _delay_onExit_xjal(this, agent); }
		public void onRemove(Production_Order agent) { _delay_onRemove_xjal(this, agent); }
	};
	return _result_xjal;
}
private void setupParameters_delay_xjal(Delay<Production_Order> self, com.anylogic.engine.database.TableInput _t){
	// Every delay setting keeps its library default.
	self.type=self._type_DefaultValue_xjal();
	self.capacity=self._capacity_DefaultValue_xjal();
	self.maximumCapacity=self._maximumCapacity_DefaultValue_xjal();
	self.entityLocation=self._entityLocation_DefaultValue_xjal();
	self.pushProtocol=self._pushProtocol_DefaultValue_xjal();
	self.restoreEntityLocationOnExit=self._restoreEntityLocationOnExit_DefaultValue_xjal();
	self.forceStatisticsCollection=self._forceStatisticsCollection_DefaultValue_xjal();
}
private @AnyLogicInternalCodegenAPI void doBeforeCreate_delay_xjal(Delay<Production_Order> self, com.anylogic.engine.database.TableInput _t){
}

public Exit<Production_Order> exit;
protected @AnyLogicInternalCodegenAPI Exit<Production_Order> instantiate_exit_xjal(){
	// Forwards onExit so the exit hook can reach plant and main through this agent.
	Exit<Production_Order> _result_xjal = new Exit<Production_Order>(getEngine(), this, null) {
		private static final long serialVersionUID = -6725550483088799740L;
		public void onExit(Production_Order agent) { _exit_onExit_xjal(this, agent); }
	};
	return _result_xjal;
}
private void setupParameters_exit_xjal(Exit<Production_Order> self, com.anylogic.engine.database.TableInput _t){
}
private @AnyLogicInternalCodegenAPI void doBeforeCreate_exit_xjal(Exit<Production_Order> self, com.anylogic.engine.database.TableInput _t){
}

public Queue<Production_Order> queue;
protected @AnyLogicInternalCodegenAPI Queue<Production_Order> instantiate_queue_xjal(){
	// Plain queue with no callbacks; its settings are applied in setupParameters_queue_xjal.
	Queue<Production_Order> _result_xjal = new Queue<Production_Order>(getEngine(), this, null);
	return _result_xjal;
}
private void setupParameters_queue_xjal(Queue<Production_Order> self, com.anylogic.engine.database.TableInput _t){
	self.capacity=self._capacity_DefaultValue_xjal();
	// maximumCapacity set to true lifts the capacity limit, so the queue never refuses an order
	// from enter.
	self.maximumCapacity=true;
	self.entityLocation=self._entityLocation_DefaultValue_xjal();
	self.queuing=self._queuing_DefaultValue_xjal();
	self.enableTimeout=self._enableTimeout_DefaultValue_xjal();
	self.enablePreemption=self._enablePreemption_DefaultValue_xjal();
	self.restoreEntityLocationOnExit=self._restoreEntityLocationOnExit_DefaultValue_xjal();
	self.forceStatisticsCollection=self._forceStatisticsCollection_DefaultValue_xjal();
}
private @AnyLogicInternalCodegenAPI void doBeforeCreate_queue_xjal(Queue<Production_Order> self, com.anylogic.engine.database.TableInput _t){
}

private void _enter_onEnter_xjal(Enter<Production_Order> self, Production_Order agent){
	// Stamps which extruder handled the order, and the calendar date at which it entered.
	agent.extruder=name;
	agent.start_time_ext=date();
	
}
private double _delay_delayTime_xjal(Delay<Production_Order> self, Production_Order agent){
	// Duration is amount over rate, so 500 units at a rate of 50 gives a quotient of 10. This
	// relies on fill_rates_dic having stored a rate for agent.sKU.
	double _value=agent.amount_to_produce / rates_dic.get(agent.sKU); // ktore zlecenie ile potrwa
			_value=HOUR.convertTo(_value, SECOND);
	return _value;
}
private void _delay_onExit_xjal(Delay<Production_Order> self, Production_Order agent){
	// Runs as the order leaves delay and before exit's onExit, because delay.out feeds exit.in. So
	// extruded is already updated when the plant totals change.
	extruded+=agent.amount_to_produce;
}
private void _delay_onRemove_xjal(Delay<Production_Order> self, Production_Order agent){
	// Records the end time for orders pulled out of delay rather than passed on to exit.
	agent.end_time_ext=date();
}
/**
 * Runs as an order leaves the flow. The order is recorded for the weekly plot, its amount is added
 * to the model-wide and plant totals, and it is handed to the plant's packing side.
 */
private void _exit_onExit_xjal(Exit<Production_Order> self, Production_Order agent){
	// Marks the order as not yet packed before it joins the plant's ready_to_pack list.
	agent.week_packed="not packed";
	extruded_this_week.add(agent); // to jest do rysowania wykresu extruzji
	
	// 1. update producji wtygodniu
	main.total_plants_extruded+=agent.amount_to_produce;
	
	// 2. update agreggatu extruded dla danego dostawcy tego zdarzenia
	plant.plant_extruded+=agent.amount_to_produce;
	
	// 3. przenies z extruded do ready_to_pack
	plant.ready_to_pack.add(agent);
	
	// 4. usuwam z packDemand
	plant.packDemand.take(agent);
	
	// Stamps the extrusion end at the moment the order leaves through exit.
	agent.end_time_ext=date();
}

/**
 * Builds rates_dic from the database rows whose extruder column equals this agent's name. For each
 * SKU key of the plant's production orders it scans those rows, stores the rate of the first row
 * whose sku equals the SKU code, and stops scanning. A SKU with no such row gets no entry. The
 * cost is SKUs times rows. This needs plant set and its production orders filled; it is called
 * from onStartup.
 */
void fill_rates_dic(){
	List<Tuple> all_ext_rates=selectFrom(DBDescriptor.db_extruders).where(DBDescriptor.db_extruders.extruder.eq(name)).list();
	for(SKU s:plant.plant_production_Orders.keySet() ){
		for(Tuple t:all_ext_rates) {
			if (t.get(DBDescriptor.db_extruders.sku).equals(s.code)) {
				rates_dic.put(s,t.get(DBDescriptor.db_extruders.rate));
				break;
			}
		}
	}
	traceln("Rates for extrusor "+name+" filled.");
}

/**
 * Closes one week for the line plot. It sums amount_to_produce over the collected orders, clears
 * the list and adds the point (main.current_week, sum). With orders of 200 and 300 and
 * current_week 5 the point is (5, 500); with no orders it is (current_week, 0). Summing must
 * happen before the clear, or the week would plot as zero.
 */
void update_ext_graph(){
	int weekly_extruded_x = main.current_week;
	double weekly_extruded_y = 0;
	for (Production_Order ord: extruded_this_week) {
		weekly_extruded_y += ord.amount_to_produce;
	}
	extruded_this_week.clear();
	weekly_extruded.add(weekly_extruded_x, weekly_extruded_y);
	weekly_extruded_plot.updateData();
}


/**
 * Points of the weekly line plot, sized for 100 points. The dataset is logged to the database in
 * onDestroy.
 */
public DataSet weekly_extruded=new DataSet(100);
/**
 * Two view areas, both reported by getViewAreas.
 */
public ViewArea extruder_view=new ViewArea(this, null, 0, 0, 1150, 600);
public ViewArea _origin_VA=new ViewArea(this, "[Origin]", 0, 0, 1160, 600);
@Override
public @AnyLogicInternalCodegenAPI int getViewAreas(Map<String,ViewArea>_output){
	if(_output!=null){
		_output.put("extruder_view", extruder_view);
		_output.put("_origin_VA", _origin_VA);
	}
	// Returns the count even when _output is null, so a caller can ask for the number without
	// passing a map.
	return 2+super.getViewAreas(_output);
}

protected @AnyLogicInternalCodegenAPI static final java.awt.Font _text_Font=new Font("Poppins",Font.PLAIN,22);
protected @AnyLogicInternalCodegenAPI static final java.awt.Font _text1_Font=new Font("Poppins",Font.PLAIN,8);
protected @AnyLogicInternalCodegenAPI static final java.awt.Font _text2_Font=new Font("Poppins",Font.PLAIN,18);
protected @AnyLogicInternalCodegenAPI static final java.awt.Font _param_text_Font=new Font("SansSerif",Font.PLAIN,10);
protected @AnyLogicInternalCodegenAPI static final java.awt.Font _func_text_Font=_param_text_Font;
protected @AnyLogicInternalCodegenAPI static final java.awt.Font _func_text1_Font=_param_text_Font;
protected @AnyLogicInternalCodegenAPI static final java.awt.Font _var_text_Font=_param_text_Font;
protected @AnyLogicInternalCodegenAPI static final java.awt.Font _data_text_Font=_param_text_Font;
protected @AnyLogicInternalCodegenAPI static final java.awt.Font _EXTRUDER_Font=new Font("Poppins",Font.PLAIN,10);
protected @AnyLogicInternalCodegenAPI static final java.awt.Font _text3_Font=_text1_Font;
/**
 * Shape ids used by onShapeClick and the onClick overrides to route clicks. _SHAPE_NEXT_ID_xjal is
 * one past the last id.
 */
protected @AnyLogicInternalCodegenAPI static final int _weekly_extruded_plot=1;
protected @AnyLogicInternalCodegenAPI static final int _chart=2;
protected @AnyLogicInternalCodegenAPI static final int _rectangle2=3;
protected @AnyLogicInternalCodegenAPI static final int _rectangle=4;
protected @AnyLogicInternalCodegenAPI static final int _rectangle1=5;
protected @AnyLogicInternalCodegenAPI static final int _text=6;
protected @AnyLogicInternalCodegenAPI static final int _text1=7;
protected @AnyLogicInternalCodegenAPI static final int _text2=8;
protected @AnyLogicInternalCodegenAPI static final int _line=9;
protected @AnyLogicInternalCodegenAPI static final int _param_rect=10;
protected @AnyLogicInternalCodegenAPI static final int _param_line=11;
protected @AnyLogicInternalCodegenAPI static final int _param_text=12;
protected @AnyLogicInternalCodegenAPI static final int _func_rect=13;
protected @AnyLogicInternalCodegenAPI static final int _func_line=14;
protected @AnyLogicInternalCodegenAPI static final int _func_text=15;
protected @AnyLogicInternalCodegenAPI static final int _var_rect=16;
protected @AnyLogicInternalCodegenAPI static final int _func_line1=17;
protected @AnyLogicInternalCodegenAPI static final int _func_text1=18;
protected @AnyLogicInternalCodegenAPI static final int _var_line=19;
protected @AnyLogicInternalCodegenAPI static final int _var_text=20;
protected @AnyLogicInternalCodegenAPI static final int _data_rect=21;
protected @AnyLogicInternalCodegenAPI static final int _data_line=22;
protected @AnyLogicInternalCodegenAPI static final int _data_text=23;
protected @AnyLogicInternalCodegenAPI static final int _extruders_nav_button=24;
protected @AnyLogicInternalCodegenAPI static final int _EXTRUDER=25;
protected @AnyLogicInternalCodegenAPI static final int _rectangle3=26;
protected @AnyLogicInternalCodegenAPI static final int _text3=27;
protected @AnyLogicInternalCodegenAPI static final int _SHAPE_NEXT_ID_xjal=28;
protected Plot weekly_extruded_plot;
protected BarChart chart;
protected ShapeRectangle rectangle2;
protected ShapeRectangle rectangle;
protected ShapeRectangle rectangle1;
protected ShapeText text;
protected ShapeText text1;
protected ShapeText text2;
protected ShapeLine line;
protected ShapeRectangle param_rect;
protected ShapeLine param_line;
protected ShapeText param_text;
protected ShapeRectangle func_rect;
protected ShapeLine func_line;
protected ShapeText func_text;
protected ShapeRectangle var_rect;
protected ShapeLine func_line1;
protected ShapeText func_text1;
protected ShapeLine var_line;
protected ShapeText var_text;
protected ShapeRectangle data_rect;
protected ShapeLine data_line;
protected ShapeText data_text;
/**
 * One button and one label per extruder in the plant; the count is read from plant.extruders.
 */
protected ReplicatedShape<ShapeRectangle> extruders_nav_button;
protected ReplicatedShape<ShapeText> EXTRUDER;
protected ShapeRectangle rectangle3;
protected ShapeText text3;
protected Level level;
private Level[] _getLevels_xjal;
protected ShapeTopLevelPresentationGroup presentation;
protected ShapeModelElementsGroup icon;
/**
 * Owner plant, set by setupReferences_xjal; it is null when the owner is not a Plant. The field is
 * transient and kept by reference on serialization.
 */
@AnyLogicCustomSerialization(AnyLogicCustomSerializationMode.REFERENCE)
public transient Plant plant;
/**
 * Model root, reached through plant; it is null whenever plant is null.
 */
@AnyLogicCustomSerialization(AnyLogicCustomSerializationMode.REFERENCE)
public transient Main main;
public @AnyLogicInternalCodegenAPI boolean isPublicPresentationDefined(){return false;}
@Override
public @AnyLogicInternalCodegenAPI boolean isEmbeddedAgentPresentationVisible(Agent _a){
	return super.isEmbeddedAgentPresentationVisible(_a);
}
private @AnyLogicInternalCodegenAPI void _initialize_level_xjal(){
	// Shapes are added in this array order. The plot and chart must already exist, which doCreate
	// ensures by building them first.
	level.addAll(new LevelElement[]{rectangle2,rectangle,rectangle1,text,text1,text2,line,param_rect,param_line,param_text,func_rect,func_line,func_text,var_rect,func_line1,func_text1,var_line,var_text,data_rect,data_line,data_text,weekly_extruded_plot,chart,extruders_nav_button,EXTRUDER,rectangle3,text3});
}
@Override
public @AnyLogicInternalCodegenAPI boolean onShapeClick(int it,int i,double clickx,double clicky){
	// it is the shape id and i the replica index. Handled clicks return false after navigating;
	// unknown ids go to the parent.
	switch(it){
	case _rectangle2:{
		ShapeRectangle self=rectangle2;
		((Packline)(plant.packlines.get(0))).packline_view.navigateTo();
		break;
	}
	case _extruders_nav_button:{
		ShapeRectangle self=extruders_nav_button.get(i);
		((Extruder)(plant.extruders.get((plant.extruders.size()-i)-1))).extruder_view.navigateTo();
		break;
	}
	case _rectangle3:{
		ShapeRectangle self=rectangle3;
		plant.plant_view.navigateTo();
		break;
	}
	default:
		return super.onShapeClick(it,i,clickx,clicky);
	}
	return false;
}
/**
 * Cumulative total, not a weekly one.
 */
private @AnyLogicInternalCodegenAPI double _chart_DataItem0Value(){return extruded;}
private @AnyLogicInternalCodegenAPI void _text_SetDynamicParams_xjal(ShapeText shape){
	shape.setText(name);
}
private @AnyLogicInternalCodegenAPI void _extruders_nav_button_SetDynamicParams_xjal(ShapeRectangle shape, int index){
	// Each replica shifts 110 px left, which is the button width, so the buttons sit edge to edge:
	// at 1025, 915 and 805 for three extruders.
	shape.setX(1025-(110*index));
}
protected @AnyLogicInternalCodegenAPI ShapeRectangle _extruders_nav_button_createShapeWithStaticProperties_xjal(int _index){
	ShapeRectangle shape=new ShapeRectangle(SHAPE_DRAW_2D3D,false,1025,30,0,0,silver,whiteSmoke,110,25,10,1,LINE_STYLE_SOLID){
		private static final long serialVersionUID = -6725550478991008768L;
		public @AnyLogicInternalCodegenAPI boolean onClick(double clickx,double clicky){
			return Extruder.this.onShapeClick(_extruders_nav_button,_index,clickx,clicky);
		}
	};
	return shape;
}
private @AnyLogicInternalCodegenAPI int _extruders_nav_button_Replication(){
	return plant.extruders.size();
}
private @AnyLogicInternalCodegenAPI void _EXTRUDER_SetDynamicParams_xjal(ShapeText shape, int index){
	// Uses the same index mapping and spacing as the buttons, 5 px to the right, so each label
	// sits on its button. The static text "PLANT" is replaced here by the extruder's name.
	shape.setX(1030-(110*index));
	shape.setText(((Extruder)(plant.extruders.get((plant.extruders.size()-index)-1))).name);
}
protected @AnyLogicInternalCodegenAPI ShapeText _EXTRUDER_createShapeWithStaticProperties_xjal(int _index){
	ShapeText shape=new ShapeText(SHAPE_DRAW_2D,false,1030,35,0,0,black,"PLANT",_EXTRUDER_Font,ALIGNMENT_LEFT);
	return shape;
}
private @AnyLogicInternalCodegenAPI int _EXTRUDER_Replication(){
	return plant.extruders.size();
}
@Override
public Level[] getLevels(){ return _getLevels_xjal; }
private @AnyLogicInternalCodegenAPI void _createPersistentElementsBP0_xjal(){
	// Clicks on this rectangle route to onShapeClick with id _rectangle2.
	rectangle2=new ShapeRectangle(SHAPE_DRAW_2D3D,false,1057.2,74.42,0,0,silver,whiteSmoke,78.801,11.669776424489797,10,1,LINE_STYLE_SOLID){
		private static final long serialVersionUID = -6725550481994134464L;
		public @AnyLogicInternalCodegenAPI boolean onClick(double clickx,double clicky){
			return Extruder.this.onShapeClick(_rectangle2,0,clickx,clicky);
		}
	};
	rectangle=new ShapeRectangle(SHAPE_DRAW_2D3D,false,20,10,0,0,steelBlue,null,420,60,10,1,LINE_STYLE_SOLID);
	rectangle1=new ShapeRectangle(SHAPE_DRAW_2D3D,false,30,20,0,0,silver,white,420,60,10,1,LINE_STYLE_SOLID);
	text=new ShapeText(SHAPE_DRAW_2D,false,52,36,0,0,black,"EXTRUDER",_text_Font,ALIGNMENT_LEFT){
		private static final long serialVersionUID = -6725550481994146495L;
		// Sets the title text to the current name on each dynamic update.
		public void updateDynamicProperties(){
			_text_SetDynamicParams_xjal(this);
			super.updateDynamicProperties();
		}
	};
	text1=new ShapeText(SHAPE_DRAW_2D,false,1062.452,75.644,0,0,black,"GO TO PACKLINES",_text1_Font,ALIGNMENT_LEFT);
	text2=new ShapeText(SHAPE_DRAW_2D,false,30,440,0,0,black,"Weekly EXTRUDED",_text2_Font,ALIGNMENT_LEFT);
	line=new ShapeLine(SHAPE_DRAW_2D3D,false,30,470,0,black,150,0,0,1,10,LINE_STYLE_SOLID);
	// Negative x places these frames left of the origin, outside both view areas, which start at x
	// 0.
	param_rect=new ShapeRectangle(SHAPE_DRAW_2D3D,false,-200,60,0,0,black,white,120,220,10,1,LINE_STYLE_SOLID);
	param_line=new ShapeLine(SHAPE_DRAW_2D3D,false,-190,90,0,black,100,0,0,1,10,LINE_STYLE_SOLID);
	param_text=new ShapeText(SHAPE_DRAW_2D,false,-180,70,0,0,black,"Basic parameters",_param_text_Font,ALIGNMENT_LEFT);
	func_rect=new ShapeRectangle(SHAPE_DRAW_2D3D,false,-380,60,0,0,black,white,160,220,10,1,LINE_STYLE_SOLID);
	func_line=new ShapeLine(SHAPE_DRAW_2D3D,false,-370,90,0,black,140,0,0,1,10,LINE_STYLE_SOLID);
	func_text=new ShapeText(SHAPE_DRAW_2D,false,-330,70,0,0,black,"Basic functions",_func_text_Font,ALIGNMENT_LEFT);
	var_rect=new ShapeRectangle(SHAPE_DRAW_2D3D,false,-560,60,0,0,black,white,160,220,10,1,LINE_STYLE_SOLID);
	func_line1=new ShapeLine(SHAPE_DRAW_2D3D,false,-550,90,0,black,140,0,0,1,10,LINE_STYLE_SOLID);
	func_text1=new ShapeText(SHAPE_DRAW_2D,false,-330,70,0,0,black,"Basic functions",_func_text1_Font,ALIGNMENT_LEFT);
	var_line=new ShapeLine(SHAPE_DRAW_2D3D,false,-550,90,0,black,140,0,0,1,10,LINE_STYLE_SOLID);
	var_text=new ShapeText(SHAPE_DRAW_2D,false,-530,70,0,0,black,"Variables and events",_var_text_Font,ALIGNMENT_LEFT);
	data_rect=new ShapeRectangle(SHAPE_DRAW_2D3D,false,-560,290,0,0,black,white,160,210,10,1,LINE_STYLE_SOLID);
	data_line=new ShapeLine(SHAPE_DRAW_2D3D,false,-550,320,0,black,140,0,0,1,10,LINE_STYLE_SOLID);
	data_text=new ShapeText(SHAPE_DRAW_2D,false,-520,300,0,0,black,"Data for graphs",_data_text_Font,ALIGNMENT_LEFT);
	// Replica count, creation and per-index placement are delegated to the helper methods above.
	extruders_nav_button=new ReplicatedShape<ShapeRectangle>(){
		private static final long serialVersionUID = -6725550478991008768L;
		public Class<ShapeRectangle>getShapeClass(){return ShapeRectangle.class;}
		public int getReplication(){ return _extruders_nav_button_Replication(); }
		@SuppressWarnings("unchecked")
		@Override
		public ShapeRectangle createShapeWithStaticProperties_xjal(int index) {
			ShapeRectangle _e=_extruders_nav_button_createShapeWithStaticProperties_xjal(index);
			return _e;
		}
		@Override
		public void setShapeDynamicProperties_xjal(ShapeRectangle shape, int index){
			_extruders_nav_button_SetDynamicParams_xjal(shape,index);
		}
	};
	EXTRUDER=new ReplicatedShape<ShapeText>(){
		private static final long serialVersionUID = -6725550478991008763L;
		public Class<ShapeText>getShapeClass(){return ShapeText.class;}
		public int getReplication(){ return _EXTRUDER_Replication(); }
		@SuppressWarnings("unchecked")
		@Override
		public ShapeText createShapeWithStaticProperties_xjal(int index) {
			ShapeText _e=_EXTRUDER_createShapeWithStaticProperties_xjal(index);
			return _e;
		}
		@Override
		public void setShapeDynamicProperties_xjal(ShapeText shape, int index){
			_EXTRUDER_SetDynamicParams_xjal(shape,index);
		}
	};
	rectangle3=new ShapeRectangle(SHAPE_DRAW_2D3D,false,1057.2,88,0,0,silver,whiteSmoke,78.801,11.669776424489797,10,1,LINE_STYLE_SOLID){
		private static final long serialVersionUID = -6725550478991025068L;
		public @AnyLogicInternalCodegenAPI boolean onClick(double clickx,double clicky){
			return Extruder.this.onShapeClick(_rectangle3,0,clickx,clicky);
		}
	};
	text3=new ShapeText(SHAPE_DRAW_2D,false,1059.886,89.343,0,0,black,"RETURN TO PLANT",_text3_Font,ALIGNMENT_LEFT);
}
private @AnyLogicInternalCodegenAPI void _createPersistentElementsAP0_xjal(){
	// Plot with the single series weekly_extruded, drawn as a teal line with circle points.
	java.util.List<DataSet>_items=new java.util.ArrayList<DataSet>(1);
	final DataSet _item=weekly_extruded;
	_items.add(_item);
	java.util.List<String>_titles=new java.util.ArrayList<String>(1);
	_titles.add("Extrusion attained");
	java.util.List<Chart2DPlot.Appearance>_appearances=new ArrayList<Chart2DPlot.Appearance>(1);
	_appearances.add(new Chart2DPlot.Appearance(teal,true,Chart.INTERPOLATION_LINEAR,1,Chart.POINT_CIRCLE));
	weekly_extruded_plot=new Plot(this,false,200,370,750,210,null,null,50,30,670,120,white,black,black,30,Chart.SOUTH,Chart.SCALE_AUTO,0,0,Chart.SCALE_AUTO,0,0,Chart.GRID_DEFAULT,Chart.GRID_DEFAULT,darkGray,darkGray,_items,_titles,_appearances);
	java.util.List<DataItem>_items1=new java.util.ArrayList<DataItem>(1);
	// The bar value is read from extruded on each chart update, so it can lag until the next
	// weekly refresh.
	final DataItem _item2=new DataItem(){
		public @AnyLogicInternalCodegenAPI void update(){
			setValue(_chart_DataItem0Value());
		}
	};
	_items1.add(_item2);
	java.util.List<String>_titles1=new java.util.ArrayList<String>(1);
	_titles1.add("Extruded");
	java.util.List<Color>_colors=new ArrayList<Color>(1);
	_colors.add(dodgerBlue);
	chart=new BarChart(this,false,600,70,260,290,null,null,90,30,70,200,white,black,black,30,Chart.SOUTH,Chart.NORTH,Chart.SCALE_AUTO,0,0,0.8,Chart.GRID_DEFAULT,darkGray,darkGray,_items1,_titles1,_colors);
}
private @AnyLogicInternalCodegenAPI void _createPersistentElementsBS0_xjal(){
}
private void instantiatePersistentElements_xjal(){
	// A single level holds every shape, and getLevels returns it.
	level=new Level(this,"level",SHAPE_DRAW_2D3D,0,true,true);
	_getLevels_xjal=new Level[]{level};
	_createPersistentElementsBP0_xjal();
}
public @AnyLogicInternalCodegenAPI ShapeTopLevelPresentationGroup getPresentationShape(){
	return presentation;
}
public @AnyLogicInternalCodegenAPI ShapeModelElementsGroup getModelElementsShape(){
	return icon;
}
/**
 * Builds blocks, shapes and owner references right away.
 */
public Extruder(com.anylogic.engine.Engine engine,com.anylogic.engine.Agent owner,com.anylogic.engine.AgentList<? extends Extruder>ownerPopulation){
	super(engine,owner,ownerPopulation);
	instantiateBaseStructureThis_xjal();
}
@Override
public @AnyLogicInternalCodegenAPI void onOwnerChanged_xjal(){
	super.onOwnerChanged_xjal();
	setupReferences_xjal();
}
@Override
public @AnyLogicInternalCodegenAPI void instantiateBaseStructure_xjal(){
	super.instantiateBaseStructure_xjal();
	instantiateBaseStructureThis_xjal();
}
private @AnyLogicInternalCodegenAPI void instantiateBaseStructureThis_xjal(){
	enter=instantiate_enter_xjal();
	delay=instantiate_delay_xjal();
	exit=instantiate_exit_xjal();
	queue=instantiate_queue_xjal();
	instantiatePersistentElements_xjal();
	setupReferences_xjal();
}
/**
 * Main is reached through plant, so it is null whenever plant is.
 */
private @AnyLogicInternalCodegenAPI void setupReferences_xjal(){
	plant=get_Plant();
	main=get_Main();
}
/**
 * Leaves the structure unbuilt; instantiateBaseStructure_xjal builds it later.
 */
public Extruder(){
}
public Extruder(String name){
	// Flags the parameters as set before the name is stored.
	markParametersAreSet();
	this.name = name;
}
private @AnyLogicInternalCodegenAPI void instantiatePopulations_xjal(){
}
/**
 * The order of steps matters. Plot and chart are built before the level is filled, and the level
 * before the presentation group and the replicated shapes. Each block's parameters are set before
 * it is created, and the ports are connected only once all four blocks exist.
 */
@Override
public @AnyLogicInternalCodegenAPI void doCreate(){
	super.doCreate();
	instantiatePopulations_xjal();
	setupPlainVariables_Extruder_xjal();
	_createPersistentElementsAP0_xjal();
	_initialize_level_xjal();
	level.initialize();
	presentation=new ShapeTopLevelPresentationGroup(this,true,0,0,0,0,level);
	EXTRUDER.createShapes();
	extruders_nav_button.createShapes();
	instantiatePopulations_xjal();
	icon=new ShapeModelElementsGroup(this,(ModelElementDescriptor[])getElementProperty("lanvilin.Extruder.icon", "modelElementDescriptors"));
	icon.setIconOffsets(0,0);
	setupParameters_enter_xjal(enter,null);
	doBeforeCreate_enter_xjal(enter,null);
	enter.createAsEmbedded();
	setupParameters_delay_xjal(delay,null);
	doBeforeCreate_delay_xjal(delay,null);
	delay.createAsEmbedded();
	setupParameters_exit_xjal(exit,null);
	doBeforeCreate_exit_xjal(exit,null);
	exit.createAsEmbedded();
	setupParameters_queue_xjal(queue,null);
	doBeforeCreate_queue_xjal(queue,null);
	queue.createAsEmbedded();
	// This wiring yields enter to queue to delay to exit.
	exit.in.connect(delay.out);
	queue.out.connect(delay.in);
	enter.out.connect(queue.in);
	setupInitialConditions_xjal(Extruder.class);
	_createPersistentElementsBS0_xjal();
}
@Override
public @AnyLogicInternalCodegenAPI void doStart(){
	// Starts both refresh events and the four blocks; orders can flow only after this.
	super.doStart();
	_weekly_extruded_plot_autoUpdateEvent_xjal.start();
	_chart_autoUpdateEvent_xjal.start();
	enter.startAsEmbedded();
	delay.startAsEmbedded();
	exit.startAsEmbedded();
	queue.startAsEmbedded();
}
@Override
@AnyLogicInternalCodegenAPI
public void onStartup() {
	// Rates are loaded here, once the plant reference is in place.
	super.onStartup();
	fill_rates_dic();
}
public @AnyLogicInternalCodegenAPI void setupPlainVariables_xjal(){
	setupPlainVariables_Extruder_xjal();
}
private @AnyLogicInternalCodegenAPI void setupPlainVariables_Extruder_xjal(){
}
public Plant get_Plant(){
	// Returns null rather than failing when the owner is not a Plant.
	Agent ownerAccessor=getOwner();
	if(ownerAccessor instanceof Plant){
		return (Plant)ownerAccessor;
	}
	return null;
}
public Main get_Main(){
	Plant ownerAccessor=get_Plant();
	if(ownerAccessor!=null){
		Main owner=ownerAccessor.get_Main();
		if(owner!=null){
			return owner;
		}
	}
	return null;
}
/**
 * Link appearance shared by all instances: black, solid, no arrow.
 */
public static @AnyLogicInternalCodegenAPI LinkToAgentAnimationSettings _connections_commonAnimationSettings_xjal=new LinkToAgentAnimationSettingsImpl(false,black,1,Extruder.LINE_STYLE_SOLID,Extruder.ARROW_NONE,0);


public LinkToAgentCollection<Agent,Agent>connections=new LinkToAgentStandardImpl(this, _connections_commonAnimationSettings_xjal);
private static final @AnyLogicInternalCodegenAPI long serialVersionUID=-6725550478722262784L;
public LinkToAgentCollection<? extends Agent, ? extends Agent> getLinkToAgentStandard_xjal(){return connections;}

@Override
public @AnyLogicInternalCodegenAPI void drawLinksToAgents(boolean _underAgents_xjal,LinkToAgentAnimator _animator_xjal){
	super.drawLinksToAgents(_underAgents_xjal,_animator_xjal);
	// Links are drawn only in the pass beneath agents.
	if(_underAgents_xjal){
		_animator_xjal.drawLink(this,connections,true,true);
	}
}

@Override
public List<Object>getEmbeddedObjects(){
	// The parent may return null; a fresh list is used then, and the four blocks are appended to
	// it.
	List<Object>list=super.getEmbeddedObjects();
	if(list==null){
		list=new LinkedList<Object>();
	}
	list.add(enter);
	list.add(delay);
	list.add(exit);
	list.add(queue);
	return list;
}
public AgentList<? extends Extruder> getPopulation() { return (AgentList<? extends Extruder>)super.getPopulation(); }
public List<? extends Extruder> agentsInRange(double distance) { return super.agentsInRange(distance); }
@Override
@AnyLogicInternalCodegenAPI
public boolean isLoggingToDB(EventOriginator _e){
	// Neither refresh event is logged to the database.
	if(_e==_weekly_extruded_plot_autoUpdateEvent_xjal){return false;}
	if(_e==_chart_autoUpdateEvent_xjal){return false;}
	return super.isLoggingToDB(_e);
}

@Override
public @AnyLogicInternalCodegenAPI void onDestroy(){
	_weekly_extruded_plot_autoUpdateEvent_xjal.onDestroy();
	_chart_autoUpdateEvent_xjal.onDestroy();
	enter.onDestroy();
	delay.onDestroy();
	exit.onDestroy();
	queue.onDestroy();
	weekly_extruded.destroyUpdater_xjal();
	logToDB(weekly_extruded,"weekly_extruded");
	super.onDestroy();
}
@Override
public @AnyLogicInternalCodegenAPI void doFinish(){
	super.doFinish();
	enter.doFinish();
	delay.doFinish();
	exit.doFinish();
	queue.doFinish();
}
}
