/*
 * Opens a window on the Swing event thread that shows three stacked size choices. The same object
 * is passed to the panel as its listener and keeps the panel reference, so each choice prints the
 * chosen label.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Shows a RadioButtonPanel in a window and prints the chosen label each time a button is chosen.
 */
public final class RadioButtonPanelExample implements ActionListener {
	/**
	 * Set only after the panel is built with this object as its listener, and before the window is
	 * shown, so a click never finds it null.
	 */
	private RadioButtonPanel panel;
	
	public void actionPerformed(ActionEvent event) {
		System.out.println(this.panel.getSelectedText());
	}
	
	public static void main(String[] args) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				RadioButtonPanelExample example = new RadioButtonPanelExample();
				example.panel = new RadioButtonPanel(example, "Small", "Medium", "Large");
				example.panel.setVertical(true);
				JFrame frame = new JFrame("RadioButtonPanel");
				frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				frame.add(example.panel);
				frame.pack();
				frame.setVisible(true);
			}
		});
	}
}
