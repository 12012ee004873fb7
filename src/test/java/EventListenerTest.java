import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import g4p_controls.GImageButton;
import processing.serial.Serial;

/** The bounds of a +/- pair. */
class EventListenerTest {

	MyFastronik app = new MyFastronik();
	Serial porta = mock(Serial.class);

	@BeforeEach
	void collega() {
		app.myPort = porta;
		app.foundDevice = true;
	}

	GImageButton pulsante(String tag) {
		GImageButton pulsante = mock(GImageButton.class);
		pulsante.tag = tag;
		return pulsante;
	}

	@Test
	void passiPiuMenoAiLimiti() {
		app.parametriLetti.numeroDenti = CommandValueMapping.maxDentiRuotaFonica;
		EventListener.addButtonEventImpostazioniCambio(app, pulsante("btnImpCambioNumeroDentiPiu"));
		app.parametriLetti.divisoreRPM = 1;
		EventListener.addButtonEventImpostazioniCambio(app, pulsante("btnImpCambioNumCilindriMeno"));
		verify(porta, never()).write(anyString());
		assertEquals(50, app.parametriLetti.numeroDenti);
		assertEquals(1, app.parametriLetti.divisoreRPM);

		app.parametriLetti.divisoreRPM = Utils.maxNumeroCilindri;
		EventListener.addButtonEventImpostazioniCambio(app, pulsante("btnImpCambioNumCilindriPiu"));
		EventListener.addButtonEventImpostazioniCambio(app, pulsante("btnImpCambioNumCilindriPiu"));
		verify(porta, times(1)).write("0Z0");
		assertEquals(13, app.parametriLetti.divisoreRPM);
	}
}
