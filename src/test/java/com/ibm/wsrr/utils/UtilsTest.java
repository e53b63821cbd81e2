/*
 * Pins two Utils results: com.ibm.websphere.wsrr.v80 yields the product id wsrr and null yields an
 * empty string. An uninstall job with a null offering is not applicable.
 */
package com.ibm.wsrr.utils;

import static org.junit.Assert.*;

import org.junit.Test;

import standin.Job;
import standin.Profile;

public class UtilsTest {
	@Test
	public void productIdIsWhatFollowsThePrefixUpToTheNextDot() {
		assertEquals("wsrr", Utils.getProductIdFromOfferingId("com.ibm.websphere.wsrr.v80"));
		assertEquals("", Utils.getProductIdFromOfferingId(null));
	}

	@Test
	public void aJobWithoutOfferingIsNotApplicable() {
		assertFalse(Utils.isAgentJobApplicable(new Job(new Profile("p", "/opt"), null, true)));
	}
}
