package ralrenix;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;

import utils.MatUtils;

public abstract class Indiv 
{
	protected int coding; // Give different values for different codings.
	public static final int BBR = 0; //Binary code
	public static final int OBR = 1; // Ordering representation code
	public static final int FBR = 2; // Float representation code
	public static final int RVR = 6; // Real value representation (or R^n genotype)
	public static final int IBR = 3; // Integer Representation
	public static final int ORD = 4; // Orderings representation (TSP, scheduling, etc)
	public static final int SBR = 5; //Subset (also integer) representation.
	public static final int LSBR = 7; // Lisp representation (Genetic Programming).
	protected int size; // For ordered indivs., their size. For fixed sized
                       //   codings, the number of genes they carry (eg., 16 bits 
	                   //    for binary coding)
	protected double fitness;   // Its fitness value    
	protected double[] fitnesses = null; //Multiple fitnesses
	protected Object genes;  // Contents depend on the genetic representation
	private int location; // Location in the population where it is (int index)
	private int rank; // Rank in the Pareto Front (or MO value)
	private double crowding_distance; // Crowding distance (for multiobjective GA's)
	
	public Indiv()
	{
		
	}
	
	public Indiv(int s, int c)
	{
		coding = c;
		size = s;
		fitness = 0.0;
	}

	public Indiv(int s, int c, int no)
	{
		coding = c;
		size = s;
		fitness = 0.0;
		if (no > 1) fitnesses = new double[no];
		else fitnesses = null;
	}
	
	public Indiv(int s)
	{
		coding = Indiv.BBR;
		size = s;
		fitness = 0.0;
	}
	
	public void setSize(int s)
	{
		size = s;
	}

	/**
	 * 
	 * @return Int: Size of the individual
	 */
	public int getSize() 
	{
		return size;
	}
	
	public int getRep()
	{
		return coding;
	}
	
	public void setRep(int rep)
	{
		coding=rep;
	}
	
    public double getFitness()
    {
    	return fitness;
    }

    public void setFitness(double d)
    {
    	fitness = d;
    }
    
    public int numObjectives()
    {
    	int no = 1;
    	if (fitnesses != null) no = fitnesses.length;
    	return no;
    }
    
    public double[] getFitnesses()
    {
    	return fitnesses;
    }

    public void setFitnesses(double[] d)
    {
    	fitnesses = d;
    }

    public double getMOFitness(int i)
    {
    	return fitnesses[i];
    }

    public void setMOFitness(int i, double val)
    {
    	fitnesses[i] = val;
    }
    
    public void save(String filename) throws Exception
    {
    	FileWriter f = new FileWriter(filename);
		BufferedWriter b = new BufferedWriter(f);
		write(b);
    }

    public void print() throws Exception
    {
    	PrintWriter p = new PrintWriter(System.out);
		BufferedWriter b = new BufferedWriter(p);
		write(b);
		b.flush();
    }
    
    public void load(String filename) throws Exception
    {
    	FileReader f = new FileReader(filename);
		BufferedReader b = new BufferedReader(f);
		read(b);
    }
	
	public abstract Indiv allocate();
	
	public abstract void init(int size);
	
	public void init(int size, int numObjs)
	{
		init(size);
		if (numObjs > 1) this.fitnesses = new double[numObjs];
		else this.fitnesses = null;
		
	}
	public abstract void read(BufferedReader r) throws Exception;

	public abstract void write(BufferedWriter B) throws Exception;
	
	public abstract boolean equals(Indiv ind);
	
	public abstract void initRandom();
	
	public abstract Indiv[] Operator(Indiv parents[], int in, int out, OpPar op)
	                      throws Exception;
	
	public double fitnessDistance(Indiv ind)
	{
		double d = 0.0;
		if (this.numObjectives() > 1)
			d = MatUtils.euclideanDistance(fitnesses, ind.getFitnesses());
		else
			d = Math.abs(fitness - ind.getFitness());
		return d;
	}

	public int getLocation() {
		return location;
	}

	public void setLocation(int location) {
		this.location = location;
	}
	
	public int getRank()
	{
		return rank;
	}
	
	public void setRank(int rank)
	{
		this.rank = rank;
	}

	public double getCrowding_distance() {
		return crowding_distance;
	}

	public void setCrowding_distance(double crowding_distance) {
		this.crowding_distance = crowding_distance;
	}
}
