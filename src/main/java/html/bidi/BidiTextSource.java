/*
 * Declares conversions between logical and visual order and removal of marks.
 */
package html.bidi;

public 
interface BidiTextSource
   {
     String reorderText( String visual );
    
    public 
    boolean isReordered();
    
    public
    String toVisualOrder( String logical );
    
    public
    String stripMarks(String logical);
   }
