/*
 * Defines font lookup by family, weight and style, with two fixed implementations: one that never
 * finds a font and one that knows the standard built-in families. FontManager also overrides
 * matchFont. Callers must handle a null result, which every shown implementation returns for a
 * family it does not know.
 */
package font.match;

import collect.ArrayBuilder;

import fontinfo.FontInfo;

import java.util.HashMap;

import style.FontStyle;

import fontnames.FontConstants;

import core.FontUtils;

public abstract class FontMatcher {
   public abstract FontInfo.Entry matchFont(String family, FontStyle weight, FontStyle style);

   /**
    * Returns null for every request, so callers get the same result they would get for an unknown
    * family.
    */
   public static final class NullFontMatcher extends FontMatcher {
      @Override
      public final FontInfo.Entry matchFont(String family, FontStyle weight, FontStyle style) {
         return null;
      }
   }

   public static final class StandardFontMatcher extends FontMatcher {

      /**
       * Maps each alias name to its family's entries. Aliases share one builder instance, so
       * Monospaced, Courier and DialogInput all see the same four faces.
       */
      public final HashMap familyMap;

      // 构造器
      public StandardFontMatcher() {
         HashMap familyMap = new HashMap<String, ArrayBuilder>();

         // monospaced
         ArrayBuilder mono = new ArrayBuilder();
         // Each four-face family lists its bold slanted, slanted, bold and regular faces, with
         // weights 700 and 400; findBest picks among them by weight and style.
         mono.add(new FontInfo.Entry(FontConstants.COURIER_BOLD_OBLIQUE,
                 FontStyle.OBLIQUE,
                 700));
         mono.add(new FontInfo.Entry(FontConstants.COURIER_OBLIQUE,
                 FontStyle.OBLIQUE,
                 400));
         mono.add(new FontInfo.Entry(FontConstants.COURIER_BOLD,
                 FontStyle.NORMAL,
                 700));
         mono.add(new FontInfo.Entry(FontConstants.COURIER,
                 FontStyle.NORMAL,
                 400));
         familyMap.put("DialogInput", mono);
         familyMap.put("Monospaced", mono);
         familyMap.put("Courier", mono);

         // serif
         ArrayBuilder serif = new ArrayBuilder();
         // Serif marks its slanted faces ITALIC, while the monospaced and sans-serif families use
         // OBLIQUE, so the same requested style meets different constants in different families.
         serif.add(new FontInfo.Entry(FontConstants.TIMES_BOLD_ITALIC,
                 FontStyle.ITALIC,
                 700));
         serif.add(new FontInfo.Entry(FontConstants.TIMES_ITALIC,
                 FontStyle.ITALIC,
                 400));
         serif.add(new FontInfo.Entry(FontConstants.TIMES_BOLD,
                 FontStyle.NORMAL,
                 700));
         serif.add(new FontInfo.Entry(FontConstants.TIMES_ROMAN,
                 FontStyle.NORMAL,
                 400));
         familyMap.put("Serif", serif);
         familyMap.put("TimesRoman", serif);

         // sansSerif
         ArrayBuilder sans = new ArrayBuilder();
         sans.add(new FontInfo.Entry(FontConstants.HELVETICA_BOLD_OBLIQUE,
                 FontStyle.OBLIQUE,
                 700));
         sans.add(new FontInfo.Entry(FontConstants.HELVETICA_OBLIQUE,
                 FontStyle.OBLIQUE,
                 400));
         sans.add(new FontInfo.Entry(FontConstants.HELVETICA_BOLD,
                 FontStyle.NORMAL,
                 700));
         sans.add(new FontInfo.Entry(FontConstants.HELVETICA,
                 FontStyle.NORMAL,
                 400));
         familyMap.put("Dialog", sans);
         familyMap.put("SansSerif", sans);
         familyMap.put("Helvetica", sans);

         // symbol
         ArrayBuilder symbol = new ArrayBuilder();
         // Symbol and ZapfDingbats hold a single regular face at weight 400, with no bold or
         // slanted variant.
         symbol.add(new FontInfo.Entry(FontConstants.SYMBOL,
                 FontStyle.NORMAL,
                 400));
         familyMap.put("Symbol", symbol);

         // dingbats
         ArrayBuilder dingbats = new ArrayBuilder();
         dingbats.add(new FontInfo.Entry(FontConstants.ZAPF_DINGBATS,
                 FontStyle.NORMAL,
                 400));
         familyMap.put("ZapfDingbats", dingbats);

         this.familyMap = familyMap;
      }

      @Override
      public final FontInfo.Entry matchFont(String family, FontStyle weight, FontStyle style) {
         family = FontUtils.normalizeFamily(family); // 规范化

         // Keys are stored exactly as written above and are not passed through normalizeFamily, so
         // a lookup hits only when the normalized request equals one of those spellings; otherwise
         // it returns null.
         ArrayBuilder builder = (ArrayBuilder) familyMap.get(family);

         return builder == null ? null : (FontInfo.Entry)
                 builder.findBest(FontUtils.weightOf(weight), style);
      }
   }

}
