import g4p_controls.GCheckbox;
import g4p_controls.GCustomSlider;
import g4p_controls.GImageButton;
import g4p_controls.GWindow;
import java.util.prefs.Preferences;

import org.apache.commons.lang3.StringUtils;

import processing.core.PApplet;
import processing.serial.Serial;

/**
 * Main sketch class. It holds the connection state, the detected device data and a reference to
 * every GUI control, grouped by page. All fields are instance fields, so they take Java defaults
 * (false, 0, null) until assigned.
 */
public class MyFastronik extends PApplet {


    /**
     * The text in brackets is part of the displayed version string, not a separate field. Changing
     * the firmware note means editing this literal.
     */
    public String appVersion = "2.2.4 (Firmware Version: 2.5.2+)";

    /**
     * Both flags start false, so at construction the program is neither connected to a device nor
     * in offline mode.
     */
    public boolean foundDevice = false;
    public boolean offlineMode = false;

    public String programPath;
    public String command;
    public String commandPutty;
    
    public Serial myPort; 

    /**
     * The node is keyed on the package of the runtime class. Moving the class to another package
     * reads and writes a different preferences node, and previously saved values are not found.
     */
    public Preferences prefs = Preferences.userNodeForPackage(this.getClass());
    /**
     * Holds "XXX" until a real value is assigned. Code comparing against it should expect this
     * initial text.
     */
    public String seriale="XXX";
    
    /**
     * Declared but never initialised here, so it stays null unless assigned elsewhere.
     */
    public StringUtils stringUtils;

    /**
     * Starts true, so admin mode is on by default.
     */
    public boolean myFastronikIsAdmin = true;

    /**
     * Both windows stay null until created. Check for null before using them.
     */
    GWindow splashScreen;
    GWindow statusPopup;

    /**
     * "N.A." is shown until a firmware version is read from the device.
     */
    public String firmwareVersionDetected = "N.A.";
    
    /**
     * Same as above: "N.A." is shown until the PCB version is detected.
     */
    public String pcbVersionDetected = "N.A.";

    public boolean refreshingCanvas;
    
    /**
     * An int field, so it starts at 0.
     */
    public int timestamp;
    
    /**
     * Starts at 0 and counts clicks. As an int it wraps to a negative number after
     * Integer.MAX_VALUE increments.
     */
    public int counterClickLivelliBloccoRPM_5;
    
    /**
     * Click counter with the same int range and 0 start as the one above.
     */
    public int counterClickFrequenzaBaseRPM;
    
    /**
     * Starts false.
     */
    public boolean changing = false;
    
    /**
     * Created at construction, so it is never null even before anything is read from the device.
     */
    ParametriEeprom parametriLetti = new ParametriEeprom();
    
    /**
     * Field initialisers run in declaration order. prefs is declared above, so it is already set
     * when passed here. Moving this line above prefs would pass null.
     */
    ParametriProgramma parametriProg = new ParametriProgramma(prefs);
  
    /*COSE PER GESTIONE GRAFICA*/
    
    public boolean inHomePage = false;
    /**
     * All page flags start false, so no page is marked active until one is set.
     */
    public boolean inStatusPage = false;
    public boolean inUtilityPage = false;
    public boolean inUpShiftPage = false;
    public boolean inDownShiftPage = false;
    public boolean inRecoveryPage = false;
    public boolean inImpostazioniPage = false;

    /*------------- cose che eseguiranno solo tutti i pulsanti GUI -------------*/

    /*---HOME COMANDI---*/

    GImageButton btnHomeStatus;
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
     * The checkbox names keep the Italian labels of the settings page. The "Is" and "Not" pair
     * below refers to the same motorcycle-gearbox setting.
     */
    GCheckbox checkboxImpCambioCalcoloRpmDaRatio;
    
    GCheckbox checkboxImpCambioIsCambioMotociclistico;  
    GCheckbox checkboxImpCambioNotCambioMotociclistico; 
    GCheckbox checkboxImpCambioLimitatore;
    GCheckbox checkboxImpCambioCambioAutoNoRetro;
    
    /*HELP BUTTON*/
    GImageButton btnImpCambioHelpImpostazioniCambio;
    GImageButton btnImpCambioHelpBloccoRPM;
    GImageButton btnImpCambioHelpImpostazioniRPMMotore;
    GImageButton btnImpCambioHelpPosizioneCambio;
    GImageButton btnImpCambioHelpTipoCambio;
    GImageButton btnImpCambioHelpImpostaTPS;
    GImageButton btnImpCambioHelpTrasduttoreSecondario;
    GImageButton btnImpCambioHelpIndicePosizioneCambio;

    /*STEP DEFAULT*/
    GImageButton btnImpCambioNumCilindriPiu;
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
     * There are read buttons for R, N and gears 1 to 6, eight positions in total. Each position
     * also has its own Piu/Meno pair further down.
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
    GImageButton btnImpCambioMinTps;
    GImageButton btnImpCambioMaxTps;
    GImageButton btnImpCambioSogliaTpsDownShiftMeno;
    GImageButton btnImpCambioSogliaTpsDownShiftPiu;
    GImageButton btnImpCambioSogliaTpsUpShiftMeno;
    GImageButton btnImpCambioSogliaTpsUpShiftPiu;

    GImageButton btnImpCambioSogliaCalcolaRPM;

    /**
     * Fine adjustment pairs for the same eight positions read by the buttons above.
     */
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
    GImageButton btnImpCambioMinSensoreMeno;
    GImageButton btnImpCambioMaxSensorePiu;
    GImageButton btnImpCambioMaxSensoreMeno;

    /*--------- POPUP STATUS SETUP ------*/
    GImageButton btnStatusStart;
    GImageButton btnStatusStop;
    GImageButton btnStatusApriConsole;
    GCheckbox checkboxAbilitaPopupStatus;

    /*SLIDERS*/
    GCustomSlider sliderCentraggioMarcia;
    GCustomSlider sliderTensioneBatteria;

    
    /*UTILITY*/

    /*-------- Recupero parametri eeprom flag*/
    GCheckbox checkboxUtilityAbilitaCutoff;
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
    GCustomSlider sliderLuminositaLed;

    /*UTILITY FUNZIONI UTILI X PAROLE*/
    GImageButton btnUtilityHelpFunzioni;
    GImageButton btnUtilityHelpALR;
    GImageButton btnUtilityHelpFollePrima;
    GImageButton btnUtilityHelpBatteria;
    GImageButton btnUtilityHelpAttuatore;

    /*INTERFACCIA UTILITY*/

    /*RATEO DI ALR*/
    GImageButton btnUtilityRitardoALRUpPiu;
    GImageButton btnUtilityRitardoALRUpMeno;
    GImageButton btnUtilityDurataALRUpPiu;
    GImageButton btnUtilityDurataALRUpMeno;
    GImageButton btnUtilityRitardoALRDownPiu;
    GImageButton btnUtilityRitardoALRDownMeno;
    GImageButton btnUtilityDurataALRDownPiu;
    GImageButton btnUtilityDurataALRDownMeno;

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
    GImageButton btnSalva;
    GImageButton btnLiteUpdateFw;
    
    GImageButton btnUtilityUpdateFw;


    /*------------------------------ GESTIONE PANNELLO RECOVERY */

    GCheckbox checkboxRecoveryGestioneHSAUpshift_5;
    GCheckbox checkboxRecoveryGestioneHSADownshift_5;

    /*HELPERS*/
    GImageButton btnRecoveryHelpAttuatoreCambio;
    GImageButton btnRecoveryHelpCutMotore;
    GImageButton btnRecoveryHelpBlipDown;
    GImageButton btnRecoveryHelpHSA;
    
    GImageButton btnRecoveryPrecaricoUp;
    GImageButton btnRecoveryPrecaricoDown;
    
    GImageButton btnRecoveryTempoCutOffUp;
    GImageButton btnRecoveryTempoCutOffDown;
    GImageButton btnRecoveryTempoBlipUp;
    GImageButton btnRecoveryTempoBlipDown;



    /*DEFAULT*/

    /*TIMING ATTUATORE*/
    GImageButton btnTAttuatoreDownRecoveryPiu;
    GImageButton btnTAttuatoreDownRecoveryMeno;
    GImageButton btnTAttuatoreUpRecoveryPiu;
    GImageButton btnTAttuatoreUpRecoveryMeno;

    /*OFFSET TIMING ATTUATORE*/
    GImageButton btnOffsetTAttuatoreUpRecoveryPiu;
    GImageButton btnOffsetTAttuatoreUpRecoveryMeno;
    GImageButton btnOffsetTAttuatoreDownRecoveryPiu;
    GImageButton btnOffsetTAttuatoreDownRecoveryMeno;

    /*CUTOFF*/
    GImageButton btnCutOffPostBlipRecoveryPiu;
    GImageButton btnCutOffPostBlipRecoveryMeno;
    GImageButton btnCutOffPreBlipRecoveryPiu;
    GImageButton btnCutOffPreBlipRecoveryMeno;
    GImageButton btnTimeoutPrecaricoBlipRecoveryPiu;
    GImageButton btnTimeoutPrecaricoBlipRecoveryMeno;

    /*---------------------------GESTIONE PAGINA UPSHIFT-------------------------------*/

    /*CHECK CHECKBOX*/
    GCheckbox checkboxUpshiftGestioneHSAUpshift_0;
    GCheckbox checkboxUpshiftGestioneHSAUpshift_1;
    GCheckbox checkboxUpshiftGestioneHSAUpshift_2;
    GCheckbox checkboxUpshiftGestioneHSAUpshift_3;
    GCheckbox checkboxUpshiftGestioneHSAUpshift_4;

    /*HELPER*/
    GImageButton btnUpshiftHelpAttuatoreCambio;
    GImageButton btnUpshiftHelpCutOff;
    GImageButton btnUpshiftHelpHSA;

    /*DEFAULT*/
    GImageButton btnUpshiftTimeoutPiu;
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
}
