/*
 * Called after a WCollector applied an add or remove and redrew its list.
 */
package dradelia.helper.ui.components.listeners;

public interface WItemChanged {
	void onWidgetChange();
}
