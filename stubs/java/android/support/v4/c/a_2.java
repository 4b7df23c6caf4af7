// Stand-in for the support library's ContextCompat (drawable look-up).
package android.support.v4.c;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class a_2 {

    // The drawable with the given resource id.
    public static Drawable a(Context context, int id) {
        return context.getDrawable(id);
    }
}
