// Stand-in for the simulation engine's database support, written from the model's callers.
package com.anylogic.engine.database;

import java.sql.Connection;
import java.util.LinkedHashMap;
import java.util.Map;

/** Hands out one connection per descriptor, opened on first request; close() closes them. */
public class DatabaseDescriptorRegistry implements AutoCloseable {
	private final Map<DatabaseDescriptorFactory.FileDescriptor, Connection> open = new LinkedHashMap<>();

	public Connection getConnection(DatabaseDescriptorFactory.FileDescriptor descriptor) throws Exception {
		Connection c = open.get(descriptor);
		if (c == null) open.put(descriptor, c = descriptor.createConnection());
		return c;
	}

	@Override
	public void close() throws Exception {
		for (Connection c : open.values()) c.close();
		open.clear();
	}
}
