/*
 * Checks the bit-string individual: the crossovers keep each gene from one parent, one-point
 * crossover cuts inside the string, the one-bit mutation, rejection of an unknown code, and the
 * saved and read formats. Parents are random, so each assertion is written to hold for any draw.
 */
package ralrenix;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.StringReader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BBRIndivTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private BBRIndiv random(int size) {
		BBRIndiv b = new BBRIndiv(size);
		b.initRandom();
		return b;
	}

	@Test
	public void crossoversGiveEachParentGeneToOneChild() throws Exception {
		BBRIndiv p1 = random(12), p2 = random(12);
		for (int op : new int[] { 1, 2, 3 }) {
			Indiv[] res = p1.Operator(new Indiv[] { p1, p2 }, 2, 2, new OpPar(op, 1.0));
			BBRIndiv c1 = (BBRIndiv) res[0], c2 = (BBRIndiv) res[1];
			assertEquals(12, c1.getSize());
			for (int i = 0; i < 12; i++) {
				assertTrue(c1.getGene(i) == p1.getGene(i) || c1.getGene(i) == p2.getGene(i));
				// The XOR of the children equals that of the parents, so where the parents differ
				// the children hold one bit each instead of both taking the same one.
				assertEquals(p1.getGene(i) ^ p2.getGene(i), c1.getGene(i) ^ c2.getGene(i));
			}
		}
	}

	@Test
	public void onePointCrossoverTakesAHeadOfTheFirstParent() throws Exception {
		BBRIndiv p1 = new BBRIndiv(10), p2 = new BBRIndiv(10);
		for (int i = 0; i < 10; i++) p1.setGene(i, true);
		// With p1 all ones and p2 all zeros, the first child reads as ones then zeros, so the
		// count of leading ones is the cut point.
		BBRIndiv c1 = (BBRIndiv) p1.Operator(new Indiv[] { p1, p2 }, 2, 2, new OpPar(1, 1.0))[0];
		int ones = 0;
		while (ones < 10 && c1.getGene(ones)) ones++;
		// A cut at 0 or 10 would copy a whole parent; only 1 to 9 is accepted.
		assertTrue(ones >= 1 && ones <= 9);
		for (int i = ones; i < 10; i++) assertFalse(c1.getGene(i));
	}

	@Test
	public void mutationFlipsExactlyOneBit() throws Exception {
		BBRIndiv p = random(8);
		BBRIndiv m = (BBRIndiv) p.Operator(new Indiv[] { p }, 1, 1, new OpPar(101, 1.0))[0];
		int diff = 0;
		for (int i = 0; i < 8; i++) if (m.getGene(i) != p.getGene(i)) diff++;
		assertEquals(1, diff);
	}

	@Test(expected = Exception.class)
	public void unknownOperatorThrows() throws Exception {
		BBRIndiv p = random(4);
		// Code 131 must be rejected by the bit-string Operator with an exception.
		p.Operator(new Indiv[] { p, p }, 2, 2, new OpPar(131, 1.0));
	}

	@Test
	public void saveThenLoadGivesBackGenesAndFitnesses() throws Exception {
		// Covers one and two objectives; with two, the fitness array must come back as well as the
		// single fitness.
		for (int no : new int[] { 1, 2 }) {
			BBRIndiv b = new BBRIndiv(5, no);
			b.initRandom();
			b.setFitness(1.5);
			if (no > 1) b.setFitnesses(new double[] { 2.0, 3.0 });
			File f = tmp.newFile();
			b.save(f.getPath());
			BBRIndiv a = new BBRIndiv();
			a.load(f.getPath());
			assertTrue(a.equals(b));
			assertEquals(5, a.getSize());
			assertEquals(1.5, a.getFitness(), 0.0);
			assertEquals(no, a.numObjectives());
			if (no > 1) assertArrayEquals(new double[] { 2.0, 3.0 }, a.getFitnesses(), 0.0);
		}
	}

	@Test
	public void readRefusesWrongHeaderAndGeneCount() {
		// Each string breaks one rule: a header missing a field, a header starting with 3 instead
		// of 0, and a gene line with two values where the header says three.
		String[] bad = { "0 3\n1 0 1 \n", "3 3 0.0\n1 0 1 \n", "0 3 0.0\n1 0 \n" };
		for (String s : bad) {
			try {
				new BBRIndiv().read(new BufferedReader(new StringReader(s)));
				fail("read accepted " + s);
			} catch (Exception e) {
				assertTrue(e.getMessage().startsWith("Wrong"));
			}
		}
	}
}
