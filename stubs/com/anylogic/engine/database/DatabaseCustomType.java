// Stand-in for the simulation engine's database support, written from the model's callers.
package com.anylogic.engine.database;

public class DatabaseCustomType {
}
