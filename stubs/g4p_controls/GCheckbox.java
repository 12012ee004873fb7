// Stand-in for the G4P library (g4p_controls), which no package registry serves: written from
// the calls of this program only.
package g4p_controls;

import processing.core.PApplet;

/**
 * A check box, with an optional label drawn beside it.
 */
public class GCheckbox extends GToggleControl {

	private final String testo;

	public GCheckbox(PApplet app, float x, float y, float width, float height) {
		this(app, x, y, width, height, "");
	}

	public GCheckbox(PApplet app, float x, float y, float width, float height, String testo) {
		super(app, x, y, width, height);
		this.testo = testo;
	}

	@Override
	protected void disegna() {
		float lato = 12, cy = y + (height - lato) / 2;
		app.stroke(0);
		app.fill(255);
		app.rect(x + 2, cy, lato, lato);
		if (selezionato) {
			app.fill(0);
			app.rect(x + 5, cy + 3, lato - 6, lato - 6);
		}
		app.fill(0);
		app.textSize(12);
		app.textAlign(PApplet.LEFT, PApplet.CENTER);
		app.text(testo, x + lato + 6, y + height / 2);
	}
}
