// Stand-in for the simulation engine's agent, written from the model's callers: the life cycle, owner,
// population and index, and the hooks the generated code overrides. Space, layout, links and animation
// members do nothing.
package com.anylogic.engine;

import com.anylogic.engine.analysis.DataSet;
import com.anylogic.engine.markup.Level;
import com.anylogic.engine.presentation.AgentAnimationSettings;
import com.anylogic.engine.presentation.LinkToAgentAnimator;
import java.util.Collections;
import java.util.List;

public class Agent extends Presentable {
	private Engine engine;
	private Agent owner;
	private AgentList<?> population;
	private boolean parametersSet;

	public Agent() {
	}

	public Agent(Engine engine, Agent owner, AgentList<?> population) {
		this.engine = engine;
		this.owner = owner;
		this.population = population;
	}

	// Life cycle
	/** Applies the parameter defaults unless they were marked set, then doCreate(). */
	public void create() {
		if (!parametersSet) setParametersToDefaultValues();
		doCreate();
	}

	public void doCreate() {
	}

	public void start() {
		doStart();
		onStartup();
	}

	public void doStart() {
	}

	public void onStartup() {
	}

	/** For an agent whose parameters the owner has set: doCreate() only. */
	public void createAsEmbedded() {
		doCreate();
	}

	public void startAsEmbedded() {
		start();
	}

	public void markParametersAreSet() {
		parametersSet = true;
	}

	public void setParametersToDefaultValues() {
	}

	public boolean setParameter(String name, Object value, boolean callOnChange) {
		return false;
	}

	public <T> T getParameter(String name) {
		return null;
	}

	public String[] getParameterNames() {
		return new String[0];
	}

	public void onChange() {
	}

	public void onDestroy() {
	}

	public void doFinish() {
	}

	public void setDestroyed() {
	}

	public void removeFromFlowchart() {
	}

	// Structure
	@Override
	public Engine getEngine() {
		return engine;
	}

	public Agent getOwner() {
		return owner;
	}

	public AgentList<? extends Agent> getPopulation() {
		return population;
	}

	/** The position in its population, -1 outside any. */
	public int getIndex() {
		return population == null ? -1 : population.indexOf(this);
	}

	public List<Object> getEmbeddedObjects() {
		return null;
	}

	// Events
	public String getNameOf(EventTimeout e) {
		return null;
	}

	public EventTimeout.Mode getModeOf(EventTimeout e) {
		return null;
	}

	public double getFirstOccurrenceTime(EventTimeout e) {
		return Double.POSITIVE_INFINITY;
	}

	public double evaluateTimeoutOf(EventTimeout e) {
		return Double.POSITIVE_INFINITY;
	}

	public void executeActionOf(EventTimeout e) {
	}

	public boolean isLoggingToDB(EventOriginator e) {
		return false;
	}

	public void logToDB(DataSet dataSet, String name) {
	}

	// Names and animation
	public String getNameOf(Agent a) {
		return null;
	}

	public String getNameOf(AgentList<?> population) {
		return null;
	}

	public AgentAnimationSettings getAnimationSettingsOf(Agent a) {
		return null;
	}

	public AgentAnimationSettings getAnimationSettingsOf(AgentList<?> population) {
		return null;
	}

	public Level[] getLevels() {
		return null;
	}

	public Scale getScale() {
		return null;
	}

	public boolean isPublicPresentationDefined() {
		return false;
	}

	public boolean isEmbeddedAgentPresentationVisible(Agent a) {
		return true;
	}

	public void drawLinksToAgents(boolean underAgents, LinkToAgentAnimator animator) {
	}

	public LinkToAgentCollection<? extends Agent, ? extends Agent> getLinkToAgentStandard_xjal() {
		return null;
	}

	/**
	 * Always empty here, while AnyLogic returns the agents within that distance in the agent's
	 * space.
	 */
	@SuppressWarnings("rawtypes")
	public List agentsInRange(double distance) {
		return Collections.emptyList();
	}

	// Generated set-up steps; space, network and layout are not modelled
	public void setEnvironment(Agent environment) {
	}

	public void setupSpace(double width, double height, double zHeight) {
	}

	public void disableSteps() {
	}

	public void setNetworkUserDefined() {
	}

	public void setLayoutType(int layout) {
	}

	public void setupInitialConditions_xjal(Class<?> c) {
	}

	public void instantiateBaseStructure_xjal() {
	}

	public void onOwnerChanged_xjal() {
	}

	public void setupPlainVariables_xjal() {
	}
}
