// Stand-in for the G4P library (g4p_controls), which no package registry serves: written from
// the calls of this program only.
package g4p_controls;

/** Data of a window handed to its draw handler; this program keeps none in it. */
public class GWinData {
}
