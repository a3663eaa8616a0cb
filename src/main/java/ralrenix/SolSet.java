package ralrenix;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;

import utils.MatUtils;

/**
 * Set de soluciones.
 * @deprecated 
 */
@Deprecated
public class SolSet{
	protected ArrayList<Indiv> solutions;
	int maxSize=Integer.MAX_VALUE;
	boolean maximize=true;
	
	public SolSet(){
		solutions=new ArrayList<Indiv>();
		// NO solution limit is placed by default
		maxSize=Integer.MAX_VALUE;
	}
	
	public SolSet(boolean max){
		this();
		maximize=max;
	}
	
	public SolSet(int ms){
		this();
		maxSize=ms;
	}
	
	public SolSet(int ms, boolean max){
		this(ms);
		maximize=max;
	}
	
	public int numSols(){
		return solutions.size();
	}
	
	public Indiv solAt(int i){
		return solutions.get(i);
	}
	
	public ArrayList<Indiv> getSolutions(){
		return solutions;
	}
	
	public void setSolutions(ArrayList<Indiv> solutions){
		this.solutions = solutions;
	}
	
	/**
	 * Keeps the list sorted best first. The new solution goes before the first strictly worse one,
	 * so it lands after any equal ones. With maximize and fitnesses [9,5,5], adding 5 puts it at
	 * index 3. An empty list takes it at index 0.
	 */
	public void addSol(Indiv sol){
		boolean found=false;
		int i=0;
		if (numSols()>0){
			while ((i<solutions.size())&&(!found)){
				if ((maximize && (sol.getFitness()>solutions.get(i).getFitness())) || 
					(!maximize && (sol.getFitness()<solutions.get(i).getFitness())))
					found=true;
				else
					i++;
			}
		}
		solutions.add(i, sol);
	}

	/** Add the solution if the size of the set is less than the maximun. Else, 
	* the last solution (the  worst individual) is replaced if the fitness to be added
	* is better than the last one. 
	*/
	public void addSolLimitedSize(Indiv sol){
		// When the set is full, the last and worst entry is replaced only by a strictly better
		// one. Equal fitness is dropped.
		if (solutions.size()<maxSize)
			addSol(sol);
		else{
			int pos=solutions.size()-1;
			double last=solutions.get(pos).getFitness();
			if ((maximize && (last<sol.getFitness())) || 
				(!maximize && (last>sol.getFitness()))){
				solutions.remove(pos);
				addSol(sol);
			}
		}		
	}
	
	/** Add the solution if it does not exist in the set. 
	*/
	public void addSolNoDuplicates(Indiv sol){
		boolean found=false;
		int i=0;
		// Duplicates are judged by Indiv.equals and checked before the size limit applies.
		while(!found && i<numSols()){
			found=sol.equals(solutions.get(i));
			i++;
		}
		if (!found)
			addSolLimitedSize(sol);
	}
	
	/**
	* @return Fitness of the solution if it is already contained in the set. Null otherwise 
	*/
	public Double contains(Indiv g){
		Double res=null;
		boolean found=false;
		Indiv sol=null;
		for (int i=0; (!found && (i<solutions.size())); i++){
			sol=solutions.get(i);
			if (sol.equals(g)){
				found=true;
				// Returns the fitness of the first equal solution.
				res=new Double(sol.getFitness());
			}
		}
		return res;
	}
		
	public void write(BufferedWriter writer) throws Exception{
		// Header line with the solution count and maxSize, then one line per solution, best first.
		writer.write(numSols()+" "+maxSize+"\n");
		for (int i=0; i<solutions.size(); i++){
			solutions.get(i).write(writer);
			writer.write("\n");
		}		
		writer.flush();
	}

	public void save(String filename) throws Exception{
		FileWriter fileWriter = new FileWriter(filename);
		BufferedWriter writer = new BufferedWriter(fileWriter);
        write(writer);
	}
	
	public void print() throws Exception{
		System.out.println("SOLUTION SET:");
		PrintWriter printWriter = new PrintWriter(System.out);
        BufferedWriter writer = new BufferedWriter(printWriter);
        write(writer);
	}
	
	public void printFitnesses(){
		System.out.println("SIZE SET: "+numSols());
		for(int i=0; i<numSols();i++){
			System.out.print("Sol. "+i+" : ");
			Indiv ind = solutions.get(i);
			if (ind.numObjectives()>1){
				for (int j=0; j<ind.numObjectives(); j++){
					MatUtils.printa(ind.getFitnesses());
				}
			}else
				System.out.print(ind.getFitness());
			System.out.println("");
		}
	}
	
	public void read(BufferedReader reader) throws Exception{
		String line = reader.readLine();
		String linea[]=line.split(" ");
		int size =Integer.parseInt(linea[0]);
		maxSize =Integer.parseInt(linea[1]);
		solutions = new ArrayList<Indiv>();
		for (int i=0; i<size; i++){
			
		}		
	}

}
