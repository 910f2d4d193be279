/*
 * Callback given the element the user picked in a ProblemElementSelector.
 */
package dradelia.entity.problemelement.ui.widget.listener;

import dradelia.entity.problemelement.entities.ProblemElement;

public interface IProblemElementChangedListener {
	void problemElementChanged(ProblemElement pe);
}
