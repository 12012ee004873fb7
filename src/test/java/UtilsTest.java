/*
 * Feeds status frames to Utils.determinaStatusCentralina through a mocked serial port and checks
 * the fields set on the shared ParametriProgramma, then pins unit conversions and rpm helpers to
 * worked values.
 */
import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

import org.junit.jupiter.api.Test;

import processing.serial.Serial;

/** The status frame parser and the conversions the pages show. */
class UtilsTest {

	MyFastronik app = new MyFastronik();
	/**
	 * The same object across all reads, so values left by one frame are still there when the next
	 * is checked.
	 */
	ParametriProgramma stato = app.parametriProg;

	void leggi(String lettura) {
		// A fresh mock on each call, offering the whole frame at once.
		app.myPort = mock(Serial.class);
		when(app.myPort.available()).thenReturn(lettura.length());
		when(app.myPort.readString()).thenReturn(lettura);
		Utils.determinaStatusCentralina(app);
	}

	@Test
	void frameDiStatoCompletoCortoESenzaFine() {
		leggi("*1&0&1&1&0&1&3.50&41.5&2.20&2&300.0&2.50&1&0&45.0&3&240#");
		assertEquals(2, stato.posizioneSel);
		assertTrue(stato.inMarciaUp && !stato.inMarciaDown && stato.pulsantePressed);
		assertEquals(3.5f, stato.tensioneBatterie);
		assertEquals(2.2f, stato.tensioneMarcia);
		assertEquals(300f, stato.rpm);
		assertTrue(stato.inFrizione && !stato.inFreno);
		assertEquals(45f, stato.tempCpu);
		assertEquals(240, stato.rpmSecondario);

		// eleven fields: tps, clutch, brake and the extras keep their values
		leggi("*1&1&1&0&0&0&3.40&40.0&1.20&1&200.0#");
		assertEquals(1, stato.posizioneSel);
		assertEquals(200f, stato.rpm);
		assertEquals(2.5f, stato.tps);
		assertEquals(45f, stato.tempCpu);

		// No closing '#': rpm stays 200 from the previous frame instead of becoming 999.
		leggi("*0&0&1&0&0&0&3.40&40.0&1.20&6&999.0");
		assertEquals(1, stato.marciaInserita);
		assertEquals(200f, stato.rpm);
	}

	@Test
	void conversioniDiUnita() {
		// 3.5 gives 22.97 as float but 22 as int, so the int form truncates; negative input gives
		// 0.
		assertEquals(22, Utils.calcolaTensioneBatteria(3.5f));
		assertEquals(22.97f, Utils.calcolaTensioneBatteriaFloat(3.5f), 0.01f);
		assertEquals(0, Utils.calcolaTensioneBatteria(-1f));
		assertEquals(79, Utils.calcolaTemperatura(1.0f));
		assertEquals(0, Utils.calcolaTemperatura(3.5f));
		assertEquals(3345, Utils.convertiInMillivolt(3.3456f));
		// Both map 2.55 within 0.5..4.5, with the range arguments in different positions: 2.05/4 =
		// 0.5125, so 184 of 360 degrees and 51 percent.
		assertEquals(184, Utils.convertiInGradi(2.55f, 0.5f, 4.5f));
		assertEquals(51, Utils.convertiInPercentuale(0.5f, 2.55f, 4.5f));
		assertEquals(75f, Utils.calcolaPercentualeSliderMarcia(2.25f, 2.0f), 0.01f);
		assertEquals(0f, Utils.calcolaPercentualeSliderMarcia(1.4f, 2.0f));
		assertEquals(100f, Utils.calcolaPercentualeSliderMarcia(2.6f, 2.0f));
		assertEquals(23.81f, Utils.calcolaPercentualeCaricaBatteria(22f, 21f, 25.2f), 0.01f);
	}

	@Test
	void sommeDelleSoglieRpm() {
		assertEquals(3000, Utils.calcolaRpmMotore(100, 4, 2));
		// The expected values fit 100·60·2/4 = 3000 and 6000/7 = 857 truncated; a zero second
		// argument gives 0.
		assertEquals(857, Utils.calcolaRpmMotore(100, 7, 1));
		assertEquals(0, Utils.calcolaRpmMotore(100, 0, 1));
		assertEquals(12000, Utils.calcolaRpmMotore(100, 2));
		assertEquals(7500, Utils.calcolaRpmDiBloccoUtility(2.0f, 1.5f, 10000));
		assertEquals(7500, Utils.calcolaRpmDiBloccoUtility(20, 40, 20, 30, 10000));
	}
}
