import g4p_controls.GCheckbox;
import g4p_controls.GCustomSlider;
import g4p_controls.GEditableTextControl;
import g4p_controls.GEvent;
import g4p_controls.GImageButton;
import g4p_controls.GToggleControl;
import g4p_controls.GValueControl;
import g4p_controls.GWinData;

import processing.core.PApplet;
import processing.core.PImage;

@SuppressWarnings("serial")
public class MyFastronik extends PApplet
{

	/**
	 * Controls whether the status popup draws anything; it is null-checked because the popup may
	 * be drawn before it is created.
	 */
	GCheckbox checkboxAbilitaPopupStatus;

	// ------------------------------------------- //
	// ----------- CONTROLLI UPSHIFT ------------- //
	// ------------------------------------------- //

	// CUT OFF UP

	GImageButton btnUpshiftCutOff1Piu;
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
	GImageButton btnUpshiftPostCaricoMeno;
	GImageButton btnUpshiftRangeCambioPiu;
	GImageButton btnUpshiftRangeCambioMeno;
	GImageButton btnUpshiftOverCutPiu;
	GImageButton btnUpshiftOverCutMeno;

	// GESTIONE ERRORI UP

	GImageButton btnUpshiftTSgancioRetryPiu;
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
	GCheckbox checkboxDownshiftGestioneHSADownshift_1;
	GCheckbox checkboxDownshiftGestioneHSADownshift_2;
	GCheckbox checkboxDownshiftGestioneHSADownshift_3;
	GCheckbox checkboxDownshiftGestioneHSADownshift_4;
	GCheckbox checkboxDownshiftEnableCutoffPostBlip;

	// PULSANTI HELP
	GImageButton btnDownshiftHelpAttuatoreCambio;
	GImageButton btnDownshiftHelpCutOff;
	GImageButton btnDownshiftHelpHSA;
	GImageButton btnDownshiftHelpBlipper;

	// ATTUATORE CAMBIO
	GImageButton btnDownshiftTimeoutPiu;
	GImageButton btnDownshiftTimeoutMeno;

	GImageButton btnDownshiftPotenzaPiu;
	GImageButton btnDownshiftPotenzaMeno;

	// CUTOFF DOWNSHIFT
	GImageButton btnDownshiftPrecaricoPiu;
	GImageButton btnDownshiftPrecaricoMeno;

	GImageButton btnDownshiftPotenzaPrecaricoPiu;
	GImageButton btnDownshiftPotenzaPrecaricoMeno;

	GImageButton btnDownshiftPotenzaPostcaricoPiu;
	GImageButton btnDownshiftPotenzaPostcaricoMeno;

	GImageButton btnDownshiftMVFinePrecaricoDownPiu;
	GImageButton btnDownshiftMVFinePrecaricoDownMeno;

	// BLIPPER

	GImageButton btnDownshiftBlip1Piu;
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
	GImageButton btnDownshiftAnticipoBlipMeno;

	GImageButton btnDownshiftTensioneFileBlipPiu;
	GImageButton btnDownshiftTensioneFileBlipMeno;

	GImageButton btnDownshiftPreBlipPiu;
	GImageButton btnDownshiftPreBlipMeno;

	// AVANZATE

	GImageButton btnDownshiftAntispintaPiu;
	GImageButton btnDownshiftAntispintaMeno;

	// HSA DOWN

	GImageButton btnDownshiftOffsetMulticolpoPiu;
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
	GImageButton btnDownshiftTSgancioRetryMeno;

	GImageButton btnDownshiftDurataRetryColpoPiu;
	GImageButton btnDownshiftDurataRetryColpoMeno;

	GImageButton btnDownshiftDurataRetryPausaPiu;
	GImageButton btnDownshiftDurataRetryPausaMeno;

	GImageButton btnDownshiftTentativiRetryPiu;
	GImageButton btnDownshiftTentativiRetryMeno;

	// POSTCARICO DOWNSHIFT
	GImageButton btnDownshiftPostcaricoPiu;
	GImageButton btnDownshiftPostcaricoMeno;

	// ----------------------------------------- //
	// ----------- CONTROLLI LITE -------------- //
	// ----------------------------------------- //

	// PULSANTI TOP PAGINA

	GImageButton btnLiteSalvaConf;
	GImageButton btnLiteRipristinaConf;
	GImageButton btnLiteLeggi;
	GImageButton btnLiteSalva;

	// PULSANTI SINISTRA PAGINA

	GImageButton btnLiteTestAttUp;
	GImageButton btnLiteTestAttDown;
	GImageButton btnLiteTestCutOff;
	GImageButton btnLiteTestBlip;

	GImageButton btnLiteTempoMessaFollePiu;
	GImageButton btnLiteTempoMessaFolleMeno;

	// CHECKBOX IMPOSTAZIONI LITE
	
	GCheckbox checkboxLiteAbilitaBloccoRPM;
	GCheckbox checkboxLiteEnableTPS;
	GCheckbox checkboxLiteSegnaleTPSCrescente;
	GCheckbox checkboxLiteSegnaleSensoreCrescente;
	GCheckbox checkboxLiteInputAsFrizione;
	GCheckbox checkboxLiteSelettoreAnalogico;
	GCheckbox checkboxLiteLedIsRgb;
	GCheckbox checkboxLiteEnableBluetooth;
	GCheckbox checkboxLiteInvertiUscite;
	
	GImageButton btnLiteNumeroDentiPiu;
	GImageButton btnLiteNumeroDentiMeno;
	GImageButton btnLiteNumCilindriPiu;
	GImageButton btnLiteNumCilindriMeno;
	GCheckbox checkboxLiteRpmX2;

	GImageButton btnLiteSogliaTpsDownShiftMeno;
	GImageButton btnLiteSogliaTpsDownShiftPiu;
	GImageButton btnLiteSogliaTpsUpShiftMeno;
	GImageButton btnLiteSogliaTpsUpShiftPiu;

	/**
	 * These two buttons have no Piu/Meno pair; each is a single action button rather than a
	 * stepper.
	 */
	GImageButton btnLiteMinTps;
	GImageButton btnLiteMaxTps;

	GImageButton btnLiteSogliaBloccoRpmMarciaRecoveryPiu;
	GImageButton btnLiteSogliaBloccoRpmMarciaRecoveryMeno;

	// IMPOSTAZIONI NELLE DUE SEZIONI (UP e DOWN)

	GImageButton btnLitePrecaricoUp;
	GImageButton btnLitePrecaricoDown;
	GImageButton btnLiteTempoCutOffUp;
	GImageButton btnLiteTempoCutOffDown;

	GImageButton btnLiteAnticipoBlipPiu;
	GImageButton btnLiteAnticipoBlipMeno;
	GImageButton btnLiteTempoBlipUp;
	GImageButton btnLiteTempoBlipDown;

	GImageButton btnLitePostcaricoPiu;
	GImageButton btnLitePostcaricoMeno;
	GImageButton btnLitePreBlipPiu;
	GImageButton btnLitePreBlipMeno;

	GCheckbox checkboxLiteEnableCutoffPostBlip;

	GImageButton btnLiteAntispintaPiu;
	GImageButton btnLiteAntispintaMeno;

	GImageButton btnLitePrecaricoPiu;
	GImageButton btnLitePrecaricoMeno;
	GImageButton btnLitePostCaricoPiu;
	GImageButton btnLitePostCaricoMeno;
	GImageButton btnLiteRangeCambioPiu;
	GImageButton btnLiteRangeCambioMeno;

	// LEGGI e NASCONDI SX
	
	GImageButton btnLiteLeggiR;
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
	
	GImageButton btnLiteRpmBasePiu;
	GImageButton btnLiteRpmBaseMeno;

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

	GCustomSlider sliderCentraggioMarciaLite;
	GCustomSlider sliderTensioneBatteriaLite;

	// PULSANTI BASSO PAGINA

	GImageButton btnLiteConnetti;
	GImageButton btnLiteStart;
	GImageButton btnLiteStop;

	/**
	 * Cleared by every failed event dispatch; the code that sets it to true is elsewhere.
	 */
	public boolean foundDevice = false;

	public void changeAppIcon(PImage img)
	{
		// Changes the icon of the main window only; the popup windows are separate surfaces.
		surface.setIcon(img);
	}

	public void changeAppTitle(String title)
	{
		surface.setTitle(title);
	}

	/**
	 * Built while the applet instance is constructed, before settings() and setup() run, so it
	 * sees prefs as they are at that moment.
	 */
	ParametriProgramma parametriProg = new ParametriProgramma(prefs);

	// ----------------------------------------------- //
	// ----------- FUNZIONE MAIN PROCESSING ---------- //
	// ----------------------------------------------- //

	public void settings()
	{
		// Processing requires size() to be called from settings(); the window dimensions come from
		// Utils.
		size(Utils.larghezzaGui, Utils.altezzaGui);
	}

	// ---------------------------------------------------------- //
	// ----------- INIZIALIZZAZIONE DATI DI PROGRAMMA ---------- //
	// ---------------------------------------------------------- //

	public boolean refreshingCanvas;

	// ---------------------------------------------------------- //
	// -------------- FUNZIONI INTERCETTA EVENTI ---------------- //
	// ---------------------------------------------------------- //

	public void handleButtonEvents(GImageButton button, GEvent event)
	{
		// Set before dispatch so the drawing code knows a control changed; it is set even when a
		// handler below throws.
		refreshingCanvas = true;
		try
		{
			// Every group of listeners is offered the same button in turn, and each group is
			// expected to ignore buttons it does not own. The order here is the order in which
			// side effects happen if two groups react to the same button.
			EventListener.addButtonEventHelper(MyFastronik.this, button);
			EventListener.addButtonEventGlobali(MyFastronik.this, button);
			EventListener.addButtonEventHomePage(MyFastronik.this, button);
			EventListener.addButtonEventStatus(MyFastronik.this, button);
			EventListener.addButtonEventImpostazioniCambio(MyFastronik.this, button);
			EventListener.addButtonEventUtility(MyFastronik.this, button);
			EventListener.addButtonEventRecovery(MyFastronik.this, button);
			EventListener.addButtonEventUpShift(MyFastronik.this, button);
			EventListener.addButtonEventDownShift(MyFastronik.this, button);
		}
		catch (Exception e)
		{
			foundDevice = false;
			parametriProg.realTimeStatus = false;
			Utils.logException(e, "ERRORE SU handleButtonEvents");
			// Reconnection is started from the event thread, after the flags are cleared, so the
			// reconnect starts from a disconnected state.
			riconnetti();
		}
	}

	public void handleSliderEvents(GValueControl slider, GEvent event)
	{
		// Same protocol as for buttons: flag the redraw first, then dispatch, and treat a failure
		// as a lost connection.
		refreshingCanvas = true;
		try
		{
			// Only the utility group receives slider events; sliders placed on other pages are not
			// dispatched from here.
			EventListener.addSliderEventUtility(MyFastronik.this, slider);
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
	 * Text events are received but deliberately ignored, so edits in text fields never touch the
	 * device.
	 */
	public void handleTextEvents(GEditableTextControl textControl, GEvent event)
	{
		// nessuna gestione degli eventi di testo
	}

	public void handleToggleControlEvents(GToggleControl checkbox, GEvent event)
	{

		// Checkboxes follow the same pattern: every group sees the control and a failure forces a
		// reconnect.
		refreshingCanvas = true;

		try
		{
			// The checkbox groups run in a different order from the button groups, with the two
			// shift groups last.
			EventListener.addCheckboxEventImpostazioniCambio(MyFastronik.this, checkbox);
			EventListener.addCheckboxEventHome(MyFastronik.this, checkbox);
			EventListener.addCheckboxEventStatus(MyFastronik.this, checkbox);
			EventListener.addCheckboxEventUtility(MyFastronik.this, checkbox);
			EventListener.addCheckboxEventRecovery(MyFastronik.this, checkbox);
			EventListener.addCheckboxEventDownshift(MyFastronik.this, checkbox);
			EventListener.addCheckboxEventUpshift(MyFastronik.this, checkbox);
		}
		catch (Exception e)
		{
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
		try
		{
			// The logo is reloaded from disk on every draw of the splash window. A load failure is
			// only logged, and the window keeps whatever it showed before.
			appc.background(loadImage(Utils.urlLogo));
		}
		catch (Exception e)
		{
			Utils.logException(e, "ERRORE SU disegnaSplashScreen");
		}
	}

	/**
	 * Draw handler for the status popup window. It does nothing until the checkbox exists and is
	 * ticked, so the window stays undrawn while status display is disabled.
	 */
	public void disegnaStatusPopup(PApplet appc, GWinData data)
	{
		try
		{
			// The popup can be drawn before the main page has built its controls, so a null
			// checkbox means there is nothing to draw yet.
			if (checkboxAbilitaPopupStatus != null)
			{
				boolean statoCheck = checkboxAbilitaPopupStatus.isSelected();
				if (statoCheck)
				{
					appc.background(loadImage(Utils.urlStatusPopup));
					// Live values are drawn over the background only while real-time status is on.
					// After any event failure clears that flag, only the background image is
					// shown.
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

}
