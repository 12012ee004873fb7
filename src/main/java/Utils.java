/*
 * Static helpers for a GUI that configures a control unit over a serial port. They cover image and
 * sound paths, calibration constants, page visibility switching, unit conversions, command
 * sending, file logging and parsing of status frames. Every member is static and mutable, so all
 * callers share and can change the same values. Page switching works in pairs: each
 * abilitaPulsanti* method marks one page current in the applet's seven in*Page flags, hides every
 * other page through the matching disabilitaPulsanti* methods, then shows its own widgets.
 * checkStatusIsActive must run before a batch of commands and activeStatus after it, so live
 * status reading is paused and resumed, while determinaStatusCentralina parses incoming frames
 * into applet.parametriProg.
 */
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Date;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;

import org.apache.commons.lang3.StringUtils;

import processing.core.PImage;

/**
 * La classe che contiene i richiami delle funzioni di utilità.
 * Utility class: resource paths, calibration constants, page visibility switches, unit
 * conversions, serial command helpers, file logging and status-frame parsing. All members are
 * static and mutable.
 */
class Utils{
	// *********************** INIZIO PERCORSI **************************** 
	public static String urlDownload = "http://www.firmware-vendor.example/drupal/download/";
	/**
	 * A bare file name rather than a path; no method in this class joins it to urlDownload or
	 * reads it.
	 */
	public static String urlUpdatePackage = "FIRMWARE_VERSION.zip";
	/**
	 * These paths are relative. Of the image paths, only urlNeedle is loaded by a method of this
	 * class, in drawNeedle through applet.loadImage.
	 */
	public static String urlFastronikProperties = "prop/fastronik.properties"; 
	public static String favicon = "images/myfastronik_logo.png";
	public static String urlHomePage = "images/myfastronik_home.bmp";
	public static String urlImpostazioniCambioPage = "images/myfastronik_impostazioni_cambio.bmp";
	public static String urlRecoveryPage = "images/myfastronik_recovery.bmp";
	public static String urlImgCheckbox = "images/checkbox_checked.png";
	public static String urlStatusPage = "images/myfastronik_status.bmp";
	public static String urlUpShiftPage = "images/myfastronik_upshift.bmp";
	public static String urlDownShiftPage = "images/myfastronik_downshift.bmp";
	public static String urlUtilityPage = "images/myfastronik_utility.bmp";
	public static String urlNeedle = "images/needle.png";
	public static String urlLite = "images/myfastronik_lite.bmp";
	public static String urlLogo = "images/logo.jpg";
	public static String urlStatusPopup = "images/myfastronik_status_popup.bmp";
	// *********************** FINE PERCORSI ******************************
	
	// *********************** INIZIO VARIABILI DI UTILITA' **************************** 
	public static int maxNumeroCilindri = 12;
	
	/**
	 * Window size values; no method in this class reads them.
	 */
	public static int larghezzaGui = 800;
	public static int altezzaGui = 600;
	
	/**
	 * Battery calibration points, paired as (xBattMin, yBattMin) and (xBattMax, yBattMax). Both
	 * battery conversions draw a straight line through them, so xBattMax has to differ from
	 * xBattMin or the slope becomes infinite or NaN.
	 */
	public static float yBattMax = 25.2f; 
	public static float yBattMin = 21f;
	public static float xBattMax = 3.84f; 
	public static float xBattMin = 3.2f;
	
	/**
	 * Temperature calibration points for calcolaTemperatura, paired by name: x = 2.73 (xTempMin)
	 * maps to 19 and x = 0.4 (xTempMax) maps to 100.
	 */
	public static float yTempMax = 100f; 
	public static float yTempMin = 19f;
	/**
	 * Here the Max x is smaller than the Min x, which is what makes the temperature slope
	 * negative; swapping them would flip the direction of the conversion.
	 */
	public static float xTempMax = 0.4f; 
	public static float xTempMin = 2.73f;
	
	/**
	 * Default TPS limits. No method in this class reads them, and convertiInPercentuale takes its
	 * limits as arguments.
	 */
	public static float minValoreTps = 0f;
	public static float maxValoreTps = 5f;
	/**
	 * Base folder for data files, with no default value. clickSound appends
	 * "/sounds/button_click.wav" to it, so it has to be assigned before the first click. Left
	 * null, string concatenation produces "null/sounds/button_click.wav", and the failed open is
	 * caught and logged.
	 */
	public static String dataPath;
	// *********************** FINE VARIABILI DI UTILITA' **************************** 

	// *********************** INIZIO PATHS DEI PULSANTI **************************** 
	public static String[] strBtnLiteCaricaFw = {
		"images/btn/btn_lite_carica_fw.png", 
		"images/btn/btn_lite_carica_fw_hover.png" , 
		"images/btn/btn_lite_carica_fw_hover.png"};
	
	/**
	 * Each strBtn* array holds three image paths for one button, told apart only by position, so
	 * the order of entries matters. In every array except strBtnHomeStatus the second and third
	 * entries name the same hover image.
	 */
	public static String[] strBtnLiteApriDataFw = {
		"images/btn/btn_lite_apri_data.png", 
		"images/btn/btn_lite_apri_data_hover.png" , 
		"images/btn/btn_lite_apri_data_hover.png"};
	
	public static String[] strBtnLiteConnetti = {
		"images/btn/btn_lite_connetti.png", 
		"images/btn/btn_lite_connetti_hover.png" , 
		"images/btn/btn_lite_connetti_hover.png"};
	
	public static String[] strBtnLiteStart = {
		"images/btn/btn_lite_start.png", 
		"images/btn/btn_lite_start_hover.png" , 
		"images/btn/btn_lite_start_hover.png"};
	
	public static String[] strBtnLiteStop = {
		"images/btn/btn_lite_stop.png", 
		"images/btn/btn_lite_stop_hover.png" , 
		"images/btn/btn_lite_stop_hover.png"};
	
	/**
	 * The trailing comma after the last entry is legal Java and adds no fourth element; this array
	 * and the ones like it still hold three paths.
	 */
	public static String[] strBtnImpCambioLeggiR = {
		"images/btn/btn_leggi_R.png", 
		"images/btn/btn_leggi_R_hover.png" , 
		"images/btn/btn_leggi_R_hover.png",};
	
	public static String[] strBtnImpCambioLeggiN = {
		"images/btn/btn_leggi_N.png", 
		"images/btn/btn_leggi_N_hover.png" , 
		"images/btn/btn_leggi_N_hover.png",};
	
	public static String[] strBtnImpCambioLeggi1 = {
		"images/btn/btn_leggi_1.png", 
		"images/btn/btn_leggi_1_hover.png" , 
		"images/btn/btn_leggi_1_hover.png",};
	
	public static String[] strBtnImpCambioLeggi2 = {
		"images/btn/btn_leggi_2.png", 
		"images/btn/btn_leggi_2_hover.png" , 
		"images/btn/btn_leggi_2_hover.png",};
	
	public static String[] strBtnImpCambioLeggi3 = {
		"images/btn/btn_leggi_3.png", 
		"images/btn/btn_leggi_3_hover.png" , 
		"images/btn/btn_leggi_3_hover.png",};
	
	public static String[] strBtnImpCambioLeggi4 = {
		"images/btn/btn_leggi_4.png", 
		"images/btn/btn_leggi_4_hover.png" , 
		"images/btn/btn_leggi_4_hover.png",};
	
	public static String[] strBtnImpCambioLeggi5 = {
		"images/btn/btn_leggi_5.png", 
		"images/btn/btn_leggi_5_hover.png" , 
		"images/btn/btn_leggi_5_hover.png",};
	
	public static String[] strBtnImpCambioLeggi6 = {
		"images/btn/btn_leggi_6.png", 
		"images/btn/btn_leggi_6_hover.png" , 
		"images/btn/btn_leggi_6_hover.png",};
	
	public static String[] strBtnImpCambioMinTps = {
		"images/btn/btn_min_tps.png", 
		"images/btn/btn_min_tps_hover.png" , 
		"images/btn/btn_min_tps_hover.png",};
	
	public static String[] strBtnImpCambioMaxTps = {
		"images/btn/btn_max_tps.png", 
		"images/btn/btn_max_tps_hover.png" , 
		"images/btn/btn_max_tps_hover.png",};
	
	public static String[] strBtnImpCambioCalcolaRPM = {
		"images/btn/btn_calcola_rpm.png", 
		"images/btn/btn_calcola_rpm_hover.png" , 
		"images/btn/btn_calcola_rpm_hover.png"};
	
	public static String[] strBtninfo = {
		"images/btn/btn_info.png", 
		"images/btn/btn_info_hover.png" , 
		"images/btn/btn_info_hover.png"};
	
	public static String[] strBtnUpdateFw = {
		"images/btn/btn_update_fw.png", 
		"images/btn/btn_update_fw_hover.png" , 
		"images/btn/btn_update_fw_hover.png"};
	
	public static String[] strBtnLeggi = {
		"images/btn/btn_leggi.png", 
		"images/btn/btn_leggi_hover.png" , 
		"images/btn/btn_leggi_hover.png"};
	
	public static String[] strBtnSalva = {
		"images/btn/btn_salva.png", 
		"images/btn/btn_salva_hover.png" , 
		"images/btn/btn_salva_hover.png"};
	
	public static String[] strBtnLeggiTab = {
		"images/btn/btn_leggi_tab.png", 
		"images/btn/btn_leggi_tab_hover.png" , 
		"images/btn/btn_leggi_tab_hover.png"};
	
	public static String[] strBtnSalvaTab = {
		"images/btn/btn_salva_tab.png", 
		"images/btn/btn_salva_tab_hover.png" , 
		"images/btn/btn_salva_tab_hover.png"};
	
	public static String[] strBtnFrecciaUp = {
		"images/btn/btn_freccia_up.png", 
		"images/btn/btn_freccia_up_hover.png" , 
		"images/btn/btn_freccia_up_hover.png"};
	
	public static String[] strBtnFrecciaDown = {
		"images/btn/btn_freccia_down.png", 
		"images/btn/btn_freccia_down_hover.png" , 
		"images/btn/btn_freccia_down_hover.png"};
	
	/**
	 * Unlike the other arrays, the third entry here repeats the plain image instead of the hover
	 * one, so whatever reads the third slot gets the unhighlighted picture for this button.
	 */
	public static String[] strBtnHomeStatus = {
		"images/btn/btn_home_status.png", 
		"images/btn/btn_home_status_hover.png" , 
		"images/btn/btn_home_status.png"};
	
	public static String[] strBtnHomeImpCambio = {
		"images/btn/btn_home_imp_cambio.png", 
		"images/btn/btn_home_imp_cambio_hover.png" , 
		"images/btn/btn_home_imp_cambio_hover.png"};
	
	public static String[] strBtnHomeUtility = {
		"images/btn/btn_home_utility.png", 
		"images/btn/btn_home_utility_hover.png" , 
		"images/btn/btn_home_utility_hover.png"};
	
	public static String[] strBtnHomeRecovery = {
		"images/btn/btn_home_recovery.png", 
		"images/btn/btn_home_recovery_hover.png" , 
		"images/btn/btn_home_recovery_hover.png"};
	
	public static String[] strBtnHomeUpShift = {
		"images/btn/btn_home_upshift.png", 
		"images/btn/btn_home_upshift_hover.png" , 
		"images/btn/btn_home_upshift_hover.png"};
	
	public static String[] strBtnHomeDownShift = {
		"images/btn/btn_home_downshift.png", 
		"images/btn/btn_home_downshift_hover.png" , 
		"images/btn/btn_home_downshift_hover.png"};
	
	public static String[] strBtnHomeSalvaConf = {
		"images/btn/btn_home_salvaconf.png", 
		"images/btn/btn_home_salvaconf_hover.png" , 
		"images/btn/btn_home_salvaconf_hover.png"};
	
	public static String[] strBtnHomeRipristinaConf = {
		"images/btn/btn_home_ripristinaconf.png", 
		"images/btn/btn_home_ripristinaconf_hover.png" , 
		"images/btn/btn_home_ripristinaconf_hover.png"};
	
	public static String[] strBtnHomeConnetti = {
		"images/btn/btn_home_connetti.png", 
		"images/btn/btn_home_connetti_hover.png" , 
		"images/btn/btn_home_connetti_hover.png"};
	
	public static String[] strBtnHomeOffline = {
		"images/btn/btn_home_offline.png", 
		"images/btn/btn_home_offline_hover.png" , 
		"images/btn/btn_home_offline_hover.png"};
	
	public static String[] strBtnStatusStart = {
		"images/btn/btn_status_start.png", 
		"images/btn/btn_status_start_hover.png" , 
		"images/btn/btn_status_start_hover.png"};
	
	public static String[] strBtnStatusStop = {
		"images/btn/btn_status_stop.png", 
		"images/btn/btn_status_stop_hover.png" , 
		"images/btn/btn_status_stop_hover.png"};
	
	public static String[] strBtnStatusApriConsole = {
		"images/btn/btn_status_apri_console.png", 
		"images/btn/btn_status_apri_console_hover.png" , 
		"images/btn/btn_status_apri_console_hover.png"};
	
	public static String[] strBtnApriCartella = {
		"images/btn/btn_utility_apri_cartella.png", 
		"images/btn/btn_utility_apri_cartella_hover.png" , 
		"images/btn/btn_utility_apri_cartella_hover.png"};
	
	public static String[] strBtnCarica = {
		"images/btn/btn_utility_carica.png", 
		"images/btn/btn_utility_carica_hover.png" , 
		"images/btn/btn_utility_carica_hover.png"};
	
	public static String[] strBtnUtilityTestAttUp = {
		"images/btn/btn_utility_test_att_up.png", 
		"images/btn/btn_utility_test_att_up_hover.png" , 
		"images/btn/btn_utility_test_att_up_hover.png"};
	
	public static String[] strBtnUtilityTestAttDown = {
		"images/btn/btn_utility_test_att_down.png", 
		"images/btn/btn_utility_test_att_down_hover.png" , 
		"images/btn/btn_utility_test_att_down_hover.png"};
	
	public static String[] strBtnUtilityTestAttBlip = {
		"images/btn/btn_utility_test_att_blip.png", 
		"images/btn/btn_utility_test_att_blip_hover.png" , 
		"images/btn/btn_utility_test_att_blip_hover.png"};
	
	public static String[] strBtnUtilityTestCutoff = {
		"images/btn/btn_utility_test_cutoff.png", 
		"images/btn/btn_utility_test_cutoff_hover.png" , 
		"images/btn/btn_utility_test_cutoff_hover.png"};
	
	public static String[] strBtnUtilityTestLed = {
		"images/btn/btn_utility_test_led.png", 
		"images/btn/btn_utility_test_led_hover.png" , 
		"images/btn/btn_utility_test_led_hover.png"};
	
	/**
	 * Makes the home page current. All seven page flags are assigned, the other six pages are
	 * hidden, and then the home widgets are shown, including the helper checkbox whose state the
	 * other pages consult. Because disabilitaPulsantiStatus turns btnLeggi and btnSalva on, those
	 * two end up visible here as well.
	 */
	public static void abilitaPulsantiHome(MyFastronik applet){
		// All seven flags are written on every switch, never just the new one, so a previous page
		// cannot stay marked current alongside this one.
		applet.inHomePage = true;
		applet.inStatusPage = false;
		applet.inUtilityPage = false;
		applet.inUpShiftPage = false;
		applet.inDownShiftPage = false;
		applet.inRecoveryPage = false;
		applet.inImpostazioniPage = false;
		
		// The order of these hide calls only matters for btnLeggi and btnSalva, which
		// disabilitaPulsantiStatus makes visible instead of hiding.
		disabilitaPulsantiDownShift(applet);
		disabilitaPulsantiStatus(applet);
		disabilitaPulsantiImpCambio(applet);
		disabilitaPulsantiRecovery(applet);
		disabilitaPulsantiUpShift(applet);
		disabilitaPulsantiUtility(applet);

		// The helper checkbox sits on the home page. Its selected state is what the other abilita
		// methods read to decide whether their help buttons appear.
		applet.checkboxAbilitaHelper.setVisible(true);
		applet.btnHomeStatus.setVisible(true);
		applet.btnHomeImpCambio.setVisible(true);
		applet.btnHomeUtility.setVisible(true);
		applet.btnHomeRecovery.setVisible(true);
		applet.btnHomeUpShift.setVisible(true);
		applet.btnHomeDownShift.setVisible(true);
		applet.btnHomeSalvaConf.setVisible(true);
		applet.btnHomeRipristinaConf.setVisible(true);
		applet.btnHomeConnetti.setVisible(true);
		applet.btnHomeOffline.setVisible(true);
	}
	
	/**
	 * Hides the home widgets only and leaves the in*Page flags untouched; each abilita method sets
	 * those flags itself before calling this.
	 */
	public static void disabilitaPulsantiHome(MyFastronik applet){
		applet.checkboxAbilitaHelper.setVisible(false);
		applet.btnHomeStatus.setVisible(false);
		applet.btnHomeImpCambio.setVisible(false);
		applet.btnHomeUtility.setVisible(false);
		applet.btnHomeRecovery.setVisible(false);
		applet.btnHomeUpShift.setVisible(false);
		applet.btnHomeDownShift.setVisible(false);
		applet.btnHomeSalvaConf.setVisible(false);
		applet.btnHomeRipristinaConf.setVisible(false);
		applet.btnHomeConnetti.setVisible(false);
		applet.btnHomeOffline.setVisible(false);
	}
	
	/**
	 * Status page. Besides the usual flag setting and hiding, it explicitly turns btnLeggi and
	 * btnSalva off, because on this page they are the one pair that must be hidden.
	 */
	public static void abilitaPulsantiStatus(MyFastronik applet){
		applet.inHomePage = false;
		applet.inStatusPage = true;
		applet.inUtilityPage = false;
		applet.inUpShiftPage = false;
		applet.inDownShiftPage = false;
		applet.inRecoveryPage = false;
		applet.inImpostazioniPage = false;
		
		disabilitaPulsantiDownShift(applet);
		disabilitaPulsantiHome(applet);
		disabilitaPulsantiImpCambio(applet);
		disabilitaPulsantiRecovery(applet);
		disabilitaPulsantiUpShift(applet);
		disabilitaPulsantiUtility(applet);
		
		applet.btnStatusStart.setVisible(true);
		applet.btnStatusStop.setVisible(true);
		applet.btnStatusApriConsole.setVisible(true);
		// These two assignments have to come after the hide calls above. The other hide methods
		// leave these buttons alone, and the only method that touches them,
		// disabilitaPulsantiStatus, sets them to true when the status page is left.
		applet.btnLeggi.setVisible(false);
		applet.btnSalva.setVisible(false);
		applet.sliderCentraggioMarcia.setVisible(true);
		applet.sliderTensioneBatteria.setVisible(true);
		applet.checkboxAbilitaPopupStatus.setVisible(true);
	}
	
	/**
	 * Leaving the status page hides its controls but switches btnLeggi and btnSalva on. Every
	 * other page's abilita method calls this, and none of them hides those two afterwards, so they
	 * are visible on every page except status, home included.
	 */
	public static void disabilitaPulsantiStatus(MyFastronik applet){
		applet.btnStatusStart.setVisible(false);
		applet.btnStatusStop.setVisible(false);
		applet.btnStatusApriConsole.setVisible(false);
		applet.sliderCentraggioMarcia.setVisible(false);
		applet.sliderTensioneBatteria.setVisible(false);
		applet.btnLeggi.setVisible(true);
		applet.btnSalva.setVisible(true);
		applet.checkboxAbilitaPopupStatus.setVisible(false);
	}
	
	/**
	 * Gearbox settings page. It sets the flags and hides the other pages, then shows the
	 * checkboxes and every adjust pair for cylinders, base RPM, ratio, primary, secondary and RPM
	 * lock rows 1 to 6, the read buttons with their fine-adjust pairs, the TPS thresholds and the
	 * sensor limits.
	 */
	public static void abilitaPulsantiImpCambio(MyFastronik applet){
		applet.inHomePage = false;
		applet.inStatusPage = false;
		applet.inUtilityPage = false;
		applet.inUpShiftPage = false;
		applet.inDownShiftPage = false;
		applet.inRecoveryPage = false;
		applet.inImpostazioniPage = true;
		
		disabilitaPulsantiDownShift(applet);
		disabilitaPulsantiHome(applet);
		disabilitaPulsantiRecovery(applet);
		disabilitaPulsantiStatus(applet);
		disabilitaPulsantiUpShift(applet);
		disabilitaPulsantiUtility(applet);
		
		// This method only changes visibility; the selected state of these checkboxes, including
		// the Is and Not motorcycle pair, is left as it was.
		applet.checkboxImpCambioRpmX2.setVisible(true);
		applet.checkboxImpCambioCalcoloRpmDaRatio.setVisible(true);
		applet.checkboxImpCambioIsCambioMotociclistico.setVisible(true);
		applet.checkboxImpCambioNotCambioMotociclistico.setVisible(true);
		applet.checkboxImpCambioLimitatore.setVisible(true);
		applet.checkboxImpCambioCambioAutoNoRetro.setVisible(true);
		
		applet.btnImpCambioNumCilindriPiu.setVisible(true);
		applet.btnImpCambioNumCilindriMeno.setVisible(true);
		applet.btnImpCambioRpmBasePiu.setVisible(true);
		applet.btnImpCambioRpmBaseMeno.setVisible(true);
		
		applet.btnImpCambioRatioUserMarcia1Piu.setVisible(true);
		applet.btnImpCambioRatioUserMarcia2Piu.setVisible(true);
		applet.btnImpCambioRatioUserMarcia3Piu.setVisible(true);
		applet.btnImpCambioRatioUserMarcia4Piu.setVisible(true);
		applet.btnImpCambioRatioUserMarcia5Piu.setVisible(true);
		applet.btnImpCambioRatioUserMarcia6Piu.setVisible(true);
		
		applet.btnImpCambioRatioUserMarcia1Meno.setVisible(true);
		applet.btnImpCambioRatioUserMarcia2Meno.setVisible(true);
		applet.btnImpCambioRatioUserMarcia3Meno.setVisible(true);
		applet.btnImpCambioRatioUserMarcia4Meno.setVisible(true);
		applet.btnImpCambioRatioUserMarcia5Meno.setVisible(true);
		applet.btnImpCambioRatioUserMarcia6Meno.setVisible(true);
		
		applet.btnImpCambioPrimarioMarcia1Piu.setVisible(true);
		applet.btnImpCambioPrimarioMarcia2Piu.setVisible(true);
		applet.btnImpCambioPrimarioMarcia3Piu.setVisible(true);
		applet.btnImpCambioPrimarioMarcia4Piu.setVisible(true);
		applet.btnImpCambioPrimarioMarcia5Piu.setVisible(true);
		applet.btnImpCambioPrimarioMarcia6Piu.setVisible(true);
		
		applet.btnImpCambioPrimarioMarcia1Meno.setVisible(true);
		applet.btnImpCambioPrimarioMarcia2Meno.setVisible(true);
		applet.btnImpCambioPrimarioMarcia3Meno.setVisible(true);
		applet.btnImpCambioPrimarioMarcia4Meno.setVisible(true);
		applet.btnImpCambioPrimarioMarcia5Meno.setVisible(true);
		applet.btnImpCambioPrimarioMarcia6Meno.setVisible(true);
		
		applet.btnImpCambioSecondarioMarcia1Piu.setVisible(true);
		applet.btnImpCambioSecondarioMarcia2Piu.setVisible(true);
		applet.btnImpCambioSecondarioMarcia3Piu.setVisible(true);
		applet.btnImpCambioSecondarioMarcia4Piu.setVisible(true);
		applet.btnImpCambioSecondarioMarcia5Piu.setVisible(true);
		applet.btnImpCambioSecondarioMarcia6Piu.setVisible(true);
		
		applet.btnImpCambioSecondarioMarcia1Meno.setVisible(true);
		applet.btnImpCambioSecondarioMarcia2Meno.setVisible(true);
		applet.btnImpCambioSecondarioMarcia3Meno.setVisible(true);
		applet.btnImpCambioSecondarioMarcia4Meno.setVisible(true);
		applet.btnImpCambioSecondarioMarcia5Meno.setVisible(true);
		applet.btnImpCambioSecondarioMarcia6Meno.setVisible(true);
		
		// The first RPM lock row uses the MarciaRecovery widgets where the other groups use
		// Marcia1; rows 2 to 6 follow the usual numbering.
		applet.btnImpCambioSogliaBloccoRpmMarciaRecoveryPiu.setVisible(true);
		applet.btnImpCambioSogliaBloccoRpmMarcia2Piu.setVisible(true);
		applet.btnImpCambioSogliaBloccoRpmMarcia3Piu.setVisible(true);
		applet.btnImpCambioSogliaBloccoRpmMarcia4Piu.setVisible(true);
		applet.btnImpCambioSogliaBloccoRpmMarcia5Piu.setVisible(true);
		applet.btnImpCambioSogliaBloccoRpmMarcia6Piu.setVisible(true);
		
		applet.btnImpCambioSogliaBloccoRpmMarciaRecoveryMeno.setVisible(true);
		applet.btnImpCambioSogliaBloccoRpmMarcia2Meno.setVisible(true);
		applet.btnImpCambioSogliaBloccoRpmMarcia3Meno.setVisible(true);
		applet.btnImpCambioSogliaBloccoRpmMarcia4Meno.setVisible(true);
		applet.btnImpCambioSogliaBloccoRpmMarcia5Meno.setVisible(true);
		applet.btnImpCambioSogliaBloccoRpmMarcia6Meno.setVisible(true);
		
		applet.btnImpCambioRangeCambioPiu.setVisible(true);
		applet.btnImpCambioRangeCambioMeno.setVisible(true);
		
		// Read buttons for positions R, N and 1 to 6. Their Piu/Meno fine-adjust pairs are shown
		// further down, after the help buttons.
		applet.btnImpCambioLeggiR.setVisible(true);
		applet.btnImpCambioLeggiN.setVisible(true);
		applet.btnImpCambioLeggi1.setVisible(true);
		applet.btnImpCambioLeggi2.setVisible(true);
		applet.btnImpCambioLeggi3.setVisible(true);
		applet.btnImpCambioLeggi4.setVisible(true);
		applet.btnImpCambioLeggi5.setVisible(true);
		applet.btnImpCambioLeggi6.setVisible(true);
		
		applet.btnImpCambioNumeroDentiPiu.setVisible(true);
		applet.btnImpCambioNumeroDentiMeno.setVisible(true);
		applet.btnImpCambioMinTps.setVisible(true);
		applet.btnImpCambioMaxTps.setVisible(true);
		
		applet.btnImpCambioSogliaTpsDownShiftMeno.setVisible(true);
		applet.btnImpCambioSogliaTpsDownShiftPiu.setVisible(true);
		applet.btnImpCambioSogliaTpsUpShiftMeno.setVisible(true);
		applet.btnImpCambioSogliaTpsUpShiftPiu.setVisible(true);
		applet.btnImpCambioSogliaCalcolaRPM.setVisible(true);
		

		// The helper checkbox is read only here, once per button. The help buttons keep this
		// visibility until something else changes it, such as the next call of this method or of
		// disabilitaPulsantiImpCambio.
		applet.btnImpCambioHelpImpostazioniCambio.setVisible(applet.checkboxAbilitaHelper.isSelected());
		applet.btnImpCambioHelpBloccoRPM.setVisible(applet.checkboxAbilitaHelper.isSelected());
		applet.btnImpCambioHelpImpostazioniRPMMotore.setVisible(applet.checkboxAbilitaHelper.isSelected());
		applet.btnImpCambioHelpPosizioneCambio.setVisible(applet.checkboxAbilitaHelper.isSelected());
		applet.btnImpCambioHelpTipoCambio.setVisible(applet.checkboxAbilitaHelper.isSelected());
		applet.btnImpCambioHelpImpostaTPS.setVisible(applet.checkboxAbilitaHelper.isSelected());
		applet.btnImpCambioHelpTrasduttoreSecondario.setVisible(applet.checkboxAbilitaHelper.isSelected());
		applet.btnImpCambioHelpIndicePosizioneCambio.setVisible(applet.checkboxAbilitaHelper.isSelected());

		applet.btnImpCambioLeggiRPiu.setVisible(true);
		applet.btnImpCambioLeggiRMeno.setVisible(true);
		applet.btnImpCambioLeggiNPiu.setVisible(true);
		applet.btnImpCambioLeggiNMeno.setVisible(true);
		applet.btnImpCambioLeggi1Piu.setVisible(true);
		applet.btnImpCambioLeggi1Meno.setVisible(true);
		applet.btnImpCambioLeggi2Piu.setVisible(true);
		applet.btnImpCambioLeggi2Meno.setVisible(true);
		applet.btnImpCambioLeggi3Piu.setVisible(true);
		applet.btnImpCambioLeggi3Meno.setVisible(true);
		applet.btnImpCambioLeggi4Piu.setVisible(true);
		applet.btnImpCambioLeggi4Meno.setVisible(true);
		applet.btnImpCambioLeggi5Piu.setVisible(true);
		applet.btnImpCambioLeggi5Meno.setVisible(true);
		applet.btnImpCambioLeggi6Piu.setVisible(true);
		applet.btnImpCambioLeggi6Meno.setVisible(true);
		
		applet.btnImpCambioMinSensorePiu.setVisible(true);
		applet.btnImpCambioMinSensoreMeno.setVisible(true);
		applet.btnImpCambioMaxSensorePiu.setVisible(true);
		applet.btnImpCambioMaxSensoreMeno.setVisible(true);
	}
	
	/**
	 * Hides everything abilitaPulsantiImpCambio shows, help buttons included, whatever the helper
	 * checkbox says. The two methods list the same widgets, so a control added to one must also be
	 * added to the other, or it stays visible on other pages.
	 */
	public static void disabilitaPulsantiImpCambio(MyFastronik applet){
		applet.checkboxImpCambioRpmX2.setVisible(false);
		applet.checkboxImpCambioCalcoloRpmDaRatio.setVisible(false);
		applet.checkboxImpCambioIsCambioMotociclistico.setVisible(false);
		applet.checkboxImpCambioNotCambioMotociclistico.setVisible(false);
		applet.checkboxImpCambioLimitatore.setVisible(false);
		applet.checkboxImpCambioCambioAutoNoRetro.setVisible(false);
		
		applet.btnImpCambioNumCilindriPiu.setVisible(false);
		applet.btnImpCambioNumCilindriMeno.setVisible(false);
		applet.btnImpCambioRpmBasePiu.setVisible(false);
		applet.btnImpCambioRpmBaseMeno.setVisible(false);
		
		applet.btnImpCambioRatioUserMarcia1Piu.setVisible(false);
		applet.btnImpCambioRatioUserMarcia2Piu.setVisible(false);
		applet.btnImpCambioRatioUserMarcia3Piu.setVisible(false);
		applet.btnImpCambioRatioUserMarcia4Piu.setVisible(false);
		applet.btnImpCambioRatioUserMarcia5Piu.setVisible(false);
		applet.btnImpCambioRatioUserMarcia6Piu.setVisible(false);
		
		applet.btnImpCambioRatioUserMarcia1Meno.setVisible(false);
		applet.btnImpCambioRatioUserMarcia2Meno.setVisible(false);
		applet.btnImpCambioRatioUserMarcia3Meno.setVisible(false);
		applet.btnImpCambioRatioUserMarcia4Meno.setVisible(false);
		applet.btnImpCambioRatioUserMarcia5Meno.setVisible(false);
		applet.btnImpCambioRatioUserMarcia6Meno.setVisible(false);
		
		applet.btnImpCambioPrimarioMarcia1Piu.setVisible(false);
		applet.btnImpCambioPrimarioMarcia2Piu.setVisible(false);
		applet.btnImpCambioPrimarioMarcia3Piu.setVisible(false);
		applet.btnImpCambioPrimarioMarcia4Piu.setVisible(false);
		applet.btnImpCambioPrimarioMarcia5Piu.setVisible(false);
		applet.btnImpCambioPrimarioMarcia6Piu.setVisible(false);
		
		applet.btnImpCambioPrimarioMarcia1Meno.setVisible(false);
		applet.btnImpCambioPrimarioMarcia2Meno.setVisible(false);
		applet.btnImpCambioPrimarioMarcia3Meno.setVisible(false);
		applet.btnImpCambioPrimarioMarcia4Meno.setVisible(false);
		applet.btnImpCambioPrimarioMarcia5Meno.setVisible(false);
		applet.btnImpCambioPrimarioMarcia6Meno.setVisible(false);
		
		applet.btnImpCambioSecondarioMarcia1Piu.setVisible(false);
		applet.btnImpCambioSecondarioMarcia2Piu.setVisible(false);
		applet.btnImpCambioSecondarioMarcia3Piu.setVisible(false);
		applet.btnImpCambioSecondarioMarcia4Piu.setVisible(false);
		applet.btnImpCambioSecondarioMarcia5Piu.setVisible(false);
		applet.btnImpCambioSecondarioMarcia6Piu.setVisible(false);
		
		applet.btnImpCambioSecondarioMarcia1Meno.setVisible(false);
		applet.btnImpCambioSecondarioMarcia2Meno.setVisible(false);
		applet.btnImpCambioSecondarioMarcia3Meno.setVisible(false);
		applet.btnImpCambioSecondarioMarcia4Meno.setVisible(false);
		applet.btnImpCambioSecondarioMarcia5Meno.setVisible(false);
		applet.btnImpCambioSecondarioMarcia6Meno.setVisible(false);
		
		applet.btnImpCambioSogliaBloccoRpmMarciaRecoveryPiu.setVisible(false);
		applet.btnImpCambioSogliaBloccoRpmMarcia2Piu.setVisible(false);
		applet.btnImpCambioSogliaBloccoRpmMarcia3Piu.setVisible(false);
		applet.btnImpCambioSogliaBloccoRpmMarcia4Piu.setVisible(false);
		applet.btnImpCambioSogliaBloccoRpmMarcia5Piu.setVisible(false);
		applet.btnImpCambioSogliaBloccoRpmMarcia6Piu.setVisible(false);

		applet.btnImpCambioSogliaBloccoRpmMarciaRecoveryMeno.setVisible(false);
		applet.btnImpCambioSogliaBloccoRpmMarcia2Meno.setVisible(false);
		applet.btnImpCambioSogliaBloccoRpmMarcia3Meno.setVisible(false);
		applet.btnImpCambioSogliaBloccoRpmMarcia4Meno.setVisible(false);
		applet.btnImpCambioSogliaBloccoRpmMarcia5Meno.setVisible(false);
		applet.btnImpCambioSogliaBloccoRpmMarcia6Meno.setVisible(false);
		
		applet.btnImpCambioRangeCambioPiu.setVisible(false);
		applet.btnImpCambioRangeCambioMeno.setVisible(false);
		
		applet.btnImpCambioLeggiR.setVisible(false);
		applet.btnImpCambioLeggiN.setVisible(false);
		applet.btnImpCambioLeggi1.setVisible(false);
		applet.btnImpCambioLeggi2.setVisible(false);
		applet.btnImpCambioLeggi3.setVisible(false);
		applet.btnImpCambioLeggi4.setVisible(false);
		applet.btnImpCambioLeggi5.setVisible(false);
		applet.btnImpCambioLeggi6.setVisible(false);
		
		applet.btnImpCambioNumeroDentiPiu.setVisible(false);
		applet.btnImpCambioNumeroDentiMeno.setVisible(false);
		applet.btnImpCambioMinTps.setVisible(false);
		applet.btnImpCambioMaxTps.setVisible(false);
		
		applet.btnImpCambioSogliaTpsDownShiftMeno.setVisible(false);
		applet.btnImpCambioSogliaTpsDownShiftPiu.setVisible(false);
		applet.btnImpCambioSogliaTpsUpShiftMeno.setVisible(false);
		applet.btnImpCambioSogliaTpsUpShiftPiu.setVisible(false);
		applet.btnImpCambioSogliaCalcolaRPM.setVisible(false);
		

		applet.btnImpCambioHelpImpostazioniCambio.setVisible(false);
		applet.btnImpCambioHelpBloccoRPM.setVisible(false);
		applet.btnImpCambioHelpImpostazioniRPMMotore.setVisible(false);
		applet.btnImpCambioHelpPosizioneCambio.setVisible(false);
		applet.btnImpCambioHelpTipoCambio.setVisible(false);
		applet.btnImpCambioHelpImpostaTPS.setVisible(false);
		applet.btnImpCambioHelpTrasduttoreSecondario.setVisible(false);
		applet.btnImpCambioHelpIndicePosizioneCambio.setVisible(false);
		
		applet.btnImpCambioLeggiRPiu.setVisible(false);
		applet.btnImpCambioLeggiRMeno.setVisible(false);
		applet.btnImpCambioLeggiNPiu.setVisible(false);
		applet.btnImpCambioLeggiNMeno.setVisible(false);
		applet.btnImpCambioLeggi1Piu.setVisible(false);
		applet.btnImpCambioLeggi1Meno.setVisible(false);
		applet.btnImpCambioLeggi2Piu.setVisible(false);
		applet.btnImpCambioLeggi2Meno.setVisible(false);
		applet.btnImpCambioLeggi3Piu.setVisible(false);
		applet.btnImpCambioLeggi3Meno.setVisible(false);
		applet.btnImpCambioLeggi4Piu.setVisible(false);
		applet.btnImpCambioLeggi4Meno.setVisible(false);
		applet.btnImpCambioLeggi5Piu.setVisible(false);
		applet.btnImpCambioLeggi5Meno.setVisible(false);
		applet.btnImpCambioLeggi6Piu.setVisible(false);
		applet.btnImpCambioLeggi6Meno.setVisible(false);
		
		applet.btnImpCambioMinSensorePiu.setVisible(false);
		applet.btnImpCambioMinSensoreMeno.setVisible(false);
		applet.btnImpCambioMaxSensorePiu.setVisible(false);
		applet.btnImpCambioMaxSensoreMeno.setVisible(false);
	}
	
	/**
	 * Utility page. It sets the flags and hides the other pages, then shows the function
	 * checkboxes, the LED brightness slider, the timing and power adjust pairs, the test buttons
	 * and the firmware update button; five help buttons follow the helper checkbox.
	 */
	public static void abilitaPulsantiUtility(MyFastronik applet){
		applet.inHomePage = false;
		applet.inStatusPage = false;
		applet.inUtilityPage = true;
		applet.inUpShiftPage = false;
		applet.inDownShiftPage = false;
		applet.inRecoveryPage = false;
		applet.inImpostazioniPage = false;
		
		disabilitaPulsantiDownShift(applet);
		disabilitaPulsantiHome(applet);
		disabilitaPulsantiImpCambio(applet);
		disabilitaPulsantiRecovery(applet);
		disabilitaPulsantiStatus(applet);
		disabilitaPulsantiUpShift(applet);
		
		applet.checkboxUtilityAbilitaCutoff.setVisible(true);
		applet.checkboxUtilityAbilitaBlip.setVisible(true);
		applet.checkboxUtilityAbilitaCompForze.setVisible(true);
		applet.checkboxUtilityAbilitaBloccoRPM.setVisible(true);
		applet.checkboxUtilityIsActiveALRUp.setVisible(true);
		applet.checkboxUtilityIsActiveALRDown.setVisible(true);
		applet.checkboxUtilityBloccoAttuatoriTempElevata.setVisible(true);
		applet.checkboxUtilityInvertiUscite.setVisible(true);
		applet.checkboxUtilityAbilitaClosedLoop.setVisible(true);
		applet.checkboxUtilityEnableTPS.setVisible(true);
		applet.checkboxUtilityEnableStrategyUp.setVisible(true);
		applet.checkboxUtilityEnableStrategyDown.setVisible(true);
		applet.checkboxUtilitySegnaleSensoreCrescente.setVisible(true);
		applet.checkboxUtilitySegnaleTPSCrescente.setVisible(true);
		applet.checkboxUtilityGestioneClosedLoopSoglia.setVisible(true);
		applet.checkboxUtilityInputAsFrizione.setVisible(true);
		applet.checkboxUtilityLedIsRgb.setVisible(true);
		applet.checkboxUtilityEnableBluetooth.setVisible(true);
		applet.checkboxUtilitySelettoreAnalogico.setVisible(true);
		
		applet.sliderLuminositaLed.setVisible(true);
		
		applet.btnUtilityRitardoALRUpPiu.setVisible(true);
		applet.btnUtilityRitardoALRUpMeno.setVisible(true);
		applet.btnUtilityDurataALRUpPiu.setVisible(true);
		applet.btnUtilityDurataALRUpMeno.setVisible(true);
		applet.btnUtilityRitardoALRDownPiu.setVisible(true);
		applet.btnUtilityRitardoALRDownMeno.setVisible(true);
		applet.btnUtilityDurataALRDownPiu.setVisible(true);
		applet.btnUtilityDurataALRDownMeno.setVisible(true);
		applet.btnUtilitySogliaBatteriaPiu.setVisible(true);
		applet.btnUtilitySogliaBatteriaMeno.setVisible(true);
		applet.btnUtilitySogliaTempPiu.setVisible(true);
		applet.btnUtilitySogliaTempMeno.setVisible(true);
		applet.btnUtilityTempoMessaFollePiu.setVisible(true);
		applet.btnUtilityTempoMessaFolleMeno.setVisible(true);
		applet.btnUtilityPotenzaFollePrimaPiu.setVisible(true);
		applet.btnUtilityPotenzaFollePrimaMeno.setVisible(true);
		applet.btnUtilityPotenzaInserimentoPrimaPiu.setVisible(true);
		applet.btnUtilityPotenzaInserimentoPrimaMeno.setVisible(true);
		applet.btnUtilityTempoPausaMessaFollePiu.setVisible(true);
		applet.btnUtilityTempoPausaMessaFolleMeno.setVisible(true);
		
		// Each test button has its own Tempo adjust pair shown just below, and
		// disabilitaPulsantiUtility hides both groups together.
		applet.btnUtilityTestAttUp.setVisible(true);
		applet.btnUtilityTestAttDown.setVisible(true);
		applet.btnUtilityTestAttBlip.setVisible(true);
		applet.btnUtilityTestCutoff.setVisible(true);
		applet.btnUtilityTestLed.setVisible(true);
		
		applet.btnUtilityTempoAttUpPiu.setVisible(true);
		applet.btnUtilityTempoAttUpMeno.setVisible(true);
		applet.btnUtilityTempoAttDownPiu.setVisible(true);
		applet.btnUtilityTempoAttDownMeno.setVisible(true);
		applet.btnUtilityTempoAttBlipPiu.setVisible(true);
		applet.btnUtilityTempoAttBlipMeno.setVisible(true);
		applet.btnUtilityTempoCutoffPiu.setVisible(true);
		applet.btnUtilityTempoCutoffMeno.setVisible(true);
		applet.btnUtilityTempoLedPiu.setVisible(true);
		applet.btnUtilityTempoLedMeno.setVisible(true);
		
		applet.btnUtilityPotenzaAttUpPiu.setVisible(true);
		applet.btnUtilityPotenzaAttUpMeno.setVisible(true);
		applet.btnUtilityPotenzaAttDownPiu.setVisible(true);
		applet.btnUtilityPotenzaAttDownMeno.setVisible(true);

		// As on the other pages, help visibility comes from the helper checkbox at the moment of
		// this call.
		applet.btnUtilityHelpFunzioni.setVisible(applet.checkboxAbilitaHelper.isSelected());
		applet.btnUtilityHelpALR.setVisible(applet.checkboxAbilitaHelper.isSelected());
		applet.btnUtilityHelpFollePrima.setVisible(applet.checkboxAbilitaHelper.isSelected());
		applet.btnUtilityHelpBatteria.setVisible(applet.checkboxAbilitaHelper.isSelected());
		applet.btnUtilityHelpAttuatore.setVisible(applet.checkboxAbilitaHelper.isSelected());
		
		// Among the seven pages, only this one shows the firmware update button; the Lite view has
		// its own separate btnLiteUpdateFw.
		applet.btnUtilityUpdateFw.setVisible(true);
	}
	
	/**
	 * Hides every Utility control, mirroring abilitaPulsantiUtility item for item; its help
	 * buttons are hidden whatever the helper checkbox says.
	 */
	public static void disabilitaPulsantiUtility(MyFastronik applet){
		applet.checkboxUtilityAbilitaCutoff.setVisible(false);
		applet.checkboxUtilityAbilitaBlip.setVisible(false);
		applet.checkboxUtilityAbilitaCompForze.setVisible(false);
		applet.checkboxUtilityAbilitaBloccoRPM.setVisible(false);
		applet.checkboxUtilityIsActiveALRUp.setVisible(false);
		applet.checkboxUtilityIsActiveALRDown.setVisible(false);
		applet.checkboxUtilityBloccoAttuatoriTempElevata.setVisible(false);
		applet.checkboxUtilityInvertiUscite.setVisible(false);
		applet.checkboxUtilityAbilitaClosedLoop.setVisible(false);
		applet.checkboxUtilityEnableTPS.setVisible(false);
		applet.checkboxUtilityEnableStrategyUp.setVisible(false);
		applet.checkboxUtilityEnableStrategyDown.setVisible(false);
		applet.checkboxUtilitySegnaleSensoreCrescente.setVisible(false);
		applet.checkboxUtilitySegnaleTPSCrescente.setVisible(false);
		applet.checkboxUtilityGestioneClosedLoopSoglia.setVisible(false);
		applet.checkboxUtilityInputAsFrizione.setVisible(false);
		applet.checkboxUtilityLedIsRgb.setVisible(false);
		applet.checkboxUtilityEnableBluetooth.setVisible(false);
		applet.checkboxUtilitySelettoreAnalogico.setVisible(false);
		
		applet.sliderLuminositaLed.setVisible(false);
		
		applet.btnUtilityRitardoALRUpPiu.setVisible(false);
		applet.btnUtilityRitardoALRUpMeno.setVisible(false);
		applet.btnUtilityDurataALRUpPiu.setVisible(false);
		applet.btnUtilityDurataALRUpMeno.setVisible(false);
		applet.btnUtilityRitardoALRDownPiu.setVisible(false);
		applet.btnUtilityRitardoALRDownMeno.setVisible(false);
		applet.btnUtilityDurataALRDownPiu.setVisible(false);
		applet.btnUtilityDurataALRDownMeno.setVisible(false);
		applet.btnUtilitySogliaBatteriaPiu.setVisible(false);
		applet.btnUtilitySogliaBatteriaMeno.setVisible(false);
		applet.btnUtilitySogliaTempPiu.setVisible(false);
		applet.btnUtilitySogliaTempMeno.setVisible(false);
		applet.btnUtilityTempoMessaFollePiu.setVisible(false);
		applet.btnUtilityTempoMessaFolleMeno.setVisible(false);
		applet.btnUtilityPotenzaFollePrimaPiu.setVisible(false);
		applet.btnUtilityPotenzaFollePrimaMeno.setVisible(false);
		applet.btnUtilityPotenzaInserimentoPrimaPiu.setVisible(false);
		applet.btnUtilityPotenzaInserimentoPrimaMeno.setVisible(false);
		applet.btnUtilityTempoPausaMessaFollePiu.setVisible(false);
		applet.btnUtilityTempoPausaMessaFolleMeno.setVisible(false);
		
		applet.btnUtilityTestAttUp.setVisible(false);
		applet.btnUtilityTestAttDown.setVisible(false);
		applet.btnUtilityTestAttBlip.setVisible(false);
		applet.btnUtilityTestCutoff.setVisible(false);
		applet.btnUtilityTestLed.setVisible(false);
		
		applet.btnUtilityTempoAttUpPiu.setVisible(false);
		applet.btnUtilityTempoAttUpMeno.setVisible(false);
		applet.btnUtilityTempoAttDownPiu.setVisible(false);
		applet.btnUtilityTempoAttDownMeno.setVisible(false);
		applet.btnUtilityTempoAttBlipPiu.setVisible(false);
		applet.btnUtilityTempoAttBlipMeno.setVisible(false);
		applet.btnUtilityTempoCutoffPiu.setVisible(false);
		applet.btnUtilityTempoCutoffMeno.setVisible(false);
		applet.btnUtilityTempoLedPiu.setVisible(false);
		applet.btnUtilityTempoLedMeno.setVisible(false);
		
		applet.btnUtilityPotenzaAttUpPiu.setVisible(false);
		applet.btnUtilityPotenzaAttUpMeno.setVisible(false);
		applet.btnUtilityPotenzaAttDownPiu.setVisible(false);
		applet.btnUtilityPotenzaAttDownMeno.setVisible(false);
		
		applet.btnUtilityHelpFunzioni.setVisible(false);
		applet.btnUtilityHelpALR.setVisible(false);
		applet.btnUtilityHelpFollePrima.setVisible(false);
		applet.btnUtilityHelpBatteria.setVisible(false);
		applet.btnUtilityHelpAttuatore.setVisible(false);
		
		applet.btnUtilityUpdateFw.setVisible(false);
	}
	
	/**
	 * Recovery page. It sets the flags and hides the other pages, then shows the two HSA
	 * checkboxes with the _5 suffix and the recovery timing adjust pairs; four help buttons follow
	 * the helper checkbox.
	 */
	public static void abilitaPulsantiRecovery(MyFastronik applet){
		applet.inHomePage = false;
		applet.inStatusPage = false;
		applet.inUtilityPage = false;
		applet.inUpShiftPage = false;
		applet.inDownShiftPage = false;
		applet.inRecoveryPage = true;
		applet.inImpostazioniPage = false;
		
		disabilitaPulsantiDownShift(applet);
		disabilitaPulsantiHome(applet);
		disabilitaPulsantiImpCambio(applet);
		disabilitaPulsantiStatus(applet);
		disabilitaPulsantiUpShift(applet);
		disabilitaPulsantiUtility(applet);
		
		// Only the _5 HSA checkboxes appear on this page; the _0 to _4 checkboxes belong to the
		// UpShift and DownShift pages.
		applet.checkboxRecoveryGestioneHSAUpshift_5.setVisible(true);
		applet.checkboxRecoveryGestioneHSADownshift_5.setVisible(true);
		
		applet.btnRecoveryPrecaricoUp.setVisible(true);
		applet.btnRecoveryPrecaricoDown.setVisible(true);
		applet.btnRecoveryTempoCutOffUp.setVisible(true);
		applet.btnRecoveryTempoCutOffDown.setVisible(true);
		applet.btnRecoveryTempoBlipUp.setVisible(true);
		applet.btnRecoveryTempoBlipDown.setVisible(true);
		
		applet.btnTAttuatoreDownRecoveryPiu.setVisible(true);
		applet.btnTAttuatoreDownRecoveryMeno.setVisible(true);
		applet.btnTAttuatoreUpRecoveryPiu.setVisible(true);
		applet.btnTAttuatoreUpRecoveryMeno.setVisible(true);
		applet.btnOffsetTAttuatoreUpRecoveryPiu.setVisible(true);
		applet.btnOffsetTAttuatoreUpRecoveryMeno.setVisible(true);
		applet.btnOffsetTAttuatoreDownRecoveryPiu.setVisible(true);
		applet.btnOffsetTAttuatoreDownRecoveryMeno.setVisible(true);
		applet.btnCutOffPostBlipRecoveryPiu.setVisible(true);
		applet.btnCutOffPostBlipRecoveryMeno.setVisible(true);
		applet.btnCutOffPreBlipRecoveryPiu.setVisible(true);
		applet.btnCutOffPreBlipRecoveryMeno.setVisible(true);
		applet.btnTimeoutPrecaricoBlipRecoveryPiu.setVisible(true);
		applet.btnTimeoutPrecaricoBlipRecoveryMeno.setVisible(true);
		
		applet.btnRecoveryHelpAttuatoreCambio.setVisible(applet.checkboxAbilitaHelper.isSelected());
		applet.btnRecoveryHelpCutMotore.setVisible(applet.checkboxAbilitaHelper.isSelected());
		applet.btnRecoveryHelpBlipDown.setVisible(applet.checkboxAbilitaHelper.isSelected());
		applet.btnRecoveryHelpHSA.setVisible(applet.checkboxAbilitaHelper.isSelected());
	}
	
	/**
	 * Hides every Recovery control, help buttons included, whatever the helper checkbox says.
	 */
	public static void disabilitaPulsantiRecovery(MyFastronik applet){
		applet.checkboxRecoveryGestioneHSAUpshift_5.setVisible(false);
		applet.checkboxRecoveryGestioneHSADownshift_5.setVisible(false);
		
		applet.btnRecoveryPrecaricoUp.setVisible(false);
		applet.btnRecoveryPrecaricoDown.setVisible(false);
		applet.btnRecoveryTempoCutOffUp.setVisible(false);
		applet.btnRecoveryTempoCutOffDown.setVisible(false);
		applet.btnRecoveryTempoBlipUp.setVisible(false);
		applet.btnRecoveryTempoBlipDown.setVisible(false);
		
		applet.btnTAttuatoreDownRecoveryPiu.setVisible(false);
		applet.btnTAttuatoreDownRecoveryMeno.setVisible(false);
		applet.btnTAttuatoreUpRecoveryPiu.setVisible(false);
		applet.btnTAttuatoreUpRecoveryMeno.setVisible(false);
		applet.btnOffsetTAttuatoreUpRecoveryPiu.setVisible(false);
		applet.btnOffsetTAttuatoreUpRecoveryMeno.setVisible(false);
		applet.btnOffsetTAttuatoreDownRecoveryPiu.setVisible(false);
		applet.btnOffsetTAttuatoreDownRecoveryMeno.setVisible(false);
		applet.btnCutOffPostBlipRecoveryPiu.setVisible(false);
		applet.btnCutOffPostBlipRecoveryMeno.setVisible(false);
		applet.btnCutOffPreBlipRecoveryPiu.setVisible(false);
		applet.btnCutOffPreBlipRecoveryMeno.setVisible(false);
		applet.btnTimeoutPrecaricoBlipRecoveryPiu.setVisible(false);
		applet.btnTimeoutPrecaricoBlipRecoveryMeno.setVisible(false);
		
		applet.btnRecoveryHelpAttuatoreCambio.setVisible(false);
		applet.btnRecoveryHelpCutMotore.setVisible(false);
		applet.btnRecoveryHelpBlipDown.setVisible(false);
		applet.btnRecoveryHelpHSA.setVisible(false);
	}
	
	/**
	 * UpShift page. It sets the flags and hides the other pages, then shows the HSA checkboxes _0
	 * to _4, the timeout and power pairs, the preload pairs, the five CutOff rows, the HSA timing
	 * pairs and the retry settings; three help buttons follow the helper checkbox.
	 */
	public static void abilitaPulsantiUpShift(MyFastronik applet){
		applet.inHomePage = false;
		applet.inStatusPage = false;
		applet.inUtilityPage = false;
		applet.inUpShiftPage = true;
		applet.inDownShiftPage = false;
		applet.inRecoveryPage = false;
		applet.inImpostazioniPage = false;
		
		disabilitaPulsantiDownShift(applet);
		disabilitaPulsantiHome(applet);
		disabilitaPulsantiImpCambio(applet);
		disabilitaPulsantiRecovery(applet);
		disabilitaPulsantiStatus(applet);
		disabilitaPulsantiUtility(applet);
		
		// These upshift HSA checkboxes share their _0 to _4 suffixes with the downshift ones, but
		// they are separate widgets.
		applet.checkboxUpshiftGestioneHSAUpshift_0.setVisible(true);
		applet.checkboxUpshiftGestioneHSAUpshift_1.setVisible(true);
		applet.checkboxUpshiftGestioneHSAUpshift_2.setVisible(true);
		applet.checkboxUpshiftGestioneHSAUpshift_3.setVisible(true);
		applet.checkboxUpshiftGestioneHSAUpshift_4.setVisible(true);
		
		applet.btnUpshiftTimeoutPiu.setVisible(true);
		applet.btnUpshiftTimeoutMeno.setVisible(true);
		applet.btnUpshiftPotenzaPiu.setVisible(true);
		applet.btnUpshiftPotenzaMeno.setVisible(true);
		
		applet.btnUpshiftPrecaricoPiu.setVisible(true);
		applet.btnUpshiftPrecaricoMeno.setVisible(true);
		applet.btnUpshiftPotenzaPrecaricoPiu.setVisible(true);
		applet.btnUpshiftPotenzaPrecaricoMeno.setVisible(true);
		applet.btnUpshiftPotenzaPostcaricoPiu.setVisible(true);
		applet.btnUpshiftPotenzaPostcaricoMeno.setVisible(true);
		applet.btnUpshiftFinePrecaricoPiu.setVisible(true);
		applet.btnUpshiftFinePrecaricoMeno.setVisible(true);
		
		applet.btnUpshiftCutOff1Piu.setVisible(true);
		applet.btnUpshiftCutOff1Meno.setVisible(true);
		applet.btnUpshiftCutOff2Piu.setVisible(true);
		applet.btnUpshiftCutOff2Meno.setVisible(true);
		applet.btnUpshiftCutOff3Piu.setVisible(true);
		applet.btnUpshiftCutOff3Meno.setVisible(true);
		applet.btnUpshiftCutOff4Piu.setVisible(true);
		applet.btnUpshiftCutOff4Meno.setVisible(true);
		applet.btnUpshiftCutOff5Piu.setVisible(true);
		applet.btnUpshiftCutOff5Meno.setVisible(true);
		applet.btnUpshiftOffsetMulticolpoPiu.setVisible(true);
		applet.btnUpshiftOffsetMulticolpoMeno.setVisible(true);
		applet.btnUpshiftDelayCutOffMultiPiu.setVisible(true);
		applet.btnUpshiftDelayCutOffMultiMeno.setVisible(true);
		
		applet.btnUpshiftT1HSAPiu.setVisible(true);
		applet.btnUpshiftT1HSAMeno.setVisible(true);
		applet.btnUpshiftT2HSAPiu.setVisible(true);
		applet.btnUpshiftT2HSAMeno.setVisible(true);
		applet.btnUpshiftT3HSAPiu.setVisible(true);
		applet.btnUpshiftT3HSAMeno.setVisible(true);
		applet.btnUpshiftPostCaricoPiu.setVisible(true);
		applet.btnUpshiftPostCaricoMeno.setVisible(true);
		applet.btnUpshiftRangeCambioPiu.setVisible(true);
		applet.btnUpshiftRangeCambioMeno.setVisible(true);
		
		applet.btnUpshiftOverCutPiu.setVisible(true);
		applet.btnUpshiftOverCutMeno.setVisible(true);
		applet.btnUpshiftTSgancioRetryPiu.setVisible(true);
		applet.btnUpshiftTSgancioRetryMeno.setVisible(true);
		applet.btnUpshiftDurataRetryColpoPiu.setVisible(true);
		applet.btnUpshiftDurataRetryColpoMeno.setVisible(true);
		applet.btnUpshiftDurataRetryPausaPiu.setVisible(true);
		applet.btnUpshiftDurataRetryPausaMeno.setVisible(true);
		applet.btnUpshiftTentativiRetryPiu.setVisible(true);
		applet.btnUpshiftTentativiRetryMeno.setVisible(true);
		
		applet.btnUpshiftHelpAttuatoreCambio.setVisible(applet.checkboxAbilitaHelper.isSelected());
		applet.btnUpshiftHelpCutOff.setVisible(applet.checkboxAbilitaHelper.isSelected());
		applet.btnUpshiftHelpHSA.setVisible(applet.checkboxAbilitaHelper.isSelected());
	}
	
	/**
	 * Hides every UpShift control, mirroring abilitaPulsantiUpShift; a widget missing from either
	 * list would be left in the wrong state when the page changes.
	 */
	public static void disabilitaPulsantiUpShift(MyFastronik applet){
		applet.checkboxUpshiftGestioneHSAUpshift_0.setVisible(false);
		applet.checkboxUpshiftGestioneHSAUpshift_1.setVisible(false);
		applet.checkboxUpshiftGestioneHSAUpshift_2.setVisible(false);
		applet.checkboxUpshiftGestioneHSAUpshift_3.setVisible(false);
		applet.checkboxUpshiftGestioneHSAUpshift_4.setVisible(false);
		
		applet.btnUpshiftTimeoutPiu.setVisible(false);
		applet.btnUpshiftTimeoutMeno.setVisible(false);
		applet.btnUpshiftPotenzaPiu.setVisible(false);
		applet.btnUpshiftPotenzaMeno.setVisible(false);
		
		applet.btnUpshiftPrecaricoPiu.setVisible(false);
		applet.btnUpshiftPrecaricoMeno.setVisible(false);
		applet.btnUpshiftPotenzaPrecaricoPiu.setVisible(false);
		applet.btnUpshiftPotenzaPrecaricoMeno.setVisible(false);
		applet.btnUpshiftPotenzaPostcaricoPiu.setVisible(false);
		applet.btnUpshiftPotenzaPostcaricoMeno.setVisible(false);
		applet.btnUpshiftFinePrecaricoPiu.setVisible(false);
		applet.btnUpshiftFinePrecaricoMeno.setVisible(false);
		
		applet.btnUpshiftCutOff1Piu.setVisible(false);
		applet.btnUpshiftCutOff1Meno.setVisible(false);
		applet.btnUpshiftCutOff2Piu.setVisible(false);
		applet.btnUpshiftCutOff2Meno.setVisible(false);
		applet.btnUpshiftCutOff3Piu.setVisible(false);
		applet.btnUpshiftCutOff3Meno.setVisible(false);
		applet.btnUpshiftCutOff4Piu.setVisible(false);
		applet.btnUpshiftCutOff4Meno.setVisible(false);
		applet.btnUpshiftCutOff5Piu.setVisible(false);
		applet.btnUpshiftCutOff5Meno.setVisible(false);
		applet.btnUpshiftOffsetMulticolpoPiu.setVisible(false);
		applet.btnUpshiftOffsetMulticolpoMeno.setVisible(false);
		applet.btnUpshiftDelayCutOffMultiPiu.setVisible(false);
		applet.btnUpshiftDelayCutOffMultiMeno.setVisible(false);
		
		applet.btnUpshiftT1HSAPiu.setVisible(false);
		applet.btnUpshiftT1HSAMeno.setVisible(false);
		applet.btnUpshiftT2HSAPiu.setVisible(false);
		applet.btnUpshiftT2HSAMeno.setVisible(false);
		applet.btnUpshiftT3HSAPiu.setVisible(false);
		applet.btnUpshiftT3HSAMeno.setVisible(false);
		applet.btnUpshiftPostCaricoPiu.setVisible(false);
		applet.btnUpshiftPostCaricoMeno.setVisible(false);
		applet.btnUpshiftRangeCambioPiu.setVisible(false);
		applet.btnUpshiftRangeCambioMeno.setVisible(false);
		
		applet.btnUpshiftOverCutPiu.setVisible(false);
		applet.btnUpshiftOverCutMeno.setVisible(false);
		applet.btnUpshiftTSgancioRetryPiu.setVisible(false);
		applet.btnUpshiftTSgancioRetryMeno.setVisible(false);
		applet.btnUpshiftDurataRetryColpoPiu.setVisible(false);
		applet.btnUpshiftDurataRetryColpoMeno.setVisible(false);
		applet.btnUpshiftDurataRetryPausaPiu.setVisible(false);
		applet.btnUpshiftDurataRetryPausaMeno.setVisible(false);
		applet.btnUpshiftTentativiRetryPiu.setVisible(false);
		applet.btnUpshiftTentativiRetryMeno.setVisible(false);
		
		applet.btnUpshiftHelpAttuatoreCambio.setVisible(false);
		applet.btnUpshiftHelpCutOff.setVisible(false);
		applet.btnUpshiftHelpHSA.setVisible(false);
	}

	/**
	 * DownShift page. It follows the same pattern: flags first, then hiding the other six pages,
	 * then its own controls, with four help buttons following the helper checkbox.
	 */
	public static void abilitaPulsantiDownShift(MyFastronik applet){
		applet.inHomePage = false;
		applet.inStatusPage = false;
		applet.inUtilityPage = false;
		applet.inUpShiftPage = false;
		applet.inDownShiftPage = true;
		applet.inRecoveryPage = false;
		applet.inImpostazioniPage = false;
		
		disabilitaPulsantiHome(applet);
		disabilitaPulsantiImpCambio(applet);
		disabilitaPulsantiRecovery(applet);
		disabilitaPulsantiStatus(applet);
		disabilitaPulsantiUpShift(applet);
		disabilitaPulsantiUtility(applet);
		
		applet.checkboxDownshiftGestioneHSADownshift_0.setVisible(true);
		applet.checkboxDownshiftGestioneHSADownshift_1.setVisible(true);
		applet.checkboxDownshiftGestioneHSADownshift_2.setVisible(true);
		applet.checkboxDownshiftGestioneHSADownshift_3.setVisible(true);
		applet.checkboxDownshiftGestioneHSADownshift_4.setVisible(true);
		// This downshift checkbox has a Lite counterpart, checkboxLiteEnableCutoffPostBlip, which
		// abilitaPulsantiLite shows; they are separate widgets and neither method touches the
		// other's.
		applet.checkboxDownshiftEnableCutoffPostBlip.setVisible(true);
		
		applet.btnDownshiftTimeoutPiu.setVisible(true);
		applet.btnDownshiftTimeoutMeno.setVisible(true);
		applet.btnDownshiftPotenzaPiu.setVisible(true);
		applet.btnDownshiftPotenzaMeno.setVisible(true);
		
		applet.btnDownshiftPrecaricoPiu.setVisible(true);
		applet.btnDownshiftPrecaricoMeno.setVisible(true);
		applet.btnDownshiftPotenzaPrecaricoPiu.setVisible(true);
		applet.btnDownshiftPotenzaPrecaricoMeno.setVisible(true);
		applet.btnDownshiftPotenzaPostcaricoPiu.setVisible(true);
		applet.btnDownshiftPotenzaPostcaricoMeno.setVisible(true);
		applet.btnDownshiftMVFinePrecaricoDownPiu.setVisible(true);
		applet.btnDownshiftMVFinePrecaricoDownMeno.setVisible(true);
		
		applet.btnDownshiftBlip1Piu.setVisible(true);
		applet.btnDownshiftBlip1Meno.setVisible(true);
		applet.btnDownshiftBlip2Piu.setVisible(true);
		applet.btnDownshiftBlip2Meno.setVisible(true);
		applet.btnDownshiftBlip3Piu.setVisible(true);
		applet.btnDownshiftBlip3Meno.setVisible(true);
		applet.btnDownshiftBlip4Piu.setVisible(true);
		applet.btnDownshiftBlip4Meno.setVisible(true);
		applet.btnDownshiftBlip5Piu.setVisible(true);
		applet.btnDownshiftBlip5Meno.setVisible(true);
		
		applet.btnDownshiftAnticipoBlipPiu.setVisible(true);
		applet.btnDownshiftAnticipoBlipMeno.setVisible(true);
		applet.btnDownshiftTensioneFileBlipPiu.setVisible(true);
		applet.btnDownshiftTensioneFileBlipMeno.setVisible(true);
		applet.btnDownshiftPreBlipPiu.setVisible(true);
		applet.btnDownshiftPreBlipMeno.setVisible(true);
		applet.btnDownshiftAntispintaPiu.setVisible(true);
		applet.btnDownshiftAntispintaMeno.setVisible(true);
		applet.btnDownshiftOffsetMulticolpoPiu.setVisible(true);
		applet.btnDownshiftOffsetMulticolpoMeno.setVisible(true);
		
		applet.btnDownshiftT1HSAPiu.setVisible(true);
		applet.btnDownshiftT1HSAMeno.setVisible(true);
		applet.btnDownshiftT2HSAPiu.setVisible(true);
		applet.btnDownshiftT2HSAMeno.setVisible(true);
		applet.btnDownshiftT3HSAPiu.setVisible(true);
		applet.btnDownshiftT3HSAMeno.setVisible(true);
		applet.btnDownshiftRangeCambioPiu.setVisible(true);
		applet.btnDownshiftRangeCambioMeno.setVisible(true);
		
		applet.btnDownshiftTSgancioRetryPiu.setVisible(true);
		applet.btnDownshiftTSgancioRetryMeno.setVisible(true);
		applet.btnDownshiftDurataRetryColpoPiu.setVisible(true);
		applet.btnDownshiftDurataRetryColpoMeno.setVisible(true);
		applet.btnDownshiftDurataRetryPausaPiu.setVisible(true);
		applet.btnDownshiftDurataRetryPausaMeno.setVisible(true);
		applet.btnDownshiftTentativiRetryPiu.setVisible(true);
		applet.btnDownshiftTentativiRetryMeno.setVisible(true);
		applet.btnDownshiftPostcaricoPiu.setVisible(true);
		applet.btnDownshiftPostcaricoMeno.setVisible(true);
		
		// Help buttons appear only if the helper checkbox is selected at the moment of this call.
		applet.btnDownshiftHelpAttuatoreCambio.setVisible(applet.checkboxAbilitaHelper.isSelected());
		applet.btnDownshiftHelpCutOff.setVisible(applet.checkboxAbilitaHelper.isSelected());
		applet.btnDownshiftHelpHSA.setVisible(applet.checkboxAbilitaHelper.isSelected());
		applet.btnDownshiftHelpBlipper.setVisible(applet.checkboxAbilitaHelper.isSelected());
	}
	
	/**
	 * Hides every DownShift control, help buttons included, whatever the helper checkbox says.
	 */
	public static void disabilitaPulsantiDownShift(MyFastronik applet){
		applet.checkboxDownshiftGestioneHSADownshift_0.setVisible(false);
		applet.checkboxDownshiftGestioneHSADownshift_1.setVisible(false);
		applet.checkboxDownshiftGestioneHSADownshift_2.setVisible(false);
		applet.checkboxDownshiftGestioneHSADownshift_3.setVisible(false);
		applet.checkboxDownshiftGestioneHSADownshift_4.setVisible(false);
		applet.checkboxDownshiftEnableCutoffPostBlip.setVisible(false);
		
		applet.btnDownshiftTimeoutPiu.setVisible(false);
		applet.btnDownshiftTimeoutMeno.setVisible(false);
		applet.btnDownshiftPotenzaPiu.setVisible(false);
		applet.btnDownshiftPotenzaMeno.setVisible(false);
		
		applet.btnDownshiftPrecaricoPiu.setVisible(false);
		applet.btnDownshiftPrecaricoMeno.setVisible(false);
		applet.btnDownshiftPotenzaPrecaricoPiu.setVisible(false);
		applet.btnDownshiftPotenzaPrecaricoMeno.setVisible(false);
		applet.btnDownshiftPotenzaPostcaricoPiu.setVisible(false);
		applet.btnDownshiftPotenzaPostcaricoMeno.setVisible(false);
		applet.btnDownshiftMVFinePrecaricoDownPiu.setVisible(false);
		applet.btnDownshiftMVFinePrecaricoDownMeno.setVisible(false);
		
		applet.btnDownshiftBlip1Piu.setVisible(false);
		applet.btnDownshiftBlip1Meno.setVisible(false);
		applet.btnDownshiftBlip2Piu.setVisible(false);
		applet.btnDownshiftBlip2Meno.setVisible(false);
		applet.btnDownshiftBlip3Piu.setVisible(false);
		applet.btnDownshiftBlip3Meno.setVisible(false);
		applet.btnDownshiftBlip4Piu.setVisible(false);
		applet.btnDownshiftBlip4Meno.setVisible(false);
		applet.btnDownshiftBlip5Piu.setVisible(false);
		applet.btnDownshiftBlip5Meno.setVisible(false);
		
		applet.btnDownshiftAnticipoBlipPiu.setVisible(false);
		applet.btnDownshiftAnticipoBlipMeno.setVisible(false);
		applet.btnDownshiftTensioneFileBlipPiu.setVisible(false);
		applet.btnDownshiftTensioneFileBlipMeno.setVisible(false);
		applet.btnDownshiftPreBlipPiu.setVisible(false);
		applet.btnDownshiftPreBlipMeno.setVisible(false);
		applet.btnDownshiftAntispintaPiu.setVisible(false);
		applet.btnDownshiftAntispintaMeno.setVisible(false);
		applet.btnDownshiftOffsetMulticolpoPiu.setVisible(false);
		applet.btnDownshiftOffsetMulticolpoMeno.setVisible(false);
		
		applet.btnDownshiftT1HSAPiu.setVisible(false);
		applet.btnDownshiftT1HSAMeno.setVisible(false);
		applet.btnDownshiftT2HSAPiu.setVisible(false);
		applet.btnDownshiftT2HSAMeno.setVisible(false);
		applet.btnDownshiftT3HSAPiu.setVisible(false);
		applet.btnDownshiftT3HSAMeno.setVisible(false);
		
		applet.btnDownshiftRangeCambioPiu.setVisible(false);
		applet.btnDownshiftRangeCambioMeno.setVisible(false);
		
		applet.btnDownshiftTSgancioRetryPiu.setVisible(false);
		applet.btnDownshiftTSgancioRetryMeno.setVisible(false);
		applet.btnDownshiftDurataRetryColpoPiu.setVisible(false);
		applet.btnDownshiftDurataRetryColpoMeno.setVisible(false);
		applet.btnDownshiftDurataRetryPausaPiu.setVisible(false);
		applet.btnDownshiftDurataRetryPausaMeno.setVisible(false);
		applet.btnDownshiftTentativiRetryPiu.setVisible(false);
		applet.btnDownshiftTentativiRetryMeno.setVisible(false);
		applet.btnDownshiftPostcaricoPiu.setVisible(false);
		applet.btnDownshiftPostcaricoMeno.setVisible(false);
		
		applet.btnDownshiftHelpAttuatoreCambio.setVisible(false);
		applet.btnDownshiftHelpCutOff.setVisible(false);
		applet.btnDownshiftHelpHSA.setVisible(false);
		applet.btnDownshiftHelpBlipper.setVisible(false);
	}
	
	/**
	 * Plays the button click without blocking, since Clip.start returns at once and playback
	 * continues in the background. Each call opens its own Clip, so quick successive clicks
	 * overlap instead of cutting each other off. Any failure, such as a missing file, no audio
	 * device or an unset dataPath, is caught and passed to logException; if logging itself fails,
	 * its RuntimeException escapes from this method.
	 */
	public static void clickSound(){
		try{
			// A new Clip is opened on every click; its file is closed once it is loaded, and the
			// clip when it stops playing.
			Clip clip = AudioSystem.getClip();
		    try (AudioInputStream suono = AudioSystem.getAudioInputStream(new File(dataPath+"/sounds/button_click.wav"))) {
		    	clip.open(suono);
		    }
		    // The listener is registered before start(), so the STOP event cannot fire before
		    // anyone is listening. Closing the clip there releases the audio line that each click
		    // would otherwise keep.
		    clip.addLineListener(evento -> {
		    	if (evento.getType() == LineEvent.Type.STOP) clip.close();
		    });
		    clip.start();
		}catch(Exception exc){
			// The label passed here ends up as the header text of the logged entry.
			logException(exc, "ERRORE SU clickSound");
		}
	}
	
	/**
	 * Converts a raw battery reading to volts on the line through the two battery calibration
	 * points, truncates toward zero and returns 0 for any result that is not positive. With the
	 * current constants the slope is 4.2 / 0.64 = 6.5625 and the intercept 25.2 - 6.5625 * 3.84
	 * comes out at zero up to float rounding. So an input of 3.5 gives 22.97, returned as 22.
	 */
	public static int calcolaTensioneBatteria(float sogliaBatteria){
		// Slope and intercept are recomputed on every call from the static fields, so a change to
		// any calibration value takes effect on the next call.
		float m_batt = (Utils.yBattMax - Utils.yBattMin) / (Utils.xBattMax - Utils.xBattMin);
		float q_batt = Utils.yBattMax - m_batt * Utils.xBattMax;
		float result = ((m_batt * sogliaBatteria) + q_batt);
		// With the intercept at about zero, inputs at or below 0 are the ones that fall to 0 here.
		if(result > 0){
			return (int)result;
		}
		return 0;
	}
	
	/**
	 * Same line as calcolaTensioneBatteria without the truncation: 3.5 returns about 22.97, and
	 * 3.2 and 3.84 return about 21.0 and 25.2. Results that are not positive still become 0f.
	 */
	public static float calcolaTensioneBatteriaFloat(float sogliaBatteria){
		float m_batt = (Utils.yBattMax - Utils.yBattMin) / (Utils.xBattMax - Utils.xBattMin);
		float q_batt = Utils.yBattMax - m_batt * Utils.xBattMax;
		float result = ((m_batt * sogliaBatteria) + q_batt);
		if(result > 0){
			return result;
		}
		return 0f;
	}
	
	/**
	 * Converts a raw temperature reading on the line through the two temperature points. The slope
	 * is 81 / (0.4 - 2.73) ≈ -34.76 and the intercept is 100 + 34.76 * 0.4 ≈ 113.9, so an input of
	 * 1.5 gives about 61.76, returned as 61. Inputs above about 3.28 produce a negative value and
	 * return 0. Inputs below 0.4 produce more than 100, because nothing caps the upper end.
	 */
	public static int calcolaTemperatura(float sogliaTemp){
		float m_temp = (Utils.yTempMax - Utils.yTempMin) / (Utils.xTempMax - Utils.xTempMin);
		float q_temp = Utils.yTempMax - m_temp * Utils.xTempMax;
		float result = ((m_temp * sogliaTemp) + q_temp);
		if(result > 0){
			return (int)result;
		}
		return 0;
	}
	
	/**
	 * Integer arithmetic in a fixed order: multiply by 60, divide by numeroCilindri with
	 * truncation, then multiply. For example, 100 with 4 cylinders and multiplier 2 gives 6000 / 4
	 * = 1500, then 3000, while 7 with 4 cylinders gives 420 / 4 = 105. A zero cylinder count
	 * returns 0 instead of throwing ArithmeticException, and a threshold above about 35.8 million
	 * overflows int in the first product.
	 */
	public static int calcolaRpmMotore(int sogliaBloccoRpm, int numeroCilindri, int moltiplicatore){
		if(numeroCilindri != 0){
			return ((sogliaBloccoRpm * 60) / numeroCilindri) * moltiplicatore;
		}
		return 0;
	}
	
	/**
	 * Variant without the cylinder division: 50 with multiplier 2 gives 50 * 60 * 2 = 6000. A zero
	 * threshold returns 0, the same value the product would give.
	 */
	public static int calcolaRpmMotore(int sogliaBloccoRpm, int moltiplicatore){
		if(sogliaBloccoRpm != 0){
			return sogliaBloccoRpm * 60 * moltiplicatore;
		}
		return 0;
	}
	
	/**
	 * Scales the base RPM by the ratio of the current gear to the lower one. baseRPM /
	 * ratioInferiore is float division because ratioInferiore is a float; the result is then
	 * multiplied by ratioCorrente and truncated. For example, base 10000 with ratios 2.5 and 2.0
	 * gives 4000 * 2.0 = 8000. A zero ratioInferiore gives infinity, which the cast turns into
	 * Integer.MAX_VALUE, unless ratioCorrente is also 0.
	 */
	public static int calcolaRpmDiBloccoUtility(float ratioInferiore, float ratioCorrente, int baseRPM){
		return (int)((baseRPM / ratioInferiore) * ratioCorrente);
	}
	
	/**
	 * Builds each ratio as secondario / primario and then applies the same formula as the float
	 * overload. For example, primary 15 with secondary 45 gives 3.0, primary 20 with secondary 40
	 * gives 2.0, and with base 9000 the result is 9000 / 3.0 * 2.0 = 6000.
	 */
	public static int calcolaRpmDiBloccoUtility(int primarioInferiore, int secondarioInferiore, float primarioCorrente, float secondarioCorrente, int baseRPM){
		// Multiplying by 1f makes this a float division. Plain int division would truncate: 44 /
		// 15 would give 2 instead of about 2.93.
		float ratioInferiore = (secondarioInferiore * 1f) / (primarioInferiore);
		float ratioCorrente = (secondarioCorrente * 1f) / (primarioCorrente);
		return (int)((baseRPM / ratioInferiore) * ratioCorrente);
	}
	
	/**
	 * Plays the click sound, then sends one command string over the serial port. applet.changing
	 * is set to true even when no port is open, so it reports a change whether or not anything was
	 * written. The null test is repeated before each of the three port steps, so if myPort becomes
	 * null part-way the remaining steps are skipped.
	 */
	public static void inviaComando(MyFastronik applet, String comando){
		Utils.clickSound();
		applet.changing = true;
		if (applet.myPort != null) {
			// Clearing before the write drops bytes already received, so data read later does not
			// start with anything older than this command; the clear after the write drops
			// whatever arrived while it ran.
			applet.myPort.clear();
		}
		if (applet.myPort != null) {
			 applet.myPort.write(comando);
		}
		if (applet.myPort != null) {
			applet.myPort.clear();
		}
	}
	
	/**
	 * Same clear, write, clear sequence as inviaComando without the click. checkStatusIsActive and
	 * activeStatus use it to toggle live reading, and it still sets applet.changing to true.
	 */
	public static void inviaComandoNoSound(MyFastronik applet, String comando){
		applet.changing = true;
		if (applet.myPort != null) {
			applet.myPort.clear();
		}
		if (applet.myPort != null) {
			 applet.myPort.write(comando);
		}
		if (applet.myPort != null) {
			applet.myPort.clear();
		}
	}
	
	/**
	 * Scales volts to millivolts and truncates toward zero: 1.25 gives 1250, 0.0015 gives 1 and
	 * -0.0015 gives -1.
	 */
	public static int convertiInMillivolt(float valore) {
		return (int) (valore * 1000);
    }

    /**
     * Turns a sensor voltage into an angle in whole degrees. It subtracts minVal, divides by 5 and
     * multiplies by maxVal + minVal, then scales by 1000 and divides by (maxVal - minVal) * 1000 /
     * 360; the two factors of 1000 cancel. With limits 0 and 5, an input of 2.5 gives 2.5, a
     * divisor of 13.89, and 2500 / 13.89 = 180. With limits 1 and 4, 2.5 gives 1.5 * 5 / 5 = 1.5,
     * a divisor of 8.33, and 180 again.
     */
    public static int convertiInGradi(float valore, float minVal, float maxVal) {
        float returnValue = (valore - minVal) / 5.0f * (maxVal + minVal);
        float divisore = ((maxVal - minVal) * 1000) / 360;
        return (int) (returnValue * 1000 / divisore);
    }

    /**
     * Reduces to valore * 360 / (maxVal - minVal), with no subtraction of minVal. With limits 0
     * and 5, an input of 2.5 gives 180, but with limits 1 and 4 the same input gives 2.5 * 360 / 3
     * = 300.
     */
    public static int convertiInGradiAssoluti(float valore, float minVal, float maxVal) {
        float divisore = ((maxVal - minVal) * 1000) / 360f;
        return (int) (valore * 1000 / divisore);
    }

    /**
     * Percentage of valore between the two TPS limits; the minimum is the first argument and the
     * value the second. For example, 2.75 between 0.5 and 5 gives 2.25 / 4.5 = 0.5, so 50. Nothing
     * clamps the result: values past maxTPS exceed 100, values below minTPS go negative, and the
     * cast truncates toward zero. Equal limits divide by zero in float, and the cast then yields
     * 0, Integer.MAX_VALUE or Integer.MIN_VALUE.
     */
    public static int convertiInPercentuale(float minTPS, float valore, float maxTPS) {
        return (int) (((valore - minTPS) / (maxTPS - minTPS)) * 100.0);
    }
    
	/**
	 * Appends one entry to the exception log file in a folder under the user's home directory. The
	 * entry is a header line with the current date, plus extraMessage when one is given, followed
	 * by the full stack trace. Folder and file names are joined with backslash separators. Any
	 * exception while opening or writing the file is rethrown as a RuntimeException, so a caller
	 * that logs from inside its own catch block can still end up throwing.
	 */
	public static void logException(Exception e, String extraMessage) {
	    try {
	    	String logPath = System.getProperty("user.home");
	    	 logPath += "\\myFastronik\\";
	    	 File theDir = new File(logPath);
	    	 // mkdir creates one folder level only. If the folder still does not exist afterwards,
	    	 // opening the FileWriter below fails and the method rethrows.
	    	 if (!theDir.exists()){
	    		 theDir.mkdir();
	    	 }
	        // Opened in append mode, so entries accumulate across runs. The writer is closed once
	        // the entry is written.
	        FileWriter fstream = new FileWriter(logPath+"log_exception_myFastronik.txt", true);
	        BufferedWriter out = new BufferedWriter(fstream);
	        // Autoflush is on, so println pushes each line straight through to the file; close()
	        // then closes the BufferedWriter and FileWriter beneath it.
	        PrintWriter pWriter = new PrintWriter(out, true);
	        // A null extraMessage drops the trailing " - message" part instead of printing the
	        // word null.
	        if(extraMessage == null){
	        	pWriter.println("- myFastronik - "+new Date());
	        } else {
	        	pWriter.println("- myFastronik - "+new Date()+" - "+extraMessage);
	        }
	        // The stack trace includes any chained causes and goes through the same writer, so it
	        // lands inside the same entry.
	        e.printStackTrace(pWriter);
	        pWriter.close();
	    } catch (Exception ie) {
	        throw new RuntimeException("Could not write Exception to file", ie);
	    }
	}
	
	/**
	 * Appends a single line to the messages log file, which sits in the same folder as the
	 * exception log. The line holds the fixed header, type, date and message, separated by " - ".
	 * Unlike logException there is no null test, so a null type or message is written as the word
	 * null. Failures are rethrown as RuntimeException, with the same message text logException
	 * uses.
	 */
	public static void logMessages(String type, String extraMessage) {
	    try {
	    	String logPath = System.getProperty("user.home");
	    	 logPath += "\\myFastronik\\";
	    	 File theDir = new File(logPath);
	    	 if (!theDir.exists()){
	    		 theDir.mkdir();
	    	 }
	        FileWriter fstream = new FileWriter(logPath+"log_messages_myFastronik.txt", true);
	        BufferedWriter out = new BufferedWriter(fstream);
	        PrintWriter pWriter = new PrintWriter(out, true);
	        pWriter.println("- myFastronik - "+type+" - "+new Date()+" - "+extraMessage);
	        pWriter.close();
	    } catch (Exception ie) {
	        throw new RuntimeException("Could not write Exception to file", ie);
	    }
	}
	
	/**
	 * 
	 * Metodo per calcolare in percentuale il valore della tensione registrata <br>
	 * nell'intervallo di &plusmn;0.5 attorno alla soglia di marcia.<br>
	 *
	 * @param tensioneMarcia tensione registrata
	 * @param soglieCambioMarcia_5 soglia di marcia al centro dell'intervallo
	 * @return un valore float che rappresenta la percentuale nell'intervallo tra <b>0</b> e <b>100</b>
	 */
	public static float calcolaPercentualeSliderMarcia(float tensioneMarcia, float soglieCambioMarcia_5){
		// The window is fixed at 0.5 either side of the threshold, a width of 1.0. For example, a
		// threshold of 2.0 gives 1.5 to 2.5, and a reading of 2.2 maps to (2.2 - 1.5) / 1.0 * 100
		// = 70. A reading exactly on the threshold gives 50.
		float min = soglieCambioMarcia_5 - 0.5f;
		float max = soglieCambioMarcia_5 + 0.5f;
		if(tensioneMarcia <= min){
			return 0f;
		} else if(tensioneMarcia >= max){
			return 100f;
		} else {
			return (((tensioneMarcia - (min)) / (max - min)) * 100f);
		}
	}
	
	/**
	 * Pixel width of the gear margin, scaled so that a range of 0.5 (half the 1.0 window of
	 * calcolaPercentualeSliderMarcia) fills maxPixel. For example, a range of 0.1 with maxPixel
	 * 200 gives 0.1 * 200 / 0.5 = 40, and any range of 0.5 or more gives 200. Only the upper end
	 * is capped, so a negative range gives a negative width.
	 */
	public static float calcolaLarghezzaMargineSlider(float rangeCambio, int maxPixel){
		float larghezza = ((rangeCambio * maxPixel) / 0.5f);
		if(larghezza > maxPixel){
			larghezza = maxPixel;
		}
		return larghezza;
	}
	
	/**
	 * 
	 * Metodo per calcolare in percentuale il valore della tensione registrata<br>
	 * nell'intervallo tra min e max.<br>
	 *
	 * @param tensioneBatterie
	 * @param min
	 * @param max
	 * @return un valore float che rappresenta la percentuale nell'intervallo tra <b>0</b> e <b>100</b>
	 */
	public static float calcolaPercentualeCaricaBatteria(float tensioneBatterie, float min, float max){
		// For example, 23.1 between 21 and 25.2 gives 2.1 / 4.2 * 100 = 50. When min equals max,
		// every value falls into one of the first two branches, so the division never runs with a
		// zero denominator.
		if(tensioneBatterie <= min){
			return 0f;
		} else if(tensioneBatterie >= max){
			return 100f;
		} else {
			return (((tensioneBatterie - min) / (max - min)) * 100f);
		}
	}
	
	/**
	 * Draws the needle image rotated about (centroX, centroY) and scaled to scalaX by scalaY.
	 * value is mapped linearly from [minIn, maxIn] to an angle in degrees in [minOut, maxOut],
	 * without clamping, then converted to radians. For example, input range 0 to 100, output range
	 * -90 to 90 and a value of 50 give 0 degrees. The image is loaded from urlNeedle on every
	 * call.
	 */
	public static void drawNeedle(MyFastronik applet, int centroX, int centroY, int scalaX, int scalaY, float minIn, float maxIn, float minOut, float maxOut, float value) {
        // Centered image mode makes the rotation pivot on the middle of the image. The mode is set
        // back to CORNER at the end, whatever it was before the call.
        applet.imageMode(MyFastronik.CENTER);
        PImage needle = applet.loadImage(urlNeedle);
        // pushMatrix and popMatrix confine the translate and rotate to this needle, so drawing
        // done afterwards is not moved or rotated.
        applet.pushMatrix();
        applet.translate(centroX, centroY); // Centro origine
        float angle;
        // Zero and negative values skip the mapping and point the needle at -90 degrees whatever
        // minOut is, so a zero reading always rests at the same angle.
        if(value > 0f){
        	angle = MyFastronik.map(value, minIn, maxIn, minOut, maxOut);
        } else {
        	angle = -90f;
        }
        applet.rotate(angle * MyFastronik.PI / 180f);
        // Red tint for the needle only; noTint right after it keeps later images untinted.
        applet.tint(255f, 0f, 0f);
        applet.image(needle, 0f, 0f, scalaX, scalaY);
        applet.noTint();
        applet.popMatrix();
        applet.imageMode(MyFastronik.CORNER);
	}
	
	/**
	 * Reads everything the port has buffered, empties the buffer and, if the text contains '#',
	 * parses one status frame into applet.parametriProg. Fields are separated by '&'. Fields 0 to
	 * 2 encode the selector position, 3 to 10 are flags and readings, 11 to 13 are read only for
	 * longer frames, and 14 to 16 come last. Any parse or index error is swallowed; fields already
	 * assigned keep their new values and the rest keep their old ones.
	 */
	public static void determinaStatusCentralina(MyFastronik applet){
		String lettura = "";
		if (applet.myPort != null && applet.myPort.available() > 0) {
			// readString takes every byte available at that moment, which may be a partial frame
			// or several frames, and clear() then drops whatever arrived after it.
			lettura = applet.myPort.readString();
			applet.myPort.clear();
			// Without a '#' the text is dropped entirely, since the buffer has already been
			// cleared.
			if(lettura.indexOf("#") != -1){
				String dati = null;
				try {
					// The search starts one past the first '*', so it finds the second '*'. When
					// the text has no '*' at all, the start works out to 0 and the search finds
					// nothing, so ind1 is -1 in that case too.
					int ind1 = StringUtils.indexOf(lettura, "*", (lettura.indexOf("*") + 1));
					// StringUtils.indexOf treats a negative start as 0, so when ind1 is -1 this
					// finds the first '#'. If no '#' follows ind1, ind2 is -1, the substring below
					// throws, and the catch discards the exception.
					int ind2 = StringUtils.indexOf(lettura, "#", ind1);
					// For example, "*A*1&0&1&...#" gives ind1 = 2 and dati "1&0&1&...". Text with
					// fewer than two '*' takes dati from index 1, which skips the first character.
					if(ind1 != -1 ){
						dati = lettura.substring(ind1 + 1, ind2);
					} else{
						dati = lettura.substring(1, ind2);
					}
					String[] parametri = MyFastronik.split(dati, '&');
					// This tests only for an empty result. A frame with too few fields fails at
					// the first missing index, and the catch ends parsing there.
					if(parametri.length > 0){
						
						// Each bit is true only for the exact value 1. Any other number counts as
						// false, and text that is not a number throws.
						boolean bit_0 = (Integer.parseInt(parametri[0]) == 1); 
						boolean bit_1 = (Integer.parseInt(parametri[1]) == 1); 
						boolean bit_2 = (Integer.parseInt(parametri[2]) == 1);
						
						// Six of the eight bit patterns set a position. Read as bit_0 bit_1 bit_2,
						// 001 gives 6, 011 gives 5, 100 gives 4, 110 gives 3, 101 gives 2 and 111
						// gives 1, while 000 and 010 leave posizioneSel at its previous value. The
						// tests are separate ifs, but the patterns do not overlap, so at most one
						// assignment runs.
						if(!bit_0 && !bit_1 && bit_2){ // posizione 6
							applet.parametriProg.posizioneSel = 6;
						} 
						if(!bit_0 && bit_1 && bit_2){ // posizione 5
							applet.parametriProg.posizioneSel = 5;
						}
						if(bit_0 && !bit_1 && !bit_2){ // posizione 4
							applet.parametriProg.posizioneSel = 4;
						} 
						if(bit_0 && bit_1 && !bit_2){ // posizione 3
							applet.parametriProg.posizioneSel = 3;
						}
						if(bit_0 && !bit_1 && bit_2){ // posizione 2
							applet.parametriProg.posizioneSel = 2;
						} 
						if(bit_0 && bit_1 && bit_2){ // posizione 1
							applet.parametriProg.posizioneSel = 1;
						}
						
						// Fields 3 to 10 are read on every frame, and the flags among them follow
						// the same equals-1 rule as the bits.
						applet.parametriProg.inMarciaUp = (Integer.parseInt(parametri[3]) == 1);
						applet.parametriProg.inMarciaDown = (Integer.parseInt(parametri[4]) == 1);
						applet.parametriProg.pulsantePressed = (Integer.parseInt(parametri[5]) == 1);
						applet.parametriProg.tensioneBatterie = Float.parseFloat(parametri[6]);
						applet.parametriProg.tempAttuatore =Float.parseFloat(parametri[7]);
						applet.parametriProg.tensioneMarcia = Float.parseFloat(parametri[8]);
						applet.parametriProg.marciaInserita = Integer.parseInt(parametri[9]);
						applet.parametriProg.rpm = Float.parseFloat(parametri[10]);
						// Fields 11 to 13 are read only when the frame has more than 11 fields. A
						// frame of exactly 12 or 13 fields still throws at index 12 or 13.
						if(parametri.length > 11){
							applet.parametriProg.tps = Float.parseFloat(parametri[11]);
							applet.parametriProg.inFrizione = (Integer.parseInt(parametri[12]) == 1);
							applet.parametriProg.inFreno = (Integer.parseInt(parametri[13]) == 1);
						}
						// Indices 14 to 16 are read without a length test, so these null tests
						// apply only once the array is long enough. For a frame of 11 to 16
						// fields, the first missing index reached throws, the catch ends parsing,
						// and every field assigned before it keeps its new value.
						if(parametri[14] != null){
							applet.parametriProg.tempCpu = Float.parseFloat(parametri[14]);
						}
						if(parametri[15] != null){
							applet.parametriProg.posizioneSelAnalogico = Integer.parseInt(parametri[15]);
						}
						if(parametri[16] != null){
							applet.parametriProg.rpmSecondario = Integer.parseInt(parametri[16]);
						}
					}
				} catch (Exception e) {
				}				
			}
		}
	}
	
	/**
	 * Shows the controls of the Lite view in one pass. Unlike the page methods, it neither sets
	 * the in*Page flags nor hides any other page's widgets; those stay in whatever state they were
	 * in.
	 */
	public static void abilitaPulsantiLite(MyFastronik myFastronik) {
		myFastronik.btnLiteSalvaConf.setVisible(true);
		myFastronik.btnLiteRipristinaConf.setVisible(true);
		myFastronik.btnLiteLeggi.setVisible(true);
		myFastronik.btnLiteSalva.setVisible(true);
		myFastronik.btnLiteTestAttUp.setVisible(true);
		myFastronik.btnLiteTestAttDown.setVisible(true);
		myFastronik.btnLiteTestCutOff.setVisible(true);
		myFastronik.btnLiteTestBlip.setVisible(true);
		myFastronik.btnLiteTempoMessaFollePiu.setVisible(true);
		myFastronik.btnLiteTempoMessaFolleMeno.setVisible(true);
		myFastronik.checkboxLiteAbilitaBloccoRPM.setVisible(true);
		myFastronik.checkboxLiteEnableTPS.setVisible(true);
		myFastronik.checkboxLiteSegnaleTPSCrescente.setVisible(true);
		myFastronik.checkboxLiteSegnaleSensoreCrescente.setVisible(true);
		myFastronik.checkboxLiteInputAsFrizione.setVisible(true);
		myFastronik.checkboxLiteSelettoreAnalogico.setVisible(true);
		myFastronik.checkboxLiteLedIsRgb.setVisible(true);
		myFastronik.checkboxLiteEnableBluetooth.setVisible(true);
		myFastronik.checkboxLiteInvertiUscite.setVisible(true);
		myFastronik.btnLiteNumeroDentiPiu.setVisible(true);
		myFastronik.btnLiteNumeroDentiMeno.setVisible(true);
		myFastronik.btnLiteNumCilindriPiu.setVisible(true);
		myFastronik.btnLiteNumCilindriMeno.setVisible(true);
		myFastronik.checkboxLiteRpmX2.setVisible(true);
		myFastronik.btnLiteSogliaTpsDownShiftMeno.setVisible(true);
		myFastronik.btnLiteSogliaTpsDownShiftPiu.setVisible(true);
		myFastronik.btnLiteSogliaTpsUpShiftMeno.setVisible(true);
		myFastronik.btnLiteSogliaTpsUpShiftPiu.setVisible(true);
		myFastronik.btnLiteMinTps.setVisible(true);
		myFastronik.btnLiteMaxTps.setVisible(true);
		myFastronik.btnLiteSogliaBloccoRpmMarciaRecoveryPiu.setVisible(true);
		myFastronik.btnLiteSogliaBloccoRpmMarciaRecoveryMeno.setVisible(true);
		myFastronik.btnLitePrecaricoUp.setVisible(true);
		myFastronik.btnLitePrecaricoDown.setVisible(true);
		myFastronik.btnLiteTempoCutOffUp.setVisible(true);
		myFastronik.btnLiteTempoCutOffDown.setVisible(true);
		myFastronik.btnLiteAnticipoBlipPiu.setVisible(true);
		myFastronik.btnLiteAnticipoBlipMeno.setVisible(true);
		myFastronik.btnLiteTempoBlipUp.setVisible(true);
		myFastronik.btnLiteTempoBlipDown.setVisible(true);
		myFastronik.btnLitePostcaricoPiu.setVisible(true);
		myFastronik.btnLitePostcaricoMeno.setVisible(true);
		myFastronik.btnLitePreBlipPiu.setVisible(true);
		myFastronik.btnLitePreBlipMeno.setVisible(true);
		myFastronik.checkboxLiteEnableCutoffPostBlip.setVisible(true);
		myFastronik.btnLiteAntispintaPiu.setVisible(true);
		myFastronik.btnLiteAntispintaMeno.setVisible(true);
		myFastronik.btnLitePrecaricoPiu.setVisible(true);
		myFastronik.btnLitePrecaricoMeno.setVisible(true);
		myFastronik.btnLitePostCaricoPiu.setVisible(true);
		myFastronik.btnLitePostCaricoMeno.setVisible(true);
		myFastronik.btnLiteRangeCambioPiu.setVisible(true);
		myFastronik.btnLiteRangeCambioMeno.setVisible(true);
		myFastronik.btnLiteLeggiR.setVisible(true);
		myFastronik.btnLiteLeggiN.setVisible(true);
		myFastronik.btnLiteLeggi1.setVisible(true);
		myFastronik.btnLiteLeggi2.setVisible(true);
		myFastronik.btnLiteLeggi3.setVisible(true);
		myFastronik.btnLiteLeggi4.setVisible(true);
		myFastronik.btnLiteLeggi5.setVisible(true);
		myFastronik.btnLiteLeggi6.setVisible(true);
		myFastronik.btnLiteLeggiRPiu.setVisible(true);
		myFastronik.btnLiteLeggiRMeno.setVisible(true);
		myFastronik.btnLiteLeggiNPiu.setVisible(true);
		myFastronik.btnLiteLeggiNMeno.setVisible(true);
		myFastronik.btnLiteLeggi1Piu.setVisible(true);
		myFastronik.btnLiteLeggi1Meno.setVisible(true);
		myFastronik.btnLiteLeggi2Piu.setVisible(true);
		myFastronik.btnLiteLeggi2Meno.setVisible(true);
		myFastronik.btnLiteLeggi3Piu.setVisible(true);
		myFastronik.btnLiteLeggi3Meno.setVisible(true);
		myFastronik.btnLiteLeggi4Piu.setVisible(true);
		myFastronik.btnLiteLeggi4Meno.setVisible(true);
		myFastronik.btnLiteLeggi5Piu.setVisible(true);
		myFastronik.btnLiteLeggi5Meno.setVisible(true);
		myFastronik.btnLiteLeggi6Piu.setVisible(true);
		myFastronik.btnLiteLeggi6Meno.setVisible(true);
		myFastronik.btnLiteSogliaCalcolaRPM.setVisible(true);
		myFastronik.btnLiteRpmBasePiu.setVisible(true);
		myFastronik.btnLiteRpmBaseMeno.setVisible(true);
		myFastronik.btnLitePrimarioMarcia1Piu.setVisible(true);
		myFastronik.btnLitePrimarioMarcia1Meno.setVisible(true);
		myFastronik.btnLitePrimarioMarcia2Piu.setVisible(true);
		myFastronik.btnLitePrimarioMarcia2Meno.setVisible(true);
		myFastronik.btnLitePrimarioMarcia3Piu.setVisible(true);
		myFastronik.btnLitePrimarioMarcia3Meno.setVisible(true);
		myFastronik.btnLitePrimarioMarcia4Piu.setVisible(true);
		myFastronik.btnLitePrimarioMarcia4Meno.setVisible(true);
		myFastronik.btnLitePrimarioMarcia5Piu.setVisible(true);
		myFastronik.btnLitePrimarioMarcia5Meno.setVisible(true);
		myFastronik.btnLitePrimarioMarcia6Piu.setVisible(true);
		myFastronik.btnLitePrimarioMarcia6Meno.setVisible(true);
		myFastronik.btnLiteSecondarioMarcia1Piu.setVisible(true);
		myFastronik.btnLiteSecondarioMarcia1Meno.setVisible(true);
		myFastronik.btnLiteSecondarioMarcia2Piu.setVisible(true);
		myFastronik.btnLiteSecondarioMarcia2Meno.setVisible(true);
		myFastronik.btnLiteSecondarioMarcia3Piu.setVisible(true);
		myFastronik.btnLiteSecondarioMarcia3Meno.setVisible(true);
		myFastronik.btnLiteSecondarioMarcia4Piu.setVisible(true);
		myFastronik.btnLiteSecondarioMarcia4Meno.setVisible(true);
		myFastronik.btnLiteSecondarioMarcia5Piu.setVisible(true);
		myFastronik.btnLiteSecondarioMarcia5Meno.setVisible(true);
		myFastronik.btnLiteSecondarioMarcia6Piu.setVisible(true);
		myFastronik.btnLiteSecondarioMarcia6Meno.setVisible(true);
		myFastronik.btnLiteSogliaBloccoRpmMarcia2Piu.setVisible(true);
		myFastronik.btnLiteSogliaBloccoRpmMarcia2Meno.setVisible(true);
		myFastronik.btnLiteSogliaBloccoRpmMarcia3Piu.setVisible(true);
		myFastronik.btnLiteSogliaBloccoRpmMarcia3Meno.setVisible(true);
		myFastronik.btnLiteSogliaBloccoRpmMarcia4Piu.setVisible(true);
		myFastronik.btnLiteSogliaBloccoRpmMarcia4Meno.setVisible(true);
		myFastronik.btnLiteSogliaBloccoRpmMarcia5Piu.setVisible(true);
		myFastronik.btnLiteSogliaBloccoRpmMarcia5Meno.setVisible(true);
		myFastronik.btnLiteSogliaBloccoRpmMarcia6Piu.setVisible(true);
		myFastronik.btnLiteSogliaBloccoRpmMarcia6Meno.setVisible(true);
		// The Lite view has its own battery and gear-centering sliders, separate from
		// sliderTensioneBatteria and sliderCentraggioMarcia on the status page.
		myFastronik.sliderTensioneBatteriaLite.setVisible(true);
		myFastronik.sliderCentraggioMarciaLite.setVisible(true);
		myFastronik.btnLiteConnetti.setVisible(true);
		myFastronik.btnLiteUpdateFw.setVisible(true);
	}
	
	/**
	 * 
	 * E' un metodo di supporto utilizzato per spegnere la lettura in tempo reale prima di inviare 
	 * comandi alla scheda elettronica.<br>
	 * <p>
	 * Se la lettura era attiva, <b>wasActiveRealTimeStatus</b> viene posto a <b>true</b>.
	 *
	 * @see activeStatus(MyFastronik applet)
	 * @param applet
	 */
	public static void checkStatusIsActive(MyFastronik applet){
		// The flag is reset on every call, so it reports only whether this call switched live
		// reading off; a true left over from an earlier call does not carry through.
		applet.parametriProg.wasActiveRealTimeStatus = false;
		if(applet.parametriProg.realTimeStatus){
			applet.parametriProg.realTimeStatus = false;
			applet.parametriProg.wasActiveRealTimeStatus = true;
			// The command is sent only on the switch from active to inactive, so calling this
			// while reading is already off sends nothing.
			Utils.inviaComandoNoSound(applet, "0e0");
		}
	}
	
	/**
	 * 
	 * E' un metodo di supporto utilizzato per riattivare la lettura in tempo reale dopo aver inviato 
	 * dei comandi alla scheda elettronica.<br>
	 * <p>
	 * La lettura viene riattivata solo se <b>wasActiveRealTimeStatus</b> vale <b>true</b>, 
	 * cioe' se era stata spenta dal metodo <b>checkStatusIsActive(MyFastronik applet)</b>.
	 * 
	 * @see checkStatusIsActive(MyFastronik applet)
	 * @param applet
	 */
	public static void activeStatus(MyFastronik applet){
		// wasActiveRealTimeStatus is not cleared here, so calling activeStatus a second time
		// without a new checkStatusIsActive sends the command again.
		if(applet.parametriProg.wasActiveRealTimeStatus){
			applet.parametriProg.realTimeStatus = true;
			// Goes through the silent sender, which also sets applet.changing to true, just as the
			// commands sent between the two calls do.
			Utils.inviaComandoNoSound(applet, "0E0");
		}
	}
}
