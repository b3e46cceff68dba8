// Stand-in for the Fragmentation library's SwipeBackActivity (not served by any registry):
// the app only extends it; the stand-in has no swipe-to-close gesture.
package me.yokeyword.fragmentation_swipeback;

import me.yokeyword.fragmentation.SupportActivity;

public class SwipeBackActivity extends SupportActivity {
}
