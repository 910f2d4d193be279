/*
 * Static shortcuts that attach GridLayout and GridData to SWT widgets and give a control a
 * restyled copy of its font.
 */
package dradelia.model.ui.service;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class UiService {
	public static final int FONT_SECTION_TITLE = SWT.BOLD;

	public static void setGridLayout(Composite composite, int columns) {
		setGridLayout(composite, columns, false);
	}

	public static void setGridLayout(Composite composite, int columns, boolean equalWidth) {
		composite.setLayout(new GridLayout(columns, equalWidth));
	}

	public static GridData setGridDataAuto(Control control) {
		// Fills and grabs space both ways; the GridData is returned so callers can set a span or
		// height hint, as WCollector does.
		return setGridData(control, SWT.FILL, SWT.FILL, true, true);
	}

	public static GridData setGridData(Control control, int horizontalAlignment, int verticalAlignment, boolean grabHorizontal, boolean grabVertical) {
		GridData gd = new GridData(horizontalAlignment, verticalAlignment, grabHorizontal, grabVertical);
		control.setLayoutData(gd);
		return gd;
	}

	public static void setFont(Control control, int style) {
		FontData[] data = control.getFont().getFontData();
		for (FontData fd : data)
			fd.setStyle(style);
		Font font = new Font(control.getDisplay(), data);
		control.setFont(font);
		// The new Font holds an OS resource that SWT doesn't free by itself, so it is disposed
		// along with the control.
		control.addDisposeListener(e -> font.dispose());
	}
}
