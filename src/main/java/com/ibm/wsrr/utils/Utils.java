package com.ibm.wsrr.utils;

import com.ibm.cic.agent.core.api.IAgentJob;
import com.ibm.cic.agent.core.api.IProfile;
import com.ibm.cic.common.core.model.IOffering;
import com.ibm.cic.common.logging.Logger;
import com.ibm.ws.profile.PopulateProfileListForUnaugmentAll;

import java.util.Vector;

public class Utils {

	// Copyright notice
	public static final String copyrightStatement = "Licensed Materials - Property of IBM\n" //$NON-NLS-1$
		+ "\n" //$NON-NLS-1$
		+ "5724-N72 5655-WBS\n" //$NON-NLS-1$
		+ "\n" //$NON-NLS-1$
		+ "Copyright IBM Corp. 2012 All Rights Reserved.\n" //$NON-NLS-1$
		+ "\n" //$NON-NLS-1$
		+ "US Government Users Restricted Rights - Use, duplication or\n" //$NON-NLS-1$
		+ "disclosure restricted by GSA ADP Schedule Contract with\n" //$NON-NLS-1$
		+ "IBM Corp."; //$NON-NLS-1$

	// Unaugment command
	public static final String S_DISABLE_PROFILE_UNAUGMENT_CONFIRMATION_CHECK = "disableProfileUnaugmentConfirmationChecking"; //$NON-NLS-1$
	public static final String S_SILENT_ARG = "-silent"; //$NON-NLS-1$
	public static final String S_ECLIPSE_COMMANDS = "eclipse.commands"; //$NON-NLS-1$
	public static final String OFFERING_ID = "com.ibm.wsrr.server"; //$NON-NLS-1$
	public static final String PRODUCT_ID = "wsrr"; //$NON-NLS-1$
	public static final String USER_CONFIRM_PROFILE_UNAUGMENTATION = "user.confirm.unaugment"; //$NON-NLS-1$
	/**
	 * The key joins the two values with a comma, giving
	 * "user.confirm.unaugment,com.ibm.wsrr.server".
	 */
	public static final String SET_CONFIRM_UNAUGMENT_PROFILE_KEY = USER_CONFIRM_PROFILE_UNAUGMENTATION + "," + OFFERING_ID; //$NON-NLS-1$
	public static final String PLUGIN_ID = "com.ibm.wsrr.panel";  //$NON-NLS-1$
	
	public static final String S_WEBSPHERE_OFFERING_ID_PREFIX = "com.ibm.websphere."; //$NON-NLS-1$
	public static final String S_EMPTY = ""; //$NON-NLS-1$
	public static final String S_DOT = "."; //$NON-NLS-1$
	
	// Default class name used when creating Log messages
    private static final String className= "Utils"; //$NON-NLS-1$
	
	/**
	 * This method returns the names of the profiles to be unaugmented
	 * for this product at the install location of the job's profile.
	 * @param job
	 * @return all profiles name
	 */
	public static Vector<String> getUnaugmentProfileNamesByOfferingIdAndInstallLocation(IAgentJob job){
		
		// Get the IProfile instance related to this IAgentJob
		IProfile profileCurrent = job.getAssociatedProfile();
		
		// Get the current profile id
		String profileId = profileCurrent.getProfileId();
		Logger.getGlobalLogger().debug(className + " - getUnaugmentProfileNamesByOfferingIdAndInstallLocation(): Current profile Id is: " + profileId);
			
        // Get the current product id
		String productId = PRODUCT_ID;
		Logger.getGlobalLogger().debug(className + " - getUnaugmentProfileNamesByOfferingIdAndInstallLocation(): Current product Id is: " + productId);
		
		// Get the current install location
		String installLocation = profileCurrent.getInstallLocation();
		Logger.getGlobalLogger().debug(className + " - getUnaugmentProfileNamesByOfferingIdAndInstallLocation(): Current install location is: " + installLocation);
		
		// The product id is always the fixed PRODUCT_ID, never one taken from the job's offering,
		// so only profiles for this product at that location are listed.
		return PopulateProfileListForUnaugmentAll.
		  getProfilesToBeUnaugmentedVector( installLocation, productId);
	}
	
	public static String getProductIdFromOfferingId(String offeringId)
	{
		// A null offering id yields this empty string rather than null.
		String returnProductId = S_EMPTY;
		 
		Logger.getGlobalLogger().debug(className + " - getProductIdFromOfferingId(): Offering Id is: " + offeringId);

		if (offeringId != null)
		{
			// Precondition: offeringId starts with S_WEBSPHERE_OFFERING_ID_PREFIX and has a dot
			// after it; the prefix is cut off by length alone, then the text up to the next dot is
			// kept. For example, "com.ibm.websphere.xyz.v1" becomes "xyz.v1", then "xyz".
			offeringId = offeringId.substring(S_WEBSPHERE_OFFERING_ID_PREFIX.length());
			returnProductId = offeringId.substring(0, offeringId.indexOf(S_DOT));
		}
		
		return returnProductId;
	}

	/**
	 * True only when the job has an offering whose identity id equals OFFERING_ID exactly; a
	 * missing offering or id gives false.
	 */
	public static boolean isAgentJobApplicable(IAgentJob job) 
	{
		 String offeringId = null;
		 
		 IOffering offering = job.getOffering();
		 if (offering != null)
		 {
			 	offeringId = offering.getIdentity().getId();
			 	if (offeringId != null)
			 	{
			 		return offeringId.equals(Utils.OFFERING_ID);
			 	}
		 }
		 return false;
	 }	
}
