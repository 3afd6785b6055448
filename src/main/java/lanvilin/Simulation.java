/*
 * Runs an AnyLogic experiment window that launches Main and also drives an external optimization.
 * The lopt_button starts a RunOpt thread that calls run_lp_optimizer. That method writes the
 * panel's settings to data/model_multipliers.txt, runs zimpl, maps variable names from
 * zimpl_file.tbl, solves zimpl_file.lp with Gurobi and writes scip.sol, which fill_opt_table and
 * fill_slacks_tables parse into database tables. Each step reads files or maps the step before it
 * fills, so the order matters. Controls write the public fields through executeShapeControlAction,
 * and setupRootParameters copies several of those fields into Main when a run starts.
 */
package lanvilin;

import com.anylogic.engine.AnyLogicInternalCodegenAPI;
import com.anylogic.engine.Engine;
import com.anylogic.engine.ExperimentSimulation;
import com.anylogic.engine.elements.IElementDescriptor;
import com.anylogic.engine.gui.ExperimentHost;
import com.anylogic.engine.gui.IExperimentHost;
import com.anylogic.engine.presentation.ModelElementDescriptor;
import com.anylogic.engine.presentation.ShapeButton;
import com.anylogic.engine.presentation.ShapeCheckBox;
import com.anylogic.engine.presentation.ShapeControl;
import com.anylogic.engine.presentation.ShapeImage;
import com.anylogic.engine.presentation.ShapeLine;
import com.anylogic.engine.presentation.ShapeModelElementsGroup;
import com.anylogic.engine.presentation.ShapeRectangle;
import com.anylogic.engine.presentation.ShapeSlider;
import com.anylogic.engine.presentation.ShapeText;
import com.anylogic.engine.presentation.ShapeTextField;
import com.anylogic.engine.presentation.ShapeTopLevelPresentationGroup;
import com.anylogic.engine.presentation.UtilitiesColor;
import com.querydsl.core.types.Path;

import gurobi.GRB;
import gurobi.GRBEnv;
import gurobi.GRBException;
import gurobi.GRBModel;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Scanner;

/**
 * As an ExperimentSimulation of Main, the engine builds the root through createRoot and then hands
 * it this experiment's settings through setupRootParameters; everything else here is the control
 * panel and the optimization pipeline it triggers.
 */
public class Simulation extends ExperimentSimulation<Main>
{
  /////////////////
  /* my vars */////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
  public String version;
  /**
   * Bound to read_from_checkbox; it picks the OPT or SIM label in func_version and is copied into
   * Main at run start.
   */
  public boolean read_optimized_orders;
  /**
   * Parsed from seed_edit and copied into Main; the engine's default generator is seeded
   * separately with a fixed 1.
   */
  public int seed;
  /**
   * Parsed as a double from threshold_box and copied into Main; the optimizer code here does not
   * read it.
   */
  public double threshold;
  /**
   * Bound to the "real starting inventory" checkbox and copied into Main only.
   */
  public boolean realStartingInv;
  /**
   * Set when lopt_button is pressed and by run_lp_optimizer, cleared when its RunOpt thread ends,
   * and read for the button's enabled state.
   */
  public boolean IS_RUNNING;
  /**
   * Set from mr_slider with the double truncated to int, kept in 4..52 by the slider range;
   * written as the second line of the multipliers file and passed to Main as SL_weeks.
   */
  public int shelf_life_multiplier;
  /**
   * Set from c_slider in 0..100 and written as the first line of the multipliers file.
   */
  public double safetystock_multiplier;  

  /**
   * Set from min_run_slider in 0..100000 and written as the third line of the multipliers file.
   */
  public double min_run_value;
  /**
   * Free text from run_editbox, stored in the run column of every row written to the three result
   * tables and copied into Main.
   */
  public String run_code;
  public double solver_precision; // MIP gap (in %) accepted as a solution
  public boolean UseSlacks; // hard or soft constraints
  public int slWeight;  // weight of Inventory slacks
  public int ssWeight; // weight of Safety Stock slacks
  public int mrWeight; // weight of Min Run slacks
  /**
   * Written to the entity column of every result row; Main receives its own default entity, not
   * this value.
   */
  public String entity;
  /**
   * Prefix of the month strings built by weekToMonth; also copied into Main.
   */
  public String year;
  /**
   * Each inner list holds sku, week, plant and amount, in that order, as text, as consumed by the
   * insert in fill_opt_table.
   */
  public LinkedList<LinkedList<String>> opt_table_params; // parameters of the optimized plan
  public LinkedHashMap<String, String> var_tbl_dic; // maps LP variable names in the solution file to their parameter names
  public LinkedHashMap<LinkedList<String>, Double> sl_slacks_params; // slack values (soft constraints)
  /**
   * Safety stock slack values keyed by the same segment lists as sl_slacks_params; LinkedList
   * equality is by contents, so an sl key and an ss key with equal segments match in
   * input_slack_data.
   */
  public LinkedHashMap<LinkedList<String>, Double> ss_slacks_params;
  /**
   * Min run slack values keyed by week, plant and formula segments, the order input_slack_data
   * reads them in.
   */
  public LinkedHashMap<LinkedList<String>, Double> minrun_slacks_params;

  ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

  /////////////////////
  /* my functions */////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
  void fill_opt_table()
  {
    // Clearing first keeps rows from an earlier solve out of this run's insert.
    if (!opt_table_params.isEmpty()){
      opt_table_params.clear();
    }
    try {
      // The file name is shared with run_lp_optimizer, which writes it, and fill_slacks_tables,
      // which reads it too.
      File myObj = new File("scip.sol");
      Scanner myReader = new Scanner(myObj);
      while (myReader.hasNextLine()) {
          String data = myReader.nextLine();
          // Lines are split on single spaces, so a solution line is expected as the variable name
          // followed by its value; lines with no space yield one token and are skipped.
          String [] SpaceSep = data.split(" ");
          if (SpaceSep.length > 1){
            // This compares text, so only a value written exactly as 0 is dropped; any other
            // spelling of zero goes through.
            if (!SpaceSep[1].equals("0")){ // if produced amount is different than zero
              String [] ParamSep = SpaceSep[0].split("\\$");
              if (ParamSep[0].equals("pr")){ // if it is an optimal production value
                // The solution name is translated through var_tbl_dic, filled by fill_var_tbl_dic
                // before the solve; the first dollar-separated segment of the translated name is
                // dropped and the rest become the row fields.
                String translation = var_tbl_dic.get(SpaceSep[0]);
                String [] tlParamSep = translation.split("\\$");
                LinkedList<String>aux = new LinkedList<String>();
                for (int i = 1; i < tlParamSep.length; i++){aux.add(tlParamSep[i]);}
                // The raw solution text is appended as the amount, so a row becomes sku, week,
                // plant, amount only when the translated name carries at least three segments
                // after the first.
                aux.add(SpaceSep[1]);
                opt_table_params.add(aux);
              }
            }
          }
      }
      myReader.close();

      // Every row of optimized_table is deleted, whatever its run, version or entity, before this
      // solve's rows go in; when scip.sol is missing the Scanner throws first and the table is
      // left untouched.
      deleteFrom(DBDescriptor.optimized_table).execute();
      for (LinkedList<String> row: opt_table_params){
        // Each row is stamped with func_version, which also updates the version field, plus the
        // current run_code and entity.
        insertInto(DBDescriptor.optimized_table)
          .columns(new Path[]{DBDescriptor.optimized_table.sku, DBDescriptor.optimized_table.week, DBDescriptor.optimized_table.plant, DBDescriptor.optimized_table.amount, DBDescriptor.optimized_table.version, DBDescriptor.optimized_table.run, DBDescriptor.optimized_table.entity})
          .values(row.get(0), row.get(1), row.get(2), row.get(3), func_version(), run_code, entity)
          .execute();
      }
    } catch (FileNotFoundException e) {
      System.out.println("Couldn't find solution file.");
      e.printStackTrace();
    }
  }



  void run_lp_optimizer()
  {
    // Also set by the button handler before the thread starts; RunOpt clears it and hides the
    // warning in its finally block.
    IS_RUNNING = true;
    lopt_warning_text.setVisible(true);
    traceln("generating .lp file..");
    // Must finish first: it writes the multipliers file and waits for zimpl, and the table and LP
    // files read next come after it.
    update_lp_multipliers(); // begins ZPL zimpl_file transformation and write
    traceln("Parameters updated and LP file generated.");
    // The solution name map has to be ready before fill_opt_table or fill_slacks_tables translate
    // names.
    fill_var_tbl_dic();
    traceln("Var TBL filled");
    
    try {
      // A fresh Gurobi environment and model are built for every solve and disposed together at
      // the end of the try block.
      GRBEnv env = new GRBEnv("", "YOUR_WLS_ACCESS_ID", "YOUR_WLS_SECRET", "YOUR_LICENSE_ID", 0);

      // Read model from lp file
      GRBModel model = new GRBModel(env, "zimpl_file.lp"); 

      // Set a 10 minute time limit
      model.set(GRB.DoubleParam.TimeLimit, 10.*60.);

      // Stop solve when MIPGap drops down to provided threshold
      model.set(GRB.DoubleParam.MIPGap, solver_precision/100.);

      // Solve the model by starting with an initial relaxation solution
      // Follow this by solving the mixed-integer program
      model.optimize();

      // get model's status
      int optimstatus = model.get(GRB.IntAttr.Status);

      // if the model is infeasible or unbounded, test again with presolver turned off
      if (optimstatus == GRB.Status.INF_OR_UNBD){
          // A combined infeasible-or-unbounded status is not definite, so the model is solved
          // again without presolve to get a status that the checks below can tell apart.
          model.set(GRB.IntParam.Presolve, 0);
          model.optimize();
          optimstatus = model.get(GRB.IntAttr.Status);
      }

      // Only an optimal result and the catch-all branch write scip.sol; the catch-all covers
      // statuses such as hitting the 600-second limit from above.
      if (optimstatus == GRB.Status.OPTIMAL) {
          double objval = model.get(GRB.DoubleAttr.ObjVal);
          System.out.println("Optimal objective: " + objval);
          model.write("scip.sol");
      }
      else if (optimstatus == GRB.Status.INFEASIBLE){ // model's result is not feasible
          System.out.println("Model is infeasible");
      }
      else if (optimstatus == GRB.Status.UNBOUNDED){ // model's result is unbounded
          System.out.println("Model is unbounded");
      }
      else{
          System.out.println("Optimization was stopped with status = " + optimstatus);
          model.write("scip.sol");
      }

      // Skipped after INFEASIBLE or UNBOUNDED, which write no scip.sol, so a file left on disk by an
      // earlier solve is not loaded as this run's.
      if (optimstatus != GRB.Status.INFEASIBLE && optimstatus != GRB.Status.UNBOUNDED){
        // Both readers parse the same scip.sol, and slack tables are refreshed only when soft
        // constraints were requested.
        fill_opt_table(); // after .sol is generated, we read it and store it in the optimized table
        if (UseSlacks){fill_slacks_tables();}
      }
      model.dispose();
      env.dispose();

    } catch (GRBException e) {
        // A Gurobi failure is only printed; RunOpt's finally block still re-enables the button.
        System.out.println("Error code: " + e.getErrorCode() + ". " + e.getMessage());
    }
  }


  /**
   * Writes seven lines in a fixed order; with the defaults the file reads 100.0, 4, 100000.0, 1,
   * 34, 33, 33, one per line. ssWeight comes before slWeight, unlike the field order.
   */
  void update_lp_multipliers()
  {
    try {
      File myObj = new File("data/model_multipliers.txt");
      FileWriter myWriter = new FileWriter(myObj);
      // the order of the parameters is important
      String parameters = safetystock_multiplier + "\n";
      parameters += shelf_life_multiplier + "\n";
      parameters += min_run_value + "\n";
      // The slack flag goes out as 1 or 0 rather than true or false.
      if (UseSlacks){parameters += "1\n";}
      else          {parameters += "0\n";}
      parameters += ssWeight + "\n";
      parameters += slWeight + "\n";
      // No newline after the last value.
      parameters += mrWeight;
      myWriter.write(parameters);
      myWriter.close();

      try{
        // Only Windows and macOS start zimpl; on any other OS name no process runs and the caller
        // goes on to read whatever LP and table files already exist.
        if (System.getProperty("os.name").toLowerCase().indexOf("win") >= 0){// run in windows
          String[] command = {"zimpl.exe", "zimpl_file.zpl"};
          ProcessBuilder pb = new ProcessBuilder(command);
          // inheritIO sends zimpl's output to this program's console.
          pb.inheritIO();
          Process p = pb.start();
          // waitFor blocks until zimpl exits, so the files it leaves are complete before
          // run_lp_optimizer reads them.
          p.waitFor();
        }
        else if (System.getProperty("os.name").toLowerCase().indexOf("mac") >= 0){
            // On macOS the zimpl binary is run from the working directory.
            String[] command = {"./zimpl", "zimpl_file.zpl"};
            ProcessBuilder pb = new ProcessBuilder(command);
            pb.inheritIO();
            Process p = pb.start();
            p.waitFor();
        }
      }
      catch(Exception e){e.printStackTrace();}
    }
    catch (IOException e) {
      System.out.println("Couldn't update LP multipliers.");
      e.printStackTrace();
    }
  }

  /**
   * Entries are added or overwritten with put and never cleared, so names from an earlier table
   * file stay in the map.
   */
  void fill_var_tbl_dic(){
    // read the .tbl file and map production and slack variable names to their parameter names
    try {
      File myObj = new File("zimpl_file.tbl");
      Scanner myReader = new Scanner(myObj);
      while (myReader.hasNextLine()) {
          String data = myReader.nextLine();
          // Splitting on runs of whitespace means token 3 is the variable name and token 4 holds
          // the quoted parameter name.
          String [] SpaceSep = data.split("\\s+");
          // A variable counts as production when its first dollar-separated segment is exactly pr,
          // and as slack when that segment contains the text slack anywhere.
          boolean isProd = SpaceSep[3].split("\\$")[0].equals("pr");
          boolean isSlack = SpaceSep[3].split("\\$")[0].indexOf("slack") >=0;
          if (isProd || isSlack){
            String key = SpaceSep[3];
            // Taking index 1 after splitting on double quotes keeps the text between the first two
            // quotes of token 4.
            String param = SpaceSep[4].split("\"")[1];
            var_tbl_dic.put(key, param); 
          }
      }
      myReader.close();
    } 
    catch (IOException e) {
      System.out.println("Couldn't find .tbl file.");
      e.printStackTrace();
    }
  }


  /**
   * All three maps are cleared so that a solve with fewer nonzero slacks does not keep old values.
   */
  void fill_slacks_tables(){
    if (!sl_slacks_params.isEmpty()){
      sl_slacks_params.clear();
    }
    if (!ss_slacks_params.isEmpty()){
      ss_slacks_params.clear();
    }
    if (!minrun_slacks_params.isEmpty()){
      minrun_slacks_params.clear();
    } 
    try{
      File myObj = new File("scip.sol");
      Scanner myReader = new Scanner(myObj);
      while (myReader.hasNextLine()) {
        String data = myReader.nextLine();
        // Parsed like fill_opt_table: a name, a single space, then a value, and only the exact
        // text 0 is skipped.
        String [] SpaceSep = data.split(" ");
        if (SpaceSep.length > 1){
          if (!SpaceSep[1].equals("0")){ // if slack amount is different than zero
            String [] ParamSep = SpaceSep[0].split("\\$");
            // The first segment of the solution name picks the map; the translated name minus its
            // first segment becomes the key and the value is parsed as a double.
            if (ParamSep[0].equals("slack_sl")){ // if it is an inventory slack value (soft constraint)
              String translation = var_tbl_dic.get(SpaceSep[0]);
              String [] tlParamSep = translation.split("\\$");
              LinkedList<String>aux = new LinkedList<String>();
              for (int i = 1; i < tlParamSep.length; i++){aux.add(tlParamSep[i]);}
              sl_slacks_params.put(aux, Double.parseDouble(SpaceSep[1]));
            }
            else if (ParamSep[0].equals("slack_ss")){ // if it is a Safety stock slack value (soft constraint)
              String translation = var_tbl_dic.get(SpaceSep[0]);
              String [] tlParamSep = translation.split("\\$");
              LinkedList<String>aux = new LinkedList<String>();
              for (int i = 1; i < tlParamSep.length; i++){aux.add(tlParamSep[i]);}
              ss_slacks_params.put(aux, Double.parseDouble(SpaceSep[1]));    
            }
            else if (ParamSep[0].equals("slack_mr")){ // if it is a Min Run Slack value (soft constraint)
              String translation = var_tbl_dic.get(SpaceSep[0]);
              String [] tlParamSep = translation.split("\\$");
              LinkedList<String>aux = new LinkedList<String>();
              for (int i = 1; i < tlParamSep.length; i++){aux.add(tlParamSep[i]);}
              minrun_slacks_params.put(aux, Double.parseDouble(SpaceSep[1]));
            }
          }
        }
      }
      myReader.close();
      // Called only after the file was read, so the tables are rewritten only when a solution was
      // parsed.
      input_slack_data();
    } catch(FileNotFoundException e){
      System.out.println("Couldn't find solution file.");
      e.printStackTrace();
    }
  }


  /**
   * Both slack tables are emptied entirely and rebuilt from the maps; values below 0.1 are treated
   * as negligible and not written.
   */
  void input_slack_data()
  { 
    deleteFrom(DBDescriptor.minrun_slacks).execute();
    deleteFrom(DBDescriptor.inventory_slacks).execute();
    // Keys come from the sl map; the ss amount is looked up by the same segment list, defaulting
    // to 0 when the ss map has no such key.
    for (LinkedList<String> row: sl_slacks_params.keySet()){
      if (sl_slacks_params.get(row) >= 0.1)
      {
        // For example, a key with sl 3.0 and ss 0.02 is written here as ss 0.02, sl 3.0, since
        // only the sl value must reach 0.1.
        insertInto(DBDescriptor.inventory_slacks)
        .columns(new Path[]{DBDescriptor.inventory_slacks.sku, DBDescriptor.inventory_slacks.week, DBDescriptor.inventory_slacks.month_date, DBDescriptor.inventory_slacks.ss_amount, DBDescriptor.inventory_slacks.sl_amount, DBDescriptor.inventory_slacks.version, DBDescriptor.inventory_slacks.run, DBDescriptor.inventory_slacks.entity})
        .values(row.get(0), row.get(1), weekToMonth(getWeekNumber(row.get(1))), ss_slacks_params.getOrDefault(row, 0.) ,sl_slacks_params.get(row), func_version(), run_code, entity)
        .execute();
      }
    }

    // Adds rows for ss keys that the first loop did not write (no sl key, or an sl value below
    // 0.1), with sl amount 0, so no key is written twice.
    for (LinkedList<String> row: ss_slacks_params.keySet())
    {
      // For example, a key with sl 0.05 and ss 2.0 is skipped by the first loop and written here
      // as ss 2.0, sl 0.
      if (ss_slacks_params.get(row) >= 0.1 && sl_slacks_params.getOrDefault(row, 0.) < 0.1)
      {
        insertInto(DBDescriptor.inventory_slacks)
        .columns(new Path[]{DBDescriptor.inventory_slacks.sku, DBDescriptor.inventory_slacks.week, DBDescriptor.inventory_slacks.month_date, DBDescriptor.inventory_slacks.ss_amount, DBDescriptor.inventory_slacks.sl_amount, DBDescriptor.inventory_slacks.version, DBDescriptor.inventory_slacks.run, DBDescriptor.inventory_slacks.entity})
        .values(row.get(0), row.get(1), weekToMonth(getWeekNumber(row.get(1))), ss_slacks_params.get(row) ,0, func_version(), run_code, entity)
        .execute();
      }
    }

    // Min run keys hold week, plant and formula, so the week comes from element 0 here, while
    // inventory keys hold sku then week.
    for (LinkedList<String> row: minrun_slacks_params.keySet()){
      if (minrun_slacks_params.get(row) >= 0.1)
        {
          insertInto(DBDescriptor.minrun_slacks)
          .columns(new Path[]{DBDescriptor.minrun_slacks.week, DBDescriptor.minrun_slacks.month_date, DBDescriptor.minrun_slacks.plant, DBDescriptor.minrun_slacks.formula, DBDescriptor.minrun_slacks.min_run, DBDescriptor.minrun_slacks.version, DBDescriptor.minrun_slacks.run, DBDescriptor.minrun_slacks.entity})
          .values(row.get(0), weekToMonth(getWeekNumber(row.get(0))), row.get(1), row.get(2), minrun_slacks_params.get(row), func_version(), run_code, entity)
          .execute();
        }
    }
  }

  /**
   * Has a side effect: it stores the returned label in the version field as well.
   */
  String func_version()
  {
    if(read_optimized_orders) {version = "OPT"; return "OPT";}
    else {version = "SIM"; return "SIM";}
  }

  /**
   * Counts days up to the end of the week, takes whole months from a non-leap calendar until the
   * count is spent, and the number of months taken is the result. For week 4, day 28 minus 31 goes
   * negative after one month, so the result is year-01. For week 5, 35 minus 31 leaves 4, minus 28
   * goes negative, so the result is year-02.
   */
  String weekToMonth(int week) {
    int day = week * 7;
    int[] daysOfMonth = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    int month = 0;
    while (day > 0) {
        day -= daysOfMonth[month];
        month++;
    }
    // Here, we are inserting a 0 in case of month being from January to September, in order for it to state YYYY-MM, not YYYY-M
    if (month <= 9) return year + "-0" + month;
    else return year + "-" + month;
  }
	
  /**
   * Returns the integer after the first hyphen; a name such as X-7 gives 7, and text after a
   * second hyphen is ignored.
   */
  int getWeekNumber(String weekName)
  {
    return Integer.parseInt(weekName.split("-")[1]);
  }
  //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	@AnyLogicInternalCodegenAPI
	private static final long serialVersionUID = 47889574391353746L;

	/**
	 * Experiment simulation constructor
	 */
	public Simulation()
	{
		// Passes the static argument array, which main replaces before constructing the
		// experiment.
		setCommandLineArguments_xjal(COMMAND_LINE_ARGUMENTS_xjal);
		
			// These defaults are what setup pushes into the controls through the default-value
			// getters, so the panel opens showing them.
			this.read_optimized_orders = true;
			this.seed = 0;
			this.threshold = 1.0;
			this.realStartingInv = false;
			this.IS_RUNNING = false;
			this.shelf_life_multiplier = 4;
			this.safetystock_multiplier = 100;
			this.min_run_value = 100000.0;
			this.run_code = "1";
			this.solver_precision = 1.0;
			// Soft constraints are on by default, so slack tables are written after each solve
			// unless the checkbox is cleared.
			this.UseSlacks = true;
			this.slWeight = 33;
			this.ssWeight = 34;
			this.mrWeight = 33;
			this.entity = "ITE";
			this.year = "2018";
			// The collections are created once here and only cleared and refilled later, never
			// replaced.
			this.opt_table_params = new LinkedList<LinkedList<String>>();
			this.var_tbl_dic = new LinkedHashMap<String, String>();
			this.sl_slacks_params = new LinkedHashMap<LinkedList<String>, Double>();
			this.ss_slacks_params = new LinkedHashMap<LinkedList<String>, Double>();
			this.minrun_slacks_params = new LinkedHashMap<LinkedList<String>, Double>();
	}

	/**
	 * Contains command line arguments
	 */
	@AnyLogicInternalCodegenAPI
	public static String[] COMMAND_LINE_ARGUMENTS_xjal = new String[0];

	/**
	 * Built once when the class loads and returned by getElementDesciptors for every caller.
	 */
	@AnyLogicInternalCodegenAPI
	private static Map<String, IElementDescriptor> elementDesciptors_xjal = createElementDescriptors(Simulation.class);

	/**
	 * Returns different element type descriptors that are used to access to the elements of the main agent.
	 */
	@AnyLogicInternalCodegenAPI
	public Map<String, IElementDescriptor> getElementDesciptors()
	{
		return elementDesciptors_xjal;
	}

	/**
	 * Sets up the engine's solver, time and real-time settings.
	 */
	@AnyLogicInternalCodegenAPI
	public void setupEngine(Engine engine) 
	{
		// Absolute, relative, time and step tolerances used by the engine's numerical solvers.
		engine.setATOL(0.00001);
		engine.setRTOL(0.00001);
		engine.setTTOL(0.00001);
		engine.setHTOL(0.001);
		engine.setSolverODE(Engine.SOLVER_ODE_EULER);
		engine.setSolverNAE(Engine.SOLVER_NAE_MODIFIED_NEWTON);
		engine.setSolverDAE(Engine.SOLVER_DAE_RK45_NEWTON);
		engine.setVMethods(427313);
		engine.setSimultaneousEventsSelectionMode(Engine.EVENT_SELECTION_LIFO);
		// Model time is counted in weeks from 0, matching the week numbering that weekToMonth
		// turns into months.
		engine.setStartTime(0.0);
		engine.setTimeUnit(WEEK);
		// Month arguments are zero-based, so 0 and 11 are the first and last month and the run
		// spans one calendar year.
		engine.setStartDate(toDate(2018, 0, 1, 0, 0, 0));
		engine.setStopDate(toDate(2018, 11, 31, 23, 59, 59));
		// Real-time mode at scale 1.0 ties model time to wall-clock time at the engine's
		// one-to-one rate.
		engine.setRealTimeMode(true);
		engine.setRealTimeScale(1.0);
	}

	@AnyLogicInternalCodegenAPI
	@Override
	public void executeShapeControlAction(int shape, int index)
	{
		// Each control's action passes its integer id, and an unmatched id goes to the superclass.
		switch(shape)
		{
			// Each press starts a new RunOpt thread, so the solve, which can take minutes, runs
			// off the UI thread. IS_RUNNING is set before that thread starts, and that flag greys out
			// the button.
			case _lopt_button:
			{
				ShapeButton self = lopt_button;
				IS_RUNNING = true;
				RunOpt newThread = new RunOpt();
				newThread.start();
				break;
			}
			default:
				super.executeShapeControlAction(shape, index);
		}
	}

	@AnyLogicInternalCodegenAPI
	@Override
	public void executeShapeControlAction(int shape, int index, boolean value)
	{
		// Checkbox values land straight in fields; Main sees them only when setupRootParameters
		// runs at the next start.
		switch(shape)
		{
			case _read_from_checkbox:
				read_optimized_orders = value;
				break;
			case _checkbox:
				realStartingInv = value;
				break;
			case _slack_checkbox:
				UseSlacks = value;
				break;
			default:
				super.executeShapeControlAction(shape, index, value);
		}
	}

	@AnyLogicInternalCodegenAPI
	@Override
	public void executeShapeControlAction(int shape, int index, double value)
	{
		switch(shape)
		{
			case _mr_slider:
				// The slider gives a double; the cast truncates it, which matches the
				// integer-typed slider.
				shelf_life_multiplier = (int)value;
				break;
			case _c_slider:
				safetystock_multiplier = value;
				break;
			case _min_run_slider:
				min_run_value = value;
				break;
			default:
				super.executeShapeControlAction(shape, index, value);
		}
	}

	@AnyLogicInternalCodegenAPI
	@Override
	public void executeShapeControlAction(int shape, int index, String value)
	{
		switch(shape)
		{
			// The text must parse as an int or a double; the numeric text fields are created with
			// matching types, and the weight fields with a 0 to 100 range.
			case _seed_edit:
				seed = Integer.parseInt(value);
				break;
			case _threshold_box:
				threshold = Double.parseDouble(value);
				break;
			case _run_editbox:
				// Stored as typed, including an empty string.
				run_code = value;
				break;
			case _slWeight_editbox:
				slWeight = Integer.parseInt(value);
				break;
			case _ssWeight_editbox:
				ssWeight = Integer.parseInt(value);
				break;
			case _mrWeight_editbox:
				mrWeight = Integer.parseInt(value);
				break;
			default:
				super.executeShapeControlAction(shape, index, value);
		}
	}

	@AnyLogicInternalCodegenAPI
	@Override
	public boolean getShapeControlDefaultValueBoolean(int shape, int index)
	{
		// Read by each control's setValueToDefault, so a control shows the field's current value
		// at that moment.
		switch(shape)
		{
			case _read_from_checkbox:
				return this.read_optimized_orders;
			case _checkbox:
				return this.realStartingInv;
			case _slack_checkbox:
				return this.UseSlacks;
			default:
				return super.getShapeControlDefaultValueBoolean(shape, index);
		}
	}

	@AnyLogicInternalCodegenAPI
	@Override
	public double getShapeControlDefaultValueDouble(int shape, int index)
	{
		switch(shape)
		{
			case _mr_slider:
				return this.shelf_life_multiplier;
			case _c_slider:
				return this.safetystock_multiplier;
			case _min_run_slider:
				return this.min_run_value;
			default:
				return super.getShapeControlDefaultValueDouble(shape, index);
		}
	}

	@AnyLogicInternalCodegenAPI
	@Override
	public String getShapeControlDefaultValueString(int shape, int index)
	{
		switch(shape)
		{
			case _seed_edit:
				return String.valueOf(this.seed);
			case _threshold_box:
				return String.valueOf(this.threshold);
			case _run_editbox:
				return this.run_code;
			case _slWeight_editbox:
				return String.valueOf(this.slWeight);
			case _ssWeight_editbox:
				return String.valueOf(this.ssWeight);
			case _mrWeight_editbox:
				return String.valueOf(this.mrWeight);
			default:
				return super.getShapeControlDefaultValueString(shape, index);
		}
	}

	@AnyLogicInternalCodegenAPI
	private void _lopt_button_SetDynamicParams_xjal(ShapeButton shape) {
		// Runs on each refresh of the button, so it greys out as soon as IS_RUNNING is true and
		// comes back after RunOpt's finally block.
		shape.setEnabled( !IS_RUNNING );
	}

	@AnyLogicInternalCodegenAPI
	private void _mr_slider_SetDynamicParams_xjal(ShapeSlider shape) {
		// Reapplied on every refresh, holding the slider to the same range it was built with.
		double min = 4;
		double max = 52;
		shape.setRange(min, max);
	}

	@AnyLogicInternalCodegenAPI
	private void _c_slider_SetDynamicParams_xjal(ShapeSlider shape) {
		double min = 0;
		double max = 100;
		shape.setRange(min, max);
	}

	@AnyLogicInternalCodegenAPI
	private void _min_run_slider_SetDynamicParams_xjal(ShapeSlider shape) {
		double min = 0;
		double max = 100000;
		shape.setRange(min, max);
	}

	@AnyLogicInternalCodegenAPI
	private void _slWeight_editbox_SetDynamicParams_xjal(ShapeTextField shape) {
		double min = 0;
		double max = 100;
		shape.setRange(min, max);
	}

	@AnyLogicInternalCodegenAPI
	private void _ssWeight_editbox_SetDynamicParams_xjal(ShapeTextField shape) {
		double min = 0;
		double max = 100;
		shape.setRange(min, max);
	}

	@AnyLogicInternalCodegenAPI
	private void _mrWeight_editbox_SetDynamicParams_xjal(ShapeTextField shape) {
		double min = 0;
		double max = 100;
		shape.setRange(min, max);
	}

	@AnyLogicInternalCodegenAPI
	private void _text2_SetDynamicParams_xjal(ShapeText shape) {
		// text2 to text10 label the three sliders with their min, max and current value, refreshed
		// on each update.
		shape.setText( c_slider.getMin() );
	}

	@AnyLogicInternalCodegenAPI
	private void _text3_SetDynamicParams_xjal(ShapeText shape) {
		shape.setText( c_slider.getMax() );
	}

	@AnyLogicInternalCodegenAPI
	private void _text4_SetDynamicParams_xjal(ShapeText shape) {
		shape.setText( c_slider.getValue() );
	}

	@AnyLogicInternalCodegenAPI
	private void _text5_SetDynamicParams_xjal(ShapeText shape) {
		shape.setText( mr_slider.getMin() );
	}

	@AnyLogicInternalCodegenAPI
	private void _text6_SetDynamicParams_xjal(ShapeText shape) {
		shape.setText( mr_slider.getMax() );
	}

	@AnyLogicInternalCodegenAPI
	private void _text7_SetDynamicParams_xjal(ShapeText shape) {
		shape.setText( mr_slider.getValue() );
	}

	@AnyLogicInternalCodegenAPI
	private void _text8_SetDynamicParams_xjal(ShapeText shape) {
		shape.setText( min_run_slider.getMin() );
	}

	@AnyLogicInternalCodegenAPI
	private void _text9_SetDynamicParams_xjal(ShapeText shape) {
		shape.setText( min_run_slider.getMax() );
	}

	@AnyLogicInternalCodegenAPI
	private void _text10_SetDynamicParams_xjal(ShapeText shape) {
		shape.setText( min_run_slider.getValue() );
	}

	/**
	 * Many fonts below alias this one or another shared Font instance instead of building a new
	 * one.
	 */
	@AnyLogicInternalCodegenAPI
	protected static final Font _read_from_checkbox_Font = new Font("Dialog", Font.PLAIN, 11);

	@AnyLogicInternalCodegenAPI
	protected static final Font _seed_edit_Font = _read_from_checkbox_Font;

	@AnyLogicInternalCodegenAPI
	protected static final Font _threshold_box_Font = _read_from_checkbox_Font;

	@AnyLogicInternalCodegenAPI
	protected static final Font _checkbox_Font = _read_from_checkbox_Font;

	@AnyLogicInternalCodegenAPI
	protected static final Font _lopt_button_Font = new Font("Poppins", Font.BOLD, 10);

	@AnyLogicInternalCodegenAPI
	protected static final Font _run_editbox_Font = _read_from_checkbox_Font;

	@AnyLogicInternalCodegenAPI
	protected static final Font _slack_checkbox_Font = new Font("Poppins", Font.PLAIN, 9);

	@AnyLogicInternalCodegenAPI
	protected static final Font _slWeight_editbox_Font = _read_from_checkbox_Font;

	@AnyLogicInternalCodegenAPI
	protected static final Font _ssWeight_editbox_Font = _read_from_checkbox_Font;

	@AnyLogicInternalCodegenAPI
	protected static final Font _mrWeight_editbox_Font = _read_from_checkbox_Font;

	@AnyLogicInternalCodegenAPI
	protected static final Font _param_text_Font = new Font("SansSerif", Font.PLAIN, 10);

	@AnyLogicInternalCodegenAPI
	protected static final Font _seed_text_Font = new Font("SansSerif", Font.BOLD, 8);

	@AnyLogicInternalCodegenAPI
	protected static final Font _text_Font = _seed_text_Font;

	@AnyLogicInternalCodegenAPI
	protected static final Font _lopt_warning_text_Font = new Font("Poppins", Font.ITALIC, 10);

	@AnyLogicInternalCodegenAPI
	protected static final Font _mr_multiplier_txt_Font = _slack_checkbox_Font;

	@AnyLogicInternalCodegenAPI
	protected static final Font _ss_mult_text_Font = _slack_checkbox_Font;

	@AnyLogicInternalCodegenAPI
	protected static final Font _min_run_text_Font = _slack_checkbox_Font;

	@AnyLogicInternalCodegenAPI
	protected static final Font _parameters_Font = _param_text_Font;

	@AnyLogicInternalCodegenAPI
	protected static final Font _lopt_text_Font = new Font("SansSerif", Font.PLAIN, 12);

	@AnyLogicInternalCodegenAPI
	protected static final Font _run_code_txt_Font = _param_text_Font;

	@AnyLogicInternalCodegenAPI
	protected static final Font _text2_Font = new Font("Poppins", Font.PLAIN, 10);

	@AnyLogicInternalCodegenAPI
	protected static final Font _text3_Font = _text2_Font;

	@AnyLogicInternalCodegenAPI
	protected static final Font _text4_Font = _text2_Font;

	@AnyLogicInternalCodegenAPI
	protected static final Font _text5_Font = _text2_Font;

	@AnyLogicInternalCodegenAPI
	protected static final Font _text6_Font = _text2_Font;

	@AnyLogicInternalCodegenAPI
	protected static final Font _text7_Font = _text2_Font;

	@AnyLogicInternalCodegenAPI
	protected static final Font _text8_Font = _param_text_Font;

	@AnyLogicInternalCodegenAPI
	protected static final Font _text9_Font = _param_text_Font;

	@AnyLogicInternalCodegenAPI
	protected static final Font _text10_Font = _param_text_Font;

	@AnyLogicInternalCodegenAPI
	protected static final Font _Weight_text_Font = _text2_Font;

	@AnyLogicInternalCodegenAPI
	protected static final Font _func_text_Font = _lopt_text_Font;

	@AnyLogicInternalCodegenAPI
	protected static final Font _title_Font = new Font("Poppins", Font.BOLD | Font.ITALIC, 18);

	@AnyLogicInternalCodegenAPI
	protected static final Font _lp_visuals_txt_Font = new Font("Poppins", Font.BOLD | Font.ITALIC, 16);

	@AnyLogicInternalCodegenAPI
	protected static final Font _lp_visuals_txt2_Font = _lp_visuals_txt_Font;

	/**
	 * Built with hasAlpha true, so the top byte of each int is taken as the alpha channel.
	 */
	protected static final Color _title_rect_Fill_Color = new Color(-1342835211, true);

	protected static final Color _title_rect2_Fill_Color = new Color(-1342835211, true);

	protected static final Color _presolver_rect_Fill_Color = new Color(-1342835211, true);

	protected static final Color _simulation_rect_Fill_Color = new Color(-1342835211, true);

	protected static final Color _rectangle1_Line_Color = new Color(-1275004262, true);

	protected static final Color _line8_Line_Color = new Color(-8259444, true);

	protected static final Color _rectangle_Line_Color = new Color(-1275004262, true);

	@AnyLogicInternalCodegenAPI
	protected static final Color _lp_visuals_txt_Color = new Color(-11382190, true);

	@AnyLogicInternalCodegenAPI
	protected static final Color _lp_visuals_txt2_Color = new Color(-11382190, true);

	protected static final Color _line10_Line_Color = new Color(-8259444, true);

	/**
	 * Ids 1 to 58 are distinct, and the control ids among them are the keys the shape-control
	 * switches match on; the next free id follows them.
	 */
	@AnyLogicInternalCodegenAPI
	protected static final int _read_from_checkbox = 1;

	@AnyLogicInternalCodegenAPI
	protected static final int _seed_edit = 2;

	@AnyLogicInternalCodegenAPI
	protected static final int _threshold_box = 3;

	@AnyLogicInternalCodegenAPI
	protected static final int _checkbox = 4;

	@AnyLogicInternalCodegenAPI
	protected static final int _lopt_button = 5;

	@AnyLogicInternalCodegenAPI
	protected static final int _mr_slider = 6;

	@AnyLogicInternalCodegenAPI
	protected static final int _c_slider = 7;

	@AnyLogicInternalCodegenAPI
	protected static final int _min_run_slider = 8;

	@AnyLogicInternalCodegenAPI
	protected static final int _run_editbox = 9;

	@AnyLogicInternalCodegenAPI
	protected static final int _slack_checkbox = 10;

	@AnyLogicInternalCodegenAPI
	protected static final int _slWeight_editbox = 11;

	@AnyLogicInternalCodegenAPI
	protected static final int _ssWeight_editbox = 12;

	@AnyLogicInternalCodegenAPI
	protected static final int _mrWeight_editbox = 13;

	@AnyLogicInternalCodegenAPI
	protected static final int _title_rect = 14;

	@AnyLogicInternalCodegenAPI
	protected static final int _title_rect2 = 15;

	@AnyLogicInternalCodegenAPI
	protected static final int _presolver_rect = 16;

	@AnyLogicInternalCodegenAPI
	protected static final int _simulation_rect = 17;

	@AnyLogicInternalCodegenAPI
	protected static final int _image4 = 18;

	@AnyLogicInternalCodegenAPI
	protected static final int _rectangle1 = 19;

	@AnyLogicInternalCodegenAPI
	protected static final int _param_rect = 20;

	@AnyLogicInternalCodegenAPI
	protected static final int _param_line = 21;

	@AnyLogicInternalCodegenAPI
	protected static final int _param_text = 22;

	@AnyLogicInternalCodegenAPI
	protected static final int _seed_text = 23;

	@AnyLogicInternalCodegenAPI
	protected static final int _text = 24;

	@AnyLogicInternalCodegenAPI
	protected static final int _lopt_warning_text = 25;

	@AnyLogicInternalCodegenAPI
	protected static final int _mr_multiplier_txt = 26;

	@AnyLogicInternalCodegenAPI
	protected static final int _ss_mult_text = 27;

	@AnyLogicInternalCodegenAPI
	protected static final int _min_run_text = 28;

	@AnyLogicInternalCodegenAPI
	protected static final int _lopt_param = 29;

	@AnyLogicInternalCodegenAPI
	protected static final int _lopt_line2 = 30;

	@AnyLogicInternalCodegenAPI
	protected static final int _parameters = 31;

	@AnyLogicInternalCodegenAPI
	protected static final int _lopt_text = 32;

	@AnyLogicInternalCodegenAPI
	protected static final int _lopt_line = 33;

	@AnyLogicInternalCodegenAPI
	protected static final int _line8 = 34;

	@AnyLogicInternalCodegenAPI
	protected static final int _run_code_txt = 35;

	@AnyLogicInternalCodegenAPI
	protected static final int _text2 = 36;

	@AnyLogicInternalCodegenAPI
	protected static final int _text3 = 37;

	@AnyLogicInternalCodegenAPI
	protected static final int _text4 = 38;

	@AnyLogicInternalCodegenAPI
	protected static final int _text5 = 39;

	@AnyLogicInternalCodegenAPI
	protected static final int _text6 = 40;

	@AnyLogicInternalCodegenAPI
	protected static final int _text7 = 41;

	@AnyLogicInternalCodegenAPI
	protected static final int _text8 = 42;

	@AnyLogicInternalCodegenAPI
	protected static final int _text9 = 43;

	@AnyLogicInternalCodegenAPI
	protected static final int _text10 = 44;

	@AnyLogicInternalCodegenAPI
	protected static final int _Weight_text = 45;

	@AnyLogicInternalCodegenAPI
	protected static final int _func_rect = 46;

	@AnyLogicInternalCodegenAPI
	protected static final int _func_line = 47;

	@AnyLogicInternalCodegenAPI
	protected static final int _func_text = 48;

	@AnyLogicInternalCodegenAPI
	protected static final int _rectangle = 49;

	@AnyLogicInternalCodegenAPI
	protected static final int _title = 50;

	@AnyLogicInternalCodegenAPI
	protected static final int _line = 51;

	@AnyLogicInternalCodegenAPI
	protected static final int _lp_visuals_txt = 52;

	@AnyLogicInternalCodegenAPI
	protected static final int _line9 = 53;

	@AnyLogicInternalCodegenAPI
	protected static final int _lp_visuals_txt2 = 54;

	@AnyLogicInternalCodegenAPI
	protected static final int _line10 = 55;

	@AnyLogicInternalCodegenAPI
	protected static final int _line11 = 56;

	@AnyLogicInternalCodegenAPI
	protected static final int _line1 = 57;

	@AnyLogicInternalCodegenAPI
	protected static final int _line2 = 58;

	@AnyLogicInternalCodegenAPI
	protected static final int _SHAPE_NEXT_ID_xjal = 59;

	/**
	 * Control and shape references, filled by _createPersistentElementsBP0_xjal and grouped in
	 * setup.
	 */
	protected ShapeCheckBox read_from_checkbox;

	protected ShapeTextField seed_edit;

	protected ShapeTextField threshold_box;

	protected ShapeCheckBox checkbox;

	protected ShapeButton lopt_button;

	protected ShapeSlider mr_slider;

	protected ShapeSlider c_slider;

	protected ShapeSlider min_run_slider;

	protected ShapeTextField run_editbox;

	protected ShapeCheckBox slack_checkbox;

	protected ShapeTextField slWeight_editbox;

	protected ShapeTextField ssWeight_editbox;

	protected ShapeTextField mrWeight_editbox;

	protected ShapeRectangle title_rect;

	protected ShapeRectangle title_rect2;

	protected ShapeRectangle presolver_rect;

	protected ShapeRectangle simulation_rect;

	protected ShapeImage image4;

	protected ShapeRectangle rectangle1;

	protected ShapeRectangle param_rect;

	protected ShapeLine param_line;

	protected ShapeText param_text;

	protected ShapeText seed_text;

	protected ShapeText text;

	protected ShapeText lopt_warning_text;

	protected ShapeText mr_multiplier_txt;

	protected ShapeText ss_mult_text;

	protected ShapeText min_run_text;

	protected ShapeRectangle lopt_param;

	protected ShapeLine lopt_line2;

	protected ShapeText parameters;

	protected ShapeText lopt_text;

	protected ShapeLine lopt_line;

	protected ShapeLine line8;

	protected ShapeText run_code_txt;

	protected ShapeText text2;

	protected ShapeText text3;

	protected ShapeText text4;

	protected ShapeText text5;

	protected ShapeText text6;

	protected ShapeText text7;

	protected ShapeText text8;

	protected ShapeText text9;

	protected ShapeText text10;

	protected ShapeText Weight_text;

	protected ShapeRectangle func_rect;

	protected ShapeLine func_line;

	protected ShapeText func_text;

	protected ShapeRectangle rectangle;

	protected ShapeText title;

	protected ShapeLine line;

	protected ShapeText lp_visuals_txt;

	protected ShapeLine line9;

	protected ShapeText lp_visuals_txt2;

	protected ShapeLine line10;

	protected ShapeLine line11;

	protected ShapeLine line1;

	protected ShapeLine line2;

	@AnyLogicInternalCodegenAPI
	private void _createPersistentElementsBP0_xjal()
	{
		// Each control subclass forwards its action to executeShapeControlAction with its id and
		// resets itself from the matching default-value getter.
		read_from_checkbox = new ShapeCheckBox(this, true, 652.658, 371.734, 168.0, 35.0, UtilitiesColor.darkGray, true, _read_from_checkbox_Font, "read optimized table" ) {
			@AnyLogicInternalCodegenAPI private static final long serialVersionUID = 47889577819160774L;

			@AnyLogicInternalCodegenAPI
			public void action() {
				Simulation.this.executeShapeControlAction(_read_from_checkbox, 0, value);
			}

			@Override
			public void setValueToDefault() {
				setSelected(Simulation.this.getShapeControlDefaultValueBoolean(_read_from_checkbox, 0));
			}

		};
		seed_edit = new ShapeTextField(this, true, 736.858, 467.614, 52.0, 23.0, UtilitiesColor.controlDefault, UtilitiesColor.controlDefault, true, _seed_edit_Font, ShapeControl.TYPE_INT, Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY ) {
			@AnyLogicInternalCodegenAPI private static final long serialVersionUID = 47889578636051650L;

			@AnyLogicInternalCodegenAPI
			public void action() {
				Simulation.this.executeShapeControlAction(_seed_edit, 0, value);
			}

			@Override
			public void setValueToDefault() {
				setText(Simulation.this.getShapeControlDefaultValueString(_seed_edit, 0));
			}

		};
		threshold_box = new ShapeTextField(this, true, 736.858, 509.561, 52.0, 23.0, UtilitiesColor.white, UtilitiesColor.controlDefault, true, _threshold_box_Font, ShapeControl.TYPE_DOUBLE, Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY ) {
			@AnyLogicInternalCodegenAPI private static final long serialVersionUID = 47889578636055766L;

			@AnyLogicInternalCodegenAPI
			public void action() {
				Simulation.this.executeShapeControlAction(_threshold_box, 0, value);
			}

			@Override
			public void setValueToDefault() {
				setText(Simulation.this.getShapeControlDefaultValueString(_threshold_box, 0));
			}

		};
		checkbox = new ShapeCheckBox(this, true, 652.658, 407.688, 168.0, 35.0, UtilitiesColor.darkGray, true, _checkbox_Font, "real starting inventory" ) {
			@AnyLogicInternalCodegenAPI private static final long serialVersionUID = 47889578707308951L;

			@AnyLogicInternalCodegenAPI
			public void action() {
				Simulation.this.executeShapeControlAction(_checkbox, 0, value);
			}

			@Override
			public void setValueToDefault() {
				setSelected(Simulation.this.getShapeControlDefaultValueBoolean(_checkbox, 0));
			}

		};
		// The button has no default value; its enabled state comes only from
		// _lopt_button_SetDynamicParams_xjal.
		lopt_button = new ShapeButton(this, true, 347.431, 539.523, 221.0, 29.0, UtilitiesColor.darkGray, true, _lopt_button_Font, "RUN LINEAR OPTIMIZATION" ) {
			@AnyLogicInternalCodegenAPI private static final long serialVersionUID = 47889578909750467L;

			@Override
			public void updateDynamicProperties() {
				Simulation.this._lopt_button_SetDynamicParams_xjal(this);
				super.updateDynamicProperties();
			}

			@AnyLogicInternalCodegenAPI
			public void action() {
				Simulation.this.executeShapeControlAction(_lopt_button, 0);
			}

		};
		// Built with the same 4 to 52 range that _mr_slider_SetDynamicParams_xjal reapplies.
		mr_slider = new ShapeSlider(this, true, 210.606, 401.696, 210.0, 17.0, true, false, 4.0, 52.0, 1.0, ShapeControl.TYPE_INT ) {
			@AnyLogicInternalCodegenAPI private static final long serialVersionUID = 47889578909750486L;

			@Override
			public void updateDynamicProperties() {
				Simulation.this._mr_slider_SetDynamicParams_xjal(this);
				super.updateDynamicProperties();
			}

			@AnyLogicInternalCodegenAPI
			public void action() {
				Simulation.this.executeShapeControlAction(_mr_slider, 0, value);
			}

			@Override
			public void setValueToDefault() {
				// limit clamps the field value into the slider's range, so a default outside 4..52
				// is pulled to the nearer bound.
				setValue(Simulation.limit(getMin(), Simulation.this.getShapeControlDefaultValueDouble(_mr_slider, 0), getMax()));
			}

		};
		c_slider = new ShapeSlider(this, true, 210.606, 359.748, 210.0, 17.0, true, false, 0.0, 100.0, 1.0, ShapeControl.TYPE_DOUBLE ) {
			@AnyLogicInternalCodegenAPI private static final long serialVersionUID = 47889578909750483L;

			@Override
			public void updateDynamicProperties() {
				Simulation.this._c_slider_SetDynamicParams_xjal(this);
				super.updateDynamicProperties();
			}

			@AnyLogicInternalCodegenAPI
			public void action() {
				Simulation.this.executeShapeControlAction(_c_slider, 0, value);
			}

			@Override
			public void setValueToDefault() {
				setValue(Simulation.limit(getMin(), Simulation.this.getShapeControlDefaultValueDouble(_c_slider, 0), getMax()));
			}

		};
		min_run_slider = new ShapeSlider(this, true, 210.606, 443.644, 210.0, 17.0, true, false, 0.0, 100000.0, 1000.0, ShapeControl.TYPE_DOUBLE ) {
			@AnyLogicInternalCodegenAPI private static final long serialVersionUID = 47889578909750467L;

			@Override
			public void updateDynamicProperties() {
				Simulation.this._min_run_slider_SetDynamicParams_xjal(this);
				super.updateDynamicProperties();
			}

			@AnyLogicInternalCodegenAPI
			public void action() {
				Simulation.this.executeShapeControlAction(_min_run_slider, 0, value);
			}

			@Override
			public void setValueToDefault() {
				setValue(Simulation.limit(getMin(), Simulation.this.getShapeControlDefaultValueDouble(_min_run_slider, 0), getMax()));
			}

		};
		run_editbox = new ShapeTextField(this, true, 989.46, 539.523, 157.0, 29.0, UtilitiesColor.white, UtilitiesColor.controlDefault, true, _run_editbox_Font ) {
			@AnyLogicInternalCodegenAPI private static final long serialVersionUID = 47889577549746566L;

			@AnyLogicInternalCodegenAPI
			public void action() {
				Simulation.this.executeShapeControlAction(_run_editbox, 0, value);
			}

			@Override
			public void setValueToDefault() {
				setText(Simulation.this.getShapeControlDefaultValueString(_run_editbox, 0));
			}

		};
		// Toggles UseSlacks, which decides both the slack flag in the multipliers file and whether
		// slack tables are written.
		slack_checkbox = new ShapeCheckBox(this, true, 21.115, 543.861, 109.0, 15.0, UtilitiesColor.darkGray, true, _slack_checkbox_Font, "USE RED BELLS" ) {
			@AnyLogicInternalCodegenAPI private static final long serialVersionUID = 47889577618162903L;

			@AnyLogicInternalCodegenAPI
			public void action() {
				Simulation.this.executeShapeControlAction(_slack_checkbox, 0, value);
			}

			@Override
			public void setValueToDefault() {
				setSelected(Simulation.this.getShapeControlDefaultValueBoolean(_slack_checkbox, 0));
			}

		};
		// Created as an integer field limited to 0..100, the same range its dynamic params
		// reapply.
		slWeight_editbox = new ShapeTextField(this, true, 473.732, 401.696, 46.0, 19.0, UtilitiesColor.whiteSmoke, UtilitiesColor.controlDefault, true, _slWeight_editbox_Font, ShapeControl.TYPE_INT, 0.0, 100.0 ) {
			@AnyLogicInternalCodegenAPI private static final long serialVersionUID = 47889577630745746L;

			@Override
			public void updateDynamicProperties() {
				Simulation.this._slWeight_editbox_SetDynamicParams_xjal(this);
				super.updateDynamicProperties();
			}

			@AnyLogicInternalCodegenAPI
			public void action() {
				Simulation.this.executeShapeControlAction(_slWeight_editbox, 0, value);
			}

			@Override
			public void setValueToDefault() {
				setText(Simulation.this.getShapeControlDefaultValueString(_slWeight_editbox, 0));
			}

		};
		ssWeight_editbox = new ShapeTextField(this, true, 473.732, 359.748, 47.0, 17.0, UtilitiesColor.whiteSmoke, UtilitiesColor.controlDefault, true, _ssWeight_editbox_Font, ShapeControl.TYPE_INT, 0.0, 100.0 ) {
			@AnyLogicInternalCodegenAPI private static final long serialVersionUID = 47889577630746071L;

			@Override
			public void updateDynamicProperties() {
				Simulation.this._ssWeight_editbox_SetDynamicParams_xjal(this);
				super.updateDynamicProperties();
			}

			@AnyLogicInternalCodegenAPI
			public void action() {
				Simulation.this.executeShapeControlAction(_ssWeight_editbox, 0, value);
			}

			@Override
			public void setValueToDefault() {
				setText(Simulation.this.getShapeControlDefaultValueString(_ssWeight_editbox, 0));
			}

		};
		mrWeight_editbox = new ShapeTextField(this, true, 473.732, 443.644, 47.0, 17.0, UtilitiesColor.whiteSmoke, UtilitiesColor.controlDefault, true, _mrWeight_editbox_Font, ShapeControl.TYPE_INT, 0.0, 100.0 ) {
			@AnyLogicInternalCodegenAPI private static final long serialVersionUID = 47889577630745798L;

			@Override
			public void updateDynamicProperties() {
				Simulation.this._mrWeight_editbox_SetDynamicParams_xjal(this);
				super.updateDynamicProperties();
			}

			@AnyLogicInternalCodegenAPI
			public void action() {
				Simulation.this.executeShapeControlAction(_mrWeight_editbox, 0, value);
			}

			@Override
			public void setValueToDefault() {
				setText(Simulation.this.getShapeControlDefaultValueString(_mrWeight_editbox, 0));
			}

		};
		title_rect = new ShapeRectangle(SHAPE_DRAW_2D, true, 0.105, 0.199, 0.0, 0.0, UtilitiesColor.whiteSmoke, _title_rect_Fill_Color, 578.8774952254915, 239.7000565930957, 10.0, 1.0, LINE_STYLE_SOLID );
		title_rect2 = new ShapeRectangle(SHAPE_DRAW_2D, true, 578.983, 0.199, 0.0, 0.0, UtilitiesColor.whiteSmoke, _title_rect2_Fill_Color, 578.8774952254915, 239.7000565930957, 10.0, 1.0, LINE_STYLE_SOLID );
		presolver_rect = new ShapeRectangle(SHAPE_DRAW_2D, true, 0.105, 239.898, 0.0, 0.0, UtilitiesColor.whiteSmoke, _presolver_rect_Fill_Color, 578.8774952254915, 359.5500848896435, 10.0, 1.0, LINE_STYLE_SOLID );
		simulation_rect = new ShapeRectangle(SHAPE_DRAW_2D, true, 578.983, 239.898, 0.0, 0.0, UtilitiesColor.whiteSmoke, _simulation_rect_Fill_Color, 578.8774952254915, 359.5500848896435, 10.0, 1.0, LINE_STYLE_SOLID );
		image4 = new ShapeImage(this, SHAPE_DRAW_2D, true, 10.63, 12.184, 0.0, 0.0, 115.77549904509831, 59.925014148273924, "/lanvilin/", new String[]{"Logo.png"} );
		rectangle1 = new ShapeRectangle(SHAPE_DRAW_2D, true, 352.694, 66.116, 0.0, 0.0, _rectangle1_Line_Color, UtilitiesColor.whiteSmoke, 442.05190544492086, 89.88752122241087, 10.0, 2.0, LINE_STYLE_SOLID );
		param_rect = new ShapeRectangle(SHAPE_DRAW_2D, true, -360.0, 40.0, 0.0, 0.0, UtilitiesColor.black, UtilitiesColor.white, 190.0, 250.0, 10.0, 1.0, LINE_STYLE_SOLID );
		param_line = new ShapeLine(SHAPE_DRAW_2D, true, -350.0, 70.0, 0.0, UtilitiesColor.black, 170.0, 0.0, 0.0, 1.0, 10.0, LINE_STYLE_SOLID );
		param_text = new ShapeText(SHAPE_DRAW_2D, true, -310.0, 50.0, 0.0, 0.0, UtilitiesColor.black, "Parameters for main", _param_text_Font, ALIGNMENT_LEFT );
		seed_text = new ShapeText(SHAPE_DRAW_2D, true, 673.708, 479.598, 0.0, 0.0, UtilitiesColor.darkGray, "SEED", _seed_text_Font, ALIGNMENT_LEFT );
		text = new ShapeText(SHAPE_DRAW_2D, true, 657.92, 515.554, 0.0, 0.0, UtilitiesColor.darkGray, "THRESHOLD", _text_Font, ALIGNMENT_LEFT );
		// Starts hidden; run_lp_optimizer shows it and RunOpt hides it again when the solve ends.
		lopt_warning_text = new ShapeText(SHAPE_DRAW_2D, true, 352.694, 569.486, 0.0, 0.0, UtilitiesColor.dimGray, "Linear optimization is running... please wait.\nThis could take up to 15 minutes.", _lopt_warning_text_Font, ALIGNMENT_LEFT );
		lopt_warning_text.setVisible(false);
		mr_multiplier_txt = new ShapeText(SHAPE_DRAW_2D, true, 20.102, 401.696, 0.0, 0.0, UtilitiesColor.darkGray, "MAX WEEKS OF ANTICIPATION", _mr_multiplier_txt_Font, ALIGNMENT_LEFT );
		ss_mult_text = new ShapeText(SHAPE_DRAW_2D, true, 20.102, 359.748, 0.0, 0.0, UtilitiesColor.darkGray, "% OF DESIRED SAFETY STOCK", _ss_mult_text_Font, ALIGNMENT_LEFT );
		min_run_text = new ShapeText(SHAPE_DRAW_2D, true, 20.102, 443.644, 0.0, 0.0, UtilitiesColor.darkGray, "MINIMUM RUN SIZE", _min_run_text_Font, ALIGNMENT_LEFT );
		lopt_param = new ShapeRectangle(SHAPE_DRAW_2D, true, -560.0, 40.0, 0.0, 0.0, UtilitiesColor.black, UtilitiesColor.white, 190.0, 480.0, 10.0, 1.0, LINE_STYLE_SOLID );
		lopt_line2 = new ShapeLine(SHAPE_DRAW_2D, true, -550.0, 340.0, 0.0, UtilitiesColor.black, 140.0, 0.0, 0.0, 1.0, 10.0, LINE_STYLE_SOLID );
		parameters = new ShapeText(SHAPE_DRAW_2D, true, -510.0, 350.0, 0.0, 0.0, UtilitiesColor.black, "Parameters", _parameters_Font, ALIGNMENT_LEFT );
		lopt_text = new ShapeText(SHAPE_DRAW_2D, true, -530.0, 50.0, 0.0, 0.0, UtilitiesColor.black, "Linear Optimization", _lopt_text_Font, ALIGNMENT_LEFT );
		lopt_line = new ShapeLine(SHAPE_DRAW_2D, true, -550.0, 70.0, 0.0, UtilitiesColor.black, 170.0, 0.0, 0.0, 1.0, 10.0, LINE_STYLE_SOLID );
		line8 = new ShapeLine(SHAPE_DRAW_2D, true, 10.63, 296.229, 0.0, _line8_Line_Color, 557.0, 0.0, 0.0, 2.0, 10.0, LINE_STYLE_SOLID );
		run_code_txt = new ShapeText(SHAPE_DRAW_2D, true, 926.309, 545.516, 0.0, 0.0, UtilitiesColor.darkGray, "RUN CODE", _run_code_txt_Font, ALIGNMENT_LEFT );
		// The min, max and value labels override updateDynamicProperties so their text tracks the
		// slider on every refresh.
		text2 = new ShapeText(SHAPE_DRAW_2D, true, 210.606, 371.734, 0.0, 0.0, UtilitiesColor.darkGray, "min", _text2_Font, ALIGNMENT_LEFT ) {
			@AnyLogicInternalCodegenAPI private static final long serialVersionUID = 47889577549665730L;

			@Override
			public void updateDynamicProperties() {
				Simulation.this._text2_SetDynamicParams_xjal(this);
				super.updateDynamicProperties();
			}

		};
		text3 = new ShapeText(SHAPE_DRAW_2D, true, 421.106, 371.734, 0.0, 0.0, UtilitiesColor.darkGray, "max", _text3_Font, ALIGNMENT_RIGHT ) {
			@AnyLogicInternalCodegenAPI private static final long serialVersionUID = 47889577549665731L;

			@Override
			public void updateDynamicProperties() {
				Simulation.this._text3_SetDynamicParams_xjal(this);
				super.updateDynamicProperties();
			}

		};
		text4 = new ShapeText(SHAPE_DRAW_2D, true, 315.857, 371.734, 0.0, 0.0, UtilitiesColor.darkGray, "value", _text4_Font, ALIGNMENT_CENTER ) {
			@AnyLogicInternalCodegenAPI private static final long serialVersionUID = 47889577549665734L;

			@Override
			public void updateDynamicProperties() {
				Simulation.this._text4_SetDynamicParams_xjal(this);
				super.updateDynamicProperties();
			}

		};
		text5 = new ShapeText(SHAPE_DRAW_2D, true, 210.606, 413.681, 0.0, 0.0, UtilitiesColor.darkGray, "min", _text5_Font, ALIGNMENT_LEFT ) {
			@AnyLogicInternalCodegenAPI private static final long serialVersionUID = 47889577549664450L;

			@Override
			public void updateDynamicProperties() {
				Simulation.this._text5_SetDynamicParams_xjal(this);
				super.updateDynamicProperties();
			}

		};
		text6 = new ShapeText(SHAPE_DRAW_2D, true, 421.106, 413.681, 0.0, 0.0, UtilitiesColor.darkGray, "max", _text6_Font, ALIGNMENT_RIGHT ) {
			@AnyLogicInternalCodegenAPI private static final long serialVersionUID = 47889577549664451L;

			@Override
			public void updateDynamicProperties() {
				Simulation.this._text6_SetDynamicParams_xjal(this);
				super.updateDynamicProperties();
			}

		};
		text7 = new ShapeText(SHAPE_DRAW_2D, true, 315.857, 413.681, 0.0, 0.0, UtilitiesColor.darkGray, "value", _text7_Font, ALIGNMENT_CENTER ) {
			@AnyLogicInternalCodegenAPI private static final long serialVersionUID = 47889577549664454L;

			@Override
			public void updateDynamicProperties() {
				Simulation.this._text7_SetDynamicParams_xjal(this);
				super.updateDynamicProperties();
			}

		};
		text8 = new ShapeText(SHAPE_DRAW_2D, true, 210.606, 455.629, 0.0, 0.0, UtilitiesColor.darkGray, "min", _text8_Font, ALIGNMENT_LEFT ) {
			@AnyLogicInternalCodegenAPI private static final long serialVersionUID = 47889577549665682L;

			@Override
			public void updateDynamicProperties() {
				Simulation.this._text8_SetDynamicParams_xjal(this);
				super.updateDynamicProperties();
			}

		};
		text9 = new ShapeText(SHAPE_DRAW_2D, true, 421.106, 455.629, 0.0, 0.0, UtilitiesColor.darkGray, "max", _text9_Font, ALIGNMENT_RIGHT ) {
			@AnyLogicInternalCodegenAPI private static final long serialVersionUID = 47889577549665682L;

			@Override
			public void updateDynamicProperties() {
				Simulation.this._text9_SetDynamicParams_xjal(this);
				super.updateDynamicProperties();
			}

		};
		text10 = new ShapeText(SHAPE_DRAW_2D, true, 315.857, 455.629, 0.0, 0.0, UtilitiesColor.darkGray, "value", _text10_Font, ALIGNMENT_CENTER ) {
			@AnyLogicInternalCodegenAPI private static final long serialVersionUID = 47889577549665683L;

			@Override
			public void updateDynamicProperties() {
				Simulation.this._text10_SetDynamicParams_xjal(this);
				super.updateDynamicProperties();
			}

		};
		Weight_text = new ShapeText(SHAPE_DRAW_2D, true, 478.995, 335.779, 0.0, 0.0, UtilitiesColor.darkGray, "weight", _Weight_text_Font, ALIGNMENT_LEFT );
		func_rect = new ShapeRectangle(SHAPE_DRAW_2D, true, -740.0, 40.0, 0.0, 0.0, UtilitiesColor.black, UtilitiesColor.white, 150.0, 170.0, 10.0, 1.0, LINE_STYLE_SOLID );
		func_line = new ShapeLine(SHAPE_DRAW_2D, true, -730.0, 70.0, 0.0, UtilitiesColor.black, 130.0, 0.0, 0.0, 1.0, 10.0, LINE_STYLE_SOLID );
		func_text = new ShapeText(SHAPE_DRAW_2D, true, -700.0, 50.0, 0.0, 0.0, UtilitiesColor.black, "Aux functions", _func_text_Font, ALIGNMENT_LEFT );
		rectangle = new ShapeRectangle(SHAPE_DRAW_2D, true, 363.219, 78.101, 0.0, 0.0, _rectangle_Line_Color, UtilitiesColor.navy, 442.05190544492086, 89.88752122241087, 10.0, 2.0, LINE_STYLE_SOLID );
		title = new ShapeText(SHAPE_DRAW_2D, true, 373.744, 108.063, 0.0, 0.0, UtilitiesColor.white, "SUPPLY NETWORK OPTIMIZATION SOLUTION", _title_Font, ALIGNMENT_LEFT );
		line = new ShapeLine(SHAPE_DRAW_2D, true, 0.105, 239.898, 0.0, UtilitiesColor.silver, 577.0, 0.0, 0.0, 2.0, 10.0, LINE_STYLE_DOTTED );
		lp_visuals_txt = new ShapeText(SHAPE_DRAW_2D, true, 23.26, 263.869, 0.0, 0.0, _lp_visuals_txt_Color, "PRE-SOLVE", _lp_visuals_txt_Font, ALIGNMENT_LEFT );
		line9 = new ShapeLine(SHAPE_DRAW_2D, true, 15.893, 303.419, 0.0, UtilitiesColor.navy, 557.0, 0.0, 0.0, 2.0, 10.0, LINE_STYLE_SOLID );
		lp_visuals_txt2 = new ShapeText(SHAPE_DRAW_2D, true, 589.508, 263.869, 0.0, 0.0, _lp_visuals_txt2_Color, "SIMULATION", _lp_visuals_txt2_Font, ALIGNMENT_LEFT );
		line10 = new ShapeLine(SHAPE_DRAW_2D, true, 589.508, 296.229, 0.0, _line10_Line_Color, 560.0, 0.0, 0.0, 2.0, 10.0, LINE_STYLE_SOLID );
		line11 = new ShapeLine(SHAPE_DRAW_2D, true, 597.928, 303.419, 0.0, UtilitiesColor.navy, 557.0, 0.0, 0.0, 2.0, 10.0, LINE_STYLE_SOLID );
		line1 = new ShapeLine(SHAPE_DRAW_2D, true, 578.983, 239.898, 0.0, UtilitiesColor.silver, 0.0, 358.0, 0.0, 2.0, 10.0, LINE_STYLE_DOTTED );
		line2 = new ShapeLine(SHAPE_DRAW_2D, true, 578.983, 239.898, 0.0, UtilitiesColor.silver, 577.0, 0.0, 0.0, 2.0, 10.0, LINE_STYLE_DOTTED );
	}

	/**
	 * Generated hook with nothing to create after presentation.
	 */
	@AnyLogicInternalCodegenAPI
	private void _createPersistentElementsAP0_xjal()
	{
	}

	protected ShapeTopLevelPresentationGroup presentation;

	@AnyLogicInternalCodegenAPI
	private void _createPersistentElementsBS0_xjal()
	{
	}

	protected ShapeModelElementsGroup icon;

	@AnyLogicInternalCodegenAPI
	public ShapeTopLevelPresentationGroup getPresentationShape()
	{
		return presentation;
	}

	@AnyLogicInternalCodegenAPI
	public ShapeModelElementsGroup getModelElementsShape()
	{
		return icon;
	}

	/**
	 * Fixed window size of 1160 by 600 used for the experiment window.
	 */
	public int getWindowWidth()
	{
		return 1160;
	}

	public int getWindowHeight()
	{
		return 600;
	}

	@Override
	@AnyLogicInternalCodegenAPI
	public void onDestroy_xjal()
	{
		super.onDestroy_xjal();
	}

	/**
	 * Non-static inner thread, so it reaches the outer fields and methods directly; one is created
	 * per button press.
	 */
	public class RunOpt extends Thread 
	{
		@Override
		public void run()
		{
			try { run_lp_optimizer(); }
			// Also reached after an exception, so the button is enabled again and the warning is hidden.
			finally {
				IS_RUNNING = false;
				lopt_warning_text.setVisible(false);
			}
		}
	}

	/**
	 * Default model main method
	 */
	@AnyLogicInternalCodegenAPI
	public static void main(String[] args)
	{
		// The arguments are stored statically before construction, since the constructor reads
		// COMMAND_LINE_ARGUMENTS_xjal.
		COMMAND_LINE_ARGUMENTS_xjal = args;
		prepareBeforeExperimentStart_xjal(Simulation.class);
		Simulation ex = new Simulation();
		ex.setCommandLineArguments_xjal(args);

		IExperimentHost host = new ExperimentHost(ex);

		// setup has to run before launch so the presentation and controls exist when the host
		// shows them.
		ex.setup(host);
		
		host.launch();
	}

	@AnyLogicInternalCodegenAPI
	public void initDefaultRandomNumberGenerator(Engine engine)
	{
		// The generator is seeded with a fixed 1, independent of the seed field, which is only
		// passed to Main.
		engine.getDefaultRandomGenerator().setSeed(1);
	}
	@Override
	@AnyLogicInternalCodegenAPI
	public Main createRoot(Engine engine)
	{
		// The root has no owner or collection, since it is the top agent.
		return new Main(engine, null, null);
	}

	@Override
	@AnyLogicInternalCodegenAPI
	public void setupRootParameters(Main self, boolean callOnChangeActions)
	{
		// With callOnChangeActions true each value goes through Main's setter, otherwise it is
		// assigned straight to the field.
		Main root = (Main)self;
		String year_xjal = year;
		if(callOnChangeActions)
		{
			self.set_year(year_xjal);
		}
		else
		{
			self.year = year_xjal;
		}
		boolean read_optimized_orders_xjal = read_optimized_orders;
		if(callOnChangeActions)
		{
			self.set_read_optimized_orders(read_optimized_orders_xjal);
		}
		else
		{
			self.read_optimized_orders = read_optimized_orders_xjal;
		}
		int seed_xjal = seed;
		if(callOnChangeActions)
		{
			self.set_seed(seed_xjal);
		}
		else
		{
			self.seed = seed_xjal;
		}
		double threshold_xjal = threshold;
		if(callOnChangeActions)
		{
			self.set_threshold(threshold_xjal);
		}
		else
		{
			self.threshold = threshold_xjal;
		}
		// version, export, exportToHANA and entity take Main's own defaults, not this experiment's
		// fields of similar names.
		String version_xjal = self._version_DefaultValue_xjal();
		if(callOnChangeActions)
		{
			self.set_version(version_xjal);
		}
		else
		{
			self.version = version_xjal;
		}
		boolean export_xjal = self._export_DefaultValue_xjal();
		if(callOnChangeActions)
		{
			self.set_export(export_xjal);
		}
		else
		{
			self.export = export_xjal;
		}
		boolean realStartingInv_xjal = realStartingInv;
		if(callOnChangeActions)
		{
			self.set_realStartingInv(realStartingInv_xjal);
		}
		else
		{
			self.realStartingInv = realStartingInv_xjal;
		}
		boolean exportToHANA_xjal = self._exportToHANA_DefaultValue_xjal();
		if(callOnChangeActions)
		{
			self.set_exportToHANA(exportToHANA_xjal);
		}
		else
		{
			self.exportToHANA = exportToHANA_xjal;
		}
		String run_code_xjal = run_code;
		if(callOnChangeActions)
		{
			self.set_run_code(run_code_xjal);
		}
		else
		{
			self.run_code = run_code_xjal;
		}
		String entity_xjal = self._entity_DefaultValue_xjal();
		if(callOnChangeActions)
		{
			self.set_entity(entity_xjal);
		}
		else
		{
			self.entity = entity_xjal;
		}
		// The anticipation slider value is handed to Main under the SL_weeks name.
		int SL_weeks_xjal = shelf_life_multiplier;
		if(callOnChangeActions)
		{
			self.set_SL_weeks(SL_weeks_xjal);
		}
		else
		{
			self.SL_weeks = SL_weeks_xjal;
		}
	}

	/**
	 * Creates the presentation, the model elements icon and sets up the experiment host.
	 */
	@AnyLogicInternalCodegenAPI
	public void setup(IExperimentHost host)
	{
		setName("LanviLin : Simulation");
		// Controls and shapes are created before the presentation group that lists them is built.
		_createPersistentElementsBP0_xjal();
		_createPersistentElementsAP0_xjal();
		presentation = new ShapeTopLevelPresentationGroup(this, true, 0.0, 0.0, 0.0, 0.0, new Object[]{ title_rect, title_rect2, presolver_rect, simulation_rect, image4, rectangle1, param_rect, param_line, param_text, read_from_checkbox, seed_edit, threshold_box, seed_text, text, checkbox, lopt_button, lopt_warning_text, mr_multiplier_txt, ss_mult_text, mr_slider, c_slider, min_run_text, min_run_slider, lopt_param, lopt_line2, parameters, lopt_text, lopt_line, line8, run_editbox, run_code_txt, text2, text3, text4, text5, text6, text7, text8, text9, text10, slack_checkbox, slWeight_editbox, ssWeight_editbox, mrWeight_editbox, Weight_text, func_rect, func_line, func_text, rectangle, title, line, lp_visuals_txt, line9, lp_visuals_txt2, line10, line11, line1, line2 });
		_createPersistentElementsBS0_xjal();
		icon = new ShapeModelElementsGroup(this, (ModelElementDescriptor[]) getElementProperty("lanvilin.Simulation.icon", "modelElementDescriptors"), new Object[0]);
		host.setZoomAndPanningEnabled(true);
		host.setDeveloperPanelEnabled(true);
		host.setDeveloperPanelVisibleOnStart(false);
		// Default values are pushed only after every control exists, so each shows its field's
		// constructor value on opening.
		read_from_checkbox.setValueToDefault();
		seed_edit.setValueToDefault();
		threshold_box.setValueToDefault();
		checkbox.setValueToDefault();
		mr_slider.setValueToDefault();
		c_slider.setValueToDefault();
		min_run_slider.setValueToDefault();
		run_editbox.setValueToDefault();
		slack_checkbox.setValueToDefault();
		slWeight_editbox.setValueToDefault();
		ssWeight_editbox.setValueToDefault();
		mrWeight_editbox.setValueToDefault();
	}

	@AnyLogicInternalCodegenAPI
	public void onEngineFinished()
	{
		// When the engine finishes, the window switches to the root's export_view.
		Main root = (Main)getEngine().getRoot();
		root.export_view.navigateTo();

	}
}
