// Stand-in for the Fragmentation library's DefaultHorizontalAnimator (not served by any registry):
// the activity's default animator value. The stand-in ships no animation resources, so its ids
// are 0 and transitions are not animated.
package me.yokeyword.fragmentation.anim;

public class DefaultHorizontalAnimator extends FragmentAnimator {
    public DefaultHorizontalAnimator() {
        super(0, 0, 0, 0);
    }
}
