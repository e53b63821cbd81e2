// Small working replacement of the application server's profile tool, which cannot be had here: it
// reads the profile registry <installLocation>/properties/profileRegistry.xml and lists the
// profiles that a product augmented.
package com.ibm.ws.profile;

import java.io.File;
import java.util.Arrays;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PopulateProfileListForUnaugmentAll {
	/**
	 * Names, in file order, of the profiles with an augmentor whose template path has a segment
	 * equal to productId; empty when there is no registry.
	 */
	public static Vector<String> getProfilesToBeUnaugmentedVector(String installLocation, String productId) {
		Vector<String> names = new Vector<String>();
		File registry = new File(installLocation, "properties/profileRegistry.xml");
		if (!registry.isFile()) {
			return names;
		}
		NodeList augmentors;
		try {
			augmentors = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(registry)
					.getElementsByTagName("augmentor");
		} catch (Exception e) {
			throw new IllegalStateException("Cannot read the profile registry " + registry, e);
		}
		for (int i = 0; i < augmentors.getLength(); i++) {
			Element augmentor = (Element) augmentors.item(i);
			String name = ((Element) augmentor.getParentNode()).getAttribute("name");
			if (Arrays.asList(augmentor.getAttribute("template").split("[/\\\\]")).contains(productId)
					&& !names.contains(name)) {
				names.add(name);
			}
		}
		return names;
	}
}
