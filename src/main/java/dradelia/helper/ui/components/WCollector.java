/*
 * Editable string list. Add appends the text field's content and Remove drops the selected row,
 * each only after the before-operation listener approves it; then the list is redrawn and the
 * change listener notified. setValues and setHeaders only redraw and notify no one. Both listeners
 * must be set before either button is pressed.
 */
package dradelia.helper.ui.components;

import dradelia.helper.ui.components.listeners.WEvent;
import dradelia.helper.ui.components.listeners.WItemBeforeOperation;
import dradelia.helper.ui.components.listeners.WItemChanged;
import dradelia.model.ui.service.UiService;

import java.util.ArrayList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;

//Value i is shown after header i when headers are set
public class WCollector extends Composite {
	/**
	 * Kept in the same order as the list rows, so a row index is also a value index.
	 */
	private ArrayList<String> values = new ArrayList<String>();
	private String[] headers;
	private WItemBeforeOperation beforeOperationListener;
	private WItemChanged changeListener;
	private Text input;
	private List list;

	public WCollector(Composite parent) {
		super(parent, SWT.NONE);
		UiService.setGridLayout(this, 3);
		UiService.setGridDataAuto(this);
		input = new Text(this, SWT.BORDER);
		UiService.setGridData(input, SWT.FILL, SWT.CENTER, true, false);

		Button add = new Button(this, SWT.NONE);
		add.setText("Add");
		add.addListener(SWT.Selection, e -> {
			// The listener gets WEvent.ADD with the typed text and null as the after value; false
			// leaves both the values and the field unchanged.
			if(shouldBeExecuted(WEvent.ADD, input.getText())) {
				values.add(input.getText());
				input.setText("");
				changed();
			}
		});
		Button remove = new Button(this, SWT.NONE);
		remove.setText("Remove");
		remove.addListener(SWT.Selection, e -> {
			int index = list.getSelectionIndex();
			// With no row selected, getSelectionIndex gives -1, which skips removal before
			// values.get could fail.
			if(index>=0 && shouldBeExecuted(WEvent.REMOVE, values.get(index))) {
				values.remove(index);
				changed();
			}
		});

		list = new List(this, SWT.BORDER | SWT.SINGLE | SWT.V_SCROLL);
		GridData gd = UiService.setGridDataAuto(list);
		gd.horizontalSpan = 3;
		gd.heightHint = 120;
	}

	private boolean shouldBeExecuted(WEvent operationType, String value) {
		return beforeOperationListener.shouldBeExecuted(operationType, value, null);
	}

	private void changed() {
		showValues();
		changeListener.onWidgetChange();
	}

	private void showValues() {
		list.removeAll();
		for (int i=0; i<values.size(); i++)
			list.add(headers != null && i<headers.length ? headers[i] + ": " + values.get(i) : values.get(i));
	}

	public String[] getData() {
		return values.toArray(new String[0]);
	}

	public void setValues(java.util.List<String> values) {
		this.values = new ArrayList<String>(values);
		showValues();
	}

	public void setHeaders(String[] headers) {
		this.headers = headers;
		showValues();
	}

	public void setBeforeOperationListener(WItemBeforeOperation listener) {
		beforeOperationListener = listener;
	}

	public void setChangeListener(WItemChanged listener) {
		changeListener = listener;
	}
}
