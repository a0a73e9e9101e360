/*
 * Tests that build RadioButtonPanel instances, click their buttons and check the children, the
 * button group, the listeners and the layout that the panel is expected to keep. The helpers walk
 * the panel's own iteration, which the tests expect to yield only radio buttons and in the order
 * they were added. getComponent and getComponentCount still see other children such as labels.
 * This split lets each test check the button list and the child list separately.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.FlowLayout;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultButtonModel;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

import org.junit.Test;

public class RadioButtonPanelTest {
	/**
	 * Counts action events, so a test can tell how many times one click reached a shared listener.
	 */
	private static final class Counter implements ActionListener {
		int count;
		
		public void actionPerformed(ActionEvent event) {
			this.count++;
		}
	}
	
	/**
	 * Copies the panel's iteration into a raw list, so callers cast each element.
	 */
	private static List buttons(RadioButtonPanel panel) {
		List buttons = new ArrayList();
		for (Object button : panel) {
			buttons.add(button);
		}
		return buttons;
	}
	
	/**
	 * Joins the iterated buttons' texts with List.toString, so buttons labelled A and B give the
	 * string [A, B].
	 */
	private static String texts(RadioButtonPanel panel) {
		List texts = new ArrayList();
		for (Object button : panel) {
			texts.add(((AbstractButton) button).getText());
		}
		return texts.toString();
	}
	
	/**
	 * Indexes a fresh snapshot of the iteration, so the index counts buttons only and skips
	 * labels.
	 */
	private static JRadioButton button(RadioButtonPanel panel, int index) {
		return (JRadioButton) buttons(panel).get(index);
	}
	
	@Test
	public void buildsOneButtonPerLabelWithTheFirstSelected() {
		Counter listener = new Counter();
		RadioButtonPanel plain = new RadioButtonPanel("A", "B");
		RadioButtonPanel heard = new RadioButtonPanel(listener, "A", "B", "C");
		assertEquals("[A, B]", texts(plain));
		assertEquals("[A, B, C]", texts(heard));
		// Three children for three labels, so the constructor is expected to add nothing besides
		// the buttons.
		assertEquals(3, heard.getComponentCount());
		assertTrue(button(plain, 0).isSelected());
		assertSame(button(heard, 0), heard.getSelectedButton());
		// A panel built without a listener reports an empty array, not null.
		assertEquals(0, plain.getListeners().length);
		for (Object button : heard) {
			// Each button carries exactly the one listener given to the constructor.
			assertArrayEquals(new ActionListener[] { listener }, ((AbstractButton) button).getActionListeners());
		}
	}
	
	@Test
	public void everyAddJoinsTheGroupAtTheEnd() {
		RadioButtonPanel panel = new RadioButtonPanel();
		JRadioButton first = new JRadioButton("A");
		JRadioButton second = new JRadioButton("B");
		JLabel label = new JLabel("plain");
		panel.add(first);
		// The getComponent checks below expect the children A, B, C, label, D, as if every add
		// appended. The index arguments do not move anything to the front.
		panel.add(second, 0);
		panel.add("name", new JRadioButton("C"));
		panel.add(label, 0);
		panel.createButton("D");
		assertEquals("[A, B, C, D]", texts(panel));
		assertEquals(4, panel.getButtonCount());
		assertSame(second, panel.getComponent(1));
		assertSame(label, panel.getComponent(3));
		// Only the first button added is selected; later ones, including D from createButton, join
		// the group unselected.
		assertTrue(first.isSelected());
		ButtonGroup group = ((DefaultButtonModel) first.getModel()).getGroup();
		assertNotNull(group);
		for (Object button : panel) {
			assertSame(group, ((DefaultButtonModel) ((AbstractButton) button).getModel()).getGroup());
			assertEquals(button == first, ((AbstractButton) button).isSelected());
		}
	}
	
	@Test
	public void readsTheChoice() {
		RadioButtonPanel panel = new RadioButtonPanel();
		assertTrue(panel.isEmpty());
		panel.createButton("A");
		panel.createButton("B");
		JRadioButton chosen = button(panel, 1);
		// Clicking B selects it and, through the shared group, clears A.
		chosen.doClick();
		assertFalse(button(panel, 0).isSelected());
		assertSame(chosen, panel.getSelectedButton());
		assertEquals("B", panel.getSelectedText());
		assertTrue(panel.isTextSelected("B"));
		assertFalse(panel.isTextSelected("A"));
		assertEquals(2, panel.getButtonCount());
		assertFalse(panel.isEmpty());
		panel.removeButton(chosen);
		assertEquals(1, panel.getButtonCount());
		// Removing the selected button leaves no selection; the remaining A is not reselected.
		assertNull(panel.getSelectedButton());
		assertNull(panel.getSelectedText());
		assertFalse(panel.isTextSelected("B"));
	}
	
	@Test
	public void iteratesOnlyTheButtonsAndRefusesRemove() {
		RadioButtonPanel panel = new RadioButtonPanel("A");
		panel.add(new JLabel("plain"));
		panel.add(new JRadioButton("B"));
		assertEquals("[A, B]", texts(panel));
		Iterator iterator = panel.iterator();
		iterator.next();
		try {
			// The iterator must refuse removal, so buttons leave only through the panel's methods;
			// the catch confirms both buttons remain.
			iterator.remove();
			fail("remove went through the iterator");
		} catch (UnsupportedOperationException expected) {
			assertEquals(2, panel.getButtonCount());
		}
	}
	
	@Test
	public void addsSharedListenersOnceAndRemovesThemEverywhere() {
		assertEquals(0, new RadioButtonPanel().getListeners().length);
		Counter shared = new Counter();
		Counter other = new Counter();
		RadioButtonPanel panel = new RadioButtonPanel(shared, "A", "B");
		panel.createButton("C").addActionListener(other);
		// shared is already on A and B from the constructor, so adding it again must not duplicate
		// it. getListeners lists each listener once, in the order first seen.
		panel.addListener(shared);
		assertArrayEquals(new ActionListener[] { shared, other }, panel.getListeners());
		button(panel, 0).doClick();
		// One click counts once, which shows that A holds shared only once.
		assertEquals(1, shared.count);
		assertEquals(2, button(panel, 2).getActionListeners().length);
		// Removing shared takes it off every button, leaving only other from C.
		panel.removeListener(shared);
		assertArrayEquals(new ActionListener[] { other }, panel.getListeners());
	}
	
	@Test
	public void removalsKeepButtonsGroupAndChildrenInStep() {
		RadioButtonPanel panel = new RadioButtonPanel("A", "B", "A", "C");
		JLabel label = new JLabel("plain");
		panel.add(label);
		List buttons = buttons(panel);
		panel.remove((JRadioButton) buttons.get(1));
		assertEquals("[A, A, C]", texts(panel));
		assertEquals(4, panel.getComponentCount());
		assertNull(((JRadioButton) buttons.get(1)).getParent());
		// With two buttons labelled A, only the first goes. The second A becomes button 0 and the
		// child count drops from 4 to 3.
		panel.removeButtonByText("A");
		assertSame(buttons.get(2), button(panel, 0));
		assertEquals(3, panel.getComponentCount());
		assertNull(((JRadioButton) buttons.get(0)).getParent());
		panel.removeButton((JRadioButton) buttons.get(3));
		assertEquals(2, panel.getComponentCount());
		assertNull(((JRadioButton) buttons.get(3)).getParent());
		panel.remove(label);
		assertEquals(1, panel.getButtonCount());
		assertEquals(1, panel.getComponentCount());
		RadioButtonPanel other = new RadioButtonPanel("X");
		// Adding the last button to another panel moves it there. The old panel must drop it from
		// both its buttons and its children, and the button joins the new group, so clicking it
		// clears X.
		other.add((JRadioButton) buttons.get(2));
		assertTrue(panel.isEmpty());
		assertEquals(0, panel.getComponentCount());
		assertSame(other, ((JRadioButton) buttons.get(2)).getParent());
		((JRadioButton) buttons.get(2)).doClick();
		assertFalse(button(other, 0).isSelected());
		panel.createButton("D");
		panel.add(label);
		// removeAll clears buttons and children alike; the next createButton is selected again
		// like a first button.
		panel.removeAll();
		assertTrue(panel.isEmpty());
		assertEquals(0, panel.getComponentCount());
		assertTrue(panel.createButton("E").isSelected());
	}
	
	@Test
	public void switchesBetweenStackedAndFlowingLayouts() {
		RadioButtonPanel panel = new RadioButtonPanel("A", "B");
		// Whatever layout a fresh panel starts with, setVertical(false) keeps that exact object.
		LayoutManager flow = panel.getLayout();
		panel.setVertical(false);
		assertSame(flow, panel.getLayout());
		panel.setVertical(true);
		assertTrue(panel.isVertical());
		BoxLayout box = (BoxLayout) panel.getLayout();
		assertEquals(BoxLayout.Y_AXIS, box.getAxis());
		// Repeating true keeps the same BoxLayout; switching back yields a FlowLayout, checked
		// only by type.
		panel.setVertical(true);
		assertSame(box, panel.getLayout());
		panel.setVertical(false);
		assertFalse(panel.isVertical());
		assertTrue(panel.getLayout() instanceof FlowLayout);
	}
}
