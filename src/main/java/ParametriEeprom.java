/*
 * Converts the unit's parameter line into the public fields below and writes the fields back out
 * as the same kind of line. Both methods take the fields from getDeclaredFields and pair them by
 * position with the '&'-separated values, so a line read by popolaParametriEeprom and written by
 * salvaConfigurazione keeps the same order and format. The fields are the only state, and each
 * parse overwrites them in place. The parse reads booleans as 1/0 and the save writes them that
 * way, so a saved file can be read back with no conversion.
 */
import java.lang.reflect.Field;

/**
 * The unit's parameters as the program holds them. The unit answers "!" with them as one line:
 * the values in the order the fields are declared below, separated by '&' and closed by '#',
 * booleans as 1/0 and floats with a '.' decimal point. A .fastronik file holds the same line.
 */
public class ParametriEeprom {
  
  /**
   * First value of the line; the tests swap the line's first three characters to change it, for
   * example 2.8 to 2.7.
   */
  public float ratioUserMarcia1;
  public float ratioUserMarcia2;
  public int rpmBase;
  public float ratioUserMarcia3;
  public float ratioUserMarcia4;
  public float ratioUserMarcia5;
  public float ratioUserMarcia6;
  public int primarioMarcia1;
  public int secondarioMarcia1;
  public int primarioMarcia2;
  public int secondarioMarcia2;
  public int primarioMarcia3;
  public int secondarioMarcia3;
  public int primarioMarcia4;
  public int secondarioMarcia4;
  public int primarioMarcia5;
  public int secondarioMarcia5;
  public int primarioMarcia6;
  public int secondarioMarcia6;
  /**
   * Booleans appear in the line as the integers 1 and 0, not as true/false.
   */
  public boolean rpmX2;
  public int livelliBloccoRPM_0;
  public int divisoreRPM;
  public int livelliBloccoRPM_1;
  public int livelliBloccoRPM_2;
  public int livelliBloccoRPM_3;
  public int livelliBloccoRPM_4;
  public int numeroDenti;
  public int frequenzaBaseRPM;
  public int livelliBloccoRPM_5;
  public float rangeCambio;
  public float sogliaTpsDownShift;
  public float sogliaTpsUpShift;
  public boolean cambioMotociclistico;
  public boolean disabledRetro;
  public float soglieCambioMarcia_7;
  public float soglieCambioMarcia_6;
  public float soglieCambioCiclistico_6;
  public float soglieCambioMarcia_5;
  public float soglieCambioCiclistico_5;
  public float soglieCambioMarcia_4;
  public float soglieCambioCiclistico_4;
  public float soglieCambioMarcia_3;
  public float soglieCambioCiclistico_3;
  public float soglieCambioMarcia_2;
  public float soglieCambioCiclistico_2;
  public float soglieCambioMarcia_1;
  public float soglieCambioCiclistico_1;
  public float soglieCambioMarcia_0;
  public float soglieCambioCiclistico_0;
  public float minSensore;
  public float maxSensore;
  public int delayALRUp;
  public int durataALRUp;
  public int delayALRDown;
  public int durataALRDown;
  public float sogliaBatteriaVolt;
  public float sogliaTemperaturaVolt;
  public int percentualePotenzaFollePrima;
  public int percentualePotenzaInserimentoFolle;
  public int tempoMessaFolle;
  public int tempoPausaMessaFolle;
  public int precaricoUpshiftRecovery;
  public int timeoutCutOff_5;
  public int timeoutBlip_5;
  public int tAttuatoreDownRecovery;
  public int tAttuatoreUpRecovery;
  public int timeoutPrecaricoBlipRecovery;
  public int offsetTAttuatoreUpRecovery;
  public int offsetTAttuatoreDownRecovery;
  public int killBlipRecovery;
  public int antispintaRecovery;
  public int tempoAttuatoreUp;
  public int percentualePotenzaUp;
  public int precaricoUpshift;
  public int percentualePotenzaPostcarico;
  public int percentualePotenzaPrecarico;
  public float mVFinePrecarico;
  public int timeoutCutOff_0;
  public int timeoutCutOff_1;
  public int timeoutCutOff_2;
  public int timeoutCutOff_3;
  public int timeoutCutOff_4;
  public int offsetTAttuatoreUp;
  public int precaricoHSAUpshift;
  public int percRitardo1Cutoff;
  public int percRitardoOffCutoff;
  public int percRitardo2Cutoff;
  public int durataPostCarico;
  public float rangeCambioUpshift;
  public int durataOverCut;
  public float tensioneSgancioUpshift;
  public int durataRetryColpoUp;
  public int durataRetryPausaUp;
  public int tentativiRetryUp;
  public int tempoAttuatoreDown;
  public int percentualePotenzaDown;
  public int timeoutPrecaricoBlip;
  public int percentualePotenzaPrecaricoDown;
  public float mVFinePrecaricoDown;
  public int timeoutBlip_4;
  public int timeoutBlip_3;
  public int timeoutBlip_2;
  public int timeoutBlip_1;
  public int timeoutBlip_0;
  public int tempoInserimentoMarcia;
  public float mVFineBlip;
  public int killBlip;
  public int antispinta;
  public int offsetTAttuatoreDown;
  public int percRitardo1Blip;
  public int percRitardoOffBlip;
  public int percRitardo2Blip;
  public float rangeCambioDownShift;
  public float tensioneSgancioDownshift;
  public int durataRetryColpoDown;
  public int durataRetryPausaDown;
  public int tentativiRetryDown;
  public int durataPostCaricoDownshift;
  public int luminositaLed;
  public boolean limRPMEnabled;
  public boolean abilitaCutoff;
  public boolean abilitaBlip;
  public boolean abilitaBloccoRPM;
  public boolean abilitaCompForze;
  public boolean enableStrategyUp;
  public boolean enableStrategyDown;
  public boolean bloccoAttuatoriTempElevata;
  public boolean ledIsRgb;
  public boolean enableBluetooth;
  public boolean invertiUscite;
  public boolean abilitaClosedLoop;
  public boolean enableTPS;
  public boolean segnaleSensoreCrescente;
  public boolean segnaleTPSCrescente;
  public boolean gestioneClosedLoopSoglia;
  public boolean inputAsFrizione;
  public boolean selettoreAnalogico;
  public boolean isActiveALRUp;
  public boolean isActiveALRDown;
  public boolean gestioneHSAUpshift_5;
  public boolean gestioneHSADownshift_5;
  public boolean gestioneHSADownshift_0;
  public boolean gestioneHSADownshift_1;
  public boolean gestioneHSADownshift_2;
  public boolean gestioneHSADownshift_3;
  public boolean gestioneHSADownshift_4;
  public boolean enableCutoffPostBlip;
  public boolean gestioneHSAUpshift_0;
  public boolean gestioneHSAUpshift_1;
  public boolean gestioneHSAUpshift_2;
  public boolean gestioneHSAUpshift_3;
  public boolean gestioneHSAUpshift_4;
  public int countReset;
  public float minTps;
  /**
   * Last field, so the last value of the line; a line with fewer values never reaches it.
   */
  public float maxTps;
  
  /**
   * Fills the fields from a parameter line. Line breaks and spaces are dropped; a null text or one
   * without '#' leaves every value as it was.
   */
  public void popolaParametriEeprom(String stringaParametri) {
	// Returning before any assignment means a rejected input changes no field at all.
	if (stringaParametri == null || stringaParametri.indexOf('#') == -1) {
	  return;
	}
	// Any whitespace is removed, including the CR/LF the unit sends, so a value such as "2.8\r"
	// still parses.
	String linea = stringaParametri.replaceAll("\\s", "");
	// the line is the last text closed by '#': a status frame read before it is left out
	linea = linea.substring(0, linea.lastIndexOf('#'));
	// Example: "S#1&2#" is cut to "S#1&2", and the text after its last '#' is "1&2"; with no
	// earlier '#', lastIndexOf returns -1 and +1 keeps the whole text.
	String[] valori = linea.substring(linea.lastIndexOf('#') + 1).split("&");
	// Values are matched to this array by index, and salvaConfigurazione walks the same array, so
	// both directions use one order.
	Field[] campi = ParametriEeprom.class.getDeclaredFields();
	try {
	  // Stops at the shorter of the two: "1&2#" sets only ratioUserMarcia1 and ratioUserMarcia2
	  // and leaves the rest as they were, and any extra values are ignored.
	  for (int i = 0; i < campi.length && i < valori.length; i++) {
		Field campo = campi[i];
		if (campo.getType() == boolean.class) {
		  // Only the integer 1 gives true; "0" or any other integer gives false. Text that is not
		  // an integer throws NumberFormatException, which is not caught here, and fields already
		  // set earlier in the loop keep their new values.
		  campo.setBoolean(this, Integer.parseInt(valori[i]) == 1);
		} else if (campo.getType() == float.class) {
		  // Float.parseFloat needs a '.' decimal point; "2,8" throws NumberFormatException.
		  campo.setFloat(this, Float.parseFloat(valori[i]));
		} else {
		  campo.setInt(this, Integer.parseInt(valori[i]));
		}
	  }
	} catch (IllegalAccessException e) {
	  // Wrapped in an unchecked exception so callers do not have to declare
	  // IllegalAccessException.
	  throw new IllegalStateException(e);
	}
  }
  
  /**
   * Writes the current values as a parameter line, the first line of the file at path.
   */
  public void salvaConfigurazione(MyFastronik applet, String path) {
	// Built in memory first, so the file is written only once every field has been read.
	StringBuilder linea = new StringBuilder();
	try {
	  for (Field campo : ParametriEeprom.class.getDeclaredFields()) {
		Object valore = campo.get(this);
		if (valore instanceof Boolean) {
		  // Booleans become Integer 1 or 0, the form the parser's parseInt reads back.
		  valore = ((Boolean) valore) ? 1 : 0;
		}
		// '&' goes before every value except the first, giving "v1&v2&...&vN" with no separator at
		// either end.
		linea.append(linea.length() == 0 ? "" : "&").append(valore);
	  }
	} catch (IllegalAccessException e) {
	  throw new IllegalStateException(e);
	}
	// The closing '#' is what popolaParametriEeprom looks for; the one-element array gives a file
	// with a single line.
	applet.saveStrings(path, new String[] { linea + "#" });
  }
  
}
