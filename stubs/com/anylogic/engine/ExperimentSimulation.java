// Stand-in for the simulation engine's simulation experiment, written from the model's callers (Simulation):
// one model run at a time, as fast as it goes; no replications, pausing or real-time pacing.
package com.anylogic.engine;

import com.anylogic.engine.database.ModelDatabase;
import com.anylogic.engine.gui.IExperimentHost;

public abstract class ExperimentSimulation<R extends Agent> extends Presentable {
	private transient IExperimentHost host;
	private transient Engine engine;
	private String name = getClass().getSimpleName();
	private String[] commandLineArguments = new String[0];

	public IExperimentHost getExperimentHost() { return host; }
	public void setExperimentHost(IExperimentHost host) { this.host = host; }
	@Override public Engine getEngine() { return engine; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String[] getCommandLineArguments() { return commandLineArguments; }
	public void setCommandLineArguments_xjal(String[] args) { commandLineArguments = args == null ? new String[0] : args.clone(); }

	public static void prepareBeforeExperimentStart_xjal(Class<?> experimentClass) {}
	public void setup(IExperimentHost host) {}
	public void setupEngine(Engine engine) {}
	public void initDefaultRandomNumberGenerator(Engine engine) {}
	public abstract R createRoot(Engine engine);
	public void setupRootParameters(R root, boolean callOnChangeActions) {}
	public void onEngineFinished() {}
	public void onDestroy_xjal() {}
	public int getWindowWidth() { return 1000; }
	public int getWindowHeight() { return 600; }

	/** One model run: import, build and start the root, run to the stop date, finish, export. */
	public void run() {
		// Runs the whole model on the calling thread and returns only after it has finished,
		// whereas AnyLogic's run starts or resumes execution and returns at once.
		Engine e = new Engine();
		e.setExperiment(this);
		setupEngine(e);
		initDefaultRandomNumberGenerator(e);
		ModelDatabase.current().importOnStartup();
		engine = e;
		R root = createRoot(e);
		e.setRoot(root);
		setupRootParameters(root, false);
		root.markParametersAreSet();
		root.create();
		root.start();
		e.runToStop();
		root.doFinish();
		ModelDatabase.current().exportOnFinish();
		onEngineFinished();
	}
}
