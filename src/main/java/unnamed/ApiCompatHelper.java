/*
 * Static one-line wrappers around Android calls for audio focus request builders, view
 * focusability, autofill importance and configuration color mode.
 */
package unnamed;

import android.content.res.Configuration;
import android.media.AudioFocusRequest;
import android.view.View;

public abstract class ApiCompatHelper {
   public static AudioFocusRequest.Builder newFocusRequestBuilder(int focusGain) {
      return new AudioFocusRequest.Builder(focusGain);
   }

   public static AudioFocusRequest.Builder disablePauseWhenDucked(AudioFocusRequest.Builder builder) {
      return builder.setWillPauseWhenDucked(false);
   }

   public static void setViewFocusable(int focusable, View view) {
      view.setFocusable(focusable);
   }

   public static void setImportantForAutofillYes(FocusAwareView view) {
      // The value 1 is the platform constant that marks the view as important for autofill.
      view.setImportantForAutofill(1);
   }

   public static void setColorMode(Configuration configuration, int colorMode) {
      configuration.colorMode = colorMode;
   }
}
