import g4p_controls.G4P;
import g4p_controls.GImageButton;

import javax.swing.JOptionPane;

/**
 * Routes clicks on image buttons by their tag, compared case-insensitively; a tag that matches no
 * branch is ignored.
 */
public class EventListener {

	/*******************************************************************************************
	 *                             ***** EVENTO PULSANTI GLOBALI *****
	 *******************************************************************************************/
	
	public static void addButtonEventGlobali(MyFastronik applet, GImageButton button) {
		
		// pulsante btn-leggi
		if (button.tag.equalsIgnoreCase("btn-leggi")) {

			String stringaParametri = null;

			// Each command branch starts with checkStatusIsActive and ends with activeStatus,
			// including the offline and not-found paths.
			Utils.checkStatusIsActive(applet);

			if (applet.foundDevice && !applet.offlineMode) {
				// The read is sent only when changing is false; when it is true the parameters are
				// not reread.
				if (!applet.changing) {
					Utils.inviaComando(applet, "!");
					// changing is already false on this branch, so this assignment has no effect.
					applet.changing = false;
					// Waits 500 ms so the reply to "!" can arrive before the buffer is read once;
					// a reply that is slower or partial is not read in full.
					applet.delay(500);
					if(applet.myPort.available() > 0) {
						// If no bytes arrived within the 500 ms wait, stringaParametri stays null
						// and is still passed to popolaParametriEeprom on the next line.
						stringaParametri = applet.myPort.readString();
					}
					applet.parametriLetti.popolaParametriEeprom(stringaParametri);
					JOptionPane.showMessageDialog(null, "Lettura parametri avvenuta con successo!", "INFO", JOptionPane.INFORMATION_MESSAGE);

				} else {
					JOptionPane.showMessageDialog(null, "Lettura dei parametri non necessaria!", "SALVATAGGIO NON EFFETTUATO", JOptionPane.ERROR_MESSAGE);
				}
			} else if (applet.offlineMode) {
				JOptionPane.showMessageDialog(null, "Comando non disponibile in modalita' offline", "Modalita' offline", JOptionPane.ERROR_MESSAGE);
			} else {
				// G4P.selectOption returns 0 for the first option; only that reply tries to
				// reconnect, and any other reply or closing the dialog does nothing.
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

			// pulsante btn-salva
		} else if (button.tag.equalsIgnoreCase("btn-salva")) {

			Utils.checkStatusIsActive(applet);

			if (applet.foundDevice && !applet.offlineMode) {
				Utils.inviaComando(applet, "Z");

				// Clears the pending-change flag after "Z" is sent, so a later read is not
				// blocked.
				applet.changing = false;
				
				JOptionPane.showMessageDialog(null, "Comando di salvataggio inviato correttamente!", "INFO", JOptionPane.INFORMATION_MESSAGE);
				
				// The program preferences are saved only on this online branch, after the user
				// closes the dialog.
				applet.parametriProg.salvaPreferenze(applet.prefs);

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
		}

	}

	/*******************************************************************************************
	 *                             ***** EVENTO PULSANTI HOME PAGE *****
	 *******************************************************************************************/
	
	public static void addButtonEventHomePage(MyFastronik applet, GImageButton button) {

		// pulsante btn-home-status
		if (button.tag.equalsIgnoreCase("btn-home-status")) {

			// Page changes need only foundDevice, so they also work in offline mode. Exactly one
			// in*Page flag should be true; the flags are reset one by one before the matching
			// buttons are enabled and draw() is called.
			if (applet.foundDevice) {
				applet.inHomePage = false;
				applet.inStatusPage = true;
				applet.inUtilityPage = false;
				applet.inUpShiftPage = false;
				applet.inDownShiftPage = false;
				applet.inRecoveryPage = false;
				applet.inImpostazioniPage = false;
				Utils.abilitaPulsantiStatus(applet);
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
			// pulsante btn-home-utility
		} else if (button.tag.equalsIgnoreCase("btn-home-utility")) {

			if (applet.foundDevice) {
				applet.inHomePage = false;
				applet.inStatusPage = false;
				applet.inUtilityPage = true;
				applet.inUpShiftPage = false;
				applet.inDownShiftPage = false;
				applet.inRecoveryPage = false;
				applet.inImpostazioniPage = false;
				// Repeats the assignment on line 116.
				applet.inUtilityPage = true;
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

			if (applet.foundDevice) {
				applet.inHomePage = false;
				applet.inStatusPage = false;
				applet.inUtilityPage = false;
				applet.inUpShiftPage = true;
				applet.inDownShiftPage = false;
				applet.inRecoveryPage = false;
				applet.inImpostazioniPage = false;
				// Sets inStatusPage back to true after it was cleared on line 139, so both the
				// status and up-shift flags end up true.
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

			if (applet.foundDevice) {
				applet.inHomePage = false;
				applet.inStatusPage = false;
				applet.inUtilityPage = false;
				applet.inUpShiftPage = false;
				applet.inDownShiftPage = false;
				applet.inRecoveryPage = false;
				applet.inImpostazioniPage = true;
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
			if (applet.foundDevice) {
				applet.inHomePage = false;
				applet.inStatusPage = false;
				applet.inUtilityPage = false;
				applet.inUpShiftPage = false;
				applet.inDownShiftPage = true;
				applet.inRecoveryPage = false;
				applet.inImpostazioniPage = false;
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
			String path = System.getProperty("user.home");
			String fileName;
			Utils.checkStatusIsActive(applet);

			if (applet.foundDevice && !applet.offlineMode) {
				// Refreshes the parameters from the device before they are written to the file.
				aggiornaParametri(applet); // forza l'aggiornamento dei parametri
				fileName = JOptionPane.showInputDialog("Inserisci il nome della configurazione che si vuole salvare (senza estensione del file)", "conf_");
				// Cancelling (null) or an empty name saves nothing and shows no message.
				if (fileName != null && !fileName.isEmpty()) {
					System.out.println("salvataggio configurazione avvenuto su directory: " + path);
					// The path uses "\\" separators and the myFastronik folder under the user's
					// home directory; on a system with other separators it becomes a single file
					// name.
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
			String fname;
			String [] lines;
			Utils.checkStatusIsActive(applet);
			if (applet.foundDevice && !applet.offlineMode) {
				fname = G4P.selectInput("Seleziona il file di configurazione", "fastronik", "Seleziona il file di configurazione");
				if (fname != null) {
					lines = applet.loadStrings(fname);
					String extension = "";
					// With no '.' in the name, the extension stays "" and the file is rejected.
					int i = fname.lastIndexOf('.');
					if (i >= 0) {
						extension = fname.substring(i+1);
					}
					// A restore file is accepted only with a "fastronik" extension and a first
					// line containing '#'; only that first line is sent, after the '@' command
					// prefix.
					if (extension.equalsIgnoreCase("fastronik") && lines != null && lines.length > 0 && lines[0] != null && lines[0].contains("#")) {
						Utils.inviaComando(applet, "@"+lines[0]);
						JOptionPane.showMessageDialog(null, "Comando di ripristino configurazione inviato", "AVVISO", JOptionPane.INFORMATION_MESSAGE);
						// Waits 1.5 s after the confirmation dialog is closed before polling for
						// the reply.
						applet.delay(1500);
						// Polls every 10 ms with no upper bound, so if the device never answers
						// after the restore command, this click handler never returns.
						while(applet.myPort.available() == 0) {
							applet.delay(10);
						}
						if(applet.myPort.available() > 0) {
							String inBuffer = applet.myPort.readString();
							System.out.println(inBuffer);
							JOptionPane.showMessageDialog(null, inBuffer, "AVVISO", JOptionPane.INFORMATION_MESSAGE);
						}
						// Reads the parameters back so that the values shown reflect the restore.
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
			String seriale;
			Utils.checkStatusIsActive(applet);

			// The dialog starts with the text "COM" already filled in; cancelling returns null and
			// skips the reconnect, but an empty string is still passed on.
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
			fname = G4P.selectInput("Seleziona il file di configurazione", "fastronik", "Seleziona il file di configurazione");
			if (fname != null) {
				lines = applet.loadStrings(fname);
				String extension = "";
				int i = fname.lastIndexOf('.');
				if (i >= 0) {
					extension = fname.substring(i+1);
				}
				// Same acceptance rule as the restore branch; here the first line fills the
				// parameters locally and nothing is sent to a device.
				if (extension.equalsIgnoreCase("fastronik") && lines != null && lines.length > 0 && lines[0] != null && lines[0].contains("#")) {
					applet.parametriLetti.popolaParametriEeprom(lines[0]);
					JOptionPane.showMessageDialog(null, "Modalita' offline del programma, per sicurezza i pulsanti non avranno effetto su parametri", "AVVISO", JOptionPane.INFORMATION_MESSAGE);
					// The port is cleared, stopped and set to null; code that later reads myPort
					// has to allow for null while offline.
					if(applet.myPort != null) {
						applet.myPort.clear();
						applet.myPort.stop();
						applet.myPort=null;
					}
					// Offline mode sets foundDevice to true so the page buttons that check only
					// foundDevice stay usable; the commands that also check offlineMode refuse to
					// run.
					applet.foundDevice = true;
					applet.offlineMode=true;
				} else {
					JOptionPane.showMessageDialog(null, "File di configurazione non valido!", "ERRORE", JOptionPane.ERROR_MESSAGE);
				}
			}
			Utils.activeStatus(applet);
		}
	}

}
