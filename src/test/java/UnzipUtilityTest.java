/*
 * Builds a small zip holding a directory entry and a nested file, extracts it with UnzipUtility
 * and checks that the file lands under the destination with its bytes intact.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;

class UnzipUtilityTest {

	@Test
	void estraeCartelleEFileSottoLaDestinazione() throws Exception {
		File zip = new File("target/prova/pacchetto.zip");
		zip.getParentFile().mkdirs();
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			out.putNextEntry(new ZipEntry("FIRMWARE_VERSION/"));
			out.putNextEntry(new ZipEntry("FIRMWARE_VERSION/VF_2.5.3_VPCB_1.0/CPUBoxFastronik.hex"));
			out.write(":00000001FF".getBytes());
		}
		// Ends in '/' because the expected path below is joined to it by plain concatenation.
		String destinazione = new File("target/prova/estratto").getAbsolutePath() + "/";
		new UnzipUtility().unzip(zip.getPath(), destinazione);
		File hex = new File(destinazione + "FIRMWARE_VERSION/VF_2.5.3_VPCB_1.0/CPUBoxFastronik.hex");
		assertEquals(":00000001FF", Files.readString(hex.toPath()));
	}
}
