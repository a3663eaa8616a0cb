/*
 * Checks the single-set individual with a maximum set size of 10 and elements below a maximum:
 * random init, uniform crossover, shrink, grow and random-element mutations, sizing from the
 * parent rather than the caller, and the text format. apply runs a one-parent operator with radius
 * 3.
 */
package ralrenix;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.TreeSet;

import org.junit.Test;

public class SBRIndivTest {

	private SBRIndiv random(int size) {
		return random(size, 20);
	}

	private SBRIndiv random(int size, int maxElem) {
		// The arguments are the set size, max set size 10 and max element.
		SBRIndiv s = new SBRIndiv(size, 10, maxElem);
		s.initRandom();
		return s;
	}

	private SBRIndiv apply(int op, SBRIndiv p) throws Exception {
		return (SBRIndiv) p.Operator(new Indiv[] { p }, 1, 1, new OpPar(1, 0, 1, op, 3, 1.0))[0];
	}

	private void assertInRange(SBRIndiv s) {
		for (int e : s.getSet())
			assertTrue(e >= 0 && e < s.getMaxElem());
	}

	@Test
	public void initRandomDrawsDistinctElementsBelowMaxElem() {
		SBRIndiv s = random(8);
		assertEquals(8, s.getSet().size());
		assertInRange(s);
	}

	@Test
	public void uniformCrossoverSharesTheCommonElementsAndSplitsTheRest() throws Exception {
		for (int k = 0; k < 30; k++) { // a child given only the shared elements kept a stale size
			// Three elements below 6 per parent make overlaps common, and 30 runs cover several
			// overlap counts.
			SBRIndiv p1 = random(3, 6), p2 = random(3, 6);
			Indiv[] res = p1.Operator(new Indiv[] { p1, p2 }, 2, 2, new OpPar(3, 1.0));
			TreeSet<Integer> c1 = ((SBRIndiv) res[0]).getSet(), c2 = ((SBRIndiv) res[1]).getSet();
			TreeSet<Integer> common = new TreeSet<Integer>(p1.getSet());
			common.retainAll(p2.getSet());
			TreeSet<Integer> all = new TreeSet<Integer>(p1.getSet());
			all.addAll(p2.getSet());
			assertTrue(c1.containsAll(common) && c2.containsAll(common));
			assertTrue(c1.size() <= 10 && c2.size() <= 10);
			assertEquals(c1.size(), res[0].getSize());
			assertEquals(c2.size(), res[1].getSize());
			TreeSet<Integer> children = new TreeSet<Integer>(c1);
			children.addAll(c2);
			assertEquals(all, children);
			// Shared elements go to both children and the rest to one each, so the sizes add to
			// all plus common; for example {0,1,2} and {1,2,3} give 4 + 2 = 6.
			assertEquals(all.size() + common.size(), c1.size() + c2.size());
		}
	}

	@Test
	public void shrinkAndGrowRemoveOrAddUpToTheRadius() throws Exception {
		SBRIndiv p = random(6);
		SBRIndiv s = apply(141, p);
		assertTrue(p.getSet().containsAll(s.getSet()));
		// From 6 elements, radius 3 removes 1 to 3 for 141 and adds 1 to 3 for 142, with the size
		// field kept in step.
		assertTrue(s.getSet().size() >= 3 && s.getSet().size() <= 5);
		assertEquals(s.getSet().size(), s.getSize());
		SBRIndiv g = apply(142, p);
		assertTrue(g.getSet().containsAll(p.getSet()));
		assertTrue(g.getSet().size() >= 7 && g.getSet().size() <= 9);
		assertInRange(g);
	}

	@Test
	public void growStopsAtTheMaximumSetSize() throws Exception {
		SBRIndiv p = random(9);
		// From 9 elements with radius 3 the set stops at the maximum of 10.
		assertEquals(10, apply(142, p).getSet().size());
	}

	@Test
	public void randomElementMutationKeepsTheSize() throws Exception {
		SBRIndiv p = random(6);
		SBRIndiv m = apply(161, p);
		assertEquals(6, m.getSet().size());
		assertEquals(6, m.getSize());
		assertInRange(m);
		TreeSet<Integer> kept = new TreeSet<Integer>(m.getSet());
		kept.retainAll(p.getSet());
		// At most three elements are replaced, so at least three of the six remain while the size
		// stays 6.
		assertTrue(kept.size() >= 3);
	}

	@Test
	public void mutationsCountTheParentsSetNotTheCallers() throws Exception {
		OpPar pars = new OpPar(1, 0, 1, 141, 3, 1.0);
		// The caller is empty yet the shrunk child holds 3 to 5 elements, so the count comes from
		// the parent p.
		SBRIndiv p = random(6), s = (SBRIndiv) new SBRIndiv(0, 10, 20).Operator(new Indiv[] { p }, 1, 1, pars)[0];
		assertTrue(s.getSet().size() >= 3 && s.getSet().size() <= 5);
		pars = new OpPar(1, 0, 1, 142, 3, 1.0);
		// A full caller of 10 still grows the two-element parent to 3 to 5, and 161 on that parent
		// keeps 2.
		SBRIndiv full = random(10), q = random(2), g = (SBRIndiv) full.Operator(new Indiv[] { q }, 1, 1, pars)[0];
		assertTrue(g.getSet().size() >= 3 && g.getSet().size() <= 5);
		pars = new OpPar(1, 0, 1, 161, 3, 1.0);
		assertEquals(2, ((SBRIndiv) full.Operator(new Indiv[] { q }, 1, 1, pars)[0]).getSet().size());
	}

	@Test(timeout = 5000)
	public void initRandomStopsWhenEveryValueIsTaken() {
		// Five elements are requested but only 0, 1 and 2 lie below 3, so init must stop at three;
		// the timeout catches an endless draw.
		SBRIndiv s = random(5, 3);
		assertEquals(3, s.getSize());
		assertEquals(new TreeSet<Integer>(Arrays.asList(0, 1, 2)), s.getSet());
	}

	@Test(expected = Exception.class)
	public void unknownOperatorThrows() throws Exception {
		// A one-parent call with code 1 must throw.
		apply(1, random(4));
	}

	@Test
	public void writeThenReadGivesBackTheSameIndividual() throws Exception {
		for (int no : new int[] { 1, 2 }) {
			// The fourth argument is the number of objectives.
			SBRIndiv s = new SBRIndiv(5, 10, 20, no);
			s.initRandom();
			s.setFitness(2.5);
			if (no > 1) s.setFitnesses(new double[] { 1.0, 3.0 });
			StringWriter sw = new StringWriter();
			s.write(new BufferedWriter(sw));
			SBRIndiv r = new SBRIndiv();
			r.read(new BufferedReader(new StringReader(sw.toString())));
			assertTrue(r.equals(s));
			assertEquals(s.getSet(), r.getSet());
			assertEquals(10, r.getMaxSetSize());
			assertEquals(20, r.getMaxElem());
			assertEquals(2.5, r.getFitness(), 0.0);
			assertEquals(no, r.numObjectives());
			if (no > 1) assertArrayEquals(new double[] { 1.0, 3.0 }, r.getFitnesses(), 0.0);
		}
	}

	@Test
	public void readRefusesWrongHeaderAndGeneCount() {
		// The first header lacks the max element, the second starts with 7 instead of 5, and the
		// third announces 3 elements but lists 2.
		String[] bad = { "5 3 10 0.0\n1 2 3 \n", "7 3 10 0.0 20\n1 2 3 \n", "5 3 10 0.0 20\n1 2 \n" };
		for (String s : bad) {
			try {
				new SBRIndiv().read(new BufferedReader(new StringReader(s)));
				fail("read accepted " + s);
			} catch (Exception e) {
				assertTrue(e.getMessage().startsWith("Wrong"));
			}
		}
	}
}
