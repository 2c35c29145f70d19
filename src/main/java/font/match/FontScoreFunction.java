/*
 * Scores one font entry for sorting in FontCache.sortedCandidates. The score combines how well the
 * entry's weight and style fit the request with where its name falls in the requested family list.
 */
package font.match;

import fontinfo.FontInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import style.FontStyle;

import core.FontUtils;

public final class FontScoreFunction implements Function {
   public final FontCache cache;
   public final String[] familyNames;
   public final FontStyle requestedStyle;
   public final FontStyle targetStyle;

   @Override
   public final Object apply(Object obj) {
      FontInfo.Entry entry = (FontInfo.Entry) obj;
      String name = entry.name;
      int weight = entry.weight;
      FontStyle style = entry.style;
      List list;
      // A null family list is treated as empty, which makes every name get 3 from matchQuality.
      if (familyNames != null) {
         list = Arrays.asList(familyNames);
      } else {
         list = Collections.emptyList();
      }
      // The boxed Integer result is what Comparator.comparing orders by. matchQuality adds 1 to 3
      // on top of tier offsets 0, 3, 6 and 9, so the tiers never overlap. For example, requested
      // weight 400 and entry weight 500, with the target style and the name second in the list,
      // gives 2 + 3 = 5.
      int requestedWeight = FontUtils.weightOf(requestedStyle);
      // Lower scores sort first: exact weight and style, then close weight, then style only
      return weight == requestedWeight && style == targetStyle ? FontCache.matchQuality(name, list)
              : Math.abs(weight - requestedWeight) < 200 && style == targetStyle ? FontCache.matchQuality(name, list) + 3
              : style == targetStyle ? FontCache.matchQuality(name, list) + 6 : FontCache.matchQuality(name, list) + 9;
   }

   public FontScoreFunction(FontCache fontCache, String[] familyNames, FontStyle requestedStyle, FontStyle targetStyle, FontStyle prefStyle) {
      super();
      this.cache = fontCache;
      this.familyNames = familyNames;
      this.requestedStyle = requestedStyle;
      this.targetStyle = targetStyle;
   }
}
