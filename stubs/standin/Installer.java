// Stand-in installer: it does the installation agent's part, which cannot be had here. It builds
// uninstall jobs from its arguments, shows the panel (unless -silent), evaluates the check and
// exits 1 on an ERROR.
// Arguments: [-silent] [-properties dataKey,offeringId=VALUE]... OFFERING_ID=INSTALL_DIR...
package standin;

import com.ibm.cic.agent.core.api.IAgentJob;
import com.ibm.wsrr.panel.ProfileUnaugmentationPanel;
import com.ibm.wsrr.silent.ProfileUnaugmentConfirmationCheck;
import com.ibm.wsrr.utils.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class Installer {
	public static void main(String[] args) {
		// As the agent's launcher does, so that the check sees -silent.
		System.setProperty(Utils.S_ECLIPSE_COMMANDS, String.join("\n", args) + "\n");
		boolean silent = false;
		Map<String, String> properties = new LinkedHashMap<String, String>();
		List<IAgentJob> jobList = new ArrayList<IAgentJob>();
		for (int i = 0; i < args.length; i++) {
			if (args[i].equals(Utils.S_SILENT_ARG)) {
				silent = true;
			} else if (args[i].equals("-properties")) {
				String[] property = args[++i].split("=", 2);
				properties.put(property[0], property[1]);
			} else {
				String[] job = args[i].split("=", 2);
				jobList.add(new Job(new Profile(job[1], job[1]), new Offering(job[0], job[0]), true));
			}
		}
		IAgentJob[] jobs = jobList.toArray(new IAgentJob[0]);
		for (IAgentJob job : jobs) {
			for (Map.Entry<String, String> property : properties.entrySet()) {
				String[] key = property.getKey().split(",", 2);
				job.getAssociatedProfile().setOfferingUserData(key[0], property.getValue(), key[1]);
			}
		}
		if (!silent) {
			showPanel(jobs);
		}
		IStatus status = new ProfileUnaugmentConfirmationCheck().evaluate(new Context(jobs, null));
		for (IAgentJob job : jobs) {
			System.out.println(job.getOffering().getName() + " at " + job.getAssociatedProfile().getInstallLocation()
					+ ": user.confirm.unaugment = " + job.getAssociatedProfile()
							.getOfferingUserData(Utils.USER_CONFIRM_PROFILE_UNAUGMENTATION, job.getOffering().getIdentity().getId()));
		}
		System.out.println(status);
		System.exit(status.getSeverity() == IStatus.ERROR ? 1 : 0);
	}

	private static void showPanel(IAgentJob[] jobs) {
		Display display = new Display();
		FormToolkit toolkit = new FormToolkit(display);
		ProfileUnaugmentationPanel panel = new ProfileUnaugmentationPanel();
		panel.setInitializationData(new Context(jobs, () -> toolkit));
		Shell shell = new Shell(display);
		shell.setText(panel.getTitle());
		shell.setLayout(new GridLayout());
		new Label(shell, SWT.WRAP).setText(panel.getDescription());
		if (!panel.shouldSkip()) {
			panel.createControl(shell);
			shell.pack();
			shell.open();
			while (!shell.isDisposed()) {
				if (!display.readAndDispatch()) {
					display.sleep();
				}
			}
		} else {
			System.out.println("The panel is skipped: no profile is to be unaugmented.");
		}
		toolkit.dispose();
		display.dispose();
	}
}
