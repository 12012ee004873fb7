/*
 * Builds a Processing desktop window that looks for a controller on the serial ports, reads its
 * stored parameters and version strings, and shows them on image-backed pages made of G4P buttons,
 * checkboxes and sliders. setup reads an admin flag from a properties file in the user's home
 * folder, creates every control, scans the ports through riconnetti, and then either keeps the
 * full multi-page layout or, for non-admin users, switches to a single Lite page whose hidden
 * controls reuse the full controls' tags. G4P delivers control events to the handle...Events
 * methods, which pass the sketch and the control to the EventListener group methods and fall back
 * to a fresh port scan when any of them throws. draw repaints the current page only when
 * refreshingCanvas is set, and sets that flag on every frame while realTimeStatus is on; page
 * flags, counters and parameter objects are fields that the helper classes reach through the
 * sketch reference.
 */
import g4p_controls.GCheckbox;
import g4p_controls.GCustomSlider;
import g4p_controls.GEditableTextControl;
import g4p_controls.GEvent;
import g4p_controls.GImageButton;
import g4p_controls.GToggleControl;
import g4p_controls.GValueControl;
import g4p_controls.GWinData;
import g4p_controls.GWindow;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;
import java.util.prefs.Preferences;

import javax.swing.JOptionPane;

import processing.core.PApplet;
import processing.core.PImage;
import processing.serial.Serial;

/**
 * Controls and state are kept as fields on the sketch itself, and every helper call in the class
 * passes this, which is how EventListener, Utils and DisegnaParametri get at them; renaming a
 * field therefore affects every helper that reads it, not just this class.
 */
@SuppressWarnings("serial")
public class MyFastronik extends PApplet {


    /**
     * Label shown in the splash window title and appended to the main window title in setup;
     * changing it only changes what is displayed, not how the device is probed or talked to.
     */
    public String appVersion = "2.2.4 (Firmware Version: 2.5.2+)";

    /**
     * Set true in gestisciRecuperoParametri once a port has answered the probe, set false at the
     * start of each reconnect and whenever an event handler throws, and restored to its earlier
     * value by riconnetti(String) when probing fails. gestisciUtenteAdministrator and exit check
     * it before sending commands, so it must only be true while myPort is the connected port.
     */
    public boolean foundDevice = false;
    /**
     * Read after a scan that found nothing: when true, riconnetti calls gestisciOfflineMode
     * instead of logging a warning. gestisciRecuperoParametri turns it off once a device answers;
     * this class only ever clears it.
     */
    public boolean offlineMode = false;

    /**
     * Sketch data folder rewritten with '/' separators and with each segment holding a space or
     * '&' wrapped in double quotes, built by gestisciFoundDevice and gestisciOfflineMode. Because
     * the quotes are literal characters, this string works as a command-line prefix but not as a
     * java.io.File path.
     */
    public String programPath;
    /**
     * Complete flashing command line for the connected port, built in gestisciFoundDevice; offline
     * mode never builds it, so it stays null until a device has been found at least once.
     */
    public String command;
    /**
     * Command line that opens the bundled serial terminal on the same port at 115200 baud; like
     * command, it is only built when a device is found.
     */
    public String commandPutty;
    
    /**
     * Handle for the current serial connection. Each probe in riconnetti replaces it with a
     * freshly opened port, so after a scan that found nothing it refers to the last port that
     * opened, already stopped.
     */
    public Serial myPort; 

    /**
     * Per-user preference node keyed on this class's package. It must stay declared above
     * parametriProg: field initialisers run in declaration order, and parametriProg is built from
     * it, so moving it below would hand null to ParametriProgramma.
     */
    public Preferences prefs = Preferences.userNodeForPackage(this.getClass());
    /**
     * Name of the serial port that last answered the probe; both riconnetti overloads set it just
     * before calling gestisciRecuperoParametri, and it keeps its initial value until a device has
     * answered.
     */
    public String seriale="XXX";


    /**
     * Secondary G4P window showing the logo while setup scans the ports; riconnetti hides it when
     * the scan ends, whether or not a device was found.
     */
    GWindow splashScreen;
    /**
     * Secondary G4P window for live status, created hidden in setup and painted by
     * disegnaStatusPopup; no method in this class makes it visible.
     */
    GWindow statusPopup;

    /**
     * Text between the last ':' and the last '-' of the device's reply to "y", set in
     * gestisciRecuperoParametri; it keeps "N.A." when nothing arrives within the 500 ms wait.
     */
    public String firmwareVersionDetected = "N.A.";
    
    /**
     * Same extraction as the firmware string, applied to the reply to "z"; it keeps "N.A." when
     * nothing arrives within 500 ms.
     */
    public String pcbVersionDetected = "N.A.";

    /**
     * Dirty flag for the main canvas: event handlers and the header hit areas set it, and draw
     * clears it after repainting the first active page, so a page is redrawn once per change
     * instead of every frame, except while realTimeStatus forces it on each frame.
     */
    public boolean refreshingCanvas;
    
    /**
     * millis() value of the last half-second tick in draw; it starts at 0, so the first tick fires
     * as soon as more than 500 ms have passed since the sketch started.
     */
    public int timestamp;
    
    /**
     * Lowered by one on each half-second tick of draw and never below 0, so a value of 4 is back
     * at 0 about 2 s later.
     */
    public int counterClickLivelliBloccoRPM_5;
    
    /**
     * Same half-second decay as the counter above; both are ticked together in the same branch of
     * draw and only while the admin layout is active.
     */
    public int counterClickFrequenzaBaseRPM;
    
    /**
     * Reset to false each time gestisciRecuperoParametri reloads the parameters from the device.
     */
    public boolean changing = false;
    
    /**
     * Parameters as last read from the device; gestisciRecuperoParametri fills it from the
     * whitespace-stripped reply to "!", replacing whatever a previous connection loaded.
     */
    ParametriEeprom parametriLetti = new ParametriEeprom();
    
    /**
     * Program-side settings built from prefs. Its realTimeStatus flag makes draw poll the device
     * and repaint on every frame, and is cleared whenever an event handler throws;
     * gestisciUtenteAdministrator forces its calcoloRpmDaRatio off for non-admin users.
     */
    ParametriProgramma parametriProg = new ParametriProgramma(prefs);
  
    /*COSE PER GESTIONE GRAFICA*/
    
    public boolean inStatusPage = false;
    /**
     * Page selectors read by draw. Each frame the pages are checked in the order home,
     * impostazioni, recovery, status, upshift, downshift, utility, and the first selected page
     * that finds refreshingCanvas set repaints and clears it, so when two flags are true at once
     * only the earlier page in that order is drawn. This class only ever sets inHomePage.
     */
    public boolean inUtilityPage = false;
    public boolean inUpShiftPage = false;
    public boolean inDownShiftPage = false;
    public boolean inRecoveryPage = false;
    public boolean inImpostazioniPage = false;

    /*------------- cose che eseguiranno solo tutti i pulsanti GUI -------------*/

    /*---HOME COMANDI---*/

    GImageButton btnHomeStatus;
    /**
     * Home page buttons, created visible in setup and disabled through
     * Utils.disabilitaPulsantiHome for non-admin users. Their tags mix hyphenated strings such as
     * btn-home-status with camel-case ones such as btnHomeConnetti, so code that matches on tags
     * must use the exact strings assigned in setup.
     */
    GImageButton btnHomeImpCambio;
    GImageButton btnHomeUtility;
    GImageButton btnHomeRecovery;
    GImageButton btnHomeUpShift;
    GImageButton btnHomeDownShift;
    GImageButton btnHomeSalvaConf;
    GImageButton btnHomeRipristinaConf;
    GImageButton btnHomeConnetti;
    GImageButton btnHomeOffline;
    

    /*-----STATUS PAGE---------*/
    GCheckbox checkboxAbilitaHelper;

    /*-------IMPOSTAZIONI CAMBIO-----*/

    /*CHECKBOX*/

    GCheckbox checkboxImpCambioRpmX2;
    /**
     * Gearbox page checkboxes. IsCambioMotociclistico and NotCambioMotociclistico are two
     * independent GCheckbox controls placed 20 px apart, not members of a G4P toggle group, so G4P
     * itself does nothing to keep them mutually exclusive.
     */
    GCheckbox checkboxImpCambioCalcoloRpmDaRatio;
    
    GCheckbox checkboxImpCambioIsCambioMotociclistico;  
    GCheckbox checkboxImpCambioNotCambioMotociclistico; 
    GCheckbox checkboxImpCambioLimitatore;
    GCheckbox checkboxImpCambioCambioAutoNoRetro;
    
    /*HELP BUTTON*/
    GImageButton btnImpCambioHelpImpostazioniCambio;
    /**
     * Info buttons of the gearbox page; all use the same Utils.strBtninfo images and differ only
     * by position and tag.
     */
    GImageButton btnImpCambioHelpBloccoRPM;
    GImageButton btnImpCambioHelpImpostazioniRPMMotore;
    GImageButton btnImpCambioHelpPosizioneCambio;
    GImageButton btnImpCambioHelpTipoCambio;
    GImageButton btnImpCambioHelpImpostaTPS;
    GImageButton btnImpCambioHelpTrasduttoreSecondario;
    GImageButton btnImpCambioHelpIndicePosizioneCambio;

    /*STEP DEFAULT*/
    GImageButton btnImpCambioNumCilindriPiu;
    /**
     * Up/down stepper pairs: each Piu button uses strBtnFrecciaUp and sits 8 or 9 px above its
     * Meno twin, which uses strBtnFrecciaDown, in the same column.
     */
    GImageButton btnImpCambioNumCilindriMeno;
    GImageButton btnImpCambioRpmBasePiu;
    GImageButton btnImpCambioRpmBaseMeno;
    GImageButton btnImpCambioRatioUserMarcia1Piu;
    GImageButton btnImpCambioRatioUserMarcia1Meno;
    GImageButton btnImpCambioRatioUserMarcia2Piu;
    GImageButton btnImpCambioRatioUserMarcia2Meno;
    GImageButton btnImpCambioRatioUserMarcia3Piu;
    GImageButton btnImpCambioRatioUserMarcia3Meno;
    GImageButton btnImpCambioRatioUserMarcia4Piu;
    GImageButton btnImpCambioRatioUserMarcia4Meno;
    GImageButton btnImpCambioRatioUserMarcia5Piu;
    GImageButton btnImpCambioRatioUserMarcia5Meno;
    GImageButton btnImpCambioRatioUserMarcia6Piu;
    GImageButton btnImpCambioRatioUserMarcia6Meno;
    GImageButton btnImpCambioPrimarioMarcia1Piu;
    GImageButton btnImpCambioPrimarioMarcia1Meno;
    GImageButton btnImpCambioPrimarioMarcia2Piu;
    GImageButton btnImpCambioPrimarioMarcia2Meno;
    GImageButton btnImpCambioPrimarioMarcia3Piu;
    GImageButton btnImpCambioPrimarioMarcia3Meno;
    GImageButton btnImpCambioPrimarioMarcia4Piu;
    GImageButton btnImpCambioPrimarioMarcia4Meno;
    GImageButton btnImpCambioPrimarioMarcia5Piu;
    GImageButton btnImpCambioPrimarioMarcia5Meno;
    GImageButton btnImpCambioPrimarioMarcia6Piu;
    GImageButton btnImpCambioPrimarioMarcia6Meno;
    GImageButton btnImpCambioSecondarioMarcia1Piu;
    GImageButton btnImpCambioSecondarioMarcia1Meno;
    GImageButton btnImpCambioSecondarioMarcia2Piu;
    GImageButton btnImpCambioSecondarioMarcia2Meno;
    GImageButton btnImpCambioSecondarioMarcia3Piu;
    GImageButton btnImpCambioSecondarioMarcia3Meno;
    GImageButton btnImpCambioSecondarioMarcia4Piu;
    GImageButton btnImpCambioSecondarioMarcia4Meno;
    GImageButton btnImpCambioSecondarioMarcia5Piu;
    GImageButton btnImpCambioSecondarioMarcia5Meno;
    GImageButton btnImpCambioSecondarioMarcia6Piu;
    GImageButton btnImpCambioSecondarioMarcia6Meno;

    /*LIVELLI DI BLOCCO RPM*/
    GImageButton btnImpCambioSogliaBloccoRpmMarciaRecoveryPiu;
    /**
     * RPM limit steppers: one pair for the recovery entry and one pair for each of gears 2 to 6;
     * gear 1 has no pair of its own.
     */
    GImageButton btnImpCambioSogliaBloccoRpmMarciaRecoveryMeno;
    GImageButton btnImpCambioSogliaBloccoRpmMarcia2Piu;
    GImageButton btnImpCambioSogliaBloccoRpmMarcia2Meno;
    GImageButton btnImpCambioSogliaBloccoRpmMarcia3Piu;
    GImageButton btnImpCambioSogliaBloccoRpmMarcia3Meno;
    GImageButton btnImpCambioSogliaBloccoRpmMarcia4Piu;
    GImageButton btnImpCambioSogliaBloccoRpmMarcia4Meno;
    GImageButton btnImpCambioSogliaBloccoRpmMarcia5Piu;
    GImageButton btnImpCambioSogliaBloccoRpmMarcia5Meno;
    GImageButton btnImpCambioSogliaBloccoRpmMarcia6Piu;
    GImageButton btnImpCambioSogliaBloccoRpmMarcia6Meno;

    /*INPUT PRINCIPALE*/
    GImageButton btnImpCambioRangeCambioPiu;
    GImageButton btnImpCambioRangeCambioMeno;
    /**
     * Gear-position read buttons R, N and 1 to 6, stacked 20 px apart at x 13; each has its own
     * Piu/Meno pair 175 px to the right at x 188.
     */
    GImageButton btnImpCambioLeggiR;
    GImageButton btnImpCambioLeggiN;
    GImageButton btnImpCambioLeggi1;
    GImageButton btnImpCambioLeggi2;
    GImageButton btnImpCambioLeggi3;
    GImageButton btnImpCambioLeggi4;
    GImageButton btnImpCambioLeggi5;
    GImageButton btnImpCambioLeggi6;
    GImageButton btnImpCambioNumeroDentiPiu;
    GImageButton btnImpCambioNumeroDentiMeno;
    /**
     * MinTps and MaxTps are single image buttons, not steppers, while the two TPS thresholds for
     * downshift and upshift each get a Piu/Meno pair.
     */
    GImageButton btnImpCambioMinTps;
    GImageButton btnImpCambioMaxTps;
    GImageButton btnImpCambioSogliaTpsDownShiftMeno;
    GImageButton btnImpCambioSogliaTpsDownShiftPiu;
    GImageButton btnImpCambioSogliaTpsUpShiftMeno;
    GImageButton btnImpCambioSogliaTpsUpShiftPiu;

    /**
     * Single button for the RPM calculation; the Lite page's btnLiteSogliaCalcolaRPM is tagged
     * with the same string.
     */
    GImageButton btnImpCambioSogliaCalcolaRPM;

    GImageButton btnImpCambioLeggiRPiu;
    GImageButton btnImpCambioLeggiRMeno;
    GImageButton btnImpCambioLeggiNPiu;
    GImageButton btnImpCambioLeggiNMeno;
    GImageButton btnImpCambioLeggi1Piu;
    GImageButton btnImpCambioLeggi1Meno;
    GImageButton btnImpCambioLeggi2Piu;
    GImageButton btnImpCambioLeggi2Meno;
    GImageButton btnImpCambioLeggi3Piu;
    GImageButton btnImpCambioLeggi3Meno;
    GImageButton btnImpCambioLeggi4Piu;
    GImageButton btnImpCambioLeggi4Meno;
    GImageButton btnImpCambioLeggi5Piu;
    GImageButton btnImpCambioLeggi5Meno;
    GImageButton btnImpCambioLeggi6Piu;
    GImageButton btnImpCambioLeggi6Meno;

    /*INPUT SECONDARIO*/
    GImageButton btnImpCambioMinSensorePiu;
    /**
     * Min and max steppers for the secondary sensor input, placed at x 309 and x 437 on the same
     * row.
     */
    GImageButton btnImpCambioMinSensoreMeno;
    GImageButton btnImpCambioMaxSensorePiu;
    GImageButton btnImpCambioMaxSensoreMeno;

    /*--------- POPUP STATUS SETUP ------*/
    GImageButton btnStatusStart;
    /**
     * Start, stop and console buttons of the status page; btnLiteStart and btnLiteStop are tagged
     * btnStatusStart and btnStatusStop as well.
     */
    GImageButton btnStatusStop;
    GImageButton btnStatusApriConsole;

    /*SLIDERS*/
    GCustomSlider sliderCentraggioMarcia;
    /**
     * Indicator sliders: setup gives them limits 0 to 100, sets them to 50 and disables them, so
     * the user cannot drag them and only code can move them. Neither gets a tag, so they never
     * reach the tag-based slider handling.
     */
    GCustomSlider sliderTensioneBatteria;

    
    /*UTILITY*/

    /*-------- Recupero parametri eeprom flag*/
    GCheckbox checkboxUtilityAbilitaCutoff;
    /**
     * Utility page checkboxes, laid out in two columns stepping 20 px down (x 98 and x 253), with
     * the two ALR boxes on their own at x 345.
     */
    GCheckbox checkboxUtilityAbilitaBlip;
    GCheckbox checkboxUtilityAbilitaCompForze;
    GCheckbox checkboxUtilityAbilitaBloccoRPM;
    GCheckbox checkboxUtilityIsActiveALRUp;
    GCheckbox checkboxUtilityIsActiveALRDown;
    
    GCheckbox checkboxUtilityBloccoAttuatoriTempElevata;

    GCheckbox checkboxUtilityInvertiUscite;

    GCheckbox checkboxUtilityAbilitaClosedLoop;
    GCheckbox checkboxUtilityEnableTPS;
    GCheckbox checkboxUtilityEnableStrategyUp;
    GCheckbox checkboxUtilityEnableStrategyDown;
    GCheckbox checkboxUtilitySegnaleSensoreCrescente;
    GCheckbox checkboxUtilitySegnaleTPSCrescente;

    GCheckbox checkboxUtilityGestioneClosedLoopSoglia;
    GCheckbox checkboxUtilityInputAsFrizione;
    
    GCheckbox checkboxUtilityLedIsRgb; 
    
    GCheckbox checkboxUtilityEnableBluetooth;
    GCheckbox checkboxUtilitySelettoreAnalogico;
    /**
     * The only slider left enabled in setup and the only one given a tag: range 0 to 127, starting
     * at 0; handleSliderEvents passes it to EventListener when it moves.
     */
    GCustomSlider sliderLuminositaLed;

    /*UTILITY FUNZIONI UTILI X PAROLE*/
    GImageButton btnUtilityHelpFunzioni;
    /**
     * Info buttons of the utility page, all using Utils.strBtninfo.
     */
    GImageButton btnUtilityHelpALR;
    GImageButton btnUtilityHelpFollePrima;
    GImageButton btnUtilityHelpBatteria;
    GImageButton btnUtilityHelpAttuatore;

    /*INTERFACCIA UTILITY*/

    /*RATEO DI ALR*/
    GImageButton btnUtilityRitardoALRUpPiu;
    /**
     * ALR delay and duration steppers, one set for upshift and one for downshift, all in the x 519
     * column.
     */
    GImageButton btnUtilityRitardoALRUpMeno;
    GImageButton btnUtilityDurataALRUpPiu;
    GImageButton btnUtilityDurataALRUpMeno;
    GImageButton btnUtilityRitardoALRDownPiu;
    GImageButton btnUtilityRitardoALRDownMeno;
    GImageButton btnUtilityDurataALRDownPiu;
    GImageButton btnUtilityDurataALRDownMeno;

    /**
     * Battery and temperature threshold steppers, placed on the same row at x 512 and x 770.
     */
    GImageButton btnUtilitySogliaBatteriaPiu;
    GImageButton btnUtilitySogliaBatteriaMeno;

    GImageButton btnUtilitySogliaTempPiu;
    GImageButton btnUtilitySogliaTempMeno;

    GImageButton btnUtilityTempoMessaFollePiu;
    GImageButton btnUtilityTempoMessaFolleMeno;
    GImageButton btnUtilityPotenzaFollePrimaPiu;
    GImageButton btnUtilityPotenzaFollePrimaMeno;
    
    GImageButton btnUtilityPotenzaInserimentoPrimaPiu;
    GImageButton btnUtilityPotenzaInserimentoPrimaMeno;

    GImageButton btnUtilityTempoPausaMessaFollePiu;
    GImageButton btnUtilityTempoPausaMessaFolleMeno;
    
    /**
     * Test buttons of the utility page; the Lite page reuses the up, down, blip and cutoff test
     * tags but has no LED test button.
     */
    GImageButton btnUtilityTestAttUp;
    GImageButton btnUtilityTestAttDown;
    GImageButton btnUtilityTestAttBlip;
    
    GImageButton btnUtilityTestCutoff;
    GImageButton btnUtilityTestLed;

    GImageButton btnUtilityTempoAttUpPiu;
    GImageButton btnUtilityTempoAttUpMeno;
    
    GImageButton btnUtilityTempoAttDownPiu;
    GImageButton btnUtilityTempoAttDownMeno;
    
    GImageButton btnUtilityTempoAttBlipPiu;
    GImageButton btnUtilityTempoAttBlipMeno;

    GImageButton btnUtilityTempoCutoffPiu;
    GImageButton btnUtilityTempoCutoffMeno;
    
    GImageButton btnUtilityTempoLedPiu;
    GImageButton btnUtilityTempoLedMeno;

    GImageButton btnUtilityPotenzaAttUpPiu;
    GImageButton btnUtilityPotenzaAttUpMeno;

    
    GImageButton btnUtilityPotenzaAttDownPiu;
    GImageButton btnUtilityPotenzaAttDownMeno;
    
    //----------------------------------------------------------------------ALL COMMANDS
    GImageButton btnLeggi;
    /**
     * btnLeggi and btnSalva are the read/save tabs of the full layout; gestisciUtenteAdministrator
     * hides both for non-admin users, whose Lite page has btnLiteLeggi and btnLiteSalva with the
     * same btn-leggi and btn-salva tags.
     */
    GImageButton btnSalva;
    GImageButton btnLiteUpdateFw;
    
    /**
     * Firmware update button of the utility page; btnLiteUpdateFw carries the same btnUpdateFw
     * tag, so the two cannot be told apart by tag.
     */
    GImageButton btnUtilityUpdateFw;


    /*------------------------------ GESTIONE PANNELLO RECOVERY */

    GCheckbox checkboxRecoveryGestioneHSAUpshift_5;
    /**
     * Only index 5 of the HSA checkbox family lives on the recovery page; indexes 0 to 4 are on
     * the upshift and downshift pages.
     */
    GCheckbox checkboxRecoveryGestioneHSADownshift_5;

    /*HELPERS*/
    GImageButton btnRecoveryHelpAttuatoreCambio;
    /**
     * Info buttons of the recovery page, three along the top edge and one above the HSA section.
     */
    GImageButton btnRecoveryHelpCutMotore;
    GImageButton btnRecoveryHelpBlipDown;
    GImageButton btnRecoveryHelpHSA;
    
    /**
     * Stepper pairs named Up/Down rather than Piu/Meno; the Lite page's btnLitePrecaricoUp/Down,
     * btnLiteTempoCutOffUp/Down and btnLiteTempoBlipUp/Down carry these exact recovery tags.
     */
    GImageButton btnRecoveryPrecaricoUp;
    GImageButton btnRecoveryPrecaricoDown;
    
    GImageButton btnRecoveryTempoCutOffUp;
    GImageButton btnRecoveryTempoCutOffDown;
    GImageButton btnRecoveryTempoBlipUp;
    GImageButton btnRecoveryTempoBlipDown;


    /*DEFAULT*/

    /*TIMING ATTUATORE*/
    GImageButton btnTAttuatoreDownRecoveryPiu;
    /**
     * Actuator timing steppers of the recovery page; on screen the Up pair (y 84) sits above the
     * Down pair (y 110) even though the Down fields are declared first.
     */
    GImageButton btnTAttuatoreDownRecoveryMeno;
    GImageButton btnTAttuatoreUpRecoveryPiu;
    GImageButton btnTAttuatoreUpRecoveryMeno;

    /*OFFSET TIMING ATTUATORE*/
    GImageButton btnOffsetTAttuatoreUpRecoveryPiu;
    /**
     * Offset steppers, placed under the two HSA recovery checkboxes: the Up pair at y 374 and the
     * Down pair at y 442.
     */
    GImageButton btnOffsetTAttuatoreUpRecoveryMeno;
    GImageButton btnOffsetTAttuatoreDownRecoveryPiu;
    GImageButton btnOffsetTAttuatoreDownRecoveryMeno;

    /*CUTOFF*/
    GImageButton btnCutOffPostBlipRecoveryPiu;
    /**
     * Cut-off steppers of the recovery page; on screen the PreBlip pair (y 111) sits above the
     * PostBlip pair (y 137), and the timeout pair lives in the x 190 column instead.
     */
    GImageButton btnCutOffPostBlipRecoveryMeno;
    GImageButton btnCutOffPreBlipRecoveryPiu;
    GImageButton btnCutOffPreBlipRecoveryMeno;
    GImageButton btnTimeoutPrecaricoBlipRecoveryPiu;
    GImageButton btnTimeoutPrecaricoBlipRecoveryMeno;

    /*---------------------------GESTIONE PAGINA UPSHIFT-------------------------------*/

    /*CHECK CHECKBOX*/
    GCheckbox checkboxUpshiftGestioneHSAUpshift_0;
    /**
     * One checkbox for each index 0 to 4, laid out left to right about 37 px apart on the row y
     * 103; index 5 of the same family is on the recovery page.
     */
    GCheckbox checkboxUpshiftGestioneHSAUpshift_1;
    GCheckbox checkboxUpshiftGestioneHSAUpshift_2;
    GCheckbox checkboxUpshiftGestioneHSAUpshift_3;
    GCheckbox checkboxUpshiftGestioneHSAUpshift_4;

    /*HELPER*/
    GImageButton btnUpshiftHelpAttuatoreCambio;
    /**
     * Info buttons of the upshift page, one per section heading.
     */
    GImageButton btnUpshiftHelpCutOff;
    GImageButton btnUpshiftHelpHSA;

    /*DEFAULT*/
    GImageButton btnUpshiftTimeoutPiu;
    /**
     * Stepper pairs of the upshift actuator column, all at x 210; from top to bottom the screen
     * order is timeout, potenza, potenza precarico, potenza postcarico, precarico, postcarico,
     * with fine precarico further down at x 209.
     */
    GImageButton btnUpshiftTimeoutMeno;
    GImageButton btnUpshiftPotenzaPiu;
    GImageButton btnUpshiftPotenzaMeno;

    GImageButton btnUpshiftPrecaricoPiu;
    GImageButton btnUpshiftPrecaricoMeno;


    GImageButton btnUpshiftPotenzaPrecaricoPiu;
    GImageButton btnUpshiftPotenzaPrecaricoMeno;
    GImageButton btnUpshiftPotenzaPostcaricoPiu;
    GImageButton btnUpshiftPotenzaPostcaricoMeno;
    GImageButton btnUpshiftFinePrecaricoPiu;
    GImageButton btnUpshiftFinePrecaricoMeno;


	/**
	 * Gates the status popup: disegnaStatusPopup reads its selected state on every call and paints
	 * nothing while it is unchecked or not yet created.
	 */
	GCheckbox checkboxAbilitaPopupStatus;

	// ------------------------------------------- //
	// ----------- CONTROLLI UPSHIFT ------------- //
	// ------------------------------------------- //

	// CUT OFF UP

	GImageButton btnUpshiftCutOff1Piu;
	/**
	 * Five cut-off stepper pairs in the x 483 column, from index 1 at the top to index 5 at the
	 * bottom.
	 */
	GImageButton btnUpshiftCutOff1Meno;
	GImageButton btnUpshiftCutOff2Piu;
	GImageButton btnUpshiftCutOff2Meno;
	GImageButton btnUpshiftCutOff3Piu;
	GImageButton btnUpshiftCutOff3Meno;
	GImageButton btnUpshiftCutOff4Piu;
	GImageButton btnUpshiftCutOff4Meno;
	GImageButton btnUpshiftCutOff5Piu;
	GImageButton btnUpshiftCutOff5Meno;

	// HSA UP

	GImageButton btnUpshiftOffsetMulticolpoPiu;
	/**
	 * Upshift HSA steppers in the x 747 column: offset multicolpo and cut-off delay first, then T1
	 * to T3 about 26 px apart.
	 */
	GImageButton btnUpshiftOffsetMulticolpoMeno;
	GImageButton btnUpshiftDelayCutOffMultiPiu;
	GImageButton btnUpshiftDelayCutOffMultiMeno;

	GImageButton btnUpshiftT1HSAPiu;
	GImageButton btnUpshiftT1HSAMeno;
	GImageButton btnUpshiftT2HSAPiu;
	GImageButton btnUpshiftT2HSAMeno;
	GImageButton btnUpshiftT3HSAPiu;
	GImageButton btnUpshiftT3HSAMeno;

	// AVANZATE UP

	GImageButton btnUpshiftPostCaricoPiu;
	/**
	 * Advanced upshift steppers; PostCarico is placed in the actuator column at x 210, while range
	 * and over-cut are at x 483.
	 */
	GImageButton btnUpshiftPostCaricoMeno;
	GImageButton btnUpshiftRangeCambioPiu;
	GImageButton btnUpshiftRangeCambioMeno;
	GImageButton btnUpshiftOverCutPiu;
	GImageButton btnUpshiftOverCutMeno;

	// GESTIONE ERRORI UP

	GImageButton btnUpshiftTSgancioRetryPiu;
	/**
	 * Upshift retry steppers in the x 747 column, below the HSA block.
	 */
	GImageButton btnUpshiftTSgancioRetryMeno;
	GImageButton btnUpshiftDurataRetryColpoPiu;
	GImageButton btnUpshiftDurataRetryColpoMeno;
	GImageButton btnUpshiftDurataRetryPausaPiu;
	GImageButton btnUpshiftDurataRetryPausaMeno;
	GImageButton btnUpshiftTentativiRetryPiu;
	GImageButton btnUpshiftTentativiRetryMeno;

	// ----------------------------------------- //
	// ----------- CONTROLLI DOWN -------------- //
	// ----------------------------------------- //

	GCheckbox checkboxDownshiftGestioneHSADownshift_0;
	/**
	 * Downshift HSA checkboxes for indexes 0 to 4, laid out left to right about 37 px apart on the
	 * row y 93.
	 */
	GCheckbox checkboxDownshiftGestioneHSADownshift_1;
	GCheckbox checkboxDownshiftGestioneHSADownshift_2;
	GCheckbox checkboxDownshiftGestioneHSADownshift_3;
	GCheckbox checkboxDownshiftGestioneHSADownshift_4;
	/**
	 * Separate checkbox at x 402 next to the pre-blip stepper; the Lite page's
	 * checkboxLiteEnableCutoffPostBlip is tagged with the same string.
	 */
	GCheckbox checkboxDownshiftEnableCutoffPostBlip;

	// PULSANTI HELP
	GImageButton btnDownshiftHelpAttuatoreCambio;
	/**
	 * Info buttons of the downshift page, one per section heading.
	 */
	GImageButton btnDownshiftHelpCutOff;
	GImageButton btnDownshiftHelpHSA;
	GImageButton btnDownshiftHelpBlipper;

	// ATTUATORE CAMBIO
	GImageButton btnDownshiftTimeoutPiu;
	/**
	 * Downshift actuator timeout and power steppers at x 211, at the top of that column.
	 */
	GImageButton btnDownshiftTimeoutMeno;

	GImageButton btnDownshiftPotenzaPiu;
	GImageButton btnDownshiftPotenzaMeno;

	// CUTOFF DOWNSHIFT
	GImageButton btnDownshiftPrecaricoPiu;
	/**
	 * Downshift cut-off steppers at x 211; top to bottom the order is potenza precarico, potenza
	 * postcarico, precarico, postcarico, then MV fine precarico lower down at y 260.
	 */
	GImageButton btnDownshiftPrecaricoMeno;

	GImageButton btnDownshiftPotenzaPrecaricoPiu;
	GImageButton btnDownshiftPotenzaPrecaricoMeno;

	GImageButton btnDownshiftPotenzaPostcaricoPiu;
	GImageButton btnDownshiftPotenzaPostcaricoMeno;

	GImageButton btnDownshiftMVFinePrecaricoDownPiu;
	GImageButton btnDownshiftMVFinePrecaricoDownMeno;

	// BLIPPER

	GImageButton btnDownshiftBlip1Piu;
	/**
	 * Blip steppers are laid out in reverse: Blip5 is placed at the top (y 322) and Blip1 at the
	 * bottom (y 413), each pair about 23 px below the previous one.
	 */
	GImageButton btnDownshiftBlip1Meno;

	GImageButton btnDownshiftBlip2Piu;
	GImageButton btnDownshiftBlip2Meno;

	GImageButton btnDownshiftBlip3Piu;
	GImageButton btnDownshiftBlip3Meno;

	GImageButton btnDownshiftBlip4Piu;
	GImageButton btnDownshiftBlip4Meno;

	GImageButton btnDownshiftBlip5Piu;
	GImageButton btnDownshiftBlip5Meno;

	GImageButton btnDownshiftAnticipoBlipPiu;
	/**
	 * Blip lead and file voltage steppers, both at x 211 below the five blip pairs; the Lite
	 * page's btnLiteAnticipoBlip pair reuses the lead tags.
	 */
	GImageButton btnDownshiftAnticipoBlipMeno;

	GImageButton btnDownshiftTensioneFileBlipPiu;
	GImageButton btnDownshiftTensioneFileBlipMeno;

	GImageButton btnDownshiftPreBlipPiu;
	GImageButton btnDownshiftPreBlipMeno;

	// AVANZATE

	GImageButton btnDownshiftAntispintaPiu;
	/**
	 * Antispinta stepper at x 477, under the pre-blip stepper; the Lite page's btnLiteAntispinta
	 * pair reuses these tags.
	 */
	GImageButton btnDownshiftAntispintaMeno;

	// HSA DOWN

	GImageButton btnDownshiftOffsetMulticolpoPiu;
	/**
	 * Downshift HSA steppers in the x 746/747 column: offset multicolpo first, then T1 to T3 about
	 * 26 px apart.
	 */
	GImageButton btnDownshiftOffsetMulticolpoMeno;

	GImageButton btnDownshiftT1HSAPiu;
	GImageButton btnDownshiftT1HSAMeno;
	GImageButton btnDownshiftT2HSAPiu;
	GImageButton btnDownshiftT2HSAMeno;
	GImageButton btnDownshiftT3HSAPiu;
	GImageButton btnDownshiftT3HSAMeno;

	GImageButton btnDownshiftRangeCambioPiu;
	GImageButton btnDownshiftRangeCambioMeno;

	// GESTIONE ERRORI

	GImageButton btnDownshiftTSgancioRetryPiu;
	/**
	 * Downshift retry steppers in the x 747 column, below the HSA block.
	 */
	GImageButton btnDownshiftTSgancioRetryMeno;

	GImageButton btnDownshiftDurataRetryColpoPiu;
	GImageButton btnDownshiftDurataRetryColpoMeno;

	GImageButton btnDownshiftDurataRetryPausaPiu;
	GImageButton btnDownshiftDurataRetryPausaMeno;

	GImageButton btnDownshiftTentativiRetryPiu;
	GImageButton btnDownshiftTentativiRetryMeno;

	// POSTCARICO DOWNSHIFT
	GImageButton btnDownshiftPostcaricoPiu;
	/**
	 * Postcarico pair created in the x 211 column between precarico and MV fine precarico;
	 * btnLitePostcaricoPiu/Meno reuse these tags.
	 */
	GImageButton btnDownshiftPostcaricoMeno;

	// ----------------------------------------- //
	// ----------- CONTROLLI LITE -------------- //
	// ----------------------------------------- //

	// PULSANTI TOP PAGINA

	GImageButton btnLiteSalvaConf;
	/**
	 * Lite top-row buttons; like every Lite control they are created hidden and carry the tag of a
	 * full-layout control (btn-home-salvaconf, btn-home-ripristinaconf, btn-leggi, btn-salva), so
	 * by tag they are indistinguishable from their counterparts.
	 */
	GImageButton btnLiteRipristinaConf;
	GImageButton btnLiteLeggi;
	GImageButton btnLiteSalva;

	// PULSANTI SINISTRA PAGINA

	GImageButton btnLiteTestAttUp;
	/**
	 * Lite test buttons, tagged with the utility page test tags for up, down, cutoff and blip.
	 */
	GImageButton btnLiteTestAttDown;
	GImageButton btnLiteTestCutOff;
	GImageButton btnLiteTestBlip;

	GImageButton btnLiteTempoMessaFollePiu;
	GImageButton btnLiteTempoMessaFolleMeno;

	// CHECKBOX IMPOSTAZIONI LITE
	
	GCheckbox checkboxLiteAbilitaBloccoRPM;
	/**
	 * Lite checkboxes stacked at x 114 about 20 px apart, each tagged with the tag of the matching
	 * utility page checkbox.
	 */
	GCheckbox checkboxLiteEnableTPS;
	GCheckbox checkboxLiteSegnaleTPSCrescente;
	GCheckbox checkboxLiteSegnaleSensoreCrescente;
	GCheckbox checkboxLiteInputAsFrizione;
	GCheckbox checkboxLiteSelettoreAnalogico;
	GCheckbox checkboxLiteLedIsRgb;
	GCheckbox checkboxLiteEnableBluetooth;
	GCheckbox checkboxLiteInvertiUscite;
	
	/**
	 * Lite tooth-count and cylinder steppers, tagged with the gearbox page strings
	 * btnImpCambioNumeroDenti and btnImpCambioNumCilindri.
	 */
	GImageButton btnLiteNumeroDentiPiu;
	GImageButton btnLiteNumeroDentiMeno;
	GImageButton btnLiteNumCilindriPiu;
	GImageButton btnLiteNumCilindriMeno;
	/**
	 * Lite copy of the RPM x2 checkbox, 30 by 30 instead of the full page's 200 by 40, with the
	 * same checkboxImpCambioRpmX2 tag.
	 */
	GCheckbox checkboxLiteRpmX2;

	/**
	 * Lite TPS threshold steppers at x 305, reusing the gearbox page tags.
	 */
	GImageButton btnLiteSogliaTpsDownShiftMeno;
	GImageButton btnLiteSogliaTpsDownShiftPiu;
	GImageButton btnLiteSogliaTpsUpShiftMeno;
	GImageButton btnLiteSogliaTpsUpShiftPiu;

	/**
	 * Lite min and max TPS buttons, single buttons like their gearbox page counterparts and tagged
	 * the same.
	 */
	GImageButton btnLiteMinTps;
	GImageButton btnLiteMaxTps;

	/**
	 * Lite recovery RPM limit pair, placed at the top of the x 760 bottom block and tagged like
	 * the gearbox page pair.
	 */
	GImageButton btnLiteSogliaBloccoRpmMarciaRecoveryPiu;
	GImageButton btnLiteSogliaBloccoRpmMarciaRecoveryMeno;

	// IMPOSTAZIONI NELLE DUE SEZIONI (UP e DOWN)

	GImageButton btnLitePrecaricoUp;
	/**
	 * Lite Up/Down pairs reuse recovery tags for precarico, cut-off time and blip time and sit in
	 * the x 760 column.
	 */
	GImageButton btnLitePrecaricoDown;
	GImageButton btnLiteTempoCutOffUp;
	GImageButton btnLiteTempoCutOffDown;

	/**
	 * Lite blip lead pair, tagged with the downshift page strings.
	 */
	GImageButton btnLiteAnticipoBlipPiu;
	GImageButton btnLiteAnticipoBlipMeno;
	GImageButton btnLiteTempoBlipUp;
	GImageButton btnLiteTempoBlipDown;

	/**
	 * Lite downshift postcarico and pre-blip pairs, tagged with the downshift page strings and
	 * stacked in the x 760 column above the antispinta pair.
	 */
	GImageButton btnLitePostcaricoPiu;
	GImageButton btnLitePostcaricoMeno;
	GImageButton btnLitePreBlipPiu;
	GImageButton btnLitePreBlipMeno;

	/**
	 * Lite copy of the cut-off-after-blip checkbox, placed at x 680 beside the pre-blip pair.
	 */
	GCheckbox checkboxLiteEnableCutoffPostBlip;

	GImageButton btnLiteAntispintaPiu;
	GImageButton btnLiteAntispintaMeno;

	/**
	 * These Piu/Meno pairs take the upshift tags, while the btnLitePrecaricoUp/Down pair above
	 * takes the recovery tags; both sets share the x 760 column.
	 */
	GImageButton btnLitePrecaricoPiu;
	GImageButton btnLitePrecaricoMeno;
	GImageButton btnLitePostCaricoPiu;
	GImageButton btnLitePostCaricoMeno;
	GImageButton btnLiteRangeCambioPiu;
	GImageButton btnLiteRangeCambioMeno;

	// LEGGI e NASCONDI SX
	
	GImageButton btnLiteLeggiR;
	/**
	 * Lite gear-position read buttons at x 174, 20 px apart, with their stepper pairs at x 336;
	 * all reuse the gearbox page tags.
	 */
	GImageButton btnLiteLeggiN;
	
	GImageButton btnLiteLeggi1;
	GImageButton btnLiteLeggi2;
	GImageButton btnLiteLeggi3;
	GImageButton btnLiteLeggi4;
	GImageButton btnLiteLeggi5;
	GImageButton btnLiteLeggi6;
	
	GImageButton btnLiteLeggiRPiu;
	GImageButton btnLiteLeggiRMeno;
	
	GImageButton btnLiteLeggiNPiu;
	GImageButton btnLiteLeggiNMeno;

	GImageButton btnLiteLeggi1Piu;
	GImageButton btnLiteLeggi1Meno;
	
	GImageButton btnLiteLeggi2Piu;
	GImageButton btnLiteLeggi2Meno;
	
	GImageButton btnLiteLeggi3Piu;
	GImageButton btnLiteLeggi3Meno;
	
	GImageButton btnLiteLeggi4Piu;
	GImageButton btnLiteLeggi4Meno;
	
	GImageButton btnLiteLeggi5Piu;
	GImageButton btnLiteLeggi5Meno;
	
	GImageButton btnLiteLeggi6Piu;
	GImageButton btnLiteLeggi6Meno;
	
	
	// SEZIONE 2 (NUOVE PALETTE)

	GImageButton btnLiteSogliaCalcolaRPM;
	
	/**
	 * Lite base RPM pair beside the calculate button, tagged like the gearbox page pair.
	 */
	GImageButton btnLiteRpmBasePiu;
	GImageButton btnLiteRpmBaseMeno;

	/**
	 * Lite primary ratio steppers for gears 1 to 6 in the x 496 column, 20 px per gear row.
	 */
	GImageButton btnLitePrimarioMarcia1Piu;
	GImageButton btnLitePrimarioMarcia1Meno;
	GImageButton btnLitePrimarioMarcia2Piu;
	GImageButton btnLitePrimarioMarcia2Meno;
	GImageButton btnLitePrimarioMarcia3Piu;
	GImageButton btnLitePrimarioMarcia3Meno;
	GImageButton btnLitePrimarioMarcia4Piu;
	GImageButton btnLitePrimarioMarcia4Meno;
	GImageButton btnLitePrimarioMarcia5Piu;
	GImageButton btnLitePrimarioMarcia5Meno;
	GImageButton btnLitePrimarioMarcia6Piu;
	GImageButton btnLitePrimarioMarcia6Meno;

	/**
	 * Lite secondary ratio steppers for gears 1 to 6 in the x 550 column, on the same rows as the
	 * primary ones.
	 */
	GImageButton btnLiteSecondarioMarcia1Piu;
	GImageButton btnLiteSecondarioMarcia1Meno;
	GImageButton btnLiteSecondarioMarcia2Piu;
	GImageButton btnLiteSecondarioMarcia2Meno;
	GImageButton btnLiteSecondarioMarcia3Piu;
	GImageButton btnLiteSecondarioMarcia3Meno;
	GImageButton btnLiteSecondarioMarcia4Piu;
	GImageButton btnLiteSecondarioMarcia4Meno;
	GImageButton btnLiteSecondarioMarcia5Piu;
	GImageButton btnLiteSecondarioMarcia5Meno;
	GImageButton btnLiteSecondarioMarcia6Piu;
	GImageButton btnLiteSecondarioMarcia6Meno;

	/**
	 * Lite RPM limit steppers for gears 2 to 6 in the x 434 column, on the same rows as the ratio
	 * steppers.
	 */
	GImageButton btnLiteSogliaBloccoRpmMarcia2Piu;
	GImageButton btnLiteSogliaBloccoRpmMarcia2Meno;
	GImageButton btnLiteSogliaBloccoRpmMarcia3Piu;
	GImageButton btnLiteSogliaBloccoRpmMarcia3Meno;
	GImageButton btnLiteSogliaBloccoRpmMarcia4Piu;
	GImageButton btnLiteSogliaBloccoRpmMarcia4Meno;
	GImageButton btnLiteSogliaBloccoRpmMarcia5Piu;
	GImageButton btnLiteSogliaBloccoRpmMarcia5Meno;
	GImageButton btnLiteSogliaBloccoRpmMarcia6Piu;
	GImageButton btnLiteSogliaBloccoRpmMarcia6Meno;

	/**
	 * Lite copies of the two indicator sliders: same 0 to 100 limits, starting at 50, disabled,
	 * hidden and without a tag.
	 */
	GCustomSlider sliderCentraggioMarciaLite;
	GCustomSlider sliderTensioneBatteriaLite;

	// PULSANTI BASSO PAGINA

	GImageButton btnLiteConnetti;
	/**
	 * Lite start and stop buttons, tagged btnStatusStart and btnStatusStop like the status page
	 * buttons.
	 */
	GImageButton btnLiteStart;
	GImageButton btnLiteStop;


	/**
	 * Replaces the window icon through the Processing surface; the surface only exists once the
	 * sketch is running, which is why it is called from setup and not earlier.
	 */
	public void changeAppIcon(PImage img)
	{
		surface.setIcon(img);
	}

	/**
	 * Sets the main window title through the Processing surface, like changeAppIcon.
	 */
	public void changeAppTitle(String title)
	{
		surface.setTitle(title);
	}


	// ----------------------------------------------- //
	// ----------- FUNZIONE MAIN PROCESSING ---------- //
	// ----------------------------------------------- //

	public void settings()
	{
		// Window size comes from Utils.larghezzaGui and Utils.altezzaGui; Processing requires
		// size() with non-literal arguments to be called in settings rather than setup. The width
		// set here also feeds the status popup position computed in setup.
		size(Utils.larghezzaGui, Utils.altezzaGui);
	}

	// ---------------------------------------------------------- //
	// ----------- INIZIALIZZAZIONE DATI DI PROGRAMMA ---------- //
	// ---------------------------------------------------------- //


	// ---------------------------------------------------------- //
	// -------------- FUNZIONI INTERCETTA EVENTI ---------------- //
	// ---------------------------------------------------------- //

	public void handleButtonEvents(GImageButton button, GEvent event)
	{
		// G4P calls this method by name for every GImageButton click. The flag is set before
		// dispatch, so the page repaints on the next frame even if a listener throws.
		refreshingCanvas = true;
		try
		{
			// Every group method receives every button in this fixed order; which group acts on a
			// given button is decided inside EventListener.
			EventListener.addButtonEventHelper(this, button);
			EventListener.addButtonEventGlobali(this, button);
			EventListener.addButtonEventHomePage(this, button);
			EventListener.addButtonEventStatus(this, button);
			EventListener.addButtonEventImpostazioniCambio(this, button);
			EventListener.addButtonEventUtility(this, button);
			EventListener.addButtonEventRecovery(this, button);
			EventListener.addButtonEventUpShift(this, button);
			EventListener.addButtonEventDownShift(this, button);
		}
		catch (Exception e)
		{
			// Any exception is treated as a lost connection: live status stops, the error is
			// logged and riconnetti rescans every port synchronously, blocking the UI for at least
			// 2 s per port, about 6 s with three ports.
			foundDevice = false;
			parametriProg.realTimeStatus = false;
			Utils.logException(e, "ERRORE SU handleButtonEvents");
			riconnetti();
		}
	}

	/**
	 * G4P calls this for slider changes; only the utility group receives them, and the failure
	 * path matches handleButtonEvents.
	 */
	public void handleSliderEvents(GValueControl slider, GEvent event)
	{
		refreshingCanvas = true;
		try
		{
			EventListener.addSliderEventUtility(this, slider);
		}
		catch (Exception e)
		{
			foundDevice = false;
			parametriProg.realTimeStatus = false;
			Utils.logException(e, "ERRORE SU handleSliderEvents");
			riconnetti();
		}
	}

	/**
	 * G4P calls this for editable text controls; setup creates none, and any event that arrives is
	 * ignored.
	 */
	public void handleTextEvents(GEditableTextControl textControl, GEvent event)
	{
		// nessuna gestione degli eventi di testo
	}

	/**
	 * G4P calls this for each checkbox toggle; the group order differs from the button handler,
	 * starting with the gearbox page.
	 */
	public void handleToggleControlEvents(GToggleControl checkbox, GEvent event)
	{

		refreshingCanvas = true;

		try
		{
			EventListener.addCheckboxEventImpostazioniCambio(this, checkbox);
			EventListener.addCheckboxEventHome(this, checkbox);
			EventListener.addCheckboxEventStatus(this, checkbox);
			EventListener.addCheckboxEventUtility(this, checkbox);
			EventListener.addCheckboxEventRecovery(this, checkbox);
			EventListener.addCheckboxEventDownshift(this, checkbox);
			EventListener.addCheckboxEventUpshift(this, checkbox);
		}
		catch (Exception e)
		{
			// Same recovery as for buttons: mark the device lost, stop live status, log, and
			// rescan all ports before returning.
			foundDevice = false;
			parametriProg.realTimeStatus = false;
			Utils.logException(e, "ERRORE SU handleToggleControlEvents");
			riconnetti();
		}
	}

	// ---------------------------------------------------------- //
	// ------------------ FUNZIONI PER DISEGNARE ---------------- //
	// ---------------------------------------------------------- //

	public void disegnaSplashScreen(PApplet appc, GWinData data)
	{
		// Draw handler bound by name in setup through addDrawHandler, so renaming it or changing
		// its (PApplet, GWinData) signature breaks the splash. appc is the splash window's own
		// applet, while loadImage runs on the main sketch and reloads the logo on every call.
		try
		{
			appc.background(loadImage(Utils.urlLogo));
		}
		catch (Exception e)
		{
			Utils.logException(e, "ERRORE SU disegnaSplashScreen");
		}
	}

	/**
	 * Draw handler for the status window, also bound by method name. It paints nothing until
	 * checkboxAbilitaPopupStatus exists and is ticked; the background is then reloaded on every
	 * call, and live values are drawn only while realTimeStatus is on, so a ticked box with
	 * polling off shows the bare background.
	 */
	public void disegnaStatusPopup(PApplet appc, GWinData data)
	{
		try
		{
			// setup creates the status window well before this checkbox, so the null check covers
			// any draw call made in between.
			if (checkboxAbilitaPopupStatus != null)
			{
				boolean statoCheck = checkboxAbilitaPopupStatus.isSelected();
				if (statoCheck)
				{
					appc.background(loadImage(Utils.urlStatusPopup));
					if (parametriProg.realTimeStatus)
					{
						DisegnaParametri.parametriStatusPopup(this, appc);
					}
				}
			}
		}
		catch (Exception e)
		{
			Utils.logException(e, "ERRORE SU disegnaStatusPopup");
			e.printStackTrace();
		}
	}


	/**
	 * Starts true and is overwritten in setup from the properties file; any failure while reading
	 * it leaves it false. draw and gestisciUtenteAdministrator branch on it, choosing the full
	 * multi-page layout or the Lite page.
	 */
	public boolean myFastronikIsAdmin = true;


	/**
	 * Set true in setup and false for non-admin users; being the first page flag checked in draw,
	 * it wins over any other page flag that is also true.
	 */
	public boolean inHomePage = false;


	/**
	 * Runs once before the first draw: loads the admin flag, opens the splash and status windows,
	 * creates every control, scans the serial ports, then disables all page buttons and applies
	 * the admin or Lite layout. The port scan runs inside setup, so the main window shows nothing
	 * else until it finishes.
	 */
	public void setup() {

		/**
		 * Per stabilire se l'utente con cui si è attivato myFastronik è amministratore o no, 
		 * viene letto il relativo file di properties; in caso di errore l'utente non e' amministratore.
		 */
		//leggi file di properties presente in 
		//		<home utente>\myFastronik
		try {
			String logPath = System.getProperty("user.home");
			logPath += "\\myFastronik\\";
			File theDir = new File(logPath);
			Properties prop = new Properties();

			// try-with-resources closes the stream even when load fails; a missing file throws
			// here and falls into the catch.
			try (InputStream input = new FileInputStream(theDir +"\\"+Utils.urlFastronikProperties)) {
				prop.load(input);
			}
			// Boolean.valueOf is true only for the text "true" in any letter case; a missing key
			// gives null, which also yields false, so only an explicit true enables the full
			// layout.
			myFastronikIsAdmin = Boolean.valueOf(prop.getProperty("myFastronik.isAdmin"));
		}
		catch (Exception e) {

			// Any failure (missing file, unreadable content) makes the user non-admin and is
			// logged instead of stopping setup.
			myFastronikIsAdmin = false;
			Utils.logException(e, "ERRORE NEL RECUPERO FILE DI PROPERTIES E/O PARSING DELLE PROPERTIES");
		}

		inHomePage = true;

		PImage imgLogo = loadImage(Utils.urlLogo);

		// The splash takes the logo's own size and is centred on the display: on a 1920x1080
		// display a 600x400 logo gives x = 960 - 300 = 660 and y = 540 - 200 = 340.
		splashScreen = GWindow.getWindow(this, appVersion, displayWidth/2
				-imgLogo.width/2, displayHeight/2- imgLogo.height/2, imgLogo.width, imgLogo.height, JAVA2D);
		// The handler is bound by method name, so disegnaSplashScreen must keep its name and its
		// (PApplet, GWinData) signature.
		splashScreen.addDrawHandler(this, "disegnaSplashScreen");

		// Popup di status
		PImage imgStatusPopup = loadImage(Utils.urlStatusPopup);

		// The popup's left edge is displayWidth/2 + width/2 + 20, 20 px right of where a centred
		// main window of this width would end; with a 1920 px display and an 800 px sketch that is
		// 960 + 400 + 20 = 1380, and it is vertically centred on its own image height.
		statusPopup = GWindow.getWindow(this, "Status", displayWidth/2
				+width/2+20, (displayHeight/2- imgStatusPopup.height/2), imgStatusPopup.width, imgStatusPopup.height, JAVA2D);
		statusPopup.addDrawHandler(this, "disegnaStatusPopup");
		// Created hidden; disegnaStatusPopup is still registered, so it draws as soon as the
		// window is made visible.
		statusPopup.setVisible(false);


		////////////////////////////////////////////////////////////////////////////
		////////////////////                                        /////////////////
		//////////////////       CREAZIONE ELEMENTI GRAFICI           //////////////
		////////////////////                                        /////////////////
		////////////////////////////////////////////////////////////////////////////
		
		btnLiteSalvaConf = new GImageButton(this, 227, 560, Utils.strBtnHomeSalvaConf);
		// Lite controls are all created hidden and none is shown in setup itself; for non-admin
		// users gestisciUtenteAdministrator shows btnLiteConnetti or calls
		// Utils.abilitaPulsantiLite.
		btnLiteSalvaConf.setVisible(false);
		// The Lite save button carries the home page tag, so by tag it is the same control as
		// btnHomeSalvaConf.
		btnLiteSalvaConf.tag = "btn-home-salvaconf";
		btnLiteRipristinaConf = new GImageButton(this, 367, 560, Utils.strBtnHomeRipristinaConf);
		btnLiteRipristinaConf.setVisible(false);
		btnLiteRipristinaConf.tag = "btn-home-ripristinaconf";
		btnLiteLeggi = new GImageButton(this, 507, 560, Utils.strBtnLeggiTab);
		btnLiteLeggi.setVisible(false);
		btnLiteLeggi.tag = "btn-leggi";
		btnLiteSalva = new GImageButton(this, 650, 560, Utils.strBtnSalvaTab);
		btnLiteSalva.setVisible(false);
		btnLiteSalva.tag = "btn-salva";

		// Lite test buttons take the utility page test tags, placed in a 2 by 2 block at x 13 and
		// x 77.
		btnLiteTestAttUp  = new GImageButton(this, 13, 445, Utils.strBtnUtilityTestAttUp);  
		btnLiteTestAttUp.setVisible(false);
		btnLiteTestAttUp.tag = "btnUtilityTestAttUp";
		btnLiteTestAttDown = new GImageButton(this, 13, 465, Utils.strBtnUtilityTestAttDown);
		btnLiteTestAttDown.setVisible(false);
		btnLiteTestAttDown.tag = "btnUtilityTestAttDown";
		btnLiteTestCutOff = new GImageButton(this, 77, 445, Utils.strBtnUtilityTestCutoff);
		btnLiteTestCutOff.setVisible(false);
		btnLiteTestCutOff.tag = "btnUtilityTestCutoff";
		btnLiteTestBlip = new GImageButton(this,  77, 465, Utils.strBtnUtilityTestAttBlip);
		btnLiteTestBlip.setVisible(false);
		btnLiteTestBlip.tag = "btnUtilityTestAttBlip";
		btnLiteTempoMessaFollePiu = new GImageButton(this, 114, 374, Utils.strBtnFrecciaUp);
		btnLiteTempoMessaFollePiu.setVisible(false);
		btnLiteTempoMessaFollePiu.tag = "btnUtilityTempoMessaFollePiu";
		btnLiteTempoMessaFolleMeno = new GImageButton(this, 114, 383, Utils.strBtnFrecciaDown);
		btnLiteTempoMessaFolleMeno.setVisible(false);
		btnLiteTempoMessaFolleMeno.tag = "btnUtilityTempoMessaFolleMeno";
		
		// Lite checkboxes use the utility page tags, so a toggle on either layout reaches the
		// checkbox listeners with the same tag.
		checkboxLiteAbilitaBloccoRPM = new GCheckbox(this, 114, 144, 30, 30);
		checkboxLiteAbilitaBloccoRPM.setVisible(false);
		checkboxLiteAbilitaBloccoRPM.tag = "checkboxUtilityAbilitaBloccoRPM";
		checkboxLiteEnableTPS = new GCheckbox(this, 114, 164, 30, 30);
		checkboxLiteEnableTPS.setVisible(false);
		checkboxLiteEnableTPS.tag = "checkboxUtilityEnableTPS";
		checkboxLiteSegnaleTPSCrescente = new GCheckbox(this, 114, 185, 30, 30);
		checkboxLiteSegnaleTPSCrescente.setVisible(false);
		checkboxLiteSegnaleTPSCrescente.tag = "checkboxUtilitySegnaleTPSCrescente";
		checkboxLiteSegnaleSensoreCrescente = new GCheckbox(this, 114, 208, 30, 30);
		checkboxLiteSegnaleSensoreCrescente.setVisible(false);
		checkboxLiteSegnaleSensoreCrescente.tag = "checkboxUtilitySegnaleSensoreCrescente";
		checkboxLiteInputAsFrizione = new GCheckbox(this, 114, 230, 30, 30);
		checkboxLiteInputAsFrizione.setVisible(false);
		checkboxLiteInputAsFrizione.tag = "checkboxUtilityInputAsFrizione";
		checkboxLiteSelettoreAnalogico = new GCheckbox(this, 114, 251, 30, 30);
		checkboxLiteSelettoreAnalogico.setVisible(false);
		checkboxLiteSelettoreAnalogico.tag = "checkboxUtilitySelettoreAnalogico";
		checkboxLiteLedIsRgb = new GCheckbox(this, 114, 270, 30, 30);
		checkboxLiteLedIsRgb.setVisible(false);
		checkboxLiteLedIsRgb.tag = "checkboxUtilityLedIsRgb";
		checkboxLiteEnableBluetooth = new GCheckbox(this, 114, 288, 30, 30);
		checkboxLiteEnableBluetooth.setVisible(false);
		checkboxLiteEnableBluetooth.tag = "checkboxUtilityEnableBluetooth";
		checkboxLiteInvertiUscite = new GCheckbox(this, 114, 306, 30, 30);
		checkboxLiteInvertiUscite.setVisible(false);
		checkboxLiteInvertiUscite.tag = "checkboxUtilityInvertiUscite";


		// Lite gearbox steppers reuse the btnImpCambio tags; only their positions differ from the
		// full page.
		btnLiteNumeroDentiPiu = new GImageButton(this, 305, 529,Utils.strBtnFrecciaUp);
		btnLiteNumeroDentiPiu.setVisible(false);
		btnLiteNumeroDentiPiu.tag = "btnImpCambioNumeroDentiPiu";
		btnLiteNumeroDentiMeno = new GImageButton(this, 305, 538, Utils.strBtnFrecciaDown);
		btnLiteNumeroDentiMeno.setVisible(false);
		btnLiteNumeroDentiMeno.tag = "btnImpCambioNumeroDentiMeno";
		btnLiteNumCilindriPiu = new GImageButton(this, 275, 477, Utils.strBtnFrecciaUp);
		btnLiteNumCilindriPiu.setVisible(false);
		btnLiteNumCilindriPiu.tag = "btnImpCambioNumCilindriPiu";
		btnLiteNumCilindriMeno = new GImageButton(this, 275, 486, Utils.strBtnFrecciaDown);
		btnLiteNumCilindriMeno.setVisible(false);
		btnLiteNumCilindriMeno.tag = "btnImpCambioNumCilindriMeno";

		checkboxLiteRpmX2 = new GCheckbox(this, 304, 472, 30, 30);
		checkboxLiteRpmX2.setVisible(false);
		checkboxLiteRpmX2.tag = "checkboxImpCambioRpmX2";

		btnLiteSogliaTpsDownShiftPiu = new GImageButton(this, 305, 404, Utils.strBtnFrecciaUp);
		btnLiteSogliaTpsDownShiftPiu.setVisible(false);
		btnLiteSogliaTpsDownShiftPiu.tag = "btnImpCambioSogliaTpsDownShiftPiu";
		btnLiteSogliaTpsDownShiftMeno = new GImageButton(this, 305, 413, Utils.strBtnFrecciaDown);
		btnLiteSogliaTpsDownShiftMeno.setVisible(false);
		btnLiteSogliaTpsDownShiftMeno.tag = "btnImpCambioSogliaTpsDownShiftMeno";
		btnLiteSogliaTpsUpShiftPiu = new GImageButton(this, 305, 426, Utils.strBtnFrecciaUp);
		btnLiteSogliaTpsUpShiftPiu.setVisible(false);
		btnLiteSogliaTpsUpShiftPiu.tag = "btnImpCambioSogliaTpsUpShiftPiu";
		btnLiteSogliaTpsUpShiftMeno = new GImageButton(this, 305, 435, Utils.strBtnFrecciaDown);
		btnLiteSogliaTpsUpShiftMeno.setVisible(false);
		btnLiteSogliaTpsUpShiftMeno.tag = "btnImpCambioSogliaTpsUpShiftMeno";
		btnLiteMinTps = new GImageButton(this, 200, 360, Utils.strBtnImpCambioMinTps);
		btnLiteMinTps.setVisible(false);
		btnLiteMinTps.tag = "btnImpCambioMinTps";
		btnLiteMaxTps = new GImageButton(this, 200, 382, Utils.strBtnImpCambioMaxTps);
		btnLiteMaxTps.setVisible(false);
		btnLiteMaxTps.tag = "btnImpCambioMaxTps";
		
		// The x 760 column mixes tags from three full pages: gearbox for the RPM limit, recovery
		// for precarico, cut-off and blip time, and downshift or upshift for the remaining pairs.
		btnLiteSogliaBloccoRpmMarciaRecoveryPiu = new GImageButton(this, 760, 434, Utils.strBtnFrecciaUp);
		btnLiteSogliaBloccoRpmMarciaRecoveryPiu.setVisible(false);
		btnLiteSogliaBloccoRpmMarciaRecoveryPiu.tag = "btnImpCambioSogliaBloccoRpmMarciaRecoveryPiu";
		btnLiteSogliaBloccoRpmMarciaRecoveryMeno = new GImageButton(this, 760, 443, Utils.strBtnFrecciaDown);
		btnLiteSogliaBloccoRpmMarciaRecoveryMeno.setVisible(false);
		btnLiteSogliaBloccoRpmMarciaRecoveryMeno.tag = "btnImpCambioSogliaBloccoRpmMarciaRecoveryMeno";
		btnLitePrecaricoUp = new GImageButton(this, 760, 452, Utils.strBtnFrecciaUp);
		btnLitePrecaricoUp.setVisible(false);
		btnLitePrecaricoUp.tag = "btnRecoveryPrecaricoUp";
		btnLitePrecaricoDown = new GImageButton(this, 760, 461, Utils.strBtnFrecciaDown);
		btnLitePrecaricoDown.setVisible(false);
		btnLitePrecaricoDown.tag = "btnRecoveryPrecaricoDown";
		btnLiteTempoCutOffUp = new GImageButton(this, 760, 470, Utils.strBtnFrecciaUp);
		btnLiteTempoCutOffUp.setVisible(false);
		btnLiteTempoCutOffUp.tag = "btnRecoveryTempoCutOffUp";
		btnLiteTempoCutOffDown = new GImageButton(this, 760, 479, Utils.strBtnFrecciaDown);
		btnLiteTempoCutOffDown.setVisible(false);
		btnLiteTempoCutOffDown.tag = "btnRecoveryTempoCutOffDown";

		btnLiteAnticipoBlipPiu = new GImageButton(this, 760, 305, Utils.strBtnFrecciaUp);
		btnLiteAnticipoBlipPiu.setVisible(false);
		btnLiteAnticipoBlipPiu.tag = "btnDownshiftAnticipoBlipPiu";
		btnLiteAnticipoBlipMeno = new GImageButton(this, 760, 314, Utils.strBtnFrecciaDown);
		btnLiteAnticipoBlipMeno.setVisible(false);
		btnLiteAnticipoBlipMeno.tag = "btnDownshiftAnticipoBlipMeno";
		btnLiteTempoBlipUp = new GImageButton(this, 760, 506, Utils.strBtnFrecciaUp);
		btnLiteTempoBlipUp.setVisible(false);
		btnLiteTempoBlipUp.tag = "btnRecoveryTempoBlipUp";
		btnLiteTempoBlipDown = new GImageButton(this, 760, 515, Utils.strBtnFrecciaDown);
		btnLiteTempoBlipDown.setVisible(false);
		btnLiteTempoBlipDown.tag = "btnRecoveryTempoBlipDown";
		btnLitePostcaricoPiu = new GImageButton(this, 760, 276, Utils.strBtnFrecciaUp);
		btnLitePostcaricoPiu.setVisible(false);
		btnLitePostcaricoPiu.tag = "btnDownshiftPostcaricoPiu";
		btnLitePostcaricoMeno = new GImageButton(this, 760, 285, Utils.strBtnFrecciaDown);
		btnLitePostcaricoMeno.setVisible(false);
		btnLitePostcaricoMeno.tag = "btnDownshiftPostcaricoMeno";
		
		btnLitePreBlipPiu = new GImageButton(this, 760, 325, Utils.strBtnFrecciaUp);
		btnLitePreBlipPiu.setVisible(false);
		btnLitePreBlipPiu.tag = "btnDownshiftPreBlipPiu";
		btnLitePreBlipMeno = new GImageButton(this, 760, 334, Utils.strBtnFrecciaDown);
		btnLitePreBlipMeno.setVisible(false);
		btnLitePreBlipMeno.tag = "btnDownshiftPreBlipMeno";

		checkboxLiteEnableCutoffPostBlip = new GCheckbox(this, 680, 336, 30, 30);
		checkboxLiteEnableCutoffPostBlip.setVisible(false);
		checkboxLiteEnableCutoffPostBlip.tag = "checkboxDownshiftEnableCutoffPostBlip";
		btnLiteAntispintaPiu = new GImageButton(this, 760, 360, Utils.strBtnFrecciaUp);
		btnLiteAntispintaPiu.setVisible(false);
		btnLiteAntispintaPiu.tag = "btnDownshiftAntispintaPiu";
		btnLiteAntispintaMeno = new GImageButton(this, 760, 369, Utils.strBtnFrecciaDown);
		btnLiteAntispintaMeno.setVisible(false);
		btnLiteAntispintaMeno.tag = "btnDownshiftAntispintaMeno";

		btnLitePrecaricoPiu = new GImageButton(this, 760, 148, Utils.strBtnFrecciaUp);
		btnLitePrecaricoPiu.setVisible(false);
		btnLitePrecaricoPiu.tag = "btnUpshiftPrecaricoPiu";
		btnLitePrecaricoMeno = new GImageButton(this, 760, 157, Utils.strBtnFrecciaDown);
		btnLitePrecaricoMeno.setVisible(false);
		btnLitePrecaricoMeno.tag = "btnUpshiftPrecaricoMeno";
		btnLitePostCaricoPiu = new GImageButton(this, 760, 166, Utils.strBtnFrecciaUp);
		btnLitePostCaricoPiu.setVisible(false);
		btnLitePostCaricoPiu.tag = "btnUpshiftPostCaricoPiu";
		btnLitePostCaricoMeno = new GImageButton(this, 760, 175, Utils.strBtnFrecciaDown);
		btnLitePostCaricoMeno.setVisible(false);
		btnLitePostCaricoMeno.tag = "btnUpshiftPostCaricoMeno";
		btnLiteRangeCambioPiu = new GImageButton(this, 760, 204, Utils.strBtnFrecciaUp);
		btnLiteRangeCambioPiu.setVisible(false);
		btnLiteRangeCambioPiu.tag = "btnUpshiftRangeCambioPiu";
		btnLiteRangeCambioMeno = new GImageButton(this, 760, 213, Utils.strBtnFrecciaDown);
		btnLiteRangeCambioMeno.setVisible(false);
		btnLiteRangeCambioMeno.tag = "btnUpshiftRangeCambioMeno";

		// Lite gear-position read buttons, 20 px apart starting at y 170, reusing the gearbox page
		// tags.
		btnLiteLeggiR = new GImageButton(this, 174, 170, Utils.strBtnImpCambioLeggiR);
		btnLiteLeggiR.setVisible(false);
		btnLiteLeggiR.tag = "btnImpCambioLeggiR";
		btnLiteLeggiN = new GImageButton(this, 174, 190, Utils.strBtnImpCambioLeggiN);
		btnLiteLeggiN.setVisible(false);
		btnLiteLeggiN.tag = "btnImpCambioLeggiN";
		btnLiteLeggi1 = new GImageButton(this, 174, 210, Utils.strBtnImpCambioLeggi1);
		btnLiteLeggi1.setVisible(false);
		btnLiteLeggi1.tag = "btnImpCambioLeggi1";
		btnLiteLeggi2 = new GImageButton(this, 174, 230, Utils.strBtnImpCambioLeggi2);
		btnLiteLeggi2.setVisible(false);
		btnLiteLeggi2.tag = "btnImpCambioLeggi2";
		btnLiteLeggi3 = new GImageButton(this, 174, 250, Utils.strBtnImpCambioLeggi3);
		btnLiteLeggi3.setVisible(false);
		btnLiteLeggi3.tag = "btnImpCambioLeggi3";
		btnLiteLeggi4 = new GImageButton(this, 174, 270, Utils.strBtnImpCambioLeggi4);
		btnLiteLeggi4.setVisible(false);
		btnLiteLeggi4.tag = "btnImpCambioLeggi4";
		btnLiteLeggi5 = new GImageButton(this, 174, 290, Utils.strBtnImpCambioLeggi5);
		btnLiteLeggi5.setVisible(false);
		btnLiteLeggi5.tag = "btnImpCambioLeggi5";
		btnLiteLeggi6 = new GImageButton(this, 174, 310, Utils.strBtnImpCambioLeggi6);
		btnLiteLeggi6.setVisible(false);
		btnLiteLeggi6.tag = "btnImpCambioLeggi6";

		// Their stepper pairs sit at x 336, each Piu 2 px above the row of its read button and the
		// Meno 9 px below the Piu.
		btnLiteLeggiRPiu = new GImageButton(this, 336, 168, Utils.strBtnFrecciaUp);
		btnLiteLeggiRPiu.setVisible(false);
		btnLiteLeggiRPiu.tag = "btnImpCambioLeggiRPiu";
		btnLiteLeggiRMeno = new GImageButton(this, 336,177, Utils.strBtnFrecciaDown);
		btnLiteLeggiRMeno.setVisible(false);
		btnLiteLeggiRMeno.tag = "btnImpCambioLeggiRMeno";
		btnLiteLeggiNPiu = new GImageButton(this, 336, 188, Utils.strBtnFrecciaUp);
		btnLiteLeggiNPiu.setVisible(false);
		btnLiteLeggiNPiu.tag = "btnImpCambioLeggiNPiu";
		btnLiteLeggiNMeno = new GImageButton(this, 336, 197, Utils.strBtnFrecciaDown);
		btnLiteLeggiNMeno.setVisible(false);
		btnLiteLeggiNMeno.tag = "btnImpCambioLeggiNMeno";
		btnLiteLeggi1Piu = new GImageButton(this, 336, 208, Utils.strBtnFrecciaUp);
		btnLiteLeggi1Piu.setVisible(false);
		btnLiteLeggi1Piu.tag = "btnImpCambioLeggi1Piu";
		btnLiteLeggi1Meno = new GImageButton(this, 336, 217, Utils.strBtnFrecciaDown);
		btnLiteLeggi1Meno.setVisible(false);
		btnLiteLeggi1Meno.tag = "btnImpCambioLeggi1Meno";
		btnLiteLeggi2Piu = new GImageButton(this, 336, 228, Utils.strBtnFrecciaUp);
		btnLiteLeggi2Piu.setVisible(false);
		btnLiteLeggi2Piu.tag = "btnImpCambioLeggi2Piu";
		btnLiteLeggi2Meno = new GImageButton(this, 336, 237, Utils.strBtnFrecciaDown);
		btnLiteLeggi2Meno.setVisible(false);
		btnLiteLeggi2Meno.tag = "btnImpCambioLeggi2Meno";
		btnLiteLeggi3Piu = new GImageButton(this, 336, 248, Utils.strBtnFrecciaUp);
		btnLiteLeggi3Piu.setVisible(false);
		btnLiteLeggi3Piu.tag = "btnImpCambioLeggi3Piu";
		btnLiteLeggi3Meno = new GImageButton(this, 336, 257, Utils.strBtnFrecciaDown);
		btnLiteLeggi3Meno.setVisible(false);
		btnLiteLeggi3Meno.tag = "btnImpCambioLeggi3Meno";
		btnLiteLeggi4Piu = new GImageButton(this, 336, 268, Utils.strBtnFrecciaUp);
		btnLiteLeggi4Piu.setVisible(false);
		btnLiteLeggi4Piu.tag = "btnImpCambioLeggi4Piu";
		btnLiteLeggi4Meno = new GImageButton(this, 336, 277, Utils.strBtnFrecciaDown);
		btnLiteLeggi4Meno.setVisible(false);
		btnLiteLeggi4Meno.tag = "btnImpCambioLeggi4Meno";
		btnLiteLeggi5Piu = new GImageButton(this, 336, 288, Utils.strBtnFrecciaUp);
		btnLiteLeggi5Piu.setVisible(false);
		btnLiteLeggi5Piu.tag = "btnImpCambioLeggi5Piu";
		btnLiteLeggi5Meno = new GImageButton(this, 336, 297, Utils.strBtnFrecciaDown);
		btnLiteLeggi5Meno.setVisible(false);
		btnLiteLeggi5Meno.tag = "btnImpCambioLeggi5Meno";
		btnLiteLeggi6Piu = new GImageButton(this, 336, 308, Utils.strBtnFrecciaUp);
		btnLiteLeggi6Piu.setVisible(false);
		btnLiteLeggi6Piu.tag = "btnImpCambioLeggi6Piu";
		btnLiteLeggi6Meno = new GImageButton(this, 336, 317, Utils.strBtnFrecciaDown);
		btnLiteLeggi6Meno.setVisible(false);
		btnLiteLeggi6Meno.tag = "btnImpCambioLeggi6Meno";

		// Lite calculate button and base RPM pair, both tagged like their gearbox page
		// counterparts.
		btnLiteSogliaCalcolaRPM = new GImageButton(this, 412, 178, Utils.strBtnImpCambioCalcolaRPM);
		btnLiteSogliaCalcolaRPM.setVisible(false);
		btnLiteSogliaCalcolaRPM.tag = "btnImpCambioSogliaCalcolaRPM";
		btnLiteRpmBasePiu = new GImageButton(this, 552, 153, Utils.strBtnFrecciaUp);
		btnLiteRpmBasePiu.setVisible(false);
		btnLiteRpmBasePiu.tag = "btnImpCambioRpmBasePiu";
		btnLiteRpmBaseMeno = new GImageButton(this, 552, 162, Utils.strBtnFrecciaDown);
		btnLiteRpmBaseMeno.setVisible(false);
		btnLiteRpmBaseMeno.tag = "btnImpCambioRpmBaseMeno";

		// Primary ratio pairs at x 496, one row per gear 20 px apart from y 230.
		btnLitePrimarioMarcia1Piu = new GImageButton(this, 496, 230, Utils.strBtnFrecciaUp);
		btnLitePrimarioMarcia1Piu.setVisible(false);
		btnLitePrimarioMarcia1Piu.tag = "btnImpCambioPrimarioMarcia1Piu";
		btnLitePrimarioMarcia1Meno = new GImageButton(this, 496, 239, Utils.strBtnFrecciaDown);
		btnLitePrimarioMarcia1Meno.setVisible(false);
		btnLitePrimarioMarcia1Meno.tag = "btnImpCambioPrimarioMarcia1Meno";
		btnLitePrimarioMarcia2Piu = new GImageButton(this, 496, 250, Utils.strBtnFrecciaUp);
		btnLitePrimarioMarcia2Piu.setVisible(false);
		btnLitePrimarioMarcia2Piu.tag = "btnImpCambioPrimarioMarcia2Piu";
		btnLitePrimarioMarcia2Meno = new GImageButton(this, 496, 259, Utils.strBtnFrecciaDown);
		btnLitePrimarioMarcia2Meno.setVisible(false);
		btnLitePrimarioMarcia2Meno.tag = "btnImpCambioPrimarioMarcia2Meno";
		btnLitePrimarioMarcia3Piu = new GImageButton(this, 496, 270, Utils.strBtnFrecciaUp);
		btnLitePrimarioMarcia3Piu.setVisible(false);
		btnLitePrimarioMarcia3Piu.tag = "btnImpCambioPrimarioMarcia3Piu";
		btnLitePrimarioMarcia3Meno = new GImageButton(this, 496, 279, Utils.strBtnFrecciaDown);
		btnLitePrimarioMarcia3Meno.setVisible(false);
		btnLitePrimarioMarcia3Meno.tag = "btnImpCambioPrimarioMarcia3Meno";
		btnLitePrimarioMarcia4Piu = new GImageButton(this, 496, 290, Utils.strBtnFrecciaUp);
		btnLitePrimarioMarcia4Piu.setVisible(false);
		btnLitePrimarioMarcia4Piu.tag = "btnImpCambioPrimarioMarcia4Piu";
		btnLitePrimarioMarcia4Meno = new GImageButton(this, 496, 299, Utils.strBtnFrecciaDown);
		btnLitePrimarioMarcia4Meno.setVisible(false);
		btnLitePrimarioMarcia4Meno.tag = "btnImpCambioPrimarioMarcia4Meno";
		btnLitePrimarioMarcia5Piu = new GImageButton(this, 496, 310, Utils.strBtnFrecciaUp);
		btnLitePrimarioMarcia5Piu.setVisible(false);
		btnLitePrimarioMarcia5Piu.tag = "btnImpCambioPrimarioMarcia5Piu";
		btnLitePrimarioMarcia5Meno = new GImageButton(this, 496, 319, Utils.strBtnFrecciaDown);
		btnLitePrimarioMarcia5Meno.setVisible(false);
		btnLitePrimarioMarcia5Meno.tag = "btnImpCambioPrimarioMarcia5Meno";
		btnLitePrimarioMarcia6Piu = new GImageButton(this, 496, 330, Utils.strBtnFrecciaUp);
		btnLitePrimarioMarcia6Piu.setVisible(false);
		btnLitePrimarioMarcia6Piu.tag = "btnImpCambioPrimarioMarcia6Piu";
		btnLitePrimarioMarcia6Meno = new GImageButton(this, 496, 339, Utils.strBtnFrecciaDown);
		btnLitePrimarioMarcia6Meno.setVisible(false);
		btnLitePrimarioMarcia6Meno.tag = "btnImpCambioPrimarioMarcia6Meno";
		
		// Secondary ratio pairs at x 550, sharing the primary rows.
		btnLiteSecondarioMarcia1Piu = new GImageButton(this, 550, 230, Utils.strBtnFrecciaUp);
		btnLiteSecondarioMarcia1Piu.setVisible(false);
		btnLiteSecondarioMarcia1Piu.tag = "btnImpCambioSecondarioMarcia1Piu";
		btnLiteSecondarioMarcia1Meno = new GImageButton(this, 550, 239, Utils.strBtnFrecciaDown);
		btnLiteSecondarioMarcia1Meno.setVisible(false);
		btnLiteSecondarioMarcia1Meno.tag = "btnImpCambioSecondarioMarcia1Meno";
		btnLiteSecondarioMarcia2Piu = new GImageButton(this, 550, 250, Utils.strBtnFrecciaUp);
		btnLiteSecondarioMarcia2Piu.setVisible(false);
		btnLiteSecondarioMarcia2Piu.tag = "btnImpCambioSecondarioMarcia2Piu";
		btnLiteSecondarioMarcia2Meno = new GImageButton(this, 550, 259, Utils.strBtnFrecciaDown);
		btnLiteSecondarioMarcia2Meno.setVisible(false);
		btnLiteSecondarioMarcia2Meno.tag = "btnImpCambioSecondarioMarcia2Meno";
		btnLiteSecondarioMarcia3Piu = new GImageButton(this, 550, 270, Utils.strBtnFrecciaUp);
		btnLiteSecondarioMarcia3Piu.setVisible(false);
		btnLiteSecondarioMarcia3Piu.tag = "btnImpCambioSecondarioMarcia3Piu";
		btnLiteSecondarioMarcia3Meno = new GImageButton(this, 550, 279, Utils.strBtnFrecciaDown);
		btnLiteSecondarioMarcia3Meno.setVisible(false);
		btnLiteSecondarioMarcia3Meno.tag = "btnImpCambioSecondarioMarcia3Meno";
		btnLiteSecondarioMarcia4Piu = new GImageButton(this, 550, 290, Utils.strBtnFrecciaUp);
		btnLiteSecondarioMarcia4Piu.setVisible(false);
		btnLiteSecondarioMarcia4Piu.tag = "btnImpCambioSecondarioMarcia4Piu";
		btnLiteSecondarioMarcia4Meno = new GImageButton(this, 550, 299, Utils.strBtnFrecciaDown);
		btnLiteSecondarioMarcia4Meno.setVisible(false);
		btnLiteSecondarioMarcia4Meno.tag = "btnImpCambioSecondarioMarcia4Meno";
		btnLiteSecondarioMarcia5Piu = new GImageButton(this, 550, 310, Utils.strBtnFrecciaUp);
		btnLiteSecondarioMarcia5Piu.setVisible(false);
		btnLiteSecondarioMarcia5Piu.tag = "btnImpCambioSecondarioMarcia5Piu";
		btnLiteSecondarioMarcia5Meno = new GImageButton(this, 550, 319, Utils.strBtnFrecciaDown);
		btnLiteSecondarioMarcia5Meno.setVisible(false);
		btnLiteSecondarioMarcia5Meno.tag = "btnImpCambioSecondarioMarcia5Meno";
		btnLiteSecondarioMarcia6Piu = new GImageButton(this, 550, 330, Utils.strBtnFrecciaUp);
		btnLiteSecondarioMarcia6Piu.setVisible(false);
		btnLiteSecondarioMarcia6Piu.tag = "btnImpCambioSecondarioMarcia6Piu";
		btnLiteSecondarioMarcia6Meno = new GImageButton(this, 550, 339, Utils.strBtnFrecciaDown);
		btnLiteSecondarioMarcia6Meno.setVisible(false);
		btnLiteSecondarioMarcia6Meno.tag = "btnImpCambioSecondarioMarcia6Meno";
		
		// RPM limit pairs for gears 2 to 6 at x 434, starting on the gear 2 row; gear 1 has none,
		// as on the full page.
		btnLiteSogliaBloccoRpmMarcia2Piu = new GImageButton(this, 434, 250, Utils.strBtnFrecciaUp);
		btnLiteSogliaBloccoRpmMarcia2Piu.setVisible(false);
		btnLiteSogliaBloccoRpmMarcia2Piu.tag = "btnImpCambioSogliaBloccoRpmMarcia2Piu";
		btnLiteSogliaBloccoRpmMarcia2Meno = new GImageButton(this, 434, 259, Utils.strBtnFrecciaDown);
		btnLiteSogliaBloccoRpmMarcia2Meno.setVisible(false);
		btnLiteSogliaBloccoRpmMarcia2Meno.tag = "btnImpCambioSogliaBloccoRpmMarcia2Meno";
		btnLiteSogliaBloccoRpmMarcia3Piu = new GImageButton(this, 434, 270, Utils.strBtnFrecciaUp);
		btnLiteSogliaBloccoRpmMarcia3Piu.setVisible(false);
		btnLiteSogliaBloccoRpmMarcia3Piu.tag = "btnImpCambioSogliaBloccoRpmMarcia3Piu";
		btnLiteSogliaBloccoRpmMarcia3Meno = new GImageButton(this, 434, 279, Utils.strBtnFrecciaDown);
		btnLiteSogliaBloccoRpmMarcia3Meno.setVisible(false);
		btnLiteSogliaBloccoRpmMarcia3Meno.tag = "btnImpCambioSogliaBloccoRpmMarcia3Meno";
		btnLiteSogliaBloccoRpmMarcia4Piu = new GImageButton(this, 434, 290, Utils.strBtnFrecciaUp);
		btnLiteSogliaBloccoRpmMarcia4Piu.setVisible(false);
		btnLiteSogliaBloccoRpmMarcia4Piu.tag = "btnImpCambioSogliaBloccoRpmMarcia4Piu";
		btnLiteSogliaBloccoRpmMarcia4Meno = new GImageButton(this, 434, 299, Utils.strBtnFrecciaDown);
		btnLiteSogliaBloccoRpmMarcia4Meno.setVisible(false);
		btnLiteSogliaBloccoRpmMarcia4Meno.tag = "btnImpCambioSogliaBloccoRpmMarcia4Meno";
		btnLiteSogliaBloccoRpmMarcia5Piu = new GImageButton(this, 434, 310, Utils.strBtnFrecciaUp);
		btnLiteSogliaBloccoRpmMarcia5Piu.setVisible(false);
		btnLiteSogliaBloccoRpmMarcia5Piu.tag = "btnImpCambioSogliaBloccoRpmMarcia5Piu";
		btnLiteSogliaBloccoRpmMarcia5Meno = new GImageButton(this, 434, 319, Utils.strBtnFrecciaDown);
		btnLiteSogliaBloccoRpmMarcia5Meno.setVisible(false);
		btnLiteSogliaBloccoRpmMarcia5Meno.tag = "btnImpCambioSogliaBloccoRpmMarcia5Meno";
		btnLiteSogliaBloccoRpmMarcia6Piu = new GImageButton(this, 434, 330, Utils.strBtnFrecciaUp);
		btnLiteSogliaBloccoRpmMarcia6Piu.setVisible(false);
		btnLiteSogliaBloccoRpmMarcia6Piu.tag = "btnImpCambioSogliaBloccoRpmMarcia6Piu";
		btnLiteSogliaBloccoRpmMarcia6Meno = new GImageButton(this, 434, 339, Utils.strBtnFrecciaDown);
		btnLiteSogliaBloccoRpmMarcia6Meno.setVisible(false);
		btnLiteSogliaBloccoRpmMarcia6Meno.tag = "btnImpCambioSogliaBloccoRpmMarcia6Meno";
		
		// Same settings as the full page indicator sliders: limits 0 to 100, value 50, disabled,
		// and additionally hidden; no tag is set.
		sliderCentraggioMarciaLite = new GCustomSlider(this, 630, 42, 107, 17, "red_yellow18px"); 
		sliderCentraggioMarciaLite.setShowDecor(false, false, true, true);
		sliderCentraggioMarciaLite.setLimits(0, 0, 100);
		sliderCentraggioMarciaLite.setValue(50);
		sliderCentraggioMarciaLite.setEnabled(false);
		sliderCentraggioMarciaLite.setVisible(false);

		sliderTensioneBatteriaLite = new GCustomSlider(this, 79, 42, 88, 17, "red_yellow18px");
		sliderTensioneBatteriaLite.setShowDecor(false, false, true, true);
		sliderTensioneBatteriaLite.setLimits(0, 0, 100);
		sliderTensioneBatteriaLite.setValue(50);
		sliderTensioneBatteriaLite.setEnabled(false);
		sliderTensioneBatteriaLite.setVisible(false);

		// Lite connect button, tagged like the home page connect button;
		// gestisciUtenteAdministrator shows it when no device was found.
		btnLiteConnetti = new GImageButton(this, 154, 560, Utils.strBtnLiteConnetti);
		btnLiteConnetti.setVisible(false);
		btnLiteConnetti.tag = "btnHomeConnetti";

		// Lite start and stop buttons side by side, tagged like the status page buttons.
		btnLiteStart = new GImageButton(this, 427, 98, Utils.strBtnLiteStart);
		btnLiteStart.setVisible(false);
		btnLiteStart.tag = "btnStatusStart";
		btnLiteStop = new GImageButton(this, 498, 98, Utils.strBtnLiteStop);
		btnLiteStop.setVisible(false);
		btnLiteStop.tag = "btnStatusStop";


		// Created without setVisible(false), so they are visible from the start;
		// gestisciUtenteAdministrator hides them for non-admin users.
		btnLeggi = new GImageButton(this, 509, 549, Utils.strBtnLeggiTab);
		btnLeggi.tag = "btn-leggi";
		btnSalva = new GImageButton(this, 652, 549, Utils.strBtnSalvaTab);
		btnSalva.tag = "btn-salva";

		// Both firmware update buttons share the btnUpdateFw tag; only the Lite one is hidden at
		// creation.
		btnLiteUpdateFw  = new GImageButton(this, 15, 508, Utils.strBtnUpdateFw);
		btnLiteUpdateFw.setVisible(false);
		btnLiteUpdateFw.tag = "btnUpdateFw";

		btnUtilityUpdateFw  = new GImageButton(this, 70, 513, Utils.strBtnUpdateFw);
		btnUtilityUpdateFw.tag = "btnUpdateFw";

		// Labelled checkbox, 200 by 40, unlike the unlabelled 30 by 30 boxes used on the pages.
		checkboxAbilitaHelper = new GCheckbox(this, 10, 550, 200, 40, "Mostra icone di aiuto");
		checkboxAbilitaHelper.tag = "checkboxAbilitaHelper";

		// Home buttons in two columns (x 200 and x 460) and three rows (y 190, 265, 345), with
		// save, restore and offline stacked at x 650.
		btnHomeStatus = new GImageButton(this, 200, 190, Utils.strBtnHomeStatus);
		btnHomeStatus.tag = "btn-home-status";
		btnHomeUtility = new GImageButton(this, 200, 265, Utils.strBtnHomeUtility);
		btnHomeUtility.tag = "btn-home-utility";
		btnHomeUpShift = new GImageButton(this, 200, 345, Utils.strBtnHomeUpShift);
		btnHomeUpShift.tag = "btn-home-upshift";
		btnHomeImpCambio = new GImageButton(this, 460, 190, Utils.strBtnHomeImpCambio);
		btnHomeImpCambio.tag = "btn-home-imp-cambio";
		btnHomeRecovery = new GImageButton(this, 460, 265, Utils.strBtnHomeRecovery);
		btnHomeRecovery.tag = "btn-home-recovery";
		btnHomeDownShift = new GImageButton(this, 460, 345, Utils.strBtnHomeDownShift);
		btnHomeDownShift.tag = "btn-home-downshift";
		btnHomeSalvaConf = new GImageButton(this, 650, 415, Utils.strBtnHomeSalvaConf);
		btnHomeSalvaConf.tag = "btn-home-salvaconf";
		btnHomeRipristinaConf = new GImageButton(this, 650, 465, Utils.strBtnHomeRipristinaConf);
		btnHomeRipristinaConf.tag = "btn-home-ripristinaconf";
		btnHomeConnetti = new GImageButton(this, 367, 549, Utils.strBtnHomeConnetti);
		btnHomeConnetti.tag = "btnHomeConnetti";
		btnHomeOffline = new GImageButton(this, 650, 506, Utils.strBtnHomeOffline);
		btnHomeOffline.tag = "btnHomeOffline";

		////////////////////////   IMPOSTAZIONI CAMBIO    /////////////////////////////////////////
		checkboxImpCambioRpmX2 = new GCheckbox(this, 746, 255, 200, 40);
		// Gearbox page controls start here; unlike the Lite ones they are created visible and are
		// disabled after the port scan by Utils.disabilitaPulsantiImpCambio.
		checkboxImpCambioRpmX2.tag = "checkboxImpCambioRpmX2";
		checkboxImpCambioCalcoloRpmDaRatio = new GCheckbox(this, 76, 92, 40, 40);
		checkboxImpCambioCalcoloRpmDaRatio.tag = "checkboxImpCambioCalcoloRpmDaRatio";
		checkboxImpCambioIsCambioMotociclistico = new GCheckbox(this, 295, 341, 30, 30);
		checkboxImpCambioIsCambioMotociclistico.tag = "checkboxImpCambioIsCambioMotociclistico";
		checkboxImpCambioNotCambioMotociclistico = new GCheckbox(this, 295, 361, 30, 30);
		checkboxImpCambioNotCambioMotociclistico.tag = "checkboxImpCambioNotCambioMotociclistico";
		checkboxImpCambioLimitatore = new GCheckbox(this, 465, 73, 30, 30);
		checkboxImpCambioLimitatore.tag = "checkboxImpCambioLimitatore";
		checkboxImpCambioCambioAutoNoRetro = new GCheckbox(this, 295, 381, 30, 30);
		checkboxImpCambioCambioAutoNoRetro.tag = "checkboxImpCambioCambioAutoNoRetro";

		// Info buttons of the gearbox page, one near each section heading.
		btnImpCambioHelpImpostazioniCambio = new GImageButton(this, 149, 44, Utils.strBtninfo);
		btnImpCambioHelpImpostazioniCambio.tag = "btnImpCambioHelpImpostazioniCambio";
		btnImpCambioHelpBloccoRPM = new GImageButton(this, 415, 44, Utils.strBtninfo);
		btnImpCambioHelpBloccoRPM.tag = "btnImpCambioHelpBloccoRPM";
		btnImpCambioHelpImpostazioniRPMMotore = new GImageButton(this, 698, 244, Utils.strBtninfo);
		btnImpCambioHelpImpostazioniRPMMotore.tag = "btnImpCambioHelpImpostazioniRPMMotore";
		btnImpCambioHelpImpostaTPS = new GImageButton(this, 626, 313, Utils.strBtninfo);
		btnImpCambioHelpImpostaTPS.tag = "btnImpCambioHelpImpostaTPS";
		btnImpCambioHelpPosizioneCambio = new GImageButton(this, 162, 313, Utils.strBtninfo);
		btnImpCambioHelpPosizioneCambio.tag = "btnImpCambioHelpPosizioneCambio";
		btnImpCambioHelpTipoCambio = new GImageButton(this, 310, 313, Utils.strBtninfo);
		btnImpCambioHelpTipoCambio.tag = "btnImpCambioHelpTipoCambio";
		btnImpCambioHelpTrasduttoreSecondario = new GImageButton(this, 685, 410, Utils.strBtninfo);
		btnImpCambioHelpTrasduttoreSecondario.tag = "btnImpCambioHelpTrasduttoreSecondario";
		btnImpCambioHelpIndicePosizioneCambio = new GImageButton(this, 422, 492, Utils.strBtninfo);
		btnImpCambioHelpIndicePosizioneCambio.tag = "btnImpCambioHelpIndicePosizioneCambio";

		// Cylinder count pair at x 663 and base RPM pair at x 428, both stepping with up/down
		// arrow images.
		btnImpCambioNumCilindriPiu = new GImageButton(this, 663, 266, Utils.strBtnFrecciaUp);
		btnImpCambioNumCilindriPiu.tag = "btnImpCambioNumCilindriPiu";
		btnImpCambioNumCilindriMeno = new GImageButton(this, 663, 275, Utils.strBtnFrecciaDown);
		btnImpCambioNumCilindriMeno.tag = "btnImpCambioNumCilindriMeno";
		btnImpCambioRpmBasePiu = new GImageButton(this, 428, 81, Utils.strBtnFrecciaUp);
		btnImpCambioRpmBasePiu.tag = "btnImpCambioRpmBasePiu";
		btnImpCambioRpmBaseMeno = new GImageButton(this, 428, 89, Utils.strBtnFrecciaDown);
		btnImpCambioRpmBaseMeno.tag = "btnImpCambioRpmBaseMeno";

		// Ratio steppers in three columns, user ratio at x 88, primary at x 183 and secondary at x
		// 258, one row per gear 1 to 6.
		btnImpCambioRatioUserMarcia1Piu = new GImageButton(this, 88, 127, Utils.strBtnFrecciaUp);
		btnImpCambioRatioUserMarcia1Piu.tag = "btnImpCambioRatioUserMarcia1Piu";
		btnImpCambioRatioUserMarcia1Meno = new GImageButton(this, 88, 135, Utils.strBtnFrecciaDown);
		btnImpCambioRatioUserMarcia1Meno.tag = "btnImpCambioRatioUserMarcia1Meno";
		btnImpCambioRatioUserMarcia2Piu = new GImageButton(this, 88, 152, Utils.strBtnFrecciaUp);
		btnImpCambioRatioUserMarcia2Piu.tag = "btnImpCambioRatioUserMarcia2Piu";
		btnImpCambioRatioUserMarcia2Meno = new GImageButton(this, 88, 161, Utils.strBtnFrecciaDown);
		btnImpCambioRatioUserMarcia2Meno.tag = "btnImpCambioRatioUserMarcia2Meno";
		btnImpCambioRatioUserMarcia3Piu = new GImageButton(this, 88, 181, Utils.strBtnFrecciaUp);
		btnImpCambioRatioUserMarcia3Piu.tag = "btnImpCambioRatioUserMarcia3Piu";
		btnImpCambioRatioUserMarcia3Meno = new GImageButton(this, 88, 189, Utils.strBtnFrecciaDown);
		btnImpCambioRatioUserMarcia3Meno.tag = "btnImpCambioRatioUserMarcia3Meno";
		btnImpCambioRatioUserMarcia4Piu = new GImageButton(this, 88, 209, Utils.strBtnFrecciaUp);
		btnImpCambioRatioUserMarcia4Piu.tag = "btnImpCambioRatioUserMarcia4Piu";
		btnImpCambioRatioUserMarcia4Meno = new GImageButton(this, 88, 218, Utils.strBtnFrecciaDown);
		btnImpCambioRatioUserMarcia4Meno.tag = "btnImpCambioRatioUserMarcia4Meno";
		btnImpCambioRatioUserMarcia5Piu = new GImageButton(this, 88, 238, Utils.strBtnFrecciaUp);
		btnImpCambioRatioUserMarcia5Piu.tag = "btnImpCambioRatioUserMarcia5Piu";
		btnImpCambioRatioUserMarcia5Meno = new GImageButton(this, 88, 247, Utils.strBtnFrecciaDown);
		btnImpCambioRatioUserMarcia5Meno.tag = "btnImpCambioRatioUserMarcia5Meno";
		btnImpCambioRatioUserMarcia6Piu = new GImageButton(this, 88, 267, Utils.strBtnFrecciaUp);
		btnImpCambioRatioUserMarcia6Piu.tag = "btnImpCambioRatioUserMarcia6Piu";
		btnImpCambioRatioUserMarcia6Meno = new GImageButton(this, 88, 275, Utils.strBtnFrecciaDown);
		btnImpCambioRatioUserMarcia6Meno.tag = "btnImpCambioRatioUserMarcia6Meno";

		btnImpCambioPrimarioMarcia1Piu = new GImageButton(this, 183, 127, Utils.strBtnFrecciaUp);
		btnImpCambioPrimarioMarcia1Piu.tag = "btnImpCambioPrimarioMarcia1Piu";
		btnImpCambioPrimarioMarcia1Meno = new GImageButton(this, 183, 135, Utils.strBtnFrecciaDown);
		btnImpCambioPrimarioMarcia1Meno.tag = "btnImpCambioPrimarioMarcia1Meno";
		btnImpCambioPrimarioMarcia2Piu = new GImageButton(this, 183, 152, Utils.strBtnFrecciaUp);
		btnImpCambioPrimarioMarcia2Piu.tag = "btnImpCambioPrimarioMarcia2Piu";
		btnImpCambioPrimarioMarcia2Meno = new GImageButton(this, 183, 161, Utils.strBtnFrecciaDown);
		btnImpCambioPrimarioMarcia2Meno.tag = "btnImpCambioPrimarioMarcia2Meno";
		btnImpCambioPrimarioMarcia3Piu = new GImageButton(this, 183, 181, Utils.strBtnFrecciaUp);
		btnImpCambioPrimarioMarcia3Piu.tag = "btnImpCambioPrimarioMarcia3Piu";
		btnImpCambioPrimarioMarcia3Meno = new GImageButton(this, 183, 189, Utils.strBtnFrecciaDown);
		btnImpCambioPrimarioMarcia3Meno.tag = "btnImpCambioPrimarioMarcia3Meno";
		btnImpCambioPrimarioMarcia4Piu = new GImageButton(this, 183, 209, Utils.strBtnFrecciaUp);
		btnImpCambioPrimarioMarcia4Piu.tag = "btnImpCambioPrimarioMarcia4Piu";
		btnImpCambioPrimarioMarcia4Meno = new GImageButton(this, 183, 218, Utils.strBtnFrecciaDown);
		btnImpCambioPrimarioMarcia4Meno.tag = "btnImpCambioPrimarioMarcia4Meno";
		btnImpCambioPrimarioMarcia5Piu = new GImageButton(this, 183, 238, Utils.strBtnFrecciaUp);
		btnImpCambioPrimarioMarcia5Piu.tag = "btnImpCambioPrimarioMarcia5Piu";
		btnImpCambioPrimarioMarcia5Meno = new GImageButton(this, 183, 247, Utils.strBtnFrecciaDown);
		btnImpCambioPrimarioMarcia5Meno.tag = "btnImpCambioPrimarioMarcia5Meno";
		btnImpCambioPrimarioMarcia6Piu = new GImageButton(this, 183, 267, Utils.strBtnFrecciaUp);
		btnImpCambioPrimarioMarcia6Piu.tag = "btnImpCambioPrimarioMarcia6Piu";
		btnImpCambioPrimarioMarcia6Meno = new GImageButton(this, 183, 275, Utils.strBtnFrecciaDown);
		btnImpCambioPrimarioMarcia6Meno.tag = "btnImpCambioPrimarioMarcia6Meno";
		
		btnImpCambioSecondarioMarcia1Piu = new GImageButton(this, 258, 127, Utils.strBtnFrecciaUp);
		btnImpCambioSecondarioMarcia1Piu.tag = "btnImpCambioSecondarioMarcia1Piu";
		btnImpCambioSecondarioMarcia1Meno = new GImageButton(this, 258, 135, Utils.strBtnFrecciaDown);
		btnImpCambioSecondarioMarcia1Meno.tag = "btnImpCambioSecondarioMarcia1Meno";
		btnImpCambioSecondarioMarcia2Piu = new GImageButton(this, 258, 152, Utils.strBtnFrecciaUp);
		btnImpCambioSecondarioMarcia2Piu.tag = "btnImpCambioSecondarioMarcia2Piu";
		btnImpCambioSecondarioMarcia2Meno = new GImageButton(this, 258, 161, Utils.strBtnFrecciaDown);
		btnImpCambioSecondarioMarcia2Meno.tag = "btnImpCambioSecondarioMarcia2Meno";
		btnImpCambioSecondarioMarcia3Piu = new GImageButton(this, 258, 181, Utils.strBtnFrecciaUp);
		btnImpCambioSecondarioMarcia3Piu.tag = "btnImpCambioSecondarioMarcia3Piu";
		btnImpCambioSecondarioMarcia3Meno = new GImageButton(this, 258, 189, Utils.strBtnFrecciaDown);
		btnImpCambioSecondarioMarcia3Meno.tag = "btnImpCambioSecondarioMarcia3Meno";
		btnImpCambioSecondarioMarcia4Piu = new GImageButton(this, 258, 209, Utils.strBtnFrecciaUp);
		btnImpCambioSecondarioMarcia4Piu.tag = "btnImpCambioSecondarioMarcia4Piu";
		btnImpCambioSecondarioMarcia4Meno = new GImageButton(this, 258, 218, Utils.strBtnFrecciaDown);
		btnImpCambioSecondarioMarcia4Meno.tag = "btnImpCambioSecondarioMarcia4Meno";
		btnImpCambioSecondarioMarcia5Piu = new GImageButton(this, 258, 238, Utils.strBtnFrecciaUp);
		btnImpCambioSecondarioMarcia5Piu.tag = "btnImpCambioSecondarioMarcia5Piu";
		btnImpCambioSecondarioMarcia5Meno = new GImageButton(this, 258, 247, Utils.strBtnFrecciaDown);
		btnImpCambioSecondarioMarcia5Meno.tag = "btnImpCambioSecondarioMarcia5Meno";
		btnImpCambioSecondarioMarcia6Piu = new GImageButton(this, 258, 267, Utils.strBtnFrecciaUp);
		btnImpCambioSecondarioMarcia6Piu.tag = "btnImpCambioSecondarioMarcia6Piu";
		btnImpCambioSecondarioMarcia6Meno = new GImageButton(this, 258, 275, Utils.strBtnFrecciaDown);
		btnImpCambioSecondarioMarcia6Meno.tag = "btnImpCambioSecondarioMarcia6Meno";

		
		// RPM limit pairs in the x 428 column, from the recovery entry at y 138 down to gear 6 at
		// y 267.
		btnImpCambioSogliaBloccoRpmMarciaRecoveryPiu = new GImageButton(this, 428, 138, Utils.strBtnFrecciaUp);
		btnImpCambioSogliaBloccoRpmMarciaRecoveryPiu.tag = "btnImpCambioSogliaBloccoRpmMarciaRecoveryPiu";
		btnImpCambioSogliaBloccoRpmMarciaRecoveryMeno = new GImageButton(this, 428, 147, Utils.strBtnFrecciaDown);
		btnImpCambioSogliaBloccoRpmMarciaRecoveryMeno.tag = "btnImpCambioSogliaBloccoRpmMarciaRecoveryMeno";
		btnImpCambioSogliaBloccoRpmMarcia2Piu = new GImageButton(this, 428, 164, Utils.strBtnFrecciaUp);
		btnImpCambioSogliaBloccoRpmMarcia2Piu.tag = "btnImpCambioSogliaBloccoRpmMarcia2Piu";
		btnImpCambioSogliaBloccoRpmMarcia2Meno = new GImageButton(this, 428, 172, Utils.strBtnFrecciaDown);
		btnImpCambioSogliaBloccoRpmMarcia2Meno.tag = "btnImpCambioSogliaBloccoRpmMarcia2Meno";
		btnImpCambioSogliaBloccoRpmMarcia3Piu = new GImageButton(this, 428, 190, Utils.strBtnFrecciaUp);
		btnImpCambioSogliaBloccoRpmMarcia3Piu.tag = "btnImpCambioSogliaBloccoRpmMarcia3Piu";
		btnImpCambioSogliaBloccoRpmMarcia3Meno = new GImageButton(this, 428, 198, Utils.strBtnFrecciaDown);
		btnImpCambioSogliaBloccoRpmMarcia3Meno.tag = "btnImpCambioSogliaBloccoRpmMarcia3Meno";
		btnImpCambioSogliaBloccoRpmMarcia4Piu = new GImageButton(this, 428, 215, Utils.strBtnFrecciaUp);
		btnImpCambioSogliaBloccoRpmMarcia4Piu.tag = "btnImpCambioSogliaBloccoRpmMarcia4Piu";
		btnImpCambioSogliaBloccoRpmMarcia4Meno = new GImageButton(this, 428, 224, Utils.strBtnFrecciaDown);
		btnImpCambioSogliaBloccoRpmMarcia4Meno.tag = "btnImpCambioSogliaBloccoRpmMarcia4Meno";
		btnImpCambioSogliaBloccoRpmMarcia5Piu = new GImageButton(this, 428, 241, Utils.strBtnFrecciaUp);
		btnImpCambioSogliaBloccoRpmMarcia5Piu.tag = "btnImpCambioSogliaBloccoRpmMarcia5Piu";
		btnImpCambioSogliaBloccoRpmMarcia5Meno = new GImageButton(this, 428, 249, Utils.strBtnFrecciaDown);
		btnImpCambioSogliaBloccoRpmMarcia5Meno.tag = "btnImpCambioSogliaBloccoRpmMarcia5Meno";
		btnImpCambioSogliaBloccoRpmMarcia6Piu = new GImageButton(this, 428, 267, Utils.strBtnFrecciaUp);
		btnImpCambioSogliaBloccoRpmMarcia6Piu.tag = "btnImpCambioSogliaBloccoRpmMarcia6Piu";
		btnImpCambioSogliaBloccoRpmMarcia6Meno = new GImageButton(this, 428, 275, Utils.strBtnFrecciaDown);
		btnImpCambioSogliaBloccoRpmMarcia6Meno.tag = "btnImpCambioSogliaBloccoRpmMarcia6Meno";
		
		// Range pair at x 437 under the secondary sensor pairs.
		btnImpCambioRangeCambioPiu = new GImageButton(this, 437, 507, Utils.strBtnFrecciaUp);
		btnImpCambioRangeCambioPiu.tag = "btnImpCambioRangeCambioPiu";
		btnImpCambioRangeCambioMeno = new GImageButton(this, 437, 516, Utils.strBtnFrecciaDown);
		btnImpCambioRangeCambioMeno.tag = "btnImpCambioRangeCambioMeno";

		// Gear-position read buttons, 20 px apart from y 355 at x 13.
		btnImpCambioLeggiR = new GImageButton(this, 13, 355, Utils.strBtnImpCambioLeggiR);
		btnImpCambioLeggiR.tag = "btnImpCambioLeggiR";
		btnImpCambioLeggiN = new GImageButton(this, 13, 375, Utils.strBtnImpCambioLeggiN);
		btnImpCambioLeggiN.tag = "btnImpCambioLeggiN";
		btnImpCambioLeggi1 = new GImageButton(this, 13, 395, Utils.strBtnImpCambioLeggi1);
		btnImpCambioLeggi1.tag = "btnImpCambioLeggi1";
		btnImpCambioLeggi2 = new GImageButton(this, 13, 415, Utils.strBtnImpCambioLeggi2);
		btnImpCambioLeggi2.tag = "btnImpCambioLeggi2";
		btnImpCambioLeggi3 = new GImageButton(this, 13, 435, Utils.strBtnImpCambioLeggi3);
		btnImpCambioLeggi3.tag = "btnImpCambioLeggi3";
		btnImpCambioLeggi4 = new GImageButton(this, 13, 455, Utils.strBtnImpCambioLeggi4);
		btnImpCambioLeggi4.tag = "btnImpCambioLeggi4";
		btnImpCambioLeggi5 = new GImageButton(this, 13, 475, Utils.strBtnImpCambioLeggi5);
		btnImpCambioLeggi5.tag = "btnImpCambioLeggi5";
		btnImpCambioLeggi6 = new GImageButton(this, 13, 495, Utils.strBtnImpCambioLeggi6);
		btnImpCambioLeggi6.tag = "btnImpCambioLeggi6";
		// Their stepper pairs at x 188, 20 px apart to match the read buttons.
		btnImpCambioLeggiRPiu = new GImageButton(this, 188, 352, Utils.strBtnFrecciaUp);
		btnImpCambioLeggiRPiu.tag = "btnImpCambioLeggiRPiu";
		btnImpCambioLeggiRMeno = new GImageButton(this, 188,361, Utils.strBtnFrecciaDown);
		btnImpCambioLeggiRMeno.tag = "btnImpCambioLeggiRMeno";
		btnImpCambioLeggiNPiu = new GImageButton(this, 188, 372, Utils.strBtnFrecciaUp);
		btnImpCambioLeggiNPiu.tag = "btnImpCambioLeggiNPiu";
		btnImpCambioLeggiNMeno = new GImageButton(this, 188, 381, Utils.strBtnFrecciaDown);
		btnImpCambioLeggiNMeno.tag = "btnImpCambioLeggiNMeno";
		btnImpCambioLeggi1Piu = new GImageButton(this, 188, 392, Utils.strBtnFrecciaUp);
		btnImpCambioLeggi1Piu.tag = "btnImpCambioLeggi1Piu";
		btnImpCambioLeggi1Meno = new GImageButton(this, 188, 401, Utils.strBtnFrecciaDown);
		btnImpCambioLeggi1Meno.tag = "btnImpCambioLeggi1Meno";
		btnImpCambioLeggi2Piu = new GImageButton(this, 188, 412, Utils.strBtnFrecciaUp);
		btnImpCambioLeggi2Piu.tag = "btnImpCambioLeggi2Piu";
		btnImpCambioLeggi2Meno = new GImageButton(this, 188, 421, Utils.strBtnFrecciaDown);
		btnImpCambioLeggi2Meno.tag = "btnImpCambioLeggi2Meno";
		btnImpCambioLeggi3Piu = new GImageButton(this, 188, 432, Utils.strBtnFrecciaUp);
		btnImpCambioLeggi3Piu.tag = "btnImpCambioLeggi3Piu";
		btnImpCambioLeggi3Meno = new GImageButton(this, 188, 441, Utils.strBtnFrecciaDown);
		btnImpCambioLeggi3Meno.tag = "btnImpCambioLeggi3Meno";
		btnImpCambioLeggi4Piu = new GImageButton(this, 188, 452, Utils.strBtnFrecciaUp);
		btnImpCambioLeggi4Piu.tag = "btnImpCambioLeggi4Piu";
		btnImpCambioLeggi4Meno = new GImageButton(this, 188, 461, Utils.strBtnFrecciaDown);
		btnImpCambioLeggi4Meno.tag = "btnImpCambioLeggi4Meno";
		btnImpCambioLeggi5Piu = new GImageButton(this, 188, 472, Utils.strBtnFrecciaUp);
		btnImpCambioLeggi5Piu.tag = "btnImpCambioLeggi5Piu";
		btnImpCambioLeggi5Meno = new GImageButton(this, 188, 481, Utils.strBtnFrecciaDown);
		btnImpCambioLeggi5Meno.tag = "btnImpCambioLeggi5Meno";
		btnImpCambioLeggi6Piu = new GImageButton(this, 188, 492, Utils.strBtnFrecciaUp);
		btnImpCambioLeggi6Piu.tag = "btnImpCambioLeggi6Piu";
		btnImpCambioLeggi6Meno = new GImageButton(this, 188, 501, Utils.strBtnFrecciaDown);
		btnImpCambioLeggi6Meno.tag = "btnImpCambioLeggi6Meno";

		// Tooth count pair at x 663, TPS min and max buttons, and the two TPS threshold pairs at x
		// 637 and x 760.
		btnImpCambioNumeroDentiPiu = new GImageButton(this, 663, 432, Utils.strBtnFrecciaUp);
		btnImpCambioNumeroDentiPiu.tag = "btnImpCambioNumeroDentiPiu";
		btnImpCambioNumeroDentiMeno = new GImageButton(this, 663, 441, Utils.strBtnFrecciaDown);
		btnImpCambioNumeroDentiMeno.tag = "btnImpCambioNumeroDentiMeno";
		btnImpCambioMinTps = new GImageButton(this, 532, 339, Utils.strBtnImpCambioMinTps);
		btnImpCambioMinTps.tag = "btnImpCambioMinTps";
		btnImpCambioMaxTps = new GImageButton(this, 655, 339, Utils.strBtnImpCambioMaxTps);
		btnImpCambioMaxTps.tag = "btnImpCambioMaxTps";
		btnImpCambioSogliaTpsDownShiftPiu = new GImageButton(this, 637, 371, Utils.strBtnFrecciaUp);
		btnImpCambioSogliaTpsDownShiftPiu.tag = "btnImpCambioSogliaTpsDownShiftPiu";
		btnImpCambioSogliaTpsDownShiftMeno = new GImageButton(this, 637, 380, Utils.strBtnFrecciaDown);
		btnImpCambioSogliaTpsDownShiftMeno.tag = "btnImpCambioSogliaTpsDownShiftMeno";
		btnImpCambioSogliaTpsUpShiftPiu = new GImageButton(this, 760, 371, Utils.strBtnFrecciaUp);
		btnImpCambioSogliaTpsUpShiftPiu.tag = "btnImpCambioSogliaTpsUpShiftPiu";
		btnImpCambioSogliaTpsUpShiftMeno = new GImageButton(this, 760, 380, Utils.strBtnFrecciaDown);
		btnImpCambioSogliaTpsUpShiftMeno.tag = "btnImpCambioSogliaTpsUpShiftMeno";
		// Calculate button placed next to the base RPM pair.
		btnImpCambioSogliaCalcolaRPM = new GImageButton(this, 345, 105, Utils.strBtnImpCambioCalcolaRPM);
		btnImpCambioSogliaCalcolaRPM.tag = "btnImpCambioSogliaCalcolaRPM";

		// Secondary sensor min and max pairs at x 309 and x 437 on the same row.
		btnImpCambioMinSensorePiu = new GImageButton(this, 309, 467, Utils.strBtnFrecciaUp);
		btnImpCambioMinSensorePiu.tag = "btnImpCambioMinSensorePiu";
		btnImpCambioMinSensoreMeno = new GImageButton(this, 309, 476, Utils.strBtnFrecciaDown);
		btnImpCambioMinSensoreMeno.tag = "btnImpCambioMinSensoreMeno";
		btnImpCambioMaxSensorePiu = new GImageButton(this, 437, 467, Utils.strBtnFrecciaUp);
		btnImpCambioMaxSensorePiu.tag = "btnImpCambioMaxSensorePiu";
		btnImpCambioMaxSensoreMeno = new GImageButton(this, 437, 476, Utils.strBtnFrecciaDown);
		btnImpCambioMaxSensoreMeno.tag = "btnImpCambioMaxSensoreMeno";
		
		// Status page buttons; start and stop sit at the bottom beside where the tabs btnLeggi and
		// btnSalva are placed.
		btnStatusStart = new GImageButton(this, 512, 550, Utils.strBtnStatusStart);
		btnStatusStart.tag = "btnStatusStart";
		btnStatusStop = new GImageButton(this, 654, 550, Utils.strBtnStatusStop);
		btnStatusStop.tag = "btnStatusStop";
		btnStatusApriConsole = new GImageButton(this, 614, 488, Utils.strBtnStatusApriConsole);
		btnStatusApriConsole.tag = "btnStatusApriConsole";

		
		// Full page indicator sliders, limits 0 to 100, value 50, disabled; neither is given a
		// tag.
		sliderCentraggioMarcia = new GCustomSlider(this, 575, 255, 200, 20, "red_yellow18px"); 
		sliderCentraggioMarcia.setShowDecor(false, false, true, true);
		sliderCentraggioMarcia.setLimits(0, 0, 100);
		sliderCentraggioMarcia.setValue(50);
		sliderCentraggioMarcia.setEnabled(false);
		
		sliderTensioneBatteria = new GCustomSlider(this, 692, 83, 88, 17, "red_yellow18px");
		sliderTensioneBatteria.setShowDecor(false, false, true, true);
		sliderTensioneBatteria.setLimits(0, 0, 100);
		sliderTensioneBatteria.setValue(50);
		sliderTensioneBatteria.setEnabled(false);
		
		// Labelled checkbox that gates disegnaStatusPopup; it is created after the status window,
		// which is why that handler checks it for null.
		checkboxAbilitaPopupStatus = new GCheckbox(this, 200, 550, 200, 40, "Mostra popup di status anche nelle altre schemate");
		checkboxAbilitaPopupStatus.tag = "checkboxAbilitaPopupStatus";
		
		//////////////////// CHECKBOX SEZIONE UTILITY //////////////////////////
		checkboxUtilityAbilitaCutoff = new GCheckbox(this, 98, 64, 30, 30);
		// Utility flag checkboxes, first column at x 98 from y 64 in 20 px steps.
		checkboxUtilityAbilitaCutoff.tag = "checkboxUtilityAbilitaCutoff";
		checkboxUtilityAbilitaBlip = new GCheckbox(this, 98, 84, 30, 30);
		checkboxUtilityAbilitaBlip.tag = "checkboxUtilityAbilitaBlip";
		checkboxUtilityAbilitaBloccoRPM = new GCheckbox(this, 98, 104, 30, 30);
		checkboxUtilityAbilitaBloccoRPM.tag = "checkboxUtilityAbilitaBloccoRPM";
		checkboxUtilityEnableStrategyUp = new GCheckbox(this, 98, 124, 30, 30);
		checkboxUtilityEnableStrategyUp.tag = "checkboxUtilityEnableStrategyUp";
		checkboxUtilityEnableStrategyDown = new GCheckbox(this, 98, 144, 30, 30);
		checkboxUtilityEnableStrategyDown.tag = "checkboxUtilityEnableStrategyDown";
		checkboxUtilityBloccoAttuatoriTempElevata = new GCheckbox(this, 98, 164, 30, 30);
		checkboxUtilityBloccoAttuatoriTempElevata.tag = "checkboxUtilityBloccoAttuatoriTempElevata";
		checkboxUtilityAbilitaCompForze = new GCheckbox(this, 98, 184, 30, 30);
		checkboxUtilityAbilitaCompForze.tag = "checkboxUtilityAbilitaCompForze";
		checkboxUtilityLedIsRgb = new GCheckbox(this, 98, 204, 30, 30);
		checkboxUtilityLedIsRgb.tag = "checkboxUtilityLedIsRgb";
		checkboxUtilityEnableBluetooth = new GCheckbox(this, 98, 224, 30, 30);
		checkboxUtilityEnableBluetooth.tag = "checkboxUtilityEnableBluetooth";
		// Second column at x 253 from y 64 in 20 px steps.
		checkboxUtilityInvertiUscite = new GCheckbox(this, 253, 64, 30, 30);
		checkboxUtilityInvertiUscite.tag = "checkboxUtilityInvertiUscite";
		checkboxUtilityAbilitaClosedLoop = new GCheckbox(this, 253, 84, 30, 30);
		checkboxUtilityAbilitaClosedLoop.tag = "checkboxUtilityAbilitaClosedLoop";
		checkboxUtilityEnableTPS = new GCheckbox(this, 253, 104, 30, 30);
		checkboxUtilityEnableTPS.tag = "checkboxUtilityEnableTPS";
		checkboxUtilitySegnaleSensoreCrescente = new GCheckbox(this, 253, 124, 30, 30);
		checkboxUtilitySegnaleSensoreCrescente.tag = "checkboxUtilitySegnaleSensoreCrescente";
		checkboxUtilitySegnaleTPSCrescente = new GCheckbox(this, 253, 144, 30, 30);
		checkboxUtilitySegnaleTPSCrescente.tag = "checkboxUtilitySegnaleTPSCrescente";
		checkboxUtilityGestioneClosedLoopSoglia = new GCheckbox(this, 253, 164, 30, 30);
		checkboxUtilityGestioneClosedLoopSoglia.tag = "checkboxUtilityGestioneClosedLoopSoglia";
		checkboxUtilityInputAsFrizione = new GCheckbox(this, 253, 184, 30, 30);
		checkboxUtilityInputAsFrizione.tag = "checkboxUtilityInputAsFrizione";
		checkboxUtilitySelettoreAnalogico = new GCheckbox(this, 253, 204, 30, 30);
		checkboxUtilitySelettoreAnalogico.tag = "checkboxUtilitySelettoreAnalogico";
		
		// ALR enable boxes, one per direction, at x 345 on the rows of their delay steppers.
		checkboxUtilityIsActiveALRUp = new GCheckbox(this, 345, 77, 30, 30);
		checkboxUtilityIsActiveALRUp.tag = "checkboxUtilityIsActiveALRUp";
		checkboxUtilityIsActiveALRDown = new GCheckbox(this, 345, 147, 30, 30);
		checkboxUtilityIsActiveALRDown.tag = "checkboxUtilityIsActiveALRDown";
		
		// Limits 0 to 127 with the value reset to 0 after setLimits; its tag is what identifies it
		// to EventListener.addSliderEventUtility.
		sliderLuminositaLed = new GCustomSlider(this, 310, 480, 205, 40);
		sliderLuminositaLed.setShowDecor(false, false, false, true);
		sliderLuminositaLed.setLimits(0, 0, 127);
		sliderLuminositaLed.setValue(0);
		sliderLuminositaLed.tag = "sliderLuminositaLed";
		
		// Info buttons of the utility page.
		btnUtilityHelpFunzioni = new GImageButton(this, 96, 45, Utils.strBtninfo);
		btnUtilityHelpFunzioni.tag = "btnUtilityHelpFunzioni";
		btnUtilityHelpALR = new GImageButton(this, 426, 45, Utils.strBtninfo);
		btnUtilityHelpALR.tag = "btnUtilityHelpALR";
		btnUtilityHelpFollePrima = new GImageButton(this, 247, 272, Utils.strBtninfo);
		btnUtilityHelpFollePrima.tag = "btnUtilityHelpFollePrima";
		btnUtilityHelpBatteria = new GImageButton(this, 438, 418, Utils.strBtninfo);
		btnUtilityHelpBatteria.tag = "btnUtilityHelpBatteria";
		btnUtilityHelpAttuatore = new GImageButton(this, 751, 418, Utils.strBtninfo);
		btnUtilityHelpAttuatore.tag = "btnUtilityHelpAttuatore";

		// ALR stepper pairs in the x 519 column: upshift delay and duration, then downshift delay
		// and duration.
		btnUtilityRitardoALRUpPiu = new GImageButton(this, 519, 78, Utils.strBtnFrecciaUp);
		btnUtilityRitardoALRUpPiu.tag = "btnUtilityRitardoALRUpPiu";
		btnUtilityRitardoALRUpMeno = new GImageButton(this, 519, 86, Utils.strBtnFrecciaDown);
		btnUtilityRitardoALRUpMeno.tag = "btnUtilityRitardoALRUpMeno";
		btnUtilityDurataALRUpPiu = new GImageButton(this, 519, 103, Utils.strBtnFrecciaUp);
		btnUtilityDurataALRUpPiu.tag = "btnUtilityDurataALRUpPiu";
		btnUtilityDurataALRUpMeno = new GImageButton(this, 519, 112, Utils.strBtnFrecciaDown);
		btnUtilityDurataALRUpMeno.tag = "btnUtilityDurataALRUpMeno";
		btnUtilityRitardoALRDownPiu = new GImageButton(this, 519, 141, Utils.strBtnFrecciaUp);
		btnUtilityRitardoALRDownPiu.tag = "btnUtilityRitardoALRDownPiu";
		btnUtilityRitardoALRDownMeno = new GImageButton(this, 519, 149, Utils.strBtnFrecciaDown);
		btnUtilityRitardoALRDownMeno.tag = "btnUtilityRitardoALRDownMeno";
		btnUtilityDurataALRDownPiu = new GImageButton(this, 519, 169, Utils.strBtnFrecciaUp);
		btnUtilityDurataALRDownPiu.tag = "btnUtilityDurataALRDownPiu";
		btnUtilityDurataALRDownMeno = new GImageButton(this, 519, 178, Utils.strBtnFrecciaDown);
		btnUtilityDurataALRDownMeno.tag = "btnUtilityDurataALRDownMeno";

		// Threshold pairs for battery (x 512) and temperature (x 770) on the same row.
		btnUtilitySogliaBatteriaPiu = new GImageButton(this, 512, 437, Utils.strBtnFrecciaUp);
		btnUtilitySogliaBatteriaPiu.tag = "btnUtilitySogliaBatteriaPiu";
		btnUtilitySogliaBatteriaMeno = new GImageButton(this, 512, 446, Utils.strBtnFrecciaDown);
		btnUtilitySogliaBatteriaMeno.tag = "btnUtilitySogliaBatteriaMeno";
		btnUtilitySogliaTempPiu = new GImageButton(this, 770, 437, Utils.strBtnFrecciaUp);
		btnUtilitySogliaTempPiu.tag = "btnUtilitySogliaTempPiu";
		btnUtilitySogliaTempMeno = new GImageButton(this, 770, 446, Utils.strBtnFrecciaDown);
		btnUtilitySogliaTempMeno.tag = "btnUtilitySogliaTempMeno";

		// Neutral and first gear timing and power pairs in the x 233 column, 25 to 26 px apart.
		btnUtilityTempoMessaFollePiu = new GImageButton(this, 233, 303, Utils.strBtnFrecciaUp);
		btnUtilityTempoMessaFollePiu.tag = "btnUtilityTempoMessaFollePiu";
		btnUtilityTempoMessaFolleMeno = new GImageButton(this, 233, 312, Utils.strBtnFrecciaDown);
		btnUtilityTempoMessaFolleMeno.tag = "btnUtilityTempoMessaFolleMeno";
		btnUtilityTempoPausaMessaFollePiu = new GImageButton(this, 233, 329, Utils.strBtnFrecciaUp);
		btnUtilityTempoPausaMessaFollePiu.tag = "btnUtilityTempoPausaMessaFollePiu";
		btnUtilityTempoPausaMessaFolleMeno = new GImageButton(this, 233, 338, Utils.strBtnFrecciaDown);
		btnUtilityTempoPausaMessaFolleMeno.tag = "btnUtilityTempoPausaMessaFolleMeno";
		btnUtilityPotenzaInserimentoPrimaPiu = new GImageButton(this, 233, 355, Utils.strBtnFrecciaUp);
		btnUtilityPotenzaInserimentoPrimaPiu.tag = "btnUtilityPotenzaInserimentoPrimaPiu";
		btnUtilityPotenzaInserimentoPrimaMeno = new GImageButton(this, 233, 364, Utils.strBtnFrecciaDown);
		btnUtilityPotenzaInserimentoPrimaMeno.tag = "btnUtilityPotenzaInserimentoPrimaMeno";
		btnUtilityPotenzaFollePrimaPiu = new GImageButton(this, 233, 380, Utils.strBtnFrecciaUp);
		btnUtilityPotenzaFollePrimaPiu.tag = "btnUtilityPotenzaFollePrimaPiu";
		btnUtilityPotenzaFollePrimaMeno = new GImageButton(this, 233, 389, Utils.strBtnFrecciaDown);
		btnUtilityPotenzaFollePrimaMeno.tag = "btnUtilityPotenzaFollePrimaMeno";

		// Test buttons: three at x 306 and two at x 560, 55 px apart vertically.
		btnUtilityTestAttUp  = new GImageButton(this, 306, 260, Utils.strBtnUtilityTestAttUp);  
		btnUtilityTestAttUp.tag = "btnUtilityTestAttUp";
		btnUtilityTestAttDown = new GImageButton(this, 306, 315, Utils.strBtnUtilityTestAttDown);
		btnUtilityTestAttDown.tag = "btnUtilityTestAttDown";
		btnUtilityTestAttBlip = new GImageButton(this,  306, 370, Utils.strBtnUtilityTestAttBlip);
		btnUtilityTestAttBlip.tag = "btnUtilityTestAttBlip";
		btnUtilityTestCutoff = new GImageButton(this, 560, 260, Utils.strBtnUtilityTestCutoff);
		btnUtilityTestCutoff.tag = "btnUtilityTestCutoff";
		btnUtilityTestLed = new GImageButton(this, 560, 315, Utils.strBtnUtilityTestLed);
		btnUtilityTestLed.tag = "btnUtilityTestLed";

		// Test duration pairs at x 520 for up, down and blip and at x 760 for cutoff and LED, each
		// beside its test button.
		btnUtilityTempoAttUpPiu = new GImageButton(this, 520, 274, Utils.strBtnFrecciaUp);
		btnUtilityTempoAttUpPiu.tag = "btnUtilityTempoAttUpPiu";
		btnUtilityTempoAttUpMeno = new GImageButton(this, 520, 283, Utils.strBtnFrecciaDown);
		btnUtilityTempoAttUpMeno.tag = "btnUtilityTempoAttUpMeno";
		btnUtilityTempoAttDownPiu = new GImageButton(this, 520, 329, Utils.strBtnFrecciaUp);
		btnUtilityTempoAttDownPiu.tag = "btnUtilityTempoAttDownPiu";
		btnUtilityTempoAttDownMeno = new GImageButton(this, 520, 338, Utils.strBtnFrecciaDown);
		btnUtilityTempoAttDownMeno.tag = "btnUtilityTempoAttDownMeno";
		btnUtilityTempoAttBlipPiu = new GImageButton(this, 520, 383, Utils.strBtnFrecciaUp);
		btnUtilityTempoAttBlipPiu.tag = "btnUtilityTempoAttBlipPiu";
		btnUtilityTempoAttBlipMeno = new GImageButton(this, 520, 392, Utils.strBtnFrecciaDown);
		btnUtilityTempoAttBlipMeno.tag = "btnUtilityTempoAttBlipMeno";

		btnUtilityTempoCutoffPiu = new GImageButton(this, 760, 264, Utils.strBtnFrecciaUp);
		btnUtilityTempoCutoffPiu.tag = "btnUtilityTempoCutoffPiu";
		btnUtilityTempoCutoffMeno = new GImageButton(this, 760, 273, Utils.strBtnFrecciaDown);
		btnUtilityTempoCutoffMeno.tag = "btnUtilityTempoCutoffMeno";
		btnUtilityTempoLedPiu = new GImageButton(this, 760, 318, Utils.strBtnFrecciaUp);
		btnUtilityTempoLedPiu.tag = "btnUtilityTempoLedPiu";
		btnUtilityTempoLedMeno = new GImageButton(this, 760, 327, Utils.strBtnFrecciaDown);
		btnUtilityTempoLedMeno.tag = "btnUtilityTempoLedMeno";

		// Power pairs for the up and down tests, placed just above their duration pairs.
		btnUtilityPotenzaAttUpPiu = new GImageButton(this, 520, 249, Utils.strBtnFrecciaUp);
		btnUtilityPotenzaAttUpPiu.tag = "btnUtilityPotenzaAttUpPiu";
		btnUtilityPotenzaAttUpMeno = new GImageButton(this, 520, 258, Utils.strBtnFrecciaDown);
		btnUtilityPotenzaAttUpMeno.tag = "btnUtilityPotenzaAttUpMeno";
		btnUtilityPotenzaAttDownPiu = new GImageButton(this, 520, 303, Utils.strBtnFrecciaUp);
		btnUtilityPotenzaAttDownPiu.tag = "btnUtilityPotenzaAttDownPiu";
		btnUtilityPotenzaAttDownMeno = new GImageButton(this, 520, 312, Utils.strBtnFrecciaDown);
		btnUtilityPotenzaAttDownMeno.tag = "btnUtilityPotenzaAttDownMeno";

		// Index 5 HSA checkboxes of the recovery page, one for upshift at y 342 and one for
		// downshift at y 409.
		checkboxRecoveryGestioneHSAUpshift_5 = new GCheckbox(this, 115, 342, 30, 30);
		checkboxRecoveryGestioneHSAUpshift_5.tag = "checkboxRecoveryGestioneHSAUpshift_5";
		checkboxRecoveryGestioneHSADownshift_5 = new GCheckbox(this, 115, 409, 30, 30);
		checkboxRecoveryGestioneHSADownshift_5.tag = "checkboxRecoveryGestioneHSADownshift_5";


		// Info buttons of the recovery page.
		btnRecoveryHelpAttuatoreCambio = new GImageButton(this, 129, 45, Utils.strBtninfo);
		btnRecoveryHelpAttuatoreCambio.tag = "btnRecoveryHelpAttuatoreCambio";
		btnRecoveryHelpCutMotore = new GImageButton(this, 353, 45, Utils.strBtninfo);
		btnRecoveryHelpCutMotore.tag = "btnRecoveryHelpCutMotore";
		btnRecoveryHelpBlipDown = new GImageButton(this, 611, 45, Utils.strBtninfo);
		btnRecoveryHelpBlipDown.tag = "btnRecoveryHelpBlipDown";
		btnRecoveryHelpHSA = new GImageButton(this, 113, 308, Utils.strBtninfo);
		btnRecoveryHelpHSA.tag = "btnRecoveryHelpHSA";

		// Recovery steppers: the x 190 column holds actuator times, precarico and timeout, the x
		// 452 column cut-off times, x 715 the blip time, and x 188 the two offsets.
		btnRecoveryPrecaricoUp = new GImageButton(this, 190, 138, Utils.strBtnFrecciaUp);
		btnRecoveryPrecaricoUp.tag = "btnRecoveryPrecaricoUp";
		btnRecoveryPrecaricoDown = new GImageButton(this, 190, 147, Utils.strBtnFrecciaDown);
		btnRecoveryPrecaricoDown.tag = "btnRecoveryPrecaricoDown";
		btnRecoveryTempoCutOffUp = new GImageButton(this, 452, 85, Utils.strBtnFrecciaUp);
		btnRecoveryTempoCutOffUp.tag = "btnRecoveryTempoCutOffUp";
		btnRecoveryTempoCutOffDown = new GImageButton(this, 452, 94, Utils.strBtnFrecciaDown);
		btnRecoveryTempoCutOffDown.tag = "btnRecoveryTempoCutOffDown";
		btnRecoveryTempoBlipUp = new GImageButton(this, 715, 85, Utils.strBtnFrecciaUp);
		btnRecoveryTempoBlipUp.tag = "btnRecoveryTempoBlipUp";
		btnRecoveryTempoBlipDown = new GImageButton(this, 715, 94, Utils.strBtnFrecciaDown);
		btnRecoveryTempoBlipDown.tag = "btnRecoveryTempoBlipDown";
		btnTAttuatoreDownRecoveryPiu = new GImageButton(this, 190, 110, Utils.strBtnFrecciaUp);
		btnTAttuatoreDownRecoveryPiu.tag = "btnTAttuatoreDownRecoveryPiu";
		btnTAttuatoreDownRecoveryMeno = new GImageButton(this, 190, 119, Utils.strBtnFrecciaDown);
		btnTAttuatoreDownRecoveryMeno.tag = "btnTAttuatoreDownRecoveryMeno";
		btnTAttuatoreUpRecoveryPiu = new GImageButton(this, 190, 84, Utils.strBtnFrecciaUp);
		btnTAttuatoreUpRecoveryPiu.tag = "btnTAttuatoreUpRecoveryPiu";
		btnTAttuatoreUpRecoveryMeno = new GImageButton(this, 190, 93, Utils.strBtnFrecciaDown);
		btnTAttuatoreUpRecoveryMeno.tag = "btnTAttuatoreUpRecoveryMeno";
		btnOffsetTAttuatoreUpRecoveryPiu = new GImageButton(this, 188, 374, Utils.strBtnFrecciaUp);
		btnOffsetTAttuatoreUpRecoveryPiu.tag = "btnOffsetTAttuatoreUpRecoveryPiu";
		btnOffsetTAttuatoreUpRecoveryMeno = new GImageButton(this, 188, 383, Utils.strBtnFrecciaDown);
		btnOffsetTAttuatoreUpRecoveryMeno.tag = "btnOffsetTAttuatoreUpRecoveryMeno";
		btnOffsetTAttuatoreDownRecoveryPiu = new GImageButton(this, 188, 442, Utils.strBtnFrecciaUp);
		btnOffsetTAttuatoreDownRecoveryPiu.tag = "btnOffsetTAttuatoreDownRecoveryPiu";
		btnOffsetTAttuatoreDownRecoveryMeno = new GImageButton(this, 188, 451, Utils.strBtnFrecciaDown);
		btnOffsetTAttuatoreDownRecoveryMeno.tag = "btnOffsetTAttuatoreDownRecoveryMeno";
		btnCutOffPostBlipRecoveryPiu = new GImageButton(this, 452, 137, Utils.strBtnFrecciaUp);
		btnCutOffPostBlipRecoveryPiu.tag = "btnCutOffPostBlipRecoveryPiu";
		btnCutOffPostBlipRecoveryMeno = new GImageButton(this, 452, 146, Utils.strBtnFrecciaDown);
		btnCutOffPostBlipRecoveryMeno.tag = "btnCutOffPostBlipRecoveryMeno";
		btnCutOffPreBlipRecoveryPiu = new GImageButton(this, 452, 111, Utils.strBtnFrecciaUp);
		btnCutOffPreBlipRecoveryPiu.tag = "btnCutOffPreBlipRecoveryPiu";
		btnCutOffPreBlipRecoveryMeno = new GImageButton(this, 452, 120, Utils.strBtnFrecciaDown);
		btnCutOffPreBlipRecoveryMeno.tag = "btnCutOffPreBlipRecoveryMeno";
		btnTimeoutPrecaricoBlipRecoveryPiu = new GImageButton(this, 190, 167, Utils.strBtnFrecciaUp);
		btnTimeoutPrecaricoBlipRecoveryPiu.tag = "btnTimeoutPrecaricoBlipRecoveryPiu";
		btnTimeoutPrecaricoBlipRecoveryMeno = new GImageButton(this, 190, 176, Utils.strBtnFrecciaDown);
		btnTimeoutPrecaricoBlipRecoveryMeno.tag = "btnTimeoutPrecaricoBlipRecoveryMeno";

		// Upshift HSA checkboxes 0 to 4 on one row, about 37 px apart.
		checkboxUpshiftGestioneHSAUpshift_0 = new GCheckbox(this, 569, 103, 30, 30);
		checkboxUpshiftGestioneHSAUpshift_0.tag = "checkboxUpshiftGestioneHSAUpshift_0";
		checkboxUpshiftGestioneHSAUpshift_1 = new GCheckbox(this, 607, 103, 30, 30);
		checkboxUpshiftGestioneHSAUpshift_1.tag = "checkboxUpshiftGestioneHSAUpshift_1";
		checkboxUpshiftGestioneHSAUpshift_2 = new GCheckbox(this, 644, 103, 30, 30);
		checkboxUpshiftGestioneHSAUpshift_2.tag = "checkboxUpshiftGestioneHSAUpshift_2";
		checkboxUpshiftGestioneHSAUpshift_3 = new GCheckbox(this, 682, 103, 30, 30);
		checkboxUpshiftGestioneHSAUpshift_3.tag = "checkboxUpshiftGestioneHSAUpshift_3";
		checkboxUpshiftGestioneHSAUpshift_4 = new GCheckbox(this, 719, 103, 30, 30);
		checkboxUpshiftGestioneHSAUpshift_4.tag = "checkboxUpshiftGestioneHSAUpshift_4";

		// Info buttons of the upshift page.
		btnUpshiftHelpAttuatoreCambio = new GImageButton(this, 132, 41, Utils.strBtninfo);
		btnUpshiftHelpAttuatoreCambio.tag = "btnUpshiftHelpAttuatoreCambio";
		btnUpshiftHelpCutOff = new GImageButton(this, 420, 44, Utils.strBtninfo);
		btnUpshiftHelpCutOff.tag = "btnUpshiftHelpCutOff";
		btnUpshiftHelpHSA = new GImageButton(this, 635, 44, Utils.strBtninfo);
		btnUpshiftHelpHSA.tag = "btnUpshiftHelpHSA";

		// Upshift actuator and load steppers in the x 210 column.
		btnUpshiftTimeoutPiu = new GImageButton(this, 210, 95, Utils.strBtnFrecciaUp);
		btnUpshiftTimeoutPiu.tag = "btnUpshiftTimeoutPiu";
		btnUpshiftTimeoutMeno = new GImageButton(this, 210, 104, Utils.strBtnFrecciaDown);
		btnUpshiftTimeoutMeno.tag = "btnUpshiftTimeoutMeno";
		btnUpshiftPotenzaPiu = new GImageButton(this, 210, 121, Utils.strBtnFrecciaUp);
		btnUpshiftPotenzaPiu.tag = "btnUpshiftPotenzaPiu";
		btnUpshiftPotenzaMeno = new GImageButton(this, 210, 130, Utils.strBtnFrecciaDown);
		btnUpshiftPotenzaMeno.tag = "btnUpshiftPotenzaMeno";

		btnUpshiftPrecaricoPiu = new GImageButton(this, 210, 208, Utils.strBtnFrecciaUp);
		btnUpshiftPrecaricoPiu.tag = "btnUpshiftPrecaricoPiu";
		btnUpshiftPrecaricoMeno = new GImageButton(this, 210, 217, Utils.strBtnFrecciaDown);
		btnUpshiftPrecaricoMeno.tag = "btnUpshiftPrecaricoMeno";
		btnUpshiftPostCaricoPiu = new GImageButton(this, 210, 233, Utils.strBtnFrecciaUp);
		btnUpshiftPostCaricoPiu.tag = "btnUpshiftPostCaricoPiu";
		btnUpshiftPostCaricoMeno = new GImageButton(this, 210, 242, Utils.strBtnFrecciaDown);
		btnUpshiftPostCaricoMeno.tag = "btnUpshiftPostCaricoMeno";

		btnUpshiftPotenzaPrecaricoPiu = new GImageButton(this, 210, 162, Utils.strBtnFrecciaUp);
		btnUpshiftPotenzaPrecaricoPiu.tag = "btnUpshiftPotenzaPrecaricoPiu";
		btnUpshiftPotenzaPrecaricoMeno = new GImageButton(this, 210, 171, Utils.strBtnFrecciaDown);
		btnUpshiftPotenzaPrecaricoMeno.tag = "btnUpshiftPotenzaPrecaricoMeno";
		btnUpshiftPotenzaPostcaricoPiu = new GImageButton(this, 210, 187, Utils.strBtnFrecciaUp);
		btnUpshiftPotenzaPostcaricoPiu.tag = "btnUpshiftPotenzaPostcaricoPiu";
		btnUpshiftPotenzaPostcaricoMeno = new GImageButton(this, 210, 196, Utils.strBtnFrecciaDown);
		btnUpshiftPotenzaPostcaricoMeno.tag = "btnUpshiftPotenzaPostcaricoMeno";

		// Fine precarico pair at x 209, well below the other pairs of that column.
		btnUpshiftFinePrecaricoPiu = new GImageButton(this, 209, 322, Utils.strBtnFrecciaUp);
		btnUpshiftFinePrecaricoPiu.tag = "btnUpshiftFinePrecaricoPiu";
		btnUpshiftFinePrecaricoMeno = new GImageButton(this, 209, 331, Utils.strBtnFrecciaDown);
		btnUpshiftFinePrecaricoMeno.tag = "btnUpshiftFinePrecaricoMeno";

		// Cut-off pairs 1 to 5 in the x 483 column, about 28 px apart.
		btnUpshiftCutOff1Piu = new GImageButton(this, 483, 94, Utils.strBtnFrecciaUp);
		btnUpshiftCutOff1Piu.tag = "btnUpshiftCutOff1Piu";
		btnUpshiftCutOff1Meno = new GImageButton(this, 483, 103, Utils.strBtnFrecciaDown);
		btnUpshiftCutOff1Meno.tag = "btnUpshiftCutOff1Meno";
		btnUpshiftCutOff2Piu = new GImageButton(this, 483, 119, Utils.strBtnFrecciaUp);
		btnUpshiftCutOff2Piu.tag = "btnUpshiftCutOff2Piu";
		btnUpshiftCutOff2Meno = new GImageButton(this, 483, 129, Utils.strBtnFrecciaDown);
		btnUpshiftCutOff2Meno.tag = "btnUpshiftCutOff2Meno";
		btnUpshiftCutOff3Piu = new GImageButton(this, 483, 148, Utils.strBtnFrecciaUp);
		btnUpshiftCutOff3Piu.tag = "btnUpshiftCutOff3Piu";
		btnUpshiftCutOff3Meno = new GImageButton(this, 483, 157, Utils.strBtnFrecciaDown);
		btnUpshiftCutOff3Meno.tag = "btnUpshiftCutOff3Meno";
		btnUpshiftCutOff4Piu = new GImageButton(this, 483, 177, Utils.strBtnFrecciaUp);
		btnUpshiftCutOff4Piu.tag = "btnUpshiftCutOff4Piu";
		btnUpshiftCutOff4Meno = new GImageButton(this, 483, 186, Utils.strBtnFrecciaDown);
		btnUpshiftCutOff4Meno.tag = "btnUpshiftCutOff4Meno";
		btnUpshiftCutOff5Piu = new GImageButton(this, 483, 205, Utils.strBtnFrecciaUp);
		btnUpshiftCutOff5Piu.tag = "btnUpshiftCutOff5Piu";
		btnUpshiftCutOff5Meno = new GImageButton(this, 483, 214, Utils.strBtnFrecciaDown);
		btnUpshiftCutOff5Meno.tag = "btnUpshiftCutOff5Meno";
		// HSA pairs in the x 747 column.
		btnUpshiftOffsetMulticolpoPiu = new GImageButton(this, 747, 139, Utils.strBtnFrecciaUp);
		btnUpshiftOffsetMulticolpoPiu.tag = "btnUpshiftOffsetMulticolpoPiu";
		btnUpshiftOffsetMulticolpoMeno = new GImageButton(this, 747, 148, Utils.strBtnFrecciaDown);
		btnUpshiftOffsetMulticolpoMeno.tag = "btnUpshiftOffsetMulticolpoMeno";
		btnUpshiftDelayCutOffMultiPiu = new GImageButton(this, 747, 164, Utils.strBtnFrecciaUp);
		btnUpshiftDelayCutOffMultiPiu.tag = "btnUpshiftDelayCutOffMultiPiu";
		btnUpshiftDelayCutOffMultiMeno = new GImageButton(this, 747, 174, Utils.strBtnFrecciaDown);
		btnUpshiftDelayCutOffMultiMeno.tag = "btnUpshiftDelayCutOffMultiMeno";
		btnUpshiftT1HSAPiu = new GImageButton(this, 747, 198, Utils.strBtnFrecciaUp);
		btnUpshiftT1HSAPiu.tag = "btnUpshiftT1HSAPiu";
		btnUpshiftT1HSAMeno = new GImageButton(this, 747, 207, Utils.strBtnFrecciaDown);
		btnUpshiftT1HSAMeno.tag = "btnUpshiftT1HSAMeno";
		btnUpshiftT2HSAPiu = new GImageButton(this, 747, 224, Utils.strBtnFrecciaUp);
		btnUpshiftT2HSAPiu.tag = "btnUpshiftT2HSAPiu";
		btnUpshiftT2HSAMeno = new GImageButton(this, 747, 233, Utils.strBtnFrecciaDown);
		btnUpshiftT2HSAMeno.tag = "btnUpshiftT2HSAMeno";
		btnUpshiftT3HSAPiu = new GImageButton(this, 747, 250, Utils.strBtnFrecciaUp);
		btnUpshiftT3HSAPiu.tag = "btnUpshiftT3HSAPiu";
		btnUpshiftT3HSAMeno = new GImageButton(this, 747, 259, Utils.strBtnFrecciaDown);
		btnUpshiftT3HSAMeno.tag = "btnUpshiftT3HSAMeno";
		// Range and over-cut pairs in the x 483 column, below the cut-off pairs.
		btnUpshiftRangeCambioPiu = new GImageButton(this, 483, 322, Utils.strBtnFrecciaUp);
		btnUpshiftRangeCambioPiu.tag = "btnUpshiftRangeCambioPiu";
		btnUpshiftRangeCambioMeno = new GImageButton(this, 483, 331, Utils.strBtnFrecciaDown);
		btnUpshiftRangeCambioMeno.tag = "btnUpshiftRangeCambioMeno";
		btnUpshiftOverCutPiu = new GImageButton(this, 483, 362, Utils.strBtnFrecciaUp);
		btnUpshiftOverCutPiu.tag = "btnUpshiftOverCutPiu";
		btnUpshiftOverCutMeno = new GImageButton(this, 483, 371, Utils.strBtnFrecciaDown);
		btnUpshiftOverCutMeno.tag = "btnUpshiftOverCutMeno";
		
		// Retry pairs in the x 747 column, below the HSA pairs.
		btnUpshiftTSgancioRetryPiu = new GImageButton(this, 747, 326, Utils.strBtnFrecciaUp);
		btnUpshiftTSgancioRetryPiu.tag = "btnUpshiftTSgancioRetryPiu";
		btnUpshiftTSgancioRetryMeno = new GImageButton(this, 747, 335, Utils.strBtnFrecciaDown);
		btnUpshiftTSgancioRetryMeno.tag = "btnUpshiftTSgancioRetryMeno";
		btnUpshiftDurataRetryColpoPiu = new GImageButton(this, 747, 362, Utils.strBtnFrecciaUp);
		btnUpshiftDurataRetryColpoPiu.tag = "btnUpshiftDurataRetryColpoPiu";
		btnUpshiftDurataRetryColpoMeno = new GImageButton(this, 747, 371, Utils.strBtnFrecciaDown);
		btnUpshiftDurataRetryColpoMeno.tag = "btnUpshiftDurataRetryColpoMeno";
		btnUpshiftDurataRetryPausaPiu = new GImageButton(this, 747, 387, Utils.strBtnFrecciaUp);
		btnUpshiftDurataRetryPausaPiu.tag = "btnUpshiftDurataRetryPausaPiu";
		btnUpshiftDurataRetryPausaMeno = new GImageButton(this, 747, 396, Utils.strBtnFrecciaDown);
		btnUpshiftDurataRetryPausaMeno.tag = "btnUpshiftDurataRetryPausaMeno";
		btnUpshiftTentativiRetryPiu = new GImageButton(this, 747, 413, Utils.strBtnFrecciaUp);
		btnUpshiftTentativiRetryPiu.tag = "btnUpshiftTentativiRetryPiu";
		btnUpshiftTentativiRetryMeno = new GImageButton(this, 747, 422, Utils.strBtnFrecciaDown);
		btnUpshiftTentativiRetryMeno.tag = "btnUpshiftTentativiRetryMeno";
		
		// Downshift HSA checkboxes 0 to 4 on the row y 93, about 37 px apart.
		checkboxDownshiftGestioneHSADownshift_0 = new GCheckbox(this, 571, 93, 30, 30);
		checkboxDownshiftGestioneHSADownshift_0.tag = "checkboxDownshiftGestioneHSADownshift_0";
		checkboxDownshiftGestioneHSADownshift_1 = new GCheckbox(this, 608, 93, 30, 30);
		checkboxDownshiftGestioneHSADownshift_1.tag = "checkboxDownshiftGestioneHSADownshift_1";
		checkboxDownshiftGestioneHSADownshift_2 = new GCheckbox(this, 645, 93, 30, 30);
		checkboxDownshiftGestioneHSADownshift_2.tag = "checkboxDownshiftGestioneHSADownshift_2";
		checkboxDownshiftGestioneHSADownshift_3 = new GCheckbox(this, 682, 93, 30, 30);
		checkboxDownshiftGestioneHSADownshift_3.tag = "checkboxDownshiftGestioneHSADownshift_3";
		checkboxDownshiftGestioneHSADownshift_4 = new GCheckbox(this, 720, 93, 30, 30);
		checkboxDownshiftGestioneHSADownshift_4.tag = "checkboxDownshiftGestioneHSADownshift_4";
		// Cut-off-after-blip checkbox, placed next to the pre-blip pair at x 477.
		checkboxDownshiftEnableCutoffPostBlip = new GCheckbox(this, 402, 115, 30, 30);
		checkboxDownshiftEnableCutoffPostBlip.tag = "checkboxDownshiftEnableCutoffPostBlip";

		// Info buttons of the downshift page.
		btnDownshiftHelpAttuatoreCambio = new GImageButton(this, 138, 45, Utils.strBtninfo);
		btnDownshiftHelpAttuatoreCambio.tag = "btnDownshiftHelpAttuatoreCambio";
		btnDownshiftHelpCutOff = new GImageButton(this, 366, 45, Utils.strBtninfo);
		btnDownshiftHelpCutOff.tag = "btnDownshiftHelpCutOff";
		btnDownshiftHelpHSA = new GImageButton(this, 635, 45, Utils.strBtninfo);
		btnDownshiftHelpHSA.tag = "btnDownshiftHelpHSA";
		btnDownshiftHelpBlipper = new GImageButton(this, 142, 293, Utils.strBtninfo);
		btnDownshiftHelpBlipper.tag = "btnDownshiftHelpBlipper";


		// Downshift actuator and load steppers in the x 211 column.
		btnDownshiftTimeoutPiu = new GImageButton(this, 211, 73, Utils.strBtnFrecciaUp);
		btnDownshiftTimeoutPiu.tag = "btnDownshiftTimeoutPiu";
		btnDownshiftTimeoutMeno = new GImageButton(this, 211, 82, Utils.strBtnFrecciaDown);
		btnDownshiftTimeoutMeno.tag = "btnDownshiftTimeoutMeno";
		btnDownshiftPotenzaPiu = new GImageButton(this, 211, 99, Utils.strBtnFrecciaUp);
		btnDownshiftPotenzaPiu.tag = "btnDownshiftPotenzaPiu";
		btnDownshiftPotenzaMeno = new GImageButton(this, 211, 108, Utils.strBtnFrecciaDown);
		btnDownshiftPotenzaMeno.tag = "btnDownshiftPotenzaMeno";

		btnDownshiftPotenzaPrecaricoPiu = new GImageButton(this, 211, 134, Utils.strBtnFrecciaUp);
		btnDownshiftPotenzaPrecaricoPiu.tag = "btnDownshiftPotenzaPrecaricoPiu";
		btnDownshiftPotenzaPrecaricoMeno = new GImageButton(this, 211, 143, Utils.strBtnFrecciaDown);
		btnDownshiftPotenzaPrecaricoMeno.tag = "btnDownshiftPotenzaPrecaricoMeno";

		btnDownshiftPotenzaPostcaricoPiu = new GImageButton(this, 211, 159, Utils.strBtnFrecciaUp);
		btnDownshiftPotenzaPostcaricoPiu.tag = "btnDownshiftPotenzaPostcaricoPiu";
		btnDownshiftPotenzaPostcaricoMeno = new GImageButton(this, 211, 168, Utils.strBtnFrecciaDown);
		btnDownshiftPotenzaPostcaricoMeno.tag = "btnDownshiftPotenzaPostcaricoMeno";

		btnDownshiftPrecaricoPiu = new GImageButton(this, 211, 182, Utils.strBtnFrecciaUp);
		btnDownshiftPrecaricoPiu.tag = "btnDownshiftPrecaricoPiu";
		btnDownshiftPrecaricoMeno = new GImageButton(this, 211, 191, Utils.strBtnFrecciaDown);
		btnDownshiftPrecaricoMeno.tag = "btnDownshiftPrecaricoMeno";
		btnDownshiftPostcaricoPiu = new GImageButton(this, 211, 208, Utils.strBtnFrecciaUp);
		btnDownshiftPostcaricoPiu.tag = "btnDownshiftPostcaricoPiu";
		btnDownshiftPostcaricoMeno = new GImageButton(this, 211, 217, Utils.strBtnFrecciaDown);
		btnDownshiftPostcaricoMeno.tag = "btnDownshiftPostcaricoMeno";

		btnDownshiftMVFinePrecaricoDownPiu = new GImageButton(this, 211, 260, Utils.strBtnFrecciaUp);
		btnDownshiftMVFinePrecaricoDownPiu.tag = "btnDownshiftMVFinePrecaricoDownPiu";
		btnDownshiftMVFinePrecaricoDownMeno = new GImageButton(this, 211, 269, Utils.strBtnFrecciaDown);
		btnDownshiftMVFinePrecaricoDownMeno.tag = "btnDownshiftMVFinePrecaricoDownMeno";

		// Blip pairs are created from 5 down to 1, with Blip5 at the top of the column.
		btnDownshiftBlip5Piu = new GImageButton(this, 211, 322, Utils.strBtnFrecciaUp);
		btnDownshiftBlip5Piu.tag = "btnDownshiftBlip5Piu";
		btnDownshiftBlip5Meno = new GImageButton(this, 211, 331, Utils.strBtnFrecciaDown);
		btnDownshiftBlip5Meno.tag = "btnDownshiftBlip5Meno";
		btnDownshiftBlip4Piu = new GImageButton(this, 211, 344, Utils.strBtnFrecciaUp);
		btnDownshiftBlip4Piu.tag = "btnDownshiftBlip4Piu";
		btnDownshiftBlip4Meno = new GImageButton(this, 211, 353, Utils.strBtnFrecciaDown);
		btnDownshiftBlip4Meno.tag = "btnDownshiftBlip4Meno";
		btnDownshiftBlip3Piu = new GImageButton(this, 211, 367, Utils.strBtnFrecciaUp);
		btnDownshiftBlip3Piu.tag = "btnDownshiftBlip3Piu";
		btnDownshiftBlip3Meno = new GImageButton(this, 211, 376, Utils.strBtnFrecciaDown);
		btnDownshiftBlip3Meno.tag = "btnDownshiftBlip3Meno";
		btnDownshiftBlip2Piu = new GImageButton(this, 211, 390, Utils.strBtnFrecciaUp);
		btnDownshiftBlip2Piu.tag = "btnDownshiftBlip2Piu";
		btnDownshiftBlip2Meno = new GImageButton(this, 211, 399, Utils.strBtnFrecciaDown);
		btnDownshiftBlip2Meno.tag = "btnDownshiftBlip2Meno";
		btnDownshiftBlip1Piu = new GImageButton(this, 211, 413, Utils.strBtnFrecciaUp);
		btnDownshiftBlip1Piu.tag = "btnDownshiftBlip1Piu";
		btnDownshiftBlip1Meno = new GImageButton(this, 211, 422, Utils.strBtnFrecciaDown);
		btnDownshiftBlip1Meno.tag = "btnDownshiftBlip1Meno";

		// Blip lead pair below the blip pairs and file voltage pair near the bottom of the x 211
		// column.
		btnDownshiftAnticipoBlipPiu = new GImageButton(this, 211, 447, Utils.strBtnFrecciaUp);
		btnDownshiftAnticipoBlipPiu.tag = "btnDownshiftAnticipoBlipPiu";
		btnDownshiftAnticipoBlipMeno = new GImageButton(this, 211, 456, Utils.strBtnFrecciaDown);
		btnDownshiftAnticipoBlipMeno.tag = "btnDownshiftAnticipoBlipMeno";
		btnDownshiftTensioneFileBlipPiu = new GImageButton(this, 211, 522, Utils.strBtnFrecciaUp);
		btnDownshiftTensioneFileBlipPiu.tag = "btnDownshiftTensioneFileBlipPiu";
		btnDownshiftTensioneFileBlipMeno = new GImageButton(this, 211, 531, Utils.strBtnFrecciaDown);
		btnDownshiftTensioneFileBlipMeno.tag = "btnDownshiftTensioneFileBlipMeno";

		// Pre-blip, antispinta and range pairs in the x 477 column.
		btnDownshiftPreBlipPiu = new GImageButton(this, 477, 97, Utils.strBtnFrecciaUp);
		btnDownshiftPreBlipPiu.tag = "btnDownshiftPreBlipPiu";
		btnDownshiftPreBlipMeno = new GImageButton(this, 477, 106, Utils.strBtnFrecciaDown);
		btnDownshiftPreBlipMeno.tag = "btnDownshiftPreBlipMeno";
		btnDownshiftAntispintaPiu = new GImageButton(this, 477, 143, Utils.strBtnFrecciaUp);
		btnDownshiftAntispintaPiu.tag = "btnDownshiftAntispintaPiu";
		btnDownshiftAntispintaMeno = new GImageButton(this, 477, 152, Utils.strBtnFrecciaDown);
		btnDownshiftAntispintaMeno.tag = "btnDownshiftAntispintaMeno";

		btnDownshiftRangeCambioPiu = new GImageButton(this, 477, 262, Utils.strBtnFrecciaUp);
		btnDownshiftRangeCambioPiu.tag = "btnDownshiftRangeCambioPiu";
		btnDownshiftRangeCambioMeno = new GImageButton(this, 477, 271, Utils.strBtnFrecciaDown);
		btnDownshiftRangeCambioMeno.tag = "btnDownshiftRangeCambioMeno";


		// HSA pairs in the x 746/747 column.
		btnDownshiftOffsetMulticolpoPiu = new GImageButton(this, 746, 133, Utils.strBtnFrecciaUp);
		btnDownshiftOffsetMulticolpoPiu.tag = "btnDownshiftOffsetMulticolpoPiu";
		btnDownshiftOffsetMulticolpoMeno = new GImageButton(this, 746, 142, Utils.strBtnFrecciaDown);
		btnDownshiftOffsetMulticolpoMeno.tag = "btnDownshiftOffsetMulticolpoMeno";
		btnDownshiftT1HSAPiu = new GImageButton(this, 747, 207, Utils.strBtnFrecciaUp);
		btnDownshiftT1HSAPiu.tag = "btnDownshiftT1HSAPiu";
		btnDownshiftT1HSAMeno = new GImageButton(this, 747, 216, Utils.strBtnFrecciaDown);
		btnDownshiftT1HSAMeno.tag = "btnDownshiftT1HSAMeno";
		btnDownshiftT2HSAPiu = new GImageButton(this, 747, 233, Utils.strBtnFrecciaUp);
		btnDownshiftT2HSAPiu.tag = "btnDownshiftT2HSAPiu";
		btnDownshiftT2HSAMeno = new GImageButton(this, 747, 242, Utils.strBtnFrecciaDown);
		btnDownshiftT2HSAMeno.tag = "btnDownshiftT2HSAMeno";
		btnDownshiftT3HSAPiu = new GImageButton(this, 747, 259, Utils.strBtnFrecciaUp);
		btnDownshiftT3HSAPiu.tag = "btnDownshiftT3HSAPiu";
		btnDownshiftT3HSAMeno = new GImageButton(this, 747, 268, Utils.strBtnFrecciaDown);
		btnDownshiftT3HSAMeno.tag = "btnDownshiftT3HSAMeno";
		
		// Retry pairs in the x 747 column, below the HSA pairs.
		btnDownshiftTSgancioRetryPiu = new GImageButton(this, 747, 360, Utils.strBtnFrecciaUp);
		btnDownshiftTSgancioRetryPiu.tag = "btnDownshiftTSgancioRetryPiu";
		btnDownshiftTSgancioRetryMeno = new GImageButton(this, 747, 369, Utils.strBtnFrecciaDown);
		btnDownshiftTSgancioRetryMeno.tag = "btnDownshiftTSgancioRetryMeno";
		btnDownshiftDurataRetryColpoPiu = new GImageButton(this, 747, 392, Utils.strBtnFrecciaUp);
		btnDownshiftDurataRetryColpoPiu.tag = "btnDownshiftDurataRetryColpoPiu";
		btnDownshiftDurataRetryColpoMeno = new GImageButton(this, 747, 401, Utils.strBtnFrecciaDown);
		btnDownshiftDurataRetryColpoMeno.tag = "btnDownshiftDurataRetryColpoMeno";
		btnDownshiftDurataRetryPausaPiu = new GImageButton(this, 747, 419, Utils.strBtnFrecciaUp);
		btnDownshiftDurataRetryPausaPiu.tag = "btnDownshiftDurataRetryPausaPiu";
		btnDownshiftDurataRetryPausaMeno = new GImageButton(this, 747, 428, Utils.strBtnFrecciaDown);
		btnDownshiftDurataRetryPausaMeno.tag = "btnDownshiftDurataRetryPausaMeno";
		btnDownshiftTentativiRetryPiu = new GImageButton(this, 747, 444, Utils.strBtnFrecciaUp);
		btnDownshiftTentativiRetryPiu.tag = "btnDownshiftTentativiRetryPiu";
		btnDownshiftTentativiRetryMeno = new GImageButton(this, 747, 453, Utils.strBtnFrecciaDown);
		btnDownshiftTentativiRetryMeno.tag = "btnDownshiftTentativiRetryMeno";
		
		/////////////////////////////////////////////////////////////////////////////////////
		/////////////////////// FINE CREAZIONE ELEMENTI GRAFICI /////////////////////////////
		/////////////////////////////////////////////////////////////////////////////////////

		Utils.dataPath = dataPath("");

		// The home page image is painted once here, after Utils.dataPath has been set; draw
		// repaints it only when refreshingCanvas is set.
		background(loadImage(Utils.urlHomePage));

		// Icon and title can only be changed now that the surface exists.
		changeAppIcon(loadImage(Utils.favicon));

		// cambia titolo Applet
		changeAppTitle("myFastronik v."+appVersion);
		
		// The port scan runs after every control exists, so a found device can be read and set up
		// while setup is still running.
		riconnetti();
		
		// All page buttons are disabled after the scan, whatever its result; draw calls the
		// matching Utils.abilitaPulsanti method when a header area is clicked.
		Utils.disabilitaPulsantiDownShift(this);
		Utils.disabilitaPulsantiImpCambio(this);
		Utils.disabilitaPulsantiRecovery(this);
		Utils.disabilitaPulsantiStatus(this);
		Utils.disabilitaPulsantiUpShift(this);
		Utils.disabilitaPulsantiUtility(this);

		// Applied last so that, for non-admin users, the Lite layout replaces what the full layout
		// set up.
		gestisciUtenteAdministrator();
	}


	/**
	 * Switches to the Lite layout when the user is not an admin and does nothing otherwise. Called
	 * at the end of setup and after every successful riconnetti(String), so a manual reconnect
	 * reapplies it.
	 */
	public void gestisciUtenteAdministrator() {
		
		if (!myFastronikIsAdmin) {
			
			// Clears the home page flag; draw's Lite branch does not read page flags, so this only
			// keeps them consistent.
			inHomePage=false;
			
			btnLeggi.setVisible(false);
			btnSalva.setVisible(false);
			
			// Clears the canvas before the Lite background is painted below, so no full layout
			// image remains.
			clear();
			
			Utils.disabilitaPulsantiHome(this);
			
			// With a device connected the Lite controls are enabled, live status is switched on so
			// draw polls every frame, and "0E0" is sent; without one only the Lite connect button
			// is shown.
			if(foundDevice) {
				Utils.abilitaPulsantiLite(this);
				parametriProg.realTimeStatus=true;
				Utils.inviaComandoNoSound(this, "0E0");
			} else {
				btnLiteConnetti.setVisible(true);
			}
			
			background(loadImage(Utils.urlLite));
			
			// Non-admin users always run with calcoloRpmDaRatio off, whatever the stored setting.
			parametriProg.calcoloRpmDaRatio=false;
		}
		
	}
	
	/**
	 * Scans every serial port in Serial.list() order and stops at the first whose greeting
	 * contains "900". Each port costs at least 2 s of waiting, plus a modal dialog on success, so
	 * four ports with no device block for about 8 s.
	 */
	public void riconnetti() {

		// Cleared first, so a scan that finds nothing leaves the sketch marked disconnected.
		foundDevice = false;
		// Declared outside the loop because its value after the loop selects the port passed to
		// gestisciFoundDevice.
		int ser = 0;

		try {

			for (ser = 0; ser < Serial.list().length; ser++) {

				try {

					// Opened at 115200 baud, the same rate used in both command strings.
					myPort = new Serial(this, Serial.list()[ser], 115200);

					// Gives the device 2 s after the port opens to send its greeting; only what
					// arrived in that time is checked.
					delay(2000);

					if (myPort.available() > 0) {

						// readString returns everything buffered so far as one string, so the
						// greeting is tested as a whole.
						String inBuffer = myPort.readString();
						Utils.logMessages("INFO", "inBuffer: " + inBuffer);

						// Any occurrence of "900" anywhere in the buffer counts, so other text
						// around it does not matter.
						if ((inBuffer != null) && (inBuffer.indexOf("900") != -1)) {

							println("- myFastronik - dispositivo Fastronik connesso su " + Serial.list()[ser]);
							// Modal dialog: the scan, and setup when it called the scan, waits
							// until the user closes it.
							JOptionPane.showMessageDialog(null, "Dispositivo Fastronik connesso su " + Serial.list()[ser], "INFO", JOptionPane.INFORMATION_MESSAGE);
							this.seriale = Serial.list()[ser];
							// Called before break, while the port is still open, so the parameters
							// are read on the port that answered.
							gestisciRecuperoParametri();
							splashScreen.setVisible(false);
							break;

						}
						// Reached when data arrived without "900"; the port is closed before the
						// next one is tried.
						myPort.stop();

					} else {

						// Nothing arrived within 2 s: the buffer is cleared and the port closed.
						myPort.clear();
						myPort.stop();

					}
					
				} catch (Exception e) {
					
					Utils.logException(e,"ERRORE SU CHECK PORTA IN USO E / O PARSING DEI DATI");
					// the device answered 900 but its reply failed parsing: it stays on this port
					if (foundDevice) break;

				}					
			}

			// An empty port list means the loop never ran; the splash is hidden and foundDevice
			// stays false.
			if (Serial.list().length == 0) {

				println("- myFastronik - nessun dispositivo Fastronik trovato ");
				splashScreen.setVisible(false);
				
			}
			
		} catch (Exception e) {
			
			Utils.logException(e,"ERRORE NELLA COSTRUZIONE DEL COMANDO DI UPLOAD FIRMWARE E / O APERTURA CONSOLE");
			splashScreen.setVisible(false);
			
		}
		// Hidden again here so the splash closes on every path, including a non-empty list where
		// no port answered.
		splashScreen.setVisible(false);
		if (foundDevice) {
			// ser is the loop index left where the break happened, so this is the port that
			// answered; foundDevice is only set true by gestisciRecuperoParametri, and the loop
			// breaks after it even when its parsing throws, so ser is never past the end here.
			gestisciFoundDevice(Serial.list()[ser]); 
		} else {
			// Without a device, offline mode only builds programPath; otherwise a warning is
			// logged and the sketch stays disconnected.
			if (offlineMode) {
				gestisciOfflineMode();
			} else {
				Utils.logMessages("WARNING", "nessun dispositivo Fastronik trovato");
			}
		}
	}

	/**
	 * Processing calls exit when the sketch closes; with a device connected the "0e0" command is
	 * sent first, and with foundDevice false no write is attempted before the normal shutdown.
	 */
	public void exit() {
		if(foundDevice) Utils.inviaComandoNoSound(this, "0e0");
		super.exit();
	}

	
	/**
	 * Probes one named port with the same greeting test as the full scan. Unlike the scan it
	 * leaves the splash alone and, on success, also reapplies the admin or Lite layout; an
	 * exception while probing restores the previous foundDevice value and shows its message in an
	 * error dialog.
	 */
	public void riconnetti(String seriale) {

		// Saved so that a failure while probing, such as a port that cannot be opened, restores
		// the previous state; a probe that simply receives no greeting leaves foundDevice false.
		boolean lastStateFoundDevice=foundDevice;
		foundDevice = false;
		
		try {

			try {

				myPort = new Serial(this, seriale, 115200);

				// Same 2 s wait for the greeting as in the full scan.
				delay(2000);

				if (myPort.available() > 0) {

					String inBuffer = myPort.readString();
					Utils.logMessages("INFO", "inBuffer: " + inBuffer);

					// Same greeting test as the scan: any "900" in the buffer counts.
					if ((inBuffer != null) && (inBuffer.indexOf("900") != -1)) {

						println("- myFastronik - dispositivo Fastronik connesso su " + seriale);
						JOptionPane.showMessageDialog(null, "Dispositivo Fastronik connesso su " + seriale, "INFO", JOptionPane.INFORMATION_MESSAGE);						 
						this.seriale = seriale;
						gestisciRecuperoParametri();

					} else {
						// Data arrived without "900": the port is closed and foundDevice stays
						// false.
						myPort.stop();
					}

				} else {

					myPort.clear();
					myPort.stop();

				}
				
			} catch (Exception e) {
				
				// Restores the connection state from before the call, then logs and shows the
				// message in a modal error dialog.
				foundDevice=lastStateFoundDevice;
				Utils.logException(e,"ERRORE SU CHECK PORTA IN USO E / O PARSING DEI DATI");
				JOptionPane.showMessageDialog(null, e.getMessage(), "ERRORE", JOptionPane.ERROR_MESSAGE);

			}
		
		} catch (Exception e) {
			
			Utils.logException(e,"ERRORE NELLA COSTRUZIONE DEL COMANDO DI UPLOAD FIRMWARE E / O APERTURA CONSOLE");
			
		}
		
		// On success the command strings are rebuilt for this port and the Lite or full layout is
		// reapplied.
		if (foundDevice) {
			gestisciFoundDevice(seriale); 
			gestisciUtenteAdministrator();
		} else {
			if (offlineMode) {
				gestisciOfflineMode();
			} else {
				Utils.logMessages("WARNING", "nessun dispositivo Fastronik trovato");
			}
		}	

	}

	/**
	 * Reads the parameter block and version strings over myPort, which must already be open. It
	 * marks the device found before any reading, so a later failure still leaves foundDevice true.
	 * It takes at least 2.5 s: 1.5 s after the first reply byte, then 500 ms for each version
	 * request.
	 */
	public void gestisciRecuperoParametri() {
		
		// Drops the greeting and anything else already buffered, so the reply to "!" is read on
		// its own.
		myPort.clear();
		foundDevice = true;
		
		if (offlineMode) {
			offlineMode = false;
		} 
		
		String stringaParametri=null;
		
		// Request whose reply is parsed as the parameter block; it goes through
		// Utils.inviaComandoNoSound, while the final "w" below is written to myPort directly.
		Utils.inviaComandoNoSound(this, "!");
		changing=false;
		
		// Blocks until the device starts answering the "!" request, for 3 s at most, so a device
		// that never replies does not freeze the caller.
		int attesa = 0;
		while (myPort.available() == 0 && attesa++ < 300) {
			delay(10);
		}

		// Waits a further 1.5 s after the first byte so the rest of the block is buffered before
		// one readString takes it all.
		delay(1500);

		if (myPort.available() > 0) {
			stringaParametri = myPort.readString();
		}

		Utils.logMessages("INFO", "stringaParametri: " + stringaParametri);
		// The regex \s removes every whitespace character, line breaks included, so "12, 34\r\n"
		// becomes "12,34" before parsing; a missing reply leaves stringaParametri null here.
		stringaParametri = stringaParametri.replaceAll("\\s", "");
		// Hands the cleaned string to the parameter object, which replaces what a previous
		// connection loaded.
		parametriLetti.popolaParametriEeprom(stringaParametri);	
		
		// Version requests: each waits 500 ms and reads whatever has arrived by then.
		Utils.inviaComandoNoSound(this, "y");
		delay(500);
		if (myPort.available() > 0) {
			firmwareVersionDetected = myPort.readString();			
			// Keeps the text between the last ':' and the last '-', so a reply "ab:1.0-x" gives
			// "1.0". The reply needs a '-' after its last ':' or substring throws; with no reply
			// the field keeps its previous value.
			firmwareVersionDetected=firmwareVersionDetected.substring(firmwareVersionDetected.lastIndexOf(":")+1, firmwareVersionDetected.lastIndexOf("-"));
		}
		
		Utils.inviaComandoNoSound(this, "z");
		delay(500);
		if (myPort.available() > 0) {
			pcbVersionDetected = myPort.readString();
			// Same extraction as the firmware version, applied to the reply to "z".
			pcbVersionDetected=pcbVersionDetected.substring(pcbVersionDetected.lastIndexOf(":")+1, pcbVersionDetected.lastIndexOf("-"));
		}
		
		// Written directly to the port after the version requests, without waiting for a reply.
		if(myPort != null) myPort.write("w");

		
		// The final clear drops anything received so far, so late replies to the requests above do
		// not mix into later reads.
		myPort.clear();

	}


	/**
	 * Builds programPath and both command strings for the given port; it starts no process. Any
	 * exception is logged and leaves command and commandPutty as they were.
	 */
	public void gestisciFoundDevice(String serialCom) {

		try {
			
			// Backslashes become slashes before splitting: C:\Program Files\app\data gives C:,
			// Program Files, app, data, and split drops any empty trailing segment left by a final
			// slash.
			programPath = dataPath("").replace("\\", "/");
			String[] parts = programPath.split("/");
			programPath = "";
			
			// quote path segments containing spaces or '&'
			for (int i=0;i<parts.length;i++) {			
				// A segment holding a space or '&' is wrapped in double quotes, so "Program Files"
				// stays one command-line token.
				if (parts[i].contains(" ")|| parts[i].contains("&")) {
					parts[i] = "\""+parts[i]+"\"";
				} 
				programPath= programPath + "/" + parts[i];			
			}
			
			// Every segment was prefixed with '/', so the first character is dropped: the example
			// becomes C:/"Program Files"/app/data.
			programPath = programPath.substring(1);
			
			println("- myFastronik - programPath: " + programPath);
				
			String userHome = System.getProperty("user.home");		
			// The firmware file is expected as CPUBoxFastronik.hex in the myFastronik folder of
			// the user's home directory; the flash argument is quoted, since that path may hold
			// spaces.
			userHome=userHome+"\\myFastronik\\";
			// new File drops the trailing backslash, so the concatenation below joins the folder
			// and the hex file name with a single '/'.
			File firmwarePath=new File(userHome);				
			
			// Composed of the tool path under programPath, -C with the config file, fixed chip and
			// programmer options, -P with the port passed in, 115200 baud, -D, and the quoted
			// flash argument; with serialCom COM3 the port part reads -P COM3.
			command = programPath + "/FastronikUpdater/bin/avrdude -C" + programPath +
					"/FastronikUpdater/etc/avrdude.conf -patmega2560 -cwiring -P " + serialCom +
					" -b115200 -D \"-Uflash:w:" + firmwarePath + "/CPUBoxFastronik.hex:i\"";
			
			// Uses the same port and baud as the flashing command.
			commandPutty = programPath + "/Putty/putty.exe -serial " + serialCom + " -sercfg 115200";
			
			Utils.logMessages("INFO", "programPath: " + programPath);
			Utils.logMessages("INFO", "command: " + command);
			Utils.logMessages("INFO", "commandPutty: " + commandPutty);
			
		} catch (Exception e) {
			
			Utils.logException(e,"ERRORE NELLA COSTRUZIONE DEL COMANDO DI UPLOAD FIRMWARE E / O APERTURA CONSOLE");
			
		}

	}
	
	/**
	 * Builds only programPath, with the same quoting as gestisciFoundDevice; command and
	 * commandPutty are left untouched, so they stay null until a device has been found once.
	 * Unlike gestisciFoundDevice it has no try block, so an exception here reaches the caller.
	 */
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
		
		// Drops the leading '/' added before the first segment, as in gestisciFoundDevice.
		programPath = programPath.substring(1);
		
		println("- myFastronik - programPath: " + programPath);
		Utils.logMessages("INFO", "programPath: " + programPath);
		
	}
	
	/**
	 * Processing calls this every frame. Admin users get the multi-page layout with header hit
	 * areas, everyone else the single Lite page; in both branches a page is repainted only when
	 * refreshingCanvas is set, and each repaint reloads the page image from disk.
	 */
	public void draw() {

		if (myFastronikIsAdmin) {
			
			// Half-second tick: a counter at 3 runs down to 0 in three ticks, about 1.5 s.
			if (millis() - timestamp > 500) {
				timestamp = millis();
				
				if (counterClickLivelliBloccoRPM_5> 0) {					
						counterClickLivelliBloccoRPM_5 = counterClickLivelliBloccoRPM_5 - 1;					
				}

				if (counterClickFrequenzaBaseRPM> 0) {
					counterClickFrequenzaBaseRPM = counterClickFrequenzaBaseRPM - 1;				
				}
				
			}	
			
			// While live status is on, the device status is refreshed and the page forced to
			// repaint on every frame.
			if (parametriProg.realTimeStatus) {				
				
				Utils.determinaStatusCentralina(this);
				refreshingCanvas=true;
				
			}
			
			if (inHomePage) {
				
				// The home page repaints only its background image; no parameter values are drawn
				// on it.
				if(refreshingCanvas) {
					
					clear();

					background(loadImage(Utils.urlHomePage));

					refreshingCanvas=false;
					
				}
				
			}
			
			// Page repaints follow the same pattern: clear, paint the page image, draw its values,
			// clear the flag so later page checks in this frame do nothing.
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


			// Header tab hit areas, all in the band 15 < mouseY < 45: home 0 to 75, status 80 to
			// 130, gearbox 135 to 272, utility 275 to 345, recovery 350 to 420, upshift 425 to
			// 500, downshift 505 to 590. Bounds are exclusive, so x 75 or the gaps between tabs
			// hit nothing.
			if ((mouseX>0) && (mouseX<75) &&
				(mouseY>15) && (mouseY<45)) {
				if (mousePressed) {
					// The new page image is painted at once, the 200 ms pause lets the click end,
					// and resetting mousePressed stops the same press from firing again next
					// frame; the page flags are not changed here.
					refreshingCanvas=true;
					background(loadImage(Utils.urlHomePage)); 
					delay(200);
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
			
			// Lite branch: same live-status forcing as the admin branch, but only one page, with
			// the Lite values drawn over its background.
			if (parametriProg.realTimeStatus) {				
				
				Utils.determinaStatusCentralina(this);
				refreshingCanvas=true;
				
			}
			
			if(refreshingCanvas) {
				
				clear();

				background(loadImage(Utils.urlLite));
				
				DisegnaParametri.parametriLite(this);

				refreshingCanvas=false;
				
			}
			
		}
		
	}
	
	
	/**
	 * Launches the sketch through PApplet.main with the class name as the first argument; that
	 * string must match this class's name, and command-line arguments are appended after it.
	 */
	static public void main(String[] passedArgs) {
		String[] appletArgs = new String[] { "MyFastronik" };
		if (passedArgs != null) {
			PApplet.main(concat(appletArgs, passedArgs));
		} else {
			PApplet.main(appletArgs);
		}
	}
}
