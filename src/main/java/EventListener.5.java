import g4p_controls.GImageButton;

public class EventListener {

    /*
     * Handles the recovery-parameter buttons: each button tag raises or lowers a stored value
     * within its limits and sends the matching command to the device when the applet is online.
     */
    public static void addButtonEventRecovery(MyFastronik applet, GImageButton button) {

        // The checkStatusIsActive and activeStatus calls wrap every branch, even when the limit
        // check blocks the change. This keeps the status handling the same whether or not a
        // command is actually sent.
        if( (button.tag.equalsIgnoreCase("btnRecoveryPrecaricoUp") ) && !applet.offlineMode){
            Utils.checkStatusIsActive(applet);
            // The limit is checked before the step is added, so the stored value can end above
            // maxMillis by up to one step less than cmd1JValue. For example, with maxMillis 100, a
            // step of 10 and a value of 95, the value becomes 105 and the next press is refused.
            if( applet.parametriLetti.precaricoUpshiftRecovery < CommandValueMapping.maxMillis ) {
                // The local copy is changed before the command is sent and is not rolled back
                // here. It stays in step with the device only if inviaComando delivers each
                // command once.
                applet.parametriLetti.precaricoUpshiftRecovery += CommandValueMapping.cmd1JValue;
                // The uppercase letter in the command raises the value and the lowercase letter
                // lowers it. The digit before and after the letter is the same, and it matches the
                // prefix of the CommandValueMapping step constant (1J pairs with cmd1JValue). A
                // new parameter must keep both cases and its own step constant together.
                Utils.inviaComando(applet, "1J1");
            }
            Utils.activeStatus(applet);
        }

        // This is the mirror of the Up branch. The same field is changed by the same step
        // constant, so one Up press followed by one Down press restores the value when neither
        // bound blocks it.
        if( (button.tag.equalsIgnoreCase("btnRecoveryPrecaricoDown") ) && !applet.offlineMode){
            Utils.checkStatusIsActive(applet);
            // The only floor is "greater than zero". A value that is not a multiple of the step
            // can therefore go negative on the last press, for example 5 minus a step of 10 gives
            // -5.
            if( applet.parametriLetti.precaricoUpshiftRecovery > 0 ) {
                applet.parametriLetti.precaricoUpshiftRecovery -= CommandValueMapping.cmd1JValue;
                Utils.inviaComando(applet, "1j1");
            }
            Utils.activeStatus(applet);
        }

        if( (button.tag.equalsIgnoreCase("btnRecoveryTempoCutOffUp") ) && !applet.offlineMode){
            Utils.checkStatusIsActive(applet);
            if( applet.parametriLetti.timeoutCutOff_5 < CommandValueMapping.maxMillis ) {
                applet.parametriLetti.timeoutCutOff_5 += CommandValueMapping.cmd0KValue;
                Utils.inviaComando(applet, "0K0");
            }
            Utils.activeStatus(applet);
        }

        if( (button.tag.equalsIgnoreCase("btnRecoveryTempoCutOffDown") ) && !applet.offlineMode){
            Utils.checkStatusIsActive(applet);
            if( applet.parametriLetti.timeoutCutOff_5 > 0 ) {
                applet.parametriLetti.timeoutCutOff_5 -= CommandValueMapping.cmd0KValue;
                Utils.inviaComando(applet, "0k0");
            }
            Utils.activeStatus(applet);
        }

        if( (button.tag.equalsIgnoreCase("btnRecoveryTempoBlipUp") ) && !applet.offlineMode){
            Utils.checkStatusIsActive(applet);
            if( applet.parametriLetti.timeoutBlip_5 < CommandValueMapping.maxMillis ) {
                applet.parametriLetti.timeoutBlip_5 += CommandValueMapping.cmd0JValue;
                Utils.inviaComando(applet, "0J0");
            }
            Utils.activeStatus(applet);
        }

        if( (button.tag.equalsIgnoreCase("btnRecoveryTempoBlipDown") ) && !applet.offlineMode){

            Utils.checkStatusIsActive(applet);
            if( applet.parametriLetti.timeoutBlip_5 > 0 ) {
                applet.parametriLetti.timeoutBlip_5 -= CommandValueMapping.cmd0JValue;
                Utils.inviaComando(applet, "0j0");
            }
            Utils.activeStatus(applet);
        }

        if( (button.tag.equalsIgnoreCase("btnTAttuatoreDownRecoveryPiu") ) && !applet.offlineMode){

            Utils.checkStatusIsActive(applet);
            if( applet.parametriLetti.tAttuatoreDownRecovery < CommandValueMapping.maxMillis ) {
                applet.parametriLetti.tAttuatoreDownRecovery += CommandValueMapping.cmd0UValue;
                Utils.inviaComando(applet, "0U0");
            }
            Utils.activeStatus(applet);
        }

        if( (button.tag.equalsIgnoreCase("btnTAttuatoreDownRecoveryMeno") ) && !applet.offlineMode){

            Utils.checkStatusIsActive(applet);
            if( applet.parametriLetti.tAttuatoreDownRecovery > 0 ) {
                applet.parametriLetti.tAttuatoreDownRecovery -= CommandValueMapping.cmd0UValue;
                Utils.inviaComando(applet, "0u0");
            }
            Utils.activeStatus(applet);

        }

        if( (button.tag.equalsIgnoreCase("btnTAttuatoreUpRecoveryPiu") ) && !applet.offlineMode){

            Utils.checkStatusIsActive(applet);
            if( applet.parametriLetti.tAttuatoreUpRecovery < CommandValueMapping.maxMillis ) {
                applet.parametriLetti.tAttuatoreUpRecovery += CommandValueMapping.cmd0VValue;
                Utils.inviaComando(applet, "0V0");
            }
            Utils.activeStatus(applet);
        }

        if( (button.tag.equalsIgnoreCase("btnTAttuatoreUpRecoveryMeno") ) && !applet.offlineMode){

            Utils.checkStatusIsActive(applet);
            if( applet.parametriLetti.tAttuatoreUpRecovery > 0 ) {
                applet.parametriLetti.tAttuatoreUpRecovery -= CommandValueMapping.cmd0VValue;
                Utils.inviaComando(applet, "0v0");
            }
            Utils.activeStatus(applet);

        }

        if( (button.tag.equalsIgnoreCase("btnTimeoutPrecaricoBlipRecoveryPiu") ) && !applet.offlineMode){

            Utils.checkStatusIsActive(applet);
            if( applet.parametriLetti.timeoutPrecaricoBlipRecovery < CommandValueMapping.maxMillis ) {
                applet.parametriLetti.timeoutPrecaricoBlipRecovery += CommandValueMapping.cmd0AValue;
                Utils.inviaComando(applet, "0A0");
            }
            Utils.activeStatus(applet);
        }

        if( (button.tag.equalsIgnoreCase("btnTimeoutPrecaricoBlipRecoveryMeno") ) && !applet.offlineMode){

            Utils.checkStatusIsActive(applet);
            if( applet.parametriLetti.timeoutPrecaricoBlipRecovery > 0 ) {
                applet.parametriLetti.timeoutPrecaricoBlipRecovery -= CommandValueMapping.cmd0AValue;
                Utils.inviaComando(applet, "0a0");
            }
            Utils.activeStatus(applet);
        }

        if( (button.tag.equalsIgnoreCase("btnOffsetTAttuatoreUpRecoveryPiu") ) && !applet.offlineMode){
            Utils.checkStatusIsActive(applet);
            if( applet.parametriLetti.offsetTAttuatoreUpRecovery < CommandValueMapping.maxMillis ) {
                applet.parametriLetti.offsetTAttuatoreUpRecovery += CommandValueMapping.cmd1VValue;
                Utils.inviaComando(applet, "1V1");
            }
            Utils.activeStatus(applet);
        }

        if( (button.tag.equalsIgnoreCase("btnOffsetTAttuatoreUpRecoveryMeno") ) && !applet.offlineMode){
            Utils.checkStatusIsActive(applet);
            if( applet.parametriLetti.offsetTAttuatoreUpRecovery > 0 ) {
                applet.parametriLetti.offsetTAttuatoreUpRecovery -= CommandValueMapping.cmd1VValue;
                Utils.inviaComando(applet, "1v1");
            }
            Utils.activeStatus(applet);
        }

        if( (button.tag.equalsIgnoreCase("btnOffsetTAttuatoreDownRecoveryPiu") ) && !applet.offlineMode){
            Utils.checkStatusIsActive(applet);
            if( applet.parametriLetti.offsetTAttuatoreDownRecovery < CommandValueMapping.maxMillis ) {
                applet.parametriLetti.offsetTAttuatoreDownRecovery += CommandValueMapping.cmd1WValue;
                Utils.inviaComando(applet, "1W1");
            }
            Utils.activeStatus(applet);
        }

        if( (button.tag.equalsIgnoreCase("btnOffsetTAttuatoreDownRecoveryMeno") ) && !applet.offlineMode){
            Utils.checkStatusIsActive(applet);
            if( applet.parametriLetti.offsetTAttuatoreDownRecovery > 0 ) {
                applet.parametriLetti.offsetTAttuatoreDownRecovery -= CommandValueMapping.cmd1WValue;
                Utils.inviaComando(applet, "1w1");
            }
            Utils.activeStatus(applet);
        }

        if( (button.tag.equalsIgnoreCase("btnCutOffPreBlipRecoveryPiu") ) && !applet.offlineMode){
            Utils.checkStatusIsActive(applet);
            // This branch follows the same pattern with the pre-blip tag: killBlipRecovery is
            // stepped by cmd0XValue and the 0X0 command is sent.
            if( applet.parametriLetti.killBlipRecovery < CommandValueMapping.maxMillis ) {
                applet.parametriLetti.killBlipRecovery += CommandValueMapping.cmd0XValue;
                Utils.inviaComando(applet, "0X0");
            }
            Utils.activeStatus(applet);

        }

        if( (button.tag.equalsIgnoreCase("btnCutOffPreBlipRecoveryMeno") ) && !applet.offlineMode){
            Utils.checkStatusIsActive(applet);
            if(applet.parametriLetti.killBlipRecovery > 0  ) {
                applet.parametriLetti.killBlipRecovery -= CommandValueMapping.cmd0XValue;
                Utils.inviaComando(applet, "0x0");
            }
            Utils.activeStatus(applet);
        }

        if( (button.tag.equalsIgnoreCase("btnCutOffPostBlipRecoveryPiu") ) && !applet.offlineMode){
            Utils.checkStatusIsActive(applet);
            // This branch follows the same pattern with the post-blip tag: antispintaRecovery is
            // stepped by cmd1XValue and the 1X1 command is sent.
            if( applet.parametriLetti.antispintaRecovery < CommandValueMapping.maxMillis ) {
                applet.parametriLetti.antispintaRecovery += CommandValueMapping.cmd1XValue;
                Utils.inviaComando(applet, "1X1");
            }
            Utils.activeStatus(applet);
        }

        if( (button.tag.equalsIgnoreCase("btnCutOffPostBlipRecoveryMeno") ) && !applet.offlineMode){
            Utils.checkStatusIsActive(applet);
            if( applet.parametriLetti.antispintaRecovery > 0 ) {
                applet.parametriLetti.antispintaRecovery -= CommandValueMapping.cmd1XValue;
                Utils.inviaComando(applet, "1x1");
            }
            Utils.activeStatus(applet);
        }

    }
}
