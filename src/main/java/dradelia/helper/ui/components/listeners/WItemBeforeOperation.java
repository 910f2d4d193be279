/*
 * Veto hook: false cancels a WCollector add or remove; WCollector passes null as after.
 */
package dradelia.helper.ui.components.listeners;

public interface WItemBeforeOperation {
	boolean shouldBeExecuted(WEvent operationType, String before, String after);
}
