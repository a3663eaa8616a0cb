// Stand-in for core.SolutionSet of the JECoLi core library, which no registry
// serves: a list of solutions with the members that ospf.simulation.Population calls.
package core;

import java.util.ArrayList;

import core.interfaces.ISolution;
import core.interfaces.ISolutionSet;

public class SolutionSet implements ISolutionSet {
	protected ArrayList<ISolution> solutions = new ArrayList<ISolution>();

	public void add(ISolution solution) {
		solutions.add(solution);
	}

	public int getNumberOfSolutions() {
		return solutions.size();
	}

	public ISolution getSolution(int i) {
		return solutions.get(i);
	}
}
