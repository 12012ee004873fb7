import g4p_controls.GImageButton;

public class EventListener {

	/**
	 * Handles a press on any downshift "Piu"/"Meno" button by matching the button tag, changing
	 * the local copy in app.parametriLetti and sending the matching command. The blocks are
	 * independent ifs, not else-if, but each tests a different tag, so at most one runs per press.
	 * Tags match ignoring case. In offline mode nothing runs, not even the status calls.
	 */
	public static void addButtonEventDownShift(MyFastronik app, GImageButton button) {
		// Every block follows the same order: checkStatusIsActive first, then the bounded change
		// plus command, then activeStatus. activeStatus runs even when the limit blocks the
		// change, so a press at a limit still goes through both status calls.
		if(button.tag.equalsIgnoreCase("btnDownshiftTimeoutPiu") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftTimeoutPiu premi
			if(app.parametriLetti.tempoAttuatoreDown < CommandValueMapping.maxMillis) {
				// The limit is tested before the step is added, so the value can end up to one
				// step past maxMillis. With a step of 10 and maxMillis 1000, a value of 995 passes
				// the test and becomes 1005.
				app.parametriLetti.tempoAttuatoreDown = app.parametriLetti.tempoAttuatoreDown + CommandValueMapping.cmdCValue;
				// The local field is updated before the command is sent, and the command is sent
				// only when the field changed. Upper-case letters pair with increments and
				// lower-case letters with decrements. Keep the pairs matched when adding buttons.
				Utils.inviaComando(app, "C");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftTimeoutMeno") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftTimeoutMeno premi
			if(app.parametriLetti.tempoAttuatoreDown > 0) {
				// The test is > 0, not >= step, so a value that is not a multiple of the step can
				// go below zero. With a step of 10, a value of 5 becomes -5.
				app.parametriLetti.tempoAttuatoreDown = app.parametriLetti.tempoAttuatoreDown - CommandValueMapping.cmdCValue;
				Utils.inviaComando(app, "c");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftPotenzaPiu") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftPotenzaPiu premi
			if(app.parametriLetti.percentualePotenzaDown < 100) {
				// Same pattern on a percentage: the test is < 100 before adding cmdSValue, so with
				// a step of 5, a value of 98 becomes 103.
				app.parametriLetti.percentualePotenzaDown = app.parametriLetti.percentualePotenzaDown + CommandValueMapping.cmdSValue;
				Utils.inviaComando(app, "S");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftPotenzaMeno") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftPotenzaMeno premi
			if(app.parametriLetti.percentualePotenzaDown > 0) {
				app.parametriLetti.percentualePotenzaDown = app.parametriLetti.percentualePotenzaDown - CommandValueMapping.cmdSValue;
				Utils.inviaComando(app, "s");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftPrecaricoPiu") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftPrecaricoPiu premi
			if(app.parametriLetti.timeoutPrecaricoBlip < CommandValueMapping.maxMillis) {
				// The command strings from here on are three characters, with the letter between
				// two digits. The letter case still marks the direction, for example "1U1"
				// increments and "1u1" decrements.
				app.parametriLetti.timeoutPrecaricoBlip = app.parametriLetti.timeoutPrecaricoBlip + CommandValueMapping.cmd1UValue;
				Utils.inviaComando(app, "1U1");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftPrecaricoMeno") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftPrecaricoMeno premi
			if(app.parametriLetti.timeoutPrecaricoBlip > 0) {
				app.parametriLetti.timeoutPrecaricoBlip = app.parametriLetti.timeoutPrecaricoBlip - CommandValueMapping.cmd1UValue;
				Utils.inviaComando(app, "1u1");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftPotenzaPrecaricoPiu") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftPotenzaPrecaricoPiu premi
			if(app.parametriLetti.percentualePotenzaPrecaricoDown < 100) {
				app.parametriLetti.percentualePotenzaPrecaricoDown = app.parametriLetti.percentualePotenzaPrecaricoDown + CommandValueMapping.cmd1AValue;
				// This increment is sent as "2_2" and its decrement as "2-2". Here the pairing is
				// by symbol, not by letter case.
				Utils.inviaComando(app, "2_2");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftPotenzaPrecaricoMeno") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftPotenzaPrecaricoMeno premi
			if(app.parametriLetti.percentualePotenzaPrecaricoDown > 0) {
				app.parametriLetti.percentualePotenzaPrecaricoDown = app.parametriLetti.percentualePotenzaPrecaricoDown - CommandValueMapping.cmd1AValue;
				Utils.inviaComando(app, "2-2");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftPotenzaPostcaricoPiu") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftPotenzaPostcaricoPiu premi
			if(app.parametriLetti.percentualePotenzaPostcarico < 100) {
				// The postcarico percentage always moves by exactly 1 with ++ and --, not by a
				// CommandValueMapping step. It therefore stays within 0..100 exactly.
				app.parametriLetti.percentualePotenzaPostcarico++;
				Utils.inviaComando(app, "4I4");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftPotenzaPostcaricoMeno") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftPotenzaPostcaricoMeno premi
			if(app.parametriLetti.percentualePotenzaPostcarico > 0) {
				app.parametriLetti.percentualePotenzaPostcarico--;
				Utils.inviaComando(app, "4i4");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftMVFinePrecaricoDownPiu") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftMVFinePrecaricoDownPiu premi
			if(app.parametriLetti.mVFinePrecaricoDown < CommandValueMapping.maxVolt) {
				app.parametriLetti.mVFinePrecaricoDown = app.parametriLetti.mVFinePrecaricoDown + CommandValueMapping.cmd0WValue;
				// This increment is sent as "2;2" and its decrement as "2,2".
				Utils.inviaComando(app, "2;2");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftMVFinePrecaricoDownMeno") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftMVFinePrecaricoDownMeno premi
			if(app.parametriLetti.mVFinePrecaricoDown > 0.0F) {
				app.parametriLetti.mVFinePrecaricoDown = app.parametriLetti.mVFinePrecaricoDown - CommandValueMapping.cmd0WValue;
				Utils.inviaComando(app, "2,2");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftBlip5Piu") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftBlip5Piu premi
			if(app.parametriLetti.timeoutBlip_4 < CommandValueMapping.maxMillis) {
				app.parametriLetti.timeoutBlip_4 = app.parametriLetti.timeoutBlip_4 + CommandValueMapping.cmdDValue;
				Utils.inviaComando(app, "D");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftBlip5Meno") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftBlip5Meno premi
			if(app.parametriLetti.timeoutBlip_4 > 0) {
				app.parametriLetti.timeoutBlip_4 = app.parametriLetti.timeoutBlip_4 - CommandValueMapping.cmdDValue;
				Utils.inviaComando(app, "d");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftBlip4Piu") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftBlip4Piu premi
			if(app.parametriLetti.timeoutBlip_3 < CommandValueMapping.maxMillis) {
				app.parametriLetti.timeoutBlip_3 = app.parametriLetti.timeoutBlip_3 + CommandValueMapping.cmdEValue;
				Utils.inviaComando(app, "E");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftBlip4Meno") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftBlip4Meno premi
			if(app.parametriLetti.timeoutBlip_3 > 0) {
				app.parametriLetti.timeoutBlip_3 = app.parametriLetti.timeoutBlip_3 - CommandValueMapping.cmdEValue;
				Utils.inviaComando(app, "e");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftBlip3Piu") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftBlip3Piu premi
			if(app.parametriLetti.timeoutBlip_2 < CommandValueMapping.maxMillis) {
				app.parametriLetti.timeoutBlip_2 = app.parametriLetti.timeoutBlip_2 + CommandValueMapping.cmdFValue;
				Utils.inviaComando(app, "F");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftBlip3Meno") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftBlip3Meno premi
			if(app.parametriLetti.timeoutBlip_2 > 0) {
				app.parametriLetti.timeoutBlip_2 = app.parametriLetti.timeoutBlip_2 - CommandValueMapping.cmdFValue;
				Utils.inviaComando(app, "f");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftBlip2Piu") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftBlip2Piu premi
			if(app.parametriLetti.timeoutBlip_1 < CommandValueMapping.maxMillis) {
				app.parametriLetti.timeoutBlip_1 = app.parametriLetti.timeoutBlip_1 + CommandValueMapping.cmdGValue;
				Utils.inviaComando(app, "G");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftBlip2Meno") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftBlip2Meno premi
			if(app.parametriLetti.timeoutBlip_1 > 0) {
				app.parametriLetti.timeoutBlip_1 = app.parametriLetti.timeoutBlip_1 - CommandValueMapping.cmdGValue;
				Utils.inviaComando(app, "g");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftBlip1Piu") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftBlip1Piu premi
			if(app.parametriLetti.timeoutBlip_0 < CommandValueMapping.maxMillis) {
				app.parametriLetti.timeoutBlip_0 = app.parametriLetti.timeoutBlip_0 + CommandValueMapping.cmdHValue;
				Utils.inviaComando(app, "H");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftBlip1Meno") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftBlip1Meno premi
			if(app.parametriLetti.timeoutBlip_0 > 0) {
				app.parametriLetti.timeoutBlip_0 = app.parametriLetti.timeoutBlip_0 - CommandValueMapping.cmdHValue;
				Utils.inviaComando(app, "h");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftAnticipoBlipPiu") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftAnticipoBlipPiu premi
			if(app.parametriLetti.tempoInserimentoMarcia < CommandValueMapping.maxMillis) {
				app.parametriLetti.tempoInserimentoMarcia = app.parametriLetti.tempoInserimentoMarcia + CommandValueMapping.cmd1CValue;
				Utils.inviaComando(app, "1C1");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftAnticipoBlipMeno") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftAnticipoBlipMeno premi
			if(app.parametriLetti.tempoInserimentoMarcia > 0) {
				app.parametriLetti.tempoInserimentoMarcia = app.parametriLetti.tempoInserimentoMarcia - CommandValueMapping.cmd1CValue;
				Utils.inviaComando(app, "1c1");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftTensioneFileBlipPiu") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftTensioneFileBlipPiu premi
			if(app.parametriLetti.mVFineBlip < CommandValueMapping.maxVolt) {
				app.parametriLetti.mVFineBlip = app.parametriLetti.mVFineBlip + CommandValueMapping.cmd1RValue;
				Utils.inviaComando(app, "1R1");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftTensioneFileBlipMeno") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftTensioneFileBlipMeno premi
			if(app.parametriLetti.mVFineBlip > 0.0F) {
				app.parametriLetti.mVFineBlip = app.parametriLetti.mVFineBlip - CommandValueMapping.cmd1RValue;
				Utils.inviaComando(app, "1r1");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftPreBlipPiu") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftPreBlipPiu premi
			if(app.parametriLetti.killBlip < CommandValueMapping.maxMillis) {
				app.parametriLetti.killBlip = app.parametriLetti.killBlip + CommandValueMapping.cmd1SValue;
				Utils.inviaComando(app, "1S1");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftPreBlipMeno") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftPreBlipMeno premi
			if(app.parametriLetti.killBlip > 0) {
				app.parametriLetti.killBlip = app.parametriLetti.killBlip - CommandValueMapping.cmd1SValue;
				Utils.inviaComando(app, "1s1");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftAntispintaPiu") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftAntispintaPiu premi
			if(app.parametriLetti.antispinta < CommandValueMapping.maxMillis) {
				app.parametriLetti.antispinta = app.parametriLetti.antispinta + CommandValueMapping.cmd1BValue;
				Utils.inviaComando(app, "1B1");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftAntispintaMeno") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftAntispintaMeno premi
			if(app.parametriLetti.antispinta > 0) {
				app.parametriLetti.antispinta = app.parametriLetti.antispinta - CommandValueMapping.cmd1BValue;
				Utils.inviaComando(app, "1b1");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftOffsetMulticolpoPiu") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftOffsetMulticolpoPiu premi
			if(app.parametriLetti.offsetTAttuatoreDown < CommandValueMapping.maxMillis) {
				app.parametriLetti.offsetTAttuatoreDown = app.parametriLetti.offsetTAttuatoreDown + CommandValueMapping.cmd0IValue;
				Utils.inviaComando(app, "0I0");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftOffsetMulticolpoMeno") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftOffsetMulticolpoMeno premi
			if(app.parametriLetti.offsetTAttuatoreDown > 0) {
				app.parametriLetti.offsetTAttuatoreDown = app.parametriLetti.offsetTAttuatoreDown - CommandValueMapping.cmd0IValue;
				Utils.inviaComando(app, "0i0");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftT1HSAPiu") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftT1HSAPiu premi
			if(app.parametriLetti.percRitardo1Blip + app.parametriLetti.percRitardoOffBlip + app.parametriLetti.percRitardo2Blip < 100 && app.parametriLetti.percRitardo1Blip < 100) {
				app.parametriLetti.percRitardo1Blip++;
				Utils.inviaComando(app, "2U2");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftT1HSAMeno") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftT1HSAMeno premi
			if(app.parametriLetti.percRitardo1Blip > 0) {
				app.parametriLetti.percRitardo1Blip--;
				Utils.inviaComando(app, "2u2");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftT2HSAPiu") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftT2HSAPiu premi
			if(app.parametriLetti.percRitardo1Blip + app.parametriLetti.percRitardoOffBlip + app.parametriLetti.percRitardo2Blip < 100 && app.parametriLetti.percRitardoOffBlip < 100) {
				app.parametriLetti.percRitardoOffBlip++;
				Utils.inviaComando(app, "2V2");
			}
			Utils.activeStatus(app);
		}

		if(button.tag.equalsIgnoreCase("btnDownshiftT2HSAMeno") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftT2HSAMeno premi
			if(app.parametriLetti.percRitardoOffBlip > 0) {
				app.parametriLetti.percRitardoOffBlip--;
				Utils.inviaComando(app, "2v2");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftT3HSAPiu") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftT3HSAPiu premi
			if(app.parametriLetti.percRitardo1Blip + app.parametriLetti.percRitardoOffBlip + app.parametriLetti.percRitardo2Blip < 100 && app.parametriLetti.percRitardo2Blip < 100) {
				app.parametriLetti.percRitardo2Blip++;
				Utils.inviaComando(app, "2W2");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftT3HSAMeno") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftT3HSAMeno premi
			if(app.parametriLetti.percRitardo2Blip > 0) {
				app.parametriLetti.percRitardo2Blip--;
				Utils.inviaComando(app, "2w2");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftRangeCambioPiu") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftRangeCambioPiu premi
			if(app.parametriLetti.rangeCambioDownShift < CommandValueMapping.maxVolt) {
				app.parametriLetti.rangeCambioDownShift = app.parametriLetti.rangeCambioDownShift + CommandValueMapping.cmdExtra11Value;
				// This increment is sent as "1:1" and its decrement as "1.1".
				Utils.inviaComando(app, "1:1");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftRangeCambioMeno") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftRangeCambioMeno premi
			if(app.parametriLetti.rangeCambioDownShift > CommandValueMapping.minRangeCambio) {
				app.parametriLetti.rangeCambioDownShift = app.parametriLetti.rangeCambioDownShift - CommandValueMapping.cmdExtra11Value;
				Utils.inviaComando(app, "1.1");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftTSgancioRetryPiu") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftTSgancioRetryPiu premi
			if(app.parametriLetti.tensioneSgancioDownshift < CommandValueMapping.maxVolt) {
				app.parametriLetti.tensioneSgancioDownshift = app.parametriLetti.tensioneSgancioDownshift + CommandValueMapping.cmd3AValue;
				Utils.inviaComando(app, "3A3");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftTSgancioRetryMeno") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftTSgancioRetryMeno premi
			if(app.parametriLetti.tensioneSgancioDownshift > 0.0) {
				app.parametriLetti.tensioneSgancioDownshift = app.parametriLetti.tensioneSgancioDownshift - CommandValueMapping.cmd3AValue;
				Utils.inviaComando(app, "3a3");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftDurataRetryColpoPiu") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftDurataRetryColpoPiu premi
			if(app.parametriLetti.durataRetryColpoDown < CommandValueMapping.maxMillis) {
				app.parametriLetti.durataRetryColpoDown = app.parametriLetti.durataRetryColpoDown + CommandValueMapping.cmd3HValue;
				Utils.inviaComando(app, "3H3");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftDurataRetryColpoMeno") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftDurataRetryColpoMeno premi
			if(app.parametriLetti.durataRetryColpoDown > 0) {
				app.parametriLetti.durataRetryColpoDown = app.parametriLetti.durataRetryColpoDown - CommandValueMapping.cmd3HValue;
				Utils.inviaComando(app, "3h3");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftDurataRetryPausaPiu") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftDurataRetryPausaPiu premi
			if(app.parametriLetti.durataRetryPausaDown < CommandValueMapping.maxMillis) {
				app.parametriLetti.durataRetryPausaDown = app.parametriLetti.durataRetryPausaDown + CommandValueMapping.cmd3IValue;
				Utils.inviaComando(app, "3I3");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftDurataRetryPausaMeno") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftDurataRetryPausaMeno premi
			if(app.parametriLetti.durataRetryPausaDown > 0) {
				app.parametriLetti.durataRetryPausaDown = app.parametriLetti.durataRetryPausaDown - CommandValueMapping.cmd3IValue;
				Utils.inviaComando(app, "3i3");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftTentativiRetryPiu") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftTentativiRetryPiu premi
			if(app.parametriLetti.tentativiRetryDown < 100) {
				app.parametriLetti.tentativiRetryDown = app.parametriLetti.tentativiRetryDown + CommandValueMapping.cmd3JValue;
				Utils.inviaComando(app, "3J3");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftTentativiRetryMeno") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftTentativiRetryMeno premi
			if(app.parametriLetti.tentativiRetryDown > 0) {
				app.parametriLetti.tentativiRetryDown = app.parametriLetti.tentativiRetryDown - CommandValueMapping.cmd3JValue;
				Utils.inviaComando(app, "3j3");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftPostcaricoPiu") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftPostcaricoPiu premi
			if(app.parametriLetti.durataPostCaricoDownshift < CommandValueMapping.maxMillis) {
				app.parametriLetti.durataPostCaricoDownshift = app.parametriLetti.durataPostCaricoDownshift + CommandValueMapping.cmdExtra9Value;
				// This increment is sent as "1]1" and its decrement as "1[1".
				Utils.inviaComando(app, "1]1");
			}
			Utils.activeStatus(app);
		}
		
		if(button.tag.equalsIgnoreCase("btnDownshiftPostcaricoMeno") && !app.offlineMode) {
			Utils.checkStatusIsActive(app);
			// su btnDownshiftPostcaricoMeno premi
			if(app.parametriLetti.durataPostCaricoDownshift > 0) {
				app.parametriLetti.durataPostCaricoDownshift = app.parametriLetti.durataPostCaricoDownshift - CommandValueMapping.cmdExtra9Value;
				Utils.inviaComando(app, "1[1");
			}
			Utils.activeStatus(app);
		}
		
	}

}
