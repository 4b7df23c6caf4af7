// Stand-in for recyclerview-v7's DefaultItemAnimator: rows appear without animation.
package android.support.v7.widget;

public class DefaultItemAnimator {
}
