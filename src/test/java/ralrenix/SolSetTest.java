/*
 * Tests SolSet: capped insertion that keeps the best in sorted order, rejection of duplicates by
 * gene, the text layout written by save, and reading that file back. Each individual has a single
 * gene, so two individuals differ only in that gene and their fitness.
 */
package ralrenix;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

@SuppressWarnings("deprecation")
public class SolSetTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private BBRIndiv indiv(double fitness, boolean gene) {
		BBRIndiv b = new BBRIndiv(1);
		b.setGene(0, gene);
		b.setFitness(fitness);
		return b;
	}

	@Test
	public void limitedSetKeepsTheBestSorted() {
		// With a cap of 2 and insertions of 2, 1, 3, the set keeps 3 and 2 when maximizing and 1
		// and 2 when minimizing, best first in both cases.
		for (boolean max : new boolean[] { true, false }) {
			SolSet s = new SolSet(2, max);
			s.addSolLimitedSize(indiv(2.0, true));
			s.addSolLimitedSize(indiv(1.0, true));
			s.addSolLimitedSize(indiv(3.0, true));
			assertEquals(2, s.numSols());
			assertEquals(max ? 3.0 : 1.0, s.solAt(0).getFitness(), 0.0);
			assertEquals(2.0, s.solAt(1).getFitness(), 0.0);
		}
	}

	@Test
	public void duplicatesAreNotAddedAndContainsGivesTheirFitness() {
		SolSet s = new SolSet();
		s.addSolNoDuplicates(indiv(5.0, true));
		s.addSolNoDuplicates(indiv(7.0, true));
		assertEquals(1, s.numSols());
		// Matching goes by gene and ignores fitness, so a probe with fitness 0 returns the stored
		// 5.0; the later 7.0 was never stored.
		assertEquals(Double.valueOf(5.0), s.contains(indiv(0.0, true)));
		assertNull(s.contains(indiv(5.0, false)));
	}

	@Test
	public void saveWritesTheSizesThenEachSolution() throws Exception {
		SolSet s = new SolSet(3);
		s.addSol(indiv(1.0, false));
		File f = tmp.newFile();
		s.save(f.getPath());
		// The first line holds the solution count and the cap, 1 and 3.
		assertEquals("1 3\n0 1 1.0\n0 \n\n", new String(Files.readAllBytes(f.toPath())));
	}

	@Test
	public void readOfAnUnlimitedSetTakesItsMaximum() throws Exception {
		SolSet s = new SolSet();
		s.addSol(indiv(1.0, false));
		File f = tmp.newFile();
		s.save(f.getPath());
		SolSet r = new SolSet(3);
		r.read(new BufferedReader(new FileReader(f)));
		// The cap read from the file replaces the 3 given to the constructor.
		assertEquals(Integer.MAX_VALUE, r.maxSize);
	}
}
