// Stand-in for the simulation engine's experiment window, written from the model's callers: it prints what the
// screen would show and reads typed commands. Nothing is drawn; zoom, panning and the developer panel's window are left out.
package com.anylogic.engine.gui;

import com.anylogic.engine.Agent;
import com.anylogic.engine.AgentList;
import com.anylogic.engine.ExperimentSimulation;
import com.anylogic.engine.Presentable;
import com.anylogic.engine.analysis.BarChart;
import com.anylogic.engine.analysis.DataSet;
import com.anylogic.engine.analysis.Plot;
import com.anylogic.engine.database.ModelDatabase;
import com.anylogic.engine.presentation.*;
import java.io.*;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.*;

public class ExperimentHost implements IExperimentHost {
	private final ExperimentSimulation<?> ex;
	private final BufferedReader in;
	private final PrintStream out;
	private Presentable shown; // whose screen is shown: the experiment, or the agent of the view
	private ViewArea view;     // null while the experiment's own window is shown
	private boolean zoomAndPanning, developerPanel, developerPanelVisible;

	public ExperimentHost(ExperimentSimulation<?> ex) {
		this(ex, System.in, System.out);
	}

	public ExperimentHost(ExperimentSimulation<?> ex, InputStream in, PrintStream out) {
		this.ex = ex;
		this.in = new BufferedReader(new InputStreamReader(in));
		this.out = out;
		shown = ex;
		ex.setExperimentHost(this);
	}

	/**
	 * Only stored and never read here, so no command changes with it; in AnyLogic it turns zooming
	 * and panning of the model window on or off.
	 */
	public void setZoomAndPanningEnabled(boolean enabled) { zoomAndPanning = enabled; }
	public void setDeveloperPanelEnabled(boolean enabled) { developerPanel = enabled; }
	/**
	 * Only stored and never read, so nothing appears on start; in AnyLogic it opens the developer
	 * panel when the window first shows.
	 */
	public void setDeveloperPanelVisibleOnStart(boolean visible) { developerPanelVisible = visible; }

	/**
	 * Blocks, reading typed commands until "quit" or the end of input, then destroys the
	 * experiment; AnyLogic's host instead opens the model window in a browser and returns.
	 */
	public void launch() {
		ModelDatabase.open(ex.getClass());
		out.println("commands: NAME VALUE (set a control), NAME (press or click), NAME INDEX, run, views, view N, screen, quit");
		printScreen();
		try {
			for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
				if (line.isBlank()) continue;
				try {
					command(line.trim());
				} catch (RuntimeException e) {
					out.println("error: " + message(e));
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		ex.onDestroy_xjal();
	}

	/**
	 * Prints the new view's shapes as text; AnyLogic moves the window to that view area.
	 */
	public void navigateTo(ViewArea viewArea) {
		shown = viewArea.getOwner();
		view = viewArea;
		printScreen();
	}

	private void command(String line) {
		String[] w = line.split("\\s+", 2);
		String name = w[0], arg = w.length > 1 ? w[1].trim() : null;
		if (arg == null && name.equals("run")) run();
		else if (arg == null && name.equals("screen")) printScreen();
		else if (name.equals("views") && arg == null || name.equals("view") && arg != null) {
			// The developer panel flag gates view navigation here, so "views" and "view N" are
			// refused unless setDeveloperPanelEnabled(true) was called first.
			if (!developerPanel) { out.println("refused: the developer panel is not enabled"); return; }
			List<ViewArea> views = new ArrayList<>();
			if (ex.getEngine() != null) collectViews(ex.getEngine().getRoot(), views);
			if (views.isEmpty()) out.println("no views: the model has not run");
			else if (arg == null) for (int i = 0; i < views.size(); i++) out.println((i + 1) + ": " + title(views.get(i)));
			else {
				Integer n = integer(arg);
				if (n == null || n < 1 || n > views.size()) out.println("refused: no view " + arg + " (1 to " + views.size() + ")");
				else navigateTo(views.get(n - 1));
			}
		} else {
			Map<String, Object> screen = screen();
			if (arg != null && screen.containsKey(name + "[" + arg + "]")) press(name + "[" + arg + "]", screen);
			else if (!screen.containsKey(name)) out.println("unknown: " + name);
			else if (arg == null) press(name, screen);
			else set(name, screen, arg);
		}
	}

	private void run() {
		out.println("running...");
		try {
			ex.run();
			out.println("run finished at week " + ex.getEngine().time() + " (" + ex.getEngine().date() + ")");
		} catch (RuntimeException e) {
			out.println("run stopped: " + message(e));
		}
	}

	private void set(String name, Map<String, Object> screen, String value) {
		Object s = screen.get(name);
		if (!(s instanceof ShapeControl c) || s instanceof ShapeButton) { out.println("refused: " + name + " takes no value"); return; }
		if (!c.isEnabled()) { out.println("refused: " + name + " is disabled"); return; }
		boolean ok;
		if (s instanceof ShapeTextField t) ok = t.setText(value);
		else if (s instanceof ShapeSlider sl) {
			Double d = number(value);
			ok = d != null && d >= sl.getMin() && d <= sl.getMax() && (sl.getType() != ShapeControl.TYPE_INT || d == Math.rint(d));
			if (ok) sl.setValue(d);
		} else if (s instanceof ShapeCheckBox b) {
			ok = value.equals("true") || value.equals("false");
			if (ok) b.setSelected(value.equals("true"));
		} else ok = false;
		if (!ok) { out.println("refused: " + name + " " + value); return; }
		c.action();
		out.println(describe(name, s, screen));
	}

	private void press(String name, Map<String, Object> screen) {
		Object s = screen.get(name);
		if (s instanceof ShapeButton b) {
			if (!b.isEnabled()) { out.println("refused: " + name + " is disabled"); return; }
			out.println("pressed " + name);
			b.action();
		} else if (s instanceof Shape sh && clickable(sh)) {
			out.println("clicked " + name);
			ViewArea before = view;
			sh.onClick(sh.getX(), sh.getY());
			if (view == before) out.println(describe(name, s, screen));
		} else out.println(describe(name, s, screen));
	}

	private void printScreen() {
		StringBuilder b = new StringBuilder(view == null ? ex.getName() : "view: " + title(view)).append('\n');
		Map<String, Object> screen = screen();
		screen.forEach((name, s) -> b.append("  ").append(describe(name, s, screen).replace("\n", "\n  ")).append('\n'));
		out.print(b);
		out.flush();
	}

	/** The shapes shown: fields of the shown class up to Agent/ExperimentSimulation, visible and inside the window or view. */
	private Map<String, Object> screen() {
		Map<String, Object> all = new LinkedHashMap<>();
		for (Class<?> c = shown.getClass(); c != Agent.class && c != ExperimentSimulation.class && c != Object.class; c = c.getSuperclass())
			for (Field f : c.getDeclaredFields()) {
				Object v = Modifier.isStatic(f.getModifiers()) ? null : value(f, shown);
				if (v instanceof ReplicatedShape<?> r) {
					r.updateDynamicProperties();
					for (int i = 0; i < r.size(); i++) all.put(f.getName() + "[" + i + "]", r.get(i));
				} else if (v instanceof Shape s) {
					s.updateDynamicProperties();
					if (s instanceof BarChart bc) bc.updateData();
					all.put(f.getName(), s);
				}
			}
		Map<String, Object> shownShapes = new LinkedHashMap<>();
		all.forEach((name, o) -> {
			Shape s = (Shape) o;
			boolean kind = s instanceof ShapeControl || s instanceof ShapeText || s instanceof Plot || s instanceof BarChart || clickable(s);
			boolean inside = view != null ? view.contains(s.getX(), s.getY())
				: s.getX() >= 0 && s.getY() >= 0 && s.getX() < ex.getWindowWidth() && s.getY() < ex.getWindowHeight();
			if (kind && inside && s.isVisible()) shownShapes.put(name, s);
		});
		return shownShapes;
	}

	private String describe(String name, Object o, Map<String, Object> screen) {
		if (o instanceof ShapeButton b) return name + ": button \"" + b.getLabel() + "\" " + (b.isEnabled() ? "enabled" : "disabled");
		String off = o instanceof ShapeControl c && !c.isEnabled() ? " (disabled)" : "";
		if (o instanceof ShapeCheckBox c) return name + ": check box \"" + c.getLabel() + "\" = " + c.isSelected() + off;
		if (o instanceof ShapeTextField t) return name + ": text field = " + t.getText() + off;
		if (o instanceof ShapeSlider s) return name + ": slider = " + s.getValue() + " (" + s.getMin() + " to " + s.getMax() + ")" + off;
		if (o instanceof ShapeText t) return name + ": \"" + t.getText().replace("\n", " ") + "\"";
		StringBuilder b = new StringBuilder(name);
		if (o instanceof Plot p) {
			b.append(": plot");
			for (int i = 0; i < p.getDataSets().size(); i++) {
				DataSet d = p.getDataSets().get(i);
				b.append("\n  ").append(i < p.getTitles().size() ? p.getTitles().get(i) : "series " + i).append(':');
				for (int j = 0; j < d.size(); j++) b.append(' ').append(d.getY(j));
			}
		} else if (o instanceof BarChart c) {
			b.append(": bar chart");
			for (int i = 0; i < c.getItems().size(); i++)
				b.append("\n  ").append(i < c.getTitles().size() ? c.getTitles().get(i) : "bar " + i).append(" = ").append(c.getItems().get(i).getValue());
		} else {
			b.append(": click");
			ShapeText label = label((Shape) o, screen);
			if (label != null) b.append(" \"").append(label.getText()).append('"');
			if (o instanceof ShapeRectangle r && r.getFillColor() != null) b.append(String.format(" (fill #%06X)", r.getFillColor().getRGB() & 0xFFFFFF));
		}
		return b.toString();
	}

	/** The text drawn on a clickable shape: the nearest text a little right of and below its corner. */
	private static ShapeText label(Shape s, Map<String, Object> screen) {
		ShapeText best = null;
		double bestD = Double.MAX_VALUE;
		for (Object o : screen.values())
			if (o instanceof ShapeText t) {
				double dx = t.getX() - s.getX(), dy = t.getY() - s.getY(), d = Math.hypot(dx, dy);
				if (dx >= 0 && dx <= 100 && dy >= 0 && dy <= 30 && d < bestD) { best = t; bestD = d; }
			}
		return best;
	}

	private static boolean clickable(Shape s) {
		try {
			return s.getClass().getMethod("onClick", double.class, double.class).getDeclaringClass() != Shape.class;
		} catch (NoSuchMethodException e) {
			return false;
		}
	}

	private void collectViews(Agent a, List<ViewArea> views) {
		Map<String, ViewArea> m = new LinkedHashMap<>();
		a.getViewAreas(m);
		views.addAll(m.values());
		for (Class<?> c = a.getClass(); c != Agent.class && c != Object.class; c = c.getSuperclass())
			for (Field f : c.getDeclaredFields()) {
				Object v = Modifier.isStatic(f.getModifiers()) ? null : value(f, a);
				if (v instanceof AgentList<?> list) for (Agent x : list) { if (x.getOwner() == a) collectViews(x, views); }
				else if (v instanceof Agent x && x.getOwner() == a) collectViews(x, views);
			}
	}

	/** "Class index name" of a view, the name being its field name in the owner's getViewAreas map. */
	private static String title(ViewArea v) {
		Map<String, ViewArea> m = new LinkedHashMap<>();
		v.getOwner().getViewAreas(m);
		String name = m.entrySet().stream().filter(e -> e.getValue() == v).map(Map.Entry::getKey).findFirst().orElse(v.getTitle());
		Presentable o = v.getOwner();
		return o.getClass().getSimpleName() + (o instanceof Agent a && a.getIndex() >= 0 ? " " + a.getIndex() : "") + " " + name;
	}

	private static Object value(Field f, Object owner) {
		try {
			f.setAccessible(true);
			return f.get(owner);
		} catch (ReflectiveOperationException | RuntimeException e) {
			return null;
		}
	}

	private static Double number(String s) {
		try {
			return Double.valueOf(s);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private static Integer integer(String s) {
		try {
			return Integer.valueOf(s);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private static String message(Throwable e) {
		while (e.getCause() != null) e = e.getCause();
		return e.getClass() == RuntimeException.class && e.getMessage() != null ? e.getMessage() : e.toString();
	}
}
