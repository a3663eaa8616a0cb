/*
 * Tests Selection on small populations whose individuals are two-gene BBRIndiv objects that carry
 * only a fitness. Each test builds a Selection through the selection helper and calls selection
 * with a method, a count n, and optionally a duplicates flag and an array of excluded indices. The
 * returned index arrays are then checked against the fitness order, against zero-weight
 * individuals, or for being distinct and in range.
 */
package ralrenix;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

public class SelectionTest {

	private Popul popul(double... fitnesses) {
		Popul pop = new Popul();
		for (double f : fitnesses) {
			BBRIndiv b = new BBRIndiv(2);
			b.setFitness(f);
			pop.getSolutions().add(b);
		}
		return pop;
	}

	// type, method, fitness values and minimization scheme; k=2
	private Selection selection(Popul pop, int type, int selMet, int fitval, int minSch) {
		return new Selection(pop, new SelectionPar(type, 1, 1, selMet, fitval, minSch, 0, 2, 2, false));
	}

	/**
	 * Sorts a copy, so the caller's array keeps its order and any duplicates end up next to each
	 * other. Each index must lie in [0, popSize) and must not be in rest; a null rest skips the
	 * exclusion check.
	 */
	private void assertDistinctAndValid(int[] sel, int popSize, int[] rest) {
		int[] s = Arrays.copyOf(sel, sel.length);
		Arrays.sort(s);
		for (int i = 0; i < s.length; i++) {
			assertTrue(s[i] >= 0 && s[i] < popSize);
			assertTrue(i == 0 || s[i] != s[i - 1]);
			if (rest != null) for (int r : rest) assertNotEquals(r, s[i]);
		}
	}

	@Test
	public void deterministicSelectionPicksTheBestForMaxAndTheLowestForMin() throws Exception {
		Popul pop = popul(3.0, 9.0, 1.0, 7.0, 5.0);
		// With fitnesses 3, 9, 1, 7, 5, the two highest are at 1 (9) and 3 (7), and the two lowest
		// are at 2 (1) and 0 (3), each listed best first.
		assertArrayEquals(new int[] { 1, 3 }, selection(pop, SelectionPar.MAX, 0, 0, 0).selection(0, 2));
		assertArrayEquals(new int[] { 2, 0 }, selection(pop, SelectionPar.MIN, 0, 0, 0).selection(0, 2));
	}

	@Test
	public void rouletteWheelNeverPicksAZeroWeight() throws Exception {
		int[] rest = { 4 };
		// raw fitness: individual 0 has fitness 0
		Popul pop = popul(0.0, 5.0, 5.0, 5.0, 6.0);
		for (int i : selection(pop, SelectionPar.MAX, 2, SelectionPar.RAW, 0).selection(2, 8, true, 1, rest))
			assertTrue(i != 0 && i != 4);
		// linear scaling sends the worst to 0
		for (int i : selection(pop, SelectionPar.MAX, 2, SelectionPar.LIN_SCALING, 0).selection(2, 8, true))
			assertTrue(i != 0);
		// minimizing by max - fitness, or by descending rank, sends the highest to 0
		for (int i : selection(pop, SelectionPar.MIN, 2, SelectionPar.RAW, SelectionPar.SUB_MAX).selection(2, 8, true))
			assertTrue(i != 4);
		for (int i : selection(pop, SelectionPar.MIN, 2, SelectionPar.RANKING, SelectionPar.DESC_RANK).selection(2, 8, true))
			assertTrue(i != 4);
	}

	@Test
	public void selectionsWithoutDuplicatesGiveDistinctIndicesOutsideTheExcluded() throws Exception {
		Popul pop = popul(1.0, 2.0, 3.0, 4.0, 5.0, 6.0);
		int[] rest = { 2, 5 };
		assertDistinctAndValid(selection(pop, 0, 2, SelectionPar.RANKING, 2).selection(2, 4, false, 2, rest), 6, rest);
		// Four distinct picks from the four indices left after excluding 2 and 5 must be exactly
		// those four.
		assertDistinctAndValid(selection(pop, 0, 4, 0, 0).selection(4, 4, false, 2, rest), 6, rest);
		assertDistinctAndValid(selection(pop, 1, 3, 0, 0).selection(3, 5), 6, null);
		// Asking for all six without duplicates must return every index, in ascending order.
		assertArrayEquals(new int[] { 0, 1, 2, 3, 4, 5 }, selection(pop, 0, 4, 0, 0).selection(4, 6, false));
	}

	@Test
	public void randomSelectionWithDuplicatesSkipsTheExcluded() throws Exception {
		int[] rest = { 0, 1 };
		// Excluding 0 and 1 out of three leaves only index 2, so each of the six draws must be 2.
		for (int i : selection(popul(1.0, 2.0, 3.0), 0, 4, 0, 0).selection(4, 6, true, 2, rest))
			assertEquals(2, i);
	}

	@Test
	public void tooLargeOrUnimplementedSelectionsThrow() {
		Popul pop = popul(1.0, 2.0, 3.0);
		// Four distinct picks out of three individuals cannot be made; the rows with n=2 fit in
		// the population, so they must fail because of their method and flag.
		int[][] calls = { { 2, 4, 0 }, { 0, 2, 1 }, { 1, 2, 1 }, { 1, 2, 0 } }; // method, n, dups
		for (int[] c : calls) {
			try {
				selection(pop, 0, c[0], 0, 0).selection(c[0], c[1], c[2] == 1);
				// fail throws an AssertionError, which is not an Exception, so the catch below
				// does not swallow it.
				fail("no error for " + Arrays.toString(c));
			} catch (Exception e) {
				assertTrue(e.getMessage().startsWith("Popul: Selection"));
			}
		}
	}
}
