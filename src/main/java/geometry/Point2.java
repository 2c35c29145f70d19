/*
 * Mutable pair of public integer coordinates that starts at zero.
 */
package geometry;

public final class Point2 {
    
    public int x;
    public int y;
    
    public Point2() {        
    }

}
