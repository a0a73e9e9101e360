/*
 * Keeps a Swing panel of radio buttons in one ButtonGroup, so picking one clears the others, and
 * in an ordered list used for lookups and iteration. The constructors start from reset and may
 * build one labeled button per string. addButtons, createButton and the add overloads shown here
 * all route radio buttons into addButton, which puts each one into the panel, the group and the
 * list together; the removal methods take it out of all three. Other components go straight to
 * JPanel. Selection queries scan the list in insertion order for the selected button.
 */
package unnamed;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public final class RadioButtonPanel extends JPanel implements Iterable {
	public RadioButtonPanel() {
		reset();
	}
	
	public RadioButtonPanel(String... labels) {
		reset();
		addButtons(null, labels);
	}
	
	public RadioButtonPanel(ActionListener listener, String... labels) {
		reset();
		addButtons(listener, labels);
	}
	
	// Adds the listener to every button that does not have it yet.
	public void addListener(ActionListener listener) {
		Iterator buttonIterator = iterator();
		while (buttonIterator.hasNext()) {
			AbstractButton button = (AbstractButton) buttonIterator.next();
			boolean missing = true;
			ActionListener[] listeners;
			int count = (listeners = button.getActionListeners()).length;
			for (int j = 0; j < count; j++) {
				ActionListener existing;
				// Matching is by identity, so the same instance is never added twice to one
				// button, but a distinct listener that is equal to it still is.
				if ((existing = listeners[j]) == listener) {
					missing = false;
					break;
				}
			}
			if (missing) {
				button.addActionListener(listener);
			}
		}
	}
	
	/**
	 * Gathers the action listeners of every button, including ones attached directly to a button.
	 * The LinkedHashSet drops duplicates and keeps first-seen order: listener A on three buttons
	 * and B on one gives [A, B].
	 */
	public ActionListener[] getListeners() {
		LinkedHashSet listenerSet = new LinkedHashSet();
		Iterator buttonIterator = iterator();
		while (buttonIterator.hasNext()) {
			AbstractButton button;
			ActionListener[] listeners;
			int count = (listeners = (button = (AbstractButton) buttonIterator.next()).getActionListeners()).length;
			for (int j = 0; j < count; j++) {
				ActionListener listener = listeners[j];
				listenerSet.add(listener);
			}
		}
		return (ActionListener[]) listenerSet.toArray(new ActionListener[0]);
	}
	
	public void removeListener(ActionListener listener) {
		Iterator buttonIterator = iterator();
		while (buttonIterator.hasNext()) {
			AbstractButton button;
			(button = (AbstractButton) buttonIterator.next()).removeActionListener(listener);
		}
	}
	
	/**
	 * Labels become buttons in array order. With a null listener the buttons get no listener.
	 */
	private void addButtons(ActionListener listener, String... labels) {
		String[] labelArray;
		int count = (labelArray = labels).length;
		for (int j = 0; j < count; j++) {
			String label = labelArray[j];
			RadioButtonPanel panel = this;
			JRadioButton radioButton = new JRadioButton(label);
			panel.addButton(radioButton);
			AbstractButton button = radioButton;
			if (listener != null) {
				button.addActionListener(listener);
			}
		}
	}
	
	@Override
	public final Component add(Component component) {
		// Radio buttons must go through addButton to join the group and the list. Anything else is
		// added as a plain child.
		if ((component instanceof JRadioButton)) {
			addButton((JRadioButton) component);
			return component;
		}
		return super.add(component);
	}
	
	/**
	 * The index is ignored, so every component is appended at the end.
	 */
	@Override
	public final Component add(Component component, int index) {
		return add(component);
	}
	
	@Override
	public final Component add(String name, Component component) {
		return add(component);
	}
	
	// The first button added to an empty group becomes selected.
	private void addButton(JRadioButton button) {
		// super.add skips the overridden add, which would route a radio button back here.
		// It comes first: taking the button from its old parent drops it from that parent's group.
		super.add(button);
		// The count is read before the group add, so it is zero only for the first button in an
		// empty group. Adding A, B and C leaves A selected.
		if (this.buttonGroup.getButtonCount() == 0) {
			button.setSelected(true);
		}
		this.buttonGroup.add(button);
		this.buttons.add(button);
	}
	
	public AbstractButton createButton(String text) {
		JRadioButton button = new JRadioButton(text);
		addButton(button);
		return button;
	}
	
	/**
	 * Must run before any addButton, because buttonGroup and buttons have no initial values. It
	 * also drops every child, including non-radio components.
	 */
	private void reset() {
		super.removeAll();
		this.buttonGroup = new ButtonGroup();
		this.buttons = new ArrayList();
	}
	
	public int getButtonCount() {
		return this.buttonGroup.getButtonCount();
	}
	
	/**
	 * Returns the first selected button in list order, or null when the panel is empty or no
	 * listed button is selected.
	 */
	public JRadioButton getSelectedButton() {
		Iterator buttonIterator = this.buttons.iterator();
		JRadioButton button;
		do {
			if (!buttonIterator.hasNext()) {
				return null;
			}
		}
		while (!(button = (JRadioButton) buttonIterator.next()).isSelected());
		return button;
	}
	
	public String getSelectedText() {
		JRadioButton button;
		Iterator buttonIterator = this.buttons.iterator();
		for (;;) {
			if (!buttonIterator.hasNext()) {
				button = null;
				break;
			}
			if ((button = (JRadioButton) buttonIterator.next()).isSelected()) {
				break;
			}
		}
		if (button == null) {
			return null;
		}
		return button.getText();
	}
	
	public boolean isEmpty() {
		if (this.buttonGroup.getButtonCount() == 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * A null argument returns false, because equals(null) is false.
	 */
	public boolean isTextSelected(String text) {
		JRadioButton button;
		Iterator buttonIterator = this.buttons.iterator();
		for (;;) {
			if (!buttonIterator.hasNext()) {
				button = null;
				break;
			}
			if ((button = (JRadioButton) buttonIterator.next()).isSelected()) {
				break;
			}
		}
		String str = null;
		if ((str = button == null ? null : button.getText()) != null) {
			if (str.equals(text)) {
				return true;
			}
		}
		return false;
	}
	
	public boolean isVertical() {
		return this.vertical;
	}
	
	private boolean vertical = false;
	private ButtonGroup buttonGroup;
	private List buttons;
	
	/**
	 * The list is wrapped read-only, so calling remove on this iterator throws
	 * UnsupportedOperationException.
	 */
	@Override
	public final Iterator iterator() {
		return Collections.unmodifiableList(this.buttons).iterator();
	}
	
	@Override
	public final void remove(Component component) {
		// A radio button that is not in the list is ignored and is not passed to JPanel.
		if ((component instanceof JRadioButton)) {
			JRadioButton button = (JRadioButton) component;
			RadioButtonPanel panel = this;
			for (int i = 0; i < panel.buttons.size(); i++) {
				if (button == panel.buttons.get(i)) {
					panel.buttons.remove(i);
					panel.buttonGroup.remove(button);
					// super.remove skips this override, which would look for the button again.
					super.remove(button);
					return;
				}
			}
			return;
		}
		super.remove(component);
	}
	
	/**
	 * Matches by identity and does nothing if the button is absent.
	 */
	public void removeButton(JRadioButton button) {
		for (int i = 0; i < this.buttons.size(); i++) {
			JRadioButton candidate;
			if (button == (candidate = (JRadioButton) this.buttons.get(i))) {
				this.buttons.remove(i);
				this.buttonGroup.remove(candidate);
				super.remove(candidate);
				return;
			}
		}
	}
	
	/**
	 * Only the first button in list order whose text equals the argument is removed.
	 */
	public void removeButtonByText(String text) {
		for (int i = 0; i < this.buttons.size(); i++) {
			JRadioButton button;
			if ((button = (JRadioButton) this.buttons.get(i)).getText().equals(text)) {
				this.buttons.remove(i);
				this.buttonGroup.remove(button);
				super.remove(button);
				return;
			}
		}
	}
	
	@Override
	public final void removeAll() {
		reset();
	}
	
	public void setVertical(boolean vertical) {
		// The layout is replaced only when the flag changes. The flag starts false while JPanel
		// already uses a FlowLayout, so an initial setVertical(false) leaves the layout untouched.
		if (this.vertical != vertical) {
			if (vertical) {
				super.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
			} else {
				super.setLayout(new FlowLayout());
			}
		}
		this.vertical = vertical;
	}
}
