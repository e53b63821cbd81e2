// Stand-in for what the installation agent hands the panel (its initialization data) and the
// check (its evaluation context): it adapts to the jobs and to the agent's user interface.
package standin;

import com.ibm.cic.agent.core.api.IAgentJob;
import com.ibm.cic.agent.ui.api.IAgentUI;
import com.ibm.cic.common.core.model.ISelectionExpression;

import org.eclipse.core.runtime.IAdaptable;

public class Context implements ISelectionExpression.EvaluationContext, IAdaptable {
	private final IAgentJob[] jobs;
	private final IAgentUI agentUI;

	public Context(IAgentJob[] jobs, IAgentUI agentUI) {
		this.jobs = jobs;
		this.agentUI = agentUI;
	}

	public <T> T getAdapter(Class<T> adapter) {
		return adapter.cast(adapter == IAgentJob[].class ? jobs : adapter == IAgentUI.class ? agentUI : null);
	}
}
