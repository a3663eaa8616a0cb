/*
 * Checks the BRITE topology types: parsing a tab-separated node or edge line and copying it, edge
 * equality, and building paths from node routes and intersecting them.
 */
package ospf.simulation;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

public class BriteTest {

	@Test
	public void nodeLineIsParsedAndCopied() {
		// Only the copy is inspected, so each assertion covers both the parse of the seven fields
		// in order and the copy.
		BriteNode n = new BriteNode("3\t10.5\t20.0\t2\t4\t1\tRT_NODE").copy();
		assertEquals(3, n.getNodeId());
		assertEquals(10.5, n.getXpos(), 0.0);
		assertEquals(20.0, n.getYpos(), 0.0);
		assertEquals(2, n.getIndegree());
		assertEquals(4, n.getOutdegree());
		assertEquals(1, n.getASid());
		assertEquals("RT_NODE", n.getType());
	}

	@Test
	public void edgeLineIsParsedCopiedAndComparedByItsEnds() {
		BriteEdge e = new BriteEdge("7\t1\t2\t3.5\t0.01\t10.0\t0\t1");
		BriteEdge c = e.copy();
		assertEquals(7, c.getEdgeId());
		assertEquals(3.5, c.getLength(), 0.0);
		assertEquals(0.01, c.getDelay(), 0.0);
		assertEquals(10.0, c.getBandwidth(), 0.0);
		assertEquals(1, c.getASto());
		// Equality depends only on the two end nodes: an edge built from its ends equals the
		// parsed one, but the reversed pair does not.
		assertEquals(e, c);
		assertEquals(e, new BriteEdge(1, 2));
		assertNotEquals(e, new BriteEdge(2, 1));
	}

	private Vector<Integer> route(Integer... nodes) {
		return new Vector<Integer>(Arrays.asList(nodes));
	}

	@Test
	public void pathHoldsEachEdgeOfItsRoutesOnce() {
		// Routes 0-1-2 and 0-1-3 share edge 0-1, and the one-node route 4 adds no edge, so three
		// distinct edges remain.
		List<Vector<Integer>> routes = Arrays.asList(route(0, 1, 2), route(0, 1, 3), route(4));
		BritePath p = new BritePath(routes);
		assertEquals(3, p.getSize());
		assertTrue(p.contains(new BriteEdge(1, 3)));
		assertFalse(p.contains(new BriteEdge(2, 1)));
		// contains respects direction, while containsInverse matches the stored edge 1-2 for the
		// query 2-1.
		assertTrue(p.containsInverse(new BriteEdge(2, 1)));
	}

	@Test
	public void intersectGivesTheEdgesBothPathsHold() {
		BritePath p = new BritePath(Arrays.asList(route(0, 1, 2, 3)));
		// q holds 5-1, 1-2, 2-3 and 3-2; only 1-2 and 2-3 are shared with p, and they come back in
		// the order p walks them.
		BritePath q = new BritePath(Arrays.asList(route(5, 1, 2, 3), route(3, 2)));
		assertEquals(Arrays.asList(new BriteEdge(1, 2), new BriteEdge(2, 3)), p.intersect(q));
	}
}
