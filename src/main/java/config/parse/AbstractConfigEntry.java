/*
 * Binds the entry to a section of its ConfigFile under a key and attaches the comment collected
 * before it. assignValue casts this to ConfigEntry, so only that subclass can call it.
 */
package config.parse;

import config.ConfigFile;
import config.ConfigSection;

public abstract class AbstractConfigEntry implements ConfigTarget {
   public String comment;
   public boolean hasPendingComment;
   public ConfigSection value;

   public final void assignValue(String key) {
      ConfigFile settings = ((ConfigEntry)this).settings;
      // In multi-section mode each key gets a fresh section, even a repeated key. Otherwise an
      // existing section with that key is reused, and a section is added only when none exists.
      if (settings.config.multiSection) {
         this.value = settings.addSection(key);
      } else {
         ConfigSection value = settings.get(key);
         if (value == null) {
            value = ((ConfigEntry)this).settings.addSection(key);
         }

         this.value = value;
      }

      // The stored comment is used once: it is cleared and the pending mark is reset whichever
      // branch runs, so it never carries over to the next key.
      String comment = this.comment;
      if (comment != null) {
         if (this.hasPendingComment) {
            if (((ConfigEntry)this).settings.config.commentEnabled) {
            }
         } else {
            ConfigFile settings2 = ((ConfigEntry)this).settings;
            if (settings2.config.commentEnabled) {
               settings2.putComment(key, comment);
            }
         }

         this.comment = null;
      }

      this.hasPendingComment = false;
   }
}
