// Stand-in for the installation agent's custom wizard panel, which cannot be had here: a JFace
// wizard page that the agent hands its initialization data, asks whether to skip and finishes.
package com.ibm.cic.agent.ui.extensions;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.wizard.WizardPage;

public abstract class CustomPanel extends WizardPage {
	private IAdaptable initializationData;

	protected CustomPanel(String title) {
		super(title, title, null);
	}

	public IAdaptable getInitializationData() {
		return initializationData;
	}

	public void setInitializationData(IAdaptable initializationData) {
		this.initializationData = initializationData;
	}

	public boolean shouldSkip() {
		return false;
	}

	public IStatus performFinish(IProgressMonitor monitor) {
		return null;
	}
}
