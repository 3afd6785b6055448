/*
 * Holds the parameters of one production order as a simulation agent. Each set_ method stores a
 * new value and fires that field's change hook only when the value differs. setParameter and
 * getParameter reach the same five fields by name and fall back to Agent for any other name. The
 * sKU reference is taken from the owning agent at construction and read again whenever the owner
 * changes. At startup the order files itself, under that sKU, in the order map of the plant named
 * by assigned_plant.
 */
package lanvilin;

import com.anylogic.engine.Agent;
import com.anylogic.engine.AgentList;
import com.anylogic.engine.AnyLogicCustomSerialization;
import com.anylogic.engine.AnyLogicCustomSerializationMode;
import com.anylogic.engine.AnyLogicInternalCodegenAPI;
import com.anylogic.engine.Engine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * One order of an SKU: an amount due in a week (due_date, a week name) made by one plant. It goes
 * through an extruder and a packline of that plant, which stamp their names and times on it.
 */
public class Production_Order extends Agent
{
	public String code;
	public double amount_to_produce;
	public double amount_produced;
	public String due_date;
	public String assigned_plant;

	/**
	 * Both names stay null until a line stamps them, because nothing in this class assigns them.
	 */
	public String extruder;
	public String packline;
	/**
	 * Start and end times on the extruder and then on the packline; each stays null until the line
	 * sets it.
	 */
	public Date start_time_ext;
	public Date end_time_ext;
	public Date start_time_pck;
	public Date end_time_pck;
	/**
	 * Name of the week in which the order was packed; set by Plant.finish_packing.
	 */
	public String week_packed;

	/**
	 * setParametersToDefaultValues reads these defaults, so code starts as "SKU", assigned_plant
	 * as "Plant" and both amounts at 0.
	 */
	@AnyLogicInternalCodegenAPI public String _code_DefaultValue_xjal() { return "SKU"; }
	@AnyLogicInternalCodegenAPI public double _amount_to_produce_DefaultValue_xjal() { return 0; }
	@AnyLogicInternalCodegenAPI public double _amount_produced_DefaultValue_xjal() { return 0; }
	@AnyLogicInternalCodegenAPI public String _due_date_DefaultValue_xjal() { return ""; }
	@AnyLogicInternalCodegenAPI public String _assigned_plant_DefaultValue_xjal() { return "Plant"; }

	public void set_code(String value) {
		// An unchanged value returns early, so the hooks and onChange run only on a real change; a
		// NaN double never equals itself and always passes.
		if (value == code) return;
		// The old value is kept before the field is overwritten, because the hook is handed that
		// old value.
		String oldValue = code; code = value;
		onChange_code_xjal(oldValue); onChange();
	}
	/**
	 * Hands the current value to the hook in the old value's place, which re-runs the hook without
	 * changing the field.
	 */
	protected void onChange_code() { onChange_code_xjal(code); }
	@AnyLogicInternalCodegenAPI protected void onChange_code_xjal(String oldValue) {}

	public void set_amount_to_produce(double value) {
		// With amount_to_produce at 0, set_amount_to_produce(0) returns at once, while 0 to 120
		// stores 120 and calls the hook with 0.
		if (value == amount_to_produce) return;
		double oldValue = amount_to_produce; amount_to_produce = value;
		onChange_amount_to_produce_xjal(oldValue); onChange();
	}
	protected void onChange_amount_to_produce() { onChange_amount_to_produce_xjal(amount_to_produce); }
	@AnyLogicInternalCodegenAPI protected void onChange_amount_to_produce_xjal(double oldValue) {}

	public void set_amount_produced(double value) {
		if (value == amount_produced) return;
		double oldValue = amount_produced; amount_produced = value;
		onChange_amount_produced_xjal(oldValue); onChange();
	}
	protected void onChange_amount_produced() { onChange_amount_produced_xjal(amount_produced); }
	@AnyLogicInternalCodegenAPI protected void onChange_amount_produced_xjal(double oldValue) {}

	public void set_due_date(String value) {
		if (value == due_date) return;
		String oldValue = due_date; due_date = value;
		onChange_due_date_xjal(oldValue); onChange();
	}
	protected void onChange_due_date() { onChange_due_date_xjal(due_date); }
	@AnyLogicInternalCodegenAPI protected void onChange_due_date_xjal(String oldValue) {}

	public void set_assigned_plant(String value) {
		if (value == assigned_plant) return;
		String oldValue = assigned_plant; assigned_plant = value;
		onChange_assigned_plant_xjal(oldValue); onChange();
	}
	protected void onChange_assigned_plant() { onChange_assigned_plant_xjal(assigned_plant); }
	@AnyLogicInternalCodegenAPI protected void onChange_assigned_plant_xjal(String oldValue) {}

	/**
	 * Built on the first call to getParameterNames and then reused; it is static, so every order
	 * shares one array.
	 */
	@AnyLogicInternalCodegenAPI private static String[] parameterNames;

	@Override
	public void setParametersToDefaultValues() {
		// Super defaults come first and this class's five fields follow. The fields are assigned
		// directly, so no change hook fires.
		super.setParametersToDefaultValues();
		code = _code_DefaultValue_xjal();
		amount_to_produce = _amount_to_produce_DefaultValue_xjal();
		amount_produced = _amount_produced_DefaultValue_xjal();
		due_date = _due_date_DefaultValue_xjal();
		assigned_plant = _assigned_plant_DefaultValue_xjal();
	}

	@Override
	public boolean setParameter(String name, Object value, boolean callOnChange) {
		switch (name) {
			// With callOnChange the setter runs and skips unchanged values; without it the field
			// is simply overwritten.
			case "code": if (callOnChange) set_code((String) value); else code = (String) value; return true;
			// The value must be a boxed Double: an Integer such as 5 would throw
			// ClassCastException on the cast.
			case "amount_to_produce": if (callOnChange) set_amount_to_produce((Double) value); else amount_to_produce = (Double) value; return true;
			case "amount_produced": if (callOnChange) set_amount_produced((Double) value); else amount_produced = (Double) value; return true;
			case "due_date": if (callOnChange) set_due_date((String) value); else due_date = (String) value; return true;
			case "assigned_plant": if (callOnChange) set_assigned_plant((String) value); else assigned_plant = (String) value; return true;
		}
		// Any name not matched above goes to Agent, whose answer is returned unchanged.
		return super.setParameter(name, value, callOnChange);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T getParameter(String name) {
		switch (name) {
			case "code": return (T) code;
			// The double is boxed to Double so that it can be returned as the generic T.
			case "amount_to_produce": return (T) (Double) amount_to_produce;
			case "amount_produced": return (T) (Double) amount_produced;
			case "due_date": return (T) due_date;
			case "assigned_plant": return (T) assigned_plant;
		}
		return super.getParameter(name);
	}

	@Override
	public String[] getParameterNames() {
		String[] result = parameterNames;
		if (result == null) {
			// The inherited names come first and this class's five follow, in declaration order.
			List<String> list = new ArrayList<String>(Arrays.asList(super.getParameterNames()));
			list.addAll(Arrays.asList("code", "amount_to_produce", "amount_produced", "due_date", "assigned_plant"));
			result = list.toArray(new String[list.size()]);
			// Two threads may both build the array on a first call, but each builds the same
			// contents.
			parameterNames = result;
		}
		return result;
	}

	public Production_Order(Engine engine, Agent owner, AgentList<? extends Production_Order> ownerPopulation) {
		super(engine, owner, ownerPopulation);
		// References are set as soon as the base agent exists, so sKU is valid before startup.
		instantiateBaseStructureThis_xjal();
	}

	@Override
	@AnyLogicInternalCodegenAPI
	public void onOwnerChanged_xjal() {
		super.onOwnerChanged_xjal();
		// A new owner can be a different SKU, so sKU is read again from it.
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
		setupReferences_xjal();
	}

	@AnyLogicInternalCodegenAPI
	private void setupReferences_xjal() {
		// sKU becomes null when the owner is not a SKU.
		sKU = get_SKU();
	}

	@Override
	@AnyLogicInternalCodegenAPI
	public void doCreate() {
		super.doCreate();
		// Initial conditions are applied once the base agent has been created.
		setupInitialConditions_xjal(Production_Order.class);
	}

	/**
	 * Joins the orders of its plant (the plant of main.plants named assigned_plant), under its
	 * SKU. SKUs start before plants, so the map is full when the plant's lines read it.
	 */
	@Override
	@AnyLogicInternalCodegenAPI
	public void onStartup() {
		super.onStartup();
		// Plants are scanned by name in list order, and the first match wins.
		for (Plant p : get_Main().plants) {
			if (p.name.equals(assigned_plant)) {
				// computeIfAbsent creates a SKU's list with its first order, so each list keeps
				// the orders in startup order.
				p.plant_production_Orders.computeIfAbsent(sKU, s -> new LinkedList<Production_Order>()).add(this);
				// Returning here keeps a matched order out of any later plant with the same name.
				return;
			}
		}
		// With no plant of that name the order is only traced and joins no plant's map.
		traceln("Order " + code + " due " + due_date + ": no plant " + assigned_plant);
	}

	public SKU get_SKU() {
		// getOwner is tested with instanceof, so an owner of any other type yields null rather
		// than a cast failure.
		Agent owner = getOwner();
		if (owner instanceof SKU) return (SKU) owner;
		return null;
	}

	public Main get_Main() {
		// Main is reached only through the owning SKU, and is null when there is none.
		SKU owner = get_SKU();
		return owner != null ? owner.get_Main() : null;
	}

	@AnyLogicInternalCodegenAPI private static final long serialVersionUID = 3073892923575312504L;

	/**
	 * The field is transient and serialized only as a reference; setupReferences_xjal sets it
	 * again from the owner.
	 */
	@AnyLogicCustomSerialization(AnyLogicCustomSerializationMode.REFERENCE)
	public transient SKU sKU;
}
