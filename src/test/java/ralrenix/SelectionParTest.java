/*
 * Checks SelectionPar persistence: a preset saved to a file reads back, the loaded object prints
 * the very same line, and malformed lines are refused.
 */
package ralrenix;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SelectionParTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void savedPresetLoadsBackAndPrintsTheSameLine() throws Exception {
		SelectionPar p = new SelectionPar(10);
		p.setHolland(10);
		p.setType(SelectionPar.MIN);
		File f = tmp.newFile();
		p.save(f.getPath());
		String line = new String(Files.readAllBytes(f.toPath()));
		// The file holds one line, the label and ten numbers, shaped by setHolland(10) and
		// setType(MIN), which the read-back must reproduce.
		assertEquals("SelectionPar: 1 10 10 10 2 2 2 0 2 1\n", line);

		SelectionPar q = new SelectionPar(f.getPath());
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.out is swapped to capture print and restored in finally, so a failing print
		// cannot leave the stream redirected for later tests.
		System.setOut(new PrintStream(printed));
		try {
			q.print();
		} finally {
			System.setOut(out);
		}
		assertEquals(line, printed.toString());
	}

	@Test
	public void readRefusesAWrongLine() {
		// One line has nine numbers and the other a wrong label; both must fail with the same
		// message.
		String[] bad = { "SelectionPar: 1 10 10 10 2 2 2 0 2\n", "Selection: 1 10 10 10 2 2 2 0 2 1\n" };
		for (String s : bad) {
			try {
				new SelectionPar().read(new BufferedReader(new StringReader(s)));
				fail("read accepted " + s);
			} catch (Exception e) {
				assertEquals("Wrong format: Selection Par", e.getMessage());
			}
		}
	}
}
