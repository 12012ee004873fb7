/*
 * Tests the +/- bounds and connection handling directly against a MyFastronik that is never
 * started as a sketch, with a mocked Serial as its port. Handlers are called with mocked buttons
 * whose tag selects the branch, and Mockito checks what reaches the port. The last test replaces
 * Serial's constructor and static list() so that riconnetti meets a unit whose version reply
 * cannot be read.
 */
import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

import java.time.Duration;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.mockito.MockedConstruction;
import org.mockito.MockedStatic;

import g4p_controls.GImageButton;
import g4p_controls.GWindow;
import processing.serial.Serial;

/** The bounds of a +/- pair, and the handlers and the connection with a unit that fails them. */
class EventListenerTest {

	/**
	 * A new instance for each test, so field changes do not carry over.
	 */
	MyFastronik app = new MyFastronik();
	Serial porta = mock(Serial.class);

	@BeforeAll
	static void mano() {
		// Started because the handlers can show message dialogs, which would otherwise wait for a
		// click.
		Banco.mano();
	}

	@BeforeEach
	void collega() {
		app.myPort = porta;
		app.foundDevice = true;
	}

	GImageButton pulsante(String tag) {
		GImageButton pulsante = mock(GImageButton.class);
		// The handlers choose their action from tag, so only tag needs setting on the mock.
		pulsante.tag = tag;
		return pulsante;
	}

	@Test
	void passiPiuMenoAiLimiti() {
		// At the maximum, the + step neither changes the value nor writes to the port, as the
		// checks below show.
		app.parametriLetti.numeroDenti = CommandValueMapping.maxDentiRuotaFonica;
		EventListener.addButtonEventImpostazioniCambio(app, pulsante("btnImpCambioNumeroDentiPiu"));
		app.parametriLetti.divisoreRPM = 1;
		EventListener.addButtonEventImpostazioniCambio(app, pulsante("btnImpCambioNumCilindriMeno"));
		app.parametriLetti.divisoreRPM = Utils.maxNumeroCilindri;
		EventListener.addButtonEventImpostazioniCambio(app, pulsante("btnImpCambioNumCilindriPiu"));
		verify(porta, never()).write(anyString());
		// 50 is the tooth maximum and 12 the cylinder maximum.
		assertEquals(50, app.parametriLetti.numeroDenti);
		assertEquals(12, app.parametriLetti.divisoreRPM);

		// One below the maximum, so + is allowed: 11 becomes 12 and a single command is written.
		app.parametriLetti.divisoreRPM = Utils.maxNumeroCilindri - 1;
		EventListener.addButtonEventImpostazioniCambio(app, pulsante("btnImpCambioNumCilindriPiu"));
		verify(porta, times(1)).write("0Z0");
		assertEquals(12, app.parametriLetti.divisoreRPM);
	}

	@Test
	void rileggiSenzaPorta() {
		app.myPort = null;
		// With no port, rereading the parameters must return within 10 s rather than wait.
		assertTimeoutPreemptively(Duration.ofSeconds(10), () -> EventListener.aggiornaParametri(app));
	}

	@Test
	void caricaFirmwareLasciaLaCentralinaDaRiconnettere() {
		app.myFastronikIsAdmin = false;
		app.command = "avrdude";
		EventListener.addButtonEventUtility(app, pulsante("btnUtilityCarica"));
		verify(porta).stop();
		assertNull(app.myPort);
		// After the upload the port is stopped and dropped, so the unit has to be reconnected.
		assertFalse(app.foundDevice);
	}

	@Test
	void versioneIlleggibileLasciaLaCentralinaSullaSuaPorta() {
		app.splashScreen = mock(GWindow.class);
		try (MockedStatic<Serial> lista = mockStatic(Serial.class);
				MockedConstruction<Serial> porte = mockConstruction(Serial.class, (nuova, contesto) -> {
					when(nuova.available()).thenReturn(1);
					// Every constructed port returns these replies in turn, then keeps returning
					// the last one.
					when(nuova.readString()).thenReturn("900", "2.8&2.0#", "FW 2.5.2");
				})) {
			// The only port that list() reports.
			lista.when(Serial::list).thenReturn(new String[] { "/dev/ttyACM0" });
			app.riconnetti();
			assertTrue(app.foundDevice);
			assertSame(porte.constructed().get(0), app.myPort);
			// The first port opened is kept and never stopped.
			verify(app.myPort, never()).stop();
		}
	}
}
