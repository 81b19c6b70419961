/*
 * Records one player's moves as an ordered list of board coordinates, with width as x and height
 * as y. Every List method forwards unchanged to the inner LinkedList, so order, null handling and
 * exceptions are those of LinkedList. The one addition, getLastMove, reads the tail of that list.
 * MoveTracker keeps one instance per player token and hands it out wrapped in an unmodifiable
 * view.
 */
package org.qualevo.kik.game;

import java.awt.Dimension;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class MoveHistory implements List<Dimension> {

	/**
	 * Package-visible, so code in this package can change the history without going through these
	 * methods.
	 */
	LinkedList<Dimension> movesList;

	public MoveHistory() {
		movesList = new LinkedList<Dimension>();
	}

	/**
	 * Returns the most recent move; on an empty history LinkedList.getLast throws
	 * NoSuchElementException instead of returning null.
	 */
	public Dimension getLastMove() {
		return movesList.getLast();
	}

	// List interface, delegated to movesList

	@Override
	public boolean add(Dimension e) {
		return movesList.add(e);
	}

	@Override
	public void add(int index, Dimension element) {
		movesList.add(index, element);
	}

	@Override
	public boolean addAll(Collection<? extends Dimension> c) {
		return movesList.addAll(c);
	}

	@Override
	public boolean addAll(int index, Collection<? extends Dimension> c) {
		return movesList.addAll(index, c);
	}

	@Override
	public void clear() {
		movesList.clear();
	}

	@Override
	public boolean contains(Object o) {
		return movesList.contains(o);
	}

	@Override
	public boolean containsAll(Collection<?> c) {
		return movesList.containsAll(c);
	}

	@Override
	public boolean equals(Object o) {
		// Compares the inner list with o, so a MoveHistory equals any List that holds the same
		// moves in the same order, including another MoveHistory.
		return movesList.equals(o);
	}

	@Override
	public Dimension get(int index) {
		return movesList.get(index);
	}

	@Override
	public int hashCode() {
		// Uses the List hash of the moves, which keeps it consistent with equals.
		return movesList.hashCode();
	}

	@Override
	public int indexOf(Object o) {
		return movesList.indexOf(o);
	}

	@Override
	public boolean isEmpty() {
		return movesList.isEmpty();
	}

	@Override
	public Iterator<Dimension> iterator() {
		return movesList.iterator();
	}

	@Override
	public int lastIndexOf(Object o) {
		return movesList.lastIndexOf(o);
	}

	@Override
	public ListIterator<Dimension> listIterator() {
		return movesList.listIterator();
	}

	@Override
	public ListIterator<Dimension> listIterator(int index) {
		return movesList.listIterator(index);
	}

	@Override
	public Dimension remove(int index) {
		return movesList.remove(index);
	}

	@Override
	public boolean remove(Object o) {
		return movesList.remove(o);
	}

	@Override
	public boolean removeAll(Collection<?> c) {
		return movesList.removeAll(c);
	}

	@Override
	public boolean retainAll(Collection<?> c) {
		return movesList.retainAll(c);
	}

	@Override
	public Dimension set(int index, Dimension element) {
		return movesList.set(index, element);
	}

	@Override
	public int size() {
		return movesList.size();
	}

	@Override
	public List<Dimension> subList(int fromIndex, int toIndex) {
		// The returned view is backed by the history, so changes made through it alter the
		// recorded moves.
		return movesList.subList(fromIndex, toIndex);
	}

	@Override
	public Object[] toArray() {
		return movesList.toArray();
	}

	@Override
	public <T> T[] toArray(T[] a) {
		return movesList.toArray(a);
	}

}
