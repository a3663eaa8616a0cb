/*
 * Holds one topology node parsed from a tab-separated line: its id, x/y position, in-degree,
 * out-degree, AS id and a type string. The full constructor sets every field directly, and copy()
 * uses it to make a separate instance with the same values. toString gives only the id, while
 * print() shows the position and degrees.
 */
package ospf.simulation;

import java.io.Serializable;
import java.util.StringTokenizer;

public class BriteNode implements Serializable{
	//NodeId xpos ypos indegee outdegree ASID type
	protected int nodeId;
	protected double xpos;
	protected double ypos;
	protected int indegree;
	protected int outdegree;
	protected int ASid;
	protected String type;
	
	/**
	 * Seven tokens are read in a fixed order, and the seventh is kept as the raw type string. A
	 * short line throws NoSuchElementException, and a non-numeric field throws
	 * NumberFormatException.
	 */
	public BriteNode(String line){
		
		StringTokenizer st = new StringTokenizer(line,"\t");
		nodeId = Integer.valueOf(st.nextToken());
		xpos = Double.valueOf(st.nextToken());
		ypos = Double.valueOf(st.nextToken());
		indegree = Integer.valueOf(st.nextToken());
		outdegree = Integer.valueOf(st.nextToken());
		ASid = Integer.valueOf(st.nextToken());
		type = st.nextToken();
	}
	
	public BriteNode(int nodeId, double xpos, double ypos, int indegree, int outdegree, int ASid,String type) {
		this.nodeId = nodeId;
		this.xpos = xpos;
		this.ypos = ypos;
		this.indegree = indegree;
		this.outdegree = outdegree;
		this.ASid = ASid;
		this.type = type;
	}

	public int getNodeId() {
		return nodeId;
	}

	public void setNodeId(int nodeId) {
		this.nodeId = nodeId;
	}

	public double getXpos() {
		return xpos;
	}

	public void setXpos(double xpos) {
		this.xpos = xpos;
	}

	public double getYpos() {
		return ypos;
	}

	public void setYpos(double ypos) {
		this.ypos = ypos;
	}

	public int getIndegree() {
		return indegree;
	}

	public void setIndegree(int indegree) {
		this.indegree = indegree;
	}

	public int getOutdegree() {
		return outdegree;
	}

	public void setOutdegree(int outdegree) {
		this.outdegree = outdegree;
	}

	public int getASid() {
		return ASid;
	}

	public void setASid(int sid) {
		ASid = sid;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void print() {
		System.out.println("ID: "+nodeId+" X: "+xpos+" Y: "+ypos+"Deg: "+indegree+" "+outdegree );
		
	}
	/**
	 * Node 7 becomes "7", with no label.
	 */
	public String toString(){
		return ""+nodeId;
	}
	
	/**
	 * BriteNode keeps Object's identity equals, so the copy never equals the original even though
	 * every field matches.
	 */
	public BriteNode copy(){
		BriteNode node = new BriteNode(getNodeId(), getXpos(),getYpos(),getIndegree(),getOutdegree(),getASid(),getType());
		
		return node;
	}
	

}
