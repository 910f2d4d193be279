/*
 * Parses two comma-separated arguments into experts and criteria and builds a BestWorstModel from
 * them. It shows the best-worst screen in one SWT shell and runs the event loop until that shell
 * is closed.
 */
package dradelia;

import dradelia.entity.problemelement.entities.Expert;
import dradelia.entity.problemelement.entities.ProblemElement;
import dradelia.method.common.phase.collectweights.bestworst.BestWorstModel;
import dradelia.method.common.phase.collectweights.bestworst.ui.BestWorstUI;
import dradelia.model.ui.service.UiService;

import java.util.Arrays;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class App {
	public static void main(String[] args) {
		if(args.length < 2) {
			System.out.println("Usage: App expert1,expert2,... criterion1,criterion2,...");
			return;
		}
		// For example "Ana,Ben" gives two experts; split drops trailing empty strings, so "Ana,"
		// gives only one.
		Expert[] experts = Arrays.stream(args[0].split(",")).map(Expert::new).toArray(Expert[]::new);
		ProblemElement[] criteria = Arrays.stream(args[1].split(",")).map(ProblemElement::new).toArray(ProblemElement[]::new);

		Display display = new Display();
		Shell shell = new Shell(display);
		shell.setText("Best-Worst Method");
		UiService.setGridLayout(shell, 1);
		new BestWorstUI().create(shell, new BestWorstModel(experts, criteria));
		shell.pack();
		shell.open();
		// readAndDispatch returns false when no event is waiting, so the thread sleeps until the
		// next one; closing the shell, as Next does, ends the loop.
		while (!shell.isDisposed()) {
			if(!display.readAndDispatch())
				display.sleep();
		}
		display.dispose();
	}
}
