// Stand-in for the installation agent's selection expression, which cannot be had here: the agent
// evaluates it with a context that also adapts to the jobs (IAdaptable).
package com.ibm.cic.common.core.model;

import org.eclipse.core.runtime.IStatus;

public interface ISelectionExpression {
	interface EvaluationContext {
	}

	IStatus evaluate(EvaluationContext context);
}
