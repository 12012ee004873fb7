/*
 * Starts the program as a non-admin user, which opens the Lite page with the live status already
 * running instead of the home page. It checks that each Lite control sends the same command as its
 * full page counterpart, wrapped in a stop and restart of the status. A manual reconnection from
 * the Lite button also turns the status back on.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The program for a user who is not an administrator: the Lite page. */
class LiteTest {

	static MyFastronik app;
	static List<String> avvio;
	static boolean home;

	@BeforeAll
	static void avvia() throws Exception {
		app = Banco.avvia(false);
		// Lite startup sends five commands, the fifth restarting the status, so the snapshot waits
		// until all five are logged.
		Banco.attendi(() -> Banco.comandi().size() >= 5);
		avvio = Banco.comandi();
		home = app.inHomePage;
	}

	@Test
	void avvioLiteMostraLaPaginaLiteConLoStatus() throws Exception {
		assertFalse(app.myFastronikIsAdmin);
		// Lite opens its own page, not home.
		assertFalse(home);
		assertEquals(List.of("!", "y", "z", "w", "0E0"), avvio);
		Banco.attendi(() -> app.parametriProg.rpm > 0);
	}

	@Test
	void iControlliLiteFannoComeQuelliDellePagineComplete() throws Exception {
		Banco.azzera();
		Banco.clic(app.btnLiteTestAttUp);
		Banco.spunta(app.checkboxLiteEnableTPS);
		Banco.clic(app.btnLiteNumeroDentiPiu);
		// Each control's command sits between "0e0" and "0E0": the status is stopped, the command
		// is sent, and the status is started again.
		Banco.attendiComandi("0e0", "2e2", "0E0", "0e0", "1{1", "0E0", "0e0", "2P2", "0E0");
		assertFalse(app.parametriLetti.enableTPS);
		// The same + step as the full page: 24 becomes 25.
		assertEquals(25, app.parametriLetti.numeroDenti);
	}

	@Test
	void connessioneDalPulsanteLite() throws Exception {
		// Simulates a lost connection on the animation thread: status off, port stopped, no
		// device.
		Banco.esegui(() -> {
			app.parametriProg.realTimeStatus = false;
			app.myPort.stop();
			app.foundDevice = false;
		});
		Banco.azzera();
		Banco.risposte.add("/dev/ttyACM0");
		Banco.clic(app.btnLiteConnetti);
		assertTrue(app.foundDevice);
		// Connecting from the Lite page turns the live status back on, which is the final "0E0".
		assertTrue(app.parametriProg.realTimeStatus);
		Banco.attendiComandi("!", "y", "z", "w", "0E0");
	}
}
