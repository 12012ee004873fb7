/*
 * Runs, in @Order sequence, the actions that let go of the unit's serial port and take it back.
 * Each test starts from the state the previous one left: the console releases the port, a manual
 * connection takes it again, firmware update checks run against zips built by pacchetto, and
 * finally exit stops the status. The order therefore matters, and one test cannot be run on its
 * own.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.security.Permission;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** What releases the port and takes it again, in the order a user would run it. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ConnessioneTest {

	static MyFastronik app;
	/**
	 * The program's data folder, which is where the console, updater and avrdude paths are
	 * expected to start.
	 */
	static final String DATA = new File("data").getAbsolutePath();

	@BeforeAll
	static void avvia() throws Exception {
		app = Banco.avvia(true);
	}

	/** The firmware update package, with these folders, each with its hex. */
	static void pacchetto(String... cartelle) throws Exception {
		// Written to the path where the update handler looks for the package, replacing any
		// earlier one.
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(Banco.CARTELLA + Utils.urlUpdatePackage))) {
			for (String cartella : cartelle) {
				// Folder names carry the firmware and PCB versions, for example VF_2.5.3_VPCB_1.0;
				// the directory entry comes before its file.
				zip.putNextEntry(new ZipEntry("FIRMWARE_VERSION/" + cartella + "/"));
				// the handler reads the hex at folder + "\\" + name
				zip.putNextEntry(new ZipEntry("FIRMWARE_VERSION/" + cartella + "\\CPUBoxFastronik.hex"));
				// A minimal hex record, checked byte for byte after extraction.
				zip.write(":00000001FF\n".getBytes());
			}
		}
	}

	@Test
	@Order(1)
	void consoleLiberaLaPortaEApreLaConsole() throws Exception {
		Banco.clic(app.btnStatusApriConsole);
		// Opening the console frees the port, so myPort is null and no device is marked found.
		assertNull(app.myPort);
		assertFalse(app.foundDevice);
		assertTrue(app.inHomePage);
		String putty = "/c start " + DATA + "/Putty/putty.exe -serial /dev/ttyACM0 -sercfg 115200";
		Banco.attendi(() -> Banco.shell().contains(putty));
	}

	@Test
	@Order(2)
	void connessioneManualeAllaPortaScritta() throws Exception {
		Banco.azzera();
		// The String answers the input dialog that asks which port to use.
		Banco.risposte.add("/dev/ttyACM0");
		Banco.clic(app.btnHomeConnetti);
		assertTrue(app.foundDevice);
		assertTrue(Banco.messaggi.contains("Dispositivo Fastronik connesso su /dev/ttyACM0"));
		// A manual connection repeats the startup reads in the same order.
		Banco.attendiComandi("!", "y", "z", "w");
	}

	@Test
	@Order(3)
	void nessunAggiornamentoPerFirmwareVecchioOAltraPcb() throws Exception {
		pacchetto("VF_2.5.1_VPCB_1.0", "VF_2.5.3_VPCB_2.0");
		Banco.messaggi.clear();
		// At firmware 2.5.2 neither package folder qualifies: 2.5.1 is older and 2.5.3 is for PCB
		// 2.0.
		Banco.clic(app.btnUtilityUpdateFw);
		// An unreadable version is also refused; the real version is put back afterwards for the
		// next tests.
		app.firmwareVersionDetected = "N.A.";
		Banco.clic(app.btnUtilityUpdateFw);
		app.firmwareVersionDetected = "2.5.2";
		String nessuno = "Nessun aggiornamento firmware disponibile per la tua centralina";
		assertEquals(List.of(nessuno, nessuno), Banco.messaggi);
		// A refused update leaves the connection as it was.
		assertTrue(app.foundDevice);
	}

	@Test
	@Order(4)
	void aggiornamentoFirmwareDalPacchetto() throws Exception {
		pacchetto("VF_2.5.3_VPCB_1.0");
		// 0 is JOptionPane.YES_OPTION, the answer to the question asked below.
		Banco.risposte.add(0);
		Banco.messaggi.clear();
		Banco.clic(app.btnUtilityUpdateFw);
		assertEquals(":00000001FF\n", Files.readString(new File(Banco.CARTELLA + "CPUBoxFastronik.hex").toPath()));
		assertEquals("Trovato nuovo aggiornamento firmware (2.5.3), vuoi aggiornare?", Banco.messaggi.get(0));
		// The port is released before avrdude runs so the flasher can open it.
		assertNull(app.myPort);
		assertFalse(app.foundDevice);
		String avrdude = "/c start " + DATA + "/FastronikUpdater/bin/avrdude -C" + DATA + "/FastronikUpdater/etc/avrdude.conf"
				+ " -patmega2560 -cwiring -P /dev/ttyACM0 -b115200 -D \"-Uflash:w:" + Banco.CARTELLA + "/CPUBoxFastronik.hex:i\"";
		Banco.attendi(() -> Banco.shell().contains(avrdude));
	}

	@Test
	@Order(5)
	void aggiornamentoFirmwareManualeChiedeLeCartelle() throws Exception {
		// With no package left, the handler asks for folders; the two File answers go to the two
		// choosers in turn.
		Files.delete(new File(Banco.CARTELLA + Utils.urlUpdatePackage).toPath());
		Banco.risposte.add(0);
		Banco.risposte.add(new File(DATA));
		Banco.risposte.add(new File("target/prova/cartella aggiornamento").getAbsoluteFile());
		Banco.clic(app.btnUtilityUpdateFw);
		String avrdude = "/c start " + DATA + "/FastronikUpdater/bin/avrdude -C" + DATA + "/FastronikUpdater/etc/avrdude.conf"
				+ " -patmega2560 -cwiring -P /dev/ttyACM0 -b115200 -D \"-Uflash:w:" + new File("target/prova/cartella aggiornamento").getAbsolutePath() + "/CPUBoxFastronik.hex:i\"";
		Banco.attendi(() -> Banco.shell().contains(avrdude));
	}

	@Test
	@Order(6)
	void uscitaFermaLoStatus() throws Exception {
		Banco.azzera();
		// Reconnects on the animation thread, since the previous test left the port released.
		Banco.esegui(app::riconnetti);
		assertTrue(app.foundDevice);
		Thread[] animazione = new Thread[1];
		Banco.esegui(() -> animazione[0] = Thread.currentThread());
		// Allows everything except System.exit, so exit() can run without ending the test JVM.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permesso) {
			}

			@Override
			public void checkExit(int stato) {
				throw new SecurityException("il programma si chiuderebbe");
			}
		});
		try {
			Banco.esegui(app::exit);
			// Waits up to 10 s for the animation thread to end.
			animazione[0].join(10000);
		} finally {
			System.setSecurityManager(null);
		}
		assertFalse(animazione[0].isAlive());
		// The four reconnect reads, then the command that exit sends to stop the status.
		Banco.attendiComandi("!", "y", "z", "w", "0e0");
	}
}
