// Stand-in for the installation agent's logger, which cannot be had here: it writes to standard
// error.
package com.ibm.cic.common.logging;

public class Logger {
	private static final Logger GLOBAL = new Logger();

	public static Logger getGlobalLogger() {
		return GLOBAL;
	}

	public void debug(String message) {
		System.err.println("DEBUG " + message);
	}

	public void error(String message) {
		System.err.println("ERROR " + message);
	}
}
