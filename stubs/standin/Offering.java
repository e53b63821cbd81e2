// Stand-in for the installation agent's offering, which cannot be had here; used by the stand-in
// installer and the tests.
package standin;

import com.ibm.cic.common.core.model.IIdentity;
import com.ibm.cic.common.core.model.IOffering;

public class Offering implements IOffering {
	private final String id;
	private final String name;

	public Offering(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public IIdentity getIdentity() {
		return () -> id;
	}
}
