// Stand-in for the simulation engine's collection utilities, written from the model's callers.
package com.anylogic.engine;

import java.util.function.Predicate;

public final class UtilitiesCollection {
	private UtilitiesCollection() {
	}

	/** The first element that matches, or null. */
	public static <T> T findFirst(Iterable<T> collection, Predicate<? super T> condition) {
		for (T t : collection)
			if (condition.test(t)) return t;
		return null;
	}
}
