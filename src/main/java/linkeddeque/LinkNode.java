/*
 * The contract an element implements so that a deque can keep its links inside the element; the
 * getters return NodeLinks.Link, whose fields the deque writes directly.
 */
package linkeddeque;

public interface LinkNode<T extends LinkNode<T>> {
   void setPrevious(T node);
   void setNext(T node);
   NodeLinks.Link getNext();
   NodeLinks.Link getPrevious();
}
