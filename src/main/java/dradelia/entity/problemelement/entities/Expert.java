/*
 * A ProblemElement that stands for an expert; Type names this kind.
 */
package dradelia.entity.problemelement.entities;

public class Expert extends ProblemElement {
	public static final String Type = "Expert";

	public Expert(String name) {
		super(name);
	}
}
