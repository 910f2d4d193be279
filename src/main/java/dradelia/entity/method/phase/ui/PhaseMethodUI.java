/*
 * Base for a phase screen. create stores the model, adds an empty base composite for init to fill,
 * then adds a Next button after it in the parent, and runs a first refresh. sendRefresh reruns
 * refresh and enables Next only when isForwardEnabled is true.
 */
package dradelia.entity.method.phase.ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public abstract class PhaseMethodUI {
	private Object model;
	private Composite baseComposite;
	private Button next;

	public void create(Composite parent, Object model) {
		this.model = model;
		baseComposite = new Composite(parent, SWT.NONE);
		// init runs before the Next button exists, so it must not call sendRefresh.
		init();
		next = new Button(parent, SWT.NONE);
		next.setText("Next");
		//Last phase: moving on closes the window
		next.addListener(SWT.Selection, e -> parent.getShell().close());
		sendRefresh();
	}

	public Object getModel() {
		return model;
	}

	public Composite getBaseComposite() {
		return baseComposite;
	}

	public void sendRefresh() {
		refresh();
		next.setEnabled(isForwardEnabled());
	}

	public abstract void init();

	public abstract void refresh();

	protected abstract boolean isForwardEnabled();
}
