/*
 * Checks the list-of-sets individual, built here as four sets of up to five elements below five:
 * the crossover codes keep each child's sets within the parents' sets and leave the parents
 * unchanged, the element mutation, unknown codes, and the text format. Crossovers repeat on fresh
 * random parents so that rare draws are reached.
 */
package ralrenix;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.TreeSet;

import org.junit.Test;

public class LSBRIndivTest {

	private LSBRIndiv random() {
		LSBRIndiv l = new LSBRIndiv(4, 5, 5);
		l.initRandom();
		return l;
	}

	private TreeSet<Integer> union(TreeSet<Integer> a, TreeSet<Integer> b) {
		TreeSet<Integer> u = new TreeSet<Integer>(a);
		u.addAll(b);
		return u;
	}

	@Test
	public void crossoversTakeEachSetsElementsFromTheParents() throws Exception {
		for (int k = 0; k < 30; k++) { // 74 and 76 draw a set index: one in five was out of range
			LSBRIndiv p1 = random(), p2 = random();
			for (int op : new int[] { 1, 72, 73, 74, 75, 76, 77, 78 }) {
				Indiv[] res = p1.Operator(new Indiv[] { p1, p2 }, 2, 2, new OpPar(op, 1.0));
				for (int i = 0; i < 4; i++) {
					// The union of the parents' i-th sets bounds what any child's i-th set may
					// hold.
					TreeSet<Integer> parents = union(p1.getSetList().get(i), p2.getSetList().get(i));
					TreeSet<Integer> c1 = ((LSBRIndiv) res[0]).getSetList().get(i);
					assertTrue("operator " + op, parents.containsAll(c1));
					if (op == 75 || op == 76) { // add to a copy of the first parent: one child
						assertTrue(c1.containsAll(p1.getSetList().get(i)));
						continue;
					}
					// Codes other than 75 and 76 give two children: 78 must keep each parent's set
					// whole in its own child, and the others must together restore the union
					// exactly.
					TreeSet<Integer> c2 = ((LSBRIndiv) res[1]).getSetList().get(i);
					if (op == 78)
						assertTrue(c1.containsAll(p1.getSetList().get(i)) && c2.containsAll(p2.getSetList().get(i)));
					else
						assertEquals("operator " + op, parents, union(c1, c2));
				}
			}
		}
	}

	@Test
	public void crossoversLeaveTheParentsAsTheyWere() throws Exception {
		LSBRIndiv p1 = random(), p2 = random();
		// The string forms are taken before the eight crossovers; equal strings afterwards show
		// that none of them changed a parent's sets.
		String s1 = p1.toString(), s2 = p2.toString();
		for (int op : new int[] { 1, 72, 73, 74, 75, 76, 77, 78 })
			p1.Operator(new Indiv[] { p1, p2 }, 2, 2, new OpPar(op, 1.0));
		assertEquals(s1, p1.toString());
		assertEquals(s2, p2.toString());
	}

	@Test
	public void elementMutationTogglesOtherSetIndices() throws Exception {
		LSBRIndiv p = random();
		OpPar pars = new OpPar(123, 1.0);
		pars.setRadius(1);
		// With radius 1, exactly one element is toggled across all the sets, and it must be a set
		// index other than the set's own.
		LSBRIndiv m = (LSBRIndiv) p.Operator(new Indiv[] { p }, 1, 1, pars)[0];
		int changes = 0;
		for (int i = 0; i < 4; i++) {
			// Union minus the common part gives the elements toggled in set i.
			TreeSet<Integer> diff = union(p.getSetList().get(i), m.getSetList().get(i));
			TreeSet<Integer> common = new TreeSet<Integer>(p.getSetList().get(i));
			common.retainAll(m.getSetList().get(i));
			diff.removeAll(common);
			for (int e : diff)
				assertTrue(e >= 0 && e < 4 && e != i);
			changes += diff.size();
		}
		assertEquals(1, changes);
		pars.setRadius(3); // called on a larger individual, the draws still index the parent's sets
		m = (LSBRIndiv) new LSBRIndiv(40, 5, 40).Operator(new Indiv[] { p }, 1, 1, pars)[0];
		// The result has four sets, the parent's count, not the caller's forty.
		assertEquals(4, m.getSetList().size());
	}

	@Test(expected = Exception.class)
	public void unknownOperatorThrows() throws Exception {
		LSBRIndiv p = random();
		// Code 3 is not a set-list code, so the Operator must throw.
		p.Operator(new Indiv[] { p, p }, 2, 2, new OpPar(3, 1.0));
	}

	@Test
	public void writeThenReadGivesBackTheSameIndividual() throws Exception {
		LSBRIndiv l = new LSBRIndiv(3, 5, 6);
		l.getSetList().get(0).add(2);
		l.getSetList().get(0).add(4);
		l.getSetList().get(2).add(1);
		l.setFitness(2.5);
		StringWriter sw = new StringWriter();
		l.write(new BufferedWriter(sw));
		// The header is code 7, size 3, max set size 5, fitness 2.5 and max element 6, followed by
		// one line per set, with an empty line for the empty set.
		assertEquals("7 3 5 2.5 6\n2 4\n\n1\n", sw.toString());
		LSBRIndiv r = new LSBRIndiv();
		r.read(new BufferedReader(new StringReader(sw.toString())));
		assertEquals(7, r.getRep());
		assertEquals(3, r.getSize());
		assertEquals(5, r.getMaxSetSize());
		assertEquals(6, r.getMaxSetElem());
		assertEquals(2.5, r.getFitness(), 0.0);
		assertEquals(l.getSetList(), r.getSetList());
		assertTrue(r.equals(l));
		// Adding 0 to set 1 must make the two unequal, so equals compares set contents.
		r.getSetList().get(1).add(0);
		assertFalse(r.equals(l));
	}

	@Test
	public void readRefusesWrongHeader() {
		// The first header lacks the max element field; the second starts with 5 instead of 7.
		String[] bad = { "7 1 5 0.0\n1\n", "5 1 5 0.0 6\n1\n" };
		for (String s : bad) {
			try {
				new LSBRIndiv().read(new BufferedReader(new StringReader(s)));
				fail("read accepted " + s);
			} catch (Exception e) {
				assertTrue(e.getMessage().startsWith("Wrong"));
			}
		}
	}
}
