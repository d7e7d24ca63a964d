package unnamed;

import java.io.File;

/**
 * File paths under the app's data folder on external storage.
 */
public class FileNameUtil {

	/**
	 * A new, unused file path for a camera picture or a recompressed copy, e.g. ".../images/1400000000000.jpg".
	 */
	public static String newFilePath(String ext) {
		File dir = new File(GameDatabase.getDatabaseDir(), "images");
		dir.mkdirs();
		return new File(dir, System.currentTimeMillis() + ext).getPath();
	}

	/**
	 * The path of a cached picture of the given kind, e.g. kind 13 for uploaded post pictures.
	 */
	public static String getCachePath(String name, int kind) {
		File dir = new File(GameDatabase.getDatabaseDir(), "cache" + File.separator + kind);
		dir.mkdirs();
		return new File(dir, name).getPath();
	}
}
