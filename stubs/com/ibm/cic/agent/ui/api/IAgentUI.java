// Stand-in for the installation agent's user interface, which cannot be had here: it hands the
// panels the toolkit that they draw with.
package com.ibm.cic.agent.ui.api;

import org.eclipse.ui.forms.widgets.FormToolkit;

public interface IAgentUI {
	FormToolkit getFormToolkit();
}
