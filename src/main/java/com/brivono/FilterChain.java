/*
 * Base of a singly linked chain of filters in which each link holds the next one. isAllowedChain
 * checks the rest of the chain first and calls this link's isAllowed only when every later link
 * allows. The propagate methods pass their value down to the last link.
 */
package com.brivono;

public abstract class FilterChain {
    FilterChain next;

    protected abstract boolean isAllowed();

    public FilterChain() {
    }

    public FilterChain(FilterChain filterChain) {
        this.next = filterChain;
    }

    public void propagateInt(int i) {
        if (this.next != null) {
            this.next.propagateInt(i);
        }
    }

    public void propagateBoolean(boolean z) {
        if (this.next != null) {
            this.next.propagateBoolean(z);
        }
    }

    /**
     * Taking the minimum with Integer.MAX_VALUE leaves the next link's count unchanged, and the
     * last link yields Integer.MAX_VALUE.
     */
    public int getRemainingCount() {
        return Math.min(Integer.MAX_VALUE, this.next != null ? this.next.getRemainingCount() : Integer.MAX_VALUE);
    }

    public final boolean isAllowedChain() {
        boolean blockedByNext = this.next != null ? !this.next.isAllowedChain() : false;
        return !blockedByNext ? isAllowed() : false;
    }
}
