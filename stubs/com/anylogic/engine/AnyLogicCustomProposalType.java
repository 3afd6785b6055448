// Stand-in for the simulation engine's editor annotation, written from the model's callers.
package com.anylogic.engine;

public @interface AnyLogicCustomProposalType {
	Label value();
	String customText();

	enum Label { POPULATION }
}
