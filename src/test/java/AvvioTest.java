/*
 * Starts the admin program once against the bench's unit and checks, page by page, what its
 * controls send to the unit and what they change in the program. The static fields capture the
 * startup state before any test changes it. Every click runs the sketch's handler on the animation
 * thread through Banco. Most tests first call Banco.azzera, so the unit's log then holds only the
 * commands that test caused.
 */
import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import g4p_controls.GEvent;
import processing.core.PConstants;
import processing.event.MouseEvent;
import processing.serial.Serial;

/** The admin program connected to the unit stand-in, from its start to each page's controls. */
class AvvioTest {

	/**
	 * Set once in avvia and shared by every test in the class.
	 */
	static MyFastronik app;
	static List<String> avvio;
	/**
	 * Copied at startup because leggiRileggeIParametri and the restore test later reload
	 * parametriLetti.
	 */
	static float maxTps;
	static boolean home;

	@BeforeAll
	static void avvia() throws Exception {
		// true writes myFastronik.isAdmin=true to the preferences file, so the admin pages are
		// built.
		app = Banco.avvia(true);
		// Snapshot of the unit's log right after setup, before any test clears it.
		avvio = Banco.comandi();
		maxTps = app.parametriLetti.maxTps;
		home = app.inHomePage;
	}

	@Test
	void avvioTrovaLaCentralinaELeggeParametriEVersioni() {
		// The startup sequence: "!" for the parameter line, then three more reads, in this order.
		assertEquals(List.of("!", "y", "z", "w"), avvio);
		assertTrue(app.foundDevice);
		assertEquals("/dev/ttyACM0", app.seriale);
		assertEquals("2.5.2", app.firmwareVersionDetected);
		assertEquals("1.0.0", app.pcbVersionDetected);
		// 4.4 is the maxTps value in the unit's parameter line, so the startup parse reached the
		// last field.
		assertEquals(4.4f, maxTps);
		assertTrue(home);
	}

	@Test
	void pulsantiHomeEStrisciaDelleSchede() throws Exception {
		Banco.clic(app.btnHomeUtility);
		assertTrue(app.inUtilityPage);
		// the status tab, x 80-130, y 15-45
		app.postEvent(new MouseEvent(null, 0, MouseEvent.PRESS, 0, 100, 30, PConstants.LEFT, 1));
		// Polled because postEvent only queues the press, and the sketch handles it on a later
		// frame.
		Banco.attendi(() -> app.inStatusPage && !app.inUtilityPage);
		// x 30 is left of the status tab; the test expects this press to bring back the home page.
		app.postEvent(new MouseEvent(null, 0, MouseEvent.PRESS, 0, 30, 30, PConstants.LEFT, 1));
		Banco.attendi(() -> app.inHomePage && !app.inStatusPage);
	}

	@Test
	void leggiRileggeIParametri() throws Exception {
		// Set to a value the unit does not hold, so reading 24 afterwards proves the field was
		// reloaded from the unit.
		app.parametriLetti.numeroDenti = 1;
		app.changing = false;
		// Clears the log so that "!" is the only command expected.
		Banco.azzera();
		Banco.clic(app.btnLeggi);
		Banco.attendiComandi("!");
		assertEquals(24, app.parametriLetti.numeroDenti);
	}

	@Test
	void salvaInviaZESalvaLePreferenze() throws Exception {
		// Set opposite to the default true passed to getBoolean below, so reading false proves the
		// save wrote the preference.
		app.parametriProg.calcoloRpmDaRatio = false;
		Banco.azzera();
		Banco.clic(app.btnSalva);
		Banco.attendiComandi("Z");
		assertFalse(app.prefs.getBoolean("calcoloRpmDaRatio", true));
		// Restored so the tests that follow see the usual value.
		app.parametriProg.calcoloRpmDaRatio = true;
	}

	@Test
	void salvaConfigurazioneSuFileERipristinala() throws Exception {
		// trim drops the file's trailing newline so it compares with the line read back from the
		// saved file.
		String originale = Files.readString(new File("stubs/parametri.txt").toPath()).trim();
		// The String answers the dialog that asks for a name; the file is saved as that name plus
		// ".fastronik".
		Banco.risposte.add("conf_prova");
		Banco.clic(app.btnHomeSalvaConf);
		File file = new File(Banco.CARTELLA + "conf_prova.fastronik");
		// The saved file is exactly the unit's line, so the read-then-save round trip keeps every
		// value and its format.
		assertEquals(List.of(originale), Files.readAllLines(file.toPath()));

		// Replaces the first value, 2.8, with 2.7 and keeps the rest of the line.
		String cambiata = "2.7" + originale.substring(3);
		Files.writeString(file.toPath(), cambiata + "\n");
		Banco.risposte.add(file);
		Banco.azzera();
		Banco.clic(app.btnHomeRipristinaConf);
		// Restoring sends the file's line prefixed with "@", then "!" to read the parameters back.
		Banco.attendiComandi("@" + cambiata, "!");
		assertEquals(2.7f, app.parametriLetti.ratioUserMarcia1);
		assertTrue(Banco.messaggi.contains("Configurazione ripristinata\r\n"));
		// The original line is restored to the unit so later tests see ratioUserMarcia1 at 2.8
		// again.
		Files.writeString(file.toPath(), originale + "\n");
		Banco.risposte.add(file);
		Banco.clic(app.btnHomeRipristinaConf);
		assertEquals(2.8f, app.parametriLetti.ratioUserMarcia1);
	}

	@Test
	void ripristinoRifiutaFileNonValidi() throws Exception {
		Banco.azzera();
		// Rejected because of the extension; the next file has the right extension but no closing
		// '#'.
		Banco.risposte.add(Banco.file("conf.txt", "1&2#"));
		Banco.clic(app.btnHomeRipristinaConf);
		Banco.risposte.add(Banco.file("conf.fastronik", "1&2"));
		Banco.clic(app.btnHomeRipristinaConf);
		assertEquals(List.of("File di configurazione non valido!", "File di configurazione non valido!"), Banco.messaggi);
		// Neither rejected file led to any command reaching the unit.
		assertTrue(Banco.comandi().isEmpty());
	}

	@Test
	void ripristinoConCentralinaMutaNonBloccaIlProgramma() throws Exception {
		Serial vera = app.myPort;
		// A Mockito mock answers nothing: available() gives 0 and readString() gives null.
		Serial muta = mock(Serial.class);
		// Swapped on the animation thread so no frame sees the port change partway through.
		Banco.esegui(() -> app.myPort = muta);
		try {
			Banco.risposte.add(Banco.file("muta.fastronik", "1&2#"));
			// esegui waits up to 90 s; the click returning at all shows the restore does not wait
			// forever for a reply.
			Banco.clic(app.btnHomeRipristinaConf);
		} finally {
			Banco.esegui(() -> app.myPort = vera);
		}
		// The restore still writes its line and the "!" read even though nothing answers.
		verify(muta).write("@1&2#");
		verify(muta).write("!");
	}

	@Test
	void statusStartMostraLoStatoEStopLoFerma() throws Exception {
		Banco.clic(app.btnHomeStatus);
		app.checkboxAbilitaPopupStatus.setSelected(true);
		Banco.azzera();
		Banco.clic(app.btnStatusStart);
		// Waits for live values from the unit: a positive rpm and a gear below 7.
		Banco.attendi(() -> app.parametriProg.rpm > 0 && app.parametriProg.marciaInserita < 7);
		Banco.attendi(() -> app.sliderTensioneBatteria.getValueI() > 50);
		Banco.clic(app.btnStatusStop);
		// After azzera the log holds exactly two commands, the one from Start followed by the one
		// from Stop.
		Banco.attendiComandi("0E0", "0e0");
		assertEquals(0f, app.parametriProg.rpm);
		// Stopping resets rpm to 0 and the gear to 100.
		assertEquals(100, app.parametriProg.marciaInserita);
	}

	@Test
	void paginaImpostazioniCambio() throws Exception {
		Banco.clic(app.btnHomeImpCambio);
		assertTrue(app.inImpostazioniPage);
		Banco.azzera();
		Banco.clic(app.btnImpCambioNumeroDentiPiu);
		Banco.spunta(app.checkboxImpCambioRpmX2);
		// One + step takes the unit's 24 to 25.
		assertEquals(25, app.parametriLetti.numeroDenti);
		assertTrue(app.parametriLetti.rpmX2);
		// rpmBase 600 Hz * 60 / 4 cylinders * 2 = 18000; 18000 / 2.8 * 2.0 = 12857 rpm, a 1d1 step is 30 rpm
		Banco.clic(app.btnImpCambioSogliaCalcolaRPM);
		// 12857 / 30 = 428.6, stored as 428.
		assertEquals(428, app.parametriLetti.livelliBloccoRPM_0);
		Banco.clic(app.btnImpCambioLeggi1);
		Banco.attendi(() -> Banco.comandi().contains("!"));
		List<String> comandi = Banco.comandi();
		// Only the first two and the last two commands are fixed; the ones in between are not
		// checked.
		assertEquals(List.of("2P2", "1Z1"), comandi.subList(0, 2));
		// The sequence ends with "!", a full read of the parameters.
		assertEquals(List.of("2C2", "!"), comandi.subList(comandi.size() - 2, comandi.size()));
	}

	@Test
	void paginaUtility() throws Exception {
		Banco.clic(app.btnHomeUtility);
		Banco.azzera();
		Banco.clic(app.btnUtilityTempoMessaFollePiu);
		Banco.spunta(app.checkboxUtilityAbilitaCutoff);
		Banco.esegui(() -> {
			// Two above the current 40, which is where 42 below comes from.
			app.sliderLuminositaLed.setValue(app.parametriLetti.luminositaLed + 2);
			// The slider handler is called directly, as a drag would call it, inside esegui so it
			// runs on the animation thread.
			app.handleSliderEvents(app.sliderLuminositaLed, GEvent.VALUE_CHANGING);
		});
		Banco.clic(app.btnUtilityTestAttUp);
		Banco.clic(app.btnUtilityTestCutoff);
		Banco.clic(app.btnUtilityTestLed);
		// Expected in exactly this order: the + step, the checkbox, the slider, then the three
		// test buttons.
		Banco.attendiComandi("J", "p", "3_3", "3_3", "2e2", "2F2", "2g2");
		// One step up from the unit's 50.
		assertEquals(51, app.parametriLetti.tempoMessaFolle);
		assertEquals(42, app.parametriLetti.luminositaLed);
	}

	@Test
	void paginaRecovery() throws Exception {
		Banco.clic(app.btnHomeRecovery);
		Banco.azzera();
		Banco.clic(app.btnRecoveryPrecaricoUp);
		Banco.spunta(app.checkboxRecoveryGestioneHSAUpshift_5);
		// One command for the + step and one for the HSA checkbox.
		Banco.attendiComandi("1J1", "0S0");
		assertEquals(51, app.parametriLetti.precaricoUpshiftRecovery);
	}

	@Test
	void paginaUpShift() throws Exception {
		Banco.clic(app.btnHomeUpShift);
		Banco.azzera();
		Banco.clic(app.btnUpshiftPrecaricoPiu);
		Banco.spunta(app.checkboxUpshiftGestioneHSAUpshift_0);
		Banco.attendiComandi("0C0", "0n0");
		assertEquals(51, app.parametriLetti.precaricoUpshift);
	}

	@Test
	void paginaDownShift() throws Exception {
		Banco.clic(app.btnHomeDownShift);
		Banco.azzera();
		Banco.clic(app.btnDownshiftPrecaricoPiu);
		Banco.spunta(app.checkboxDownshiftGestioneHSADownshift_1);
		Banco.attendiComandi("1U1", "0[0");
		assertEquals(51, app.parametriLetti.timeoutPrecaricoBlip);
	}

	@Test
	void pulsanteHelpApreIlPdf() throws Exception {
		Banco.clic(app.btnImpCambioHelpBloccoRPM);
		// The program runs commands through "cmd /c start"; the bench reads them back from the
		// file named by the CMD_LOG environment variable.
		String pdf = "/c start " + new File("data").getAbsolutePath() + "/helper/btnImpCambioHelpBloccoRPM.pdf";
		Banco.attendi(() -> Banco.shell().contains(pdf));
	}
}
