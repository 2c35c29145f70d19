package html.bidi;

/**
   Generic API to be implemented by a bidi resolver engine
*/
public 
interface BidiResolver
   {
     public 
     void applyLevel( String logicalOrder, byte bidiLevel );
     
     public 
     int getRunCount();
     
     public 
     byte resolveLevel(String text);
       
     /**
      * Run.resolveLevels calls this after applyLevel, for indexes below getRunCount().
      */
     public 
     Segment  getSegment(int index);
   }
