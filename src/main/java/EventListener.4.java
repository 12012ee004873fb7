import g4p_controls.G4P;
import g4p_controls.GImageButton;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.swing.JOptionPane;

public class EventListener{
	

	public static void addButtonEventUtility(MyFastronik applet, GImageButton button) {
		
		if( button.tag.equalsIgnoreCase("btnUtilityRitardoALRUpPiu") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			if(applet.parametriLetti.delayALRUp < CommandValueMapping.maxMillis) {
				applet.parametriLetti.delayALRUp += CommandValueMapping.cmd1MValue;
				Utils.inviaComando(applet, "1M1");
			}
			Utils.activeStatus(applet);
		}
		
		if( button.tag.equalsIgnoreCase("btnUtilityRitardoALRUpMeno") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			if(applet.parametriLetti.delayALRUp > 0) {
				applet.parametriLetti.delayALRUp -= CommandValueMapping.cmd1MValue;
				Utils.inviaComando(applet, "1m1");
			}
			Utils.activeStatus(applet);
		}
		
		if( button.tag.equalsIgnoreCase("btnUtilityDurataALRUpPiu") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			if(applet.parametriLetti.durataALRUp < CommandValueMapping.maxMillis) {
				applet.parametriLetti.durataALRUp += CommandValueMapping.cmd1NValue;
				Utils.inviaComando(applet, "1N1");
			}
			Utils.activeStatus(applet);
		}
		
		if( button.tag.equalsIgnoreCase("btnUtilityDurataALRUpMeno") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			if(applet.parametriLetti.durataALRUp > 0) {
				applet.parametriLetti.durataALRUp -= CommandValueMapping.cmd1NValue;
				Utils.inviaComando(applet, "1n1");
			}
			Utils.activeStatus(applet);
		}
		
		if( button.tag.equalsIgnoreCase("btnUtilityRitardoALRDownPiu") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			if(applet.parametriLetti.delayALRDown < CommandValueMapping.maxMillis) {
				applet.parametriLetti.delayALRDown += CommandValueMapping.cmd1PValue;
				Utils.inviaComando(applet, "1P1");
			}
			Utils.activeStatus(applet);
		}
		
		if( button.tag.equalsIgnoreCase("btnUtilityRitardoALRDownMeno") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			if(applet.parametriLetti.delayALRDown > 0) {
				applet.parametriLetti.delayALRDown -= CommandValueMapping.cmd1PValue;
				Utils.inviaComando(applet, "1p1");
			}
			Utils.activeStatus(applet);
		}
		
		if( button.tag.equalsIgnoreCase("btnUtilityDurataALRDownPiu") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			if(applet.parametriLetti.durataALRDown < CommandValueMapping.maxMillis) {
				applet.parametriLetti.durataALRDown += CommandValueMapping.cmd1QValue;
				Utils.inviaComando(applet, "1Q1");
			}
			Utils.activeStatus(applet);
		}
		
		if( button.tag.equalsIgnoreCase("btnUtilityDurataALRDownMeno") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			if(applet.parametriLetti.durataALRDown > 0) {
				applet.parametriLetti.durataALRDown -= CommandValueMapping.cmd1QValue;
				Utils.inviaComando(applet, "1q1");
			}
			Utils.activeStatus(applet);
		}
		
		if( button.tag.equalsIgnoreCase("btnUtilitySogliaBatteriaPiu") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			if(applet.parametriLetti.sogliaBatteriaVolt < CommandValueMapping.maxVolt) {
				applet.parametriLetti.sogliaBatteriaVolt += CommandValueMapping.cmdAValue;
				Utils.inviaComando(applet, "A");
			}	
			Utils.activeStatus(applet);
		}
		
		if( button.tag.equalsIgnoreCase("btnUtilitySogliaBatteriaMeno") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			if(applet.parametriLetti.sogliaBatteriaVolt > 0) {
				applet.parametriLetti.sogliaBatteriaVolt -= CommandValueMapping.cmdAValue;
				Utils.inviaComando(applet, "a");
			}
			Utils.activeStatus(applet);
		}
		
		if( button.tag.equalsIgnoreCase("btnUtilitySogliaTempPiu") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			if(applet.parametriLetti.sogliaTemperaturaVolt < CommandValueMapping.maxTemp) {
				applet.parametriLetti.sogliaTemperaturaVolt += CommandValueMapping.cmdBValue;
				Utils.inviaComando(applet, "B");
			}
			Utils.activeStatus(applet);
		}
		
		if( button.tag.equalsIgnoreCase("btnUtilitySogliaTempMeno") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			if(applet.parametriLetti.sogliaTemperaturaVolt > 0) {
				applet.parametriLetti.sogliaTemperaturaVolt -= CommandValueMapping.cmdBValue;
				Utils.inviaComando(applet, "b");
			}
			Utils.activeStatus(applet);
		}
		
		if( button.tag.equalsIgnoreCase("btnUtilityPotenzaFollePrimaPiu") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			if(applet.parametriLetti.percentualePotenzaFollePrima < 100) {
				applet.parametriLetti.percentualePotenzaFollePrima += CommandValueMapping.cmd0GValue;
				Utils.inviaComando(applet, "0G0");
			}
			Utils.activeStatus(applet);
		}
		
		if( button.tag.equalsIgnoreCase("btnUtilityPotenzaFollePrimaMeno") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			if(applet.parametriLetti.percentualePotenzaFollePrima > 0) {
				applet.parametriLetti.percentualePotenzaFollePrima -= CommandValueMapping.cmd0GValue;
				Utils.inviaComando(applet, "0g0");
			}
			Utils.activeStatus(applet);
		}
		
		if( button.tag.equalsIgnoreCase("btnUtilityPotenzaInserimentoPrimaPiu") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			if(applet.parametriLetti.percentualePotenzaInserimentoFolle < 100) {
				applet.parametriLetti.percentualePotenzaInserimentoFolle += CommandValueMapping.cmd0BValue;
				Utils.inviaComando(applet, "0B0");
			}
			Utils.activeStatus(applet);
		}
		
		if( button.tag.equalsIgnoreCase("btnUtilityPotenzaInserimentoPrimaMeno") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			if(applet.parametriLetti.percentualePotenzaInserimentoFolle > 0) {
				applet.parametriLetti.percentualePotenzaInserimentoFolle -= CommandValueMapping.cmd0BValue;
				Utils.inviaComando(applet, "0b0");
			}
			Utils.activeStatus(applet);
		}
		
		if (button.tag.equalsIgnoreCase("btnUpdateFw") && !applet.offlineMode) {
			Utils.checkStatusIsActive(applet);
			
			applet.splashScreen.setVisible(true);
			
			String logPath = System.getProperty("user.home");
			logPath = logPath + "\\myFastronik\\";

			// LETTURA FILE Da URL
			UnzipUtility unzipper = new UnzipUtility();
			byte[] fileZip=null;
			
			boolean tuttoOk = true;
			
			// DA URL
			try {
				fileZip = applet.loadBytes(Utils.urlDownload+Utils.urlUpdatePackage);
				if(fileZip != null) {
					applet.saveBytes(logPath+Utils.urlUpdatePackage, fileZip);
				}
			} catch (Exception e) {
				Utils.logException(e, "ERRORE NEL DOWNLOAD DEL PACCHETTO DI AGGIORNAMENTO");
				tuttoOk = false;
			}
			
			if(fileZip==null) {
				tuttoOk = false;
			}

			// IN CASO DI ERRORE PRENDE IL PACCHETTO GIA' SALVATO IN LOCALE
			if(!tuttoOk) {			
				try {
					fileZip = applet.loadBytes(logPath+Utils.urlUpdatePackage);
					if(fileZip != null) {
						tuttoOk = true;
					}else {
						Utils.logMessages("ZIP NON PRESENTE", "ERRORE NELL'APERTURA DEL PACCHETTO DI AGGIORNAMENTO (NO CONNESSIONE INTERNET)");
					}
				} catch (Exception e) {
					Utils.logException(e, "ERRORE NELL'APERTURA DEL PACCHETTO DI AGGIORNAMENTO (NO CONNESSIONE INTERNET)");
					tuttoOk = false;
				}		
			}	

			// DECOMPRIMIA FILE
			try {	
				if(fileZip==null) {
					int reply = G4P.selectOption(applet, "Pacchetto di aggiornamento non scaricato, vuoi aggiornare manualmente?", "Aggiornamento Firmware", 1, 0);
					switch(reply) {
						case 0:
						  applet.command=null;
						  effettuaAggiornamentoFw(applet);    
						  break;
						default: break;
					}
				
				}else {
					
					if(tuttoOk && fileZip!=null) {
						unzipper.unzip(logPath+Utils.urlUpdatePackage, logPath);
						
						// VERSIONE FW DISPONIBILE
						File folder = new File(logPath+"FIRMWARE_VERSION");
						File[] listOfFiles = folder.listFiles();
						int intFwVersionDetected = 999;
						int intPcbVersionDetected = 999;
						
						Utils.logMessages("INFO", "Pacchetto di update scaricato e scompattato");
						
						try {
							intFwVersionDetected = Integer.valueOf(applet.firmwareVersionDetected.replace(".", "").replace(" ", ""));								
							intPcbVersionDetected = Integer.valueOf(applet.pcbVersionDetected.replace(".", "").replace(" ", ""));
						}catch(Exception e) {
							Utils.logException(e, "ERRORE NEL PARSING DI intFwVersionDetected, intPcbVersionDetected");
							intFwVersionDetected = 999;
							intPcbVersionDetected = 999;
						}
					
					
						applet.splashScreen.setVisible(false);
					
						boolean trovatoAggiornamento = false;
						for (int i = 0; i < listOfFiles.length; i++) {
							if (listOfFiles[i].isDirectory()) {				
								String s = listOfFiles[i].getName();
								String fwVersion = s.substring( s.indexOf("VF_")+3, s.indexOf("_VPCB_") );
								String pcbVersion = s.substring ( s.indexOf("_VPCB_")+6, s.length() );
								
								int intFwVersion = Integer.valueOf( fwVersion.replace(".", "") );								
								int intPcbVersion = Integer.valueOf( pcbVersion.replace(".", "") );
								intPcbVersion = intPcbVersion * 10;
								
								if ( intFwVersion > intFwVersionDetected ) {
									if ( intPcbVersion == intPcbVersionDetected ) {
										trovatoAggiornamento = true; 
										Utils.logMessages("INFO", "Trovato aggiornamento firmware, versione da installare: "+fwVersion+", versione PCB: "+pcbVersion);
										int reply = G4P.selectOption(applet, "Trovato nuovo aggiornamento firmware ("+fwVersion+"), vuoi aggiornare?", "AGGIORNAMENTO FIRMWARE", 1, 0);
										
										switch(reply) {
											case 0:	
												File source = new File(listOfFiles[i].getAbsoluteFile() + "\\" + "CPUBoxFastronik.hex");										
												
												File dest = new File(logPath+"CPUBoxFastronik.hex");
												Files.copy(source.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
												
												effettuaAggiornamentoFw(applet);										
												
												if(applet.myFastronikIsAdmin) {
													JOptionPane.showMessageDialog(null, "Riconnettere la centralina prima di continuare", "INFO", JOptionPane.INFORMATION_MESSAGE);						
													applet.foundDevice=false;
												}else {
													JOptionPane.showMessageDialog(null, "Riconnettere la centralina prima di continuare", "INFO", JOptionPane.INFORMATION_MESSAGE);						
													applet.riconnetti();
												}									
												
												break;
											default: break;
										}							
									}
								}							
							} 
						}
						if(!trovatoAggiornamento) {
							JOptionPane.showMessageDialog(null, "Nessun aggiornamento firmware disponibile per la tua centralina", "INFO", JOptionPane.INFORMATION_MESSAGE);						
						}						  						
					}
				}
				
			}catch (Exception e) {
				applet.splashScreen.setVisible(false);
				Utils.logException(e, "ERRORE NELL'UNZIP DEL FILE: "+Utils.urlUpdatePackage);
			}		
					
			applet.splashScreen.setVisible(false);
			Utils.activeStatus(applet);
		}
		
		if( button.tag.equalsIgnoreCase("btnUtilityCarica") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			effettuaAggiornamentoFw( applet );  
			
			Utils.activeStatus(applet);
		}
		
		if( button.tag.equalsIgnoreCase("btnUtilityTempoMessaFollePiu") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			if(applet.parametriLetti.tempoMessaFolle < CommandValueMapping.maxMillis) {
				applet.parametriLetti.tempoMessaFolle += CommandValueMapping.cmdJValue;
				Utils.inviaComando(applet, "J");
			}
			Utils.activeStatus(applet);
		}
		
		if( button.tag.equalsIgnoreCase("btnUtilityTempoMessaFolleMeno") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			if(applet.parametriLetti.tempoMessaFolle > 0) {
				applet.parametriLetti.tempoMessaFolle -= CommandValueMapping.cmdJValue;
				Utils.inviaComando(applet, "j");
			}
			Utils.activeStatus(applet);
		}
		
		if( button.tag.equalsIgnoreCase("btnUtilityTempoPausaMessaFollePiu") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			if(applet.parametriLetti.tempoPausaMessaFolle < CommandValueMapping.maxMillis) {
				applet.parametriLetti.tempoPausaMessaFolle += CommandValueMapping.cmdUValue;
				Utils.inviaComando(applet, "U");
			}
			Utils.activeStatus(applet);
		}
		
		if( button.tag.equalsIgnoreCase("btnUtilityTempoPausaMessaFolleMeno") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			if(applet.parametriLetti.tempoPausaMessaFolle > 0) {
				applet.parametriLetti.tempoPausaMessaFolle -= CommandValueMapping.cmdUValue;
				Utils.inviaComando(applet, "u");
			}
			Utils.activeStatus(applet);
		}
		
		if( button.tag.equalsIgnoreCase("btnUtilityTestAttUp") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			Utils.inviaComando(applet, "2e2");
			Utils.activeStatus(applet);
		}
		if( button.tag.equalsIgnoreCase("btnUtilityTestAttDown") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			Utils.inviaComando(applet, "2E2");
			Utils.activeStatus(applet);
		}
		if( button.tag.equalsIgnoreCase("btnUtilityTestAttBlip") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			Utils.inviaComando(applet, "2f2");
			Utils.activeStatus(applet);
		}
		if( button.tag.equalsIgnoreCase("btnUtilityTestCutoff") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			Utils.inviaComando(applet, "2F2");
			Utils.activeStatus(applet);
		}
		if( button.tag.equalsIgnoreCase("btnUtilityTestLed") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			Utils.inviaComando(applet, "2g2");
			Utils.activeStatus(applet);
		}
		if( button.tag.equalsIgnoreCase("btnUtilityTempoAttUpPiu") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			if(applet.parametriProg.testTempoAttUp < CommandValueMapping.maxMillisTest) {
				applet.parametriProg.testTempoAttUp += CommandValueMapping.cmd2HValue;
				Utils.inviaComando(applet, "2H2");
			}
			Utils.activeStatus(applet);
		}
		if( button.tag.equalsIgnoreCase("btnUtilityTempoAttUpMeno") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			if(applet.parametriProg.testTempoAttUp > 0) {
				applet.parametriProg.testTempoAttUp -= CommandValueMapping.cmd2HValue;
				Utils.inviaComando(applet, "2h2");
			}
			Utils.activeStatus(applet);
		}
		if( button.tag.equalsIgnoreCase("btnUtilityTempoAttDownPiu") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			if(applet.parametriProg.testTempoAttDown < CommandValueMapping.maxMillisTest) {
				applet.parametriProg.testTempoAttDown += CommandValueMapping.cmd2IValue;
				Utils.inviaComando(applet, "2I2");
			}
			Utils.activeStatus(applet);
		}
		if( button.tag.equalsIgnoreCase("btnUtilityTempoAttDownMeno") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			if(applet.parametriProg.testTempoAttDown > 0) {
				applet.parametriProg.testTempoAttDown -= CommandValueMapping.cmd2IValue;
				Utils.inviaComando(applet, "2i2");
			}
			Utils.activeStatus(applet);
		}
		if( button.tag.equalsIgnoreCase("btnUtilityTempoAttBlipPiu") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			if(applet.parametriProg.testTempoAttBlip < CommandValueMapping.maxMillisTest) {
				applet.parametriProg.testTempoAttBlip += CommandValueMapping.cmd2JValue;
				Utils.inviaComando(applet, "2J2");
			}
			Utils.activeStatus(applet);
		}
		if( button.tag.equalsIgnoreCase("btnUtilityTempoAttBlipMeno") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			if(applet.parametriProg.testTempoAttBlip > 0) {
				applet.parametriProg.testTempoAttBlip -= CommandValueMapping.cmd2JValue;
				Utils.inviaComando(applet, "2j2");
			}
			Utils.activeStatus(applet);
		}
		if( button.tag.equalsIgnoreCase("btnUtilityTempoCutoffPiu") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			if(applet.parametriProg.testTempoCutoff < CommandValueMapping.maxMillisTest) {
				applet.parametriProg.testTempoCutoff += CommandValueMapping.cmd2KValue;
				Utils.inviaComando(applet, "2K2");
			}
			Utils.activeStatus(applet);
		}
		if( button.tag.equalsIgnoreCase("btnUtilityTempoCutoffMeno") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			if(applet.parametriProg.testTempoCutoff > 0) {
				applet.parametriProg.testTempoCutoff -= CommandValueMapping.cmd2KValue;
				Utils.inviaComando(applet, "2k2");
			}
			Utils.activeStatus(applet);
		}
		if( button.tag.equalsIgnoreCase("btnUtilityTempoLedPiu") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			if(applet.parametriProg.testTempoLed < CommandValueMapping.maxMillisTest) {
				applet.parametriProg.testTempoLed += CommandValueMapping.cmd2LValue;
				Utils.inviaComando(applet, "2L2");
			}
			Utils.activeStatus(applet);
		}
		if( button.tag.equalsIgnoreCase("btnUtilityTempoLedMeno") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			if(applet.parametriProg.testTempoLed > 0) {
				applet.parametriProg.testTempoLed -= CommandValueMapping.cmd2LValue;
				Utils.inviaComando(applet, "2l2");
			}
			Utils.activeStatus(applet);
		}
		if( button.tag.equalsIgnoreCase("btnUtilityPotenzaAttUpPiu") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			if(applet.parametriProg.testPotenzaAttUp < 100) {
				applet.parametriProg.testPotenzaAttUp += CommandValueMapping.cmd2MValue;
				Utils.inviaComando(applet, "2M2");
			}
			Utils.activeStatus(applet);
		}
		if( button.tag.equalsIgnoreCase("btnUtilityPotenzaAttUpMeno") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			if(applet.parametriProg.testPotenzaAttUp > 0) {
				applet.parametriProg.testPotenzaAttUp -= CommandValueMapping.cmd2MValue;
				Utils.inviaComando(applet, "2m2");
			}
			Utils.activeStatus(applet);
		}
		if( button.tag.equalsIgnoreCase("btnUtilityPotenzaAttDownPiu") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			if(applet.parametriProg.testPotenzaAttDown < 100) {
				applet.parametriProg.testPotenzaAttDown += CommandValueMapping.cmd2NValue;
				Utils.inviaComando(applet, "2N2");
			}
			Utils.activeStatus(applet);
		}
		if( button.tag.equalsIgnoreCase("btnUtilityPotenzaAttDownMeno") && !applet.offlineMode ) {
			Utils.checkStatusIsActive(applet);
			
			if(applet.parametriProg.testPotenzaAttDown > 0) {
				applet.parametriProg.testPotenzaAttDown -= CommandValueMapping.cmd2NValue;
				Utils.inviaComando(applet, "2n2");
			}
			Utils.activeStatus(applet);
		}
		
	}

	
}
