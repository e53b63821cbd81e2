// Stand-in for the installation agent's job type, which cannot be had here: only the members
// that the plug-in calls.
package com.ibm.cic.agent.core.api;

import com.ibm.cic.common.core.model.IOffering;

public interface IAgentJob {
	IProfile getAssociatedProfile();

	IOffering getOffering();

	boolean isUninstall();
}
