/*
 * Walks nodes forward from the given start, following getNext until it reaches null.
 */
package linkeddeque;

public final class ForwardIterator<E extends LinkNode<E>> extends LinkedDeque.NodeIterator<E> {
   public ForwardIterator(LinkNode current) {
      super(current);
   }

   @Override
   public final E advance() {
      return (E) this.current.getNext();
   }
}
