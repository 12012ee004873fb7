import g4p_controls.GImageButton;
import java.io.IOException;

import javax.swing.JOptionPane;

public class EventListener{
  public static void addButtonEventStatus(MyFastronik applet, GImageButton button) {
    // Each branch requires online mode; when offlineMode is set, no command is sent and no state
    // changes, so the button does nothing.
    if(button.tag.equalsIgnoreCase("btnStatusStart") && !applet.offlineMode){
      applet.parametriProg.realTimeStatus = true;
      Utils.inviaComando(applet, "0E0");
      if(applet.checkboxAbilitaPopupStatus.isSelected()) {
        applet.statusPopup.setVisible(true);
      }
    }
    if(button.tag.equalsIgnoreCase("btnStatusStop") && !applet.offlineMode){
      applet.parametriProg.realTimeStatus = false;
      // The stop command differs from the start command only by letter case, so the string must be
      // sent exactly as written.
      Utils.inviaComando(applet, "0e0");
      applet.parametriProg.posizioneSel = 0;
      applet.parametriProg.inMarciaUp = false;
      applet.parametriProg.inMarciaDown = false;
      applet.parametriProg.pulsantePressed = false;
      applet.parametriProg.tensioneBatterie = 0.0f;
      applet.parametriProg.tempAttuatore = 0.0f;
      applet.parametriProg.tempCpu = 0.0f;
      applet.parametriProg.tensioneMarcia = 0.0f;
      // Marker value for no gear reading, set when real-time status stops; it is not zero like the
      // other readings.
      applet.parametriProg.marciaInserita = 100;
      applet.parametriProg.rpm = 0.0f;
      applet.parametriProg.tps = 0.0f;
      applet.parametriProg.inFrizione = false;
      applet.parametriProg.inFreno = false;
      applet.statusPopup.setVisible(false);
    }
    if(button.tag.equalsIgnoreCase("btnStatusApriConsole") && !applet.offlineMode){
      apriConsole(applet);
    }
  }

  public static void apriConsole(MyFastronik applet) {
    // Release the serial port so the external console can use it
    if(applet.myPort != null) {
      applet.myPort.clear();
      applet.myPort.stop();
      applet.myPort = null;
      applet.foundDevice = false;
    }
    // Jumps back to the home page with every other page flag cleared, so exactly one page remains
    // active.
    applet.inHomePage = true;
    applet.inStatusPage = false;
    applet.inUtilityPage = false;
    applet.inUpShiftPage = false;
    applet.inDownShiftPage = false;
    applet.inRecoveryPage = false;
    applet.inImpostazioniPage = false;
    Utils.abilitaPulsantiHome(applet);
    if(applet.commandPutty != null) {
      String params = "cmd.exe /c start " + applet.commandPutty;
      try{
        Runtime rt = Runtime.getRuntime();
        Process pr = rt.exec(params);
        System.out.println(pr);
      } catch (IOException e) {
        Utils.logException(e, "APERTURA CONSOLE PUTTY");
      }
    }
    else {
      JOptionPane.showMessageDialog(null, "Comando apertura console non creato; dispositivo non connesso?", "ERRORE", JOptionPane.ERROR_MESSAGE);
    }
  }
}
