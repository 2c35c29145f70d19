/*
 * Keeps font families registered at run time under normalized names and answers matchFont from
 * them, while also holding resources to release on close. getOrCreateFamily fills familyMap,
 * addIfMatching feeds entries into a family builder, and matchFont reads the map. A family must
 * therefore be created and filled before it can match.
 */
package font.match;

import loader.FontLoader;

import collect.ArrayBuilder;

import fontinfo.FontInfo;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import contract.StyleRegistry;

import resource.ResourceProvider;

import style.FontStyle;

import render.MappingFunction;

import closeable.CloseableResource;

import core.FontUtils;

public final class FontManager extends FontMatcher implements Closeable {
   public final FontLoader loader;
   public final ResourceProvider resourceProvider;
   public final StyleRegistry<String, Object> cache;
   public final HashMap familyMap;
   public final ArrayList closeables;

   public FontManager(FontLoader fontLoader, ResourceProvider resourceProvider, StyleRegistry<String, Object> cache) {
      super();
      this.loader = fontLoader;
      this.resourceProvider = resourceProvider;
      this.cache = cache;
      this.familyMap = new HashMap();
      this.closeables = new ArrayList();
   }

   /**
    * With includeFallback true every entry is added; with it false, only entries whose
    * isFallback() returns true are added, so false never adds more than true.
    */
   public static void addIfMatching(boolean includeFallback, ArrayBuilder src, FontInfo.Entry dest) {
      if (includeFallback) {
         src.add(dest);
      } else {
         if (dest.isFallback()) {
            src.add(dest);
         }
      }

   }

   @Override
   public final FontInfo.Entry matchFont(String family, FontStyle weight, FontStyle style) {
      // Normalizing here as getOrCreateFamily does keeps lookup keys and stored keys in one form;
      // an unknown family returns null rather than throwing.
      family = FontUtils.normalizeFamily(family);
      ArrayBuilder builder = (ArrayBuilder)this.familyMap.get(family);
      return builder != null ? (FontInfo.Entry)builder
              .findBest(FontUtils.weightOf(weight), style) : null;
   }

   @Override
   public final void close() {
      // An error from one resource is ignored so later ones still close, and the list is emptied
      // afterwards.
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

   /**
    * Creates and stores an empty family the first time a name is seen, so later calls share one
    * builder. The name is stored in normalized form, the same form matchFont looks up.
    */
   public final ArrayBuilder<FontInfo.Entry> getOrCreateFamily(String familyName) {
      // Only the key is normalized; the mapping function receives the name as given and runs only
      // when the key is absent.
      return (ArrayBuilder)this.familyMap.computeIfAbsent(FontUtils.normalizeFamily(familyName),
              new MappingFunction(familyName, 1));
   }
}
