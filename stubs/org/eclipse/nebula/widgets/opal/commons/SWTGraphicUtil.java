// Stand-in for Nebula Opal's SWTGraphicUtil: only the calls BestWorstUI makes.
package org.eclipse.nebula.widgets.opal.commons;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Recursively enables or disables a control and all of its descendant controls.
 */
public class SWTGraphicUtil {
	public static void enableAllChildrenWidgets(Control control) {
		setEnabled(control, true);
	}

	public static void disableAllChildrenWidgets(Control control) {
		setEnabled(control, false);
	}

	private static void setEnabled(Control control, boolean enabled) {
		control.setEnabled(enabled);
		if(control instanceof Composite) {
			for (Control child : ((Composite) control).getChildren())
				setEnabled(child, enabled);
		}
	}
}
