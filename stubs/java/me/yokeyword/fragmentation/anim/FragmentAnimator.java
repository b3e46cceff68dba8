// Stand-in for the Fragmentation library's FragmentAnimator (not served by any registry):
// a plain value class holding the four animation resource ids of a fragment transition
// (0 means no animation).
package me.yokeyword.fragmentation.anim;

public class FragmentAnimator {
    protected int enter;
    protected int exit;
    protected int popEnter;
    protected int popExit;

    public FragmentAnimator(int enter, int exit, int popEnter, int popExit) {
        this.enter = enter;
        this.exit = exit;
        this.popEnter = popEnter;
        this.popExit = popExit;
    }
}
