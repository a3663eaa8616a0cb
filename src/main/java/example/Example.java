package example;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import ospf.simulation.BriteEdge;
import ospf.simulation.BriteNode;
import ospf.simulation.BritePath;
import ralrenix.Eval;
import ralrenix.GARes;
import ralrenix.IBRIndiv;
import ralrenix.Indiv;
import ralrenix.OpPar;
import ralrenix.Popul;
import ralrenix.Selection;
import ralrenix.SelectionPar;
import utils.MatUtils;

/**
 * Example of use: a GA run over integer individuals, then a BRITE topology
 * read from the file given as first argument, with two routes over it.
 */
public class Example {
	static final int POP = 10, GENES = 8, MAX = 10, GENS = 5;

	// Fitness of an individual: the sum of its genes. Keeps the best one.
	static class SumEval extends Eval {
		SumEval() {
			super(true, 1);
		}

		public void evaluateIndiv(Indiv ind) {
			int sum = 0;
			for (int g : ((IBRIndiv)ind).getGenes()) sum += g;
			ind.setFitness(sum);
		}
	}

	public static void main(String[] args) throws Exception {
		SumEval eval = new SumEval();
		SelectionPar selPar = new SelectionPar(POP);
		OpPar crossover = new OpPar(1, 0, 2, 1, 0, 1.0);  // one point crossover
		OpPar mutation = new OpPar(1, 0, 1, 131, 1, 1.0); // random value mutation
		GARes res = new GARes(GENS, 1, 0, 0, 7);          // avg, min and max each generation
		Popul pop = new Popul();
		for (int i = 0; i < POP; i++) {
			IBRIndiv ind = new IBRIndiv(GENES, MAX);
			ind.initRandom();
			pop.addSol(ind);
		}
		for (int gen = 0; gen < GENS; gen++) {
			eval.evaluate(pop);
			double fit[] = new double[POP];
			for (int i = 0; i < POP; i++) fit[i] = pop.getIndiv(i).getFitness();
			res.setMinGen(gen, MatUtils.minarr(fit));
			res.setMaxGen(gen, MatUtils.maxarr(fit));
			res.setAvgGen(gen, MatUtils.avgarr(fit));
			int parents[] = new Selection(pop, selPar).selection(selPar.getSelMet(), POP, true);
			Popul next = new Popul();
			for (int i = 0; i < POP; i += 2) {
				Indiv par[] = { pop.getIndiv(parents[i]), pop.getIndiv(parents[i + 1]) };
				for (Indiv child : par[0].Operator(par, 2, 2, crossover))
					next.addSol(child.Operator(new Indiv[] { child }, 1, 1, mutation)[0]);
			}
			pop = next;
		}
		System.out.println("Generation min max avg:");
		res.print();
		System.out.println("Best individual:");
		eval.getSolSet().getIndiv(0).print();

		ArrayList<BriteNode> nodes = new ArrayList<BriteNode>();
		ArrayList<BriteEdge> edges = new ArrayList<BriteEdge>();
		BufferedReader reader = new BufferedReader(new FileReader(args[0]));
		String section = "", line;
		while ((line = reader.readLine()) != null) {
			if (line.startsWith("Nodes:") || line.startsWith("Edges:")) section = line.substring(0, 5);
			else if (line.trim().isEmpty()) section = "";
			else if (section.equals("Nodes")) nodes.add(new BriteNode(line));
			else if (section.equals("Edges")) edges.add(new BriteEdge(line));
		}
		reader.close();
		for (BriteNode n : nodes) n.print();
		for (BriteEdge e : edges) e.print();

		Vector<Integer> route1 = route(nodes.get(0).getNodeId(), edges);
		Vector<Integer> route2 = route(nodes.get(1).getNodeId(), edges);
		System.out.println("Routes: " + route1 + " " + route2 + ", shared edges:");
		BritePath path1 = new BritePath(Arrays.asList(route1));
		for (BriteEdge e : path1.intersect(new BritePath(Arrays.asList(route2))))
			edges.get(edges.indexOf(e)).print();
	}

	// From the start node, follows the first edge to a node not yet on the route, while there is one
	static Vector<Integer> route(int start, ArrayList<BriteEdge> edges) {
		Vector<Integer> r = new Vector<Integer>();
		r.add(start);
		for (int i = 0; i < edges.size(); i++)
			if (edges.get(i).getFrom() == r.lastElement() && !r.contains(edges.get(i).getTo())) {
				r.add(edges.get(i).getTo());
				i = -1;
			}
		return r;
	}
}
