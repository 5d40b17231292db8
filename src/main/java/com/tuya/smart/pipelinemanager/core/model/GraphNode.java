/*
 * Holds a mutable in-degree count that countDown lowers by one each call, with no lower bound.
 */
package com.tuya.smart.pipelinemanager.core.model;

public class GraphNode {
    private int inDep;

    public GraphNode(int inDep) {
        this.inDep = inDep;
    }

    public void countDown() {
        inDep--;
    }

    public int getInDep() {
        return inDep;
    }

}
