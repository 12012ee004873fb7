// Stand-in for the G4P library (g4p_controls), which no package registry serves: written from
// the calls of this program only.
package g4p_controls;

import processing.core.PApplet;
import processing.event.MouseEvent;

/**
 * A horizontal slider; dragging an enabled one calls the sketch's
 * handleSliderEvents(GValueControl, GEvent). The skin name only picks the colours.
 */
public class GCustomSlider extends GValueControl {

	private final int colore;
	private boolean traccia = true, limiti;

	public GCustomSlider(PApplet app, float x, float y, float width, float height) {
		this(app, x, y, width, height, "");
	}

	public GCustomSlider(PApplet app, float x, float y, float width, float height, String skin) {
		super(app, x, y, width, height);
		colore = skin.startsWith("red_yellow") ? app.color(230, 60, 30) : app.color(60, 90, 200);
	}

	/** Ticks and value are never asked for here: only the track and the limits are drawn. */
	public void setShowDecor(boolean tacche, boolean mostraValore, boolean traccia, boolean limiti) {
		this.traccia = traccia;
		this.limiti = limiti;
	}

	private float posizione() {
		return x + 6 + (width - 12) * (valore - inizio) / (fine - inizio);
	}

	@Override
	protected void disegna() {
		float cy = y + height / 2;
		if (traccia) {
			app.noStroke();
			app.fill(200);
			app.rect(x + 6, cy - 3, width - 12, 6);
			app.fill(colore);
			app.rect(x + 6, cy - 3, posizione() - x - 6, 6);
		}
		app.stroke(0);
		app.fill(colore);
		app.ellipse(posizione(), cy, 10, 10);
		app.fill(0);
		app.textSize(10);
		if (limiti) {
			app.textAlign(PApplet.LEFT, PApplet.TOP);
			app.text((int) inizio, x, cy + 6);
			app.textAlign(PApplet.RIGHT, PApplet.TOP);
			app.text((int) fine, x + width, cy + 6);
		}
	}

	@Override
	protected void mouse(MouseEvent e) {
		// Only VALUE_CHANGING is raised, and only when the rounded value moves. G4P also sends
		// VALUE_STEADY on release.
		if (e.getAction() == MouseEvent.PRESS || e.getAction() == MouseEvent.DRAG) {
			int prima = getValueI();
			setValue(inizio + (fine - inizio) * (e.getX() - x - 6) / (width - 12));
			if (getValueI() != prima) {
				evento("handleSliderEvents", GValueControl.class, GEvent.VALUE_CHANGING);
			}
		}
	}
}
