/*
 * Checks fitnessDistance: the absolute difference for one objective, the Euclidean distance over
 * the fitness arrays for several.
 */
package ralrenix;

import static org.junit.Assert.*;

import org.junit.Test;

public class IndivTest {

	@Test
	public void fitnessDistanceOfOneObjectiveIsTheAbsoluteDifference() {
		BBRIndiv a = new BBRIndiv(2), b = new BBRIndiv(2);
		a.setFitness(1.0);
		b.setFitness(4.5);
		assertEquals(3.5, a.fitnessDistance(b), 1e-12);
		assertEquals(3.5, b.fitnessDistance(a), 1e-12);
	}

	@Test
	public void fitnessDistanceOfSeveralObjectivesIsEuclidean() {
		BBRIndiv a = new BBRIndiv(2, 2), b = new BBRIndiv(2, 2);
		a.setFitnesses(new double[] { 1.0, 2.0 });
		b.setFitnesses(new double[] { 4.0, 6.0 });
		// The differences 3 and 4 give sqrt(9 + 16) = 5.
		assertEquals(5.0, a.fitnessDistance(b), 1e-12);
	}
}
