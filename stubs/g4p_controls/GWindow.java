// Stand-in for the G4P library (g4p_controls), which no package registry serves: written from
// the calls of this program only.
package g4p_controls;

import java.lang.reflect.Method;

import processing.core.PApplet;

/**
 * A second window: a sketch of its own, whose every frame calls the draw handler with
 * (the window's PApplet, a GWinData). Closing it hides it.
 */
public class GWindow extends PApplet {

	private final String titolo, renderer;
	private final int larghezza, altezza;
	private final GWinData dati = new GWinData();
	private Object oggetto;
	private Method handler;
	private volatile boolean visibile = true;
	private boolean mostrato = true;

	private GWindow(String titolo, int larghezza, int altezza, String renderer) {
		this.titolo = titolo;
		this.larghezza = larghezza;
		this.altezza = altezza;
		this.renderer = renderer;
	}

	public static GWindow getWindow(PApplet app, String titolo, int x, int y, int larghezza, int altezza, String renderer) {
		GWindow finestra = new GWindow(titolo, larghezza, altezza, renderer);
		PApplet.runSketch(new String[] { "--location=" + x + "," + y, titolo }, finestra);
		return finestra;
	}

	public void addDrawHandler(Object oggetto, String metodo) {
		try {
			handler = oggetto.getClass().getMethod(metodo, PApplet.class, GWinData.class);
			this.oggetto = oggetto;
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
	}

	public void setVisible(boolean visibile) {
		this.visibile = visibile;
	}

	@Override
	public void settings() {
		size(larghezza, altezza, renderer);
	}

	@Override
	public void setup() {
		surface.setTitle(titolo);
	}

	@Override
	public void draw() {
		if (mostrato != visibile) {
			mostrato = visibile;
			surface.setVisible(visibile);
		}
		if (visibile && handler != null) {
			try {
				handler.invoke(oggetto, this, dati);
			} catch (ReflectiveOperationException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void exit() {
		visibile = false;
	}
}
