/*
 * Keeps, for each expert, the index of a best and a worst criterion plus one comparison string per
 * criterion. execute turns each expert's complete data into a linear program: minimize xi subject
 * to |w_best - a_bj*w_j| <= xi and |w_j - a_jw*w_worst| <= xi for every j, with the weights
 * summing to 1 and no variable negative. Commons Math's SimplexSolver solves it, and one line of
 * weights is printed per expert.
 */
package dradelia.method.common.phase.collectweights.bestworst;

import dradelia.entity.problemelement.entities.Expert;
import dradelia.entity.problemelement.entities.ProblemElement;

import java.util.*;

import org.apache.commons.math3.optim.linear.*;
import org.apache.commons.math3.optim.nonlinear.scalar.GoalType;

public class BestWorstModel {
	private Expert[] experts;
	private ProblemElement[] criteria;
	/**
	 * Keyed by List.of(expert, criterion); lists compare element by element and ProblemElement
	 * keeps identity equality, so lookups must use the same instances.
	 */
	private Map<List<ProblemElement>, String> bestComparisons = new HashMap<>(), worstComparisons = new HashMap<>();
	private Map<ProblemElement, Integer> bestCriteria = new HashMap<>(), worstCriteria = new HashMap<>();

	public BestWorstModel(Expert[] experts, ProblemElement[] criteria) {
		this.experts = experts;
		this.criteria = criteria;
	}

	public Expert[] getExperts() {
		return experts;
	}

	public ProblemElement[] getCriteria() {
		return criteria;
	}

	public String[] getCriteriaNames() {
		return Arrays.stream(criteria).map(ProblemElement::getName).toArray(String[]::new);
	}

	public void setBestCriterion(ProblemElement expert, int criterion) {
		bestCriteria.put(expert, criterion);
	}

	public void setWorstCriterion(ProblemElement expert, int criterion) {
		worstCriteria.put(expert, criterion);
	}

	public void setBestComparison(ProblemElement expert, ProblemElement criterion, String value) {
		bestComparisons.put(List.of(expert, criterion), value);
	}

	public void setWorstComparison(ProblemElement expert, ProblemElement criterion, String value) {
		worstComparisons.put(List.of(expert, criterion), value);
	}

	public String getBestComparison(ProblemElement expert, ProblemElement criterion) {
		return bestComparisons.get(List.of(expert, criterion));
	}

	public String getWorstComparison(ProblemElement expert, ProblemElement criterion) {
		return worstComparisons.get(List.of(expert, criterion));
	}

	public void execute() {
		int n = criteria.length;
		for (Expert expert : experts) {
			double[] bestToOthers = values(bestComparisons, expert);
			double[] othersToWorst = values(worstComparisons, expert);
			if(bestToOthers == null || othersToWorst == null)
				continue;
			// Reached only with both rows complete; both indices must have been set for this
			// expert, since a missing one unboxes null and throws.
			int best = bestCriteria.get(expert), worst = worstCriteria.get(expert);

			//Variables: the n weights, then xi
			List<LinearConstraint> constraints = new ArrayList<>();
			double[] sum = new double[n+1];
			for (int j=0; j<n; j++) {
				addAbsolute(constraints, best, j, bestToOthers[j], n);
				addAbsolute(constraints, j, worst, othersToWorst[j], n);
				sum[j] = 1;
			}
			// sum has 1 for every weight and 0 for xi, so only the weights add up to 1.
			constraints.add(new LinearConstraint(sum, Relationship.EQ, 1));
			double[] xi = new double[n+1];
			xi[n] = 1;
			double[] point = new SimplexSolver().optimize(new LinearObjectiveFunction(xi, 0),
					new LinearConstraintSet(constraints), GoalType.MINIMIZE, new NonNegativeConstraint(true)).getPoint();

			String line = expert.getName() + ":";
			for (int j=0; j<=n; j++)
				line += String.format(Locale.ROOT, " %s=%.3f", j<n ? criteria[j].getName() : "xi", point[j]);
			System.out.println(line);
		}
	}

	//Null when a criterion has no value for the expert
	private double[] values(Map<List<ProblemElement>, String> comparisons, Expert expert) {
		double[] values = new double[criteria.length];
		for (int j=0; j<criteria.length; j++) {
			String value = comparisons.get(List.of(expert, criteria[j]));
			// Stops at the first missing criterion, so a partly filled row counts as absent; a
			// non-numeric string makes parseDouble throw.
			if(value == null)
				return null;
			values[j] = Double.parseDouble(value);
		}
		return values;
	}

	//|w_i - a*w_k| <= xi as two linear constraints
	private static void addAbsolute(List<LinearConstraint> constraints, int i, int k, double a, int n) {
		double[] c = new double[n+1];
		// Adding instead of assigning handles i == k, as when j is the best criterion: with a = 1,
		// c[i] becomes 0 and both constraints then only bound xi by 0.
		c[i] += 1;
		c[k] -= a;
		// Cloned before the xi slot is set, so c gives w_i - a*w_k - xi <= 0 and plusXi gives w_i
		// - a*w_k + xi >= 0.
		double[] plusXi = c.clone();
		c[n] = -1;
		plusXi[n] = 1;
		constraints.add(new LinearConstraint(c, Relationship.LEQ, 0));
		constraints.add(new LinearConstraint(plusXi, Relationship.GEQ, 0));
	}
}
