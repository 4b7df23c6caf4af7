// Stand-in for the support library's ContextCompat (drawable look-up); support-v4 r7 has none.
package android.support.v4.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ContextCompat {

    // The drawable with the given resource id.
    public static Drawable getDrawable(Context context, int id) {
        // Needs API 21 or later, unlike the library, which also serves older releases.
        return context.getDrawable(id);
    }
}
