/*
 * Holds a set of solutions whose representations are integer lists and applies one edit to every
 * solution at once: copying genomes into a new set, mixing two objectives into one fitness,
 * overwriting one gene, or removing one gene. The no-argument constructor leaves the set null, so
 * setPopulation must be called before any other method.
 */
package ospf.simulation;

import core.Solution;
import core.SolutionSet;
import core.interfaces.ISolution;
import core.interfaces.ISolutionSet;
import core.representation.ILinearRepresentation;
import core.representation.LinearRepresentation;

import java.io.Serializable;
import java.util.ArrayList;

public class Population implements Serializable{

	ISolutionSet population;
	String filename=null;
	
	public Population() {
		population = null;
	}
	public Population(ISolutionSet population) {
		this.population = population;
	}
	public void setPopulation(ISolutionSet p) {
		population = p;
	}
	public ISolutionSet getPopulation() {
		return population;
	}
	
	public int getNumberOfSolutions() {
		return population.getNumberOfSolutions();
	}
	public ISolution getSolution(int i) {
		return population.getSolution(i);
	}
	public Population clone(){
		SolutionSet set = new SolutionSet();
		int n = population.getNumberOfSolutions();
		for (int i=0; i<n; i++){
			ISolution s = population.getSolution(i);
			@SuppressWarnings("unchecked")
			ILinearRepresentation<Integer> a = (ILinearRepresentation<Integer>) s.getRepresentation();
			// Each genome's elements are copied into a new list, and the new Solution is built
			// from that genome alone.
			ArrayList<Integer> genome = new ArrayList<Integer>(a.getNumberOfElements());
			for (int j=0; j<a.getNumberOfElements(); j++ ){
				genome.add(j, a.getElement(j));
			}
			LinearRepresentation<Integer> r = new LinearRepresentation<Integer>(genome);
			ISolution s2 = new Solution(r);	
			set.add(s2);				
		}
		Population p = new Population(set);
		return p;
	}
	
	// Fitness is (alpha) objective 0 + (1-alpha) objective 1
	public void setAlphaScalarFitness(double alpha){
		for (int i=0; i<population.getNumberOfSolutions(); i++ ){
			ISolution s = population.getSolution(i);
			// Solutions with any other number of objectives keep their fitness; for example alpha
			// 0.25 with objectives 4 and 8 gives 0.25*4 + 0.75*8 = 7.
			if (s.getNumberOfObjectives()==2){
				double d1 = s.getFitnessValue(0);
				double d2 = s.getFitnessValue(1);
				s.setFitnessValue(alpha*d1+(1-alpha)*d2);
			}
		}
	}
	
	
	public void changeWeight(int index, int weigth){
		for (int i=0; i<population.getNumberOfSolutions(); i++ ){
			ISolution s = population.getSolution(i);
			@SuppressWarnings("unchecked")
			ILinearRepresentation<Integer> a = (ILinearRepresentation<Integer>) s.getRepresentation();
			// The same value is written at index in every genome, so index must be valid for each
			// of them.
			a.setElement(index, weigth);
		}
	}
	
	public void removeWeight(int index, int size){
		System.out.println("Removing gene at index "+index);
		for (int i=0; i<population.getNumberOfSolutions(); i++ ){
			ISolution s = population.getSolution(i);
			@SuppressWarnings("unchecked")
			ILinearRepresentation<Integer> a = (ILinearRepresentation<Integer>) s.getRepresentation();
			// Only genomes longer than size lose the gene; with size 10, an 11-element genome
			// drops its element at index while a 10-element one is left as is.
			if (a.getNumberOfElements() > size) 
				a.removeElement(index);
		}
	}

}
