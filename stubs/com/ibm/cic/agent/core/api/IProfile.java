// Stand-in for the installation agent's profile type, which cannot be had here: only the members
// that the plug-in and the stand-in installer call.
package com.ibm.cic.agent.core.api;

public interface IProfile {
	String getProfileId();

	String getInstallLocation();

	String getOfferingUserData(String key, String offeringId);

	void setOfferingUserData(String key, String value, String offeringId);
}
