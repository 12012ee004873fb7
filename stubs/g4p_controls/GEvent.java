// Stand-in for the G4P library (g4p_controls), which no package registry serves: written from
// the calls of this program only.
package g4p_controls;

/** What happened to a control, handed to the sketch's handler. */
public enum GEvent {
	/**
	 * G4P defines many more events; only these exist here.
	 */
	CLICKED, SELECTED, DESELECTED, VALUE_CHANGING
}
