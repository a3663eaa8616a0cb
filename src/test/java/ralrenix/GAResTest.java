/*
 * Checks GARes output: statistics recorded by generation and by time are written as rows at the
 * given intervals, either into one stream or into one file per statistic.
 */
package ralrenix;

import static org.junit.Assert.*;

import java.io.BufferedWriter;
import java.io.File;
import java.io.StringWriter;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GAResTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	// records avg, min and max each 10 generations and each 5 time units
	private GARes record() {
		// Generation interval 10 and time interval 5, so index g becomes row label 10·g or 5·g in
		// the expected output.
		GARes r = new GARes(20, 10, 10, 5, 7);
		for (int g = 0; g < 2; g++) {
			r.setMinGen(g, g);
			r.setMaxGen(g, g + 2);
			r.setAvgGen(g, g + 1);
			r.setMinTime(g, 10 * g);
			r.setMaxTime(g, 10 * g + 2);
			r.setAvgTime(g, 10 * g + 1);
		}
		r.setMaxGen(1, 4); // a value recorded again replaces the first
		return r;
	}

	@Test
	public void writeGivesARowPerIntervalOfGenerationsThenOfTime() throws Exception {
		StringWriter sw = new StringWriter();
		record().write(new BufferedWriter(sw));
		// Each row is label, min, max, avg; the generation rows come first, then the time rows,
		// and the second max is 4 from the overwrite.
		assertEquals("0 0.0 2.0 1.0 \n10 1.0 4.0 2.0 \n0 0.0 2.0 1.0 \n5 10.0 12.0 11.0 \n", sw.toString());
	}

	@Test
	public void saveMultipleWritesAFilePerStatistic() throws Exception {
		String base = new File(tmp.getRoot(), "run").getPath();
		record().save_multiple(base);
		assertEquals("0 2.0\n10 4.0\n", new String(Files.readAllBytes(new File(base + "-maxg").toPath())));
		assertEquals("0 1.0\n5 11.0\n", new String(Files.readAllBytes(new File(base + "-avgt").toPath())));
		// A file appears only for a recorded statistic, so no -stdg file is written.
		assertFalse(new File(base + "-stdg").exists());
	}
}
