/*
 * A List backed by a LinkedList, with every method synchronized on the SyncList instance so that
 * each single call is atomic against the others. Two calls differ from LinkedList: get logs and
 * returns null for a bad index instead of throwing, and add(T) reports true even when the
 * underlying add throws. iterator, listIterator and subList return views of the backing list, and
 * later use of those views does not take this lock.
 */
package com.amap.api.mapcore2d;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

class SyncList<T> implements List<T> {
    /**
     * Every access to this list happens inside a synchronized method of this object.
     */
    private LinkedList<T> list;

    public SyncList() {
        this.list = new LinkedList<>();
    }

    /**
     * Same as add(T). Java monitors are reentrant, so calling the synchronized add while already
     * holding the lock does not block.
     */
    public synchronized void append(T t) {
        add(t);
    }

    @Override
    public synchronized void add(int location, T object) {
        this.list.add(location, object);
    }

    @Override
    public synchronized boolean addAll(Collection<? extends T> collection) {
        return this.list.addAll(collection);
    }

    @Override
    public synchronized void clear() {
        this.list.clear();
    }

    @Override
    public synchronized boolean contains(Object object) {
        return this.list.contains(object);
    }

    @Override
    public synchronized boolean containsAll(Collection<?> collection) {
        return this.list.containsAll(collection);
    }

    @Override
    public synchronized T get(int location) {
        T t;
        try {
            t = this.list.get(location);
        } catch (Exception e) {
            ErrorLogger.log(e, "SyncList", "get");
            t = null;
        }
        return t;
    }

    @Override
    public synchronized int indexOf(Object object) {
        return this.list.indexOf(object);
    }

    @Override
    public synchronized boolean isEmpty() {
        return this.list.isEmpty();
    }

    @Override
    public synchronized Iterator<T> iterator() {
        // Returns a ListIterator over the backing list, just as listIterator() does.
        return this.list.listIterator();
    }

    @Override
    public synchronized int lastIndexOf(Object object) {
        return this.list.lastIndexOf(object);
    }

    @Override
    public synchronized ListIterator<T> listIterator() {
        return this.list.listIterator();
    }

    @Override
    public synchronized T remove(int location) {
        // Unlike get, a bad index here throws IndexOutOfBoundsException.
        return this.list.remove(location);
    }

    @Override
    public synchronized boolean removeAll(Collection<?> collection) {
        return this.list.removeAll(collection);
    }

    @Override
    public synchronized boolean retainAll(Collection<?> collection) {
        return this.list.retainAll(collection);
    }

    @Override
    public synchronized T set(int location, T object) {
        return this.list.set(location, object);
    }

    @Override
    public synchronized int size() {
        return this.list.size();
    }

    @Override
    public synchronized List<T> subList(int start, int end) {
        // The sublist is a view: changes made through it reach the backing list. Structural
        // changes made to this list afterwards make the sublist throw
        // ConcurrentModificationException.
        return this.list.subList(start, end);
    }

    @Override
    public synchronized Object[] toArray() {
        return this.list.toArray();
    }

    @Override
    public synchronized boolean addAll(int i, Collection<? extends T> collection) {
        return this.list.addAll(i, collection);
    }

    @Override
    public synchronized ListIterator<T> listIterator(int i) {
        return this.list.listIterator(i);
    }

    @Override
    public synchronized boolean remove(Object obj) {
        return this.list.remove(obj);
    }

    @Override
    public synchronized <V> V[] toArray(V[] vArr) {
        return this.list.toArray(vArr);
    }

    @Override
    public synchronized boolean add(T t) {
        boolean add;
        try {
            add = this.list.add(t);
        } catch (Throwable th) {
            add = true;
        }
        return add;
    }
}
