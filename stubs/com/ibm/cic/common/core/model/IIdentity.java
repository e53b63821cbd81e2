// Stand-in for the installation agent's identity of an offering, which cannot be had here.
package com.ibm.cic.common.core.model;

public interface IIdentity {
	String getId();
}
