import g4p_controls.GImageButton;

import javax.swing.JOptionPane;

public class EventListener {

	/**
	 * Handles the buttons of the gearbox settings page: each one adjusts a value,
	 * sends the matching command to the device or reads a voltage back from it.
	 * 
	 * @param applet
	 * @param button
	 */
	public static void addButtonEventImpostazioniCambio(MyFastronik applet, GImageButton button) {

		// *************************************************************************
		// PAGINA IMPOSTAZIONI CAMBIO
		// *************************************************************************

		if (button.tag.equalsIgnoreCase("btnImpCambioSogliaCalcolaRPM") && !applet.offlineMode) {

			// Runs only when the button tag matches case-insensitively and the applet is not in
			// offline mode; every device command below needs a live connection.
			Utils.checkStatusIsActive(applet);
			
			// Calcola le RPM di "blocco" in base a marcia impostata, rapporto ruota fonica,
			// ratio_user e calcola anche(se la flag è attiva), in funzione anche della marcia
			// selezionata e del rapporto ruota fonica

			int sogliaBlocco12;
			int sogliaBlocco23;
			int sogliaBlocco34;
			int sogliaBlocco45;
			int sogliaBlocco56;

			// With calcoloRpmDaRatio set, each lock threshold comes from the user ratios of two
			// adjacent gears; otherwise it comes from the primary/secondary tooth counts of both
			// gears. Both paths scale by rpmBase.
			if (applet.parametriProg.calcoloRpmDaRatio) {
				sogliaBlocco12 = Utils.calcolaRpmDiBloccoUtility(applet.parametriLetti.ratioUserMarcia1,
						applet.parametriLetti.ratioUserMarcia2, applet.parametriLetti.rpmBase);
				sogliaBlocco23 = Utils.calcolaRpmDiBloccoUtility(applet.parametriLetti.ratioUserMarcia2,
						applet.parametriLetti.ratioUserMarcia3, applet.parametriLetti.rpmBase);
				sogliaBlocco34 = Utils.calcolaRpmDiBloccoUtility(applet.parametriLetti.ratioUserMarcia3,
						applet.parametriLetti.ratioUserMarcia4, applet.parametriLetti.rpmBase);
				sogliaBlocco45 = Utils.calcolaRpmDiBloccoUtility(applet.parametriLetti.ratioUserMarcia4,
						applet.parametriLetti.ratioUserMarcia5, applet.parametriLetti.rpmBase);
				sogliaBlocco56 = Utils.calcolaRpmDiBloccoUtility(applet.parametriLetti.ratioUserMarcia5,
						applet.parametriLetti.ratioUserMarcia6, applet.parametriLetti.rpmBase);
			} else {
				sogliaBlocco12 = Utils.calcolaRpmDiBloccoUtility(applet.parametriLetti.primarioMarcia1,
						applet.parametriLetti.secondarioMarcia1, applet.parametriLetti.primarioMarcia2,
						applet.parametriLetti.secondarioMarcia2, applet.parametriLetti.rpmBase);
				sogliaBlocco23 = Utils.calcolaRpmDiBloccoUtility(applet.parametriLetti.primarioMarcia2,
						applet.parametriLetti.secondarioMarcia2, applet.parametriLetti.primarioMarcia3,
						applet.parametriLetti.secondarioMarcia3, applet.parametriLetti.rpmBase);
				sogliaBlocco34 = Utils.calcolaRpmDiBloccoUtility(applet.parametriLetti.primarioMarcia3,
						applet.parametriLetti.secondarioMarcia3, applet.parametriLetti.primarioMarcia4,
						applet.parametriLetti.secondarioMarcia4, applet.parametriLetti.rpmBase);
				sogliaBlocco45 = Utils.calcolaRpmDiBloccoUtility(applet.parametriLetti.primarioMarcia4,
						applet.parametriLetti.secondarioMarcia4, applet.parametriLetti.primarioMarcia5,
						applet.parametriLetti.secondarioMarcia5, applet.parametriLetti.rpmBase);
				sogliaBlocco56 = Utils.calcolaRpmDiBloccoUtility(applet.parametriLetti.primarioMarcia5,
						applet.parametriLetti.secondarioMarcia5, applet.parametriLetti.primarioMarcia6,
						applet.parametriLetti.secondarioMarcia6, applet.parametriLetti.rpmBase);
			}

			// With rpmX2 the RPM computation doubles its result, so the same stored level yields
			// twice the RPM; the targets below are compared against that scaled value.
			int moltiplicatore;
			if (applet.parametriLetti.rpmX2) {
				moltiplicatore = 2;
			} else {
				moltiplicatore = 1;
			}

			// prima soglia blocco
			if (Utils.calcolaRpmMotore(applet.parametriLetti.livelliBloccoRPM_0, applet.parametriLetti.divisoreRPM,
					moltiplicatore) < sogliaBlocco12) {
				// Steps the stored level up by one device increment per "1D1" command until the
				// engine RPM computed from it reaches the target, so the local copy and the device
				// move in lockstep. There is no iteration cap: if calcolaRpmMotore never reaches
				// sogliaBlocco12 (for example a zero increment), this loop sends commands forever.
				while (Utils.calcolaRpmMotore(applet.parametriLetti.livelliBloccoRPM_0, applet.parametriLetti.divisoreRPM,
						moltiplicatore) < sogliaBlocco12) {
					// The local value is changed before the command is sent, so after an
					// interrupted loop the local level may be one increment ahead of the device.
					applet.parametriLetti.livelliBloccoRPM_0 = applet.parametriLetti.livelliBloccoRPM_0 + CommandValueMapping.cmd1DValue;
					Utils.inviaComandoNoSound(applet, "1D1");
					// A 10 ms pause between commands, so a long correction sends at most about 100
					// commands per second.
					applet.delay(10);
				}
			} else {
				// Taken when the current RPM is equal to or above the target; the loop exits at
				// once when equal, so no command is sent. Each step lowers the level and sends the
				// lowercase "1d1" counterpart.
				while (Utils.calcolaRpmMotore(applet.parametriLetti.livelliBloccoRPM_0, applet.parametriLetti.divisoreRPM,
						moltiplicatore) > sogliaBlocco12) {
					applet.parametriLetti.livelliBloccoRPM_0 = applet.parametriLetti.livelliBloccoRPM_0 - CommandValueMapping.cmd1DValue;
					Utils.inviaComandoNoSound(applet, "1d1");
					applet.delay(10);
				}
			}
			// seconda soglia blocco
			if (Utils.calcolaRpmMotore(applet.parametriLetti.livelliBloccoRPM_1, applet.parametriLetti.divisoreRPM,
					moltiplicatore) < sogliaBlocco23) {
				// Same correction for the 2→3 threshold, using the "1E1"/"1e1" command pair and
				// the cmd1EValue step.
				while (Utils.calcolaRpmMotore(applet.parametriLetti.livelliBloccoRPM_1, applet.parametriLetti.divisoreRPM,
						moltiplicatore) < sogliaBlocco23) {
					applet.parametriLetti.livelliBloccoRPM_1 = applet.parametriLetti.livelliBloccoRPM_1 + CommandValueMapping.cmd1EValue;
					Utils.inviaComandoNoSound(applet, "1E1");
					applet.delay(10);
				}
			} else {
				while (Utils.calcolaRpmMotore(applet.parametriLetti.livelliBloccoRPM_1, applet.parametriLetti.divisoreRPM,
						moltiplicatore) > sogliaBlocco23) {
					applet.parametriLetti.livelliBloccoRPM_1 = applet.parametriLetti.livelliBloccoRPM_1 - CommandValueMapping.cmd1EValue;
					Utils.inviaComandoNoSound(applet, "1e1");
					applet.delay(10);
				}
			}
			// terza soglia blocco
			if (Utils.calcolaRpmMotore(applet.parametriLetti.livelliBloccoRPM_2, applet.parametriLetti.divisoreRPM,
					moltiplicatore) < sogliaBlocco34) {
				// Same correction for the 3→4 threshold with "1F1"/"1f1".
				while (Utils.calcolaRpmMotore(applet.parametriLetti.livelliBloccoRPM_2, applet.parametriLetti.divisoreRPM,
						moltiplicatore) < sogliaBlocco34) {
					applet.parametriLetti.livelliBloccoRPM_2 = applet.parametriLetti.livelliBloccoRPM_2 + CommandValueMapping.cmd1FValue;
					Utils.inviaComandoNoSound(applet, "1F1");
					applet.delay(10);
				}
			} else {
				while (Utils.calcolaRpmMotore(applet.parametriLetti.livelliBloccoRPM_2, applet.parametriLetti.divisoreRPM,
						moltiplicatore) > sogliaBlocco34) {
					applet.parametriLetti.livelliBloccoRPM_2 = applet.parametriLetti.livelliBloccoRPM_2 - CommandValueMapping.cmd1FValue;
					Utils.inviaComandoNoSound(applet, "1f1");
					applet.delay(10);
				}
			}
			// quarta soglia blocco
			if (Utils.calcolaRpmMotore(applet.parametriLetti.livelliBloccoRPM_3, applet.parametriLetti.divisoreRPM,
					moltiplicatore) < sogliaBlocco45) {
				// Same correction for the 4→5 threshold with "1G1"/"1g1".
				while (Utils.calcolaRpmMotore(applet.parametriLetti.livelliBloccoRPM_3, applet.parametriLetti.divisoreRPM,
						moltiplicatore) < sogliaBlocco45) {
					applet.parametriLetti.livelliBloccoRPM_3 = applet.parametriLetti.livelliBloccoRPM_3 + CommandValueMapping.cmd1GValue;
					Utils.inviaComandoNoSound(applet, "1G1");
					applet.delay(10);
				}
			} else {
				while (Utils.calcolaRpmMotore(applet.parametriLetti.livelliBloccoRPM_3, applet.parametriLetti.divisoreRPM,
						moltiplicatore) > sogliaBlocco45) {
					applet.parametriLetti.livelliBloccoRPM_3 = applet.parametriLetti.livelliBloccoRPM_3 - CommandValueMapping.cmd1GValue;
					Utils.inviaComandoNoSound(applet, "1g1");
					applet.delay(10);
				}
			}
			// quinta soglia blocco
			if (Utils.calcolaRpmMotore(applet.parametriLetti.livelliBloccoRPM_4, applet.parametriLetti.divisoreRPM,
					moltiplicatore) < sogliaBlocco56) {
				// Same correction for the 5→6 threshold with "1H1"/"1h1".
				while (Utils.calcolaRpmMotore(applet.parametriLetti.livelliBloccoRPM_4, applet.parametriLetti.divisoreRPM,
						moltiplicatore) < sogliaBlocco56) {
					applet.parametriLetti.livelliBloccoRPM_4 = applet.parametriLetti.livelliBloccoRPM_4 + CommandValueMapping.cmd1HValue;
					Utils.inviaComandoNoSound(applet, "1H1");
					applet.delay(10);
				}
			} else {
				while (Utils.calcolaRpmMotore(applet.parametriLetti.livelliBloccoRPM_4, applet.parametriLetti.divisoreRPM,
						moltiplicatore) > sogliaBlocco56) {
					applet.parametriLetti.livelliBloccoRPM_4 = applet.parametriLetti.livelliBloccoRPM_4 - CommandValueMapping.cmd1HValue;
					Utils.inviaComandoNoSound(applet, "1h1");
					applet.delay(10);
				}
			}
			
			// Each handler calls activeStatus after the command; checkStatusIsActive at its start
			// is always paired with it.
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioNumeroDentiPiu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			// The bound is checked before adding, so the value may end up past maxDentiRuotaFonica
			// by less than one cmd2PValue step.
			if (applet.parametriLetti.numeroDenti < CommandValueMapping.maxDentiRuotaFonica) {
				applet.parametriLetti.numeroDenti = applet.parametriLetti.numeroDenti + CommandValueMapping.cmd2PValue;
				Utils.inviaComando(applet, "2P2");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioNumeroDentiMeno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			// The guard only requires a value above zero, so a step larger than the current value
			// can push the count below zero.
			if (applet.parametriLetti.numeroDenti > 0) {
				applet.parametriLetti.numeroDenti = applet.parametriLetti.numeroDenti - CommandValueMapping.cmd2PValue;
				Utils.inviaComando(applet, "2p2");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioNumCilindriPiu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			// Uses <= rather than <, so divisoreRPM can reach maxNumeroCilindri + 1.
			if (applet.parametriLetti.divisoreRPM <= Utils.maxNumeroCilindri) {
				applet.parametriLetti.divisoreRPM++;
				Utils.inviaComando(applet, "0Z0");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioNumCilindriMeno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			// The value stays at 1 or more, since it is used as a divisor in calcolaRpmMotore.
			if (applet.parametriLetti.divisoreRPM > 1) {
				applet.parametriLetti.divisoreRPM--;
				Utils.inviaComando(applet, "0z0");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioRpmBasePiu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			// The click counter is only ever incremented in the handlers shown; once it passes 10,
			// every later press sends ten steps.
			applet.counterClickFrequenzaBaseRPM++;
			if (applet.counterClickFrequenzaBaseRPM > 10) {
				// Fast mode: ten steps 20 ms apart (1000 / 50), rechecking the limit before each
				// step, with the silent send variant.
				for (int i = 0; i < 10; i++) {

					if (applet.parametriLetti.frequenzaBaseRPM < CommandValueMapping.maxRPM) {
						applet.parametriLetti.frequenzaBaseRPM = applet.parametriLetti.frequenzaBaseRPM + CommandValueMapping.cmd2QValue;
						Utils.inviaComandoNoSound(applet, "2Q2");
					}
					// The delay runs even when the limit stops the step, so a press at the limit
					// still takes about 200 ms.
					applet.delay(1000 / 50);
				}
			} else {
				if (applet.parametriLetti.frequenzaBaseRPM < CommandValueMapping.maxRPM) {
					applet.parametriLetti.frequenzaBaseRPM = applet.parametriLetti.frequenzaBaseRPM + CommandValueMapping.cmd2QValue;
					Utils.inviaComando(applet, "2Q2");
				}
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioRpmBaseMeno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			// The increase and decrease buttons share one counter, so clicks on either count
			// towards the fast mode of both.
			applet.counterClickFrequenzaBaseRPM++;
			if (applet.counterClickFrequenzaBaseRPM > 10) {
				for (int i = 0; i < 10; i++) {

					if (applet.parametriLetti.frequenzaBaseRPM > 0) {
						applet.parametriLetti.frequenzaBaseRPM = applet.parametriLetti.frequenzaBaseRPM - CommandValueMapping.cmd2QValue;
						Utils.inviaComandoNoSound(applet, "2q2");
					}
					applet.delay(1000 / 50);
				}
			} else {
				if (applet.parametriLetti.frequenzaBaseRPM > 0) {
					applet.parametriLetti.frequenzaBaseRPM = applet.parametriLetti.frequenzaBaseRPM - CommandValueMapping.cmd2QValue;
					Utils.inviaComando(applet, "2q2");
				}
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioRatioUserMarcia1Piu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			// Each ratio button pairs a local step of cmdExtraNValue with a single-character
			// command; the character must match the gear, or the device and the local copy will
			// diverge.
			if (applet.parametriLetti.ratioUserMarcia1 < CommandValueMapping.maxRatioUser) {
				applet.parametriLetti.ratioUserMarcia1 = applet.parametriLetti.ratioUserMarcia1 + CommandValueMapping.cmdExtra1Value;
				Utils.inviaComando(applet, ")");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioRatioUserMarcia1Meno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.ratioUserMarcia1 > 0) {
				applet.parametriLetti.ratioUserMarcia1 = applet.parametriLetti.ratioUserMarcia1 - CommandValueMapping.cmdExtra1Value;
				Utils.inviaComando(applet, "(");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioRatioUserMarcia2Piu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.ratioUserMarcia2 < CommandValueMapping.maxRatioUser) {

				applet.parametriLetti.ratioUserMarcia2 = applet.parametriLetti.ratioUserMarcia2 + CommandValueMapping.cmdExtra2Value;
				Utils.inviaComando(applet, "]");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioRatioUserMarcia2Meno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.ratioUserMarcia2 > 0) {
				applet.parametriLetti.ratioUserMarcia2 = applet.parametriLetti.ratioUserMarcia2 - CommandValueMapping.cmdExtra2Value;
				Utils.inviaComando(applet, "[");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioRatioUserMarcia3Piu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.ratioUserMarcia3 < CommandValueMapping.maxRatioUser) {
				applet.parametriLetti.ratioUserMarcia3 = applet.parametriLetti.ratioUserMarcia3 + CommandValueMapping.cmdExtra3Value;
				Utils.inviaComando(applet, "}");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioRatioUserMarcia3Meno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.ratioUserMarcia3 > 0) {
				applet.parametriLetti.ratioUserMarcia3 = applet.parametriLetti.ratioUserMarcia3 - CommandValueMapping.cmdExtra3Value;
				Utils.inviaComando(applet, "{");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioRatioUserMarcia4Piu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.ratioUserMarcia4 < CommandValueMapping.maxRatioUser) {
				applet.parametriLetti.ratioUserMarcia4 = applet.parametriLetti.ratioUserMarcia4 + CommandValueMapping.cmdExtra4Value;
				Utils.inviaComando(applet, "_");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioRatioUserMarcia4Meno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.ratioUserMarcia4 > 0) {
				applet.parametriLetti.ratioUserMarcia4 = applet.parametriLetti.ratioUserMarcia4 - CommandValueMapping.cmdExtra4Value;
				Utils.inviaComando(applet, "-");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioRatioUserMarcia5Piu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.ratioUserMarcia5 < CommandValueMapping.maxRatioUser) {
				applet.parametriLetti.ratioUserMarcia5 = applet.parametriLetti.ratioUserMarcia5 + CommandValueMapping.cmdExtra5Value;
				Utils.inviaComando(applet, ":");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioRatioUserMarcia5Meno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.ratioUserMarcia5 > 0) {
				applet.parametriLetti.ratioUserMarcia5 = applet.parametriLetti.ratioUserMarcia5 - CommandValueMapping.cmdExtra5Value;
				Utils.inviaComando(applet, ".");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioRatioUserMarcia6Piu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.ratioUserMarcia6 < CommandValueMapping.maxRatioUser) {
				applet.parametriLetti.ratioUserMarcia6 = applet.parametriLetti.ratioUserMarcia6 + CommandValueMapping.cmdExtra6Value;
				Utils.inviaComando(applet, ";");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioRatioUserMarcia6Meno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.ratioUserMarcia6 > 0) {
				applet.parametriLetti.ratioUserMarcia6 = applet.parametriLetti.ratioUserMarcia6 - CommandValueMapping.cmdExtra6Value;
				Utils.inviaComando(applet, ",");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioPrimarioMarcia1Piu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			// Tooth counts are kept in 0..100, moving by one per press; each gear has its own
			// uppercase/lowercase command pair.
			if (applet.parametriLetti.primarioMarcia1 < 100) {
				applet.parametriLetti.primarioMarcia1++;
				Utils.inviaComando(applet, "3P3");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioPrimarioMarcia1Meno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.primarioMarcia1 > 0) {
				applet.parametriLetti.primarioMarcia1--;
				Utils.inviaComando(applet, "3p3");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioPrimarioMarcia2Piu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.primarioMarcia2 < 100) {
				applet.parametriLetti.primarioMarcia2++;
				Utils.inviaComando(applet, "3R3");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioPrimarioMarcia2Meno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.primarioMarcia2 > 0) {
				applet.parametriLetti.primarioMarcia2--;
				Utils.inviaComando(applet, "3r3");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioPrimarioMarcia3Piu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.primarioMarcia3 < 100) {
				applet.parametriLetti.primarioMarcia3++;
				Utils.inviaComando(applet, "3T3");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioPrimarioMarcia3Meno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.primarioMarcia3 > 0) {
				applet.parametriLetti.primarioMarcia3--;
				Utils.inviaComando(applet, "3t3");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioPrimarioMarcia4Piu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.primarioMarcia4 < 100) {
				applet.parametriLetti.primarioMarcia4++;
				Utils.inviaComando(applet, "3V3");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioPrimarioMarcia4Meno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.primarioMarcia4 > 0) {
				applet.parametriLetti.primarioMarcia4--;
				Utils.inviaComando(applet, "3v3");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioPrimarioMarcia5Piu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.primarioMarcia5 < 100) {
				applet.parametriLetti.primarioMarcia5++;
				Utils.inviaComando(applet, "3X3");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioPrimarioMarcia5Meno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.primarioMarcia5 > 0) {
				applet.parametriLetti.primarioMarcia5--;
				Utils.inviaComando(applet, "3x3");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioPrimarioMarcia6Piu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.primarioMarcia6 < 100) {
				applet.parametriLetti.primarioMarcia6++;
				Utils.inviaComando(applet, "3)3");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioPrimarioMarcia6Meno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.primarioMarcia6 > 0) {
				applet.parametriLetti.primarioMarcia6--;
				Utils.inviaComando(applet, "3(3");
			}
			Utils.activeStatus(applet);
		}

		// Secondary tooth counts use the same 0..100 bounds and their own command pairs, distinct
		// from the primary ones.
		if (button.tag.equalsIgnoreCase("btnImpCambioSecondarioMarcia1Piu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.secondarioMarcia1 < 100) {
				applet.parametriLetti.secondarioMarcia1++;
				Utils.inviaComando(applet, "3Q3");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioSecondarioMarcia1Meno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.secondarioMarcia1 > 0) {
				applet.parametriLetti.secondarioMarcia1--;
				Utils.inviaComando(applet, "3q3");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioSecondarioMarcia2Piu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.secondarioMarcia2 < 100) {
				applet.parametriLetti.secondarioMarcia2++;
				Utils.inviaComando(applet, "3S3");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioSecondarioMarcia2Meno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.secondarioMarcia2 > 0) {
				applet.parametriLetti.secondarioMarcia2--;
				Utils.inviaComando(applet, "3s3");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioSecondarioMarcia3Piu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.secondarioMarcia3 < 100) {
				applet.parametriLetti.secondarioMarcia3++;
				Utils.inviaComando(applet, "3U3");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioSecondarioMarcia3Meno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.secondarioMarcia3 > 0) {
				applet.parametriLetti.secondarioMarcia3--;
				Utils.inviaComando(applet, "3u3");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioSecondarioMarcia4Piu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.secondarioMarcia4 < 100) {
				applet.parametriLetti.secondarioMarcia4++;
				Utils.inviaComando(applet, "3W3");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioSecondarioMarcia4Meno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.secondarioMarcia4 > 0) {
				applet.parametriLetti.secondarioMarcia4--;
				Utils.inviaComando(applet, "3w3");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioSecondarioMarcia5Piu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.secondarioMarcia5 < 100) {
				applet.parametriLetti.secondarioMarcia5++;
				Utils.inviaComando(applet, "3Z3");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioSecondarioMarcia5Meno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.secondarioMarcia5 > 0) {
				applet.parametriLetti.secondarioMarcia5--;
				Utils.inviaComando(applet, "3z3");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioSecondarioMarcia6Piu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.secondarioMarcia6 < 100) {
				applet.parametriLetti.secondarioMarcia6++;
				Utils.inviaComando(applet, "3]3");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioSecondarioMarcia6Meno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.secondarioMarcia6 > 0) {
				applet.parametriLetti.secondarioMarcia6--;
				Utils.inviaComando(applet, "3[3");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioSogliaBloccoRpmMarciaRecoveryPiu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			// The recovery-gear threshold uses its own click counter, separate from the one for
			// frequenzaBaseRPM, with the same ten-step fast mode.
			applet.counterClickLivelliBloccoRPM_5++;
			if (applet.counterClickLivelliBloccoRPM_5 > 10) {
				for (int i = 0; i < 10; i++) {

					if (applet.parametriLetti.livelliBloccoRPM_5 < CommandValueMapping.maxRPM) {
						applet.parametriLetti.livelliBloccoRPM_5 = applet.parametriLetti.livelliBloccoRPM_5
								+ CommandValueMapping.cmd1IValue;
						Utils.inviaComandoNoSound(applet, "1I1");
					}
					applet.delay(1000 / 50);
				}
			} else {
				if (applet.parametriLetti.livelliBloccoRPM_5 < CommandValueMapping.maxRPM) {
					applet.parametriLetti.livelliBloccoRPM_5 = applet.parametriLetti.livelliBloccoRPM_5
							+ CommandValueMapping.cmd1IValue;
					Utils.inviaComando(applet, "1I1");
				}
			}
			Utils.activeStatus(applet);
		}
		if (button.tag.equalsIgnoreCase("btnImpCambioSogliaBloccoRpmMarciaRecoveryMeno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			applet.counterClickLivelliBloccoRPM_5++;
			if (applet.counterClickLivelliBloccoRPM_5 > 10) {
				for (int i = 0; i < 10; i++) {

					if (applet.parametriLetti.livelliBloccoRPM_5 > 0) {
						applet.parametriLetti.livelliBloccoRPM_5 = applet.parametriLetti.livelliBloccoRPM_5
								- CommandValueMapping.cmd1IValue;
						Utils.inviaComandoNoSound(applet, "1i1");
					}
					applet.delay(1000 / 50);
				}
			} else {
				if (applet.parametriLetti.livelliBloccoRPM_5 > 0) {
					applet.parametriLetti.livelliBloccoRPM_5 = applet.parametriLetti.livelliBloccoRPM_5
							- CommandValueMapping.cmd1IValue;
					Utils.inviaComando(applet, "1i1");
				}
			}
			Utils.activeStatus(applet);
		}

		// Manual adjustment of the same levels the automatic calculation sets, with the same
		// command strings, so either path leaves the device in the same state.
		if (button.tag.equalsIgnoreCase("btnImpCambioSogliaBloccoRpmMarcia2Piu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.livelliBloccoRPM_0 < CommandValueMapping.maxRPM) {
				applet.parametriLetti.livelliBloccoRPM_0 = applet.parametriLetti.livelliBloccoRPM_0
						+ CommandValueMapping.cmd1DValue;
				Utils.inviaComando(applet, "1D1");
			}
			Utils.activeStatus(applet);
		}
		if (button.tag.equalsIgnoreCase("btnImpCambioSogliaBloccoRpmMarcia2Meno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.livelliBloccoRPM_0 > 0) {
				applet.parametriLetti.livelliBloccoRPM_0 = applet.parametriLetti.livelliBloccoRPM_0
						- CommandValueMapping.cmd1DValue;
				Utils.inviaComando(applet, "1d1");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioSogliaBloccoRpmMarcia3Piu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.livelliBloccoRPM_1 < CommandValueMapping.maxRPM) {
				applet.parametriLetti.livelliBloccoRPM_1 = applet.parametriLetti.livelliBloccoRPM_1
						+ CommandValueMapping.cmd1EValue;
				Utils.inviaComando(applet, "1E1");
			}
			Utils.activeStatus(applet);
		}
		if (button.tag.equalsIgnoreCase("btnImpCambioSogliaBloccoRpmMarcia3Meno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.livelliBloccoRPM_1 > 0) {
				applet.parametriLetti.livelliBloccoRPM_1 = applet.parametriLetti.livelliBloccoRPM_1
						- CommandValueMapping.cmd1EValue;
				Utils.inviaComando(applet, "1e1");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioSogliaBloccoRpmMarcia4Piu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.livelliBloccoRPM_2 < CommandValueMapping.maxRPM) {
				applet.parametriLetti.livelliBloccoRPM_2 = applet.parametriLetti.livelliBloccoRPM_2
						+ CommandValueMapping.cmd1FValue;
				Utils.inviaComando(applet, "1F1");
			}
			Utils.activeStatus(applet);
		}
		if (button.tag.equalsIgnoreCase("btnImpCambioSogliaBloccoRpmMarcia4Meno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.livelliBloccoRPM_2 > 0) {
				applet.parametriLetti.livelliBloccoRPM_2 = applet.parametriLetti.livelliBloccoRPM_2
						- CommandValueMapping.cmd1FValue;
				Utils.inviaComando(applet, "1f1");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioSogliaBloccoRpmMarcia5Piu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.livelliBloccoRPM_3 < CommandValueMapping.maxRPM) {
				applet.parametriLetti.livelliBloccoRPM_3 = applet.parametriLetti.livelliBloccoRPM_3
						+ CommandValueMapping.cmd1GValue;
				Utils.inviaComando(applet, "1G1");
			}
			Utils.activeStatus(applet);
		}
		if (button.tag.equalsIgnoreCase("btnImpCambioSogliaBloccoRpmMarcia5Meno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.livelliBloccoRPM_3 > 0) {
				applet.parametriLetti.livelliBloccoRPM_3 = applet.parametriLetti.livelliBloccoRPM_3
						- CommandValueMapping.cmd1GValue;
				Utils.inviaComando(applet, "1g1");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioSogliaBloccoRpmMarcia6Piu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.livelliBloccoRPM_4 < CommandValueMapping.maxRPM) {
				applet.parametriLetti.livelliBloccoRPM_4 = applet.parametriLetti.livelliBloccoRPM_4
						+ CommandValueMapping.cmd1HValue;
				Utils.inviaComando(applet, "1H1");
			}
			Utils.activeStatus(applet);
		}
		if (button.tag.equalsIgnoreCase("btnImpCambioSogliaBloccoRpmMarcia6Meno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.livelliBloccoRPM_4 > 0) {
				applet.parametriLetti.livelliBloccoRPM_4 = applet.parametriLetti.livelliBloccoRPM_4
						- CommandValueMapping.cmd1HValue;
				Utils.inviaComando(applet, "1h1");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioRangeCambioPiu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			// rangeCambio is capped by maxVolt, so it is stored on a voltage scale.
			if (applet.parametriLetti.rangeCambio < CommandValueMapping.maxVolt) {
				applet.parametriLetti.rangeCambio = applet.parametriLetti.rangeCambio + CommandValueMapping.cmd1KValue;
				Utils.inviaComando(applet, "1K1");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioRangeCambioMeno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.rangeCambio > 0) {
				applet.parametriLetti.rangeCambio = applet.parametriLetti.rangeCambio - CommandValueMapping.cmd1KValue;
				Utils.inviaComando(applet, "1k1");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioLeggiR") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			// A voltage capture is only sent while the real-time status is stopped; otherwise an
			// error is shown and nothing is sent.
			if (!applet.parametriProg.realTimeStatus) {
				Utils.inviaComando(applet, "2D2");
				// aspetta un secondo
				applet.delay(1000);
				// The dialog is modal, so the read-back and redraw run only after the user closes
				// it.
				JOptionPane.showMessageDialog(null, "Lettura tensione marcia RETRO avvenuta con successo!", "INFO",
						JOptionPane.INFORMATION_MESSAGE);
				// Reads the parameters back so the captured voltage shows up locally, then
				// refreshingCanvas forces a redraw.
				aggiornaParametri(applet);
				applet.refreshingCanvas = true;
			} else {
				JOptionPane.showMessageDialog(null,
						"Interrompi lo status (clicca su 'STOP' nella schermata 'STATUS') prima di acquisire la tensione marcia!",
						"ERRORE", JOptionPane.ERROR_MESSAGE);
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioLeggiN") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (!applet.parametriProg.realTimeStatus) {
				Utils.inviaComando(applet, "2d2");
				// aspetta un secondo
				applet.delay(1000);
				JOptionPane.showMessageDialog(null, "Lettura tensione marcia FOLLE avvenuta con successo!", "INFO",
						JOptionPane.INFORMATION_MESSAGE);
				aggiornaParametri(applet);
				applet.refreshingCanvas = true;
			} else {
				JOptionPane.showMessageDialog(null,
						"Interrompi lo status (clicca su 'STOP' nella schermata 'STATUS') prima di acquisire la tensione marcia!",
						"ERRORE", JOptionPane.ERROR_MESSAGE);
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioLeggi1") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (!applet.parametriProg.realTimeStatus) {
				Utils.inviaComando(applet, "2C2");
				// aspetta un secondo
				applet.delay(1000);
				JOptionPane.showMessageDialog(null, "Lettura tensione marcia 1^ avvenuta con successo!", "INFO",
						JOptionPane.INFORMATION_MESSAGE);
				aggiornaParametri(applet);
				applet.refreshingCanvas = true;
			} else {
				JOptionPane.showMessageDialog(null,
						"Interrompi lo status (clicca su 'STOP' nella schermata 'STATUS') prima di acquisire la tensione marcia!",
						"ERRORE", JOptionPane.ERROR_MESSAGE);
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioLeggi2") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (!applet.parametriProg.realTimeStatus) {
				Utils.inviaComando(applet, "2c2");
				// aspetta un secondo
				applet.delay(1000);
				JOptionPane.showMessageDialog(null, "Lettura tensione marcia 2^ avvenuta con successo!", "INFO",
						JOptionPane.INFORMATION_MESSAGE);
				aggiornaParametri(applet);
				applet.refreshingCanvas = true;
			} else {
				JOptionPane.showMessageDialog(null,
						"Interrompi lo status (clicca su 'STOP' nella schermata 'STATUS') prima di acquisire la tensione marcia!",
						"ERRORE", JOptionPane.ERROR_MESSAGE);
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioLeggi3") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (!applet.parametriProg.realTimeStatus) {
				Utils.inviaComando(applet, "2B2");
				// aspetta un secondo
				applet.delay(1000);
				JOptionPane.showMessageDialog(null, "Lettura tensione marcia 3^ avvenuta con successo!", "INFO",
						JOptionPane.INFORMATION_MESSAGE);
				aggiornaParametri(applet);
				applet.refreshingCanvas = true;
			} else {
				JOptionPane.showMessageDialog(null,
						"Interrompi lo status (clicca su 'STOP' nella schermata 'STATUS') prima di acquisire la tensione marcia!",
						"ERRORE", JOptionPane.ERROR_MESSAGE);
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioLeggi4") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (!applet.parametriProg.realTimeStatus) {
				Utils.inviaComando(applet, "2b2");
				// aspetta un secondo
				applet.delay(1000);
				JOptionPane.showMessageDialog(null, "Lettura tensione marcia 4^ avvenuta con successo!", "INFO",
						JOptionPane.INFORMATION_MESSAGE);
				aggiornaParametri(applet);
				applet.refreshingCanvas = true;
			} else {
				JOptionPane.showMessageDialog(null,
						"Interrompi lo status (clicca su 'STOP' nella schermata 'STATUS') prima di acquisire la tensione marcia!",
						"ERRORE", JOptionPane.ERROR_MESSAGE);
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioLeggi5") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (!applet.parametriProg.realTimeStatus) {
				Utils.inviaComando(applet, "2A2");
				// aspetta un secondo
				applet.delay(1000);
				JOptionPane.showMessageDialog(null, "Lettura tensione marcia 5^ avvenuta con successo!", "INFO",
						JOptionPane.INFORMATION_MESSAGE);
				aggiornaParametri(applet);
				applet.refreshingCanvas = true;
			} else {
				JOptionPane.showMessageDialog(null,
						"Interrompi lo status (clicca su 'STOP' nella schermata 'STATUS') prima di acquisire la tensione marcia!",
						"ERRORE", JOptionPane.ERROR_MESSAGE);
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioLeggi6") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (!applet.parametriProg.realTimeStatus) {
				Utils.inviaComando(applet, "2a2");
				// aspetta un secondo
				applet.delay(1000);
				JOptionPane.showMessageDialog(null, "Lettura tensione marcia 6^ avvenuta con successo!", "INFO",
						JOptionPane.INFORMATION_MESSAGE);
				aggiornaParametri(applet);
				applet.refreshingCanvas = true;
			} else {
				JOptionPane.showMessageDialog(null,
						"Interrompi lo status (clicca su 'STOP' nella schermata 'STATUS') prima di acquisire la tensione marcia!",
						"ERRORE", JOptionPane.ERROR_MESSAGE);
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioMaxTps") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (!applet.parametriProg.realTimeStatus) {
				// Captures the TPS maximum under the same stopped-status rule and one-second wait
				// as the gear voltages.
				Utils.inviaComando(applet, "2)2");
				// aspetta un secondo
				applet.delay(1000);
				JOptionPane.showMessageDialog(null, "Lettura valore massimo del sensore TPS avvenuta con successo!",
						"INFO", JOptionPane.INFORMATION_MESSAGE);
				aggiornaParametri(applet);
				applet.refreshingCanvas = true;
			} else {
				JOptionPane.showMessageDialog(null,
						"Interrompi lo status (clicca su 'STOP' nella schermata 'STATUS') prima di acquisire la tensione TPS!",
						"ERRORE", JOptionPane.ERROR_MESSAGE);
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioMinTps") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (!applet.parametriProg.realTimeStatus) {
				Utils.inviaComando(applet, "2(2");
				// aspetta un secondo
				applet.delay(1000);
				JOptionPane.showMessageDialog(null, "Lettura valore minimo del sensore TPS avvenuta con successo!",
						"INFO", JOptionPane.INFORMATION_MESSAGE);
				aggiornaParametri(applet);
				applet.refreshingCanvas = true;
			} else {
				JOptionPane.showMessageDialog(null,
						"Interrompi lo status (clicca su 'STOP' nella schermata 'STATUS') prima di acquisire la tensione TPS!",
						"ERRORE", JOptionPane.ERROR_MESSAGE);
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioSogliaTpsDownShiftPiu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			// TPS thresholds are limited by Utils.minValoreTps and maxValoreTps rather than by 0
			// and a fixed cap.
			if (applet.parametriLetti.sogliaTpsDownShift < Utils.maxValoreTps) {
				applet.parametriLetti.sogliaTpsDownShift = applet.parametriLetti.sogliaTpsDownShift
						+ CommandValueMapping.cmdExtra7Value;
				Utils.inviaComando(applet, "2]2");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioSogliaTpsDownShiftMeno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.sogliaTpsDownShift > Utils.minValoreTps) {
				applet.parametriLetti.sogliaTpsDownShift = applet.parametriLetti.sogliaTpsDownShift
						- CommandValueMapping.cmdExtra7Value;
				Utils.inviaComando(applet, "2[2");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioSogliaTpsUpShiftPiu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.sogliaTpsUpShift < Utils.maxValoreTps) {
				applet.parametriLetti.sogliaTpsUpShift = applet.parametriLetti.sogliaTpsUpShift
						+ CommandValueMapping.cmdExtra8Value;
				Utils.inviaComando(applet, "2}2");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioSogliaTpsUpShiftMeno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.sogliaTpsUpShift > Utils.minValoreTps) {
				applet.parametriLetti.sogliaTpsUpShift = applet.parametriLetti.sogliaTpsUpShift
						- CommandValueMapping.cmdExtra8Value;
				Utils.inviaComando(applet, "2{2");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioLeggiRPiu") && !applet.offlineMode
				&& !applet.parametriLetti.cambioMotociclistico && !applet.parametriLetti.disabledRetro) {
			Utils.checkStatusIsActive(applet);
			// Thresholds lie in 0..5, a volt range, checked before stepping by incSogliaMarcia.
			if (applet.parametriLetti.soglieCambioMarcia_7 < 5) {
				applet.parametriLetti.soglieCambioMarcia_7 = applet.parametriLetti.soglieCambioMarcia_7
						+ CommandValueMapping.incSogliaMarcia;
				Utils.inviaComando(applet, "4H4");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioLeggiRMeno") && !applet.offlineMode
				&& !applet.parametriLetti.cambioMotociclistico && !applet.parametriLetti.disabledRetro) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.soglieCambioMarcia_7 > 0) {
				applet.parametriLetti.soglieCambioMarcia_7 = applet.parametriLetti.soglieCambioMarcia_7
						- CommandValueMapping.incSogliaMarcia;
				Utils.inviaComando(applet, "4h4");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioLeggiNPiu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			// The neutral and gear thresholds move the marcia and ciclistico copies together, and
			// only when both are within bounds, so the two stay at the same offset.
			if (applet.parametriLetti.soglieCambioMarcia_6 < 5 && applet.parametriLetti.soglieCambioCiclistico_6 < 5) {
				applet.parametriLetti.soglieCambioMarcia_6 = applet.parametriLetti.soglieCambioMarcia_6
						+ CommandValueMapping.incSogliaMarcia;
				applet.parametriLetti.soglieCambioCiclistico_6 = applet.parametriLetti.soglieCambioCiclistico_6
						+ CommandValueMapping.incSogliaMarcia;
				Utils.inviaComando(applet, "4G4");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioLeggiNMeno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.soglieCambioMarcia_6 > 0 && applet.parametriLetti.soglieCambioCiclistico_6 > 0) {
				applet.parametriLetti.soglieCambioMarcia_6 = applet.parametriLetti.soglieCambioMarcia_6
						- CommandValueMapping.incSogliaMarcia;
				applet.parametriLetti.soglieCambioCiclistico_6 = applet.parametriLetti.soglieCambioCiclistico_6
						- CommandValueMapping.incSogliaMarcia;
				Utils.inviaComando(applet, "4g4");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioLeggi1Piu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.soglieCambioMarcia_5 < 5 && applet.parametriLetti.soglieCambioCiclistico_5 < 5) {
				applet.parametriLetti.soglieCambioMarcia_5 = applet.parametriLetti.soglieCambioMarcia_5
						+ CommandValueMapping.incSogliaMarcia;
				applet.parametriLetti.soglieCambioCiclistico_5 = applet.parametriLetti.soglieCambioCiclistico_5
						+ CommandValueMapping.incSogliaMarcia;
				Utils.inviaComando(applet, "4F4");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioLeggi1Meno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.soglieCambioMarcia_5 > 0 && applet.parametriLetti.soglieCambioCiclistico_5 > 0) {
				applet.parametriLetti.soglieCambioMarcia_5 = applet.parametriLetti.soglieCambioMarcia_5
						- CommandValueMapping.incSogliaMarcia;
				applet.parametriLetti.soglieCambioCiclistico_5 = applet.parametriLetti.soglieCambioCiclistico_5
						- CommandValueMapping.incSogliaMarcia;
				Utils.inviaComando(applet, "4f4");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioLeggi2Piu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.soglieCambioMarcia_4 < 5 && applet.parametriLetti.soglieCambioCiclistico_4 < 5) {
				applet.parametriLetti.soglieCambioMarcia_4 = applet.parametriLetti.soglieCambioMarcia_4
						+ CommandValueMapping.incSogliaMarcia;
				applet.parametriLetti.soglieCambioCiclistico_4 = applet.parametriLetti.soglieCambioCiclistico_4
						+ CommandValueMapping.incSogliaMarcia;
				Utils.inviaComando(applet, "4E4");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioLeggi2Meno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.soglieCambioMarcia_4 > 0 && applet.parametriLetti.soglieCambioCiclistico_4 > 0) {
				applet.parametriLetti.soglieCambioMarcia_4 = applet.parametriLetti.soglieCambioMarcia_4
						- CommandValueMapping.incSogliaMarcia;
				applet.parametriLetti.soglieCambioCiclistico_4 = applet.parametriLetti.soglieCambioCiclistico_4
						- CommandValueMapping.incSogliaMarcia;
				Utils.inviaComando(applet, "4e4");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioLeggi3Piu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.soglieCambioMarcia_3 < 5 && applet.parametriLetti.soglieCambioCiclistico_3 < 5) {
				applet.parametriLetti.soglieCambioMarcia_3 = applet.parametriLetti.soglieCambioMarcia_3
						+ CommandValueMapping.incSogliaMarcia;
				applet.parametriLetti.soglieCambioCiclistico_3 = applet.parametriLetti.soglieCambioCiclistico_3
						+ CommandValueMapping.incSogliaMarcia;
				Utils.inviaComando(applet, "4D4");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioLeggi3Meno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.soglieCambioMarcia_3 > 0 && applet.parametriLetti.soglieCambioCiclistico_3 > 0) {
				applet.parametriLetti.soglieCambioMarcia_3 = applet.parametriLetti.soglieCambioMarcia_3
						- CommandValueMapping.incSogliaMarcia;
				applet.parametriLetti.soglieCambioCiclistico_3 = applet.parametriLetti.soglieCambioCiclistico_3
						- CommandValueMapping.incSogliaMarcia;
				Utils.inviaComando(applet, "4d4");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioLeggi4Piu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.soglieCambioMarcia_2 < 5 && applet.parametriLetti.soglieCambioCiclistico_2 < 5) {
				applet.parametriLetti.soglieCambioMarcia_2 = applet.parametriLetti.soglieCambioMarcia_2
						+ CommandValueMapping.incSogliaMarcia;
				applet.parametriLetti.soglieCambioCiclistico_2 = applet.parametriLetti.soglieCambioCiclistico_2
						+ CommandValueMapping.incSogliaMarcia;
				Utils.inviaComando(applet, "4C4");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioLeggi4Meno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.soglieCambioMarcia_2 > 0 && applet.parametriLetti.soglieCambioCiclistico_2 > 0) {
				applet.parametriLetti.soglieCambioMarcia_2 = applet.parametriLetti.soglieCambioMarcia_2
						- CommandValueMapping.incSogliaMarcia;
				applet.parametriLetti.soglieCambioCiclistico_2 = applet.parametriLetti.soglieCambioCiclistico_2
						- CommandValueMapping.incSogliaMarcia;
				Utils.inviaComando(applet, "4c4");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioLeggi5Piu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.soglieCambioMarcia_1 < 5 && applet.parametriLetti.soglieCambioCiclistico_1 < 5) {
				applet.parametriLetti.soglieCambioMarcia_1 = applet.parametriLetti.soglieCambioMarcia_1
						+ CommandValueMapping.incSogliaMarcia;
				applet.parametriLetti.soglieCambioCiclistico_1 = applet.parametriLetti.soglieCambioCiclistico_1
						+ CommandValueMapping.incSogliaMarcia;
				Utils.inviaComando(applet, "4B4");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioLeggi5Meno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.soglieCambioMarcia_1 > 0 && applet.parametriLetti.soglieCambioCiclistico_1 > 0) {
				applet.parametriLetti.soglieCambioMarcia_1 = applet.parametriLetti.soglieCambioMarcia_1
						- CommandValueMapping.incSogliaMarcia;
				applet.parametriLetti.soglieCambioCiclistico_1 = applet.parametriLetti.soglieCambioCiclistico_1
						- CommandValueMapping.incSogliaMarcia;
				Utils.inviaComando(applet, "4b4");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioLeggi6Piu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.soglieCambioMarcia_0 < 5 && applet.parametriLetti.soglieCambioCiclistico_0 < 5) {
				applet.parametriLetti.soglieCambioMarcia_0 = applet.parametriLetti.soglieCambioMarcia_0
						+ CommandValueMapping.incSogliaMarcia;
				applet.parametriLetti.soglieCambioCiclistico_0 = applet.parametriLetti.soglieCambioCiclistico_0
						+ CommandValueMapping.incSogliaMarcia;
				Utils.inviaComando(applet, "4A4");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioLeggi6Meno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.soglieCambioMarcia_0 > 0 && applet.parametriLetti.soglieCambioCiclistico_0 > 0) {
				applet.parametriLetti.soglieCambioMarcia_0 = applet.parametriLetti.soglieCambioMarcia_0
						- CommandValueMapping.incSogliaMarcia;
				applet.parametriLetti.soglieCambioCiclistico_0 = applet.parametriLetti.soglieCambioCiclistico_0
						- CommandValueMapping.incSogliaMarcia;
				Utils.inviaComando(applet, "4a4");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioMinSensorePiu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			// The sensor limits stay within 0..5, stepped by incMinMaxSensore; min and max are
			// never checked against each other.
			if (applet.parametriLetti.minSensore < 5) {
				applet.parametriLetti.minSensore = applet.parametriLetti.minSensore + CommandValueMapping.incMinMaxSensore;
				Utils.inviaComando(applet, "3:3");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioMinSensoreMeno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.minSensore > 0) {
				applet.parametriLetti.minSensore = applet.parametriLetti.minSensore - CommandValueMapping.incMinMaxSensore;
				Utils.inviaComando(applet, "3.3");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioMaxSensorePiu") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.maxSensore < 5) {
				applet.parametriLetti.maxSensore = applet.parametriLetti.maxSensore + CommandValueMapping.incMinMaxSensore;
				Utils.inviaComando(applet, "3;3");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnImpCambioMaxSensoreMeno") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.maxSensore > 0) {
				applet.parametriLetti.maxSensore = applet.parametriLetti.maxSensore - CommandValueMapping.incMinMaxSensore;
				Utils.inviaComando(applet, "3,3");
			}
			Utils.activeStatus(applet);
		}

	}

}
