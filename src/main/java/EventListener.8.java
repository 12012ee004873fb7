import g4p_controls.GImageButton;
import g4p_controls.GToggleControl;
import g4p_controls.GValueControl;
import java.io.IOException;

// Static handlers that respond to GUI controls: they update the applet's parameters,
// send serial commands and refresh the canvas.
public class EventListener {

  /**
   * Asks the device for its parameters with "!" and loads the reply into parametriLetti. It blocks
   * the GUI thread until at least one byte arrives, then for 1.5 s more.
   */
  public static void aggiornaParametri(MyFastronik myFastronik) {

    // Stays null if nothing is available after the pause, and in that case null is what reaches
    // popolaParametriEeprom.
    String stringaParametri = null;

    Utils.inviaComando(myFastronik, "!");
    // Set before waiting, so the pending-changes flag is already clear by the time the reply is
    // read.
    myFastronik.changing = false;

    // Attende i primi dati dalla seriale, poi lascia arrivare il resto dei parametri
    while (myFastronik.myPort.available() == 0)
      myFastronik.delay(10);

    // The first wait only shows that the reply has started, so this fixed 1.5 s pause lets the
    // rest of the parameter block arrive before it is read in one go.
    myFastronik.delay(1500);

    if (myFastronik.myPort != null && myFastronik.myPort.available() > 0)
      stringaParametri = myFastronik.myPort.readString();

    myFastronik.parametriLetti.popolaParametriEeprom(stringaParametri);

  }

  /**
   * Opens the PDF whose name is the button tag, from the "helper" folder under programPath. It
   * does this only for tags containing "Help". The command goes through cmd.exe, so it works only
   * on Windows.
   */
  public static void addButtonEventHelper(MyFastronik myFastronik, GImageButton button) {
    if (button.tag.contains("Help")) {
      String params = "cmd.exe /c start " + myFastronik.programPath + "/helper/" + button.tag + ".pdf";
      Utils.logMessages("INFO", "Cmd apetura file helper: " + params);

      Runtime rt = Runtime.getRuntime();
      try {
        rt.exec(params);
      } catch (IOException e) {
        // A launch failure is logged and not rethrown, so the GUI keeps running without the help
        // file.
        Utils.logException(e, "APERTURA PDF");
      }
    }
  }

	/**
	 * Only the slider tagged "sliderLuminositaLed" (in any letter case) is handled, and null
	 * sliders or tags are ignored. Equal values send nothing but still reassign the stored level.
	 */
	public static void addSliderEventUtility(MyFastronik myFastronik, GValueControl slider) {
	  if (slider != null && slider.tag != null && slider.tag.equalsIgnoreCase("sliderLuminositaLed")) {
	    Utils.checkStatusIsActive(myFastronik);
	    // The device takes brightness only as single steps, so one command is sent per unit of
	    // difference. For example, going from 10 to 13 sends "3_3" three times, and going from 13
	    // to 10 sends "3-3" three times.
	    if (myFastronik.parametriLetti.luminositaLed < slider.getValueI()) {
	      for (int i = myFastronik.parametriLetti.luminositaLed; i < slider.getValueI(); i++) {
	        Utils.inviaComandoNoSound(myFastronik, "3_3");
	        // The 1 ms pause spaces out the step commands on the serial line, so a large change
	        // blocks for about one millisecond per step.
	        myFastronik.delay(1);
	      }
	      // The stored level is updated only after all steps are sent, so it is the baseline for
	      // the next drag.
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
	 * Each "if" is independent, with no else. Tags are matched with contains(), so a tag holding
	 * more than one of these names would fire every matching branch.
	 */
	public static void addCheckboxEventImpostazioniCambio(MyFastronik myFastronik, GToggleControl checkbox) {
	  if (checkbox.tag.contains("checkboxImpCambioRpmX2")) {
	    // Each device-side branch follows the same order: checkStatusIsActive, then update local
	    // state, then send the command, then activeStatus. The command always matches the value
	    // just toggled, an uppercase letter for on and lowercase for off.
	    Utils.checkStatusIsActive(myFastronik);
	    myFastronik.refreshingCanvas = true;
	    // The local flag is flipped, not read from the checkbox. It stays in step with the control
	    // only while both start from the same value.
	    myFastronik.parametriLetti.rpmX2 = !myFastronik.parametriLetti.rpmX2;
	    if (myFastronik.parametriLetti.rpmX2)
	      Utils.inviaComando(myFastronik, "1Z1");
	    else
	      Utils.inviaComando(myFastronik, "1z1");
	    Utils.activeStatus(myFastronik);
	  }

	  // This option exists only in the program. Nothing is sent to the device, so there is no
	  // status check.
	  if (checkbox.tag.contains("checkboxImpCambioCalcoloRpmDaRatio")) {
	    myFastronik.refreshingCanvas = true;
	    myFastronik.parametriProg.calcoloRpmDaRatio = !myFastronik.parametriProg.calcoloRpmDaRatio;
	  }

	  if (checkbox.tag.contains("checkboxImpCambioIsCambioMotociclistico")) {
	    Utils.checkStatusIsActive(myFastronik);
	    myFastronik.refreshingCanvas = true;
	    // Attiva il cambio motociclistico e abilita la retro
	    myFastronik.parametriLetti.cambioMotociclistico = true;
	    myFastronik.parametriLetti.disabledRetro = false;
	    // "0t0"/"0T0" select the gearbox type and "4k4"/"4K4" select whether reverse is enabled.
	    // The second command is sent without sound, so a selection gives a single audible
	    // confirmation.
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
	    Utils.inviaComandoNoSound(myFastronik, "4K4");
	    Utils.activeStatus(myFastronik);
	  }

	  if (checkbox.tag.contains("checkboxImpCambioLimitatore")) {
	    Utils.checkStatusIsActive(myFastronik);
	    myFastronik.refreshingCanvas = true;
	    myFastronik.parametriLetti.limRPMEnabled = !myFastronik.parametriLetti.limRPMEnabled;
	    if (myFastronik.parametriLetti.limRPMEnabled)
	      Utils.inviaComando(myFastronik, "4J4");
	    else
	      Utils.inviaComando(myFastronik, "4j4");
	    Utils.activeStatus(myFastronik);
	  }
	}

	/**
	 * Only asks for a redraw. The checkbox state itself is read elsewhere when drawing.
	 */
	public static void addCheckboxEventHome(MyFastronik myFastronik, GToggleControl checkbox) {
	  if (checkbox.tag.contains("checkboxAbilitaHelper")) {
	    myFastronik.refreshingCanvas = true;
	  }
	}

	/**
	 * Only asks for a redraw. Nothing is sent to the device.
	 */
	public static void addCheckboxEventStatus(MyFastronik myFastronik, GToggleControl checkbox) {
	  if (checkbox.tag.contains("checkboxAbilitaPopupStatus")) {
	    myFastronik.refreshingCanvas = true;
	  }
	}

	/**
	 * Every branch toggles one parametriLetti flag and sends its on or off command. The command
	 * pairs differ only by letter case or by a paired symbol, such as ")" and "(" or ":" and ".".
	 */
	public static void addCheckboxEventUtility(MyFastronik myFastronik, GToggleControl checkbox) {
	  if (checkbox.tag.contains("checkboxUtilityAbilitaCutoff")) {
	    Utils.checkStatusIsActive(myFastronik);
	    myFastronik.refreshingCanvas = true;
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

}
