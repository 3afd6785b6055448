// Stand-in for the simulation engine's database support, written from the model's callers. (An empty marker: populations take it as a parameter type.)
package com.anylogic.engine.database;

public class TableInput {
}
