/*
 * Holds the live state of the program in public mutable fields, from readings such as voltage,
 * temperature, rpm and gear to test times and powers. Of all of them only calcoloRpmDaRatio goes
 * through java.util.prefs.Preferences: the constructor loads it and salvaPreferenze stores it,
 * under the same key.
 */
import java.util.prefs.Preferences;

public class ParametriProgramma {
  
  public boolean realTimeStatus = false;
  public boolean wasActiveRealTimeStatus = false;
  public int posizioneSel = 0;
  public boolean inMarciaUp = false;
  public boolean inMarciaDown = false;
  public boolean pulsantePressed = false;
  public float tensioneBatterie = 0;
  public float tempAttuatore = 0;
  public float tempCpu = 0;
  public float tensioneMarcia = 0;
  /**
   * Starts at 100, not at 0 like the other readings, and no stored preference changes it.
   */
  public int marciaInserita = 100;
  public float rpm = 0;
  public float tps = 0;
  public boolean inFrizione = false;
  public boolean inFreno = false;
  public int posizioneSelAnalogico = 0;
  public int rpmSecondario = 0;
  /**
   * This initializer is always overwritten by the constructor, which also falls back to true when
   * the key is absent.
   */
  public boolean calcoloRpmDaRatio = true;
  public int testTempoAttUp = 100;
  public int testTempoAttDown = 100;
  public int testTempoAttBlip = 100;
  public int testTempoCutoff = 100;
  public int testTempoLed = 100;
  public int testPotenzaAttUp = 100;
  public int testPotenzaAttDown = 100;
  public int testPotenzaAttBlip = 100;
  
  public ParametriProgramma(Preferences prefs) {
 	calcoloRpmDaRatio = prefs.getBoolean("calcoloRpmDaRatio", true);
  }
  
  /**
   * Stores only calcoloRpmDaRatio, under the key the constructor reads, so a later instance built
   * from the same node loads it back.
   */
  public void salvaPreferenze(Preferences prefs) {
	prefs.putBoolean("calcoloRpmDaRatio", calcoloRpmDaRatio);
  }
  
}
