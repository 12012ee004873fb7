import g4p_controls.G4P;
import g4p_controls.GToggleControl;
import java.io.IOException;

import javax.swing.JOptionPane;

// Static handlers for checkbox events (recovery, downshift and upshift settings) and the
// firmware update routine. They call the helpers in Utils and the state held by MyFastronik.
public class EventListener{

	  /**
	   * Each block below uses the same pattern. It checks the status, marks the canvas for redraw,
	   * flips the stored flag, sends the command that matches the new value, and then calls
	   * activeStatus. The flag is flipped before anything is sent, so the stored value always
	   * shows the state that was requested, even if the send fails. Each command is three
	   * characters, and the two commands for one setting differ only in the middle character, such
	   * as "S" versus "s".
	   */
	  public static void addCheckboxEventRecovery(MyFastronik myFastronik, GToggleControl checkbox) {
	    // contains() does a substring match, so a tag that includes more than one of these names
	    // would set off more than one block. Each if is checked on its own, with no else.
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
	   * This works like addCheckboxEventRecovery for the downshift settings 0 to 4. The post-blip
	   * cutoff setting uses the prefix and suffix "1" where the others use "0".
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
	   * This works like addCheckboxEventRecovery for the upshift settings 0 to 4. Each uses a
	   * letter from N to R, upper case when turned on and lower case when turned off.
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
	   * comes before the close. The port field is left null afterwards, so later code must reopen
	   * it, either through riconnetti or after foundDevice is cleared.
	   */
	  public static void effettuaAggiornamentoFw(MyFastronik applet){
		    applet.delay(200);
		    if (applet.myPort != null) {
		      applet.myPort.clear();
		      applet.myPort.stop();
		      applet.myPort = null;
		    }
		    // For admins, every page flag except home is reset and the home buttons are enabled
		    // again before the device is reflashed.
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
		    // Once a command has been built, later updates reuse it and no folder dialogs are
		    // shown. The port and update folder chosen the first time are kept until command is
		    // cleared.
		    if (applet.command != null) {          
		      // "start" runs the tool in its own console window, so exec returns without waiting
		      // for the flash to finish.
		      String params = "cmd.exe /c start " + applet.command;
		      try {
		        Runtime rt = Runtime.getRuntime();
		        Process pr = rt.exec(params);
		        System.out.println(pr);
		      } catch (IOException e) {
		        Utils.logException(e, "APERTURA CONSOLE UPLOAD DEL FIRMWARE");
		      }
		    } else {
		      String fname = G4P.selectFolder("Seleziona la cartella \'DATA\' situata all\'interno dell\'applicativo myFastronik");
		      String fnameUpdate = null;
		      if (fname != null) {
		        // The second folder dialog opens only if the first was not cancelled. Cancelling
		        // either dialog leads to the final else branch.
		        fnameUpdate = G4P.selectFolder("Seleziona la cartella che contiene l\'aggiornamento firmware");
		      }
		      if (fname != null && fnameUpdate != null) {              
		        // This check is case-sensitive and matches "data" anywhere in the path. A folder
		        // named "DATA" in upper case fails it.
		        if (fname.contains("data")) {
		          // The serial port name is put into the command line, so the placeholder "XXX"
		          // stops the flash and the routine asks for a restart instead.
		          if (!applet.seriale.equalsIgnoreCase("XXX")) {
		            // Backslashes are turned into "/" so a single split handles both Windows and
		            // forward-slash separators.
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
		            // Removes the leading "/" that the loop adds before the first segment, so a
		            // drive letter such as "C:" stays first.
		            applet.programPath = applet.programPath.substring(1);
		            // Example: with programPath "C:/My Apps/data", the segment "My Apps" is quoted
		            // and the tool path becomes C:/"My Apps"/data/FastronikUpdater/bin/avrdude.
		            // The selected update folder is appended unquoted, and the hex file name
		            // CPUBoxFastronik.hex is fixed.
		            applet.command = applet.programPath + "/FastronikUpdater/bin/avrdude -C"+applet.programPath+"/FastronikUpdater/etc/avrdude.conf -patmega2560 -cwiring -P "+applet.seriale+" -b115200 -D -Uflash:w:" + fnameUpdate + "/CPUBoxFastronik.hex:i";                

		            String params = "cmd.exe /c start " + applet.command;
		            try {
		              Runtime rt = Runtime.getRuntime();
		              rt.exec(params);
		              // Admins clear foundDevice so detection runs again. Other users reconnect at
		              // once through riconnetti. Both get the same prompt first, and the
		              // IOException path below makes the same split without the prompt.
		              if (applet.myFastronikIsAdmin) {
		                JOptionPane.showMessageDialog(null, "Riconnettere la centralina prima di continuare", "INFO", JOptionPane.INFORMATION_MESSAGE);
		                applet.foundDevice = false;                    
		              } else {
		                JOptionPane.showMessageDialog(null, "Riconnettere la centralina prima di continuare", "INFO", JOptionPane.INFORMATION_MESSAGE);
		                applet.riconnetti();
		              }
		            } catch (IOException e) {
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
		        JOptionPane.showMessageDialog(null, "Riconnettere la centralina prima di continuare", "INFO", JOptionPane.INFORMATION_MESSAGE);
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
