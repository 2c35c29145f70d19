/*
 * Walks nodes backward from the given start, following getPrevious until it reaches null.
 */
package linkeddeque;

public final class DescendingIterator<E extends LinkNode<E>> extends LinkedDeque.NodeIterator<E> {
   public DescendingIterator(LinkNode current) {
      super(current);
   }

   @Override
   public final E advance() {
      return (E) this.current.getPrevious();
   }
}
