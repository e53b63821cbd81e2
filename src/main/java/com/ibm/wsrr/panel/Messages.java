/*
 * Loads the localized strings of the com.ibm.wsrr.panel.messages bundle once, when the class is
 * loaded, into the public static String fields below. Eclipse NLS fills each field from the bundle
 * key of the same name, so the panel and the silent check read their text through these fields.
 */
package com.ibm.wsrr.panel;

import org.eclipse.osgi.util.NLS;

/**
 * 
 * Utility class which provides access to resource bundle files. 
 */

public class Messages extends NLS {
	public static final String copyrightStatement = "Licensed Materials - Property of IBM\n\n5724-N72 5655-WBS\n\nCopyright IBM Corp. 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.";
	private static final String BUNDLE_NAME = "com.ibm.wsrr.panel.messages";	
	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
	
	public static String profileUnaugmentation_title;
	public static String profileUnaugmentation_description;
	public static String profileUnaugmentation_label_warning; 
	public static String profileUnaugmentation_error;
	public static String profileUnaugmentation_error_resolve_silent_mode;
	public static String profileUnaugmentation_label_profileList;
	public static String profileUnaugmentation_button_unaugmentProfiles;
}
