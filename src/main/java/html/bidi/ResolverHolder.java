package html.bidi;

/**
   Gives access to a BiDi resolver
*/
public 
interface ResolverHolder
   {
     /**
      * Single accessor that returns the resolver, without exposing its implementation.
      */
     public
     BidiResolver getResolver();
   }
