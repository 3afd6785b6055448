// Stand-in for the simulation engine's database support, written from the model's callers.
package com.anylogic.engine.database;

import java.sql.Connection;

public interface TableDataImporter {
	void importTableDataOnStartup(Connection internalDatabaseConnection) throws Exception;
}
