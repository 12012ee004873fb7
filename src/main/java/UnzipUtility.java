import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks the firmware update package.
 */
public class UnzipUtility {

	/**
	 * Extracts every entry of the zip to destDirectory + entry name, creating the folders it needs.
	 * destDirectory already ends with its separator.
	 */
	public void unzip(String zipFilePath, String destDirectory) throws IOException {
		try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipFilePath))) {
			for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
				// The entry name is appended as it stands, with whatever separators it carries.
				File file = new File(destDirectory + entry.getName());
				if (entry.isDirectory()) {
					file.mkdirs();
				} else {
					// A file entry can come before its folder's entry, so its parents are created
					// here.
					file.getParentFile().mkdirs();
					// Copies only up to the end of the current entry and leaves the stream open
					// for the next one.
					Files.copy(zip, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
	}
}
