/*
 * Checks the Eval base: its cache of individuals already seen and the set it keeps of the best
 * evaluated. CountEval counts its calls so the tests can see when evaluateIndiv is skipped.
 */
package ralrenix;

import static org.junit.Assert.*;

import org.junit.Test;

public class EvalTest {

	// Fitness: the number of genes set; counts its calls
	static class CountEval extends Eval {
		int calls = 0;

		CountEval(boolean cache, int size) {
			super(cache, size);
		}

		public void evaluateIndiv(Indiv ind) {
			calls++;
			int ones = 0;
			for (boolean g : ((BBRIndiv) ind).getGenes()) if (g) ones++;
			ind.setFitness(ones);
		}
	}

	private Popul popul(boolean[]... genes) {
		Popul pop = new Popul();
		for (boolean[] g : genes) {
			BBRIndiv b = new BBRIndiv(g.length);
			b.setGenes(g.clone());
			pop.addSol(b);
		}
		return pop;
	}

	@Test
	public void cacheGivesTheFitnessOfAnIndividualAlreadySeen() {
		CountEval e = new CountEval(true, 10);
		Popul pop = popul(new boolean[] { true, true, false }, new boolean[] { true, true, false },
				new boolean[] { false, false, true });
		e.evaluate(pop);
		// The first two individuals have equal genes, so only two of the three are evaluated, yet
		// the cached one still gets fitness 2.
		assertEquals(2, e.calls);
		assertEquals(2.0, pop.getIndiv(1).getFitness(), 0.0);
		e.evaluate(pop);
		// A second evaluate of the same population adds no call at all.
		assertEquals(2, e.calls);
	}

	@Test
	public void storeKeepsTheBestEvaluated() {
		// No cache, a store of two and minimising: all three are evaluated and the store keeps
		// fitness 0 then 1, best first.
		CountEval e = new CountEval(false, 2);
		e.setMaximizeFlag(false);
		e.evaluate(popul(new boolean[] { true, true }, new boolean[] { false, true }, new boolean[] { false, false }));
		assertEquals(3, e.calls);
		Popul best = e.getSolSet();
		assertEquals(2, best.getPopulSize());
		assertEquals(0.0, best.getIndiv(0).getFitness(), 0.0);
		assertEquals(1.0, best.getIndiv(1).getFitness(), 0.0);
	}
}
