/*
 * Tests the unaugmentation wizard panel against profile registries written into temporary folders.
 * Each panel gets a Context holding one uninstall job and a toolkit supplier. The shouldSkip test
 * passes a null toolkit, because it never draws. The drawing tests open a real SWT Display through
 * show and search the widget tree with find. Consent lives in the profile's offering user data
 * under user.confirm.unaugment for the WSRR offering id.
 */
package com.ibm.wsrr.panel;

import static com.ibm.wsrr.Registry.uninstall;
import static com.ibm.wsrr.Registry.write;
import static org.junit.Assert.*;

import com.ibm.cic.agent.core.api.IAgentJob;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.Context;
import standin.Profile;

public class ProfileUnaugmentationPanelTest {
	private static final String WSRR = "com.ibm.wsrr.server";
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * Set only by show. SWT allows one Display per thread at a time, so the After method disposes
	 * it before the next test creates another.
	 */
	private Display display;

	@After
	public void disposeDisplay() {
		if (display != null) {
			display.dispose();
		}
	}

	private ProfileUnaugmentationPanel panel(IAgentJob job, FormToolkit toolkit) {
		ProfileUnaugmentationPanel panel = new ProfileUnaugmentationPanel();
		// The lambda is the IAgentUI whose getFormToolkit returns toolkit, which is null in the
		// skip test.
		panel.setInitializationData(new Context(new IAgentJob[] {job}, () -> toolkit));
		return panel;
	}

	private static Profile profile(String location) {
		return new Profile(location, location);
	}

	@Test
	public void skipsUnlessAWsrrProfileIsToBeUnaugmented() throws Exception {
		// Cases in order: a profile whose template path has a wsrr segment is shown. A registry
		// with only a bpm profile is skipped. A folder with no registry is skipped. A WSRR profile
		// under another offering id is skipped.
		String augmented = write(tmp.newFolder(), "Dmgr01=bpm", "AppSrv01=wsrr");
		assertFalse(panel(uninstall(WSRR, profile(augmented)), null).shouldSkip());
		assertTrue(panel(uninstall(WSRR, profile(write(tmp.newFolder(), "Dmgr01=bpm"))), null).shouldSkip());
		assertTrue(panel(uninstall(WSRR, profile(tmp.newFolder().getPath())), null).shouldSkip());
		assertTrue(panel(uninstall("com.ibm.other", profile(augmented)), null).shouldSkip());
	}

	private Shell show(Profile profile) {
		display = new Display();
		Shell shell = new Shell(display);
		panel(uninstall(WSRR, profile), new FormToolkit(display)).createControl(shell);
		return shell;
	}

	/**
	 * Depth-first in child order: it returns the first match, or null when there is none.
	 */
	private static <T extends Control> T find(Composite parent, Class<T> type) {
		for (Control child : parent.getChildren()) {
			T found = type.isInstance(child) ? type.cast(child)
					: child instanceof Composite ? find((Composite) child, type) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void listsTheProfilesAndStoresTheConsent() throws Exception {
		Profile profile = profile(write(tmp.newFolder(), "AppSrv01=wsrr", "Dmgr01=bpm", "AppSrv02=wsrr"));
		Shell shell = show(profile);
		assertTrue(find(shell, Label.class).getText().contains("Offering " + WSRR));
		// Registry order is kept, and Dmgr01 is left out because its template path names bpm, not
		// wsrr.
		assertArrayEquals(new String[] {"AppSrv01", "AppSrv02"}, find(shell, List.class).getItems());
		Button box = find(shell, Button.class);
		assertTrue(box.getSelection());
		// Creating the control already stores the default "true", before the user touches
		// anything.
		assertEquals("true", profile.getOfferingUserData("user.confirm.unaugment", WSRR));
		box.setSelection(false);
		// In SWT, setSelection alone sends no Selection event, so the test fires one itself.
		box.notifyListeners(SWT.Selection, new Event());
		assertEquals("false", profile.getOfferingUserData("user.confirm.unaugment", WSRR));
	}

	@Test
	public void startsFromTheConsentStoredBefore() throws Exception {
		Profile profile = profile(write(tmp.newFolder(), "AppSrv01=wsrr"));
		// A stored "false" is expected to override the default, which leaves the box unchecked.
		profile.setOfferingUserData("user.confirm.unaugment", "false", WSRR);
		assertFalse(find(show(profile), Button.class).getSelection());
	}
}
