/*
 * Turns clicks on G4P image buttons, sliders and checkboxes into changes on a serial-connected
 * device. Each handler matches the control's tag, adjusts a value in applet.parametriLetti or
 * applet.parametriProg, and sends a short command string through Utils.inviaComando or
 * inviaComandoNoSound. Page buttons switch the applet's seven in...Page flags, enable that page's
 * buttons and redraw. Home and global buttons read, save, restore or load configurations,
 * reconnect, or enter offline mode, which the device handlers then skip. aggiornaParametri is the
 * shared read-back path that sends "!" and feeds the reply to popolaParametriEeprom. Everything
 * runs on the caller's thread, so every delay, dialog and polling loop blocks the GUI until it
 * ends.
 */
import g4p_controls.G4P;
import g4p_controls.GImageButton;
import g4p_controls.GToggleControl;
import g4p_controls.GValueControl;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.swing.JOptionPane;

/**
 * Has only static methods and no fields. All state lives in the MyFastronik instance passed to
 * each method, so any GUI callback that holds that instance can forward its event here.
 */
public class EventListener {

	/*******************************************************************************************
	 *                             ***** EVENTO PULSANTI GLOBALI *****
	 *******************************************************************************************/
	
	public static void addButtonEventGlobali(MyFastronik applet, GImageButton button) {
		
		// pulsante btn-leggi
		if (button.tag.equalsIgnoreCase("btn-leggi")) {

			// Stays null when nothing is buffered after the 500 ms pause, and then null is what
			// reaches popolaParametriEeprom, just as in aggiornaParametri.
			String stringaParametri = null;

			// checkStatusIsActive here and activeStatus at the end wrap the whole branch, dialogs
			// included. Most device handlers below use the same pair, so a new handler should keep
			// both calls, and an early return between them would skip the closing one.
			Utils.checkStatusIsActive(applet);

			// There are three outcomes: online with a device found sends the request, offline mode
			// only shows an error, and anything else offers a reconnect. btnHomeOffline sets
			// foundDevice true together with offlineMode, so the !offlineMode test is what keeps
			// offline use out of the first branch.
			if (applet.foundDevice && !applet.offlineMode) {
				// The read runs only while changing is false. When changing is true, the else
				// branch shows a message and nothing is sent to the device.
				if (!applet.changing) {
					// Unlike aggiornaParametri, this path waits a fixed 500 ms and never polls. A
					// reply that starts later than that leaves the port empty, and null is passed
					// on.
					Utils.inviaComando(applet, "!");
					applet.changing = false;
					applet.delay(500);
					// The available() test keeps readString from running on an empty buffer.
					// readString returns whatever bytes have arrived so far, so a reply still in
					// transit may be only partly captured.
					if(applet.myPort.available() > 0) {
						stringaParametri = applet.myPort.readString();
					}
					// The success dialog appears whatever was read, including when
					// stringaParametri is still null.
					applet.parametriLetti.popolaParametriEeprom(stringaParametri);
					JOptionPane.showMessageDialog(null, "Lettura parametri avvenuta con successo!", "INFO", JOptionPane.INFORMATION_MESSAGE);

				} else {
					JOptionPane.showMessageDialog(null, "Lettura dei parametri non necessaria!", "SALVATAGGIO NON EFFETTUATO", JOptionPane.ERROR_MESSAGE);
				}
			} else if (applet.offlineMode) {
				JOptionPane.showMessageDialog(null, "Comando non disponibile in modalita' offline", "Modalita' offline", JOptionPane.ERROR_MESSAGE);
			} else {
				// selectOption returns the index of the chosen option. Only 0 calls riconnetti,
				// and any other value, such as the second option or a closed dialog, leaves the
				// connection state unchanged.
				int reply =  G4P.selectOption(applet, "Centralina non trovata, vuoi provare a riconnettere il dispositivo?", "Dispositivo non trovato", 0, 0);
				switch (reply) {
				case 0:
					applet.riconnetti();
					break;
				default:
					break;
				}
			}
			// Closes the bracket opened by checkStatusIsActive, and runs on all three outcomes
			// above.
			Utils.activeStatus(applet);

			// pulsante btn-salva
		} else if (button.tag.equalsIgnoreCase("btn-salva")) {

			// This is the same status bracket as btn-leggi. The save path is gated exactly like
			// the read path: online with a device found.
			Utils.checkStatusIsActive(applet);

			if (applet.foundDevice && !applet.offlineMode) {
				// After the save command is sent, changing is cleared. A following btn-leggi is
				// therefore accepted instead of being answered with the "not necessary" message.
				Utils.inviaComando(applet, "Z");

				applet.changing = false;
				
				// The confirmation only says that the command was sent. No reply is read from the
				// port on this path.
				JOptionPane.showMessageDialog(null, "Comando di salvataggio inviato correttamente!", "INFO", JOptionPane.INFORMATION_MESSAGE);
				
				// Program preferences in parametriProg are written to applet.prefs only on the
				// online path and only after the command. Offline mode and a missing device store
				// nothing.
				applet.parametriProg.salvaPreferenze(applet.prefs);

			} else if (applet.offlineMode) {
				JOptionPane.showMessageDialog(null, "Comando non disponibile in modalita' offline", "Modalita' offline", JOptionPane.ERROR_MESSAGE);
			} else {
				// This is the same reconnect offer as in btn-leggi. Only option 0 calls
				// riconnetti.
				int reply =  G4P.selectOption(applet, "Centralina non trovata, vuoi provare a riconnettere il dispositivo?", "Dispositivo non trovato", 0, 0);
				switch (reply) {
				case 0:
					applet.riconnetti();
					break;
				default:
					break;
				}
			}
			Utils.activeStatus(applet);
		}

	}

	/*******************************************************************************************
	 *                             ***** EVENTO PULSANTI HOME PAGE *****
	 *******************************************************************************************/
	
	public static void addButtonEventHomePage(MyFastronik applet, GImageButton button) {

		// pulsante btn-home-status
		if (button.tag.equalsIgnoreCase("btn-home-status")) {

			// Navigation tests only foundDevice and not offlineMode. After btnHomeOffline, which
			// sets foundDevice true, the pages still open and show the values loaded from the
			// file.
			if (applet.foundDevice) {
				// All seven page flags are written on each navigation so exactly one is left true.
				// A new page needs its flag added to every navigation block here and to the home
				// resets in apriConsole and effettuaAggiornamentoFw.
				applet.inHomePage = false;
				applet.inStatusPage = true;
				applet.inUtilityPage = false;
				applet.inUpShiftPage = false;
				applet.inDownShiftPage = false;
				applet.inRecoveryPage = false;
				applet.inImpostazioniPage = false;
				// The page's buttons are set up before draw, so the redraw triggered next already
				// runs with the status controls in place.
				Utils.abilitaPulsantiStatus(applet);
				// Redraws at once from inside the click handler.
				applet.draw();
			} else {
				// Without a device the page stays unchanged and the user is offered a reconnect.
				// Only reply 0 calls riconnetti.
				int reply =  G4P.selectOption(applet, "Centralina non trovata, vuoi provare a riconnettere il dispositivo?", "Dispositivo non trovato", 0, 0);
				switch (reply) {
				case 0:
					applet.riconnetti();
					break;
				default:
					break;
				}
			}
			// pulsante btn-home-utility
		} else if (button.tag.equalsIgnoreCase("btn-home-utility")) {

			// This is the same guard and flag reset as the status button, ending with only
			// inUtilityPage true.
			if (applet.foundDevice) {
				applet.inHomePage = false;
				applet.inStatusPage = false;
				applet.inUtilityPage = true;
				applet.inUpShiftPage = false;
				applet.inDownShiftPage = false;
				applet.inRecoveryPage = false;
				applet.inImpostazioniPage = false;
				// Repeats the assignment above.
				applet.inUtilityPage = true;
				// Enables the utility page controls before the immediate redraw.
				Utils.abilitaPulsantiUtility(applet);
				applet.draw();
			} else {
				int reply =  G4P.selectOption(applet, "Centralina non trovata, vuoi provare a riconnettere il dispositivo?", "Dispositivo non trovato", 0, 0);
				switch (reply) {
				case 0:
					applet.riconnetti();
					break;
				default:
					break;
				}
			}
			// pulsante btn-home-upshift
		} else if (button.tag.equalsIgnoreCase("btn-home-upshift")) {

			// This is the up-shift page. The flag sequence below relies on abilitaPulsantiUpShift
			// to settle inStatusPage, as the comment before it explains.
			if (applet.foundDevice) {
				applet.inHomePage = false;
				applet.inStatusPage = false;
				applet.inUtilityPage = false;
				applet.inUpShiftPage = true;
				applet.inDownShiftPage = false;
				applet.inRecoveryPage = false;
				applet.inImpostazioniPage = false;
				// Sets inStatusPage back to true after it was cleared above; abilitaPulsantiUpShift
				// clears it again, so only the up-shift flag ends up true.
				applet.inStatusPage = true;
				Utils.abilitaPulsantiUpShift(applet);
				applet.draw();
			} else {
				int reply =  G4P.selectOption(applet, "Centralina non trovata, vuoi provare a riconnettere il dispositivo?", "Dispositivo non trovato", 0, 0);
				switch (reply) {
				case 0:
					applet.riconnetti();
					break;
				default:
					break;
				}
			}
			// pulsante btn-home-imp-cambio
		} else if (button.tag.equalsIgnoreCase("btn-home-imp-cambio")) {

			// This is the gearbox settings page, handled by addButtonEventImpostazioniCambio. Only
			// inImpostazioniPage is left true.
			if (applet.foundDevice) {
				applet.inHomePage = false;
				applet.inStatusPage = false;
				applet.inUtilityPage = false;
				applet.inUpShiftPage = false;
				applet.inDownShiftPage = false;
				applet.inRecoveryPage = false;
				applet.inImpostazioniPage = true;
				// Enables the controls whose clicks addButtonEventImpostazioniCambio and
				// addCheckboxEventImpostazioniCambio handle.
				Utils.abilitaPulsantiImpCambio(applet);
				applet.draw();
			} else {
				int reply =  G4P.selectOption(applet, "Centralina non trovata, vuoi provare a riconnettere il dispositivo?", "Dispositivo non trovato", 0, 0);
				switch (reply) {
				case 0:
					applet.riconnetti();
					break;
				default:
					break;
				}
			}
			// pulsante btn-home-recovery
		} else if (button.tag.equalsIgnoreCase("btn-home-recovery")) {
			// This is the recovery page, whose buttons and checkboxes go to addButtonEventRecovery
			// and addCheckboxEventRecovery.
			if (applet.foundDevice) {
				applet.inHomePage = false;
				applet.inStatusPage = false;
				applet.inUtilityPage = false;
				applet.inUpShiftPage = false;
				applet.inDownShiftPage = false;
				applet.inRecoveryPage = true;
				applet.inImpostazioniPage = false;
				Utils.abilitaPulsantiRecovery(applet);
				applet.draw();
			} else {
				int reply =  G4P.selectOption(applet, "Centralina non trovata, vuoi provare a riconnettere il dispositivo?", "Dispositivo non trovato", 0, 0);
				switch (reply) {
				case 0:
					applet.riconnetti();
					break;
				default:
					break;
				}
			}
			// pulsante btn-home-downshift
		} else if (button.tag.equalsIgnoreCase("btn-home-downshift")) {
			// This is the down-shift page, whose buttons and checkboxes go to
			// addButtonEventDownShift and addCheckboxEventDownshift.
			if (applet.foundDevice) {
				applet.inHomePage = false;
				applet.inStatusPage = false;
				applet.inUtilityPage = false;
				applet.inUpShiftPage = false;
				applet.inDownShiftPage = true;
				applet.inRecoveryPage = false;
				applet.inImpostazioniPage = false;
				// Enables the down-shift controls before the immediate redraw, as the other page
				// buttons do.
				Utils.abilitaPulsantiDownShift(applet);
				applet.draw();
			} else {
				int reply =  G4P.selectOption(applet, "Centralina non trovata, vuoi provare a riconnettere il dispositivo?", "Dispositivo non trovato", 0, 0);
				switch (reply) {
				case 0:
					applet.riconnetti();
					break;
				default:
					break;
				}
			}
			// pulsante btn-home-salvaconf
		} else if (button.tag.equalsIgnoreCase("btn-home-salvaconf")) {
			// The target folder is user.home plus a fixed myFastronik subfolder joined with
			// backslashes, so the path is Windows-style. For example, the name conf_race becomes
			// <home>\myFastronik\conf_race.fastronik.
			String path = System.getProperty("user.home");
			String fileName;
			Utils.checkStatusIsActive(applet);

			// Saving is refused offline, because the content comes from a fresh device read rather
			// than from a file already loaded.
			if (applet.foundDevice && !applet.offlineMode) {
				aggiornaParametri(applet); // forza l'aggiornamento dei parametri
				// The dialog starts prefilled with conf_. Cancel returns null and an empty entry
				// returns an empty string, and both skip the save without a message.
				fileName = JOptionPane.showInputDialog("Inserisci il nome della configurazione che si vuole salvare (senza estensione del file)", "conf_");
				if (fileName != null && !fileName.isEmpty()) {
					System.out.println("salvataggio configurazione avvenuto su directory: " + path);
					// The full file path is built here and again for the dialog below, so the two
					// must be changed together. No result from salvaConfigurazione is checked
					// before the success message.
					applet.parametriLetti.salvaConfigurazione(applet, path+"\\myFastronik\\"+fileName+".fastronik");
					JOptionPane.showMessageDialog(null, "Salvataggio conf. OK su "+ path+"\\myFastronik\\"+fileName+".fastronik", "INFO", JOptionPane.INFORMATION_MESSAGE);
				}
			} else if (applet.offlineMode) {
				JOptionPane.showMessageDialog(null, "Comando non disponibile in modalita' offline", "Modalita' offline", JOptionPane.ERROR_MESSAGE);
			} else {
				int reply =  G4P.selectOption(applet, "Centralina non trovata, vuoi provare a riconnettere il dispositivo?", "Dispositivo non trovato", 0, 0);
				switch (reply) {
				case 0:
					applet.riconnetti();
					break;
				default:
					break;
				}
			}
			Utils.activeStatus(applet);
			// pulsante btn-home-ripristinaconf
		} else if (button.tag.equalsIgnoreCase("btn-home-ripristinaconf")) {
			// Restore reads a saved file and sends its first line to the device, then reads the
			// parameters back so the GUI shows what the device now holds.
			String fname;
			String [] lines;
			Utils.checkStatusIsActive(applet);
			if (applet.foundDevice && !applet.offlineMode) {
				// Opens a file chooser filtered on the fastronik extension. A null result means
				// the user cancelled, and then nothing is sent and no message appears.
				fname = G4P.selectInput("Seleziona il file di configurazione", "fastronik", "Seleziona il file di configurazione");
				if (fname != null) {
					// loadStrings returns the file as an array of lines, or null when it cannot be
					// read. The validation below handles both null and an empty array.
					lines = applet.loadStrings(fname);
					String extension = "";
					// The extension is the text after the last dot. For D:\cfg\conf_a.fastronik, i
					// points at the final dot and extension becomes fastronik. A name with no dot
					// keeps the empty string and fails the check.
					int i = fname.lastIndexOf('.');
					if (i >= 0) {
						extension = fname.substring(i+1);
					}
					// Only the first line is used, and it must contain '#'. Any further lines in
					// the file are ignored. btnHomeOffline repeats this validation.
					if (extension.equalsIgnoreCase("fastronik") && lines != null && lines.length > 0 && lines[0] != null && lines[0].contains("#")) {
						// The whole saved parameter line goes out in one command behind an '@'
						// prefix.
						Utils.inviaComando(applet, "@"+lines[0]);
						JOptionPane.showMessageDialog(null, "Comando di ripristino configurazione inviato", "AVVISO", JOptionPane.INFORMATION_MESSAGE);
						// This 1.5 s pause starts only after the user closes the notice above. The
						// bounded poll then waits up to about 3 s more for the device's answer.
						applet.delay(1500);
						// Polls every 10 ms, for 3 s at most, so a device that never answers
						// the restore command does not hold the click handler.
						int attesa = 0;
						// attesa++ is a post-increment, so the test sees 0 through 299 and at most
						// 300 pauses of 10 ms run. The loop leaves as soon as any byte is
						// available.
						while(applet.myPort.available() == 0 && attesa++ < 300) {
							applet.delay(10);
						}
						if(applet.myPort.available() > 0) {
							// The device's answer is logged and shown to the user exactly as
							// received. With no answer in time, both steps are skipped silently.
							String inBuffer = applet.myPort.readString();
							System.out.println(inBuffer);
							JOptionPane.showMessageDialog(null, inBuffer, "AVVISO", JOptionPane.INFORMATION_MESSAGE);
						}
						// Re-reads the parameters so the pages reflect the restored configuration.
						// This adds another wait of up to about 4.5 s: the 3 s poll plus the fixed
						// 1.5 s.
						aggiornaParametri(applet);			
					} else {
						JOptionPane.showMessageDialog(null, "File di configurazione non valido!", "ERRORE", JOptionPane.ERROR_MESSAGE);
					}
				}
			} else if (applet.offlineMode) {
				JOptionPane.showMessageDialog(null, "Comando non disponibile in modalita' offline", "Modalita' offline", JOptionPane.ERROR_MESSAGE);
			} else {
				int reply =  G4P.selectOption(applet, "Centralina non trovata, vuoi provare a riconnettere il dispositivo?", "Dispositivo non trovato", 0, 0);
				switch (reply) {
				case 0:
					applet.riconnetti();
					break;
				default:
					break;
				}
			}

			Utils.activeStatus(applet);

			// pulsante btnHomeConnetti
		} else if (button.tag.equalsIgnoreCase("btnHomeConnetti")) {
			// Manual connection needs no device or online check, so it also works from offline
			// mode.
			String seriale;
			Utils.checkStatusIsActive(applet);

			// The dialog is prefilled with COM, and the typed text goes to riconnetti(String)
			// without any format check. Only Cancel, which returns null, skips the call, so an
			// empty entry is still passed on.
			seriale = JOptionPane.showInputDialog("Inserisci manualmente la porta seriale", "COM");
			if(seriale != null) {
				applet.riconnetti(seriale);
			}
			Utils.activeStatus(applet);

			// pulsante btnHomeOffline
		} else if (button.tag.equalsIgnoreCase("btnHomeOffline")) {
			String fname;
			String [] lines;
			Utils.checkStatusIsActive(applet);
			// Loading a file for offline use needs no device. The chooser and validation match
			// btn-home-ripristinaconf.
			fname = G4P.selectInput("Seleziona il file di configurazione", "fastronik", "Seleziona il file di configurazione");
			if (fname != null) {
				lines = applet.loadStrings(fname);
				String extension = "";
				int i = fname.lastIndexOf('.');
				if (i >= 0) {
					extension = fname.substring(i+1);
				}
				if (extension.equalsIgnoreCase("fastronik") && lines != null && lines.length > 0 && lines[0] != null && lines[0].contains("#")) {
					// The file line fills parametriLetti through the same parser a device reply
					// uses, so every page shows the saved values.
					applet.parametriLetti.popolaParametriEeprom(lines[0]);
					JOptionPane.showMessageDialog(null, "Modalita' offline del programma, per sicurezza i pulsanti non avranno effetto su parametri", "AVVISO", JOptionPane.INFORMATION_MESSAGE);
					// The port is cleared, stopped and set to null so that nothing later talks to
					// a device while the values come from a file.
					if(applet.myPort != null) {
						applet.myPort.clear();
						applet.myPort.stop();
						applet.myPort=null;
					}
					// foundDevice true lets the home navigation open pages. offlineMode true makes
					// the device handlers and the read, save and restore buttons skip.
					applet.foundDevice = true;
					applet.offlineMode=true;
				} else {
					JOptionPane.showMessageDialog(null, "File di configurazione non valido!", "ERRORE", JOptionPane.ERROR_MESSAGE);
				}
			}
			Utils.activeStatus(applet);
		}
	}


	/**
	 * Handles the buttons of the gearbox settings page: each one adjusts a value,
	 * sends the matching command to the device or reads a voltage back from it.
	 * 
	 * @param applet
	 * @param button
	 */
	public static void addButtonEventImpostazioniCambio(MyFastronik applet, GImageButton button) {

		// *************************************************************************
		// PAGINA IMPOSTAZIONI CAMBIO
		// *************************************************************************

		if (button.tag.equalsIgnoreCase("btnImpCambioSogliaCalcolaRPM") && !applet.offlineMode) {

			// The whole automatic search runs inside one status bracket, so the GUI stays blocked
			// until all five thresholds have been stepped into place.
			Utils.checkStatusIsActive(applet);
			
			// Calcola le RPM di "blocco" in base a marcia impostata, rapporto ruota fonica,
			// ratio_user e calcola anche(se la flag è attiva), in funzione anche della marcia
			// selezionata e del rapporto ruota fonica

			int sogliaBlocco12;
			// These hold the target engine RPM for the change between adjacent gears. Five
			// thresholds cover six gears: 1-2, 2-3, 3-4, 4-5 and 5-6.
			int sogliaBlocco23;
			int sogliaBlocco34;
			int sogliaBlocco45;
			int sogliaBlocco56;

			// calcoloRpmDaRatio, flipped by checkboxImpCambioCalcoloRpmDaRatio, chooses the
			// source. The three-argument overload takes the user ratios of two adjacent gears, and
			// the five-argument one takes primary and secondary counts of both gears. Both also
			// take rpmBase.
			if (applet.parametriProg.calcoloRpmDaRatio) {
				sogliaBlocco12 = Utils.calcolaRpmDiBloccoUtility(applet.parametriLetti.ratioUserMarcia1,
						applet.parametriLetti.ratioUserMarcia2, applet.parametriLetti.rpmBase);
				sogliaBlocco23 = Utils.calcolaRpmDiBloccoUtility(applet.parametriLetti.ratioUserMarcia2,
						applet.parametriLetti.ratioUserMarcia3, applet.parametriLetti.rpmBase);
				sogliaBlocco34 = Utils.calcolaRpmDiBloccoUtility(applet.parametriLetti.ratioUserMarcia3,
						applet.parametriLetti.ratioUserMarcia4, applet.parametriLetti.rpmBase);
				sogliaBlocco45 = Utils.calcolaRpmDiBloccoUtility(applet.parametriLetti.ratioUserMarcia4,
						applet.parametriLetti.ratioUserMarcia5, applet.parametriLetti.rpmBase);
				sogliaBlocco56 = Utils.calcolaRpmDiBloccoUtility(applet.parametriLetti.ratioUserMarcia5,
						applet.parametriLetti.ratioUserMarcia6, applet.parametriLetti.rpmBase);
			} else {
				// This branch uses the values set by the primary and secondary buttons further
				// down, not the user ratios.
				sogliaBlocco12 = Utils.calcolaRpmDiBloccoUtility(applet.parametriLetti.primarioMarcia1,
						applet.parametriLetti.secondarioMarcia1, applet.parametriLetti.primarioMarcia2,
						applet.parametriLetti.secondarioMarcia2, applet.parametriLetti.rpmBase);
				sogliaBlocco23 = Utils.calcolaRpmDiBloccoUtility(applet.parametriLetti.primarioMarcia2,
						applet.parametriLetti.secondarioMarcia2, applet.parametriLetti.primarioMarcia3,
						applet.parametriLetti.secondarioMarcia3, applet.parametriLetti.rpmBase);
				sogliaBlocco34 = Utils.calcolaRpmDiBloccoUtility(applet.parametriLetti.primarioMarcia3,
						applet.parametriLetti.secondarioMarcia3, applet.parametriLetti.primarioMarcia4,
						applet.parametriLetti.secondarioMarcia4, applet.parametriLetti.rpmBase);
				sogliaBlocco45 = Utils.calcolaRpmDiBloccoUtility(applet.parametriLetti.primarioMarcia4,
						applet.parametriLetti.secondarioMarcia4, applet.parametriLetti.primarioMarcia5,
						applet.parametriLetti.secondarioMarcia5, applet.parametriLetti.rpmBase);
				sogliaBlocco56 = Utils.calcolaRpmDiBloccoUtility(applet.parametriLetti.primarioMarcia5,
						applet.parametriLetti.secondarioMarcia5, applet.parametriLetti.primarioMarcia6,
						applet.parametriLetti.secondarioMarcia6, applet.parametriLetti.rpmBase);
			}

			// moltiplicatore is 2 when rpmX2 is set and 1 otherwise. It goes to calcolaRpmMotore
			// together with divisoreRPM, the value the cylinder buttons change, so both settings
			// shape every comparison below.
			int moltiplicatore;
			if (applet.parametriLetti.rpmX2) {
				moltiplicatore = 2;
			} else {
				moltiplicatore = 1;
			}

			// prima soglia blocco
			if (Utils.calcolaRpmMotore(applet.parametriLetti.livelliBloccoRPM_0, applet.parametriLetti.divisoreRPM,
					moltiplicatore) < sogliaBlocco12) {
				// Steps livelliBloccoRPM_0 up by cmd1DValue and sends 1D1 after each step, with a
				// 10 ms pause, until the computed RPM is no longer below sogliaBlocco12. Unlike
				// the manual threshold buttons, no maxRPM bound is applied to these steps.
				while (Utils.calcolaRpmMotore(applet.parametriLetti.livelliBloccoRPM_0, applet.parametriLetti.divisoreRPM,
						moltiplicatore) < sogliaBlocco12) {
					applet.parametriLetti.livelliBloccoRPM_0 = applet.parametriLetti.livelliBloccoRPM_0 + CommandValueMapping.cmd1DValue;
					// One command goes out per local step, so the device sees as many steps as the
					// local field: a level two steps short of the threshold sends 1D1 twice.
					Utils.inviaComandoNoSound(applet, "1D1");
					applet.delay(10);
				}
			} else {
				// The downward search stops at the first value not above the threshold. When the
				// computed RPM already equals sogliaBlocco12, neither loop runs and nothing is
				// sent.
				while (Utils.calcolaRpmMotore(applet.parametriLetti.livelliBloccoRPM_0, applet.parametriLetti.divisoreRPM,
						moltiplicatore) > sogliaBlocco12) {
					applet.parametriLetti.livelliBloccoRPM_0 = applet.parametriLetti.livelliBloccoRPM_0 - CommandValueMapping.cmd1DValue;
					Utils.inviaComandoNoSound(applet, "1d1");
					applet.delay(10);
				}
			}
			// seconda soglia blocco
			if (Utils.calcolaRpmMotore(applet.parametriLetti.livelliBloccoRPM_1, applet.parametriLetti.divisoreRPM,
					moltiplicatore) < sogliaBlocco23) {
				// This is the same search for the second threshold, using livelliBloccoRPM_1,
				// cmd1EValue and the 1E1/1e1 pair.
				while (Utils.calcolaRpmMotore(applet.parametriLetti.livelliBloccoRPM_1, applet.parametriLetti.divisoreRPM,
						moltiplicatore) < sogliaBlocco23) {
					applet.parametriLetti.livelliBloccoRPM_1 = applet.parametriLetti.livelliBloccoRPM_1 + CommandValueMapping.cmd1EValue;
					Utils.inviaComandoNoSound(applet, "1E1");
					applet.delay(10);
				}
			} else {
				while (Utils.calcolaRpmMotore(applet.parametriLetti.livelliBloccoRPM_1, applet.parametriLetti.divisoreRPM,
						moltiplicatore) > sogliaBlocco23) {
					applet.parametriLetti.livelliBloccoRPM_1 = applet.parametriLetti.livelliBloccoRPM_1 - CommandValueMapping.cmd1EValue;
					Utils.inviaComandoNoSound(applet, "1e1");
					applet.delay(10);
				}
			}
			// terza soglia blocco
			if (Utils.calcolaRpmMotore(applet.parametriLetti.livelliBloccoRPM_2, applet.parametriLetti.divisoreRPM,
					moltiplicatore) < sogliaBlocco34) {
				// This is the third threshold: livelliBloccoRPM_2, stepped by cmd1FValue with 1F1
				// up and 1f1 down.
				while (Utils.calcolaRpmMotore(applet.parametriLetti.livelliBloccoRPM_2, applet.parametriLetti.divisoreRPM,
						moltiplicatore) < sogliaBlocco34) {
					applet.parametriLetti.livelliBloccoRPM_2 = applet.parametriLetti.livelliBloccoRPM_2 + CommandValueMapping.cmd1FValue;
					Utils.inviaComandoNoSound(applet, "1F1");
					applet.delay(10);
				}
			} else {
				while (Utils.calcolaRpmMotore(applet.parametriLetti.livelliBloccoRPM_2, applet.parametriLetti.divisoreRPM,
						moltiplicatore) > sogliaBlocco34) {
					applet.parametriLetti.livelliBloccoRPM_2 = applet.parametriLetti.livelliBloccoRPM_2 - CommandValueMapping.cmd1FValue;
					Utils.inviaComandoNoSound(applet, "1f1");
					applet.delay(10);
				}
			}
			// quarta soglia blocco
			if (Utils.calcolaRpmMotore(applet.parametriLetti.livelliBloccoRPM_3, applet.parametriLetti.divisoreRPM,
					moltiplicatore) < sogliaBlocco45) {
				// This is the fourth threshold: livelliBloccoRPM_3, stepped by cmd1GValue with 1G1
				// up and 1g1 down.
				while (Utils.calcolaRpmMotore(applet.parametriLetti.livelliBloccoRPM_3, applet.parametriLetti.divisoreRPM,
						moltiplicatore) < sogliaBlocco45) {
					applet.parametriLetti.livelliBloccoRPM_3 = applet.parametriLetti.livelliBloccoRPM_3 + CommandValueMapping.cmd1GValue;
					Utils.inviaComandoNoSound(applet, "1G1");
					applet.delay(10);
				}
			} else {
				while (Utils.calcolaRpmMotore(applet.parametriLetti.livelliBloccoRPM_3, applet.parametriLetti.divisoreRPM,
						moltiplicatore) > sogliaBlocco45) {
					applet.parametriLetti.livelliBloccoRPM_3 = applet.parametriLetti.livelliBloccoRPM_3 - CommandValueMapping.cmd1GValue;
					Utils.inviaComandoNoSound(applet, "1g1");
					applet.delay(10);
				}
			}
			// quinta soglia blocco
			if (Utils.calcolaRpmMotore(applet.parametriLetti.livelliBloccoRPM_4, applet.parametriLetti.divisoreRPM,
					moltiplicatore) < sogliaBlocco56) {
				// This is the fifth threshold: livelliBloccoRPM_4, stepped by cmd1HValue with 1H1
				// up and 1h1 down.
				while (Utils.calcolaRpmMotore(applet.parametriLetti.livelliBloccoRPM_4, applet.parametriLetti.divisoreRPM,
						moltiplicatore) < sogliaBlocco56) {
					applet.parametriLetti.livelliBloccoRPM_4 = applet.parametriLetti.livelliBloccoRPM_4 + CommandValueMapping.cmd1HValue;
					Utils.inviaComandoNoSound(applet, "1H1");
					applet.delay(10);
				}
			} else {
				while (Utils.calcolaRpmMotore(applet.parametriLetti.livelliBloccoRPM_4, applet.parametriLetti.divisoreRPM,
						moltiplicatore) > sogliaBlocco56) {
					applet.parametriLetti.livelliBloccoRPM_4 = applet.parametriLetti.livelliBloccoRPM_4 - CommandValueMapping.cmd1HValue;
					Utils.inviaComandoNoSound(applet, "1h1");
					applet.delay(10);
				}
			}
			
			// Ends the bracket opened before the search. Each handler below in this method wraps
			// its own step the same way.
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioNumeroDentiPiu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			// In every plus/minus handler the bound is tested before the step, and the command is
			// sent only when the local value changes. A press at the limit therefore sends nothing
			// and leaves both sides as they were.
			if (applet.parametriLetti.numeroDenti < CommandValueMapping.maxDentiRuotaFonica) {
				applet.parametriLetti.numeroDenti = applet.parametriLetti.numeroDenti + CommandValueMapping.cmd2PValue;
				Utils.inviaComando(applet, "2P2");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioNumeroDentiMeno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			// The lower bound is zero, tested before subtracting cmd2PValue, with 2p2 paired to
			// the 2P2 above.
			if (applet.parametriLetti.numeroDenti > 0) {
				applet.parametriLetti.numeroDenti = applet.parametriLetti.numeroDenti - CommandValueMapping.cmd2PValue;
				Utils.inviaComando(applet, "2p2");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioNumCilindriPiu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			// divisoreRPM moves by one within 1 to Utils.maxNumeroCilindri. It is also the divisor
			// passed to calcolaRpmMotore in the automatic threshold search.
			if (applet.parametriLetti.divisoreRPM < Utils.maxNumeroCilindri) {
				applet.parametriLetti.divisoreRPM++;
				Utils.inviaComando(applet, "0Z0");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioNumCilindriMeno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.divisoreRPM > 1) {
				applet.parametriLetti.divisoreRPM--;
				Utils.inviaComando(applet, "0z0");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioRpmBasePiu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			// counterClickFrequenzaBaseRPM is shared by the plus and minus buttons and is never
			// reset in this class. From the eleventh press in either direction, each press makes a
			// burst of ten steps instead of one.
			applet.counterClickFrequenzaBaseRPM++;
			if (applet.counterClickFrequenzaBaseRPM > 10) {
				// Ten steps with a 20 ms (1000/50) pause each take about 200 ms. The bound is
				// tested before every step, so a burst that reaches maxRPM stops sending for the
				// rest of its iterations.
				for (int i = 0; i < 10; i++) {

					if (applet.parametriLetti.frequenzaBaseRPM < CommandValueMapping.maxRPM) {
						applet.parametriLetti.frequenzaBaseRPM = applet.parametriLetti.frequenzaBaseRPM + CommandValueMapping.cmd2QValue;
						// Inside the burst each step uses inviaComandoNoSound, while a single step
						// below uses inviaComando.
						Utils.inviaComandoNoSound(applet, "2Q2");
					}
					applet.delay(1000 / 50);
				}
			} else {
				// Below eleven presses, one step of cmd2QValue is made if frequenzaBaseRPM is
				// under maxRPM.
				if (applet.parametriLetti.frequenzaBaseRPM < CommandValueMapping.maxRPM) {
					applet.parametriLetti.frequenzaBaseRPM = applet.parametriLetti.frequenzaBaseRPM + CommandValueMapping.cmd2QValue;
					Utils.inviaComando(applet, "2Q2");
				}
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioRpmBaseMeno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			// This increments the same counter as the plus button, so mixed presses in both
			// directions count toward the eleven needed for bursts.
			applet.counterClickFrequenzaBaseRPM++;
			if (applet.counterClickFrequenzaBaseRPM > 10) {
				for (int i = 0; i < 10; i++) {

					// The lower bound is tested before each of the ten steps, so a burst starting
					// near zero sends only as many 2q2 commands as steps actually made.
					if (applet.parametriLetti.frequenzaBaseRPM > 0) {
						applet.parametriLetti.frequenzaBaseRPM = applet.parametriLetti.frequenzaBaseRPM - CommandValueMapping.cmd2QValue;
						Utils.inviaComandoNoSound(applet, "2q2");
					}
					applet.delay(1000 / 50);
				}
			} else {
				if (applet.parametriLetti.frequenzaBaseRPM > 0) {
					applet.parametriLetti.frequenzaBaseRPM = applet.parametriLetti.frequenzaBaseRPM - CommandValueMapping.cmd2QValue;
					Utils.inviaComando(applet, "2q2");
				}
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioRatioUserMarcia1Piu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			// Each ratio button pairs a local step of incRatioUserMarciaN with a single-character
			// command; the character must match the gear, or the device and the local copy will
			// diverge.
			if (applet.parametriLetti.ratioUserMarcia1 < CommandValueMapping.maxRatioUser) {
				applet.parametriLetti.ratioUserMarcia1 = applet.parametriLetti.ratioUserMarcia1 + CommandValueMapping.incRatioUserMarcia1;
				Utils.inviaComando(applet, ")");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioRatioUserMarcia1Meno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			// The lower bound is zero. The paired characters per gear are ) and ( for gear 1, ]
			// and [ for 2, } and { for 3, _ and - for 4, : and . for 5, and ; and , for 6.
			if (applet.parametriLetti.ratioUserMarcia1 > 0) {
				applet.parametriLetti.ratioUserMarcia1 = applet.parametriLetti.ratioUserMarcia1 - CommandValueMapping.incRatioUserMarcia1;
				Utils.inviaComando(applet, "(");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioRatioUserMarcia2Piu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			// Gear 2 uses incRatioUserMarcia2 and the ] / [ pair. Each gear has its own increment
			// constant.
			if (applet.parametriLetti.ratioUserMarcia2 < CommandValueMapping.maxRatioUser) {

				applet.parametriLetti.ratioUserMarcia2 = applet.parametriLetti.ratioUserMarcia2 + CommandValueMapping.incRatioUserMarcia2;
				Utils.inviaComando(applet, "]");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioRatioUserMarcia2Meno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.ratioUserMarcia2 > 0) {
				applet.parametriLetti.ratioUserMarcia2 = applet.parametriLetti.ratioUserMarcia2 - CommandValueMapping.incRatioUserMarcia2;
				Utils.inviaComando(applet, "[");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioRatioUserMarcia3Piu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.ratioUserMarcia3 < CommandValueMapping.maxRatioUser) {
				applet.parametriLetti.ratioUserMarcia3 = applet.parametriLetti.ratioUserMarcia3 + CommandValueMapping.incRatioUserMarcia3;
				Utils.inviaComando(applet, "}");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioRatioUserMarcia3Meno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.ratioUserMarcia3 > 0) {
				applet.parametriLetti.ratioUserMarcia3 = applet.parametriLetti.ratioUserMarcia3 - CommandValueMapping.incRatioUserMarcia3;
				Utils.inviaComando(applet, "{");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioRatioUserMarcia4Piu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.ratioUserMarcia4 < CommandValueMapping.maxRatioUser) {
				applet.parametriLetti.ratioUserMarcia4 = applet.parametriLetti.ratioUserMarcia4 + CommandValueMapping.incRatioUserMarcia4;
				Utils.inviaComando(applet, "_");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioRatioUserMarcia4Meno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.ratioUserMarcia4 > 0) {
				applet.parametriLetti.ratioUserMarcia4 = applet.parametriLetti.ratioUserMarcia4 - CommandValueMapping.incRatioUserMarcia4;
				Utils.inviaComando(applet, "-");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioRatioUserMarcia5Piu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			// Gear 5 ratio: the : / . pair, bounded by maxRatioUser and zero.
			if (applet.parametriLetti.ratioUserMarcia5 < CommandValueMapping.maxRatioUser) {
				applet.parametriLetti.ratioUserMarcia5 = applet.parametriLetti.ratioUserMarcia5 + CommandValueMapping.incRatioUserMarcia5;
				Utils.inviaComando(applet, ":");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioRatioUserMarcia5Meno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.ratioUserMarcia5 > 0) {
				applet.parametriLetti.ratioUserMarcia5 = applet.parametriLetti.ratioUserMarcia5 - CommandValueMapping.incRatioUserMarcia5;
				Utils.inviaComando(applet, ".");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioRatioUserMarcia6Piu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.ratioUserMarcia6 < CommandValueMapping.maxRatioUser) {
				applet.parametriLetti.ratioUserMarcia6 = applet.parametriLetti.ratioUserMarcia6 + CommandValueMapping.incRatioUserMarcia6;
				Utils.inviaComando(applet, ";");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioRatioUserMarcia6Meno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.ratioUserMarcia6 > 0) {
				applet.parametriLetti.ratioUserMarcia6 = applet.parametriLetti.ratioUserMarcia6 - CommandValueMapping.incRatioUserMarcia6;
				Utils.inviaComando(applet, ",");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioPrimarioMarcia1Piu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			// Primary and secondary counts change by exactly one within 0 to 100. They feed the
			// five-argument calcolaRpmDiBloccoUtility when calcoloRpmDaRatio is off.
			if (applet.parametriLetti.primarioMarcia1 < 100) {
				applet.parametriLetti.primarioMarcia1++;
				// Primary counts are framed by 3 on both sides, with an upper-case letter to raise
				// and the same letter in lower case to lower: P, R, T, V, X for gears 1 to 5, and
				// ) / ( for gear 6.
				Utils.inviaComando(applet, "3P3");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioPrimarioMarcia1Meno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.primarioMarcia1 > 0) {
				applet.parametriLetti.primarioMarcia1--;
				Utils.inviaComando(applet, "3p3");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioPrimarioMarcia2Piu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.primarioMarcia2 < 100) {
				applet.parametriLetti.primarioMarcia2++;
				Utils.inviaComando(applet, "3R3");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioPrimarioMarcia2Meno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.primarioMarcia2 > 0) {
				applet.parametriLetti.primarioMarcia2--;
				Utils.inviaComando(applet, "3r3");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioPrimarioMarcia3Piu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.primarioMarcia3 < 100) {
				applet.parametriLetti.primarioMarcia3++;
				Utils.inviaComando(applet, "3T3");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioPrimarioMarcia3Meno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.primarioMarcia3 > 0) {
				applet.parametriLetti.primarioMarcia3--;
				Utils.inviaComando(applet, "3t3");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioPrimarioMarcia4Piu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.primarioMarcia4 < 100) {
				applet.parametriLetti.primarioMarcia4++;
				Utils.inviaComando(applet, "3V3");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioPrimarioMarcia4Meno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.primarioMarcia4 > 0) {
				applet.parametriLetti.primarioMarcia4--;
				Utils.inviaComando(applet, "3v3");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioPrimarioMarcia5Piu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.primarioMarcia5 < 100) {
				applet.parametriLetti.primarioMarcia5++;
				Utils.inviaComando(applet, "3X3");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioPrimarioMarcia5Meno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.primarioMarcia5 > 0) {
				applet.parametriLetti.primarioMarcia5--;
				Utils.inviaComando(applet, "3x3");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioPrimarioMarcia6Piu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			// Gear 6 breaks the letter pattern and uses the bracket pair 3)3 and 3(3.
			if (applet.parametriLetti.primarioMarcia6 < 100) {
				applet.parametriLetti.primarioMarcia6++;
				Utils.inviaComando(applet, "3)3");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioPrimarioMarcia6Meno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.primarioMarcia6 > 0) {
				applet.parametriLetti.primarioMarcia6--;
				Utils.inviaComando(applet, "3(3");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioSecondarioMarcia1Piu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			// Secondary counts use the letters between the primary ones: Q, S, U, W, Z for gears 1
			// to 5, and ] / [ for gear 6, each framed by 3.
			if (applet.parametriLetti.secondarioMarcia1 < 100) {
				applet.parametriLetti.secondarioMarcia1++;
				Utils.inviaComando(applet, "3Q3");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioSecondarioMarcia1Meno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.secondarioMarcia1 > 0) {
				applet.parametriLetti.secondarioMarcia1--;
				Utils.inviaComando(applet, "3q3");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioSecondarioMarcia2Piu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.secondarioMarcia2 < 100) {
				applet.parametriLetti.secondarioMarcia2++;
				Utils.inviaComando(applet, "3S3");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioSecondarioMarcia2Meno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.secondarioMarcia2 > 0) {
				applet.parametriLetti.secondarioMarcia2--;
				Utils.inviaComando(applet, "3s3");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioSecondarioMarcia3Piu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.secondarioMarcia3 < 100) {
				applet.parametriLetti.secondarioMarcia3++;
				Utils.inviaComando(applet, "3U3");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioSecondarioMarcia3Meno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.secondarioMarcia3 > 0) {
				applet.parametriLetti.secondarioMarcia3--;
				Utils.inviaComando(applet, "3u3");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioSecondarioMarcia4Piu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.secondarioMarcia4 < 100) {
				applet.parametriLetti.secondarioMarcia4++;
				Utils.inviaComando(applet, "3W3");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioSecondarioMarcia4Meno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.secondarioMarcia4 > 0) {
				applet.parametriLetti.secondarioMarcia4--;
				Utils.inviaComando(applet, "3w3");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioSecondarioMarcia5Piu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.secondarioMarcia5 < 100) {
				applet.parametriLetti.secondarioMarcia5++;
				Utils.inviaComando(applet, "3Z3");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioSecondarioMarcia5Meno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.secondarioMarcia5 > 0) {
				applet.parametriLetti.secondarioMarcia5--;
				Utils.inviaComando(applet, "3z3");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioSecondarioMarcia6Piu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			// Gear 6 secondary uses 3]3 and 3[3, distinct from the ) and ( of the gear 6 primary.
			if (applet.parametriLetti.secondarioMarcia6 < 100) {
				applet.parametriLetti.secondarioMarcia6++;
				Utils.inviaComando(applet, "3]3");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioSecondarioMarcia6Meno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.secondarioMarcia6 > 0) {
				applet.parametriLetti.secondarioMarcia6--;
				Utils.inviaComando(applet, "3[3");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioSogliaBloccoRpmMarciaRecoveryPiu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			// counterClickLivelliBloccoRPM_5 is shared by the recovery plus and minus buttons.
			// From the eleventh press, each press makes up to ten steps of cmd1IValue 20 ms apart,
			// as the base frequency buttons do.
			applet.counterClickLivelliBloccoRPM_5++;
			if (applet.counterClickLivelliBloccoRPM_5 > 10) {
				for (int i = 0; i < 10; i++) {

					// The bound is tested before each step of the burst, and each step sends 1I1
					// without sound.
					if (applet.parametriLetti.livelliBloccoRPM_5 < CommandValueMapping.maxRPM) {
						applet.parametriLetti.livelliBloccoRPM_5 = applet.parametriLetti.livelliBloccoRPM_5
								+ CommandValueMapping.cmd1IValue;
						Utils.inviaComandoNoSound(applet, "1I1");
					}
					applet.delay(1000 / 50);
				}
			} else {
				if (applet.parametriLetti.livelliBloccoRPM_5 < CommandValueMapping.maxRPM) {
					applet.parametriLetti.livelliBloccoRPM_5 = applet.parametriLetti.livelliBloccoRPM_5
							+ CommandValueMapping.cmd1IValue;
					Utils.inviaComando(applet, "1I1");
				}
			}
			Utils.activeStatus(applet);
		}
		if (button.tag.equalsIgnoreCase("btnImpCambioSogliaBloccoRpmMarciaRecoveryMeno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			// This increments the same counter as the plus button, so both directions reach burst
			// mode together.
			applet.counterClickLivelliBloccoRPM_5++;
			if (applet.counterClickLivelliBloccoRPM_5 > 10) {
				for (int i = 0; i < 10; i++) {

					if (applet.parametriLetti.livelliBloccoRPM_5 > 0) {
						applet.parametriLetti.livelliBloccoRPM_5 = applet.parametriLetti.livelliBloccoRPM_5
								- CommandValueMapping.cmd1IValue;
						Utils.inviaComandoNoSound(applet, "1i1");
					}
					applet.delay(1000 / 50);
				}
			} else {
				if (applet.parametriLetti.livelliBloccoRPM_5 > 0) {
					applet.parametriLetti.livelliBloccoRPM_5 = applet.parametriLetti.livelliBloccoRPM_5
							- CommandValueMapping.cmd1IValue;
					Utils.inviaComando(applet, "1i1");
				}
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioSogliaBloccoRpmMarcia2Piu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			// These manual buttons change the same fields with the same commands as the automatic
			// search. The button number is one above the field index, so Marcia2 changes
			// livelliBloccoRPM_0 with 1D1/1d1, and Marcia6 changes livelliBloccoRPM_4.
			if (applet.parametriLetti.livelliBloccoRPM_0 < CommandValueMapping.maxRPM) {
				applet.parametriLetti.livelliBloccoRPM_0 = applet.parametriLetti.livelliBloccoRPM_0
						+ CommandValueMapping.cmd1DValue;
				Utils.inviaComando(applet, "1D1");
			}
			Utils.activeStatus(applet);
		}
		if (button.tag.equalsIgnoreCase("btnImpCambioSogliaBloccoRpmMarcia2Meno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.livelliBloccoRPM_0 > 0) {
				applet.parametriLetti.livelliBloccoRPM_0 = applet.parametriLetti.livelliBloccoRPM_0
						- CommandValueMapping.cmd1DValue;
				Utils.inviaComando(applet, "1d1");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioSogliaBloccoRpmMarcia3Piu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			// Marcia3 maps to livelliBloccoRPM_1 and cmd1EValue, matching the second threshold of
			// the automatic search.
			if (applet.parametriLetti.livelliBloccoRPM_1 < CommandValueMapping.maxRPM) {
				applet.parametriLetti.livelliBloccoRPM_1 = applet.parametriLetti.livelliBloccoRPM_1
						+ CommandValueMapping.cmd1EValue;
				Utils.inviaComando(applet, "1E1");
			}
			Utils.activeStatus(applet);
		}
		if (button.tag.equalsIgnoreCase("btnImpCambioSogliaBloccoRpmMarcia3Meno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.livelliBloccoRPM_1 > 0) {
				applet.parametriLetti.livelliBloccoRPM_1 = applet.parametriLetti.livelliBloccoRPM_1
						- CommandValueMapping.cmd1EValue;
				Utils.inviaComando(applet, "1e1");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioSogliaBloccoRpmMarcia4Piu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.livelliBloccoRPM_2 < CommandValueMapping.maxRPM) {
				applet.parametriLetti.livelliBloccoRPM_2 = applet.parametriLetti.livelliBloccoRPM_2
						+ CommandValueMapping.cmd1FValue;
				Utils.inviaComando(applet, "1F1");
			}
			Utils.activeStatus(applet);
		}
		if (button.tag.equalsIgnoreCase("btnImpCambioSogliaBloccoRpmMarcia4Meno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.livelliBloccoRPM_2 > 0) {
				applet.parametriLetti.livelliBloccoRPM_2 = applet.parametriLetti.livelliBloccoRPM_2
						- CommandValueMapping.cmd1FValue;
				Utils.inviaComando(applet, "1f1");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioSogliaBloccoRpmMarcia5Piu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			// Marcia5 maps to livelliBloccoRPM_3 and the 1G1/1g1 pair.
			if (applet.parametriLetti.livelliBloccoRPM_3 < CommandValueMapping.maxRPM) {
				applet.parametriLetti.livelliBloccoRPM_3 = applet.parametriLetti.livelliBloccoRPM_3
						+ CommandValueMapping.cmd1GValue;
				Utils.inviaComando(applet, "1G1");
			}
			Utils.activeStatus(applet);
		}
		if (button.tag.equalsIgnoreCase("btnImpCambioSogliaBloccoRpmMarcia5Meno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.livelliBloccoRPM_3 > 0) {
				applet.parametriLetti.livelliBloccoRPM_3 = applet.parametriLetti.livelliBloccoRPM_3
						- CommandValueMapping.cmd1GValue;
				Utils.inviaComando(applet, "1g1");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioSogliaBloccoRpmMarcia6Piu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			// Marcia6 maps to livelliBloccoRPM_4 and the 1H1/1h1 pair, the last of the five
			// thresholds.
			if (applet.parametriLetti.livelliBloccoRPM_4 < CommandValueMapping.maxRPM) {
				applet.parametriLetti.livelliBloccoRPM_4 = applet.parametriLetti.livelliBloccoRPM_4
						+ CommandValueMapping.cmd1HValue;
				Utils.inviaComando(applet, "1H1");
			}
			Utils.activeStatus(applet);
		}
		if (button.tag.equalsIgnoreCase("btnImpCambioSogliaBloccoRpmMarcia6Meno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.livelliBloccoRPM_4 > 0) {
				applet.parametriLetti.livelliBloccoRPM_4 = applet.parametriLetti.livelliBloccoRPM_4
						- CommandValueMapping.cmd1HValue;
				Utils.inviaComando(applet, "1h1");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioRangeCambioPiu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			// rangeCambio is bounded by maxVolt on top and zero below, stepped by cmd1KValue.
			if (applet.parametriLetti.rangeCambio < CommandValueMapping.maxVolt) {
				applet.parametriLetti.rangeCambio = applet.parametriLetti.rangeCambio + CommandValueMapping.cmd1KValue;
				Utils.inviaComando(applet, "1K1");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioRangeCambioMeno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.rangeCambio > 0) {
				applet.parametriLetti.rangeCambio = applet.parametriLetti.rangeCambio - CommandValueMapping.cmd1KValue;
				Utils.inviaComando(applet, "1k1");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioLeggiR") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			// A gear voltage reading is refused while realTimeStatus is on. btnStatusStart sets
			// that flag and btnStatusStop clears it in addButtonEventStatus.
			if (!applet.parametriProg.realTimeStatus) {
				Utils.inviaComando(applet, "2D2");
				// aspetta un secondo
				applet.delay(1000);
				// The success dialog is shown without reading any reply, and the captured value is
				// then fetched through aggiornaParametri. Each acquisition blocks for 1 s, the
				// dialog, and up to about 4.5 s of read-back.
				JOptionPane.showMessageDialog(null, "Lettura tensione marcia RETRO avvenuta con successo!", "INFO",
						JOptionPane.INFORMATION_MESSAGE);
				aggiornaParametri(applet);
				// refreshingCanvas is raised only after aggiornaParametri has returned, so it
				// follows the freshly read values.
				applet.refreshingCanvas = true;
			} else {
				JOptionPane.showMessageDialog(null,
						"Interrompi lo status (clicca su 'STOP' nella schermata 'STATUS') prima di acquisire la tensione marcia!",
						"ERRORE", JOptionPane.ERROR_MESSAGE);
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioLeggiN") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (!applet.parametriProg.realTimeStatus) {
				// Neutral uses 2d2, the lower-case partner of reverse's 2D2.
				Utils.inviaComando(applet, "2d2");
				// aspetta un secondo
				applet.delay(1000);
				JOptionPane.showMessageDialog(null, "Lettura tensione marcia FOLLE avvenuta con successo!", "INFO",
						JOptionPane.INFORMATION_MESSAGE);
				aggiornaParametri(applet);
				applet.refreshingCanvas = true;
			} else {
				JOptionPane.showMessageDialog(null,
						"Interrompi lo status (clicca su 'STOP' nella schermata 'STATUS') prima di acquisire la tensione marcia!",
						"ERRORE", JOptionPane.ERROR_MESSAGE);
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioLeggi1") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (!applet.parametriProg.realTimeStatus) {
				// The acquisition commands run downward as the gear rises: 2C2 and 2c2 for gears 1
				// and 2, 2B2 and 2b2 for 3 and 4, 2A2 and 2a2 for 5 and 6.
				Utils.inviaComando(applet, "2C2");
				// aspetta un secondo
				applet.delay(1000);
				JOptionPane.showMessageDialog(null, "Lettura tensione marcia 1^ avvenuta con successo!", "INFO",
						JOptionPane.INFORMATION_MESSAGE);
				aggiornaParametri(applet);
				applet.refreshingCanvas = true;
			} else {
				JOptionPane.showMessageDialog(null,
						"Interrompi lo status (clicca su 'STOP' nella schermata 'STATUS') prima di acquisire la tensione marcia!",
						"ERRORE", JOptionPane.ERROR_MESSAGE);
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioLeggi2") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (!applet.parametriProg.realTimeStatus) {
				Utils.inviaComando(applet, "2c2");
				// aspetta un secondo
				applet.delay(1000);
				JOptionPane.showMessageDialog(null, "Lettura tensione marcia 2^ avvenuta con successo!", "INFO",
						JOptionPane.INFORMATION_MESSAGE);
				aggiornaParametri(applet);
				applet.refreshingCanvas = true;
			} else {
				JOptionPane.showMessageDialog(null,
						"Interrompi lo status (clicca su 'STOP' nella schermata 'STATUS') prima di acquisire la tensione marcia!",
						"ERRORE", JOptionPane.ERROR_MESSAGE);
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioLeggi3") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (!applet.parametriProg.realTimeStatus) {
				Utils.inviaComando(applet, "2B2");
				// aspetta un secondo
				applet.delay(1000);
				JOptionPane.showMessageDialog(null, "Lettura tensione marcia 3^ avvenuta con successo!", "INFO",
						JOptionPane.INFORMATION_MESSAGE);
				aggiornaParametri(applet);
				applet.refreshingCanvas = true;
			} else {
				JOptionPane.showMessageDialog(null,
						"Interrompi lo status (clicca su 'STOP' nella schermata 'STATUS') prima di acquisire la tensione marcia!",
						"ERRORE", JOptionPane.ERROR_MESSAGE);
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioLeggi4") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (!applet.parametriProg.realTimeStatus) {
				Utils.inviaComando(applet, "2b2");
				// aspetta un secondo
				applet.delay(1000);
				JOptionPane.showMessageDialog(null, "Lettura tensione marcia 4^ avvenuta con successo!", "INFO",
						JOptionPane.INFORMATION_MESSAGE);
				aggiornaParametri(applet);
				applet.refreshingCanvas = true;
			} else {
				JOptionPane.showMessageDialog(null,
						"Interrompi lo status (clicca su 'STOP' nella schermata 'STATUS') prima di acquisire la tensione marcia!",
						"ERRORE", JOptionPane.ERROR_MESSAGE);
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioLeggi5") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (!applet.parametriProg.realTimeStatus) {
				Utils.inviaComando(applet, "2A2");
				// aspetta un secondo
				applet.delay(1000);
				JOptionPane.showMessageDialog(null, "Lettura tensione marcia 5^ avvenuta con successo!", "INFO",
						JOptionPane.INFORMATION_MESSAGE);
				aggiornaParametri(applet);
				applet.refreshingCanvas = true;
			} else {
				JOptionPane.showMessageDialog(null,
						"Interrompi lo status (clicca su 'STOP' nella schermata 'STATUS') prima di acquisire la tensione marcia!",
						"ERRORE", JOptionPane.ERROR_MESSAGE);
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioLeggi6") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (!applet.parametriProg.realTimeStatus) {
				// Gear 6 uses 2a2, the last of the letter pairs.
				Utils.inviaComando(applet, "2a2");
				// aspetta un secondo
				applet.delay(1000);
				JOptionPane.showMessageDialog(null, "Lettura tensione marcia 6^ avvenuta con successo!", "INFO",
						JOptionPane.INFORMATION_MESSAGE);
				aggiornaParametri(applet);
				applet.refreshingCanvas = true;
			} else {
				JOptionPane.showMessageDialog(null,
						"Interrompi lo status (clicca su 'STOP' nella schermata 'STATUS') prima di acquisire la tensione marcia!",
						"ERRORE", JOptionPane.ERROR_MESSAGE);
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioMaxTps") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (!applet.parametriProg.realTimeStatus) {
				// TPS limits use the bracket pair: 2)2 captures the maximum and 2(2 the minimum.
				// They follow the same realTimeStatus rule and read-back as the gear voltages.
				Utils.inviaComando(applet, "2)2");
				// aspetta un secondo
				applet.delay(1000);
				JOptionPane.showMessageDialog(null, "Lettura valore massimo del sensore TPS avvenuta con successo!",
						"INFO", JOptionPane.INFORMATION_MESSAGE);
				aggiornaParametri(applet);
				applet.refreshingCanvas = true;
			} else {
				JOptionPane.showMessageDialog(null,
						"Interrompi lo status (clicca su 'STOP' nella schermata 'STATUS') prima di acquisire la tensione TPS!",
						"ERRORE", JOptionPane.ERROR_MESSAGE);
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioMinTps") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (!applet.parametriProg.realTimeStatus) {
				Utils.inviaComando(applet, "2(2");
				// aspetta un secondo
				applet.delay(1000);
				JOptionPane.showMessageDialog(null, "Lettura valore minimo del sensore TPS avvenuta con successo!",
						"INFO", JOptionPane.INFORMATION_MESSAGE);
				aggiornaParametri(applet);
				applet.refreshingCanvas = true;
			} else {
				JOptionPane.showMessageDialog(null,
						"Interrompi lo status (clicca su 'STOP' nella schermata 'STATUS') prima di acquisire la tensione TPS!",
						"ERRORE", JOptionPane.ERROR_MESSAGE);
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioSogliaTpsDownShiftPiu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			// TPS thresholds are bounded by Utils.minValoreTps and Utils.maxValoreTps rather than
			// by zero and a CommandValueMapping constant.
			if (applet.parametriLetti.sogliaTpsDownShift < Utils.maxValoreTps) {
				applet.parametriLetti.sogliaTpsDownShift = applet.parametriLetti.sogliaTpsDownShift
						+ CommandValueMapping.incSogliaTpsDownShift;
				Utils.inviaComando(applet, "2]2");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioSogliaTpsDownShiftMeno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.sogliaTpsDownShift > Utils.minValoreTps) {
				applet.parametriLetti.sogliaTpsDownShift = applet.parametriLetti.sogliaTpsDownShift
						- CommandValueMapping.incSogliaTpsDownShift;
				Utils.inviaComando(applet, "2[2");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioSogliaTpsUpShiftPiu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.sogliaTpsUpShift < Utils.maxValoreTps) {
				applet.parametriLetti.sogliaTpsUpShift = applet.parametriLetti.sogliaTpsUpShift
						+ CommandValueMapping.incSogliaTpsUpShift;
				// The up-shift TPS threshold uses 2}2/2{2, while the down-shift one above uses
				// 2]2/2[2. Both step by their own increment constant.
				Utils.inviaComando(applet, "2}2");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioSogliaTpsUpShiftMeno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.sogliaTpsUpShift > Utils.minValoreTps) {
				applet.parametriLetti.sogliaTpsUpShift = applet.parametriLetti.sogliaTpsUpShift
						- CommandValueMapping.incSogliaTpsUpShift;
				Utils.inviaComando(applet, "2{2");
			}
			Utils.activeStatus(applet);
		}

		// The reverse threshold changes only when the gearbox is neither the motorcycle type nor
		// set with reverse disabled. Those two flags come from the three mode checkboxes in
		// addCheckboxEventImpostazioniCambio.
		if (button.tag.equalsIgnoreCase("btnImpCambioLeggiRPiu") && !applet.offlineMode
				&& !applet.parametriLetti.cambioMotociclistico && !applet.parametriLetti.disabledRetro) {
			Utils.checkStatusIsActive(applet);
			// Gear thresholds are bounded by the literal 5 on top and 0 below, and change by
			// incSogliaMarcia.
			if (applet.parametriLetti.soglieCambioMarcia_7 < 5) {
				applet.parametriLetti.soglieCambioMarcia_7 = applet.parametriLetti.soglieCambioMarcia_7
						+ CommandValueMapping.incSogliaMarcia;
				Utils.inviaComando(applet, "4H4");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioLeggiRMeno") && !applet.offlineMode
				&& !applet.parametriLetti.cambioMotociclistico && !applet.parametriLetti.disabledRetro) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.soglieCambioMarcia_7 > 0) {
				applet.parametriLetti.soglieCambioMarcia_7 = applet.parametriLetti.soglieCambioMarcia_7
						- CommandValueMapping.incSogliaMarcia;
				Utils.inviaComando(applet, "4h4");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioLeggiNPiu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			// N and the numbered gears move soglieCambioMarcia_k and soglieCambioCiclistico_k
			// together, and both must be inside the bound. The index runs backward: N is 6, gear 1
			// is 5, and so on down to gear 6 at 0. Reverse uses only soglieCambioMarcia_7.
			if (applet.parametriLetti.soglieCambioMarcia_6 < 5 && applet.parametriLetti.soglieCambioCiclistico_6 < 5) {
				applet.parametriLetti.soglieCambioMarcia_6 = applet.parametriLetti.soglieCambioMarcia_6
						+ CommandValueMapping.incSogliaMarcia;
				applet.parametriLetti.soglieCambioCiclistico_6 = applet.parametriLetti.soglieCambioCiclistico_6
						+ CommandValueMapping.incSogliaMarcia;
				// Threshold commands count down with the index: 4H4 for reverse, 4G4 for N, then
				// 4F4 for gear 1 through 4A4 for gear 6, each paired with its lower-case form.
				Utils.inviaComando(applet, "4G4");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioLeggiNMeno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.soglieCambioMarcia_6 > 0 && applet.parametriLetti.soglieCambioCiclistico_6 > 0) {
				applet.parametriLetti.soglieCambioMarcia_6 = applet.parametriLetti.soglieCambioMarcia_6
						- CommandValueMapping.incSogliaMarcia;
				applet.parametriLetti.soglieCambioCiclistico_6 = applet.parametriLetti.soglieCambioCiclistico_6
						- CommandValueMapping.incSogliaMarcia;
				Utils.inviaComando(applet, "4g4");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioLeggi1Piu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			// Gear 1 uses index 5 and 4F4/4f4. A press moves both copies, but only if both are
			// still under 5.
			if (applet.parametriLetti.soglieCambioMarcia_5 < 5 && applet.parametriLetti.soglieCambioCiclistico_5 < 5) {
				applet.parametriLetti.soglieCambioMarcia_5 = applet.parametriLetti.soglieCambioMarcia_5
						+ CommandValueMapping.incSogliaMarcia;
				applet.parametriLetti.soglieCambioCiclistico_5 = applet.parametriLetti.soglieCambioCiclistico_5
						+ CommandValueMapping.incSogliaMarcia;
				Utils.inviaComando(applet, "4F4");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioLeggi1Meno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.soglieCambioMarcia_5 > 0 && applet.parametriLetti.soglieCambioCiclistico_5 > 0) {
				applet.parametriLetti.soglieCambioMarcia_5 = applet.parametriLetti.soglieCambioMarcia_5
						- CommandValueMapping.incSogliaMarcia;
				applet.parametriLetti.soglieCambioCiclistico_5 = applet.parametriLetti.soglieCambioCiclistico_5
						- CommandValueMapping.incSogliaMarcia;
				Utils.inviaComando(applet, "4f4");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioLeggi2Piu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.soglieCambioMarcia_4 < 5 && applet.parametriLetti.soglieCambioCiclistico_4 < 5) {
				applet.parametriLetti.soglieCambioMarcia_4 = applet.parametriLetti.soglieCambioMarcia_4
						+ CommandValueMapping.incSogliaMarcia;
				applet.parametriLetti.soglieCambioCiclistico_4 = applet.parametriLetti.soglieCambioCiclistico_4
						+ CommandValueMapping.incSogliaMarcia;
				Utils.inviaComando(applet, "4E4");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioLeggi2Meno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.soglieCambioMarcia_4 > 0 && applet.parametriLetti.soglieCambioCiclistico_4 > 0) {
				applet.parametriLetti.soglieCambioMarcia_4 = applet.parametriLetti.soglieCambioMarcia_4
						- CommandValueMapping.incSogliaMarcia;
				applet.parametriLetti.soglieCambioCiclistico_4 = applet.parametriLetti.soglieCambioCiclistico_4
						- CommandValueMapping.incSogliaMarcia;
				Utils.inviaComando(applet, "4e4");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioLeggi3Piu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.soglieCambioMarcia_3 < 5 && applet.parametriLetti.soglieCambioCiclistico_3 < 5) {
				applet.parametriLetti.soglieCambioMarcia_3 = applet.parametriLetti.soglieCambioMarcia_3
						+ CommandValueMapping.incSogliaMarcia;
				applet.parametriLetti.soglieCambioCiclistico_3 = applet.parametriLetti.soglieCambioCiclistico_3
						+ CommandValueMapping.incSogliaMarcia;
				Utils.inviaComando(applet, "4D4");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioLeggi3Meno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.soglieCambioMarcia_3 > 0 && applet.parametriLetti.soglieCambioCiclistico_3 > 0) {
				applet.parametriLetti.soglieCambioMarcia_3 = applet.parametriLetti.soglieCambioMarcia_3
						- CommandValueMapping.incSogliaMarcia;
				applet.parametriLetti.soglieCambioCiclistico_3 = applet.parametriLetti.soglieCambioCiclistico_3
						- CommandValueMapping.incSogliaMarcia;
				Utils.inviaComando(applet, "4d4");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioLeggi4Piu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.soglieCambioMarcia_2 < 5 && applet.parametriLetti.soglieCambioCiclistico_2 < 5) {
				applet.parametriLetti.soglieCambioMarcia_2 = applet.parametriLetti.soglieCambioMarcia_2
						+ CommandValueMapping.incSogliaMarcia;
				applet.parametriLetti.soglieCambioCiclistico_2 = applet.parametriLetti.soglieCambioCiclistico_2
						+ CommandValueMapping.incSogliaMarcia;
				Utils.inviaComando(applet, "4C4");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioLeggi4Meno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.soglieCambioMarcia_2 > 0 && applet.parametriLetti.soglieCambioCiclistico_2 > 0) {
				applet.parametriLetti.soglieCambioMarcia_2 = applet.parametriLetti.soglieCambioMarcia_2
						- CommandValueMapping.incSogliaMarcia;
				applet.parametriLetti.soglieCambioCiclistico_2 = applet.parametriLetti.soglieCambioCiclistico_2
						- CommandValueMapping.incSogliaMarcia;
				Utils.inviaComando(applet, "4c4");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioLeggi5Piu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.soglieCambioMarcia_1 < 5 && applet.parametriLetti.soglieCambioCiclistico_1 < 5) {
				applet.parametriLetti.soglieCambioMarcia_1 = applet.parametriLetti.soglieCambioMarcia_1
						+ CommandValueMapping.incSogliaMarcia;
				applet.parametriLetti.soglieCambioCiclistico_1 = applet.parametriLetti.soglieCambioCiclistico_1
						+ CommandValueMapping.incSogliaMarcia;
				Utils.inviaComando(applet, "4B4");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioLeggi5Meno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.soglieCambioMarcia_1 > 0 && applet.parametriLetti.soglieCambioCiclistico_1 > 0) {
				applet.parametriLetti.soglieCambioMarcia_1 = applet.parametriLetti.soglieCambioMarcia_1
						- CommandValueMapping.incSogliaMarcia;
				applet.parametriLetti.soglieCambioCiclistico_1 = applet.parametriLetti.soglieCambioCiclistico_1
						- CommandValueMapping.incSogliaMarcia;
				Utils.inviaComando(applet, "4b4");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioLeggi6Piu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			// Gear 6 uses index 0 and 4A4/4a4, the last pair of the sequence.
			if (applet.parametriLetti.soglieCambioMarcia_0 < 5 && applet.parametriLetti.soglieCambioCiclistico_0 < 5) {
				applet.parametriLetti.soglieCambioMarcia_0 = applet.parametriLetti.soglieCambioMarcia_0
						+ CommandValueMapping.incSogliaMarcia;
				applet.parametriLetti.soglieCambioCiclistico_0 = applet.parametriLetti.soglieCambioCiclistico_0
						+ CommandValueMapping.incSogliaMarcia;
				Utils.inviaComando(applet, "4A4");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioLeggi6Meno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.soglieCambioMarcia_0 > 0 && applet.parametriLetti.soglieCambioCiclistico_0 > 0) {
				applet.parametriLetti.soglieCambioMarcia_0 = applet.parametriLetti.soglieCambioMarcia_0
						- CommandValueMapping.incSogliaMarcia;
				applet.parametriLetti.soglieCambioCiclistico_0 = applet.parametriLetti.soglieCambioCiclistico_0
						- CommandValueMapping.incSogliaMarcia;
				Utils.inviaComando(applet, "4a4");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioMinSensorePiu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			// Sensor minimum and maximum are bounded 0 to 5 and change by incMinMaxSensore. They
			// use 3:3/3.3 and 3;3/3,3 respectively.
			if (applet.parametriLetti.minSensore < 5) {
				applet.parametriLetti.minSensore = applet.parametriLetti.minSensore + CommandValueMapping.incMinMaxSensore;
				Utils.inviaComando(applet, "3:3");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioMinSensoreMeno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.minSensore > 0) {
				applet.parametriLetti.minSensore = applet.parametriLetti.minSensore - CommandValueMapping.incMinMaxSensore;
				Utils.inviaComando(applet, "3.3");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioMaxSensorePiu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.maxSensore < 5) {
				applet.parametriLetti.maxSensore = applet.parametriLetti.maxSensore + CommandValueMapping.incMinMaxSensore;
				Utils.inviaComando(applet, "3;3");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioMaxSensoreMeno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.maxSensore > 0) {
				applet.parametriLetti.maxSensore = applet.parametriLetti.maxSensore - CommandValueMapping.incMinMaxSensore;
				Utils.inviaComando(applet, "3,3");
			}
			Utils.activeStatus(applet);
		}

	}

  /**
   * Start and Stop toggle realTimeStatus, which the acquisition buttons on the settings page check
   * before sending. Unlike most device handlers, these branches do not call the
   * checkStatusIsActive/activeStatus pair.
   */
  public static void addButtonEventStatus(MyFastronik applet, GImageButton button) {
    if(button.tag.equalsIgnoreCase("btnStatusStart") && !applet.offlineMode){
      applet.parametriProg.realTimeStatus = true;
      // 0E0 starts the stream and 0e0 stops it. The flag is set before sending.
      Utils.inviaComando(applet, "0E0");
      // The popup opens only if its checkbox is ticked at the moment Start is pressed.
      // addCheckboxEventStatus only raises refreshingCanvas, so ticking it later does not show the
      // popup.
      if(applet.checkboxAbilitaPopupStatus.isSelected()) {
        applet.statusPopup.setVisible(true);
      }
    }
    if(button.tag.equalsIgnoreCase("btnStatusStop") && !applet.offlineMode){
      // Stop resets the live readings kept in parametriProg to fixed values: zero for numbers,
      // false for flags, and 100 for marciaInserita.
      applet.parametriProg.realTimeStatus = false;
      Utils.inviaComando(applet, "0e0");
      applet.parametriProg.posizioneSel = 0;
      applet.parametriProg.inMarciaUp = false;
      applet.parametriProg.inMarciaDown = false;
      applet.parametriProg.pulsantePressed = false;
      applet.parametriProg.tensioneBatterie = 0.0f;
      applet.parametriProg.tempAttuatore = 0.0f;
      applet.parametriProg.tempCpu = 0.0f;
      applet.parametriProg.tensioneMarcia = 0.0f;
      applet.parametriProg.marciaInserita = 100;
      applet.parametriProg.rpm = 0.0f;
      applet.parametriProg.tps = 0.0f;
      applet.parametriProg.inFrizione = false;
      applet.parametriProg.inFreno = false;
      // The popup is hidden on Stop whether or not it was open.
      applet.statusPopup.setVisible(false);
    }
    if(button.tag.equalsIgnoreCase("btnStatusApriConsole") && !applet.offlineMode){
      apriConsole(applet);
    }
  }

  /**
   * Hands the serial link to an external console program. It drops the app's own port, returns the
   * GUI to the home page and runs commandPutty through cmd.exe /c start, which returns without
   * waiting for the console to close.
   */
  public static void apriConsole(MyFastronik applet) {
    // Release the serial port so the external console can use it
    if(applet.myPort != null) {
      applet.myPort.clear();
      applet.myPort.stop();
      applet.myPort = null;
      // foundDevice is cleared only when a port was actually open. With no port, the flag keeps
      // its previous value.
      applet.foundDevice = false;
    }
    // The home reset runs even when no port was open, so the user always ends on the home page.
    applet.inHomePage = true;
    applet.inStatusPage = false;
    applet.inUtilityPage = false;
    applet.inUpShiftPage = false;
    applet.inDownShiftPage = false;
    applet.inRecoveryPage = false;
    applet.inImpostazioniPage = false;
    Utils.abilitaPulsantiHome(applet);
    if(applet.commandPutty != null) {
      // The whole line goes to Runtime.exec(String), which splits it on whitespace. A commandPutty
      // with unquoted spaces therefore arrives as several arguments.
      String params = "cmd.exe /c start " + applet.commandPutty;
      try{
        Runtime rt = Runtime.getRuntime();
        Process pr = rt.exec(params);
        // Only the Process object is printed. Its output and exit code are never read.
        System.out.println(pr);
      } catch (IOException e) {
        Utils.logException(e, "APERTURA CONSOLE PUTTY");
      }
    }
    else {
      // When commandPutty is null, this error is shown after the port has already been released
      // and the home page set.
      JOptionPane.showMessageDialog(null, "Comando apertura console non creato; dispositivo non connesso?", "ERRORE", JOptionPane.ERROR_MESSAGE);
    }
  }


	/**
	 * Handles utility page buttons with the usual bounded plus/minus pattern. The bounds are
	 * maxMillis for times, maxVolt and maxTemp for thresholds, 100 for percentages, and
	 * maxMillisTest for test settings. Test settings live in parametriProg, the rest in
	 * parametriLetti.
	 */
	public static void addButtonEventUtility(MyFastronik applet, GImageButton button) {
		
		if( button.tag.equalsIgnoreCase("btnUtilityRitardoALRUpPiu") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			// The delay of the up direction uses 1M1/1m1 and its duration 1N1/1n1. The down
			// direction uses 1P1/1p1 and 1Q1/1q1.
			if(applet.parametriLetti.delayALRUp < CommandValueMapping.maxMillis) {
				applet.parametriLetti.delayALRUp += CommandValueMapping.cmd1MValue;
				Utils.inviaComando(applet, "1M1");
			}
			Utils.activeStatus(applet);
		}
		
		if( button.tag.equalsIgnoreCase("btnUtilityRitardoALRUpMeno") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			if(applet.parametriLetti.delayALRUp > 0) {
				applet.parametriLetti.delayALRUp -= CommandValueMapping.cmd1MValue;
				Utils.inviaComando(applet, "1m1");
			}
			Utils.activeStatus(applet);
		}
		
		if( button.tag.equalsIgnoreCase("btnUtilityDurataALRUpPiu") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			if(applet.parametriLetti.durataALRUp < CommandValueMapping.maxMillis) {
				applet.parametriLetti.durataALRUp += CommandValueMapping.cmd1NValue;
				Utils.inviaComando(applet, "1N1");
			}
			Utils.activeStatus(applet);
		}
		
		if( button.tag.equalsIgnoreCase("btnUtilityDurataALRUpMeno") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			if(applet.parametriLetti.durataALRUp > 0) {
				applet.parametriLetti.durataALRUp -= CommandValueMapping.cmd1NValue;
				Utils.inviaComando(applet, "1n1");
			}
			Utils.activeStatus(applet);
		}
		
		if( button.tag.equalsIgnoreCase("btnUtilityRitardoALRDownPiu") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			if(applet.parametriLetti.delayALRDown < CommandValueMapping.maxMillis) {
				applet.parametriLetti.delayALRDown += CommandValueMapping.cmd1PValue;
				Utils.inviaComando(applet, "1P1");
			}
			Utils.activeStatus(applet);
		}
		
		if( button.tag.equalsIgnoreCase("btnUtilityRitardoALRDownMeno") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			if(applet.parametriLetti.delayALRDown > 0) {
				applet.parametriLetti.delayALRDown -= CommandValueMapping.cmd1PValue;
				Utils.inviaComando(applet, "1p1");
			}
			Utils.activeStatus(applet);
		}
		
		if( button.tag.equalsIgnoreCase("btnUtilityDurataALRDownPiu") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			if(applet.parametriLetti.durataALRDown < CommandValueMapping.maxMillis) {
				applet.parametriLetti.durataALRDown += CommandValueMapping.cmd1QValue;
				Utils.inviaComando(applet, "1Q1");
			}
			Utils.activeStatus(applet);
		}
		
		if( button.tag.equalsIgnoreCase("btnUtilityDurataALRDownMeno") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			if(applet.parametriLetti.durataALRDown > 0) {
				applet.parametriLetti.durataALRDown -= CommandValueMapping.cmd1QValue;
				Utils.inviaComando(applet, "1q1");
			}
			Utils.activeStatus(applet);
		}
		
		if( button.tag.equalsIgnoreCase("btnUtilitySogliaBatteriaPiu") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			if(applet.parametriLetti.sogliaBatteriaVolt < CommandValueMapping.maxVolt) {
				// Battery and temperature thresholds use the single letters A/a and B/b.
				// Temperature is bounded by maxTemp rather than maxVolt.
				applet.parametriLetti.sogliaBatteriaVolt += CommandValueMapping.cmdAValue;
				Utils.inviaComando(applet, "A");
			}	
			Utils.activeStatus(applet);
		}
		
		if( button.tag.equalsIgnoreCase("btnUtilitySogliaBatteriaMeno") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			if(applet.parametriLetti.sogliaBatteriaVolt > 0) {
				applet.parametriLetti.sogliaBatteriaVolt -= CommandValueMapping.cmdAValue;
				Utils.inviaComando(applet, "a");
			}
			Utils.activeStatus(applet);
		}
		
		if( button.tag.equalsIgnoreCase("btnUtilitySogliaTempPiu") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			if(applet.parametriLetti.sogliaTemperaturaVolt < CommandValueMapping.maxTemp) {
				applet.parametriLetti.sogliaTemperaturaVolt += CommandValueMapping.cmdBValue;
				Utils.inviaComando(applet, "B");
			}
			Utils.activeStatus(applet);
		}
		
		if( button.tag.equalsIgnoreCase("btnUtilitySogliaTempMeno") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			if(applet.parametriLetti.sogliaTemperaturaVolt > 0) {
				applet.parametriLetti.sogliaTemperaturaVolt -= CommandValueMapping.cmdBValue;
				Utils.inviaComando(applet, "b");
			}
			Utils.activeStatus(applet);
		}
		
		if( button.tag.equalsIgnoreCase("btnUtilityPotenzaFollePrimaPiu") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			// Both neutral power percentages are bounded 0 to 100, using 0G0/0g0 and 0B0/0b0.
			if(applet.parametriLetti.percentualePotenzaFollePrima < 100) {
				applet.parametriLetti.percentualePotenzaFollePrima += CommandValueMapping.cmd0GValue;
				Utils.inviaComando(applet, "0G0");
			}
			Utils.activeStatus(applet);
		}
		
		if( button.tag.equalsIgnoreCase("btnUtilityPotenzaFollePrimaMeno") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			if(applet.parametriLetti.percentualePotenzaFollePrima > 0) {
				applet.parametriLetti.percentualePotenzaFollePrima -= CommandValueMapping.cmd0GValue;
				Utils.inviaComando(applet, "0g0");
			}
			Utils.activeStatus(applet);
		}
		
		if( button.tag.equalsIgnoreCase("btnUtilityPotenzaInserimentoPrimaPiu") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			if(applet.parametriLetti.percentualePotenzaInserimentoFolle < 100) {
				applet.parametriLetti.percentualePotenzaInserimentoFolle += CommandValueMapping.cmd0BValue;
				Utils.inviaComando(applet, "0B0");
			}
			Utils.activeStatus(applet);
		}
		
		if( button.tag.equalsIgnoreCase("btnUtilityPotenzaInserimentoPrimaMeno") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			if(applet.parametriLetti.percentualePotenzaInserimentoFolle > 0) {
				applet.parametriLetti.percentualePotenzaInserimentoFolle -= CommandValueMapping.cmd0BValue;
				Utils.inviaComando(applet, "0b0");
			}
			Utils.activeStatus(applet);
		}
		
		if (button.tag.equalsIgnoreCase("btnUpdateFw") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			
			// The splash screen covers the download and unpacking. It is hidden before any dialog
			// that asks the user something, in the catch block, and again at the end.
			applet.splashScreen.setVisible(true);
			
			// Downloads and unpacked files go to <home>\myFastronik\, the folder also used for
			// saved configurations.
			String logPath = System.getProperty("user.home");
			logPath = logPath + "\\myFastronik\\";

			// LETTURA FILE Da URL
			UnzipUtility unzipper = new UnzipUtility();
			// fileZip stays null only if both the download and the local copy fail, and that is
			// what leads to the manual update offer below.
			byte[] fileZip=null;
			
			boolean tuttoOk = true;
			
			// DA URL
			try {
				// The package is fetched from urlDownload joined with urlUpdatePackage. On
				// success, the bytes are also saved locally so a later run without a connection
				// can fall back to them.
				fileZip = applet.loadBytes(Utils.urlDownload+Utils.urlUpdatePackage);
				if(fileZip != null) {
					applet.saveBytes(logPath+Utils.urlUpdatePackage, fileZip);
				}
			} catch (Exception e) {
				Utils.logException(e, "ERRORE NEL DOWNLOAD DEL PACCHETTO DI AGGIORNAMENTO");
				tuttoOk = false;
			}
			
			// A null result without an exception also counts as a failed download.
			if(fileZip==null) {
				tuttoOk = false;
			}

			// IN CASO DI ERRORE PRENDE IL PACCHETTO GIA' SALVATO IN LOCALE
			if(!tuttoOk) {			
				try {
					// Falls back to the copy saved by an earlier successful download. When none
					// exists, the failure is logged and fileZip stays null.
					fileZip = applet.loadBytes(logPath+Utils.urlUpdatePackage);
					if(fileZip != null) {
						tuttoOk = true;
					}else {
						Utils.logMessages("ZIP NON PRESENTE", "ERRORE NELL'APERTURA DEL PACCHETTO DI AGGIORNAMENTO (NO CONNESSIONE INTERNET)");
					}
				} catch (Exception e) {
					Utils.logException(e, "ERRORE NELL'APERTURA DEL PACCHETTO DI AGGIORNAMENTO (NO CONNESSIONE INTERNET)");
					tuttoOk = false;
				}		
			}	

			// DECOMPRIMIA FILE
			try {	
				// With no package at all, the user can choose a manual update. command is set to
				// null first so effettuaAggiornamentoFw takes its folder-selection path instead of
				// reusing a stored command.
				if(fileZip==null) {
					int reply = G4P.selectOption(applet, "Pacchetto di aggiornamento non scaricato, vuoi aggiornare manualmente?", "Aggiornamento Firmware", 1, 0);
					switch(reply) {
						case 0:
						  applet.command=null;
						  effettuaAggiornamentoFw(applet);    
						  break;
						default: break;
					}
				
				}else {
					
					if(tuttoOk && fileZip!=null) {
						// Unpacks the package into logPath. The version check then reads the
						// subfolders of logPath\FIRMWARE_VERSION.
						unzipper.unzip(logPath+Utils.urlUpdatePackage, logPath);
						
						// VERSIONE FW DISPONIBILE
						File folder = new File(logPath+"FIRMWARE_VERSION");
						File[] listOfFiles = folder.listFiles();
						// 999 is the fallback used when the detected versions cannot be parsed.
						int intFwVersionDetected = 999;
						int intPcbVersionDetected = 999;
						
						Utils.logMessages("INFO", "Pacchetto di update scaricato e scompattato");
						
						try {
							// Dots and spaces are removed before parsing. A detected firmware of
							// 1.2.3 becomes 123, and a detected PCB of 1.0.0 becomes 100.
							intFwVersionDetected = Integer.valueOf(applet.firmwareVersionDetected.replace(".", "").replace(" ", ""));								
							intPcbVersionDetected = Integer.valueOf(applet.pcbVersionDetected.replace(".", "").replace(" ", ""));
						}catch(Exception e) {
							Utils.logException(e, "ERRORE NEL PARSING DI intFwVersionDetected, intPcbVersionDetected");
							// If either value fails to parse, both fall back to 999. Only a folder
							// firmware above 999 on a PCB value of exactly 999 could then be
							// offered.
							intFwVersionDetected = 999;
							intPcbVersionDetected = 999;
						}
					
					
						// The splash screen is hidden before the loop because the loop can open
						// confirmation dialogs.
						applet.splashScreen.setVisible(false);
					
						boolean trovatoAggiornamento = false;
						for (int i = 0; i < listOfFiles.length; i++) {
							if (listOfFiles[i].isDirectory()) {				
								String s = listOfFiles[i].getName();
								// Folder names are split on the VF_ and _VPCB_ markers. For
								// VF_1.2.4_VPCB_1.0, fwVersion runs from 3 characters past VF_ up
								// to _VPCB_ and gives 1.2.4, and pcbVersion runs from 6 past
								// _VPCB_ to the end and gives 1.0.
								String fwVersion = s.substring( s.indexOf("VF_")+3, s.indexOf("_VPCB_") );
								String pcbVersion = s.substring ( s.indexOf("_VPCB_")+6, s.length() );
								
								// Dots are removed and the rest is parsed, so 1.2.4 becomes 124
								// and can be compared with the detected 123.
								int intFwVersion = Integer.valueOf( fwVersion.replace(".", "") );								
								int intPcbVersion = Integer.valueOf( pcbVersion.replace(".", "") );
								// The folder's PCB number is multiplied by ten to line up with the
								// detected one: 1.0 gives 10, then 100, which matches a detected
								// 1.0.0.
								intPcbVersion = intPcbVersion * 10;
								
								// An update is offered only for a strictly higher firmware number
								// on an exactly matching PCB. Several matching folders each get
								// their own prompt, in the order listFiles returns them.
								if ( intFwVersion > intFwVersionDetected ) {
									if ( intPcbVersion == intPcbVersionDetected ) {
										// trovatoAggiornamento is set before the user answers, so
										// declining a found update still suppresses the "no update
										// available" message.
										trovatoAggiornamento = true; 
										Utils.logMessages("INFO", "Trovato aggiornamento firmware, versione da installare: "+fwVersion+", versione PCB: "+pcbVersion);
										int reply = G4P.selectOption(applet, "Trovato nuovo aggiornamento firmware ("+fwVersion+"), vuoi aggiornare?", "AGGIORNAMENTO FIRMWARE", 1, 0);
										
										switch(reply) {
											case 0:	
												// CPUBoxFastronik.hex is copied out of the version
												// folder into logPath, replacing any earlier copy,
												// before flashing starts.
												File source = new File(listOfFiles[i].getAbsoluteFile() + "\\" + "CPUBoxFastronik.hex");										
												
												File dest = new File(logPath+"CPUBoxFastronik.hex");
												Files.copy(source.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
												
												// effettuaAggiornamentoFw runs applet.command if it
												// is set and otherwise asks for folders. Either way
												// it releases the serial port first.
												effettuaAggiornamentoFw(applet);										
												
												// After flashing, admin users only get foundDevice
												// cleared, while other users are reconnected at once
												// through riconnetti.
												if(applet.myFastronikIsAdmin) {
													JOptionPane.showMessageDialog(null, "Riconnettere la centralina prima di continuare", "INFO", JOptionPane.INFORMATION_MESSAGE);						
													applet.foundDevice=false;
												}else {
													JOptionPane.showMessageDialog(null, "Riconnettere la centralina prima di continuare", "INFO", JOptionPane.INFORMATION_MESSAGE);						
													applet.riconnetti();
												}									
												
												break;
											default: break;
										}							
									}
								}							
							} 
						}
						// Shown when no folder passed both tests, including when the listing had
						// no subfolders.
						if(!trovatoAggiornamento) {
							JOptionPane.showMessageDialog(null, "Nessun aggiornamento firmware disponibile per la tua centralina", "INFO", JOptionPane.INFORMATION_MESSAGE);						
						}						  						
					}
				}
				
			}catch (Exception e) {
				// Any exception from the unpacking, parsing, copying or listing steps ends up
				// here. It is logged with the package name and the splash screen is hidden.
				applet.splashScreen.setVisible(false);
				Utils.logException(e, "ERRORE NELL'UNZIP DEL FILE: "+Utils.urlUpdatePackage);
			}		
					
			// Hides the splash screen on every path, including the manual update branch that never
			// hid it earlier.
			applet.splashScreen.setVisible(false);
			Utils.activeStatus(applet);
		}
		
		if( button.tag.equalsIgnoreCase("btnUtilityCarica") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			// Goes straight to flashing, without the download and version check of btnUpdateFw.
			effettuaAggiornamentoFw( applet );  
			
			Utils.activeStatus(applet);
		}
		
		if( button.tag.equalsIgnoreCase("btnUtilityTempoMessaFollePiu") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			if(applet.parametriLetti.tempoMessaFolle < CommandValueMapping.maxMillis) {
				// tempoMessaFolle uses J/j and tempoPausaMessaFolle uses U/u, both bounded by
				// maxMillis and zero.
				applet.parametriLetti.tempoMessaFolle += CommandValueMapping.cmdJValue;
				Utils.inviaComando(applet, "J");
			}
			Utils.activeStatus(applet);
		}
		
		if( button.tag.equalsIgnoreCase("btnUtilityTempoMessaFolleMeno") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			if(applet.parametriLetti.tempoMessaFolle > 0) {
				applet.parametriLetti.tempoMessaFolle -= CommandValueMapping.cmdJValue;
				Utils.inviaComando(applet, "j");
			}
			Utils.activeStatus(applet);
		}
		
		if( button.tag.equalsIgnoreCase("btnUtilityTempoPausaMessaFollePiu") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			if(applet.parametriLetti.tempoPausaMessaFolle < CommandValueMapping.maxMillis) {
				applet.parametriLetti.tempoPausaMessaFolle += CommandValueMapping.cmdUValue;
				Utils.inviaComando(applet, "U");
			}
			Utils.activeStatus(applet);
		}
		
		if( button.tag.equalsIgnoreCase("btnUtilityTempoPausaMessaFolleMeno") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			if(applet.parametriLetti.tempoPausaMessaFolle > 0) {
				applet.parametriLetti.tempoPausaMessaFolle -= CommandValueMapping.cmdUValue;
				Utils.inviaComando(applet, "u");
			}
			Utils.activeStatus(applet);
		}
		
		if( button.tag.equalsIgnoreCase("btnUtilityTestAttUp") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			// Test buttons only send a command. No local value changes, so there is no bound to
			// check. Up is 2e2, down 2E2, blip 2f2, cut-off 2F2 and LED 2g2.
			Utils.inviaComando(applet, "2e2");
			Utils.activeStatus(applet);
		}
		if( button.tag.equalsIgnoreCase("btnUtilityTestAttDown") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			Utils.inviaComando(applet, "2E2");
			Utils.activeStatus(applet);
		}
		if( button.tag.equalsIgnoreCase("btnUtilityTestAttBlip") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			Utils.inviaComando(applet, "2f2");
			Utils.activeStatus(applet);
		}
		if( button.tag.equalsIgnoreCase("btnUtilityTestCutoff") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			Utils.inviaComando(applet, "2F2");
			Utils.activeStatus(applet);
		}
		if( button.tag.equalsIgnoreCase("btnUtilityTestLed") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			Utils.inviaComando(applet, "2g2");
			Utils.activeStatus(applet);
		}
		if( button.tag.equalsIgnoreCase("btnUtilityTempoAttUpPiu") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			// Test durations are bounded by maxMillisTest and kept in parametriProg. Their
			// commands are 2H2, 2I2, 2J2, 2K2 and 2L2 with lower-case partners.
			if(applet.parametriProg.testTempoAttUp < CommandValueMapping.maxMillisTest) {
				applet.parametriProg.testTempoAttUp += CommandValueMapping.cmd2HValue;
				Utils.inviaComando(applet, "2H2");
			}
			Utils.activeStatus(applet);
		}
		if( button.tag.equalsIgnoreCase("btnUtilityTempoAttUpMeno") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			if(applet.parametriProg.testTempoAttUp > 0) {
				applet.parametriProg.testTempoAttUp -= CommandValueMapping.cmd2HValue;
				Utils.inviaComando(applet, "2h2");
			}
			Utils.activeStatus(applet);
		}
		if( button.tag.equalsIgnoreCase("btnUtilityTempoAttDownPiu") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			if(applet.parametriProg.testTempoAttDown < CommandValueMapping.maxMillisTest) {
				applet.parametriProg.testTempoAttDown += CommandValueMapping.cmd2IValue;
				Utils.inviaComando(applet, "2I2");
			}
			Utils.activeStatus(applet);
		}
		if( button.tag.equalsIgnoreCase("btnUtilityTempoAttDownMeno") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			if(applet.parametriProg.testTempoAttDown > 0) {
				applet.parametriProg.testTempoAttDown -= CommandValueMapping.cmd2IValue;
				Utils.inviaComando(applet, "2i2");
			}
			Utils.activeStatus(applet);
		}
		if( button.tag.equalsIgnoreCase("btnUtilityTempoAttBlipPiu") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			if(applet.parametriProg.testTempoAttBlip < CommandValueMapping.maxMillisTest) {
				applet.parametriProg.testTempoAttBlip += CommandValueMapping.cmd2JValue;
				Utils.inviaComando(applet, "2J2");
			}
			Utils.activeStatus(applet);
		}
		if( button.tag.equalsIgnoreCase("btnUtilityTempoAttBlipMeno") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			if(applet.parametriProg.testTempoAttBlip > 0) {
				applet.parametriProg.testTempoAttBlip -= CommandValueMapping.cmd2JValue;
				Utils.inviaComando(applet, "2j2");
			}
			Utils.activeStatus(applet);
		}
		if( button.tag.equalsIgnoreCase("btnUtilityTempoCutoffPiu") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			if(applet.parametriProg.testTempoCutoff < CommandValueMapping.maxMillisTest) {
				applet.parametriProg.testTempoCutoff += CommandValueMapping.cmd2KValue;
				Utils.inviaComando(applet, "2K2");
			}
			Utils.activeStatus(applet);
		}
		if( button.tag.equalsIgnoreCase("btnUtilityTempoCutoffMeno") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			if(applet.parametriProg.testTempoCutoff > 0) {
				applet.parametriProg.testTempoCutoff -= CommandValueMapping.cmd2KValue;
				Utils.inviaComando(applet, "2k2");
			}
			Utils.activeStatus(applet);
		}
		if( button.tag.equalsIgnoreCase("btnUtilityTempoLedPiu") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			if(applet.parametriProg.testTempoLed < CommandValueMapping.maxMillisTest) {
				applet.parametriProg.testTempoLed += CommandValueMapping.cmd2LValue;
				Utils.inviaComando(applet, "2L2");
			}
			Utils.activeStatus(applet);
		}
		if( button.tag.equalsIgnoreCase("btnUtilityTempoLedMeno") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			if(applet.parametriProg.testTempoLed > 0) {
				applet.parametriProg.testTempoLed -= CommandValueMapping.cmd2LValue;
				Utils.inviaComando(applet, "2l2");
			}
			Utils.activeStatus(applet);
		}
		if( button.tag.equalsIgnoreCase("btnUtilityPotenzaAttUpPiu") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			// Test power percentages are bounded 0 to 100, using 2M2/2m2 for up and 2N2/2n2 for
			// down.
			if(applet.parametriProg.testPotenzaAttUp < 100) {
				applet.parametriProg.testPotenzaAttUp += CommandValueMapping.cmd2MValue;
				Utils.inviaComando(applet, "2M2");
			}
			Utils.activeStatus(applet);
		}
		if( button.tag.equalsIgnoreCase("btnUtilityPotenzaAttUpMeno") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			if(applet.parametriProg.testPotenzaAttUp > 0) {
				applet.parametriProg.testPotenzaAttUp -= CommandValueMapping.cmd2MValue;
				Utils.inviaComando(applet, "2m2");
			}
			Utils.activeStatus(applet);
		}
		if( button.tag.equalsIgnoreCase("btnUtilityPotenzaAttDownPiu") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			if(applet.parametriProg.testPotenzaAttDown < 100) {
				applet.parametriProg.testPotenzaAttDown += CommandValueMapping.cmd2NValue;
				Utils.inviaComando(applet, "2N2");
			}
			Utils.activeStatus(applet);
		}
		if( button.tag.equalsIgnoreCase("btnUtilityPotenzaAttDownMeno") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			if(applet.parametriProg.testPotenzaAttDown > 0) {
				applet.parametriProg.testPotenzaAttDown -= CommandValueMapping.cmd2NValue;
				Utils.inviaComando(applet, "2n2");
			}
			Utils.activeStatus(applet);
		}
		
	}


    /*
     * Handles the recovery-parameter buttons: each button tag raises or lowers a stored value
     * within its limits and sends the matching command to the device when the applet is online.
     */
    public static void addButtonEventRecovery(MyFastronik applet, GImageButton button) {

        // All recovery values are times bounded by maxMillis above and zero below, each stepped by
        // its own CommandValueMapping constant.
        if( (button.tag.equalsIgnoreCase("btnRecoveryPrecaricoUp") ) && !applet.offlineMode){
            Utils.checkStatusIsActive(applet);
            // The pre-load on this page changes precaricoUpshiftRecovery with 1J1/1j1.
            if( applet.parametriLetti.precaricoUpshiftRecovery < CommandValueMapping.maxMillis ) {
                applet.parametriLetti.precaricoUpshiftRecovery += CommandValueMapping.cmd1JValue;
                Utils.inviaComando(applet, "1J1");
            }
            Utils.activeStatus(applet);
        }

        if( (button.tag.equalsIgnoreCase("btnRecoveryPrecaricoDown") ) && !applet.offlineMode){
            Utils.checkStatusIsActive(applet);
            if( applet.parametriLetti.precaricoUpshiftRecovery > 0 ) {
                applet.parametriLetti.precaricoUpshiftRecovery -= CommandValueMapping.cmd1JValue;
                Utils.inviaComando(applet, "1j1");
            }
            Utils.activeStatus(applet);
        }

        if( (button.tag.equalsIgnoreCase("btnRecoveryTempoCutOffUp") ) && !applet.offlineMode){
            Utils.checkStatusIsActive(applet);
            // Index 5 of the cut-off and blip timeouts belongs to this page. Indexes 0 to 4 are
            // changed on the up-shift and down-shift pages.
            if( applet.parametriLetti.timeoutCutOff_5 < CommandValueMapping.maxMillis ) {
                applet.parametriLetti.timeoutCutOff_5 += CommandValueMapping.cmd0KValue;
                Utils.inviaComando(applet, "0K0");
            }
            Utils.activeStatus(applet);
        }

        if( (button.tag.equalsIgnoreCase("btnRecoveryTempoCutOffDown") ) && !applet.offlineMode){
            Utils.checkStatusIsActive(applet);
            if( applet.parametriLetti.timeoutCutOff_5 > 0 ) {
                applet.parametriLetti.timeoutCutOff_5 -= CommandValueMapping.cmd0KValue;
                Utils.inviaComando(applet, "0k0");
            }
            Utils.activeStatus(applet);
        }

        if( (button.tag.equalsIgnoreCase("btnRecoveryTempoBlipUp") ) && !applet.offlineMode){
            Utils.checkStatusIsActive(applet);
            // timeoutBlip_5 uses 0J0/0j0, the neighbour of the 0K0/0k0 pair for cut-off.
            if( applet.parametriLetti.timeoutBlip_5 < CommandValueMapping.maxMillis ) {
                applet.parametriLetti.timeoutBlip_5 += CommandValueMapping.cmd0JValue;
                Utils.inviaComando(applet, "0J0");
            }
            Utils.activeStatus(applet);
        }

        if( (button.tag.equalsIgnoreCase("btnRecoveryTempoBlipDown") ) && !applet.offlineMode){

            Utils.checkStatusIsActive(applet);
            if( applet.parametriLetti.timeoutBlip_5 > 0 ) {
                applet.parametriLetti.timeoutBlip_5 -= CommandValueMapping.cmd0JValue;
                Utils.inviaComando(applet, "0j0");
            }
            Utils.activeStatus(applet);
        }

        if( (button.tag.equalsIgnoreCase("btnTAttuatoreDownRecoveryPiu") ) && !applet.offlineMode){

            Utils.checkStatusIsActive(applet);
            // Actuator times in recovery use 0U0/0u0 for down and 0V0/0v0 for up.
            if( applet.parametriLetti.tAttuatoreDownRecovery < CommandValueMapping.maxMillis ) {
                applet.parametriLetti.tAttuatoreDownRecovery += CommandValueMapping.cmd0UValue;
                Utils.inviaComando(applet, "0U0");
            }
            Utils.activeStatus(applet);
        }

        if( (button.tag.equalsIgnoreCase("btnTAttuatoreDownRecoveryMeno") ) && !applet.offlineMode){

            Utils.checkStatusIsActive(applet);
            if( applet.parametriLetti.tAttuatoreDownRecovery > 0 ) {
                applet.parametriLetti.tAttuatoreDownRecovery -= CommandValueMapping.cmd0UValue;
                Utils.inviaComando(applet, "0u0");
            }
            Utils.activeStatus(applet);

        }

        if( (button.tag.equalsIgnoreCase("btnTAttuatoreUpRecoveryPiu") ) && !applet.offlineMode){

            Utils.checkStatusIsActive(applet);
            if( applet.parametriLetti.tAttuatoreUpRecovery < CommandValueMapping.maxMillis ) {
                applet.parametriLetti.tAttuatoreUpRecovery += CommandValueMapping.cmd0VValue;
                Utils.inviaComando(applet, "0V0");
            }
            Utils.activeStatus(applet);
        }

        if( (button.tag.equalsIgnoreCase("btnTAttuatoreUpRecoveryMeno") ) && !applet.offlineMode){

            Utils.checkStatusIsActive(applet);
            if( applet.parametriLetti.tAttuatoreUpRecovery > 0 ) {
                applet.parametriLetti.tAttuatoreUpRecovery -= CommandValueMapping.cmd0VValue;
                Utils.inviaComando(applet, "0v0");
            }
            Utils.activeStatus(applet);

        }

        if( (button.tag.equalsIgnoreCase("btnTimeoutPrecaricoBlipRecoveryPiu") ) && !applet.offlineMode){

            Utils.checkStatusIsActive(applet);
            // The blip pre-load timeout uses 0A0/0a0, while the down-shift page's
            // timeoutPrecaricoBlip uses 1U1/1u1.
            if( applet.parametriLetti.timeoutPrecaricoBlipRecovery < CommandValueMapping.maxMillis ) {
                applet.parametriLetti.timeoutPrecaricoBlipRecovery += CommandValueMapping.cmd0AValue;
                Utils.inviaComando(applet, "0A0");
            }
            Utils.activeStatus(applet);
        }

        if( (button.tag.equalsIgnoreCase("btnTimeoutPrecaricoBlipRecoveryMeno") ) && !applet.offlineMode){

            Utils.checkStatusIsActive(applet);
            if( applet.parametriLetti.timeoutPrecaricoBlipRecovery > 0 ) {
                applet.parametriLetti.timeoutPrecaricoBlipRecovery -= CommandValueMapping.cmd0AValue;
                Utils.inviaComando(applet, "0a0");
            }
            Utils.activeStatus(applet);
        }

        if( (button.tag.equalsIgnoreCase("btnOffsetTAttuatoreUpRecoveryPiu") ) && !applet.offlineMode){
            Utils.checkStatusIsActive(applet);
            // Actuator offsets use 1V1/1v1 for up and 1W1/1w1 for down.
            if( applet.parametriLetti.offsetTAttuatoreUpRecovery < CommandValueMapping.maxMillis ) {
                applet.parametriLetti.offsetTAttuatoreUpRecovery += CommandValueMapping.cmd1VValue;
                Utils.inviaComando(applet, "1V1");
            }
            Utils.activeStatus(applet);
        }

        if( (button.tag.equalsIgnoreCase("btnOffsetTAttuatoreUpRecoveryMeno") ) && !applet.offlineMode){
            Utils.checkStatusIsActive(applet);
            if( applet.parametriLetti.offsetTAttuatoreUpRecovery > 0 ) {
                applet.parametriLetti.offsetTAttuatoreUpRecovery -= CommandValueMapping.cmd1VValue;
                Utils.inviaComando(applet, "1v1");
            }
            Utils.activeStatus(applet);
        }

        if( (button.tag.equalsIgnoreCase("btnOffsetTAttuatoreDownRecoveryPiu") ) && !applet.offlineMode){
            Utils.checkStatusIsActive(applet);
            if( applet.parametriLetti.offsetTAttuatoreDownRecovery < CommandValueMapping.maxMillis ) {
                applet.parametriLetti.offsetTAttuatoreDownRecovery += CommandValueMapping.cmd1WValue;
                Utils.inviaComando(applet, "1W1");
            }
            Utils.activeStatus(applet);
        }

        if( (button.tag.equalsIgnoreCase("btnOffsetTAttuatoreDownRecoveryMeno") ) && !applet.offlineMode){
            Utils.checkStatusIsActive(applet);
            if( applet.parametriLetti.offsetTAttuatoreDownRecovery > 0 ) {
                applet.parametriLetti.offsetTAttuatoreDownRecovery -= CommandValueMapping.cmd1WValue;
                Utils.inviaComando(applet, "1w1");
            }
            Utils.activeStatus(applet);
        }

        if( (button.tag.equalsIgnoreCase("btnCutOffPreBlipRecoveryPiu") ) && !applet.offlineMode){
            Utils.checkStatusIsActive(applet);
            // The pre-blip cut-off changes killBlipRecovery with 0X0/0x0, and the post-blip one
            // changes antispintaRecovery with 1X1/1x1.
            if( applet.parametriLetti.killBlipRecovery < CommandValueMapping.maxMillis ) {
                applet.parametriLetti.killBlipRecovery += CommandValueMapping.cmd0XValue;
                Utils.inviaComando(applet, "0X0");
            }
            Utils.activeStatus(applet);

        }

        if( (button.tag.equalsIgnoreCase("btnCutOffPreBlipRecoveryMeno") ) && !applet.offlineMode){
            Utils.checkStatusIsActive(applet);
            if(applet.parametriLetti.killBlipRecovery > 0  ) {
                applet.parametriLetti.killBlipRecovery -= CommandValueMapping.cmd0XValue;
                Utils.inviaComando(applet, "0x0");
            }
            Utils.activeStatus(applet);
        }

        if( (button.tag.equalsIgnoreCase("btnCutOffPostBlipRecoveryPiu") ) && !applet.offlineMode){
            Utils.checkStatusIsActive(applet);
            if( applet.parametriLetti.antispintaRecovery < CommandValueMapping.maxMillis ) {
                applet.parametriLetti.antispintaRecovery += CommandValueMapping.cmd1XValue;
                Utils.inviaComando(applet, "1X1");
            }
            Utils.activeStatus(applet);
        }

        if( (button.tag.equalsIgnoreCase("btnCutOffPostBlipRecoveryMeno") ) && !applet.offlineMode){
            Utils.checkStatusIsActive(applet);
            if( applet.parametriLetti.antispintaRecovery > 0 ) {
                applet.parametriLetti.antispintaRecovery -= CommandValueMapping.cmd1XValue;
                Utils.inviaComando(applet, "1x1");
            }
            Utils.activeStatus(applet);
        }

    }

	/**
	 * Handles up-shift page buttons with the same bounded plus/minus pattern. The offline test is
	 * written as offlineMode==false, which means the same as !offlineMode elsewhere.
	 */
	public static void addButtonEventUpShift(MyFastronik applet, GImageButton button) {
		if (button.tag.equalsIgnoreCase("btnUpshiftTimeoutPiu") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.tempoAttuatoreUp < CommandValueMapping.maxMillis) {
				// The actuator time uses I/i and the power percentage V/v, bounded by maxMillis
				// and by 100.
				applet.parametriLetti.tempoAttuatoreUp += CommandValueMapping.cmdIValue;
				Utils.inviaComando(applet, "I");
			}
			Utils.activeStatus(applet);
		}
		if (button.tag.equalsIgnoreCase("btnUpshiftTimeoutMeno") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.tempoAttuatoreUp > 0) {
				applet.parametriLetti.tempoAttuatoreUp -= CommandValueMapping.cmdIValue;
				Utils.inviaComando(applet, "i");
			}
			Utils.activeStatus(applet);
		}
		if (button.tag.equalsIgnoreCase("btnUpshiftPotenzaPiu") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.percentualePotenzaUp < 100) {
				applet.parametriLetti.percentualePotenzaUp += CommandValueMapping.cmdVValue;
				Utils.inviaComando(applet, "V");
			}
			Utils.activeStatus(applet);
		}
		if (button.tag.equalsIgnoreCase("btnUpshiftPotenzaMeno") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.percentualePotenzaUp > 0) {
				applet.parametriLetti.percentualePotenzaUp -= CommandValueMapping.cmdVValue;
				Utils.inviaComando(applet, "v");
			}
			Utils.activeStatus(applet);
		}


		if (button.tag.equalsIgnoreCase("btnUpshiftPrecaricoPiu") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.precaricoUpshift < CommandValueMapping.maxMillis) {
				// The up-shift pre-load uses 0C0/0c0. The recovery page has its own pre-load
				// field.
				applet.parametriLetti.precaricoUpshift  += CommandValueMapping.cmd0CValue;
				Utils.inviaComando(applet, "0C0");
			}
			Utils.activeStatus(applet);
		}
		if (button.tag.equalsIgnoreCase("btnUpshiftPrecaricoMeno") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.precaricoUpshift > 0) {
				applet.parametriLetti.precaricoUpshift -= CommandValueMapping.cmd0CValue;
				Utils.inviaComando(applet, "0c0");
			}
			Utils.activeStatus(applet);
		}


		if (button.tag.equalsIgnoreCase("btnUpshiftPotenzaPostcaricoPiu") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.percentualePotenzaPostcarico < 100) {
				// percentualePotenzaPostcarico steps by exactly 1 with 4I4/4i4. The down-shift
				// page changes the same field with the same commands, so both pages share one
				// value.
				applet.parametriLetti.percentualePotenzaPostcarico += 1;
				Utils.inviaComando(applet, "4I4");
			}
			Utils.activeStatus(applet);
		}
		if (button.tag.equalsIgnoreCase("btnUpshiftPotenzaPostcaricoMeno") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.percentualePotenzaPostcarico > 0) {
				applet.parametriLetti.percentualePotenzaPostcarico -= 1;
				Utils.inviaComando(applet, "4i4");
			}
			Utils.activeStatus(applet);
		}


		if (button.tag.equalsIgnoreCase("btnUpshiftPotenzaPrecaricoPiu") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.percentualePotenzaPrecarico < 100) {
				// The pre-load power uses cmd1AValue and 1A1/1a1. The down-shift pre-load power
				// steps by the same constant but sends 2_2/2-2.
				applet.parametriLetti.percentualePotenzaPrecarico += CommandValueMapping.cmd1AValue;
				Utils.inviaComando(applet, "1A1");
			}
			Utils.activeStatus(applet);
		}
		if (button.tag.equalsIgnoreCase("btnUpshiftPotenzaPrecaricoMeno") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.percentualePotenzaPrecarico > 0) {
				applet.parametriLetti.percentualePotenzaPrecarico -= CommandValueMapping.cmd1AValue;
				Utils.inviaComando(applet, "1a1");
			}
			Utils.activeStatus(applet);
		}


		if (button.tag.equalsIgnoreCase("btnUpshiftFinePrecaricoPiu") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.mVFinePrecarico < CommandValueMapping.maxVolt) {
				// mVFinePrecarico is bounded by maxVolt and stepped by cmd0WValue. The down-shift
				// mVFinePrecaricoDown uses the same step with 2;2/2,2.
				applet.parametriLetti.mVFinePrecarico += CommandValueMapping.cmd0WValue;
				Utils.inviaComando(applet, "0W0");
			}
			Utils.activeStatus(applet);
		}
		if (button.tag.equalsIgnoreCase("btnUpshiftFinePrecaricoMeno") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.mVFinePrecarico > 0) {
				applet.parametriLetti.mVFinePrecarico -= CommandValueMapping.cmd0WValue;
				Utils.inviaComando(applet, "0w0");
			}
			Utils.activeStatus(applet);
		}


		if (button.tag.equalsIgnoreCase("btnUpshiftCutOff1Piu") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			// Cut-off timeouts per gear use the single letters K, L, M, N and O with their
			// lower-case partners. Button CutOff1 changes index 0 and CutOff5 changes index 4.
			if (applet.parametriLetti.timeoutCutOff_0 < CommandValueMapping.maxMillis) {
				applet.parametriLetti.timeoutCutOff_0 += CommandValueMapping.cmdKValue;
				Utils.inviaComando(applet, "K");
			}
			Utils.activeStatus(applet);
		}
		if (button.tag.equalsIgnoreCase("btnUpshiftCutOff1Meno") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.timeoutCutOff_0 > 0) {
				applet.parametriLetti.timeoutCutOff_0 -= CommandValueMapping.cmdKValue;
				Utils.inviaComando(applet, "k");
			}
			Utils.activeStatus(applet);
		}


		if (button.tag.equalsIgnoreCase("btnUpshiftCutOff2Piu") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.timeoutCutOff_1 < CommandValueMapping.maxMillis) {
				applet.parametriLetti.timeoutCutOff_1 += CommandValueMapping.cmdLValue;
				Utils.inviaComando(applet, "L");
			}
			Utils.activeStatus(applet);
		}
		if (button.tag.equalsIgnoreCase("btnUpshiftCutOff2Meno") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.timeoutCutOff_1 > 0) {
				applet.parametriLetti.timeoutCutOff_1 -= CommandValueMapping.cmdLValue;
				Utils.inviaComando(applet, "l");
			}
			Utils.activeStatus(applet);
		}


		if (button.tag.equalsIgnoreCase("btnUpshiftCutOff3Piu") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.timeoutCutOff_2 < CommandValueMapping.maxMillis) {
				applet.parametriLetti.timeoutCutOff_2 += CommandValueMapping.cmdMValue;
				Utils.inviaComando(applet, "M");
			}
			Utils.activeStatus(applet);
		}
		if (button.tag.equalsIgnoreCase("btnUpshiftCutOff3Meno") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.timeoutCutOff_2 > 0) {
				applet.parametriLetti.timeoutCutOff_2 -= CommandValueMapping.cmdMValue;
				Utils.inviaComando(applet, "m");
			}
			Utils.activeStatus(applet);
		}


		if (button.tag.equalsIgnoreCase("btnUpshiftCutOff4Piu") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.timeoutCutOff_3 < CommandValueMapping.maxMillis) {
				applet.parametriLetti.timeoutCutOff_3 += CommandValueMapping.cmdNValue;
				Utils.inviaComando(applet, "N");
			}
			Utils.activeStatus(applet);
		}
		if (button.tag.equalsIgnoreCase("btnUpshiftCutOff4Meno") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.timeoutCutOff_3 > 0) {
				applet.parametriLetti.timeoutCutOff_3 -= CommandValueMapping.cmdNValue;
				Utils.inviaComando(applet, "n");
			}
			Utils.activeStatus(applet);
		}


		if (button.tag.equalsIgnoreCase("btnUpshiftCutOff5Piu") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.timeoutCutOff_4 < CommandValueMapping.maxMillis) {
				applet.parametriLetti.timeoutCutOff_4 += CommandValueMapping.cmdOValue;
				Utils.inviaComando(applet, "O");
			}
			Utils.activeStatus(applet);
		}
		if (button.tag.equalsIgnoreCase("btnUpshiftCutOff5Meno") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.timeoutCutOff_4 > 0) {
				applet.parametriLetti.timeoutCutOff_4 -= CommandValueMapping.cmdOValue;
				Utils.inviaComando(applet, "o");
			}
			Utils.activeStatus(applet);
		}


		if (button.tag.equalsIgnoreCase("btnUpshiftOffsetMulticolpoPiu") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			// The multi-shot offset changes offsetTAttuatoreUp with 0H0/0h0. The down-shift page's
			// offset uses 0I0/0i0.
			if (applet.parametriLetti.offsetTAttuatoreUp < CommandValueMapping.maxMillis) {
				applet.parametriLetti.offsetTAttuatoreUp += CommandValueMapping.cmd0HValue;
				Utils.inviaComando(applet, "0H0");
			}
			Utils.activeStatus(applet);
		}
		if (button.tag.equalsIgnoreCase("btnUpshiftOffsetMulticolpoMeno") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.offsetTAttuatoreUp > 0) {
				applet.parametriLetti.offsetTAttuatoreUp -= CommandValueMapping.cmd0HValue;
				Utils.inviaComando(applet, "0h0");
			}
			Utils.activeStatus(applet);
		}


		if (button.tag.equalsIgnoreCase("btnUpshiftDelayCutOffMultiPiu") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			// The DelayCutOffMulti buttons change precaricoHSAUpshift with 0L0/0l0.
			if (applet.parametriLetti.precaricoHSAUpshift < CommandValueMapping.maxMillis) {
				applet.parametriLetti.precaricoHSAUpshift += CommandValueMapping.cmd0LValue;
				Utils.inviaComando(applet, "0L0");
			}
			Utils.activeStatus(applet);
		}
		if (button.tag.equalsIgnoreCase("btnUpshiftDelayCutOffMultiMeno") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.precaricoHSAUpshift > 0) {
				applet.parametriLetti.precaricoHSAUpshift -= CommandValueMapping.cmd0LValue;
				Utils.inviaComando(applet, "0l0");
			}
			Utils.activeStatus(applet);
		}


		if (button.tag.equalsIgnoreCase("btnUpshiftT1HSAPiu") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			// The three up-shift percentages share a budget in which the off and second parts
			// count twice. For example, with 20, 15 and 20 the sum is 20+30+40=90, so a step is
			// allowed. Once the sum reaches 100, all three plus buttons stop.
			if ((applet.parametriLetti.percRitardo1Cutoff + (2*applet.parametriLetti.percRitardoOffCutoff) + (2*applet.parametriLetti.percRitardo2Cutoff)) < 100 && applet.parametriLetti.percRitardo1Cutoff < 100) {
				applet.parametriLetti.percRitardo1Cutoff += 1;
				Utils.inviaComando(applet, "2R2");
			}

			Utils.activeStatus(applet);
		}
		if (button.tag.equalsIgnoreCase("btnUpshiftT1HSAMeno") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			// Lowering is bounded only by zero, so it always frees budget for the other two.
			if (applet.parametriLetti.percRitardo1Cutoff > 0) {
				applet.parametriLetti.percRitardo1Cutoff -= 1;
				Utils.inviaComando(applet, "2r2");
			}


			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnUpshiftT2HSAPiu") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			// The off percentage counts twice in the budget, so each of its steps raises the sum
			// by 2. From a sum of 99 one more step is still allowed and takes it to 101.
			if ((applet.parametriLetti.percRitardo1Cutoff + (2*applet.parametriLetti.percRitardoOffCutoff) + (2*applet.parametriLetti.percRitardo2Cutoff)) < 100 && applet.parametriLetti.percRitardoOffCutoff < 100) {
				applet.parametriLetti.percRitardoOffCutoff += 1;
				Utils.inviaComando(applet, "2S2");
			}

			Utils.activeStatus(applet);
		}
		if (button.tag.equalsIgnoreCase("btnUpshiftT2HSAMeno") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.percRitardoOffCutoff > 0) {
				applet.parametriLetti.percRitardoOffCutoff -= 1;
				Utils.inviaComando(applet, "2s2");
			}

			Utils.activeStatus(applet);
		}


		if (button.tag.equalsIgnoreCase("btnUpshiftT3HSAPiu") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			// The second delay percentage also counts twice, using 2T2/2t2.
			if ((applet.parametriLetti.percRitardo1Cutoff + (2*applet.parametriLetti.percRitardoOffCutoff) + (2*applet.parametriLetti.percRitardo2Cutoff)) < 100 && applet.parametriLetti.percRitardo2Cutoff < 100) {
				applet.parametriLetti.percRitardo2Cutoff += 1;
				Utils.inviaComando(applet, "2T2");
			}

			Utils.activeStatus(applet);
		}
		if (button.tag.equalsIgnoreCase("btnUpshiftT3HSAMeno") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.percRitardo2Cutoff > 0) {
				applet.parametriLetti.percRitardo2Cutoff -= 1;
				Utils.inviaComando(applet, "2t2");
			}

			Utils.activeStatus(applet);
		}


		if (button.tag.equalsIgnoreCase("btnUpshiftPostCaricoPiu") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			// durataPostCarico uses 2X2/2x2 and is bounded by maxMillis.
			if (applet.parametriLetti.durataPostCarico < CommandValueMapping.maxMillis) {
				applet.parametriLetti.durataPostCarico += CommandValueMapping.cmd2XValue;
				Utils.inviaComando(applet, "2X2");
			}
			Utils.activeStatus(applet);
		}
		if (button.tag.equalsIgnoreCase("btnUpshiftPostCaricoMeno") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.durataPostCarico > 0) {
				applet.parametriLetti.durataPostCarico -= CommandValueMapping.cmd2XValue;
				Utils.inviaComando(applet, "2x2");
			}
			Utils.activeStatus(applet);
		}


		if (button.tag.equalsIgnoreCase("btnUpshiftRangeCambioPiu") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.rangeCambioUpshift < CommandValueMapping.maxVolt) {
				// This steps by incRangeCambioUpshift and is bounded by maxVolt. The command strings
				// "1_1" and "1-1" are the increment and decrement pair.
				applet.parametriLetti.rangeCambioUpshift += CommandValueMapping.incRangeCambioUpshift;
				Utils.inviaComando(applet, "1_1");
			}
			Utils.activeStatus(applet);
		}
		if (button.tag.equalsIgnoreCase("btnUpshiftRangeCambioMeno") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			// The lower bound is CommandValueMapping.minRangeCambio rather than zero, as for the
			// down-shift range.
			if (applet.parametriLetti.rangeCambioUpshift > CommandValueMapping.minRangeCambio) {
				applet.parametriLetti.rangeCambioUpshift -= CommandValueMapping.incRangeCambioUpshift;
				Utils.inviaComando(applet, "1-1");
			}
			Utils.activeStatus(applet);
		}


		if (button.tag.equalsIgnoreCase("btnUpshiftOverCutPiu") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.durataOverCut < CommandValueMapping.maxMillis) {
				// The OverCut duration is stepped by incDurataOverCut, using "1;1" to raise and
				// "1,1" to lower.
				applet.parametriLetti.durataOverCut += CommandValueMapping.incDurataOverCut;
				Utils.inviaComando(applet, "1;1");
			}
			Utils.activeStatus(applet);
		}
		if (button.tag.equalsIgnoreCase("btnUpshiftOverCutMeno") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.durataOverCut > 0) {
				applet.parametriLetti.durataOverCut -= CommandValueMapping.incDurataOverCut;
				Utils.inviaComando(applet, "1,1");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnUpshiftTSgancioRetryPiu") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			// The release voltage for up-shift retries uses 3B3/3b3 and is bounded by maxVolt. The
			// down-shift one uses 3A3/3a3.
			if (applet.parametriLetti.tensioneSgancioUpshift < CommandValueMapping.maxVolt) {
				applet.parametriLetti.tensioneSgancioUpshift += CommandValueMapping.cmd3BValue;
				Utils.inviaComando(applet, "3B3");
			}
			Utils.activeStatus(applet);
		}
		if (button.tag.equalsIgnoreCase("btnUpshiftTSgancioRetryMeno") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.tensioneSgancioUpshift > 0) {
				applet.parametriLetti.tensioneSgancioUpshift -= CommandValueMapping.cmd3BValue;
				Utils.inviaComando(applet, "3b3");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnUpshiftDurataRetryColpoPiu") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			// Retry timing uses 3E3/3e3 for the shot and 3F3/3f3 for the pause, both bounded by
			// maxMillis.
			if (applet.parametriLetti.durataRetryColpoUp < CommandValueMapping.maxMillis) {
				applet.parametriLetti.durataRetryColpoUp += CommandValueMapping.cmd3EValue;
				Utils.inviaComando(applet, "3E3");
			}
			Utils.activeStatus(applet);
		}
		if (button.tag.equalsIgnoreCase("btnUpshiftDurataRetryColpoMeno") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.durataRetryColpoUp > 0) {
				applet.parametriLetti.durataRetryColpoUp -= CommandValueMapping.cmd3EValue;
				Utils.inviaComando(applet, "3e3");
			}
			Utils.activeStatus(applet);
		}


		if (button.tag.equalsIgnoreCase("btnUpshiftDurataRetryPausaPiu") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.durataRetryPausaUp < CommandValueMapping.maxMillis) {
				applet.parametriLetti.durataRetryPausaUp += CommandValueMapping.cmd3FValue;
				Utils.inviaComando(applet, "3F3");
			}
			Utils.activeStatus(applet);
		}
		if (button.tag.equalsIgnoreCase("btnUpshiftDurataRetryPausaMeno") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.durataRetryPausaUp > 0) {
				applet.parametriLetti.durataRetryPausaUp -= CommandValueMapping.cmd3FValue;
				Utils.inviaComando(applet, "3f3");
			}
			Utils.activeStatus(applet);
		}


		if (button.tag.equalsIgnoreCase("btnUpshiftTentativiRetryPiu") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			// Retry attempts are bounded 0 to 100 and use 3G3/3g3. The down-shift count uses
			// 3J3/3j3.
			if (applet.parametriLetti.tentativiRetryUp < 100) {
				applet.parametriLetti.tentativiRetryUp += CommandValueMapping.cmd3GValue;
				Utils.inviaComando(applet, "3G3");
			}
			Utils.activeStatus(applet);
		}
		if (button.tag.equalsIgnoreCase("btnUpshiftTentativiRetryMeno") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.tentativiRetryUp > 0) {
				applet.parametriLetti.tentativiRetryUp -= CommandValueMapping.cmd3GValue;
				Utils.inviaComando(applet, "3g3");
			}
			Utils.activeStatus(applet);
		}


	}


	/**
	 * Handles down-shift page buttons with the usual bounded plus/minus pattern. The applet
	 * parameter is named app here.
	 */
	public static void addButtonEventDownShift(MyFastronik app, GImageButton button) {
		if(button.tag.equalsIgnoreCase("btnDownshiftTimeoutPiu") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftTimeoutPiu premi
			if(app.parametriLetti.tempoAttuatoreDown < CommandValueMapping.maxMillis) {
				// The actuator time uses C/c and the power percentage S/s, bounded by maxMillis
				// and by 100.
				app.parametriLetti.tempoAttuatoreDown = app.parametriLetti.tempoAttuatoreDown + CommandValueMapping.cmdCValue;
				Utils.inviaComando(app, "C");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftTimeoutMeno") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftTimeoutMeno premi
			if(app.parametriLetti.tempoAttuatoreDown > 0) {
				app.parametriLetti.tempoAttuatoreDown = app.parametriLetti.tempoAttuatoreDown - CommandValueMapping.cmdCValue;
				Utils.inviaComando(app, "c");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftPotenzaPiu") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftPotenzaPiu premi
			if(app.parametriLetti.percentualePotenzaDown < 100) {
				app.parametriLetti.percentualePotenzaDown = app.parametriLetti.percentualePotenzaDown + CommandValueMapping.cmdSValue;
				Utils.inviaComando(app, "S");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftPotenzaMeno") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftPotenzaMeno premi
			if(app.parametriLetti.percentualePotenzaDown > 0) {
				app.parametriLetti.percentualePotenzaDown = app.parametriLetti.percentualePotenzaDown - CommandValueMapping.cmdSValue;
				Utils.inviaComando(app, "s");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftPrecaricoPiu") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftPrecaricoPiu premi
			if(app.parametriLetti.timeoutPrecaricoBlip < CommandValueMapping.maxMillis) {
				// timeoutPrecaricoBlip uses 1U1/1u1, bounded by maxMillis.
				app.parametriLetti.timeoutPrecaricoBlip = app.parametriLetti.timeoutPrecaricoBlip + CommandValueMapping.cmd1UValue;
				Utils.inviaComando(app, "1U1");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftPrecaricoMeno") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftPrecaricoMeno premi
			if(app.parametriLetti.timeoutPrecaricoBlip > 0) {
				app.parametriLetti.timeoutPrecaricoBlip = app.parametriLetti.timeoutPrecaricoBlip - CommandValueMapping.cmd1UValue;
				Utils.inviaComando(app, "1u1");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftPotenzaPrecaricoPiu") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftPotenzaPrecaricoPiu premi
			if(app.parametriLetti.percentualePotenzaPrecaricoDown < 100) {
				// Steps by cmd1AValue, the up-shift pre-load power constant, but sends 2_2/2-2 and
				// changes the separate down-shift field.
				app.parametriLetti.percentualePotenzaPrecaricoDown = app.parametriLetti.percentualePotenzaPrecaricoDown + CommandValueMapping.cmd1AValue;
				Utils.inviaComando(app, "2_2");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftPotenzaPrecaricoMeno") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftPotenzaPrecaricoMeno premi
			if(app.parametriLetti.percentualePotenzaPrecaricoDown > 0) {
				app.parametriLetti.percentualePotenzaPrecaricoDown = app.parametriLetti.percentualePotenzaPrecaricoDown - CommandValueMapping.cmd1AValue;
				Utils.inviaComando(app, "2-2");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftPotenzaPostcaricoPiu") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftPotenzaPostcaricoPiu premi
			if(app.parametriLetti.percentualePotenzaPostcarico < 100) {
				// This is the same field and the same 4I4/4i4 commands as the up-shift post-load
				// power buttons.
				app.parametriLetti.percentualePotenzaPostcarico++;
				Utils.inviaComando(app, "4I4");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftPotenzaPostcaricoMeno") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftPotenzaPostcaricoMeno premi
			if(app.parametriLetti.percentualePotenzaPostcarico > 0) {
				app.parametriLetti.percentualePotenzaPostcarico--;
				Utils.inviaComando(app, "4i4");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftMVFinePrecaricoDownPiu") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftMVFinePrecaricoDownPiu premi
			if(app.parametriLetti.mVFinePrecaricoDown < CommandValueMapping.maxVolt) {
				// Uses cmd0WValue, the up-shift end-of-pre-load step, with its own 2;2/2,2
				// commands. The float field is compared against 0.0F below.
				app.parametriLetti.mVFinePrecaricoDown = app.parametriLetti.mVFinePrecaricoDown + CommandValueMapping.cmd0WValue;
				Utils.inviaComando(app, "2;2");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftMVFinePrecaricoDownMeno") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftMVFinePrecaricoDownMeno premi
			if(app.parametriLetti.mVFinePrecaricoDown > 0.0F) {
				app.parametriLetti.mVFinePrecaricoDown = app.parametriLetti.mVFinePrecaricoDown - CommandValueMapping.cmd0WValue;
				Utils.inviaComando(app, "2,2");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftBlip5Piu") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftBlip5Piu premi
			if(app.parametriLetti.timeoutBlip_4 < CommandValueMapping.maxMillis) {
				// Blip timeouts run backward: Blip5 changes timeoutBlip_4 with D/d, down to Blip1,
				// which changes timeoutBlip_0 with H/h.
				app.parametriLetti.timeoutBlip_4 = app.parametriLetti.timeoutBlip_4 + CommandValueMapping.cmdDValue;
				Utils.inviaComando(app, "D");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftBlip5Meno") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftBlip5Meno premi
			if(app.parametriLetti.timeoutBlip_4 > 0) {
				app.parametriLetti.timeoutBlip_4 = app.parametriLetti.timeoutBlip_4 - CommandValueMapping.cmdDValue;
				Utils.inviaComando(app, "d");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftBlip4Piu") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftBlip4Piu premi
			if(app.parametriLetti.timeoutBlip_3 < CommandValueMapping.maxMillis) {
				app.parametriLetti.timeoutBlip_3 = app.parametriLetti.timeoutBlip_3 + CommandValueMapping.cmdEValue;
				Utils.inviaComando(app, "E");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftBlip4Meno") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftBlip4Meno premi
			if(app.parametriLetti.timeoutBlip_3 > 0) {
				app.parametriLetti.timeoutBlip_3 = app.parametriLetti.timeoutBlip_3 - CommandValueMapping.cmdEValue;
				Utils.inviaComando(app, "e");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftBlip3Piu") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftBlip3Piu premi
			if(app.parametriLetti.timeoutBlip_2 < CommandValueMapping.maxMillis) {
				app.parametriLetti.timeoutBlip_2 = app.parametriLetti.timeoutBlip_2 + CommandValueMapping.cmdFValue;
				Utils.inviaComando(app, "F");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftBlip3Meno") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftBlip3Meno premi
			if(app.parametriLetti.timeoutBlip_2 > 0) {
				app.parametriLetti.timeoutBlip_2 = app.parametriLetti.timeoutBlip_2 - CommandValueMapping.cmdFValue;
				Utils.inviaComando(app, "f");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftBlip2Piu") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftBlip2Piu premi
			if(app.parametriLetti.timeoutBlip_1 < CommandValueMapping.maxMillis) {
				app.parametriLetti.timeoutBlip_1 = app.parametriLetti.timeoutBlip_1 + CommandValueMapping.cmdGValue;
				Utils.inviaComando(app, "G");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftBlip2Meno") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftBlip2Meno premi
			if(app.parametriLetti.timeoutBlip_1 > 0) {
				app.parametriLetti.timeoutBlip_1 = app.parametriLetti.timeoutBlip_1 - CommandValueMapping.cmdGValue;
				Utils.inviaComando(app, "g");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftBlip1Piu") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftBlip1Piu premi
			if(app.parametriLetti.timeoutBlip_0 < CommandValueMapping.maxMillis) {
				app.parametriLetti.timeoutBlip_0 = app.parametriLetti.timeoutBlip_0 + CommandValueMapping.cmdHValue;
				Utils.inviaComando(app, "H");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftBlip1Meno") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftBlip1Meno premi
			if(app.parametriLetti.timeoutBlip_0 > 0) {
				app.parametriLetti.timeoutBlip_0 = app.parametriLetti.timeoutBlip_0 - CommandValueMapping.cmdHValue;
				Utils.inviaComando(app, "h");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftAnticipoBlipPiu") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftAnticipoBlipPiu premi
			if(app.parametriLetti.tempoInserimentoMarcia < CommandValueMapping.maxMillis) {
				// tempoInserimentoMarcia, driven by the AnticipoBlip buttons, uses 1C1/1c1.
				app.parametriLetti.tempoInserimentoMarcia = app.parametriLetti.tempoInserimentoMarcia + CommandValueMapping.cmd1CValue;
				Utils.inviaComando(app, "1C1");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftAnticipoBlipMeno") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftAnticipoBlipMeno premi
			if(app.parametriLetti.tempoInserimentoMarcia > 0) {
				app.parametriLetti.tempoInserimentoMarcia = app.parametriLetti.tempoInserimentoMarcia - CommandValueMapping.cmd1CValue;
				Utils.inviaComando(app, "1c1");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftTensioneFileBlipPiu") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftTensioneFileBlipPiu premi
			if(app.parametriLetti.mVFineBlip < CommandValueMapping.maxVolt) {
				// mVFineBlip uses 1R1/1r1 and is bounded by maxVolt above and 0.0F below.
				app.parametriLetti.mVFineBlip = app.parametriLetti.mVFineBlip + CommandValueMapping.cmd1RValue;
				Utils.inviaComando(app, "1R1");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftTensioneFileBlipMeno") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftTensioneFileBlipMeno premi
			if(app.parametriLetti.mVFineBlip > 0.0F) {
				app.parametriLetti.mVFineBlip = app.parametriLetti.mVFineBlip - CommandValueMapping.cmd1RValue;
				Utils.inviaComando(app, "1r1");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftPreBlipPiu") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftPreBlipPiu premi
			if(app.parametriLetti.killBlip < CommandValueMapping.maxMillis) {
				// The pre-blip cut-off changes killBlip with 1S1/1s1, and the anti-push buttons
				// change antispinta with 1B1/1b1.
				app.parametriLetti.killBlip = app.parametriLetti.killBlip + CommandValueMapping.cmd1SValue;
				Utils.inviaComando(app, "1S1");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftPreBlipMeno") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftPreBlipMeno premi
			if(app.parametriLetti.killBlip > 0) {
				app.parametriLetti.killBlip = app.parametriLetti.killBlip - CommandValueMapping.cmd1SValue;
				Utils.inviaComando(app, "1s1");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftAntispintaPiu") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftAntispintaPiu premi
			if(app.parametriLetti.antispinta < CommandValueMapping.maxMillis) {
				app.parametriLetti.antispinta = app.parametriLetti.antispinta + CommandValueMapping.cmd1BValue;
				Utils.inviaComando(app, "1B1");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftAntispintaMeno") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftAntispintaMeno premi
			if(app.parametriLetti.antispinta > 0) {
				app.parametriLetti.antispinta = app.parametriLetti.antispinta - CommandValueMapping.cmd1BValue;
				Utils.inviaComando(app, "1b1");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftOffsetMulticolpoPiu") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftOffsetMulticolpoPiu premi
			if(app.parametriLetti.offsetTAttuatoreDown < CommandValueMapping.maxMillis) {
				// The down-shift multi-shot offset uses 0I0/0i0.
				app.parametriLetti.offsetTAttuatoreDown = app.parametriLetti.offsetTAttuatoreDown + CommandValueMapping.cmd0IValue;
				Utils.inviaComando(app, "0I0");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftOffsetMulticolpoMeno") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftOffsetMulticolpoMeno premi
			if(app.parametriLetti.offsetTAttuatoreDown > 0) {
				app.parametriLetti.offsetTAttuatoreDown = app.parametriLetti.offsetTAttuatoreDown - CommandValueMapping.cmd0IValue;
				Utils.inviaComando(app, "0i0");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftT1HSAPiu") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftT1HSAPiu premi
			if(app.parametriLetti.percRitardo1Blip + app.parametriLetti.percRitardoOffBlip + app.parametriLetti.percRitardo2Blip < 100 && app.parametriLetti.percRitardo1Blip < 100) {
				app.parametriLetti.percRitardo1Blip++;
				Utils.inviaComando(app, "2U2");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftT1HSAMeno") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftT1HSAMeno premi
			if(app.parametriLetti.percRitardo1Blip > 0) {
				app.parametriLetti.percRitardo1Blip--;
				Utils.inviaComando(app, "2u2");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftT2HSAPiu") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftT2HSAPiu premi
			if(app.parametriLetti.percRitardo1Blip + app.parametriLetti.percRitardoOffBlip + app.parametriLetti.percRitardo2Blip < 100 && app.parametriLetti.percRitardoOffBlip < 100) {
				// The off percentage uses 2V2/2v2 and shares the same budget of 100.
				app.parametriLetti.percRitardoOffBlip++;
				Utils.inviaComando(app, "2V2");
			}
			Utils.activeStatus(app);
		}

		if(button.tag.equalsIgnoreCase("btnDownshiftT2HSAMeno") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftT2HSAMeno premi
			if(app.parametriLetti.percRitardoOffBlip > 0) {
				app.parametriLetti.percRitardoOffBlip--;
				Utils.inviaComando(app, "2v2");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftT3HSAPiu") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftT3HSAPiu premi
			if(app.parametriLetti.percRitardo1Blip + app.parametriLetti.percRitardoOffBlip + app.parametriLetti.percRitardo2Blip < 100 && app.parametriLetti.percRitardo2Blip < 100) {
				// The second delay percentage uses 2W2/2w2. Lowering any of the three is bounded
				// only by zero.
				app.parametriLetti.percRitardo2Blip++;
				Utils.inviaComando(app, "2W2");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftT3HSAMeno") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftT3HSAMeno premi
			if(app.parametriLetti.percRitardo2Blip > 0) {
				app.parametriLetti.percRitardo2Blip--;
				Utils.inviaComando(app, "2w2");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftRangeCambioPiu") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftRangeCambioPiu premi
			if(app.parametriLetti.rangeCambioDownShift < CommandValueMapping.maxVolt) {
				// The down-shift range uses incRangeCambioDownShift with 1:1/1.1 and is bounded
				// below by minRangeCambio.
				app.parametriLetti.rangeCambioDownShift = app.parametriLetti.rangeCambioDownShift + CommandValueMapping.incRangeCambioDownShift;
				Utils.inviaComando(app, "1:1");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftRangeCambioMeno") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftRangeCambioMeno premi
			if(app.parametriLetti.rangeCambioDownShift > CommandValueMapping.minRangeCambio) {
				app.parametriLetti.rangeCambioDownShift = app.parametriLetti.rangeCambioDownShift - CommandValueMapping.incRangeCambioDownShift;
				Utils.inviaComando(app, "1.1");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftTSgancioRetryPiu") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftTSgancioRetryPiu premi
			if(app.parametriLetti.tensioneSgancioDownshift < CommandValueMapping.maxVolt) {
				// tensioneSgancioDownshift is compared against 0.0 and uses 3A3/3a3.
				app.parametriLetti.tensioneSgancioDownshift = app.parametriLetti.tensioneSgancioDownshift + CommandValueMapping.cmd3AValue;
				Utils.inviaComando(app, "3A3");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftTSgancioRetryMeno") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftTSgancioRetryMeno premi
			if(app.parametriLetti.tensioneSgancioDownshift > 0.0) {
				app.parametriLetti.tensioneSgancioDownshift = app.parametriLetti.tensioneSgancioDownshift - CommandValueMapping.cmd3AValue;
				Utils.inviaComando(app, "3a3");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftDurataRetryColpoPiu") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftDurataRetryColpoPiu premi
			if(app.parametriLetti.durataRetryColpoDown < CommandValueMapping.maxMillis) {
				// Retry shot and pause durations use 3H3/3h3 and 3I3/3i3.
				app.parametriLetti.durataRetryColpoDown = app.parametriLetti.durataRetryColpoDown + CommandValueMapping.cmd3HValue;
				Utils.inviaComando(app, "3H3");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftDurataRetryColpoMeno") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftDurataRetryColpoMeno premi
			if(app.parametriLetti.durataRetryColpoDown > 0) {
				app.parametriLetti.durataRetryColpoDown = app.parametriLetti.durataRetryColpoDown - CommandValueMapping.cmd3HValue;
				Utils.inviaComando(app, "3h3");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftDurataRetryPausaPiu") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftDurataRetryPausaPiu premi
			if(app.parametriLetti.durataRetryPausaDown < CommandValueMapping.maxMillis) {
				app.parametriLetti.durataRetryPausaDown = app.parametriLetti.durataRetryPausaDown + CommandValueMapping.cmd3IValue;
				Utils.inviaComando(app, "3I3");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftDurataRetryPausaMeno") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftDurataRetryPausaMeno premi
			if(app.parametriLetti.durataRetryPausaDown > 0) {
				app.parametriLetti.durataRetryPausaDown = app.parametriLetti.durataRetryPausaDown - CommandValueMapping.cmd3IValue;
				Utils.inviaComando(app, "3i3");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftTentativiRetryPiu") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftTentativiRetryPiu premi
			if(app.parametriLetti.tentativiRetryDown < 100) {
				// Retry attempts are bounded 0 to 100 and use 3J3/3j3.
				app.parametriLetti.tentativiRetryDown = app.parametriLetti.tentativiRetryDown + CommandValueMapping.cmd3JValue;
				Utils.inviaComando(app, "3J3");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftTentativiRetryMeno") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftTentativiRetryMeno premi
			if(app.parametriLetti.tentativiRetryDown > 0) {
				app.parametriLetti.tentativiRetryDown = app.parametriLetti.tentativiRetryDown - CommandValueMapping.cmd3JValue;
				Utils.inviaComando(app, "3j3");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftPostcaricoPiu") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftPostcaricoPiu premi
			if(app.parametriLetti.durataPostCaricoDownshift < CommandValueMapping.maxMillis) {
				// durataPostCaricoDownshift uses 1]1/1[1 and incDurataPostCaricoDownshift as its
				// step.
				app.parametriLetti.durataPostCaricoDownshift = app.parametriLetti.durataPostCaricoDownshift + CommandValueMapping.incDurataPostCaricoDownshift;
				Utils.inviaComando(app, "1]1");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftPostcaricoMeno") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftPostcaricoMeno premi
			if(app.parametriLetti.durataPostCaricoDownshift > 0) {
				app.parametriLetti.durataPostCaricoDownshift = app.parametriLetti.durataPostCaricoDownshift - CommandValueMapping.incDurataPostCaricoDownshift;
				Utils.inviaComando(app, "1[1");
			}
			Utils.activeStatus(app);
		}
		
	}


  /**
   * Asks the device for its parameters with "!" and loads the reply into parametriLetti. It blocks
   * the GUI thread until at least one byte arrives (3 s at most), then for 1.5 s more.
   */
  public static void aggiornaParametri(MyFastronik myFastronik) {

    // Stays null if no port is open or nothing is available after the pause, and in that case
    // null is what reaches popolaParametriEeprom.
    String stringaParametri = null;

    // changing is cleared right after the request, as in btn-leggi. A later btn-leggi is therefore
    // accepted rather than refused.
    Utils.inviaComando(myFastronik, "!");
    myFastronik.changing = false;

    // Attende i primi dati dalla seriale (al massimo 3 secondi), poi lascia arrivare il resto dei parametri
    int attesa = 0;
    // The null test is repeated on each pass, so a missing port ends the wait at once instead of
    // calling available() on null. If the first byte arrives after 120 ms, about 12 pauses run
    // before the fixed 1.5 s.
    while (myFastronik.myPort != null && myFastronik.myPort.available() == 0 && attesa++ < 300)
      myFastronik.delay(10);

    // The fixed pause runs even when data arrived at once, or when there is no port at all, so
    // each call costs at least 1.5 s.
    myFastronik.delay(1500);

    if (myFastronik.myPort != null && myFastronik.myPort.available() > 0)
      stringaParametri = myFastronik.myPort.readString();

    // Used by the save-configuration and restore buttons and by the voltage and TPS acquisition
    // buttons. All of them get the same null-on-silence behavior.
    myFastronik.parametriLetti.popolaParametriEeprom(stringaParametri);

  }

  /**
   * Opens a PDF named after the button's tag through cmd.exe /c start. Any tag that contains Help
   * matches, so btnHelpStatus opens programPath/helper/btnHelpStatus.pdf.
   */
  public static void addButtonEventHelper(MyFastronik myFastronik, GImageButton button) {
    if (button.tag.contains("Help")) {
      // programPath may have been rebuilt by effettuaAggiornamentoFw with quoted segments.
      // Runtime.exec splits the whole string on whitespace.
      String params = "cmd.exe /c start " + myFastronik.programPath + "/helper/" + button.tag + ".pdf";
      Utils.logMessages("INFO", "Cmd apetura file helper: " + params);

      Runtime rt = Runtime.getRuntime();
      try {
        // The process is started and not waited on. Only an IOException from starting it is
        // logged.
        rt.exec(params);
      } catch (IOException e) {
        Utils.logException(e, "APERTURA PDF");
      }
    }
  }

	/**
	 * Moves the LED brightness on the device one command per unit of difference between the stored
	 * value and the slider. Afterwards the stored value is set to the slider's.
	 */
	public static void addSliderEventUtility(MyFastronik myFastronik, GValueControl slider) {
	  // The null checks let the method accept any slider event. Other tags are ignored.
	  if (slider != null && slider.tag != null && slider.tag.equalsIgnoreCase("sliderLuminositaLed")) {
	    Utils.checkStatusIsActive(myFastronik);
	    // Going from 3 to 7 sends 3_3 four times, 1 ms apart. Going from 7 to 3 sends 3-3 four
	    // times. An equal value takes the else branch, sends nothing and rewrites the same value.
	    if (myFastronik.parametriLetti.luminositaLed < slider.getValueI()) {
	      for (int i = myFastronik.parametriLetti.luminositaLed; i < slider.getValueI(); i++) {
	        Utils.inviaComandoNoSound(myFastronik, "3_3");
	        myFastronik.delay(1);
	      }
	      // The stored value is taken from the slider after the loop, not counted up, so it equals
	      // the slider even if the slider moved meanwhile.
	      myFastronik.parametriLetti.luminositaLed = slider.getValueI();
	    }
	    else {
	      for (int i = myFastronik.parametriLetti.luminositaLed; i > slider.getValueI(); i--) {
	        Utils.inviaComandoNoSound(myFastronik, "3-3");
	        myFastronik.delay(1);
	      }
	      myFastronik.parametriLetti.luminositaLed = slider.getValueI();
	    }
	    Utils.activeStatus(myFastronik);
	  }
	}

	/**
	 * Each checkbox flips its stored boolean and sends the upper-case or lower-case form of its
	 * command to match the new value. The new value comes from negating the stored flag, not from
	 * reading the control, so the two must start out in agreement.
	 */
	public static void addCheckboxEventImpostazioniCambio(MyFastronik myFastronik, GToggleControl checkbox) {
	  // contains matches substrings, so any tag that includes this text is handled here.
	  if (checkbox.tag.contains("checkboxImpCambioRpmX2")) {
	    Utils.checkStatusIsActive(myFastronik);
	    myFastronik.refreshingCanvas = true;
	    myFastronik.parametriLetti.rpmX2 = !myFastronik.parametriLetti.rpmX2;
	    if (myFastronik.parametriLetti.rpmX2)
	      Utils.inviaComando(myFastronik, "1Z1");
	    else
	      Utils.inviaComando(myFastronik, "1z1");
	    Utils.activeStatus(myFastronik);
	  }

	  // calcoloRpmDaRatio is local only: no command is sent and no status bracket is used. It
	  // chooses the inputs of the automatic threshold search.
	  if (checkbox.tag.contains("checkboxImpCambioCalcoloRpmDaRatio")) {
	    myFastronik.refreshingCanvas = true;
	    myFastronik.parametriProg.calcoloRpmDaRatio = !myFastronik.parametriProg.calcoloRpmDaRatio;
	  }

	  // The three mode checkboxes set fixed values instead of toggling. Across them, 0t0/0T0
	  // follows cambioMotociclistico and 4k4/4K4 follows disabledRetro.
	  if (checkbox.tag.contains("checkboxImpCambioIsCambioMotociclistico")) {
	    Utils.checkStatusIsActive(myFastronik);
	    myFastronik.refreshingCanvas = true;
	    // Attiva il cambio motociclistico e abilita la retro
	    myFastronik.parametriLetti.cambioMotociclistico = true;
	    myFastronik.parametriLetti.disabledRetro = false;
	    // Two commands go out back to back: the first with inviaComando, the second with
	    // inviaComandoNoSound.
	    Utils.inviaComando(myFastronik, "0t0");
	    Utils.inviaComandoNoSound(myFastronik, "4k4");
	    Utils.activeStatus(myFastronik);
	  }

	  if (checkbox.tag.contains("checkboxImpCambioNotCambioMotociclistico")) {
	    Utils.checkStatusIsActive(myFastronik);
	    myFastronik.refreshingCanvas = true;
	    // Disattiva il cambio motociclistico e abilita la retro
	    myFastronik.parametriLetti.cambioMotociclistico = false;
	    myFastronik.parametriLetti.disabledRetro = false;
	    // Same flags as the motorcycle case except cambioMotociclistico, so only the first command
	    // changes, to 0T0.
	    Utils.inviaComando(myFastronik, "0T0");
	    Utils.inviaComandoNoSound(myFastronik, "4k4");
	    Utils.activeStatus(myFastronik);
	  }

	  if (checkbox.tag.contains("checkboxImpCambioCambioAutoNoRetro")) {
	    Utils.checkStatusIsActive(myFastronik);
	    myFastronik.refreshingCanvas = true;
	    // Disattiva il cambio motociclistico e disattiva la retro
	    myFastronik.parametriLetti.cambioMotociclistico = false;
	    myFastronik.parametriLetti.disabledRetro = true;
	    Utils.inviaComando(myFastronik, "0T0");
	    // The only mode with disabledRetro set, which sends 4K4. The reverse threshold buttons are
	    // then ignored.
	    Utils.inviaComandoNoSound(myFastronik, "4K4");
	    Utils.activeStatus(myFastronik);
	  }

	  if (checkbox.tag.contains("checkboxImpCambioLimitatore")) {
	    Utils.checkStatusIsActive(myFastronik);
	    myFastronik.refreshingCanvas = true;
	    // The limiter flag uses 4J4 when enabled and 4j4 when disabled.
	    myFastronik.parametriLetti.limRPMEnabled = !myFastronik.parametriLetti.limRPMEnabled;
	    if (myFastronik.parametriLetti.limRPMEnabled)
	      Utils.inviaComando(myFastronik, "4J4");
	    else
	      Utils.inviaComando(myFastronik, "4j4");
	    Utils.activeStatus(myFastronik);
	  }
	}

	public static void addCheckboxEventHome(MyFastronik myFastronik, GToggleControl checkbox) {
	  // Only raises refreshingCanvas. No value is stored and nothing is sent to the device.
	  if (checkbox.tag.contains("checkboxAbilitaHelper")) {
	    myFastronik.refreshingCanvas = true;
	  }
	}

	public static void addCheckboxEventStatus(MyFastronik myFastronik, GToggleControl checkbox) {
	  // The popup checkbox's state is read directly by btnStatusStart, so this handler only
	  // triggers a refresh.
	  if (checkbox.tag.contains("checkboxAbilitaPopupStatus")) {
	    myFastronik.refreshingCanvas = true;
	  }
	}

	/**
	 * Utility checkboxes all follow the toggle-and-send pattern, each with its own command pair.
	 */
	public static void addCheckboxEventUtility(MyFastronik myFastronik, GToggleControl checkbox) {
	  if (checkbox.tag.contains("checkboxUtilityAbilitaCutoff")) {
	    Utils.checkStatusIsActive(myFastronik);
	    myFastronik.refreshingCanvas = true;
	    // Cut-off uses P/p, blip R/r and force compensation Q/q. Single letters are used here, and
	    // framed codes such as 0M0 for the others.
	    myFastronik.parametriLetti.abilitaCutoff = !myFastronik.parametriLetti.abilitaCutoff;
	    if (myFastronik.parametriLetti.abilitaCutoff)
	      Utils.inviaComando(myFastronik, "P");
	    else
	      Utils.inviaComando(myFastronik, "p");
	    Utils.activeStatus(myFastronik);
	  }

	  if (checkbox.tag.contains("checkboxUtilityAbilitaBlip")) {
	    Utils.checkStatusIsActive(myFastronik);
	    myFastronik.refreshingCanvas = true;
	    myFastronik.parametriLetti.abilitaBlip = !myFastronik.parametriLetti.abilitaBlip;
	    if (myFastronik.parametriLetti.abilitaBlip)
	      Utils.inviaComando(myFastronik, "R");
	    else
	      Utils.inviaComando(myFastronik, "r");
	    Utils.activeStatus(myFastronik);
	  }

	  if (checkbox.tag.contains("checkboxUtilityAbilitaBloccoRPM")) {
	    Utils.checkStatusIsActive(myFastronik);
	    myFastronik.refreshingCanvas = true;
	    // The RPM lock uses 0M0/0m0. The thresholds it relies on are set on the settings page.
	    myFastronik.parametriLetti.abilitaBloccoRPM = !myFastronik.parametriLetti.abilitaBloccoRPM;
	    if (myFastronik.parametriLetti.abilitaBloccoRPM)
	      Utils.inviaComando(myFastronik, "0M0");
	    else
	      Utils.inviaComando(myFastronik, "0m0");
	    Utils.activeStatus(myFastronik);
	  }

	  if (checkbox.tag.contains("checkboxUtilityAbilitaCompForze")) {
	    Utils.checkStatusIsActive(myFastronik);
	    myFastronik.refreshingCanvas = true;
	    myFastronik.parametriLetti.abilitaCompForze = !myFastronik.parametriLetti.abilitaCompForze;
	    if (myFastronik.parametriLetti.abilitaCompForze)
	      Utils.inviaComando(myFastronik, "Q");
	    else
	      Utils.inviaComando(myFastronik, "q");
	    Utils.activeStatus(myFastronik);
	  }

	  if (checkbox.tag.contains("checkboxUtilityEnableStrategyUp")) {
	    Utils.checkStatusIsActive(myFastronik);
	    myFastronik.refreshingCanvas = true;
	    // Strategy flags use 3D3/3d3 for up and 3C3/3c3 for down.
	    myFastronik.parametriLetti.enableStrategyUp = !myFastronik.parametriLetti.enableStrategyUp;
	    if (myFastronik.parametriLetti.enableStrategyUp)
	      Utils.inviaComando(myFastronik, "3D3");
	    else
	      Utils.inviaComando(myFastronik, "3d3");
	    Utils.activeStatus(myFastronik);
	  }

	  if (checkbox.tag.contains("checkboxUtilityEnableStrategyDown")) {
	    Utils.checkStatusIsActive(myFastronik);
	    myFastronik.refreshingCanvas = true;
	    myFastronik.parametriLetti.enableStrategyDown = !myFastronik.parametriLetti.enableStrategyDown;
	    if (myFastronik.parametriLetti.enableStrategyDown)
	      Utils.inviaComando(myFastronik, "3C3");
	    else
	      Utils.inviaComando(myFastronik, "3c3");
	    Utils.activeStatus(myFastronik);
	  }

	  if (checkbox.tag.contains("checkboxUtilityBloccoAttuatoriTempElevata")) {
	    Utils.checkStatusIsActive(myFastronik);
	    myFastronik.refreshingCanvas = true;
	    myFastronik.parametriLetti.bloccoAttuatoriTempElevata = !myFastronik.parametriLetti.bloccoAttuatoriTempElevata;
	    // Actuator blocking at high temperature uses 1)1/1(1.
	    if (myFastronik.parametriLetti.bloccoAttuatoriTempElevata)
	      Utils.inviaComando(myFastronik, "1)1");
	    else
	      Utils.inviaComando(myFastronik, "1(1");
	    Utils.activeStatus(myFastronik);
	  }

	  if (checkbox.tag.contains("checkboxUtilityLedIsRgb")) {
	    Utils.checkStatusIsActive(myFastronik);
	    myFastronik.refreshingCanvas = true;
	    myFastronik.parametriLetti.ledIsRgb = !myFastronik.parametriLetti.ledIsRgb;
	    // LED type uses 3K3/3k3 and Bluetooth 3L3/3l3.
	    if (myFastronik.parametriLetti.ledIsRgb)
	      Utils.inviaComando(myFastronik, "3K3");
	    else
	      Utils.inviaComando(myFastronik, "3k3");
	    Utils.activeStatus(myFastronik);
	  }

	  if (checkbox.tag.contains("checkboxUtilityEnableBluetooth")) {
	    Utils.checkStatusIsActive(myFastronik);
	    myFastronik.refreshingCanvas = true;
	    myFastronik.parametriLetti.enableBluetooth = !myFastronik.parametriLetti.enableBluetooth;
	    if (myFastronik.parametriLetti.enableBluetooth)
	      Utils.inviaComando(myFastronik, "3L3");
	    else
	      Utils.inviaComando(myFastronik, "3l3");
	    Utils.activeStatus(myFastronik);
	  }

	  if (checkbox.tag.contains("checkboxUtilityInvertiUscite")) {
	    Utils.checkStatusIsActive(myFastronik);
	    myFastronik.refreshingCanvas = true;
	    myFastronik.parametriLetti.invertiUscite = !myFastronik.parametriLetti.invertiUscite;
	    // Output inversion uses 2O2/2o2 and closed loop 2Z2/2z2.
	    if (myFastronik.parametriLetti.invertiUscite)
	      Utils.inviaComando(myFastronik, "2O2");
	    else
	      Utils.inviaComando(myFastronik, "2o2");
	    Utils.activeStatus(myFastronik);
	  }

	  if (checkbox.tag.contains("checkboxUtilityAbilitaClosedLoop")) {
	    Utils.checkStatusIsActive(myFastronik);
	    myFastronik.refreshingCanvas = true;
	    myFastronik.parametriLetti.abilitaClosedLoop = !myFastronik.parametriLetti.abilitaClosedLoop;
	    if (myFastronik.parametriLetti.abilitaClosedLoop)
	      Utils.inviaComando(myFastronik, "2Z2");
	    else
	      Utils.inviaComando(myFastronik, "2z2");
	    Utils.activeStatus(myFastronik);
	  }

	  if (checkbox.tag.contains("checkboxUtilityEnableTPS")) {
	    Utils.checkStatusIsActive(myFastronik);
	    myFastronik.refreshingCanvas = true;
	    myFastronik.parametriLetti.enableTPS = !myFastronik.parametriLetti.enableTPS;
	    // The TPS flag uses 1}1/1{1, and the two signal-direction flags use 3M3/3m3 and 3N3/3n3.
	    if (myFastronik.parametriLetti.enableTPS)
	      Utils.inviaComando(myFastronik, "1}1");
	    else
	      Utils.inviaComando(myFastronik, "1{1");
	    Utils.activeStatus(myFastronik);
	  }

	  if (checkbox.tag.contains("checkboxUtilitySegnaleSensoreCrescente")) {
	    Utils.checkStatusIsActive(myFastronik);
	    myFastronik.refreshingCanvas = true;
	    myFastronik.parametriLetti.segnaleSensoreCrescente = !myFastronik.parametriLetti.segnaleSensoreCrescente;
	    if (myFastronik.parametriLetti.segnaleSensoreCrescente)
	      Utils.inviaComando(myFastronik, "3M3");
	    else
	      Utils.inviaComando(myFastronik, "3m3");
	    Utils.activeStatus(myFastronik);
	  }

	  if (checkbox.tag.contains("checkboxUtilitySegnaleTPSCrescente")) {
	    Utils.checkStatusIsActive(myFastronik);
	    myFastronik.refreshingCanvas = true;
	    myFastronik.parametriLetti.segnaleTPSCrescente = !myFastronik.parametriLetti.segnaleTPSCrescente;
	    if (myFastronik.parametriLetti.segnaleTPSCrescente)
	      Utils.inviaComando(myFastronik, "3N3");
	    else
	      Utils.inviaComando(myFastronik, "3n3");
	    Utils.activeStatus(myFastronik);
	  }

	  if (checkbox.tag.contains("checkboxUtilityGestioneClosedLoopSoglia")) {
	    Utils.checkStatusIsActive(myFastronik);
	    myFastronik.refreshingCanvas = true;
	    myFastronik.parametriLetti.gestioneClosedLoopSoglia = !myFastronik.parametriLetti.gestioneClosedLoopSoglia;
	    // Closed-loop threshold handling uses 3O3/3o3. The clutch input uses 2:2/2.2.
	    if (myFastronik.parametriLetti.gestioneClosedLoopSoglia)
	      Utils.inviaComando(myFastronik, "3O3");
	    else
	      Utils.inviaComando(myFastronik, "3o3");
	    Utils.activeStatus(myFastronik);
	  }

	  if (checkbox.tag.contains("checkboxUtilityInputAsFrizione")) {
	    Utils.checkStatusIsActive(myFastronik);
	    myFastronik.refreshingCanvas = true;
	    myFastronik.parametriLetti.inputAsFrizione = !myFastronik.parametriLetti.inputAsFrizione;
	    if (myFastronik.parametriLetti.inputAsFrizione)
	      Utils.inviaComando(myFastronik, "2:2");
	    else
	      Utils.inviaComando(myFastronik, "2.2");
	    Utils.activeStatus(myFastronik);
	  }

	  if (checkbox.tag.contains("checkboxUtilitySelettoreAnalogico")) {
	    Utils.checkStatusIsActive(myFastronik);
	    myFastronik.refreshingCanvas = true;
	    myFastronik.parametriLetti.selettoreAnalogico = !myFastronik.parametriLetti.selettoreAnalogico;
	    // The analog selector uses 3}3/3{3.
	    if (myFastronik.parametriLetti.selettoreAnalogico)
	      Utils.inviaComando(myFastronik, "3}3");
	    else
	      Utils.inviaComando(myFastronik, "3{3");
	    Utils.activeStatus(myFastronik);
	  }

	  if (checkbox.tag.contains("checkboxUtilityIsActiveALRUp")) {
	    Utils.checkStatusIsActive(myFastronik);
	    myFastronik.refreshingCanvas = true;
	    myFastronik.parametriLetti.isActiveALRUp = !myFastronik.parametriLetti.isActiveALRUp;
	    // ALR flags use 1L1/1l1 for up and 1O1/1o1 for down, matching the ALR delay and duration
	    // buttons.
	    if (myFastronik.parametriLetti.isActiveALRUp)
	      Utils.inviaComando(myFastronik, "1L1");
	    else
	      Utils.inviaComando(myFastronik, "1l1");
	    Utils.activeStatus(myFastronik);
	  }

	  if (checkbox.tag.contains("checkboxUtilityIsActiveALRDown")) {
	    Utils.checkStatusIsActive(myFastronik);
	    myFastronik.refreshingCanvas = true;
	    myFastronik.parametriLetti.isActiveALRDown = !myFastronik.parametriLetti.isActiveALRDown;
	    if (myFastronik.parametriLetti.isActiveALRDown)
	      Utils.inviaComando(myFastronik, "1O1");
	    else
	      Utils.inviaComando(myFastronik, "1o1");
	    Utils.activeStatus(myFastronik);
	  }

	}


	  /**
	   * Recovery checkboxes toggle HSA handling for index 5: 0S0/0s0 for up-shift and 0;0/0,0 for
	   * down-shift.
	   */
	  public static void addCheckboxEventRecovery(MyFastronik myFastronik, GToggleControl checkbox) {
	    if (checkbox.tag.contains("checkboxRecoveryGestioneHSAUpshift_5")) {
	      Utils.checkStatusIsActive(myFastronik);
	      myFastronik.refreshingCanvas = true;
	      myFastronik.parametriLetti.gestioneHSAUpshift_5 = !myFastronik.parametriLetti.gestioneHSAUpshift_5;
	      if (myFastronik.parametriLetti.gestioneHSAUpshift_5) {
	        Utils.inviaComando(myFastronik, "0S0");
	      } else {
	        Utils.inviaComando(myFastronik, "0s0");
	      }
	      Utils.activeStatus(myFastronik);
	    }
	    if (checkbox.tag.contains("checkboxRecoveryGestioneHSADownshift_5")) {
	      Utils.checkStatusIsActive(myFastronik);
	      myFastronik.refreshingCanvas = true;
	      myFastronik.parametriLetti.gestioneHSADownshift_5 = !myFastronik.parametriLetti.gestioneHSADownshift_5;
	      if (myFastronik.parametriLetti.gestioneHSADownshift_5) {
	        Utils.inviaComando(myFastronik, "0;0");
	      } else {
	        Utils.inviaComando(myFastronik, "0,0");
	      }
	      Utils.activeStatus(myFastronik);
	    }
	  }

	  /**
	   * The down-shift HSA flags for indexes 0 to 4 use the pairs )(, ][, }{, _- and :. inside
	   * 0...0. The post-blip cut-off flag uses 1T1/1t1.
	   */
	  public static void addCheckboxEventDownshift(MyFastronik myFastronik, GToggleControl checkbox) {
	    if (checkbox.tag.contains("checkboxDownshiftGestioneHSADownshift_0")) {
	      Utils.checkStatusIsActive(myFastronik);
	      myFastronik.refreshingCanvas = true;
	      myFastronik.parametriLetti.gestioneHSADownshift_0 = !myFastronik.parametriLetti.gestioneHSADownshift_0;
	      if (myFastronik.parametriLetti.gestioneHSADownshift_0) {
	        Utils.inviaComando(myFastronik, "0)0");
	      } else {
	        Utils.inviaComando(myFastronik, "0(0");
	      }
	      Utils.activeStatus(myFastronik);
	    }
	    if (checkbox.tag.contains("checkboxDownshiftGestioneHSADownshift_1")) {
	      Utils.checkStatusIsActive(myFastronik);
	      myFastronik.refreshingCanvas = true;
	      myFastronik.parametriLetti.gestioneHSADownshift_1 = !myFastronik.parametriLetti.gestioneHSADownshift_1;
	      if (myFastronik.parametriLetti.gestioneHSADownshift_1) {
	        Utils.inviaComando(myFastronik, "0]0");
	      } else {
	        Utils.inviaComando(myFastronik, "0[0");
	      }
	      Utils.activeStatus(myFastronik);
	    }
	    if (checkbox.tag.contains("checkboxDownshiftGestioneHSADownshift_2")) {
	      Utils.checkStatusIsActive(myFastronik);
	      myFastronik.refreshingCanvas = true;
	      myFastronik.parametriLetti.gestioneHSADownshift_2 = !myFastronik.parametriLetti.gestioneHSADownshift_2;
	      if (myFastronik.parametriLetti.gestioneHSADownshift_2) {
	        Utils.inviaComando(myFastronik, "0}0");
	      } else {
	        Utils.inviaComando(myFastronik, "0{0");
	      }
	      Utils.activeStatus(myFastronik);
	    }
	    if (checkbox.tag.contains("checkboxDownshiftGestioneHSADownshift_3")) {
	      Utils.checkStatusIsActive(myFastronik);
	      myFastronik.refreshingCanvas = true;
	      myFastronik.parametriLetti.gestioneHSADownshift_3 = !myFastronik.parametriLetti.gestioneHSADownshift_3;
	      if (myFastronik.parametriLetti.gestioneHSADownshift_3) {
	        Utils.inviaComando(myFastronik, "0_0");
	      } else {
	        Utils.inviaComando(myFastronik, "0-0");
	      }
	      Utils.activeStatus(myFastronik);
	    }
	    if (checkbox.tag.contains("checkboxDownshiftGestioneHSADownshift_4")) {
	      Utils.checkStatusIsActive(myFastronik);
	      myFastronik.refreshingCanvas = true;
	      myFastronik.parametriLetti.gestioneHSADownshift_4 = !myFastronik.parametriLetti.gestioneHSADownshift_4;
	      if (myFastronik.parametriLetti.gestioneHSADownshift_4) {
	        Utils.inviaComando(myFastronik, "0:0");
	      } else {
	        Utils.inviaComando(myFastronik, "0.0");
	      }
	      Utils.activeStatus(myFastronik);
	    }
	    if (checkbox.tag.contains("checkboxDownshiftEnableCutoffPostBlip")) {
	      Utils.checkStatusIsActive(myFastronik);
	      myFastronik.refreshingCanvas = true;
	      myFastronik.parametriLetti.enableCutoffPostBlip = !myFastronik.parametriLetti.enableCutoffPostBlip;
	      if (myFastronik.parametriLetti.enableCutoffPostBlip) {
	        Utils.inviaComando(myFastronik, "1T1");
	      } else {
	        Utils.inviaComando(myFastronik, "1t1");
	      }
	      Utils.activeStatus(myFastronik);
	    }
	  }


	  /**
	   * The up-shift HSA flags for indexes 0 to 4 use the letters N, O, P, Q and R inside 0...0,
	   * with lower case for off.
	   */
	  public static void addCheckboxEventUpshift(MyFastronik myFastronik, GToggleControl checkbox) {
	    if (checkbox.tag.contains("checkboxUpshiftGestioneHSAUpshift_0")) {
	      Utils.checkStatusIsActive(myFastronik);
	      myFastronik.refreshingCanvas = true;
	      myFastronik.parametriLetti.gestioneHSAUpshift_0 = !myFastronik.parametriLetti.gestioneHSAUpshift_0;
	      if (myFastronik.parametriLetti.gestioneHSAUpshift_0) {
	        Utils.inviaComando(myFastronik, "0N0");
	      } else {
	        Utils.inviaComando(myFastronik, "0n0");
	      }
	      Utils.activeStatus(myFastronik);
	    }
	    if (checkbox.tag.contains("checkboxUpshiftGestioneHSAUpshift_1")) {
	      Utils.checkStatusIsActive(myFastronik);
	      myFastronik.refreshingCanvas = true;
	      myFastronik.parametriLetti.gestioneHSAUpshift_1 = !myFastronik.parametriLetti.gestioneHSAUpshift_1;
	      if (myFastronik.parametriLetti.gestioneHSAUpshift_1) {
	        Utils.inviaComando(myFastronik, "0O0");
	      } else {
	        Utils.inviaComando(myFastronik, "0o0");
	      }
	      Utils.activeStatus(myFastronik);
	    }
	    if (checkbox.tag.contains("checkboxUpshiftGestioneHSAUpshift_2")) {
	      Utils.checkStatusIsActive(myFastronik);
	      myFastronik.refreshingCanvas = true;
	      myFastronik.parametriLetti.gestioneHSAUpshift_2 = !myFastronik.parametriLetti.gestioneHSAUpshift_2;
	      if (myFastronik.parametriLetti.gestioneHSAUpshift_2) {
	        Utils.inviaComando(myFastronik, "0P0");
	      } else {
	        Utils.inviaComando(myFastronik, "0p0");
	      }
	      Utils.activeStatus(myFastronik);
	    }
	    if (checkbox.tag.contains("checkboxUpshiftGestioneHSAUpshift_3")) {
	      Utils.checkStatusIsActive(myFastronik);
	      myFastronik.refreshingCanvas = true;
	      myFastronik.parametriLetti.gestioneHSAUpshift_3 = !myFastronik.parametriLetti.gestioneHSAUpshift_3;
	      if (myFastronik.parametriLetti.gestioneHSAUpshift_3) {
	        Utils.inviaComando(myFastronik, "0Q0");
	      } else {
	        Utils.inviaComando(myFastronik, "0q0");
	      }
	      Utils.activeStatus(myFastronik);
	    }
	    if (checkbox.tag.contains("checkboxUpshiftGestioneHSAUpshift_4")) {
	      Utils.checkStatusIsActive(myFastronik);
	      myFastronik.refreshingCanvas = true;
	      myFastronik.parametriLetti.gestioneHSAUpshift_4 = !myFastronik.parametriLetti.gestioneHSAUpshift_4;
	      if (myFastronik.parametriLetti.gestioneHSAUpshift_4) {
	        Utils.inviaComando(myFastronik, "0R0");
	      } else {
	        Utils.inviaComando(myFastronik, "0r0");
	      }
	      Utils.activeStatus(myFastronik);
	    }
	  }
	  
	  /**
	   * Closes the serial port first so the flashing tool can open the same port; the 200 ms delay
	   * comes before the close. The port field is left null and foundDevice cleared afterwards, so
	   * later code must reopen it through riconnetti.
	   */
	  public static void effettuaAggiornamentoFw(MyFastronik applet){
		    applet.delay(200);
		    if (applet.myPort != null) {
		      applet.myPort.clear();
		      applet.myPort.stop();
		      applet.myPort = null;
		      applet.foundDevice = false;
		    }
		    // Only admin users are sent back to the home page here. Others keep their current page
		    // flags.
		    if (applet.myFastronikIsAdmin) {
		      //RISETTIAMO ALLA STATO DI PRINCIPIO
		      applet.inHomePage = true;
		      applet.inStatusPage = false;
		      applet.inUtilityPage = false;
		      applet.inUpShiftPage = false;
		      applet.inDownShiftPage = false;
		      applet.inRecoveryPage = false;
		      applet.inImpostazioniPage = false;
		      Utils.abilitaPulsantiHome(applet);
		    }
		    // A command built on an earlier run is reused as is. btnUpdateFw sets command to null
		    // before its manual path to force the dialogs below.
		    if (applet.command != null) {          
		      String params = "cmd.exe /c start " + applet.command;
		      try {
		        Runtime rt = Runtime.getRuntime();
		        Process pr = rt.exec(params);
		        System.out.println(pr);
		      } catch (IOException e) {
		        Utils.logException(e, "APERTURA CONSOLE UPLOAD DEL FIRMWARE");
		      }
		    } else {
		      // The first folder must be the program's data folder and the second the one holding
		      // CPUBoxFastronik.hex. Cancelling the first skips the second.
		      String fname = G4P.selectFolder("Seleziona la cartella \'DATA\' situata all\'interno dell\'applicativo myFastronik");
		      String fnameUpdate = null;
		      if (fname != null) {
		        fnameUpdate = G4P.selectFolder("Seleziona la cartella che contiene l\'aggiornamento firmware");
		      }
		      if (fname != null && fnameUpdate != null) {              
		        // contains is case-sensitive, so the selected path must include lower-case data
		        // somewhere.
		        if (fname.contains("data")) {
		          // A seriale equal to XXX, ignoring case, stops the command from being built. The
		          // message asks the user to restart instead.
		          if (!applet.seriale.equalsIgnoreCase("XXX")) {
		            // Backslashes become slashes, then the path is split on / and rebuilt one
		            // segment at a time, quoting segments as needed.
		            applet.programPath = fname.replace("\\", "/");
		            String[] parts = applet.programPath.split("/");
		            applet.programPath="";
		            // path segments with spaces or '&' are quoted for the shell
		            for (int i=0; i < parts.length;i++) {
		              if (parts[i].contains(" ")||parts[i].contains("&")) {
		                parts[i] = "\"" + parts[i] + "\"";
		              }
		              applet.programPath +="/"+parts[i];
		            }
		            // Each pass prefixes its segment with /, so the first character is dropped.
		            // For C:\Apps\data the result is C:/Apps/data.
		            applet.programPath = applet.programPath.substring(1);
		            // Example: with programPath "C:/My Apps/data", the segment "My Apps" is quoted
		            // and the tool path becomes C:/"My Apps"/data/FastronikUpdater/bin/avrdude.
		            // The flash argument, with the selected update folder, is quoted whole, and the
		            // hex file name CPUBoxFastronik.hex is fixed.
		            applet.command = applet.programPath + "/FastronikUpdater/bin/avrdude -C"+applet.programPath+"/FastronikUpdater/etc/avrdude.conf -patmega2560 -cwiring -P "+applet.seriale+" -b115200 -D \"-Uflash:w:" + fnameUpdate + "/CPUBoxFastronik.hex:i\"";                

		            // The built command is stored in applet.command before it runs, so a later
		            // call reuses it without the folder dialogs.
		            String params = "cmd.exe /c start " + applet.command;
		            try {
		              Runtime rt = Runtime.getRuntime();
		              rt.exec(params);
		              // After the flashing tool is started, admin users only get foundDevice
		              // cleared and others are reconnected at once. The app does not wait for
		              // flashing to finish.
		              if (applet.myFastronikIsAdmin) {
		                JOptionPane.showMessageDialog(null, "Riconnettere la centralina prima di continuare", "INFO", JOptionPane.INFORMATION_MESSAGE);
		                applet.foundDevice = false;                    
		              } else {
		                JOptionPane.showMessageDialog(null, "Riconnettere la centralina prima di continuare", "INFO", JOptionPane.INFORMATION_MESSAGE);
		                applet.riconnetti();
		              }
		            } catch (IOException e) {
		              // If the tool cannot be started, the failure is logged and the same
		              // reconnect handling runs without the dialog.
		              Utils.logException(e, "APERTURA CONSOLE UPLOAD DEL FIRMWARE");
		              if (applet.myFastronikIsAdmin) {
		                applet.foundDevice = false;
		              } else {
		                applet.riconnetti();
		              }
		            }
		          } else {
		            JOptionPane.showMessageDialog(null, "Porta seriale non valida, chiudere e riaprire il programma", "ERRORE", JOptionPane.ERROR_MESSAGE);
		          }
		        } else {
		          // A folder without data in its path is rejected, followed by the usual reconnect
		          // notice.
		          JOptionPane.showMessageDialog(null, "Cartella selezionata non valida, prego selezionare la cartella \'DATA\' del programma", "ERRORE", JOptionPane.ERROR_MESSAGE);
		          if (applet.myFastronikIsAdmin) {
		            JOptionPane.showMessageDialog(null, "Riconnettere la centralina prima di continuare", "INFO", JOptionPane.INFORMATION_MESSAGE);
		            applet.foundDevice = false;
		          } else {
		            JOptionPane.showMessageDialog(null, "Riconnettere la centralina prima di continuare", "INFO", JOptionPane.INFORMATION_MESSAGE);
		            applet.riconnetti();
		          }
		        }
		      } else {
		        // Reached when either folder dialog was cancelled. Only the reconnect handling
		        // runs.
		        if (applet.myFastronikIsAdmin) {
		          JOptionPane.showMessageDialog(null, "Riconnettere la centralina prima di continuare", "INFO", JOptionPane.INFORMATION_MESSAGE);
		          applet.foundDevice = false;
		        } else {
		          JOptionPane.showMessageDialog(null, "Riconnettere la centralina prima di continuare", "INFO", JOptionPane.INFORMATION_MESSAGE);
		          applet.riconnetti();
		        }
		      }
		    }
		  }

}
