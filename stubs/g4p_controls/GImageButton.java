// Stand-in for the G4P library (g4p_controls), which no package registry serves: written from
// the calls of this program only.
package g4p_controls;

import processing.core.PApplet;
import processing.core.PImage;
import processing.event.MouseEvent;

/**
 * A button drawn with three images {normal, mouse over, pressed}; a click on it calls the sketch's
 * handleButtonEvents(GImageButton, GEvent).
 */
public class GImageButton extends GAbstractControl {

	private final PImage[] immagini = new PImage[3];
	private boolean premuto;

	public GImageButton(PApplet app, float x, float y, String[] files) {
		super(app, x, y, 0, 0);
		for (int i = 0; i < immagini.length; i++) {
			immagini[i] = app.loadImage(files[Math.min(i, files.length - 1)]);
		}
		width = immagini[0].width;
		height = immagini[0].height;
	}

	@Override
	protected void disegna() {
		int stato = premuto ? 2 : sotto(app.mouseX, app.mouseY) ? 1 : 0;
		app.image(immagini[stato], x, y);
	}

	@Override
	protected void mouse(MouseEvent e) {
		if (e.getAction() == MouseEvent.PRESS) {
			premuto = true;
		} else if (e.getAction() == MouseEvent.RELEASE) {
			boolean click = premuto && sotto(e.getX(), e.getY());
			premuto = false;
			if (click) {
				evento("handleButtonEvents", GImageButton.class, GEvent.CLICKED);
			}
		}
	}
}
