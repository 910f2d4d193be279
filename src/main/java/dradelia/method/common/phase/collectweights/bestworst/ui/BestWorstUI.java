/*
 * Builds an SWT panel for entering best-worst criterion comparisons, one set per expert. An expert
 * selector at the top sets `currentItem`, and every model read or write in the panel is keyed by
 * that expert. For each expert the user picks a best and a worst criterion from two combos, then
 * types 1–9 ratings into two collectors. Before-operation listeners validate each added value.
 * Change listeners copy the collectors' contents into the model and mark the expert as complete or
 * not. `init` must run first, because it creates every widget and listener the other methods rely
 * on.
 */
package dradelia.method.common.phase.collectweights.bestworst.ui;

import dradelia.entity.method.phase.ui.PhaseMethodUI;
import dradelia.entity.problemelement.entities.Expert;
import dradelia.entity.problemelement.entities.ProblemElement;
import dradelia.entity.problemelement.ui.widget.ProblemElementSelector;
import dradelia.entity.problemelement.ui.widget.listener.IProblemElementChangedListener;
import dradelia.helper.ui.components.WCollector;
import dradelia.helper.ui.components.listeners.WEvent;
import dradelia.helper.ui.components.listeners.WItemBeforeOperation;
import dradelia.helper.ui.components.listeners.WItemChanged;
import dradelia.method.common.phase.collectweights.bestworst.BestWorstModel;
import dradelia.model.ui.service.UiService;

import java.util.ArrayList;

import org.eclipse.nebula.widgets.opal.commons.SWTGraphicUtil;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class BestWorstUI extends PhaseMethodUI implements IProblemElementChangedListener {
	BestWorstModel model;
	/**
	 * Expert whose comparisons are shown and written. `problemElementChanged` replaces it, so all
	 * collector edits go to whichever expert was selected last.
	 */
	ProblemElement currentItem;
	
	//Graphics
	ProblemElementSelector selector;
	Combo bestCombo;
	WCollector bestCollector;
	Combo worstCombo;
	WCollector worstCollector;
	
	/**
	 * Holds the best-side collector. It stays disabled until a best criterion is picked in the
	 * combo.
	 */
	Composite leftInner;
	Composite rightInner;

	
	@Override
	public void init() {
		model = (BestWorstModel) getModel();
		Composite base = getBaseComposite();

		UiService.setGridLayout(base, 1);
		UiService.setGridDataAuto(base);
		
		selector = new ProblemElementSelector(base, model.getExperts());
		selector.setListener(this);
		selector.setText(Expert.Type);
		
		// Requires at least one expert; an empty array makes index 0 throw
		// ArrayIndexOutOfBoundsException.
		currentItem = model.getExperts()[0]; //Default expert
		
		Composite comparisons = new Composite(base, SWT.NONE);
		UiService.setGridLayout(comparisons, 2, true);
		UiService.setGridDataAuto(comparisons);
		
		Composite left = new Composite(comparisons, SWT.NONE);
		UiService.setGridLayout(left, 1);
		UiService.setGridDataAuto(left);
		
		Composite right = new Composite(comparisons, SWT.NONE);
		UiService.setGridLayout(right, 1);
		UiService.setGridDataAuto(right);
		
		//Combo BEST
		Label bestLabel = new Label(left, SWT.NONE);
		bestLabel.setText("The BEST criterion is: ");
		UiService.setFont(bestLabel, UiService.FONT_SECTION_TITLE);
		bestCombo = new Combo(left, SWT.READ_ONLY);
		GridData gd = UiService.setGridData(bestCombo, 9, SWT.DEFAULT, true, false);
		gd.verticalIndent=10;
		
		Label bestToOthers = new Label(left, SWT.NONE);
		bestToOthers.setText("Best -> Others: (1-9) ");
		UiService.setFont(bestToOthers, UiService.FONT_SECTION_TITLE);
		gd = UiService.setGridData(bestToOthers, 9, 9, true, false);
		gd.verticalIndent=10;

		leftInner =  new Composite(left, SWT.NONE);
		UiService.setGridLayout(leftInner, 1);
		UiService.setGridDataAuto(leftInner);
		bestCollector = new WCollector(leftInner);

		//Combo WORST
		Label worstLabel = new Label(right, SWT.NONE);
		worstLabel.setText("The WORST criterion is: ");
		UiService.setFont(worstLabel, UiService.FONT_SECTION_TITLE);
		worstCombo = new Combo(right, SWT.READ_ONLY);
		gd = UiService.setGridData(worstCombo, 9, SWT.DEFAULT, true, false);
		gd.verticalIndent=10;

		Label othersToWorst = new Label(right, SWT.NONE);
		othersToWorst.setText("Others -> Worst: (1-9) ");
		UiService.setFont(othersToWorst, UiService.FONT_SECTION_TITLE);
		gd = UiService.setGridData(othersToWorst, 9, 9, true, false);
		gd.verticalIndent=10;
		
		rightInner =  new Composite(right, SWT.NONE);
		UiService.setGridLayout(rightInner, 1);
		UiService.setGridDataAuto(rightInner);
		worstCollector = new WCollector(rightInner);
		
		//Disable sections until a criterion is chosen
		SWTGraphicUtil.disableAllChildrenWidgets(leftInner);
		SWTGraphicUtil.disableAllChildrenWidgets(rightInner);
		
		//Populate combos
		String[] headers = model.getCriteriaNames();
		// Both combos list the criterion names in the same order, so a combo selection index is
		// also a position in `model.getCriteria()`.
		bestCombo.setItems(headers);
		worstCombo.setItems(headers);
		
		//Options listener
		bestCombo.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				SWTGraphicUtil.enableAllChildrenWidgets(leftInner); 
				// Each new selection re-enables the section and records the chosen index for the
				// current expert.
				model.setBestCriterion(currentItem, bestCombo.getSelectionIndex());
				bestCollector.setHeaders(headers);
			}
		});
		worstCombo.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				SWTGraphicUtil.enableAllChildrenWidgets(rightInner);
				model.setWorstCriterion(currentItem, worstCombo.getSelectionIndex());
				worstCollector.setHeaders(headers);
			}
		});
		// The check listeners can veto an add before it happens, and the change listeners push
		// collector contents into the model after it happens. The `true`/`false` argument picks
		// the best or worst side.
		bestCollector.setBeforeOperationListener(getCheckListener(true));
		worstCollector.setBeforeOperationListener(getCheckListener(false));
		bestCollector.setChangeListener(getChangeListener(true));
		worstCollector.setChangeListener(getChangeListener(false));
		
		//Execute button
		Button execute = new Button(base, SWT.NONE);
		UiService.setGridData(execute, 9, 9, true, false);
		execute.setText("Execute");
		execute.addSelectionListener(new SelectionAdapter() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				model.execute();
			}
		});
		
	}
	
	private WItemChanged getChangeListener(final boolean best) {
		return new WItemChanged() {
			
			@Override
			public void onWidgetChange() {
				// Rewrites every criterion's value for the current side, then reports completeness
				// to the selector.
				ProblemElement[] subItems = model.getCriteria();
				boolean status;
				if(best)
					status = addBestComparisons(subItems);
				else
					status = addWorstComparisons(subItems);
				
				sendRefresh();
				// `status` is true only when every criterion has a value, so the selector shows
				// which experts are finished.
				selector.setStatus(currentItem, status);
			}
		};
	}

	private boolean addBestComparisons(ProblemElement[] subItems) {
		String[] data = bestCollector.getData();
		// The criterion index is stored again on every edit, so the model holds the combo's
		// current choice even if the combo listener ran for another expert.
		model.setBestCriterion(currentItem, bestCombo.getSelectionIndex());
		// Values are positional: the i-th collected entry pairs with the i-th criterion. For
		// example, with 4 criteria and 2 entries, criteria 0 and 1 get those entries, criteria 2
		// and 3 get null, and the method returns false.
		for (int i=0; i<subItems.length; i++) {
			model.setBestComparison(currentItem, subItems[i], i<data.length ? data[i] : null);
		}
		if (data.length == subItems.length) {
			return true;
		}
		else {
			return false;
		}
	}

	private boolean addWorstComparisons(ProblemElement[] subItems) {
		String[] data = worstCollector.getData();
		model.setWorstCriterion(currentItem, worstCombo.getSelectionIndex());
		// Same positional pairing as the best side, using the worst collector.
		for (int i=0; i<subItems.length; i++) {
			model.setWorstComparison(currentItem, subItems[i], i<data.length ? data[i] : null);
		}
		
		if (data.length == subItems.length) {
			return true;
		}
		else {
			return false;
		}
	}

	private WItemBeforeOperation getCheckListener(final boolean best) {
		return new WItemBeforeOperation() {
			public boolean shouldBeExecuted(WEvent operationType, String before, String after) {
				// Only additions are validated; every other operation is allowed.
				if(operationType.equals(WEvent.ADD)) {
					WCollector collector = best? bestCollector : worstCollector;
					// Refuses further additions once the collector holds one value per criterion.
					if (collector.getData().length == model.getCriteriaNames().length)
						return false;
					
					//TODO: check for duplicates
					int val = -1;
					try {
						// `before` must parse as an integer from 1 to 9. "7" passes, while "0",
						// "10" and "abc" fail: a parse failure leaves `val` at -1, which falls
						// outside the range.
						val = Integer.parseInt(before);
					} catch (NumberFormatException e) {}
					if(val>=1 && val<=9) {
						return true;
					}
				} else {
					return true;
				}
				return false;
			}
		};
	}

	@Override
	public void refresh() {
		
	}

	@Override
	public void problemElementChanged(ProblemElement pe) {
		ProblemElement[] subItems = model.getCriteria();
		// `currentItem` must change before loading, because the load methods read the model
		// through it.
		currentItem = pe;
		loadBestComparisons(subItems);
		loadWorstComparisons(subItems);
	}
	


	private void loadBestComparisons(ProblemElement[] subItems) {
		ArrayList<String> data = new ArrayList<String>();
		// Nulls are dropped so the collector gets only real values. The add methods write null
		// only after the entered values, so dropping them keeps each stored value at its
		// criterion's position.
		for (int i=0; i<subItems.length; i++) {
			String value = model.getBestComparison(currentItem, subItems[i]);
			if(value!=null)
				data.add(value);
		}
		
		bestCollector.setValues(data);
	}

	private void loadWorstComparisons(ProblemElement[] subItems) {
		ArrayList<String> data = new ArrayList<String>();
		for (int i=0; i<subItems.length; i++) {
			String value = model.getWorstComparison(currentItem, subItems[i]);
			if(value!=null)
				data.add(value);
		}
		
		worstCollector.setValues(data);
	}
	
	@Override
	protected boolean isForwardEnabled() {
		// Moving forward requires both collectors to hold exactly one value per criterion. The
		// counts come from the collectors on screen, so they reflect only the expert currently
		// displayed.
		if (bestCollector.getData().length != model.getCriteriaNames().length)
			return false;
		if (worstCollector.getData().length != model.getCriteriaNames().length)
			return false;
		
		return true;
	}

	

}
