import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import g4p_controls.GCheckbox;
import g4p_controls.GEvent;
import g4p_controls.GImageButton;
import processing.core.PApplet;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Test bench: the control unit stand-in, the program started as a user starts it, and a hand that
 * answers its dialogs, in order, with what the test queued: a File for a chooser, a String for an
 * input, an Integer for a question. Message dialogs are closed with OK.
 */
public class Banco {

	static final String HOME = System.getProperty("user.home");
	static final String CARTELLA = HOME + "\\myFastronik\\";
	static final File CENTRALINA_LOG = new File("target/prova/centralina.log");
	/**
	 * CMD_LOG must be set in the environment; without it, new File(null) throws while this class
	 * loads.
	 */
	static final File CMD_LOG = new File(System.getenv("CMD_LOG"));
	/**
	 * Consumed in order, one for each dialog that takes an answer.
	 */
	static final Queue<Object> risposte = new ConcurrentLinkedQueue<>();
	static final List<String> messaggi = new CopyOnWriteArrayList<>();
	private static final Queue<FutureTask<?>> compiti = new ConcurrentLinkedQueue<>();
	private static Process centralina;
	private static MyFastronik app;

	/** Starts the unit stand-in and the program, admin or Lite, and waits until setup() is over. */
	static MyFastronik avvia(boolean admin) throws Exception {
		// a fresh user.home, with the program's folders and preferences, for each test class
		if (new File("target/prova").exists()) {
			// Reverse order deletes children before their folders, since File.delete fails on a
			// folder that is not empty.
			Files.walk(Path.of("target/prova")).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
		}
		avviaCentralina();
		// Written before the program starts, so setup() reads the admin flag from it.
		File prop = new File(new File(CARTELLA) + "\\" + Utils.urlFastronikProperties);
		prop.getParentFile().mkdirs();
		Files.writeString(prop.toPath(), "myFastronik.isAdmin=" + admin + "\n");
		app = new MyFastronik();
		PApplet.runSketch(new String[] { "MyFastronik" }, app);
		// Frame 3 runs only after setup() and two draws, so all controls exist.
		attendi(() -> app.frameCount > 2);
		// "pre" runs on the animation thread before each draw; it is registered after start so no
		// work runs during setup().
		app.registerMethod("pre", new Banco());
		return app;
	}

	/** Starts the unit stand-in on /dev/ttyACM0 and the hand that answers dialogs. */
	static void avviaCentralina() throws Exception {
		new File("target/prova").mkdirs();
		centralina = new ProcessBuilder("python3", "stubs/centralina.py", "--log", CENTRALINA_LOG.getPath()).inheritIO().start();
		Runtime.getRuntime().addShutdownHook(new Thread(centralina::destroy));
		attendi(() -> new File("/dev/ttyACM0").exists());
		mano();
	}

	/** Starts the hand that answers the program's dialogs. */
	static void mano() {
		Thread mano = new Thread(Banco::rispondi);
		// Daemon, so the endless loop does not keep the JVM alive.
		mano.setDaemon(true);
		mano.start();
	}

	/** Runs queued work on the sketch's animation thread, where its handlers run: one a frame. */
	public void pre() {
		FutureTask<?> compito = compiti.poll();
		if (compito != null) {
			compito.run();
		}
	}

	static void esegui(Runnable azione) throws Exception {
		FutureTask<Object> compito = new FutureTask<>(azione, null);
		compiti.add(compito);
		// A handler exception comes back as ExecutionException. After 90 s a TimeoutException is
		// thrown, but the work stays queued and may still run later.
		compito.get(90, TimeUnit.SECONDS);
	}

	/** What a click on the control does: the sketch's handler, on its animation thread. */
	static void clic(GImageButton pulsante) throws Exception {
		esegui(() -> app.handleButtonEvents(pulsante, GEvent.CLICKED));
	}

	static void spunta(GCheckbox casella) throws Exception {
		esegui(() -> app.handleToggleControlEvents(casella, GEvent.SELECTED));
	}

	static void attendi(BooleanSupplier condizione) throws InterruptedException {
		long fine = System.currentTimeMillis() + 60000;
		while (!condizione.getAsBoolean()) {
			if (System.currentTimeMillis() > fine) {
				throw new AssertionError("condizione non raggiunta");
			}
			Thread.sleep(50);
		}
	}

	/** A file in the tests' folder, with that content as its line. */
	static File file(String nome, String contenuto) throws IOException {
		File file = new File("target/prova", nome);
		Files.writeString(file.toPath(), contenuto + "\n");
		return file;
	}

	static List<String> comandi() {
		return righe(CENTRALINA_LOG);
	}

	/** Waits for the unit stand-in to log what it received, then compares. */
	static void attendiComandi(String... attesi) throws InterruptedException {
		long fine = System.currentTimeMillis() + 5000;
		// Waits only until enough lines exist or 5 s have passed. A command that arrives after
		// that check is not seen.
		while (comandi().size() < attesi.length && System.currentTimeMillis() < fine) {
			Thread.sleep(50);
		}
		assertEquals(List.of(attesi), comandi());
	}

	static List<String> shell() {
		return righe(CMD_LOG);
	}

	private static List<String> righe(File file) {
		try {
			return Files.readAllLines(file.toPath());
		} catch (IOException e) {
			// A missing log reads as no lines.
			return new ArrayList<>();
		}
	}

	static void azzera() throws Exception {
		Files.write(CENTRALINA_LOG.toPath(), new byte[0]);
		messaggi.clear();
	}

	private static void rispondi() {
		while (true) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					try {
						// Dialog components are touched only on the Swing event thread.
						SwingUtilities.invokeAndWait(() -> rispondi((JDialog) w));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	private static void rispondi(JDialog dialogo) {
		JFileChooser scelta = trova(dialogo, JFileChooser.class);
		JOptionPane pane = trova(dialogo, JOptionPane.class);
		if (scelta != null) {
			// With no File queued, the chooser is cancelled and the queue is left as it is.
			if (risposte.peek() instanceof File) {
				scelta.setSelectedFile((File) risposte.poll());
				scelta.approveSelection();
			} else {
				scelta.cancelSelection();
			}
		} else if (pane != null && pane.getValue() == JOptionPane.UNINITIALIZED_VALUE) {
			messaggi.add(String.valueOf(pane.getMessage()));
			if (pane.getWantsInput()) {
				// An input gets the queued String; otherwise it is cancelled.
				pane.setInputValue(risposte.peek() instanceof String ? risposte.poll() : null);
				pane.setValue(pane.getInputValue() == null ? JOptionPane.CANCEL_OPTION : JOptionPane.OK_OPTION);
			} else if (pane.getOptionType() != JOptionPane.DEFAULT_OPTION && risposte.peek() instanceof Integer) {
				pane.setValue(risposte.poll());
			} else {
				pane.setValue(JOptionPane.OK_OPTION);
			}
		}
	}

	private static <T> T trova(Component c, Class<T> tipo) {
		if (tipo.isInstance(c)) {
			return tipo.cast(c);
		}
		if (c instanceof Container) {
			for (Component figlio : ((Container) c).getComponents()) {
				T trovato = trova(figlio, tipo);
				if (trovato != null) {
					return trovato;
				}
			}
		}
		return null;
	}
}
