/*
 * Splits a DOM subtree into bidi runs. collectRuns walks a node's children depth first, appends
 * each text or CDATA node's data to the current run, and records which run holds each text node
 * and element. An element gets its own composite run unless it can be folded into its parent's
 * run. Once a run's text is complete, resolveLevels asks a BidiResolver for the run's level and
 * segments. segmentAtOrAfter and segmentAtOrBefore then look those segments up by offset.
 */
package html.bidi;

import layout.EventUtils;
import dom.ElementFilter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;
import style.FontStyle;
import css.Property2;
import render.Context2;

/**
   An utility responsible for creating the whole list of Runs.
   Each Run is produced by collecting chars contained on its delimiter, and
   preserving a relative position for each one of these charDatas.
 */
public 
final
class BidiRunBuilder
   {
     /**
      * Nested runs in the order collectRuns creates them; the starting run is not added by this
      * class, and the list must be assigned before collectRuns is called.
      */
     public
     List<Run> runs;
     /**
      * Maps each text or CDATA node to the run its data was appended to; must be assigned before
      * collectRuns is called.
      */
     public
     Map<Text, Run> textRuns;
     /**
      * Maps each visited element to its own nested run or, when folded, to the run it shares with
      * its parent.
      */
     public
     Map<Element, Run> elementRuns;
     
     
     public final
     void collectRuns(
      EventUtils utils,
      Node root,
      Run currentRun
     )
       {
         ElementFilter filter= utils.styles.filter;
         Node child= root.getFirstChild();
         // A node with no children adds nothing to any run or map.
         if ( child == null ) return;
         do
           {
             boolean isText = 
                 child.getNodeType() == Node.TEXT_NODE ||
                 child.getNodeType() == Node.CDATA_SECTION_NODE;
             if ( isText )
               {
                 Text text= (Text) child;
                 // Sibling text nodes are concatenated in document order, so the offset recorded
                 // for each node marks where its data starts in the run's text.
                 currentRun.appendText( text.getData(), text );
                 textRuns.put(text, currentRun);
               }
             else if (child.getNodeType()==Node.ELEMENT_NODE)
               {
                 Element elem=(Element) child;
                 // A head element and any element the filter accepts are skipped along with their
                 // whole subtree; only elements the filter rejects are descended into.
                 if(elem.getNodeName().equals("head")){}
                 else
                    if(filter.accepts(elem)==false)
                       {
                         Context2 ctx=utils.styles.getContextOf(elem);
                         FontStyle elementDir= ctx.getFontStyle();
                         FontStyle delimiter= ctx.getProperty(Property2.DIRECTION);
                         boolean explicitControl=
                              delimiter == FontStyle.BIDI_ISOLATE ||
                              delimiter == FontStyle.BIDI_OVERRIDE ||
                              delimiter == FontStyle.BIDI_EMBED;
                         // Folding needs an isolate, override or embed direction value with no
                         // unicode-bidi set; a dir attribute, a bdi element or a direction
                         // different from the current run forces a nested run.
                         boolean reducible= 
                              explicitControl && ! ctx.isUnicodeBidiSet();
                         if ( reducible && 
                             elem.hasAttribute("dir") == false && 
                             elem.getNodeName().equals("bdi") == false &&
                             elementDir == currentRun.direction
                           )
                           {
                             //We are here if this element could be folded
                             //on top of its parent
                             this.elementRuns.put(elem, currentRun);
                             collectRuns(utils, elem, currentRun);
                           }
                         else
                           {
                             // The nested run has its own buffer, so its text never enters the
                             // parent's text or offsets.
                             Run nestedRun= new Run( elementDir, true);
                             this.runs.add(nestedRun);
                             this.elementRuns.put(elem, nestedRun);
                             collectRuns(utils, elem, nestedRun);
                           }
                       }
               }
             child = child.getNextSibling();
           }
         while ( child!= null );
       }
     
     
     /**
      * Holds one run's concatenated text, the start offset of each text node within it, the
      * resolved level, and the resolver's segments keyed by their start offset.
      */
     public static
     class Run 
       {
         public final HashMap    offsets;
         public byte                        level;
         public final StringBuilder         text;
         public final TreeMap<Integer,Segment> segments;
         public final FontStyle             direction;
         
         
         //Composite runs collect text and segments, others hold neither
         public 
         Run( FontStyle dir, boolean composite )
            {
              offsets= new HashMap();
              level= (byte)0;
              text= composite ? new StringBuilder() : null;
              segments= composite ? new TreeMap<Integer,Segment>() : null;
              direction= dir;
            }

         public 
         void appendText(String data, Text charData )
            {
              // Appending "ab" and then "cde" records offsets 0 and 2.
              int charDataOffset = this.text.length();
              this.text.append( data );
              this.offsets.put(charData, charDataOffset );
            }

         public 
         byte getLevel()
            {
              return level;
            }
         
         public
         Segment segmentAtOrAfter(int runOffset)
            {
              // With segments starting at 0 and 5, offset 3 yields the segment at 5 here and the
              // one at 0 below; null comes back when no key lies on that side.
              Map.Entry<Integer,Segment> entry= this.segments.ceilingEntry(runOffset);
              return entry != null ? entry.getValue() : null;
            }
         
         public
         Segment segmentAtOrBefore(int runOffset)
            {
              Map.Entry<Integer,Segment> entry= this.segments.floorEntry(runOffset);
              return entry != null ? entry.getValue() : null;
            }
         
         public 
         void resolveLevels(BidiResolver resolver)
            {
              String logicalOrder= this.text.toString();
              // NORMAL requests level 1, AUTO lets the resolver pick from the text, and any other
              // direction requests level 0.
              byte requestedLevel= 
                   this.direction == FontStyle.NORMAL ? (byte)1 :
                    this.direction == FontStyle.AUTO ? resolver.resolveLevel(logicalOrder) :
                    /*else*/ (byte)0;
              //A level of 3 falls back to 0
              if ( requestedLevel == 3 ) requestedLevel= (byte)0;
              this.level= requestedLevel;
              resolver.applyLevel( logicalOrder, requestedLevel );
              // Segments are read only after applyLevel, so the count and segments describe this
              // run's text; a segment whose start equals an earlier one replaces it.
              final int runCount= resolver.getRunCount();
              int runIdx=0; 
              while (runIdx < runCount)
                 {
                   Segment segment= resolver.getSegment(runIdx);
                   int start = segment.start;
                   this.segments.put(start, segment);
                   runIdx++;
                 }
              
            }

         //Placeholder constructor, always fails
         public
         Run()
            {
              throw null;
            }
       }
     
     
     /**
      * A run with no text buffer or segments whose text, lookups and level resolution do nothing.
      */
     public static final
     class IsolatedRun extends Run
       {
         public IsolatedRun( FontStyle dir )
           {
             super(dir, false);
           }
         
         @Override
         public final byte getLevel()
            {
              // The level is fixed by direction alone: NORMAL gives 1, anything else, AUTO
              // included, gives 0.
              return this.direction == FontStyle.NORMAL ? (byte)1 : (byte) 0;
            }
         
         @Override
         public final void appendText(String data, Text charData ) {}

         @Override
         public final Segment segmentAtOrAfter(int runOffset){return null;}

         @Override
         public final Segment segmentAtOrBefore(int runOffset){return null;}

         @Override
         public final void resolveLevels(BidiResolver resolver) {}
       }

   }
