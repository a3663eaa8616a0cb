package ralrenix;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Parameters for the selection operator:
 * 	- Selection Type: maximization or minimization
 *  - Substitution rate
 *  - Offspring rate
 *  - Selection method (deterministic, universal stochastic, roulette wheel, tournament, random)
 *  - Multiple offspring
 *  - Fitness (raw fitness, liner scaling, ranking) 
 *  - Minimum schedule
 *  - Elitism value: number of best individuals that will be included directly in next generation (elitism)
 *  - Number of parents that will generate offspring.
 */
public class SelectionPar {
	// selection types
	public static final int MAX=0;
	public static final int MIN=1;
	// selection methods 
	public static final int DETERMIN=0;
	public static final int UNIV_STOC=1;
	public static final int ROUL_WHEEL=2;  // fitness proportionate selection (FPS)
	public static final int TOURNMENT=3;
	public static final int RANDOM=4;	// random selection
	public static final int TOURNAMENT2=5;
	//fitness types
	public static final int RAW = 0;
	public static final int LIN_SCALING = 1;
	public static final int RANKING = 2;
	//fitness transformation
	public static final int INVERSE = 0;
	public static final int SUB_MAX = 1;
	public static final int DESC_RANK = 2;
	// selection type
	protected int type;
	/** substitution rate is the number of individuals of the array that will be replaced by offspring.
	 *  It must be an integer between 0 and the array size (inclusive). 
	 */
	protected int substRate;
	protected int numParents;
	protected int offspringRate;
	protected int selMet;
	protected int fitval;
	protected int minSch;
	protected int elitismValue;
	protected int k;				// k for random tournament
	// true if there should be more than a single offspring per iteration 
	protected boolean multipleOffspring;
	
	public SelectionPar(){}
	
	public SelectionPar(int ps){
		type=MAX;
		// Math.round rounds halves up, so ps=5 gives 3 here and for the two rates below.
		substRate=(int)Math.round(0.5*ps);
		offspringRate=(int)Math.round(0.5*ps);
		numParents=(int)Math.round(0.5*ps);
		fitval=RANKING;
		selMet=ROUL_WHEEL;
		minSch=DESC_RANK;
		elitismValue=1;
		k=2;  // by default k is 2
		multipleOffspring=true;
	}

	/**
	 * The arguments are type, substRate, offspringRate, selMet, fitval, minSch, elitismValue,
	 * numParents, k and multipleOffspring, in that order.
	 */
	public SelectionPar(int t, int s, int o, int sm, int fv, int m, int e, int np, int pk, boolean mo){
		type=t;
		substRate=s;
		offspringRate=o;
		numParents=np;
		fitval=fv;
		selMet=sm;
		minSch=m;
		elitismValue=e;
		k=pk;
		multipleOffspring=mo;
	}
	
	/**
	 * Reads only the first line of the file, in the format produced by write.
	 */
	public SelectionPar(String filename) throws Exception{
		FileReader fileReader = new FileReader(filename);
        BufferedReader reader = new BufferedReader(fileReader);
        read(reader);
	}
	
	/** Set default values: elitism=0, fitness=ranking, SM=ROUL_WHEEL, 
	* minimum schedule= 2, num_parents=1/2. Multiple offspring is false.
	* Substitution and offspring rates are 1/2 of array size. */
	public void setDefaultValues(int ps){
		type=MAX;
		// The cast truncates, so ps=5 gives substRate 2 while offspringRate and numParents get 3.
		substRate=(int)(0.5*ps);
		offspringRate=(int)Math.round(0.5*ps);
		numParents=(int)Math.round(0.5*ps);
		fitval=RANKING;
		selMet=ROUL_WHEEL;
		minSch=DESC_RANK;
		elitismValue=0;
		k=2; 				// by default k is 2
		multipleOffspring=false;
	}
	
	
	/* Set steady state algorithm.
	 * substRate and offspringRate = 2 
	 */
	public void setSteadyState(){
		substRate=2;
		offspringRate=2;
		numParents=2;
		multipleOffspring=false;
	}
	
	/** DE. Offspring rate, substitution rate and numParents: ps,
	*   parent selection: deterministic, multiple offspring: false. 
	*/
	public void setDE(int ps){
		substRate=ps;
		offspringRate=ps;
		numParents=ps;
		multipleOffspring=false;
		selMet=DETERMIN;
	}
	
	/** Set Holland algorithm: 
	 * 	elitism: 0, 
	 * 	minimum schedule: 2, 
	 * 	fitness: ranking, 
	 * 	selMet: roulette wheel.
	 * Offspring rate, substitution rate and numParents: ps.
	 */
	public void setHolland(int ps){
		substRate=ps;
		offspringRate=ps;
		numParents=ps;
		multipleOffspring=true;
		elitismValue=0;
		fitval=RANKING;
		selMet=ROUL_WHEEL;
		minSch=DESC_RANK;
	}
	
	public int getOffspringRate() {
		return offspringRate;
	}

	public void setOffspringRate(int ns) {
		this.offspringRate = ns;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getFitval() {
		return fitval;
	}

	public void setFitval(int fitval) {
		this.fitval = fitval;
	}

	public int getNumParents() {
		return numParents;
	}

	public void setNumParents(int numParents) {
		this.numParents = numParents;
	}

	public int getMinSch() {
		return minSch;
	}

	public void setMinSch(int minSch) {
		this.minSch = minSch;
	}

	public int getSelMet() {
		return selMet;
	}

	public void setSelMet(int selMet) {
		this.selMet = selMet;
	}

	public int getElitismValue() {
		return elitismValue;
	}
	
	public void setElitismValue(int elitismValue) {
		this.elitismValue = elitismValue;
	}

	public int getSubstRate() {
		return substRate;
	}

	public void setSubstRate(int substRate) {
		this.substRate = substRate;
	}

	public int getK() {
		return k;
	}

	public void setK(int k) {
		this.k = k;
	}

	public boolean getMultOffspring() {
		return multipleOffspring;
	}
	
	public void setMultOffspring(boolean mo){
		multipleOffspring=mo;
	}
	
	/**
	 * Writes one line holding the tag, then type, substRate, numParents, offspringRate, selMet,
	 * fitval, minSch, elitismValue, k, and multipleOffspring as 0 or 1. With ps=100 the defaults
	 * give "SelectionPar: 0 50 50 50 2 2 2 1 2 1".
	 */
	public void write(BufferedWriter writer) throws Exception{
		writer.write("SelectionPar: ");
		writer.write(type+" ");
		writer.write(substRate+" ");
		writer.write(numParents+" ");
		writer.write(offspringRate+" ");
		writer.write(selMet+" ");
		writer.write(fitval+" ");
		writer.write(minSch+" ");
		writer.write(elitismValue+" ");
		writer.write(k+" ");
		if (multipleOffspring==false){
			writer.write("0\n");
		}else{
			writer.write("1\n");
		}
		// print never closes its writer, so this flush is what puts the text on System.out.
		writer.flush();
	}
	
	public void read(BufferedReader reader) throws Exception{
		String line = reader.readLine();
		String linea[]=line.split(" ");
		// The line must split into exactly 11 tokens: the "SelectionPar:" tag and ten values, in
		// the order write emits them. Here numParents comes before offspringRate, unlike the
		// constructor arguments. Any other line throws.
		if ((linea.length==11) && (linea[0].equals("SelectionPar:"))){
			type=Integer.parseInt(linea[1]);
			substRate=Integer.parseInt(linea[2]);
			numParents=Integer.parseInt(linea[3]);
			offspringRate=Integer.parseInt(linea[4]);
			selMet=Integer.parseInt(linea[5]);
			fitval=Integer.parseInt(linea[6]);
			minSch=Integer.parseInt(linea[7]);
			elitismValue=Integer.parseInt(linea[8]);
			k=Integer.parseInt(linea[9]);
			// Any nonzero value reads as true, so write's 0/1 form round-trips.
			int temp =Integer.parseInt(linea[10]);
			if (temp==0){
				multipleOffspring=false;
			}else{
				multipleOffspring=true;
			}
		}else{
			throw  new Exception("Wrong format: Selection Par");
		}
	}
	
	public void save(String filename) throws Exception{
		FileWriter fileWriter = new FileWriter(filename);
        BufferedWriter writer = new BufferedWriter(fileWriter);
        write(writer);
        writer.close();
        fileWriter.close();
	}
	
	public void print() throws Exception{
		PrintWriter printWriter = new PrintWriter(System.out);
        BufferedWriter writer = new BufferedWriter(printWriter);
        write(writer);
	}
	
	public void load(String filename) throws Exception{
		FileReader fileReader = new FileReader(filename);
        BufferedReader reader = new BufferedReader(fileReader);
        read(reader);
        reader.close();
        fileReader.close();
	}
	
	/**
	 * Round trip: saves the ps=100 defaults to ps.exp in the working directory, then reads and
	 * prints them.
	 */
	public static void main(String args[]){
		try{
			SelectionPar o = new SelectionPar(100);
			o.save("ps.exp");
			SelectionPar o1 = new SelectionPar("ps.exp");
			o1.print();
		}catch(Exception e){
			System.out.println(e);
		}
	}
	
}
