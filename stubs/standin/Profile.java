// Stand-in for the installation agent's profile, which cannot be had here: it keeps the offering
// user data in a map; used by the stand-in installer and the tests.
package standin;

import com.ibm.cic.agent.core.api.IProfile;

import java.util.HashMap;
import java.util.Map;

public class Profile implements IProfile {
	private final String profileId;
	private final String installLocation;
	private final Map<String, String> offeringUserData = new HashMap<String, String>();

	public Profile(String profileId, String installLocation) {
		this.profileId = profileId;
		this.installLocation = installLocation;
	}

	public String getProfileId() {
		return profileId;
	}

	public String getInstallLocation() {
		return installLocation;
	}

	public String getOfferingUserData(String key, String offeringId) {
		return offeringUserData.get(key + "," + offeringId);
	}

	public void setOfferingUserData(String key, String value, String offeringId) {
		offeringUserData.put(key + "," + offeringId, value);
	}
}
