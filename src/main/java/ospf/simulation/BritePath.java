/*
 * Turns lists of node sequences into a list of distinct directed edges, and answers membership,
 * reversed-edge and intersection queries on that list, with edge equality decided by
 * BriteEdge.equals.
 */
package ospf.simulation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class BritePath {

	ArrayList<BriteEdge> path;

	public BritePath() {
		path = new ArrayList<BriteEdge>();

	}

	public BritePath(List<Vector<Integer>> l) {
		path = new ArrayList<BriteEdge>();
		for (int i = 0; i < l.size(); i++) {
			Vector<Integer> v = l.get(i);
			// Vectors with fewer than two nodes add no edge; for example [3,5,7] adds 3->5 then
			// 5->7, each skipped if an equal edge is already listed.
			if (v.size() > 1) {
				int from = v.get(0);
				for (int j = 1; j < v.size(); j++) {
					int to = v.get(j);
					BriteEdge be = new BriteEdge(from, to);
					if (!contains(be)) path.add(be);
					from = to;

				}
			}
		}

	}
	public int getSize(){
		return path.size();
	}
	public boolean contains(BriteEdge e) {
		Iterator<BriteEdge> it = path.iterator();
		BriteEdge be;
		do {
			if (!it.hasNext())
				return false;
			be = it.next();
		} while (!be.equals(e));

		return true;
	}

	public boolean containsInverse(BriteEdge e) {
		BriteEdge inv = new BriteEdge(e.getTo(), e.getFrom());

		return contains(inv);
	}

	public BriteEdge getEdge(int n) {
		return path.get(n);
	}

	public ArrayList<BriteEdge> intersect(BritePath p) {
		ArrayList<BriteEdge> list = new ArrayList<BriteEdge>();
		for (int i = 0; i < p.getSize(); i++) {
			// The result keeps p's order and holds only those edges of p that are also in this
			// path.
			if (contains(p.getEdge(i)))list.add(p.getEdge(i));
		}
		return list;
	}
}
