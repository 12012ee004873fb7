/**
 * Holds program-wide tuning values as public static fields: upper and lower limits, and step sizes
 * keyed to command letters or named settings, all set once in the static initializer when the
 * class is first initialized. No field is final, so any code may overwrite a value and every later
 * reader sees the change. Float fields hold fractional steps and int fields whole ones, and the
 * class has no methods, so callers decide how a step pairs with a limit.
 */
class CommandValueMapping {
  /**
   * The limits mix float and int types; comparing a float value against an int limit widens the
   * int to float.
   */
  public static float maxVolt;
  public static int maxMillis;
  public static float maxTemp;
  public static int maxMillisTest;
  public static int maxPrecarico;
  public static int maxRPM;
  public static int maxAnticipoBlip;
  public static int minMillisSoglie;
  public static int maxDentiRuotaFonica;
  /**
   * Holds -0.5, so a range bounded by this value admits values below zero; with minMillisSoglie it
   * is one of the two negative minimums.
   */
  public static float minRangeCambio;
  public static float maxRatioUser;
  
  /**
   * Among these cmd steps only cmdAValue and cmdBValue are float, set to 0.2 and 0.5; the rest are
   * whole numbers, mostly 5, with cmdJValue and cmdUValue at 1.
   */
  public static float cmdAValue;
  public static float cmdBValue;
  public static int cmdCValue;
  public static int cmdDValue;
  public static int cmdEValue;
  public static int cmdFValue;
  public static int cmdGValue;
  public static int cmdHValue;
  public static int cmdIValue;
  public static int cmdJValue;
  public static int cmdKValue;
  public static int cmdLValue;
  public static int cmdMValue;
  public static int cmdNValue;
  public static int cmdOValue;
  public static int cmdUValue;
  public static int cmdVValue;
  public static int cmdSValue;
  
  /**
   * The ratio steps are fractional, 0.01, so adjusting the ratios does not round away small
   * changes.
   */
  public static float incRatioUserMarcia1;
  public static float incRatioUserMarcia2;
  public static float incRatioUserMarcia3;
  public static float incRatioUserMarcia4;
  public static float incRatioUserMarcia5;
  public static float incRatioUserMarcia6;
  
  public static int cmd0AValue;
  public static int cmd0BValue;
  public static int cmd0CValue;
  public static int cmd0FValue;
  public static int cmd0HValue;
  public static int cmd0IValue;
  public static int cmd0JValue;
  public static int cmd0KValue;
  public static int cmd0GValue;
  public static int cmd0LValue;
  public static int cmd0UValue;
  public static int cmd0VValue;
  /**
   * At 0.005 this is the finest step in the class; 0.005F has no exact binary form, so adding it
   * 200 times need not give exactly 1.0.
   */
  public static float cmd0WValue;
  public static int cmd0XValue;
  
  public static int cmd1AValue;
  public static int cmd1BValue;
  public static int cmd1CValue;
  public static int cmd1DValue;
  public static int cmd1EValue;
  public static int cmd1FValue;
  public static int cmd1GValue;
  public static int cmd1HValue;
  public static int cmd1IValue;
  public static int cmd1JValue;
  /**
   * A float step of 0.01 in a group of int steps of 1, as is cmd1RValue.
   */
  public static float cmd1KValue;
  public static int cmd1MValue;
  public static int cmd1NValue;
  public static int cmd1PValue;
  public static int cmd1QValue;
  public static float cmd1RValue;
  public static int cmd1SValue;
  public static int cmd1UValue;
  public static int cmd1VValue;
  public static int cmd1WValue;
  public static int cmd1XValue;
  
  /**
   * Named steps: the two int durations move by 1 and the two float range steps by 0.01.
   */
  public static int incDurataPostCaricoDownshift;
  public static float incRangeCambioUpshift;
  public static float incRangeCambioDownShift;
  public static int incDurataOverCut;

  /**
   * Coarser int steps: 10 for H through L, 5 for M and N, 1 for P, Q and X.
   */
  public static int cmd2HValue;
  public static int cmd2IValue;
  public static int cmd2JValue;
  public static int cmd2KValue;
  public static int cmd2LValue;
  public static int cmd2MValue;
  public static int cmd2NValue;
  public static int cmd2PValue;
  public static int cmd2QValue;
  public static int cmd2XValue;
  
  /**
   * Step 0.1, ten times the 0.01 used by the range, ratio and sensor steps.
   */
  public static float incSogliaTpsDownShift;
  public static float incSogliaTpsUpShift;
  
  public static float incMinMaxSensore;
  
  /**
   * Only the A and B entries of this group are float, each stepping by 0.01.
   */
  public static float cmd3AValue;
  public static float cmd3BValue;
  public static int cmd3EValue;
  public static int cmd3FValue;
  public static int cmd3GValue;
  public static int cmd3HValue;
  public static int cmd3IValue;
  public static int cmd3JValue;
  
  public static float incSogliaMarcia;
  
  static {
    // No assignment here reads another field, so their order within the block does not change any
    // result; the block runs once, at class initialization.
    maxVolt = 4.000F;
    maxMillis = 500;
    maxTemp = 200.000F;
    maxMillisTest = 5000;
    maxPrecarico = 200;
    maxRPM = 5000;
    maxAnticipoBlip = 200;
    // Holds -20, the only int limit below zero.
    minMillisSoglie = -20;
    maxDentiRuotaFonica = 50;
    minRangeCambio = -0.500F;
    // The int literal 4 is widened to 4.0F on assignment to this float field.
    maxRatioUser = 4;
    cmdAValue = 0.200F;
    cmdBValue = 0.500F;
    cmdCValue = 5;
    cmdDValue = 5;
    cmdEValue = 5;
    cmdFValue = 5;
    cmdGValue = 5;
    cmdHValue = 5;
    cmdIValue = 5;
    cmdJValue = 1;
    cmdKValue = 5;
    cmdLValue = 5;
    cmdMValue = 5;
    cmdNValue = 5;
    cmdOValue = 5;
    cmdUValue = 1;
    cmdVValue = 5;
    cmdSValue = 5;
    incRatioUserMarcia1 = 0.010F;
    incRatioUserMarcia2 = 0.010F;
    incRatioUserMarcia3 = 0.010F;
    incRatioUserMarcia4 = 0.010F;
    incRatioUserMarcia5 = 0.010F;
    incRatioUserMarcia6 = 0.010F;
    cmd0AValue = 1;
    cmd0BValue = 1;
    cmd0CValue = 1;
    cmd0FValue = 5;
    cmd0HValue = 1;
    cmd0IValue = 1;
    cmd0JValue = 5;
    cmd0KValue = 5;
    cmd0GValue = 1;
    cmd0LValue = 1;
    cmd0UValue = 5;
    cmd0VValue = 5;
    cmd0WValue = 0.005F;
    cmd0XValue = 1;
    cmd1AValue = 1;
    cmd1BValue = 1;
    cmd1CValue = 1;
    cmd1DValue = 1;
    cmd1EValue = 1;
    cmd1FValue = 1;
    cmd1GValue = 1;
    cmd1HValue = 1;
    cmd1IValue = 1;
    cmd1JValue = 1;
    cmd1KValue = 0.010F;
    cmd1MValue = 1;
    cmd1NValue = 1;
    cmd1PValue = 1;
    cmd1QValue = 1;
    cmd1RValue = 0.010F;
    cmd1SValue = 1;
    cmd1UValue = 1;
    cmd1VValue = 1;
    cmd1WValue = 1;
    cmd1XValue = 1;
    incDurataPostCaricoDownshift = 1;
    incRangeCambioUpshift = 0.010F;
    incRangeCambioDownShift = 0.010F;
    incDurataOverCut = 1;
    cmd2HValue = 10;
    cmd2IValue = 10;
    cmd2JValue = 10;
    cmd2KValue = 10;
    cmd2LValue = 10;
    cmd2MValue = 5;
    cmd2NValue = 5;
    cmd2PValue = 1;
    cmd2QValue = 1;
    cmd2XValue = 1;
    incSogliaTpsDownShift = 0.100F;
    incSogliaTpsUpShift = 0.100F;
    incMinMaxSensore = 0.010F;
    cmd3AValue = 0.010F;
    cmd3BValue = 0.010F;
    cmd3EValue = 1;
    cmd3FValue = 1;
    cmd3GValue = 1;
    cmd3HValue = 1;
    cmd3IValue = 1;
    cmd3JValue = 1;
    incSogliaMarcia = 0.010F;
  }
}
