/*
 * Holds candidate font entries plus resources to release. For a lookup it orders the candidates by
 * scoring each one with FontScoreFunction, which in turn calls matchQuality to rank a name against
 * the requested family list.
 */
package font.match;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import contract.StyleRegistry;

import resource.ResourceProvider;

import style.FontStyle;

import closeable.CloseableResource;

public final class FontCache implements Closeable  {

   public final StyleRegistry<String, Object> fontMap;
   public final ArrayList entries;
   public final ArrayList closeables;

   @Override
   public final void close() {
      // An IOException from one resource is swallowed so the rest still close; the list is cleared
      // after the loop, so a second close has nothing to do.
      for (CloseableResource resource : (ArrayList<CloseableResource>) this.closeables) {
         try {
            if (false) {
               throw new IOException((String) null);
            }

            resource.close();
         } catch (IOException e) {
            // errors on close are ignored
         }
      }

      this.closeables.clear();
   }

   public FontCache(ResourceProvider resourceProvider, StyleRegistry styleRegistry) {
      super();
      this.entries = new ArrayList();
      this.closeables = new ArrayList();
      this.fontMap = styleRegistry;
   }

   /**
    * Returns 1 when the name is first in the list, 2 when it appears later, and 3 when it is
    * absent or the list is empty; for the list [Arial, Serif], the name Serif gives 2.
    */
   public static final int matchQuality(String familyName, List familyNames) {
      if (familyNames.isEmpty()) {
         return 3;
      } else if (((String)familyNames.get(0)).equals(familyName)) {
         return 1;
      } else {
         return familyNames.contains(familyName) ? 2 : 3;
      }
   }

   public final ArrayList sortedCandidates(String[] familyNames, FontStyle requestedStyle, FontStyle targetStyle, FontStyle preferredStyle) {
      // With zero or one entry, the live entries list itself is returned rather than a copy, so
      // changes to the result reach entries.
      if (this.entries.size() <= 1) {
         return this.entries;
      }
      ArrayList list = new ArrayList<>(this.entries);
      // Collections.sort is stable, so entries with equal scores keep their insertion order.
      Collections.sort(list, Comparator.comparing(new FontScoreFunction(this, familyNames, requestedStyle, targetStyle, preferredStyle)));
      return list;
   }
}
