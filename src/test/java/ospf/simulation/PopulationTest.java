/*
 * Checks the Population wrapper over a SolutionSet: cloning, a scalar fitness built from two
 * objectives, and weight edits. The fixture holds a three-weight solution with objectives 10 and
 * 20, and a two-weight solution with the single objective 30.
 */
package ospf.simulation;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import core.Solution;
import core.SolutionSet;
import core.representation.ILinearRepresentation;
import core.representation.LinearRepresentation;

public class PopulationTest {

	private Population population() {
		SolutionSet set = new SolutionSet();
		set.add(new Solution(new LinearRepresentation<Integer>(new ArrayList<Integer>(Arrays.asList(1, 2, 3))), 10.0, 20.0));
		set.add(new Solution(new LinearRepresentation<Integer>(new ArrayList<Integer>(Arrays.asList(4, 5))), 30.0));
		return new Population(set);
	}

	@SuppressWarnings("unchecked")
	private ILinearRepresentation<Integer> weights(Population p, int i) {
		return (ILinearRepresentation<Integer>) p.getSolution(i).getRepresentation();
	}

	@Test
	public void cloneCopiesTheWeights() {
		Population p = population();
		Population c = p.clone();
		assertEquals(2, c.getNumberOfSolutions());
		// After this change the clone's second solution reads 9 at index 0 while the original
		// still reads 4, so the clone must hold its own weight lists.
		c.changeWeight(0, 9);
		assertEquals(Integer.valueOf(9), weights(c, 1).getElement(0));
		assertEquals(Integer.valueOf(4), weights(p, 1).getElement(0));
		assertEquals(Integer.valueOf(3), weights(c, 0).getElement(2));
	}

	@Test
	public void alphaFitnessWeighsTwoObjectivesOnly() {
		Population p = population();
		p.setAlphaScalarFitness(0.25);
		// 0.25·10 + 0.75·20 = 17.5 for the two-objective solution; the single-objective one is
		// expected to get 0.
		assertEquals(17.5, p.getSolution(0).getFitnessValue(), 1e-12);
		assertEquals(0.0, p.getSolution(1).getFitnessValue(), 0.0);
	}

	@Test
	public void removeWeightOnlyFromSolutionsLongerThanSize() {
		Population p = population();
		// Only the three-weight solution loses index 0, leaving 2 and 3; the two-weight one is
		// already at size 2 and stays as it was.
		p.removeWeight(0, 2);
		assertEquals(2, weights(p, 0).getNumberOfElements());
		assertEquals(Integer.valueOf(2), weights(p, 0).getElement(0));
		assertEquals(2, weights(p, 1).getNumberOfElements());
	}
}
