package com.elrizo.crossstitch;

/**
 * Owner of the main screen's dismiss-only dialog listener.
 */
final class ThreadSearchHelper {
	/**
	 * The main screen this helper belongs to, set once at construction.
	 */
	final Main activity;

	ThreadSearchHelper(Main main) {
		activity = main;
	}
}
