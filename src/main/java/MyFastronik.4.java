import g4p_controls.GImageButton;
import g4p_controls.GWindow;

import java.io.File;

import javax.swing.JOptionPane;

import processing.core.PApplet;
import processing.serial.Serial;


public class MyFastronik extends PApplet {

	public boolean foundDevice=false;
	public boolean offlineMode=false;
	
	public String programPath;
	public String command;
	public String commandPutty;
	
	public Serial myPort;
	public String seriale="XXX";
	
	public boolean myFastronikIsAdmin=true;
	
	GWindow splashScreen;
	
	public String firmwareVersionDetected="N.A.";
	public String pcbVersionDetected="N.A.";
	
	public boolean refreshingCanvas;
	
	public int timestamp;
	
	public int counterClickLivelliBloccoRPM_5;
	public int counterClickFrequenzaBaseRPM;
	
	public boolean changing=false;
	
	ParametriEeprom parametriLetti=new ParametriEeprom();
	ParametriProgramma parametriProg=new ParametriProgramma(prefs);
	
	public boolean inHomePage=false;
	public boolean inStatusPage=false;
	public boolean inUtilityPage=false;
	public boolean inUpShiftPage=false;
	public boolean inDownShiftPage=false;
	public boolean inRecoveryPage=false;
	public boolean inImpostazioniPage=false;

	GImageButton btnLeggi,btnSalva,btnLiteConnetti;

	public void gestisciUtenteAdministrator() {
		
		if (!myFastronikIsAdmin) {
			
			inHomePage=false;
			
			btnLeggi.setVisible(false);
			btnSalva.setVisible(false);
			
			clear();
			
			Utils.disabilitaPulsantiHome(this);
			
			if(foundDevice) {
				Utils.abilitaPulsantiLite(this);
				parametriProg.realTimeStatus=true;
				// Lite mode turns on real-time status so draw() keeps polling the unit and
				// redrawing its page.
				Utils.inviaComandoNoSound(this, "0E0");
			} else {
				btnLiteConnetti.setVisible(true);
			}
			
			background(loadImage(Utils.urlLite));
			
			parametriProg.calcoloRpmDaRatio=false;
		}
		
	}
	
	public void riconnetti() {

		foundDevice = false;
		int ser = 0;

		try {

			for (ser = 0; ser < Serial.list().length; ser++) {

				try {

					myPort = new Serial(this, Serial.list()[ser], 115200);

					// Opening the port can reset the board, so this waits for it to boot and send
					// its greeting before checking for input.
					delay(2000);

					// A port counts as a device only if it sent something within the 2 s after
					// opening and that text contains "900". Silent ports are closed so the next
					// candidate can be opened.
					if (myPort.available() > 0) {

						String inBuffer = myPort.readString();
						Utils.logMessages("INFO", "inBuffer: " + inBuffer);

						if ((inBuffer != null) && (inBuffer.indexOf("900") != -1)) {

							println("- myFastronik - dispositivo Fastronik connesso su " + Serial.list()[ser]);
							JOptionPane.showMessageDialog(null, "Dispositivo Fastronik connesso su " + Serial.list()[ser], "INFO", JOptionPane.INFORMATION_MESSAGE);
							this.seriale = Serial.list()[ser];
							gestisciRecuperoParametri();
							splashScreen.setVisible(false);
							break;

						}

					} else {

						myPort.clear();
						myPort.stop();

					}
					
				} catch (Exception e) {
					
					Utils.logException(e,"ERRORE SU CHECK PORTA IN USO E / O PARSING DEI DATI");

				}					
			}

			// The loop above simply does nothing when no ports exist; this branch only adds a log
			// line for that case.
			if (Serial.list().length == 0) {

				println("- myFastronik - nessun dispositivo Fastronik trovato ");
				splashScreen.setVisible(false);
				
			}
			
		} catch (Exception e) {
			
			Utils.logException(e,"ERRORE NELLA COSTRUZIONE DEL COMANDO DI UPLOAD FIRMWARE E / O APERTURA CONSOLE");
			splashScreen.setVisible(false);
			
		}
		// Hidden on every path, including when ports exist but none answered, because the checks
		// above hide it only on some of them.
		splashScreen.setVisible(false);
		if (foundDevice) {
			// ser is the loop index left where the break happened, so this is the port that
			// answered; foundDevice is only set true by gestisciRecuperoParametri, which runs just
			// before that break, so ser is never past the end here.
			gestisciFoundDevice(Serial.list()[ser]); 
		} else {
			if (offlineMode) {
				gestisciOfflineMode();
			} else {
				Utils.logMessages("WARNING", "nessun dispositivo Fastronik trovato");
			}
		}
	}

	public void exit() {
		// Sends "0e0" before shutdown only while a device is connected, since the port is unusable
		// otherwise.
		if(foundDevice) Utils.inviaComandoNoSound(this, "0e0");
		super.exit();
	}

	
	public void riconnetti(String seriale) {

		// Kept so that a failure while opening the given port restores the previous connection
		// state instead of reporting the device as lost.
		boolean lastStateFoundDevice=foundDevice;
		foundDevice = false;
		
		try {

			try {

				myPort = new Serial(this, seriale, 115200);

				delay(2000);

				if (myPort.available() > 0) {

					String inBuffer = myPort.readString();
					Utils.logMessages("INFO", "inBuffer: " + inBuffer);

					if ((inBuffer != null) && (inBuffer.indexOf("900") != -1)) {

						println("- myFastronik - dispositivo Fastronik connesso su " + seriale);
						JOptionPane.showMessageDialog(null, "Dispositivo Fastronik connesso su " + seriale, "INFO", JOptionPane.INFORMATION_MESSAGE);						 
						this.seriale = seriale;
						gestisciRecuperoParametri();

					}

				} else {

					myPort.clear();
					myPort.stop();

				}
				
			} catch (Exception e) {
				
				foundDevice=lastStateFoundDevice;
				Utils.logException(e,"ERRORE SU CHECK PORTA IN USO E / O PARSING DEI DATI");
				JOptionPane.showMessageDialog(null, e.getMessage(), "ERRORE", JOptionPane.ERROR_MESSAGE);

			}
		
		} catch (Exception e) {
			
			Utils.logException(e,"ERRORE NELLA COSTRUZIONE DEL COMANDO DI UPLOAD FIRMWARE E / O APERTURA CONSOLE");
			
		}
		
		if (foundDevice) {
			gestisciFoundDevice(seriale); 
			// Only this single-port variant applies the non-admin layout after connecting; the
			// scanning variant leaves that to its callers.
			gestisciUtenteAdministrator();
		} else {
			if (offlineMode) {
				gestisciOfflineMode();
			} else {
				Utils.logMessages("WARNING", "nessun dispositivo Fastronik trovato");
			}
		}	

	}

	public void gestisciRecuperoParametri() {
		
		myPort.clear();
		foundDevice = true;
		
		if (offlineMode) {
			offlineMode = false;
		} 
		
		String stringaParametri=null;
		
		Utils.inviaComandoNoSound(this, "!");
		changing=false;
		
		// Blocks until the device starts answering the "!" request; there is no timeout, so a
		// device that never replies freezes the caller.
		while (myPort.available() == 0) {
			delay(10);
		}

		// The first byte only shows that the reply has started; the extra wait lets the rest of
		// the parameter dump arrive before it is read in one piece.
		delay(1500);

		if (myPort.available() > 0) {
			stringaParametri = myPort.readString();
		}

		Utils.logMessages("INFO", "stringaParametri: " + stringaParametri);
		// Removes all whitespace, including line breaks between fields, before the string is
		// parsed. If nothing arrived after the wait, stringaParametri is still null and this line
		// throws.
		stringaParametri = stringaParametri.replaceAll("\\s", "");
		parametriLetti.popolaParametriEeprom(stringaParametri);	
		
		Utils.inviaComandoNoSound(this, "y");
		delay(500);
		if (myPort.available() > 0) {
			firmwareVersionDetected = myPort.readString();			
			// Keeps the text between the last ':' and the last '-' of the reply. For example
			// "FW:1.2-" yields "1.2". A reply without both characters throws
			// StringIndexOutOfBoundsException.
			firmwareVersionDetected=firmwareVersionDetected.substring(firmwareVersionDetected.lastIndexOf(":")+1, firmwareVersionDetected.lastIndexOf("-"));
		}
		
		Utils.inviaComandoNoSound(this, "z");
		delay(500);
		if (myPort.available() > 0) {
			pcbVersionDetected = myPort.readString();
			// Same extraction as for the firmware version: the text between the last ':' and the
			// last '-'.
			pcbVersionDetected=pcbVersionDetected.substring(pcbVersionDetected.lastIndexOf(":")+1, pcbVersionDetected.lastIndexOf("-"));
		}
		
		// The final myPort.clear() below drops whatever arrives before it is called.
		if(myPort != null) myPort.write("w");

		
		myPort.clear();

	}


	public void gestisciFoundDevice(String serialCom) {

		try {
			
			// Rebuilds the data path with forward slashes and wraps every segment containing a
			// space or '&' in double quotes, so the command line below does not split it. For
			// example C:/My App/data becomes C:/"My App"/data.
			programPath = dataPath("").replace("\\", "/");
			String[] parts = programPath.split("/");
			programPath = "";
			
			// quote path segments containing spaces or '&'
			for (int i=0;i<parts.length;i++) {			
				if (parts[i].contains(" ")|| parts[i].contains("&")) {
					parts[i] = "\""+parts[i]+"\"";
				} 
				programPath= programPath + "/" + parts[i];			
			}
			
			// Drops the leading '/' added before the first segment.
			programPath = programPath.substring(1);
			
			println("- myFastronik - programPath: " + programPath);
				
			String userHome = System.getProperty("user.home");		
			// The firmware file is expected as CPUBoxFastronik.hex in the myFastronik folder of
			// the user's home directory.
			userHome=userHome+"\\myFastronik\\";
			File firmwarePath=new File(userHome);				
			
			command = programPath + "/FastronikUpdater/bin/avrdude -C" + programPath +
					"/FastronikUpdater/etc/avrdude.conf -patmega2560 -cwiring -P " + serialCom +
					" -b115200 -D -Uflash:w:" + firmwarePath + "/CPUBoxFastronik.hex:i";
			
			commandPutty = programPath + "/Putty/putty.exe -serial " + serialCom + " -sercfg 115200";
			
			Utils.logMessages("INFO", "programPath: " + programPath);
			Utils.logMessages("INFO", "command: " + command);
			Utils.logMessages("INFO", "commandPutty: " + commandPutty);
			
		} catch (Exception e) {
			
			Utils.logException(e,"ERRORE NELLA COSTRUZIONE DEL COMANDO DI UPLOAD FIRMWARE E / O APERTURA CONSOLE");
			
		}

	}
	
	public void gestisciOfflineMode() {
		
		programPath = dataPath("").replace("\\", "/");
		String[] parts = programPath.split("/");
		programPath = "";
		
		// quote path segments containing spaces or '&'
		for (int i=0;i<parts.length;i++) {			
			if (parts[i].contains(" ")|| parts[i].contains("&")) {
				parts[i] = "\""+parts[i]+"\"";
			} 
			programPath= programPath + "/" + parts[i];			
		}
		
		programPath = programPath.substring(1);
		
		println("- myFastronik - programPath: " + programPath);
		Utils.logMessages("INFO", "programPath: " + programPath);
		
	}
	
	public void draw() {

		if (myFastronikIsAdmin) {
			
			// Every 500 ms each click counter goes down by one until it reaches zero, so a counter
			// set to N expires after about N/2 seconds.
			if (millis() - timestamp > 500) {
				timestamp = millis();
				
				if (counterClickLivelliBloccoRPM_5> 0) {					
						counterClickLivelliBloccoRPM_5 = counterClickLivelliBloccoRPM_5 - 1;					
				}

				if (counterClickFrequenzaBaseRPM> 0) {
					counterClickFrequenzaBaseRPM = counterClickFrequenzaBaseRPM - 1;				
				}
				
			}	
			
			// While real-time status is on, every frame queries the unit and forces the current
			// page to redraw.
			if (parametriProg.realTimeStatus) {				
				
				Utils.determinaStatusCentralina(this);
				refreshingCanvas=true;
				
			}
			
			if (inHomePage) {
				
				if(refreshingCanvas) {
					
					clear();

					background(loadImage(Utils.urlHomePage));

					refreshingCanvas=false;
					
				}
				
			}
			
			if (inImpostazioniPage) {
				
				if(refreshingCanvas) {
					
					clear();

					background(loadImage(Utils.urlImpostazioniCambioPage));

					DisegnaParametri.parametriImpostazioniCambio(this);

					refreshingCanvas=false;
					
				}
				
			}
			
			if (inRecoveryPage) {
				
				if(refreshingCanvas) {
					
					clear();

					background(loadImage(Utils.urlRecoveryPage));

					DisegnaParametri.parametriRecovery(this);

					refreshingCanvas=false;
					
				}
				
			}
			
			if (inStatusPage) {
				
				if(refreshingCanvas) {
					
					clear();

					background(loadImage(Utils.urlStatusPage));

					DisegnaParametri.parametriStatus(this);
					
					refreshingCanvas=false;
					
				}
				
			}
			
			if (inUpShiftPage) {
				
				if(refreshingCanvas) {
					
					clear();

					background(loadImage(Utils.urlUpShiftPage));

					DisegnaParametri.parametriUpShift(this);
					
					refreshingCanvas=false;
					
				}
				
			}
			
			if (inDownShiftPage) {
				
				if(refreshingCanvas) {
					
					clear();

					background(loadImage(Utils.urlDownShiftPage));

					DisegnaParametri.parametriDownShift(this);
					
					refreshingCanvas=false;
					
				}
				
			}
			
			if (inUtilityPage) {
				
				if(refreshingCanvas) {
					
					clear();
					
					background(loadImage(Utils.urlUtilityPage));
					
					DisegnaParametri.parametriUtility(this);
					
					refreshingCanvas=false;
					
				}
				
			}
			
			
			
			
			// Hit boxes of the tab strip, y 15 to 45. From left to right: home 0-75, status
			// 80-130, settings 135-272, utility 275-345, recovery 350-420, up-shift 425-500,
			// down-shift 505-590.
			if ((mouseX>0) && (mouseX<75) &&
				(mouseY>15) && (mouseY<45)) {
				if (mousePressed) {
					refreshingCanvas=true;
					background(loadImage(Utils.urlHomePage)); 
					delay(200);
					// The press is cleared by hand and followed by a 200 ms pause; otherwise a
					// held button would re-trigger the same tab on every frame.
					mousePressed=false;
					Utils.abilitaPulsantiHome(this);
				}
			}
			
			if ((mouseX>135) && (mouseX<272) &&
				(mouseY>15) && (mouseY<45)) {
				if (mousePressed) {
					refreshingCanvas=true;
					background(loadImage(Utils.urlImpostazioniCambioPage)); 
					delay(200);
					mousePressed=false;
					Utils.abilitaPulsantiImpCambio(this);
				}
			}
			
			if ((mouseX>350) && (mouseX<420) &&
				(mouseY>15) && (mouseY<45)) {
				if (mousePressed) {
					refreshingCanvas=true;
					background(loadImage(Utils.urlRecoveryPage)); 
					delay(200);
					mousePressed=false;
					Utils.abilitaPulsantiRecovery(this);
				}
			}
			
			if ((mouseX>80) && (mouseX<130) &&
				(mouseY>15) && (mouseY<45)) {
				if (mousePressed) {
					refreshingCanvas=true;
					background(loadImage(Utils.urlStatusPage)); 
					delay(200);
					mousePressed=false;
					Utils.abilitaPulsantiStatus(this);
				}
			}
			
			if ((mouseX>275) && (mouseX<345) &&
				(mouseY>15) && (mouseY<45)) {
				if (mousePressed) {
					refreshingCanvas=true;
					background(loadImage(Utils.urlUtilityPage)); 
					delay(200);
					mousePressed=false;
					Utils.abilitaPulsantiUtility(this);
				}
			}
			
			if ((mouseX>425) && (mouseX<500) &&
				(mouseY>15) && (mouseY<45)) {
				if (mousePressed) {
					refreshingCanvas=true;
					background(loadImage(Utils.urlUpShiftPage)); 
					delay(200);
					mousePressed=false;
					Utils.abilitaPulsantiUpShift(this);
				}
			}
			
			if ((mouseX>505) && (mouseX<590) &&
				(mouseY>15) && (mouseY<45)) {
				if (mousePressed) {
					refreshingCanvas=true;
					background(loadImage(Utils.urlDownShiftPage)); 
					delay(200);
					mousePressed=false;
					Utils.abilitaPulsantiDownShift(this);
				}
			}
			
		} else {
			
			if (parametriProg.realTimeStatus) {				
				
				Utils.determinaStatusCentralina(this);
				refreshingCanvas=true;
				
			}
			
			// Lite mode has a single page, so only the refresh flag decides when to redraw it.
			if(refreshingCanvas) {
				
				clear();

				background(loadImage(Utils.urlLite));
				
				DisegnaParametri.parametriLite(this);

				refreshingCanvas=false;
				
			}
			
		}
		
	}
	
	
	static public void main(String[] passedArgs) {
		String[] appletArgs = new String[] { "MyFastronik" };
		if (passedArgs != null) {
			PApplet.main(concat(appletArgs, passedArgs));
		} else {
			PApplet.main(appletArgs);
		}
	}
}
