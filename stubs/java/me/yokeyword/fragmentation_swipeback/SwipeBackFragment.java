// Stand-in for the Fragmentation library's SwipeBackFragment (not served by any registry):
// a SupportFragment; the stand-in has no swipe-to-close gesture.
package me.yokeyword.fragmentation_swipeback;

import me.yokeyword.fragmentation.SupportFragment;

public class SwipeBackFragment extends SupportFragment {

    /** Parallax of the page below while swiping. There is no swipe gesture here, so it has no effect. */
    public void setParallaxOffset(float offset) {
    }
}
