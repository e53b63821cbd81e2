/*
 * Checks before a silent run that the user has confirmed unaugmenting profiles. In GUI mode, or
 * when the disable property is true, it returns OK. Otherwise the first uninstall job that Utils
 * accepts and that has profiles to unaugment decides: its profile must hold "true" under the
 * confirmation key, or an ERROR status explains how to supply it. The command line, the skip flag
 * and the offering name for the message are kept in fields after they are first read.
 */
package com.ibm.wsrr.silent;

import com.ibm.cic.agent.core.api.IAgentJob;
import com.ibm.cic.common.core.model.ISelectionExpression;
import com.ibm.cic.common.logging.Logger;
import com.ibm.wsrr.panel.Messages;
import com.ibm.wsrr.utils.Utils;

import java.util.Vector;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class ProfileUnaugmentConfirmationCheck implements ISelectionExpression {
	public static final String copyrightStatement = "Licensed Materials - Property of IBM\n\n5724-N72 5655-WBS\n\nCopyright IBM Corp. 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.";
	
	/**
	 * Holds the Eclipse command line read by the first isSilent call.
	 */
	private String m_sEclipseCmd = null;
	//	System property "disableProfileUnaugmentConfirmationChecking" can be used to disable the user confirmation process for profile unaugmentation.
	//  Value range: "true" or "false" (default)
	private Boolean m_skipChecking = null;
	/**
	 * Set as a side effect of confirmUnaugmentProfileCheck so that evaluate can name the offering
	 * in its error text.
	 */
	private String offeringName = null;
	
	public IStatus evaluate(EvaluationContext context) {
		Logger.getGlobalLogger().debug(this.getClass().getName() + " - " + "evaluate()");
		// In GUI mode the wizard panel handles confirmation, so this check passes.
		if ( !isSilent() ) {
			Logger.getGlobalLogger().debug("Running in GUI mode.");
			return Status.OK_STATUS;
		}
		if (skipChecking()) {
			return Status.OK_STATUS;
		}
		// Joins the warning, bound with the offering name, and the resolve text, bound with the
		// setting key as {0} and "true" as {1}.
		if (!confirmUnaugmentProfileCheck(context)){
			String msg = Messages.bind(Messages.profileUnaugmentation_label_warning, offeringName) + "\n" +
						Messages.bind(Messages.profileUnaugmentation_error_resolve_silent_mode, 
								new Object[] {Utils.SET_CONFIRM_UNAUGMENT_PROFILE_KEY, Boolean.TRUE.toString()});
			return new Status(IStatus.ERROR, Utils.PLUGIN_ID, -1, msg, null);
		}
		return Status.OK_STATUS;
	}
	
	/**
	 * Expects the context to be an IAdaptable; the cast fails otherwise. Jobs that are not
	 * uninstalls, are not applicable or have an empty name list do not decide, and the loop moves
	 * on. A stored "True" returns true; a null or "false" value returns false.
	 */
	private boolean confirmUnaugmentProfileCheck(EvaluationContext context) {
		IAdaptable adaptable = (IAdaptable) context;
		IAgentJob [] jobs = adaptable.getAdapter(IAgentJob[].class);
		for (int i = 0; i < jobs.length; i++){
			if (!jobs[i].isUninstall()){
				continue;
			}
			if (Utils.isAgentJobApplicable(jobs[i])){
				offeringName = jobs[i].getOffering().getName();
				Vector <String> unaugmentProfileNames = Utils.getUnaugmentProfileNamesByOfferingIdAndInstallLocation(jobs[i]);
				if (!unaugmentProfileNames.isEmpty()){
					String userConfirmProfileUnaugmentationData = jobs[i].getAssociatedProfile().
							getOfferingUserData(Utils.USER_CONFIRM_PROFILE_UNAUGMENTATION, Utils.OFFERING_ID);
					if (userConfirmProfileUnaugmentationData != null
							&& userConfirmProfileUnaugmentationData.equalsIgnoreCase(Boolean.TRUE.toString())){
						return true;
					}else{
						return false;
					}
				} 
			}
			// if the AgentJob is not a WSRR job, jobs list will go to the next entry.
		}
		// Reached when no uninstall job has profiles to unaugment, so no confirmation is required.
		return true;
	}
	
	private boolean isSilent() {
		if ( m_sEclipseCmd == null ) {
			m_sEclipseCmd = System.getProperty(Utils.S_ECLIPSE_COMMANDS);
		}
		// Any substring match counts. If the property is unset, the field stays null and indexOf
		// throws NullPointerException.
		return m_sEclipseCmd.indexOf(Utils.S_SILENT_ARG) >= 0;
	}
	
	//  System property "disableProfileUnaugmentConfirmationChecking" can be used to disable the user confirmation process for profile unaugmentation.
	//  Value range: "true" or "false" (default)
	private boolean skipChecking() {
		Logger.getGlobalLogger().debug(this.getClass().getName() + " - " + "skipChecking()");
		if (m_skipChecking == null)
		{
			final String property = System.getProperty(Utils.S_DISABLE_PROFILE_UNAUGMENT_CONFIRMATION_CHECK);
			// Boolean.valueOf is true only for "true" in any case; an unset property gives false.
			final boolean flag = Boolean.valueOf(property).booleanValue();
			Logger.getGlobalLogger().debug("System.getProperty(\"disableProfileUnaugmentConfirmationChecking\"): " + property);
			Logger.getGlobalLogger().debug("Boolean.valueOf(property).booleanValue(): " + flag);
			// Cached so that later evaluate calls reuse the first reading of the property.
			m_skipChecking = new Boolean(flag);
		}
		return m_skipChecking.booleanValue();
	}
}
