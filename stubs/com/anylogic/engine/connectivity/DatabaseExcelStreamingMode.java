// Stand-in for the simulation engine's database support, written from the model's callers.
package com.anylogic.engine.connectivity;

public enum DatabaseExcelStreamingMode { WRITE }
