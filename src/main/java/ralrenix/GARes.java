/*
 * Collects genetic-algorithm statistics (min, max, average, standard deviation) in two series: one
 * sampled every int_gens generations and one every int_time time units. The constructor's bitmask
 * decides which of the eight vectors exist, and a null vector means that statistic is not
 * recorded. The set methods fill each vector slot by slot from index 0, and the get methods read
 * those slots back. write turns every non-null series into space-separated text rows, which save
 * sends to one file and print to standard output, while save_multiple writes one two-column file
 * per series.
 */
package ralrenix;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Vector;

public class GARes {

   /**
      Maximum number of generations that are performed by the GA algorithm.
   */
   int maxgen;

   /**
      Maximum running time that the GA algorithm is allowed to run.
   */
   int maxtime;

   /**
      Number of generations between recorded statistics.
   */
   int int_gens;

   /**
      Time between recorded statistics.
   */
   int int_time;

   /**
    * Slot i holds the value for interval i, so in the generation series it belongs to generation
    * i*int_gens.
    */
   Vector<Double> min_ar_gen;
   Vector<Double> max_ar_gen;
   Vector<Double> avg_ar_gen;
   Vector<Double> std_ar_gen;
   Vector<Double> min_ar_time;
   Vector<Double> max_ar_time;
   Vector<Double> avg_ar_time;
   Vector<Double> std_ar_time;

   /**
      @param rq A combination of <br>
      1: record avg <br>
      2: record min <br>
      4: record max <br>
      8: record std <br>
   */
   public GARes(int mg, int ig, int mt, int it, int rq) {
      maxgen= mg;
      maxtime= mt;
      int_gens= ig;
      int_time= it;

      // Each flag tests one bit of rq; for example rq=5 (binary 101) enables avg and max and
      // leaves min and std null.
      boolean avg_flg= (rq & (1<<0))!=0?true:false;
      boolean min_flg= (rq & (1<<1))!=0?true:false;
      boolean max_flg= (rq & (1<<2))!=0?true:false;
      boolean std_flg= (rq & (1<<3))!=0?true:false;

      min_ar_gen= null;
      max_ar_gen= null;
      std_ar_gen= null;
      avg_ar_gen= null;

      min_ar_time= null;
      max_ar_time= null;
      std_ar_time= null;
      avg_ar_time= null;

      // A non-positive interval leaves every vector of that series null, so no setter of that
      // series may be called and write skips the series.
      if(ig>0) {
         if(avg_flg)
            avg_ar_gen= new Vector<Double>();
         if(min_flg)
            min_ar_gen= new Vector<Double>();
         if(max_flg)
            max_ar_gen= new Vector<Double>();
         if(std_flg)
            std_ar_gen= new Vector<Double>();
      }
      if(it>0) {
         if(avg_flg)
            avg_ar_time= new Vector<Double>();
         if(min_flg)
            min_ar_time= new Vector<Double>();
         if(max_flg)
            max_ar_time= new Vector<Double>();
         if(std_flg)
            std_ar_time= new Vector<Double>();
      }
   }

   /**
      Return the maximum number of generations that
      have been run by the GA algorithm.
   */
   public int getMaxGens() {
      return maxgen;
   }

   /**
      Return the maximum time after
      which the GA algorithm has been terminated.
   */
   public int getMaxTime() {
      return maxtime;
   }

   /**
    * Unlike setMaxTime(int, double) further down, this one-argument overload changes the time
    * limit and records no statistic.
    */
   public void setMaxGens(int mg) {
      maxgen= mg;
   }
   
   public void setMaxTime(int mt) {
      maxtime= mt;
   }

   public int getIntGens() {
      return int_gens;
   }

   public int getIntTime() {
      return int_time;
   }

   /**
    * Changing an interval after construction only rescales the first output column; it never
    * allocates vectors that the constructor left null.
    */
   public void setIntGens(int ig) {
      int_gens= ig;
   }

   public void setIntTime(int it) {
      int_time= it;
   }

   public void setMinGen(int gen, double d) {
      // Vector.add accepts an index up to size, so gen equal to size appends and a smaller gen
      // overwrites; for example with size 3, gen 3 appends and gen 1 replaces. A gen above size
      // throws, so values must arrive in order without gaps.
      if(min_ar_gen.size()<= gen) {
         min_ar_gen.add(gen, new Double(d));
      }else {
         min_ar_gen.set(gen, new Double(d));
      }
   }

   public void setMaxGen(int gen, double d) {
      if(max_ar_gen.size()<= gen) {
         max_ar_gen.add(gen, new Double(d));
      }else {
         max_ar_gen.set(gen, new Double(d));
      }
   }

   public void setAvgGen(int gen, double d) {
      if(avg_ar_gen.size()<= gen) {
         avg_ar_gen.add(gen, new Double(d));
      }else {
         avg_ar_gen.set(gen, new Double(d));
      }
   }

   public void setStdGen(int gen, double d) {
      if(std_ar_gen.size()<= gen) {
         std_ar_gen.add(gen, new Double(d));
      }else {
         std_ar_gen.set(gen, new Double(d));
      }
   }

   /**
    * Same fill rule as the generation setters: time indexes must grow by at most one past the
    * current size.
    */
   public void setMinTime(int time, double d) {
      if(min_ar_time.size()<= time) {
         min_ar_time.add(time, new Double(d));
      }else {
         min_ar_time.set(time, new Double(d));
      }
   }

   /**
    * The two-argument form records a maximum statistic at slot time, whereas setMaxTime(int) sets
    * the run limit.
    */
   public void setMaxTime(int time, double d) {
      if(max_ar_time.size()<= time) {
         max_ar_time.add(time, new Double(d));
      }else {
         max_ar_time.set(time, new Double(d));
      }
   }

   public void setAvgTime(int time, double d) {
      if(avg_ar_time.size()<= time) {
         avg_ar_time.add(time, new Double(d));
      }else {
         avg_ar_time.set(time, new Double(d));
      }
   }

   public void setStdTime(int time, double d) {
      if(std_ar_time.size()<= time) {
         std_ar_time.add(time, new Double(d));
      }else {
         std_ar_time.set(time, new Double(d));
      }
   }

   /**
    * Throws if gen is outside the filled range, so it can only read slots the matching setter has
    * already written.
    */
   public double getMinGen(int gen) {
      return min_ar_gen.get(gen).doubleValue();
   }

   public double getMaxGen(int gen) {
      return max_ar_gen.get(gen).doubleValue();
   }

   public double getAvgGen(int gen) {
      return avg_ar_gen.get(gen).doubleValue();
   }

   public double getStdGen(int gen) {
      return std_ar_gen.get(gen).doubleValue();
   }

   public double getMinTime(int t) {
      return min_ar_time.get(t).doubleValue();
   }

   /**
    * Takes an index and returns a recorded maximum, unlike the no-argument getMaxTime, which
    * returns the time limit.
    */
   public double getMaxTime(int t) {
      return max_ar_time.get(t).doubleValue();
   }

   public double getAvgTime(int t) {
      return avg_ar_time.get(t).doubleValue();
   }

   public double getStdTime(int t) {
      return std_ar_time.get(t).doubleValue();
   }

   public void write(BufferedWriter bwj) throws Exception {
      if(int_gens>0) {
         // The row count comes from the first non-null vector in the order min, max, avg, std. The
         // other enabled vectors are read at the same indexes, so they must be at least that long.
         int gens= 0;
         if(min_ar_gen!=null)
            gens= min_ar_gen.size();
         else if(max_ar_gen!=null)
            gens= max_ar_gen.size();
         else if(avg_ar_gen!=null)
            gens= avg_ar_gen.size();
         else if(std_ar_gen!=null)
            gens= std_ar_gen.size();

         for(int g=0; g<gens; g++) {
            // The first column is the generation the row stands for; with int_gens=10, row g=3
            // prints 30.
            bwj.write(g*int_gens+" ");
   
            // Enabled columns always appear in the fixed order min, max, avg, std, each followed
            // by a space, so a reader must know rq to label them.
            if(min_ar_gen!=null)
               bwj.write(getMinGen(g)+" ");
            if(max_ar_gen!=null)
               bwj.write(getMaxGen(g)+" ");
            if(avg_ar_gen!=null)
               bwj.write(getAvgGen(g)+" ");
            if(std_ar_gen!=null)
               bwj.write(getStdGen(g)+" ");
      
            bwj.write("\n");
         }
      }

      // The time rows follow the generation rows in the same stream with no separator line, so
      // both blocks start with an x value of 0.
      if(int_time>0) {
         int times= 0;
         if(min_ar_time!=null)
            times= min_ar_time.size();
         else if(max_ar_time!=null)
            times= max_ar_time.size();
         else if(avg_ar_time!=null)
            times= avg_ar_time.size();
         else if(std_ar_time!=null)
            times= std_ar_time.size();

         for(int t=0; t<times; t++) {
            bwj.write(t*int_time+" ");
   
            if(min_ar_time!=null)
               bwj.write(getMinTime(t)+" ");
            if(max_ar_time!=null)
               bwj.write(getMaxTime(t)+" ");
            if(avg_ar_time!=null)
               bwj.write(getAvgTime(t)+" ");
            if(std_ar_time!=null)
               bwj.write(getStdTime(t)+" ");
      
            bwj.write("\n");
         }
      }
      // Flushing here pushes the buffered rows through before save closes the underlying
      // FileWriter, which does not flush the BufferedWriter itself.
      bwj.flush();
   }

   public void save(String filename) throws Exception {
      // FileWriter truncates an existing file of that name.
      FileWriter fwj= new FileWriter(filename);
      BufferedWriter bwj= new BufferedWriter(fwj);
      write(bwj);
      fwj.close();
   }

   /**
    * Each enabled series gets its own file named by suffixing filename with -ming, -maxg, -avgg,
    * -stdg, -mint, -maxt, -avgt or -stdt. Each line holds the x value and one statistic.
    */
   public void save_multiple(String filename) throws Exception {
      if(min_ar_gen!=null) {
         FileWriter fwj= new FileWriter(filename+"-ming");
         BufferedWriter bwj= new BufferedWriter(fwj);
         for(int g=0; g<min_ar_gen.size(); g++)
            bwj.write(g*int_gens+" "+getMinGen(g)+"\n");
         bwj.flush();
         fwj.close();
      }
      if(max_ar_gen!=null) {
         FileWriter fwj= new FileWriter(filename+"-maxg");
         BufferedWriter bwj= new BufferedWriter(fwj);
         for(int g=0; g<max_ar_gen.size(); g++)
            bwj.write(g*int_gens+" "+getMaxGen(g)+"\n");
         bwj.flush();
         fwj.close();
      }
      if(avg_ar_gen!=null) {
         FileWriter fwj= new FileWriter(filename+"-avgg");
         BufferedWriter bwj= new BufferedWriter(fwj);
         for(int g=0; g<avg_ar_gen.size(); g++)
            bwj.write(g*int_gens+" "+getAvgGen(g)+"\n");
         bwj.flush();
         fwj.close();
      }
      if(std_ar_gen!=null) {
         FileWriter fwj= new FileWriter(filename+"-stdg");
         BufferedWriter bwj= new BufferedWriter(fwj);
         for(int g=0; g<std_ar_gen.size(); g++)
            bwj.write(g*int_gens+" "+getStdGen(g)+"\n");
         bwj.flush();
         fwj.close();
      }
      if(min_ar_time!=null) {
         FileWriter fwj= new FileWriter(filename+"-mint");
         BufferedWriter bwj= new BufferedWriter(fwj);
         for(int g=0; g<min_ar_time.size(); g++)
            bwj.write(g*int_time+" "+getMinTime(g)+"\n");
         bwj.flush();
         fwj.close();
      }
      if(max_ar_time!=null) {
         FileWriter fwj= new FileWriter(filename+"-maxt");
         BufferedWriter bwj= new BufferedWriter(fwj);
         for(int g=0; g<max_ar_time.size(); g++)
            bwj.write(g*int_time+" "+getMaxTime(g)+"\n");
         bwj.flush();
         fwj.close();
      }
      if(avg_ar_time!=null) {
         FileWriter fwj= new FileWriter(filename+"-avgt");
         BufferedWriter bwj= new BufferedWriter(fwj);
         for(int g=0; g<avg_ar_time.size(); g++)
            bwj.write(g*int_time+" "+getAvgTime(g)+"\n");
         bwj.flush();
         fwj.close();
      }
      if(std_ar_time!=null) {
         FileWriter fwj= new FileWriter(filename+"-stdt");
         BufferedWriter bwj= new BufferedWriter(fwj);
         for(int g=0; g<std_ar_time.size(); g++)
            bwj.write(g*int_time+" "+getStdTime(g)+"\n");
         bwj.flush();
         fwj.close();
      }
   }

   public void print() throws Exception {
      // The writers are not closed, which leaves System.out open; write's final flush makes the
      // output appear.
      PrintWriter prtwr= new PrintWriter(System.out);
      BufferedWriter bwj= new BufferedWriter(prtwr);
      write(bwj);
   }
}
