/*
 * Drives a Simulation through Host by typing control commands and reading back the text dump of
 * the screen. One test checks the controls' defaults at start, one checks accepted and refused
 * values, and one presses the optimization button and waits for its RunOpt threads. The last also
 * checks the multipliers file written from the controls, and that the button is enabled and the
 * warning hidden after each pass.
 */
package lanvilin;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import org.junit.jupiter.api.Test;

/** Jobs 1 to 3: the experiment's screen, its controls and the optimization button. */
class ExperimentScreenTest {

	/**
	 * Reads only the first screen dump, taken before any command is typed.
	 */
	@Test
	void startShowsTheControlsAtTheirDefaults() throws Exception {
		try (Host h = new Host()) {
			String s = h.start;
			assertTrue(s.contains("LanviLin : Simulation\n"), s);
			// Each expected line is matched with two spaces of indent and a trailing newline, so a
			// control whose line merely begins the same way does not count.
			for (String line : new String[] {
					"read_from_checkbox: check box \"read optimized table\" = true",
					"checkbox: check box \"real starting inventory\" = false",
					"slack_checkbox: check box \"USE RED BELLS\" = true",
					"seed_edit: text field = 0", "threshold_box: text field = 1.0", "run_editbox: text field = 1",
					"slWeight_editbox: text field = 33", "ssWeight_editbox: text field = 34", "mrWeight_editbox: text field = 33",
					"mr_slider: slider = 4.0 (4.0 to 52.0)", "c_slider: slider = 100.0 (0.0 to 100.0)",
					"min_run_slider: slider = 100000.0 (0.0 to 100000.0)",
					"lopt_button: button \"RUN LINEAR OPTIMIZATION\" enabled" })
				assertTrue(s.contains("  " + line + "\n"), line);
			assertFalse(s.contains("lopt_warning_text"), "the warning is hidden until the button is pressed");
		}
	}

	/**
	 * Good values must reach the fields, and bad ones must be refused without changing them.
	 */
	@Test
	void controlsSetTheExperimentAndRefuseBadValues() throws Exception {
		try (Host h = new Host()) {
			Simulation x = h.sim;
			for (String c : new String[] { "read_from_checkbox false", "checkbox true", "slack_checkbox false",
					"seed_edit 42", "threshold_box 2.5", "run_editbox R7", "slWeight_editbox 50", "ssWeight_editbox 25",
					"mrWeight_editbox 20", "mr_slider 10", "c_slider 80.5", "min_run_slider 5000" })
				assertFalse(h.type(c).contains("refused"), c);
			assertFalse(x.read_optimized_orders);
			assertTrue(x.realStartingInv);
			assertFalse(x.UseSlacks);
			assertEquals(42, x.seed);
			assertEquals(2.5, x.threshold);
			assertEquals("R7", x.run_code);
			assertEquals(50, x.slWeight);
			assertEquals(25, x.ssWeight);
			assertEquals(20, x.mrWeight);
			assertEquals(10, x.shelf_life_multiplier);
			assertEquals(80.5, x.safetystock_multiplier);
			assertEquals(5000, x.min_run_value);
			// text4 shows the c_slider value, so 80.5 must appear there after it is set.
			assertTrue(h.type("screen").contains("  text4: \"80.5\"\n"), "the slider's value text follows it");

			// The start screen shows mr_slider's range as 4.0 to 52.0, so 60 lies outside it, and
			// "maybe" is neither true nor false.
			for (String c : new String[] { "seed_edit abc", "seed_edit 1.5", "threshold_box x", "slWeight_editbox 140",
					"ssWeight_editbox -1", "mr_slider 60", "mr_slider 7.5", "c_slider 101", "min_run_slider -1",
					"read_from_checkbox maybe" })
				assertTrue(h.type(c).startsWith("refused: " + c), c);
			// The values set by the first loop must survive every refused command.
			assertEquals(42, x.seed);
			assertEquals(2.5, x.threshold);
			assertEquals(50, x.slWeight);
			assertEquals(25, x.ssWeight);
			assertEquals(10, x.shelf_life_multiplier);
			assertEquals(80.5, x.safetystock_multiplier);
			assertEquals(5000, x.min_run_value);
			assertFalse(x.read_optimized_orders);
			String s = h.type("screen");
			assertTrue(s.contains("seed_edit: text field = 42\n") && s.contains("slWeight_editbox: text field = 50\n")
					&& s.contains("mr_slider: slider = 10.0 "), s);
		}
	}

	/** Pressed with the defaults: the multipliers file is written, then the licence is refused. */
	@Test
	void optimizationButtonMeetsTheRefusedLicence() throws Exception {
		// Setting the last-modified time to 0 lets the later check prove the file was written
		// again.
		File multipliers = new File("data/model_multipliers.txt");
		assertTrue(multipliers.setLastModified(0));
		try (Host h = new Host()) {
			String s = h.type("lopt_button");
			// Joins every running RunOpt thread for up to 60 seconds each, so the asserts below
			// see a finished pass.
			for (Thread t : Thread.getAllStackTraces().keySet())
				if (t instanceof Simulation.RunOpt) t.join(60000);
			assertFalse(h.sim.IS_RUNNING);
			s += h.type("screen");
			assertTrue(s.contains("pressed lopt_button"), s);
			assertTrue(s.contains("generating .lp file.."), s);
			assertTrue(s.contains("Error code: 10009. "), s);
			assertTrue(multipliers.lastModified() > 0, "written again");
			// The file holds c_slider, mr_slider as an integer, min_run_slider, the run code and
			// then the three weights, with ssWeight's 34 ahead of the two 33s.
			assertEquals("100.0\n4\n100000.0\n1\n34\n33\n33", Files.readString(multipliers.toPath()));
			// Only the text after the last screen title is checked, which is the state after the
			// pass.
			String after = s.substring(s.lastIndexOf("LanviLin : Simulation"));
			assertTrue(after.contains("lopt_button: button \"RUN LINEAR OPTIMIZATION\" enabled"), after);
			assertFalse(after.contains("lopt_warning_text"), after);

			// A .tbl line with too few columns stops the pass with an exception: the button comes back all the same.
			java.nio.file.Path tbl = java.nio.file.Path.of("zimpl_file.tbl");
			// Writes a one-line table file with too few columns. It is removed in the finally
			// block so that later runs never read it.
			Files.writeString(tbl, "@@ 0 0 pr$1 \"pr$SKU001$2018-3$PLANT_A\"\n\n");
			try {
				assertTrue(h.type("lopt_button").contains("pressed lopt_button"));
				for (Thread t : Thread.getAllStackTraces().keySet())
					if (t instanceof Simulation.RunOpt) t.join(60000);
			} finally {
				Files.delete(tbl);
			}
			// Even after the exception, the button must be enabled again and the warning hidden.
			after = h.type("screen");
			assertTrue(after.contains("lopt_button: button \"RUN LINEAR OPTIMIZATION\" enabled"), after);
			assertFalse(after.contains("lopt_warning_text"), after);
		}
	}
}
