// Stand-in for the simulation engine's database support, written from the model's callers.
// Only .xlsx workbooks: one to read (each sheet a table) or one to write (see UtilitiesDatabase.exportTables).
package com.anylogic.engine.database;

import com.anylogic.engine.connectivity.DatabaseExcelStreamingMode;
import java.io.File;
import java.sql.*;
import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;
import org.apache.poi.ss.usermodel.*;

public class DatabaseDescriptorFactory {
	private static final AtomicInteger SEQ = new AtomicInteger();
	/** Output workbook path of each connection made by a WRITE descriptor. */
	static final Map<Connection, String> OUTPUTS = Collections.synchronizedMap(new WeakHashMap<>());

	static { // POI logs through log4j-api, which has no provider here: use its simple logger (errors only) instead of a warning
		if (System.getProperty("log4j2.loggerContextFactory") == null)
			System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
	}

	public static FileDescriptor createFileDescriptor(String path, String user, String password) {
		return new FileDescriptor(path, false);
	}

	public static FileDescriptor createFileDescriptor(String path, String user, String password, DatabaseExcelStreamingMode mode) {
		return new FileDescriptor(path, true);
	}

	/** A new, empty in-memory database that is dropped when its connection closes. */
	static Connection memoryDatabase() throws SQLException {
		return DriverManager.getConnection("jdbc:hsqldb:mem:db" + SEQ.incrementAndGet() + ";shutdown=true", "SA", "");
	}

	/** A value as text, whole numbers without ".0" (so a numeric code cell 1001 reads "1001"). */
	static String text(Object v) {
		return v instanceof Double d && d == Math.rint(d) && !d.isInfinite() ? String.valueOf(d.longValue()) : v == null ? null : v.toString();
	}

	public record FileDescriptor(String path, boolean write) {
		public Connection createConnection() throws Exception {
			Connection c = memoryDatabase();
			if (write) {
				OUTPUTS.put(c, path);
				return c;
			}
			try (Workbook wb = WorkbookFactory.create(new File(path), null, true)) {
				for (Sheet sheet : wb) load(c, sheet);
			}
			return c;
		}

		private static void load(Connection c, Sheet sheet) throws SQLException {
			Row head = sheet.getRow(sheet.getFirstRowNum());
			List<String> names = new ArrayList<>();
			for (int i = 0; head != null && i < head.getLastCellNum() && value(head.getCell(i)) != null; i++)
				names.add(value(head.getCell(i)).toString());
			if (names.isEmpty()) return;
			List<Object[]> rows = new ArrayList<>();
			boolean[] text = new boolean[names.size()];
			for (int r = sheet.getFirstRowNum() + 1; r <= sheet.getLastRowNum(); r++) {
				Row row = sheet.getRow(r);
				if (row == null) continue;
				Object[] vals = new Object[names.size()];
				for (int i = 0; i < vals.length; i++) {
					vals[i] = value(row.getCell(i));
					if (vals[i] != null && !(vals[i] instanceof Double)) text[i] = true;
				}
				rows.add(vals);
			}
			StringJoiner cols = new StringJoiner(", "), marks = new StringJoiner(", ");
			for (int i = 0; i < text.length; i++) {
				cols.add(quote(names.get(i)) + (text[i] ? " VARCHAR(16777216)" : " DOUBLE"));
				marks.add("?");
			}
			String table = quote(sheet.getSheetName());
			try (Statement st = c.createStatement()) {
				st.execute("CREATE TABLE " + table + " (" + cols + ")");
			}
			try (PreparedStatement ps = c.prepareStatement("INSERT INTO " + table + " VALUES (" + marks + ")")) {
				for (Object[] vals : rows) {
					for (int i = 0; i < vals.length; i++) ps.setObject(i + 1, text[i] ? text(vals[i]) : vals[i]);
					ps.addBatch();
				}
				ps.executeBatch();
			}
		}

		private static Object value(Cell cell) {
			if (cell == null) return null;
			CellType t = cell.getCellType() == CellType.FORMULA ? cell.getCachedFormulaResultType() : cell.getCellType();
			return switch (t) {
				case NUMERIC -> cell.getNumericCellValue();
				case STRING -> cell.getStringCellValue();
				case BOOLEAN -> String.valueOf(cell.getBooleanCellValue());
				default -> null;
			};
		}
	}

	static String quote(String name) {
		return '"' + name.replace("\"", "\"\"") + '"';
	}
}
