// Stand-in for core.Solution of the JECoLi core library, which no registry
// serves. The objective values come from an evaluation outside this project,
// so they are given when the solution is made.
package core;

import core.interfaces.ISolution;

public class Solution implements ISolution {
	protected Object representation;
	protected double[] fitnessValues;
	protected double fitness;

	public Solution(Object representation, double... fitnessValues) {
		this.representation = representation;
		this.fitnessValues = fitnessValues;
	}

	public Object getRepresentation() {
		return representation;
	}

	public int getNumberOfObjectives() {
		return fitnessValues.length;
	}

	public double getFitnessValue(int objective) {
		return fitnessValues[objective];
	}

	public double getFitnessValue() {
		return fitness;
	}

	public void setFitnessValue(double fitness) {
		this.fitness = fitness;
	}
}
