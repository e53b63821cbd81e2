package com.ibm.wsrr;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import standin.Job;
import standin.Offering;
import standin.Profile;

/** Test data: profile registries written by hand, and uninstall jobs on them. */
public class Registry {
	/** Writes dir/properties/profileRegistry.xml, one profile for each "name=product", and returns dir. */
	public static String write(File dir, String... profiles) throws IOException {
		StringBuilder xml = new StringBuilder("<profiles>");
		for (String profile : profiles) {
			String[] nameAndProduct = profile.split("=");
			xml.append("<profile name=\"" + nameAndProduct[0] + "\"><augmentor template=\"/opt/was/profileTemplates/"
					+ nameAndProduct[1] + "/default\"/></profile>");
		}
		File properties = new File(dir, "properties");
		properties.mkdirs();
		Files.writeString(new File(properties, "profileRegistry.xml").toPath(), xml + "</profiles>");
		return dir.getPath();
	}

	public static Job uninstall(String offeringId, Profile profile) {
		return new Job(profile, new Offering(offeringId, "Offering " + offeringId), true);
	}
}
