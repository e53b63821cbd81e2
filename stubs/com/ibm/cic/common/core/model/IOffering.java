// Stand-in for the installation agent's offering type, which cannot be had here: only the members
// that the plug-in calls.
package com.ibm.cic.common.core.model;

public interface IOffering {
	String getName();

	IIdentity getIdentity();
}
