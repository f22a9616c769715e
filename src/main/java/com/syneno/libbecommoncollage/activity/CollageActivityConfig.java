/*
 * Holds one process-wide flag marking the collage editor's low-memory mode.
 */
package com.syneno.libbecommoncollage.activity;

public class CollageActivityConfig {
	/** Set by the editor from the application's low-memory check. */
	public static boolean lowMem = false;
}
