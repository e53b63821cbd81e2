/*
 * Tests the silent-mode confirmation check, which reads the eclipse.commands and
 * disableProfileUnaugmentConfirmationChecking system properties. Both properties are cleared after
 * each test so that neither leaks into the next. The Context carries no UI, since the check draws
 * nothing. Only a silent uninstall of a WSRR-augmented profile without consent is expected to give
 * ERROR.
 */
package com.ibm.wsrr.silent;

import static com.ibm.wsrr.Registry.uninstall;
import static com.ibm.wsrr.Registry.write;
import static org.junit.Assert.*;

import com.ibm.cic.agent.core.api.IAgentJob;

import org.eclipse.core.runtime.IStatus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.Context;
import standin.Job;
import standin.Offering;
import standin.Profile;

public class ProfileUnaugmentConfirmationCheckTest {
	private static final String WSRR = "com.ibm.wsrr.server";
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@After
	public void clearProperties() {
		System.clearProperty("eclipse.commands");
		System.clearProperty("disableProfileUnaugmentConfirmationChecking");
	}

	private Profile augmentedProfile() throws Exception {
		String location = write(tmp.newFolder(), "AppSrv01=wsrr");
		return new Profile(location, location);
	}

	private static IStatus evaluate(String commands, IAgentJob job) {
		System.setProperty("eclipse.commands", commands);
		return new ProfileUnaugmentConfirmationCheck().evaluate(new Context(new IAgentJob[] {job}, null));
	}

	@Test
	public void refusesASilentUninstallWithoutConsent() throws Exception {
		IStatus status = evaluate("-silent\n", uninstall(WSRR, augmentedProfile()));
		assertEquals(IStatus.ERROR, status.getSeverity());
		assertEquals("com.ibm.wsrr.panel", status.getPlugin());
		assertTrue(status.getMessage().contains("Offering " + WSRR));
		// The message is expected to name the key,offering pair in the form the installer's
		// -properties argument takes.
		assertTrue(status.getMessage().contains("user.confirm.unaugment,com.ibm.wsrr.server"));
	}

	@Test
	public void passesWithConsentInGuiModeOrWithNothingToUnaugment() throws Exception {
		Profile consented = augmentedProfile();
		// Uppercase "TRUE" is expected to count as consent.
		consented.setOfferingUserData("user.confirm.unaugment", "TRUE", WSRR);
		assertTrue(evaluate("-silent\n", uninstall(WSRR, consented)).isOK());
		// Without -silent the run counts as GUI mode, where the panel asks instead.
		assertTrue(evaluate("-nosplash\n", uninstall(WSRR, augmentedProfile())).isOK());
		String empty = tmp.newFolder().getPath();
		assertTrue(evaluate("-silent\n", uninstall(WSRR, new Profile(empty, empty))).isOK());
	}

	@Test
	public void passesWhenCheckingIsDisabled() throws Exception {
		System.setProperty("disableProfileUnaugmentConfirmationChecking", "true");
		assertTrue(evaluate("-silent\n", uninstall(WSRR, augmentedProfile())).isOK());
	}

	@Test
	public void checksOnlyUninstallJobs() throws Exception {
		// The final false makes this an install job, so it passes without consent.
		assertTrue(evaluate("-silent\n", new Job(augmentedProfile(), new Offering(WSRR, WSRR), false)).isOK());
	}
}
