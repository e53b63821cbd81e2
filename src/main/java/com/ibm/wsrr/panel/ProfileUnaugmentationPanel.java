/*
 * Builds an installer wizard page that warns before profiles are unaugmented, for jobs that
 * Utils.isAgentJobApplicable accepts. shouldSkip decides whether the page appears at all, and
 * populateListsWithProfileNames draws one labelled list per install location. Both fetch profile
 * names through a Hashtable cache keyed by profile id, so Utils is queried once per profile.
 * createControl shows a confirmation checkbox and stores its state as offering user data on the
 * applicable profile. It writes the state when the page is built and again on every toggle, and
 * ProfileUnaugmentConfirmationCheck reads that same key in silent mode.
 */
package com.ibm.wsrr.panel;

import com.ibm.cic.agent.core.api.IAgentJob;
import com.ibm.cic.agent.core.api.IProfile;
import com.ibm.cic.agent.ui.api.IAgentUI;
import com.ibm.cic.agent.ui.extensions.CustomPanel;
import com.ibm.cic.common.logging.Logger;
import com.ibm.wsrr.utils.Utils;

import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class ProfileUnaugmentationPanel extends CustomPanel {
	public static final String copyrightStatement = "Licensed Materials - Property of IBM\n\n5724-N72 5655-WBS\n\nCopyright IBM Corp. 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.";
	
	/**
	 * Set in createControl before populateListsWithProfileNames runs, because that method creates
	 * its labels with it.
	 */
	private FormToolkit m_toolKit;
	
	/**
	 * Caches the result of shouldSkip; null means it has not been computed yet.
	 */
	private Boolean isUnaugmentProfileListEmpty = null;
	/**
	 * Filled from stored profile data the first time createControl finds a non-empty value; while
	 * it is null the checkbox defaults to checked.
	 */
	private Boolean hasUserConfirmedProfileUnaugmentation = null;
	/**
	 * Maps a profile id to the names Utils returned for it; shouldSkip and
	 * populateListsWithProfileNames share the entries.
	 */
	private Hashtable<String, Vector<String>> unaugmentProfileNameTableByIProfileId = new Hashtable<String, Vector<String>>(); 
		
	public ProfileUnaugmentationPanel(){
		super(Messages.profileUnaugmentation_title);
		super.setDescription(Messages.profileUnaugmentation_description);
		// The page counts as complete from the start, so the checkbox never blocks moving on in
		// the wizard.
		setPageComplete(true);
		reset();
	}

	/**
	 * Returns the profile of the first applicable job, or falls back to the first job's profile.
	 * An empty job array throws ArrayIndexOutOfBoundsException at jobs[0].
	 */
	private IProfile getApplicableProfile(){
		final IAdaptable adaptable = this.getInitializationData();
		IAgentJob [] jobs = adaptable.getAdapter(IAgentJob[].class);
		for (int i = 0; i < jobs.length; i++){
			if (Utils.isAgentJobApplicable(jobs[i])){
				return jobs[i].getAssociatedProfile();
			}
		}
		// No applicable job found: log it and fall back to the first job's profile
		Logger.getGlobalLogger().error(this.getClass().getName() + " - " 
				+ "getApplicableProfile(): " + " Cannot find the profile that is associated with the offering id [" + Utils.OFFERING_ID + "].");
		return jobs[0].getAssociatedProfile();
	}
	
	public void createControl(final Composite parent) {
		final IAdaptable adaptable = this.getInitializationData();
		final IAgentUI agentUI = adaptable.getAdapter(IAgentUI.class);
		IAgentJob [] jobs = adaptable.getAdapter(IAgentJob[].class);
		String offeringName = null;
		// Only the first applicable job is used because of the break; offeringName stays null when
		// no job is applicable.
		for (int i = 0; i < jobs.length; i++) {
			if (!Utils.isAgentJobApplicable(jobs[i])){
				continue;
			}
			offeringName = jobs[i].getOffering().getName();
			// new Boolean(String) yields true only for "true" in any case, so "TRUE" gives true
			// and "yes" gives false. Null or empty data leaves the field null.
			if (hasUserConfirmedProfileUnaugmentation == null){
				String userConfirmProfileUnaugmentationData = jobs[i].getAssociatedProfile().getOfferingUserData(
						Utils.USER_CONFIRM_PROFILE_UNAUGMENTATION, Utils.OFFERING_ID);
				if (userConfirmProfileUnaugmentationData != null
						&& !userConfirmProfileUnaugmentationData.equals("")){
					hasUserConfirmedProfileUnaugmentation = new Boolean(userConfirmProfileUnaugmentationData);
				}
			}
			break;
		}
		
		// Must come before populateListsWithProfileNames, which uses m_toolKit.
		m_toolKit = agentUI.getFormToolkit();
		
		final Composite container = new Composite(parent, SWT.NONE);
	  	final GridLayout gridLayout = new GridLayout();
	  	gridLayout.verticalSpacing = 5;
	  	gridLayout.horizontalSpacing = 5;
	 	// A single column stacks the warning, the list groups and the checkbox vertically.
	 	gridLayout.numColumns = 1;
	 	container.setLayout(gridLayout);
	 	
	 	Label label = null;
	   	
	   	// Warning about the profiles that will be unaugmented
	   	final GridData gridDataWarningLabel = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gridDataWarningLabel.widthHint = 250;
		// NLS.bind puts the offering name into placeholder {0} of the warning text.
		label = m_toolKit.createLabel(container, NLS.bind(Messages.profileUnaugmentation_label_warning, offeringName), SWT.LEFT | SWT.WRAP );
		label.setLayoutData(gridDataWarningLabel);
		
		populateListsWithProfileNames(container, jobs);

	   	// A checkBox to let users confirm the profile unaugmentation.
		final GridData gridDataCheckBox = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gridDataCheckBox.widthHint = 250;
		final Button checkBox = new Button(container, SWT.CHECK);
		checkBox.setText(Messages.profileUnaugmentation_button_unaugmentProfiles);
		// The shown state is written back at once, so the profile holds a value even if the user
		// never clicks the checkbox.
		if (hasUserConfirmedProfileUnaugmentation != null){
			checkBox.setSelection(hasUserConfirmedProfileUnaugmentation);
			this.getApplicableProfile().setOfferingUserData(Utils.USER_CONFIRM_PROFILE_UNAUGMENTATION, hasUserConfirmedProfileUnaugmentation.toString(), Utils.OFFERING_ID);
		}
		else{
			// With nothing stored, confirmation defaults to true in both the widget and the
			// profile.
			checkBox.setSelection(true);
			this.getApplicableProfile().setOfferingUserData(Utils.USER_CONFIRM_PROFILE_UNAUGMENTATION, Boolean.TRUE.toString(), Utils.OFFERING_ID);
		}
		checkBox.setLayoutData(gridDataCheckBox);
		// Each toggle overwrites the stored value with "true" or "false", looking up the
		// applicable profile again each time.
		checkBox.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected (SelectionEvent event){
				if (checkBox.getSelection()){
					getApplicableProfile().setOfferingUserData(Utils.USER_CONFIRM_PROFILE_UNAUGMENTATION, Boolean.TRUE.toString(), Utils.OFFERING_ID);
				} else {
					getApplicableProfile().setOfferingUserData(Utils.USER_CONFIRM_PROFILE_UNAUGMENTATION, Boolean.FALSE.toString(), Utils.OFFERING_ID);
				}
			}
		});
		setControl(container);
	}
	
	/**
	 * No finishing work is done here; the confirmation was already stored by createControl and the
	 * checkbox listener.
	 */
	@Override
	public IStatus performFinish(final IProgressMonitor monitor) {
		return null;
	}
	
	@Override
	public boolean shouldSkip() {
		// The answer is computed once and reused, because reset runs only in the constructor.
		if (isUnaugmentProfileListEmpty != null){
			return isUnaugmentProfileListEmpty.booleanValue();
		}
		final IAdaptable adaptable = this.getInitializationData();
		IAgentJob [] jobs = adaptable.getAdapter(IAgentJob[].class);
		// The result starts true and becomes false as soon as one applicable job has a non-empty
		// list. For example, lists [] and ["p1"] give false, so the page is shown. No applicable
		// jobs gives true.
		boolean lastResult = true;
		for (int i = 0; i < jobs.length; i++){
			if (Utils.isAgentJobApplicable(jobs[i])){
				Vector <String> unaugmentProfileNames = getUnaugmentProfileNamesByOfferingIdAndInstallLocation(jobs[i]);
				if (!unaugmentProfileNames.isEmpty()){
					lastResult = false;
				}
			}
			
		}
		isUnaugmentProfileListEmpty = new Boolean(lastResult);
		
		Logger.getGlobalLogger().debug(this.getClass().getName() + " - " + "shouldSkip() returns: " + lastResult);
		return lastResult;
	}
	
	// If multiple job appear for one offering/ installation combination, the list will be cached. 
	private Vector <String> getUnaugmentProfileNamesByOfferingIdAndInstallLocation(IAgentJob job){
		// Jobs that share a profile id get the same cached Vector object back.
		IProfile profileCurrent = job.getAssociatedProfile();
		String profileId = profileCurrent.getProfileId();
		if (unaugmentProfileNameTableByIProfileId.containsKey(profileId)){
			return unaugmentProfileNameTableByIProfileId.get(profileId);
		}
		Vector <String> returnList = Utils.getUnaugmentProfileNamesByOfferingIdAndInstallLocation(job);
		unaugmentProfileNameTableByIProfileId.put(profileId, returnList);
		return returnList;
	}
	
	private void populateListsWithProfileNames(final Composite container, IAgentJob [] jobs) {
		for (int i = 0; i < jobs.length; i++) {
			if (!Utils.isAgentJobApplicable(jobs[i])){
				continue;
			}
			// The install location fills {0} of the list heading.
			String installLocation = jobs[i].getAssociatedProfile().getInstallLocation();
			Vector <String> unaugmentProfileNames = getUnaugmentProfileNamesByOfferingIdAndInstallLocation(jobs[i]);	
			if (!unaugmentProfileNames.isEmpty()){
				final GridData gridDataEmptyLabel = new GridData(SWT.FILL, SWT.CENTER, true, false);
				// A blank 20-pixel label spaces each location group from the one above it.
				gridDataEmptyLabel.heightHint = 20;
				final Label labelEmpty = m_toolKit.createLabel(container, "", SWT.LEFT | SWT.WRAP );
				labelEmpty.setLayoutData(gridDataEmptyLabel);
						
				final GridData gridDataProfileListLabel = new GridData(SWT.FILL, SWT.CENTER, true, false);
				final Label label = m_toolKit.createLabel(container, 
						NLS.bind(Messages.profileUnaugmentation_label_profileList, installLocation), SWT.LEFT | SWT.WRAP );
				label.setLayoutData(gridDataProfileListLabel);
		
				final GridData gridDataProfileNamesList = new GridData(SWT.BEGINNING, SWT.CENTER, false, false);
				// The list is 55 pixels high with a vertical scrollbar, so longer lists scroll
				// instead of growing.
				gridDataProfileNamesList.heightHint = 55;
				final List list = new List(container, SWT.SIMPLE | SWT.V_SCROLL | SWT.BORDER);
				for (int j = 0; j < unaugmentProfileNames.size(); j++){
					String currentProfileName = unaugmentProfileNames.elementAt(j);
					list.add(currentProfileName);
				}
				list.setLayoutData(gridDataProfileNamesList);
			}
		}
	}
	
	/**
	 * Clears both caches so shouldSkip and the name lists are computed again.
	 */
	private void reset(){
		isUnaugmentProfileListEmpty = null;
		unaugmentProfileNameTableByIProfileId.clear();
	}
}
