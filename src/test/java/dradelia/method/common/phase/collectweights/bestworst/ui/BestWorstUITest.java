/*
 * Drives BestWorstUI inside a real SWT shell by firing selection events directly, over a model
 * with experts Ana and Ben and criteria Price, Quality and Comfort. Each test gets a fresh shell,
 * model and screen, since JUnit builds a new instance per test and the shell is disposed
 * afterwards.
 */
package dradelia.method.common.phase.collectweights.bestworst.ui;

import static org.junit.Assert.*;

import dradelia.entity.problemelement.entities.*;
import dradelia.helper.ui.components.WCollector;
import dradelia.method.common.phase.collectweights.bestworst.BestWorstModel;

import java.io.*;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.*;
import org.junit.*;

public class BestWorstUITest {
	Shell shell = new Shell(Display.getDefault());
	Expert ana = new Expert("Ana");
	BestWorstModel model = new BestWorstModel(new Expert[] {ana, new Expert("Ben")},
			new ProblemElement[] {new ProblemElement("Price"), new ProblemElement("Quality"), new ProblemElement("Comfort")});
	BestWorstUI ui = new BestWorstUI();
	Combo experts;

	@Before
	public void open() {
		ui.create(shell, model);
		// Child 1 of the selector is its combo, after the label.
		experts = (Combo) ui.selector.getChildren()[1];
	}

	@After
	public void close() {
		shell.dispose();
	}

	static void press(Control control) {
		// notifyListeners only runs the listeners and changes no widget state, which is why select
		// sets the combo index first.
		control.notifyListeners(SWT.Selection, new Event());
	}

	static void select(Combo combo, int index) {
		combo.select(index);
		press(combo);
	}

	static void add(WCollector collector, String... values) {
		for (String value : values) {
			((Text) collector.getChildren()[0]).setText(value);
			press(collector.getChildren()[1]);
		}
	}

	void fillAna() {
		select(ui.bestCombo, 1);
		select(ui.worstCombo, 2);
		add(ui.bestCollector, "1", "1", "7");
		add(ui.worstCollector, "7", "4", "1");
	}

	@Test
	public void entersComparisons() {
		assertFalse(ui.bestCollector.getChildren()[1].getEnabled());
		select(ui.bestCombo, 0);
		assertTrue(ui.bestCollector.getChildren()[1].getEnabled());
		// Of these, only 1, 3 and 7 are expected to be kept, as the list assertion shows; the rest
		// are refused.
		add(ui.bestCollector, "x", "0", "10", "", "1", "3", "7", "5");
		List list = (List) ui.bestCollector.getChildren()[3];
		assertArrayEquals(new String[] {"Price: 1", "Quality: 3", "Comfort: 7"}, list.getItems());
		assertEquals("7", model.getBestComparison(ana, model.getCriteria()[2]));
		assertEquals("Ana (complete)", experts.getItem(0));
		assertEquals(0, experts.getSelectionIndex());

		// Removes the second entry, 3; switching experts away and back shows that Ana's stored row
		// lost it too.
		list.select(1);
		press(ui.bestCollector.getChildren()[2]);
		select(experts, 1);
		select(experts, 0);
		assertArrayEquals(new String[] {"1", "7"}, ui.bestCollector.getData());
	}

	@Test
	public void movesOnAndSwitchesExperts() {
		Control next = shell.getChildren()[1];
		assertFalse(next.getEnabled());
		fillAna();
		assertTrue(next.getEnabled());
		select(experts, 1);
		assertEquals(0, ui.bestCollector.getData().length);
		select(experts, 0);
		assertArrayEquals(new String[] {"7", "4", "1"}, ui.worstCollector.getData());
	}

	@Test
	public void executesForCompleteExperts() {
		fillAna();
		select(experts, 1);
		// Ben gets only best comparisons, so execute skips him and Ana's line is the only output.
		add(ui.bestCollector, "2", "1", "5");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		System.setOut(new PrintStream(out));
		press(ui.getBaseComposite().getChildren()[2]);
		System.setOut(stdout);
		assertEquals("Ana: Price=0.519 Quality=0.407 Comfort=0.074 xi=0.111", out.toString().trim());
	}
}
