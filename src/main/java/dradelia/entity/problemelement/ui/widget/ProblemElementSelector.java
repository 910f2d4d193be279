/*
 * Labelled read-only dropdown over a fixed element array in which combo index i matches array
 * index i. A pick therefore maps back to its element for the listener, and setStatus can relabel
 * one entry.
 */
package dradelia.entity.problemelement.ui.widget;

import dradelia.entity.problemelement.entities.ProblemElement;
import dradelia.entity.problemelement.ui.widget.listener.IProblemElementChangedListener;
import dradelia.model.ui.service.UiService;

import java.util.Arrays;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class ProblemElementSelector extends Composite {
	private ProblemElement[] elements;
	private IProblemElementChangedListener listener;
	private Label label;
	private Combo combo;

	public ProblemElementSelector(Composite parent, ProblemElement[] elements) {
		super(parent, SWT.NONE);
		this.elements = elements;
		UiService.setGridLayout(this, 2);
		label = new Label(this, SWT.NONE);
		combo = new Combo(this, SWT.READ_ONLY);
		for (ProblemElement element : elements)
			combo.add(element.getName());
		// Starts on the first element; an empty array leaves no selection.
		combo.select(0);
		combo.addListener(SWT.Selection, e -> {
			// The listener must be set before the first user pick.
			listener.problemElementChanged(elements[combo.getSelectionIndex()]);
		});
	}

	public void setText(String text) {
		label.setText(text);
	}

	public void setListener(IProblemElementChangedListener listener) {
		this.listener = listener;
	}

	public void setStatus(ProblemElement element, boolean complete) {
		int selected = combo.getSelectionIndex();
		// indexOf uses equals, which here is identity, so element must be one of the given
		// instances; -1 makes setItem throw. Example: true turns "Ana" into "Ana (complete)",
		// false turns it back.
		combo.setItem(Arrays.asList(elements).indexOf(element), element.getName() + (complete ? " (complete)" : ""));
		//GTK clears the selection when the selected item's text changes
		combo.select(selected);
	}
}
