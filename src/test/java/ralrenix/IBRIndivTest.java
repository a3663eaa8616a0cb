/*
 * Checks the integer individual whose genes lie below a maximum: random init, crossovers, value
 * and permutation mutations, grow and shrink, rejection of unknown codes, and save, load and read.
 * apply runs a one-parent operator with a given code and radius; the helpers check range, compare
 * sorted genes and test subsequences.
 */
package ralrenix;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.StringReader;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class IBRIndivTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static final int MAX = 6;

	private IBRIndiv random(int size) {
		IBRIndiv b = new IBRIndiv(size, MAX);
		b.initRandom();
		return b;
	}

	private IBRIndiv apply(int op, int radius, IBRIndiv p) throws Exception {
		// The OpPar fields are 1 parent, dimension 0, 1 offspring, the code, the radius and rate
		// 1.0.
		return (IBRIndiv) p.Operator(new Indiv[] { p }, 1, 1, new OpPar(1, 0, 1, op, radius, 1.0))[0];
	}

	private void assertInRange(IBRIndiv b) {
		for (int i = 0; i < b.getSize(); i++)
			assertTrue(b.getGene(i) >= 0 && b.getGene(i) < MAX);
	}

	private int[] sorted(IBRIndiv b) {
		int[] g = Arrays.copyOf(b.getGenes(), b.getSize());
		Arrays.sort(g);
		return g;
	}

	// true if the genes of sub stand in sup in the same order
	private boolean isSubsequence(IBRIndiv sub, IBRIndiv sup) {
		int j = 0;
		for (int i = 0; i < sup.getSize() && j < sub.getSize(); i++)
			if (sup.getGene(i) == sub.getGene(j)) j++;
		return j == sub.getSize();
	}

	@Test
	public void initRandomDrawsGenesBelowMax() {
		assertInRange(random(30));
	}

	@Test
	public void crossoversGiveEachParentGeneToOneChild() throws Exception {
		IBRIndiv p1 = random(10), p2 = random(10);
		for (int op : new int[] { 1, 2, 3 }) {
			Indiv[] res = p1.Operator(new Indiv[] { p1, p2 }, 2, 2, new OpPar(op, 1.0));
			IBRIndiv c1 = (IBRIndiv) res[0], c2 = (IBRIndiv) res[1];
			for (int i = 0; i < 10; i++) {
				int[] child = { c1.getGene(i), c2.getGene(i) };
				int[] par = { p1.getGene(i), p2.getGene(i) };
				Arrays.sort(child);
				Arrays.sort(par);
				// Sorting each pair makes the check order-free: at every position the children
				// hold the parents' two values, in either order.
				assertArrayEquals("operator " + op, par, child);
			}
		}
	}

	@Test
	public void valueMutationsKeepGenesInRangeAndChangeFewPositions() throws Exception {
		IBRIndiv p = random(10);
		for (int op : new int[] { 131, 132 }) {
			IBRIndiv m = apply(op, 0, p);
			assertEquals(10, m.getSize());
			assertInRange(m);
			int steps = 0;
			for (int i = 0; i < 10; i++) {
				int d = Math.abs(m.getGene(i) - p.getGene(i));
				// For 132 the distance wraps around the MAX values, so a step from 5 to 0 counts
				// as 1; for 131 any changed position counts 1.
				steps += (op == 132) ? Math.min(d, MAX - d) : Math.min(d, 1);
			}
			assertTrue(steps <= 2); // radius 0 changes one or two positions, by one step for 132
		}
	}

	@Test
	public void permutationMutationsKeepTheGenes() throws Exception {
		IBRIndiv p = new IBRIndiv(8, 8);
		for (int i = 0; i < 8; i++) p.setGene(i, i);
		// Genes 0..7 in place make moved positions easy to count: the swap moves exactly two, and
		// 114 with radius 3 moves at most three.
		IBRIndiv swap = apply(112, 0, p);
		IBRIndiv kperm = apply(114, 3, p);
		assertArrayEquals(sorted(p), sorted(swap));
		assertArrayEquals(sorted(p), sorted(kperm));
		int dswap = 0, dkperm = 0;
		for (int i = 0; i < 8; i++) {
			if (swap.getGene(i) != i) dswap++;
			if (kperm.getGene(i) != i) dkperm++;
		}
		assertEquals(2, dswap);
		assertTrue(dkperm <= 3);
	}

	@Test
	public void growAndShrinkKeepTheOrderOfTheParentGenes() throws Exception {
		IBRIndiv p = random(10);
		IBRIndiv g = apply(142, 3, p);
		// From ten genes, radius 3 adds 1 to 3 genes for 142 or removes 1 to 3 for 141, and the
		// parent order is kept either way.
		assertTrue(g.getSize() >= 11 && g.getSize() <= 13);
		assertTrue(isSubsequence(p, g));
		assertInRange(g);
		IBRIndiv s = apply(141, 3, p);
		assertTrue(s.getSize() >= 7 && s.getSize() <= 9);
		assertTrue(isSubsequence(s, p));
	}

	@Test
	public void shrinkOfATooShortIndividualKeepsAllItsGenes() throws Exception {
		IBRIndiv p = new IBRIndiv(2, MAX);
		p.setGenes(new int[] { 3, 4 });
		// A two-gene parent under radius 3 comes back with the same genes.
		assertArrayEquals(p.getGenes(), apply(141, 3, p).getGenes());
	}

	@Test(expected = Exception.class)
	public void unknownOperatorThrows() throws Exception {
		// Code 101 is the bit-string flip, and the integer Operator must reject it.
		apply(101, 0, random(4));
	}

	@Test
	public void saveThenLoadGivesBackGenesMaxAndFitnesses() throws Exception {
		// The arguments are size, max and number of objectives; max 7 must survive the round trip
		// too.
		IBRIndiv b = new IBRIndiv(3, 7, 2);
		b.setGenes(new int[] { 2, 5, 6 });
		b.setFitnesses(new double[] { 2.0, 3.0 });
		File f = tmp.newFile();
		b.save(f.getPath());
		IBRIndiv a = new IBRIndiv();
		a.load(f.getPath());
		assertTrue(a.equals(b));
		assertEquals(7, a.getMax());
		assertArrayEquals(new double[] { 2.0, 3.0 }, a.getFitnesses(), 0.0);
	}

	@Test(expected = Exception.class)
	public void readRefusesAHeaderOfAnotherCoding() throws Exception {
		// This header starts with 0, the code the bit-string format uses, so the integer read must
		// refuse it.
		new IBRIndiv().read(new BufferedReader(new StringReader("0 3 0.0 7\n1 2 3 \n")));
	}
}
