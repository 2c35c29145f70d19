/*
 * Keeps a double-ended queue whose links live in the elements themselves, so the deque stores only
 * its first and last nodes, and changes at an end or at a known node touch only its neighbours. A
 * node counts as present when it has any link or is first, so it can sit in at most one place:
 * offering an already linked node returns false, and the add and push forms throw
 * IllegalArgumentException. Removal clears the removed node's links so it can be added again, and
 * size walks the whole chain.
 */
package linkeddeque;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Deque;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class LinkedDeque<E extends LinkNode<E>> extends AbstractCollection implements Deque {
   /**
    * first and last are both null when the deque is empty; isEmpty looks only at first.
    */
   public E first;
   public E last;

   public final void checkNotEmpty() {
      if(this.isEmpty()) {
         throw new NoSuchElementException();
      }
   }

   /**
    * Unlike addLast, add reports an already linked node by returning false rather than throwing.
    */
   @Override
   public final boolean add(Object o) {
      return this.offerLast((E)o);
   }

   public final void addFirst(Object o) {
      if(!this.offerFirst((E)o)) {
         throw new IllegalArgumentException();
      }
   }

   public final void addLast(Object o) {
      if(!this.offerLast((E)o)) {
         throw new IllegalArgumentException();
      }
   }

   /**
    * In a one-element deque the only node has both links null, so the identity check against first
    * is what marks it as present. Membership is judged from the node's own links, without
    * scanning.
    */
   public final boolean isLinked(LinkNode<?> link) {
      return link.getPrevious() != null || link.getNext() != null || link == this.first;
   }

   /**
    * Appends at the tail; on an empty deque the node becomes both first and last. It returns false
    * and changes nothing if the node is already linked.
    */
   public final boolean offerLast(E o) {
      if(this.isLinked(o)) {
         return false;
      } else {
         LinkNode linkedDeque = this.last;
         this.last = o;
         if(linkedDeque == null) {
            this.first = o;
         } else {
            linkedDeque.setNext(o);
            ((LinkNode)o).setPrevious(linkedDeque);
         }

         return true;
      }
   }

   /**
    * The successor is read before the links are nulled, otherwise the walk would stop after the
    * first node; every node ends up unlinked and can be reused.
    */
   public final void clear() {
      LinkNode next;
      for(LinkNode i = this.first; i != null; i = next) {
         next = i.getNext();
         i.setPrevious(null);
         i.setNext(null);
      }

      this.first = null;
      this.last = null;
   }

   public final boolean contains(Object o) {
      if(o instanceof LinkNode) {
         LinkNode linkedNode = (LinkNode)o;
         return this.isLinked(linkedNode);
      } else {
         return false;
      }
   }

   /**
    * element, getFirst, getLast, pop, remove() and removeFirst/removeLast throw
    * NoSuchElementException on an empty deque, whereas the peek and poll forms return null.
    */
   public final Object element() {
      this.checkNotEmpty();
      return this.first;
   }

   public final Object getFirst() {
      this.checkNotEmpty();
      return this.first;
   }

   @Override
   public final boolean isEmpty() {
      return this.first == null;
   }

   @Override
   public final Iterator<E> iterator() {
      return new ForwardIterator<>(this.first);
   }

   public final Object peekFirst() {
      return this.first;
   }

   public final Object peekLast() {
      return this.last;
   }

   public final boolean offer(Object o) {
      return this.offerLast((E)o);
   }

   /**
    * Mirror of offerLast at the head.
    */
   @Override
   public final boolean offerFirst(Object o) {
      LinkNode link = (LinkNode)o;
      if(this.isLinked(link)) {
         return false;
      } else {
         LinkNode linkedDeque = this.first;
         this.first = (E)link;
         if(linkedDeque == null) {
            this.last = (E)link;
         } else {
            linkedDeque.setPrevious((E)link);
            link.setNext(linkedDeque);
         }

         return true;
      }
   }

   public final boolean offerLast(Object o) {
      return this.offerLast((E)o);
   }

   public final Object peek() {
      return this.first;
   }

   public final Object poll() {
      return this.pollFirst();
   }

   /**
    * Detaches the head: it clears the head's next link, promotes the second node and clears that
    * node's previous field; with one element, both ends become null.
    */
   @Override
   public final E pollFirst() {
      if(this.isEmpty()) {
         return null;
      } else {
         E linkedNode = this.first;
         NodeLinks.Link node = linkedNode.getNext();
         linkedNode.setNext(null);
         this.first = (E)node;
         if(node == null) {
            this.last = null;
         } else {
            node.previous = null;
         }

         return (E)linkedNode;
      }
   }

   public final Object pop() {
      this.checkNotEmpty();
      return this.pollFirst();
   }

   public final void push(Object o) {
      if(!this.offerFirst((E)o)) {
         throw new IllegalArgumentException();
      }
   }

   /**
    * Returns false for objects that are not a LinkNode or are not linked; otherwise it splices the
    * node out in constant time.
    */
   public final boolean remove(Object o) {
      if(o instanceof LinkNode) {
         LinkNode link = (LinkNode)o;
         if(this.isLinked(link)) {
            this.unlink((E)link);
            return true;
         }
      }

      return false;
   }

   /**
    * Goes through the whole collection and reports true if any single removal succeeded.
    */
   public final boolean removeAll(Collection collection) {
      boolean isRemoved = false;
      Iterator removedIterator = collection.iterator();

      while(removedIterator.hasNext()) {
         Object next = removedIterator.next();
         isRemoved |= this.remove(next);
      }

      return isRemoved;
   }

   public final Object removeFirst() {
      this.checkNotEmpty();
      return this.pollFirst();
   }

   /**
    * A node can hold only one position, so first and last occurrence both reduce to remove.
    */
   public final boolean removeFirstOccurrence(Object o) {
      return this.remove(o);
   }

   public final Object removeLast() {
      this.checkNotEmpty();
      return this.pollLast();
   }

   public final boolean removeLastOccurrence(Object o) {
      return this.remove(o);
   }

   /**
    * Counts by walking from first, so the cost grows with the length.
    */
   public final int size() {
      LinkNode i = this.first;
      int size = 0;

      for(; i != null; ++size) {
         i = i.getNext();
      }

      return size;
   }

   /**
    * Splices o out by joining its neighbours; a missing neighbour means o sat at that end, so
    * first or last moves instead. E.g. unlinking B from A, B, C sets A.next to C and C.previous to
    * A and clears both of B's links; unlinking the only node empties the deque.
    */
   public final void unlink(E o) {
      NodeLinks.Link previous = o.getPrevious();
      NodeLinks.Link next = o.getNext();
      if(previous == null) {
         this.first = (E)next;
      } else {
         previous.next = (E)next;
         o.setPrevious(null);
      }

      if(next == null) {
         this.last = (E)previous;
      } else {
         next.previous = (E)previous;
         o.setNext(null);
      }

   }

   public final Object getLast() {
      this.checkNotEmpty();
      return this.last;
   }

   public final Iterator<E> descendingIterator() {
      return new DescendingIterator<>(this.last);
   }

   /**
    * Tail counterpart of pollFirst.
    */
   @Override
   public final E pollLast() {
      if(this.isEmpty()) {
         return null;
      } else {
         E last1 = this.last;
         NodeLinks.Link previous = last1.getPrevious();
         last1.setPrevious(null);
         this.last = (E)previous;
         if(previous == null) {
            this.first = null;
         } else {
            previous.next = null;
         }

         return last1;
      }
   }

   public final Object remove() {
      this.checkNotEmpty();
      return this.pollFirst();
   }

   /**
    * Subclasses choose the direction through advance. next moves past a node before returning it,
    * so the caller may unlink the returned node without breaking the walk; removal through the
    * iterator is unsupported.
    */
   public abstract static class NodeIterator<E extends LinkNode<E>> implements Iterator<E> {
      public E current;

      public NodeIterator(LinkNode initial) {
         this.current = (E)initial;
      }

      @Override
      public final boolean hasNext() {
         return this.current != null;
      }

      @Override
      public final E next() {
         if(!this.hasNext()) {
            throw new NoSuchElementException();
         } else {
            E next = this.current;
            this.current = this.advance();
            return next;
         }
      }

      @Override
      public final void remove() {
         throw new UnsupportedOperationException();
      }

      public abstract E advance();
   }
}
