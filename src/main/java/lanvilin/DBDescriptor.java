/*
 * Moves table data between the model's internal database and Excel workbooks: the import method
 * fills five internal tables from sheets in four workbook files, and the export method writes
 * seven internal tables into a newly created output workbook. The static fields give shared access
 * to the query object for each of eleven tables, while the two transfer methods each take the
 * internal database connection from their caller.
 */
package lanvilin;

import com.anylogic.engine.AnyLogicInternalAPI;
import com.anylogic.engine.AnyLogicInternalCodegenAPI;
import com.anylogic.engine.Utilities;
import com.anylogic.engine.connectivity.DatabaseExcelStreamingMode;
import com.anylogic.engine.database.DBInfo;
import com.anylogic.engine.database.DatabaseCustomType;
import com.anylogic.engine.database.DatabaseDescriptorFactory;
import com.anylogic.engine.database.DatabaseDescriptorRegistry;
import com.anylogic.engine.database.TableDataExporter;
import com.anylogic.engine.database.TableDataImporter;
import com.anylogic.engine.database.UtilitiesDatabase;

import java.io.File;
import java.sql.Connection;
import java.util.Arrays;

import lanvilin.tables_al.Qdb_demand;
import lanvilin.tables_al.Qdb_extruders;
import lanvilin.tables_al.Qdb_inventory;
import lanvilin.tables_al.Qdb_packlines;
import lanvilin.tables_al.Qdb_safetystock;
import lanvilin.tables_al.Qdb_skus;
import lanvilin.tables_al.Qinventory_diffs;
import lanvilin.tables_al.Qinventory_slacks;
import lanvilin.tables_al.Qminrun_slacks;
import lanvilin.tables_al.Qoptimized_table;
import lanvilin.tables_al.Qoutput_table;

@AnyLogicInternalCodegenAPI
public class DBDescriptor implements DBInfo, TableDataImporter, TableDataExporter {

	/**
	 * Each field holds the single INSTANCE of its table's query class, so every reference to a
	 * table through this class shares one object; only some of these tables take part in the
	 * import or export below.
	 */
	public static final Qdb_demand db_demand = Qdb_demand.INSTANCE;

	public static final Qdb_skus db_skus = Qdb_skus.INSTANCE;

	public static final Qdb_packlines db_packlines = Qdb_packlines.INSTANCE;

	public static final Qdb_extruders db_extruders = Qdb_extruders.INSTANCE;

	public static final Qoptimized_table optimized_table = Qoptimized_table.INSTANCE;

	public static final Qdb_safetystock db_safetystock = Qdb_safetystock.INSTANCE;

	public static final Qdb_inventory db_inventory = Qdb_inventory.INSTANCE;

	public static final Qoutput_table output_table = Qoutput_table.INSTANCE;

	public static final Qminrun_slacks minrun_slacks = Qminrun_slacks.INSTANCE;

	public static final Qinventory_slacks inventory_slacks = Qinventory_slacks.INSTANCE;

	public static final Qinventory_diffs inventory_diffs = Qinventory_diffs.INSTANCE;

	@AnyLogicInternalCodegenAPI
	public DBDescriptor() {
	}

	/**
	 * No custom column types are declared, so an empty array is returned rather than null.
	 */
	public DatabaseCustomType[] getCustomTypes() {
		return new DatabaseCustomType[]{
		};
	}
	
	@AnyLogicInternalAPI
	public void importTableDataOnStartup(Connection internalDatabaseConnection) throws Exception {
		// Connections are taken from the registry and never closed one by one here, so their
		// lifetime is tied to this try block, which closes the registry once all five copies
		// finish or one throws.
		try (DatabaseDescriptorRegistry registry = new DatabaseDescriptorRegistry()) {
			{
				// The quoted first name selects the sheet in the workbook, and the unquoted second
				// name is the internal table it is copied into; a missing file or sheet propagates
				// as an exception out of this method.
				Connection externalDBConnection0 = registry.getConnection(DatabaseDescriptorFactory.createFileDescriptor(Utilities.findExistingFile("extruders_test.xlsx"), null, ""));
				UtilitiesDatabase.copyDatabaseTable(externalDBConnection0, internalDatabaseConnection, "\"db_extruders\"", "db_extruders");
			}
			{
				// The same workbook as the previous block is requested again because the packline
				// sheet also lives in extruders_test.xlsx.
				Connection externalDBConnection1 = registry.getConnection(DatabaseDescriptorFactory.createFileDescriptor(Utilities.findExistingFile("extruders_test.xlsx"), null, ""));
				UtilitiesDatabase.copyDatabaseTable(externalDBConnection1, internalDatabaseConnection, "\"db_packlines\"", "db_packlines");
			}
			{
				Connection externalDBConnection2 = registry.getConnection(DatabaseDescriptorFactory.createFileDescriptor(Utilities.findExistingFile("demand_test.xlsx"), null, ""));
				UtilitiesDatabase.copyDatabaseTable(externalDBConnection2, internalDatabaseConnection, "\"db_demand\"", "db_demand");
			}
			{
				Connection externalDBConnection3 = registry.getConnection(DatabaseDescriptorFactory.createFileDescriptor(Utilities.findExistingFile("safetystock.xlsx"), null, ""));
				UtilitiesDatabase.copyDatabaseTable(externalDBConnection3, internalDatabaseConnection, "\"db_safetystock\"", "db_safetystock");
			}
			{
				Connection externalDBConnection4 = registry.getConnection(DatabaseDescriptorFactory.createFileDescriptor(Utilities.findExistingFile("Skus_test.xlsx"), null, ""));
				// The sheet name keeps its mixed case inside quotes, so "db_SKUs" in
				// Skus_test.xlsx lands in the lower-case internal table db_skus.
				UtilitiesDatabase.copyDatabaseTable(externalDBConnection4, internalDatabaseConnection, "\"db_SKUs\"", "db_skus");
			}
		}
	}

	@AnyLogicInternalAPI
	public void exportTableDataOnFinish(Connection internalDatabaseConnection) throws Exception {
		// A relative path, so java.io.File resolves it against the process working directory.
		String filePath0 = "output_table.xlsx";
		File file0 = new File(filePath0);
		// Any earlier output file is removed first so the export starts from an empty workbook; if
		// deletion fails, for example because the file is held open, nothing is written and the
		// exception ends the export.
		if (file0.exists() && !file0.delete()) {
			throw new Exception("Unable to delete file: " + filePath0);
		}
		// The connection is opened in write streaming mode and closed by try-with-resources when
		// the export call returns or throws.
		try (Connection externalDBConnection0 = DatabaseDescriptorFactory.createFileDescriptor(filePath0, null, null, DatabaseExcelStreamingMode.WRITE).createConnection()) {
			// The two lists are paired by position: the i-th CREATE TABLE statement describes the
			// sheet for the i-th table name, so db_inventory is first in both and inventory_diffs
			// is seventh in both. Adding or reordering a table means editing both lists at the
			// same index. Every column is declared VARCHAR.
			UtilitiesDatabase.exportTables(null, internalDatabaseConnection, externalDBConnection0, Arrays.asList("CREATE TABLE \"db_inventory\"(\"sku\" VARCHAR, \"week\" VARCHAR, \"month_date\" VARCHAR, \"inventory\" VARCHAR, \"safety_stock\" VARCHAR, \"demand\" VARCHAR, \"produced\" VARCHAR, \"version\" VARCHAR, \"run\" VARCHAR, \"entity\" VARCHAR);", "CREATE TABLE \"db_demand\"(\"sku\" VARCHAR, \"week\" VARCHAR, \"plant\" VARCHAR, \"amount\" VARCHAR);", "CREATE TABLE \"output_table\"(\"sku\" VARCHAR, \"due_date_week\" VARCHAR, \"week_produced\" VARCHAR, \"start_date\" VARCHAR, \"start_day\" VARCHAR, \"start_time\" VARCHAR, \"end_date\" VARCHAR, \"end_day\" VARCHAR, \"end_time\" VARCHAR, \"plant\" VARCHAR, \"workcenter\" VARCHAR, \"amount\" VARCHAR, \"backorder\" VARCHAR, \"version\" VARCHAR, \"run\" VARCHAR, \"category\" VARCHAR, \"entity\" VARCHAR);", "CREATE TABLE \"optimized_table\"(\"sku\" VARCHAR, \"week\" VARCHAR, \"plant\" VARCHAR, \"amount\" VARCHAR, \"version\" VARCHAR, \"run\" VARCHAR, \"entity\" VARCHAR);", "CREATE TABLE \"minrun_slacks\"(\"week\" VARCHAR, \"month_date\" VARCHAR, \"plant\" VARCHAR, \"formula\" VARCHAR, \"min_run\" VARCHAR, \"version\" VARCHAR, \"run\" VARCHAR, \"entity\" VARCHAR);", "CREATE TABLE \"inventory_slacks\"(\"sku\" VARCHAR, \"week\" VARCHAR, \"month_date\" VARCHAR, \"ss_amount\" VARCHAR, \"sl_amount\" VARCHAR, \"version\" VARCHAR, \"run\" VARCHAR, \"entity\" VARCHAR);", "CREATE TABLE \"inventory_diffs\"(\"sku\" VARCHAR, \"week\" VARCHAR, \"month_date\" VARCHAR, \"ss_amount\" VARCHAR, \"sl_amount\" VARCHAR, \"version\" VARCHAR, \"run\" VARCHAR, \"entity\" VARCHAR);"), Arrays.asList("db_inventory", "db_demand", "output_table", "optimized_table", "minrun_slacks", "inventory_slacks", "inventory_diffs"));
		}
	}
}
