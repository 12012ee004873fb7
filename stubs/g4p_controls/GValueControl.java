// Stand-in for the G4P library (g4p_controls), which no package registry serves: written from
// the calls of this program only.
package g4p_controls;

import processing.core.PApplet;

/**
 * A control that holds a value between two limits.
 */
public abstract class GValueControl extends GAbstractControl {

	protected float inizio = 0, fine = 1, valore;

	protected GValueControl(PApplet app, float x, float y, float width, float height) {
		super(app, x, y, width, height);
	}

	public void setLimits(int valore, int inizio, int fine) {
		this.inizio = inizio;
		this.fine = fine;
		setValue(valore);
	}

	public void setValue(float valore) {
		this.valore = PApplet.constrain(valore, Math.min(inizio, fine), Math.max(inizio, fine));
	}

	public int getValueI() {
		return Math.round(valore);
	}
}
