/*
 * Loads a .fastronik file with no unit connected and checks that this offline mode shows the
 * file's values while refusing every command. Files with the wrong extension or without a closing
 * '#' are rejected and leave the loaded values unchanged. The second test relies on the values
 * loaded by the first.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Offline mode: a .fastronik file browsed without the unit. */
class OfflineTest {

	static MyFastronik app;
	static String linea;

	@BeforeAll
	static void avvia() throws Exception {
		app = Banco.avvia(true);
		// The unit's parameter line, used as the basis for the files below.
		linea = Files.readString(new File("stubs/parametri.txt").toPath()).trim();
	}

	@Test
	void modalitaOfflineCaricaIlFileERifiutaIComandi() throws Exception {
		// The first value becomes 3.1, so its arrival in parametriLetti shows the file was loaded.
		Banco.risposte.add(Banco.file("offline.fastronik", "3.1" + linea.substring(3)));
		Banco.clic(app.btnHomeOffline);
		assertTrue(app.offlineMode);
		assertNull(app.myPort);
		assertEquals(3.1f, app.parametriLetti.ratioUserMarcia1);
		Banco.clic(app.btnHomeImpCambio);
		assertTrue(app.inImpostazioniPage);
		Banco.azzera();
		// Both + and Leggi are refused: the value stays 3.1 and nothing reaches the unit.
		Banco.clic(app.btnImpCambioRatioUserMarcia1Piu);
		Banco.clic(app.btnLeggi);
		assertEquals(3.1f, app.parametriLetti.ratioUserMarcia1);
		assertEquals("Comando non disponibile in modalita' offline", Banco.messaggi.get(0));
		assertTrue(Banco.comandi().isEmpty());
	}

	@Test
	void fileDiConfigurazioneNonValidi() throws Exception {
		// Saved so the check at the end shows the rejected files changed nothing.
		float ratio = app.parametriLetti.ratioUserMarcia1;
		Banco.messaggi.clear();
		Banco.risposte.add(Banco.file("offline.txt", "2.1" + linea.substring(3)));
		Banco.clic(app.btnHomeOffline);
		// The right extension but no closing '#', so this file is rejected as well.
		Banco.risposte.add(Banco.file("senza.fastronik", "2.1&2.0&9000"));
		Banco.clic(app.btnHomeOffline);
		assertEquals(2, Banco.messaggi.stream().filter("File di configurazione non valido!"::equals).count());
		assertEquals(ratio, app.parametriLetti.ratioUserMarcia1);
	}
}
