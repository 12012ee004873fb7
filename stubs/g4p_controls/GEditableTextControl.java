// Stand-in for the G4P library (g4p_controls), which no package registry serves: written from
// the calls of this program only.
package g4p_controls;

/** The type of a text control in the sketch's handleTextEvents; this program creates none. */
public abstract class GEditableTextControl extends GAbstractControl {

	protected GEditableTextControl(processing.core.PApplet app, float x, float y, float width, float height) {
		super(app, x, y, width, height);
	}
}
