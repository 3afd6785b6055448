// Stand-in for the simulation engine's utilities, the base of agents and experiments, written from the
// model's callers: the constants and helpers the model uses; database calls go to the current ModelDatabase.
package com.anylogic.engine;

import com.anylogic.engine.database.ModelDatabase;
import com.anylogic.engine.database.Query;
import com.querydsl.sql.RelationalPath;
import com.querydsl.sql.dml.SQLDeleteClause;
import com.querydsl.sql.dml.SQLInsertClause;
import java.io.File;
import java.util.Calendar;
import java.util.Date;

public abstract class Utilities implements java.io.Serializable {
	public static final TimeUnits SECOND = TimeUnits.SECOND, MINUTE = TimeUnits.MINUTE, HOUR = TimeUnits.HOUR,
			DAY = TimeUnits.DAY, WEEK = TimeUnits.WEEK;
	public static final int SHAPE_DRAW_2D = 1, SHAPE_DRAW_2D3D = 3;
	public static final int ALIGNMENT_LEFT = 0, ALIGNMENT_CENTER = 1, ALIGNMENT_RIGHT = 2;
	public static final int LINE_STYLE_SOLID = 0, LINE_STYLE_DOTTED = 1;
	public static final int ARROW_NONE = 0;
	public static final int LAYOUT_USER_DEFINED = 0;
	public static final EventTimeout.Mode EVENT_TIMEOUT_MODE_USER = EventTimeout.Mode.USER,
			EVENT_TIMEOUT_MODE_CYCLIC = EventTimeout.Mode.CYCLIC;

	public static void traceln(Object o) {
		System.out.println(o);
	}

	public static double limit(double min, double value, double max) {
		return Math.max(min, Math.min(value, max));
	}

	/** A date in the local time zone; month counts from 0. */
	public static Date toDate(int year, int month, int day, int hour, int minute, int second) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(year, month, day, hour, minute, second);
		return c.getTime();
	}

	/** The path of the file name in the working folder; throws if there is no such file. */
	public static String findExistingFile(String name) {
		File f = new File(name);
		if (!f.exists()) throw new RuntimeException("File not found: " + name);
		return f.getPath();
	}

	public Query selectFrom(RelationalPath<?> table) {
		return ModelDatabase.current().selectFrom(table);
	}

	public SQLInsertClause insertInto(RelationalPath<?> table) {
		return ModelDatabase.current().insertInto(table);
	}

	public SQLDeleteClause deleteFrom(RelationalPath<?> table) {
		return ModelDatabase.current().deleteFrom(table);
	}
}
