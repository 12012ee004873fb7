// Stand-in for the G4P library (g4p_controls), which no package registry serves: written from
// the calls of this program only.
package g4p_controls;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import processing.core.PApplet;
import processing.event.MouseEvent;

/**
 * A control drawn on a sketch after its draw() each frame. The mouse goes to the visible control
 * created last under the pointer, which calls the sketch's handler for it.
 */
public abstract class GAbstractControl {

	public String tag;

	protected final PApplet app;
	protected float x, y, width, height;
	protected boolean visible = true;
	protected boolean enabled = true;

	private static final Map<PApplet, Controlli> controlli = new IdentityHashMap<>();

	protected GAbstractControl(PApplet app, float x, float y, float width, float height) {
		this.app = app;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		synchronized (controlli) {
			controlli.computeIfAbsent(app, Controlli::new).lista.add(this);
		}
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	protected boolean sotto(float mx, float my) {
		return mx >= x && mx < x + width && my >= y && my < y + height;
	}

	protected abstract void disegna();

	/** Takes the mouse events from a press on this control to the release. */
	protected abstract void mouse(MouseEvent e);

	/** Calls the sketch's handler of that name, with this control and the event. */
	protected void evento(String handler, Class<?> tipo, GEvent evento) {
		try {
			// A missing handler is skipped silently here. G4P itself prints a hint naming the
			// handler to add.
			Method m = app.getClass().getMethod(handler, tipo, GEvent.class);
			m.invoke(app, this, evento);
		} catch (NoSuchMethodException e) {
			// the sketch does not handle this kind of control
		} catch (ReflectiveOperationException e) {
			e.printStackTrace();
		}
	}

	/** The controls of one sketch, drawn and fed with the mouse on its animation thread. */
	public static class Controlli {
		final List<GAbstractControl> lista = new ArrayList<>();
		private GAbstractControl premuto;

		Controlli(PApplet app) {
			app.registerMethod("draw", this);
			app.registerMethod("mouseEvent", this);
		}

		public void draw() {
			for (GAbstractControl c : lista) {
				if (c.visible) {
					c.app.pushStyle();
					c.app.rectMode(PApplet.CORNER);
					c.app.ellipseMode(PApplet.CENTER);
					c.app.imageMode(PApplet.CORNER);
					c.disegna();
					c.app.popStyle();
				}
			}
		}

		public void mouseEvent(MouseEvent e) {
			if (e.getAction() == MouseEvent.PRESS) {
				premuto = null;
				for (int i = lista.size() - 1; i >= 0; i--) {
					GAbstractControl c = lista.get(i);
					if (c.visible && c.enabled && c.sotto(e.getX(), e.getY())) {
						premuto = c;
						break;
					}
				}
			}
			if (premuto != null && premuto.visible && premuto.enabled) {
				premuto.mouse(e);
			}
			if (e.getAction() == MouseEvent.RELEASE) {
				premuto = null;
			}
		}
	}
}
