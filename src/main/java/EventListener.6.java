import g4p_controls.GImageButton;

public class EventListener {
	/**
	 * Handles one press of an upshift tuning button by its tag. Every block is a separate if with
	 * no else, so each press checks the tag against all of them, and only the matching one acts.
	 * Nothing happens while offlineMode is true: the local value and the device are left alone.
	 */
	public static void addButtonEventUpShift(MyFastronik applet, GImageButton button) {
		// Each block follows the same order. It checks the status first, then changes the local
		// copy in parametriLetti, then sends the command, and finally calls activeStatus. The
		// uppercase letter of a command raises the value and the lowercase one lowers it. The
		// local step has to match the step the device applies for that letter, or the displayed
		// value drifts from the real one.
		if (button.tag.equalsIgnoreCase("btnUpshiftTimeoutPiu") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			// The limit is checked before the step is added. A value just under maxMillis can
			// therefore end up above it by less than one cmdIValue step.
			if (applet.parametriLetti.tempoAttuatoreUp < CommandValueMapping.maxMillis) {
				applet.parametriLetti.tempoAttuatoreUp += CommandValueMapping.cmdIValue;
				Utils.inviaComando(applet, "I");
			}
			Utils.activeStatus(applet);
		}
		if (button.tag.equalsIgnoreCase("btnUpshiftTimeoutMeno") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			// The lower bound is checked the same way. If the value is not a multiple of
			// cmdIValue, one step can take it below zero.
			if (applet.parametriLetti.tempoAttuatoreUp > 0) {
				applet.parametriLetti.tempoAttuatoreUp -= CommandValueMapping.cmdIValue;
				Utils.inviaComando(applet, "i");
			}
			Utils.activeStatus(applet);
		}
		if (button.tag.equalsIgnoreCase("btnUpshiftPotenzaPiu") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			// Percentages are capped at 100 before the step is added.
			if (applet.parametriLetti.percentualePotenzaUp < 100) {
				applet.parametriLetti.percentualePotenzaUp += CommandValueMapping.cmdVValue;
				Utils.inviaComando(applet, "V");
			}
			Utils.activeStatus(applet);
		}
		if (button.tag.equalsIgnoreCase("btnUpshiftPotenzaMeno") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.percentualePotenzaUp > 0) {
				applet.parametriLetti.percentualePotenzaUp -= CommandValueMapping.cmdVValue;
				Utils.inviaComando(applet, "v");
			}
			Utils.activeStatus(applet);
		}


		if (button.tag.equalsIgnoreCase("btnUpshiftPrecaricoPiu") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.precaricoUpshift < CommandValueMapping.maxMillis) {
				// The field's name differs from the button tag. It is bound to the button only
				// through this tag string and the "0C0"/"0c0" command pair.
				applet.parametriLetti.precaricoUpshift  += CommandValueMapping.cmd0CValue;
				Utils.inviaComando(applet, "0C0");
			}
			Utils.activeStatus(applet);
		}
		if (button.tag.equalsIgnoreCase("btnUpshiftPrecaricoMeno") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.precaricoUpshift > 0) {
				applet.parametriLetti.precaricoUpshift -= CommandValueMapping.cmd0CValue;
				Utils.inviaComando(applet, "0c0");
			}
			Utils.activeStatus(applet);
		}


		if (button.tag.equalsIgnoreCase("btnUpshiftPotenzaPostcaricoPiu") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.percentualePotenzaPostcarico < 100) {
				// This step is a fixed 1, with no step value from CommandValueMapping. The
				// device's "4I4"/"4i4" commands must use the same unit.
				applet.parametriLetti.percentualePotenzaPostcarico += 1;
				Utils.inviaComando(applet, "4I4");
			}
			Utils.activeStatus(applet);
		}
		if (button.tag.equalsIgnoreCase("btnUpshiftPotenzaPostcaricoMeno") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.percentualePotenzaPostcarico > 0) {
				applet.parametriLetti.percentualePotenzaPostcarico -= 1;
				Utils.inviaComando(applet, "4i4");
			}
			Utils.activeStatus(applet);
		}



		if (button.tag.equalsIgnoreCase("btnUpshiftPotenzaPrecaricoPiu") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.percentualePotenzaPrecarico < 100) {
				applet.parametriLetti.percentualePotenzaPrecarico += CommandValueMapping.cmd1AValue;
				Utils.inviaComando(applet, "1A1");
			}
			Utils.activeStatus(applet);
		}
		if (button.tag.equalsIgnoreCase("btnUpshiftPotenzaPrecaricoMeno") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.percentualePotenzaPrecarico > 0) {
				applet.parametriLetti.percentualePotenzaPrecarico -= CommandValueMapping.cmd1AValue;
				Utils.inviaComando(applet, "1a1");
			}
			Utils.activeStatus(applet);
		}



		if (button.tag.equalsIgnoreCase("btnUpshiftFinePrecaricoPiu") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			// This value is compared against maxVolt, not maxMillis.
			if (applet.parametriLetti.mVFinePrecarico < CommandValueMapping.maxVolt) {
				applet.parametriLetti.mVFinePrecarico += CommandValueMapping.cmd0WValue;
				Utils.inviaComando(applet, "0W0");
			}
			Utils.activeStatus(applet);
		}
		if (button.tag.equalsIgnoreCase("btnUpshiftFinePrecaricoMeno") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.mVFinePrecarico > 0) {
				applet.parametriLetti.mVFinePrecarico -= CommandValueMapping.cmd0WValue;
				Utils.inviaComando(applet, "0w0");
			}
			Utils.activeStatus(applet);
		}



		// CutOff1 through CutOff5 map to timeoutCutOff_0 through timeoutCutOff_4, one index lower.
		// Each pair uses its own command letter: K, L, M, N, O.
		if (button.tag.equalsIgnoreCase("btnUpshiftCutOff1Piu") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.timeoutCutOff_0 < CommandValueMapping.maxMillis) {
				applet.parametriLetti.timeoutCutOff_0 += CommandValueMapping.cmdKValue;
				Utils.inviaComando(applet, "K");
			}
			Utils.activeStatus(applet);
		}
		if (button.tag.equalsIgnoreCase("btnUpshiftCutOff1Meno") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.timeoutCutOff_0 > 0) {
				applet.parametriLetti.timeoutCutOff_0 -= CommandValueMapping.cmdKValue;
				Utils.inviaComando(applet, "k");
			}
			Utils.activeStatus(applet);
		}


		if (button.tag.equalsIgnoreCase("btnUpshiftCutOff2Piu") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.timeoutCutOff_1 < CommandValueMapping.maxMillis) {
				applet.parametriLetti.timeoutCutOff_1 += CommandValueMapping.cmdLValue;
				Utils.inviaComando(applet, "L");
			}
			Utils.activeStatus(applet);
		}
		if (button.tag.equalsIgnoreCase("btnUpshiftCutOff2Meno") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.timeoutCutOff_1 > 0) {
				applet.parametriLetti.timeoutCutOff_1 -= CommandValueMapping.cmdLValue;
				Utils.inviaComando(applet, "l");
			}
			Utils.activeStatus(applet);
		}


		if (button.tag.equalsIgnoreCase("btnUpshiftCutOff3Piu") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.timeoutCutOff_2 < CommandValueMapping.maxMillis) {
				applet.parametriLetti.timeoutCutOff_2 += CommandValueMapping.cmdMValue;
				Utils.inviaComando(applet, "M");
			}
			Utils.activeStatus(applet);
		}
		if (button.tag.equalsIgnoreCase("btnUpshiftCutOff3Meno") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.timeoutCutOff_2 > 0) {
				applet.parametriLetti.timeoutCutOff_2 -= CommandValueMapping.cmdMValue;
				Utils.inviaComando(applet, "m");
			}
			Utils.activeStatus(applet);
		}


		if (button.tag.equalsIgnoreCase("btnUpshiftCutOff4Piu") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.timeoutCutOff_3 < CommandValueMapping.maxMillis) {
				applet.parametriLetti.timeoutCutOff_3 += CommandValueMapping.cmdNValue;
				Utils.inviaComando(applet, "N");
			}
			Utils.activeStatus(applet);
		}
		if (button.tag.equalsIgnoreCase("btnUpshiftCutOff4Meno") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.timeoutCutOff_3 > 0) {
				applet.parametriLetti.timeoutCutOff_3 -= CommandValueMapping.cmdNValue;
				Utils.inviaComando(applet, "n");
			}
			Utils.activeStatus(applet);
		}



		if (button.tag.equalsIgnoreCase("btnUpshiftCutOff5Piu") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.timeoutCutOff_4 < CommandValueMapping.maxMillis) {
				applet.parametriLetti.timeoutCutOff_4 += CommandValueMapping.cmdOValue;
				Utils.inviaComando(applet, "O");
			}
			Utils.activeStatus(applet);
		}
		if (button.tag.equalsIgnoreCase("btnUpshiftCutOff5Meno") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.timeoutCutOff_4 > 0) {
				applet.parametriLetti.timeoutCutOff_4 -= CommandValueMapping.cmdOValue;
				Utils.inviaComando(applet, "o");
			}
			Utils.activeStatus(applet);
		}





		if (button.tag.equalsIgnoreCase("btnUpshiftOffsetMulticolpoPiu") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			// The Multicolpo buttons adjust offsetTAttuatoreUp with the "0H0"/"0h0" pair.
			if (applet.parametriLetti.offsetTAttuatoreUp < CommandValueMapping.maxMillis) {
				applet.parametriLetti.offsetTAttuatoreUp += CommandValueMapping.cmd0HValue;
				Utils.inviaComando(applet, "0H0");
			}
			Utils.activeStatus(applet);
		}
		if (button.tag.equalsIgnoreCase("btnUpshiftOffsetMulticolpoMeno") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.offsetTAttuatoreUp > 0) {
				applet.parametriLetti.offsetTAttuatoreUp -= CommandValueMapping.cmd0HValue;
				Utils.inviaComando(applet, "0h0");
			}
			Utils.activeStatus(applet);
		}


		if (button.tag.equalsIgnoreCase("btnUpshiftDelayCutOffMultiPiu") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			// The DelayCutOffMulti buttons adjust precaricoHSAUpshift with the "0L0"/"0l0" pair.
			if (applet.parametriLetti.precaricoHSAUpshift < CommandValueMapping.maxMillis) {
				applet.parametriLetti.precaricoHSAUpshift += CommandValueMapping.cmd0LValue;
				Utils.inviaComando(applet, "0L0");
			}
			Utils.activeStatus(applet);
		}
		if (button.tag.equalsIgnoreCase("btnUpshiftDelayCutOffMultiMeno") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.precaricoHSAUpshift > 0) {
				applet.parametriLetti.precaricoHSAUpshift -= CommandValueMapping.cmd0LValue;
				Utils.inviaComando(applet, "0l0");
			}
			Utils.activeStatus(applet);
		}



		if (button.tag.equalsIgnoreCase("btnUpshiftT1HSAPiu") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			// The three HSA percentages share one budget. The weighted sum percRitardo1Cutoff +
			// 2*percRitardoOffCutoff + 2*percRitardo2Cutoff must be under 100 before any of them
			// may grow. For example, 10 + 2*20 + 2*24 = 98 lets this step go to 99. Raising either
			// of the other two from 98 would add 2 and reach exactly 100, after which all three
			// Piu buttons are blocked.
			if ((applet.parametriLetti.percRitardo1Cutoff + (2*applet.parametriLetti.percRitardoOffCutoff) + (2*applet.parametriLetti.percRitardo2Cutoff)) < 100 && applet.parametriLetti.percRitardo1Cutoff < 100) {
				applet.parametriLetti.percRitardo1Cutoff += 1;
				Utils.inviaComando(applet, "2R2");
			}

			Utils.activeStatus(applet);
		}
		if (button.tag.equalsIgnoreCase("btnUpshiftT1HSAMeno") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			// Decreasing needs no budget check, because lowering any term only shrinks the
			// weighted sum.
			if (applet.parametriLetti.percRitardo1Cutoff > 0) {
				applet.parametriLetti.percRitardo1Cutoff -= 1;
				Utils.inviaComando(applet, "2r2");
			}


			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnUpshiftT2HSAPiu") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			// This uses the same shared budget as T1. This term counts twice, so one press adds 2
			// to the sum.
			if ((applet.parametriLetti.percRitardo1Cutoff + (2*applet.parametriLetti.percRitardoOffCutoff) + (2*applet.parametriLetti.percRitardo2Cutoff)) < 100 && applet.parametriLetti.percRitardoOffCutoff < 100) {
				applet.parametriLetti.percRitardoOffCutoff += 1;
				Utils.inviaComando(applet, "2S2");
			}

			Utils.activeStatus(applet);
		}
		if (button.tag.equalsIgnoreCase("btnUpshiftT2HSAMeno") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.percRitardoOffCutoff > 0) {
				applet.parametriLetti.percRitardoOffCutoff -= 1;
				Utils.inviaComando(applet, "2s2");
			}

			Utils.activeStatus(applet);
		}


		if (button.tag.equalsIgnoreCase("btnUpshiftT3HSAPiu") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			// This uses the same shared budget. This term also counts twice in the sum.
			if ((applet.parametriLetti.percRitardo1Cutoff + (2*applet.parametriLetti.percRitardoOffCutoff) + (2*applet.parametriLetti.percRitardo2Cutoff)) < 100 && applet.parametriLetti.percRitardo2Cutoff < 100) {
				applet.parametriLetti.percRitardo2Cutoff += 1;
				Utils.inviaComando(applet, "2T2");
			}

			Utils.activeStatus(applet);
		}
		if (button.tag.equalsIgnoreCase("btnUpshiftT3HSAMeno") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.percRitardo2Cutoff > 0) {
				applet.parametriLetti.percRitardo2Cutoff -= 1;
				Utils.inviaComando(applet, "2t2");
			}

			Utils.activeStatus(applet);
		}





		// The PostCarico buttons change durataPostCarico, which is separate from
		// percentualePotenzaPostcarico above.
		if (button.tag.equalsIgnoreCase("btnUpshiftPostCaricoPiu") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.durataPostCarico < CommandValueMapping.maxMillis) {
				applet.parametriLetti.durataPostCarico += CommandValueMapping.cmd2XValue;
				Utils.inviaComando(applet, "2X2");
			}
			Utils.activeStatus(applet);
		}
		if (button.tag.equalsIgnoreCase("btnUpshiftPostCaricoMeno") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.durataPostCarico > 0) {
				applet.parametriLetti.durataPostCarico -= CommandValueMapping.cmd2XValue;
				Utils.inviaComando(applet, "2x2");
			}
			Utils.activeStatus(applet);
		}


		if (button.tag.equalsIgnoreCase("btnUpshiftRangeCambioPiu") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.rangeCambioUpshift < CommandValueMapping.maxVolt) {
				// This steps by cmdExtra10Value and is bounded by maxVolt. The command strings
				// "1_1" and "1-1" are the increment and decrement pair.
				applet.parametriLetti.rangeCambioUpshift += CommandValueMapping.cmdExtra10Value;
				Utils.inviaComando(applet, "1_1");
			}
			Utils.activeStatus(applet);
		}
		if (button.tag.equalsIgnoreCase("btnUpshiftRangeCambioMeno") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			// This value has a floor of minRangeCambio rather than 0, so it stops decreasing at
			// that minimum.
			if (applet.parametriLetti.rangeCambioUpshift > CommandValueMapping.minRangeCambio) {
				applet.parametriLetti.rangeCambioUpshift -= CommandValueMapping.cmdExtra10Value;
				Utils.inviaComando(applet, "1-1");
			}
			Utils.activeStatus(applet);
		}



		if (button.tag.equalsIgnoreCase("btnUpshiftOverCutPiu") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.durataOverCut < CommandValueMapping.maxMillis) {
				// The OverCut duration is stepped by cmdExtra12Value, using "1;1" to raise and
				// "1,1" to lower.
				applet.parametriLetti.durataOverCut += CommandValueMapping.cmdExtra12Value;
				Utils.inviaComando(applet, "1;1");
			}
			Utils.activeStatus(applet);
		}
		if (button.tag.equalsIgnoreCase("btnUpshiftOverCutMeno") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.durataOverCut > 0) {
				applet.parametriLetti.durataOverCut -= CommandValueMapping.cmdExtra12Value;
				Utils.inviaComando(applet, "1,1");
			}
			Utils.activeStatus(applet);
		}

		if (button.tag.equalsIgnoreCase("btnUpshiftTSgancioRetryPiu") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			// The retry voltage is bounded by maxVolt, stepped by cmd3BValue, and sent as
			// "3B3"/"3b3".
			if (applet.parametriLetti.tensioneSgancioUpshift < CommandValueMapping.maxVolt) {
				applet.parametriLetti.tensioneSgancioUpshift += CommandValueMapping.cmd3BValue;
				Utils.inviaComando(applet, "3B3");
			}
			Utils.activeStatus(applet);
		}
		if (button.tag.equalsIgnoreCase("btnUpshiftTSgancioRetryMeno") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.tensioneSgancioUpshift > 0) {
				applet.parametriLetti.tensioneSgancioUpshift -= CommandValueMapping.cmd3BValue;
				Utils.inviaComando(applet, "3b3");
			}
		}

		// The retry blocks use the 3x command family: E for the strike duration, F for the pause,
		// and G for the attempt count.
		if (button.tag.equalsIgnoreCase("btnUpshiftDurataRetryColpoPiu") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.durataRetryColpoUp < CommandValueMapping.maxMillis) {
				applet.parametriLetti.durataRetryColpoUp += CommandValueMapping.cmd3EValue;
				Utils.inviaComando(applet, "3E3");
			}
		}
		if (button.tag.equalsIgnoreCase("btnUpshiftDurataRetryColpoMeno") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.durataRetryColpoUp > 0) {
				applet.parametriLetti.durataRetryColpoUp -= CommandValueMapping.cmd3EValue;
				Utils.inviaComando(applet, "3e3");
			}
		}


		if (button.tag.equalsIgnoreCase("btnUpshiftDurataRetryPausaPiu") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.durataRetryPausaUp < CommandValueMapping.maxMillis) {
				applet.parametriLetti.durataRetryPausaUp += CommandValueMapping.cmd3FValue;
				Utils.inviaComando(applet, "3F3");
			}

		}
		if (button.tag.equalsIgnoreCase("btnUpshiftDurataRetryPausaMeno") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.durataRetryPausaUp > 0) {
				applet.parametriLetti.durataRetryPausaUp -= CommandValueMapping.cmd3FValue;
				Utils.inviaComando(applet, "3f3");
			}
			Utils.activeStatus(applet);
		}


		if (button.tag.equalsIgnoreCase("btnUpshiftTentativiRetryPiu") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			// The number of attempts is capped at 100, like the percentages, rather than at
			// maxMillis.
			if (applet.parametriLetti.tentativiRetryUp < 100) {
				applet.parametriLetti.tentativiRetryUp += CommandValueMapping.cmd3GValue;
				Utils.inviaComando(applet, "3G3");
			}
			Utils.activeStatus(applet);
		}
		if (button.tag.equalsIgnoreCase("btnUpshiftTentativiRetryMeno") && applet.offlineMode==false) {
			Utils.checkStatusIsActive(applet);
			if (applet.parametriLetti.tentativiRetryUp > 0) {
				applet.parametriLetti.tentativiRetryUp -= CommandValueMapping.cmd3GValue;
				Utils.inviaComando(applet, "3g3");
			}
			Utils.activeStatus(applet);
		}



	}
}
