/*
 * Checks that a parameter line read from stubs/parametri.txt is parsed into ParametriEeprom fields
 * and written back unchanged by salvaConfigurazione, and that malformed input leaves earlier
 * values alone.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The parameter line of the unit and of the .fastronik files. */
class ParametriEepromTest {

	@Test
	void lineaLettaERiscrittaUguale() throws Exception {
		String linea = Files.readString(new File("stubs/parametri.txt").toPath()).trim();
		ParametriEeprom parametri = new ParametriEeprom();
		// The line is fed after a preceding frame and with CRLF endings, yet the fields checked
		// below and the file written must still match linea.
		parametri.popolaParametriEeprom("*1&0&1#\r\n" + linea + "\r\n");
		assertEquals(9000, parametri.rpmBase);
		assertEquals(0.95f, parametri.ratioUserMarcia6);
		assertTrue(parametri.cambioMotociclistico);
		File file = new File("target/prova/riscritta.fastronik");
		parametri.salvaConfigurazione(new MyFastronik(), file.getAbsolutePath());
		assertEquals(List.of(linea), Files.readAllLines(file.toPath()));
	}

	@Test
	void nullOSenzaCancellettoNonCambianoNulla() {
		ParametriEeprom parametri = new ParametriEeprom();
		parametri.popolaParametriEeprom("2.8&2.0&9000#");
		// Null, and a line with no closing '#', must both leave the values of the first call in
		// place.
		parametri.popolaParametriEeprom(null);
		parametri.popolaParametriEeprom("1.1&1.2&5000");
		assertEquals(2.8f, parametri.ratioUserMarcia1);
		assertEquals(9000, parametri.rpmBase);
	}
}
