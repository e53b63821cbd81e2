// Stand-in for the installation agent's job of one offering, which cannot be had here; used by the
// stand-in installer and the tests.
package standin;

import com.ibm.cic.agent.core.api.IAgentJob;
import com.ibm.cic.agent.core.api.IProfile;
import com.ibm.cic.common.core.model.IOffering;

public class Job implements IAgentJob {
	private final IProfile profile;
	private final IOffering offering;
	private final boolean uninstall;

	public Job(IProfile profile, IOffering offering, boolean uninstall) {
		this.profile = profile;
		this.offering = offering;
		this.uninstall = uninstall;
	}

	public IProfile getAssociatedProfile() {
		return profile;
	}

	public IOffering getOffering() {
		return offering;
	}

	public boolean isUninstall() {
		return uninstall;
	}
}
