// Stand-in for the G4P library (g4p_controls), which no package registry serves: written from
// the calls of this program only.
package g4p_controls;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

import processing.core.PApplet;

/**
 * Modal dialogs: a question and the file and folder choosers.
 */
public class G4P {

	/** Asks a question; returns the index of the option chosen, 0 for the first. */
	public static int selectOption(PApplet app, String messaggio, String titolo, int tipoMessaggio, int tipoOpzioni) {
		return JOptionPane.showConfirmDialog(null, messaggio, titolo, tipoOpzioni, tipoMessaggio);
	}

	/** Chooses a file with that extension; its path, or null. */
	public static String selectInput(String prompt, String estensione, String descrizione) {
		JFileChooser scelta = new JFileChooser();
		scelta.setDialogTitle(prompt);
		scelta.setFileFilter(new FileNameExtensionFilter(descrizione, estensione));
		return percorso(scelta);
	}

	/** Chooses a folder; its path, or null. */
	public static String selectFolder(String prompt) {
		JFileChooser scelta = new JFileChooser();
		scelta.setDialogTitle(prompt);
		scelta.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		return percorso(scelta);
	}

	private static String percorso(JFileChooser scelta) {
		if (scelta.showOpenDialog(null) != JFileChooser.APPROVE_OPTION) {
			return null;
		}
		File file = scelta.getSelectedFile();
		return file.getAbsolutePath();
	}
}
