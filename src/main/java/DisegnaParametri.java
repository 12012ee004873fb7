/*
 * Paints the configuration and live-status screens of the MyFastronik sketch by drawing text,
 * dots, bars and sliders at fixed pixel positions. Most methods first copy boolean settings from
 * parametriLetti into the matching checkboxes, then print stored settings from parametriLetti and
 * live readings from parametriProg, usually through Utils converters for millivolts, degrees,
 * percentages and engine RPM. None of the methods clear the canvas or draw a background, so
 * whatever lies underneath is left to the caller. parametriImpostazioniCambio and parametriLite
 * also store a freshly computed rpmBase into parametriLetti, and parametriStatus passes that field
 * to its needle, so the gauge scale follows whichever of those two ran last. parametriStatusPopup
 * draws part of the same live data into a second PApplet window.
 */
import processing.core.PApplet;
import processing.core.PImage;

/**
 * The static-access suppression covers calls such as finestraStatus.map, a static PApplet method
 * reached through an instance reference.
 */
@SuppressWarnings({"static-access", "unused"})
public class DisegnaParametri {
	
	// Fills the gear-change settings page: it syncs six checkboxes, prints firmware, reset count,
	// PCB version and serial in 12pt, then thresholds, ranges, RPM levels, ratios and TPS limits
	// in 10pt. It also overwrites parametriLetti.rpmBase, which parametriStatus later uses for its
	// needle.
	public static void parametriImpostazioniCambio(MyFastronik myFastronik)
	{		
		myFastronik.checkboxImpCambioRpmX2.setSelected(myFastronik.parametriLetti.rpmX2);		
		// calcoloRpmDaRatio is read from parametriProg, unlike every other checkbox in this
		// method, which takes its state from parametriLetti.
		myFastronik.checkboxImpCambioCalcoloRpmDaRatio.setSelected(myFastronik.parametriProg.calcoloRpmDaRatio);		
		// This and the next two checkboxes are mutually exclusive: cambioMotociclistico true
		// selects only this one; false with disabledRetro false selects only the next; false with
		// disabledRetro true selects only the third.
		myFastronik.checkboxImpCambioIsCambioMotociclistico.setSelected(myFastronik.parametriLetti.cambioMotociclistico);
		myFastronik.checkboxImpCambioNotCambioMotociclistico.setSelected(!myFastronik.parametriLetti.cambioMotociclistico && !myFastronik.parametriLetti.disabledRetro);
		myFastronik.checkboxImpCambioCambioAutoNoRetro.setSelected(!myFastronik.parametriLetti.cambioMotociclistico && myFastronik.parametriLetti.disabledRetro);
		myFastronik.checkboxImpCambioLimitatore.setSelected(myFastronik.parametriLetti.limRPMEnabled);

		// The header block uses a 12pt font and the value tables switch to 10pt; fill(0) stays in
		// effect for both, so all text on the page is black.
		myFastronik.textFont(myFastronik.createFont("Arial", 12));		
		myFastronik.fill(0);
		
		// The version, PCB and serial strings come straight from myFastronik fields, while the
		// reset count comes from parametriLetti; the four rows are 20 px apart.
		myFastronik.text("Versione Firmware: " + myFastronik.firmwareVersionDetected, 530, 80);

		myFastronik.text("Numero riavvii:    " + myFastronik.parametriLetti.countReset, 530, 100);
		
		myFastronik.text("Versione PCB:      " + myFastronik.pcbVersionDetected, 530, 120);		
		myFastronik.text("Seriale:           " + myFastronik.seriale, 530, 140);
		
		myFastronik.textFont(myFastronik.createFont("Arial", 10));
		
		// Which threshold set is shown depends on cambioMotociclistico: soglieCambioMarcia_7 to _0
		// when it is false, soglieCambioCiclistico_6 to _0 when it is true, one row every 20 px
		// from y 365 to 505, millivolts at x 72 and degrees at x 150.
		if (!myFastronik.parametriLetti.cambioMotociclistico)
		{
			// With disabledRetro set, the top row (threshold 7) shows a dash in both columns
			// instead of a converted value.
			if (myFastronik.parametriLetti.disabledRetro)
			{
				myFastronik.text("-", 72, 365);
			} else {			
				myFastronik.text(Utils.convertiInMillivolt(myFastronik.parametriLetti.soglieCambioMarcia_7), 72, 365);
			}	
			myFastronik.text(Utils.convertiInMillivolt(myFastronik.parametriLetti.soglieCambioMarcia_6), 72, 385);
			myFastronik.text(Utils.convertiInMillivolt(myFastronik.parametriLetti.soglieCambioMarcia_5), 72, 405);
			myFastronik.text(Utils.convertiInMillivolt(myFastronik.parametriLetti.soglieCambioMarcia_4), 72, 425);
			myFastronik.text(Utils.convertiInMillivolt(myFastronik.parametriLetti.soglieCambioMarcia_3), 72, 445);
			myFastronik.text(Utils.convertiInMillivolt(myFastronik.parametriLetti.soglieCambioMarcia_2), 72, 465);
			myFastronik.text(Utils.convertiInMillivolt(myFastronik.parametriLetti.soglieCambioMarcia_1), 72, 485);
			myFastronik.text(Utils.convertiInMillivolt(myFastronik.parametriLetti.soglieCambioMarcia_0), 72, 505);
			
			if (myFastronik.parametriLetti.disabledRetro)
			{
				// The dash sits at x 145 while the converted degree values start at x 150.
				myFastronik.text("-", 145, 365);
			} else {			
				// Each degree value is derived from the threshold together with minSensore and
				// maxSensore, so all angles on this page depend on those two limits as well as on
				// the stored voltages.
				myFastronik.text(Utils.convertiInGradi(myFastronik.parametriLetti.soglieCambioMarcia_7, myFastronik.parametriLetti.minSensore, myFastronik.parametriLetti.maxSensore), 150, 365);
			}
			myFastronik.text(Utils.convertiInGradi(myFastronik.parametriLetti.soglieCambioMarcia_6, myFastronik.parametriLetti.minSensore, myFastronik.parametriLetti.maxSensore), 150, 385);
			myFastronik.text(Utils.convertiInGradi(myFastronik.parametriLetti.soglieCambioMarcia_5, myFastronik.parametriLetti.minSensore, myFastronik.parametriLetti.maxSensore), 150, 405);
			myFastronik.text(Utils.convertiInGradi(myFastronik.parametriLetti.soglieCambioMarcia_4, myFastronik.parametriLetti.minSensore, myFastronik.parametriLetti.maxSensore), 150, 425);
			myFastronik.text(Utils.convertiInGradi(myFastronik.parametriLetti.soglieCambioMarcia_3, myFastronik.parametriLetti.minSensore, myFastronik.parametriLetti.maxSensore), 150, 445);
			myFastronik.text(Utils.convertiInGradi(myFastronik.parametriLetti.soglieCambioMarcia_2, myFastronik.parametriLetti.minSensore, myFastronik.parametriLetti.maxSensore), 150, 465);
			myFastronik.text(Utils.convertiInGradi(myFastronik.parametriLetti.soglieCambioMarcia_1, myFastronik.parametriLetti.minSensore, myFastronik.parametriLetti.maxSensore), 150, 485);
			myFastronik.text(Utils.convertiInGradi(myFastronik.parametriLetti.soglieCambioMarcia_0, myFastronik.parametriLetti.minSensore, myFastronik.parametriLetti.maxSensore), 150, 505);
		} else {
			myFastronik.text("-", 72, 365);
			myFastronik.text(Utils.convertiInMillivolt(myFastronik.parametriLetti.soglieCambioCiclistico_6), 72, 385);
			myFastronik.text(Utils.convertiInMillivolt(myFastronik.parametriLetti.soglieCambioCiclistico_5), 72, 405);
			myFastronik.text(Utils.convertiInMillivolt(myFastronik.parametriLetti.soglieCambioCiclistico_4), 72, 425);
			myFastronik.text(Utils.convertiInMillivolt(myFastronik.parametriLetti.soglieCambioCiclistico_3), 72, 445);
			myFastronik.text(Utils.convertiInMillivolt(myFastronik.parametriLetti.soglieCambioCiclistico_2), 72, 465);
			myFastronik.text(Utils.convertiInMillivolt(myFastronik.parametriLetti.soglieCambioCiclistico_1), 72, 485);
			myFastronik.text(Utils.convertiInMillivolt(myFastronik.parametriLetti.soglieCambioCiclistico_0), 72, 505);
			
			myFastronik.text("-", 145, 365);
			myFastronik.text(Utils.convertiInGradi(myFastronik.parametriLetti.soglieCambioCiclistico_6, myFastronik.parametriLetti.minSensore, myFastronik.parametriLetti.maxSensore), 150, 385);
			myFastronik.text(Utils.convertiInGradi(myFastronik.parametriLetti.soglieCambioCiclistico_5, myFastronik.parametriLetti.minSensore, myFastronik.parametriLetti.maxSensore), 150, 405);
			myFastronik.text(Utils.convertiInGradi(myFastronik.parametriLetti.soglieCambioCiclistico_4, myFastronik.parametriLetti.minSensore, myFastronik.parametriLetti.maxSensore), 150, 425);
			myFastronik.text(Utils.convertiInGradi(myFastronik.parametriLetti.soglieCambioCiclistico_3, myFastronik.parametriLetti.minSensore, myFastronik.parametriLetti.maxSensore), 150, 445);
			myFastronik.text(Utils.convertiInGradi(myFastronik.parametriLetti.soglieCambioCiclistico_2, myFastronik.parametriLetti.minSensore, myFastronik.parametriLetti.maxSensore), 150, 465);
			myFastronik.text(Utils.convertiInGradi(myFastronik.parametriLetti.soglieCambioCiclistico_1, myFastronik.parametriLetti.minSensore, myFastronik.parametriLetti.maxSensore), 150, 485);
			myFastronik.text(Utils.convertiInGradi(myFastronik.parametriLetti.soglieCambioCiclistico_0, myFastronik.parametriLetti.minSensore, myFastronik.parametriLetti.maxSensore), 150, 505);
		}
		
		// rangeCambio is scaled by 1000 and truncated by the int cast, so a fractional value such
		// as 0.3456 prints as 345; the unscaled rangeCambio feeds the absolute-degree conversion
		// beside it.
		myFastronik.text((int)(myFastronik.parametriLetti.rangeCambio * 1000), 310, 520);
		myFastronik.text(Utils.convertiInGradiAssoluti(myFastronik.parametriLetti.rangeCambio, myFastronik.parametriLetti.minSensore, myFastronik.parametriLetti.maxSensore), 385, 520);
		
		myFastronik.text(myFastronik.parametriLetti.divisoreRPM, 625, 277);
		myFastronik.text(myFastronik.parametriLetti.numeroDenti, 625, 445);
		
		// moltiplicatore is 2 when rpmX2 is set and 1 otherwise; it and divisoreRPM go into every
		// calcolaRpmMotore call below, so toggling rpmX2 rescales all RPM values on the page
		// together.
		int moltiplicatore = 1;
		if (myFastronik.parametriLetti.rpmX2) moltiplicatore = 2;
		
		// The RPM limit levels are not drawn in index order: livelliBloccoRPM_5 takes the top row
		// at y 151 and livelliBloccoRPM_0 to _4 fill the rows beneath it.
		myFastronik.text(Utils.calcolaRpmMotore(myFastronik.parametriLetti.livelliBloccoRPM_5, myFastronik.parametriLetti.divisoreRPM, moltiplicatore), 390, 151);
		myFastronik.text(Utils.calcolaRpmMotore(myFastronik.parametriLetti.livelliBloccoRPM_0, myFastronik.parametriLetti.divisoreRPM, moltiplicatore), 390, 176);
		myFastronik.text(Utils.calcolaRpmMotore(myFastronik.parametriLetti.livelliBloccoRPM_1, myFastronik.parametriLetti.divisoreRPM, moltiplicatore), 390, 202);
		myFastronik.text(Utils.calcolaRpmMotore(myFastronik.parametriLetti.livelliBloccoRPM_2, myFastronik.parametriLetti.divisoreRPM, moltiplicatore), 390, 228);
		myFastronik.text(Utils.calcolaRpmMotore(myFastronik.parametriLetti.livelliBloccoRPM_3, myFastronik.parametriLetti.divisoreRPM, moltiplicatore), 390, 254);
		myFastronik.text(Utils.calcolaRpmMotore(myFastronik.parametriLetti.livelliBloccoRPM_4, myFastronik.parametriLetti.divisoreRPM, moltiplicatore), 390, 280);
		
		// Converting frequenzaBaseRPM and writing it back into parametriLetti.rpmBase is a side
		// effect of drawing: parametriStatus passes rpmBase to Utils.drawNeedle, so that gauge
		// uses the value from the most recent run of this method or of parametriLite.
		myFastronik.parametriLetti.rpmBase=Utils.calcolaRpmMotore(myFastronik.parametriLetti.frequenzaBaseRPM, myFastronik.parametriLetti.divisoreRPM, moltiplicatore);
		
		myFastronik.text(myFastronik.parametriLetti.rpmBase, 390, 91);
		
		// Three columns per gear, one row per gear 1 to 6: user ratio at x 46, primary at x 140
		// and secondary at x 214, all printed as stored without conversion; the row y positions
		// are not evenly spaced.
		myFastronik.text(myFastronik.parametriLetti.ratioUserMarcia1, 46, 138);
		myFastronik.text(myFastronik.parametriLetti.ratioUserMarcia2, 46, 163);
		myFastronik.text(myFastronik.parametriLetti.ratioUserMarcia3, 46, 192);
		myFastronik.text(myFastronik.parametriLetti.ratioUserMarcia4, 46, 221);
		myFastronik.text(myFastronik.parametriLetti.ratioUserMarcia5, 46, 249);
		myFastronik.text(myFastronik.parametriLetti.ratioUserMarcia6, 46, 278);
		
		myFastronik.text(myFastronik.parametriLetti.primarioMarcia1, 140, 138);
		myFastronik.text(myFastronik.parametriLetti.primarioMarcia2, 140, 163);
		myFastronik.text(myFastronik.parametriLetti.primarioMarcia3, 140, 192);
		myFastronik.text(myFastronik.parametriLetti.primarioMarcia4, 140, 221);
		myFastronik.text(myFastronik.parametriLetti.primarioMarcia5, 140, 249);
		myFastronik.text(myFastronik.parametriLetti.primarioMarcia6, 140, 278);
		
		myFastronik.text(myFastronik.parametriLetti.secondarioMarcia1, 214, 138);
		myFastronik.text(myFastronik.parametriLetti.secondarioMarcia2, 214, 163);
		myFastronik.text(myFastronik.parametriLetti.secondarioMarcia3, 214, 192);
		myFastronik.text(myFastronik.parametriLetti.secondarioMarcia4, 214, 221);
		myFastronik.text(myFastronik.parametriLetti.secondarioMarcia5, 214, 249);
		myFastronik.text(myFastronik.parametriLetti.secondarioMarcia6, 214, 278);
		
		// The TPS limits are shown in millivolts and the two shift thresholds as a percentage
		// through convertiInPercentuale(minTps, value, maxTps), so the percentages change whenever
		// minTps or maxTps change.
		myFastronik.text(Utils.convertiInMillivolt(myFastronik.parametriLetti.minTps), 589, 350);
		myFastronik.text(Utils.convertiInMillivolt(myFastronik.parametriLetti.maxTps), 712, 349);
		myFastronik.text(Utils.convertiInPercentuale(myFastronik.parametriLetti.minTps, myFastronik.parametriLetti.sogliaTpsDownShift, myFastronik.parametriLetti.maxTps), 589, 384);
		myFastronik.text(Utils.convertiInPercentuale(myFastronik.parametriLetti.minTps, myFastronik.parametriLetti.sogliaTpsUpShift, myFastronik.parametriLetti.maxTps), 712, 384);
		
		// minSensore and maxSensore are printed raw; they are the same limits passed to every
		// degree conversion above.
		myFastronik.text(myFastronik.parametriLetti.minSensore, 250, 481);
		myFastronik.text(myFastronik.parametriLetti.maxSensore, 380, 481);
	}
	
	// Fills the recovery page: two checkboxes for the index-5 HSA flags, then recovery timings and
	// values printed raw in 10pt black at fixed positions, with no unit conversion.
	public static void parametriRecovery(MyFastronik myFastronik)
	{
		myFastronik.checkboxRecoveryGestioneHSAUpshift_5.setSelected(myFastronik.parametriLetti.gestioneHSAUpshift_5);
		myFastronik.checkboxRecoveryGestioneHSADownshift_5.setSelected(myFastronik.parametriLetti.gestioneHSADownshift_5);
		
		myFastronik.textFont(myFastronik.createFont("Arial", 10));
		
		myFastronik.fill(0);
		 
		 // timeoutCutOff_5 and timeoutBlip_5 extend the indexed families whose entries 0 to 4
		 // appear on the upshift and downshift pages; index 5 is shown only here and on the lite
		 // page.
		 myFastronik.text(myFastronik.parametriLetti.precaricoUpshiftRecovery, 126, 149);
		 myFastronik.text(myFastronik.parametriLetti.timeoutCutOff_5, 384, 97);
		 myFastronik.text(myFastronik.parametriLetti.timeoutBlip_5, 646, 97);
		 // tempoInserimentoMarcia is the same field drawn on the downshift and lite pages; there
		 // is no recovery-specific copy of it.
		 myFastronik.text(myFastronik.parametriLetti.tempoInserimentoMarcia, 646, 121);
		 myFastronik.text(myFastronik.parametriLetti.tAttuatoreUpRecovery, 126, 95);
		 myFastronik.text(myFastronik.parametriLetti.tAttuatoreDownRecovery, 126, 121);
		 myFastronik.text(myFastronik.parametriLetti.timeoutPrecaricoBlipRecovery, 126, 178);
		 
		 // The two actuator offsets sit far below the timing block, at y 385 and y 454.
		 myFastronik.text(myFastronik.parametriLetti.offsetTAttuatoreUpRecovery, 120, 385);
		 myFastronik.text(myFastronik.parametriLetti.offsetTAttuatoreDownRecovery, 120, 454);
		 
		 myFastronik.text(myFastronik.parametriLetti.killBlipRecovery, 384, 122);
		 myFastronik.text(myFastronik.parametriLetti.antispintaRecovery, 384, 148);
	}
	
	
	// Draws the live dashboard from parametriProg: a large gear digit, gear-sensor voltage and
	// angle, both RPM channels, battery, temperatures, throttle, selector position, four indicator
	// dots, an optional real-time bar, two sliders and an RPM needle. Each of these numeric
	// readings that is exactly 0 is shown as a fixed zero-padded string instead of going through
	// its converter.
	public static void parametriStatus(MyFastronik myFastronik)
	{		
		// The gear is drawn in white at 200pt: marciaInserita 100 and 10 both show a dash at x
		// 243, -1 shows R at x 205, and any other value is printed as a number at x 225.
		myFastronik.textFont(myFastronik.createFont("Arial", 200));
		
		myFastronik.fill(255);
		
		 if (myFastronik.parametriProg.marciaInserita == 100)
		 {
			 myFastronik.text("-", 243, 460);
		 } else {
			 if (myFastronik.parametriProg.marciaInserita == 10)
			 {
				 myFastronik.text("-", 243, 460);				 
			 } else {
				 if (myFastronik.parametriProg.marciaInserita != -1)
				 {
					 myFastronik.text(myFastronik.parametriProg.marciaInserita, 225, 460);
				 } else {
					 // This branch is reached only when marciaInserita is -1, so the inner test
					 // passes whenever it runs.
					 if (myFastronik.parametriProg.marciaInserita==-1)
					 myFastronik.text("R", 205, 460);
				 }
			 }
		 }
		 
		 myFastronik.textFont(myFastronik.createFont("Arial", 16));
		 
		 myFastronik.fill(0);
		 
		 // A zero tensioneMarcia prints "0000" and "0" without calling the converters; any other
		 // value is converted with the same minSensore and maxSensore used on the settings page.
		 if (myFastronik.parametriProg.tensioneMarcia == 0)
		 {
			 myFastronik.text("0000", 260, 131);
			 myFastronik.text("0", 260, 179);
		 } else {
			 myFastronik.text(Utils.convertiInMillivolt(myFastronik.parametriProg.tensioneMarcia), 260, 131);
			 myFastronik.text(Utils.convertiInGradi(myFastronik.parametriProg.tensioneMarcia, myFastronik.parametriLetti.minSensore, myFastronik.parametriLetti.maxSensore), 260, 179);
		 }		 
		 
		 int moltiplicatore = 1;
		if (myFastronik.parametriLetti.rpmX2) moltiplicatore = 2;

		 // rpm is cast to int before conversion while rpmSecondario is passed directly; each
		 // channel shows "00000" when its raw value is 0.
		 if (myFastronik.parametriProg.rpm == 0)
		 {
		 myFastronik.text("00000", 439, 136);
		 } else {
			myFastronik.text(Utils.calcolaRpmMotore((int)myFastronik.parametriProg.rpm, myFastronik.parametriLetti.divisoreRPM, moltiplicatore), 439, 136); 
		 }
		 
		 if (myFastronik.parametriProg.rpmSecondario == 0)
		 {
		 myFastronik.text("00000", 439, 185);
		 } else {
		 myFastronik.text(Utils.calcolaRpmMotore(myFastronik.parametriProg.rpmSecondario, myFastronik.parametriLetti.divisoreRPM, moltiplicatore), 439, 185);
		 }
		 
		 // The battery text uses the "00.00" placeholder for a 0 reading, but the slider below is
		 // set regardless, so at 0 it still receives calcolaPercentualeCaricaBatteria of the
		 // converted 0 reading with the fixed bounds 18 and 25.2.
		 if (myFastronik.parametriProg.tensioneBatterie == 0)
		 {
			 myFastronik.text("00.00", 597, 93);
		 } else {
			 myFastronik.text(Utils.calcolaTensioneBatteriaFloat(myFastronik.parametriProg.tensioneBatterie), 597, 93);
		 }
		 
		myFastronik.sliderTensioneBatteria.setValue(Utils.calcolaPercentualeCaricaBatteria(Utils.calcolaTensioneBatteriaFloat(myFastronik.parametriProg.tensioneBatterie),18, 25.2f));
		 
		 // Temperatures are truncated to int for display, so 45.9 shows as 45; an exact 0 prints
		 // "000".
		 if (myFastronik.parametriProg.tempAttuatore == 0)
		 {
			 myFastronik.text("000", 597, 185);
		 } else {
			 myFastronik.text((int)myFastronik.parametriProg.tempAttuatore, 597, 185);
		 }
		 
		 if (myFastronik.parametriProg.tempCpu == 0)
		 {
			 myFastronik.text("000", 708, 185);
		 } else {
			 myFastronik.text((int)myFastronik.parametriProg.tempCpu, 708, 185);
		 }
		 
		 // Throttle shows raw millivolts and a percentage between the stored minTps and maxTps;
		 // both are replaced by "0000" when tps is 0.
		 if (myFastronik.parametriProg.tps == 0)
		 {
			 myFastronik.text("0000", 79, 130);
			 myFastronik.text("0000", 79, 180);
		 } else {
			 myFastronik.text(Utils.convertiInMillivolt(myFastronik.parametriProg.tps), 79, 130);
			 myFastronik.text(Utils.convertiInPercentuale(myFastronik.parametriLetti.minTps, myFastronik.parametriProg.tps, myFastronik.parametriLetti.maxTps), 79, 180);
		 }
		 			
		 // The reference threshold is printed raw, not in millivolts: soglieCambioMarcia_5
		 // normally, soglieCambioCiclistico_5 in motorcycle mode, the same value used as reference
		 // by the centring slider further down.
		 if (!myFastronik.parametriLetti.cambioMotociclistico)
		 {
			 myFastronik.text(myFastronik.parametriLetti.soglieCambioMarcia_5, 654, 304);
		 } else {
			 myFastronik.text(myFastronik.parametriLetti.soglieCambioCiclistico_5, 654, 304);
		 }
		 
		myFastronik.fill(0, 0, 0);
		myFastronik.stroke(0, 0, 0);
		
		myFastronik.textFont(myFastronik.createFont("Arial", 38));
		
		 // With selettoreAnalogico off, posizioneSel 1 to 4 maps to A, M, T, R; with it on,
		 // posizioneSelAnalogico 1 and 2 give A and M, 3 to 8 give the digits 1 to 6, 9 gives R,
		 // 10 C, 11 T and 12 #. Any other value, including 0, shows a dash, and the x offset
		 // varies per glyph.
		 if (!myFastronik.parametriLetti.selettoreAnalogico)
		 {
			 if (myFastronik.parametriProg.posizioneSel == 1) {
				 myFastronik.text("A", 155, 520);
			 } else {
				 if (myFastronik.parametriProg.posizioneSel == 2) {
				 myFastronik.text("M", 152, 520);
				 } else {
					 if (myFastronik.parametriProg.posizioneSel == 3) {
						 myFastronik.text("T", 156, 520);
					 } else {
						 if (myFastronik.parametriProg.posizioneSel == 4) {
							 myFastronik.text("R", 155, 520);
						 } else {
							 myFastronik.text("-", 161, 520);
						 }
					 }
				 }
			 }
		 } else {
			 // The analog branch reads only posizioneSelAnalogico; posizioneSel is ignored here
			 // whatever it holds.
			 if (myFastronik.parametriProg.posizioneSelAnalogico == 1) {
				 myFastronik.text("A", 155, 520);
			 } else {
				 if (myFastronik.parametriProg.posizioneSelAnalogico == 2) {
				 myFastronik.text("M", 152, 520);
				 } else {
					 if (myFastronik.parametriProg.posizioneSelAnalogico == 3) {
						 myFastronik.text("1", 157, 520);
					 } else {
						 if (myFastronik.parametriProg.posizioneSelAnalogico == 4) {
							 myFastronik.text("2", 157, 520);
						 } else {
							 if (myFastronik.parametriProg.posizioneSelAnalogico == 5) {
								 myFastronik.text("3", 157, 520);
							 } else {
								 if (myFastronik.parametriProg.posizioneSelAnalogico == 6) {
									 myFastronik.text("4", 157, 520);
								 } else {
									 if (myFastronik.parametriProg.posizioneSelAnalogico == 7) {
										 myFastronik.text("5", 157, 520);
									 } else {
										 if (myFastronik.parametriProg.posizioneSelAnalogico == 8) {
											 myFastronik.text("6", 157, 520);
										 } else {
											 if (myFastronik.parametriProg.posizioneSelAnalogico == 9) {
												 myFastronik.text("R", 155, 520);
											 } else {
												 if (myFastronik.parametriProg.posizioneSelAnalogico == 10) {
													 myFastronik.text("C", 154, 520);
												 } else {
													 if (myFastronik.parametriProg.posizioneSelAnalogico == 11) {
														 myFastronik.text("T", 156, 520);
													 } else {
														 if (myFastronik.parametriProg.posizioneSelAnalogico == 12) {
															 myFastronik.text("#", 157, 520);
														 } else {
															 myFastronik.text("-", 161, 520);
														 }
													 }
												 }
											 }
										 }
									 }
								 }
							 }
						 }
					 }
				 }
			 }
		 }
		
		// The four dots are green and drawn only while their flag is false, so a true inMarciaUp,
		// inMarciaDown, pulsantePressed or inFreno removes its dot; the black stroke outlines
		// them.
		myFastronik.fill(0, 255, 0);
		myFastronik.stroke(0, 0, 0);
		
		 // LED status
		 if (!myFastronik.parametriProg.inMarciaUp)
		 {
			 myFastronik.ellipse(126, 316, 13, 13);
		 }
		 if (!myFastronik.parametriProg.inMarciaDown)
		 {
			 myFastronik.ellipse(431, 316, 13, 13);
		 }		
		 if (!myFastronik.parametriProg.pulsantePressed)
		 {
			 myFastronik.ellipse(393, 509, 13, 13);
		 }
		 if (!myFastronik.parametriProg.inFreno)
		 {
			 // The brake dot is 15 px across, the other three 13 px.
			 myFastronik.ellipse(28, 522, 15, 15);
		 }
		 
		 // real-time status bar
		 if (myFastronik.parametriProg.realTimeStatus)
		 {
			 // rectMode CORNER places the bar's top-left corner at (512, 584), 270 by 6 px; the
			 // fill returns to black once the bar is drawn.
			 myFastronik.rectMode(PApplet.CORNER);
			 myFastronik.fill(0, 255, 0);
			 myFastronik.rect(512, 584, 270, 6);
			 myFastronik.fill(0,0,0);
		 }
		 
		 // slider 
		 if (!myFastronik.parametriLetti.cambioMotociclistico)
		 {
		 // The centring slider compares the live tensioneMarcia with threshold 5 of whichever set
		 // is active, the same threshold printed as text above.
		 myFastronik.sliderCentraggioMarcia.setValue(Utils.calcolaPercentualeSliderMarcia(myFastronik.parametriProg.tensioneMarcia, myFastronik.parametriLetti.soglieCambioMarcia_5));
		 } else {
		 myFastronik.sliderCentraggioMarcia.setValue(Utils.calcolaPercentualeSliderMarcia(myFastronik.parametriProg.tensioneMarcia, myFastronik.parametriLetti.soglieCambioCiclistico_5));
		 }
		 
		 // rectMode CENTER centres the grey margin bar on (676, 264), with its width from
		 // calcolaLarghezzaMargineSlider(rangeCambio, 210) and a height of 20; this mode is still
		 // set when the method returns.
		 myFastronik.rectMode(PApplet.CENTER);

		 myFastronik.fill(100);
		 myFastronik.rect(676, 264, Utils.calcolaLarghezzaMargineSlider(myFastronik.parametriLetti.rangeCambio, 210), 20);

		 // The needle is placed at (462, 150) with width/4 for both size arguments and is given 0,
		 // parametriLetti.rpmBase, -90, 90 and the converted current rpm, so its scale depends on
		 // rpmBase as last stored by the settings or lite page; the popup instead maps against a
		 // fixed 16000.
		 Utils.drawNeedle(myFastronik, 462, 150, myFastronik.width/4, myFastronik.width/4, 0, myFastronik.parametriLetti.rpmBase, -90, 90, Utils.calcolaRpmMotore((int)myFastronik.parametriProg.rpm, myFastronik.parametriLetti.divisoreRPM, moltiplicatore));
		 
	}
	
	// Mirrors part of the dashboard into finestraStatus, a separate PApplet: every drawing call
	// goes to that window while the values are read from myFastronik. fill(255) is set once at the
	// start and never changed, so all text in this window is white.
	public static void parametriStatusPopup(MyFastronik myFastronik, PApplet finestraStatus)
	{
		 finestraStatus.textFont(finestraStatus.createFont("Arial", 100));
		 
		 finestraStatus.fill(255);
		 
		 // Same gear rules as parametriStatus at 100pt: 100 and 10 show a dash, -1 shows R,
		 // anything else its number.
		 if (myFastronik.parametriProg.marciaInserita == 100)
		 {
			 finestraStatus.text("-", 82, 100);
		 } else {
			 if (myFastronik.parametriProg.marciaInserita == 10)
			 {
				 finestraStatus.text("-", 82, 100);				 
			 } else {
				 if (myFastronik.parametriProg.marciaInserita != -1)
				 {
					 finestraStatus.text(myFastronik.parametriProg.marciaInserita, 75, 106);
				 } else {
					 if (myFastronik.parametriProg.marciaInserita == -1)
					 finestraStatus.text("R", 65, 100);
				 }
			 }	 
		}
		 
		 finestraStatus.textFont(finestraStatus.createFont("Arial", 16));
		 
		 if (myFastronik.parametriProg.tensioneMarcia == 0)
		 {
			 finestraStatus.text("0000", 25, 152);
			 finestraStatus.text("0", 130, 152);
		 } else {
			 finestraStatus.text(Utils.convertiInMillivolt(myFastronik.parametriProg.tensioneMarcia), 25, 152);
			 finestraStatus.text(Utils.convertiInGradi(myFastronik.parametriProg.tensioneMarcia, myFastronik.parametriLetti.minSensore, myFastronik.parametriLetti.maxSensore), 130, 152);
		 }
		 
		 // The remaining values use 12pt; the TPS reading shows only millivolts here, with no
		 // percentage.
		 finestraStatus.textFont(finestraStatus.createFont("Arial", 12));
		 
		 if (myFastronik.parametriProg.tps == 0)
		 {
			 finestraStatus.text("0000", 25, 394);
		 } else {
			 finestraStatus.text(Utils.convertiInMillivolt(myFastronik.parametriProg.tps), 25, 394);
		 }
		 
		 // The threshold column follows the settings-page rules, with row 7 blanked by
		 // disabledRetro and the top row always a dash in motorcycle mode, but only millivolts are
		 // shown.
		 if (!myFastronik.parametriLetti.cambioMotociclistico)
		 {
		 // soglie cambio
			 if (myFastronik.parametriLetti.disabledRetro)
			{
				finestraStatus.text("-", 45, 449);
			} else {
				finestraStatus.text(Utils.convertiInMillivolt(myFastronik.parametriLetti.soglieCambioMarcia_7), 45, 449);
			}
			 finestraStatus.text(Utils.convertiInMillivolt(myFastronik.parametriLetti.soglieCambioMarcia_6), 45, 469);
			 finestraStatus.text(Utils.convertiInMillivolt(myFastronik.parametriLetti.soglieCambioMarcia_5), 45, 489);
			 finestraStatus.text(Utils.convertiInMillivolt(myFastronik.parametriLetti.soglieCambioMarcia_4), 45, 509);
			 finestraStatus.text(Utils.convertiInMillivolt(myFastronik.parametriLetti.soglieCambioMarcia_3), 45, 529);
			 finestraStatus.text(Utils.convertiInMillivolt(myFastronik.parametriLetti.soglieCambioMarcia_2), 45, 549);
			 finestraStatus.text(Utils.convertiInMillivolt(myFastronik.parametriLetti.soglieCambioMarcia_1), 45, 569);
			 finestraStatus.text(Utils.convertiInMillivolt(myFastronik.parametriLetti.soglieCambioMarcia_0), 45, 589);
		} else {
			finestraStatus.text("-", 45, 449);
			finestraStatus.text(Utils.convertiInMillivolt(myFastronik.parametriLetti.soglieCambioCiclistico_6), 45, 469);
			finestraStatus.text(Utils.convertiInMillivolt(myFastronik.parametriLetti.soglieCambioCiclistico_5), 45, 489);
			finestraStatus.text(Utils.convertiInMillivolt(myFastronik.parametriLetti.soglieCambioCiclistico_4), 45, 509);
			finestraStatus.text(Utils.convertiInMillivolt(myFastronik.parametriLetti.soglieCambioCiclistico_3), 45, 529);
			finestraStatus.text(Utils.convertiInMillivolt(myFastronik.parametriLetti.soglieCambioCiclistico_2), 45, 549);
			finestraStatus.text(Utils.convertiInMillivolt(myFastronik.parametriLetti.soglieCambioCiclistico_1), 45, 569);
			finestraStatus.text(Utils.convertiInMillivolt(myFastronik.parametriLetti.soglieCambioCiclistico_0), 45, 589);
		}
		 int moltiplicatore = 1;
		if (myFastronik.parametriLetti.rpmX2) moltiplicatore = 2;
		
		 if (myFastronik.parametriProg.rpm == 0)
		 {
		 // The zero placeholder is drawn at x 20, the converted RPM at x 25.
		 finestraStatus.text("00000", 20, 343);
		 } else {	 
			finestraStatus.text(Utils.calcolaRpmMotore((int) myFastronik.parametriProg.rpm, myFastronik.parametriLetti.divisoreRPM, moltiplicatore), 25, 343); 
		 }
		 
		 // imageMode CENTER centres the needle image on the translated origin, so rotate turns it
		 // about its middle; it is set back to CORNER at the end so later image calls in that
		 // window use corner placement again.
		 finestraStatus.imageMode(PApplet.CENTER);
		 
		 PImage needle;

	        // The needle image is loaded from Utils.urlNeedle on every call, before the transform
	        // is pushed.
	        needle = finestraStatus.loadImage(Utils.urlNeedle);

	        // Draw needle.
	        finestraStatus.pushMatrix();
	        // pushMatrix and translate(100, 285) make that point the rotation pivot; the matching
	        // popMatrix undoes both the translation and the rotation, so later drawing in this
	        // window keeps normal coordinates.
	        finestraStatus.translate(100, 285);
	        
	        // The angle starts at -90, so a zero or negative converted RPM leaves the needle at
	        // -90 degrees; only a positive RPM is mapped.
	        float angolo = -90;
	        
	        if (Utils.calcolaRpmMotore((int)myFastronik.parametriProg.rpm, myFastronik.parametriLetti.divisoreRPM, moltiplicatore) > 0){
	        	// PApplet.map scales 0 to 16000 RPM linearly onto -90 to 90 degrees, so 8000 RPM
	        	// gives 0 and 12000 gives 45; map does not clamp, so readings above 16000 turn
	        	// past 90.
	        	angolo=finestraStatus.map(Utils.calcolaRpmMotore((int)myFastronik.parametriProg.rpm, myFastronik.parametriLetti.divisoreRPM, moltiplicatore), 0, 16000, -90, 90);
	        }
	        
	        // rotate expects radians, hence the multiplication by PI/180: -90 becomes about
	        // -1.571.
	        finestraStatus.rotate(angolo * PApplet.PI/180);
	        
	        // The red tint applies only to the needle image, which is scaled to the window's width
	        // in both directions; noTint afterwards keeps the tint from carrying over to later
	        // images.
	        finestraStatus.tint(255, 0, 0);
	        
	        finestraStatus.image(needle, 0, 0, finestraStatus.width, finestraStatus.width);
	        	        	 
	        finestraStatus.noTint();
	        
	        finestraStatus.popMatrix(); 
	        
	        finestraStatus.imageMode(PApplet.CORNER);
	  
	}
	
	// Fills the utility page: syncs 19 checkboxes with parametriLetti flags, prints a bold label,
	// then ALR timings, battery and temperature thresholds, the Folle values and the actuator test
	// values, and finally positions the LED brightness slider.
	public static void parametriUtility(MyFastronik myFastronik)
	{
		myFastronik.checkboxUtilityAbilitaCutoff.setSelected(myFastronik.parametriLetti.abilitaCutoff);
		myFastronik.checkboxUtilityAbilitaBlip.setSelected(myFastronik.parametriLetti.abilitaBlip);
		myFastronik.checkboxUtilityAbilitaCompForze.setSelected(myFastronik.parametriLetti.abilitaCompForze);
		myFastronik.checkboxUtilityAbilitaBloccoRPM.setSelected(myFastronik.parametriLetti.abilitaBloccoRPM);
		myFastronik.checkboxUtilityIsActiveALRUp.setSelected(myFastronik.parametriLetti.isActiveALRUp);
		myFastronik.checkboxUtilityIsActiveALRDown.setSelected(myFastronik.parametriLetti.isActiveALRDown);
		myFastronik.checkboxUtilityBloccoAttuatoriTempElevata.setSelected(myFastronik.parametriLetti.bloccoAttuatoriTempElevata);
		myFastronik.checkboxUtilityInvertiUscite.setSelected(myFastronik.parametriLetti.invertiUscite);
		myFastronik.checkboxUtilityAbilitaClosedLoop.setSelected(myFastronik.parametriLetti.abilitaClosedLoop);
		myFastronik.checkboxUtilityEnableTPS.setSelected(myFastronik.parametriLetti.enableTPS);
		myFastronik.checkboxUtilityEnableStrategyUp.setSelected(myFastronik.parametriLetti.enableStrategyUp);
		myFastronik.checkboxUtilityEnableStrategyDown.setSelected(myFastronik.parametriLetti.enableStrategyDown);
		myFastronik.checkboxUtilitySegnaleSensoreCrescente.setSelected(myFastronik.parametriLetti.segnaleSensoreCrescente);
		myFastronik.checkboxUtilitySegnaleTPSCrescente.setSelected(myFastronik.parametriLetti.segnaleTPSCrescente);
		myFastronik.checkboxUtilityGestioneClosedLoopSoglia.setSelected(myFastronik.parametriLetti.gestioneClosedLoopSoglia);		
		myFastronik.checkboxUtilityInputAsFrizione.setSelected(myFastronik.parametriLetti.inputAsFrizione);
		myFastronik.checkboxUtilityLedIsRgb.setSelected(myFastronik.parametriLetti.ledIsRgb);
		myFastronik.checkboxUtilityEnableBluetooth.setSelected(myFastronik.parametriLetti.enableBluetooth);
		myFastronik.checkboxUtilitySelettoreAnalogico.setSelected(myFastronik.parametriLetti.selettoreAnalogico);
		
		myFastronik.textFont(myFastronik.createFont("Arial Bold", 12));		
		myFastronik.fill(0);	
		myFastronik.text("Luminosita' Led RGB",325,485);
		
		myFastronik.textFont(myFastronik.createFont("Arial", 10));
		
		myFastronik.fill(0);
		 
		myFastronik.text(myFastronik.parametriLetti.delayALRUp, 450, 89);
		myFastronik.text(myFastronik.parametriLetti.durataALRUp, 450, 115);
		myFastronik.text(myFastronik.parametriLetti.delayALRDown, 450, 152);
		myFastronik.text(myFastronik.parametriLetti.durataALRDown, 450, 181);
		 
		// sogliaBatteriaVolt goes through the same calcolaTensioneBatteriaFloat as the live
		// battery reading on the status pages, while sogliaTemperaturaVolt is only truncated to
		// int.
		myFastronik.text(Utils.calcolaTensioneBatteriaFloat(myFastronik.parametriLetti.sogliaBatteriaVolt), 406, 449);
		myFastronik.text((int)myFastronik.parametriLetti.sogliaTemperaturaVolt, 667, 449);
		
		myFastronik.text(myFastronik.parametriLetti.tempoMessaFolle, 130, 315);
		myFastronik.text(myFastronik.parametriLetti.tempoPausaMessaFolle, 130, 341);
		myFastronik.text(myFastronik.parametriLetti.percentualePotenzaInserimentoFolle, 130, 367);
		myFastronik.text(myFastronik.parametriLetti.percentualePotenzaFollePrima, 130, 392);
		
		// The test fields are read from parametriProg, unlike every other value on this page,
		// which comes from parametriLetti.
		myFastronik.text(myFastronik.parametriProg.testTempoAttUp, 450, 286);
		myFastronik.text(myFastronik.parametriProg.testPotenzaAttUp, 450, 260);
		myFastronik.text(myFastronik.parametriProg.testTempoAttDown, 450, 340);
		myFastronik.text(myFastronik.parametriProg.testPotenzaAttDown, 450, 314);
		myFastronik.text(myFastronik.parametriProg.testTempoAttBlip, 450, 394);
		myFastronik.text(myFastronik.parametriProg.testPotenzaAttBlip, 450, 369);		
		
		myFastronik.text(myFastronik.parametriProg.testTempoCutoff, 690, 274);		
		myFastronik.text(myFastronik.parametriProg.testTempoLed, 690, 328);
		
		// luminositaLed is passed to the slider unchanged, with no scaling.
		myFastronik.sliderLuminositaLed.setValue(myFastronik.parametriLetti.luminositaLed);
		
	}
	
	// Fills the upshift page: HSA checkboxes for indices 0 to 4, raw timings and percentages,
	// millivolt and absolute-degree pairs, cut-off timeouts 0 to 4 and retry settings; index 5 of
	// the HSA and timeout families is shown on the recovery page.
	public static void parametriUpShift(MyFastronik myFastronik)
	{
		myFastronik.checkboxUpshiftGestioneHSAUpshift_0.setSelected(myFastronik.parametriLetti.gestioneHSAUpshift_0);
		myFastronik.checkboxUpshiftGestioneHSAUpshift_1.setSelected(myFastronik.parametriLetti.gestioneHSAUpshift_1);
		myFastronik.checkboxUpshiftGestioneHSAUpshift_2.setSelected(myFastronik.parametriLetti.gestioneHSAUpshift_2);
		myFastronik.checkboxUpshiftGestioneHSAUpshift_3.setSelected(myFastronik.parametriLetti.gestioneHSAUpshift_3);
		myFastronik.checkboxUpshiftGestioneHSAUpshift_4.setSelected(myFastronik.parametriLetti.gestioneHSAUpshift_4);
		
		myFastronik.textFont(myFastronik.createFont("Arial", 10));		
		myFastronik.fill(0);

		myFastronik.text(myFastronik.parametriLetti.tempoAttuatoreUp, 142, 106);
		myFastronik.text(myFastronik.parametriLetti.percentualePotenzaUp, 142, 132);
		myFastronik.text(myFastronik.parametriLetti.percentualePotenzaPrecarico, 142, 175);
		myFastronik.text(myFastronik.parametriLetti.percentualePotenzaPostcarico, 142, 198);
		myFastronik.text(myFastronik.parametriLetti.precaricoUpshift, 142, 221);
		myFastronik.text(myFastronik.parametriLetti.durataPostCarico, 142, 244);
		
		// Single voltages such as mVFinePrecarico and spans such as rangeCambioUpshift are shown
		// with convertiInGradiAssoluti, whereas gear thresholds use convertiInGradi; both receive
		// minSensore and maxSensore.
		myFastronik.text(Utils.convertiInMillivolt(myFastronik.parametriLetti.mVFinePrecarico), 68, 335);
		myFastronik.text(Utils.convertiInGradiAssoluti(myFastronik.parametriLetti.mVFinePrecarico, myFastronik.parametriLetti.minSensore, myFastronik.parametriLetti.maxSensore), 140, 335);		

		// timeoutCutOff_0 to _4 are stacked top to bottom in index order, about 26 to 29 px apart.
		myFastronik.text(myFastronik.parametriLetti.timeoutCutOff_0, 410, 105);
		myFastronik.text(myFastronik.parametriLetti.timeoutCutOff_1, 410, 131);
		myFastronik.text(myFastronik.parametriLetti.timeoutCutOff_2, 410, 159);
		myFastronik.text(myFastronik.parametriLetti.timeoutCutOff_3, 410, 188);
		myFastronik.text(myFastronik.parametriLetti.timeoutCutOff_4, 410, 216);
		
		myFastronik.text(myFastronik.parametriLetti.offsetTAttuatoreUp, 670, 150);
		myFastronik.text(myFastronik.parametriLetti.precaricoHSAUpshift, 670, 176);
		myFastronik.text(myFastronik.parametriLetti.percRitardo1Cutoff, 670, 210);
		myFastronik.text(myFastronik.parametriLetti.percRitardoOffCutoff, 670, 235);
		myFastronik.text(myFastronik.parametriLetti.percRitardo2Cutoff, 670, 261);
		
		// rangeCambioUpshift is converted with convertiInMillivolt, whereas the general
		// rangeCambio on the settings page is multiplied by 1000 in place.
		myFastronik.text(Utils.convertiInMillivolt(myFastronik.parametriLetti.rangeCambioUpshift), 345, 333);
		myFastronik.text(Utils.convertiInGradiAssoluti(myFastronik.parametriLetti.rangeCambioUpshift, myFastronik.parametriLetti.minSensore, myFastronik.parametriLetti.maxSensore), 415, 333);
		
		myFastronik.text(myFastronik.parametriLetti.durataOverCut, 415, 375);
		
		myFastronik.text(Utils.convertiInMillivolt(myFastronik.parametriLetti.tensioneSgancioUpshift), 598, 339);
		myFastronik.text(Utils.convertiInGradiAssoluti(myFastronik.parametriLetti.tensioneSgancioUpshift, myFastronik.parametriLetti.minSensore, myFastronik.parametriLetti.maxSensore), 670, 339);
		
		// The retry duration, pause and attempt count are printed raw.
		myFastronik.text(myFastronik.parametriLetti.durataRetryColpoUp, 670, 372);
		myFastronik.text(myFastronik.parametriLetti.durataRetryPausaUp, 670, 398);
		myFastronik.text(myFastronik.parametriLetti.tentativiRetryUp, 670, 424);
	}
	
	// Fills the downshift page in the same pattern as the upshift page: HSA checkboxes 0 to 4 plus
	// the cutoff-after-blip flag, raw timings, millivolt and absolute-degree pairs, and retry
	// settings.
	public static void parametriDownShift(MyFastronik myFastronik)
	{
		myFastronik.checkboxDownshiftGestioneHSADownshift_0.setSelected(myFastronik.parametriLetti.gestioneHSADownshift_0);
		myFastronik.checkboxDownshiftGestioneHSADownshift_1.setSelected(myFastronik.parametriLetti.gestioneHSADownshift_1);
		myFastronik.checkboxDownshiftGestioneHSADownshift_2.setSelected(myFastronik.parametriLetti.gestioneHSADownshift_2);
		myFastronik.checkboxDownshiftGestioneHSADownshift_3.setSelected(myFastronik.parametriLetti.gestioneHSADownshift_3);
		myFastronik.checkboxDownshiftGestioneHSADownshift_4.setSelected(myFastronik.parametriLetti.gestioneHSADownshift_4);
		
		// enableCutoffPostBlip also drives checkboxLiteEnableCutoffPostBlip on the lite page.
		myFastronik.checkboxDownshiftEnableCutoffPostBlip.setSelected(myFastronik.parametriLetti.enableCutoffPostBlip);
		
		myFastronik.textFont(myFastronik.createFont("Arial", 10));		
		myFastronik.fill(0);		
		 
		myFastronik.text(myFastronik.parametriLetti.tempoAttuatoreDown,142,83);
		myFastronik.text(myFastronik.parametriLetti.percentualePotenzaDown,142,109);
		myFastronik.text(myFastronik.parametriLetti.percentualePotenzaPrecaricoDown,142,146);		
		// percentualePotenzaPostcarico is the same field shown on the upshift page, so both pages
		// display one shared value.
		myFastronik.text(myFastronik.parametriLetti.percentualePotenzaPostcarico,142,169);		
		myFastronik.text(myFastronik.parametriLetti.timeoutPrecaricoBlip,142,192);	
		myFastronik.text(myFastronik.parametriLetti.durataPostCaricoDownshift,142,218);

		myFastronik.text(Utils.convertiInMillivolt(myFastronik.parametriLetti.mVFinePrecaricoDown),70,274);
		myFastronik.text(Utils.convertiInGradiAssoluti(myFastronik.parametriLetti.mVFinePrecaricoDown,myFastronik.parametriLetti.minSensore,myFastronik.parametriLetti.maxSensore),142,274);
		
		// The blip timeouts run in reverse: timeoutBlip_4 at the top (y 332) down to timeoutBlip_0
		// at y 424, the opposite order to the cut-off timeouts on the upshift page.
		myFastronik.text(myFastronik.parametriLetti.timeoutBlip_4,142,332);
		myFastronik.text(myFastronik.parametriLetti.timeoutBlip_3,142,355);
		myFastronik.text(myFastronik.parametriLetti.timeoutBlip_2,142,378);
		myFastronik.text(myFastronik.parametriLetti.timeoutBlip_1,142,401);
		myFastronik.text(myFastronik.parametriLetti.timeoutBlip_0,142,424);
		// tempoInserimentoMarcia is shared with the recovery and lite pages.
		myFastronik.text(myFastronik.parametriLetti.tempoInserimentoMarcia,142,458);

		myFastronik.text(Utils.convertiInMillivolt(myFastronik.parametriLetti.mVFineBlip),70,535);
		myFastronik.text(Utils.convertiInGradiAssoluti(myFastronik.parametriLetti.mVFineBlip,myFastronik.parametriLetti.minSensore,myFastronik.parametriLetti.maxSensore),142,535);
		
		myFastronik.text(myFastronik.parametriLetti.killBlip,408,108);
		myFastronik.text(myFastronik.parametriLetti.antispinta,408,154);
		// rangeCambioDownShift gets the same millivolt and absolute-degree pair as
		// rangeCambioUpshift.
		myFastronik.text(Utils.convertiInMillivolt(myFastronik.parametriLetti.rangeCambioDownShift),333,274);	
		myFastronik.text(Utils.convertiInGradiAssoluti(myFastronik.parametriLetti.rangeCambioDownShift,myFastronik.parametriLetti.minSensore,myFastronik.parametriLetti.maxSensore),405,274);
		
		myFastronik.text(myFastronik.parametriLetti.offsetTAttuatoreDown, 670, 144);
		myFastronik.text(myFastronik.parametriLetti.percRitardo1Blip, 670, 220);
		myFastronik.text(myFastronik.parametriLetti.percRitardoOffBlip, 670, 245);
		myFastronik.text(myFastronik.parametriLetti.percRitardo2Blip, 670, 271);
		
		myFastronik.text(Utils.convertiInMillivolt(myFastronik.parametriLetti.tensioneSgancioDownshift), 598, 372);
		myFastronik.text(Utils.convertiInGradiAssoluti(myFastronik.parametriLetti.tensioneSgancioDownshift, myFastronik.parametriLetti.minSensore, myFastronik.parametriLetti.maxSensore), 670, 372);
		
		myFastronik.text(myFastronik.parametriLetti.durataRetryColpoDown, 670, 404);
		myFastronik.text(myFastronik.parametriLetti.durataRetryPausaDown, 670, 429);
		myFastronik.text(myFastronik.parametriLetti.tentativiRetryDown, 670, 455);
	}
	
	// Fills the compact lite page, which gathers a subset of the settings, upshift, downshift,
	// recovery and utility values plus a live status strip with its own gear and battery sliders.
	// Like parametriImpostazioniCambio, it rewrites parametriLetti.rpmBase.
	public static void parametriLite(MyFastronik myFastronik)
	{
		myFastronik.checkboxLiteAbilitaBloccoRPM.setSelected(myFastronik.parametriLetti.abilitaBloccoRPM);
		myFastronik.checkboxLiteInvertiUscite.setSelected(myFastronik.parametriLetti.invertiUscite);
		myFastronik.checkboxLiteEnableTPS.setSelected(myFastronik.parametriLetti.enableTPS);
		myFastronik.checkboxLiteSegnaleSensoreCrescente.setSelected(myFastronik.parametriLetti.segnaleSensoreCrescente);
		myFastronik.checkboxLiteSegnaleTPSCrescente.setSelected(myFastronik.parametriLetti.segnaleTPSCrescente);
		myFastronik.checkboxLiteInputAsFrizione.setSelected(myFastronik.parametriLetti.inputAsFrizione);
		myFastronik.checkboxLiteLedIsRgb.setSelected(myFastronik.parametriLetti.ledIsRgb);
		myFastronik.checkboxLiteEnableBluetooth.setSelected(myFastronik.parametriLetti.enableBluetooth);
		myFastronik.checkboxLiteSelettoreAnalogico.setSelected(myFastronik.parametriLetti.selettoreAnalogico);
		
		myFastronik.textFont(myFastronik.createFont("Arial", 10));		
		myFastronik.fill(0);
		
		myFastronik.text(myFastronik.parametriLetti.tempoMessaFolle, 70, 386);
		
		myFastronik.text(myFastronik.parametriLetti.numeroDenti, 279, 543);
		
		myFastronik.text(myFastronik.parametriLetti.divisoreRPM, 260, 490);
		
		// The rpmX2 checkbox is synced among the text calls rather than with the other checkboxes
		// at the start.
		myFastronik.checkboxLiteRpmX2.setSelected(myFastronik.parametriLetti.rpmX2);
		
		// The TPS percentages use convertiInPercentuale(minTps, threshold, maxTps), as on the
		// settings page.
		myFastronik.text(Utils.convertiInPercentuale(myFastronik.parametriLetti.minTps, myFastronik.parametriLetti.sogliaTpsDownShift, myFastronik.parametriLetti.maxTps), 260, 417);
		myFastronik.text(Utils.convertiInPercentuale(myFastronik.parametriLetti.minTps, myFastronik.parametriLetti.sogliaTpsUpShift, myFastronik.parametriLetti.maxTps), 260, 438);
		myFastronik.text(Utils.convertiInMillivolt(myFastronik.parametriLetti.minTps), 260, 369);
		myFastronik.text(Utils.convertiInMillivolt(myFastronik.parametriLetti.maxTps), 260, 391);
		
		int moltiplicatore = 1;
		if (myFastronik.parametriLetti.rpmX2) moltiplicatore = 2;
		 
		// livelliBloccoRPM_5 sits in the recovery column at x 715 beside the index-5 timeouts,
		// while levels 0 to 4 appear in the column at x 400.
		myFastronik.text(Utils.calcolaRpmMotore(myFastronik.parametriLetti.livelliBloccoRPM_5, myFastronik.parametriLetti.divisoreRPM, moltiplicatore), 715, 447);
		
		myFastronik.text(myFastronik.parametriLetti.precaricoUpshiftRecovery, 715, 464);
		myFastronik.text(myFastronik.parametriLetti.timeoutCutOff_5, 715, 482);		
		myFastronik.text(myFastronik.parametriLetti.tempoInserimentoMarcia, 715, 499);
		myFastronik.text(myFastronik.parametriLetti.timeoutBlip_5, 715, 516);
		
		// tempoInserimentoMarcia is drawn twice on this page, at y 317 here and in the recovery
		// column at y 499.
		myFastronik.text(myFastronik.parametriLetti.durataPostCaricoDownshift, 715, 291);	
		myFastronik.text(myFastronik.parametriLetti.tempoInserimentoMarcia, 715, 317);
		myFastronik.text(myFastronik.parametriLetti.killBlip, 715, 334);	
		myFastronik.checkboxLiteEnableCutoffPostBlip.setSelected(myFastronik.parametriLetti.enableCutoffPostBlip);
		myFastronik.text(myFastronik.parametriLetti.antispinta, 715, 371);
		
		myFastronik.text(myFastronik.parametriLetti.precaricoUpshift, 715, 160);
		myFastronik.text(myFastronik.parametriLetti.durataPostCarico, 715, 177);
		myFastronik.text(Utils.convertiInMillivolt(myFastronik.parametriLetti.rangeCambioUpshift), 645, 218);
		// As on the upshift page, the range is a span and is shown with convertiInGradiAssoluti.
		myFastronik.text(Utils.convertiInGradiAssoluti(myFastronik.parametriLetti.rangeCambioUpshift, myFastronik.parametriLetti.minSensore, myFastronik.parametriLetti.maxSensore), 705, 218);
		
		// In this mode soglieCambioMarcia_7 is converted whatever disabledRetro holds, unlike the
		// settings page and the popup, so its row is never blanked; in motorcycle mode the top row
		// shows a dash and the Ciclistico thresholds fill rows 200 to 320.
		if (!myFastronik.parametriLetti.cambioMotociclistico)
		{
			 myFastronik.text(Utils.convertiInMillivolt(myFastronik.parametriLetti.soglieCambioMarcia_7), 240, 180);
			 myFastronik.text(Utils.convertiInMillivolt(myFastronik.parametriLetti.soglieCambioMarcia_6), 240, 200);
			 myFastronik.text(Utils.convertiInMillivolt(myFastronik.parametriLetti.soglieCambioMarcia_5), 240, 220);
			 myFastronik.text(Utils.convertiInMillivolt(myFastronik.parametriLetti.soglieCambioMarcia_4), 240, 240);
			 myFastronik.text(Utils.convertiInMillivolt(myFastronik.parametriLetti.soglieCambioMarcia_3), 240, 260);
			 myFastronik.text(Utils.convertiInMillivolt(myFastronik.parametriLetti.soglieCambioMarcia_2), 240, 280);
			 myFastronik.text(Utils.convertiInMillivolt(myFastronik.parametriLetti.soglieCambioMarcia_1), 240, 300);
			 myFastronik.text(Utils.convertiInMillivolt(myFastronik.parametriLetti.soglieCambioMarcia_0), 240, 320);
			 
			 myFastronik.text(Utils.convertiInGradi(myFastronik.parametriLetti.soglieCambioMarcia_7, myFastronik.parametriLetti.minSensore, myFastronik.parametriLetti.maxSensore), 305, 180);
			 myFastronik.text(Utils.convertiInGradi(myFastronik.parametriLetti.soglieCambioMarcia_6, myFastronik.parametriLetti.minSensore, myFastronik.parametriLetti.maxSensore), 305, 200);
			 myFastronik.text(Utils.convertiInGradi(myFastronik.parametriLetti.soglieCambioMarcia_5, myFastronik.parametriLetti.minSensore, myFastronik.parametriLetti.maxSensore), 305, 220);
			 myFastronik.text(Utils.convertiInGradi(myFastronik.parametriLetti.soglieCambioMarcia_4, myFastronik.parametriLetti.minSensore, myFastronik.parametriLetti.maxSensore), 305, 240);
			 myFastronik.text(Utils.convertiInGradi(myFastronik.parametriLetti.soglieCambioMarcia_3, myFastronik.parametriLetti.minSensore, myFastronik.parametriLetti.maxSensore), 305, 260);
			 myFastronik.text(Utils.convertiInGradi(myFastronik.parametriLetti.soglieCambioMarcia_2, myFastronik.parametriLetti.minSensore, myFastronik.parametriLetti.maxSensore), 305, 280);
			 myFastronik.text(Utils.convertiInGradi(myFastronik.parametriLetti.soglieCambioMarcia_1, myFastronik.parametriLetti.minSensore, myFastronik.parametriLetti.maxSensore), 305, 300);
			 myFastronik.text(Utils.convertiInGradi(myFastronik.parametriLetti.soglieCambioMarcia_0, myFastronik.parametriLetti.minSensore, myFastronik.parametriLetti.maxSensore), 305, 320);
		} else {
			 myFastronik.text("-", 245, 180);
			 myFastronik.text(Utils.convertiInMillivolt(myFastronik.parametriLetti.soglieCambioCiclistico_6), 240, 200);
			 myFastronik.text(Utils.convertiInMillivolt(myFastronik.parametriLetti.soglieCambioCiclistico_5), 240, 220);
			 myFastronik.text(Utils.convertiInMillivolt(myFastronik.parametriLetti.soglieCambioCiclistico_4), 240, 240);
			 myFastronik.text(Utils.convertiInMillivolt(myFastronik.parametriLetti.soglieCambioCiclistico_3), 240, 260);
			 myFastronik.text(Utils.convertiInMillivolt(myFastronik.parametriLetti.soglieCambioCiclistico_2), 240, 280);
			 myFastronik.text(Utils.convertiInMillivolt(myFastronik.parametriLetti.soglieCambioCiclistico_1), 240, 300);
			 myFastronik.text(Utils.convertiInMillivolt(myFastronik.parametriLetti.soglieCambioCiclistico_0), 240, 320);
			 
			 myFastronik.text("-", 305, 180);
			 myFastronik.text(Utils.convertiInGradi(myFastronik.parametriLetti.soglieCambioCiclistico_6, myFastronik.parametriLetti.minSensore, myFastronik.parametriLetti.maxSensore), 305, 200);
			 myFastronik.text(Utils.convertiInGradi(myFastronik.parametriLetti.soglieCambioCiclistico_5, myFastronik.parametriLetti.minSensore, myFastronik.parametriLetti.maxSensore), 305, 220);
			 myFastronik.text(Utils.convertiInGradi(myFastronik.parametriLetti.soglieCambioCiclistico_4, myFastronik.parametriLetti.minSensore, myFastronik.parametriLetti.maxSensore), 305, 240);
			 myFastronik.text(Utils.convertiInGradi(myFastronik.parametriLetti.soglieCambioCiclistico_3, myFastronik.parametriLetti.minSensore, myFastronik.parametriLetti.maxSensore), 305, 260);
			 myFastronik.text(Utils.convertiInGradi(myFastronik.parametriLetti.soglieCambioCiclistico_2, myFastronik.parametriLetti.minSensore, myFastronik.parametriLetti.maxSensore), 305, 280);
			 myFastronik.text(Utils.convertiInGradi(myFastronik.parametriLetti.soglieCambioCiclistico_1, myFastronik.parametriLetti.minSensore, myFastronik.parametriLetti.maxSensore), 305, 300);
			 myFastronik.text(Utils.convertiInGradi(myFastronik.parametriLetti.soglieCambioCiclistico_0, myFastronik.parametriLetti.minSensore, myFastronik.parametriLetti.maxSensore), 305, 320);
		}
		
		// Same side effect as on the settings page: rpmBase is recomputed from frequenzaBaseRPM
		// and stored, and parametriStatus's needle uses it.
		myFastronik.parametriLetti.rpmBase=Utils.calcolaRpmMotore(myFastronik.parametriLetti.frequenzaBaseRPM, myFastronik.parametriLetti.divisoreRPM, moltiplicatore);
		
		myFastronik.text(myFastronik.parametriLetti.rpmBase, 493, 165);
		
		// Only primary and secondary ratios appear on this page; the ratioUserMarcia values are
		// not drawn.
		myFastronik.text(myFastronik.parametriLetti.primarioMarcia1, 475, 242);
		myFastronik.text(myFastronik.parametriLetti.primarioMarcia2, 475, 262);
		myFastronik.text(myFastronik.parametriLetti.primarioMarcia3, 475, 282);
		myFastronik.text(myFastronik.parametriLetti.primarioMarcia4, 475, 302);
		myFastronik.text(myFastronik.parametriLetti.primarioMarcia5, 475, 322);
		myFastronik.text(myFastronik.parametriLetti.primarioMarcia6, 475, 342);
		
		myFastronik.text(myFastronik.parametriLetti.secondarioMarcia1, 530, 242);
		myFastronik.text(myFastronik.parametriLetti.secondarioMarcia2, 530, 262);
		myFastronik.text(myFastronik.parametriLetti.secondarioMarcia3, 530, 282);
		myFastronik.text(myFastronik.parametriLetti.secondarioMarcia4, 530, 302);
		myFastronik.text(myFastronik.parametriLetti.secondarioMarcia5, 530, 322);
		myFastronik.text(myFastronik.parametriLetti.secondarioMarcia6, 530, 342);
		
		// RPM limit levels 0 to 4 occupy rows y 262 to 342, so level 0 lines up with the second
		// ratio row.
		myFastronik.text(Utils.calcolaRpmMotore(myFastronik.parametriLetti.livelliBloccoRPM_0, myFastronik.parametriLetti.divisoreRPM, moltiplicatore), 400, 262);
		myFastronik.text(Utils.calcolaRpmMotore(myFastronik.parametriLetti.livelliBloccoRPM_1, myFastronik.parametriLetti.divisoreRPM, moltiplicatore), 400, 282);
		myFastronik.text(Utils.calcolaRpmMotore(myFastronik.parametriLetti.livelliBloccoRPM_2, myFastronik.parametriLetti.divisoreRPM, moltiplicatore), 400, 302);
		myFastronik.text(Utils.calcolaRpmMotore(myFastronik.parametriLetti.livelliBloccoRPM_3, myFastronik.parametriLetti.divisoreRPM, moltiplicatore), 400, 322);
		myFastronik.text(Utils.calcolaRpmMotore(myFastronik.parametriLetti.livelliBloccoRPM_4, myFastronik.parametriLetti.divisoreRPM, moltiplicatore), 400, 342);
		
		// status
		myFastronik.textFont(myFastronik.createFont("Arial", 11));
		
		// The status strip is white 11pt with the same zero placeholders as parametriStatus,
		// except TPS, which prints "0" and shows only the percentage.
		myFastronik.fill(255);
		
		 if (myFastronik.parametriProg.tensioneBatterie == 0)
		 {
			 myFastronik.text("00.00", 15, 56);
		 } else {
			 myFastronik.text(Utils.calcolaTensioneBatteriaFloat(myFastronik.parametriProg.tensioneBatterie), 15, 56);
		 }
		 
		 if (myFastronik.parametriProg.tempAttuatore == 0)
		 {
			 myFastronik.text("000", 18, 88);
		 } else {
			 myFastronik.text((int)myFastronik.parametriProg.tempAttuatore, 18, 88);
		 }
		 
		 if (myFastronik.parametriProg.tempCpu == 0)
		 {
			 myFastronik.text("000", 18, 108);
		 } else {
			 myFastronik.text((int)myFastronik.parametriProg.tempCpu, 18, 108);
		 }
		 
		 if (myFastronik.parametriProg.tps == 0)
			 {
				 myFastronik.text("0",100,88);
			 } else {
				 myFastronik.text(Utils.convertiInPercentuale(myFastronik.parametriLetti.minTps, myFastronik.parametriProg.tps, myFastronik.parametriLetti.maxTps), 100, 88);
			 }
		 	 	
		 if (myFastronik.parametriProg.rpm == 0)
		 {
			 myFastronik.text("00000",100,108);
		 } else {
			 myFastronik.text(Utils.calcolaRpmMotore((int)myFastronik.parametriProg.rpm, myFastronik.parametriLetti.divisoreRPM, moltiplicatore), 100, 108);
		 }
		 
		 // rpmSecondario is passed to calcolaRpmMotore without the int cast applied to rpm.
		 if (myFastronik.parametriProg.rpmSecondario == 0)
		 {
			 myFastronik.text("00000",200,88);
		 } else {
			 myFastronik.text(Utils.calcolaRpmMotore(myFastronik.parametriProg.rpmSecondario, myFastronik.parametriLetti.divisoreRPM, moltiplicatore), 200, 88);
		 }
		 
		 if (myFastronik.parametriProg.tensioneMarcia == 0)
		 {
			 myFastronik.text("0000",350,123);
		 } else {
			 myFastronik.text(Utils.convertiInMillivolt(myFastronik.parametriProg.tensioneMarcia), 350, 123);
		 }
		 
		 if (!myFastronik.parametriLetti.cambioMotociclistico)
		 {
			 // The reference threshold is printed raw, as on the status page.
			 myFastronik.text(myFastronik.parametriLetti.soglieCambioMarcia_5, 560, 60);
		 } else {
			 myFastronik.text(myFastronik.parametriLetti.soglieCambioCiclistico_5, 560, 60);
		 }
		 
		// The dots are red here, green on the status page, and again drawn only while their flag
		// is false.
		myFastronik.fill(255, 0, 0);
		
		 // LED status
		 if (!myFastronik.parametriProg.inMarciaDown)
		 {
			 myFastronik.ellipse(662, 113, 13, 13);
		 }
		 if (!myFastronik.parametriProg.inMarciaUp)
		 {
			 myFastronik.ellipse(614, 113, 13, 13);
		 }
		 if (!myFastronik.parametriProg.pulsantePressed)
		 {
			 myFastronik.ellipse(709, 113, 13, 13);
		 }
		 if (!myFastronik.parametriProg.inFreno)
		 {
			 myFastronik.ellipse(759, 113, 13, 13);
		 }
		 
		 // marcia
		 myFastronik.textFont(myFastronik.createFont("Arial", 85));
		 
		 myFastronik.fill(0);
		 // Same gear rules at 85pt in black: 100 and 10 show a dash, -1 shows R, otherwise the
		 // number.
		 if (myFastronik.parametriProg.marciaInserita == 100)
		 {
			 myFastronik.text("-", 345, 88);
		 } else {
			 if (myFastronik.parametriProg.marciaInserita == 10)
			 {
				 myFastronik.text("-", 345, 88);				 
			 } else {
				 if (myFastronik.parametriProg.marciaInserita != -1)
				 {
					 myFastronik.text(myFastronik.parametriProg.marciaInserita, 337, 94);
				 } else {
					 if (myFastronik.parametriProg.marciaInserita == -1)
					 myFastronik.text("R", 330, 95);
				 }
			 }	 
		}
		 
		 myFastronik.textFont(myFastronik.createFont("Arial", 40));
		 
		 myFastronik.fill(0);	
		 
		 // Same selector mapping as parametriStatus; the dash is drawn four pixels higher (y 57)
		 // than the letters.
		 if (!myFastronik.parametriLetti.selettoreAnalogico)
		 {
		 if (myFastronik.parametriProg.posizioneSel == 1) {
			 myFastronik.text("A", 478, 61);
		 } else {
			 if (myFastronik.parametriProg.posizioneSel == 2) {
				 myFastronik.text("M", 473, 61);
			 } else {
				 if (myFastronik.parametriProg.posizioneSel == 3) {
					 myFastronik.text("T", 478, 61);
				 } else {
					 if (myFastronik.parametriProg.posizioneSel == 4) {
				 myFastronik.text("R", 475, 61);
					 } else {
						 myFastronik.text("-", 483, 57);
					 }
				 } 
			 }
		 }
		 } else {// analog selector
			 if (myFastronik.parametriProg.posizioneSelAnalogico == 1) {
				 myFastronik.text("A", 478, 61);
			 } else {
				 if (myFastronik.parametriProg.posizioneSelAnalogico == 2) {
					 myFastronik.text("M", 473, 61);
				 } else {
					 if (myFastronik.parametriProg.posizioneSelAnalogico == 3) {
						 myFastronik.text("1", 478, 61);
					 }	else {
						 if (myFastronik.parametriProg.posizioneSelAnalogico == 4) {
							 myFastronik.text("2", 478, 61);
						 } else {
							 if (myFastronik.parametriProg.posizioneSelAnalogico == 5) {
								 myFastronik.text("3", 478, 61);
							 } else {
								 if (myFastronik.parametriProg.posizioneSelAnalogico == 6) {
									 myFastronik.text("4", 478, 61);
								 } else {
									 if (myFastronik.parametriProg.posizioneSelAnalogico == 7) {
										 myFastronik.text("5", 478, 61);
									 } else {
										 if (myFastronik.parametriProg.posizioneSelAnalogico == 8) {
											 myFastronik.text("6", 478, 61);
										 } else {
											 if (myFastronik.parametriProg.posizioneSelAnalogico == 9) {
												 myFastronik.text("R", 475, 61);
											 } else {
												 if (myFastronik.parametriProg.posizioneSelAnalogico == 10) {
													 myFastronik.text("C", 478, 61);
												 } else {
													 if (myFastronik.parametriProg.posizioneSelAnalogico == 11) {
														 myFastronik.text("T", 478, 61);
													 } else {
														 if (myFastronik.parametriProg.posizioneSelAnalogico == 12) {
															 myFastronik.text("#", 478, 61);
														 } else {
															 myFastronik.text("-", 483, 57);
														 }
													 }
												 }
											 }
										 }
									 }
								 }
							 }
						 }
					 }
				 }
			 }		 
		 }
		 	 
		 // Both lite sliders mirror the status page: the battery percentage uses the fixed bounds
		 // 18 and 25.2 and is set even when the reading is 0, and gear centring compares against
		 // threshold 5 of the active set.
		 myFastronik.sliderTensioneBatteriaLite.setValue(Utils.calcolaPercentualeCaricaBatteria(Utils.calcolaTensioneBatteriaFloat(myFastronik.parametriProg.tensioneBatterie),18, 25.2f));
		 
		 if (!myFastronik.parametriLetti.cambioMotociclistico)
		 {
		 myFastronik.sliderCentraggioMarciaLite.setValue(Utils.calcolaPercentualeSliderMarcia(myFastronik.parametriProg.tensioneMarcia, myFastronik.parametriLetti.soglieCambioMarcia_5));
		 } else {
		 myFastronik.sliderCentraggioMarciaLite.setValue(Utils.calcolaPercentualeSliderMarcia(myFastronik.parametriProg.tensioneMarcia, myFastronik.parametriLetti.soglieCambioCiclistico_5));		 
		 }
	}
}
