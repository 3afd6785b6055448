// Stand-in for the simulation engine's database support, written from the model's callers.
package com.anylogic.engine.database;

import static com.anylogic.engine.database.DatabaseDescriptorFactory.quote;

import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.*;
import java.util.*;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class UtilitiesDatabase {

	/** Replaces the rows of targetTable (unquoted) with those of sourceTable (given quoted), matching columns by name. */
	public static void copyDatabaseTable(Connection source, Connection target, String sourceTable, String targetTable) throws SQLException {
		String table = quote(targetTable);
		Map<String, Integer> targetCols = new HashMap<>(); // lower-case name -> index in the target's columns
		List<String> targetNames = new ArrayList<>();
		List<Integer> targetTypes = new ArrayList<>();
		try (Statement st = target.createStatement(); ResultSet rs = st.executeQuery("SELECT * FROM " + table + " WHERE FALSE")) {
			ResultSetMetaData md = rs.getMetaData();
			for (int i = 1; i <= md.getColumnCount(); i++) {
				targetCols.put(md.getColumnName(i).toLowerCase(), i - 1);
				targetNames.add(md.getColumnName(i));
				targetTypes.add(md.getColumnType(i));
			}
		}
		try (Statement del = target.createStatement()) {
			del.executeUpdate("DELETE FROM " + table);
		}
		try (Statement st = source.createStatement(); ResultSet rs = st.executeQuery("SELECT * FROM " + sourceTable)) {
			ResultSetMetaData md = rs.getMetaData();
			List<Integer> from = new ArrayList<>(), to = new ArrayList<>();
			StringJoiner cols = new StringJoiner(", "), marks = new StringJoiner(", ");
			for (int i = 1; i <= md.getColumnCount(); i++) {
				Integer t = targetCols.get(md.getColumnName(i).toLowerCase());
				if (t == null || targetNames.get(t).equals("al_id")) continue;
				from.add(i);
				to.add(t);
				cols.add(quote(targetNames.get(t)));
				marks.add("?");
			}
			try (PreparedStatement ps = target.prepareStatement("INSERT INTO " + table + " (" + cols + ") VALUES (" + marks + ")")) {
				while (rs.next()) {
					for (int k = 0; k < from.size(); k++) {
						Object v = rs.getObject(from.get(k));
						int type = targetTypes.get(to.get(k));
						ps.setObject(k + 1, type == Types.VARCHAR || type == Types.CHAR ? DatabaseDescriptorFactory.text(v) : v);
					}
					ps.addBatch();
				}
				ps.executeBatch();
			}
		}
	}

	/**
	 * Creates each table in external with its DDL, fills it with the named columns of the internal
	 * table of the same name (as text, in al_id order) and writes them all to the workbook that
	 * external was opened for: one sheet per table, a header row, then the rows.
	 */
	public static void exportTables(Object unused, Connection internal, Connection external, List<String> ddlList, List<String> tableNames) throws SQLException, IOException {
		try (XSSFWorkbook wb = new XSSFWorkbook()) {
			for (int n = 0; n < tableNames.size(); n++) {
				String table = quote(tableNames.get(n));
				List<String> cols = new ArrayList<>();
				try (Statement st = external.createStatement()) {
					st.execute(ddlList.get(n));
					try (ResultSet rs = st.executeQuery("SELECT * FROM " + table + " WHERE FALSE")) {
						for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) cols.add(rs.getMetaData().getColumnName(i));
					}
				}
				Sheet sheet = wb.createSheet(tableNames.get(n));
				Row head = sheet.createRow(0);
				for (int i = 0; i < cols.size(); i++) head.createCell(i).setCellValue(cols.get(i));
				StringJoiner names = new StringJoiner(", "), marks = new StringJoiner(", ");
				for (String c : cols) {
					names.add(quote(c));
					marks.add("?");
				}
				try (Statement st = internal.createStatement();
						ResultSet rs = st.executeQuery("SELECT " + names + " FROM " + table + " ORDER BY \"al_id\"");
						PreparedStatement ps = external.prepareStatement("INSERT INTO " + table + " (" + names + ") VALUES (" + marks + ")")) {
					while (rs.next()) {
						Row row = sheet.createRow(sheet.getLastRowNum() + 1);
						for (int i = 0; i < cols.size(); i++) {
							String v = DatabaseDescriptorFactory.text(rs.getObject(i + 1));
							ps.setString(i + 1, v);
							if (v != null) row.createCell(i).setCellValue(v);
						}
						ps.executeUpdate();
					}
				}
			}
			try (FileOutputStream out = new FileOutputStream(DatabaseDescriptorFactory.OUTPUTS.get(external))) {
				wb.write(out);
			}
		}
	}
}
