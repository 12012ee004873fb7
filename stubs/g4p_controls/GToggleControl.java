// Stand-in for the G4P library (g4p_controls), which no package registry serves: written from
// the calls of this program only.
package g4p_controls;

import processing.core.PApplet;
import processing.event.MouseEvent;

/**
 * A control that is selected or not; a click flips it and calls the sketch's
 * handleToggleControlEvents(GToggleControl, GEvent).
 */
public abstract class GToggleControl extends GAbstractControl {

	protected boolean selezionato;

	protected GToggleControl(PApplet app, float x, float y, float width, float height) {
		super(app, x, y, width, height);
	}

	public boolean isSelected() {
		return selezionato;
	}

	/** Shows a stored value: raises no event. */
	public void setSelected(boolean selezionato) {
		this.selezionato = selezionato;
	}

	@Override
	protected void mouse(MouseEvent e) {
		if (e.getAction() == MouseEvent.RELEASE && sotto(e.getX(), e.getY())) {
			selezionato = !selezionato;
			evento("handleToggleControlEvents", GToggleControl.class, selezionato ? GEvent.SELECTED : GEvent.DESELECTED);
		}
	}
}
