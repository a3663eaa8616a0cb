/*
 * Holds one topology link read from a tab-separated text line: its id, the ids of its two end
 * nodes, length, delay, bandwidth and the AS id at each end. An edge is made either by parsing
 * such a line or from just two endpoints, and the rest is filled in through setters. copy() builds
 * a new edge through the two-endpoint constructor and then sets every other field. Equality uses
 * only the from/to pair.
 */
package ospf.simulation;

import java.io.Serializable;
import java.util.StringTokenizer;

public class BriteEdge implements Serializable{
	//EdgeId From to length delay Bandwidth ASFrom Asto
	
	protected int edgeId;
	protected int from;
	protected int to;
	protected double length;
	protected double delay;
	
	protected double bandwidth;
	
	protected int ASfrom;
	protected int ASto;

	/**
	 * Tokens are read in a fixed order. A line with fewer than eight fields throws
	 * NoSuchElementException, a non-numeric field throws NumberFormatException, and any extra
	 * fields are ignored.
	 */
	public BriteEdge(String linea) {
		StringTokenizer st = new StringTokenizer(linea,"\t");
		edgeId = Integer.valueOf(st.nextToken());
		from = Integer.valueOf(st.nextToken());
		to = Integer.valueOf(st.nextToken());
		length = Double.valueOf(st.nextToken());
		delay = Double.valueOf(st.nextToken());
		bandwidth = Double.valueOf(st.nextToken());
		ASfrom = Integer.valueOf(st.nextToken());
		ASto = Integer.valueOf(st.nextToken());
	}	
	
	public BriteEdge(int from, int to){
		// -1 marks an edge with no id yet. Length, delay, bandwidth and both AS ids stay at 0.
		edgeId = -1;
		this.from = from;
		this.to = to;
	}
	
	public int getEdgeId() {
		return edgeId;
	}

	public void setEdgeId(int edgeId) {
		this.edgeId = edgeId;
	}

	public int getFrom() {
		return from;
	}

	public void setFrom(int from) {
		this.from = from;
	}

	public int getTo() {
		return to;
	}

	public void setTo(int to) {
		this.to = to;
	}

	public double getLength() {
		return length;
	}

	public void setLength(double length) {
		this.length = length;
	}

	public double getDelay() {
		return delay;
	}

	public void setDelay(double delay) {
		this.delay = delay;
	}

	public double getBandwidth() {
		return bandwidth;
	}

	public void setBandwidth(double bandwidth) {
		this.bandwidth = bandwidth;
	}

	public int getASfrom() {
		return ASfrom;
	}

	public void setASfrom(int aSfrom) {
		ASfrom = aSfrom;
	}

	public int getASto() {
		return ASto;
	}

	public void setASto(int aSto) {
		ASto = aSto;
	}

	public void print() {
		System.out.println("edgeID: "+edgeId+" From: "+from+" To: "+to+" Len: "+length+"Delay"+delay+" bandw "+bandwidth);
		
	}

	/**
	 * Only the id is shown, so every edge made with the two-endpoint constructor prints as
	 * "edgeId=-1".
	 */
	public String toString(){
		return "edgeId="+edgeId;	
	}
	
	/**
	 * Direction matters: 3->5 does not equal 5->3. Two edges with different ids but the same
	 * endpoints are equal.
	 */
	public boolean equals(Object obj) {
		if (obj instanceof BriteEdge){
			BriteEdge e = (BriteEdge) obj;
			if (e.getFrom() == from && e.getTo()==to) return true;
			else return false; 
		}else return false;
		
	}
	/**
	 * The copy keeps all eight fields, including the id, so it equals the original.
	 */
	public BriteEdge copy(){
		BriteEdge edge = new BriteEdge(getFrom(), getTo());
		edge.setASfrom(getASfrom());
		edge.setASto(getASto());
		edge.setBandwidth(getBandwidth());
		edge.setDelay(getDelay());
		edge.setEdgeId(getEdgeId());
		edge.setLength(getLength());
		
		return edge;
	}
	
}
